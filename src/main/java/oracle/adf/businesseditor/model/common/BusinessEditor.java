/*
 * Signature-only application module contract: as an ApplicationModule subtype it can be
 * implemented by a server module and by a client proxy that forwards each call by name. It has no
 * code, so every behavior and any required call order live in the implementing class. Parameters
 * are mainly Strings, with some boxed Integer, Long and Boolean values and String arrays. Results
 * are void, a String, a String array, a boolean, a map or a list. Many methods take no arguments,
 * so whatever they act on must come from the implementing module itself, such as state set by
 * earlier calls. Any signature change must be matched by every implementer and by any client that
 * forwards calls using name and type strings.
 */
package oracle.adf.businesseditor.model.common;

import java.util.List;
import java.util.Map;

import oracle.javatools.annotations.Concealed;
import oracle.jbo.ApplicationModule;

/**
 * Extending ApplicationModule lets implementers of this contract be used wherever an ADF
 * application module is expected.
 */
@Concealed
public interface BusinessEditor extends ApplicationModule {
      /**
       * cancelChanges
       */
      public void cancelChanges() ;

      /**
       * finishObjectAttrAddFlow
       */
      public void finishObjectAttrAddFlow() ;

      /**
       * cancelObjectAttrAddFlow
       */
      public void cancelObjectAttrAddFlow() ;

      /**
       * cancelNewCustomObjectFlow
       */
      public void cancelNewCustomObjectFlow() ;

      /**
       * finishNewCustomObjectFlow
       */
      public String finishNewCustomObjectFlow() ;

      /**
       * initObjectEditFlow
       *
       * @param objectSCFullName
       */
      public void initObjectEditFlow(String objectSCFullName)
         ;

      /**
       * cancelObjectValidatorAddFlow
       */
      public void cancelObjectValidatorAddFlow() ;

      /**
       * initObjectValidatorListFlow
       *
       * @param objectSCFullName
       */
      public void initObjectValidatorListFlow(String objectSCFullName)
         ;

      /**
       * initObjectAttrListFlow
       *
       * @param objectSCFullName
       * @return
       */
      public String[] initObjectAttrListFlow(String objectSCFullName,
                                             String selectedDefName,
                                             String objectNamesAttribute)
        ;

      /**
       * finishObjectValidatorEditFlow
       */
      public void finishObjectValidatorEditFlow() ;

      /**
       * cancelObjectValidatorEditFlow
       */
      public void cancelObjectValidatorEditFlow() ;

      /**
       * cancelObjectAttrEditFlow
       */
      public void cancelObjectAttrEditFlow() ;

    /**
     * finishObjectAttrEditFlow
     */
    public void finishObjectAttrEditFlow(String objectSCFullName) ;

    /**
     * Takes no argument and gives no result, so its effect is visible only through later reads
     * from the module.
     */
    public void finishObjectEditFlow();

    /**
     * All three parameters are Strings, so the compiler cannot catch a mix-up between them; keep
     * the order definition name, validator name, type.
     */
    public void removeValidationRule(String defFullName,
                                     String validatorName,
                                     String type);

    /**
     * Same three-String shape as removeValidationRule, but the middle argument is a label rather
     * than a name.
     */
    public void initObjectValidatorEditFlow(String defFullName,
                                            String validatorLabel,
                                            String validatorType);

    /**
     * Returns a String, while finishObjectValidatorEditFlow returns nothing.
     */
    public String finishObjectValidatorAddFlow();

    public void initObjectValidatorAddFlow(String defFullName,
                                           String validatorType);

    /**
     * The list and add variants take a search value rather than a definition name.
     */
    public void initObjectRowFunctionListFlow(String searchValue) ;

    public void initObjectRowFunctionAddFlow(String searchValue) ;

    /**
     * functionName comes first and defFullName second, the reverse of removeValidationRule and
     * initObjectValidatorEditFlow.
     */
    public void initObjectRowFunctionEditFlow(String functionName,
                                              String defFullName) ;

      /**
         * cancelObjectRowFunctionAddFlow
         */
        public void cancelObjectRowFunctionAddFlow() ;

        /**
         * cancelObjectRowFunctionEditFlow
         */
        public void cancelObjectRowFunctionEditFlow() ;

        /**
         * finishObjectRowFunctionAddFlow
         */
        public String finishObjectRowFunctionAddFlow() ;

        /**
         * finishObjectRowFunctionEditFlow
         */
        public void finishObjectRowFunctionEditFlow() ;

        /**
         * cancelGlobalFunctionAddFlow
         */
        public void cancelGlobalFunctionAddFlow() ;

        /**
         * finishGroovyFunctionAddFlow
         */
        public String finishGroovyFunctionAddFlow() ;

        /**
         * initGroovyFunctionAddFlow
         */
        public void initGroovyFunctionAddFlow() ;

