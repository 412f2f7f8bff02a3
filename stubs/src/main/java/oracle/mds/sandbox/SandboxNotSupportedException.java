// Stand-in for the host's SandboxNotSupportedException: the metadata store cannot hold sandboxes.
package oracle.mds.sandbox;

import oracle.mds.exception.MDSException;

public class SandboxNotSupportedException extends MDSException {
    public SandboxNotSupportedException(String message) {
        super(message);
    }
}
