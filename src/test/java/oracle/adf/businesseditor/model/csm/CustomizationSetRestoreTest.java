package oracle.adf.businesseditor.model.csm;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import oracle.adf.businesseditor.alloc.AllocationManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.AppDatabase;

/**
 * Job 23: restoring a backed-up customization set over changed data first deletes the editor's
 * allocations and lookups (the code's delete-all blocks), then brings back exactly what was backed up.
 */
public class CustomizationSetRestoreTest {
    private static final String APP = "BusinessEditor";
    private static final String INVOICE = "testdefs.alloc.Invoice";
    private static final String[] STATE = {
        "select table_name from adf_extensible_table",
        "select t.entitydef_fullname || ':' || c.column_name from adf_extensible_table_usage t join adf_extension_column_usage u"
        + " on u.table_usage_id = t.usage_id join adf_extension_column c on c.column_id = u.column_id order by 1",
        "select lookup_type || ':' || lookup_code || ':' || meaning from adf_lookups order by 1" };

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void createTables() throws Exception {
        AppDatabase.exec("create table if not exists invoice_ext (id number primary key, attribute_char1 varchar2(100),"
                         + " attribute_char2 varchar2(100))");
    }

    @AfterClass
    public static void dropTables() throws Exception {
        AppDatabase.exec("drop table invoice_ext");
    }

    @Before
    @After
    public void clearTables() throws Exception {
        AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                         "delete from adf_extension_column", "delete from adf_extensible_table",
                         "delete from adf_cascading_lookup_asst", "delete from adf_cascading_lookup_rel",
                         "delete from adf_lookups", "delete from adf_lookup_types");
    }

    private static List<List<String>> state() throws Exception {
        return Arrays.asList(AppDatabase.rows(STATE[0]), AppDatabase.rows(STATE[1]), AppDatabase.rows(STATE[2]));
    }

    @Test
    public void restoreBringsBackExactlyTheBackedUpSet() throws Exception {
        AppDatabase.exec("insert into adf_lookup_types values ('COLOR', 'Color', null)",
                         "insert into adf_lookups (lookup_type, lookup_code, meaning) values ('COLOR', 'R', 'Red')");
        AllocationManager.getInstance().registerTable(APP, "<Table Name=\"INVOICE_EXT\">"
            + "<Column Name=\"ATTRIBUTE_CHAR1\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/>"
            + "<Column Name=\"ATTRIBUTE_CHAR2\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/></Table>");
        AllocationManager.getInstance().allocateColumn(APP, INVOICE, "TEXT", false);
        List<List<String>> backedUp = state();
        String jar = new File(tmp.getRoot(), "backup.jar").getPath();
        new CustomizationSetMigrationHelper().backupMetadata(jar, null);

        AllocationManager.getInstance().allocateColumn(APP, INVOICE, "TEXT", false);
        AppDatabase.exec("update adf_lookups set meaning = 'Crimson'",
                         "insert into adf_lookups (lookup_type, lookup_code, meaning) values ('COLOR', 'G', 'Green')");
        new CustomizationSetMigrationHelper().restoreMetadata(jar, null);
        assertEquals(backedUp, state());
        assertEquals(Arrays.asList(Arrays.asList("INVOICE_EXT"), Arrays.asList(INVOICE + ":ATTRIBUTE_CHAR1"),
                                   Arrays.asList("COLOR:R:Red")), backedUp);
    }
}
