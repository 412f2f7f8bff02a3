package oracle.adf.businesseditor.model;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.util.CodeSourceHelper;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.CustomGroovyClassesImpl;
import oracle.adf.businesseditor.model.views.NewGroovyClassViewImpl;
import oracle.adf.businesseditor.model.views.NewGroovyClassViewRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.mds.exception.MDSException;

/**
 * Drives the create, edit, cancel and remove flows for Groovy classes, global functions, object
 * row functions, custom attributes and custom objects. Each finishing or removing flow runs its
 * change inside a CustomizationFlow and a customization transaction.
 */
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

  private final BusinessEditorViewLogic viewLogic;

  // distinguishes task flow clients from Java clients
  private ClientMode clientMode = ClientMode.TASKFLOW;

  public enum ClientMode {TASKFLOW, JAVA};

  //------------------------------------------------------------------------------

  void initObjectRowFunctionAddFlow(String voDefFullName) {
    // The object must be set up for edit before the operation holder row is created with it as
    // owning definition.
    setupObjectForEdit(voDefFullName);
    // Setting up Row Function Creation.
    NewOperationViewImpl vo = initUserInputHolderVO(getNewOperation());
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", voDefFullName);
    NewOperationViewRowImpl r = vo.createAndInitRow(nvp);
    r.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName));
    vo.insertRow(r);
    // A new row function starts with an empty parameter holder, so parameters left from an earlier
    // flow are not carried over.
    ensureEmptyUserInputHolderVO(getNewOperationParams());
  }

  //------------------------------------------------------------------------------

  void initGroovyClassAddFlow(String newClassName) {

    NewGroovyClassViewImpl groovyClass = initUserInputHolderVO(getNewGroovyClassView());
    NameValuePairs nvp = new NameValuePairs();
    String defaultExpression = getDefaultScript(newClassName);
    nvp.setAttribute("Name", newClassName);
    if (defaultExpression != null)
      nvp.setAttribute("Expression", defaultExpression);
    NewGroovyClassViewRowImpl r = groovyClass.createAndInitRow(nvp);
    groovyClass.insertRow(r);
  }

  //------------------------------------------------------------------------------

  private String getDefaultScript(String newClassName) {
    // Starts as an empty string, so this never returns null. With no class name and no function
    // prefix the result is "".
    String expression = "";
    BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
    String packageName = settings.getFunctionPrefix();
    String simpleName = newClassName;
    if (newClassName != null) {
      int index = newClassName.lastIndexOf(".");
      // The index must be above 0, so a name with a leading dot such as ".C" stays whole and adds
      // no package. With prefix "p" and name "a.b.C", the result is "package p.a.b;" followed by
      // "public class C" with an empty body.
      if (index > 0) {
        simpleName = newClassName.substring(index + 1);
        String packagetemp = newClassName.substring(0, index);
        packageName = packageName == null ? packagetemp : packageName + "."
            + packagetemp;
      }
    }
    if (packageName != null) {
      expression = "package " + packageName + ";";
      expression = expression + "\n\n";
    }

    if (simpleName != null) {
      expression = expression + "public class " + simpleName + "\n";
      expression = expression + "{\n";
      expression = expression + "\n";
      expression = expression + "}";
    }

    return expression;
  }

  //------------------------------------------------------------------------------

  void initGroovyClassEditFlow(String classFullName) {
    // The holder is reset before the lookup, so a missing code source leaves the holder empty.
    NewGroovyClassViewImpl newGroovyClassView = initUserInputHolderVO(getNewGroovyClassView());
    CodeSourceImpl codeSource = CodeSourceHelper.getCodeSource(classFullName);
    if (codeSource == null) {
      // No corresponding code source, must be inconsistent metadata
      String msg = ErrorMessages.ROW_NOT_FOUND.getLocalizedMessage(classFullName);
      throw new JboException(msg);
    }
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("Name", classFullName);
    nvp.setAttribute("Expression", codeSource.getScriptText());
    // OrigName keeps the name the flow was opened with; the finishing step rejects any other Name.
    nvp.setAttribute("OrigName", classFullName);
    NewGroovyClassViewRowImpl newClass = newGroovyClassView.createAndInitRow(nvp);
    newGroovyClassView.insertRow(newClass);
  }

  //------------------------------------------------------------------------------

  String finishGroovyClassEditFlow() {
    // In the nested try blocks, the inner catch passes transaction errors to
    // handleCustomizationTransactionError and always ends the transaction. The outer catch passes
    // every other runtime error, including the rename check, to the flow. finish() always runs.
    CustomizationFlow<String> flow =
        new CustomizationFlow<String>(OperationContext.Operation.EditGroovyClass);
    try {

      NewGroovyClassViewImpl inputVO = getNewGroovyClassView();
      NewGroovyClassViewRowImpl groovyClass = getValidatedUserInputHolderRow(inputVO);

      if (groovyClass == null) {
        // no data
        return flow.setResult(null);
      }

      String classFullName = groovyClass.getName();
      String origClassFullName = groovyClass.getOrigName();

      // renaming a Groovy class is not allowed; a null Name passes this check
      if (classFullName != null && !classFullName.equals(origClassFullName)) {
        String msg = ErrorMessages.GROOVY_UPDATE_NAME.getLocalizedMessage();
        throw new JboException(msg);
      }

      String scriptText = groovyClass.getExpression();
      OperationContext context = GroovyClassOperationContextFactory.createForEdit(groovyClass);

      try {
        beginCustomizationTransaction(flow, context, inputVO);

        CodeSourceImpl codeSource = CodeSourceImpl.findDefObject(classFullName);
        codeSource.setEditable(true);
        codeSource.setScriptText(scriptText);

        CodeSourceHelper.updateCodeSource(codeSource);
        // A JboException from saving is treated as a compilation error of the script. It does not
        // go straight to the transaction error handler.
        try {
          saveChanges(context);
        } catch (JboException jboex) {
          handleFunctionCompilationError(jboex);
        }

        flow.setResult(classFullName);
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

  //------------------------------------------------------------------------------

  String finishGroovyClassAddFlow() {
    CustomizationFlow<String> flow =
        new CustomizationFlow<String>(OperationContext.Operation.AddGroovyClass);
    try {

      NewGroovyClassViewImpl inputVO = getNewGroovyClassView();
      NewGroovyClassViewRowImpl groovyClass = getValidatedUserInputHolderRow(inputVO);

      if (groovyClass == null) {
        // no data
        return flow.setResult(null);
      }


      String scriptText = groovyClass.getExpression();
      String classFullName = groovyClass.getName();

      OperationContext context = GroovyClassOperationContextFactory.createForAdd(groovyClass);


      try {
        beginCustomizationTransaction(flow, context, inputVO);
        CodeSourceHelper.addCodeSource(classFullName, scriptText);

        // Row currency is recorded only for task flow clients. It is recorded after the code
        // source is added and before the save, keyed by the full class name.
        if (clientMode == ClientMode.TASKFLOW) {
          // remember the new class row as the current one
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          CustomGroovyClassesImpl vo = b.getCustomGroovyClasses();
          keeper.capture(vo, vo.createKey(classFullName));
        }

        try {
          saveChanges(context);
        } catch (JboException jboex) {
          handleFunctionCompilationError(jboex);
        }

        flow.setResult(classFullName);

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

  //------------------------------------------------------------------------------

  public void cancelGroovyClassAddFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.GroovyClasses);
    try {
      NewGroovyClassViewRowImpl groovyClass = getNewGroovyClassView().getCurrentRow();
      if (groovyClass != null) {
        OperationContext context = GroovyClassOperationContextFactory.createForEdit(groovyClass);
        cancelChanges(context);
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }

  //------------------------------------------------------------------------------

  public void cancelGroovyClassEditFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.GroovyClasses);
    try {
      NewGroovyClassViewRowImpl groovyClass = getNewGroovyClassView().getCurrentRow();
      if (groovyClass != null) {
        OperationContext context = GroovyClassOperationContextFactory.createForEdit(groovyClass);
        cancelChanges(context);
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }

  //------------------------------------------------------------------------------

  void deleteGroovyClass(String classFullName) {

    CustomizationFlow<Void> flow =
        new CustomizationFlow<Void>(OperationContext.Operation.DeleteGroovyClass, classFullName);
    try {

      // Removal has no input holder row, so the transaction begins with the context alone.
      OperationContext context = GroovyClassOperationContextFactory.createForRemove(classFullName);
      try {
        beginCustomizationTransaction(flow, context);
        CodeSourceHelper.removeCodeSource(classFullName);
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

  //------------------------------------------------------------------------------

  void initGroovyFunctionAddFlow() {
    NewOperationViewImpl vo = initUserInputHolderVO(getNewOperation());
    NameValuePairs nvp = new NameValuePairs();
    // Global functions use the fixed owning definition "Global" in place of an object name.
    nvp.setAttribute("OwningDef", "Global");
    NewOperationViewRowImpl r = vo.createAndInitRow(nvp);
    vo.insertRow(r);
    ensureEmptyUserInputHolderVO(getNewOperationParams());
  }

  //------------------------------------------------------------------------------

  void initGroovyFunctionEditFlow(String operId) {
    NewOperationViewImpl newOpView = initUserInputHolderVO(getNewOperation());
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", "Global");
    nvp.setAttribute("OperId", operId);
    // The operation row is inserted before the function lookup, so a missing function leaves this
    // row in the holder when the exception is thrown.
    NewOperationViewRowImpl newOper = newOpView.createAndInitRow(nvp);
    newOpView.insertRow(newOper);
    OperationDefinitionImpl op = GlobalOperationsHelper.findGlobalFunction(operId);
    if (op == null) {
      // No corresponding function, must be inconsistent metadata
      String msg = ErrorMessages.ROW_NOT_FOUND.getLocalizedMessage(operId);
      throw new JboException(msg);
    }
    String body = op.getMethodBody();
    String categoryResId = op.getCategory();
    String insertedTextResId = op.getInsertText();
    String helpTextResId = op.getHelpText();
    String exampleResId = op.getExample();
    String returnType = op.getReturnType();
    String methodName = op.getMethodName();
    String expressionId = op.getExpressionClassName();
    String methodDisplayName =
        Helper.functionNameFromApiName(methodName);
    // Privileged is true only when the access equals the elevated privilege, and false for any
    // other or null access.
    Boolean priv = ExprEval.Privilege.elevated.equals(op.getAccess());
    HashMap<String, String> params = op.getParameters();

    // The category is read from the resource bundle definition of b. Insert text, help text and
    // example come from the global resource bundle.
    String category =
        getResourceString(b.getResourceBundleDef(), categoryResId);
    String insertText = getResource(getGlobalResourceBundleId(), insertedTextResId);
    String helpText = getResource(getGlobalResourceBundleId(), helpTextResId);
    String example = getResource(getGlobalResourceBundleId(), exampleResId);

    newOper.setAttribute("Body", body);
    newOper.setAttribute("Category", category);
    newOper.setAttribute("InsertText", insertText);
    newOper.setAttribute("HelpText", helpText);
    newOper.setAttribute("Example", example);
    newOper.setAttribute("ReturnType", returnType);
    newOper.setAttribute("MethodName", methodName);
    newOper.setAttribute("OriginalMethodName", methodName);
    newOper.setAttribute("MethodDisplayName", methodDisplayName);
    newOper.setAttribute("Privileged", priv);
    newOper.setAttribute("ExpressionId", expressionId);

    nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", "Global");
    // Resetting the parameter holder drops parameter rows from any earlier flow. Then one row is
    // added per entry in the function's parameter map, in the map's iteration order.
    NewOperationParamsViewImpl newOpParamView = initUserInputHolderVO(getNewOperationParams());
    Set<Map.Entry<String, String>> entrySet = params.entrySet();
    for (Map.Entry<String, String> entry: entrySet) {
      Row newParam = newOpParamView.createAndInitRow(nvp);
      newOpParamView.insertRow(newParam);
      newParam.setAttribute("Name", entry.getKey());
      newParam.setAttribute("Type", entry.getValue());
    }
  }

  //------------------------------------------------------------------------------

  Map<String, Boolean> getRemoveAllowedByCustomAttribute(String viewDefFullName) {
    // This makes the object's definition current, so getNewAttributes returns its attributes.
    viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
    HashMap<String, Boolean> map = new HashMap<String, Boolean>();

    LightRowSetIterator<AttributeDefinitionRowImpl> attrs =
      new LightRowSetIterator<AttributeDefinitionRowImpl>(getNewAttributes());
    try {
      // With no attributes the sandbox lookup is skipped and an empty map is returned.
      if (attrs.hasNext()) {
        boolean removeAllowed = BusinessObjectUtil.isRemoveCustomAttributesAllowed();
        Set<String> createdInSandbox = null;
        if (removeAllowed) {
          try {
            createdInSandbox = Helper.getAttributesCreatedInCurrentSandbox(viewDefFullName);
          } catch (MDSException mdsex) {
            if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
              BusinessEditorLogger.warning(
                  "Failed to compute a map of remove permissions by custom attribute names in "
                      + viewDefFullName);
            }
            // The warning is logged first, then the MDS failure is rethrown as a JboException. No
            // partial map is returned.
            throw new JboException(mdsex);
          }
        }

        while (attrs.hasNext()) {
          AttributeDefinitionRowImpl attr = attrs.next();
          String name = attr.getSCName();
          // When removal is not allowed, createdInSandbox stays null. The && short-circuits, so
          // contains is never called on it.
          map.put(name, removeAllowed && createdInSandbox.contains(name));
        }
      }
    } finally {
      // The iterator is closed even when the sandbox lookup throws.
      attrs.close();
    }
    return Collections.unmodifiableMap(map);
  }

  //------------------------------------------------------------------------------

  Map<String, Boolean> getRemoveAllowedByObject() {
    HashMap<String, Boolean> map = new HashMap<String, Boolean>();

    boolean removeAllowed = BusinessObjectUtil.isRemoveCustomObjectsAllowed();
    PublishedViewObjectDefinitionImpl objList = getObjectListInternal();

    Set<String> createdInSandbox = null;
    if (removeAllowed) {
      try {
        // The sandbox set is computed from the list narrowed to custom objects. The list is then
        // widened again before iterating, so every object gets an entry.
        filterList(objList, ObjectTypeFilter.CUSTOM, StateFilter.ALL, true);
        createdInSandbox = Helper.getObjectsCreatedInCurrentSandbox(objList);
      } catch (MDSException mdsex) {
        if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
          BusinessEditorLogger.warning("Failed to compute a map of remove permissions by custom object names");
        }
        throw new JboException(mdsex);
      }
    }

    filterList(objList, ObjectTypeFilter.ALL, StateFilter.ALL, true);
    LightRowSetIterator<PublishedViewObjectDefinitionRowImpl> objs =
      new LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>(objList);

    try {
      while (objs.hasNext()) {
        PublishedViewObjectDefinitionRowImpl r = objs.next();
        String fullname = r.getSCFullName();
        // Only custom objects created in the current sandbox map to true, and only when removal is
        // allowed. The && order keeps a null createdInSandbox from being read.
        map.put(fullname, removeAllowed && r.getExtIsCustomObject() && createdInSandbox.contains(fullname));
      }
    } finally {
      objs.close();
    }

    return Collections.unmodifiableMap(map);
  }

  //------------------------------------------------------------------------------

  void removeCustomAttribute(String viewDefFullName, String attrApiName) {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(OperationContext.Operation.RemoveAttribute, viewDefFullName, attrApiName);

    try  {
      // The permission check runs before any edit setup or transaction. A refusal reaches the flow
      // through the outer catch without starting a transaction.
      BusinessObjectUtil.checkCanRemoveCustomAttribute(viewDefFullName, attrApiName);
      setupObjectForEdit(viewDefFullName);
      OperationContext context =
        FieldOperationContextFactory.createForRemove(viewDefFullName, attrApiName);
      try {
        beginCustomizationTransaction(flow, context);
        // This calls the context overload, not this method again.
        removeCustomAttribute(context);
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

  //------------------------------------------------------------------------------

  void removeCustomObject(String viewDefFullName) {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(OperationContext.Operation.RemoveObject, viewDefFullName);

    try {
      ViewObjectDefinitionRowImpl vDef =
        (ViewObjectDefinitionRowImpl)viewLogic.findExistingViewDefAndMakeCurrent(viewDefFullName);

      // A null definition is reported by its logical object name, not the full definition name.
      if (vDef == null) {
        String msg =
          ErrorMessages.OBJ_NOT_FOUND.getLocalizedMessage(Helper.getLogicalObjectName(viewDefFullName));
        throw new JboException(msg);
      }

      // The custom flag and the object's children are passed in, so the check can refuse objects
      // that are not custom or that have children.
      BusinessObjectUtil.checkCanRemoveCustomObject(
        viewDefFullName, vDef.getExtIsCustomObject(),
        findObjectChildren(viewDefFullName));

      OperationContext context = ObjectOperationContextFactory.createForRemove(viewDefFullName);
      try {
        beginCustomizationTransaction(flow, context);
        removeCustomObject(context);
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

  //------------------------------------------------------------------------------

  String initObjectAttrEditFlow(String voDefFullName, String attrName) {
    // Setting up attribute edit.
    initObjectAttrAddFlow(voDefFullName, null);
    // The add flow with a null second argument supplies a fresh row. It is then switched to an
    // existing attribute by clearing IsNew.
    NewObjectAttributeRowImpl attrToEdit = getNewObjectAttribute().getCurrentRow();

    attrToEdit.setIsNew(Boolean.FALSE);
    // isDeprecated can be already set by the client
    if (!attrToEdit.getIsDeprecated()) {
      attrToEdit.setIsDeprecated(Helper.isAttributeDeprecated(voDefFullName, attrName));
    }
    LinkedHashMap<String, Object> existingProps =
      viewLogic.getExistingViewObjectAttrProperties(voDefFullName, attrName);
    // remember the API name if it ends with one of the old custom attribute suffixes
    String oldAttrSuffixes = BusinessEditorSettings.getInstance().getOldCustomAttributeSuffixes();
    // The suffix check runs only when the setting holds non-blank text. Only names ending in one
    // of those suffixes are recorded.
    if (oldAttrSuffixes != null && oldAttrSuffixes.trim().length() > 0) {
      boolean attrHasOldSuffix =
        Helper.findSuffixIfNameEndsWithOldSuffix(attrName, oldAttrSuffixes) != null;
      if (attrHasOldSuffix) {
        attrToEdit.setApiNameWithOldSuffix(attrName);
      }
    }
    // drop extra properties that we do not handle
    existingProps.remove("mandatory");
    // These keys must be removed before the map is copied into the row below; keys still in the
    // map become row attributes.
    existingProps.remove("updateable");

    // figure out the type, defaultValue and expression
    String attributeType = (String)existingProps.get("Type");
    // now LookupInfo is for both Lookup and Picklist types.
    // We push this information to "ListInfo" for consumption by NewObjectAttributeRowImpl
    String lookupInfo = Helper.isPicklist(attributeType) ?
      (String)existingProps.remove("LookupInfo") :
      (String)existingProps.get("LookupInfo");
    String parentChoiceList = (String)existingProps.get("ParentChoiceList");
    String relationshipId = (String)existingProps.get("RelationshipId");
    Boolean isMultiselectPicklist = (Boolean) existingProps.get("IsMultiselectPicklist");
    // The type is set before the bulk copy of properties.
    attrToEdit.setType(attributeType);

    // populate VO with the map of existing properties
    attrToEdit.setAttributeValues(
      new ArrayList<String>(existingProps.keySet()), new ArrayList<Object>(existingProps.values()));

    // populate list of DependencyAtrributes to be used for the dependency expression
    if (clientMode == ClientMode.TASKFLOW) {
      // A deprecated attribute passes a null API name.
      setupDependencyAttributeList(voDefFullName,
        attrToEdit.getIsDeprecated() ? null : attrToEdit.getApiName());
    }

    // Each branch moves the stored default value into the field its type uses and clears
    // DefaultValue. For Formula it becomes the expression.
    if ("Formula".equals(attributeType)) {
      attrToEdit.setExpression(attrToEdit.getDefaultValue());
      attrToEdit.setDefaultValue(null);
    }
    else if ("Checkbox".equals(attributeType)) {
      attrToEdit.setCheckboxDefaultValue(attrToEdit.getDefaultValue());
      attrToEdit.setDefaultValue(null);

    }
    else if (Helper.isPicklist(attributeType)) {
      // The handler registered for a picklist type is expected to be a PicklistHandler; any other
      // handler fails the cast.
      PicklistHandler picklistHandler = (PicklistHandler)DataTypeLogic.getInstance().getTypeHandlers().get(attributeType);
      attrToEdit.setIsPicklist(true);
      attrToEdit.setIsMultiSelectEnabled(picklistHandler.isMultiSelectionEnabled());
      attrToEdit.setIsCascadingEnabled(picklistHandler.isCascadingPicklistEnabled());

      attrToEdit.setListInfo(lookupInfo);
      attrToEdit.populateLookupTypeMeaningFromListInfo();

      attrToEdit.setPicklistDefaultValue(attrToEdit.getDefaultValue());
      attrToEdit.setDefaultValue(null);

      attrToEdit.setIsMultiselectPicklist(isMultiselectPicklist);

      // A picklist counts as cascading only when both ParentChoiceList and RelationshipId are
      // present.
      if (parentChoiceList != null && relationshipId != null) {
        attrToEdit.setisCascadingPicklist(true);
      }
      else {
        attrToEdit.setisCascadingPicklist(false);
      }

    }
    else if ("Lookup".equals(attributeType)) {
      setupExpressionCriteriaFilter(attrToEdit, lookupInfo, voDefFullName, attrName);
    }

    // For expression-based attributes other than Formula, the default becomes the default value
    // expression. Formula was already moved to the expression above.
    if (attrToEdit.getIsExpression() &&
        !"Formula".equals(attributeType)) {
      attrToEdit.setDefaultValueExpression(attrToEdit.getDefaultValue());
      attrToEdit.setDefaultValue(null);
    }

    // These keys were not removed from the map, so they are read from the same properties that
    // were copied into the row.
    attrToEdit.setIsRemovable((Boolean)existingProps.get("IsRemovable"));
    attrToEdit.setIncludedInServicePayload((Boolean)existingProps.get(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD));

    attrToEdit.setEOCustomProperties((Map)existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES));

    return attrToEdit.getType();
  }
}
