// Stand-in for the host's SandboxChangeEvent: what happened to which sandbox.
package oracle.mds.notifications.sandbox;

public class SandboxChangeEvent {
    /** The kinds of sandbox change. */
    public enum ChangeType {
        SANDBOX_CREATED,
        SANDBOX_DESTROYED,
        SANDBOX_APPLIED_DESTROYED,
        SANDBOX_FINALIZED_DESTROYED
    }

    private final ChangeType changeType;
    private final String sandboxName;

    public SandboxChangeEvent(ChangeType changeType, String sandboxName) {
        this.changeType = changeType;
        this.sandboxName = sandboxName;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public String getSandboxName() {
        return sandboxName;
    }
}