        /**
         * initGroovyFunctionEditFlow
         */
        public void initGroovyFunctionEditFlow(String groovyCode) ;

        /**
         * cancelGlobalFunctionEditFlow
         */
        public void cancelGlobalFunctionEditFlow() ;
        
        /**
         * finishGroovyFunctionEditFlow
         */
        public String finishGroovyFunctionEditFlow() ;

        /**
         * deleteGlobalFunction
         * @param functionName
         */
        public void deleteGlobalFunction(String functionName) ;

        /**
         * removeRowFunction
         *
         * @param functionName
         */
        public void removeRowFunction(String functionName) ;

    /**
     * initAttributeValidatorListFlow
     *
     * @param entityDefFullName
     * @param attributeName
     */
    public void initAttributeValidatorListFlow(String entityDefFullName,
                                               String attributeName);

    /**
     * initAttributeValidatorAddFlow
     *
     * @param entityDefFullName
     * @param attributeName
     */
    public void initAttributeValidatorAddFlow(String entityDefFullName,
                                              String attributeName);

    /**
     * finishAttributeValidatorEditFlow
     */
    public void finishAttributeValidatorEditFlow() ;

    /**
     * cancelAttributeValidatorEditFlow
     */
    public void cancelAttributeValidatorEditFlow() ;

    /**
     * cancelAttributeValidatorAddFlow
     */
    public void cancelAttributeValidatorAddFlow() ;

    /**
     * Uses the same parameter order as removeValidationRule: definition name, validator name,
     * type.
     */
    public void removeAttributeValidationRule(String defFullName,
                                              String validatorName,
                                              String type);

    /**
     * Returns a String, like finishObjectValidatorAddFlow.
     */
    public String finishAttributeValidatorAddFlow();

    /**
     * entityId and attributeCount are boxed Integers, so null is a legal value for either; the
     * definition name sits between them.
     */
    public void refreshAttributeListForDef(Integer entityId,
                                           String entityDefFullName,
                                           Integer attributeCount);

    public void cancelObjectEditFlow();

    /**
     * Both refresh methods take no arguments and return nothing.
     */
    public void refreshObjectList();

    public void refreshEntityList();


    /**
     * Returns one String for the given full name. initObjectAttrEditFlow below also returns a
     * String but takes a class name as well.
     */
    public String initObjectAttrMaintainFlow(String objectsFullName);

    /**
     * Declared without the public modifier, yet every interface method is implicitly public, so it
     * is as visible as the others.
     */
    void initObjectAttrAddFlow(String objectsFullName, String topLevelAppDefName);

    String initObjectAttrEditFlow(String objectsFullName, String className);

    /**
     * Takes the object's full name first and the attribute name second, the same pair used by
     * deprecateCustomAttribute and activateCustomAttribute.
     */
    public void removeCustomAttribute(String objectsFullName,
                                      String attributeName);


    /**
     * Its single String argument is the same one taken by deprecateCustomObject and
     * activateCustomObject.
     */
    void removeCustomObject(String objectsFullName);

    void initNewCustomObjectFlow(String topLevelAppDefName);

    /**
     * Returns a String array, while initNewCustomObjectFlow, which takes the same parameter,
     * returns nothing.
     */
    public String[] initNewCustomEntitiesFlow(String topLevelAppDefName);

    /**
     * The locale is passed as a String, not as a java.util.Locale.
     */
    public String initReferenceAttrEditFlow(String objectsFullName,
                                            String locale);

    public void finishReferenceAttrEditFlow();

    public void cancelReferenceAttrEditFlow();

    /**
     * Both arguments are Strings naming definitions, so swapping them still compiles.
     */
    public String initStandardAttributeEditFlow(String objectSCFullName,
                                                String entityDefFullName);


    public void finishStandardAttributeEditFlow();

    public void cancelStandardAttributeEditFlow();

    void printDiagNostic(String vodefFullName);

    void initObjectInfoFlow(String defName);

    /**
     * The Long and Integer values are boxed, so either may be null; the two String names come
     * first.
     */
    void initDiagnosticsDashboardFlow(String vodefName,
                                      String entityDefName,
                                      Long totalTotalAnalyzerQueryTimeMillis,
                                      Integer fullPassVOFetchThreadCount);

    /**
     * Clears all caches maintained as part of the Business Editor.  This is typically to force a refresh of metadata.
     */
    void clearCaches();

    /**
     * Ensures view object is refreshed in the attributes from metadata
     */
    void refreshView(String voName);

    /**
     * Ensures entityDefinition  is refreshed in the attributes from metadata
     */
    void refreshEntity(String entDefName);

    // finds the view object using the passed name. When name cannot be found does a refresh in case it is new one
    public String findViewObjectDisplayNameFromViewDefFullName(String viewDefFullName);

