// Stand-in for the host's DiffChildrenMerge: callbacks through which a child diff is applied to its owner.
package oracle.jbo.mom;

public interface DiffChildrenMerge {

    void insertChild(Object id, Object value);

    void updateChild(Object id, Object value, Object oldValue);

    void removeChild(Object id);

    void applyDiffChanges(Object id, DifferDetails difDetails, DiffResolver resolver);
}
