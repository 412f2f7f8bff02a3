package oracle.adf.businesseditor.alloc.model.views;

/**
 * Capacity-aware extensible-table view. It changes only the default ordering for custom object
 * table selection.
 */
public class CapacityAwareExtensibleTableViewImpl extends ExtensibleTableViewImpl {

    /**
     * This is the default constructor (do not remove).
     */
    public CapacityAwareExtensibleTableViewImpl() {
    }

    /**
     * Orders the entries by last allocation (nulls first), then randomly.
     */
    @Override
    public void setDefaultOrderForCustomObjectTableSelection() {
        // Tables never allocated come first, then the oldest allocation. A random value breaks
        // ties, so equal candidates are not always picked in the same order.
        setOrderByClause("LAST_ALLOCATION NULLS FIRST,DBMS_RANDOM.RANDOM");
    }
}
