// Stand-in for the host's TimestampCondition: the message's (originating or normalized) time lies in
// [from, to] (milliseconds).
package oracle.core.ojdl.query;

import oracle.core.ojdl.LogMessage;

public class TimestampCondition extends Condition {
    private final long from;
    private final long to;
    private final boolean normalized;

    public TimestampCondition(long from, long to, boolean normalized) {
        this.from = from;
        this.to = to;
        this.normalized = normalized;
    }

    boolean matches(LogMessage m) {
        long t = normalized ? m.getNormalizedTimestamp() : m.getTimestamp();
        return t >= from && t <= to;
    }
}
