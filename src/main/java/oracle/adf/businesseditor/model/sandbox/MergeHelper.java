package oracle.adf.businesseditor.model.sandbox;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnDeallocationFailedException;
import oracle.adf.businesseditor.alloc.ColumnNotAllocatedException;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * A simple helper class to perform the deallocate action in a merge for a
 * column in a business object. A direct callout to the Allocation Manager.
 */
public class MergeHelper
{
    /**
     * Explicitly deallocate a column through the Allocation Manager.
     * @param attr The attribute related to this column.
     * @param alias The column alias to deallocate.
     */
    public static void deallocateColumn(AttributeDefImpl attr,
                                        String alias)
    {
        // A null alias means there is nothing to deallocate, and the allocation manager is never
        // called.
        if (alias != null)
        {
            AllocationManager allocMgr =
            AllocationManager.getInstance();
            String applicationId       =
            Helper.getExtensibleTableManagerApplicationId();
            // Assumes the attribute belongs to an entity definition. Any other owner throws
            // ClassCastException.
            EntityDefImpl entDef       = (EntityDefImpl)attr.getDef();
            try
            {
                allocMgr.deallocateColumn(applicationId,
                                          entDef.getFullName(), alias);
            }
            catch (ColumnNotAllocatedException cnae)
            {
                // Checked allocation exceptions become unchecked, carrying the original class name
                // and message. The original exception is not attached as the cause.
                throw new RuntimeException(cnae.getClass().getName() + ": " +
                                           cnae.getMessage());
            }
            catch (ColumnDeallocationFailedException cdfe)
            {
                throw new RuntimeException(cdfe.getClass().getName() + ": " +
                                           cdfe.getMessage());
            }
        }
    }
}
