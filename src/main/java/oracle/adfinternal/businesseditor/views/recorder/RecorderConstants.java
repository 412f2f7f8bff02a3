/*
 * Holds the string keys and values that the recorder code shares; the upper-case _LBL names key
 * the maps that the view row returns when it runs or lists a test, and several _ATTR values, such
 * as ViewDefName and SandboxName, equal the view row's attribute names.
 */
package oracle.adfinternal.businesseditor.views.recorder;

/**
 * A class containing constants used by the Recorder BC4J objects.
 */
public class RecorderConstants
{
    public static final String VIEWDEFNAME_LBL = "VIEWDEFNAME";
    public static final String TESTNAME_LBL = "TESTNAME";
    public static final String SANDBOXNAME_LBL = "SANDBOXNAME";
    public static final String LOGICALNAME_LBL = "LOGICALNAME";
    public static final String DISPLAYNAME_LBL = "DISPLAYNAME";
    /**
     * Key for the playback steps taken from a PlaybackException, each step wrapped in HTML line
     * breaks.
     */
    public static final String TEST_HEADER_LBL = "TEST_HEADER";
    /**
     * Key for the pass flag: playTestRecording stores YES_LBL when playback ends without an
     * exception and NO_LBL otherwise.
     */
    public static final String PASSED_LBL = "PASSED";
    public static final String YES_LBL = "Yes";
    public static final String DETAILED_MSG_LBL = "DETAILED_MSG";
    public static final String DESCRIPTION_LBL = "DESCRIPTION";
    /**
     * Only set for a SnapshotDiffException; it holds the description plus the diff, with every
     * line ending turned into a break tag.
     */
    public static final String DIFF_LBL = "DIFF";
    public static final String MSG_LBL = "MSG";
    public static final String EXCEPTION_LBL = "EXCEPTION";
    /**
     * Key for the full printed stack trace of the exception that ended the run.
     */
    public static final String TRACE_LBL = "TRACE";
    public static final String RESULT_CUSTOM01ACTION_LBL = "resultCustom01Action";
    public static final String NO_LBL = "No";
    public static final String TEST_SUITE_LBL = "TestSuite";
    public static final String SEQNO_ATTR = "SeqNo";
    public static final String VIEWDEFNAME_ATTR = "ViewDefName";
    public static final String TESTNAME_ATTR = "TestName";
    public static final String SANDBOXNAME_ATTR = "SandboxName";
    public static final String TESTSUITE_ATTR = "TestSuite";
    public static final String PASSED_ATTR = "Passed";
    public static final String TESTHEADER_ATTR = "TestHeader";
    public static final String RUNMSG_ATTR = "RunMessage";
    public static final String DIFF_ATTR = "Diff";
    public static final String STACK_ATTR = "Stack";
    public static final String DEFAULT_SUITE = "Default";
    public static final String SHORT_DESC = "ShortDesc";
    public static final String RESULTS_ROWMAP_LBL="resultsRowMap";
}
