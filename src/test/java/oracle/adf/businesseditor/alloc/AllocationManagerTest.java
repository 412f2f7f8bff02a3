/*
 * Runs the AllocationManager singleton against a test database and checks each outcome through the
 * manager's own queries, the rows of its dictionary tables and the captured log. The two physical
 * tables are created once for the class, and their columns match the registration XML in the
 * constants. Before each test the dictionary rows are deleted and INVOICE_EXT is registered for
 * APP. After each test the session leaves any sandbox, sandbox SBA is removed and the dictionary
 * is emptied again. Because the manager is a singleton whose state lives in those tables, each
 * test depends on this setUp/tearDown order and not on a fresh instance.
 */
package oracle.adf.businesseditor.alloc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import oracle.adf.businesseditor.alloc.util.RegisterExtensibleTablesSupport;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.model.AllocatedColumn;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.LogCapture;
import testsupport.MetadataStore;

/**
 * Extensible tables are registered for an application; their columns are handed out to
 * entities by logical type and given back; custom objects get a table of their own kind; what is
 * allocated in a sandbox goes or stays with the sandbox; the user tables of a custom object type are
 * recorded, and go with a destroyed sandbox and with a cleanup, rows and tables alike.
 */
public class AllocationManagerTest {
    /**
     * Application under which every table is registered; one test also registers for "OtherApp" to
     * show the two stay apart.
     */
    private static final String APP = "BusinessEditor";
    /**
     * Entity full name for which columns are allocated and estimated.
     */
    private static final String INVOICE = "testdefs.alloc.Invoice";
    /**
     * Declares three TEXT columns (only ATTRIBUTE_CHAR3 indexed) and one non-indexed NUMBER
     * column, so the free counts start as TEXT=1/2 and NUMBER=0/1; every name must exist in
     * invoice_ext or registration fails with ColumnDoesNotExistException.
     */
    private static final String EXT_TABLE = "<Table Name=\"INVOICE_EXT\">"
        + "<Column Name=\"ATTRIBUTE_CHAR1\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/>"
        + "<Column Name=\"ATTRIBUTE_CHAR2\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/>"
        + "<Column Name=\"ATTRIBUTE_CHAR3\" Indexed=\"Y\" LogicalDatatype=\"TEXT\"/>"
        + "<Column Name=\"ATTRIBUTE_NUMBER1\" Indexed=\"N\" LogicalDatatype=\"NUMBER\"/></Table>";
    /**
     * Custom object table with no Column elements; its context and parent id column names match
     * custom_obj_t, and setUp does not register it, so only the tests that need it do.
     */
    private static final String CO_TABLE = "<Table Name=\"CUSTOM_OBJ_T\" ContextColumnName=\"OBJ_TYPE\" "
        + "CustomObjectTable=\"Y\" ParentIdColumnName=\"PARENT_ID\"/>";

    /**
     * One sorted list of the provider table rows, the provider column rows as TABLE.COLUMN and the
     * physical USR_ tables, so a table that is both recorded and created shows up twice, e.g.
     * "USR_A", "USR_A", "USR_A.C1", "USR_A.C2".
     */
    private static final String USER_TABLES = "select table_name from adf_provider_table union all"
        + " select table_name || '.' || column_name from adf_provider_column union all"
        + " select table_name from information_schema.tables where table_name like 'USR_%' order by 1";

    /**
     * Shared by all tests; nothing in it is reset between them except through the dictionary
     * tables.
     */
    private final AllocationManager manager = AllocationManager.getInstance();
    /**
     * Its persistence strategy creates the physical user tables that userTable records.
     */
    private final Tables strategy = new Tables();
    /**
     * Collects the messages of the business editor logger so the registration test can read the
     * end-of-activity lines.
     */
    @Rule public final LogCapture log = new LogCapture("oracle.adf.model.businesseditor.log");

    @BeforeClass
    public static void createTables() throws Exception {
        // "if not exists" lets the class start on a database that still holds these tables.
        AppDatabase.exec("create table if not exists invoice_ext (id number primary key, attribute_char1 varchar2(100), "
                         + "attribute_char2 varchar2(100), attribute_char3 varchar2(100), attribute_number1 number)",
                         "create table if not exists custom_obj_t (id number primary key, obj_type varchar2(30), parent_id number)");
    }

