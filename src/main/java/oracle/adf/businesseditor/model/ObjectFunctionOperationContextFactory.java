package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * This class has utility methods that help in the creation of
 * {@link OperationContext} instances that are related to object functions.
 */
final class ObjectFunctionOperationContextFactory extends ScriptOperationContextFactory {

  /**
   * Not instantiable.
   */
  private ObjectFunctionOperationContextFactory() {
  }

  /**
   * Creates an operation context when an object function has been added.
   * @param viewDefFullName the full name of the view associated with the function
   * @param functionApiName the API name of the function
   * @return a new function operation context
   */
  static OperationContext createForAdd(final String viewDefFullName, final String functionApiName) {
    // The primary entity is not passed in. create derives it from viewDefFullName.
    return create(OperationContext.Operation.AddOperation, viewDefFullName, functionApiName);
  }

  /**
   * Creates an operation context when an object function has been added.
   * @param function the newly added function (cannot be {@code null})
   * @return a new function operation context
   */
  static OperationContext createForAdd(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    // For an added function the API name is derived from the method name through
    // Helper.functionApiName. Remove passes its name through unchanged.
    final String functionApiName = Helper.functionApiName(function.getMethodName());
    return createForAdd(viewDefFullName, functionApiName);
  }

  /**
   * Creates an operation context when an object function has been edited.
   * @param viewDefFullName the full name of the view associated with the function
   * @param functionApiName the API name of the function
   * @return a new function operation context
   */
  static OperationContext createForEdit(final String viewDefFullName, final String functionApiName) {
    return create(OperationContext.Operation.EditOperation, viewDefFullName, functionApiName);
  }

  /**
   * Creates an operation context when an object function has been edited.
   * @param function the edited function (cannot be {@code null})
   * @return a new function operation context
   */
  static OperationContext createForEdit(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    // Edit takes the API name from the edited display name, as the saved method name is made.
    final String functionApiName = Helper.functionApiName(function.getMethodDisplayName());
    final String origFunctionApiName = function.getOriginalMethodName();
    // The cast holds only while OperationContextFactory returns an OperationContextImpl. Any other
    // implementation throws ClassCastException here.
    final OperationContextImpl ret = (OperationContextImpl)createForEdit(viewDefFullName, functionApiName);
    // Both the original and the current API name are passed, so a renamed function can be recorded
    // among the changed properties.
    addChangedPropertyIfNeeded(ret, origFunctionApiName, functionApiName);
    return ret;
  }

  /**
   * Creates an operation context when an object function has been removed.
   * @param viewDefFullName the full name of the view associated with the function
   * @param functionApiName the API name of the function
   * @return a new function operation context
   */
  static OperationContext createForRemove(final String viewDefFullName, final String functionApiName) {
    return create(OperationContext.Operation.DeleteOperation, viewDefFullName, functionApiName);
  }

  /**
   * Creates an operation context when an object function has been removed.
   * @param function the removed function (cannot be {@code null})
   * @return a new function operation context
   */
  static OperationContext createForRemove(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    // Remove uses the raw method name, without the Helper.functionApiName conversion done on add.
    final String functionApiName = function.getMethodName();
    return createForRemove(viewDefFullName, functionApiName);
  }

  /**
   * Shared by all three operations so that every function context carries the view definition, its
   * primary entity and the function API name.
   */
  private static OperationContext create(final OperationContext.Operation oper, final String viewDefFullName, final String functionApiName) {
    // The primary entity name is looked up from the view definition on every call.
    return OperationContextFactory.createObjectFunctionContext(oper, viewDefFullName, Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), functionApiName);
  }
}
