/*
 * Records what is needed to reverse the creation of a new attribute: the attribute's API name and
 * the columns allocated for it. Undo first runs the base class's undo. It then releases each
 * allocated column of the primary entity definition through the allocation manager singleton,
 * using the extensible table manager's application id.
 */
package oracle.adf.businesseditor.model;

import java.util.List;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnDeallocationFailedException;
import oracle.adf.businesseditor.alloc.ColumnNotAllocatedException;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;

final class NewAttributeUndoInfo extends UndoInfo {

    private final String         attributeName;
    private final List<String> columnsAllocated;
    private final static ADFLogger _logger         = ADFLogger.createADFLogger(NewAttributeUndoInfo.class);

    NewAttributeUndoInfo(OperationContext context, List<String> columnsAllocated) {
        super(context);
        this.attributeName = context.getAttributeApiName();
        this.columnsAllocated = columnsAllocated;

    }

    public String getAttributeName() {
        return attributeName;
    }

    public List<String> getColumnsAllocated() {
        return columnsAllocated;
    }


    @Override
    protected void handleUndo(BusinessEditorLogic businessEditorLogic) {
        super.handleUndo(businessEditorLogic);

        // Nothing is released when no column list was given or the entity definition name is null;
        // an empty list simply loops zero times.
        List<String> columnsToDeallocate = getColumnsAllocated();
        if (columnsToDeallocate != null) {
            String eoDefFullName = getEntityDefFullName();
            if (eoDefFullName != null) {
                String applicationId = Helper.getExtensibleTableManagerApplicationId();
                AllocationManager am = AllocationManager.getInstance();
                for (String columnName: columnsToDeallocate) {

                    try {
                        // Each column is released on its own, so a failure on one column is logged
                        // at info level and the loop goes on with the rest.
                        am.deallocateColumn(applicationId, eoDefFullName, columnName);
                    }
                    catch (ColumnNotAllocatedException e) {
                        _logger.info(e);
                    }
                    catch (ColumnDeallocationFailedException e) {
                        _logger.info(e);
                    }
                }
            }


        }

    }


}
