package oracle.adfinternal.businesseditor.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.OperationContext.ReservedKey;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 *  Factory for creating Operation Contexts.
 */
public final class OperationContextFactory 
{

    /** Prevent instantiation. */
    private OperationContextFactory()
    {
        // The constructor is private, so this class is only used through its static methods.
        super();
    }
    
    /**
     *  Create a basic Object Operation Context. All contexts are
     *  required to have the view def name.
     * 
     *  @param oper the operation to be configured
     *  @param viewDefFullName the object to be created
     *  @return a new OperationContext instance
     *  
     *  @throws IllegalArgumentException if viewDefFullName is null
     */
    public static OperationContextImpl createObjectContext(
                                                    Operation oper, 
                                                    String viewDefFullName, 
                                                    String entityDefFullName)

    {
        
        // Every object-level factory below ends up here, so all of them reject a null
        // viewDefFullName. entityDefFullName is not checked and may be stored as null.
        Utils.validateArgumentNotNull("viewDefFullName", viewDefFullName);
        
        OperationContextImpl ctxt = new OperationContextImpl(oper);
        ctxt.setViewDefinitionName(viewDefFullName);
        ctxt.setPrimaryEntityDefinitionName(entityDefFullName);
        
        return ctxt;
    }

    /**
     *  Create a context for an EDIT operation.
     * 
     *  @param viewDefFullName the object to be edited
     *  @param changes the changes being made
     *  @return a new OperationContext instance
     *  
     *  @throws IllegalArgumentException if viewDefFullName is null
     */
    public static OperationContextImpl  createObjectContextForEdit(
                                                    String viewDefFullName, 
                                                    String entityDefFullName, 
                                                    List<ChangedProperty> changes)
    {

        OperationContextImpl ctxt = 
        createObjectContext(Operation.EditObject, viewDefFullName, entityDefFullName);
        // changes is not validated and is stored as given, including null.
        ctxt.setChangedProperties(changes);
        
        return ctxt;
    }
    
    /**
     *  Create an operation context for fields. Operations on fields require
     *  the viewDefName and the fieldApiName. The latter cannot be null.
     * 
     *  @param oper the operation to be initialized
     *  @param viewDefFullName the name of the object for which the operation is requested
     *  @param fieldApiName the name of the field for which the operation is requested
     *  @return an instance of the stored properties
     *  
     *  @throws IllegalArgumentException if fieldApiName is null;
     * 
     */
    public static OperationContextImpl createFieldContext(
                                                    Operation oper, 
                                                    String viewDefFullName, 
                                                    String entityDefFullName, 
                                                    String fieldApiName)

    {
        
        // The field name is checked before createObjectContext runs. When both names are null, the
        // exception reports fieldApiName.
        Utils.validateArgumentNotNull("fieldApiName", fieldApiName);
        
        OperationContextImpl ctxt = createObjectContext(oper, viewDefFullName, entityDefFullName);
        ctxt.setAttributeName(fieldApiName);
        
        return ctxt;
    }

    /**
     *  Create an operation context for EDIT fields.
     * 
     *  @param viewDefFullName the object where the field is to be edited
     *  @param fieldApiName the field that is to be edited
     *  @param changes the properties that must be notified
     *  
     *  @throws IllegalArgumentException if fieldApiName is null;
     */
    public static OperationContextImpl createFieldContextForEdit(
                                                        String viewDefFullName, 
                                                        String entityDefFullName, 
                                                        String fieldApiName,
                                                        List<ChangedProperty> changes)
    {
        OperationContextImpl ctxt = 
        createFieldContext(Operation.EditAttribute, viewDefFullName, entityDefFullName,  fieldApiName);
        ctxt.setChangedProperties(changes);
        
        return ctxt;
    }

