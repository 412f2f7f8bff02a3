// Stand-in for the host's AndCondition: both conditions hold.
package oracle.core.ojdl.query;

import oracle.core.ojdl.LogMessage;

public class AndCondition extends Condition {
    private final Condition left;
    private final Condition right;

    public AndCondition(Condition left, Condition right) {
        this.left = left;
        this.right = right;
    }

    boolean matches(LogMessage m) {
        return left.matches(m) && right.matches(m);
    }
}
