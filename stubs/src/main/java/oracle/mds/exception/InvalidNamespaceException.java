// Stand-in for the host's InvalidNamespaceException: a namespace path that is not absolute.
package oracle.mds.exception;

public class InvalidNamespaceException extends MDSException {
    public InvalidNamespaceException(String message) {
        super(message);
    }
}
