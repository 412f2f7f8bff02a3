package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * This class has utility methods that help in the creation of
 * {@link OperationContext} instances that are related to object triggers.
 */
final class ObjectTriggerOperationContextFactory extends ScriptOperationContextFactory {

  /**
   * Not instantiable.
   */
  private ObjectTriggerOperationContextFactory() {
  }

  /**
   * Creates an operation context when an object trigger has been added.
   * @param viewDefFullName the full name of the view associated with the trigger
   * @param logicalTriggerType the logical trigger type of the trigger
   * @param triggerApiName the API name of the trigger
   * @return a new trigger operation context
   */
  static OperationContext createForAdd(final String viewDefFullName, final String logicalTriggerType, final String triggerApiName) {
    // The logical trigger type is stored as given. The primary entity comes from the view
    // definition inside create.
    return create(OperationContext.Operation.AddTrigger, viewDefFullName, logicalTriggerType, triggerApiName);
  }

  /**
   * Creates an operation context when an object trigger has been added.
   * @param trigger the newly added trigger (cannot be {@code null})
   * @return a new trigger operation context
   */
  static OperationContext createForAdd(final NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    final String viewDefFullName = trigger.getDefinitionName();
    // The trigger type comes from the row as is on add, edit and remove.
    final String logicalTriggerType = trigger.getTriggerType();
    // On add the API name is derived from the rule name through Helper.functionApiName. Edit and
    // remove do not convert it.
    final String triggerApiName = Helper.functionApiName(trigger.getRuleName());
    return createForAdd(viewDefFullName, logicalTriggerType, triggerApiName);
  }

  /**
   * Creates an operation context when an object trigger has been edited.
   * @param viewDefFullName the full name of the view associated with the trigger
   * @param logicalTriggerType the logical trigger type of the trigger
   * @param triggerApiName the API name of the trigger
   * @return a new trigger operation context
   */
  static OperationContext createForEdit(final String viewDefFullName, final String logicalTriggerType, final String triggerApiName) {
    return create(OperationContext.Operation.EditTrigger, viewDefFullName, logicalTriggerType, triggerApiName);
  }

  /**
   * Creates an operation context when an object trigger has been edited.
   * @param trigger the edited trigger (cannot be {@code null})
   * @return a new trigger operation context
   */
  static OperationContext createForEdit(final NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    final String viewDefFullName = trigger.getDefinitionName();
    final String logicalTriggerType = trigger.getTriggerType();
    // Edit takes the display name as the trigger API name, whereas remove uses getRuleName.
    final String triggerApiName = trigger.getRuleDisplayName();
    final String origTriggerApiName = trigger.getOriginalRuleName();
    // The cast requires OperationContextFactory to return an OperationContextImpl. Otherwise a
    // ClassCastException is thrown.
    final OperationContextImpl ret = (OperationContextImpl)createForEdit(viewDefFullName, logicalTriggerType, triggerApiName);
    // The original and the current names are both supplied so that a renamed trigger can be
    // recorded as a changed property.
    addChangedPropertyIfNeeded(ret, origTriggerApiName, triggerApiName);
    return ret;
  }

  /**
   * Creates an operation context when an object trigger has been removed.
   * @param viewDefFullName the full name of the view associated with the trigger
   * @param logicalTriggerType the logical trigger type of the trigger
   * @param triggerApiName the API name of the trigger
   * @return a new trigger operation context
   */
  static OperationContext createForRemove(final String viewDefFullName, final String logicalTriggerType, final String triggerApiName) {
    return create(OperationContext.Operation.RemoveTrigger, viewDefFullName, logicalTriggerType, triggerApiName);
  }

  /**
   * Creates an operation context when an object trigger has been removed.
   * @param trigger the removed trigger (cannot be {@code null})
   * @return a new trigger operation context
   */
  static OperationContext createForRemove(final NewValidatorRowImpl trigger) {
    Utils.validateArgumentNotNull("trigger", trigger);
    final String viewDefFullName = trigger.getDefinitionName();
    final String logicalTriggerType = trigger.getTriggerType();
    // Remove passes the rule name unconverted, unlike add.
    final String triggerApiName = trigger.getRuleName();
    return createForRemove(viewDefFullName, logicalTriggerType, triggerApiName);
  }

  /**
   * triggerName here is the API name handed in by the public methods. The primary entity is
   * resolved from the view definition on every call.
   */
  private static OperationContext create(final OperationContext.Operation oper, final String viewDefFullName, final String logicalTriggerType, final String triggerName) {
    return OperationContextFactory.createObjectTriggerContext(oper, viewDefFullName, Helper.getPrimaryEntityDefFullNameForViewDef(viewDefFullName), logicalTriggerType, triggerName);
  }
}
