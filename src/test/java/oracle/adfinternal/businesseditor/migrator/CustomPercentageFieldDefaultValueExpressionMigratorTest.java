/*
 * Checks when CustomPercentageFieldDefaultValueExpressionMigrator takes a document. It takes
 * persdef documents that hold a custom Percentage attribute whose DefaultValue is not a plain
 * signed decimal. The helpers build a PDefEntityObject document in the bc4j namespace from
 * attribute snippets.
 */
package oracle.adfinternal.businesseditor.migrator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;

/**
 * The rules of the custom percentage migrator: which defaults count as not a real number,
 * and which attributes and documents it takes (what it writes is checked by MetadataMigratorTest).
 */
public class CustomPercentageFieldDefaultValueExpressionMigratorTest {

    /**
     * Default namespace of the built documents.
     */
    private static final String BC4J = "http://xmlns.oracle.com/bc4j";

    private final CustomPercentageFieldDefaultValueExpressionMigrator migrator =
        new CustomPercentageFieldDefaultValueExpressionMigrator(Migrator.Mode.MIGRATE);

    /**
     * One attribute with the given default plus AttributeType and ExtnCustom properties;
     * ExtnCustom "Y" marks a custom field and "N" a standard one.
     */
    private static String attr(String name, String type, String custom, String dflt) {
        return "<Attribute Name=\"" + name + "\" DefaultValue=\"" + dflt + "\"><Properties>"
            + "<Property Name=\"AttributeType\" Value=\"" + type + "\"/>"
            + "<Property Name=\"ExtnCustom\" Value=\"" + custom + "\"/></Properties></Attribute>";
    }

    /**
     * Wraps the attribute snippets in a PDefEntityObject root and parses the text into a DOM
     * document.
     */
    private static XMLDocument pdef(String attrs) throws Exception {
        DOMParser p = new DOMParser();
        p.parse(new StringReader("<PDefEntityObject xmlns=\"" + BC4J + "\" Name=\"E\">" + attrs + "</PDefEntityObject>"));
        return p.getDocument();
    }

    @Test
    public void appliesOnlyToCustomPercentageDefaultsThatAreNotRealNumbers() throws Exception {
        // An optional sign and digits on both sides of the point count as real numbers, so these
        // defaults leave the document alone.
        for (String real : new String[] { "12.5", "-3", "+0.25" }) {
            assertFalse(real, migrator.appliesToDocument(pdef(attr("P", "Percentage", "Y", real))));
        }
        // A bare leading or trailing point, exponent notation and NaN all count as not real
        // numbers.
        for (String notReal : new String[] { "NaN", ".5", "5.", "1e3" }) {
            assertTrue(notReal, migrator.appliesToDocument(pdef(attr("P", "Percentage", "Y", notReal))));
        }
        assertFalse("standard field", migrator.appliesToDocument(pdef(attr("P", "Percentage", "N", "NaN"))));
        assertFalse("number field", migrator.appliesToDocument(pdef(attr("P", "Number", "Y", "NaN"))));
        // One matching attribute among several is enough for the whole document to be taken.
        assertTrue(migrator.appliesToDocument(pdef(attr("A", "Percentage", "Y", "10") + attr("B", "Percentage", "Y", "NaN"))));
    }

    @Test
    public void appliesOnlyToPersdefDocuments() {
        // The path must start with the /persdef/ segment itself; a longer segment name or a
        // different root is refused.
        assertTrue(migrator.appliesToDocumentName("/persdef/oracle/apps/E.xml"));
        assertFalse(migrator.appliesToDocumentName("/persdefx/oracle/apps/E.xml"));
        assertFalse(migrator.appliesToDocumentName("/oracle/adf/businesseditor/custom/E.xml"));
    }
}
