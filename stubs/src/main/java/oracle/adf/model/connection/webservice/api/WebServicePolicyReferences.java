// Stand-in for the host's WebServicePolicyReferences: the port extension listing the policies attached to a port.
package oracle.adf.model.connection.webservice.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class WebServicePolicyReferences {
    public static final String EXTENSION_TYPE = WebServicePolicyReferences.class.getName();

    private final Set<PolicyReference> references = new LinkedHashSet<PolicyReference>();

    public Set<PolicyReference> getPolicyReferences() {
        return references;
    }
}
