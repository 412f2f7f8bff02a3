package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.AttributeListImpl;
import oracle.adf.businesseditor.model.views.NewValidatorImpl;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Holds the add, edit and cancel flows for validation rules and triggers. It delegates view
 * definition queries to viewLogic and PDef entity changes to entityLogic.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

   private final BusinessEditorViewLogic viewLogic;

   private final BusinessEditorEntityLogic entityLogic;

   /**
    * Only in TASKFLOW mode does adding an attribute validator move list focus to the new rule.
    */
   private ClientMode clientMode = ClientMode.TASKFLOW;
  
   /**
    * ATTRIBUTE marks a new trigger with scope "A". OBJECT leaves the scope unset.
    */
   enum TriggerScope {
     OBJECT,
     ATTRIBUTE;
    private static final long serialVersionUID = 1L;
   }
  
  public enum ClientMode {
    TASKFLOW,
    JAVA;
  }
  
  /**
   * Generates the primary key info for the specified VO, using the
   * specified FK name as the basis for generating the FK attr name
   * @param viewDefFullName name of vo
   * @param fkNameBase base fk name
   * @return list of KeyAttrInfo elems
   */
  private List<KeyAttrInfo> generatePKInfo(String viewDefFullName,
                                           String fkNameBase) {
    // One FK attribute name is generated per key attribute, in key order.
    List<AttributeDefImpl> attrs = getKeyAttributes(viewDefFullName);
    int numAttrs = attrs.size();
    String baseName = Helper.getForeignKeyAttrName(fkNameBase);
    List<String> fkNameList = new ArrayList<String>(numAttrs);
    int baseCount = 0;
    
    for (int i = 0; i < numAttrs; i++) {
      // Only a single-attribute key tries the bare base name first; with more attributes every
      // name gets a numeric suffix. baseCount only grows, so the names stay distinct from each
      // other. For base "X": one attribute gives X, or X1 if X is taken; two attributes give X1
      // and X2, or X2 and X3 if X1 is taken.
      String candidateName =
        Helper.attrApiName(baseName + ((baseCount == 0 && numAttrs == 1) ?
        "" : ++baseCount));
      // Make sure we generate unique PDef attr names up front
      while (!entityLogic.isUniquePDefAttrName(candidateName)) {
        candidateName = Helper.attrApiName(baseName + (++baseCount));
      }
      
      fkNameList.add(candidateName);
    }
    
    return getPKInfo(viewDefFullName, fkNameList, fkNameBase);
  }
  
  /**
   * Generates a unique accessor name based on the specified base name.
   * This means making sure that neither the accessor name or the accessor
   * name as a potential attr name is conflicting with any additional attrs.
   * @param attrName base name to base accessor name.
   * @return the generated unique accessor name.
   */
  String generateAccessorName(String attrName) {
    String baseName = Helper.getLookupAccessorName(attrName);
    String name = baseName;
    int i = 0;
    // Uniqueness is checked on the API form of the name, but the unconverted name is returned. For
    // base "A" with A and A1 taken, the result is A2.
    while (!entityLogic.isUniquePDefAttrName(Helper.attrApiName(name))) {
      name = baseName + ++i;
    }
    
    return name;
  }
  
  /**
   * @param handler handler to query for properties
   * @param inputValues specified input values
   * @param entityAttribute entityAttribute to update
   * @return whether properties were updated on the entityAttribute
   */
  private boolean updateEntityAttributeProperties(DataTypeHandler handler,
                                                  Map<String, Object> inputValues,
                                                  Row entityAttribute) {
    
    // The result is true only if the handler returned at least one entry. A null or empty map
    // changes nothing.
    boolean updated = false;
    Map<String, String> values = handler.getEntityAttributePropertiesToUpdate(inputValues);
    
    if (values != null) {
      Set<Map.Entry<String, String>> entries = values.entrySet();
      
      if (entries != null) {
        for (Map.Entry<String, String> e : entries) {
          entityAttribute.setAttribute(e.getKey(), e.getValue());
          updated = true;
        }
      }
    }
    
    return updated;
  }
  
  /**
   * @param handler handler to query for properties
   * @param inputValues specified input values
   * @param entityAttribute entityAttribute to update
   * @return whether properties were updated on the entityAttribute
   */
  private boolean updateEntityAttributeCustomProperties(DataTypeHandler handler,
                                                        Map<String, Object> inputValues,
                                                        Row entityAttribute) {
    
    boolean updated = false;
    Map<String, String> values = handler.getEntityAttributeCustomPropertiesToUpdate(inputValues);
    
    if (values != null) {
      Set<Map.Entry<String, String>> entries = values.entrySet();
      
      if (entries != null) {
        for (Map.Entry<String, String> e : entries) {
          addAttributeProperty(entityAttribute, e.getKey(), e.getValue());
          updated = true;
        }
      }
    }
  
    return updated;
  }
  
  /**
   * @param handler handler to query for properties
   * @param inputValues specified input values
   * @param viewAttribute viewAttribute to update
   * @return whether properties were updated on the viewAttribute
   */
  private boolean updateViewAttributeProperties(DataTypeHandler handler,
                                                Map<String, Object> inputValues,
                                                Row viewAttribute) {
    
    boolean updated = false;
    Map<String, String> values = handler.getViewAttributePropertiesToUpdate(inputValues);
    
    if (values != null) {
      Set<Map.Entry<String, String>> entries = values.entrySet();
      
      if (entries != null) {
        for (Map.Entry<String, String> e : entries) {
          viewAttribute.setAttribute(e.getKey(), e.getValue());
          updated = true;
        }
      }
    }
    
    return updated;
  }
  
  /**
   * @param handler handler to query for properties
   * @param inputValues specified input values
   * @param viewAttribute viewAttribute to update
   * @return whether properties were updated on the viewAttribute
   */
  private boolean updateViewAttributeCustomProperties(DataTypeHandler handler,
                                                      Map<String, Object> inputValues,
                                                      Row viewAttribute) {
    
    boolean updated = false;
    Map<String, String> values = handler.getViewAttributeCustomPropertiesToUpdate(inputValues);
    
    if (values != null) {
      Set<Map.Entry<String, String>> entries = values.entrySet();
      
      if (entries != null) {
        for (Map.Entry<String, String> e : entries) {
          addAttributeProperty(viewAttribute, e.getKey(), e.getValue());
          updated = true;
        }
      }
    }
  
    return updated;
  }
  
  /**
   * Configures the properties on the EO attribute representing the first
   * LOV attribute being introduced into the PDef attribute set
   * @param newPDefEOAttr EO Attr to add the properties to
   * @param relatedLookupAttr The lookup attribute related to the EO attribute
   */
  private void configurePropertiesOnFirstFKLookupAttr(Row newPDefEOAttr,
                                                      String relatedLookupAttr) {
    addAttributeProperty(newPDefEOAttr, "displayMode", "displayAttribute");
    addAttributeProperty(newPDefEOAttr, "CONTROLTYPE", "combo_lov");
    addAttributeProperty(newPDefEOAttr, "AUTOSUBMIT", "true");
    // LABEL and TOOLTIP are added through the related lookup attribute instead of as fresh values.
    addTranslatableEOAttrPropertyAsRefToExistingOne(newPDefEOAttr, relatedLookupAttr, "LABEL");
    addTranslatableEOAttrPropertyAsRefToExistingOne(newPDefEOAttr, relatedLookupAttr, "TOOLTIP");
    addAttributeProperty(newPDefEOAttr, "DISPLAYHINT", "Display");
  }
  
  /**
   * Configures the properties on the EO attribute representing the second and
   * beyond LOV attributes introduced into the PDef attribute set
   * @param newPDefEOAttr EO Attr to add the properties to
   */
  private void configurePropertiesOnSubsequentFKLookupAttr(Row newPDefEOAttr) {
    // Only the first lookup attribute gets display settings. Later ones are never rendered.
    addAttributeProperty(newPDefEOAttr, "renderedMode", "Never");
  }
  
  private void enableVONameResolutionForNewViewDef(Row viewDefRow,
                                                   String eoUsageName) {
    // The EO usage name is stored so that expressions naming EO attributes resolve directly on
    // this view definition.
    addViewObjectProperty(viewDefRow, "__INTERNAL_EXPR_VALUE_OVERRIDES__", eoUsageName);
  }
  
  private String isAttributeUnchangedExpressionForAttribute(String attrName) {
    // attrName is placed verbatim inside single quotes. "Salary" gives
    // !isAttributeChanged('Salary').
    return "!isAttributeChanged('" + attrName + "')";
  }
  
  private void ensureVONameResolutionEnabled(ViewDefImpl v) {
    Object prop = v.getProperty("__INTERNAL_EXPR_VALUE_OVERRIDES__");
    // The property counts as absent when it is null or an empty String[]. The definition is
    // checked first, then its PDef view object. It is written only when both lack it. If no PDef
    // view object is found, nothing is written.
    if (prop == null ||
        (prop instanceof String[] && ((String[])prop).length == 0)) {
      // Check the PDef version of the view object as well
      PDefViewObject p = Helper.findPDefViewObject(v);
      if (p != null) {
        prop = p.getProperty("__INTERNAL_EXPR_VALUE_OVERRIDES__");
        if (prop == null ||
           (prop instanceof String[] && ((String[])prop).length == 0)) {
          String primUsage = viewLogic.getPrimaryEntityUsageNameForViewDefBeingEdited();
          Row pdefViewObjectRow = getPDefVORowBeingEdited();
          // The value goes on the PDef VO row being edited, using the primary entity usage of the
          // view definition being edited.
          addViewObjectProperty(pdefViewObjectRow, "__INTERNAL_EXPR_VALUE_OVERRIDES__", primUsage);
        }
      }
    }
  }
  
  /**
   * Prepares the attribute validator list for the specified VO def.
   * @param voDefFullName full name of VO def to edit
   * @param attributeName name of attribute to select (optional)
   */
  void initAttributeValidatorListFlow(String voDefFullName,
                                      String attributeName) {
    // Set up for viewing, not editing; the add and edit flows use setupObjectForEdit.
    setupObjectForInfo(voDefFullName);
    if (attributeName != null) {
      RowSet newEOAttrs = getEntityAttrRowSetForAttr(voDefFullName, attributeName);
      setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", attributeName, true);
    }
    // Cleared before the refresh so the list does not open filtered by an earlier quick search.
    clearAttributeValidatorQuickQueryCriteria();
    refreshViewObjects("View", "ObjectFieldRules");
  }

  private void clearAttributeValidatorQuickQueryCriteria() {
    ObjectFieldRulesImpl objectFieldRulesVO =
      (ObjectFieldRulesImpl)b.findViewObject("ObjectFieldRules");
    if (objectFieldRulesVO != null) {
      removeQuickQueryViewCriteria(objectFieldRulesVO, "QuickQueryCriteriaQuery");
    }
  }
  
  /**
   * Inits a new empty validator row for the attribute within the NewValidator rowset.
   * @param voDefFullName full name of VO def to edit
   * @param attributeName name of attribute to add rule to (optional)
   */
  void initAttributeValidatorAddFlow(String voDefFullName,
                                     String attributeName) {
    setupObjectForEdit(voDefFullName);
    if (attributeName != null) {
      ViewDefImpl v = ViewDefImpl.findDefObject(voDefFullName);
      AttributeDef eoAttrDef =
        Helper.getEoAttrDefForValidationRule(v, attributeName);
      String eoAttrName = eoAttrDef.getName();
      if (!Helper.isCustomAttribute(eoAttrDef)) {
        // Standard attributes need their PDef override attribute before a row can be made current
        // for them. Custom attributes already have one.
        ensurePDefEntityPDefAttribute(eoAttrName);
      }
      RowSet newEOAttrs = getEntityAttrRowSetForAttr(voDefFullName, attributeName);
      // The match is on the EO attribute name, which may differ from the view attribute name.
      setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", eoAttrName, true);
    }
    NewValidatorImpl vo = initUserInputHolderVO(getNewValidator());
    NewValidatorRowImpl r = vo.createRow();
    r.setAttributeValues(Arrays.asList(new String[] {"AttributeName", "DefinitionName"}),
                         Arrays.asList(new Object[] {attributeName, voDefFullName}));
    // With no attribute name, only object deprecation can apply, assuming the helper treats a null
    // attribute as not deprecated.
    r.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName) ||
                      Helper.isAttributeDeprecated(voDefFullName, attributeName));
    vo.insertRow(r);
  }
  
  /**
   * Removes the quick query criteria from the utility functions view object.
   */
  void clearUtilityFunctionsQuickQueryCriteria() {
    ViewObjectImpl utilityFunctions =
      (ViewObjectImpl)b.findViewObject("UtilityFunctions1");
    if (utilityFunctions != null) {
      removeQuickQueryViewCriteria(utilityFunctions, "QuickQueryCriteriaQuery");
    }
  }
  
  /**
   * Finish wrapper for the attribute validator steps (set focus on the attribute, add validator
   * and commit).
   */
  String finishAttributeValidatorAddFlow() {
    CustomizationFlow<String> flow = new CustomizationFlow<String>(BusinessEditorLogger.FunctionalArea.ValidationRules);
    try {
      NewValidatorImpl inputVO = getNewValidator();
      NewValidatorRowImpl newRule = getValidatedUserInputHolderRow(inputVO);
      // With no input row, no transaction is begun and the result is null, but flow.finish still
      // runs.
      if (newRule == null) { return flow.setResult(null); }
      String attributeName = newRule.getAttributeName();
      // The add flow allows a null attribute name. It is rejected here, and the outer catch passes
      // the exception to flow.throwError.
      if (attributeName == null) {
        throw new ValidationException(ErrorMessages.MANDATORY_INPUT.getLocalizedMessage(Helper.getDisplayLabelForRowAttribute(newRule,
                                                                                                                              NewValidatorRowImpl.
                                                                                                                              ATTRIBUTENAME)));
      }
      String voDefFullName = viewLogic.getViewDefBeingEdited();
      // The API form of the rule name is what is returned and what keys the rule in the list.
      String newValidatorRuleName =
        Helper.functionApiName(newRule.getRuleName());
      OperationContext context =
        FieldValidationRuleOperationContextFactory.createForAdd(newRule);
      // Now add the attribute validation rule on the primary entity attribute
      // defined for the new view object's attribute
      ViewDefImpl viewDefImpl =
        ViewDefImpl.findDefObject(voDefFullName);
      AttributeDef eoAttrDef =
        Helper.getEoAttrDefForValidationRule(viewDefImpl, attributeName);
      String eoAttrName = eoAttrDef.getName();
      try {
        beginCustomizationTransaction(flow, context, inputVO);
        // In order for EO Attr-based expressions to resolve directly, we make
        // sure the VO has enabled name resolution against the primary entity.
        ensureVONameResolutionEnabled(viewDefImpl);
        RowSet newEOAttrs;
        if (!Helper.isCustomAttribute(eoAttrDef)) {
          ensurePDefEntityPDefAttribute(eoAttrName);
          newEOAttrs = getOverriddenStandardEntityAttributes();
        } else {
          newEOAttrs = getNewEntityAttributes();
        }
        // Set the EO Attr row corresponding to the rule being edited to be
        // the current row
        setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", eoAttrName, true);
        // This relies on the lookup above having matched a row. For standard attributes,
        // ensurePDefEntityPDefAttribute runs first so a matching override row exists.
        Row newEOAttr = newEOAttrs.getCurrentRow();
        // Force the Queriable property to non-default
        newEOAttr.setAttribute("SCQueriable",
                               newEOAttr.getAttribute("SCQueriable"));
        entityLogic.addNewPDefEntityAttributeValidator(newRule, voDefFullName, attributeName);
        // Enable auto-submit on the attribute so that it always submits to
        // the server
        addAttributeProperty(newEOAttrs.getCurrentRow(), "AUTOSUBMIT", "true");
        if (clientMode == ClientMode.TASKFLOW) {
          // Set the new attribute validator to be the focus on the
          // attribute validator list
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          ObjectFieldRulesImpl vo = b.getObjectFieldRules();
          // The key uses the plain attribute name and the API form of the rule name. The key must
          // be captured before saveChanges so the list can restore focus to the new rule.
          keeper.capture(vo,
                         vo.createKey(Helper.attrNameFromApiName(attributeName), newValidatorRuleName));
        }        
        saveChanges(context);
        return flow.setResult(newValidatorRuleName);
      } catch (RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException rtex) {
      flow.throwError(rtex);
    } finally {
      flow.finish();
    }
    return flow.getResult();
  }

  
  /**
   * Clean up for validation rule add cancelled within the add dialog.
   * @param rule validation rule instance being cancelled.
   */
  private void cancelValidationRuleAddFlow(NewValidatorRowImpl rule) {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.ValidationRules);
    try {
      // A null rule name is replaced by "" so the operation context is never built with a null
      // name.
      if (rule.getRuleName() == null) {
        rule.setRuleName("");
      }
      OperationContext context =
        ObjectValidationRuleOperationContextFactory.createForAdd(rule);
      cancelChanges(context);
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  /**
   * Clean up for validation rule edit cancelled within the add dialog.
   * @param rule validation rule instance being cancelled.
   */
  private void cancelValidationRuleEditFlow(NewValidatorRowImpl rule) {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.ValidationRules);
    try {
      if (rule.getRuleName() == null) {
        rule.setRuleName("");
      }
      OperationContext context =
        ObjectValidationRuleOperationContextFactory.createForEdit(rule);
      cancelChanges(context);
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  /**
   * Cleanup for trigger add cancelled within the add dialog.
   * @param trigger trigger instance being cancelled.
   */
  private void cancelTriggerAddFlow(NewValidatorRowImpl trigger) {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Triggers);
    try {
      if (trigger.getRuleName() == null) {
        trigger.setRuleName("");
      }
      OperationContext context =
        ObjectTriggerOperationContextFactory.createForAdd(trigger);
      cancelChanges(context);
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }

  /**
   * Cleanup for trigger edit cancelled within the edit dialog.
   * @param trigger trigger instance being cancelled.
   */
  private void cancelTriggerEditFlow(NewValidatorRowImpl trigger) {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Triggers);
    try {
      if (trigger.getRuleName() == null) {
        trigger.setRuleName("");
      }
      OperationContext context =
        ObjectTriggerOperationContextFactory.createForEdit(trigger);
      cancelChanges(context);
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  /**
   * Cleanup for validation rule add/trigger add cancelled within the add dialog.
   */
  void cancelObjectValidatorAddFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessLogic);
    try {
      // With no current input row, there is nothing to cancel.
      NewValidatorRowImpl val = getNewValidator().getCurrentRow();
      if (val != null) {
        String triggerType = val.getTriggerType();
        // A non-blank trigger type means a trigger is being cancelled. A null or blank type means
        // a validation rule.
        if (triggerType != null && !triggerType.trim().isEmpty()) {
          cancelTriggerAddFlow(val);
        } else {
          cancelValidationRuleAddFlow(val);
        }
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  /**
   * Cleanup for validation rule edit/trigger edit cancelled within the edit dialog.
   */
  void cancelObjectValidatorEditFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessLogic);
    try {
      NewValidatorRowImpl val = getNewValidator().getCurrentRow();
      if (val != null) {
        // The name is normalised here so the context built by either edit cancel path sees a
        // non-null name.
        if (val.getRuleName() == null) {
          val.setRuleName("");
        }
        String triggerType = val.getTriggerType();
        if (triggerType != null && !triggerType.trim().isEmpty()) {
          cancelTriggerEditFlow(val);
        } else {
          cancelValidationRuleEditFlow(val);
        }
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  void cancelAttributeValidatorAddFlow() {
    cancelObjectValidatorAddFlow();
  }
  
  void cancelAttributeValidatorEditFlow() {
    cancelObjectValidatorEditFlow();
  }

  /**
   * Wrapper init method for the attribute validator editing steps.
   * @param voDefFullName full name of vo def to edit.
   * @param attributeName name of attr.
   * @param ruleName name of validator rule.
   * @return the attribute label that we're editing the rule for.
   */
  String initAttributeValidatorEditFlow(String voDefFullName,
                                        String attributeName,
                                        String ruleName) {
    // Reuses the add flow to create the input row, then fills that row from the existing rule.
    initAttributeValidatorAddFlow(voDefFullName, attributeName);
    ViewDefImpl v = ViewDefImpl.findDefObject(voDefFullName);
    EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
    String eoAttrName =
      Helper.getEoAttrDefForValidationRule(v, attributeName).getName();
    Row ruleFound = null;
    if (!isCustomAttribute(v, attributeName)) {
      // For a standard attribute, the EO attribute name comes from the view attribute's own entity
      // attribute. This replaces the name from the validation rule helper, and the PDef lookup
      // then searches the standard overrides.
      eoAttrName =
          ((ViewAttributeDefImpl)v.findAttributeDef(attributeName)).getEntityAttributeDef().getName();
      ruleFound =
          entityLogic.findExistingStandardPDefEntityAttributeValidator(persDef(def.getFullName()), eoAttrName, ruleName);
    } else {
      ruleFound = entityLogic.findExistingPDefEntityAttributeValidator(persDef(def.getFullName()), eoAttrName, ruleName);
    }
    // A rule that cannot be found ends the edit with a localized error naming the rule and the
    // logical object.
    if (ruleFound == null) {
      String objName =
        Helper.getLogicalObjectName(voDefFullName);
      String msg =
        ErrorMessages.RULE_NOT_FOUND.getLocalizedMessage(ruleName, objName);
      throw new JboException(msg);
    }
    String expression =
      (String)ruleFound.getAttribute("SCExpression");
    List errorMsgIds =
      (List)ruleFound.getAttribute("SCErrorMsgIds");
    // Only the first message id is used, so SCErrorMsgIds must hold at least one element.
    String errorMsgExpr = (String)errorMsgIds.get(0);
    String resBundleId =
      (String)ruleFound.getAttribute("SCResourceBundleId");
    String errorMsgId = null;
    String errorMessage = null;
    // A rule without its own bundle id holds a global bundle reference. The id is parsed out of it
    // and the text is read from the entity's bundle. Otherwise the expression already is the id
    // and the text comes from the global bundle.
    if (resBundleId == null) {
      errorMsgId =
          Helper.parseOutMessageIdFromGlobalResourceBundleReference(errorMsgExpr);
      errorMessage =
          getResourceString(def.getResourceBundleDef(), errorMsgExpr);
    } else {
      errorMsgId = errorMsgExpr;
      errorMessage =
          getResourceString(Helper.getGlobalResourceBundleId(), errorMsgExpr);
    }

    NewValidatorRowImpl validatorToEdit =
      getNewValidator().getCurrentRow();
    validatorToEdit.setRuleName(ruleName);
    validatorToEdit.setRuleDisplayName(Helper.functionNameFromApiName(ruleName));
    // Records the name the rule was loaded under, separate from RuleName.
    validatorToEdit.setOriginalRuleName(ruleName);
    validatorToEdit.setErrorMessageId(errorMsgId);
    validatorToEdit.setExpression(expression);
    // The stored text is unescaped before it is shown for editing.
    validatorToEdit.setErrorMessage(unescapeQuotes(errorMessage));
    validatorToEdit.setDefinitionName(voDefFullName);
    validatorToEdit.setAttributeName(attributeName);
    validatorToEdit.setDescription((String)ruleFound.getAttribute("SCDescription"));
    // Look up the display label of the attribute in the attribute list
    AttributeListImpl attrList =
      (AttributeListImpl)b.findViewObject("AttributeList1");
    attrList.setVarViewDefFullName(voDefFullName);
    // Only simple entity-based attributes are listed. An attribute outside that filter gets a null
    // label.
    attrList.showSimpleEntityBasedAttributesOnly();
    attrList.executeQuery();
    RowSetIterator rsi = attrList.createRowSetIterator(null);
    String attrDisplayLabel = null;
    while (rsi.hasNext()) {
      Row attr = rsi.next();
      String attrName = (String)attr.getAttribute("AttributeName");
      if (attributeName.equals(attrName)) {
        attrDisplayLabel = (String)attr.getAttribute("Label");
        break;
      }
    }
    // This is null when no listed attribute matches attributeName.
    return attrDisplayLabel;
  }
  
  /**
   * Finish wrapper for the edit rule steps - across attr and object rules.
   * @throws JboException thrown if persistence error occurs
   */
  void finishAttributeValidatorEditFlow() {
    CustomizationFlow<Void> flow = new CustomizationFlow<Void>(OperationContext.Operation.EditValidationRule);
    try {
      String viewDefFullname = viewLogic.getViewDefBeingEdited();
      NewValidatorImpl inputVO = getNewValidator();
      NewValidatorRowImpl valRow = getValidatedUserInputHolderRow(inputVO);
      // No input row means nothing to save. The finally block still finishes the flow.
      if (valRow == null) { return; }
      OperationContext context =
        FieldValidationRuleOperationContextFactory.createForEdit(valRow);
      try {
        // Any failure between begin and save goes to handleCustomizationTransactionError. The
        // transaction is always ended before the flow finishes.
        beginCustomizationTransaction(flow, context, inputVO);
        entityLogic.updatePDefEntityAttributeValidator(viewDefFullname, valRow);
        saveChanges(context);
      } catch (RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException rtex) {
      flow.throwError(rtex);
    } finally {
      flow.finish();
    }
  }
  
  /**
   * Get the current row of an input holder VO and log a warning if not found.
   * @param <R> extends UserInputHolderRow
   * @param vo UserInputHolderVO for which to get and return the current row
   * @return current row of an input holder VO
   */
  private <R extends UserInputHolderRow> R getUserInputHolderRow(UserInputHolderVO<R> vo) {
    R r = vo.getCurrentRow();
    // A missing row is logged only when warning level is enabled, and null is still returned.
    if (r == null && BusinessEditorLogger.isWarning()) {
      BusinessEditorLogger.warning("Expected input data row missing in " + vo.getName());
    }
    return r;
  }

  /**
   * Get the current row of an input holder VO and perform validation checks.
   * @param <R> extends UserInputHolderRow
   * @param vo UserInputHolderVO for which to get and return the current row
   * @return current row of an input holder VO
   * @throws JboException if a check fails
   */
  private <R extends UserInputHolderRow> R getValidatedUserInputHolderRow(UserInputHolderVO<R> vo) {
    R r = getUserInputHolderRow(vo);
    if (r != null) {
      // validate throws when a check fails. A null row is passed back unchecked.
      r.validate();
    }
    return r;
  }

  /**
   * Make sure that a UserInputHolderVO remains empty and return it
   * with an executed empty rowset.
   * @param <V> extends UserInputHolderVO
   * @param vo UserInputHolderVO to initialize
   * @return an empty UserInputHolderVO
   */
  private <V extends UserInputHolderVO> V initUserInputHolderVO(V vo) {
    // Emptied first so the row inserted next is the only one in the rowset.
    ensureEmptyUserInputHolderVO(vo);
    vo.executeEmptyRowSet();
    return vo;
  }
  
  /* -----
   * Entity trigger definition support (incl. their compositions)
   * ----- */
  /**
   * Init a new empty trigger contained within the NewValidator rowset.
   * This will be a trigger targeted at one of the attribute of the specified VO.
   * @param voDefFullName The full name of the object create trigger belongs to
   * @param triggerType One of the supported trigger event types.
   */
  void initAttributeTriggerAddFlow(String voDefFullName,
                                   String triggerType) {
    initObjectValidatorAddFlowInternal(voDefFullName, triggerType, TriggerScope.ATTRIBUTE);
  }

  /**
   * Init a new empty trigger contained within the NewValidator rowset.
   * This will be a trigger targeted at the specified VO.
   * @param voDefFullName The full name of the object add trigger to
   * @param triggerType One of the supported trigger event types.
   */
  void initObjectValidatorAddFlow(String voDefFullName,
                                  String triggerType) {
    initObjectValidatorAddFlowInternal(voDefFullName, triggerType, TriggerScope.OBJECT);
  }
  
  
  /**
   * Init a new empty trigger contained within the NewValidator rowset for the specified scope.
   * @param voDefFullName The full name of the object create trigger belongs to
   * @param triggerType One of the supported trigger event types.
   * @param scope whether the trigger targets the object or one of its attributes
   */
  private void initObjectValidatorAddFlowInternal(String voDefFullName,
                                                  String triggerType,
                                                  TriggerScope scope) {
    setupObjectForEdit(voDefFullName);
    NewValidatorImpl vo = initUserInputHolderVO(getNewValidator());
    NameValuePairs nvp = new NameValuePairs();
    // The trigger type is passed at row creation rather than set afterwards, so it is present when
    // the row is initialised.
    nvp.setAttribute("TriggerType", triggerType);
    NewValidatorRowImpl r = vo.createAndInitRow(nvp);
    r.setDefinitionName(voDefFullName);
    r.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName));
    if (scope == TriggerScope.ATTRIBUTE) {
        // Object scope leaves TriggerScope unset.
        r.setTriggerScope("A");
    }
    vo.insertRow(r);
  }

}
