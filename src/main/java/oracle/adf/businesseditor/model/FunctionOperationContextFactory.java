/*
 * Builds operation contexts for adding, editing and deleting a function, whose name is stored as
 * the method operation id. A function is either bound to a view definition or global. Bound
 * contexts go through the inherited createContext, which also records the view definition and its
 * primary entity. Global contexts are plain OperationContextImpl instances that carry only the
 * operation and the method id. Row overloads choose between the two by comparing the row's owning
 * definition with the literal "Global".
 */
package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adfinternal.businesseditor.util.Utils;

final class FunctionOperationContextFactory extends OperationContextFactory {
  
  private FunctionOperationContextFactory() {
  }

  static OperationContext createForAdd(final String viewDefFullName,
                                       final String objectFuncName) {
    // Object-bound overloads take the view definition name first and the function name second; the
    // single-string overloads below are the global forms.
    return createForObject(Operation.AddOperation, viewDefFullName, objectFuncName);
  }

  static OperationContext createForEdit(final String viewDefFullName,
                                        final String objectFuncName) {
    return createForObject(Operation.EditOperation, viewDefFullName, objectFuncName);
  }

  static OperationContext createForRemove(final String viewDefFullName,
                                                 final String objectFuncName) {
    // Removal is recorded as Operation.DeleteOperation, not as a separate remove constant.
    return createForObject(Operation.DeleteOperation, viewDefFullName, objectFuncName);
  }
  
  static OperationContext createForAdd(final String globalFuncName) {
    // A global context has no view definition name, so getViewDefinition, getTemplateId and
    // getPrimaryEntityDefinitionName all return null for it.
    return createGlobal(Operation.AddOperation, globalFuncName);
  }

  static OperationContext createForEdit(final String globalFuncName) {
    return createGlobal(Operation.EditOperation, globalFuncName);
  }

  static OperationContext createForRemove(final String globalFuncName) {
    return createGlobal(Operation.DeleteOperation, globalFuncName);
  }
  
  static OperationContext createForAdd(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    // For an owning definition of "Global" this builds a global context; for any other value it
    // builds a bound one. A null owning definition is not equal to "Global", so it reaches
    // createContext and fails its not-null check.
    return "Global".equals(viewDefFullName) ?
        createGlobal(Operation.AddOperation, function.getMethodName()) :
        createForObject(Operation.AddOperation, viewDefFullName, function.getMethodName());                                                          
  }
  
  static OperationContext createForEdit(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    return "Global".equals(viewDefFullName) ?
        createGlobal(Operation.EditOperation, function.getMethodName()) :
        createForObject(Operation.EditOperation, viewDefFullName, function.getMethodName());                                                          

  }
  
  static OperationContext createForRemove(final NewOperationViewRowImpl function) {
    Utils.validateArgumentNotNull("function", function);
    final String viewDefFullName = function.getOwningDef();
    return "Global".equals(viewDefFullName) ?
        createGlobal(Operation.DeleteOperation, function.getMethodName()) :
        createForObject(Operation.DeleteOperation, viewDefFullName, function.getMethodName());                                                          

  }

  private static OperationContextImpl createForObject(final Operation oper, 
                                              final String viewDefFullName, 
                                              final String funcName) {
    final OperationContextImpl ctxt = createContext(oper, viewDefFullName);
    // setMethodOperationId skips null, so a null funcName leaves the context without a method id.
    ctxt.setMethodOperationId(funcName);
    return ctxt;
  }

  private static OperationContextImpl createGlobal(final Operation oper, 
                                                   final String funcName){
    // Uses the constructor directly because createContext requires a non-null view definition
    // name, and a global function has none.
    final OperationContextImpl ctxt = new OperationContextImpl(oper);
    ctxt.setMethodOperationId(funcName);
    return ctxt;
  }


}