    /**
     * Returns a String, unlike initAttributeValidatorListFlow and initAttributeValidatorAddFlow,
     * which take the same first two parameters.
     */
    public String initAttributeValidatorEditFlow(String entityDefFullName,
                                                 String attributeName,
                                                 String validationRuleDesc);

    public void deleteCurrentWebServiceDefinition();

    /**
     * validOnly is a Boolean object, so it admits null as well as true and false.
     */
    public void initExpressionBuilder(String expressionTypes,
                                      String entityDefFullName,
                                      String attributeName,
                                      Boolean validOnly);


    /**
     * Make the ViewObject identified by viewDefFullName the current row in the ViewobjectList
     * View Accessor.
     * @param viewDefFullName
     */
    void makeViewObjectDefinitionCurrent(String viewDefFullName);

    /**
     * returns whether or not remove modifications are allowed for custom attributes with SC instances
     */
    boolean isRemoveCustomAttributesAllowed();

    /**
     * returns whether or not remove modifications are allowed for custom objects with SC instances
     */
    boolean isRemoveCustomObjectsAllowed();

    /**
     *matches up custom attributes with removeAllowed flags
     */
    Map<String, Boolean> getRemoveAllowedByCustomAttribute(String objectScFullName);

    /**
     *matches up custom attributes with removeAllowed flags for the current object being edited
     */
    Map<String, Boolean> getRemoveAllowedByObject();

    /**
     * Returns nothing, so a caller cannot learn from this call which row became current.
     */
    public void setObjectListCurrentRowBySCFullName(String scFullName);

    /**
     * Pairs with activateCustomAttribute below; both take the same two Strings in the same order.
     */
    public void deprecateCustomAttribute(String objectsFullName,
                                         String attributeName);

    public void activateCustomAttribute(String objectsFullName,
                                        String attributeName);
    /**
     * The object-level counterparts take only the object's full name.
     */
    public void deprecateCustomObject(String objectsFullName);

    public void activateCustomObject(String objectsFullName);

    /**
     * The third argument is a label, as in initObjectValidatorEditFlow, rather than a rule
     * description, as in initAttributeValidatorEditFlow.
     */
    void initAttributeTriggerEditFlow(String entityDefFullName,
                                      String attributeName,
                                      String label);

    void initAttributeTriggerAddFlow(String entityDefFullName,
                                     String attributeName);

    void finishAttributeTriggerEditFlow();

    /**
     * The add variant returns a String while finishAttributeTriggerEditFlow returns nothing, the
     * same split as in the validator and row-function pairs.
     */
    String finishAttributeTriggerAddFlow();

    /**
     * This and the next three methods take no arguments, so whatever they act on comes from the
     * implementing module, not from the caller.
     */
    void refreshCurrentWebServiceDefinition();

    void addOrEditWebServiceDefinition();

    void createInsertRestDCRow();

    void deleteCurrentRestWebServiceDefinition();

    /**
     * Three Strings in and a String array out, the same shape as initEntityListFlow and
     * initObjectAttrListFlow.
     */
    String[] initObjectListFlow(String objectName, 
                                String selectedDefName, 
                                String objectNamesAttribute);

    String[] initEntityListFlow(String entityName, 
                                String selectedDefName, 
                                String entityNamesAttribute);

    public void refreshGlobalFunctionList(String defFullName);

    /**
     * The names are passed as a String array alongside the definition name; null and empty arrays
     * both type-check.
     */
    public void assignCategoryToAttributes(String entityDefFullName, String[] seletedNames);

    /**
     * The contract does not say whether the returned list is a copy or a live view, so callers
     * should not modify it.
     */
    public List<String> getAttrCategoryNames();
    
    public void deleteUICategory(String name);
    
    /**
     * The old name comes first and the new name second; both are Strings, so swapping them still
     * compiles.
     */
    public void renameUICategory(String oldName, String name);
    

    public void cancelGroovyClassAddFlow();

    public void cancelGroovyClassEditFlow();

    public void deleteGroovyClass(String defFullName);

    public String finishGroovyClassAddFlow();

    public String finishGroovyClassEditFlow();

    /**
     * initGroovyClassAddFlow takes a search value while initGroovyFunctionAddFlow takes none; both
     * edit variants take the Groovy code as a String.
     */
    public void initGroovyClassAddFlow(String searchValue);

    public void initGroovyClassEditFlow(String groovyCode);

    public void refreshGroovyClassList(String defFullName);
    
    /**
     * This method and removeFieldOrderInAttributes take full attribute names as a String array
     * with no separate definition argument, unlike assignCategoryToAttributes.
     */
    void assignFieldOrderToAttributes(String[] entityAttributeFullName);

    void removeFieldOrderInAttributes(String[] entityAttributeFullName);
}