    @AfterClass
    public static void dropTables() throws Exception {
        AppDatabase.exec("drop table invoice_ext", "drop table custom_obj_t");
    }

    @Before
    public void setUp() throws Exception {
        // Emptying first means setUp's registration is the first "Register extensible table"
        // activity a test logs.
        clearDictionary();
        manager.registerTable(APP, EXT_TABLE);
    }

    @After
    public void tearDown() throws Exception {
        // Returns the session to the main line before SBA is removed, so no later test allocates
        // inside a sandbox.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        // The false flag is the one the sandbox test uses for the sandbox whose allocations are
        // discarded.
        MetadataStore.instance().removeSandbox("SBA", false);
        clearDictionary();
    }

    private static void clearDictionary() throws Exception {
        // Dependent rows go first: column usages, which point at table usages through
        // table_usage_id, before table usages, and columns before their tables; the user tables
        // the user table test creates are dropped as well.
        AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                         "delete from adf_extension_column", "delete from adf_extensible_table",
                         "delete from adf_provider_column", "delete from adf_provider_table",
                         "drop table if exists usr_a", "drop table if exists usr_b");
    }

    /** Free columns of each type: indexed/non-indexed. */
    private String estimates(String... types) {
        // LinkedHashSet keeps the caller's order; the manager still returns an entry for a type
        // with no registered column, e.g. DATE gives 0/0.
        Map<String, AvailableColumnTypeInfo> m =
            manager.getEstimatedAvailableColumnsOfLogicalTypes(new LinkedHashSet<String>(Arrays.asList(types)), APP, INVOICE);
        List<String> ret = new ArrayList<String>();
        for (String t : types) {
            ret.add(t + "=" + m.get(t).getEstimatedCountIndexed() + "/" + m.get(t).getEstimatedCountNonIndexed());
        }
        // List.toString yields the "[TEXT=1/2, NUMBER=0/1]" form the tests compare against.
        return ret.toString();
    }

    private static List<String> allocatedColumns(String entity) {
        // The static map has no entry for an entity with no allocated column, so null is treated
        // as an empty list.
        List<AllocatedColumn> cols = AllocationManager.getAllAllocatedColumns().get(entity);
        // Sorting and de-duplicating the names keeps assertions independent of allocation order.
        TreeSet<String> names = new TreeSet<String>();
        for (AllocatedColumn c : cols == null ? Collections.<AllocatedColumn>emptyList() : cols) {
            names.add(c.getColumnName());
        }
        return new ArrayList<String>(names);
    }

    /**
     * Passes only when exactly this exception class is thrown, not a subclass; the AssertionError
     * from fail is an Error, so the catch does not swallow it.
     */
    private static void expect(Class<? extends Exception> type, Call call) {
        try {
            call.run();
            fail("expected " + type.getSimpleName());
        } catch (Exception e) {
            assertEquals(type, e.getClass());
        }
    }

    /**
     * Unlike Runnable it may throw checked exceptions, so the lambdas can call manager methods
     * that declare them.
     */
    private interface Call {
        void run() throws Exception;
    }

    @Test
    public void columnsAreHandedOutByTypeUntilNoneIsLeft() throws Exception {
        assertEquals(Arrays.asList("INVOICE_EXT"), manager.getRegisteredTables(APP));
        // TEXT has CHAR3 indexed and CHAR1, CHAR2 non-indexed; no DATE column is registered.
        assertEquals("[TEXT=1/2, NUMBER=0/1, DATE=0/0]", estimates("TEXT", "NUMBER", "DATE"));

        assertEquals("ATTRIBUTE_CHAR1", manager.allocateColumn(APP, INVOICE, "TEXT", false));
        assertEquals("ATTRIBUTE_CHAR2", manager.allocateColumn(APP, INVOICE, "TEXT", false));
        // The indexed CHAR3 is still free, but a non-indexed request does not take an indexed
        // column.
        expect(ColumnUnavailableException.class, () -> manager.allocateColumn(APP, INVOICE, "TEXT", false));
        assertEquals("ATTRIBUTE_CHAR3", manager.allocateColumn(APP, INVOICE, "TEXT", true));
        // The skip list excludes the only NUMBER column; the failed call allocates nothing, as the
        // next line's success shows.
        expect(ColumnUnavailableException.class, () -> manager.allocateColumnAvoidingSkipList(
            APP, INVOICE, "NUMBER", false, Arrays.asList("ATTRIBUTE_NUMBER1")));
        assertEquals("ATTRIBUTE_NUMBER1", manager.allocateColumn(APP, INVOICE, "NUMBER", false));

        assertEquals("[TEXT=0/0, NUMBER=0/0]", estimates("TEXT", "NUMBER"));
        assertEquals(Arrays.asList("ATTRIBUTE_CHAR1", "ATTRIBUTE_CHAR2", "ATTRIBUTE_CHAR3", "ATTRIBUTE_NUMBER1"),
                     allocatedColumns(INVOICE));

        // Freeing CHAR2 returns exactly one non-indexed TEXT column.
        manager.deallocateColumn(APP, INVOICE, "ATTRIBUTE_CHAR2");
        assertEquals("[TEXT=0/1]", estimates("TEXT"));
        // A column can be given back only once.
        expect(ColumnNotAllocatedException.class, () -> manager.deallocateColumn(APP, INVOICE, "ATTRIBUTE_CHAR2"));
        // The freed column is handed out again.
        assertEquals("ATTRIBUTE_CHAR2", manager.allocateColumn(APP, INVOICE, "TEXT", false));
    }

    @Test
    public void registrationIsCheckedAgainstTheDatabase() throws Exception {
        // Registering a table name already registered fails even with no columns listed.
        expect(TableAlreadyRegisteredException.class, () -> manager.registerTable(APP, "<Table Name=\"INVOICE_EXT\"/>"));
        expect(TableDoesNotExistException.class, () -> manager.registerTable(APP, "<Table Name=\"NO_SUCH_T\"/>"));
        expect(ColumnDoesNotExistException.class, () -> manager.registerTable(
            APP, "<Table Name=\"CUSTOM_OBJ_T\"><Column Name=\"NOPE\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/></Table>"));
        // A blank name counts as no name.
        expect(NoTableNameSuppliedException.class, () -> manager.registerTable(APP, "<Table Name=\" \"/>"));
        expect(TableRegistrationXMLParsingFailedException.class, () -> manager.registerTable(APP, "<Table"));
        // None of the rejected attempts left a registration behind.
        assertEquals(Arrays.asList("INVOICE_EXT"), manager.getRegisteredTables(APP));
        List<String> ends = new ArrayList<String>();
        // Keeps the tail of each end-of-activity line: setUp's registration comes first, then one
        // FAIL for each of the five rejected attempts.
        for (String m : log.messages()) {
            if (m.startsWith("End activity: Register extensible table")) {
                ends.add(m.substring(m.indexOf("Final Status=")));
            }
        }
        assertEquals("only setUp's registration succeeded", Arrays.asList("Final Status=SUCCESS}", "Final Status=FAIL}",
                     "Final Status=FAIL}", "Final Status=FAIL}", "Final Status=FAIL}", "Final Status=FAIL}"), ends);

        manager.allocateColumn(APP, INVOICE, "TEXT", false);
        // An allocated column is a usage, so an unforced unregister is refused.
        expect(ExistingUsagesExistException.class, () -> manager.unregisterTable(APP, "INVOICE_EXT", false));
        // Forcing removes the registration despite the usage.
        manager.unregisterTable(APP, "INVOICE_EXT", true);
        assertEquals(Collections.emptyList(), manager.getRegisteredTables(APP));
        // With no table registered for the application, the request fails for that reason rather
        // than for lack of a column.
        expect(MissingTableAllocationException.class, () -> manager.allocateColumn(APP, INVOICE, "TEXT", false));
    }

    @Test
    public void aForcedRegistrationFromAFileStaysWithTheApplicationTheFileNames() throws Exception {
        // CHAR1 is allocated for APP before the file is loaded, to show it survives.
        manager.allocateColumn(APP, INVOICE, "TEXT", false);
        // the file registers INVOICE_EXT (one TEXT column) for OtherApp; a forced repeat leaves the default application's registration alone
        String file = "testdefs/alloc/InvoiceExtOtherApp.xml";
        RegisterExtensibleTablesSupport.registerExtensibleTable(file, true);
        RegisterExtensibleTablesSupport.registerExtensibleTable(file, true);
        // The file's registration lands under OtherApp; repeating the forced load does not fail.
        assertEquals(Arrays.asList("INVOICE_EXT"), manager.getRegisteredTables("OtherApp"));
        // APP still has CHAR3 indexed and CHAR2 non-indexed free, so its registration and
        // allocation are untouched.
        assertEquals("[TEXT=1/1]", estimates("TEXT"));
        assertEquals(Arrays.asList("ATTRIBUTE_CHAR1"), allocatedColumns(INVOICE));
    }

    @Test
    public void aTableAnotherSessionHoldsLockedIsNeitherUnregisteredNorAllocatedFrom() throws Exception {
        // A second root module has its own transaction, so its row lock is held against this
        // test's manager calls.
        ApplicationModule other = Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.alloc.model.AllocationManager", "AllocationManagerLocal");
        try {
            ViewObject tables = other.findViewObject("ExtensibleTables");
            tables.executeQuery();
            // The only registered table's row is locked in the other transaction.
            tables.first().lock();
            expect(RegisteredTableLockedException.class, () -> manager.unregisterTable(APP, "INVOICE_EXT", true));
            // allocation waits for the lock (about 5 s) before it gives up
            expect(ColumnUnavailableException.class, () -> manager.allocateColumn(APP, INVOICE, "TEXT", false));
            // The refused allocation records nothing.
            assertEquals(Collections.emptyList(), allocatedColumns(INVOICE));

            // Rolling back releases the lock, and the same request now succeeds.
            other.getTransaction().rollback();
            assertEquals("ATTRIBUTE_CHAR1", manager.allocateColumn(APP, INVOICE, "TEXT", false));
        } finally {
            // In finally, so the other module and its lock are released even when an assertion
            // fails.
            Configuration.releaseRootApplicationModule(other, true);
        }
    }

    @Test
    public void customObjectsGetATableOfTheirKind() throws Exception {
        // Only INVOICE_EXT is registered, and it is not a custom object table.
        expect(NoCustomObjectTableAvailableException.class,
               () -> manager.allocateTableForCustomEntity(APP, "testdefs.alloc.Ticket_c", null, "TICKET"));
        manager.registerTable(APP, CO_TABLE);

        TableInfo info = manager.allocateTableForCustomEntity(APP, "testdefs.alloc.Ticket_c", null, "TICKET");
        // The returned TableInfo carries the context and parent id columns from CO_TABLE.
        assertEquals(Arrays.asList("CUSTOM_OBJ_T", "OBJ_TYPE", "PARENT_ID"),
                     Arrays.asList(info.getTableName(), info.getContextColumnName(), info.getParentIdColumnName()));
        assertTrue(manager.isContextColumnValueRegistered(APP, "TICKET"));
        // The plain lookup is case sensitive; passing true matches "ticket" against "TICKET".
        assertFalse(manager.isContextColumnValueRegistered(APP, "ticket"));
        assertTrue(manager.isContextColumnValueRegistered(APP, "ticket", true));
        // A context value can belong to one entity only.
        expect(ContextColumnValueAlreadyExistsException.class,
               () -> manager.allocateTableForCustomEntity(APP, "testdefs.alloc.Other_c", null, "TICKET"));

        manager.ensureAutoSequenceEnabledForCustomEntity(APP, "testdefs.alloc.Ticket_c");
        // After the sequence is enabled, the usage row holds entity, context value and next
        // sequence value 1.
        assertEquals(Arrays.asList("testdefs.alloc.Ticket_c|TICKET|1"), AppDatabase.rows(
            "select entitydef_fullname, context_column_value, auto_number_sequence_nextval from adf_extensible_table_usage"));

        manager.deallocateTableForCustomEntity(APP, "testdefs.alloc.Ticket_c");
        assertFalse(manager.isContextColumnValueRegistered(APP, "TICKET"));
        // Deallocating a second time fails because the usage is gone.
        expect(TableNotAllocatedException.class, () -> manager.deallocateTableForCustomEntity(APP, "testdefs.alloc.Ticket_c"));
    }

    @Test
    public void anUndefinedEntityNamingAFallbackTableWithAContextColumnButNoContextValueGetsNoColumn() throws Exception {
        manager.registerTable(APP, CO_TABLE);
        // The part after the colon names CUSTOM_OBJ_T, which has a context column, but no context
        // value was allocated for Gone_c, so no column is given.
        expect(ColumnUnavailableException.class,
               () -> manager.allocateColumn(APP, "testdefs.alloc.Gone_c:CUSTOM_OBJ_T", "TEXT", false));
    }

    @Test
    public void sandboxAllocationsGoWithADestroyedSandboxAndStayWithAnAppliedOne() throws Exception {
        // One row per column usage as entity:table sandbox:column sandbox; main-line rows come out
        // as "entity::".
        String usages = "select t.entitydef_fullname || ':' || t.sandbox_name || ':' || c.sandbox_name"
            + " from adf_extensible_table_usage t join adf_extension_column_usage c on c.table_usage_id = t.usage_id";
        for (String sandbox : new String[] { "SBA", "SBB" }) {
            ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(sandbox, 20);
            // The column is allocated inside the sandbox set on the line above.
            manager.allocateColumn(APP, INVOICE, "TEXT", false);
            ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
            assertEquals(Arrays.asList(sandbox), manager.getRegisteredSandboxNames(APP));
            // Undoing is refused while the sandbox still exists.
            expect(SandboxInUseException.class, () -> manager.undoSandboxAllocations(sandbox));

            // SBA is removed with false and SBB with true; the result shows which one keeps its
            // allocation.
            MetadataStore.instance().removeSandbox(sandbox, "SBB".equals(sandbox));
        }
        // Only SBB's allocation is left, and it no longer carries a sandbox name; SBA's went with
        // its sandbox.
        assertEquals(Arrays.asList(INVOICE + "::"), AppDatabase.rows(usages));
        assertEquals(Collections.emptyList(), manager.getRegisteredSandboxNames(null));
    }

    /** A user table of the strategy with columns C1 (indexed) and C2, recorded as the provider's. */
    private void userTable(String table) {
        // Each object is created physically first and then recorded for the strategy, the columns
        // with the same indexed flag and SQL type.
        strategy.getPersistenceStrategy().createTable(table);
        manager.saveNewTableInformation(strategy, APP, table);
        for (String column : new String[] { "C1", "C2" }) {
            strategy.getPersistenceStrategy().createColumn(table, "VARCHAR2(20)", "C1".equals(column), column);
            manager.saveNewTableColumnInformation(strategy, APP, table, column, "C1".equals(column), "VARCHAR2(20)");
        }
    }

    @Test
    public void userTablesAreRecordedForTheirStrategyAndGoWithADestroyedSandbox() throws Exception {
        userTable("USR_A");
        assertEquals(Arrays.asList("USR_A"), manager.getRegisteredUserTables());
        // provider_id holds the strategy's class name, not its getId value.
        String provider = "|VARCHAR2(20)|" + Tables.class.getName();
        assertEquals(Arrays.asList("USR_A|C1|Y" + provider, "USR_A|C2|N" + provider), AppDatabase.rows(
            "select table_name, column_name, is_indexed, sqltype, provider_id from adf_provider_column order by column_name"));
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("SBA", 20);
        // USR_B and its columns are created and recorded while the session is in SBA.
        userTable("USR_B");
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);

        MetadataStore.instance().removeSandbox("SBA", false);
        // Destroying SBA took USR_B's table and records; USR_A appears once as a provider table,
        // once as a physical table and once per column.
        assertEquals(Arrays.asList("USR_A", "USR_A", "USR_A.C1", "USR_A.C2"), AppDatabase.rows(USER_TABLES));
        // Cleanup removes the remaining rows and drops the table.
        manager.cleanupAllAllocatedTableDataAndDestroyTables();
        assertEquals(Collections.emptyList(), AppDatabase.rows(USER_TABLES));
    }

    /** A custom object type whose objects live in database tables of their own. */
    public static class Tables extends AbstractCustomObjectTypeStrategy {
        public Tables() {
            // The database persistence strategy is what creates the USR_ tables in userTable.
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
