// Stand-in for the host's ComponentOperations: the script operations (object-level and row-level) of a
// component, held as a definition by full name.
package oracle.jbo.server;


public class ComponentOperations extends MetaObject {
    static final int COMPONENT_OPS_TYPE = 290;

    private OperationDefinitionsImpl mScriptOps;
    private OperationDefinitionsImpl mScriptRowOps;
    private boolean mGlobal;

    ComponentOperations(String fullName) {
        super(fullName, "ComponentOperations");
        mScriptOps = new OperationDefinitionsImpl(this);
        mScriptRowOps = new OperationDefinitionsImpl(this);
    }

    /** A copy of another holder, with copies of its operations. */
    public ComponentOperations(ComponentOperations other) {
        super(other.getFullName(), "ComponentOperations");
        mScriptOps = copyOps(other.mScriptOps);
        mScriptRowOps = copyOps(other.mScriptRowOps);
        mGlobal = other.mGlobal;
    }

    private OperationDefinitionsImpl copyOps(OperationDefinitionsImpl from) {
        OperationDefinitionsImpl to = new OperationDefinitionsImpl(this);
        to.addOperations(new OperationDefinitionsImpl(from));
        return to;
    }

    /** The holder of that full name, or null when there is none. */
    public static ComponentOperations findDefObject(String fullName) {
        Object def = MetaObjectManager.getSingleton().lookupAnyDefObject(fullName);
        return def instanceof ComponentOperations ? (ComponentOperations)def : null;
    }

    public OperationDefinitionsImpl getScriptOps() {
        return mScriptOps;
    }

    public OperationDefinitionsImpl getScriptRowOps() {
        return mScriptRowOps;
    }

    boolean isGlobal() {
        return mGlobal;
    }

    void setGlobal(boolean global) {
        mGlobal = global;
    }
}
