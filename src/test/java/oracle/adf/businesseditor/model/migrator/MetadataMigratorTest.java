/*
 * Runs MetadataMigrator's static count and migrate calls over persdef documents that each test
 * writes to the shared metadata store. setUp saves the ADF context and a snapshot of the store,
 * then leaves only an employee document that needs migrating and a department document that does
 * not. tearDown puts both the snapshot and the context back. Tests read the result by parsing the
 * stored bytes again with element, so each check sees what the migrators actually wrote.
 */
package oracle.adf.businesseditor.model.migrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.businesseditor.model.MigrationArtifactIdentifier;
import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import testsupport.EditorSettings;
import testsupport.MetadataStore;

/**
 * The upgrade handlers' count-only and migrate runs over the persdef documents of the
 * metadata store (the custom checkbox and custom percentage migrators apply to the sample).
 */
public class MetadataMigratorTest {

    /**
     * EMP needs migrating, and DEPT, already in the current format, must come through byte for
     * byte.
     */
    private static final String EMP = "/persdef/oracle/apps/hr/model/entity/EmployeeEO.xml";
    private static final String DEPT = "/persdef/oracle/apps/hr/model/entity/DepartmentEO.xml";

    /**
     * Three old-format fields: Active_c has IsNotNull false, Flag_c has no IsNotNull at all, and
     * Bonus_c keeps its percentage default NaN as an attribute.
     */
    private static final String EMP_XML =
        "<PDefEntityObject xmlns=\"http://xmlns.oracle.com/bc4j\" Name=\"EmployeeEO\">"
        + "<Attribute Name=\"Active_c\" ColumnName=\"ATTRIBUTE_CHAR1\" IsNotNull=\"false\">"
        + "<Properties><Property Name=\"AttributeType\" Value=\"Checkbox\"/><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties>"
        + "</Attribute>"
        + "<Attribute Name=\"Flag_c\" ColumnName=\"ATTRIBUTE_CHAR2\">"
        + "<Properties><Property Name=\"AttributeType\" Value=\"Checkbox\"/><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties>"
        + "</Attribute>"
        + "<Attribute Name=\"Bonus_c\" ColumnName=\"ATTRIBUTE_NUMBER1\" DefaultValue=\"NaN\">"
        + "<Properties><Property Name=\"AttributeType\" Value=\"Percentage\"/><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties>"
        + "</Attribute>"
        + "</PDefEntityObject>";

    // Already in today's format: required checkbox, numeric percentage default.
    private static final String DEPT_XML =
        "<PDefEntityObject xmlns=\"http://xmlns.oracle.com/bc4j\" Name=\"DepartmentEO\">"
        + "<Attribute Name=\"Open_c\" ColumnName=\"ATTRIBUTE_CHAR1\" IsNotNull=\"true\">"
        + "<Properties><Property Name=\"AttributeType\" Value=\"Checkbox\"/><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties>"
        + "</Attribute>"
        + "<Attribute Name=\"Share_c\" ColumnName=\"ATTRIBUTE_NUMBER1\" DefaultValue=\"12.5\">"
        + "<Properties><Property Name=\"AttributeType\" Value=\"Percentage\"/><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties>"
        + "</Attribute>"
        + "</PDefEntityObject>";

    private MDSInstance store;
    private Map<String, byte[]> saved;
    private ADFContext previous;

    @Before
    public void setUp() {
        // Returns the context it replaces, which tearDown hands back to resetADFContext.
        previous = ADFContext.initADFContext(null, null, null, null);
        store = MetadataStore.instance();
        // The store is shared by the JVM: set aside what other tests left, so only these documents count.
        saved = MetadataStore.snapshot();
        Map<String, byte[]> docs = new HashMap<String, byte[]>();
        // Each path already in the store goes into the same write with null content, so the counts
        // below see only EMP and DEPT.
        for (String p : saved.keySet()) {
            docs.put(p, null);
        }
        docs.put(EMP, EMP_XML.getBytes(StandardCharsets.UTF_8));
        docs.put(DEPT, DEPT_XML.getBytes(StandardCharsets.UTF_8));
        store.write(docs, null);
    }

