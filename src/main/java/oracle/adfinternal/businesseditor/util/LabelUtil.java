package oracle.adfinternal.businesseditor.util;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.GenericHints;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Utility to help manage displayable labels for objects, attributes and messages
 */
public final class LabelUtil
{
    /**
     * Static utility; never instantiated.
     */
    private LabelUtil()
    {
    }

    /**
     * Finds the Label for the object.
     *
     * @param def - the ViewDefImpl the label is being computed for
     * @return - the label, or null if def is null
     */
    public static String getDisplayLabel(ViewDefImpl def, LocaleContext locale)
    {
        // A null definition yields a null label rather than an exception.
        return def != null ? Helper.getViewDefLabel(def, locale) : null;
    }
    
    /**
     * Finds the Label for the object.  This is generic in that it will handle the difference
     * between the ViewDefImpl and AttributeDefImpl since both include GenericHints 
     *
     * @param obj - the object the label is being computed for
     * @return - the label
     */
    public static String getDisplayLabel(GenericHints obj, LocaleContext locale)
    {
        // A ViewDefImpl-typed argument resolves to the more specific overload above, so only other
        // GenericHints reach here. A null object yields a null label.
        return obj != null ? obj.getLabel(locale) : null;
    }

    /**
     * Finds the Label for an attribute in the VO.  This extracts the attribute def from the 
     * VO def and interrogates it for the associated label; if the attribute is not found,
     * the api name is returned.
     *
     * @param viewDef - the view def that contains the attribute
     * @param attrApiName - the api name of the attribute who's label is computed
     * @return - the label
     */
    public static String getDisplayLabel(ViewDefImpl viewDef, String attrApiName, LocaleContext locale)
    {
        // viewDef must not be null. An index of -1 means the name is not an attribute of this
        // view, and the API name itself becomes the label.
        int i = viewDef.getAttributeIndexOf(attrApiName);
        if (i > -1)
        {
            // get the attribute definition
            AttributeDefImpl adef = (AttributeDefImpl)viewDef.getAttributeDef(i);
            // Resolves to the GenericHints overload.
            return getDisplayLabel(adef, locale);
        }
        return attrApiName;
    }

    /**
     * Find the display label association with the ViewDef derived from the
     * OperationContext
     *
     * @param context - the OperationContext
     * @return - string for the display label
     */
    public static String getObjectDisplayLabel(OperationContext context)
    {
        // Uses the context's own locale.
        return getObjectDisplayLabel(context, context.getLocaleContext());
    }

    /**
     * Find the display label association with the ViewDef derived from the
     * OperationContext
     *
     * @param context - the OperationContext
     * @param locale - the locale context to use to formulate the label
     * @return - string for the display label
     */
    public static String getObjectDisplayLabel(OperationContext context, LocaleContext locale)
    {
        // first find the displayable label for the container object's VO on the context
        ViewDefImpl vdef = (ViewDefImpl)context.getViewDefinition();
        // Null when the context has no view definition.
        return getDisplayLabel(vdef, locale);
    }
    
    /**
     * Find the display label association with the AttributeDef derived from the
     * OperationContext
     *
     * @param context - the OperationContext
     * @return - string for the display label
     */
    public static String getAttributeDisplayLabel(OperationContext context)
    {
        return getAttributeDisplayLabel(context, context.getLocaleContext());
    }
    
    /**
     * Find the display label association with the AttributeDef derived from the
     * OperationContext
     *
     * @param context - the OperationContext
     * @param locale - the locale context to use to formulate the label
     * @return - string for the display label
     */
    public static String getAttributeDisplayLabel(OperationContext context, LocaleContext locale)
    {
        try
        {
            AttributeDefImpl adef = (AttributeDefImpl)context.getAttributeDef();
            return getDisplayLabel(adef, locale);
        }
        catch(JboException ex)
        {
            // If the context cannot resolve the attribute definition, the raw attribute API name
            // is returned instead of propagating the JboException.
            return context.getAttributeApiName();
        }
    }
}
