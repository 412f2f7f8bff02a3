// Stand-in for the host's RowAlreadyDeletedException: the row was removed before this access.
package oracle.jbo;

public class RowAlreadyDeletedException extends JboException {
    private static final long serialVersionUID = 1L;

    public RowAlreadyDeletedException(String defName, Key key) {
        super(CSMessageBundle.class, CSMessageBundle.EXC_ROW_DELETED, new Object[] {defName, key});
    }
}
