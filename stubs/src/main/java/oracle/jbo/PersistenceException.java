// Stand-in for the host's PersistenceException: saving or loading definitions failed.
package oracle.jbo;

public class PersistenceException extends JboException {
    private static final long serialVersionUID = 1L;

    public PersistenceException(String errorCode, Object[] params) {
        super(CSMessageBundle.class, errorCode, params);
    }

    public PersistenceException(Class resBundleClass, String errorCode, Object[] params) {
        super(resBundleClass, errorCode, params);
    }
}
