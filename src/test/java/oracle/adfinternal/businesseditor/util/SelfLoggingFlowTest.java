/*
 * Checks SelfLoggingFlow for the Migration area. A flow logs a begin record with the caller's
 * parameters. With the area at FINER it also logs entering and exiting records. finish() logs the
 * end record with context data, the first result, the total time and SUCCESS or FAIL, then closes
 * the flow's logger. throwError and a failing onFinish hook both end the activity as FAIL and
 * throw the error back to the caller.
 */
package oracle.adfinternal.businesseditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger.FunctionalArea;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;

import testsupport.LogCapture;

/**
 * A self-logging flow logs its activity with the caller's context data, its first result,
 * its time and its final status, and closes its logger when it finishes.
 */
public class SelfLoggingFlowTest {
    @Rule public final LogCapture log = new LogCapture("oracle.adf.model.businesseditor.log");
    private final List<LogRecord> records = log.records;
    /**
     * Migration area logger; raised to FINER in one test so entering and exiting records appear,
     * and reset to null in tearDown.
     */
    private final Logger area = Logger.getLogger("oracle.adf.model.businesseditor.log.customization.Migration");

    @After
    public void tearDown() {
        area.setLevel(null);
    }

    @Test
    public void finishedFlowLogsFirstResultTimeAndSuccess() throws Exception {
        area.setLevel(Level.FINER);
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("Document", "a.xml");
        SelfLoggingFlow<Integer, Exception> flow =
            new SelfLoggingFlow<Integer, Exception>(FunctionalArea.Migration, Level.INFO, "Migrate", params);
        // Added after construction, yet still expected in the end record's data.
        flow.addContextData("Count", "3");
        // setResult returns the result the flow keeps, which stays the first one set: 42 here, not
        // the later 7.
        assertEquals(Integer.valueOf(42), flow.setResult(42));
        assertEquals("the first result stays", Integer.valueOf(42), flow.setResult(7));
        // Sleep so the elapsed time is at least 20 ms.
        Thread.sleep(20);
        flow.finish();
        // A second finish adds no records, so the count stays at four.
        flow.finish();

        assertEquals("begin, entering, exiting, end", 4, records.size());
        assertEquals("Begin activity: Migrate {Document=a.xml}", records.get(0).getMessage());
        // The entering record is attributed to the method that created the flow, and the parameter
        // values become its parameters.
        assertEquals("the caller's method", "finishedFlowLogsFirstResultTimeAndSuccess",
                     records.get(1).getSourceMethodName());
        assertEquals("a.xml", records.get(1).getParameters()[0]);
        assertTrue(records.get(2).getMessage(), records.get(2).getMessage().startsWith("[Migrate] RETURNING 42 (time elapsed: "));
        String end = records.get(3).getMessage();
        assertEquals(Level.INFO, records.get(3).getLevel());
        assertTrue(end, end.startsWith("End activity: Migrate {Document=a.xml, "));
        assertTrue(end, end.contains("Count=3") && end.contains("Final Result=42") && end.contains("Final Status=SUCCESS"));
        // Total time is written in seconds, so the integer part of elapsed ms / 1000 comes first,
        // e.g. 20 ms gives "0." followed by the fraction.
        assertTrue(end, end.contains("Total Time Consumed=" + flow.getElapsedTime() / 1000 + "."));
        assertTrue(flow.getElapsedTime() >= 20);
        assertEquals("the flow's logger is closed", "oracle.adf.model.businesseditor.log",
                     BusinessEditorLogger.getCurrentLoggerName());
    }

    @Test
    public void errorsEndTheActivityAsFailed() {
        // The area is left at its default level, so only begin, error and end records are
        // expected.
        SelfLoggingFlow<String, IOException> flow =
            new SelfLoggingFlow<String, IOException>(FunctionalArea.Migration, Level.INFO, "Copy");
        IOException error = new IOException("disk full");
        try {
            // throwError logs the error at SEVERE and throws the same exception instance back.
            flow.throwError(error);
            fail("thrown back");
        } catch (IOException e) {
            assertSame(error, e);
        } finally {
            flow.finish();
        }
        assertEquals(Level.SEVERE, records.get(1).getLevel());
        assertSame(error, records.get(1).getThrown());
        LogRecord end = records.get(2);
        assertTrue(end.getMessage(), end.getMessage().startsWith("End activity: Copy (failed) {"));
        assertTrue(end.getMessage(), end.getMessage().contains("Final Status=FAIL"));
        assertSame(error, end.getThrown());

        records.clear();
        SelfLoggingFlow<String, IOException> failingFinish =
            new SelfLoggingFlow<String, IOException>(FunctionalArea.Migration, Level.INFO, "Close") {
                protected void onFinish() {
                    throw new IllegalStateException("not closed");
                }
            };
        try {
            failingFinish.finish();
            fail("onFinish failure thrown back");
        } catch (IllegalStateException expected) {
            assertTrue(records.get(records.size() - 1).getMessage().contains("Final Status=FAIL"));
        }
        // Even after the failed finish the flow's logger is closed, leaving the parent logger
        // current.
        assertEquals("oracle.adf.model.businesseditor.log", BusinessEditorLogger.getCurrentLoggerName());
    }
}
