/*
 * Exposes the business-editor operations to remote callers by turning each Java call into one call
 * of the inherited riInvokeExportedMethod. Each call passes the method name as a string, the
 * parameter type names as strings, and the arguments boxed into an Object array. Methods without
 * parameters pass null for both arrays. Results come back as Object and are cast to the declared
 * return type, and boolean results are also unboxed. The class keeps no state of its own between
 * calls and checks no call order, such as an init call before its matching finish or cancel call.
 */
package oracle.adf.businesseditor.model.client;

import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.common.BusinessEditor;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.client.remote.ApplicationModuleImpl;

/**
 * Remote client proxy; every method forwards to the exported method of the same name.
 */
@Concealed
public final class BusinessEditorClient extends ApplicationModuleImpl
        implements BusinessEditor {
    /**
     * Fixed serialization version id. Changing it makes forms serialized under the old id fail to
     * deserialize, so it should stay put unless compatibility is meant to break.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The third type name is the primitive "int", not "java.lang.Integer", so it must match an
     * exported parameter declared as int. The value is autoboxed into the Object array, so a
     * length of 40 travels as Integer 40.
     */
    public void addNewPDefObjectAttribute(String attrName, String type, int length) {
        riInvokeExportedMethod(this,"addNewPDefObjectAttribute",new String [] {"java.lang.String","java.lang.String","int"},new Object[] {(java.lang.String)attrName,(java.lang.String)type,(int)length});
    }

    /**
     * No-argument form. It shares its name with finishObjectAttrEditFlow(String) further down, and
     * the only difference between the two calls is the type-name array: null here, one
     * "java.lang.String" there. That array is what picks the target overload.
     */
    public void finishObjectAttrEditFlow() {
        riInvokeExportedMethod(this,"finishObjectAttrEditFlow",null,null);
    }

    /**
     * Two-string form. A three-string initObjectValidatorEditFlow below adds a trigger type. The
     * type array and the argument array must have the same length and order, here two entries
     * each.
     */
    public void initObjectValidatorEditFlow(String voDefFullName, String ruleName) {
        riInvokeExportedMethod(this,"initObjectValidatorEditFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)ruleName});
    }

    /**
     * Two-argument form. The three-argument removeValidationRule near the end of the class also
     * passes a trigger type, and the extra "java.lang.String" entry sends that call to a different
     * exported method.
     */
    public void removeValidationRule(String viewDefFullName, String validatorName) {
        riInvokeExportedMethod(this,"removeValidationRule",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)validatorName});
    }

    /**
     * One-argument form. The two-argument initObjectValidatorAddFlow below also sends a trigger
     * type, and only the length of the type array tells the two calls apart.
     */
    public void initObjectValidatorAddFlow(String voDefFullName) {
        riInvokeExportedMethod(this,"initObjectValidatorAddFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    /**
     * All seven values are strings and are matched by position only. Swapping two entries, such as
     * helpText and returnType, would still compile but deliver each value to the wrong exported
     * parameter. Keep the type array and the Object array in the exported method's parameter
     * order.
     */
    public void addGlobalFunction(String category, String insertText, String functionBody, String helpText, String returnType, String methodName, String parameters) {
        riInvokeExportedMethod(this,"addGlobalFunction",new String [] {"java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)category,(java.lang.String)insertText,(java.lang.String)functionBody,(java.lang.String)helpText,(java.lang.String)returnType,(java.lang.String)methodName,(java.lang.String)parameters});
    }

    @Override
    public void initObjectRowFunctionAddFlow(String voDefFullName) {
        // The single argument goes as a one-element Object array with the matching one-element
        // type array.
        riInvokeExportedMethod(this,"initObjectRowFunctionAddFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    /**
     * Sends no arguments, so both arrays are null. Whatever the exported side acts on must already
     * be set up there by earlier calls.
     */
    public void addOrEditRestWebServiceDefinition() {
        riInvokeExportedMethod(this,"addOrEditRestWebServiceDefinition",null,null);
    }

    /**
     * No-argument form. refreshGlobalFunctionList(String) further down carries a container path
     * and resolves to a separate exported method through its type array.
     */
    public void refreshGlobalFunctionList() {
        riInvokeExportedMethod(this,"refreshGlobalFunctionList",null,null);
    }

    public void refreshObjectFunctionList() {
        riInvokeExportedMethod(this,"refreshObjectFunctionList",null,null);
    }

    @Override
    public Map<String, Boolean> getRemoveAllowedByCustomAttribute(String voDefFullName) {
        // The raw Map cast is unchecked. The String keys and Boolean values promised by the return
        // type are not verified here, so a mismatched entry only fails later with a
        // ClassCastException where a caller reads it. A null result passes through as null.
        return (Map)riInvokeExportedMethod(this,"getRemoveAllowedByCustomAttribute",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public Map<String, Boolean> getRemoveAllowedByObject() {
        // Same unchecked raw Map cast as getRemoveAllowedByCustomAttribute, but with no argument,
        // so both arrays are null.
        return (Map)riInvokeExportedMethod(this,"getRemoveAllowedByObject",null,null);
    }

    @Override
    public void activateCustomAttribute(String viewDefFullName, String attrName) {
        // The view definition name comes first and the attribute name second.
        // deprecateCustomAttribute and removeCustomAttribute use the same order.
        riInvokeExportedMethod(this,"activateCustomAttribute",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attrName});
    }

    @Override
    public void activateCustomObject(String viewDefFullName) {
        riInvokeExportedMethod(this,"activateCustomObject",new String [] {"java.lang.String"},new Object[] {(java.lang.String)viewDefFullName});
    }

    @Override
    public void assignCategoryToAttributes(String categoryName, String[] attrNames) {
        // "[Ljava.lang.String;" is the name Class.getName() gives for String[], which differs from
        // the source spelling. The whole array goes as one element of the Object array rather than
        // being spread into separate arguments. A null array passes through as a null argument.
        riInvokeExportedMethod(this,"assignCategoryToAttributes",new String [] {"java.lang.String","[Ljava.lang.String;"},new Object[] {(java.lang.String)categoryName,(java.lang.String[])attrNames});
    }

    @Override
    public void cancelAttributeValidatorAddFlow() {
        riInvokeExportedMethod(this,"cancelAttributeValidatorAddFlow",null,null);
    }

    @Override
    public void cancelAttributeValidatorEditFlow() {
        riInvokeExportedMethod(this,"cancelAttributeValidatorEditFlow",null,null);
    }

    @Override
    public void cancelChanges() {
        // Takes no arguments. Which pending edits it discards is decided entirely by the exported
        // method.
        riInvokeExportedMethod(this,"cancelChanges",null,null);
    }

    @Override
    public void cancelGlobalFunctionAddFlow() {
        riInvokeExportedMethod(this,"cancelGlobalFunctionAddFlow",null,null);
    }

    @Override
    public void cancelGlobalFunctionEditFlow() {
        riInvokeExportedMethod(this,"cancelGlobalFunctionEditFlow",null,null);
    }

    @Override
    public void cancelGroovyClassAddFlow() {
        riInvokeExportedMethod(this,"cancelGroovyClassAddFlow",null,null);
    }

    @Override
    public void cancelGroovyClassEditFlow() {
        riInvokeExportedMethod(this,"cancelGroovyClassEditFlow",null,null);
    }

    @Override
    public void cancelNewCustomObjectFlow() {
        riInvokeExportedMethod(this,"cancelNewCustomObjectFlow",null,null);
    }

    @Override
    public void cancelObjectAttrAddFlow() {
        riInvokeExportedMethod(this,"cancelObjectAttrAddFlow",null,null);
    }

    @Override
    public void cancelObjectAttrEditFlow() {
        riInvokeExportedMethod(this,"cancelObjectAttrEditFlow",null,null);
    }

    @Override
    public void cancelObjectEditFlow() {
        riInvokeExportedMethod(this,"cancelObjectEditFlow",null,null);
    }

    @Override
    public void cancelObjectRowFunctionAddFlow() {
        riInvokeExportedMethod(this,"cancelObjectRowFunctionAddFlow",null,null);
    }

    @Override
    public void cancelObjectRowFunctionEditFlow() {
        riInvokeExportedMethod(this,"cancelObjectRowFunctionEditFlow",null,null);
    }

    @Override
    public void cancelObjectValidatorAddFlow() {
        riInvokeExportedMethod(this,"cancelObjectValidatorAddFlow",null,null);
    }

    @Override
    public void cancelObjectValidatorEditFlow() {
        riInvokeExportedMethod(this,"cancelObjectValidatorEditFlow",null,null);
    }

    @Override
    public void cancelStandardAttributeEditFlow() {
        riInvokeExportedMethod(this,"cancelStandardAttributeEditFlow",null,null);
    }

    @Override
    public void clearCaches() {
        // Sends no arguments. Any cached data it clears lives behind the exported method, not in
        // this class.
        riInvokeExportedMethod(this,"clearCaches",null,null);
    }

    @Override
    public void deleteCurrentWebServiceDefinition() {
        riInvokeExportedMethod(this,"deleteCurrentWebServiceDefinition",null,null);
    }

    @Override
    public void deleteGlobalFunction(String functionName) {
        // The function is identified by name alone, with no view definition name. By contrast,
        // removeRowFunction near the end takes a function name and works on whatever the exported
        // side holds as current.
        riInvokeExportedMethod(this,"deleteGlobalFunction",new String [] {"java.lang.String"},new Object[] {(java.lang.String)functionName});
    }

    @Override
    public void deleteGroovyClass(String classFullName) {
        riInvokeExportedMethod(this,"deleteGroovyClass",new String [] {"java.lang.String"},new Object[] {(java.lang.String)classFullName});
    }

    @Override
    public void deleteUICategory(String categoryName) {
        riInvokeExportedMethod(this,"deleteUICategory",new String [] {"java.lang.String"},new Object[] {(java.lang.String)categoryName});
    }

    @Override
    public void deprecateCustomAttribute(String viewDefFullName, String attrName) {
        riInvokeExportedMethod(this,"deprecateCustomAttribute",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attrName});
    }

    @Override
    public void deprecateCustomObject(String viewDefFullName) {
        riInvokeExportedMethod(this,"deprecateCustomObject",new String [] {"java.lang.String"},new Object[] {(java.lang.String)viewDefFullName});
    }

    @Override
    public String findViewObjectDisplayNameFromViewDefFullName(String viewDefFullName) {
        // The result is cast to String. A non-String value from the exported side fails here with
        // a ClassCastException, while null passes through unchanged.
        return (java.lang.String)riInvokeExportedMethod(this,"findViewObjectDisplayNameFromViewDefFullName",new String [] {"java.lang.String"},new Object[] {(java.lang.String)viewDefFullName});
    }

    @Override
    public String finishAttributeTriggerAddFlow() {
        // This add flow returns a String, while finishAttributeTriggerEditFlow just below returns
        // nothing. Callers of the add and edit variants must handle different return types.
        return (java.lang.String)riInvokeExportedMethod(this,"finishAttributeTriggerAddFlow",null,null);
    }

    @Override
    public void finishAttributeTriggerEditFlow() {
        riInvokeExportedMethod(this,"finishAttributeTriggerEditFlow",null,null);
    }

    @Override
    public String finishAttributeValidatorAddFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishAttributeValidatorAddFlow",null,null);
    }

    @Override
    public void finishAttributeValidatorEditFlow() {
        riInvokeExportedMethod(this,"finishAttributeValidatorEditFlow",null,null);
    }

    @Override
    public String finishGroovyClassAddFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishGroovyClassAddFlow",null,null);
    }

    @Override
    public String finishGroovyClassEditFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishGroovyClassEditFlow",null,null);
    }

    @Override
    public String finishGroovyFunctionAddFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishGroovyFunctionAddFlow",null,null);
    }

    @Override
    public String finishGroovyFunctionEditFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishGroovyFunctionEditFlow",null,null);
    }

    @Override
    public String finishNewCustomObjectFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishNewCustomObjectFlow",null,null);
    }

    @Override
    public void finishObjectAttrAddFlow() {
        riInvokeExportedMethod(this,"finishObjectAttrAddFlow",null,null);
    }

    @Override
    public void finishObjectAttrEditFlow(String attrName) {
        // One-string form of finishObjectAttrEditFlow. Its "java.lang.String" type entry separates
        // it from the no-argument form near the top of the class.
        riInvokeExportedMethod(this,"finishObjectAttrEditFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)attrName});
    }

    @Override
    public void finishObjectEditFlow() {
        riInvokeExportedMethod(this,"finishObjectEditFlow",null,null);
    }

    @Override
    public String finishObjectRowFunctionAddFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishObjectRowFunctionAddFlow",null,null);
    }

    @Override
    public void finishObjectRowFunctionEditFlow() {
        riInvokeExportedMethod(this,"finishObjectRowFunctionEditFlow",null,null);
    }

    @Override
    public String finishObjectValidatorAddFlow() {
        return (java.lang.String)riInvokeExportedMethod(this,"finishObjectValidatorAddFlow",null,null);
    }

    @Override
    public void finishObjectValidatorEditFlow() {
        riInvokeExportedMethod(this,"finishObjectValidatorEditFlow",null,null);
    }

    @Override
    public void finishStandardAttributeEditFlow() {
        riInvokeExportedMethod(this,"finishStandardAttributeEditFlow",null,null);
    }

    @Override
    public List<String> getAttrCategoryNames() {
        // Unchecked raw List cast, so element types are not checked at this point. A null result
        // is returned as null.
        return (List)riInvokeExportedMethod(this,"getAttrCategoryNames",null,null);
    }

    @Override
    public void initAttributeTriggerAddFlow(String voDefFullName, String triggerType) {
        // Both values are strings sent in the order view definition, then trigger type.
        // initAttributeTriggerEditFlow below inserts a rule name between them.
        riInvokeExportedMethod(this,"initAttributeTriggerAddFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)triggerType});
    }

    @Override
    public void initAttributeTriggerEditFlow(String voDefFullName, String ruleName, String triggerType) {
        riInvokeExportedMethod(this,"initAttributeTriggerEditFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)ruleName,(java.lang.String)triggerType});
    }

    @Override
    public void initAttributeValidatorAddFlow(String voDefFullName, String attributeName) {
        riInvokeExportedMethod(this,"initAttributeValidatorAddFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)attributeName});
    }

    @Override
    public String initAttributeValidatorEditFlow(String voDefFullName, String attributeName, String validatorName) {
        // Unlike initAttributeValidatorAddFlow above, which returns nothing, the edit flow returns
        // a String cast from the result.
        return (java.lang.String)riInvokeExportedMethod(this,"initAttributeValidatorEditFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)attributeName,(java.lang.String)validatorName});
    }

    @Override
    public void initAttributeValidatorListFlow(String voDefFullName, String attributeName) {
        riInvokeExportedMethod(this,"initAttributeValidatorListFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)attributeName});
    }

    @Override
    public void initDiagnosticsDashboardFlow(String moduleId, String userId, java.lang.Long fromTimeStamp, Integer maxRows) {
        // The wrapper types Long and Integer let callers pass null for fromTimeStamp or maxRows,
        // which primitive parameters would not allow. Because the type names are the wrapper class
        // names, the exported method must declare Long and Integer, not long and int.
        riInvokeExportedMethod(this,"initDiagnosticsDashboardFlow",new String [] {"java.lang.String","java.lang.String","java.lang.Long","java.lang.Integer"},new Object[] {(java.lang.String)moduleId,(java.lang.String)userId,(java.lang.Long)fromTimeStamp,(java.lang.Integer)maxRows});
    }

    @Override
    public void initExpressionBuilder(String baseObjName, String logicalType, String expression, Boolean isValidator) {
        // The last parameter is typed "java.lang.Boolean", not "boolean", so a null isValidator is
        // carried as is and the exported parameter must be the wrapper type.
        riInvokeExportedMethod(this,"initExpressionBuilder",new String [] {"java.lang.String","java.lang.String","java.lang.String","java.lang.Boolean"},new Object[] {(java.lang.String)baseObjName,(java.lang.String)logicalType,(java.lang.String)expression,(java.lang.Boolean)isValidator});
    }

    @Override
    public void initGroovyClassAddFlow(String newClassName) {
        riInvokeExportedMethod(this,"initGroovyClassAddFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)newClassName});
    }

    @Override
    public void initGroovyClassEditFlow(String classFullName) {
        riInvokeExportedMethod(this,"initGroovyClassEditFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)classFullName});
    }

    @Override
    public void initGroovyFunctionAddFlow() {
        riInvokeExportedMethod(this,"initGroovyFunctionAddFlow",null,null);
    }

    @Override
    public void initGroovyFunctionEditFlow(String operId) {
        riInvokeExportedMethod(this,"initGroovyFunctionEditFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)operId});
    }

    @Override
    public void initNewCustomObjectFlow(String parentDefFullName) {
        riInvokeExportedMethod(this,"initNewCustomObjectFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)parentDefFullName});
    }

    @Override
    public String[] initNewCustomEntitiesFlow(String parentDefFullName) {
        // The cast to String[] is checked at run time against the actual array class. An Object[]
        // whose elements happen to be strings would still fail with a ClassCastException, and null
        // passes through.
        return (java.lang.String[])riInvokeExportedMethod(this,"initNewCustomEntitiesFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)parentDefFullName});
    }

    @Override
    public String[] initObjectAttrListFlow(String voDefFullName, String attributeType, String attributeState) {
        // Three strings in the order view definition, attribute type, attribute state. The
        // String[] result follows the same array cast rule as initNewCustomEntitiesFlow.
        return (java.lang.String[])riInvokeExportedMethod(this,"initObjectAttrListFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)attributeType,(java.lang.String)attributeState});
    }

    @Override
    public void initObjectAttrAddFlow(String voDefFullName, String type) {
        riInvokeExportedMethod(this,"initObjectAttrAddFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)type});
    }

    @Override
    public String initObjectAttrEditFlow(String voDefFullName, String attrName) {
        return (java.lang.String)riInvokeExportedMethod(this,"initObjectAttrEditFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)attrName});
    }

    @Override
    public void addOrEditWebServiceDefinition() {
        riInvokeExportedMethod(this,"addOrEditWebServiceDefinition",null,null);
    }

    @Override
    public void deleteCurrentRestWebServiceDefinition() {
        riInvokeExportedMethod(this,"deleteCurrentRestWebServiceDefinition",null,null);
    }

    @Override
    public void createInsertRestDCRow() {
        riInvokeExportedMethod(this,"createInsertRestDCRow",null,null);
    }

    @Override
    public String initObjectAttrMaintainFlow(String type) {
        // Takes only a type string and no view definition name, so it relies on a definition
        // chosen earlier through another call.
        return (java.lang.String)riInvokeExportedMethod(this,"initObjectAttrMaintainFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)type});
    }

    @Override
    public void initObjectEditFlow(String voDefFullName) {
        riInvokeExportedMethod(this,"initObjectEditFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public void initObjectInfoFlow(String voDefFullName) {
        riInvokeExportedMethod(this,"initObjectInfoFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public String[] initObjectListFlow(String objectType, String objectState, String serviceResourceContainerPath) {
        // The third argument is a container path sent alongside the type and state filters. The
        // String[] cast applies to the returned array.
        return (java.lang.String[])riInvokeExportedMethod(this,"initObjectListFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)objectType,(java.lang.String)objectState,(java.lang.String)serviceResourceContainerPath});
    }

    @Override
    public String[] initEntityListFlow(String objectType, String objectState, String serviceResourceContainerPath) {
        // Same shape as initObjectListFlow, with identical type names and argument order, but it
        // targets a separately named exported method.
        return (java.lang.String[])riInvokeExportedMethod(this,"initEntityListFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)objectType,(java.lang.String)objectState,(java.lang.String)serviceResourceContainerPath});
    }

    @Override
    public void makeViewObjectDefinitionCurrent(String voDefFullName) {
        // Sends a single definition name. Later calls that take no definition name can rely on
        // what this sets on the exported side.
        riInvokeExportedMethod(this,"makeViewObjectDefinitionCurrent",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public void initObjectRowFunctionEditFlow(String voDefFullName, String functionName) {
        riInvokeExportedMethod(this,"initObjectRowFunctionEditFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)functionName});
    }

    @Override
    public void initObjectRowFunctionListFlow(String voDefFullName) {
        riInvokeExportedMethod(this,"initObjectRowFunctionListFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public void initObjectValidatorAddFlow(String voDefFullName, String triggerType) {
        riInvokeExportedMethod(this,"initObjectValidatorAddFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)triggerType});
    }

    @Override
    public void initObjectValidatorEditFlow(String voDefFullName, String ruleName, String triggerType) {
        // Three-string form. The type array's length of three distinguishes it from the two-string
        // initObjectValidatorEditFlow near the top.
        riInvokeExportedMethod(this,"initObjectValidatorEditFlow",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)voDefFullName,(java.lang.String)ruleName,(java.lang.String)triggerType});
    }

    @Override
    public void initObjectValidatorListFlow(String voDefFullName) {
        riInvokeExportedMethod(this,"initObjectValidatorListFlow",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voDefFullName});
    }

    @Override
    public String initReferenceAttrEditFlow(String viewDefFullName, String attrName) {
        // Returns a String cast from the result. cancelReferenceAttrEditFlow and
        // finishReferenceAttrEditFlow below take no arguments and return nothing.
        return (java.lang.String)riInvokeExportedMethod(this,"initReferenceAttrEditFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attrName});
    }

    @Override
    public void cancelReferenceAttrEditFlow() {
        riInvokeExportedMethod(this,"cancelReferenceAttrEditFlow",null,null);
    }

    @Override
    public void finishReferenceAttrEditFlow() {
        riInvokeExportedMethod(this,"finishReferenceAttrEditFlow",null,null);
    }

    @Override
    public String initStandardAttributeEditFlow(String viewDefFullName, String attrName) {
        return (java.lang.String)riInvokeExportedMethod(this,"initStandardAttributeEditFlow",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attrName});
    }

    @Override
    public boolean isRemoveCustomAttributesAllowed() {
        // booleanValue() unboxes the result, so a null returned by the exported method ends in a
        // NullPointerException here rather than yielding false.
        return ((java.lang.Boolean)riInvokeExportedMethod(this,"isRemoveCustomAttributesAllowed",null,null)).booleanValue();
    }

    @Override
    public boolean isRemoveCustomObjectsAllowed() {
        // Unboxed the same way as isRemoveCustomAttributesAllowed, so a null result throws instead
        // of reading as false.
        return ((java.lang.Boolean)riInvokeExportedMethod(this,"isRemoveCustomObjectsAllowed",null,null)).booleanValue();
    }

    @Override
    public void printDiagNostic(String message) {
        riInvokeExportedMethod(this,"printDiagNostic",new String [] {"java.lang.String"},new Object[] {(java.lang.String)message});
    }

    @Override
    public void refreshAttributeListForDef(Integer attributeKind, String viewDefFullName, Integer onlyShowForKind) {
        // The type names are wrappers in the order Integer, String, Integer, so either Integer
        // argument may be null. The exported method must declare exactly this sequence of wrapper
        // types.
        riInvokeExportedMethod(this,"refreshAttributeListForDef",new String [] {"java.lang.Integer","java.lang.String","java.lang.Integer"},new Object[] {(java.lang.Integer)attributeKind,(java.lang.String)viewDefFullName,(java.lang.Integer)onlyShowForKind});
    }

    @Override
    public void refreshCurrentWebServiceDefinition() {
        riInvokeExportedMethod(this,"refreshCurrentWebServiceDefinition",null,null);
    }

    @Override
    public void refreshGlobalFunctionList(String serviceResourceContainerPath) {
        // Overload of the no-argument refreshGlobalFunctionList. The one-entry type array selects
        // this version, which carries a container path.
        riInvokeExportedMethod(this,"refreshGlobalFunctionList",new String [] {"java.lang.String"},new Object[] {(java.lang.String)serviceResourceContainerPath});
    }

    @Override
    public void refreshGroovyClassList(String serviceResourceContainerPath) {
        // Passes the same kind of container path as refreshGlobalFunctionList(String) and
        // initObjectListFlow.
        riInvokeExportedMethod(this,"refreshGroovyClassList",new String [] {"java.lang.String"},new Object[] {(java.lang.String)serviceResourceContainerPath});
    }

    @Override
    public void refreshObjectList() {
        riInvokeExportedMethod(this,"refreshObjectList",null,null);
    }

    @Override
    public void refreshEntityList() {
        riInvokeExportedMethod(this,"refreshEntityList",null,null);
    }

    @Override
    public void refreshView(String voName) {
        // Passes the name unchanged as the only argument. refreshEntity below has the same shape
        // and targets a different exported method.
        riInvokeExportedMethod(this,"refreshView",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voName});
    }

    @Override
    public void refreshEntity(String voName) {
        riInvokeExportedMethod(this,"refreshEntity",new String [] {"java.lang.String"},new Object[] {(java.lang.String)voName});
    }

    @Override
    public void removeAttributeValidationRule(String viewDefFullName, String attributeName, String validatorName) {
        // Three strings in the order view definition, attribute, validator. This is a separate
        // exported name from removeValidationRule, so both two- and three-argument validator
        // removals exist alongside it.
        riInvokeExportedMethod(this,"removeAttributeValidationRule",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attributeName,(java.lang.String)validatorName});
    }

    @Override
    public void removeCustomAttribute(String viewDefFullName, String attrName) {
        riInvokeExportedMethod(this,"removeCustomAttribute",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)attrName});
    }

    @Override
    public void removeCustomObject(String viewDefFullName) {
        riInvokeExportedMethod(this,"removeCustomObject",new String [] {"java.lang.String"},new Object[] {(java.lang.String)viewDefFullName});
    }

    @Override
    public void removeRowFunction(String functionName) {
        riInvokeExportedMethod(this,"removeRowFunction",new String [] {"java.lang.String"},new Object[] {(java.lang.String)functionName});
    }

    @Override
    public void removeValidationRule(String viewDefFullName, String validatorName, String triggerType) {
        // Three-argument removeValidationRule. Its third "java.lang.String" entry routes the call
        // away from the two-argument form near the top.
        riInvokeExportedMethod(this,"removeValidationRule",new String [] {"java.lang.String","java.lang.String","java.lang.String"},new Object[] {(java.lang.String)viewDefFullName,(java.lang.String)validatorName,(java.lang.String)triggerType});
    }

    @Override
    public void renameUICategory(String oldCategoryName, String newCategoryName) {
        // Argument order matters: the old name comes first and the new name second. Swapping them
        // would still compile but reverse the rename.
        riInvokeExportedMethod(this,"renameUICategory",new String [] {"java.lang.String","java.lang.String"},new Object[] {(java.lang.String)oldCategoryName,(java.lang.String)newCategoryName});
    }

    @Override
    public void setObjectListCurrentRowBySCFullName(String viewDefFullName) {
        // Takes a view definition full name and sends it unchanged as the only argument.
        riInvokeExportedMethod(this,"setObjectListCurrentRowBySCFullName",new String [] {"java.lang.String"},new Object[] {(java.lang.String)viewDefFullName});
    }

    @Override
    public void assignFieldOrderToAttributes(String[] attrNames) {
        // The only type entry is "[Ljava.lang.String;", so the array reaches the exported method
        // as one argument. An empty array still produces a call, because nothing here checks the
        // length.
        riInvokeExportedMethod(this,"assignFieldOrderToAttributes",new String [] {"[Ljava.lang.String;"},new Object[] {(java.lang.String[])attrNames});
    }

    @Override
    public void removeFieldOrderInAttributes(String[] attrNames) {
        // Same single String[] parameter as assignFieldOrderToAttributes, sent as one array
        // argument with no length or null check.
        riInvokeExportedMethod(this,"removeFieldOrderInAttributes",new String [] {"[Ljava.lang.String;"},new Object[] {(java.lang.String[])attrNames});
    }
}
