// Stand-in for the host's InvalidDefNameException: a definition name is not a valid name.
package oracle.jbo;

public class InvalidDefNameException extends JboException {
    private static final long serialVersionUID = 1L;

    public InvalidDefNameException(int typ, String name) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_INVALID_DEF_NAME, new Object[] {Integer.valueOf(typ), name});
    }
}
