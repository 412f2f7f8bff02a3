// Stand-in for the host's PDefComponentOperations: personalized script operations of a component (or the
// global ones), added and removed by id and kept by the definition manager. The bodies saved are compiled (to
// their syntax trees) when the transaction that saved them commits; when one does not compile the save is
// withdrawn (the operations as resolved or last compiled come back).
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.JboException;
import oracle.jbo.mom.PersDefBase;

public class PDefComponentOperations extends PersDefBase {
    private final OperationDefinitionsImpl mScriptOps = new OperationDefinitionsImpl(this);
    private final OperationDefinitionsImpl mScriptRowOps = new OperationDefinitionsImpl(this);
    private String mFullName;
    private String mOwnerName;
    private boolean mGlobal;
    private boolean mResolved;
    private boolean mSaved;
    private Map<String, OperationDefinitionImpl> mCompiledOps;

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
        mCompiledOps = new LinkedHashMap<String, OperationDefinitionImpl>(mScriptOps.getOperations());
    }

    public boolean isObjectResolved() {
        return mResolved;
    }

    /** Writing keeps the current contents; there is no separate document model. */
    public void writeXMLContents() {
    }

    /** Saving registers the holder with the definition manager under its full name. */
    public void saveXMLContents() {
        mSaved = true;
        MetaObjectManager.getSingleton().registerDefinition(this);
    }

    /** Compiles the operation bodies saved since the last commit; a compile error withdraws the save and is raised. */
    void compileSaved() {
        if (!mSaved) {
            return;
        }
        mSaved = false;
        Map<String, OperationDefinitionImpl> ops = mScriptOps.getOperations();
        for (OperationDefinitionImpl op : new ArrayList<OperationDefinitionImpl>(ops.values())) {
            try {
                CodeSourceImpl.checkSyntax(op.getMethodBody(), op.getName());
            } catch (JboException e) {
                if (mCompiledOps == null) {
                    ops.remove(op.getName());
                } else {
                    ops.clear();
                    ops.putAll(mCompiledOps);
                }
                throw e;
            }
        }
        mCompiledOps = new LinkedHashMap<String, OperationDefinitionImpl>(ops);
    }

    @Override
    public boolean removeAndDelete() {
        return MetaObjectManager.getSingleton().removeDefinition(this);
    }
}
