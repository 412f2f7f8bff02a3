// Stand-in for the host's OperationDefinitionsImpl: the script operations of one definition, by id, with the
// definition that owns them as parent.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.common.NamedObjectImpl;

public class OperationDefinitionsImpl extends NamedObjectImpl {
    private final Map<String, OperationDefinitionImpl> mOps = new LinkedHashMap<String, OperationDefinitionImpl>();

    OperationDefinitionsImpl(NamedObjectImpl parent) {
        super(parent == null ? null : parent.getName(), parent);
    }

    /** A copy holding copies of the other's operations (same parent). */
    public OperationDefinitionsImpl(OperationDefinitionsImpl other) {
        super(other.getName(), other.getParent());
        for (OperationDefinitionImpl op : other.mOps.values()) {
            mOps.put(op.getName(), op.copy());
        }
    }

    /** The operations by id, in the order they were added. */
    public Map<String, OperationDefinitionImpl> getOperations() {
        return mOps;
    }

    /** The operations sorted by method name, then id. */
    public List<OperationDefinitionImpl> getSortedOperations() {
        List<OperationDefinitionImpl> list = new ArrayList<OperationDefinitionImpl>(mOps.values());
        Collections.sort(list, new Comparator<OperationDefinitionImpl>() {
            public int compare(OperationDefinitionImpl a, OperationDefinitionImpl b) {
                int c = String.valueOf(a.getMethodName()).compareTo(String.valueOf(b.getMethodName()));
                return c != 0 ? c : a.getName().compareTo(b.getName());
            }
        });
        return list;
    }

    public void addOperation(OperationDefinitionImpl op) {
        Object parent = getParent();
        if (parent instanceof MetaObject) {
            op.setOwnerName(((MetaObject)parent).getFullName());
        }
        mOps.put(op.getName(), op);
    }

    public OperationDefinitionImpl removeOperation(String id) {
        return mOps.remove(id);
    }

    /** Adds the other's operations; an operation with the same id replaces this one's. */
    public void addOperations(OperationDefinitionsImpl other) {
        if (other != null) {
            for (OperationDefinitionImpl op : other.mOps.values()) {
                mOps.put(op.getName(), op);
            }
        }
    }

    /** Adds the other's operations that this one does not have yet. */
    public void loadOperations(OperationDefinitionsImpl other) {
        if (other != null) {
            for (OperationDefinitionImpl op : other.mOps.values()) {
                if (!mOps.containsKey(op.getName())) {
                    mOps.put(op.getName(), op);
                }
            }
        }
    }

    /** Applies a personalization: its operations are added, replacing those with the same id. */
    public void personalizeOperations(OperationDefinitionsImpl pers) {
        addOperations(pers);
    }

    /** Readies the operations for use: in memory nothing is pending, so there is nothing to do. */
    public void resolveDefObject() {
    }

    /** The operation with that method name, return type and parameter classes, or null. */
    OperationDefinitionImpl lookup(String methodName, String returnType, Class[] paramTypes) {
        String[] names = null;
        if (paramTypes != null) {
            names = new String[paramTypes.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = paramTypes[i].getName();
            }
        }
        return mOps.get(OperationDefinitionImpl.generateCanonicalName(methodName, returnType, names));
    }
}
