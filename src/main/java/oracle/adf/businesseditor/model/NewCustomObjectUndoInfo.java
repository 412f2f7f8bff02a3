/*
 * Reverses the creation of a custom object by running the base undo and then releasing the table
 * allocated for its primary entity definition through the allocation manager singleton.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.TableDeallocationFailedException;
import oracle.adf.businesseditor.alloc.TableNotAllocatedException;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;

final class NewCustomObjectUndoInfo extends UndoInfo {


    private final static ADFLogger _logger         = ADFLogger.createADFLogger(NewCustomObjectUndoInfo.class);


    NewCustomObjectUndoInfo(OperationContext context) {
        super(context);
    }

    @Override
    protected void handleUndo(BusinessEditorLogic businessEditorLogic) {
        super.handleUndo(businessEditorLogic);

           String  eoDefFullName = getEntityDefFullName();
            // With no entity definition name there is nothing to release, so the step is skipped.
            if (eoDefFullName != null) {
                String applicationId = Helper.getExtensibleTableManagerApplicationId();
                AllocationManager am = AllocationManager.getInstance();

                try {
                    // A table that was never allocated is logged only at info level, while a
                    // failed release is logged as severe; neither stops the undo.
                    am.deallocateTableForCustomEntity(applicationId, eoDefFullName);
                }
                catch (TableNotAllocatedException e) {
                    _logger.info(e);
                }
                catch (TableDeallocationFailedException e) {
                    _logger.severe(e);
                }

            }
        }




}
