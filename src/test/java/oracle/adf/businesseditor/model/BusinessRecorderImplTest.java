/*
 * Checks the BusinessRecorder root module against recorder tables seeded in setUp and one
 * recording document written to the metadata store. setUp clears the tables and inserts scripts t1
 * and t2 for the Emp definition, each with one run: 901 passed for t1 and has a details row, while
 * 902 failed for t2. It then writes a recording only for t1 and creates the module; tearDown
 * releases the module, restores the store snapshot and clears the tables again. Playback is
 * checked on t2, whose recording is absent, and deletion on t1, whose recording and runs exist.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.views.recorder.RecorderScriptInfoViewImpl;
import oracle.adfinternal.businesseditor.views.recorder.RecorderScriptInfoViewRowImpl;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.MetadataStore;

/**
 * The recorder module gives run sequence numbers and object names, plays a recorded test
 * (the recording is a metadata document; the playback engine is the host's, so only a test whose
 * recording is missing is played here) and deletes a test with its stored runs.
 */
public class BusinessRecorderImplTest {
    private static final String EMP = "testdefs.customization.Emp";
    /**
     * The recording path is /persdef/__ followed by the definition name, two underscores and the
     * test name; t2's expected error message uses the same form.
     */
    private static final String RECORDING = "/persdef/__" + EMP + "__t1";

    /**
     * Taken at construction, before setUp writes the recording, so tearDown removes it again.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    private BusinessRecorderImpl am;

    @Before
    public void setUp() throws Exception {
        AppDatabase.clearRecorderTables();
        String run = "insert into recorder_tester_results (seq_no, view_def_name, test_name, passed) values ";
        AppDatabase.exec("insert into recorder_script_info values ('" + EMP + "', 't1', 'hire', null)",
                         "insert into recorder_script_info values ('" + EMP + "', 't2', 'fire', null)",
                         run + "(901, '" + EMP + "', 't1', 'Y')",
                         "insert into recorder_tester_details (seq_no, view_def_name, test_name) values (901, '" + EMP + "', 't1')",
                         run + "(902, '" + EMP + "', 't2', 'N')");
        // Only t1 gets a recording, so playing t2 reaches the store's not-found error.
        MetadataStore.instance().write(
            Collections.singletonMap(RECORDING, "<test><step/></test>".getBytes(StandardCharsets.UTF_8)), null);
        am = (BusinessRecorderImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessRecorder", "BusinessRecorderLocal");
    }

    @After
    public void tearDown() throws Exception {
        Configuration.releaseRootApplicationModule(am, true);
        MetadataStore.restore(storeDocuments);
        AppDatabase.clearRecorderTables();
    }

    /**
     * Requeries the script view and returns the first row with the given test name, failing the
     * test if none matches.
     */
    private RecorderScriptInfoViewRowImpl script(String testName) {
        RecorderScriptInfoViewImpl vo = am.getRecorderScriptInfoView1();
        vo.executeQuery();
        while (vo.hasNext()) {
            RecorderScriptInfoViewRowImpl r = (RecorderScriptInfoViewRowImpl)vo.next();
            if (testName.equals(r.getTestName())) {
                return r;
            }
        }
        throw new AssertionError("no script " + testName);
    }

    @Test
    public void sequenceNumbersAndNames() {
        Number first = am.getSequenceNumber();
        // Two calls in a row give consecutive numbers.
        assertEquals(first.longValue() + 1, am.getSequenceNumber().longValue());
        assertEquals("label of the definition", "Employee", am.getDisplayName(EMP));
        // For a name with no definition, the part after the last dot is returned: a.b.Dept gives
        // Dept.
        assertEquals("no definition: the logical name", "Dept", am.getDisplayName("a.b.Dept"));
    }

    @Test
    public void aTestWithoutItsRecordingFailsWithTheStoresError() {
        // The result map names the definition, the test, the logical name Emp and the display name
        // Employee, and reports the failure through PASSED, EXCEPTION and MSG instead of throwing.
        Map<String, Object> run = script("t2").playTestRecording();
        assertEquals(Arrays.asList(EMP, "t2", "Emp", "Employee"),
                     Arrays.asList(run.get("VIEWDEFNAME"), run.get("TESTNAME"), run.get("LOGICALNAME"), run.get("DISPLAYNAME")));
        assertEquals("No", run.get("PASSED"));
        assertEquals(MetadataNotFoundException.class.getName(), run.get("EXCEPTION"));
        assertEquals("No document /persdef/__" + EMP + "__t2", run.get("MSG"));
    }

    @Test
    public void deletingATestRemovesItsRecordingAndItsRuns() throws Exception {
        RecorderScriptInfoViewRowImpl t1 = script("t1");
        // deleteRow drops the recording from the MDS session at once, and after flushChanges the
        // store no longer holds the document either.
        t1.deleteRow();
        MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        assertNull(session.getMOReference(RECORDING));
        session.flushChanges();
        assertNull(MetadataStore.instance().read(RECORDING, null));

        // remove then deletes the row itself. After commit only t2's script and run 902 remain,
        // and t1's details row is gone.
        t1.remove();
        am.getTransaction().commit();
        assertEquals(Arrays.asList("t2"), AppDatabase.rows("select test_name from recorder_script_info"));
        assertEquals(Arrays.asList("902"), AppDatabase.rows("select seq_no from recorder_tester_results"));
        assertEquals(0, AppDatabase.rows("select seq_no from recorder_tester_details").size());
    }
}
