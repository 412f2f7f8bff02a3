/*
 * Checks that RecorderManager ties recorder scripts, runs and run details to the sandbox they were
 * made in. setUp seeds scripts for sandboxes SBR1 and SBR2 plus one shared script, and one run
 * with details per sandbox. Destroying a sandbox through the metadata store deletes its rows,
 * while applying one clears their sandbox name. Undo and promote refuse a sandbox still in use or
 * a missing sandbox name.
 */
package oracle.adfinternal.businesseditor.model.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import oracle.adf.businesseditor.alloc.SandboxInUseException;
import oracle.adf.share.ADFContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.MetadataStore;

/**
 * Recorder data made in a sandbox goes with the sandbox: destroying it deletes the sandbox's
 * scripts, runs and run details, applying it makes them shared.
 */
public class RecorderManagerTest {
    /**
     * Each row reads test:sandbox; a null sandbox concatenates as empty text, so shared rows read
     * like "t3:".
     */
    private static final String SCRIPTS = "select test_name || ':' || sandbox_name from recorder_script_info order by test_name";
    private static final String RUNS = "select seq_no || ':' || sandbox_name from recorder_tester_results order by seq_no";

    @Before
    public void setUp() throws Exception {
        AppDatabase.clearRecorderTables();
        // Prefix for seeding runs; each run gets a details row with the same seq_no.
        String run = "insert into recorder_tester_results (seq_no, view_def_name, test_name, sandbox_name) values ";
        AppDatabase.exec("insert into recorder_script_info values ('a.Emp', 't1', null, 'SBR1')",
                         "insert into recorder_script_info values ('a.Emp', 't2', null, 'SBR2')",
                         "insert into recorder_script_info values ('a.Emp', 't3', null, null)",
                         run + "(1, 'a.Emp', 't1', 'SBR1')", "insert into recorder_tester_details (seq_no) values (1)",
                         run + "(2, 'a.Emp', 't2', 'SBR2')", "insert into recorder_tester_details (seq_no) values (2)");
    }

    @After
    public void tearDown() throws Exception {
        // Clear the session's sandbox name and remove SBR1 in case a test left it behind, then
        // reset the tables for the next test.
        ADFContext.getCurrent().getSessionScope().remove("sboxname");
        MetadataStore.instance().removeSandbox("SBR1", false);
        AppDatabase.clearRecorderTables();
    }

    /** Works in the sandbox (as the recorder's pages do), so the manager listens to its end. */
    private static void workIn(String sandbox) {
        MetadataStore.instance().createSandbox(sandbox);
        ADFContext.getCurrent().getSessionScope().put("sboxname", sandbox);
        // Registration reads the sandbox name from session scope, so the name is put there only
        // for this call and removed right after.
        RecorderManager.getInstance().registerSandboxListenerIfNeeded();
        ADFContext.getCurrent().getSessionScope().remove("sboxname");
    }

    @Test
    public void destroyedSandboxLosesItsDataAppliedOneSharesIt() throws Exception {
        workIn("SBR1");
        workIn("SBR2");
        // Passing false destroys SBR1: script t1, run 1 and details row 1 are deleted while SBR2's
        // rows and the shared t3 stay.
        MetadataStore.instance().removeSandbox("SBR1", false);
        assertEquals(Arrays.asList("t2:SBR2", "t3:"), AppDatabase.rows(SCRIPTS));
        assertEquals(Arrays.asList("2:SBR2"), AppDatabase.rows(RUNS));
        assertEquals(Arrays.asList("2"), AppDatabase.rows("select seq_no from recorder_tester_details"));

        // Passing true applies SBR2, so its script and run remain with their sandbox name cleared.
        MetadataStore.instance().removeSandbox("SBR2", true);
        assertEquals(Arrays.asList("t2:", "t3:"), AppDatabase.rows(SCRIPTS));
        assertEquals(Arrays.asList("2:"), AppDatabase.rows(RUNS));
    }

    @Test
    public void aLiveOrUnnamedSandboxIsRefused() throws Exception {
        // SBR1 is created and never removed, so both calls below see it in use.
        MetadataStore.instance().createSandbox("SBR1");
        try {
            RecorderManager.getInstance().undoSandboxRecorderChanges("SBR1");
            fail("sandbox in use");
        } catch (SandboxInUseException expected) {
        }
        try {
            RecorderManager.getInstance().promoteSandboxRecorderChanges("SBR1");
            fail("sandbox in use");
        } catch (SandboxInUseException expected) {
        }
        try {
            // A null sandbox name is refused with RecorderException.
            RecorderManager.getInstance().undoSandboxRecorderChanges(null);
            fail("no sandbox name");
        } catch (RecorderException expected) {
        }
        // None of the refused calls changed any script row.
        assertEquals(Arrays.asList("t1:SBR1", "t2:SBR2", "t3:"), AppDatabase.rows(SCRIPTS));
    }
}
