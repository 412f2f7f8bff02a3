// Stand-in for the host's LogRecord (log reader): one record read from a log file.
package oracle.core.ojdl.reader;

import oracle.core.ojdl.LogMessage;

public class LogRecord {
    private final LogMessage message;

    public LogRecord(LogMessage message) {
        this.message = message;
    }

    public LogMessage toLogMessage() {
        return message;
    }
}
