package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * This class has utility methods that help in the creation of
 * {@link OperationContext} instances that are related to object validation rules.
 */
final class ObjectValidationRuleOperationContextFactory extends ScriptOperationContextFactory {

  /**
   * Not instantiable.
   */
  private ObjectValidationRuleOperationContextFactory() {
  }

  /**
   * Creates an operation context when an object validation rule has been added.
   * @param viewDefFullName the full name of the view associated with the rule
   * @param ruleApiName the API name of the rule
   * @return a new validation rule operation context
   */
  static OperationContext createForAdd(final String viewDefFullName, final String ruleApiName) {
    // The primary entity is resolved from the view definition inside create, not passed by the
    // caller.
    return create(OperationContext.Operation.AddValidationRule, viewDefFullName, ruleApiName);
  }

  /**
   * Creates an operation context when an object validation rule has been added.
   * @param validationRule the newly added validation rule (cannot be {@code null})
   * @return a new validation rule operation context
   */
  static OperationContext createForAdd(final NewValidatorRowImpl validationRule) {
    Utils.validateArgumentNotNull("validationRule", validationRule);
    final String viewDefFullName = validationRule.getDefinitionName();
    // On add the API name is derived from the rule name through Helper.functionApiName. Edit and
    // remove pass names unconverted.
    final String ruleApiName = Helper.functionApiName(validationRule.getRuleName());
    return createForAdd(viewDefFullName, ruleApiName);
  }

  /**
   * Creates an operation context when an object validation rule has been edited.
   * @param viewDefFullName the full name of the view associated with the rule
   * @param ruleApiName the API name of the rule
   * @return a new validation rule operation context
   */
  static OperationContext createForEdit(final String viewDefFullName, final String ruleApiName) {
    return create(OperationContext.Operation.EditValidationRule, viewDefFullName, ruleApiName);
  }

  /**
   * Creates an operation context when an object validation rule has been edited.
   * @param validationRule the edited validation rule (cannot be {@code null})
   * @return a new validation rule operation context
   */
  static OperationContext createForEdit(final NewValidatorRowImpl validationRule) {
    Utils.validateArgumentNotNull("validationRule", validationRule);
    final String viewDefFullName = validationRule.getDefinitionName();
    // Edit uses the display name as the rule API name, while remove uses getRuleName.
    final String ruleApiName = validationRule.getRuleDisplayName();
    final String origRuleApiName = validationRule.getOriginalRuleName();
    // The downcast is valid only while OperationContextFactory returns an OperationContextImpl,
    // and it throws ClassCastException otherwise.
    final OperationContextImpl ret = (OperationContextImpl)createForEdit(viewDefFullName, ruleApiName);
    // The original name is compared context for the current one so a renamed rule can be recorded
    // among the changed properties.
    addChangedPropertyIfNeeded(ret, origRuleApiName, ruleApiName);
    return ret;
  }

  /**
   * Creates an operation context when an object validation rule has been removed.
   * @param viewDefFullName the full name of the view associated with the rule
   * @param ruleApiName the API name of the rule
   * @return a new validation rule operation context
   */
  static OperationContext createForRemove(final String viewDefFullName, final String ruleApiName) {
    return create(OperationContext.Operation.RemoveValidationRule, viewDefFullName, ruleApiName);
  }

  /**
   * Creates an operation context when an object validation rule has been removed.
   * @param validationRule the removed validation rule (cannot be {@code null})
   * @return a new validation rule operation context
   */
  static OperationContext createForRemove(final NewValidatorRowImpl validationRule) {
    Utils.validateArgumentNotNull("validationRule", validationRule);
    final String viewDefFullName = validationRule.getDefinitionName();
    // Remove passes the raw rule name, without the add-time conversion.
    final String ruleApiName = validationRule.getRuleName();
    return createForRemove(viewDefFullName, ruleApiName);
  }

  
  /**
   * The validation rule context is built from the view definition, its primary entity and the rule
   * API name.
   */
  private static OperationContext create(final OperationContext.Operation oper, final String viewDefFullName, final String ruleApiName) {
    return OperationContextFactory.createObjectValidationRuleContext(oper, viewDefFullName, Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), ruleApiName);
  }
  
}
