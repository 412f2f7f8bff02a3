// Stand-in for the host's SandboxNotFoundException: no sandbox of that name in the metadata store.
package oracle.mds.sandbox;

import oracle.mds.exception.MDSException;

public class SandboxNotFoundException extends MDSException {
    public SandboxNotFoundException(String message) {
        super(message);
    }
}
