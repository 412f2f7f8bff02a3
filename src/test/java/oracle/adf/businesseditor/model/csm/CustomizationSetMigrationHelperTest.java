/*
 * Checks that CustomizationSetMigrationHelper carries the editor's database-side data from one
 * place to another, both through export and import and through backup and restore. Each test
 * starts from the same fixture, built in setUp. INVOICE_EXT is registered with two TEXT columns,
 * and one of them is allocated to the Invoice object. There is one COLOR lookup, and a custom
 * object type whose TICKETS_T table is created and recorded. A customization document declares
 * Note_c on ATTRIBUTE_CHAR1. Results are read back through the ALLOCATIONS query, the
 * AllocationManager and the migration info that import leaves in the criteria map. tearDown
 * restores the metadata store and empties every editor table, so no test sees another's data.
 */
package oracle.adf.businesseditor.model.csm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.adf.businesseditor.alloc.AbstractCustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.CustomObjectPersistenceDatabaseStrategy;
import oracle.jbo.JboException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.AppDatabase;
import testsupport.MetadataStore;

/**
 * The customization set's database part (extensible-table allocations, lookups, provider
 * tables) goes into a jar with a CSV summary of the custom fields, and comes back on import, where a
 * column two fields would share is reallocated and the field's definition follows; a restore first
 * deletes what the editor keeps (the code's delete-all blocks), then brings back exactly the backup.
 */
public class CustomizationSetMigrationHelperTest {
    /**
     * Application under which INVOICE_EXT is registered and its columns are allocated;
     * getRegisteredTables is asked about the same name.
     */
    private static final String APP = "BusinessEditor";
    private static final String INVOICE = "testdefs.alloc.Invoice";
    /**
     * Site-level customization document of the Invoice object; writeFields replaces it, and the
     * reallocation test reads it back to see where each field's column moved.
     */
    private static final String PERSDEF = "/persdef/testdefs/alloc/mdssys/cust/site/site/Invoice.xml.xml";
    /**
     * A custom field (ExtnCustom Y) on ATTRIBUTE_CHAR1, the column that the export test's
     * allocation check shows setUp's allocation ends up on, so document and allocation agree.
     */
    private static final String FIELD = "<Attribute Name=\"Note_c\" ColumnName=\"ATTRIBUTE_CHAR1\" TableName=\"INVOICE_EXT\">"
        + "<Properties><Property Name=\"ExtnCustom\" Value=\"Y\"/></Properties></Attribute>";
    /**
     * Renders each allocation as "object:column", joining usage to table usage to column; ordering
     * by column name keeps list comparisons stable, e.g.
     * ["testdefs.alloc.Invoice:ATTRIBUTE_CHAR1", "testdefs.alloc.Invoice:ATTRIBUTE_CHAR2"] after a
     * reallocation.
     */
    private static final String ALLOCATIONS = "select t.entitydef_fullname || ':' || c.column_name from adf_extensible_table_usage t"
        + " join adf_extension_column_usage u on u.table_usage_id = t.usage_id join adf_extension_column c on c.column_id = u.column_id"
        + " order by c.column_name";

