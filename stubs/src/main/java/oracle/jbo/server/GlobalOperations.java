// Stand-in for the host's GlobalOperations: the global script functions, gathered from the global operation
// holders the definition manager keeps.
package oracle.jbo.server;

public class GlobalOperations {
    private GlobalOperations() {
    }

    public static GlobalOperations loadGlobalOperations() {
        return new GlobalOperations();
    }

    /** All global operations: those of the global holders, then the personalized global ones. */
    public OperationDefinitionsImpl getAllOperations() {
        OperationDefinitionsImpl all = new OperationDefinitionsImpl((oracle.jbo.common.NamedObjectImpl)null);
        for (Object def : MetaObjectManager.getSingleton().getAllDefinitions()) {
            if (def instanceof ComponentOperations && ((ComponentOperations)def).isGlobal()) {
                all.addOperations(((ComponentOperations)def).getScriptOps());
            }
        }
        for (Object def : MetaObjectManager.getSingleton().getAllDefinitions()) {
            if (def instanceof PDefComponentOperations && ((PDefComponentOperations)def).isGlobal()) {
                all.addOperations(((PDefComponentOperations)def).getScriptOps());
            }
        }
        return all;
    }

    /** The operations of the personalized global holder of that name (null when there is none). */
    public OperationDefinitionsImpl getMutableOperations(String name, boolean forEdit) {
        PDefComponentOperations pcops = PDefComponentOperations.findDefObject(name);
        if (pcops == null) {
            return null;
        }
        if (forEdit) {
            pcops.setEditable(true);
        }
        return pcops.getScriptOps();
    }
}
