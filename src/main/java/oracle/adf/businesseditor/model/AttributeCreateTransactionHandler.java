/*
 * Handles the metadata transaction for adding an attribute, and on rollback releases the columns
 * that were set aside for the new attribute. The constructor rejects any context whose operation
 * is not AddAttribute and takes the temporary column list from the editor logic.
 * beforeMetadataRollback runs the superclass step first, then deallocates each listed column
 * against the entity definition's full name and the attribute's API name.
 */
package oracle.adf.businesseditor.model;

import java.util.List;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;

/**
 * Transaction event handler to handle <code>EntityDef</code> changes when
 * an attribute is added.
 */
final class AttributeCreateTransactionHandler extends MetadataTransactionHandler
{

    private final List<String> allocatedColumns;
    
    AttributeCreateTransactionHandler(final BusinessEditorImpl am,
	    final OperationContext context,
	    final UserInputHolderVO... userInputData) {
	super(am, context, userInputData);
	// Fails at once if the context belongs to another operation; the message names both the
	// expected and the actual operation.
	if(context.getOperation()!=OperationContext.Operation.AddAttribute) {
	    throw new IllegalArgumentException(ErrorMessages.ILLEGAL_OPERATION.getLocalizedMessage(OperationContext.Operation.AddAttribute.name(),context.getOperation().name()));
	}
	// Columns allocated for the new attribute, released again on rollback.
	this.allocatedColumns = am.getBusEditorLogic().getTemporaryAllocatedColumnsList();
    }
    
    String getAttributeName() {
	return this.context.getAttributeApiName();
    }
    
    List<String> getAllocatedColumns() {
	return this.allocatedColumns;
    }
        
    @Override
    void beforeMetadataRollback()
    {
	super.beforeMetadataRollback();
	
	// Column release runs only after the superclass rollback preparation has finished.
	deallocateOrphanColumn();
    }
    
    private void deallocateOrphanColumn() {
	final List<String> columnNamesToDeallocate = getAllocatedColumns();
	// A null list and an empty list both mean nothing was allocated, so rollback has nothing to
	// release.
	if(columnNamesToDeallocate==null||columnNamesToDeallocate.isEmpty()) {
	    return;
	}
		
	final String edefName = getEntityDefFullName();
	if(edefName==null) {
	    BusinessEditorLogger.warning("Columns were allocated but the full name of entity definition is missing in the operation context.");
	}
	
	for(final String columnName : columnNamesToDeallocate) {
	    // The attribute name is read from the operation context on each pass, so every column is
	    // released under the same attribute.
	    BusinessObjectUtil.deallocateColumnForCustomAttribute(edefName, getAttributeName(), columnName);
	}
    }
}
