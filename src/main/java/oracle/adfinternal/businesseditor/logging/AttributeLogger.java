/*
 * Adds attribute details to the data map that ObjectLogger gathers for an operation, and titles
 * each activity by operation and attribute API name. The base fields are captured first, then the
 * display label and logical type, and for EditAttribute operations the changed-properties data.
 * These extra lookups run only when FINE is loggable and the context names an attribute.
 */
package oracle.adfinternal.businesseditor.logging;

import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.adfinternal.model.logging.contextual.LoggerProvider;
import oracle.jbo.NoDefException;

class AttributeLogger extends ObjectLogger
{
    AttributeLogger(LoggerProvider provider)
    {
        super(provider);
    }

    @Override
    void captureSupplementalOperationData(OperationContext context, Map<String, String> data)
    {
        // The base fields go in first, so any attribute fields are added alongside them.
        super.captureSupplementalOperationData(context, data);

        // Without FINE the definition lookups are skipped. Without an attribute API name there is
        // no attribute to describe.
        if (isFine() && context.getAttributeApiName() != null)
        {
            captureAttributeDisplayLabel(context, data);

            captureAttributeType(context, data);

            if (context.getOperation() == OperationContext.Operation.EditAttribute)
            {
                captureChangedPropertiesData(context, data);
            }
        }
    }

    private void captureAttributeType(OperationContext context, Map<String, String> data)
    {
        try
        {
            // A NoDefException leaves "Field Type" out of the map instead of failing the logging
            // call. Fields captured before it stay in place.
            data.put("Field Type", context.getExtendedAttributeInfo(context.getAttributeDef(),
                                                                    OperationContext.ExtendedInfo.LogicalType).toString());
        }

        catch (NoDefException e)
        { }
    }

    private void captureAttributeDisplayLabel(OperationContext context, Map<String, String> data)
    {
        try
        {
            // If the definition is missing, "Field Display Name" is left out and the label
            // lookup's exception goes no further.
            data.put("Field Display Name", LabelUtil.getAttributeDisplayLabel(context));
        }

        catch (NoDefException ex)
        { }
    }

    @Override
    public String getActivityTitle(OperationContext context)
    {
        // A null context yields the literal "null". Otherwise the title is the operation's string
        // form, a space, then the API name, which prints as null when absent.
        return context != null ? context.getOperation() + " " + context.getAttributeApiName() : "null";
    }
}
