// Stand-in for the host's ReferenceException: a document path that is not a valid absolute name.
package oracle.mds.naming;

import oracle.mds.exception.MDSException;

public class ReferenceException extends MDSException {
    public ReferenceException(String message) {
        super(message);
    }
}
