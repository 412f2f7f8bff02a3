package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * A concrete operation context factory for the global function operations. This factory
 * is part of the factory hierarchy designed to provide a set of definitive factories
 * for various operations on the abstract resource.  In this case each concrete factory 
 * will provide a full set of add/edit/remove methods that converts a specific polymorphic
 * tab object into the better generically designed object.
 *
 */
final class GlobalFunctionOperationContextFactory extends ScriptOperationContextFactory {
  /**
   *  Not instantiable
   */
  private GlobalFunctionOperationContextFactory() {
  }
  
  /**
   *  Define a factory for an Add operation.
   *  @param functionApiName
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(String functionApiName) {
    return create(OperationContext.Operation.AddOperation, functionApiName);
  }

  /**
   *  Define a factory for an Add operation based on a NewOperationViewRowImpl
   *  @param function
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    // Add passes the method name through Helper.functionApiName, while edit uses the display name
    // and remove uses the raw method name.
    String functionApiName = Helper.functionApiName(function.getMethodName());
    
    return createForAdd(functionApiName);
  }
  
  /**
   *  Define a factory for an Edit operation.
   *  @param functionApiName
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(String functionApiName) {
    return create(OperationContext.Operation.EditOperation, functionApiName);
  }
  
  /**
   *  Define a factory for an Edit operation based on a NewOperationViewRowImpl
   *  @param function
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    // Edit names the context after the API name made from the display name, and the original
    // method name is read so the two can be compared.
    String functionApiName = Helper.functionApiName(function.getMethodDisplayName());
    String origFunctionApiName = function.getOriginalMethodName();

    // The cast relies on create returning an OperationContextImpl and would fail with
    // ClassCastException otherwise.
    OperationContextImpl ret = (OperationContextImpl)createForEdit(functionApiName);
    // Both names are passed so a rename of the function can be recorded on the context.
    addChangedPropertyIfNeeded(ret, origFunctionApiName, functionApiName);
    return ret;
  }
  
  /**
   *  Define a factory for an Remove operation.
   *  @param functionApiName
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(String functionApiName) {
    return create(OperationContext.Operation.DeleteOperation, functionApiName);
  }
  
  /**
   *  Define a factory for an Remove operation based on a NewOperationViewRowImpl
   *  @param function
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    String functionApiName = function.getMethodName();
    
    return createForRemove(functionApiName);
  }

  
  private static OperationContext create(OperationContext.Operation oper, String functionApiName) {
    return OperationContextFactory.createGlobalFunctionContext(oper, functionApiName);
  }  

}
