// Stand-in for the host's SandboxHelper: sandbox access for a metadata store, and the sandbox usage of
// a version context.
package oracle.mds.sandbox;

import oracle.mds.core.MDSInstance;
import oracle.mds.versioning.VersionContext;

public class SandboxHelper {
    private final MDSInstance instance;

    private SandboxHelper(MDSInstance instance) {
        this.instance = instance;
    }

    public static SandboxHelper get(MDSInstance instance) {
        return new SandboxHelper(instance);
    }

    /** The sandbox usage of the context, or null when it works outside any sandbox. */
    public static SandboxUsage getSandboxUsage(VersionContext context) {
        return context == null ? null : context.getSandboxUsage();
    }
}
