/*
 * Exposes business-object customization operations as an application module, and hands almost
 * every call to one BusinessEditorLogic instance that create() builds. Most init and cancel
 * methods follow one shape: build a CustomizationFlow that names an operation or functional area;
 * when INFO logging is on, log an activity with a small key/value map; call the matching logic
 * method; pass any RuntimeException to flow.throwError; and call flow.finish in a finally block.
 * Finish, delete and remove methods call the logic directly, with no flow. The lifecycle hooks run
 * their superclass step first and then forward to the logic. create() also sets up a row-currency
 * keeper and, when settings allow, swaps the cascading-lookup view instances for setid-based ones.
 * The many typed getters look up view object and view link instances by instance name.
 */
package oracle.adf.businesseditor.model;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.common.BusinessEditor;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.BusinessEditorBaseApplicationModuleImpl;
import oracle.adfinternal.businesseditor.model.CustomObjectDescriptor;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.Session;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.ObjectBuilderCustomizer;
import oracle.jbo.server.ObjectBuilderFromTables;
import oracle.jbo.server.ViewObjectImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@Concealed
public final class BusinessEditorImpl extends BusinessEditorBaseApplicationModuleImpl
    implements BusinessEditor 
{

    /**
     * Built in create() and bound to this module. Until then it is null, so any method here that
     * dereferences it earlier fails with a NullPointerException. Nearly every public operation
     * forwards to this one instance, and getBusEditorLogic hands the same instance to other code.
     */
    private BusinessEditorLogic logic = null;

    /**
     * Starts as true and is read and written only through isEagerGenerationOfBehaviorHooks and
     * setEagerGenerationOfBehaviorHooks in this class.
     */
    private boolean _eagerGenerationOfBehaviorHooks = true;
    /**
     * Built once by initRowCurrencyKeeper during create() and handed to package code through
     * getRowCurrencyKeeper. It stays null until create() has run.
     */
    private RowCurrencyKeeper keeper;
    
    /**
     * Definition name used to recreate the CascadingLookupAssignment instance when setid lookups
     * are allowed. Only swapSetidCascadingLookupViewsAndViewLinks reads it.
     */
    private static final String SETID_VO_CASCADINGLOOKUPASSIGNMENT = 
        "oracle.adf.businesseditor.model.views.SetidCascadingLookupAssignment";
    /**
     * Instance name of the link between the two cascading-lookup instances. The swap removes the
     * link under this name and recreates it under the same name, so
     * getCascadingLookupAssignmentsForLookupRelationship1, which looks up the same literal,
     * returns the new link after a swap.
     */
    private static final String VL_CASCADINGASST = 
        "CascadingLookupAssignmentsForLookupRelationship1";
    /**
     * Instance name of the master side. The swap looks it up but does not remove it, and reuses it
     * as the source of the recreated link.
     */
    private static final String VO_INSTANCE_CASCADINGASST_SRC = 
        "CascadingLookupRelationship";
    /**
     * Instance name of the detail side. The swap removes the existing instance and recreates it
     * from the setid definition under this same name, which getCascadingLookupAssignment also
     * looks up.
     */
    private static final String VO_INSTANCE_CASCADINGASST_DST = 
        "CascadingLookupAssignment";
    /**
     * Definition name of the view link that joins the kept master instance to the recreated setid
     * detail instance.
     */
    private static final String SETID_VL_CASCADINGASST = 
        "oracle.adf.businesseditor.model.views.links.SetidCascadingLookupAsstForLookupRelationship";
    /**
     * Selects the two setid columns with a WHERE 1=0 predicate, so running it returns no rows but
     * still needs both columns to exist in the table.
     */
    private static final String ADF_CASCADING_ASST_SETID_TEST = 
        " SELECT parent_lookup_code_setid, child_lookup_code_setid FROM adf_cascading_lookup_asst WHERE 1=0 ";

    static{
        // Configure the ROWID datasource for the application module if needed.
        Helper.configureRowIdAMDatasourceIfNecessary();
    }

    /**
     * Discards the customizations pending in the logic. clearCaches calls this method, so both
     * entry points share the same Customization-area flow and error handling.
     */
    @Override
    public void cancelChanges() {
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Customization);
        try {
            this.logic.cancelChanges();
        } catch (RuntimeException rtex) {
            // Runtime failures go to the flow instead of leaving the method directly. The finally
            // block below then calls finish on the failing path as well as the succeeding one.
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Container's getter for ViewObjectToTest.
     * @return ViewObjectToTest
     */
    public oracle.jbo.ViewObject getViewObjectToTest() {
        // If no instance has this name, the null lookup result passes through the cast unchanged.
        // An instance of another type under the name would fail the cast with ClassCastException.
        return (oracle.jbo.ViewObject)findViewObject("ViewObjectToTest");
    }
    
    /**
     * Readies the logic to add a field-scoped trigger. The flow records AddTrigger with the
     * definition name and trigger type. The INFO map labels the scope Field, which tells this
     * activity apart from the object-scoped add below.
     */
    @Override
    public void initAttributeTriggerAddFlow(String voDefFullName, String triggerType) {
        OperationContext.Operation operation = OperationContext.Operation.AddTrigger;
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(operation, voDefFullName, triggerType);
        try {
            // The activity text and map are built only when INFO logging is on, so with logging
            // off the cost is just this check. The other init methods use the same guard.
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " on " +  voDefFullName;

                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Trigger Type", triggerType);
                data.put("Trigger Scope", "Field");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            // Runs after the optional logging. A RuntimeException from here, or from the logging
            // call above, is caught below and passed to the flow.
            this.logic.initAttributeTriggerAddFlow(voDefFullName, triggerType);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Serves both validation-rule creation and object-level trigger creation. The trigger type
     * alone decides which operation the flow and the log report.
     */
    @Override
    public void initObjectValidatorAddFlow(String voDefFullName, String triggerType) {
        // A null, empty or whitespace-only trigger type selects AddValidationRule; any text with a
        // visible character selects AddTrigger. For example, "  " trims to empty and counts as a
        // validation rule.
        OperationContext.Operation operation = 
            ((triggerType != null && !triggerType.trim().isEmpty()) ? OperationContext.Operation.AddTrigger : OperationContext.Operation.AddValidationRule);
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(operation, voDefFullName, triggerType);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " in " +  voDefFullName;
                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", voDefFullName);
                // The trigger type is logged only for triggers, because on the validation-rule
                // path it is null or blank.
                if (operation == OperationContext.Operation.AddTrigger) {
                    data.put("Trigger Type", triggerType);
                }
                data.put("Scope", "Business Object");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            // The raw trigger type, blank or not, goes to the logic unchanged. The check above
            // affects only the flow and the log.
            this.logic.initObjectValidatorAddFlow(voDefFullName, triggerType);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing an existing field-scoped trigger. Unlike the add variant, the flow receives
     * the rule name and trigger type; the definition name reaches only the log map and the logic.
     */
    @Override
    public void initAttributeTriggerEditFlow(String voDefFullName, String ruleName, String triggerType) {
        OperationContext.Operation operation = OperationContext.Operation.EditTrigger;
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(operation, ruleName, triggerType);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  ruleName;

                Map<String, String> data = new HashMap<String, String>(4);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Trigger Name", ruleName);
                data.put("Trigger Type", triggerType);
                data.put("Trigger Scope", "Field");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initAttributeTriggerEditFlow(voDefFullName, ruleName, triggerType);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Edit counterpart of initObjectValidatorAddFlow. It uses the same blank-trigger test to
     * choose between EditTrigger and EditValidationRule, and the flow receives the definition
     * name, rule name and trigger type.
     */
    @Override
    public void initObjectValidatorEditFlow(String voDefFullName, String ruleName, String triggerType) {
        OperationContext.Operation operation =
            ((triggerType != null && !triggerType.trim().isEmpty()) ? OperationContext.Operation.EditTrigger : OperationContext.Operation.EditValidationRule);
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(operation, voDefFullName, ruleName, triggerType);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " in " +  voDefFullName;

                Map<String, String> data = new HashMap<String, String>(4);
                data.put("Business Object Definition Name", voDefFullName);
                // The same rule name is logged under a trigger key or a validation-rule key,
                // depending on the operation chosen above. Both branches mark the scope as
                // Business Object.
                if (operation == OperationContext.Operation.EditTrigger) {
                    data.put("Trigger Name", ruleName);
                    data.put("Trigger Type", triggerType);
                    data.put("Trigger Scope", "Business Object");
                } else {
                    data.put("Validation Rule Name", ruleName);
                    data.put("Validation Rule Scope", "Business Object");
                }
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectValidatorEditFlow(voDefFullName, ruleName, triggerType);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies creation of a global function. The flow carries only the operation, the log marks
     * the scope Global, and no object definition is involved.
     */
    @Override
    public void initGroovyFunctionAddFlow() {
        OperationContext.Operation operation = OperationContext.Operation.AddOperation;
        CustomizationFlow<Void> flow = 
            new CustomizationFlow<Void>(operation);
            
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Function Scope", "Global");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initGroovyFunctionAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing the global function identified by operId. The id goes to the flow and into
     * the logged activity text.
     */
    @Override
    public void initGroovyFunctionEditFlow(String operId) {
        OperationContext.Operation operation = OperationContext.Operation.EditOperation;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, operId);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  operId;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Function Scope", "Global");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initGroovyFunctionEditFlow(operId);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Backs out of a global-function edit inside an EditOperation flow, the same operation the
     * edit flow reports.
     */
    @Override
    public void cancelGlobalFunctionEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditOperation);

        try {
            this.logic.cancelGlobalFunctionEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Object-level counterpart of initGroovyFunctionAddFlow. The function belongs to the given
     * definition, so the log records that definition and the scope Business Object.
     */
    @Override
    public void initObjectRowFunctionAddFlow(String voDefFullName) {
        OperationContext.Operation operation = OperationContext.Operation.AddOperation;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, voDefFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " in " +  voDefFullName;

                Map<String, String> data = new HashMap<String, String>(2);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Function Scope", "Business Object");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectRowFunctionAddFlow(voDefFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing one function of a definition. Both the definition name and the function name
     * reach the flow and the log.
     */
    @Override
    public void initObjectRowFunctionEditFlow(String voDefFullName, String functionName) {
        OperationContext.Operation operation = OperationContext.Operation.EditOperation;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, voDefFullName, functionName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  functionName;

                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Function Name", functionName);
                data.put("Function Scope", "Business Object");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectRowFunctionEditFlow(voDefFullName, functionName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Finishers like this one call the logic with no flow, so any exception from the logic goes
     * straight to the caller without passing through flow error handling.
     */
    @Override
    public void finishAttributeTriggerEditFlow() {
        this.logic.finishAttributeTriggerEditFlow();
    }

    /**
     * Completes an object-level validator or trigger edit directly through the logic, without a
     * flow.
     */
    @Override
    public void finishObjectValidatorEditFlow() {
        this.logic.finishObjectValidatorEditFlow();
    }

    /**
     * Backs out of an object-level validator or trigger edit. The flow is tagged with the
     * BusinessLogic area rather than an operation, as are the other validator cancel methods.
     */
    @Override
    public void cancelObjectValidatorEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic);

        try {
            this.logic.cancelObjectValidatorEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Returns the string the logic produces when the field-trigger add completes. No flow wraps
     * the call.
     */
    @Override
    public String finishAttributeTriggerAddFlow() {
        return this.logic.finishAttributeTriggerAddFlow();
    }

    /**
     * Same direct pattern for object-level validators and triggers; the logic's string is returned
     * unchanged.
     */
    @Override
    public String finishObjectValidatorAddFlow() {
        return this.logic.finishObjectValidatorAddFlow();
    }

    /**
     * Backs out of the object-level add started by initObjectValidatorAddFlow, under the
     * BusinessLogic area.
     */
    @Override
    public void cancelObjectValidatorAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic);

        try {
            this.logic.cancelObjectValidatorAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Deletion goes straight to the logic by function name, with no flow or logging here.
     */
    @Override
    public void deleteGlobalFunction(String functionName) {
        this.logic.deleteGlobalFunction(functionName);
    }

    @Override
    public void removeRowFunction(String functionName) {
        this.logic.removeRowFunction(functionName);
    }

    /**
     * Readies listing both the validation rules and the triggers of a definition. The flow is
     * tagged BusinessLogic and given the definition name.
     */
    @Override
    public void initObjectValidatorListFlow(String voDefFullName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic, voDefFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to list Validation Rules and Triggers in " + voDefFullName;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Business Object Definition Name", voDefFullName);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectValidatorListFlow(voDefFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies listing the functions of a definition under the Functions area, with the scope
     * logged as Business Object.
     */
    @Override
    public void initObjectRowFunctionListFlow(String voDefFullName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Functions, voDefFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to list functions in " + voDefFullName;
                Map<String, String> data = new HashMap<String, String>(2);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Function Scope", "Business Object");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectRowFunctionListFlow(voDefFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies the field list of a definition, filtered by attribute type and state, and returns
     * the names the logic supplies. Both filters are logged as given, null included.
     */
    @Override
    public String[] initObjectAttrListFlow(String defFullName, String attributeType, String attributeState) {
        CustomizationFlow<String[]> flow =
            new CustomizationFlow<String[]>(BusinessEditorLogger.FunctionalArea.Fields, defFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to list fields in " + defFullName;
                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", defFullName);
                data.put("Attribute Type Filter", attributeType);
                data.put("Attribute State Filter", attributeState);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            // On success the value is stored in the flow and returned from inside the try. The
            // finally block still calls finish before the method actually exits.
            return flow.setResult(this.logic.initObjectAttrListFlow(defFullName, attributeType, attributeState));
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
        // Reached only when the logic threw a RuntimeException and throwError returned instead of
        // throwing. The method then yields whatever the flow holds as its result.
        return flow.getResult();
    }

    /**
     * Readies adding a field of the given type to a definition. The type goes to the flow, the log
     * and the logic.
     */
    @Override
    public void initObjectAttrAddFlow(String voDefFullName, String type) {
        OperationContext.Operation operation = OperationContext.Operation.AddAttribute;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, voDefFullName, type);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " in " +  voDefFullName;
                
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Field Type", type);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectAttrAddFlow(voDefFullName, type);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Completes the field add directly through the logic, without a flow.
     */
    @Override
    public void finishObjectAttrAddFlow() {
        this.logic.finishObjectAttrAddFlow();
    }

    /**
     * Backs out of the field add inside an AddAttribute flow.
     */
    @Override
    public void cancelObjectAttrAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.AddAttribute);

        try {
            this.logic.cancelObjectAttrAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies creating a custom object under the given parent definition. The parent name is
     * logged under its own key rather than the Business Object key.
     */
    @Override
    public void initNewCustomObjectFlow(String parentDefFullName) {
        OperationContext.Operation operation = OperationContext.Operation.NewCustomObject;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, parentDefFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Parent Object Definition Name", parentDefFullName);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initNewCustomObjectFlow(parentDefFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Container's getter for AuditResults.
     * @return AuditResults
     */
    public oracle.adf.businesseditor.model.views.AuditResultsImpl getAuditResults() {
        return (oracle.adf.businesseditor.model.views.AuditResultsImpl)findViewObject("AuditResults");
    }

    /**
     * Container's getter for TableList.
     * @return TableList
     */
    public oracle.jbo.syscat.SysCatTableListImpl getTableList() {
        // initNewCustomEntitiesFlow reads the SCSelectedTable attribute from this instance's
        // current row; that method looks the instance up by the same name itself.
        return (oracle.jbo.syscat.SysCatTableListImpl)findViewObject("TableList");
    }


    /**
     * Container's getter for AttributeListLOVDataFilterForAdvMode.
     * @return AttributeListLOVDataFilterForAdvMode
     */
    public oracle.adf.businesseditor.model.views.AttributeListImpl getAttributeListLOVDataFilterForAdvMode() {
        return (oracle.adf.businesseditor.model.views.AttributeListImpl)findViewObject("AttributeListLOVDataFilterForAdvMode");
    }


    /**
     * Container's getter for AttributeListDataFilterForAccessorEnd.
     * @return AttributeListDataFilterForAccessorEnd
     */
    public oracle.adf.businesseditor.model.views.AttributeListImpl getAttributeListDataFilterForAccessorEnd() {
        return (oracle.adf.businesseditor.model.views.AttributeListImpl)findViewObject("AttributeListDataFilterForAccessorEnd");
    }

    /**
     * Container's getter for BindVariablesInternal1.
     * @return BindVariablesInternal1
     */
    public oracle.adf.businesseditor.model.views.BindVariablesInternalImpl getBindVariablesInternal1() {
        return (oracle.adf.businesseditor.model.views.BindVariablesInternalImpl)findViewObject("BindVariablesInternal1");
    }

    /**
     * Container's getter for BaseEntityObjectDefinition.
     * @return BaseEntityObjectDefinition
     */
    public oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionImpl getBaseEntityObjectDefinition() {
        return (oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionImpl)findViewObject("BaseEntityObjectDefinition");
    }

    /**
     * Container's getter for BaseEntityAttributes.
     * @return BaseEntityAttributes
     */
    public oracle.jbo.syscat.SysCatAttributeDefImpl getBaseEntityAttributes() {
        return (oracle.jbo.syscat.SysCatAttributeDefImpl)findViewObject("BaseEntityAttributes");
    }


    /**
     * Container's getter for EntityDefToAttributeDefLink2.
     * @return EntityDefToAttributeDefLink2
     */
    public oracle.jbo.server.ViewLinkImpl getEntityDefToAttributeDefLink2() {
        // View links are found with findViewLink by instance name; a null result passes through
        // the cast, as with the view object getters.
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("EntityDefToAttributeDefLink2");
    }

    /**
     * Customizer that initNewCustomEntitiesFlow passes to ObjectBuilderFromTables. As a non-static
     * inner class, each instance holds a reference to the module that created it.
     */
    class EOFromTablesCustomizer
        implements ObjectBuilderCustomizer
    {
        EOFromTablesCustomizer() {
            super();
        }

        /**
         * Called with built meta objects. Only entity definitions get the property; any other meta
         * object is left unchanged.
         */
        public void customize(oracle.jbo.server.MetaObject defObj) {
            if (defObj instanceof EntityDefImpl) {
                EntityDefImpl entDef = (EntityDefImpl)defObj;
                // Mark the generated entity as a custom extension
                entDef.setProperty("ExtnCustom", "Y");
            }
        }
    }

    /**
     * Builds entity definitions from the tables picked in TableList and returns their full names.
     * It returns null when TableList has no current row, when nothing is selected, or when the
     * builder returns null or an empty list. Unlike most init methods, no flow or logging wraps
     * this work, so exceptions reach the caller directly.
     */
    @Override
    public String[] initNewCustomEntitiesFlow(String parentDefFullName) {

        ViewObjectImpl vo = (ViewObjectImpl)this.findViewObject("TableList");

        oracle.jbo.Row row = null;
        String[] newNameArr = null;

        // The assignment inside the condition both fetches and tests the current row. With no
        // current row, all work is skipped and null is returned.
        if ((row = vo.getCurrentRow()) != null) {
            // SCSelectedTable is read as a raw List of table names, so the element type is not
            // checked here. A null or empty list skips the build.
            List tabNameList = (List)row.getAttribute("SCSelectedTable");
            if (tabNameList != null && tabNameList.size() > 0) {
                // The JDBC connection comes from this module's own database transaction, so the
                // builder works through the same connection as that transaction.
                DBTransactionImpl dbTrans = (DBTransactionImpl)this.getDBTransaction();
                Connection conn = dbTrans.getJdbcConnection2();

                EOFromTablesCustomizer customizer = new EOFromTablesCustomizer();

                // The package comes from Helper and the name suffix from the settings singleton.
                // The six null arguments are passed as given, and the customizer tags each entity
                // definition the builder produces.
                List newObjList =
                    ObjectBuilderFromTables.createObjectsFromTables(Helper.packageNameForEO(), null, null, null,
                                                                    null, null,
                                                                    BusinessEditorSettings.getInstance().getCustomObjectSuffix(),
                                                                    tabNameList, customizer, conn);
                if (newObjList != null && newObjList.size() > 0) {
                    // Sized to the builder's list. This is an upper bound, since entries that are
                    // not MetaObjects are dropped below.
                    List<String> newNameList = new ArrayList<String>(newObjList.size());
                    for(int j=0;j<newObjList.size();j++){
                        Object newObj = newObjList.get(j);
                        if (newObj instanceof MetaObject){ // entries that are not MetaObjects are skipped
                            newNameList.add(((MetaObject)newObj).getFullName());
                        }
                    }
                    // For example, three returned objects of which two are MetaObjects give a
                    // two-element array. If none of them are MetaObjects, the result is an empty
                    // array, not null.
                    newNameArr = newNameList.toArray(new String[newNameList.size()]);
                }
            }
        }
        return newNameArr;
    }
    
    /**
     * Backs out of the custom-object flow under a NewCustomObject flow.
     */
    @Override
    public void cancelNewCustomObjectFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.NewCustomObject);

        try {
            this.logic.cancelNewCustomObjectFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Finishes the new custom object flow using the given descriptor.
     * @param descriptor descriptor
     * @return String
     */
    public String finishNewCustomObjectFlowWithDescriptor(CustomObjectDescriptor descriptor) {
        // Not an override. Passes the descriptor to the logic's one-argument
        // finishNewCustomObjectFlow and returns its string, with no flow around the call.
        return this.logic.finishNewCustomObjectFlow(descriptor);
    }

    /**
     * The no-argument form of the same logic operation, also without a flow.
     */
    @Override
    public String finishNewCustomObjectFlow() {
        return this.logic.finishNewCustomObjectFlow();
    }
    
    /**
     * Readies information about a definition under the BusinessObjects area. The flow records the
     * area and the name but no operation.
     */
    @Override
    public void initObjectInfoFlow(String defFullName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects, defFullName);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare information about " + defFullName;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Business Object Definition Name", defFullName);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectInfoFlow(defFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing a definition under an EditObject flow, logging the definition name.
     */
    @Override
    public void initObjectEditFlow(String voDefFullName) {
        OperationContext.Operation operation = OperationContext.Operation.EditObject;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, voDefFullName);
            
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  voDefFullName;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Business Object Definition Name", voDefFullName);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initObjectEditFlow(voDefFullName);
        }
        catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Completes the object edit directly through the logic.
     */
    @Override
    public void finishObjectEditFlow() {
        this.logic.finishObjectEditFlow();
    }

    /**
     * Readies maintenance of fields of the given type and returns the logic's string. Unlike its
     * neighbours, it logs no activity.
     */
    @Override
    public String initObjectAttrMaintainFlow(String type) {
        CustomizationFlow<String> flow =
            new CustomizationFlow<String>(BusinessEditorLogger.FunctionalArea.Fields, type);

        try {
            String result = this.logic.initObjectAttrMaintainFlow(type);
            return flow.setResult(result);
        }
        catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
        // Same fallback as initObjectAttrListFlow: reached only after a caught RuntimeException
        // when throwError returns normally.
        return flow.getResult();
    }

    /**
     * Direct lookup of a display name from a definition full name, with no flow.
     */
    @Override
    public String findViewObjectDisplayNameFromViewDefFullName(String viewDefFullName) {
        return this.logic.findViewObjectDisplayNameFromViewDefFullName(viewDefFullName);
    }
    
    /**
     * Runs the superclass session setup, then repeats the cascading-lookup swap. The swap
     * therefore happens on every session preparation as well as once in create().
     */
    @Override
    public void prepareApplicationModuleSession(Session session) {
        super.prepareApplicationModuleSession(session);

        swapSetidCascadingLookupViewsAndViewLinks();
    }

    /**
     * When settings allow setid lookups, replaces the CascadingLookupAssignment instance and its
     * link with setid-based definitions under the same instance names; otherwise it does nothing.
     * Because it runs from create() and again from prepareApplicationModuleSession, each run first
     * removes whatever exists under those names before creating the replacements.
     */
    private void swapSetidCascadingLookupViewsAndViewLinks() {
        if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes()) {

            if (BusinessEditorLogger.isInfo()) {
                BusinessEditorLogger.info("Swap to use Setid Lookups VO");
            }

            // The link is removed before its detail instance, so the link does not outlive the
            // view object it points to. A missing link is skipped.
            ViewLink vl = this.findViewLink(VL_CASCADINGASST);

            if (vl != null) {
                vl.remove();
            }

            // The master instance is kept as it is and becomes the source of the recreated link.
            // The old detail is looked up here so it can be removed next.
            ViewObject srcVO = this.findViewObject(VO_INSTANCE_CASCADINGASST_SRC);
            ViewObject dstVO = this.findViewObject(VO_INSTANCE_CASCADINGASST_DST);

            // Removing the old detail first frees its instance name for createViewObject below. A
            // missing instance is skipped.
            if (dstVO != null) {
                dstVO.remove();
            }

            // Recreated under the original instance name, so getCascadingLookupAssignment and
            // other lookups by name find the setid version.
            dstVO =
                this.createViewObject(VO_INSTANCE_CASCADINGASST_DST, SETID_VO_CASCADINGLOOKUPASSIGNMENT);
            // The new link reuses the original link name and joins the kept master instance to the
            // new detail.
            this.createViewLink(VL_CASCADINGASST, SETID_VL_CASCADINGASST, srcVO, dstVO);
        }
    }

    /**
     * Container's getter for ObjectList.
     * @return ObjectList
     */
    public oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl getObjectList() {
        // refreshObjectList refreshes this instance through the logic's View-kind refresh.
        return (oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl)findViewObject("ObjectList");
    }

    /**
     * Container's getter for EntityList.
     * @return EntityList
     */
    public oracle.adf.businesseditor.syscatext.views.PublishedEntityObjectDefinitionImpl getEntityList() {
        // refreshEntityList refreshes this instance through the logic's Entity-kind refresh.
        return (oracle.adf.businesseditor.syscatext.views.PublishedEntityObjectDefinitionImpl)findViewObject("EntityList");
    }

    /**
     * Container's getter for ViewObjectDefinition.
     * @return ViewObjectDefinition
     */
    public oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionImpl getViewObjectDefinition() {
        return (oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionImpl)findViewObject("ViewObjectDefinition");
    }

    /**
     * Container's getter for Attributes.
     * @return Attributes
     */
    public oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl getAttributes() {
        return (oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl)findViewObject("Attributes");
    }

    /**
     * Container's getter for ViewObjectExtension.
     * @return ViewObjectExtension
     */
    public oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionImpl getViewObjectExtension() {
        return (oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionImpl)findViewObject("ViewObjectExtension");
    }

    /**
     * Container's getter for NewAttributes.
     * @return NewAttributes
     */
    public oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl getNewAttributes() {
        return (oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl)findViewObject("NewAttributes");
    }

    /**
     * Container's getter for NewAttributesInternal.
     * @return NewAttributesInternal
     */
    public oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl getNewAttributesInternal() {
        return (oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl)findViewObject("NewAttributesInternal");
    }

    /**
     * Container's getter for EntityObjectExtension.
     * @return EntityObjectExtension
     */
    public oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionImpl getEntityObjectExtension() {
        return (oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionImpl)findViewObject("EntityObjectExtension");
    }

    /**
     * Container's getter for NewEntityAttributes.
     * @return NewEntityAttributes
     */
    public oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl getNewEntityAttributes() {
        return (oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl)findViewObject("NewEntityAttributes");
    }

    /**
     * Container's getter for EntityObjectDefinition.
     * @return EntityObjectDefinition
     */
    public oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionImpl getEntityObjectDefinition() {
        return (oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionImpl)findViewObject("EntityObjectDefinition");
    }

    /**
     * Container's getter for EntityListEditDefinition.
     * @return EntityListEditDefinition
     */
    public oracle.adf.businesseditor.syscatext.views.EntityListEditDefinitionImpl getEntityListEditDefinition() {
        return (oracle.adf.businesseditor.syscatext.views.EntityListEditDefinitionImpl)findViewObject("EntityListEditDefinition");
    }

    /**
     * Container's getter for EntityAttributes.
     * @return EntityAttributes
     */
    public oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl getEntityAttributes() {
        return (oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl)findViewObject("EntityAttributes");
    }

    /**
     * Container's getter for ViewDefToAttributeDefLink1.
     * @return ViewDefToAttributeDefLink1
     */
    public oracle.jbo.server.ViewLinkImpl getViewDefToAttributeDefLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("ViewDefToAttributeDefLink1");
    }

    /**
     * Container's getter for PDefVOToAttributeDefLink1.
     * @return PDefVOToAttributeDefLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefVOToAttributeDefLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefVOToAttributeDefLink1");
    }

    /**
     * Container's getter for PDefEOToAttributeDefLink1.
     * @return PDefEOToAttributeDefLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefEOToAttributeDefLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefEOToAttributeDefLink1");
    }

    /**
     * Container's getter for EntityDefToAttributeDefLink1.
     * @return EntityDefToAttributeDefLink1
     */
    public oracle.jbo.server.ViewLinkImpl getEntityDefToAttributeDefLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("EntityDefToAttributeDefLink1");
    }
    
    /**
     * Superclass session setup runs first, then the logic's own session preparation. The logic
     * must already exist here, since this line dereferences it.
     */
    @Override
    protected void prepareSession(Session session) {
        super.prepareSession(session);
        this.logic.prepareSession();
    }

    /**
     * Container's getter for NewObjectAttribute.
     * @return NewObjectAttribute
     */
    public oracle.adf.businesseditor.model.views.NewObjectAttributeImpl getNewObjectAttribute() {
        return (oracle.adf.businesseditor.model.views.NewObjectAttributeImpl)findViewObject("NewObjectAttribute");
    }

    /**
     * Container's getter for DynamicData.
     * @return DynamicData
     */
    public oracle.adf.businesseditor.model.views.DynamicDataImpl getDynamicData() {
        return (oracle.adf.businesseditor.model.views.DynamicDataImpl)findViewObject("DynamicData");
    }

    /**
     * Order matters. The superclass is created first, then the logic bound to this module. The
     * row-currency keeper comes next because it asks the logic which view objects to enroll, and
     * the setid swap runs last.
     */
    @Override
    protected void create() {
        super.create();
        logic = new BusinessEditorLogic(this);
        // logic.create() runs before initRowCurrencyKeeper, which asks the logic for the view
        // objects to enroll.
        logic.create();
        initRowCurrencyKeeper();
        swapSetidCascadingLookupViewsAndViewLinks();
    }

    /**
     * Container's getter for NewCustomObject.
     * @return NewCustomObject
     */
    public oracle.adf.businesseditor.model.views.NewCustomObjectImpl getNewCustomObject() {
        return (oracle.adf.businesseditor.model.views.NewCustomObjectImpl)findViewObject("NewCustomObject");
    }

    /**
     * Container's getter for EntityAssociation.
     * @return EntityAssociation
     */
    public oracle.jbo.syscat.SysCatEntityAssocImpl getEntityAssociation() {
        return (oracle.jbo.syscat.SysCatEntityAssocImpl)findViewObject("EntityAssociation");
    }

    /**
     * Container's getter for ViewLinkDefinition.
     * @return ViewLinkDefinition
     */
    public oracle.jbo.syscat.SysCatViewLinkDefImpl getViewLinkDefinition() {
        return (oracle.jbo.syscat.SysCatViewLinkDefImpl)findViewObject("ViewLinkDefinition");
    }


    /**
     * Container's getter for NewEntityValidators.
     * @return NewEntityValidators
     */
    public oracle.jbo.syscat.SysCatValidatorImpl getNewEntityValidators() {
        return (oracle.jbo.syscat.SysCatValidatorImpl)findViewObject("NewEntityValidators");
    }

    /**
     * Readies the expression builder for a base object with an initial expression. All four
     * arguments go to the flow under the BusinessLogic area.
     */
    @Override
    public void initExpressionBuilder(String baseObjName, String logicalType, String expression, Boolean isValidator) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic,
                                        baseObjName, logicalType, expression, isValidator);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare Expression Builder";
                Map<String, String> data = new HashMap<String, String>(4);
                data.put("Base Object", baseObjName);
                data.put("Logical Type", logicalType);
                data.put("Initial Expression", expression);
                // String.valueOf turns a null isValidator into the text "null" instead of failing.
                data.put("Validator", String.valueOf(isValidator));
                BusinessEditorLogger.beginActivity(Level.INFO, "Prepare Expression Builder", data);
            }
            logic.initExpressionBuilder(baseObjName, logicalType, expression, isValidator);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Container's getter for PDefEOToValidatorLink1.
     * @return PDefEOToValidatorLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefEOToValidatorLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefEOToValidatorLink1");
    }

    /**
     * Container's getter for NewValidator.
     * @return NewValidator
     */
    public oracle.adf.businesseditor.model.views.NewValidatorImpl getNewValidator() {
        return (oracle.adf.businesseditor.model.views.NewValidatorImpl)findViewObject("NewValidator");
    }

    /**
     * Container's getter for EntityValidators.
     * @return EntityValidators
     */
    public oracle.jbo.syscat.SysCatValidatorImpl getEntityValidators() {
        return (oracle.jbo.syscat.SysCatValidatorImpl)findViewObject("EntityValidators");
    }

    /**
     * Container's getter for EntityDefToValidatorLink1.
     * @return EntityDefToValidatorLink1
     */
    public oracle.jbo.server.ViewLinkImpl getEntityDefToValidatorLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("EntityDefToValidatorLink1");
    }

    /**
     * Container's getter for FCat1.
     * @return FCat1
     */
    public oracle.jbo.server.ViewObjectImpl getFCat1() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("FCat1");
    }

    /**
     * Container's getter for FNamesByCategories1.
     * @return FNamesByCategories1
     */
    public oracle.jbo.server.ViewObjectImpl getFNamesByCategories1() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("FNamesByCategories1");
    }

    /**
     * Container's getter for UserSelection1.
     * @return UserSelection1
     */
    public oracle.jbo.server.ViewObjectImpl getUserSelection1() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("UserSelection1");
    }

    /**
     * Container's getter for FuncCat1.
     * @return FuncCat1
     */
    public oracle.adf.businesseditor.model.views.FuncCatImpl getFuncCat1() {
        return (oracle.adf.businesseditor.model.views.FuncCatImpl)findViewObject("FuncCat1");
    }

    /**
     * Container's getter for FuncName1.
     * @return FuncName1
     */
    public oracle.adf.businesseditor.model.views.FuncNameImpl getFuncName1() {
        return (oracle.adf.businesseditor.model.views.FuncNameImpl)findViewObject("FuncName1");
    }

    /**
     * Container's getter for FunctionSelected1.
     * @return FunctionSelected1
     */
    public oracle.jbo.server.ViewObjectImpl getFunctionSelected1() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("FunctionSelected1");
    }

    /**
     * Container's getter for UtilityFunctions1.
     * @return UtilityFunctions1
     */
    public oracle.adf.businesseditor.model.views.UtilityFunctionsImpl getUtilityFunctions1() {
        return (oracle.adf.businesseditor.model.views.UtilityFunctionsImpl)findViewObject("UtilityFunctions1");
    }

    /**
     * Removes an object-level rule or trigger directly through the logic. The trigger type is
     * passed along unchanged.
     */
    @Override
    public void removeValidationRule(String viewDefFullName, String validatorName, String triggerType) {
        this.logic.removeValidationRule(viewDefFullName, validatorName, triggerType);
    }

    /**
     * Field-level counterpart, keyed by attribute name as well as validator name.
     */
    @Override
    public void removeAttributeValidationRule(String viewDefFullName, String attributeName, String validatorName) {
        this.logic.removeAttributeValidationRule(viewDefFullName, attributeName, validatorName);
    }

    /**
     * Template shared by the three attribute-edit init methods. result() wraps the abstract doIt
     * in an EditAttribute flow with logging, so each caller supplies only the logic call. The
     * anonymous subclasses are created per call and discarded once result() returns.
     */
    private abstract class InitAttrEditFlow {

        private final String viewDefFullName;
        private final String attrName;

        InitAttrEditFlow(String viewDefFullName, String attrName) {
            this.viewDefFullName = viewDefFullName;
            this.attrName = attrName;
        }

        public abstract String doIt();

        /**
         * Builds the flow from the two stored names and logs them when INFO is on. It then runs
         * doIt inside the try, so RuntimeExceptions from doIt reach throwError.
         */
        public String result() {
            OperationContext.Operation operation = OperationContext.Operation.EditAttribute;
            CustomizationFlow<String> flow =
                new CustomizationFlow<String>(operation, viewDefFullName, attrName);

            try {
                if (BusinessEditorLogger.isInfo()) {
                    String activity = "Prepare to " + operation + " " +  attrName;
                    Map<String, String> data = new HashMap<String, String>(2);
                    data.put("Business Object Definition Name", viewDefFullName);
                    data.put("Internal Field Name", attrName);
                    BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
                }
                // doIt's string is stored in the flow and returned. finish runs through finally
                // before the return completes.
                return flow.setResult(doIt());
            } catch (RuntimeException rtex) {
                flow.throwError(rtex);
            } finally {
                flow.finish();
            }
            // Fallback for when doIt threw and throwError returned without throwing.
            return flow.getResult();
        }
    }

    /**
     * Plain field edit. The anonymous InitAttrEditFlow supplies doIt, which calls the logic with
     * the same definition and attribute names given to the constructor.
     */
    @Override
    public String initObjectAttrEditFlow(String viewDefFullName, String attrName) {
        return new InitAttrEditFlow(viewDefFullName, attrName) {
            @Override
            public String doIt() {
                return logic.initObjectAttrEditFlow(viewDefFullName, attrName);
            }
        }.result();

    }

    /**
     * Completes the field edit for the named attribute directly through the logic.
     */
    @Override
    public void finishObjectAttrEditFlow(String attrName) {
        this.logic.finishObjectAttrEditFlow(attrName);
    }

    /**
     * Backs out of the plain field edit under the same EditAttribute operation that the init flow
     * reports.
     */
    @Override
    public void cancelObjectAttrEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditAttribute);
        try {
            logic.cancelObjectAttrEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Assigns one category to each named attribute through the logic. No flow wraps these category
     * and field-order helpers.
     */
    @Override
    public void assignCategoryToAttributes(String categoryName, String[] attrNames) {
        this.logic.assignCategoryToAttributes(categoryName, attrNames);
    }
    
    /**
     * Field ordering and its removal below take the attribute names as an array and forward them
     * unchanged.
     */
    @Override
    public void assignFieldOrderToAttributes(String[] attrNames) {
        this.logic.assignFieldOrderToAttributes(attrNames);
    }

    @Override
    public void removeFieldOrderInAttributes(String[] attrNames) {
        this.logic.removeFieldOrderInAttributes(attrNames);
    }
    
    /**
     * Returns the logic's category name list as it is.
     */
    @Override
    public List<String> getAttrCategoryNames() {
        return this.logic.getAttrCategoryNames();
    }
    
    @Override
    public void deleteUICategory(String categoryName) {
        this.logic.deleteUICategory(categoryName);
    }
    
    /**
     * Renaming goes straight to the logic with the old and new names.
     */
    @Override
    public void renameUICategory(String oldCategoryName, String newCategoryName) {
        this.logic.renameUICategory(oldCategoryName, newCategoryName);
    }

    /**
     * Backs out of an object edit under an EditObject flow.
     */
    @Override
    public void cancelObjectEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditObject);
        try {
            logic.cancelObjectEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Goes through this module's refreshView, which passes the View kind to the logic.
     */
    @Override
    public void refreshObjectList() {
        refreshView("ObjectList");
    }

    /**
     * Uses refreshEntity, so the logic receives the Entity kind for the EntityList instance.
     */
    @Override
    public void refreshEntityList() {
        refreshEntity("EntityList");
    }
    
    /**
     * Order matters here. The service resource path is stored for this module first, then the
     * quick-query criteria on the utility functions are cleared, and only then is
     * UtilityFunctions1 refreshed. The refresh therefore runs after both earlier steps.
     */
    @Override
    public void refreshGlobalFunctionList(String serviceResourceContainerPath) {
        BusinessEditorLogicBase.setServiceResourceContainerPath(this, serviceResourceContainerPath);
        logic.clearUtilityFunctionsQuickQueryCriteria();
        refreshView("UtilityFunctions1");
    }

    /**
     * Not an interface override. Refreshes the ViewRowOperation instance with the View kind.
     */
    public void refreshObjectFunctionList() {
        refreshView("ViewRowOperation");
    }
   
    /**
     * Direct finishers for global and object-level functions. The add variants and the global edit
     * return the logic's string; the object-level edit returns nothing.
     */
    @Override
    public String finishGroovyFunctionAddFlow() {
        return this.logic.finishGroovyFunctionAddFlow();
    }
   
    @Override
    public String finishGroovyFunctionEditFlow() {
        return this.logic.finishGroovyFunctionEditFlow();
    }
    
    @Override
    public String finishObjectRowFunctionAddFlow() {
        return this.logic.finishObjectRowFunctionAddFlow();
    }
    
    @Override
    public void finishObjectRowFunctionEditFlow() {
        this.logic.finishObjectRowFunctionEditFlow();
    }

    /**
     * Cancels an object-level function add under an AddOperation flow; cancelGlobalFunctionAddFlow
     * below uses the same operation.
     */
    @Override
    public void cancelObjectRowFunctionAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.AddOperation);
        try {
            logic.cancelObjectRowFunctionAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    @Override
    public void cancelGlobalFunctionAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.AddOperation);
        try {
            logic.cancelGlobalFunctionAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Cancels an object-level function edit under an EditOperation flow, matching the operation of
     * its init method.
     */
    @Override
    public void cancelObjectRowFunctionEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditOperation);
        try {
            logic.cancelObjectRowFunctionEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Container's getter for TriggerTypes.
     * @return TriggerTypes
     */
    public oracle.jbo.server.ViewObjectImpl getTriggerTypes() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("TriggerTypes");
    }

    /**
     * Container's getter for BusinessEditorSettings.
     * @return BusinessEditorSettings
     */
    public oracle.adf.businesseditor.model.views.BusinessEditorSettingsImpl getBusinessEditorSettings() {
        return (oracle.adf.businesseditor.model.views.BusinessEditorSettingsImpl)findViewObject("BusinessEditorSettings");
    }

    /**
     * Container's getter for NewOperation.
     * @return NewOperation
     */
    public oracle.adf.businesseditor.model.views.NewOperationViewImpl getNewOperation() {
        return (oracle.adf.businesseditor.model.views.NewOperationViewImpl)findViewObject("NewOperation");
    }

    /**
     * Container's getter for NewOperationParams.
     * @return NewOperationParams
     */
    public oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl getNewOperationParams() {
        return (oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl)findViewObject("NewOperationParams");
    }

    /**
     * Container's getter for NewOperationParameters1.
     * @return NewOperationParameters1
     */
    public oracle.jbo.server.ViewLinkImpl getNewOperationParameters1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("NewOperationParameters1");
    }

    /**
     * Container's getter for ViewRowOperation.
     * @return ViewRowOperation
     */
    public oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl getViewRowOperation() {
        return (oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl)findViewObject("ViewRowOperation");
    }

    /**
     * Container's getter for PDefVOToRowOperDefLink1.
     * @return PDefVOToRowOperDefLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefVOToRowOperDefLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefVOToRowOperDefLink1");
    }

    /**
     * Container's getter for ViewRowOperationParams.
     * @return ViewRowOperationParams
     */
    public oracle.jbo.syscat.SysCatOperationParamImpl getViewRowOperationParams() {
        return (oracle.jbo.syscat.SysCatOperationParamImpl)findViewObject("ViewRowOperationParams");
    }

    /**
     * Container's getter for OperDefToOperParamLink1.
     * @return OperDefToOperParamLink1
     */
    public oracle.jbo.server.ViewLinkImpl getOperDefToOperParamLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("OperDefToOperParamLink1");
    }

    /**
     * Container's getter for NewEntityAttributeValidators.
     * @return NewEntityAttributeValidators
     */
    public oracle.jbo.syscat.SysCatValidatorImpl getNewEntityAttributeValidators() {
        return (oracle.jbo.syscat.SysCatValidatorImpl)findViewObject("NewEntityAttributeValidators");
    }

    /**
     * Container's getter for EntityAttrDefToValidatorLink1.
     * @return EntityAttrDefToValidatorLink1
     */
    public oracle.jbo.server.ViewLinkImpl getEntityAttrDefToValidatorLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("EntityAttrDefToValidatorLink1");
    }

    /**
     * Readies listing the validation rules of one field under the ValidationRules area. The flow
     * gets both the definition name and the attribute name.
     */
    @Override
    public void initAttributeValidatorListFlow(String voDefFullName, String attributeName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.ValidationRules,
                                        voDefFullName, attributeName);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to list validation rules in " + voDefFullName;
                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Internal Field Name", attributeName);
                data.put("Validation Rule Scope", "Field");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initAttributeValidatorListFlow(voDefFullName, attributeName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies adding a field-scoped validation rule. The operation is fixed as AddValidationRule;
     * there is no trigger choice as in the object-level variant.
     */
    @Override
    public void initAttributeValidatorAddFlow(String voDefFullName, String attributeName) {
        OperationContext.Operation operation = OperationContext.Operation.AddValidationRule;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, voDefFullName, attributeName);
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " on " +  voDefFullName;

                Map<String, String> data = new HashMap<String, String>(3);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Internal Field Name", attributeName);
                data.put("Validation Rule Scope", "Field");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initAttributeValidatorAddFlow(voDefFullName, attributeName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Returns the logic's string on completion directly, without a flow.
     */
    @Override
    public String finishAttributeValidatorAddFlow() {
        return this.logic.finishAttributeValidatorAddFlow();
    }

    /**
     * Backs out of the field validator add under the BusinessLogic area.
     */
    @Override
    public void cancelAttributeValidatorAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic);

        try {
            this.logic.cancelAttributeValidatorAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing a named field validator and returns the logic's string. Unlike the other
     * methods that return a result, it stores the result in the flow and reads it back after
     * finally, so the success path and the caught-failure path both leave through the single
     * return at the end.
     */
    @Override
    public String initAttributeValidatorEditFlow(String voDefFullName, String attributeName, String validatorName) {
        OperationContext.Operation operation = OperationContext.Operation.EditValidationRule;
        CustomizationFlow<String> flow =
            new CustomizationFlow<String>(operation, voDefFullName, attributeName, validatorName);
        
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  validatorName;

                Map<String, String> data = new HashMap<String, String>(4);
                data.put("Business Object Definition Name", voDefFullName);
                data.put("Internal Field Name", attributeName);
                data.put("Validation Rule Name", validatorName);
                data.put("Validation Rule Scope", "Field");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            String result = this.logic.initAttributeValidatorEditFlow(voDefFullName, attributeName, validatorName);
            flow.setResult(result);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
        return flow.getResult();
    }

    @Override
    public void finishAttributeValidatorEditFlow() {
        // Completes the field validator edit directly through the logic.
        this.logic.finishAttributeValidatorEditFlow();
    }

    /**
     * Backs out of the field validator edit under the BusinessLogic area.
     */
    @Override
    public void cancelAttributeValidatorEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic);

        try {
            this.logic.cancelAttributeValidatorEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Container's getter for CascadingLookupRelationship.
     * @return CascadingLookupRelationship
     */
    public oracle.jbo.server.ViewObjectImpl getCascadingLookupRelationship() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("CascadingLookupRelationship");
    }

    /**
     * Container's getter for AttributeList.
     * @return AttributeList
     */
    public oracle.adf.businesseditor.model.views.AttributeListImpl getAttributeList() {
        return (oracle.adf.businesseditor.model.views.AttributeListImpl)findViewObject("AttributeList");
    }

    /**
     * Container's getter for CollectionAndReferenceOnlyAttributeList.
     * @return CollectionAndReferenceOnlyAttributeList
     */
    public oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl getCollectionAndReferenceOnlyAttributeList() {
        return (oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl)findViewObject("CollectionAndReferenceOnlyAttributeList");
    }

    /**
     * Container's getter for FieldsMode.
     * @return FieldsMode
     */
    public oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl getFieldsMode() {
        return (oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl)findViewObject("FieldsMode");
    }

    /**
     * Refreshes the attribute list through the logic. The two Integer arguments are passed boxed,
     * null included.
     */
    @Override
    public void refreshAttributeListForDef(Integer attributeKind, String viewDefFullName, Integer onlyShowForKind) {
        this.logic.refreshAttributeListForDef(attributeKind, viewDefFullName, onlyShowForKind);
    }

    /**
     * Container's getter for ExpressionBuilderExpression.
     * @return ExpressionBuilderExpression
     */
    public oracle.jbo.server.ViewObjectImpl getExpressionBuilderExpression() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("ExpressionBuilderExpression");
    }

    /**
     * Lists view definitions by passing the View kind to the shared helper below.
     */
    @Override
    public String[] initObjectListFlow(String objectType, String objectState, String serviceResourceContainerPath) {
        return doInitObjectListFlow("View", objectType, objectState, serviceResourceContainerPath);
    }
    
    /**
     * Lists entity definitions by passing the Entity kind to the same helper.
     */
    @Override
    public String[] initEntityListFlow(String objectType, String objectState, String serviceResourceContainerPath) {
        return doInitObjectListFlow("Entity", objectType, objectState, serviceResourceContainerPath);
    }
    
    /**
     * Shared by both list methods. The flow records the BusinessObjects area with the two filters,
     * while the definition kind appears only in the log and the logic call.
     */
    String[] doInitObjectListFlow(String defType, String objectType, String objectState, String serviceResourceContainerPath) {
        CustomizationFlow<String[]> flow =
            new CustomizationFlow<String[]>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                            objectType, objectState);
        try {
            // Because the service resource path is set inside the try, a RuntimeException from
            // setting it is also routed to the flow. The path is set before the logic lists
            // objects.
            BusinessEditorLogicBase.setServiceResourceContainerPath(this, serviceResourceContainerPath);
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to list customizable objects";
                Map<String, String> data = new HashMap<String, String>(10);
                data.put("Def Type", defType);
                data.put("Object Type Filter", objectType);
                data.put("Object State Filter", objectState);

                BusinessEditorLogger.beginActivity(Level.INFO, "Prepare to list customizable objects", data);
            }
            // The success path returns the logic's array through setResult; the return at the end
            // is the fallback after a caught failure.
            return flow.setResult(this.logic.initObjectListFlow(defType, objectType, objectState));
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
        return flow.getResult();
    }

    /**
     * Container's getter for AttributeList1.
     * @return AttributeList1
     */
    public oracle.adf.businesseditor.model.views.AttributeListImpl getAttributeList1() {
        return (oracle.adf.businesseditor.model.views.AttributeListImpl)findViewObject("AttributeList1");
    }

    /**
     * Container's getter for DataTypeRegistry.
     * @return DataTypeRegistry
     */
    public oracle.adf.businesseditor.model.views.DataTypeRegistryImpl getDataTypeRegistry() {
        return (oracle.adf.businesseditor.model.views.DataTypeRegistryImpl)findViewObject("DataTypeRegistry");
    }

    /**
     * Container's getter for LOVVAViewObjectExtension.
     * @return LOVVAViewObjectExtension
     */
    public oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionImpl getLOVVAViewObjectExtension() {
        return (oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionImpl)findViewObject("LOVVAViewObjectExtension");
    }

    /**
     * Container's getter for ObjectFieldRules.
     * @return ObjectFieldRules
     */
    public oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl getObjectFieldRules() {
        return (oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl)findViewObject("ObjectFieldRules");
    }

    /**
     * Reference-field edit through the same InitAttrEditFlow template; doIt calls the logic's
     * reference variant.
     */
    @Override
    public String initReferenceAttrEditFlow(String viewDefFullName, String attrName) {
        return new InitAttrEditFlow(viewDefFullName, attrName) {
            @Override
            public String doIt() {
                return logic.initReferenceAttrEditFlow(viewDefFullName, attrName);
            }
        }.result();
    }

    /**
     * Backs out of the reference-field edit under EditAttribute, like the other attribute-edit
     * cancel methods.
     */
    @Override
    public void cancelReferenceAttrEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditAttribute);
        try {
            logic.cancelReferenceAttrEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Completes the reference-field edit directly through the logic.
     */
    @Override
    public void finishReferenceAttrEditFlow() {
        logic.finishReferenceAttrEditFlow();
    }

    /**
     * Standard-field edit through InitAttrEditFlow. Only the logic call in doIt differs from the
     * other two edit methods.
     */
    @Override
    public String initStandardAttributeEditFlow(String viewDefFullName, String attrName) {
        return new InitAttrEditFlow(viewDefFullName, attrName) {
            @Override
            public String doIt() {
                return logic.initStandardAttributeEditFlow(viewDefFullName, attrName);
            }
        }.result();
    }

    /**
     * Backs out of the standard-field edit under EditAttribute.
     */
    @Override
    public void cancelStandardAttributeEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditAttribute);
        try {
            logic.cancelStandardAttributeEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Completes the standard-field edit directly through the logic.
     */
    @Override
    public void finishStandardAttributeEditFlow() {
        logic.finishStandardAttributeEditFlow();
    }

    /**
     * Container's getter for OverriddenStandardAttributes.
     * @return OverriddenStandardAttributes
     */
    public oracle.jbo.syscat.SysCatPDefAttributeImpl getOverriddenStandardAttributes() {
        return (oracle.jbo.syscat.SysCatPDefAttributeImpl)findViewObject("OverriddenStandardAttributes");
    }


    /**
     * Container's getter for PDefVOToPDefAttrLink1.
     * @return PDefVOToPDefAttrLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefVOToPDefAttrLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefVOToPDefAttrLink1");
    }

    /**
     * Container's getter for OverriddenStandardEntityAttributes.
     * @return OverriddenStandardEntityAttributes
     */
    public oracle.jbo.syscat.SysCatPDefAttributeImpl getOverriddenStandardEntityAttributes() {
        return (oracle.jbo.syscat.SysCatPDefAttributeImpl)findViewObject("OverriddenStandardEntityAttributes");
    }

    /**
     * Container's getter for LinkToPDefAttrs1.
     * @return LinkToPDefAttrs1
     */
    public oracle.jbo.server.ViewLinkImpl getLinkToPDefAttrs1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("LinkToPDefAttrs1");
    }

    /**
     * Exposes the same logic instance this module forwards to. It is null until create() runs.
     */
    public BusinessEditorLogic getBusEditorLogic() {
        return this.logic;
    }

    /**
     * Container's getter for OverriddenStandardEntityAttributeValidators.
     * @return OverriddenStandardEntityAttributeValidators
     */
    public oracle.jbo.syscat.SysCatValidatorImpl getOverriddenStandardEntityAttributeValidators() {
        return (oracle.jbo.syscat.SysCatValidatorImpl)findViewObject("OverriddenStandardEntityAttributeValidators");
    }

    /**
     * Container's getter for PDefAttributeToValidatorLink1.
     * @return PDefAttributeToValidatorLink1
     */
    public oracle.jbo.server.ViewLinkImpl getPDefAttributeToValidatorLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefAttributeToValidatorLink1");
    }

    /**
     * Reads the definition name from the logic; this class keeps no copy of it.
     */
    public String getViewDefBeingEdited() {
        return this.logic.getViewDefBeingEdited();
    }

    /**
     * Does not store the name itself. The logic finds the existing definitions for it and makes
     * them current, and getViewDefBeingEdited reads the result back from the logic.
     */
    public void setViewDefBeingEdited(String voDefFullName) {
        this.logic.findExistingDefsAndMakeCurrent(voDefFullName);
    }

    /**
     * Writes the message to standard output only, not through BusinessEditorLogger.
     */
    @Override
    public void printDiagNostic(String message) {
        System.out.println(message);
    }

    /**
     * Container's getter for LOVVAVCViewObjectExtension.
     * @return LOVVAVCViewObjectExtension
     */
    public oracle.jbo.syscat.SysCatPDefViewObjectImpl getLOVVAVCViewObjectExtension() {
        return (oracle.jbo.syscat.SysCatPDefViewObjectImpl)findViewObject("LOVVAVCViewObjectExtension");
    }

    /**
     * Container's getter for AttributeListLOVDataFilter.
     * @return AttributeListLOVDataFilter
     */
    public oracle.adf.businesseditor.model.views.AttributeListImpl getAttributeListLOVDataFilter() {
        return (oracle.adf.businesseditor.model.views.AttributeListImpl)findViewObject("AttributeListLOVDataFilter");
    }

    /**
     * Container's getter for NewOperationParamTypes.
     * @return NewOperationParamTypes
     */
    public oracle.jbo.server.ViewObjectImpl getNewOperationParamTypes() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("NewOperationParamTypes");
    }

    /**
     * Container's getter for NewOperationReturnTypes.
     * @return NewOperationReturnTypes
     */
    public oracle.jbo.server.ViewObjectImpl getNewOperationReturnTypes() {
        return (oracle.jbo.server.ViewObjectImpl)findViewObject("NewOperationReturnTypes");
    }
    
    /**
     * Container's getter for LogRecords1.
     * @return LogRecords1
     */
    public oracle.adf.businesseditor.model.views.LogRecordsImpl getLogRecords1() {
        return (oracle.adf.businesseditor.model.views.LogRecordsImpl)findViewObject("LogRecords1");
    }

    /**
     * Readies the diagnostics dashboard for a module and user, starting from a timestamp and
     * capped at maxRows. The flow uses the Global area and gets all four arguments.
     */
    @Override
    public void initDiagnosticsDashboardFlow(String moduleId, String userId, Long fromTimeStamp, Integer maxRows) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Global,
                                        moduleId, userId, fromTimeStamp, maxRows);

        try {
            if (BusinessEditorLogger.isInfo()) {
                Map<String, String> data = new HashMap<String, String>(2);
                data.put("Module Id", moduleId);
                data.put("User Id", userId);
                // String.valueOf renders a null timestamp or row limit as the text "null" in the
                // log.
                data.put("From TimeStamp", String.valueOf(fromTimeStamp));
                data.put("Max Rows", String.valueOf(maxRows));

                BusinessEditorLogger.beginActivity(Level.INFO, "Prepare Diagnostics Dashboard", data);
            }
            this.logic.initDiagnosticsDashboardFlow(moduleId, userId, fromTimeStamp, maxRows);            
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Plain setter. In this class, only the getter below reads the flag.
     */
    public void setEagerGenerationOfBehaviorHooks(boolean eager) {
        this._eagerGenerationOfBehaviorHooks = eager;
    }

    public boolean isEagerGenerationOfBehaviorHooks() {
        return this._eagerGenerationOfBehaviorHooks;
    }

    /**
     * Clears cached state by discarding all pending changes.
     */
    @Override
    public void clearCaches() {
        // Clears caches with the same full discard as cancelChanges, including its flow.
        cancelChanges();
    }

    /**
     * Common refresh entry for view instances; the View kind tells the logic how to treat voName.
     */
    @Override
    public void refreshView(final String voName) {
        this.logic.refreshView("View", voName);
    }

    /**
     * The same logic refresh with the Entity kind, used by refreshEntityList.
     */
    @Override
    public void refreshEntity(final String voName) {
        this.logic.refreshView("Entity", voName);
    }

    /**
     * Container's getter for ObjectRules.
     * @return ObjectRules
     */
    public oracle.adf.businesseditor.model.views.ObjectRulesImpl getObjectRules() {
        return (oracle.adf.businesseditor.model.views.ObjectRulesImpl)findViewObject("ObjectRules");
    }

    /**
     * Container's getter for PDefVOToAttributeDefLink1Internal.
     * @return PDefVOToAttributeDefLink1Internal
     */
    public oracle.jbo.server.ViewLinkImpl getPDefVOToAttributeDefLink1Internal() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefVOToAttributeDefLink1Internal");
    }

    /**
     * The web-service operations that follow forward directly to the logic, with no arguments,
     * flow or logging.
     */
    @Override
    public void deleteCurrentWebServiceDefinition() {
        this.logic.deleteCurrentWebServiceDefinition();
    }
    
    @Override
    public void makeViewObjectDefinitionCurrent(String viewDefinition) {
        this.logic.makeViewObjectDefinitionCurrent(viewDefinition);
    }
    
    @Override
    public void refreshCurrentWebServiceDefinition() {
        this.logic.refreshCurrentWebServiceDefinition();
    }
    
    @Override
    public void addOrEditWebServiceDefinition() {
        this.logic.addOrEditWebServiceDefinition();
    }
    
    @Override
    public void deleteCurrentRestWebServiceDefinition() {
        this.logic.deleteCurrentRestWebServiceDefinition();
    }
    
    public void addOrEditRestWebServiceDefinition() {
        this.logic.addOrEditRestWebServiceDefinition();
    }
    
    @Override
    public void createInsertRestDCRow() {
        this.logic.createInsertRestDCRow();
    }

    /**
     * Container's getter for WebServices.
     * @return WebServices
     */
    public oracle.adf.businesseditor.model.views.WebServicesImpl getWebServices() {
        return (oracle.adf.businesseditor.model.views.WebServicesImpl)findViewObject("WebServices");
    }

    /**
     * Container's getter for WebServiceMethods.
     * @return WebServiceMethods
     */
    public oracle.adf.businesseditor.model.views.WebServiceMethodsImpl getWebServiceMethods() {
        return (oracle.adf.businesseditor.model.views.WebServiceMethodsImpl)findViewObject("WebServiceMethods");
    }

    /**
     * Container's getter for WebServiceToMethodsViewLink1.
     * @return WebServiceToMethodsViewLink1
     */
    public oracle.jbo.server.ViewLinkImpl getWebServiceToMethodsViewLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("WebServiceToMethodsViewLink1");
    }
    
    /**
     * Container's getter for ProgrammaticallyAccessibleViewObjectDefinition.
     * @return ProgrammaticallyAccessibleViewObjectDefinition
     */
    public oracle.adf.businesseditor.model.views.ProgrammaticallyAccessibleViewObjectDefinitionImpl getProgrammaticallyAccessibleViewObjectDefinition() {
        return (oracle.adf.businesseditor.model.views.ProgrammaticallyAccessibleViewObjectDefinitionImpl)findViewObject("ProgrammaticallyAccessibleViewObjectDefinition");
    }

    /**
     * Container's getter for CustomTriggers.
     * @return CustomTriggers
     */
    public oracle.adf.businesseditor.model.views.CustomTriggersImpl getCustomTriggers() {
        return (oracle.adf.businesseditor.model.views.CustomTriggersImpl)findViewObject("CustomTriggers");
    }

    /**
     * Removal, deprecation and activation of custom fields are direct forwards by definition and
     * attribute name.
     */
    @Override
    public void removeCustomAttribute(final String viewDefFullName, final String attrName) {
        this.logic.removeCustomAttribute(viewDefFullName, attrName);
    }


    @Override
    public void deprecateCustomAttribute(final String viewDefFullName, final String attrName) {
        this.logic.deprecateCustomAttribute(viewDefFullName, attrName);
    }

    @Override
    public void activateCustomAttribute(final String viewDefFullName, final String attrName) {
        this.logic.activateCustomAttribute(viewDefFullName, attrName);
    }

    /**
     * Deprecation and activation of whole custom objects forward by definition name alone.
     */
    @Override
    public void deprecateCustomObject(String viewDefFullName) {
        this.logic.deprecateCustomObject(viewDefFullName);
    }

    @Override
    public void activateCustomObject(String viewDefFullName) {
        this.logic.activateCustomObject(viewDefFullName);
    }

    /**
     * Answered by a static BusinessObjectUtil call rather than by the logic.
     */
    @Override
    public boolean isRemoveCustomAttributesAllowed() {
        return BusinessObjectUtil.isRemoveCustomAttributesAllowed();
    }
    
    /**
     * Returns the logic's map for the given definition as it is.
     */
    @Override
    public Map<String, Boolean> getRemoveAllowedByCustomAttribute(final String voDefFullName) {
        return this.logic.getRemoveAllowedByCustomAttribute(voDefFullName);
    }

    /**
     * Container's getter for CustomAttributeTriggers.
     * @return CustomAttributeTriggers
     */
    public oracle.adf.businesseditor.model.views.CustomTriggersImpl getCustomAttributeTriggers() {
        return (oracle.adf.businesseditor.model.views.CustomTriggersImpl)findViewObject("CustomAttributeTriggers");
    }

    /**
     * Like isRemoveCustomAttributesAllowed, answered by BusinessObjectUtil rather than the logic.
     */
    @Override
    public boolean isRemoveCustomObjectsAllowed() {
        return BusinessObjectUtil.isRemoveCustomObjectsAllowed();
    }

    @Override
    public void removeCustomObject(String viewDefFullName) {
        this.logic.removeCustomObject(viewDefFullName);
    }

    @Override
    public Map<String, Boolean> getRemoveAllowedByObject() {
        return this.logic.getRemoveAllowedByObject();
    }

    /**
     * Container's getter for ObjectListInternal.
     * @return ObjectListInternal
     */
    public oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl getObjectListInternal() {
        return (oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl)findViewObject("ObjectListInternal");
    }

    /**
     * The superclass restores its state first, then the logic restores its own from the same
     * element.
     */
    @Override
    protected void prepareForActivation(Element amNode) {
        super.prepareForActivation(amNode);
        this.logic.prepareForActivation(amNode);
    }

    /**
     * After the superclass writes its state, the logic adds its own under the same parent element.
     * The logic receives only the parent, not the document.
     */
    @Override
    protected void prepareForPassivation(Document out, Element parent) {
        super.prepareForPassivation(out, parent);
        this.logic.prepareForPassivation(parent);
    }

    /**
     * Forwards the definition name so the logic can set the current row it uses.
     */
    @Override
    public void setObjectListCurrentRowBySCFullName(String viewDefFullName) {
        this.logic.setObjectListCurrentRowBySCFullName(viewDefFullName);
    }

    /**
     * Package-private access to the keeper. It is null before create().
     */
    RowCurrencyKeeper getRowCurrencyKeeper() {
        return this.keeper;
    }

    /**
     * Varargs forward: calling with no holders passes an empty array to the logic.
     */
    void ensureEmptyUserInputHolderVO(UserInputHolderVO... userData) {
        this.logic.ensureEmptyUserInputHolderVO(userData);
    }

    /**
     * Synchronized, with a null check, so the keeper is built and its view objects enrolled only
     * once per module instance, even if called again.
     */
    private synchronized void initRowCurrencyKeeper() {
        if (keeper == null) {
            this.keeper = new RowCurrencyKeeper(this);
            // Each view object the logic lists is enrolled. An empty list leaves the keeper with
            // nothing enrolled.
            for (ViewObject vo :
                this.logic.getViewObjectsToEnrollInRowCurrencyKeeper()) {
                this.keeper.enroll(vo);
            }
        }
    }

    /**
     * Container's getter for SysCatSortCriteriaList.
     * @return SysCatSortCriteriaList
     */
    public oracle.jbo.syscat.SysCatSortCriteriaListImpl getSysCatSortCriteriaList() {
        return (oracle.jbo.syscat.SysCatSortCriteriaListImpl)findViewObject("SysCatSortCriteriaList");
    }

    /**
     * Container's getter for PDefVOToSortCriteriaListLink.
     * @return PDefVOToSortCriteriaListLink
     */
    public oracle.jbo.server.ViewLinkImpl getPDefVOToSortCriteriaListLink() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("PDefVOToSortCriteriaListLink");
    }

    /**
     * Container's getter for SysCatSortCriteria.
     * @return SysCatSortCriteria
     */
    public oracle.jbo.syscat.SysCatSortCriteriaImpl getSysCatSortCriteria() {
        return (oracle.jbo.syscat.SysCatSortCriteriaImpl)findViewObject("SysCatSortCriteria");
    }

    /**
     * Container's getter for SortCriteriaListToSortCriteriaLink.
     * @return SortCriteriaListToSortCriteriaLink
     */
    public oracle.jbo.server.ViewLinkImpl getSortCriteriaListToSortCriteriaLink() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("SortCriteriaListToSortCriteriaLink");
    }

    /**
     * Container's getter for PublishedViewObjectDefinition.
     * @return PublishedViewObjectDefinition
     */
    public oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl getPublishedViewObjectDefinition() {
        return (oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl)findViewObject("PublishedViewObjectDefinition");
    }

    /**
     * Container's getter for DiffResolver.
     * @return DiffResolver
     */
    public oracle.jbo.syscat.SysCatDiffResolverImpl getDiffResolver() {
        return (oracle.jbo.syscat.SysCatDiffResolverImpl)findViewObject("DiffResolver");
    }

    /**
     * Container's getter for DiffResolverTree.
     * @return DiffResolverTree
     */
    public oracle.jbo.syscat.SysCatDiffResolverImpl getDiffResolverTree() {
        return (oracle.jbo.syscat.SysCatDiffResolverImpl)findViewObject("DiffResolverTree");
    }

    /**
     * Container's getter for DiffResolverEdit.
     * @return DiffResolverEdit
     */
    public oracle.jbo.syscat.SysCatDiffResolverImpl getDiffResolverEdit() {
        return (oracle.jbo.syscat.SysCatDiffResolverImpl)findViewObject("DiffResolverEdit");
    }

    /**
     * Container's getter for AllAttributes.
     * @return AllAttributes
     */
    public oracle.adf.businesseditor.model.views.AllAttributesImpl getAllAttributes() {
        return (oracle.adf.businesseditor.model.views.AllAttributesImpl)findViewObject("AllAttributes");
    }

    /**
     * Container's getter for Services.
     * @return Services
     */
    public oracle.adf.businesseditor.model.views.ServicesImpl getServices() {
        return (oracle.adf.businesseditor.model.views.ServicesImpl)findViewObject("Services");
    }

    /**
     * Container's getter for RESTWebServices.
     * @return RESTWebServices
     */
    public oracle.adf.businesseditor.model.views.RESTWebServicesImpl getRESTWebServices() {
        return (oracle.adf.businesseditor.model.views.RESTWebServicesImpl)findViewObject("RESTWebServices");
    }

    /**
     * Container's getter for RESTWebServiceMethods.
     * @return RESTWebServiceMethods
     */
    public oracle.adf.businesseditor.model.views.RESTWebServiceMethodsImpl getRESTWebServiceMethods() {
        return (oracle.adf.businesseditor.model.views.RESTWebServiceMethodsImpl)findViewObject("RESTWebServiceMethods");
    }

    /**
     * Container's getter for WebServiceMethods1.
     * @return WebServiceMethods1
     */
    public oracle.adf.businesseditor.model.views.WebServiceMethodsImpl getWebServiceMethods1() {
        return (oracle.adf.businesseditor.model.views.WebServiceMethodsImpl)findViewObject("WebServiceMethods1");
    }

    /**
     * Container's getter for RESTWebServiceToMethodsViewLink1.
     * @return RESTWebServiceToMethodsViewLink1
     */
    public oracle.jbo.server.ViewLinkImpl getRESTWebServiceToMethodsViewLink1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("RESTWebServiceToMethodsViewLink1");
    }

    /**
     * Container's getter for ServiceToMethods1.
     * @return ServiceToMethods1
     */
    public oracle.jbo.server.ViewLinkImpl getServiceToMethods1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("ServiceToMethods1");
    }

    /**
     * Container's getter for BindVariablesListDataFilter.
     * @return BindVariablesListDataFilter
     */
    public oracle.adf.businesseditor.model.views.BindVariablesInternalImpl getBindVariablesListDataFilter() {
        return (oracle.adf.businesseditor.model.views.BindVariablesInternalImpl)findViewObject("BindVariablesListDataFilter");
    }

    /**
     * Container's getter for CascadingLookupAssignment.
     * @return CascadingLookupAssignment
     */
    public oracle.adf.businesseditor.model.views.CascadingLookupAssignmentImpl getCascadingLookupAssignment() {
        return (oracle.adf.businesseditor.model.views.CascadingLookupAssignmentImpl)findViewObject("CascadingLookupAssignment");
    }

    /**
     * Container's getter for CascadingLookupAssignmentsForLookupRelationship1.
     * @return CascadingLookupAssignmentsForLookupRelationship1
     */
    public oracle.jbo.server.ViewLinkImpl getCascadingLookupAssignmentsForLookupRelationship1() {
        return (oracle.jbo.server.ViewLinkImpl)findViewLink("CascadingLookupAssignmentsForLookupRelationship1");
    }

    /**
     * Container's getter for BindVariables1.
     * @return BindVariables1
     */
    public oracle.adf.businesseditor.model.views.BindVariablesImpl getBindVariables1() {
        return (oracle.adf.businesseditor.model.views.BindVariablesImpl)findViewObject("BindVariables1");
    }

    /**
     * Container's getter for CustomGroovyClasses.
     * @return CustomGroovyClasses
     */
    public oracle.adf.businesseditor.model.views.CustomGroovyClassesImpl getCustomGroovyClasses() {
        return (oracle.adf.businesseditor.model.views.CustomGroovyClassesImpl)findViewObject("CustomGroovyClasses");
    }

    /**
     * Container's getter for NewGroovyClassView.
     * @return NewGroovyClassView
     */
    public oracle.adf.businesseditor.model.views.NewGroovyClassViewImpl getNewGroovyClassView() {
        return (oracle.adf.businesseditor.model.views.NewGroovyClassViewImpl)findViewObject("NewGroovyClassView");
    }

    /**
     * Readies adding a Groovy class. The flow and the logged activity carry only the operation;
     * newClassName goes to the logic alone, and the log map is empty.
     */
    @Override
    public void initGroovyClassAddFlow(String newClassName) {
        OperationContext.Operation operation = OperationContext.Operation.AddGroovyClass;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation);
            
        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation;
                Map<String, String> data = new HashMap<String, String>(1);
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initGroovyClassAddFlow(newClassName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Readies editing a Groovy class named by its full name, which the flow receives. The log
     * labels the scope Global.
     */
    @Override
    public void initGroovyClassEditFlow(String classFullName) {
        OperationContext.Operation operation = OperationContext.Operation.EditGroovyClass;
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(operation, classFullName);

        try {
            if (BusinessEditorLogger.isInfo()) {
                String activity = "Prepare to " + operation + " " +  classFullName;
                Map<String, String> data = new HashMap<String, String>(1);
                data.put("Function Scope", "Global");
                BusinessEditorLogger.beginActivity(Level.INFO, activity, data);
            }
            this.logic.initGroovyClassEditFlow(classFullName);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * The class finishers return the logic's string directly, without a flow.
     */
    @Override
    public String finishGroovyClassAddFlow() {
        return this.logic.finishGroovyClassAddFlow();
    }

    @Override
    public String finishGroovyClassEditFlow() {
        return this.logic.finishGroovyClassEditFlow();
    }

    /**
     * Backs out of a class add under an AddGroovyClass flow.
     */
    @Override
    public void cancelGroovyClassAddFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.AddGroovyClass);
        try {
            logic.cancelGroovyClassAddFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Backs out of a class edit under an EditGroovyClass flow.
     */
    @Override
    public void cancelGroovyClassEditFlow() {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(OperationContext.Operation.EditGroovyClass);

        try {
            this.logic.cancelGroovyClassEditFlow();
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Deletes by full class name through the logic, with no flow.
     */
    @Override
    public void deleteGroovyClass(String classFullName) {
        this.logic.deleteGroovyClass(classFullName);
    }
    
    /**
     * Same order as refreshGlobalFunctionList: the path is set first, then CustomGroovyClasses is
     * refreshed, here without clearing any criteria.
     */
    @Override
    public void refreshGroovyClassList(String serviceResourceContainerPath) {
        BusinessEditorLogicBase.setServiceResourceContainerPath(this, serviceResourceContainerPath);
        refreshView("CustomGroovyClasses");
    }
}
