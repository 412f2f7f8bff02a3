// Stand-in for the host's InvalidOperException: an operation that is not allowed here.
package oracle.jbo;

public class InvalidOperException extends JboException {
    private static final long serialVersionUID = 1L;

    public InvalidOperException(Class resBundleClass, String errorCode, Object[] params) {
        super(resBundleClass, errorCode, params);
    }
}
