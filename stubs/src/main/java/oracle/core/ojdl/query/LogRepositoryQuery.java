// Stand-in for the host's LogRepositoryQuery: selects the messages of a log repository that meet a
// condition, in time order, optionally limited to the first or latest N.
package oracle.core.ojdl.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.core.ojdl.LogMessage;

public class LogRepositoryQuery {
    private final LogRepository repository;
    private Condition condition;
    private int maxRecords = -1;
    private boolean latest;

    LogRepositoryQuery(LogRepository repository) {
        this.repository = repository;
    }

    public LogRepository getLogRepository() {
        return repository;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    /** At most max messages; the latest ones when latest is set, else the first ones. */
    public void setMaxRecords(int max, boolean latest) {
        this.maxRecords = max;
        this.latest = latest;
    }

    public LogResultSet executeQuery() throws LogQueryException {
        List<LogMessage> found = new ArrayList<LogMessage>();
        for (LogMessage m : repository.readAll()) {
            if (condition == null || condition.matches(m)) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<LogMessage>() {
            public int compare(LogMessage a, LogMessage b) {
                return Long.compare(a.getTimestamp(), b.getTimestamp());
            }
        });
        if (maxRecords >= 0 && found.size() > maxRecords) {
            found = latest ? new ArrayList<LogMessage>(found.subList(found.size() - maxRecords, found.size()))
                : new ArrayList<LogMessage>(found.subList(0, maxRecords));
        }
        return new LogResultSet(this, found);
    }

    public void close() {
    }
}
