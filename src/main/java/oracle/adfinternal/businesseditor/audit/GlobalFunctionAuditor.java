/*
 * Audits functions that have no owning view definition by mapping add, edit and delete to the
 * global FunctionEventType constants; the inherited createEvent then takes its default branch and
 * names only the function.
 */
package oracle.adfinternal.businesseditor.audit;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;

final class GlobalFunctionAuditor extends FunctionAuditor {

    GlobalFunctionAuditor(OperationContext operationContext) {
        super(operationContext);
    }

    FunctionEventType getEventType() {
        final Operation oper = context.getOperation();
        switch (oper) {
        case AddOperation:
            return FunctionEventType.CreateGlobalFunction;
        case EditOperation:
            return FunctionEventType.EditGlobalFunction;
        case DeleteOperation:
            return FunctionEventType.RemoveGlobalFunction;    
        default:
            // Any other operation is rejected, with its name as the message.
            throw new UnsupportedOperationException(oper.name());
        }
    }
}
