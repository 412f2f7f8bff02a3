// Stand-in for the host's Condition (log query): a test on a log message.
package oracle.core.ojdl.query;

import oracle.core.ojdl.LogMessage;

public abstract class Condition {
    Condition() {
    }

    abstract boolean matches(LogMessage message);
}
