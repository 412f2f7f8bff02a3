// Stand-in for the host's MDSException: the checked failure of a metadata store operation.
package oracle.mds.exception;

public class MDSException extends Exception {
    public MDSException(String message) {
        super(message);
    }

    public MDSException(String message, Throwable cause) {
        super(message, cause);
    }
}
