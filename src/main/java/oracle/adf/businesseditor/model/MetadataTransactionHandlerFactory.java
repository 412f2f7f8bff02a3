/*
 * Picks the metadata transaction handler for an operation context by switching on its operation.
 * The application module, the context and the user input are passed unchanged to whichever handler
 * is built.
 */
package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

final class MetadataTransactionHandlerFactory {
  
   static MetadataTransactionHandler createHandler(BusinessEditorImpl am, OperationContext context, UserInputHolderVO... userInputData) {
    switch(context.getOperation()) {
      case AddAttribute:
        return new AttributeCreateTransactionHandler(am, context, userInputData);
      case NewCustomObject:
        return new ObjectCreateTransactionHandler(am, context, userInputData);
      case RemoveAttribute:
        return new AttributeRemoveTransactionHandler(am, context, userInputData);
      case RemoveObject:
        return new ObjectRemoveTransactionHandler(am, context, userInputData);
      // Registering a REST web service and editing its registration share one handler.
      case RegisterRESTWebService:
      case EditRESTWebServiceRegistration:
        return new RestDCCreateEditTransactionHandler(am, context, userInputData);
      // Operations without their own case get the base MetadataTransactionHandler.
      default:
        return new MetadataTransactionHandler(am, context, userInputData);
    }
  } 
}