    /**
     * A fresh directory for each test, removed afterwards, so cs.jar and backup.jar never carry
     * over from one test to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final CustomizationSetMigrationHelper helper = new CustomizationSetMigrationHelper();
    /**
     * JUnit builds a new instance per test, so this snapshot is taken before setUp writes the
     * Invoice document, and tearDown's restore removes that document again.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();

    @BeforeClass
    public static void createTable() throws Exception {
        // Created once for the class; the second TEXT column gives import a free column to move a
        // colliding field to.
        AppDatabase.exec("create table if not exists invoice_ext (id number primary key, attribute_char1 varchar2(100),"
                         + " attribute_char2 varchar2(100))");
    }

    @AfterClass
    public static void dropTable() throws Exception {
        AppDatabase.exec("drop table invoice_ext");
    }

    @Before
    public void setUp() throws Exception {
        // Clears first so rows left by an earlier failing test cannot change the counts asserted
        // below.
        clearTables();
        // Exactly one lookup type with one code, so the lookups part of an export has one row to
        // compare.
        AppDatabase.exec("insert into adf_lookup_types values ('COLOR', 'Color', null)",
                         "insert into adf_lookups (lookup_type, lookup_code, meaning) values ('COLOR', 'R', 'Red')");
        AllocationManager.getInstance().registerTable(APP, "<Table Name=\"INVOICE_EXT\">"
            + "<Column Name=\"ATTRIBUTE_CHAR1\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/>"
            + "<Column Name=\"ATTRIBUTE_CHAR2\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/></Table>");
        // Takes one TEXT column of INVOICE_EXT for the Invoice object; the allocation checks show
        // it is ATTRIBUTE_CHAR1.
        AllocationManager.getInstance().allocateColumn(APP, INVOICE, "TEXT", false);
        Strategy tickets = new Strategy();
        // The database persistence strategy makes a real TICKETS_T table; recording it below lists
        // it among the user tables that export writes out.
        tickets.getPersistenceStrategy().createTable("TICKETS_T");
        AllocationManager.getInstance().saveNewTableInformation(tickets, APP, "TICKETS_T");
        // Gives the export one custom field, hence one data row in its CSV.
        writeFields(FIELD);
    }

    @After
    public void tearDown() throws Exception {
        MetadataStore.restore(storeDocuments);
        clearTables();
    }

    private static void clearTables() throws Exception {
        // Drops the object type's table, then deletes usage rows before the column and table rows
        // they point to, and lookups before lookup types.
        AppDatabase.exec("drop table if exists tickets_t",
                         "delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                         "delete from adf_extension_column", "delete from adf_extensible_table",
                         "delete from adf_provider_column", "delete from adf_provider_table",
                         "delete from adf_cascading_lookup_asst", "delete from adf_cascading_lookup_rel",
                         "delete from adf_lookups", "delete from adf_lookup_types");
    }

    /** The object's customization document holding the given custom fields. */
    private static void writeFields(String fields) {
        // Wraps the given fields in an entity customization whose StaticDef is the Invoice object;
        // an empty string leaves it with no fields.
        String xml = "<PDefEntityObject xmlns=\"http://xmlns.oracle.com/bc4j\" Name=\"Invoice\" StaticDef=\"" + INVOICE
            + "\">" + fields + "</PDefEntityObject>";
        MetadataStore.instance().write(Collections.singletonMap(PERSDEF, xml.getBytes(StandardCharsets.UTF_8)), null);
    }

