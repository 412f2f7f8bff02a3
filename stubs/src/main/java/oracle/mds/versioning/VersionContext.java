// Stand-in for the host's VersionContext: which version of the metadata a session sees: its label
// usages and, when working in a sandbox, the sandbox usage.
package oracle.mds.versioning;

import java.util.Collections;
import java.util.List;

import oracle.mds.sandbox.SandboxUsage;

public class VersionContext {
    private final List<String> labelUsages;
    private final SandboxUsage sandboxUsage;

    public VersionContext(List<String> labelUsages, SandboxUsage sandboxUsage) {
        this.labelUsages = labelUsages == null ? Collections.<String>emptyList() : labelUsages;
        this.sandboxUsage = sandboxUsage;
    }

    public List<String> getLabelUsages() {
        return labelUsages;
    }

    /** The sandbox the context works in, or null. */
    public SandboxUsage getSandboxUsage() {
        return sandboxUsage;
    }
}
