// Stand-in for the host's RowReadXMLException: a row could not be read from its XML form.
package oracle.jbo;

public class RowReadXMLException extends JboException {
    private static final long serialVersionUID = 1L;

    public RowReadXMLException(String message, Throwable cause) {
        super(message);
        addToExceptions(cause);
    }
}
