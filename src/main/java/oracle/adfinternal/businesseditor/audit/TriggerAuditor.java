/*
 * Builds MDS audit events for adding, editing and removing custom triggers. getEventType maps the
 * context's operation to one of three object-level trigger event types. createEvent then builds an
 * MDSCustomAuditEvent from the shared operation context: the object label, trigger name, logical
 * trigger type and, for attribute-level types, the field label. A localized label for the
 * trigger-type column is resolved once when the class loads. That label names the attribute that
 * records the trigger type on every event.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.NewValidatorImpl;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

/**
 * Extension of the {@link AbstractAuditor} class for custom triggers.
 * 
 */
class TriggerAuditor
  extends AbstractAuditor<TriggerEventType>
{
  /**
   * Constructor defining the operation context.
   * @param operationContext the operation context
   */
  TriggerAuditor(final OperationContext operationContext)
  {
    // The three trigger operations are handed to the base class as the ones this auditor accepts.
    // validOperations is set during class initialization, so it is filled before any constructor
    // runs.
    super(operationContext, TriggerAuditor.validOperations);
  }

  /**
   * Return the event type for the operation.
   * @return the event type
   */
  @Override
  TriggerEventType getEventType()
  {
    final Operation oper = this.context.getOperation();
    switch (oper)
    {
      case AddTrigger:
        return TriggerEventType.CreateObjectTrigger;
      case EditTrigger:
        return TriggerEventType.EditObjectTrigger;
      case RemoveTrigger:
        return TriggerEventType.RemoveObjectTrigger;
      default:
        // Any other operation fails, with its name as the message; a RemoveValidationRule context,
        // for example, yields the message RemoveValidationRule.
        throw new UnsupportedOperationException(oper.name());
    }
  }

  /** Localized name for {@link NewValidatorRowImpl.AttributesEnum#TriggerType TriggerType} object type. */
  private static final String TRIGGER_TYPE_LABEL;

  /**
   * Runs once at class load. It builds the full name of the NewValidator view definition from the
   * package that holds NewValidatorImpl, looks that definition up, and takes the audit-locale
   * display label of its TriggerType attribute.
   */
  static
  {
    // cache name of validation rule trigger type as object name;
    // calculate display label of trigger type object name having package of validator object
    final String newValidator =
      NewValidatorImpl.class.getPackage().getName() + ".NewValidator";
    final ViewDefImpl vdef = ViewDefImpl.findDefObjectNoSub(newValidator);
    TRIGGER_TYPE_LABEL =
      LabelUtil.getDisplayLabel(vdef,
                                NewValidatorRowImpl.AttributesEnum.TriggerType.name(),
                                AbstractAuditor.AUDIT_LOCALE);
  }

  /**
   * Attribute-level types make the field the event's target and attach the trigger name as an
   * extra attribute. Every other type targets the trigger itself.
   */
  @Override
  MDSCustomAuditEvent createEvent(final MDSSessionAuditSupport audit,
                                  final TriggerEventType type)
  {
    final BasicEventContent content = type.getContent();
    final String objLabel = this.getObjectDisplayLabel();
    final String triggerName = this.context.getTriggerName();
    final String triggerType = this.context.getLogicalTriggerType();
    final MDSCustomAuditEvent event;
    switch (type)
    {
      case CreateAttributeTrigger:
      case EditAttributeTrigger:
      case RemoveAttributeTrigger:
        final String attrLabel = this.getAttributeDisplayLabel();
        // The arguments follow the placeholders of the attribute trigger templates: {0} is the
        // trigger type, {1} the trigger name and {2} the field. So type X, trigger T1 and field
        // Amount fill {0}=X, {1}=T1, {2}=Amount.
        final String desc = content.formatDescription(triggerType, triggerName, attrLabel);
        event =
        this.createEvent(audit,
                         content.eventType,
                         content.operation,
                         content.objectType,
                         objLabel,
                         AbstractAuditor.OBJ_TYPE_ATTRIBUTE,
                         attrLabel,
                         desc);
        event.addAttribute(AbstractAuditor.OBJ_TYPE_TRIGGER, triggerName, "(null)");
        break;
      default:
        // The object-level templates take only the type and name, as {0} and {1}.
        final String desc2 = content.formatDescription(triggerType, triggerName);
        event =
        this.createEvent(audit,
                         content.eventType,
                         content.operation,
                         content.objectType,
                         objLabel,
                         AbstractAuditor.OBJ_TYPE_TRIGGER,
                         triggerName,
                         desc2);
    }
    // Placed after the switch so that both object-level and attribute-level events record the
    // logical trigger type, keyed by the label computed in the static block.
    event.addAttribute(TriggerAuditor.TRIGGER_TYPE_LABEL, triggerType, "(null)");
    return event;
  }

  private static final EnumSet<Operation> validOperations =
    EnumSet.of(Operation.AddTrigger,
               Operation.EditTrigger,
               Operation.RemoveTrigger);
}
