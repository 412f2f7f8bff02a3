// Stand-in for the host's NotCondition: the condition does not hold.
package oracle.core.ojdl.query;

import oracle.core.ojdl.LogMessage;

public class NotCondition extends Condition {
    private final Condition condition;

    public NotCondition(Condition condition) {
        this.condition = condition;
    }

    boolean matches(LogMessage m) {
        return !condition.matches(m);
    }
}