    @After
    public void tearDown() {
        MetadataStore.restore(saved);
        ADFContext.resetADFContext(previous);
    }

    @Test
    public void countOnlyThenMigrateFixesOnlyTheDocumentThatNeedsIt() throws Exception {
        // One document, EMP, needs migrating; DEPT is not counted.
        assertEquals(1, MetadataMigrator.getDocumentsRequiringMigrationCount());
        // A count-only run leaves EMP's bytes exactly as written.
        assertEquals("count-only run changes nothing", EMP_XML, new String(store.read(EMP, null), StandardCharsets.UTF_8));

        // The migrate run reports the number of documents it changed, here EMP alone.
        assertEquals(1, MetadataMigrator.migrateMetadata());

        // Both checkboxes become required, whether IsNotNull was false or missing.
        assertEquals("true", attribute(EMP, "Active_c").getAttribute("IsNotNull"));
        assertEquals("true", attribute(EMP, "Flag_c").getAttribute("IsNotNull"));
        Element bonus = attribute(EMP, "Bonus_c");
        // The NaN default moves out of the DefaultValue attribute into a single
        // TransientExpression child with the same text.
        assertFalse(bonus.hasAttribute("DefaultValue"));
        NodeList expr = bonus.getElementsByTagNameNS("http://xmlns.oracle.com/bc4j", "TransientExpression");
        assertEquals(1, expr.getLength());
        assertEquals("NaN", expr.item(0).getTextContent());
        Element code = (Element)expr.item(0);
        // The expression is marked with its name, code source and trust mode, checked together as
        // one string.
        assertEquals("Attribute PersonalizationCodeSource untrusted", code.getAttribute("Name") + " "
                     + code.getAttribute("CodeSourceName") + " " + code.getAttribute("trustMode"));
        assertEquals("DepartmentEO is left alone", DEPT_XML, new String(store.read(DEPT, null), StandardCharsets.UTF_8));

        // After migrating, a second count finds nothing, so a rerun would change no document.
        assertEquals("nothing left to migrate", 0, MetadataMigrator.getDocumentsRequiringMigrationCount());
    }

    /** Counts every artifact as the current application's. */
    public static class AllRelated implements MigrationArtifactIdentifier {
        /**
         * Answers TRUE for any artifact, so every document is treated as the current
         * application's.
         */
        public Boolean isArtifactRelatedToCurrentApplication(String artifactName, String deployedPackageName) {
            return Boolean.TRUE;
        }
    }

    /**
     * A choice-list field with Precision 80 counts for the app-specific migrator but not for the
     * secondary view-object schema count.
     */
    @Test
    public void secondaryVOSchemaCountIsTheRegenerationMigratorsOwn() throws Exception {
        // a choice-list field of the old length: an app-specific migration, no secondary schema to regenerate
        String dcl = "<PDefEntityObject xmlns=\"http://xmlns.oracle.com/bc4j\" Name=\"ProjectEO\">"
            + "<Attribute Name=\"Owner_c\" IsPersistent=\"false\" Precision=\"80\"><Properties>"
            + "<Property Name=\"ExtnCustom\" Value=\"Y\"/><Property Name=\"ListDisplayAttribute\" Value=\"Name\"/>"
            + "</Properties></Attribute></PDefEntityObject>";
        store.write(Collections.singletonMap("/persdef/oracle/apps/hr/model/entity/ProjectEO.xml",
                                             dcl.getBytes(StandardCharsets.UTF_8)), null);
        // Names AllRelated as the identifier class; the finally clears the setting so later tests
        // run without it.
        EditorSettings.set("migration-artifact-identifier-class", AllRelated.class.getName());
        try {
            assertEquals(1, MetadataMigrator.getDocumentsRequiringAppSpecificMigrationCount());
            assertEquals(0, MetadataMigrator.getDocumentsRequiringSecondaryVOSchemaMigrationCount());
        } finally {
            EditorSettings.set("migration-artifact-identifier-class", null);
        }
    }

