/*
 * Handles the metadata transaction for removing an attribute, and frees the attribute's storage
 * columns only once the removal is committed. The constructor rejects any other operation and
 * resolves the column names from the context's view and attribute definitions. afterMetadataCommit
 * deallocates each of those names, then calls the superclass commit step.
 */
package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.server.ViewDefImpl;

/**
 * Transaction event handler to handle the removal of an attribute.
 */
final class AttributeRemoveTransactionHandler extends MetadataTransactionHandler
{
    private final String[] columnNames;
    
    AttributeRemoveTransactionHandler(final BusinessEditorImpl am,
	    final OperationContext context,
	    final UserInputHolderVO... userInputData) {
	super(am, context, userInputData);
	if(context.getOperation()!=OperationContext.Operation.RemoveAttribute) {
	    throw new IllegalArgumentException(ErrorMessages.ILLEGAL_OPERATION.getLocalizedMessage(OperationContext.Operation.RemoveAttribute.name(),context.getOperation().name()));
	}
	// Column names are resolved once, while the handler is built, and kept for use after commit.
	columnNames = BusinessObjectUtil.getColumnNames((ViewDefImpl) context.getViewDefinition(),context.getAttributeDef());
    }

    /**
     * Deallocates the column(s) of the removed attribute once the
     * metadata has been committed.
     */
    @Override
    void afterMetadataCommit()
    {
	deallocateColumn();
	
        super.afterMetadataCommit();
    }
    
    private void deallocateColumn() {
	// A null lookup result means no columns are released.
	if(columnNames==null) {
	    return;
	}
	
	final String entityDefFullName = getEntityDefFullName();
	final String attributeName = getAttributeName();
	for(final String columnName: columnNames) {
	    BusinessObjectUtil.deallocateColumnForCustomAttribute(entityDefFullName, attributeName, columnName);
	}
    }
    
    /**
     * The API name from the operation context identifies whose columns are released.
     */
    String getAttributeName() {
	return this.context.getAttributeApiName();
    }
}
