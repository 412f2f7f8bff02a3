/*
 * Maps trigger add, edit and remove operations to the attribute-level TriggerEventType constants;
 * AuditorFactory picks this class when the context carries an attribute API name.
 */
package oracle.adfinternal.businesseditor.audit;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;

final class AttributeTriggerAuditor extends TriggerAuditor {

    AttributeTriggerAuditor(OperationContext operationContext) {
        super(operationContext);
    }

    TriggerEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case AddTrigger:
            return TriggerEventType.CreateAttributeTrigger;
        case EditTrigger:
            return TriggerEventType.EditAttributeTrigger;
        case RemoveTrigger:
            return TriggerEventType.RemoveAttributeTrigger;
        // Any other operation is rejected, with its name as the message.
        default:
            throw new UnsupportedOperationException(oper.name());
        }
    }
}
