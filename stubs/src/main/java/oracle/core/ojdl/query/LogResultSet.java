// Stand-in for the host's LogResultSet: a cursor over the messages a log query found.
package oracle.core.ojdl.query;

import java.util.List;

import oracle.core.ojdl.LogMessage;
import oracle.core.ojdl.reader.LogRecord;

public class LogResultSet {
    private final LogRepositoryQuery query;
    private List<LogMessage> messages;
    private int position = -1;

    LogResultSet(LogRepositoryQuery query, List<LogMessage> messages) {
        this.query = query;
        this.messages = messages;
    }

    public LogRepositoryQuery getLogRepositoryQuery() {
        return query;
    }

    private void checkOpen() throws LogQueryException {
        if (messages == null) {
            throw new LogQueryException("Result set closed");
        }
    }

    /** Moves to the next message; false when there is none. */
    public boolean next() throws LogQueryException {
        checkOpen();
        if (position + 1 >= messages.size()) {
            position = messages.size();
            return false;
        }
        position++;
        return true;
    }

    /** Whether the cursor is on the last message (or there is none); true once closed. */
    public boolean isLast() throws LogQueryException {
        if (messages == null) {
            return true;
        }
        return messages.isEmpty() || position >= messages.size() - 1;
    }

    public LogRecord getLogRecord() throws LogQueryException {
        checkOpen();
        if (position < 0 || position >= messages.size()) {
            return null;
        }
        return new LogRecord(messages.get(position));
    }

    public void close() {
        messages = null;
    }
}
