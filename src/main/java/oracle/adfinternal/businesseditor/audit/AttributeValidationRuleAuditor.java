/*
 * Maps validation rule add, edit and remove operations to the attribute-level
 * ValidationRuleEventType constants; AuditorFactory picks this class when the context carries an
 * attribute API name.
 */
package oracle.adfinternal.businesseditor.audit;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;

final class AttributeValidationRuleAuditor extends ValidationRuleAuditor {

    AttributeValidationRuleAuditor(OperationContext operationContext) {
        super(operationContext);
    }

    ValidationRuleEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case AddValidationRule:
            return ValidationRuleEventType.CreateAttributeValidationRule;
        case EditValidationRule:
            return ValidationRuleEventType.EditAttributeValidationRule;
        case RemoveValidationRule:
            return ValidationRuleEventType.RemoveAttributeValidationRule;
        // Any other operation is rejected, with its name as the message.
        default:
            throw new UnsupportedOperationException(oper.name());
        }
    }
}
