// Stand-in for the host's DifferChildren: the inserted, removed and changed children of one child list,
// keyed by child id.
package oracle.jbo.mom;

import java.util.LinkedHashMap;
import java.util.Map;

public class DifferChildren {

    private final Map<Object, Object> mInserted = new LinkedHashMap<Object, Object>();
    private final Map<Object, Object> mRemoved = new LinkedHashMap<Object, Object>();
    private final Map<Object, DifferDetails> mChanged = new LinkedHashMap<Object, DifferDetails>();

    /**
     * Compares the edited children with the original ones. Changed children are diffed through their own
     * diffContents/diffChildren, against details that apply to the original child. The result is stored under listName in the owner's details (created if needed).
     */
    public static DifferDetails diffChildrenMap(DiffMergeable docDef, Object owner, String listName,
                                                Map editChildren, Map origChildren, DifferDetails details) {
        DifferChildren dif = new DifferChildren();
        if (editChildren != null) {
            for (Object o : editChildren.entrySet()) {
                Map.Entry e = (Map.Entry)o;
                Object orig = origChildren == null ? null : origChildren.get(e.getKey());
                if (orig == null && (origChildren == null || !origChildren.containsKey(e.getKey()))) {
                    dif.mInserted.put(e.getKey(), e.getValue());
                } else if (e.getValue() instanceof PersistableDefObject && orig instanceof DiffMergeable) {
                    PersistableDefObject child = (PersistableDefObject)e.getValue();
                    // the child's changes are recorded against the original child, which they are applied to
                    DifferDetails childDetails = child.diffContents(docDef, (DiffMergeable)orig, new DifferDetails(orig));
                    childDetails = child.diffChildren(docDef, (DiffMergeable)orig, childDetails);
                    if (childDetails != null && !childDetails.getDetailMap().isEmpty()) {
                        dif.mChanged.put(e.getKey(), childDetails);
                    }
                }
            }
        }
        if (origChildren != null) {
            for (Object o : origChildren.entrySet()) {
                Map.Entry e = (Map.Entry)o;
                if (editChildren == null || !editChildren.containsKey(e.getKey())) {
                    dif.mRemoved.put(e.getKey(), e.getValue());
                }
            }
        }
        if (dif.isEmpty()) {
            return details;
        }
        if (details == null) {
            details = new DifferDetails(owner);
        }
        details.getDetailMap().put(listName, dif);
        return details;
    }

    private boolean isEmpty() {
        return mInserted.isEmpty() && mRemoved.isEmpty() && mChanged.isEmpty();
    }

    /**
     * Hands each recorded change to the merge callbacks: removals, insertions, then changed children.
     */
    public void applyDiffChanges(DiffChildrenMerge merge, DiffResolver resolver) {
        for (Object id : mRemoved.keySet()) {
            merge.removeChild(id);
        }
        for (Map.Entry<Object, Object> e : mInserted.entrySet()) {
            merge.insertChild(e.getKey(), e.getValue());
        }
        for (Map.Entry<Object, DifferDetails> e : mChanged.entrySet()) {
            merge.applyDiffChanges(e.getKey(), e.getValue(), resolver);
        }
    }
}
