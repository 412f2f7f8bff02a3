// Stand-in for the host's MetadataNotFoundException: no document at the requested path.
package oracle.mds.core;

import oracle.mds.exception.MDSException;

public class MetadataNotFoundException extends MDSException {
    public MetadataNotFoundException(String message) {
        super(message);
    }
}
