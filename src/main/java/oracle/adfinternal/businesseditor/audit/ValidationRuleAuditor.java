/*
 * Builds MDS audit events for adding, editing and removing custom validation rules. getEventType
 * maps the context's operation to an object-level rule event type. createEvent fills an
 * MDSCustomAuditEvent from the context's object label, the rule name and, for attribute-level
 * types, the field label. Unlike triggers, no extra type attribute is recorded.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

/**
 * Extension of the {@link AbstractAuditor} class for custom validation rules.
 * 
 */
class ValidationRuleAuditor
  extends AbstractAuditor<ValidationRuleEventType>
{
  /**
   * Constructor defining the operation context.
   * @param operationContext the operation context
   */
  ValidationRuleAuditor(final OperationContext operationContext)
  {
    // Only the three validation-rule operations are registered as acceptable for this auditor.
    super(operationContext, ValidationRuleAuditor.validOperations);
  }

  /**
   * Return the event type for the operation.
   * @return the event type
   */
  @Override
  ValidationRuleEventType getEventType()
  {
    final Operation oper = this.context.getOperation();
    switch (oper)
    {
      case AddValidationRule:
        return ValidationRuleEventType.CreateObjectValidationRule;
      case EditValidationRule:
        return ValidationRuleEventType.EditObjectValidationRule;
      case RemoveValidationRule:
        return ValidationRuleEventType.RemoveObjectValidationRule;
      default:
        // Operations outside the three rule operations throw, naming the operation.
        throw new UnsupportedOperationException(oper.name());
    }
  }

  /**
   * For attribute-level types the field is the event target and the rule name is attached as an
   * attribute. Other types target the rule itself.
   */
  @Override
  MDSCustomAuditEvent createEvent(final MDSSessionAuditSupport audit,
                                  final ValidationRuleEventType type)
  {
    final BasicEventContent content = type.getContent();
    final String objLabel = this.getObjectDisplayLabel();
    final String ruleName = this.context.getValidationRuleName();
    final MDSCustomAuditEvent event;
    switch (type)
    {
      case CreateAttributeValidationRule:
      case EditAttributeValidationRule:
      case RemoveAttributeValidationRule:
        final String attrLabel = this.getAttributeDisplayLabel();
        // The rule name comes first and the field second, matching the attribute rule templates,
        // e.g. rule R1 on field Amount fills {0}=R1 and {1}=Amount.
        final String desc = content.formatDescription(ruleName, attrLabel);
        event =
        this.createEvent(audit,
                         content.eventType,
                         content.operation,
                         content.objectType,
                         objLabel,
                         AbstractAuditor.OBJ_TYPE_ATTRIBUTE,
                         attrLabel,
                         desc);
        event.addAttribute(AbstractAuditor.OBJ_TYPE_VALIDATION_RULE, ruleName, "(null)");
        break;
      default:
        final String desc2 = content.formatDescription(ruleName);
        event =
        this.createEvent(audit,
                         content.eventType,
                         content.operation,
                         content.objectType,
                         objLabel,
                         AbstractAuditor.OBJ_TYPE_VALIDATION_RULE,
                         ruleName,
                         desc2);
    }
    return event;
  }

  private static final EnumSet<Operation> validOperations =
    EnumSet.of(Operation.AddValidationRule,
               Operation.EditValidationRule,
               Operation.RemoveValidationRule);
}
