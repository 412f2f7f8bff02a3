// Stand-in for the host's SandboxNamespaceConfig: the namespaces sandboxes cover; here a sandbox
// covers the whole metadata store, i.e. the root namespace.
package oracle.adf.share.mds;

import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.naming.Namespace;

public class SandboxNamespaceConfig {
    private SandboxNamespaceConfig() {
    }

    public static Namespace[] getNameSpaces() {
        try {
            return new Namespace[] { Namespace.create("/") };
        } catch (InvalidNamespaceException e) {
            throw new IllegalStateException(e);
        }
    }
}