    /**
     *  Create an OperationContext for validation rules (non-field level). 
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object to be validated
     *  @param ruleApiName the rule name
     *  
     *  @throws IllegalArgumentException if either argument is null
     */
    public static OperationContextImpl createObjectValidationRuleContext(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String ruleApiName)
    {
        // The name reported on failure is "ruleName", not the parameter name. The rule is checked
        // before viewDefFullName.
        Utils.validateArgumentNotNull("ruleName", ruleApiName);
        
        OperationContextImpl ctxt = 
            OperationContextFactory.createObjectContext(oper,viewDefFullName, entityDefFullName);                                                              
        ctxt.setValidationRuleName(ruleApiName);
        
        return ctxt;
    }

    
    /**
     *  Create an OperationContext for validation rules (non-field level). 
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object to be validated
     *  @param ruleApiName the rule's name
     *  @param changes the changes resulting from EDIT
     *  
     *  @throws IllegalArgumentException if either argument is null
     */
    public static OperationContextImpl createObjectValidationRuleContextForEdit(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String ruleApiName,
                                                                List<ChangedProperty> changes)
    {
        OperationContextImpl ctx = 
        createObjectValidationRuleContext(oper,  viewDefFullName, entityDefFullName, ruleApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }
    
    /**
     *  Create an OperationContext for validation rules (field level). 
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object containing the field
     *  @param fieldApiName the field name
     *  @param ruleApiName the rule's name
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createFieldValidationRuleContext(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String fieldApiName, 
                                                                String ruleApiName)
    {
        // Checks run in this order: rule name, then field name, then view definition name. The
        // first null found is the one reported.
        Utils.validateArgumentNotNull("ruleName", ruleApiName);
        
        OperationContextImpl ctxt = 
            OperationContextFactory.createFieldContext(oper, viewDefFullName, entityDefFullName, fieldApiName);                                                           
        ctxt.setValidationRuleName(ruleApiName);
        
        return ctxt;
    }

    
    /**
     *  Create an OperationContext for validation rules (field level). 
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object containing the field
     *  @param fieldApiName the field name
     *  @param ruleApiName the rule's name
     *  @param changes the changes resulting from EDIT
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createFieldValidationRuleContextForEdit(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String fieldApiName, 
                                                                String ruleApiName,
                                                                List<ChangedProperty> changes)
    {
        OperationContextImpl ctx = 
            createFieldValidationRuleContext(oper, viewDefFullName, entityDefFullName, fieldApiName, 
                                    ruleApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }
    
    
    /**
     * Create an OperationContext for triggers (non-field level).
     * 
     *  @param oper               the operation being initialised
     *  @param viewDefFullName    the object that will have the trigger - cannot be null 
     *  @param logicalTriggerType the logical type of the trigger, i.e. the trigger's matching annotation - cannot be null 
     *  @param triggerApiName     the trigger's name - cannot be null 
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createObjectTriggerContext(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String logicalTriggerType, 
                                                                String triggerApiName)
    {
        // Checks run in this order: trigger type, trigger name, then view definition name.
        Utils.validateArgumentNotNull("triggerType", logicalTriggerType);
        Utils.validateArgumentNotNull("triggerName", triggerApiName);

        OperationContextImpl ctxt = 
            OperationContextFactory.createObjectContext(oper, viewDefFullName, entityDefFullName);                                                             
        ctxt.setLogicalTriggerType(logicalTriggerType);
        ctxt.setTriggerName(triggerApiName);
        
        return ctxt;
    }


    /**
     * Create an OperationContext for changed triggers (non-field level).
     * 
     *  @param oper               the operation being initialised
     *  @param viewDefFullName    the object that will have the trigger - cannot be null 
     *  @param logicalTriggerType the logical type of the trigger, i.e. the trigger's matching annotation - cannot be null 
     *  @param triggerApiName     the trigger's name - cannot be null 
     *  @param changes            changes resulting from EDIT
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createObjectTriggerContextForEdit(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String logicalTriggerType, 
                                                                String triggerApiName,
                                                                List<ChangedProperty> changes)
    {
        OperationContextImpl ctx =
        createObjectTriggerContext(oper, viewDefFullName, entityDefFullName, logicalTriggerType, triggerApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }
    
    /**
     * Create an OperationContext for  triggers (field-level).
     * 
     *  @param oper               the operation being initialised
     *  @param viewDefFullName    the object that will have the trigger 
     *  @param fieldApiName       the field that will have the trigger 
     *  @param logicalTriggerType the logical type of the trigger, i.e. the trigger's matching annotation - cannot be null 
     *  @param triggerApiName     the trigger's name - cannot be null 
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createFieldTriggerContext(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String fieldApiName, 
                                                                String logicalTriggerType, 
                                                                String triggerApiName)
    {

        // Checks run in this order: trigger type, trigger name, field name, then view definition
        // name.
        Utils.validateArgumentNotNull("triggerType", logicalTriggerType);
        Utils.validateArgumentNotNull("triggerName", triggerApiName);

        OperationContextImpl ctxt = 
            OperationContextFactory.createFieldContext(oper, viewDefFullName, entityDefFullName, fieldApiName);                                                          
        ctxt.setLogicalTriggerType(logicalTriggerType);
        ctxt.setTriggerName(triggerApiName);
        
        return ctxt;
    }

    /**
     * Create an OperationContext for  triggers edit (field-level).
     * 
     *  @param oper               the operation being initialised
     *  @param viewDefFullName    the object that will have the trigger 
     *  @param fieldApiName       the field that will have the trigger 
     *  @param logicalTriggerType the logical type of the trigger, i.e. the trigger's matching annotation - cannot be null 
     *  @param triggerApiName     the trigger's name - cannot be null 
     *  @param changes            changes resulting from EDIT
     *  
     *  @throws IllegalArgumentException if any of the arguments is null
     */
    public static OperationContextImpl createFieldTriggerContextForEdit(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String fieldApiName, 
                                                                String logicalTriggerType, 
                                                                String triggerApiName,
                                                                List<ChangedProperty> changes)
    {
        OperationContextImpl ctx = 
        createFieldTriggerContext(oper, viewDefFullName, entityDefFullName,  fieldApiName, logicalTriggerType, triggerApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }
    
    /**
     *  Create an Operation Context for Object Functions. 
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object on which the operation is to be performed
     *  @param functionApiName the name of the function
     *  
     *  @throws IllegalArgumentException if any of the parameters is null
     */
    public static OperationContextImpl createObjectFunctionContext(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String functionApiName)
    {
        // The function name is checked before the view definition name.
        Utils.validateArgumentNotNull("functionApiName", functionApiName);
        
        OperationContextImpl ctxt = 
            OperationContextFactory.createObjectContext(oper, viewDefFullName, entityDefFullName);                                                       
        ctxt.setMethodOperationId(functionApiName);
        
        return ctxt;
    }

    
    /**
     *  Create an Operation Context for Object Functions edits. 
     *  
     * 
     *  @param oper the operation being initialized
     *  @param viewDefFullName the object on which the function belongs
     *  @param functionApiName the name of the function
     *  @param changes the changes resulting from the edit
     *  @throws IllegalArgumentException if any of the parameters is null except changes that 
     *                                   can be null
     */
    public static OperationContextImpl createObjectFunctionContextForEdit(
                                                                Operation oper, 
                                                                String viewDefFullName, 
                                                                String entityDefFullName, 
                                                                String functionApiName,
                                                                List<ChangedProperty> changes)
    {
        // changes may be null; only the names are validated.
        OperationContextImpl ctx = createObjectFunctionContext(oper,  viewDefFullName, entityDefFullName,  functionApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }
    
    /**
     *  Create an Operation Context for Global Functions. 
     * 
     *  @param oper the operation being initialized
     *  @param functionApiName the name of the function
     *  
     *  @throws IllegalArgumentException if functionApiName is null
     */
    public static OperationContextImpl createGlobalFunctionContext(
                                                                Operation oper, 
                                                                String functionApiName)
    {
        Utils.validateArgumentNotNull("functionApiName", functionApiName);
        
        // No view definition name is set. DeleteListener builds an ownerless function declaration
        // for such a context, and ObjectModificationListener skips it.
        OperationContextImpl ctxt = new OperationContextImpl(oper);                                                         
        ctxt.setMethodOperationId(functionApiName);
        
        return ctxt;
    }

    /**
     * Edit variant of createGlobalFunctionContext. Only functionApiName is validated; changes may
     * be null.
     */
    public static OperationContextImpl createGlobalFunctionContextForEdit(
                                                                Operation oper, 
                                                                String functionApiName,
                                                                List<ChangedProperty> changes)
    {
        OperationContextImpl ctx = createGlobalFunctionContext(oper, functionApiName);
        ctx.setChangedProperties(changes);
        
        return ctx;
    }

    /**
     * Create an OperationContext for a groovy class.
     * 
     *  @param oper               the operation being initialised
     *  @param classFullName      the class that will be added. 
     *                            If null, a new file is assumed. 
     */
    public static OperationContextImpl createGroovyClassContext(
                                                     Operation oper, 
                                                     String classFullName)
    {
        // A null class name is swapped for a placeholder before the check, so null always passes.
        // Null is still what gets stored and marks a new class.
        Utils.validateArgumentNotNull("Class Full Name",
                                      (classFullName == null? "New Class" : classFullName));
        
        OperationContextImpl ctxt = new OperationContextImpl(oper);
        ctxt.setClassFullName(classFullName);
        
        return ctxt;
    }


    /**
     * Create an OperationContext for a relationship mutation
     * 
     *  @param oper               the operation being initialised
     *  @param viewDefFullName    the selected object 
     *  @param sourceObject       the selected object 
     *  @param targetObject       the related object
     *  @param targetObjectFullName       the full package name of the related object
     *  @param relationshipName   the relationship name
     *  @param relationshipApiName The API name
     *  @param cardinality        the relationship cardinality name
     *  @param intersectionObject the intersection object Can be Null
     *  
     *  @throws IllegalArgumentException if relationshipName, relationshipApiName or cardinality is null
     */
    public static OperationContextImpl createRelationshipContext(Operation oper,
                                                                 String viewDefFullName, 
                                                                 String entityDefFullName, 
                                                                 String sourceObject, 
                                                                 String targetObject, 
                                                                 String targetObjectFullName, 
                                                                 String relationshipName,
                                                                 String relationshipApiName, 
                                                                 String cardinality, 
                                                                 String intersectionObject)
    {
        // Only these three are checked here, and viewDefFullName is checked next in
        // createObjectContext. The source, target, target full name and intersection object may
        // all be null.
        Utils.validateArgumentNotNull("relationshipName", relationshipName);
        Utils.validateArgumentNotNull("relationshipApiName", relationshipApiName);
        Utils.validateArgumentNotNull("cardinality", cardinality);

        OperationContextImpl ctxt =
            OperationContextFactory.createObjectContext(oper, viewDefFullName, entityDefFullName);
        ctxt.setRelationshipName(relationshipName);
        // The API name is stored under a plain string key, so readers must look it up with this
        // same literal.
        ctxt.put("RelationshipApiName", relationshipApiName);
        ctxt.setSourceObject(sourceObject);
        ctxt.setTargetObject(targetObject);
        // ObjectModificationListener stamps this name in the catalog for AddRelationship and
        // EditRelationship.
        ctxt.setTargetObjectFullName(targetObjectFullName);
        // May be null; ObjectModificationListener then skips the intersection object.
        ctxt.setIntersectionObject(intersectionObject);
        ctxt.setCardinality(cardinality);
        
        return ctxt;
    }

    /**
     * Create an OperationContext for a web service  mutation.
     * 
     *  @param oper               the operation being initialised
     *  @param props              the properties that will be added
     */
    public static OperationContextImpl createWebServiceContext(Operation oper,
                                                            HashMap<String, String> props)
    {
        // No validation is done. The listeners call get on these properties, so a null map fails
        // there.
        OperationContextImpl ctx = new OperationContextImpl(oper);
        ctx.setWebServiceProperties(props);
        return ctx;
    }

    /**
     *  Creates an instance of an OperationContext with the reserved keys
     *  set to the appropriate values. 
     * 
     *  @param oper the operation being requested
     *  @param values the appropriate reserved keys and their values - cannot be null
     *  @return an instance initialized with the values
     */
    public static OperationContext createOperationContext(Operation oper,
                                                          Map<ReservedKey, Serializable> values)
    {
    
        // values is handed on without validation. Unlike the other factories, this one returns the
        // OperationContext interface type.
        return new OperationContextImpl(oper, values);
        
    }
    
    /**
     *  Create an operation context for REST resources. 
     * 
     *  @param oper the operation being initialized
     *  @param resourceName the name of the new REST resource
     *  @param fieldSetName the name of the field set
     *  @param viewDefFullName the name of the object for which the operation is requested
     *  @return an instance of the stored properties
     *  @throws IllegalArgumentException if resourceName or viewDefFullName is null
     */
    public static OperationContextImpl createRESTResourceContext(
                                                    Operation oper, 
                                                    String resourceName, 
                                                    String fieldSetName, 
                                                    String viewDefFullName,
                                                    String entityDefFullName)
    {
        // The context is built directly rather than through createObjectContext. The resource name
        // is checked before the view definition name, and the two names are set the same way as
        // there.
        Utils.validateArgumentNotNull("resourceName", resourceName);
        Utils.validateArgumentNotNull("viewDefFullName", viewDefFullName);
        OperationContextImpl ctxt = new OperationContextImpl(oper);
        ctxt.setRESTResourceName(resourceName);
        ctxt.setFieldSetName(fieldSetName);
        ctxt.setViewDefinitionName(viewDefFullName);
        ctxt.setPrimaryEntityDefinitionName(entityDefFullName);
        return ctxt;
    }
}
