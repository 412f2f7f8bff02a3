// Stand-in for the host's SandboxChangeListener: told when a sandbox of the metadata store changes.
package oracle.mds.notifications.sandbox;

import oracle.mds.core.MDSInstance;

public interface SandboxChangeListener {
    void sandboxChanged(SandboxChangeEvent event, MDSInstance instance);
}
