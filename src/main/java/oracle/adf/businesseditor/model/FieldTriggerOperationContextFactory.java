package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * A concrete operation context factory for the field trigger function. This factory is part of the
 * factory hierarchy designed to provide a set of definitive factories for various operations on the
 * abstract resource.
 *
 */
final class FieldTriggerOperationContextFactory extends ScriptOperationContextFactory {
  /**
   *  Not instantiable
   */
  private FieldTriggerOperationContextFactory() {
  }
  
  /**
   *  Define a factory for an Add operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field for naming
   *  @param logicalTriggerType - the type of trigger being performed on
   *  @param triggerApiName - the trigger name
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(String viewDefFullName, 
                                       String fieldApiName, 
                                       String logicalTriggerType, 
                                       String triggerApiName) {
    // Every overload of this class ends in create, which adds the primary entity def for the view
    // def.
    return create(OperationContext.Operation.AddTrigger, 
                  viewDefFullName, 
                  fieldApiName, 
                  logicalTriggerType, 
                  triggerApiName);
  }

  /**
   *  Define a factory for an Add operation based on a NewValidatorRowImpl
   *  @param trigger - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(NewValidatorRowImpl trigger) {
    // Rejects a null row before any of its getters is called.
    Utils.validateArgumentNotNull("trigger", trigger);
    String viewDefFullName = trigger.getDefinitionName();
    String fieldApiName = trigger.getAttributeName();
    String logicalTriggerType = trigger.getTriggerType();
    // Add derives the trigger name with Helper.functionApiName, while edit uses the display name
    // and remove uses the raw rule name.
    String triggerApiName = Helper.functionApiName(trigger.getRuleName());
    
    return createForAdd(viewDefFullName, fieldApiName, logicalTriggerType, triggerApiName);
  }
  
  /**
   *  Define a factory for an Edit operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field for naming
   *  @param logicalTriggerType - the type of trigger being performed on
   *  @param triggerApiName - the trigger name
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(String viewDefFullName, 
                                        String fieldApiName, 
                                        String logicalTriggerType, 
                                        String triggerApiName) {
    return create(OperationContext.Operation.EditTrigger, 
                  viewDefFullName, 
                  fieldApiName, 
                  logicalTriggerType, 
                  triggerApiName);
  }
  
  /**
   *  Define a factory for an Edit operation based on a NewValidatorRowImpl
   *  @param trigger - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    String viewDefFullName = trigger.getDefinitionName();
    String fieldApiName = trigger.getAttributeName();
    String logicalTriggerType = trigger.getTriggerType();
    // Edit names the context after the display name, which may be a new name. The original name is
    // read separately so the two can be compared.
    String triggerApiName = trigger.getRuleDisplayName();
    String origTriggerApiName = trigger.getOriginalRuleName();
    
    // The cast relies on create returning an OperationContextImpl and would fail with
    // ClassCastException otherwise.
    OperationContextImpl ret = (OperationContextImpl)createForEdit(viewDefFullName, 
                                                                   fieldApiName, 
                                                                   logicalTriggerType, 
                                                                   triggerApiName);
    // Both the original and the new name are passed so a rename can be recorded on the context.
    addChangedPropertyIfNeeded(ret, origTriggerApiName, triggerApiName);
    return ret;
  }
  
  /**
   *  Define a factory for an Remove operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field for naming
   *  @param logicalTriggerType - the type of trigger being performed on
   *  @param triggerApiName - the trigger name
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(String viewDefFullName, 
                                          String fieldApiName, 
                                          String logicalTriggerType, 
                                          String triggerApiName) {
    return create(OperationContext.Operation.RemoveTrigger, 
                  viewDefFullName, 
                  fieldApiName, 
                  logicalTriggerType, 
                  triggerApiName);
  }
  
  /**
   *  Define a factory for an Remove operation based on a NewValidatorRowImpl
   *  @param trigger - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    String viewDefFullName = trigger.getDefinitionName();
    String fieldApiName = trigger.getAttributeName();
    String logicalTriggerType = trigger.getTriggerType();
    // Remove uses the stored rule name as it is, without functionApiName.
    String triggerApiName = trigger.getRuleName();
    
    return createForRemove(viewDefFullName, fieldApiName, logicalTriggerType, triggerApiName);
  }

  
  private static OperationContext create(OperationContext.Operation oper, 
                                         String viewDefFullName, 
                                         String fieldApiName, 
                                         String logicalTriggerType, 
                                         String triggerApiName) {
    // The primary entity def name is derived from the view def name, so callers only supply the
    // view def.
    return OperationContextFactory.createFieldTriggerContext(oper, 
                                                             viewDefFullName, 
                                                             Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName),
                                                             fieldApiName, 
                                                             logicalTriggerType, 
                                                             triggerApiName);
  }  

}
