/*
 * Tests the log records view object behind the diagnostics dashboard against a diagnostic log
 * rebuilt for each test in a temporary folder. setUp points the server config dir property at that
 * folder and writes a logging.xml whose odl-handler path uses ${test.log.home}. It then writes
 * four XMLFormatter records one second apart from T0: three for app.orders and one for
 * app.billing. Last, it creates the root application module, which tearDown releases before
 * restoring the properties. Each test calls initDiagnosticsDashboardFlow with a module, a start
 * time and a row limit, then reads the result back through rows().
 */
package oracle.adf.businesseditor.model.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.XMLFormatter;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The diagnostics dashboard lists the records of the server's diagnostic log (found through
 * the log handler of the logging configuration) for a module from a given time on, the latest ones
 * first cut to the requested number, in time order.
 */
public class LogRecordsImplTest {
    /**
     * Time of the first record; the others follow at T0 + 1000, + 2000 and + 3000 ms, so a start
     * time of T0 + 1 leaves out only the first one.
     */
    private static final long T0 = 1700000000000L;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The value the config dir property had before the test, kept so tearDown can put it back, or
     * clear it when it was unset.
     */
    private String configDir;
    private BusinessEditorImpl am;

    @Before
    public void setUp() throws Exception {
        // Read before it is overwritten, because system properties are global to the JVM and later
        // tests would otherwise still point at the deleted temporary folder.
        configDir = System.getProperty("oracle.server.config.dir");
        System.setProperty("oracle.server.config.dir", tmp.getRoot().getPath());
        // The log folder is known only through this property, which logging.xml names as
        // ${test.log.home}, so the records are found only if the handler path has that placeholder
        // expanded.
        System.setProperty("test.log.home", tmp.newFolder("logs").getPath());
        writeConfig("<log_handler name='odl-handler'><property name='path' value='${test.log.home}/diagnostic.log'/></log_handler>");
        XMLFormatter f = new XMLFormatter();
        // The XMLFormatter head and tail wrap the records so the file is a whole XML log document
        // rather than a run of fragments.
        StringBuilder log = new StringBuilder(f.getHead(null));
        log.append(f.format(record(T0, "app.orders", Level.INFO, "order 1 placed", null)));
        log.append(f.format(record(T0 + 1000, "app.billing", Level.INFO, "invoice sent", null)));
        log.append(f.format(record(T0 + 2000, "app.orders", Level.WARNING, "order 2 late", null)));
        // The only record with a thrown exception; its text "no stock" must appear again in the
        // row's LogMessage attribute.
        log.append(f.format(record(T0 + 3000, "app.orders", Level.SEVERE, "order 3 failed", new IllegalStateException("no stock"))));
        log.append(f.getTail(null));
        Files.write(new File(tmp.getRoot(), "logs/diagnostic.log").toPath(), log.toString().getBytes(StandardCharsets.UTF_8));
        // Created after the config and log are written; theLogMustBeFoundThroughTheConfiguration
        // rewrites logging.xml after this point and still sees the change, so the configuration is
        // looked up when the flow starts.
        am = (BusinessEditorImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.model.BusinessEditor",
                                                                           "BusinessEditorLocal");
    }

    @After
    public void tearDown() {
        // The true argument removes the module rather than returning it to the pool, so no state
        // carries over into the next test.
        Configuration.releaseRootApplicationModule(am, true);
        if (configDir == null) {
            System.clearProperty("oracle.server.config.dir");
        } else {
            System.setProperty("oracle.server.config.dir", configDir);
        }
        System.clearProperty("test.log.home");
    }

