// Stand-in for the host's ConcurrentMOChangeException: a flushed document was changed in the store
// by someone else after this session read it.
package oracle.mds.core;

import oracle.mds.exception.MDSException;

public class ConcurrentMOChangeException extends MDSException {
    public ConcurrentMOChangeException(String message) {
        super(message);
    }
}
