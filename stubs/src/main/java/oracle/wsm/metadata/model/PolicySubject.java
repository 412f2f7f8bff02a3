// Stand-in for the host's PolicySubject: a resource with its local policy set. The set handed out is a
// copy; changes count once it is set back.
package oracle.wsm.metadata.model;

import oracle.wsm.policy.schema.sca11.PolicySet;
import oracle.wsm.policy.util.ResourcePattern;

public class PolicySubject {
    private final ResourcePattern pattern;
    private PolicySet localPolicySet = new PolicySet();

    public PolicySubject(ResourcePattern pattern) {
        this.pattern = pattern;
    }

    public synchronized PolicySet getLocalPolicySet() {
        return new PolicySet(localPolicySet);
    }

    public synchronized void setLocalPolicySet(PolicySet set) {
        this.localPolicySet = new PolicySet(set);
    }

    @Override
    public String toString() {
        return pattern + " " + localPolicySet;
    }
}
