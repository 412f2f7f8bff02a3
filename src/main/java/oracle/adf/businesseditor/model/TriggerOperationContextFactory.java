/*
 * Builds operation contexts for adding, editing and removing triggers, either on a field (with an
 * attribute API name) or on the whole object (no attribute). Every path ends in the private
 * create. That method calls createContext with the view definition and field names, then sets the
 * trigger name and type. The type goes through setLogicalTriggerType, which maps a physical type
 * name to the logical one that is stored. Row overloads read all four values from a
 * NewValidatorRowImpl and call create directly.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.util.Utils;

final class TriggerOperationContextFactory extends OperationContextFactory {
  
  private TriggerOperationContextFactory() {
  }

  /**
   * Field-level overloads take four strings and object-level overloads take three. Java picks
   * between them by argument count, so the order must be view definition, field, trigger name,
   * type.
   */
  static OperationContext createForAdd(final String viewDefFullName,
                                              final String fieldApiName, final String fieldTriggerName, final String triggerType) {
    return createForField(Operation.AddTrigger, viewDefFullName, fieldApiName, fieldTriggerName, triggerType);
  }

  static OperationContext createForEdit(final String viewDefFullName,
                                               final String fieldApiName, final String fieldTriggerName, final String triggerType) {
    return createForField(Operation.EditTrigger, viewDefFullName, fieldApiName, fieldTriggerName, triggerType);
  }

  static OperationContext createForRemove(final String viewDefFullName,
                                               final String fieldApiName, final String fieldTriggerName, final String triggerType) {
    return createForField(Operation.RemoveTrigger, viewDefFullName, fieldApiName, fieldTriggerName, triggerType);
  }
  
  static OperationContext createForAdd(final String viewDefFullName,
                                              final String objectTriggerName, final String triggerType) {
    // Object-level forms store no attribute name, so getAttributeDef returns null for these
    // contexts.
    return createForObject(Operation.AddTrigger, viewDefFullName, objectTriggerName, triggerType);
  }

  static OperationContext createForEdit(final String viewDefFullName,
                                               final String objectTriggerName, final String triggerType) {
    return createForObject(Operation.EditTrigger, viewDefFullName, objectTriggerName, triggerType);
  }

  static OperationContext createForRemove(final String viewDefFullName,
                                               final String objectTriggerName, final String triggerType) {
    return createForObject(Operation.RemoveTrigger, viewDefFullName, objectTriggerName, triggerType);
  }
  
  static OperationContext createForAdd(final NewValidatorRowImpl trigger) {
    // The row is checked before any getter is read.
    Utils.validateArgumentNotNull("trigger", trigger);
    // The row's definition name is used as the view definition name.
    final String viewDefFullName = trigger.getDefinitionName();
    // A null attribute name from the row is not stored, which makes the result an object-level
    // context.
    final String fieldApiName = trigger.getAttributeName();
    final String triggerName = trigger.getRuleName();
    final String triggerType = trigger.getTriggerType();
    return create(Operation.AddTrigger, viewDefFullName, fieldApiName, triggerName, triggerType);
  }
  
  static OperationContext createForEdit(final NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    final String viewDefFullName = trigger.getDefinitionName();
    final String fieldApiName = trigger.getAttributeName();
    final String triggerName = trigger.getRuleName();
    final String triggerType = trigger.getTriggerType();
    return create(Operation.EditTrigger, viewDefFullName, fieldApiName, triggerName, triggerType);
  }
  
  static OperationContext createForRemove(final NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    final String viewDefFullName = trigger.getDefinitionName();
    final String fieldApiName = trigger.getAttributeName();
    final String triggerName = trigger.getRuleName();
    final String triggerType = trigger.getTriggerType();
    return create(Operation.RemoveTrigger, viewDefFullName, fieldApiName, triggerName, triggerType);
  }
  
  private static OperationContextImpl createForField(final Operation oper, 
                                              final String viewDefFullName, 
                                              final String fieldApiName, String triggerName, String triggerType){
    // Only forwards to create; the separate name keeps the field and object call sites symmetric.
    return create(oper, viewDefFullName, fieldApiName, triggerName, triggerType);
  }
  
  private static OperationContextImpl createForObject(final Operation oper, 
                                              final String viewDefFullName, 
                                              String triggerName, String triggerType){
    // Passes null as the field name, which setAttributeName ignores.
    return create(oper, viewDefFullName, null, triggerName, triggerType);
  }
  
  private static OperationContextImpl create(final Operation oper, 
                                        final String viewDefFullName,
                                        final String fieldApiName,
                                        String triggerName, String triggerType){
      final OperationContextImpl ctxt = 
        createContext(oper, viewDefFullName, fieldApiName);
    // A null trigger name is skipped and not stored.
    ctxt.setTriggerName(triggerName);
    ctxt.setLogicalTriggerType(triggerType);
      return ctxt;
    }

}
