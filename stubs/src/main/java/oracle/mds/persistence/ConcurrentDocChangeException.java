// Stand-in for the host's ConcurrentDocChangeException: a document created or deleted in a session
// was created, changed or deleted in the store by someone else in the meantime.
package oracle.mds.persistence;

import oracle.mds.exception.MDSException;

public class ConcurrentDocChangeException extends MDSException {
    public ConcurrentDocChangeException(String message) {
        super(message);
    }
}
