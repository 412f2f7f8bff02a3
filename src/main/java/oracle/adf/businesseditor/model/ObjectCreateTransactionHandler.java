package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;

/**
 * Implementation of the transaction callback handler for object creation.
 * <br>See the superclass definition for an overview of the available callback methods.
 */
final class ObjectCreateTransactionHandler extends MetadataTransactionHandler {
  /**
   * Creates a new instance with the specified data.
   * @param am the Business Editor AM
   * @param context the operation context
   * @param userInputData the associated user input data
   * @throws IllegalArgumentException if the operation is not {@code OperationContext.Operation.NewCustomObject}
   */
  ObjectCreateTransactionHandler(final BusinessEditorImpl am, final OperationContext context, UserInputHolderVO... userInputData) {
    super(am, context, userInputData);
    // This runs after the superclass constructor, so a null context or am is reported by the
    // argument check first. Any operation other than NewCustomObject is rejected, and the message
    // uses name() rather than the description.
    if (context.getOperation() != OperationContext.Operation.NewCustomObject) {
      throw new IllegalArgumentException(ErrorMessages.ILLEGAL_OPERATION.getLocalizedMessage(OperationContext.Operation.NewCustomObject.name(), context.getOperation().name()));
    }
  }

  /**
   * In addition to the default behavior, deallocates the table of the custom object being created.
   */
  @Override
  void beforeMetadataRollback() {
    super.beforeMetadataRollback();
    // The table is released only on rollback and after the base marker handling. A committed
    // creation keeps its table.
    BusinessObjectUtil.deallocateTableForCustomObject(getEntityDefFullName());
  }
}
