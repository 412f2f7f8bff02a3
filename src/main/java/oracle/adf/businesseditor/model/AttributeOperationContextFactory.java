/*
 * Builds operation contexts for adding, editing, removing, deprecating and undeprecating one
 * attribute, each tagged with its own Operation value. Every method ends in the inherited
 * createContext, passing a view definition name and a field API name. Overloads that take a
 * NewObjectAttributeRowImpl check the row first and then derive both names from it. Edit variants
 * also attach the list of changed properties. The deprecate and undeprecate row overloads delegate
 * to their string overloads.
 */
package oracle.adf.businesseditor.model;

import java.util.List;

import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.util.Utils;

final class AttributeOperationContextFactory extends OperationContextFactory {

  /**
   * The private constructor blocks instances, so the class is used only through its static factory
   * methods.
   */
  private AttributeOperationContextFactory() {
  }

  static OperationContext createForAdd(final String viewDefFullName,
                                              final String fieldApiName) {
    // The string overloads do no checks of their own; a null viewDefFullName is caught by the
    // not-null check inside createContext.
    return createContext(Operation.AddAttribute, viewDefFullName,
                         fieldApiName);
  }
  
  static OperationContext createForAdd(final NewObjectAttributeRowImpl attribute) {
    // The row is checked before any of its getters is read.
    Utils.validateArgumentNotNull("attribute", attribute);
    // The active object's full name serves as the view definition name for the context.
    final String viewDefFullName = attribute.getActiveObjectFullName();
    // The row name is converted by Helper.attrApiName, so the stored attribute name is the API
    // form; the string overloads store fieldApiName exactly as given.
    final String fieldApiName = Helper.attrApiName(attribute.getName());
    return createContext(Operation.AddAttribute, viewDefFullName, fieldApiName);                                                    
  }  

  static OperationContext createForEdit(final String viewDefFullName,
                                               final String fieldApiName,
                                               final List<ChangedProperty> changes) {
    final OperationContextImpl ctxt =
    createContext(Operation.EditAttribute, viewDefFullName, fieldApiName);
    // A null changes list is ignored by setChangedProperties, and getChangedPropertyList then
    // returns an empty list for this context.
    ctxt.setChangedProperties(changes);
    return ctxt;
  }
  
  static OperationContext createForEdit(final NewObjectAttributeRowImpl attribute,
                                        final List<ChangedProperty> changes) {
    Utils.validateArgumentNotNull("attribute", attribute);
    final String viewDefFullName = attribute.getActiveObjectFullName();
    final String fieldApiName = Helper.attrApiName(attribute.getName());
    final OperationContextImpl ctxt = 
      createContext(Operation.EditAttribute, viewDefFullName, fieldApiName);
    ctxt.setChangedProperties(changes);
        return ctxt;
    }  

  static OperationContext createForRemove(final String viewDefFullName,
                                                 final String fieldApiName) {
    return createContext(Operation.RemoveAttribute, viewDefFullName,
                         fieldApiName);
  }
  
  static OperationContext createForRemove(final NewObjectAttributeRowImpl attribute) {
    Utils.validateArgumentNotNull("attribute", attribute);
    final String viewDefFullName = attribute.getActiveObjectFullName();
    final String fieldApiName = Helper.attrApiName(attribute.getName());
    return createContext(Operation.RemoveAttribute, viewDefFullName, fieldApiName);
  }
  
  
  static OperationContext createForDeprecate(NewObjectAttributeRowImpl attribute) {
    Utils.validateArgumentNotNull("attribute", attribute);
    final String viewDefFullName = attribute.getActiveObjectFullName();
    final String fieldApiName = Helper.attrApiName(attribute.getName());
    // Delegating keeps the choice of DeprecateCustomAttribute in one method shared by both
    // overloads.
    return createForDeprecate(viewDefFullName, fieldApiName);
    
    
  }
  
  static OperationContext createForDeprecate(final String viewDefFullName,
                                               final String fieldApiName) {
    return createContext(Operation.DeprecateCustomAttribute, viewDefFullName, fieldApiName);
  }

  static OperationContext createForUndeprecate(final NewObjectAttributeRowImpl attribute) {
    Utils.validateArgumentNotNull("attribute", attribute);
    final String viewDefFullName = attribute.getActiveObjectFullName();
    final String fieldApiName = Helper.attrApiName(attribute.getName());
    // Like the deprecate path, the row only supplies names, and the string overload picks
    // UndeprecateCustomAttribute.
    return createForUndeprecate(viewDefFullName, fieldApiName);
  }

  static OperationContext createForUndeprecate(final String viewDefFullName,
                                               final String fieldApiName) {
    return createContext(Operation.UndeprecateCustomAttribute, viewDefFullName, fieldApiName);
  }

}
