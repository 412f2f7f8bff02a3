package oracle.adf.businesseditor.model;
import java.util.LinkedHashMap;
import java.util.List;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.CustomTriggersImpl;
import oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adf.businesseditor.model.views.NewValidatorImpl;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adf.businesseditor.model.views.ObjectRulesImpl;
import oracle.adf.businesseditor.model.views.UtilityFunctionsImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public final class BusinessEditorLogic
  extends BusinessEditorLogicBase
{
  /**
   * Selects how a validator edit is looked up and saved: ATTRIBUTE maps the trigger type to its
   * physical form and back, and records the attribute name on the row.
   */
  static enum TriggerScope {
    OBJECT, ATTRIBUTE;

    private static final long serialVersionUID = 1L;
  }
  public enum ClientMode { TASKFLOW, JAVA }
  
  private final BusinessEditorViewLogic viewLogic;
  private final BusinessEditorEntityLogic entityLogic;
  
  /**
   * TASKFLOW is the default; only in that mode do the add flows capture row currency for the new
   * item.
   */
  private ClientMode clientMode = ClientMode.TASKFLOW;

  /**
   * Fills the operation and parameter holders from a stored row function so the edit form opens
   * with its current values. Throws JboException if no operation with operId exists on the object.
   */
  void initObjectRowFunctionEditFlow(String voDefFullName, String operId) {
    setupObjectForEdit(voDefFullName);
    // because editing is not an insert operation, create and set a dummy row
    // to shuffle off to
    NewOperationViewImpl vo = initUserInputHolderVO(getNewOperation());
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", voDefFullName);
    nvp.setAttribute("OperId", operId);
    NewOperationViewRowImpl newOper = vo.createAndInitRow(nvp);
    // This deprecation flag is also copied onto every parameter row below.
    newOper.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName));
    vo.insertRow(newOper);
    
    Row operFound = viewLogic.findExistingRowOperation(voDefFullName, operId);
    if (operFound == null) {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = ErrorMessages.OPER_NOT_FOUND.getLocalizedMessage(operId, objName);
      throw new JboException(msg);
    }
    getViewRowOperation().setCurrentRow(operFound);
    
    // Help, example and insert text are stored as resource ids; their text is read from the global
    // bundle below.
    String methodName = (String) operFound.getAttribute("SCMethodName");
    String body = (String) operFound.getAttribute("SCMethodBody");
    String insertTextResId = (String) operFound.getAttribute("SCInsertText");
    String category = (String) operFound.getAttribute("SCCategory");
    String helpTextResId = (String) operFound.getAttribute("SCHelpText");
    String exampleResId = (String) operFound.getAttribute("SCExample");
    String returnType = (String) operFound.getAttribute("SCReturnType");
    String privStr = (String) operFound.getAttribute("SCMethodAccess");
    String visibility = (String) operFound.getAttribute("SCVisibility");

    String insertText = getResource(getGlobalResourceBundleId(), insertTextResId);
    String helpText = getResource(getGlobalResourceBundleId(), helpTextResId);
    String example = getResource(getGlobalResourceBundleId(), exampleResId);

    newOper.setAttribute("MethodName", methodName);
    newOper.setAttribute("OriginalMethodName", methodName);
    newOper.setAttribute("MethodDisplayName", Helper.functionNameFromApiName(methodName));
    newOper.setAttribute("Category", category);
    newOper.setAttribute("Body", body);
    newOper.setAttribute("InsertText", insertText);
    newOper.setAttribute("HelpText", helpText);
    newOper.setAttribute("Example", example);
    newOper.setAttribute("ReturnType", returnType);
    // Only the exact string "elevated" yields true; null or any other access value yields false.
    newOper.setAttribute("Privileged", "elevated".equals(privStr));
    newOper.setAttribute("Visibility", visibility);
    
    NewOperationParamsViewImpl newParams = initUserInputHolderVO(getNewOperationParams());
    nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", voDefFullName);    
    
    // Each stored parameter is copied into a holder row in row set order. The iterator and row set
    // are closed after the loop.
    RowSet params = getViewRowOperationParams();
    RowSetIterator rsi = params.createRowSetIterator(null);
    Row param, newParam;
    String name, type;
    while (rsi.hasNext()) {
      param = rsi.next();
      name = (String) param.getAttribute("SCName");
      type = (String) param.getAttribute("SCType");
      newParam = newParams.createAndInitRow(nvp);
      newParam.setAttribute("Name", name);
      newParam.setAttribute("Type", type);
      newParam.setAttribute("IsDeprecated", newOper.getIsDeprecated());
      newParams.insertRow(newParam);
    }
    params.closeRowSetIterator();
    params.closeRowSet();
  }

  /**
   * Initializes data for an attribute trigger edit flow.
   */
  void initAttributeTriggerEditFlow(String voDefFullName, String ruleName, String triggerType) {
    initObjectValidatorEditFlowInternal(voDefFullName, ruleName, triggerType, TriggerScope.ATTRIBUTE);
  }

  /**
   * Initializes data for an object validator edit flow.
   */
  void initObjectValidatorEditFlow(String voDefFullName, String ruleName, String triggerType) {
     initObjectValidatorEditFlowInternal(voDefFullName, ruleName, triggerType, TriggerScope.OBJECT);
  }
  
  /**
   * Initializes data for a validator edit flow.
   *
   * @param triggerScope TriggerScope.OBJECT or TriggerScope.ATTRIBUTE
   */
  private void initObjectValidatorEditFlowInternal(String voDefFullName, String ruleName, 
                                                   String triggerType, TriggerScope triggerScope) {
    // The add-flow setup runs first. The current row of the new-validator holder is read below and
    // overwritten with the stored rule's values.
    initObjectValidatorAddFlow(voDefFullName, triggerType);
    EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
    // Stored attribute triggers are keyed by physical type, so the lookup maps it first. Object
    // validators use triggerType unchanged.
    if (triggerScope == TriggerScope.ATTRIBUTE) {
      triggerType = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(triggerType);
    }
    Row ruleFound = entityLogic.findExistingPDefEntityValidator(persDef(def.getFullName()), ruleName, triggerType);
    if (ruleFound == null) {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = ErrorMessages.RULE_NOT_FOUND.getLocalizedMessage(ruleName, objName);
      throw new JboException(msg);
    }
    // Throws JboException above if no matching rule exists.
    String expression = (String) ruleFound.getAttribute("SCExpression");
    List errorMsgIds = (List) ruleFound.getAttribute("SCErrorMsgIds");
    String errorMsgExpr = null;
    String errorMsgId = null;
    String errorMessage = null;
    
    String resBundleId = (String) ruleFound.getAttribute("SCResourceBundleId");
    // A rule with no resource bundle id keeps its message reference in the entity's bundle. Its
    // text is read from there and its id is parsed out of the reference. Otherwise the stored
    // reference is already the id in the global bundle.
    boolean needsMigrationToUseResBundleId = resBundleId == null;
    
    // Only the first message id is used. A null or empty list leaves the message and its id null.
    if (errorMsgIds != null && errorMsgIds.size() > 0) {
      errorMsgExpr = (String) errorMsgIds.get(0);
      if (needsMigrationToUseResBundleId) {
        errorMessage = getResourceString(def.getResourceBundleDef(), errorMsgExpr);
        errorMsgId = Helper.parseOutMessageIdFromGlobalResourceBundleReference(errorMsgExpr);
      } else {
        errorMessage = getResourceString(Helper.getGlobalResourceBundleId(), errorMsgExpr);
        errorMsgId = errorMsgExpr;
      }
    }
    NewValidatorRowImpl validatorToEdit = getNewValidator().getCurrentRow();
    validatorToEdit.setRuleName(ruleName);
    validatorToEdit.setRuleDisplayName(Helper.functionNameFromApiName(ruleName));
    validatorToEdit.setOriginalRuleName(ruleName);
    validatorToEdit.setErrorMessageId(errorMsgId);
    validatorToEdit.setExpression(expression);
    validatorToEdit.setErrorMessage(unescapeQuotes(errorMessage));
    // deprecated if the object is deprecated, or (for attribute triggers) the attribute
    boolean deprecated = Helper.isObjectDeprecated(voDefFullName);
    if (triggerScope == TriggerScope.ATTRIBUTE) {
      // Mapped back so the row holds the logical type the caller passed in.
      triggerType = Helper.mapPhysicalAttributeTriggerTypeToLogicalType(triggerType);
      String eoAttrName = (String) ruleFound.getAttribute("SCValidatingAttributeName");
      ViewDefImpl vdi = ViewDefImpl.findDefObject(voDefFullName);
      String voAttrName = Helper.findVOAttrNameForEOAttrName(vdi, eoAttrName);
      // check to see if the attribute is aliased
      AttributeDef attrDef = Helper.getAttrDefFromViewDefAndAttrName(voDefFullName, voAttrName);
      // If the attribute names a lookup attribute that exists on the view def, that attribute is
      // shown for the trigger instead.
      String lookupTransientAttrName = (String) attrDef.getProperty("__LookupAttrName__");
      if (lookupTransientAttrName !=null) {
        AttributeDef transientLookupAttr = vdi.findAttrDefIncludingPDef(lookupTransientAttrName);
        if (transientLookupAttr!= null) {
          voAttrName = transientLookupAttr.getName();
        }
      }
      validatorToEdit.setTriggerScope("A");
      validatorToEdit.setAttributeName(voAttrName);
      // A trigger counts as deprecated when either its object or its attribute is deprecated.
      if (!deprecated) {
        deprecated = Helper.isAttributeDeprecated(voDefFullName, voAttrName);
      }
    }
    validatorToEdit.setIsDeprecated(deprecated);
    validatorToEdit.setTriggerType(triggerType);
    validatorToEdit.setDescription((String) ruleFound.getAttribute("SCDescription"));
  }
  
  /**
   * Inner handler: errors inside the customization transaction go to
   * handleCustomizationTransactionError, and the transaction is always ended. Outer handler: any
   * other runtime error goes to flow.throwError, and flow.finish always runs, including on the
   * early return.
   */
  void finishAttributeTriggerEditFlow() {
    CustomizationFlow<Void> flow = new CustomizationFlow(OperationContext.Operation.EditTrigger);
    try {
      NewValidatorImpl inputVO = getNewValidator();
      NewValidatorRowImpl trigger = getValidatedUserInputHolderRow(inputVO);
      // A null row means the user input failed validation, so nothing is saved.
      if (trigger == null) {
        return;
      }
      String viewDefFullname = viewLogic.getViewDefBeingEdited();
      
      OperationContext context = FieldTriggerOperationContextFactory.createForEdit(trigger);
      try {
        beginCustomizationTransaction(flow, context, inputVO);
        entityLogic.updatePDefEntityValidator(viewDefFullname, trigger);

        // Compilation errors from saving are reported separately, so they do not reach the
        // transaction error handler.
        try {
          saveChanges(context);
        } catch (JboException e) {
          // notify the user that a compilation error occurred while saving
          handleFunctionCompilationError(e);
        }       
      } catch (RuntimeException e) {
        handleCustomizationTransactionError(flow, e);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException e) {
      flow.throwError(e);
    } finally {
      flow.finish();
    }
  }

  /**
   * Completes the trigger edit flow by extracting the data from the
   * NewValidatorImpl and updating the trigger or validator.
   */
  void finishObjectValidatorEditFlow() {
    CustomizationFlow<Void> flow = new CustomizationFlow(BusinessEditorLogger.FunctionalArea.BusinessLogic);
    try {
      NewValidatorImpl inputVO = getNewValidator();
      NewValidatorRowImpl valRow = getValidatedUserInputHolderRow(inputVO);
      if (valRow == null) {
        return;
      }
      String viewDefFullname = viewLogic.getViewDefBeingEdited();
      String triggerType = valRow.getTriggerType();
      OperationContext context;
      // A non-empty trigger type marks a trigger. A null or empty type marks a validation rule.
      if (triggerType != null && triggerType.length() != 0) {
        context = ObjectTriggerOperationContextFactory.createForEdit(valRow);
      } else {
        context = ObjectValidationRuleOperationContextFactory.createForEdit(valRow);
      }
      try {
        beginCustomizationTransaction(flow, context, inputVO);
        entityLogic.updatePDefEntityValidator(viewDefFullname, valRow);

        try {
          saveChanges(context);
        } catch (JboException e) {
          // notify the user that a compilation error occurred while saving
          handleFunctionCompilationError(e);
        }
      } catch (RuntimeException e) {
        handleCustomizationTransactionError(flow, e);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException e) {
      flow.throwError(e);
    } finally {
      flow.finish();
    }
  }

  /**
   * Completes the trigger add flow by extracting the data from the
   * NewValidatorImpl and creating a new trigger.
   */
  String finishAttributeTriggerAddFlow() {
    // Attribute triggers use the same add path; a non-null attribute name on the row selects
    // attribute handling.
    return finishObjectValidatorAddFlow();
  }
 
  /**
   * Completes the validator add flow by extracting the data from the
   * NewValidatorImpl and creating a new validator.
   */
  String finishObjectValidatorAddFlow() {
    CustomizationFlow<String> flow = new CustomizationFlow(BusinessEditorLogger.FunctionalArea.BusinessLogic);
    try {
      NewValidatorImpl inputVO = getNewValidator();
      NewValidatorRowImpl newRule = getValidatedUserInputHolderRow(inputVO);
      if (newRule == null) {
        return flow.setResult(null);
      }
      String triggerType = newRule.getTriggerType();      
      String valRuleName = Helper.functionApiName(newRule.getRuleName());
      String attrName = newRule.getAttributeName();

      OperationContext context;
      // The trigger type decides between trigger and rule contexts. The attribute name decides
      // between field and object scope.
      if (triggerType != null && triggerType.length() != 0) {
        if (clientMode == ClientMode.TASKFLOW) {
          // Currency is captured before the rule exists, keyed by the API name it will be saved
          // under.
          CustomTriggersImpl vo = (attrName != null) ? b.getCustomAttributeTriggers() : b.getCustomTriggers();
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          keeper.capture(vo, vo.createKey(valRuleName));
        }
        context = attrName != null ? 
            FieldTriggerOperationContextFactory.createForAdd(newRule) : 
            ObjectTriggerOperationContextFactory.createForAdd(newRule);
      } else {
        if(clientMode == ClientMode.TASKFLOW) {
          ObjectRulesImpl vo = b.getObjectRules();
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          keeper.capture(vo, vo.createKey(valRuleName));
        }
        context = attrName != null ? 
            FieldValidationRuleOperationContextFactory.createForAdd(newRule) : 
            ObjectValidationRuleOperationContextFactory.createForAdd(newRule);
      }
      
      try {
        beginCustomizationTransaction(flow, context, inputVO);
        createObjectValidator(newRule);
        if (attrName != null) {
          String voDefFullName = viewLogic.getViewDefBeingEdited();
          String eoAttrName = attrName;
          // A custom attribute keeps the view attribute name. Otherwise the name of the backing
          // entity attribute is used, and its persistent definition attribute is ensured before
          // its properties are changed.
          if (!Helper.isCustomAttribute(ViewDefImpl.findDefObject(voDefFullName), attrName)) {
            ViewAttributeDefImpl vad =
              (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(attrName);
            eoAttrName = vad.getEntityAttributeDef().getName();
            ensurePDefEntityPDefAttribute(eoAttrName);
          }
          RowSet newEOAttrs = getEntityAttrRowSetForAttr(voDefFullName, attrName);
          // Positions the row set on the triggering attribute, so the property below is added to
          // that row.
          setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", 
                                            eoAttrName, true);
          // turn on autosubmit for the triggering attribute
          addAttributeProperty(newEOAttrs.getCurrentRow(), "AUTOSUBMIT", "true");
        }
        try {
          saveChanges(context);
        } catch (JboException e) {
          // notify the user that a compilation error occurred while saving
          handleFunctionCompilationError(e);
        }
        // The result is set even after a reported compilation error. A transaction error skips it.
        flow.setResult(valRuleName);
      } catch (RuntimeException e) {
        handleCustomizationTransactionError(flow, e);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException e) {
      flow.throwError(e);
    } finally {
      flow.finish();
    }
    return (flow.getResult());
  }

  /**
   * Creates a new entity validator from the given NewValidatorRowImpl.
   *
   * @return the new validator row, or null if newValRow is null
   */
  private Row createObjectValidator(NewValidatorRowImpl newValRow) {
    // Null input returns null and changes nothing.
    Row newValidator = null;
    if (newValRow != null) {
      String viewDefFullname = viewLogic.getViewDefBeingEdited();
      ViewDefImpl v = ViewDefImpl.findDefObject(viewDefFullname);
      // Name resolution is enabled on the view def before the validator is added.
      ensureVONameResolutionEnabled(v);
      newValidator = entityLogic.addNewPDefEntityValidator(newValRow, viewDefFullname);
    }
    return(newValidator);
  }

  /**
   * Replaces a global function with the edited definition and returns its operation id, or null
   * when the input fails validation.
   */
  String finishGroovyFunctionEditFlow() {
    String operId = null;
    CustomizationFlow<String> flow = new CustomizationFlow(OperationContext.Operation.EditOperation);
    try {
      NewOperationViewImpl inputVO = getNewOperation();
      NewOperationViewRowImpl func = getValidatedUserInputHolderRow(inputVO);
      if (func == null) {
        return (flow.setResult(null));
      }  
      // The edit flow takes the name from the display name. That name was set from the stored
      // method name when the flow began.
      String methodName = Helper.functionApiName(func.getMethodDisplayName());
      OperationContext context = GlobalFunctionOperationContextFactory.createForEdit(func);
      try {
        beginCustomizationTransaction(flow, context, inputVO, getNewOperationParams());
        
        // map of parameter names to types
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
        
        RowSet params = (RowSet) func.getNewOperationParamsView();
        RowSetIterator rsi = params.createRowSetIterator(null);
        Row param;
        while (rsi.hasNext()) {
          param = rsi.next();
          paramMap.put((String) param.getAttribute("Name"), 
                       (String) param.getAttribute("Type"));
        }
        params.closeRowSetIterator();
        params.closeRowSet();
        
        String returnType = func.getReturnType();
        String body = func.getBody();
        // Privileged is unboxed directly; true maps to elevated, false to local.
        ExprEval.Privilege priv = ((Boolean)func.getAttribute("Privileged")).booleanValue() ? 
            ExprEval.Privilege.elevated : ExprEval.Privilege.local;
         
        String insertText = func.getInsertText();
        String helpText = func.getHelpText();
        String example = func.getExample();
        String category = "oracle.adf.businesseditor.model.BusinessEditor.defaultglobalcategory";
        
        OperationDefinitionImpl op = new OperationDefinitionImpl(methodName, returnType, paramMap, body);
        operId = op.getName();
        
        // Resource keys are built from the operation id. For example, id "calcTax" gives
        // "globalOperation.calcTax.helpText"; the operation stores these keys, not the text.
        String helpResId = "globalOperation." +  operId + ".helpText";
        setResource(getGlobalResourceBundleId(), helpResId, helpText);
        String exampleResId = "globalOperation." +  operId + ".example";
        setResource(getGlobalResourceBundleId(), exampleResId, example);
        String insertResId = "globalOperation." +  operId + ".insertText";
        setResource(getGlobalResourceBundleId(), insertResId, insertText);
        
        op.setAccess(priv);
        // Always use untrusted mode.
        op.setTrustMode(ExprEval.TrustMode.untrusted);
        op.setCategory(category);
        op.setInsertText(insertResId);
        op.setHelpText(helpResId);
        op.setExample(exampleResId);
        
        // replace the existing operation with the edited one
        String existingId = func.getOperId();
        if (existingId != null) {
          GlobalOperationsHelper.removeOperation(existingId);
        }     
        GlobalOperationsHelper.addOperation(op);

        try {
          saveChanges(context);
        } catch (JboException e) {
          // notify the user that a compilation error occurred while saving
          handleFunctionCompilationError(e);
        }
        flow.setResult(operId);      
      } catch (RuntimeException e) {
        handleCustomizationTransactionError(flow, e);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException e) {
      flow.throwError(e);
    } finally {
      flow.finish();
    }
    return (flow.getResult());
  }
   
  /**
   * Creates a global function from the holder rows and returns its operation id, or null when the
   * input fails validation.
   */
  String finishGroovyFunctionAddFlow() {
    String operId = null;
    CustomizationFlow<String> flow = new CustomizationFlow(OperationContext.Operation.AddOperation);
    try {
      NewOperationViewImpl inputVO = getNewOperation();
      NewOperationViewRowImpl func = getValidatedUserInputHolderRow(inputVO);
      if (func == null) {
        return (flow.setResult(null));
      }   
      // Unlike the edit flow, the name here comes from MethodName.
      String methodName = Helper.functionApiName(func.getMethodName());
      OperationContext context = GlobalFunctionOperationContextFactory.createForAdd(func);
      try {
        beginCustomizationTransaction(flow, context, inputVO, getNewOperationParams());
        
        // map of parameter names to types
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
        
        RowSet params = (RowSet) func.getNewOperationParamsView();
        RowSetIterator rsi = params.createRowSetIterator(null);
        Row param;
        while (rsi.hasNext()) {
          param = rsi.next();
          paramMap.put((String) param.getAttribute("Name"), 
                       (String) param.getAttribute("Type"));
        }
        params.closeRowSetIterator();
        params.closeRowSet();
  
        String returnType = func.getReturnType();
        String body = func.getBody();
  
        String insertText = func.getInsertText();
        String helpText = func.getHelpText();
        String example = func.getExample();
        Boolean privBool = func.getPrivileged();
        String category = "oracle.adf.businesseditor.model.BusinessEditor.defaultglobalcategory";
        
        OperationDefinitionImpl op = new OperationDefinitionImpl(methodName, returnType, paramMap, body);
        operId = op.getName();
        
        String helpResId = "globalOperation." +  operId + ".helpText";
        setResource(getGlobalResourceBundleId(), helpResId, helpText);
        String exampleResId = "globalOperation." +  operId + ".example";
        setResource(getGlobalResourceBundleId(), exampleResId, example);
        String insertResId = "globalOperation." +  operId + ".insertText";
        setResource(getGlobalResourceBundleId(), insertResId, insertText);
        
        // A null privilege, as well as false, gives local access.
        if (Boolean.TRUE.equals(privBool)) {
          op.setAccess(ExprEval.Privilege.elevated);
        } else {
          op.setAccess(ExprEval.Privilege.local);
        }
    
        // Always use untrusted mode.
        op.setTrustMode(ExprEval.TrustMode.untrusted);
        op.setCategory(category);
        op.setInsertText(insertResId);
        op.setHelpText(helpResId);
        op.setExample(exampleResId);
        GlobalOperationsHelper.addOperation(op);
        
        // set currency to the new operation
        if(clientMode == ClientMode.TASKFLOW) {
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          UtilityFunctionsImpl vo = b.getUtilityFunctions1();
          keeper.capture(vo, vo.createKey(operId));
        }
        try {
          saveChanges(context);
        } catch (JboException e) {
          // notify the user that a compilation error occurred while saving
          handleFunctionCompilationError(e);
        }
        flow.setResult(operId);
      } catch (RuntimeException e) {
        handleCustomizationTransactionError(flow, e);
      } finally {
        endCustomizationTransaction(flow);
      }
    } catch (RuntimeException e) {
      flow.throwError(e);
    } finally {
      flow.finish();
    }
    return (flow.getResult());
  }

}
