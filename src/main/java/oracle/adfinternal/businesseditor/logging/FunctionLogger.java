/*
 * Adds a function scope field to the operation data collected by ObjectLogger. It titles each
 * activity by operation and method operation id.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;

final class FunctionLogger extends ObjectLogger
{
    FunctionLogger(LoggerProvider provider)
    {
        super(provider);
    }

    @Override
    void captureSupplementalOperationData(OperationContext context, Map<String, String> data)
    {
        super.captureSupplementalOperationData(context, data);

        // Gated on isInfo rather than isFine as in AttributeLogger. A context with a view
        // definition name counts as "Object", and one without counts as "Global".
        if (isInfo())
        {
            data.put("Function Scope", context.getViewDefinitionName() != null ? "Object" : "Global");
        }
    }

    @Override
    public String getActivityTitle(OperationContext context)
    {
        // A null context yields "null". Otherwise the title is the operation, a space and the
        // method operation id.
        return context != null ? context.getOperation() + " " + context.getMethodOperationId() : "null";
    }
}