    @Test
    public void aChoiceListWhoseAccessorHasNoDataFilterGetsItsForeignKeyList() throws Exception {
        String dept = "/persdef/oracle/apps/hr/model/view/DeptVO.xml";
        // A Lookup field whose list binding uses an accessor with no view criteria, plus the
        // derived id attribute Manager_Id_c that the binding fills.
        String vo = "<PDefViewObject xmlns=\"http://xmlns.oracle.com/bc4j\" Name=\"DeptVO\">"
            + "<ViewAttribute Name=\"Manager_c\" IsPersistent=\"false\" LOVName=\"LOV_Manager_c\"><Properties>"
            + "<Property Name=\"ExtnCustom\" Value=\"Y\"/><Property Name=\"AttributeType\" Value=\"Lookup\"/>"
            + "</Properties></ViewAttribute>"
            + "<ViewAttribute Name=\"Manager_Id_c\"/>"
            + "<ListBinding Name=\"LOV_Manager_c\" ListVOName=\"LOVVA_For_Manager_c\">"
            + "<AttrArray Name=\"AttrNames\"><Item Value=\"Manager_c\"/></AttrArray>"
            + "<AttrArray Name=\"DerivedAttrNames\"><Item Value=\"Manager_Id_c\"/></AttrArray>"
            + "<AttrArray Name=\"ListAttrNames\"><Item Value=\"Name\"/><Item Value=\"EmployeeId\"/></AttrArray>"
            + "<AttrArray Name=\"ListDisplayAttrNames\"><Item Value=\"Name\"/></AttrArray>"
            + "</ListBinding>"
            + "<ViewAccessor Name=\"LOVVA_For_Manager_c\" ViewObjectName=\"oracle.apps.hr.model.view.EmpVO\"/>"
            + "</PDefViewObject>";
        store.write(Collections.singletonMap(dept, vo.getBytes(StandardCharsets.UTF_8)), null);

        // The result of the call is not checked; only the document it leaves behind is.
        MetadataMigrator.migrateMetadata();

        // Migration adds a foreign-key list on the derived attribute, named by prefixing the
        // original list's name with FK_.
        assertEquals("FK_LOV_For_Manager_c", element(dept, "ViewAttribute", "Manager_Id_c").getAttribute("LOVName"));
        assertEquals("FK_LOVVA_For_Manager_c", element(dept, "ListBinding", "FK_LOV_For_Manager_c").getAttribute("ListVOName"));
        // The new accessor keeps the original's view object and, like the original, carries no
        // ViewCriteriaUsage.
        Element accessor = element(dept, "ViewAccessor", "FK_LOVVA_For_Manager_c");
        assertEquals("oracle.apps.hr.model.view.EmpVO", accessor.getAttribute("ViewObjectName"));
        assertEquals(0, accessor.getElementsByTagNameNS("http://xmlns.oracle.com/bc4j", "ViewCriteriaUsage").getLength());
    }

    private Element attribute(String path, String name) throws Exception {
        return element(path, "Attribute", name);
    }

    /**
     * Parses the stored bytes on each call, namespace-aware, and returns the first element of the
     * given tag whose Name matches; if none matches, an AssertionError names the tag, name and
     * path.
     */
    private Element element(String path, String tag, String name) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        NodeList attrs = f.newDocumentBuilder().parse(new ByteArrayInputStream(store.read(path, null)))
            .getElementsByTagNameNS("http://xmlns.oracle.com/bc4j", tag);
        for (int i = 0; i < attrs.getLength(); i++) {
            if (name.equals(((Element)attrs.item(i)).getAttribute("Name"))) {
                return (Element)attrs.item(i);
            }
        }
        throw new AssertionError("no " + tag + " " + name + " in " + path);
    }
}
