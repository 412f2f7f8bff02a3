package oracle.adf.businesseditor.model;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.AttributeListImpl;
import oracle.adf.businesseditor.model.views.BindVariablesImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adf.businesseditor.syscatext.views.OperationDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.syscat.SysCatOperationDefImpl;

/**
 * Drives the Business Editor flows for object row functions, new object attributes and cascading
 * lookup assignments. Some steps run only in task flow mode.
 */
@SuppressWarnings("oracle.jdeveloper.java.insufficient-generic-collection-type")
public final class BusinessEditorLogic extends BusinessEditorLogicBase {

  private final BusinessEditorViewLogic viewLogic;

  /**
   * enables use of Business Editor in both task flow and in Java, since some flow
   * details differ in each case.
   */
  public static enum ClientMode {
    TASKFLOW,
    JAVA
  }

  /**
   * Task flow mode is the default, so the task-flow-only steps run unless JAVA is selected.
   */
  private ClientMode clientMode = ClientMode.TASKFLOW;

  /**
   * Commit the BE changes to SYSCAT, return the SCId of the newly created operation
   * @return SCID of new operation
   */
  String finishObjectRowFunctionAddFlow() {
    final CustomizationFlow<String> flow = new CustomizationFlow<>(OperationContext.Operation.AddOperation);
    
    // The inner try always ends the customization transaction. The outer catch hands any other
    // runtime error to the flow, and finish runs on every path.
    try {
      NewOperationViewImpl inputVO = this.getNewOperation();
      NewOperationViewRowImpl func = this.getValidatedUserInputHolderRow(inputVO);
      if (func == null) {
        // A null row means the user input failed validation. A null result is returned before any
        // customization transaction has begun.
        return flow.setResult(null);
      }
      String viewDef = this.viewLogic.getViewDefBeingEdited();
  
      String methodName = Helper.functionApiName(func.getMethodName());
  
      OperationContext context = ObjectFunctionOperationContextFactory.createForAdd(func);
  
      try {
        beginCustomizationTransaction(flow, context, inputVO, this.getNewOperationParams());
     
        ViewDefImpl v = ViewDefImpl.findDefObject(viewDef);
        ensureVONameResolutionEnabled(v);
  
        // A LinkedHashMap keeps parameters in the order of the params view rows, which is the
        // order the new operation receives them. If two rows share a name, the later type wins
        // while the first position is kept.
        LinkedHashMap<String,String> paramMap = new LinkedHashMap<String,String>();
  
        RowSet params = (RowSet)func.getNewOperationParamsView();
        RowSetIterator rsi = params.createRowSetIterator(null);
        try {
          while (rsi.hasNext()) {
            Row param = rsi.next();
            paramMap.put((String)param.getAttribute("Name"), (String)param.getAttribute("Type"));
          }
        } finally {
          params.closeRowSetIterator();
          params.closeRowSet();
        }
  
        OperationDefinitionRowImpl newOper = this.viewLogic.addNewRowOperation(methodName, func.getBody(),
                                                                               "oracle.adf.businesseditor.model.BusinessEditor.defaultrowfunctioncategory",
                                                                               func.getInsertText(),
                                                                               func.getHelpText(),
                                                                               func.getReturnType(),
                                                                               func.getPrivileged(),
                                                                               func.getVisibility(), paramMap,
                                                                               func.getExample());
  
        // The record gets created at this point but wont actually be committed
        // to SYSCAT until the save() call is made so
        // we need to message to task flow now so that it knows what new record
        // to navigate to after the return from the save().
        if (clientMode == ClientMode.TASKFLOW) {
          RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
          SysCatOperationDefImpl vo = b.getViewRowOperation();        
          keeper.capture(vo, newOper);
        }
        
        // Let's commit the change to SYSCAT now!
        try {
          // commit function dml and recompile table
          this.saveChanges(context);
        } catch (JboException jboex) {
          // If this handler returns normally, execution carries on and the new operation's SCId is
          // still set as the result.
          handleFunctionCompilationError(jboex);
        }
        
        // The SCId is read after saveChanges, which is when the record has been committed.
        String operId = newOper.getSCId();
        flow.setResult(operId);
      }
      catch (final RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally {
        endCustomizationTransaction(flow);
      }
    }
    catch (final RuntimeException rtex) {
      flow.throwError(rtex);
    }
    finally {
      flow.finish();
    }
    return flow.getResult();
  }
  
  /**
   * Commit the BE changes to SYSCAT
   */
  void finishObjectRowFunctionEditFlow() {
    final CustomizationFlow<Void> flow = new CustomizationFlow<>(OperationContext.Operation.EditOperation);
    
    try {
      NewOperationViewImpl inputVO = this.getNewOperation();
      NewOperationViewRowImpl operInfo = this.getValidatedUserInputHolderRow(inputVO);
      if (operInfo == null) {
        return;
      }
      String viewDefFullname = this.viewLogic.getViewDefBeingEdited();
  
      OperationContext context = ObjectFunctionOperationContextFactory.createForEdit(operInfo);
  
      try {    
        beginCustomizationTransaction(flow, context, inputVO, this.getNewOperationParams());
  
        // The edit is applied to the view def currently being edited, using the validated input
        // row.
        this.viewLogic.updateRowOperation(viewDefFullname, operInfo);
        
          try {
            // commit function dml and recompile table
            this.saveChanges(context);
          } catch (JboException jboex) {
            handleFunctionCompilationError(jboex);
          }
      }
      catch (final RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally {
        endCustomizationTransaction(flow);
      }
    }
    catch (final RuntimeException rtex) {
      flow.throwError(rtex);
    }
    finally {
      flow.finish();
    }
  }
  
  private void cancelFunctionAddFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Functions);
    try {
      // Without a current row there is nothing to cancel, and the logger is still closed.
      NewOperationViewRowImpl func = this.getNewOperation().getCurrentRow();
      if (func != null) {
      // if the user has canceled away from the create function dialog,
      // the methodName will be null
      // but the function delete code expects the methodName attribute to be a
      // non-null value.
        if (func.getMethodName() == null) {
          func.setMethodName("");
        }
        
        // The cancel context is chosen by whether the current row is a global function or an
        // object function.
        OperationContext context = func.isGlobal() ? 
            GlobalFunctionOperationContextFactory.createForAdd(func) :
            ObjectFunctionOperationContextFactory.createForAdd(func);      

        this.cancelChanges(context);
      }
    } finally {
      // The logger is closed in finally so it is released even when cancelChanges throws.
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  private void cancelFunctionEditFlow() {
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Functions);
    
    try {
      NewOperationViewRowImpl func = this.getNewOperation().getCurrentRow();
      if (func != null) {
        // if the user has canceled away from the create function dialog,
        // the methodName will be null
        // but the function delete code expects the methodName attribute to be a
        // non-null value.
        if (func.getMethodName() == null) {
          func.setMethodName("");
        }
        
        OperationContext context = func.isGlobal() ? 
            GlobalFunctionOperationContextFactory.createForEdit(func) :
            ObjectFunctionOperationContextFactory.createForEdit(func);

        this.cancelChanges(context);
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
  }
  
  /**
   * Global and object functions share one cancel path, and the row decides which context is used.
   */
  void cancelGlobalFunctionAddFlow() {
    cancelFunctionAddFlow();
  }
  
  void cancelGlobalFunctionEditFlow() {
    cancelFunctionEditFlow();
  }
  
  void cancelObjectRowFunctionAddFlow() {
    cancelFunctionAddFlow();
  }
  
  void cancelObjectRowFunctionEditFlow() {
    cancelFunctionEditFlow();
  }
    
  void initObjectAttrAddFlow(String voDefFullName, String type) {
    setupObjectForEdit(voDefFullName);
    NewObjectAttributeRowImpl r = this.createNewObjectAttributeRow(voDefFullName, type);
    // A new attribute inherits the deprecation flag of the object it is added to.
    r.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName));
    
    // In task flow mode the dependency attribute list is prepopulated here
    if (clientMode == ClientMode.TASKFLOW) {
      // A null attribute to omit means no attribute is left out of the dependency list for a new
      // attribute.
      setupDependencyAttributeList(voDefFullName, null);
    }
    
  }
  
  private void updateCascadingRelationshipWithValueMap(oracle.jbo.domain.Number relationshipId,
                                                       Map<String, List> valueMap) {
    
    setCurrentCascadingLookupRelationship(relationshipId);

    ViewObjectImpl cascadingLookupAssignment = this.getCascadingLookupAssignment();

    // Each key is a parent "setid#lookupCode" key and each value lists the child keys that should
    // end up assigned to it.
    for (Map.Entry<String, List> mapEntry : valueMap.entrySet()) {
      String parentSetidLookupCode = mapEntry.getKey();
      String parentLookupCode = getLookupCodeFromSetidLookupCode(parentSetidLookupCode);
      oracle.jbo.domain.Number parentLookupCodeSetid =
          getSetidFromSetidLookupCode(parentSetidLookupCode);
      List selectedChildLookups = mapEntry.getValue();
      // Make a copy we can safely muck about with (just in case
      // the input was not mutable)
      List copyOfSelectedChildLookups =
          (selectedChildLookups != null) ? Utils.cloneList(selectedChildLookups) : Collections.emptyList();

      RowSetIterator rsi =
          getCascadingLookupAssignmentIter(cascadingLookupAssignment, relationshipId,
                                           parentLookupCode, parentLookupCodeSetid);
      // This loop reconciles stored assignments with the wanted child list. A stored row whose
      // child key is wanted is kept and struck from the copy. Any other stored row is removed.
      // Whatever is left in the copy is inserted afterwards.
      while (rsi.hasNext()) {
        Row r = rsi.next();
        String childSetidLookupCode = (String)r.getAttribute("ChildSetidLookupCodeKey");
        if (copyOfSelectedChildLookups.contains(childSetidLookupCode)) {
          // The selected value already has an existing row
          // for the parent, so no need to add.
          copyOfSelectedChildLookups.remove(childSetidLookupCode);
        } else {
          // The current row does not match the desired state; remove it
          r.remove();
        }
      }
      // The iterator is closed before the new rows are inserted into the same view object.
      rsi.closeRowSetIterator();
      addNewCascadingLookupAssignment(cascadingLookupAssignment, copyOfSelectedChildLookups,
                                      relationshipId, parentLookupCode, parentLookupCodeSetid);
    }
  }
  
  private void setCurrentCascadingLookupRelationship(oracle.jbo.domain.Number relationshipId) {
    ViewObjectImpl cascadingLookupRelationship = this.getCascadingLookupRelationship();

    ViewCriteria vc = cascadingLookupRelationship.getViewCriteria("RelationshipIdCriteria");
    cascadingLookupRelationship.applyViewCriteria(vc);
    cascadingLookupRelationship.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
    cascadingLookupRelationship.executeQuery();
    // Makes the relationship row for relationshipId the current row of that view object before its
    // assignments are changed.
    cascadingLookupRelationship.first();
  }

  private RowSetIterator getCascadingLookupAssignmentIter(ViewObjectImpl cascadingLookupAssignment,
                                                          oracle.jbo.domain.Number relationshipId,
                                                          String parentLookupCode,
                                                          oracle.jbo.domain.Number parentLookupCodeSetid) {
    ViewCriteria vc =
      cascadingLookupAssignment.getViewCriteria("RelationshipIdAndParentLookupCodeCriteria");
    // The criteria are applied first and their bind values set afterwards, all before
    // executeQuery, so the query runs with this relationship and parent.
    cascadingLookupAssignment.applyViewCriteria(vc);
    cascadingLookupAssignment.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
    cascadingLookupAssignment.setNamedWhereClauseParam("Bind_ParentLookupCode", parentLookupCode);
    cascadingLookupAssignment.setNamedWhereClauseParam("Bind_ParentLookupCodeSetid",
                                                       parentLookupCodeSetid);
    cascadingLookupAssignment.executeQuery();
    return cascadingLookupAssignment.createRowSetIterator(null);
  }

  private void addNewCascadingLookupAssignment(ViewObjectImpl cascadingLookupAssignment,
                                               List copyOfSelectedChildLookups,
                                               oracle.jbo.domain.Number relationshipId, String parentLookupCode,
                                               oracle.jbo.domain.Number parentLookupCodeSetid) {
    for (Object childSetidLookupToAdd : copyOfSelectedChildLookups) {
      Row newRow = cascadingLookupAssignment.createRow();
      newRow.setAttribute("RelationshipId", relationshipId);
      newRow.setAttribute("ChildLookupCode",
                          getLookupCodeFromSetidLookupCode((String)childSetidLookupToAdd));
      newRow.setAttribute("ChildLookupCodeSetid",
                          getSetidFromSetidLookupCode((String)childSetidLookupToAdd));
      newRow.setAttribute("ParentLookupCode", parentLookupCode);
      newRow.setAttribute("ParentLookupCodeSetid", parentLookupCodeSetid);
      String sandboxName = Utils.findCurrentSandboxName();
      // SandboxName is set only when the setting allows it and a current sandbox exists. Otherwise
      // the column is left unset.
      if (BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox() &&
          sandboxName != null) {
        newRow.setAttribute("SandboxName", sandboxName);
      }
      cascadingLookupAssignment.insertRow(newRow);
    }
  }

  private void remapParentLookupTypeInCascadingLookupRelationship(oracle.jbo.domain.Number relationshipId,
                                                                  String voDefFullName,
                                                                  String parentChoiceList,
                                                                  boolean isStandardAttr) {
    // With no relationship row for the id there is nothing to remap.
    Row r = this.getCascadingLookupRelationshipForRelId(relationshipId);
    if (r == null) {
      return;
    }
    boolean remapParent = false;
    boolean remapChild = false;
    Map remapLookupTypes = BusinessEditorSettings.getInstance().getRemappedLookupTypes();
    if (remapLookupTypes != null && !remapLookupTypes.isEmpty()) {
      String parentLookupType = (String)r.getAttribute("ParentLookupType");
      // The parent lookup type is remapped only when the settings map has an entry for it and the
      // parent choice list attribute is not a custom attribute.
      if (remapLookupTypes.containsKey(parentLookupType) &&
          !isCustomAttribute(ViewDefImpl.findDefObject(voDefFullName), parentChoiceList)) {
        parentLookupType = (String)remapLookupTypes.get(parentLookupType);
        r.setAttribute("ParentLookupType", parentLookupType);
        remapParent = true;
        if (BusinessEditorLogger.isInfo()) {
          BusinessEditorLogger.info("Remap setid lookup code for Parent FCL");
        }
      }
      // The child lookup type will only be remapped if it is a standard attribute.
      if (isStandardAttr) {
        String childLookupType = (String)r.getAttribute("ChildLookupType");
        if (remapLookupTypes.containsKey(childLookupType)) {
          childLookupType = (String)remapLookupTypes.get(childLookupType);
          r.setAttribute("ChildLookupType", childLookupType);
          remapChild = true;
          if (BusinessEditorLogger.isInfo()) {
            BusinessEditorLogger.info("Remap setid lookup code for Child FCL");
          }
        }
      }
      // A remap of either side removes every assignment row of the relationship, because they were
      // made against the previous lookup types.
      if (remapParent || remapChild) {
        RowSetIterator iter = this.getCascadingLookupAssignmentIter(relationshipId);
        while (iter.hasNext()) {
          // Remove all the Assignment rows related to the Relationship
          iter.next().remove();
        }
      }
    }
  }

  private RowSetIterator getCascadingLookupAssignmentIter(oracle.jbo.domain.Number relationshipId) {
    ViewObjectImpl cascadingLookupAssignment = b.getCascadingLookupAssignment();
    ViewCriteria vc = cascadingLookupAssignment.getViewCriteria("RelationshipIdCriteria");
    cascadingLookupAssignment.applyViewCriteria(vc);
    cascadingLookupAssignment.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
    cascadingLookupAssignment.executeQuery();
    return cascadingLookupAssignment.createRowSetIterator(null);
  }

  /**
   * Parses the setid preceding the "#" of a setid lookup code key.
   * @param setidLookupCode the combined "setid#lookupCode" key
   * @return the setid, or -1 if none can be parsed
   */
  private oracle.jbo.domain.Number getSetidFromSetidLookupCode(String setidLookupCode) {
    if (setidLookupCode.contains("#")) {
      // Only the first "#" splits the key, so "1#A#B" gives setid "1" and lookup code "A#B".
      String setId = setidLookupCode.substring(0, setidLookupCode.indexOf("#"));
      if (setId.length() > 0) {
        try {
          return new oracle.jbo.domain.Number(setId);
        } catch (Exception ex) {
          // Do nothing, the sentinel value is used
        }
      }
    }
    // Any key without a "#", with nothing before the first "#", or whose setid part does not parse
    // returns the sentinel -1. For example "12#RED" gives 12, while "#RED", "RED" and "x#RED" all
    // give -1.
    return new oracle.jbo.domain.Number(-1);
  }

  /**
   * Returns the lookup code following the "#" of a setid lookup code key.
   * @param setidLookupCode the combined "setid#lookupCode" key
   * @return the lookup code
   */
  private String getLookupCodeFromSetidLookupCode(String setidLookupCode) {
    // Everything after the first "#" is returned. Without a "#", indexOf gives -1 and the whole
    // key comes back, so "RED" gives "RED" and "12#RED" gives "RED".
    return setidLookupCode.substring(setidLookupCode.indexOf("#") + 1);
  }

  private void setupDependencyAttributeList(String voDefFullName, String attrToOmit) {
    AttributeListImpl attrList = getAllDependencyAttributeList(voDefFullName);
    removeAttributeList(attrList, attrToOmit);
  }

  private void setupDependencyAttributesList(String voDefFullName, String[] attrsToOmit) {
    AttributeListImpl attrList = getAllDependencyAttributeList(voDefFullName);

    // attrsToOmit must not be null, but null entries in it are skipped.
    for (int i = 0;i < attrsToOmit.length;i++) {
      removeAttributeList(attrList, attrsToOmit[i]);
    }
  }

  private AttributeListImpl getAllDependencyAttributeList(String voDefFullName) {
    AttributeListImpl attrList = b.getAttributeList1();
    attrList.setVarViewDefFullName(voDefFullName);
    attrList.showSimpleAttributesOnly();
    attrList.executeQuery();
    return attrList;
  }

  private void removeAttributeList(AttributeListImpl attrList, String attrToOmit) {
    // A null name leaves the full attribute list in place.
    if (attrToOmit != null) {
      // Only the first row matching the name is dropped. removeFromCollection takes it out of this
      // row set without deleting it.
      Row[] attr = attrList.getFilteredRows("AttributeName", attrToOmit);
      if (attr != null && attr.length > 0) {
        attr[0].removeFromCollection();
      }
    }
  }

  /**
   * Helper method to create a new object attribute for the view def
   * @param voDefFullName The view def name
   * @param attrType The new attribute type.  The DataTypeHandler for the attrType is in charge of setting default attribute
   * values.
   * @see oracle.adf.businesseditor.model.DataTypeHandler#initializeNewAttributeDefaultProperties(oracle.adf.businesseditor.model.BusinessEditorLogic, oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl)
   * @return The initialized row
   */
  public NewObjectAttributeRowImpl createNewObjectAttributeRow(String voDefFullName,
                                                               String attrType) {
    NewObjectAttributeImpl vo = this.initUserInputHolderVO(this.getNewObjectAttribute());  
    NewObjectAttributeRowImpl attributeRow = vo.createRow();
    attributeRow.setActiveObjectFullName(voDefFullName);
    attributeRow.setType(attrType);

    // Ask the corresponding type handler to initialize this attribute properly, and set its default attributes 
    // (e.g. maxLength)
    DataTypeHandler handler =
      (DataTypeHandler)DataTypeLogic.getInstance().getTypeHandlers().get(attrType);
    // Types with no registered handler get no type-specific default properties.
    if (handler != null) {
      handler.initializeNewAttributeDefaultProperties(this, attributeRow);
    }

    // Row state and flags are set before insertRow, so the row enters the view object already
    // marked as new and included in the service payload.
    attributeRow.setNewRowState((byte) -1);
    attributeRow.setIncludedInServicePayload(Boolean.TRUE);
    attributeRow.setIsNew(Boolean.TRUE);  
    vo.insertRow(attributeRow);    
    return attributeRow;
  }

  /**
   * Create a new LookupInfoView instance and set the view criteria from the
   * given data filter expression
   * @param newAttr
   * @param voDefFullName
   * @param value
   */
  private void createNewLookupInfoViewObjectAndViewCriteriaFromExpression(NewObjectAttributeRowImpl newAttr,
                                                                          String voDefFullName,
                                                                          String value) {
    BindVariablesImpl bindVarVO = b.getBindVariables1();
    // If the property is absent the flag is false. Otherwise it must be a String, and only "true"
    // in any letter case gives true.
    Object ignorenullbvProp = bindVarVO.getProperty("__internal__ignoreNullBindVarValues");
    boolean ignoreNullBindVarValues =
      ignorenullbvProp == null ? false : Boolean.valueOf((String)ignorenullbvProp);
    DynamicChoiceListUtil.ensureFreshDataFilterViewCriteriaForExpression(b,
                                                                         newAttr.getLookupInfo(),
                                                                         voDefFullName,
                                                                         Helper.attrApiName(newAttr.getName()),
                                                                         value,
                                                                         ignoreNullBindVarValues);
  }

  /**
   * Helper method to remove a view criteria
   * @param vo
   * @param vcName
   */
  public void removeViewCriteria(ViewObject vo, String vcName) {
    ViewCriteriaManager vcm = vo.getViewCriteriaManager();
    ViewCriteria vc = vcm.getViewCriteria(vcName);
    // A view criteria name that is not registered is ignored.
    if (vc != null) {
      vcm.removeViewCriteria(vcName);
    }
  }

  /**
   * Helper method to remove the "regular" view criteria associated with the
   * prior data filter expression, if any, together with the prior data filter
   * view object.
   * @param newAttr
   * @param voDefFullName
   */
  public void removePriorLookupInfoViewObjectAndViewCriteria(NewObjectAttributeRowImpl newAttr,
                                                             String voDefFullName) {
    // Without a prior data filter view object nothing is removed.
    ViewObject priorVO = DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, newAttr.getLookupInfo());
    if (priorVO != null) {
      if (newAttr != null) {
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(newAttr.getName()));
        // The data filter view criteria is removed from the prior view object before that view
        // object itself is removed.
        this.removeViewCriteria(priorVO, vcName);
      }
      priorVO.remove();
    }
  }
  
}
