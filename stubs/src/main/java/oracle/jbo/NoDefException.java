// Stand-in for the host's NoDefException: a named definition was not found.
package oracle.jbo;

public class NoDefException extends JboException {
    private static final long serialVersionUID = 1L;

    public NoDefException(int typ, String name, String ownerName) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_DEF_NOT_FOUND, new Object[] {Integer.valueOf(typ), name, ownerName});
    }

    public NoDefException(int typ, String name) {
        this(typ, name, null);
    }
}
