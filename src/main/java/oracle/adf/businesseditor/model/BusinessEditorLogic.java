package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.model.util.CustomPropertiesHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeImpl;
import oracle.adf.businesseditor.model.views.RESTWebServiceMethodsImpl;
import oracle.adf.businesseditor.model.views.RESTWebServicesImpl;
import oracle.adf.businesseditor.model.views.ServicesImpl;
import oracle.adf.businesseditor.model.views.WebServiceMethodsImpl;
import oracle.adf.businesseditor.model.views.WebServicesImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.mds.MDSTransManager;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.AdfmCatalogDefObject;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.uicli.mom.JUMetaObjectManager;

public final class BusinessEditorLogic extends BusinessEditorLogicBase {
  
  private static final String JEDI_DUMMY_PROPERTY_NAME = "jedi$dummy";
  private static final String FORMULA_SUFFIX = "Formula";
  public static final String FORMULA_SUFFIX_WITH_SPACE = " Formula";
  private static final String CHANGED_PROPERTIES_MAP = "adfm-business-editor.CHANGED_PROPERTIES_MAP";
  
  //
  // This flag lets attribute creation/editing code know if an AttributeList belongs to a add-entity-rule.
  //
  private static final String ADD_ENTITY_VALIDATOR_FLAG = "isAddEntityValidator";
  
  private static final String COLUMN_UNAVAILABLE_KEY = "COLUMN_UNAVAILABLE";
  
  private static final String INDEXED_COLUMN_UNAVAILABLE_KEY = "INDEXED_COLUMN_UNAVAILABLE";
  
  private static final String COLUMN_UNAVAILABLE_DUE_TO_ERROR_KEY = "COLUMN_UNAVAILABLE_DUE_TO_ERROR";
  
  private static final String BUSED_CUR_VIEWDEF_ATTR = "BV-CVD";
  
  private static final String CASE_SENSITIVE = "CASE_SENSITIVE";
  private static final String CASE_INSENSITIVE = "CASE_INSENSITIVE";
  
  private static final String BIND_PARENTSETIDDETERMINANTTYPE = "Bind_ParentSetidDetermType";
  private static final String BIND_PARENTSETIDDETERMINANTVALUE = "Bind_ParentSetidDetermValue";
  private static final String PROP_SETIDDETERMINANTTYPE = "SetidDeterminantType";
  private static final String PROP_SETIDDETERMINANTVALUE = "SetidDeterminantValue";
  
  public static final String BUG_23265011_MIGRATION_REQUIRED = "ExtnBug23265011MigrationRequired";

  private static final String VC_REL_ID_AND_PARENT_LOOKUP = "RelationshipIdAndParentLookupCodeCriteria";
  private static final String VC_REL_ID = "RelationshipIdCriteria";  
  private static final String QUICK_QUERY_PAGEDEF_ID = "QuickQueryCriteriaQuery";    
  
  private final BusinessEditorViewLogic viewLogic;
  
  private final BusinessEditorEntityLogic entityLogic;
  
  /**
   * TASKFLOW is the default. Only that mode resets master view objects and row currency in reset.
   */
  private ClientMode clientMode = ClientMode.TASKFLOW;
  
  private CustomPropertiesHelper customPropertiesHelper;

  public static final String BUSINESS_EDITOR_PAGE_DEF = "oracle_adf_businesseditor_view_showObjectsPageDef";

  public static final String BUSINESS_EDITOR_DATA_CONTROL = "BusinessEditorDataControl";

  public static final String SETID_LOOKUP_SEPARATOR = "#";

  public static final String BIND_LOOKUPTYPE_SURROUNDER = "\"\"\"";

  public static final String ADV_CRIT_VC_GROOVY_EXPRESSION = "__internal__VC_GROOVY_EXPRESSION";
  
  public static final String IGNORE_NULL_BINDVAR_VALUES = "__internal__ignoreNullBindVarValues";

  public static final String SIMPLE_FILTER_INTERNAL_ID = "ExtnSimpleFilterId";

  public static final String EXISTING_MODE = "__internal__EXISTING_MODE";

  public static final String EXPRESSION = "Expression";
  public static final String NAME = "Name";
  public static final String PACKAGE = "package ";
  public static final String CLASS = "public class ";

