// Stand-in for the host's PersInconsistentException: stored definitions changed underneath this session.
package oracle.jbo;

public class PersInconsistentException extends PersistenceException {
    private static final long serialVersionUID = 1L;

    public PersInconsistentException(Class resBundleClass, String errorCode, Object[] params) {
        super(resBundleClass, errorCode, params);
    }

    public PersInconsistentException(Class resBundleClass, String errorCode, Object[] params, Throwable cause) {
        super(resBundleClass, errorCode, params);
        addToExceptions(cause);
    }
}
