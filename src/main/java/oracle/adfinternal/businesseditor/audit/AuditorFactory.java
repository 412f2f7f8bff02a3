/*
 * Chooses the auditor for an operation context. When auditing is enabled, it switches on the
 * context's operation and returns the auditor for objects, attributes, validation rules,
 * functions, triggers or web services; otherwise it returns a VoidAuditor. For validation rules
 * and triggers, an attribute API name selects the attribute-level subclass. For functions, a view
 * definition name selects FunctionAuditor over GlobalFunctionAuditor. Unknown operations are
 * logged and then rejected.
 */
package oracle.adfinternal.businesseditor.audit;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;

public final class AuditorFactory {

    /**
     * Returns the raw Auditor type, since each branch yields an auditor with a different event
     * type parameter.
     */
    @SuppressWarnings({"unchecked"})
    public static Auditor createAuditor(OperationContext context) {
        // The enabled check comes first, so with auditing off no operation is inspected, and even
        // an unsupported one gets a VoidAuditor instead of an exception.
        if (AbstractAuditor.isAuditEnabled()) {
            Operation oper = context.getOperation();
            switch (oper) {
            //
            // Objects (creation, edit, deprecate, undeprecate, delete)
            //
            case NewCustomObject:
            case EditObject:
            case DeprecateCustomObject:
            case UndeprecateCustomObject:
            case RemoveObject:
                return new ObjectAuditor(context);
            //
            // Attributes (creation, edit, deprecate, undeprecate, delete)
            //
            case AddAttribute:
            case EditAttribute:
            case DeprecateCustomAttribute:
            case UndeprecateCustomAttribute:
            case RemoveAttribute:
                return new AttributeAuditor(context);
            //
            // Validation Rules (creation, edit, delete)
            //
            case AddValidationRule:
            case EditValidationRule:
            case RemoveValidationRule:{
                    // A null attribute API name picks the general ValidationRuleAuditor; any
                    // non-null name, even an empty one, picks the attribute-level auditor.
                    final String attrApiName = context.getAttributeApiName();
                    return (attrApiName != null) ? 
                        new AttributeValidationRuleAuditor(context) :
                        new ValidationRuleAuditor(context);
                }
            //
            // Functions (creation, edit, delete)
            //
            case AddOperation:
            case EditOperation:
            case DeleteOperation:{
                    // A null view definition name means the function has no owning object, so it
                    // is audited as a global function.
                    final String viewName = context.getViewDefinitionName();
                    return (viewName != null) ? 
                        new FunctionAuditor(context) :
                        new GlobalFunctionAuditor(context);
                }
            //
            // Triggers (creation, edit, delete)
            //
            case AddTrigger:
            case EditTrigger:
            case RemoveTrigger:{
                    // Same rule as for validation rules: a non-null attribute API name picks the
                    // attribute-level trigger auditor.
                    final String attrApiName = context.getAttributeApiName();
                    return (attrApiName != null) ? 
                        new AttributeTriggerAuditor(context) :
                        new TriggerAuditor(context);
                }
            //
            // WebServices (registration, edit registration, deregistration)
            //
            case RegisterWebService:
            case EditWebServiceRegistration:
            case DeregisterWebService:
            case RegisterRESTWebService:
            case EditRESTWebServiceRegistration:
            case DeregisterRESTWebService:{
                    // Plain and REST web service operations share one auditor.
                    return new WebServiceAuditor(context);
                }
            default:
                // The level check avoids building the message string, which includes the context's
                // string form, when warnings are not logged.
                if (BusinessEditorLogger.isWarning()) {
                    BusinessEditorLogger.warning("Could not audit unsupported operation context: " +
                                                 context);
                }
                throw new UnsupportedOperationException(oper.name());
            }
        } else {
            if (BusinessEditorLogger.isFine()) {
                BusinessEditorLogger.fine("Audit is disabled for component ADF");
            }
            // A VoidAuditor is returned instead of null, so callers can call audit() without a
            // null check.
            return new VoidAuditor();
        }
    }
}
