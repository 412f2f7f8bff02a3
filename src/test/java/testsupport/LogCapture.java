package testsupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.rules.ExternalResource;

/**
 * Keeps what a logger publishes (its own and its children's records) while a test runs: a rule,
 * or a class rule when listeners of the test class read it too.
 */
public final class LogCapture extends ExternalResource {
    /** The records published so far. */
    public final List<LogRecord> records = Collections.synchronizedList(new ArrayList<LogRecord>());
    private final Logger logger;
    private final Handler handler = new Handler() {
        public void publish(LogRecord r) { records.add(r); }
        public void flush() { }
        public void close() { }
    };

    public LogCapture(String loggerName) {
        logger = Logger.getLogger(loggerName);
    }

    @Override
    protected void before() {
        logger.addHandler(handler);
    }

    @Override
    protected void after() {
        logger.removeHandler(handler);
    }

    /** The messages of the records published so far. */
    public List<String> messages() {
        List<String> ret = new ArrayList<String>();
        synchronized (records) {
            for (LogRecord r : records) {
                ret.add(r.getMessage());
            }
        }
        return ret;
    }
}
