package oracle.adfinternal.businesseditor.migrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Job 24, the rules of the custom percentage migrator: which defaults count as not a real number,
 * which attributes and documents it takes, and what it writes in their place.
 */
public class CustomPercentageFieldDefaultValueExpressionMigratorTest {

    private static final String BC4J = "http://xmlns.oracle.com/bc4j";

    private final CustomPercentageFieldDefaultValueExpressionMigrator migrator =
        new CustomPercentageFieldDefaultValueExpressionMigrator(Migrator.Mode.MIGRATE);

    private static String attr(String name, String type, String custom, String dflt) {
        return "<Attribute Name=\"" + name + "\" DefaultValue=\"" + dflt + "\"><Properties>"
            + "<Property Name=\"AttributeType\" Value=\"" + type + "\"/>"
            + "<Property Name=\"ExtnCustom\" Value=\"" + custom + "\"/></Properties></Attribute>";
    }

    private static XMLDocument pdef(String attrs) throws Exception {
        DOMParser p = new DOMParser();
        p.parse(new StringReader("<PDefEntityObject xmlns=\"" + BC4J + "\" Name=\"E\">" + attrs + "</PDefEntityObject>"));
        return p.getDocument();
    }

    @Test
    public void appliesOnlyToCustomPercentageDefaultsThatAreNotRealNumbers() throws Exception {
        for (String real : new String[] { "12.5", "-3", "+0.25" }) {
            assertFalse(real, migrator.appliesToDocument(pdef(attr("P", "Percentage", "Y", real))));
        }
        for (String notReal : new String[] { "NaN", ".5", "5.", "1e3" }) {
            assertTrue(notReal, migrator.appliesToDocument(pdef(attr("P", "Percentage", "Y", notReal))));
        }
        assertFalse("standard field", migrator.appliesToDocument(pdef(attr("P", "Percentage", "N", "NaN"))));
        assertFalse("number field", migrator.appliesToDocument(pdef(attr("P", "Number", "Y", "NaN"))));
        assertTrue(migrator.appliesToDocument(pdef(attr("A", "Percentage", "Y", "10") + attr("B", "Percentage", "Y", "NaN"))));
    }

    @Test
    public void appliesOnlyToPersdefDocuments() {
        assertTrue(migrator.appliesToDocumentName("/persdef/oracle/apps/E.xml"));
        assertFalse(migrator.appliesToDocumentName("/persdefx/oracle/apps/E.xml"));
        assertFalse(migrator.appliesToDocumentName("/oracle/adf/businesseditor/custom/E.xml"));
    }

    @Test
    public void migrateMovesOnlyTheNonNumericDefaultIntoATransientExpression() throws Exception {
        XMLDocument doc = pdef(attr("A", "Percentage", "Y", "10") + attr("B", "Percentage", "Y", "NaN"));
        migrator.migrate(doc);

        NodeList attrs = doc.getElementsByTagNameNS(BC4J, "Attribute");
        Element a = (Element)attrs.item(0);
        Element b = (Element)attrs.item(1);
        assertEquals("10", a.getAttribute("DefaultValue"));
        assertEquals(0, a.getElementsByTagNameNS(BC4J, "TransientExpression").getLength());
        assertFalse(b.hasAttribute("DefaultValue"));
        NodeList exprs = b.getElementsByTagNameNS(BC4J, "TransientExpression");
        assertEquals(1, exprs.getLength());
        Element expr = (Element)exprs.item(0);
        assertEquals("NaN", expr.getTextContent());
        assertEquals("Attribute", expr.getAttribute("Name"));
        assertEquals("PersonalizationCodeSource", expr.getAttribute("CodeSourceName"));
        assertEquals("untrusted", expr.getAttribute("trustMode"));
        assertFalse("nothing left to move", migrator.appliesToDocument(doc));
    }
}