  private static final FunctionalLogger logger = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessLogic);

  private List<ChangedProperty> initializeChangedPropertyList() {
    List<ChangedProperty> changedProperties = new ArrayList<ChangedProperty>();
    // This replaces any list already stored in the session user data, which discards earlier
    // changes.
    b.getSession().getUserData().put(CHANGED_PROPERTIES_MAP, changedProperties);
    return changedProperties;
  }

  private boolean isSomePropertyChanged() {
    List<ChangedProperty> lcp = (List<ChangedProperty>) b.getSession().getUserData().get(CHANGED_PROPERTIES_MAP);
    // This returns false when no list has been initialized yet.
    return (lcp != null && lcp.size() > 0);
  }

  private void addChangedProperty(String name, Map<String, Object> existingValues, Row newValues) {
    // The list must have been created by initializeChangedPropertyList first. Without it this call
    // throws a NullPointerException.
    ChangedProperty cp = new ChangedProperty(name, existingValues.get(name), newValues.getAttribute(name));
    ((List<ChangedProperty>) b.getSession().getUserData().get(CHANGED_PROPERTIES_MAP)).add(cp);
  }

  private void addChangedProperty(String name, Object oldValue, Object newValue) {
    ChangedProperty cp = new ChangedProperty(name, oldValue, newValue);
    ((List<ChangedProperty>) b.getSession().getUserData().get(CHANGED_PROPERTIES_MAP)).add(cp);

  }
  
  //
  // Restricts the new entity attribute validators to expression validators (in-memory filter).
  //  
  private void filterNewEntityAttributeValidators() {
    ViewObject vo = getNewEntityAttributeValidators();
    ViewCriteria vc = vo.createViewCriteria();
    vc.useBindVarsOnly();
    // Cache mode filters the rows already in memory, with no query, and keeps only expression
    // validators.
    vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE);
    ViewCriteriaRow vcr = vc.createViewCriteriaRow();
    ViewCriteriaItem vci = vcr.ensureCriteriaItem("SCValidatorType");
    vci.setOperator("=");
    vci.setValue("ExpressionValidationBean");
    vc.add(vcr);
    vo.applyViewCriteria(vc);

  }

  private void setSDOProperties(Row newViewDefRow, String voShortName, ViewDefImpl parentViewDef) {
    // SDO properties are set only for a top-level object or when the parent is SDO-generated. A
    // child inherits the parent's namespace, and a top-level object takes the configured
    // namespace.
    if (parentViewDef == null || parentViewDef.isSdoGen()) {
      newViewDefRow.setAttribute("SCSDOGen", Boolean.TRUE);
      newViewDefRow.setAttribute("SCSDOName", voShortName);
      if (parentViewDef == null) {
        newViewDefRow.setAttribute("SCSDONameSpace", BusinessEditorSettings.getInstance().getSdoSchemaNamespace());
      } else {
        newViewDefRow.setAttribute("SCSDONameSpace", parentViewDef.getSdoNameSpace());
      }
    }
  }

  private Row createHiddenInternalLookupForeignKeyAttributeFor(final String userSuppliedAttrName, final BusinessEditorLogicBase.KeyAttrInfo attrInfo,
                                                               final BusinessEditorLogicBase.LookupAttrInfo lookupAttrInfo, final boolean addEntityValidator)
      throws MissingTableAllocationException, ColumnUnavailableException {
    String viewDefFullName = viewLogic.getViewDefBeingEdited();
    AttributeList al = new NameValuePairs();
    al.setAttribute(NAME, Helper.attrNameFromApiName(attrInfo.fkAttrName));
    String type = attrInfo.type;
    oracle.jbo.domain.Number length = new oracle.jbo.domain.Number(attrInfo.precision);
    // A Number key becomes the ForeignKey logical type with its fixed length, and the key's own
    // precision is dropped. Other types keep their type and precision.
    if ("Number".equals(type)) {
      type = "ForeignKey";
      length = LOGICAL_TYPE_FOREIGN_KEY_LENGTH;
    }
    al.setAttribute("Type", type);
    al.setAttribute("Length", length);
    // Required, Updateable and Searchable come from the lookup only for an add-entity rule.
    // Otherwise the hidden key is not required but is updateable and searchable.
    al.setAttribute("Required", addEntityValidator ? lookupAttrInfo.mandatory : false);
    al.setAttribute("RequiredExpression", addEntityValidator ? lookupAttrInfo.mandatoryExpression : null);
    al.setAttribute("Updateable", addEntityValidator ? lookupAttrInfo.updateable : Boolean.TRUE);
    al.setAttribute("UpdateableExpression", addEntityValidator ? lookupAttrInfo.updateableExpression : null);
    al.setAttribute("Searchable", addEntityValidator ? lookupAttrInfo.searchable : Boolean.TRUE);
    al.setAttribute("Indexed", Boolean.TRUE);
    al.setAttribute("IsExpression", Boolean.FALSE);
    al.setAttribute("ListDisplayAttribute", lookupAttrInfo.listDisplayAttrName);
    al.setAttribute("LookupInfo", lookupAttrInfo.info);
    al.setAttribute("LookupAttrName", Helper.attrApiName(userSuppliedAttrName));
    al.setAttribute("ATTR_INTERNAL_USE", "Y");
    al.setAttribute("AllocMgrFallback", Boolean.TRUE);
    al.setAttribute(ADD_ENTITY_VALIDATOR_FLAG, addEntityValidator);
    al.setAttribute(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD, lookupAttrInfo.includedInServicePayload);
    
    // DisplayWidth is set only when the lookup supplies one, so a null never overwrites the
    // default.
    if (lookupAttrInfo.displayWidth != null) {
      al.setAttribute("DisplayWidth", lookupAttrInfo.displayWidth);
    }

    al.setAttribute("IsPicklist", Boolean.FALSE);
    return addNewPDefObjectAttributeFromMetadata(al, viewDefFullName);
  }

  /**
   * The name goes in verbatim between single quotes. For example, "Status" gives
   * adf.source.isLookupIdValid('Status',newValue).
   */
  private String getExpressionForLookupValidator(String attrName) {
    return "adf.source.isLookupIdValid('" + attrName + "',newValue)";
  }

  private void addLookupAttributeValidator(Row eoAttrRow) {
    RowSet attrValidators = (RowSet) eoAttrRow.getAttribute("SCAttributeValidators");
    String attrName = (String) eoAttrRow.getAttribute("SCName");
    String expression = getExpressionForLookupValidator(attrName);
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("SCValidatorType", "ExpressionValidationBean");
    // The validator type is passed to createAndInitRow so the row is created as an expression
    // validator before its expression is set.
    Row newValidator = attrValidators.createAndInitRow(nvp);
    newValidator.setAttribute("SCExpression", expression);
    newValidator.setAttribute("SCValidatingAttributeName", attrName);
    List errorMsgIds = new ArrayList(1);
    errorMsgIds.add(Helper.buildGlobalResourceBundleReference("INVALID_LOOKUP_VALUE"));
    newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
  }

  private void addLookupEntityValidator(Row pdefEORow, Row eoAttrRow, String lookupAttrName) {
    RowSet entityValidators = (RowSet) pdefEORow.getAttribute("SCPEOValidators");
    String attrName = (String) eoAttrRow.getAttribute("SCName");
    String expression = getExpressionForLookupValidator(attrName);
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("SCValidatorType", "ExpressionValidationBean");
    Row newValidator = entityValidators.createAndInitRow(nvp);
    // An entity-level rule needs its own name, built from the lookup attribute. For example,
    // "Status" gives LookupValidationRule_Status. The attribute-level variant names the validating
    // attribute instead.
    newValidator.setAttribute("SCName", "LookupValidationRule_" + lookupAttrName);
    newValidator.setAttribute("SCExpression", expression);
    List errorMsgIds = new ArrayList(1);
    errorMsgIds.add(Helper.buildGlobalResourceBundleReference("INVALID_LOOKUP_VALUE"));
    newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
  }

  /**
   * Returns the name of the first view link accessor whose association matches. It returns null
   * when there is no persistent definition view object or no accessor matches.
   */
  private String getPDefVOChildViewLinkAccessorName(String parentDefFullName, String parentViewLinkDefFullName) {
    ViewDefImpl v = ViewDefImpl.findDefObject(parentDefFullName);
    PDefViewObject pvo = Helper.findPDefViewObject(v);
    if (pvo != null) {
      AttributeDef[] pdefVOAttrs = pvo.getAttributeDefs2();
      if (pdefVOAttrs != null && pdefVOAttrs.length > 0) {
        for (AttributeDef ad : pdefVOAttrs) {
          // attribute kind 6: view link accessor attributes
          if (6 == ad.getAttributeKind()) {
            ViewAttributeDefImpl vadi = (ViewAttributeDefImpl) ad;
            if (parentViewLinkDefFullName.equals(vadi.getViewLinkAccessorDef().getAssociation().getFullName())) {
              return vadi.getName();
            }
          }
        }
      }
    }
    return null;
  }

  void makeViewObjectDefinitionCurrent(final String viewDefinition) {
    viewLogic.findExistingViewDefAndMakeCurrentInObjectList(viewDefinition);
  }
  
  enum ListType {
    NONE,
    PICKLIST,
    LOOKUP;
    private static final long serialVersionUID = 1L;

  }

  enum TriggerScope {
    OBJECT,
    ATTRIBUTE;
    private static final long serialVersionUID = 1L;
  }

  public enum ClientMode {
    TASKFLOW,
    JAVA
  }

  public BusinessEditorLogic(BusinessEditorImpl b) {
    super(b);
    this.entityLogic = new BusinessEditorEntityLogic(b);
    this.viewLogic = new BusinessEditorViewLogic(b);
    // This registration runs again every time an instance is constructed.
    JUMetaObjectManager.getJUMom().registerClassForTagName("Definitions", AdfmCatalogDefObject.class);
  }
  
  public void setClientMode(ClientMode clientMode) {
    this.clientMode = clientMode;
  }

  ///////////////////////////////////////////////////////////////////////////
  // Expression Builder Methods
  ///////////////////////////////////////////////////////////////////////////

  void initExpressionBuilder(String baseObjName, String logicalType, String expression, Boolean isValidator) {
    String base;
    // A null base object name is treated as the global Groovy context.
    if (baseObjName != null && !baseObjName.equals("__globalGroovy__")) {
      base = noPersDef(baseObjName);
    } else {
      base = "__globalGroovy__";
    }
    // This must run before the getCurrentRow calls below, because it makes sure each of these view
    // objects holds a row.
    resetExpressionBuilderViewObjects(true);
    Row first = getUserSelection1().getCurrentRow();
    first.setAttribute("BaseDefName", base);
    first.setAttribute("SelectedFieldInsertText", null);
    first.setAttribute("SelectedFieldInsertTextAgg", null);

    // From here, first refers to the function-selection row, not the user-selection row.
    first = getFunctionSelected1().getCurrentRow();
    first.setAttribute("BaseDefName", base);

    // A null isValidator gets the same keyword list as false.
    if (isValidator != null) {
      if (isValidator) {
        first.setAttribute("KeywordDisplayNameLOV", "LOV_KeywordDisplayNameValidator");
      } else {
        first.setAttribute("KeywordDisplayNameLOV", "LOV_KeywordDisplayName");
      }
    } else {
      first.setAttribute("KeywordDisplayNameLOV", "LOV_KeywordDisplayName");
    }

    // Date and Datetime map to the Date category, and the numeric types to Number. Every other or
    // null type falls back to Text.
    if ("Date".equals(logicalType) || "Datetime".equals(logicalType)) {
      first.setAttribute("SelectedCategory", "Date");
    } else if ("Number".equals(logicalType) || "Currency".equals(logicalType) ||
               "Percentage".equals(logicalType)) {
      first.setAttribute("SelectedCategory", "Number");
    } else {
      first.setAttribute("SelectedCategory", "Text");
    }
    
    Row firstRow = getExpressionBuilderExpression().getCurrentRow();
    firstRow.setAttribute(EXPRESSION, expression);
    
    if (!"__globalGroovy__".equals(base)) {
      CollectionAndReferenceOnlyAttributeListImpl vo = getFieldsMode();
      ViewCriteria vc = vo.getViewCriteria("FilterByViewDefFullName");
      vo.setVarViewDefFullName(noPersDef(baseObjName));
      vo.setMode("FieldsRoot");
      // The view links already seen are cleared before each query, so walking the fields starts
      // fresh from the root.
      vo.setListOfViewLinkDefsAlreadySeen(null);
      vo.applyViewCriteria(vc);
      vo.executeQuery();
      CollectionAndReferenceOnlyAttributeListImpl voAggregate = getCollectionAndReferenceOnlyAttributeList();
      ViewCriteria vcAggregate = voAggregate.getViewCriteria("FilterByViewDefFullName");
      voAggregate.setVarViewDefFullName(noPersDef(baseObjName));
      voAggregate.setMode(null);
      voAggregate.setListOfViewLinkDefsAlreadySeen(null);
      voAggregate.applyViewCriteria(vcAggregate);
      voAggregate.executeQuery();
    } else {
      // The global context has no base object, so both field lists are emptied rather than
      // queried.
      ViewObjectImpl vo = getFieldsMode();
      vo.executeEmptyRowSet();
      ViewObjectImpl voAggregate = getCollectionAndReferenceOnlyAttributeList();
      voAggregate.executeEmptyRowSet();
    }
    // The same container path is pushed to all five web service views so their queries stay
    // consistent.
    String cpxPath = getServiceResourceContainerPath(b);
    WebServicesImpl webServicesView = b.getWebServices();
    webServicesView.ensureVariableManager().setVariableValue("webServiceCPXPathParam", cpxPath);
    WebServiceMethodsImpl webServiceMethods = b.getWebServiceMethods();
    webServiceMethods.ensureVariableManager().setVariableValue("webServiceCPXPathParam", cpxPath);
    ServicesImpl servicesView = b.getServices();
    servicesView.ensureVariableManager().setVariableValue("webServiceCPXPathParam", cpxPath);
    
    RESTWebServicesImpl restServicesView = b.getRESTWebServices();
    restServicesView.ensureVariableManager().setVariableValue("webServiceCPXPathParam", cpxPath);
    RESTWebServiceMethodsImpl restServicesMethodsView = b.getRESTWebServiceMethods();
    restServicesMethodsView.ensureVariableManager().setVariableValue("webServiceCPXPathParam", cpxPath);

  }
  
  /**
   * A row is inserted only when the view object is empty, so an existing row and its values are
   * kept.
   */
  private void ensureBlankRowInFunctionSelected() {
    ViewObjectImpl vo = getFunctionSelected1();
    if (vo != null && vo.first() == null) {
      getFunctionSelected1().insertRow(getFunctionSelected1().createRow());
    }
  }

  private void ensureBlankRowInUserSelection() {
    ViewObjectImpl vo = getUserSelection1();
    if (vo != null && vo.first() == null) {
      getUserSelection1().insertRow(getUserSelection1().createRow());
    }
  }

  private void ensureBlankRowInExpressionBuilderExpression() {
    ViewObjectImpl vo = getExpressionBuilderExpression();
    if (vo != null && vo.first() == null) {
      getExpressionBuilderExpression().insertRow(getExpressionBuilderExpression().createRow());
    }
  }

  private void ensureAttributeListViewCriteriaIsCleared() {
    ViewObjectImpl vo = getAttributeList();
    if (vo != null) {
      vo.getViewCriteriaManager().clearViewCriterias();
    }
  }

  private void captureRowCurrencyData() {
    RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    if (keeper != null) {
      keeper.captureAllUncaptured();
    }
  }

  private void restoreRowCurrency() {
    RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    if (keeper != null) {
      keeper.restoreAll();
    }
  }

  void refreshObjectList(final String defType) {
    getObjectList().executeQuery();
  }

  void refreshGlobalFunctionList() {
    getUtilityFunctions1().executeQuery();
  }

  void refreshObjectFunctionList() {
    getViewRowOperation().executeQuery();
  }

  // These operations only find the existing definitions again.
  private static final EnumSet<OperationContext.Operation> findOnResetMasterViewObjects =
    EnumSet.of(OperationContext.Operation.EditOperation, OperationContext.Operation.EditTrigger,
               OperationContext.Operation.EditValidationRule, OperationContext.Operation.RemoveAttribute,
               OperationContext.Operation.RemoveTrigger, OperationContext.Operation.RemoveValidationRule,
               OperationContext.Operation.DeleteOperation, OperationContext.Operation.EditAttribute);

  // These operations require a FindOrCreate.
  private static final EnumSet<OperationContext.Operation> findOrCreateOnResetMasterViewObjects =
    EnumSet.of(OperationContext.Operation.AddAttribute, OperationContext.Operation.AddOperation,
               OperationContext.Operation.AddTrigger, OperationContext.Operation.AddValidationRule,
               OperationContext.Operation.EditObject, OperationContext.Operation.EditAttribute);

  // These operations leave the master view objects as they are.
  private static final EnumSet<OperationContext.Operation> ignoreOnResetMasterViewObjects =
    EnumSet.of(OperationContext.Operation.NewCustomObject, OperationContext.Operation.RemoveObject);

  /**
   * Makes the definitions of the operation's view definition current again, finding or creating them
   * where the operation requires it, or only finding the existing ones otherwise.
   */
  private void resetMasterViewObjects(final OperationContext context, final boolean cancelFlow) {
    // A null context or a null view definition name leaves the master view objects untouched.
    // Operations in none of the three sets fall through to find-only.
    if (context == null) {
      return;
    }
    String vdef = context.getViewDefinitionName();
    if (vdef != null) {
      OperationContext.Operation oper = context.getOperation();
      if (!ignoreOnResetMasterViewObjects.contains(oper)) {
        boolean editingStandardAttribute = false;
        if (oper == OperationContext.Operation.EditAttribute) {
          AttributeDef attr = context.getAttributeDef();
          editingStandardAttribute = (attr != null && !Helper.isCustomAttribute(attr));
        }
        // Unless the flow was cancelled, standard attribute edits and the find-or-create operations
        // find or create the definitions; everything else only finds the existing ones.
        if (!cancelFlow && (editingStandardAttribute || findOrCreateOnResetMasterViewObjects.contains(oper))) {
          findOrCreateDefsAndMakeCurrent(vdef);
        } else {
          findExistingDefsAndMakeCurrent(vdef);
        }
      }
    }
    
  }

  /**
   * After a cancel the entity caches are kept and cancelFlow is true, so definitions are only
   * found again, never created.
   */
  void resetAfterCancelChanges(final OperationContext context) {
    reset(context, false, true);
  }

  /**
   * The rollback runs before any reset. If the metadata transaction reports an exception, the flow
   * is treated as cancelled, so the master view objects only find existing definitions and create
   * none.
   */
  void resetAfterSaveChanges(final OperationContext context) {
    rollback();
    boolean cancelFlow = false;
    if (MDSTransManager.hasException()) {
      cancelFlow = true;
    }
    
    reset(context, true, cancelFlow);
  }

  /**
   * Entity caches go first, and only when asked. Session definitions are removed on every reset.
   */
  private void cleanupCaches(boolean removeEntityCaches) {
    if (removeEntityCaches) {
      removeEntityCaches();
    }
    // The session definitions are always removed.
    removeAllSessionDefinitions();
  }

  /**
   * Only the TASKFLOW client mode resets master view objects and restores row currency. JAVA mode
   * only clears caches. The finally block closes the logger activity even when cleanup throws.
   */
  private void reset(OperationContext context, boolean removeEntityCaches, boolean cancelFlow) {
    BusinessEditorLogger.beginActivity(Level.FINER, "Resetting BusinessEditor's internal state");
    try {
      cleanupCaches(removeEntityCaches);
      if (this.clientMode == ClientMode.TASKFLOW) {
        resetMasterViewObjects(context,  cancelFlow);
        restoreRowCurrency();
      }
    } finally {
      BusinessEditorLogger.endCurrentActivity();
    }
  }

  private void resetExpressionBuilderViewObjects(boolean clearVC) {
    ensureBlankRowInFunctionSelected();
    ensureBlankRowInUserSelection();
    ensureBlankRowInExpressionBuilderExpression();
    if (clearVC) {
      ensureAttributeListViewCriteriaIsCleared();
    }
  }
}
