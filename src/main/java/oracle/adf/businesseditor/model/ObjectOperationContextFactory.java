/*
 * Builds OperationContext values for custom-object add, edit, remove, deprecate and undeprecate
 * through OperationContextFactory. Each overload that takes a NewCustomObjectRowImpl first rejects
 * a null row, then takes a name from it and delegates to the String overload. Edit, remove,
 * deprecate and undeprecate pair the view definition name with its primary entity definition name,
 * which Helper looks up. Add instead derives both definition names from the object name.
 */
package oracle.adf.businesseditor.model;

import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.util.Utils;

final class ObjectOperationContextFactory {

  /**
   * The private constructor means only the static factory methods are used.
   */
  private ObjectOperationContextFactory() { }
  
  // individual object-related information
  static OperationContext createForAdd(String objectName) {
    // validate
    Utils.validateArgumentNotNull("objectName", objectName);
    // collect
    String viewDefFullName = Helper.defNameForNewObjectVO(objectName);
    // Unlike the other operations, the entity definition name here is derived from the object name
    // rather than looked up from a view definition.
    String entityDefFullName = Helper.defNameForNewObjectEO(objectName);
    // now return the object context
    return OperationContextFactory.createObjectContext(OperationContext.Operation.NewCustomObject, viewDefFullName, entityDefFullName);
  }

  /**
   * The row's name is converted with Helper.objectApiName before delegating, so the String
   * overload receives that converted form rather than the raw row name.
   */
  static OperationContext createForAdd(NewCustomObjectRowImpl customObject) {
    // validate
    Utils.validateArgumentNotNull("customObject", customObject);
    // collect 
    String objectName = Helper.objectApiName(customObject.getName());
    // delegate now
    return createForAdd(objectName);
  }
  
  /**
   * The change list is passed through as given, together with the view definition name and its
   * primary entity definition name.
   */
  static OperationContext createForEdit(String viewDefFullName, List<ChangedProperty> changes) {
    return OperationContextFactory.createObjectContextForEdit(viewDefFullName, 
                                                              Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), 
                                                              changes);    
  }
  
  /**
   * The view definition name comes from the row's getViewDefFullNameBeingEdited rather than from
   * its name, unlike the add overload.
   */
  static OperationContext createForEdit(NewCustomObjectRowImpl customObject, List<ChangedProperty> changes) {
    // validate
    Utils.validateArgumentNotNull("customObject", customObject);
    // collect
    String viewDefFullName = customObject.getViewDefFullNameBeingEdited(); 
    // now delegate
    return  createForEdit(viewDefFullName, changes);
  }
  
  static OperationContext createForRemove(String viewDefFullName) {
    return create(OperationContext.Operation.RemoveObject, viewDefFullName);
  }
  
  /**
   * This takes the same row-to-view-definition step as the edit overload, and the deprecate and
   * undeprecate row overloads below follow it too.
   */
  static OperationContext createForRemove(NewCustomObjectRowImpl customObject) {
    // validate
    Utils.validateArgumentNotNull("customObject", customObject);
    // collect
    String viewDefFullName = customObject.getViewDefFullNameBeingEdited(); 
    // now delegate
    return  createForRemove(viewDefFullName);
  }
  
  static OperationContext createForDeprecate(NewCustomObjectRowImpl customObject) {
    // validate
    Utils.validateArgumentNotNull("customObject", customObject);
    // collect
    String viewDefFullName = customObject.getViewDefFullNameBeingEdited(); 
    // now delegate
    return  createForDeprecate(viewDefFullName);
  }

  static OperationContext createForDeprecate(String viewDefFullName) {
    return create(OperationContext.Operation.DeprecateCustomObject, viewDefFullName);
  }


  static OperationContext createForUndeprecate(NewCustomObjectRowImpl customObject) {
    // validate
    Utils.validateArgumentNotNull("customObject", customObject);
    // collect
    String viewDefFullName = customObject.getViewDefFullNameBeingEdited(); 
    // now delegate
    return  createForUndeprecate(viewDefFullName);
  }

  static OperationContext createForUndeprecate(String viewDefFullName) {
    return create(OperationContext.Operation.UndeprecateCustomObject, viewDefFullName);    
  }
  
  private static OperationContext create(OperationContext.Operation oper, String viewDefFullName) {
    return OperationContextFactory.createObjectContext(oper, viewDefFullName, 
                                                       Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName));    
  }

}
