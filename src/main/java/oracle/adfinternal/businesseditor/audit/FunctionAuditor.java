/*
 * Audits function operations. getEventType maps add, edit and delete to the object-function event
 * types, and createEvent formats the description with the context's method operation ID.
 * Object-function types produce an event naming both the object label and the function. Any other
 * type, such as the global ones that GlobalFunctionAuditor returns, produces an event naming only
 * the function.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

class FunctionAuditor extends AbstractAuditor<FunctionEventType> {

    /**
     * GlobalFunctionAuditor also passes this set, through its super call.
     */
    private static final EnumSet<Operation> validOperations =
        EnumSet.of(Operation.AddOperation, Operation.EditOperation, Operation.DeleteOperation);

    FunctionAuditor(OperationContext operationContext) {
        super(operationContext, validOperations);
    }

    FunctionEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case AddOperation:
            return FunctionEventType.CreateObjectFunction;
        case EditOperation:
            return FunctionEventType.EditObjectFunction;
        case DeleteOperation:
            return FunctionEventType.RemoveObjectFunction;
        default:
            throw new UnsupportedOperationException(oper.name());
        }
    }

    @Override
    MDSCustomAuditEvent createEvent(MDSSessionAuditSupport audit, FunctionEventType type) {
        final BasicEventContent content = type.getContent();
        // The method operation ID serves both as the description argument and as the audited name.
        final String funcName = context.getMethodOperationId();
        final String desc = content.formatDescription(funcName);
        final MDSCustomAuditEvent event;

        // Only the three object-level constants add the object label; the global constants fall to
        // the default branch, so this one method serves both classes.
        switch (type) {
        case CreateObjectFunction:
        case EditObjectFunction:
        case RemoveObjectFunction:{
                final String objLabel = getObjectDisplayLabel();
                event = createEvent(audit, content.eventType, content.operation,
                             content.objectType, objLabel, OBJ_TYPE_FUNCTION, funcName, desc);
                break;
            }
        default:
            // Uses the shorter overload, with the function ID as the audited name and the enum
            // constant's own object type.
            event = 
                createEvent(audit, content.eventType, content.operation, 
                            content.objectType, funcName, desc);
        }
        return event;
    }
}
