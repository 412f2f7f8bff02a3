// Stand-in for the host's ProgrammaticEntityImpl: an entity whose data lives in a provider the project's code
// writes to; posting calls postDataProvider (and applies the values it returns), commit and rollback call the
// provider hooks.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProgrammaticEntityImpl extends EntityImpl {
    /** The moment of the commit the provider is told about. */
    public enum CommitActionType {
        COMMIT
    }

    public ProgrammaticEntityImpl() {
    }

    /** Writes the change to the provider; returns values (by attribute name) the provider set, or null. */
    protected HashMap<String, Object> postDataProvider(int operationType, ArrayList retAttrNames) {
        return null;
    }

    protected void lockDataProvider(boolean lock) {
    }

    public void rollbackDataProvider() {
    }

    public void commitDataProvider(CommitActionType commitActionType) {
    }

    @Override
    public void lock() {
        lockDataProvider(true);
    }

    @Override
    protected void doDML(int operation, TransactionEvent e) {
        ArrayList<String> names = new ArrayList<String>();
        for (String n : getAttributeNames()) {
            names.add(n);
        }
        HashMap<String, Object> ret = postDataProvider(operation, names);
        if (ret != null) {
            for (Map.Entry<String, Object> en : ret.entrySet()) {
                int i = getAttributeIndexOf(en.getKey());
                if (i >= 0) {
                    storeFetched(i, en.getValue());
                }
            }
        }
    }
}
