package oracle.adf.businesseditor.alloc;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import oracle.adf.share.ADFContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.MetadataStore;

/**
 * Job 22: the user tables of a custom object type (provider tables and their columns) go with a
 * destroyed sandbox and with a cleanup, rows and tables alike.
 */
public class UserTablesCleanupTest {
    private static final String APP = "BusinessEditor";
    private static final String LEFT = "select table_name from adf_provider_table union all"
        + " select table_name || '.' || column_name from adf_provider_column union all"
        + " select table_name from information_schema.tables where table_name like 'USR_%' order by 1";

    private final AllocationManager manager = AllocationManager.getInstance();
    private final Tables strategy = new Tables();

    @Before
    @After
    public void clear() throws Exception {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        AppDatabase.exec("drop table if exists usr_a", "drop table if exists usr_b",
                         "delete from adf_provider_column", "delete from adf_provider_table");
    }

    /** A user table with two columns, recorded for the strategy. */
    private void userTable(String table) {
        strategy.getPersistenceStrategy().createTable(table);
        manager.saveNewTableInformation(strategy, APP, table);
        for (String column : new String[] { "C1", "C2" }) {
            strategy.getPersistenceStrategy().createColumn(table, "VARCHAR2(20)", false, column);
            manager.saveNewTableColumnInformation(strategy, APP, table, column, false, "VARCHAR2(20)");
        }
    }

    @Test
    public void aDestroyedSandboxTakesItsUserTableWithBothColumns() throws Exception {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("SBU", 20);
        userTable("USR_A");
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        assertEquals(Arrays.asList("USR_A", "USR_A", "USR_A.C1", "USR_A.C2"), AppDatabase.rows(LEFT));

        MetadataStore.instance().removeSandbox("SBU", false);
        assertEquals(Collections.emptyList(), AppDatabase.rows(LEFT));
    }

    @Test
    public void cleanupRemovesEveryUserTable() throws Exception {
        userTable("USR_A");
        userTable("USR_B");
        manager.cleanupAllAllocatedTableDataAndDestroyTables();
        assertEquals(Collections.emptyList(), AppDatabase.rows(LEFT));
    }

    /** A custom object type whose objects live in database tables of their own. */
    public static class Tables extends AbstractCustomObjectTypeStrategy {
        public Tables() {
            setPersistenceStrategy(new CustomObjectPersistenceDatabaseStrategy());
        }

        public String getId() {
            return "usertables";
        }

        public String getDisplayName() {
            return "User tables";
        }
    }
}
