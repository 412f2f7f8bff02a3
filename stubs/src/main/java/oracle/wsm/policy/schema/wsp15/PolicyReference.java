// Stand-in for the host's PolicyReference (policy schema): a policy URI with its override properties.
package oracle.wsm.policy.schema.wsp15;

import java.util.ArrayList;
import java.util.List;

import oracle.wsm.policy.schema.orawsp.OverridePropertyType;

public class PolicyReference {
    private String uri;
    private final List<OverridePropertyType> overrides = new ArrayList<OverridePropertyType>();

    public PolicyReference() {
    }

    public String getURI() {
        return uri;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }

    public List<OverridePropertyType> getOverrideProperty() {
        return overrides;
    }

    @Override
    public String toString() {
        return uri + overrides;
    }
}
