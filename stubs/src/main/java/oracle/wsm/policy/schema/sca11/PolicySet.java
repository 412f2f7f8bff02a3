// Stand-in for the host's PolicySet: a list of policy references (and other policy items).
package oracle.wsm.policy.schema.sca11;

import java.util.ArrayList;
import java.util.List;

public class PolicySet {
    private final List<Object> items = new ArrayList<Object>();

    public PolicySet() {
    }

    public PolicySet(PolicySet other) {
        items.addAll(other.items);
    }

    public List<Object> getPolicySetReferenceOrIntentMapOrPolicyReference() {
        return items;
    }

    @Override
    public String toString() {
        return "PolicySet" + items;
    }
}
