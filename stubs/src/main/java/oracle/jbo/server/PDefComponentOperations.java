// Stand-in for the host's PDefComponentOperations: personalized script operations of a component (or the
// global ones), added and removed by id and kept by the definition manager.
package oracle.jbo.server;

import oracle.jbo.mom.PersDefBase;

public class PDefComponentOperations extends PersDefBase {
    private final OperationDefinitionsImpl mScriptOps = new OperationDefinitionsImpl(this);
    private final OperationDefinitionsImpl mScriptRowOps = new OperationDefinitionsImpl(this);
    private String mFullName;
    private String mOwnerName;
    private boolean mGlobal;
    private boolean mResolved;

    public PDefComponentOperations() {
    }

    /** The holder of that full name, or null. */
    public static PDefComponentOperations findDefObject(String fullName) {
        Object def = MetaObjectManager.getSingleton().lookupAnyDefObject(fullName);
        return def instanceof PDefComponentOperations ? (PDefComponentOperations)def : null;
    }

    @Override
    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
        if (fullName != null) {
            setName(fullName.substring(fullName.lastIndexOf('.') + 1));
        }
    }

    public void setOwnerName(String ownerName) {
        mOwnerName = ownerName;
    }

    public void setGlobal(boolean global) {
        mGlobal = global;
    }

    boolean isGlobal() {
        return mGlobal;
    }

    public OperationDefinitionsImpl getScriptOps() {
        return mScriptOps;
    }

    public OperationDefinitionsImpl getScriptRowOps() {
        return mScriptRowOps;
    }

    /** Adds (or replaces) an object-level script operation. */
    public void addScriptOp(OperationDefinitionImpl op) {
        checkEditable();
        mScriptOps.addOperation(op);
    }

    public void removeScriptOp(String id) {
        checkEditable();
        mScriptOps.removeOperation(id);
    }

    /** Applies these operations to the given component operations. */
    public void personalize(ComponentOperations cops) {
        cops.getScriptOps().personalizeOperations(mScriptOps);
        cops.getScriptRowOps().personalizeOperations(mScriptRowOps);
    }

    public void resolveDefObject() {
        mResolved = true;
        mScriptOps.resolveDefObject();
        mScriptRowOps.resolveDefObject();
    }

    public boolean isObjectResolved() {
        return mResolved;
    }

    /** Writing keeps the current contents; there is no separate document model. */
    public void writeXMLContents() {
    }

    /** Saving registers the holder with the definition manager under its full name. */
    public void saveXMLContents() {
        MetaObjectManager.getSingleton().registerDefinition(this);
    }

    @Override
    public boolean removeAndDelete() {
        return MetaObjectManager.getSingleton().removeDefinition(this);
    }
}
