// Stand-in for the host's AlreadyLockedException: the row is locked by another transaction.
package oracle.jbo;

public class AlreadyLockedException extends JboException {
    private static final long serialVersionUID = 1L;

    public AlreadyLockedException(Throwable cause) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_ALREADY_LOCKED, null);
        addToExceptions(cause);
    }
}
