// Stand-in for the host's TooManyObjectsException: a second object with the same key.
package oracle.jbo;

public class TooManyObjectsException extends JboException {
    private static final long serialVersionUID = 1L;

    public TooManyObjectsException(String defName, Key key) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_TOO_MANY_OBJECTS, new Object[] {defName, key});
    }
}
