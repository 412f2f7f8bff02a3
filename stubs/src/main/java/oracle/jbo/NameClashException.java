// Stand-in for the host's NameClashException: an object of that name already exists.
package oracle.jbo;

public class NameClashException extends JboException {
    private static final long serialVersionUID = 1L;

    public NameClashException(int typ, String name) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_NAME_CLASH, new Object[] {Integer.valueOf(typ), name});
    }
}
