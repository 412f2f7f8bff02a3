// Stand-in for the host's NoObjException: a named object instance was not found.
package oracle.jbo;

public class NoObjException extends JboException {
    private static final long serialVersionUID = 1L;

    public NoObjException(int typ, String name) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_OBJ_NOT_FOUND, new Object[] {Integer.valueOf(typ), name});
    }
}