    /**
     * Replaces logging.xml in the temporary root with a configuration holding only the given
     * log_handler elements; tests call it again to change what the next flow call finds.
     */
    private void writeConfig(String handlers) throws Exception {
        String xml = "<logging_configuration><log_handlers>" + handlers + "</log_handlers></logging_configuration>";
        Files.write(new File(tmp.getRoot(), "logging.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Builds a LogRecord with an explicit time, logger name and optional throwable; the logger
     * name is the value the dashboard matches as the module.
     */
    private static LogRecord record(long millis, String logger, Level level, String message, Throwable thrown) {
        LogRecord r = new LogRecord(level, message);
        r.setMillis(millis);
        r.setLoggerName(logger);
        r.setThrown(thrown);
        return r;
    }

    /**
     * Renders each row as "MessageType MessageText" in row order; reset() moves the iterator
     * before the first row, so every call sees the whole current result.
     */
    private List<String> rows() {
        LogRecordsImpl vo = am.getLogRecords1();
        List<String> ret = new ArrayList<String>();
        vo.reset();
        while (vo.hasNext()) {
            Row r = vo.next();
            ret.add(r.getAttribute("MessageType") + " " + r.getAttribute("MessageText"));
        }
        return ret;
    }

    @Test
    public void dashboardListsTheModulesRecordsFromTheGivenTime() {
        // Start T0 + 1 drops "order 1 placed" at T0, and app.billing is not this module, which
        // leaves two rows in time order.
        am.initDiagnosticsDashboardFlow("app.orders", null, T0 + 1, 10);
        assertEquals(Arrays.asList("WARNING order 2 late", "SEVERE order 3 failed"), rows());
        Row last = am.getLogRecords1().last();
        // SequenceNumber is 2 because numbering starts at 1 for each query's rows, not at the
        // record's place in the file; MessageLevel is the java.util.logging integer value of the
        // level.
        assertEquals(Arrays.<Object>asList(2, Level.SEVERE.intValue(), "app.orders"),
                     Arrays.asList(last.getAttribute("SequenceNumber"), last.getAttribute("MessageLevel"), last.getAttribute("ModuleId")));
        assertEquals(T0 + 3000, ((java.sql.Timestamp)last.getAttribute("OriginatingTimestamp")).getTime());
        String shown = (String)last.getAttribute("LogMessage");
        // LogMessage starts with the localized timestamp in angle brackets, then the message and a
        // newline, and the exception's text follows.
        assertTrue(shown, shown.startsWith("<" + last.getAttribute("LocalizedTimeStamp") + "> order 3 failed\n"));
        assertTrue(shown, shown.contains("no stock"));

        // A null start time applies no time filter, so all three app.orders records come back.
        am.initDiagnosticsDashboardFlow("app.orders", null, null, 10);
        assertEquals("no start time: all of them", Arrays.asList("INFO order 1 placed", "WARNING order 2 late",
                                                                 "SEVERE order 3 failed"), rows());
    }

    @Test
    public void onlyTheLatestRowsAreKept() {
        // Start 0 admits all three app.orders records; with latest rows on, the limit of 2 keeps
        // the last two by time, still listed oldest first.
        am.initDiagnosticsDashboardFlow("app.orders", null, 0L, 2);
        assertEquals(Arrays.asList("WARNING order 2 late", "SEVERE order 3 failed"), rows());
        // With latest rows off, the same limit keeps the two earliest records instead.
        am.getLogRecords1().setLatestRows(false);
        am.initDiagnosticsDashboardFlow("app.orders", null, 0L, 2);
        assertEquals(Arrays.asList("INFO order 1 placed", "WARNING order 2 late"), rows());
    }

    @Test
    public void withoutARowLimitTheViewObjectsOwnLimitApplies() {
        // Set to INFO only for this call; setLevel(null) in finally makes the logger inherit its
        // parent's level again, so other tests are unaffected.
        Logger log = Logger.getLogger("oracle.adf.model.businesseditor.log");
        log.setLevel(Level.INFO);
        try {
            // A null row limit: all three records come back, bounded only by the view object's own
            // limit.
            am.initDiagnosticsDashboardFlow("app.orders", null, 0L, null);
            assertEquals(Arrays.asList("INFO order 1 placed", "WARNING order 2 late", "SEVERE order 3 failed"), rows());
        } finally {
            log.setLevel(null);
        }
    }

    @Test
    public void aSearchKeepsTheLatestMatchingRecords() {
        LogRecordsImpl vo = am.getLogRecords1();
        ViewCriteria vc = vo.createViewCriteria();
        ViewCriteriaRow vcr = vc.createViewCriteriaRow();
        vcr.setAttribute("MessageType", "INFO");
        vc.add(vcr);
        // These criteria keep INFO rows only; the result holds "order 1 placed" under limit 2. Had
        // the limit cut first, the latest two would be WARNING and SEVERE, and filtering them
        // would leave nothing.
        vo.applyViewCriteria(vc);
        am.initDiagnosticsDashboardFlow("app.orders", null, 0L, 2);
        assertEquals(Arrays.asList("INFO order 1 placed"), rows());
    }

    @Test
    public void eachQueryNumbersItsRecordsFromOne() {
        am.initDiagnosticsDashboardFlow("app.orders", null, 0L, 10);
        assertEquals(3, rows().size());
        // The second query starts after T0; its first row is numbered 1 again even though the
        // first query returned three rows.
        am.initDiagnosticsDashboardFlow("app.orders", null, T0 + 1, 10);
        assertEquals(Arrays.asList("WARNING order 2 late", "SEVERE order 3 failed"), rows());
        assertEquals(1, am.getLogRecords1().first().getAttribute("SequenceNumber"));
    }

    @Test
    public void theLogMustBeFoundThroughTheConfiguration() throws Exception {
        // A handler under another name: the lookup is by the name odl-handler, so it is not found.
        writeConfig("<log_handler name='console-handler'/>");
        expectFailure("Log handler odl-handler not found");
        // The right handler name, but without a path property.
        writeConfig("<log_handler name='odl-handler'><property name='level' value='INFO'/></log_handler>");
        expectFailure("Path property 'path' not found");
        // With no logging.xml at all, the error message names the missing file.
        new File(tmp.getRoot(), "logging.xml").delete();
        expectFailure("logging.xml");
    }

    /**
     * Runs the flow and requires a JboException whose message contains the text; an exception of
     * any other type is not caught and fails the test.
     */
    private void expectFailure(String text) {
        try {
            am.initDiagnosticsDashboardFlow("app.orders", null, 0L, 10);
            fail("expected: " + text);
        } catch (JboException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(text));
        }
    }
}