    private static Map<String, String> entries(File jar) throws Exception {
        // A TreeMap, so keySet comes back sorted by entry name, which is the order
        // exportedSetComesBackOnImport compares against.
        Map<String, String> ret = new TreeMap<String, String>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(jar))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads the entry's bytes in 4 KB chunks until read reports no more data, then
                // decodes the whole entry as UTF-8.
                for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                    b.write(buf, 0, n);
                }
                ret.put(e.getName(), b.toString("UTF-8"));
            }
        }
        return ret;
    }

    /** The columns the import moved fields to, as it reports them through the criteria. */
    private static List<AttributeColumnReallocation> reallocations(Map<String, Object[]> criteria) {
        // Import stores its info as the first element under this key; calling this before an
        // import that fills criteria throws a NullPointerException.
        Object info = criteria.get("businesseditor.CustomizationSetMigrationInfo")[0];
        return ((CustomizationSetMigrationInfo)info).getAttributeColumnReallocations();
    }

    private String export() throws Exception {
        String jar = new File(tmp.getRoot(), "cs.jar").getPath();
        // Null criteria: the export here needs no options.
        helper.exportMetadata(jar, null);
        return jar;
    }

    @Test
    public void exportedSetComesBackOnImport() throws Exception {
        String jar = export();
        Map<String, String> entries = entries(new File(jar));
        assertEquals(Arrays.asList("BusinessEditorAllocationMetadata.xml", "BusinessEditorLookupsMetadata.xml",
                                   "BusinessEditorUserTablesMetadata.xml", "CS_ADF_BusinessEditor_ExportList.csv",
                                   "META-INF/MANIFEST.MF"), Arrays.asList(entries.keySet().toArray()));
        // split drops a trailing empty string, so two lines mean the header plus the single Note_c
        // row.
        String[] csv = entries.get("CS_ADF_BusinessEditor_ExportList.csv").split("\n");
        assertEquals("Object,Field,Field Type,Table,Column,Repository,Document,Last Modified", csv[0]);
        // Only a prefix is compared because the Document and Last Modified columns depend on the
        // store; the Field Type column is empty for this field.
        assertTrue(csv[1], csv[1].startsWith("\"" + INVOICE + "\",\"Note_c\",\"\",\"INVOICE_EXT\",\"ATTRIBUTE_CHAR1\",\"persdef\""));
        assertEquals(2, csv.length);

        // Empties every editor table and drops TICKETS_T, so all that is asserted next can only
        // have come from the jar.
        clearTables();
        Map<String, Object[]> criteria = new HashMap<String, Object[]>();
        helper.importMetadata(jar, criteria);
        assertEquals(Arrays.asList("INVOICE_EXT"), AllocationManager.getInstance().getRegisteredTables(APP));
        assertEquals(Arrays.asList(INVOICE + ":ATTRIBUTE_CHAR1"), AppDatabase.rows(ALLOCATIONS));
        assertEquals(Arrays.asList("COLOR|R|Red"), AppDatabase.rows("select lookup_type, lookup_code, meaning from adf_lookups"));
        assertEquals(Arrays.asList("TICKETS_T"), AllocationManager.getInstance().getRegisteredUserTables());
        // The object type's table is created again by import, not merely recorded.
        assertEquals("the object type made its table again", Arrays.asList("TICKETS_T"),
                     AppDatabase.rows("select table_name from user_tables where table_name = 'TICKETS_T'"));
        // Note_c's column was free on the target, so nothing moved.
        assertEquals(0, reallocations(criteria).size());
    }

    @Test
    public void importReallocatesAColumnTwoFieldsWouldShare() throws Exception {
        String jar = export();
        // the target already keeps another field of the object on that column
        AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage");
        // With the usages gone, this allocation takes ATTRIBUTE_CHAR1 again, and the next line
        // puts Memo_c on it, so the imported Note_c would share that column.
        AllocationManager.getInstance().allocateColumn(APP, INVOICE, "TEXT", false);
        writeFields("<Attribute Name=\"Memo_c\" ColumnName=\"ATTRIBUTE_CHAR1\"/>" + FIELD);

        Map<String, Object[]> criteria = new HashMap<String, Object[]>();
        helper.importMetadata(jar, criteria);
        List<AttributeColumnReallocation> moved = reallocations(criteria);
        assertEquals(1, moved.size());
        // Note_c moves from ATTRIBUTE_CHAR1 to ATTRIBUTE_CHAR2, the other TEXT column of
        // INVOICE_EXT.
        assertEquals(Arrays.asList(INVOICE, "Note_c", "ATTRIBUTE_CHAR1", "ATTRIBUTE_CHAR2"),
                     Arrays.asList(moved.get(0).getEntityDefFullName(), moved.get(0).getAttributeName(),
                                   moved.get(0).getPreviousColumnName(), moved.get(0).getNewColumnName()));
        assertEquals(Arrays.asList(INVOICE + ":ATTRIBUTE_CHAR1", INVOICE + ":ATTRIBUTE_CHAR2"), AppDatabase.rows(ALLOCATIONS));
        // The field's definition follows the allocation: Note_c now names ATTRIBUTE_CHAR2, while
        // Memo_c keeps ATTRIBUTE_CHAR1.
        String doc = new String(MetadataStore.instance().read(PERSDEF, null), StandardCharsets.UTF_8);
        assertTrue(doc, doc.contains("<Attribute Name=\"Note_c\" ColumnName=\"ATTRIBUTE_CHAR2\""));
        assertTrue(doc, doc.contains("<Attribute Name=\"Memo_c\" ColumnName=\"ATTRIBUTE_CHAR1\""));
    }

    @Test
    public void restoreOverChangedDataBringsBackExactlyTheBackedUpSet() throws Exception {
        String lookups = "select lookup_type || ':' || lookup_code || ':' || meaning from adf_lookups order by 1";
        String jar = new File(tmp.getRoot(), "backup.jar").getPath();
        helper.backupMetadata(jar, null);

        // Changes made after the backup that restore must undo: a second column allocation, a
        // changed meaning and an extra lookup code.
        AllocationManager.getInstance().allocateColumn(APP, INVOICE, "TEXT", false);
        AppDatabase.exec("update adf_lookups set meaning = 'Crimson'",
                         "insert into adf_lookups (lookup_type, lookup_code, meaning) values ('COLOR', 'G', 'Green')");
        helper.restoreMetadata(jar, null);
        assertEquals(Arrays.asList("INVOICE_EXT"), AllocationManager.getInstance().getRegisteredTables(APP));
        assertEquals(Arrays.asList(INVOICE + ":ATTRIBUTE_CHAR1"), AppDatabase.rows(ALLOCATIONS));
        // Only the backed-up row remains, with its old meaning; G is gone because restore deletes
        // before it inserts.
        assertEquals(Arrays.asList("COLOR:R:Red"), AppDatabase.rows(lookups));
        assertEquals(Arrays.asList("TICKETS_T"), AllocationManager.getInstance().getRegisteredUserTables());
    }

    @Test
    public void restoreBringsBackALookupsEndDate() throws Exception {
        String lookups = "select lookup_code || ':' || end_date_active from adf_lookups";
        // A non-null end date, so the round trip has a date value to preserve.
        AppDatabase.exec("update adf_lookups set end_date_active = date '2030-12-31'");
        String jar = new File(tmp.getRoot(), "backup.jar").getPath();
        helper.backupMetadata(jar, null);
        helper.restoreMetadata(jar, null);
        // The value comes back unchanged; the time part is what the database's date-to-text
        // conversion adds.
        assertEquals(Arrays.asList("R:2030-12-31 00:00:00"), AppDatabase.rows(lookups));
    }

    @Test
    public void archivesWithoutTheEditorDocumentsAreRefused() throws Exception {
        File jar = tmp.newFile("partial.jar");
        // A jar holding only the allocation document, without the lookups and user-table documents
        // an export contains.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry("BusinessEditorAllocationMetadata.xml"));
            out.write("<ExtensibleTablesExport><Tables/></ExtensibleTablesExport>".getBytes(StandardCharsets.UTF_8));
        }
        // Import and restore refuse the partial archive with the same message.
        String refused = "Business editor export contents missing from archive " + jar.getPath();
        try {
            helper.importMetadata(jar.getPath(), null);
            fail("import of a partial archive");
        } catch (JboException e) {
            assertEquals(refused, e.getMessage());
        }
        try {
            helper.restoreMetadata(jar.getPath(), null);
            fail("restore of a partial archive");
        } catch (JboException e) {
            assertEquals(refused, e.getMessage());
        }
        // The allocation from setUp survives both refusals, so neither call deleted or inserted
        // anything before checking the archive.
        assertEquals("nothing imported", Arrays.asList(INVOICE + ":ATTRIBUTE_CHAR1"), AppDatabase.rows(ALLOCATIONS));

        String missing = new File(tmp.getRoot(), "none.jar").getPath();
        try {
            helper.importMetadata(missing, null);
            fail("import of a missing archive");
        } catch (JboException e) {
            // For a missing file, import reports a JboException with its own message, while
            // restore lets the IOException through.
            assertEquals("Error reading customization set migration jar archive " + missing, e.getMessage());
        }
        try {
            helper.restoreMetadata(missing, null);
            fail("restore of a missing archive");
        } catch (IOException expected) {
        }
    }

    /** A custom object type whose objects live in database tables of their own. */
    public static class Strategy extends AbstractCustomObjectTypeStrategy {
        /**
         * A database persistence strategy, so createTable in setUp makes an actual table.
         */
        public Strategy() {
            setPersistenceStrategy(new CustomObjectPersistenceDatabaseStrategy());
        }

        public String getId() {
            return "tickets";
        }

        public String getDisplayName() {
            return "Tickets";
        }
    }
}
