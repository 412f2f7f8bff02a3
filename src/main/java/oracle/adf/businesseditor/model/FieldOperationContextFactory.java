/*
 * Builds OperationContext objects for adding, editing, removing, deprecating and undeprecating a
 * field of a view definition. Each overload taking a NewObjectAttributeRowImpl first rejects a
 * null row, reads the row's active object full name and field API name, and hands them to the
 * matching string-based overload. Add, remove, deprecate and undeprecate all go through the
 * private create method. Edit calls OperationContextFactory.createFieldContextForEdit directly,
 * because it also carries the list of changed properties. Both paths look up the primary entity
 * definition full name from the view definition name through Helper.
 */
package oracle.adf.businesseditor.model;

import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * Provides way to create all operations contexts for add, edit, remove, deprecate and undeprecate field operations.
 */     
final class FieldOperationContextFactory {
    /**
     * The private constructor keeps this class a holder of static factory methods that is never
     * instantiated.
     */
    private FieldOperationContextFactory() {
    }
    
    static OperationContext createForAdd(String viewDefFullName, 
                                         String fieldApiName) {
        return create(OperationContext.Operation.AddAttribute, viewDefFullName, fieldApiName);
    }

    /**
     * The field is validated before any getter is called, so a null row fails with the
     * argument-validation error rather than a NullPointerException.
     */
    static OperationContext createForAdd(NewObjectAttributeRowImpl field) {
        Utils.validateArgumentNotNull("field", field);
        
        final String viewDefFullName = field.getActiveObjectFullName();
        // Only the add path derives the API name from the row's name through Helper.attrApiName;
        // the edit, remove, deprecate and undeprecate paths read getApiName from the row.
        final String fieldApiName = Helper.attrApiName(field.getName());
        return createForAdd(viewDefFullName, fieldApiName);
    }
    
    /**
     * The changes list is passed with the view name, the resolved primary entity name and the
     * field API name, so the edit context can describe which properties changed.
     */
    static OperationContext createForEdit(String viewDefFullName, 
                                          String fieldApiName,
                                          List<ChangedProperty> changes) {
        return OperationContextFactory.createFieldContextForEdit(viewDefFullName, 
                    Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), 
                    fieldApiName, 
                    changes);         
    }

    static OperationContext createForEdit(NewObjectAttributeRowImpl field, 
                                          List<ChangedProperty> changes) {
        Utils.validateArgumentNotNull("field", field);
        
        final String viewDefFullName = field.getActiveObjectFullName();
        final String fieldApiName = field.getApiName();
        return createForEdit(viewDefFullName, fieldApiName, changes);
    }

    static OperationContext createForRemove(String viewDefFullName, 
                                            String fieldApiName) {
        return create(OperationContext.Operation.RemoveAttribute, viewDefFullName, fieldApiName);
    }

    static OperationContext createForRemove(NewObjectAttributeRowImpl field) {
        Utils.validateArgumentNotNull("field", field);
        
        final String viewDefFullName = field.getActiveObjectFullName();
        final String fieldApiName = field.getApiName();
        return createForRemove(viewDefFullName, fieldApiName);
    }
    
    static OperationContext createForDeprecate(NewObjectAttributeRowImpl field) {
        Utils.validateArgumentNotNull("field", field);
        
        final String viewDefFullName = field.getActiveObjectFullName();
        final String fieldApiName = field.getApiName();
        return createForDeprecate(viewDefFullName, fieldApiName);
    }
    
    static OperationContext createForDeprecate(String viewDefFullName, 
                                               String fieldApiName) {
        return create(OperationContext.Operation.DeprecateCustomAttribute, 
                      viewDefFullName, 
                      fieldApiName);
    }

    static OperationContext createForUndeprecate(NewObjectAttributeRowImpl field) {
        Utils.validateArgumentNotNull("field", field);
        final String viewDefFullName = field.getActiveObjectFullName();
        final String fieldApiName = field.getApiName();
        return createForUndeprecate(viewDefFullName, fieldApiName);
    }
    
    static OperationContext createForUndeprecate(String viewDefFullName, 
                                                 String fieldApiName) {
        return create(OperationContext.Operation.UndeprecateCustomAttribute, 
                      viewDefFullName, 
                      fieldApiName);
    }
    
    /**
     * The primary entity definition name is resolved from the view definition name, so every
     * context built here names both the view and its primary entity.
     */
    private static OperationContext create(OperationContext.Operation oper, 
                                           String viewDefFullName, 
                                           String fieldApiName) {
        return OperationContextFactory.createFieldContext(oper, 
                                          viewDefFullName, 
                                          Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), 
                                          fieldApiName);      
    }
    
}
