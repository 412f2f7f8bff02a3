// Stand-in for the host's UnsupportedUpdateException: an update the metadata store cannot make.
package oracle.mds.exception;

public class UnsupportedUpdateException extends MDSException {
    public UnsupportedUpdateException(String message) {
        super(message);
    }
}
