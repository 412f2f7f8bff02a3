package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;

/**
 * Implementation of the transaction callback handler for object removal.
 * <br>See the superclass definition for an overview of the available callback methods.
 */
final class ObjectRemoveTransactionHandler extends MetadataTransactionHandler {
  /**
   * Creates a new instance with the specified data.
   * @param am the Business Editor AM
   * @param context the operation context
   * @param userInputData the associated user input data
   * @throws IllegalArgumentException if the operation is not {@code OperationContext.Operation.RemoveObject}
   */
  ObjectRemoveTransactionHandler(final BusinessEditorImpl am, final OperationContext context, UserInputHolderVO... userInputData) {
    super(am, context, userInputData);
    // Any operation other than RemoveObject is rejected. The message uses the constant names, e.g.
    // "Expected RemoveObject but got EditObject."
    if (context.getOperation() != OperationContext.Operation.RemoveObject) {
      throw new IllegalArgumentException(ErrorMessages.ILLEGAL_OPERATION.getLocalizedMessage(OperationContext.Operation.RemoveObject.name(),
                                                                                             context.getOperation().name()));
    }
  }

  /**
   * In addition to the default behavior, deallocates the table of the removed custom object.
   */
  @Override
  void afterMetadataCommit() {
    // The table is released only once the removal is committed, since a rolled-back removal keeps
    // the object. If deallocation throws, the base disenroll and reset are skipped.
    BusinessObjectUtil.deallocateTableForCustomObject(getEntityDefFullName());
    super.afterMetadataCommit();
  }
}
