package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * A concrete operation context factory for field validation rule functions. This factory is part of the
 * factory hierarchy designed to provide a set of definitive factories for various operations on the
 * abstract resource.
 *
 */
final class FieldValidationRuleOperationContextFactory extends ScriptOperationContextFactory {
  /**
   *  Not instantiable
   */
  private FieldValidationRuleOperationContextFactory() {
  }
  
  /**
   *  Define a factory for an Add operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field to which the rule is assigned
   *  @param ruleApiName - the rule name
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(String viewDefFullName, 
                                       String fieldApiName, 
                                       String ruleApiName) {
    // Every overload of this class ends in create, which adds the primary entity def for the view
    // def.
    return create(OperationContext.Operation.AddValidationRule, 
                  viewDefFullName, 
                  fieldApiName, 
                  ruleApiName);
  }

  /**
   *  Define a factory for an Add operation based on a NewValidatorRowImpl
   *  @param validationRule - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForAdd(NewValidatorRowImpl validationRule) {
    // Rejects a null row before any of its getters is called.
    Utils.validateArgumentNotNull("validationRule", validationRule);
    String viewDefFullName = validationRule.getDefinitionName();
    String fieldApiName = validationRule.getAttributeName();
    // Add passes the rule name through Helper.functionApiName, while edit uses the display name
    // and remove uses the raw rule name.
    String ruleApiName = Helper.functionApiName(validationRule.getRuleName());
    
    return createForAdd(viewDefFullName, fieldApiName, ruleApiName);
  }
  
  /**
   *  Define a factory for an Edit operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field to which the rule is assigned
   *  @param ruleApiName - the rule name
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(String viewDefFullName, 
                                        String fieldApiName, 
                                        String ruleApiName) {
    return create(OperationContext.Operation.EditValidationRule, 
                  viewDefFullName, 
                  fieldApiName, 
                  ruleApiName);
  }
  
  /**
   *  Define a factory for an Edit operation based on a NewValidatorRowImpl
   *  @param validationRule - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForEdit(NewValidatorRowImpl validationRule) {
    Utils.validateArgumentNotNull("validationRule", validationRule);
    String viewDefFullName = validationRule.getDefinitionName();
    String fieldApiName = validationRule.getAttributeName();
    // Edit names the context after the display name, which may be a new name. The original rule
    // name is read so the two can be compared.
    String ruleApiName = validationRule.getRuleDisplayName();
    String origRuleApiName = validationRule.getOriginalRuleName();

    // The cast relies on create returning an OperationContextImpl and would fail with
    // ClassCastException otherwise.
    OperationContextImpl ret = (OperationContextImpl)createForEdit(viewDefFullName, fieldApiName, ruleApiName);
    // Both the original and the new name are passed so a rename can be recorded on the context.
    addChangedPropertyIfNeeded(ret, origRuleApiName, ruleApiName);
    return ret;
  }
  
  /**
   *  Define a factory for an Remove operation.
   *  @param viewDefFullName - the view def name
   *  @param fieldApiName - the field to which the rule is assigned
   *  @param ruleApiName - the rule name
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(String viewDefFullName, 
                                          String fieldApiName, 
                                          String ruleApiName) {
    return create(OperationContext.Operation.RemoveValidationRule, 
                  viewDefFullName, 
                  fieldApiName, 
                  ruleApiName);
  }
  
  /**
   *  Define a factory for an Remove operation based on a NewValidatorRowImpl
   *  @param validationRule - the new validator
   *  @return a constructed operation object
   */
  static OperationContext createForRemove(NewValidatorRowImpl validationRule) {
    Utils.validateArgumentNotNull("validationRule", validationRule);
    String viewDefFullName = validationRule.getDefinitionName();
    String fieldApiName = validationRule.getAttributeName();
    String ruleApiName = validationRule.getRuleName();
    
    return createForRemove(viewDefFullName, fieldApiName, ruleApiName);
  }

  
  private static OperationContext create(OperationContext.Operation oper, 
                                         String viewDefFullName, 
                                         String fieldApiName, 
                                         String ruleApiName) {
    // The primary entity def name is derived from the view def name, so callers only supply the
    // view def.
    return OperationContextFactory.createFieldValidationRuleContext(oper, 
                                                                    viewDefFullName, 
                                                                    Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName),
                                                                    fieldApiName, 
                                                                    ruleApiName);
  }  

}
