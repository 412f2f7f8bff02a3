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
import oracle.adf.share.mds.MDSTransContext;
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
import java.util.Collections;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.TableInfo;
import oracle.adf.businesseditor.model.util.JboRowMap;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.server.AttributeDefImpl;
import java.util.Arrays;
import java.util.Set;
import oracle.adf.businesseditor.model.views.AttributeListImpl;
import oracle.adf.businesseditor.model.views.NewValidatorImpl;
import oracle.adf.businesseditor.model.views.NewValidatorRowImpl;
import oracle.adf.businesseditor.model.views.ObjectFieldRulesImpl;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.server.EntityDefImpl;
import java.util.HashMap;
import java.util.LinkedHashMap;
import oracle.adf.businesseditor.model.datatypes.PicklistHandler;
import oracle.adf.businesseditor.model.util.CodeSourceHelper;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.CustomGroovyClassesImpl;
import oracle.adf.businesseditor.model.views.NewGroovyClassViewImpl;
import oracle.adf.businesseditor.model.views.NewGroovyClassViewRowImpl;
import oracle.adf.businesseditor.model.views.NewObjectAttributeRowImpl;
import oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewRowImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adfinternal.businesseditor.util.BusinessObjectUtil;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.mds.exception.MDSException;
import oracle.adf.businesseditor.model.views.BindVarExprRowImpl;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.ViewAccessorDef;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.model.util.PicklistUtil;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl;
import oracle.jbo.Category;
import oracle.jbo.CategoryManager;
import oracle.jbo.Key;
import oracle.jbo.common.DefaultVOCategoryImpl;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.VariableImpl;
import oracle.jbo.server.PDefCategory;
import oracle.adf.businesseditor.model.views.CustomTriggersImpl;
import oracle.adf.businesseditor.model.views.ObjectRulesImpl;
import oracle.adf.businesseditor.model.views.UtilityFunctionsImpl;
import oracle.adf.businesseditor.model.views.BindVariablesImpl;
import oracle.adf.businesseditor.syscatext.views.OperationDefinitionRowImpl;
import oracle.jbo.syscat.SysCatOperationDefImpl;
import oracle.adf.businesseditor.alloc.util.ExceptionHelper;
import oracle.adf.businesseditor.callback.BusinessCustomizationEvent;
import oracle.adf.businesseditor.model.views.BindVariablesRowImpl;
import oracle.adf.businesseditor.syscatext.views.AdapterAccessorViewDefNamesSupplierImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adfinternal.businesseditor.callback.CallbackFacade;
import oracle.adfinternal.businesseditor.common.OperationContextImpl;
import oracle.jbo.VariableManager;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.syscat.SysCatValidatorRowImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectImpl;
import oracle.adf.businesseditor.model.views.NewCustomObjectRowImpl;
import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ContextColumnValueAlreadyExistsException;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.ExistingTablePersistenceStrategy;
import oracle.adf.businesseditor.alloc.TableAllocationFailedException;
import oracle.adf.share.security.authorization.EntityPermission;
import oracle.adf.share.security.binding.BindingPermissionDef;
import oracle.adfinternal.businesseditor.model.CustomObjectDescriptor;
import oracle.adfinternal.businesseditor.model.ExtendedCustomObjectDescriptorAdapter;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.TriggerType;
import oracle.adf.businesseditor.alloc.EnableAutoSequenceFailedException;
import oracle.adf.businesseditor.alloc.TableNotAllocatedException;
import oracle.adf.businesseditor.model.views.AllAttributesImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.syscat.SysCatViewDefImpl;
import java.util.Iterator;
import java.util.StringTokenizer;
import oracle.javatools.annotations.Exported;
import oracle.jbo.common.ExpressionDef;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.Entity;
import oracle.jbo.server.PDefViewCriteria;
import oracle.jbo.uicli.mom.dcext.DCLAttributeDef;
import oracle.adf.model.businesseditor.settings.StandardFieldInfo;
import oracle.jbo.server.EntityAssociation;
import oracle.adf.businesseditor.model.views.CustomTriggersRowImpl;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.businesseditor.syscatext.views.PublishedDefinitionIntf;
import oracle.adf.businesseditor.model.views.DCLRefAttributesRowImpl;
import oracle.adfinternal.businesseditor.util.PDefUtil;
import oracle.jbo.server.PDefAttribute;
import java.sql.SQLException;
import oracle.jbo.ViewCriteriaItemCompound;
import oracle.jbo.server.ViewRowImpl;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.businesseditor.model.views.RESTWebServicesRowImpl;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.adf.share.ADFContext;
import oracle.adf.share.security.SecurityContext;
import oracle.adfinternal.businesseditor.i18n.bundle.CustomizationErrorBundle;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.adfinternal.businesseditor.util.LabelUtil;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.PersInconsistentException;
import oracle.jbo.PersistenceException;
import oracle.jbo.VariableValueManager;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.persistence.ConcurrentDocChangeException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
   * Called by BusinessEditorTransResetListenerImpl after a failed metadata flush: undoes what the
   * listener's undo info records, then cleans up as after a successful flush.
   */
  void cleanupTransState(BusinessEditorTransResetListenerImpl listener, MDSTransContext mdsTransCtx) {
    ((UndoInfo)listener.getClientContext()).handleUndo(this);
    clearEntityCachesRollbackRemoveSessionDefsAndRestoreCurrentRows();
  }

  void clearEntityCachesRollbackRemoveSessionDefsAndRestoreCurrentRows() {
    removeEntityCaches();
    rollback();
    removeAllSessionDefinitions();
    restoreRowCurrency();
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

    
    
    
    
    //Starts in taskflow mode
    

    

    
    
    /**
     * Undoes all pending edits. A null context logs the activity as plain "Cancel".
     */
    void cancelChanges(OperationContext context) {
        if (BusinessEditorLogger.isInfo()) {
            String activity = "Cancel";
            if (context!=null) activity += " " + BusinessEditorLogger.getActivityTitle(context);
            BusinessEditorLogger.beginActivity(Level.INFO, activity, context);
        }

        //Save before rollback loses information
        if (clientMode == ClientMode.TASKFLOW) {
            captureRowCurrencyData();
        }
        rollback();
        
        // Reset runs after rollback, so it starts from the rolled-back state.
        resetAfterCancelChanges(context);

    }

    /**
     * Cancels without an operation context.
     */
    void cancelChanges() {
        cancelChanges(null);
    }
    
    private Row addNewParentForeignKeyAttribute(String attrName, String type,
                                                  int length, boolean queriable,
                                                  TableInfo storageTableInfo, String newContextColumnValue) throws MissingTableAllocationException, ColumnUnavailableException {
        String newTableName = storageTableInfo.getTableName();
            
            CustomObjectTypeStrategy strategy = storageTableInfo.getObjectStrategy();
            if (strategy != null && strategy.managesTableCreation()) {
                String storageType = getSQLCreateTypeForLogicalType(type);
                // When the strategy creates the column itself, the returned name replaces the
                // requested column value. The requested value must then be non-null, because it is
                // upper-cased first.
                newContextColumnValue = strategy.getPersistenceStrategy().createColumn(storageTableInfo.getTableName(), storageType, true, newContextColumnValue.toUpperCase());
            }
            
            if ("Text".equals(type)) {
                this.entityLogic.addStringEOAttributeForForeignKey(attrName, length, newTableName, newContextColumnValue);
            } else if ("Date".equals(type)) {
                this.entityLogic.addDateEOAttributeForForeignKey(attrName, newTableName, newContextColumnValue);
            } else if ("Number".equals(type)) {
                this.entityLogic.addNumberEOAttributeForForeignKey(attrName, length, newTableName, newContextColumnValue);
            } else if ("ForeignKey".equals(type)) {
                
                if (strategy != null && strategy.managesTableCreation()) {
                    // The column created by the strategy serves both as the parent id column and
                    // as the stored column.
                    this.entityLogic.addForeignKeyEOAttribute(attrName, newContextColumnValue, newTableName, newContextColumnValue);
                } else {
                    if (storageTableInfo.getParentIdColumnName() != null) {
                        //Storage table defines its own parent id column
                        this.entityLogic.addForeignKeyEOAttribute(attrName, storageTableInfo.getParentIdColumnName(), newTableName, newContextColumnValue);
                    } else {
                        this.entityLogic.addForeignKeyEOAttribute(attrName, newTableName, newContextColumnValue);
                    }
                }
            } else {
                // Any type outside Text, Date, Number and ForeignKey is rejected with a localized
                // JboException.
                String msg = ErrorMessages.UNRECOGNIZED_TYPE.getLocalizedMessage(type);
                throw new JboException(msg);
            }
            String eoUsageName =
                getPrimaryEntityUsageNameForSessionDefViewDefBeingEdited();
            // No duplicate check is made here, so the caller must ensure attrName is not already
            // used on the view object.
            return addNewEOMappedVOAttributeNoDuplicateCheck(attrName,
                                                             eoUsageName,
                                                             attrName,
                                                             queriable, false);
    }

    /**
     * Add a new PDef VO object attribute definition from the given metadata.
     * @param newAttrMetadata - JBO Attribute List containing default metadata
     *                          (such as Datatype, name)
     * @param viewDefFullName - Full package qualified name of view object
     *                          definition
     * @throws MissingTableAllocationException - Throws exception when
     *                                           allocation is missing.
     * @throws ColumnUnavailableException - Throws exception when column is not
     *                                      available.
     * @return Row representing newly created VO attribute definition
     */
    private Row addNewPDefObjectAttributeFromMetadata(AttributeList newAttrMetadata, String viewDefFullName) throws MissingTableAllocationException,
                                                                                     ColumnUnavailableException {
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        ensureVONameResolutionEnabled(viewDef);
        
        viewLogic.getPrimaryEntityDefForViewDef(viewDefFullName);
        JboRowMap map = new JboRowMap(newAttrMetadata);
        String attrName =
            (String)newAttrMetadata.getAttribute("Name");
        String type =
            (String)newAttrMetadata.getAttribute("Type");
        boolean isFormula = "Formula".equals(type);
        // These Boolean flags are unboxed directly, so IsPicklist, Required, Searchable, Indexed,
        // IsExpression and the payload flag must all be present and non-null. Updateable is
        // unboxed later as well.
        boolean isPicklist =
            ((Boolean)newAttrMetadata.getAttribute("IsPicklist")).booleanValue();
        boolean isLookup = "Lookup".equals(type);
        boolean isCheckbox = "Checkbox".equals(type);
        boolean isEmail = "Email".equals(type);
        boolean isPhone = "Phone".equals(type);
        boolean isURI = "URI".equals(type);
        // The raw name is kept because the hidden foreign key attributes and the lookup accessor
        // are named from it. attrName becomes the API form used for the entity and view
        // attributes.
        String userSuppliedAttrName = attrName;
        attrName = Helper.attrApiName(attrName);
        // A missing length counts as 0.
        int length =
            nvl((oracle.jbo.domain.Number)newAttrMetadata.getAttribute("Length"),
                0);
        String description =
            (String)newAttrMetadata.getAttribute("Description");
        String helpText =
            (String)newAttrMetadata.getAttribute("HelpText");
        String label =
            (String)newAttrMetadata.getAttribute("DisplayLabel");
        String defaultValue =
            (String)newAttrMetadata.getAttribute("DefaultValue");
                
            String defaultValueRecalcExpression = null;
        oracle.jbo.domain.Number displayWidth =
            (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("DisplayWidth");
        oracle.jbo.domain.Number displayHeight =
            (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("DisplayHeight");
        boolean required =
            ((Boolean)newAttrMetadata.getAttribute("Required")).booleanValue();
        Boolean updatable =
            (Boolean)newAttrMetadata.getAttribute("Updateable");
        boolean searchable =
            ((Boolean)newAttrMetadata.getAttribute("Searchable")).booleanValue();
        boolean indexed =
            ((Boolean)newAttrMetadata.getAttribute("Indexed")).booleanValue();
        String picklistInfo =
            (String)newAttrMetadata.getAttribute("ListInfo");
        String lookupInfo =
            (String)newAttrMetadata.getAttribute("LookupInfo");
        String listDisplayAttribute =
            (String)newAttrMetadata.getAttribute("ListDisplayAttribute");
        List<String> additionalListDisplayAttrs =
            (List<String>)newAttrMetadata.getAttribute("AdditionalListDisplayAttributes");
        List<String> additionalListSearchAttrs =
            (List<String>)newAttrMetadata.getAttribute("AdditionalListSearchAttributes");
        String formulaType =
            (String)newAttrMetadata.getAttribute("FormulaType");
        String formulaExpression =
            (String)newAttrMetadata.getAttribute("Expression");
        boolean isExpression =
            ((Boolean)newAttrMetadata.getAttribute("IsExpression")).booleanValue();
        boolean isCascadingPicklist = false;
        String parentChoiceList = null;
        oracle.jbo.domain.Number relationshipId = null;
        boolean isMultiselectPicklist = false;
        String updateableExpression =
            (String)newAttrMetadata.getAttribute("UpdateableExpression");
        String requiredExpression =
            (String)newAttrMetadata.getAttribute("RequiredExpression");

        boolean isExpressionCriteriaFilter = false;
        String expressionCriteriaFilter = null;

        // Both filter values stay unset unless the caller supplies IsExpressionCriteriaFilter.
        if (newAttrMetadata.getAttribute("IsExpressionCriteriaFilter")
           != null) {
            isExpressionCriteriaFilter =
                ((Boolean)newAttrMetadata.getAttribute("IsExpressionCriteriaFilter")).booleanValue();
            expressionCriteriaFilter =
                    (String)newAttrMetadata.getAttribute("ExpressionCriteriaFilter");
        }
        
        // A service expression in either condition needs the service resource container path on
        // the view object.
        if (checkIfServiceExpression(updateableExpression) || checkIfServiceExpression(requiredExpression)) {
            viewLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
        }
        
        boolean includedInServicePayload =
            ((Boolean)newAttrMetadata.getAttribute(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD)).booleanValue();
        // The key info is computed once and reused for the hidden attributes, the dependency list
        // and the LOV configuration. It is only non-null for lookups.
        List<KeyAttrInfo> lookupKeyAttrInfo = isLookup ? generatePKInfo(lookupInfo, userSuppliedAttrName) : null;
        if (isCheckbox) {
            defaultValue =
                    (String)newAttrMetadata.getAttribute("CheckboxDefaultValue");
        }

        // Picklists are stored as text of the maximum text length, so isExpression is forced off,
        // whatever the caller sent.
        if (isPicklist) {
            //For picklist we reset the expression to false since this will come out
            //as of type text and we don't handle it as an expression here.
            defaultValue =
                    (String)newAttrMetadata.getAttribute("PicklistDefaultValue");
            isExpression = false;
            length = BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
            isCascadingPicklist =
                    ((Boolean)newAttrMetadata.getAttribute("isCascadingPicklist")).booleanValue();
            parentChoiceList =
                    (String)newAttrMetadata.getAttribute("ParentChoiceList");
            relationshipId =
                    (oracle.jbo.domain.Number)newAttrMetadata.getAttribute("RelationshipId");
            isMultiselectPicklist =
                    ((Boolean)newAttrMetadata.getAttribute("IsMultiselectPicklist")).booleanValue();
                //A cascading picklist gets no default value
                if(isCascadingPicklist){
                    defaultValue = null;
                }
        } else if (isFormula) {
            // The formula's result type replaces "Formula", so the handler lookup below uses the
            // real data type. The formula expression travels as the default value and ends up in
            // SCTransientExpression.
            type = formulaType;
            defaultValue = formulaExpression;
        } else if (isLookup) {
            // Each key attribute of the lookup gets its own hidden foreign key attribute. Only the
            // first takes the caller's display width and searchable flag; the rest get no width
            // and are always searchable. Only the first drives the description expression and the
            // LOV name. A lookup with a two-part key therefore creates two hidden attributes, but
            // only the first is wired to the visible attribute.
            for (int i = 0; i < lookupKeyAttrInfo.size(); i++) {
                KeyAttrInfo info = lookupKeyAttrInfo.get(i);
                LookupAttrInfo lookupAttrInfo =
                    getLookupAttrInfo(listDisplayAttribute, i == 0 ?
                                     displayWidth : null, i == 0 ? searchable :
                                     true, lookupInfo, required, updatable,
                                     requiredExpression, updateableExpression);
                lookupAttrInfo.setPayloadHint(includedInServicePayload);
                Row newHiddenPDefForeignKeyAttr =
                    createHiddenInternalLookupForeignKeyAttributeFor(userSuppliedAttrName,
                                                                     info,
                                                                     lookupAttrInfo,
                                                                     i ==
                                                                     0);
                if (i == 0) {
                        // The lookup's visible value is computed from the first hidden foreign
                        // key, for example adf.object.getLookupDescription('<SCName of that
                        // attribute>'). It is stored as a transient expression because
                        // isExpression is forced to true further down.
                        defaultValue =
                        "adf.object.getLookupDescription('" + newHiddenPDefForeignKeyAttr.getAttribute("SCName") + "')";

                        newHiddenPDefForeignKeyAttr.setAttribute("SCLOVName", Helper.getFKLOVNameForTransientLookupAttribute(attrName));
                }
            }

            // The lookup attribute itself is always a transient Text attribute of the maximum text
            // length. The stored data lives in the hidden foreign key attributes.
            type = "Text";
            //For a text attribute setting the length to attribute max length
            length = BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
            // For lookups we keep the attr transient and add a secondary FK
            // attribute.
            isExpression = true;
            defaultValueRecalcExpression =
                    isAttributeUnchangedExpressionForAttribute(attrName);
            }

        Row newPDefEOAttr = null;
        // The handler is chosen from the type after the formula and lookup rewrites above. An
        // unknown type throws before any entity attribute is created.
        DataTypeHandler handler =
            DataTypeLogic.getInstance().getTypeHandlers().get(type);
        if (handler == null) {
            String msg =
                ErrorMessages.UNRECOGNIZED_TYPE.getLocalizedMessage(type);
            throw new JboException(msg);
        }
        // Dates carry no length, whatever the caller passed.
        if (Helper.isDateType(handler.getJavaType())) //Length not applicable for date type
            length = 0;

        String lookupAccessorName;
        // Formulas and lookups get no storage column. Every other type goes through allocation and
        // may throw MissingTableAllocationException or ColumnUnavailableException.
        if (isFormula || isLookup) {
            newPDefEOAttr =
                    entityLogic.addTransientPDefEOAttribute(attrName, length, handler);
        } else {
            boolean fallbackToNonIndexed = false;
            // Without an AllocMgrFallback definition, allocation does not fall back to a
            // non-indexed column.
            try {
                Boolean val =
                    (Boolean)newAttrMetadata.getAttribute("AllocMgrFallback");
                fallbackToNonIndexed = val.booleanValue();
            } catch (NoDefException ndfe) {
                // fallbackToNonIndexed set as false by default
            }
            newPDefEOAttr =
                    entityLogic.addPDefEOAttribute(attrName, length, indexed, handler,
                                                   fallbackToNonIndexed);
        }
        this.addAttributeProperty(newPDefEOAttr, "ExtnCustom", "Y");
        // The accessor name comes from the user-supplied name and is converted to API form only
        // when it is stored.
        lookupAccessorName = isLookup ? generateAccessorName(userSuppliedAttrName) : null;
        if (isLookup || isPicklist) {
            addAttributeProperty(newPDefEOAttr,
                                 "LookupType", isLookup ?
                                                     lookupInfo : picklistInfo);
            if (isLookup) {
                addAttributeProperty(newPDefEOAttr,
                                     "ListDisplayAttribute",
                                     listDisplayAttribute);

                addAttributeProperty(newPDefEOAttr, "__LookupAccessor__",
                                     Helper.attrApiName(lookupAccessorName));
            }
        }
        // The view attribute is hidden from the data object only when the attribute is marked
        // internal and has no lookup info.
        boolean sdoHidden = false;
        try {
            Object sdoInternal =
                newAttrMetadata.getAttribute("ATTR_INTERNAL_USE");
            if ("Y".equals(sdoInternal)) {
                addAttributeProperty(newPDefEOAttr, "ATTR_INTERNAL_USE", "Y");
                addAttributeProperty(newPDefEOAttr, "DISPLAYHINT",
                                     "Hide");
                sdoHidden = newAttrMetadata.getAttribute("LookupInfo") ==
                            null;
            }
        } catch (NoDefException ndfe) {
            //ignore
        }

        // Formulas are never searchable or required. An updatable formula gets a recalc
        // expression; a read-only one keeps the default.
        if (isFormula) {
            searchable = false;
            required = false;
            isExpression = true;
            if (updatable) {
                newPDefEOAttr.setAttribute("SCRecalcExpression",
                                           isAttributeUnchangedExpressionForAttribute(attrName));
            }
            //If formula type attribute is not updatable we don't need to add a recalc  
            //expression. We leave it with the default recalc expression.
        }
        
        if(defaultValueRecalcExpression != null) {
            newPDefEOAttr.setAttribute("SCRecalcExpression", defaultValueRecalcExpression);
        }
        
        // Exactly one of SCTransientExpression and SCDefaultValue is set; the other is cleared.
        // Expression values are always evaluated in untrusted mode.
        if (isExpression) {
            newPDefEOAttr.setAttribute("SCTransientExpression",
                                       defaultValue);
            if(checkIfServiceExpression(defaultValue)) {
                viewLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
            }
            newPDefEOAttr.setAttribute("SCTransientExpressionTrustMode",
                                       ExprEval.TrustMode.untrusted.toString());
            newPDefEOAttr.setAttribute("SCDefaultValue", null);
            this.entityLogic.wireUpEntityAttributeToDoVONameResolution(newPDefEOAttr, viewDefFullName);
        } else {
            newPDefEOAttr.setAttribute("SCDefaultValue", defaultValue);
            newPDefEOAttr.setAttribute("SCTransientExpression", null);
        }
        
        
        if (updateableExpression == null) {
            newPDefEOAttr.setAttribute("SCUpdateableFlag",
                                       Byte.valueOf(updatable ? (byte) 2 :
                                       (byte) 0));
        } else {
            // The flag is set the same way with or without an expression; an updateable expression
            // is only added on top as a property.
            newPDefEOAttr.setAttribute("SCUpdateableFlag",
                                       Byte.valueOf(updatable ? (byte) 2 :
                                       (byte) 0));
            this.entityLogic.addEntityAttributeExpressionProperty(newPDefEOAttr,
                                        "updateable", updateableExpression, viewDefFullName);

        }
        if (requiredExpression == null) {
            newPDefEOAttr.setAttribute("SCMandatory", required);

        } else {
            // Whenever a required expression is given, the flag is set to true whatever Required
            // says, and the expression property then governs it.
            newPDefEOAttr.setAttribute("SCMandatory", true);
            this.entityLogic.addEntityAttributeExpressionProperty(newPDefEOAttr,
                                        "mandatory", requiredExpression,
                                        viewDefFullName);

        }

        // For lookups this is overwritten with false further down.
        newPDefEOAttr.setAttribute("SCQueriable", searchable);
        // LABEL is always added, even when null; tooltip and description only when given.
        this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                "LABEL",
                                                                label);

        if (helpText != null)
            this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                    "TOOLTIP",
                                                                    helpText);

        if (description != null)
            this.entityLogic.addTranslatableEntityAttributeProperty(newPDefEOAttr,
                                                                    "description",
                                                                    description);

        if (displayWidth != null)
            addAttributeProperty(newPDefEOAttr, "DISPLAYWIDTH",
                                 displayWidth.toString());
        if (displayHeight != null)
            addAttributeProperty(newPDefEOAttr, "DISPLAYHEIGHT",
                                 displayHeight.toString());
            
        if (newAttrMetadata.getAttribute("MinValue") !=
                   null) {
            addAttributeProperty(newPDefEOAttr, "minValue",
                                 newAttrMetadata.getAttribute("MinValue").toString());
        }
        if (newAttrMetadata.getAttribute("MaxValue") !=
            null) {
            addAttributeProperty(newPDefEOAttr, "maxValue",
                                 newAttrMetadata.getAttribute("MaxValue").toString());
        }
        if (newAttrMetadata.getAttribute("Secret") !=
                    null) {
            addAttributeProperty(newPDefEOAttr, "secret",
                                 newAttrMetadata.getAttribute("Secret").toString());
        }
        if (newAttrMetadata.getAttribute("MinimumLength") !=
            null) {
            addAttributeProperty(newPDefEOAttr, "minLength",
                                 newAttrMetadata.getAttribute("MinimumLength").toString());
        }
            
        // DecimalPlaces must be an Integer when present.
        if (newAttrMetadata.getAttribute("DecimalPlaces") !=
            null) {
            Integer decimalPlaces =
                (Integer)newAttrMetadata.getAttribute("DecimalPlaces");
            newPDefEOAttr.setAttribute("SCScale", decimalPlaces);
        }

        /* Adding validator for lookup attribute. */    
        try {
            String relatedLookupAttr =
                (String)newAttrMetadata.getAttribute("LookupAttrName");
            if (relatedLookupAttr != null) {
                addLookupAttributeValidator(newPDefEOAttr);
                Row pdefEORow = null;
                boolean isAddEntityValidator = false;

                try {
                    Boolean result =
                        (Boolean)newAttrMetadata.getAttribute("isAddEntityValidator");
                    if (Boolean.TRUE.equals(result)) {
                        isAddEntityValidator = true;
                    }
                } catch (NoDefException ndfe) {

                }
                // An entity-level validator is only added for composite keys with more than one
                // key attribute, and only for the first foreign key attribute.
                if (isAddEntityValidator) {
                    List<AttributeDefImpl> attrs = getKeyAttributes(lookupInfo);
                    if (attrs.size() > 1) {
                        pdefEORow = getPDefEORowBeingEdited();
                        addLookupEntityValidator(pdefEORow, newPDefEOAttr,
                                             relatedLookupAttr);
                    }
                }

                addAttributeProperty(newPDefEOAttr, "__LookupAttrName__",
                                     relatedLookupAttr);
                if (isAddEntityValidator)
                    configurePropertiesOnFirstFKLookupAttr(newPDefEOAttr,
                                                           relatedLookupAttr);
                else
                    configurePropertiesOnSubsequentFKLookupAttr(newPDefEOAttr);
            }
        } catch (NoDefException ndfe) {

        }
        String eoUsageName =
            viewLogic.getPrimaryEntityUsageNameForViewDefBeingEdited();
        ListType listType = ListType.NONE;

        if (isPicklist) {
            listType = ListType.PICKLIST;
        } else if (isLookup) {
                listType = ListType.LOOKUP;
        }
        List<String> attributeDependencies =
            (List<String>)newAttrMetadata.getAttribute("DependencyAttributes");
            // Only picklist configuration fills this list. It is written back into the metadata so
            // the caller sees it, and it is empty for all other types.
            List<String> newResetAttrDependencies = new ArrayList<String>();

        Row viewAttribute =
            addNewEOMappedPDefVOAttribute(attrName, eoUsageName, attrName,
                                          searchable, sdoHidden);

        if (isPicklist) {
            configureVOAttrForPicklist(viewDef, viewAttribute, attrName, type, picklistInfo,
                                       newResetAttrDependencies, isCascadingPicklist,parentChoiceList,relationshipId, isMultiselectPicklist);
        }
        newAttrMetadata.setAttribute("ResetDependencyAttributes",
                                     newResetAttrDependencies);

        addAttributeProperty(viewAttribute, "ExtnCustom", "Y");

        if (!includedInServicePayload) {
            viewAttribute.setAttribute("SCSDOHidden", true);
            addAttributeProperty(viewAttribute, "PAYLOADHINT",
                                 "Hide");
        }
            
        List<String> lookupSpecificCreateTimeInternalDeps = null;
            
        // The lookup attribute depends on its hidden foreign key attributes, so it is recomputed
        // when they change.
        if (isLookup) {
            
            for (KeyAttrInfo info : lookupKeyAttrInfo) {
                if (lookupSpecificCreateTimeInternalDeps == null)
                    lookupSpecificCreateTimeInternalDeps =
                            new ArrayList<String>();
                lookupSpecificCreateTimeInternalDeps.add(info.fkAttrName);
            }
        } 
            this.setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(newPDefEOAttr,
                                                                                 viewAttribute,
                                                                                 lookupSpecificCreateTimeInternalDeps,
                                                                                 attributeDependencies,
                                                                                 newResetAttrDependencies,
                                                                                 Collections.EMPTY_LIST,
                                                                                 viewDefFullName, false);
        
        // Only attributes with a persistent column are left unselected.
        if (!isLookup && !isFormula) {
            //Row has persistent partner
            viewAttribute.setAttribute("SCSelected", false);
        }
            
        if (isLookup) {
            String lovVCName;
            // A filter name supplied without the expression flag is used as the view criteria;
            // otherwise the generated data filter name is used.
            if(expressionCriteriaFilter != null && !isExpressionCriteriaFilter) {
                lovVCName = expressionCriteriaFilter;
            } else {
                lovVCName = Helper.getDataFilterViewCriteriaNameFor(viewDefFullName, attrName);
            }
                
                configureVOAttrForLookup(viewAttribute, newPDefEOAttr, attrName,
                                         lookupInfo, listDisplayAttribute,
                                         additionalListDisplayAttrs,
                                         additionalListSearchAttrs,
                                         lookupKeyAttrInfo, lookupAccessorName,
                                                     lovVCName);
               
            // The lookup's description attribute can be neither searched nor shown directly.
            newPDefEOAttr.setAttribute("SCQueriable", Boolean.FALSE);
            viewAttribute.setAttribute("SCQueriable", Boolean.FALSE);
            addViewObjectAttributeProperty(newPDefEOAttr, "DISPLAYHINT",
                                           "Hide");
        }
        if (isEmail) {
            newPDefEOAttr.setAttribute("SCFieldType", "Email");
        }
        if (isPhone) {
            newPDefEOAttr.setAttribute("SCFieldType", "Phone");
        }
        if (isURI) {
            newPDefEOAttr.setAttribute("SCFieldType", "URI");
        }
            
        getCustomPropertiesHelper().addCustomProperties((Map)newAttrMetadata.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES), newPDefEOAttr);

        // Handler configuration runs last, so type-specific settings can override the generic
        // properties set above.
        handler.configureEntityAttribute(this, map, newPDefEOAttr, attrName);
        handler.configureViewAttribute(this, map, viewAttribute, attrName);
        updateEntityAttributeProperties(handler, map, newPDefEOAttr);
        updateEntityAttributeCustomProperties(handler, map, newPDefEOAttr);
        updateViewAttributeProperties(handler, map, viewAttribute);
        updateViewAttributeCustomProperties(handler, map, viewAttribute);
        return viewAttribute;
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

  

  // distinguishes task flow clients from Java clients
  

  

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
    // The function is looked up before the operation row is inserted, so a missing function leaves
    // no row (without a body it would fail the next save) in the holder.
    OperationDefinitionImpl op = GlobalOperationsHelper.findGlobalFunction(operId);
    if (op == null) {
      // No corresponding function, must be inconsistent metadata
      String msg = ErrorMessages.ROW_NOT_FOUND.getLocalizedMessage(operId);
      throw new JboException(msg);
    }
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", "Global");
    nvp.setAttribute("OperId", operId);
    NewOperationViewRowImpl newOper = newOpView.createAndInitRow(nvp);
    newOpView.insertRow(newOper);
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

    

    /**
     * One of the "Mandatory" row attrs has changed - fix the other depending on what was changed.
     * For isLookup condition there is a lookup code attribute that will also need to be updated.
     *
     * Used only by dynamic choice lists.
     *
     * @param isLookup isLookup condition, else display only condition.
     * @param flag boolean value of the mandatory setting
     * @param firstFKEOAttrRow lookup code attribute of EO
     * @param firstFKVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     */
    private void updateRequiredDynamicChoiceListBuddyKeys(Boolean isLookup, Boolean flag,
                                                  Row firstFKEOAttrRow,
                                                  Row firstFKVOAttrRow,
                                                  Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // If its a lookup we have to apply all the logic twice (once for the FK attr and once for the DISPLAY_ONLY attr)
        // We can by-pass this test if its not a lookup of course.
        // Either way the values are consistent so just apply the value to framework and service properties anyway.
        if (isLookup)
        {
            // Only lookups carry a code attribute, so only they copy the flag to that EO/VO pair.
            cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCMandatory",
                                            flag);
        }
        // The display attribute pair always takes the flag, lookup or not.
        cloneSettingChangeToAnotherAttr(pDefEOAttrRow, pDefVOAttrRow, "SCMandatory",
                                        flag);
    }

    /**
     * Update the updateable expression on the Entity and View object buddy attributes.
     * If both objects edited via the b.e. these will be consistent.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     *
     * @param voDefFullName vo defn full name
     * @param editedAttr edited attribute in the attributes table
     * @param buddyEOAttrRow lookup code attribute of EO
     * @param buddyVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     */
    private void writePDefUpdateableExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // Pairs the UpdateableExpression property with the "updateable" hint.
        writePDefExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                 buddyVOAttrRow, pDefEOAttrRow, pDefVOAttrRow, "UpdateableExpression", "updateable");
    }

    /**
     * Update the required expression on the Entity and View object buddy attributes.
     * If both objects edited via the b.e. these will be consistent.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     */
    private void writePDefRequiredExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow)
    {
        // Pairs the RequiredExpression property with the "mandatory" hint.
        writePDefExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                 buddyVOAttrRow, pDefEOAttrRow, pDefVOAttrRow, "RequiredExpression","mandatory");
    }

    /**
     * Update the given expression property on the Entity and View object buddy attributes
     * and on the lookup display attributes.
     *
     * In DCLs the EO and VO definitions have the same attributes so is possible to do the same
     * for either EO/VO.
     *
     * @param voDefFullName vo defn full name
     * @param editedAttr edited attribute
     * @param buddyEOAttrRow lookup code attribute of EO
     * @param buddyVOAttrRow lookup code attribute of VO
     * @param pDefEOAttrRow lookup display attribute of EO
     * @param pDefVOAttrRow lookup display attribute of VO
     * @param expressionPropertyName name of the expression property
     * @param attrHint attribute hint key
     */
    private void writePDefExpDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                         Row buddyEOAttrRow, Row buddyVOAttrRow,
                                         Row pDefEOAttrRow, Row pDefVOAttrRow,
                                         String expressionPropertyName,String attrHint)
    {
        // 1. Address lookup code attribute.
        writePDefEOExpression(editedAttr,expressionPropertyName,attrHint, buddyEOAttrRow,voDefFullName);

        // 2. Attribute hint keys denote the status and are maintained for both the EO and View Object.
        writePDefVOExpression(attrHint, buddyVOAttrRow);

        // 3. Address lookup display row.
        writePDefEOExpression(editedAttr,expressionPropertyName,attrHint, pDefEOAttrRow, voDefFullName);
        // The display VO attribute gets the same hint as the code VO attribute, so both pairs stay
        // consistent.
        writePDefVOExpression(attrHint, pDefVOAttrRow);
    }


    /**
     * Writes the attribute dependencies of the edited attribute to the EO/VO buddy attributes.
     */
    private void writePDefAttributeDependenciesDCLBuddyKeys(String voDefFullName, Row editedAttr,
                                                 Row buddyEOAttrRow, Row buddyVOAttrRow,
                                                 Map<String,Object> existingProps)
    {
        // The new dependencies come from the edited row; the old reset dependencies come from
        // existingProps.
        setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(buddyEOAttrRow, buddyVOAttrRow, (List)editedAttr.getAttribute("DependencyAttributes"),
                                                                     (List)editedAttr.getAttribute("ResetDependencyAttributes"), (List)existingProps.get("ResetDependencyAttributes"), voDefFullName, true);
    }

    /**
     * Loads any stored Groovy filter expression for this attribute into the row being edited. The
     * expression is read only from the data filter criteria; the standard accessor's applied
     * criteria decide just whether bind variable expressions are loaded too.
     */
    private void setupExpressionCriteriaFilter(NewObjectAttributeRowImpl attrToEdit, String lovViewDefFullName, String voDefFullName, String attrName){
    ViewObjectImpl vo =
        (ViewObjectImpl)DynamicChoiceListUtil.createDataFilterViewObjectForViewDef(appModule,
                                                                                   lovViewDefFullName);
        // Uses the same naming scheme as editExpressionCriteriaFilter, so loading and editing find
        // the same criteria.
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, attrName);
        ViewCriteriaManager vcm = vo.getViewCriteriaManager();
        ViewCriteria vc = vcm.getViewCriteria(vcName);

        // Stays null for non-standard attributes or when the accessor definition is missing, so
        // only the data filter criteria can trigger loading then.
        List appliedVCs = null;
        Boolean isStdAttr = attrToEdit.getIsStandardAttribute();
        if (isStdAttr) {
            String vaDefName = this.getStandardDCLVAName(voDefFullName, attrName);
            PDefViewObject pVd = Helper.findPDefViewObject(voDefFullName);
            ViewAccessorDef vaDef = pVd.lookupViewAccessorDef(vaDefName);
            if (vaDef != null) {
                appliedVCs = vaDef.getAppliedViewCriterias();
            }
        }
        String expressionScriptCriteria = null;
        // Bind variable expressions load when either source exists, even if no Groovy expression
        // is stored.
        if(appliedVCs !=null || vc!=null){
        
            if(vc!=null){
                // A null property means no expression filter, and the row's flag and text are then
                // left as they were.
                expressionScriptCriteria = (String)vc.getProperty("__internal__VC_GROOVY_EXPRESSION");
            }
            if(expressionScriptCriteria!=null){
                attrToEdit.setIsExpressionCriteriaFilter(true);
                attrToEdit.setExpressionCriteriaFilter(expressionScriptCriteria);
            }
            //get BindVarExpression

            setUpBindVarExpressionIfExisits(voDefFullName, attrName, isStdAttr);

        }
    }

    /**
     * Adds one BindVarExpr1 row per bound parameter, copying its name and transient expression.
     * Rows are only inserted, never matched against existing ones, so each call adds a fresh set.
     * A null parameter list adds nothing.
     */
    private void setUpBindVarExpressionIfExisits(String voDefFullName, String attrName, Boolean stdAttr) {
        // The accessor is looked up on the view definition being edited; voDefFullName only helps
        // build the accessor name for standard attributes.
        PDefViewObject pvo=Helper.findPDefViewObject(viewLogic.getViewDefBeingEdited());
        String transientAttrViewAccessorName =
            stdAttr ? this.getStandardDCLVAName(voDefFullName, attrName) :
            DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
        ViewAccessorDef vaDef= pvo.findViewAccessorDef(transientAttrViewAccessorName);
        ViewObject bindVarExprVo = appModule.findViewObject("BindVarExpr1");
        BoundParameters boundParameters= vaDef.getBoundParameters();
        List<BoundParameter> boundParameterList=boundParameters.getBoundParameters();
        if(boundParameterList!=null){
            for(BoundParameter boundParam:boundParameterList){
                //Iterate and insert
                BindVarExprRowImpl bindVarExprRow=(BindVarExprRowImpl)bindVarExprVo.createRow();
                bindVarExprRow.setVariableName(boundParam.getName());
                bindVarExprRow.setExpression(boundParam.getTransientExpression());
                bindVarExprVo.insertRow(bindVarExprRow);
            }
        }
    }

    /**
     * Has three outcomes. If the advanced flag is set, a new lookup view object and criteria are
     * built from the expression. If the flag is clear but filter text remains, the expression and
     * ignore-null-bind-values properties are stripped and the row's text is cleared. Otherwise
     * only the expression property is stripped, and only if the criteria exists.
     */
    private String editExpressionCriteriaFilter(NewObjectAttributeRowImpl attrToEdit, String lovViewDefFullName, String voDefFullName, String attrName){
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, attrName);
        String filterString = attrToEdit.getExpressionCriteriaFilter();
        
        // A null flag counts as not advanced.
        boolean isAdvanced = (attrToEdit.getIsExpressionCriteriaFilter()!=null? attrToEdit.getIsExpressionCriteriaFilter():false);
        if(isAdvanced){
            createNewLookupInfoViewObjectAndViewCriteriaFromExpression(attrToEdit, voDefFullName, filterString);
        }else if(filterString!=null){
            ViewObjectImpl vo =
            (ViewObjectImpl)DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(appModule,
                                                                                    lovViewDefFullName);
            //reset the indicator property
            attrToEdit.setExpressionCriteriaFilter(null);
            ViewCriteriaManager vcm = vo.getViewCriteriaManager();
            ViewCriteria vc = vcm.getViewCriteria(vcName);
            vc.removeProperty("__internal__VC_GROOVY_EXPRESSION");
            //the ignore-null-bind-values property is removed as well
            vc.removeProperty("__internal__ignoreNullBindVarValues");
            // Marks the criteria as changed so the removed properties are treated as an edit.
            vc.setDirty(true);
            // In this branch the caller gets back the former filter text, not the criteria name.
            vcName=filterString;
        }
        else{
            // Unlike the branch above, this branch keeps the ignore-null-bind-values property and
            // tolerates a missing criteria.
            ViewObjectImpl vo =
            (ViewObjectImpl)DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(appModule,
                                                                                    lovViewDefFullName);
            ViewCriteriaManager vcm = vo.getViewCriteriaManager();
            ViewCriteria vc = vcm.getViewCriteria(vcName);
            if(vc!=null){
                vc.removeProperty("__internal__VC_GROOVY_EXPRESSION");
                vc.setDirty(true);
            }
        }
        return vcName;
    }

  
  
  
  
    
  /**
   * Writes every changed property of the edited attribute attrName to its entity and view PDef
   * rows inside one customization transaction. It records each change and reports failures through
   * the flow.
   */
  void finishObjectAttrEditFlow(String attrName) {
    final CustomizationFlow<Void> flow = new CustomizationFlow<Void>(OperationContext.Operation.EditAttribute, attrName);
    
    try {
      // Make sure we have a valid view object row that we can start working with.
      final NewObjectAttributeImpl inputVO = getNewObjectAttribute();
      // Without an input row the method returns without touching the customization data.
      final NewObjectAttributeRowImpl editedAttr = getUserInputHolderRow(inputVO);
      if (editedAttr == null)
      {
          return;
      }

      final String defaultValueExpression = editedAttr.getDefaultValueExpression();
      // ensure the default value (regardless of what we stored in the 'DefaultValue')
      // has the expression entered on the UI which is set on the 'DefaultValueExpression'
      // attribute
      if (editedAttr.getIsExpressionAndNotFormula()) {
        // This runs before validate(), so validation already sees the expression as the default
        // value.
        editedAttr.setDefaultValue(defaultValueExpression);
      }
      // Find the name of the ViewDef that the NewObjectAttributeRowImpl is editing.
      final String voDefFullName = viewLogic.getViewDefBeingEdited();
      
      // Cause validation to take place on the current row. Row must pass this validation
      // process before any changes will be made.
      editedAttr.validate();

      // Track changes to the customization data.
      List<ChangedProperty> changes = initializeChangedPropertyList();

        // Write the properties set on the NewObjectAttribute row to the
        // customization source (PDef classes representing JBO metadata).
        OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);
        // we are about to dirty a lot of things in the customization xml,
        // so we don't want to participate in row currency
        disenrollAllAttrsVOFromRowCurrencyKeeper();

          try
          {
              // Row currency is dropped before the transaction begins. The transaction is always
              // ended in the finally block.
              beginCustomizationTransaction(flow, context, inputVO);

            // Derive PDef named objects from our VO/EO JBO data structures.  Once we have
            // the modifiable object, we update values specified in the UI.
            EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
            Row pDefEOAttrRow = this.entityLogic.findExistingPDefEntityAttribute(persDef(def.getFullName()),
                                                                                 attrName);
            Row pDefVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName),
                                                                              attrName);
            // Both the entity-level and view-level PDef rows must exist, or the edit is aborted
            // before any property is written.
            if (pDefEOAttrRow == null || pDefVOAttrRow == null) {
              String objName = Helper.getLogicalObjectName(voDefFullName);
              String msg = ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
              throw new JboException(msg);
            }

            Row firstFKEOAttrRow = null;
            Row firstFKVOAttrRow = null;
            boolean isLookup = "Lookup".equals(editedAttr.getType());
            boolean wasCreatedBeforeQueriableLookups = false;
            // This stays null for non-lookup attributes. Every dereference below is guarded by
            // isLookup.
            List<KeyAttrInfo> lookupKeyAttrInfo =
                  !isLookup ? null : getLookupForeignKeyInfo(voDefFullName, editedAttr.getLookupInfo(),  editedAttr.getApiName());
            Map<String, Object> existingProps = viewLogic.getExistingViewObjectAttrProperties(voDefFullName, attrName);
            if (isLookup) {
              if (!BusinessEditorSettingsHelper.isEnforceLimitedEdit(attrName)) {
                removeSDOHiddenFromLookupFKAttributes(lookupKeyAttrInfo);
                // Only lookups reach this line, so lookupKeyAttrInfo is non-null here, and it must
                // hold at least one entry or get(0) throws. Under limited edit this block is
                // skipped, which leaves the first foreign key rows null and
                // wasCreatedBeforeQueriableLookups false.
                String firstFKAttrName = lookupKeyAttrInfo.get(0).fkAttrName;
                // A first foreign key attribute with no displayMode property marks a lookup
                // created before queriable lookups. Such lookups are reconfigured further down,
                // both through the LOV rebuild and through the hide-and-configure block before the
                // rows are dirtied.
                wasCreatedBeforeQueriableLookups =
                    def.findAttrDefIncludingPDef(firstFKAttrName).getProperty("displayMode") == null;
                String eoDefName = Helper.getPrimaryEntityDefForViewDef(voDefFullName).getFullName();
                firstFKEOAttrRow = viewLogic.findExistingPDefEntityAttribute(eoDefName, firstFKAttrName);
                firstFKVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, firstFKAttrName);
                // The first foreign key attribute must have both PDef rows as well, since later
                // settings are copied onto them.
                if (firstFKEOAttrRow == null || firstFKVOAttrRow == null) {
                  String objName = Helper.getLogicalObjectName(voDefFullName);
                  String msg = ErrorMessages.FIRST_LOOKUP_FK_ATTR_NOT_FOUND.getLocalizedMessage(firstFKAttrName, objName);
                  throw new JboException(msg);
                }
                writeBindVariables(editedAttr);
                String vcToApply = editExpressionCriteriaFilter(editedAttr, editedAttr.getLookupInfo(),
                                                                voDefFullName, attrName);
                // The list binding uses the edited LookupInfo and the criteria returned just
                // above.
                updateListBindingAndVAForExistingMode(voDefFullName,
                                                      Helper.attrApiName((String)editedAttr.getAttribute("Name")),
                                                      (String)editedAttr.getAttribute("LookupInfo"),
                                                      (String)editedAttr.getAttribute("ListDisplayAttribute"),
                                                      (List)editedAttr.getAttribute("AdditionalListDisplayAttributes"),
                                                      Helper.getLogicalObjectName(editedAttr.getActiveObjectFullName()),
                                                      lookupKeyAttrInfo,
                                                      vcToApply);

                addAttributeProperty(pDefVOAttrRow, "LookupInfoViewCriteria", vcToApply);
                dirtyPDefViewObjectRow(false);
                // Also dirty the vo as the VC above is added to a VAD which is not part of the changeset at the moment.
                PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
                // The view object is looked up again here by the definition name, separately from
                // the row dirtied on the line above.
                pvo.setDirty(true);
              }
            }
            JboRowMap map = new JboRowMap(editedAttr);
            // A formula's default value is its expression. This overwrites whatever the UI or the
            // copy of the default value expression at the start of this method set.
            if (editedAttr.getType().equals("Formula")) {
              editedAttr.setDefaultValue(editedAttr.getExpression());
            }
            if (valuesDiffer("DecimalPlaces", existingProps, editedAttr)) {
              // A null DecimalPlaces is stored as a scale of -127, and a null Length below as a
              // precision of 0.
              pDefEOAttrRow.setAttribute("SCScale", Integer.valueOf(nvl(editedAttr.getDecimalPlaces(), -127)));
              // dirty the child row to convert the custom properties associated with the attribute from transient to SC, then unset 
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", "Y");
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", null);
              dirtyPDefViewObjectRow(false);
              addChangedProperty("DecimalPlaces", existingProps, editedAttr);
            }
            if (valuesDiffer("Length", existingProps, editedAttr)) {
              pDefEOAttrRow.setAttribute("SCPrecision", Integer.valueOf(nvl(editedAttr.getLength(), 0)));
              // dirty the child row to convert the custom properties associated with the attribute from transient to SC, then unset 
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", "Y");
              addAttributeProperty(pDefVOAttrRow, "jedi$dummy", null);
              dirtyPDefViewObjectRow(false);
              addChangedProperty("Length", existingProps, editedAttr);
            }
 
            if (valuesDiffer("Updateable", existingProps, editedAttr)) {
              Boolean flag = editedAttr.getUpdateable();
              // Updateable true is stored as flag 2 and false as 0. For a lookup, the same flag is
              // copied to the first foreign key attribute first.
              byte flagValueToSet = flag.booleanValue() ?  (byte)(2) : (byte)(0);
              if (isLookup) {
                cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCUpdateableFlag", flagValueToSet);
              }
              pDefEOAttrRow.setAttribute("SCUpdateableFlag", Byte.valueOf(flagValueToSet));
              pDefVOAttrRow.setAttribute("SCUpdateableFlag", Byte.valueOf(flagValueToSet));
              addChangedProperty("Updateable", existingProps, editedAttr);
              // A recalculation expression is stored only while the attribute is updateable;
              // otherwise it is cleared.
              pDefEOAttrRow.setAttribute("SCRecalcExpression", flag.booleanValue() ? isAttributeUnchangedExpressionForAttribute(attrName) :
                                                                            (String)null);
            }
            if (valuesDiffer("Required", existingProps, editedAttr)) {
              updateRequiredDynamicChoiceListBuddyKeys(isLookup, editedAttr.getRequired(),
                                                       firstFKEOAttrRow, firstFKVOAttrRow, pDefEOAttrRow, pDefVOAttrRow);                           
              addChangedProperty("Required", existingProps, editedAttr);
            }
            // When the expression mode itself toggles, the default is written to exactly one of
            // SCTransientExpression and SCDefaultValue and the other is cleared. The DefaultValue
            // change is recorded in both cases.
            if (valuesDiffer("IsExpression", existingProps, editedAttr)) {
              addChangedProperty("IsExpression", existingProps, editedAttr);
              if (editedAttr.getIsExpression()) {
                String editAttrDefaultValue = editedAttr.getDefaultValue();
                pDefEOAttrRow.setAttribute("SCTransientExpression", editAttrDefaultValue);
                if (checkIfServiceExpression(editAttrDefaultValue)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
                // Expressions entered through the editor are always evaluated in untrusted mode.
                pDefEOAttrRow.setAttribute("SCTransientExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
                pDefEOAttrRow.setAttribute("SCDefaultValue", null);
                this.entityLogic.wireUpEntityAttributeToDoVONameResolution(pDefEOAttrRow, voDefFullName);
              } else {
                pDefEOAttrRow.setAttribute("SCTransientExpression", null);
                pDefEOAttrRow.setAttribute("SCDefaultValue", editedAttr.getDefaultValue());
              }
              addChangedProperty("DefaultValue", existingProps, editedAttr);
            } else {
              // Without a mode toggle, the default comes from the source matching the attribute
              // type. A cascading picklist always ends with a null default. The value is written
              // only if it differs from the stored one.
              String newDefaultValue = null;
              if ("Formula".equals(editedAttr.getType())) {
                newDefaultValue = editedAttr.getExpression();
              }
              if (editedAttr.getIsPicklist())
              {
                newDefaultValue = editedAttr.getPicklistDefaultValue();

                if (editedAttr.getisCascadingPicklist())
                {
                    newDefaultValue = null;
                }
              } else if ("Checkbox".equals(editedAttr.getType())) {
                newDefaultValue = editedAttr.getCheckboxDefaultValue();
              } 
              else 
              {
                newDefaultValue = editedAttr.getDefaultValue();
              }
              if (valuesDiffer(existingProps.get("DefaultValue"), newDefaultValue)) {
                if (editedAttr.getIsExpression()) {
                  pDefEOAttrRow.setAttribute("SCTransientExpression", newDefaultValue);
                  if (checkIfServiceExpression(newDefaultValue)) {
                      viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                  }
                  pDefEOAttrRow.setAttribute("SCTransientExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
                  addChangedProperty("DefaultValue",
                                     existingProps.get("DefaultValue"), newDefaultValue);
                                     
                  if (checkIfServiceExpression(newDefaultValue)) {
                      viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                  }
                }
                else {
                  pDefEOAttrRow.setAttribute("SCDefaultValue", newDefaultValue);
                  addChangedProperty("DefaultValue", existingProps.get("DefaultValue"),
                                     newDefaultValue);
                }
              }
            }
            if (valuesDiffer("Searchable", existingProps, editedAttr)) {
              Boolean valueToSet = editedAttr.getSearchable();
              if (isLookup) {
                cloneSettingChangeToAnotherAttr(firstFKEOAttrRow, firstFKVOAttrRow, "SCQueriable", valueToSet);
                // For a lookup, the searchable setting moves to the first foreign key attribute
                // and the lookup attribute itself is always stored as not queriable.
                valueToSet = Boolean.FALSE;
              }
              pDefEOAttrRow.setAttribute("SCQueriable", valueToSet);
              pDefVOAttrRow.setAttribute("SCQueriable", valueToSet);
              addChangedProperty("Searchable", existingProps, editedAttr);
            }
            if (valuesDiffer("HelpText", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "TOOLTIP", editedAttr.getHelpText());
              addChangedProperty("HelpText", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayLabel", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "LABEL", editedAttr.getDisplayLabel());
              addChangedProperty("DisplayLabel", existingProps, editedAttr);
            }
            if (valuesDiffer("Description", existingProps, editedAttr)) {
              this.entityLogic.addTranslatableEntityAttributeProperty(pDefEOAttrRow, "description",
                                                                      editedAttr.getDescription());
              addChangedProperty("Description", existingProps, editedAttr);
            }
            if (valuesDiffer("MinValue", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "minValue", editedAttr.getMinValue() != null ?
                                                              editedAttr.getMinValue().toString() : null);
              addChangedProperty("MinValue", existingProps, editedAttr);
            }
            if (valuesDiffer("MaxValue", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "maxValue", editedAttr.getMaxValue() != null ?
                                                              editedAttr.getMaxValue().toString() : null);
              addChangedProperty("MaxValue", existingProps, editedAttr);
            }
            if (valuesDiffer("Secret", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "secret", editedAttr.getSecret() != null ? editedAttr.getSecret().toString() :
                                                             null);
              addChangedProperty("Secret", existingProps, editedAttr);
            }
            if (valuesDiffer("MinimumLength", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "minLength", editedAttr.getMinimumLength() != null ?
                                                                editedAttr.getMinimumLength().toString() : null);
              addChangedProperty("MinimumLength", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayWidth", existingProps, editedAttr)) {
              String valueToSet = editedAttr.getDisplayWidth() != null ? editedAttr.getDisplayWidth().toString() : null;
              if (isLookup) {
                // For a lookup, the display width is also copied to the first foreign key entity
                // attribute.
                clonePropertyChangeToAnotherAttr(firstFKEOAttrRow, "DISPLAYWIDTH", valueToSet);
              }
              addAttributeProperty(pDefEOAttrRow, "DISPLAYWIDTH", valueToSet);
              addChangedProperty("DisplayWidth", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayHeight", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "DISPLAYHEIGHT", editedAttr.getDisplayHeight() != null ?
                                                                   editedAttr.getDisplayHeight().toString() : null);
              addChangedProperty("DisplayHeight", existingProps, editedAttr);
            }
            if (valuesDiffer("UpdateableExpression", existingProps, editedAttr)) {
              if (isLookup) {
                // For a lookup, the updateable expression, including a null that clears it, is
                // also copied to the first foreign key attribute.
                cloneExpressionPropertyChangeToAnotherAttr(firstFKEOAttrRow, "updateable", editedAttr.getUpdateableExpression(), voDefFullName);
              }
              if (editedAttr.getUpdateableExpression() != null) {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "updateable", editedAttr.getUpdateableExpression(), voDefFullName);
                String updateableExpression = editedAttr.getUpdateableExpression();
                if (checkIfServiceExpression(updateableExpression)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
              } else {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "updateable", null, voDefFullName);
              }
              addChangedProperty("UpdateableExpression", existingProps, editedAttr);
            }
            if (valuesDiffer("RequiredExpression", existingProps, editedAttr)) {
              if (isLookup) {
                cloneExpressionPropertyChangeToAnotherAttr(firstFKEOAttrRow, "mandatory", editedAttr.getRequiredExpression(), voDefFullName);
              }
              if (editedAttr.getRequiredExpression() != null) {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "mandatory", editedAttr.getRequiredExpression(), voDefFullName);               
                String requiredExpression = editedAttr.getRequiredExpression();
                if (checkIfServiceExpression(requiredExpression)) {
                   viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
                }
              } else {
                this.entityLogic.addEntityAttributeExpressionProperty(pDefEOAttrRow, "mandatory", null, voDefFullName);
              }
              addChangedProperty("RequiredExpression", existingProps, editedAttr);
            }
            if (valuesDiffer("DisplayType", existingProps, editedAttr)) {
              String displayType = editedAttr.getDisplayType();
              addAttributeProperty(pDefEOAttrRow, "DisplayType", displayType);
              addChangedProperty("DisplayType", existingProps, editedAttr);
            }
            boolean listDisplayAttrChanged = false;
            // The list display attribute is kept on the entity attribute, and the view attribute's
            // own copy is cleared.
            if (valuesDiffer("ListDisplayAttribute", existingProps, editedAttr)) {
              addAttributeProperty(pDefEOAttrRow, "ListDisplayAttribute", editedAttr.getListDisplayAttribute());
              addAttributeProperty(pDefVOAttrRow, "ListDisplayAttribute", null);
              listDisplayAttrChanged = true;
              addChangedProperty("ListDisplayAttribute", existingProps, editedAttr);
            }
            boolean additionalListDisplayAttrsChanged = false;
            if (listValuesDiffer("AdditionalListDisplayAttributes", existingProps, editedAttr)) {
              addAttributeProperty(pDefVOAttrRow, "AdditionalListDisplayAttributes",
                                   Helper.toCSV((List)editedAttr.getAdditionalListDisplayAttributes()));
              additionalListDisplayAttrsChanged = true;
              addChangedProperty("AdditionalListDisplayAttributes", existingProps, editedAttr);
            }
            boolean additionalListSearchAttrsChanged = false;
            if (listValuesDiffer("AdditionalListSearchAttributes", existingProps, editedAttr)) {
              addAttributeProperty(pDefVOAttrRow, "AdditionalListSearchAttributes",
                                   Helper.toCSV((List)editedAttr.getAdditionalListSearchAttributes()));
              additionalListSearchAttrsChanged = true;
              addChangedProperty("AdditionalListSearchAttributes", existingProps, editedAttr);
            }
              
            boolean parentChoiceListChanged = false;
              
            boolean isCascadingPicklist = editedAttr.getisCascadingPicklist();

            if (valuesDiffer("ParentChoiceList", existingProps, editedAttr)) {
              String parentChoiceList = editedAttr.getParentChoiceList();
              addAttributeProperty(pDefVOAttrRow, "CascadingParentChoiceList", 
                                   isCascadingPicklist ? parentChoiceList : null);
              
              LOVResource newLovResourceValue = PicklistUtil.updateLOVResource(isCascadingPicklist ? parentChoiceList : null,
                                                                               voDefFullName, attrName);
              
              // LOVResource and ResourceLOV are replaced, by removing and then adding, only when
              // PicklistUtil returns a new value; otherwise the stored value stays.
              if (newLovResourceValue != null)
              {
                  removeAttributeProperty(pDefVOAttrRow, "LOVResource");
                  addAttributeProperty(pDefVOAttrRow, "LOVResource", newLovResourceValue);
              }
              
              // The handler registered for the attribute type must implement
              // RESTLOVResourceDescriber, or this cast throws ClassCastException inside the
              // transaction.
              RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
                                                                             
              ResourceLOV newResourceLovValue = PicklistUtil.updateResourceLOV(isCascadingPicklist ? parentChoiceList : null,
                                                                               voDefFullName, attrName, resDesc);
                                                                             
              if (newResourceLovValue != null)
              {
                  removeAttributeProperty(pDefVOAttrRow, "ResourceLOV");
                  addAttributeProperty(pDefVOAttrRow, "ResourceLOV", newResourceLovValue);
              }
              // The parent choice list counts as changed only when it is now null, the list is
              // cascading, or a parent was already stored. A new non-null parent on a
              // non-cascading list updates the properties above but does not trigger the accessor
              // rewiring below.
              if(editedAttr.getAttribute("ParentChoiceList")==null ||
                   isCascadingPicklist ||
                   existingProps.get("ParentChoiceList")!=null)
              {
                  parentChoiceListChanged = true;
                  addChangedProperty("ParentChoiceList", existingProps, editedAttr);
              }
            }

            boolean relationshipIdChanged = false;
            if (valuesDiffer("RelationshipId", existingProps, editedAttr)) {

              if (isCascadingPicklist) {
                  addAttributeProperty(pDefVOAttrRow, "CascadingRelationshipId", 
                      editedAttr.getAttribute("RelationshipId").toString());
              } else {
                  addAttributeProperty(pDefVOAttrRow, "CascadingRelationshipId", 
                      null);      
              }

              if(editedAttr.getAttribute("RelationshipId")==null ||
                      isCascadingPicklist ||
                      existingProps.get("RelationshipId")!=null)
              {
                  relationshipIdChanged = true;
                  addChangedProperty("RelationshipId", existingProps, editedAttr);
              }
              
            }
              
            // This rewires the attribute's LOV view accessor between the cascading and the plain
            // lookup view definitions. The accessor named after the attribute's ApiName must
            // already exist on the view object.
            if(parentChoiceListChanged || relationshipIdChanged)
            {
                PDefViewObject pvo = PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
                // just to be sure we always make the at least changed VO editable
                pvo.setEditable(true);
                
                String parentChoiceList = editedAttr.getParentChoiceList();
                String priorParentChoiceList = (String) existingProps.get("ParentChoiceList");
                
                String voAttrName = (String)editedAttr.getAttribute("ApiName");
                // The accessor name is derived from the attribute's ApiName, not from attrName.
                String VAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(voAttrName);
                   
                ViewAccessorDef vad = pvo.findViewAccessorDef(VAName);

                vad.setEditable(true);
                BoundParameters bps = vad.getBoundParameters();
                
                if (isCascadingPicklist && parentChoiceList != null)
                {

                    // The cascading form drops the plain lookup binds and the parent setid binds
                    // before adding its own, so the accessor never carries both sets of binds at
                    // once.
                    removeBindsFromViewAccessor(bps, new String[]{"Bind_LookupType","Bind_ParentLookupCode","Bind_ParentSetidDetermType","Bind_ParentSetidDetermValue"});

                    
                    oracle.jbo.domain.Number relId = (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");
                    // A cascading list with a parent choice list needs a relationship id; without
                    // one the whole edit is aborted inside the transaction.
                    if (relId == null)
                    {
                        throw new JboException("Unexpectedly found null relationship id!");
                    }
                    FieldUtil.addOrUpdateBoundParameter(vad, "Bind_RelationshipId", relId.toString());
                    
                    vad.addBoundParameter("Bind_ParentLookupCode", parentChoiceList);
                        
                    vad.setViewDefFullName("oracle.adf.businesseditor.model.views.CascadingLookups");

                    // since we always apply it, just remove it now if needed
                    if (!FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vad, parentChoiceList))
                    {
                        vad.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");
                    }

                    updateResetDependencyToParentPickList(editedAttr, priorParentChoiceList, parentChoiceList);
                } else {
                    // we're no longer a cascading list of values and 
                    // we need to go to a normal list of values   
                    // remove VC filter
                    vad.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");       
                    
                    removeBindsFromViewAccessor(bps, new String[]{"Bind_RelationshipId","Bind_ParentLookupCode","Bind_ParentSetidDetermType","Bind_ParentSetidDetermValue"});
                    
                    // The list type is wrapped in three double quotes on each side, so a ListInfo
                    // of COLOR is bound as """COLOR""".
                    vad.addBoundParameter("Bind_LookupType", "\"\"\"" + editedAttr.getListInfo() + "\"\"\"");
                    
                    vad.setViewDefFullName("oracle.adf.businesseditor.model.views.Lookups");
                    
                    // the attribute no longer depends on a parent picklist
                    updateResetDependencyToParentPickList(editedAttr, priorParentChoiceList, null);
                }
            }
              else {
                    // case:  parentChoiceList unchanged
                    if (editedAttr.getIsPicklist()) {
                        if (editedAttr.getParentChoiceList() == null) {   // still non-cascading
                            fixBindLookupTypeSurrounder(voDefFullName, editedAttr, existingProps);
                        } else // parentChoiceList is set which means it is cascading
                        { 
                            // fix the list binding, view criteria and binds for cascading setid picklists
                            fixViewCriteriaAndBindForSetidLookups(voDefFullName, editedAttr);
                        }
                    }
              }

            // A cascading list whose parent is not a custom attribute keeps no LOVResource, even
            // one set above.
            if (isCascadingPicklist && !Helper.isCustomAttribute(
                    ViewDefImpl.findDefObject(voDefFullName), editedAttr.getParentChoiceList()))
            {
                removeAttributeProperty(pDefVOAttrRow, "LOVResource");
            }
            
            // This runs after the parent choice list handling, so a ResourceLOV set there is kept.
            // A picklist left without one gets a freshly created value, scoped to the parent only
            // when cascading.
            if (editedAttr.getIsPicklist() &&
                getAttributePropertyValueAsObject(pDefVOAttrRow, "ResourceLOV") == null)
            {
                String voAttrName = (String)editedAttr.getAttribute("ApiName");
                RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
                ResourceLOV newResourceLovValue = 
                                             PicklistUtil.createResourceLOV(isCascadingPicklist ? editedAttr.getParentChoiceList() : null,
                                                                            voDefFullName, voAttrName, resDesc);
                
                if (newResourceLovValue != null)
                {
                    addAttributeProperty(pDefVOAttrRow, "ResourceLOV", newResourceLovValue);
                }
                
            }
              
            boolean testReset = listValuesDiffer("ResetDependencyAttributes", existingProps, editedAttr);
            if (testReset) {
              // Reset dependencies are rewritten only when that list changed, using both the new
              // lists and the previously stored reset list.
              setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                              null,
                                                                              editedAttr.getDependencyAttributes(),
                                                                              editedAttr.getResetDependencyAttributes(),
                                                                              (List)existingProps.get("ResetDependencyAttributes"),
                                                                              voDefFullName, true);
              addChangedProperty("ResetDependencyAttributes", existingProps, editedAttr);
            }
            boolean test = listValuesDiffer("DependencyAttributes", existingProps, editedAttr);
              
            if (test) {
                ViewDefImpl voDefObj = ViewDefImpl.findDefObject(voDefFullName);
                List<String> dependencyOnInternalFKAttrs = isLookup ?
                    Helper.getLookupForeignKeyAttrNamesFromTransientAttr(voDefObj, voDefObj.findAttrDefIncludingPDef(attrName)) : null;
                // For lookups, the names of the lookup's foreign key attributes are passed along
                // with the user's dependency list.
                setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                                dependencyOnInternalFKAttrs, 
                                                                                editedAttr.getDependencyAttributes(),
                                                                                editedAttr.getResetDependencyAttributes(),
                                                                                (List)existingProps.get("ResetDependencyAttributes"),
                                                                                voDefFullName, true);
                addChangedProperty("DependencyAttributes", existingProps, editedAttr);
            }
            String lovViewDefFullName = (String)existingProps.get("LookupInfo");
            // && binds tighter than ||, so this is (any list display or search attribute changed)
            // or (a lookup created before queriable lookups). The rebuild uses the stored
            // LookupInfo from existingProps, not the edited value used for the list binding above.
            if ((listDisplayAttrChanged ||
                 additionalListDisplayAttrsChanged ||
                 additionalListSearchAttrsChanged) ||
                (isLookup) && wasCreatedBeforeQueriableLookups) {
              createOrModifyLOVViewAccessorAndListBindingDef(attrName, lovViewDefFullName,
                                                             (String)editedAttr.getAttribute("ListDisplayAttribute"),
                                                             (List)editedAttr.getAttribute("AdditionalListDisplayAttributes"),
                                                             (List)editedAttr.getAttribute("AdditionalListSearchAttributes"),
                                                             Helper.getLogicalObjectName(voDefFullName), lookupKeyAttrInfo,
                                                             (String)editedAttr.getAttribute("LookupInfoViewCriteria"));
            }
            // The payload hint and custom properties are updated on every edit, whatever the
            // change flags above say.
            updatePayloadHint(existingProps, editedAttr, pDefVOAttrRow, lookupKeyAttrInfo);
            getCustomPropertiesHelper().updateCustomProperties((Map)existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES),
                                                               (Map)editedAttr.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES),
                                                               pDefEOAttrRow);
            if (isLookup) {
              if (!BusinessEditorSettingsHelper.isEnforceLimitedEdit(attrName)) {
                if ((String)editedAttr.getAttribute("LookupInfoViewCriteria") != null) {
                  ensureLOVViewCriteriaIsSaved((String)existingProps.get("LookupInfo"), voDefFullName, attrName);
                }
              }
            }
            // handle any fields that are customizable by type here
            DataTypeHandler handler = DataTypeLogic.getInstance().getTypeHandlers().get(editedAttr.getType());
            boolean typeHandlerMadeChanges = false;
            // A type with no registered handler gets no type-specific changes, and
            // typeHandlerMadeChanges stays false.
            if (handler != null) {
              boolean eoChanged = handler.configureEntityAttribute(this, map, pDefEOAttrRow, attrName);
              // The update call sits left of the || so it always runs; written as eoChanged ||
              // update(...), the call would be skipped once an earlier step reported a change. The
              // same holds for the view-side calls below.
              eoChanged = updateEntityAttributeProperties(handler, map, pDefEOAttrRow) || eoChanged;
              eoChanged = updateEntityAttributeCustomProperties(handler, map, pDefEOAttrRow) || eoChanged;
              
              boolean voChanged = handler.configureViewAttribute(this, map, pDefVOAttrRow, attrName);
              voChanged = updateViewAttributeProperties(handler, map, pDefVOAttrRow) || voChanged;
              voChanged = updateViewAttributeCustomProperties(handler, map, pDefVOAttrRow) || voChanged;              
              typeHandlerMadeChanges = eoChanged || voChanged;
            }
            // Mark the PDef entity and view object rows as dirty so the customizations get saved.
            if (typeHandlerMadeChanges || isSomePropertyChanged()) {
// Old-style lookups get their transient attribute hidden and their foreign key attributes
// configured just before the rows are dirtied. Any entry whose name equals the first entry's name
// is handled as the first foreign key.
if ((isLookup) &&
                  wasCreatedBeforeQueriableLookups) {
                addAttributeProperty(pDefEOAttrRow, "DISPLAYHINT", "Hide");
                for (KeyAttrInfo attrInfo : lookupKeyAttrInfo) {
                  if (attrInfo.fkAttrName.equals(lookupKeyAttrInfo.get(0).fkAttrName)) {
                                      
                    // CASE: first foreign key attribute of the lookup
                    //==========================================
                    // Configure it with the properties we need and point it at its list of values
                    configurePropertiesOnFirstFKLookupAttr(firstFKEOAttrRow, attrName);
                    String fkAttrLOVName = Helper.getFKLOVNameForTransientLookupAttribute(attrName);
                    // This points the first foreign key view attribute at the LOV named after the
                    // transient lookup attribute.
                    firstFKVOAttrRow.setAttribute("SCLOVName", fkAttrLOVName);
                    
                  } else {

                    // CASE: Subsequent Foreign Key Lookup Attr
                    //==========================================
                    // This attr is a further foreign key of the lookup attribute, so it needs to be configured.
                    Row fkEOAttrRow =
                        viewLogic.findExistingPDefEntityAttribute(def.getFullName(), attrInfo.fkAttrName);
                    configurePropertiesOnSubsequentFKLookupAttr(fkEOAttrRow);
                    
                  }
                }
              }
                
              dirtyPDefEntityRow();
              dirtyPDefViewObjectRow(false);
            }              

            // If we are removing a cascading relationship, pass editedAttr to a method to remove it
            String type = editedAttr.getType();
            
            // True if the attribute type is a picklist
            boolean isPicklist = Helper.isPicklist(type);
            
            oracle.jbo.domain.Number relId = editedAttr.getRelationshipId();
            
            // Any relationship id left on an attribute that is no longer a cascading picklist is
            // removed.
            if ((!isPicklist || !isCascadingPicklist) && relId != null)
            {
                removeCascadingLookupRelationship(relId);
            }
            
            ArrayList relationshipIdsToRemoveAL = (ArrayList) editedAttr.getRelationshipIdsToRemove();
            
            // The list of relationship ids to remove is passed as is, even when the attribute
            // itself is not cascading.
            removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
            
            if (isPicklist || isCascadingPicklist)
            {
                // Both picklists and cascading picklists get the current field bind variable
                // check.
                checkAndAddCurrentFieldBindVariableToFCL(editedAttr);
            }

            if (isCascadingPicklist)
            {
                // The value map is applied only when it has entries. The parent lookup type is
                // remapped first, and only when the setting allows standard fixed choice lists
                // with setid lookup types.
                Map<String, List> valueMap = editedAttr.getValueMap();
                if(valueMap != null && !valueMap.isEmpty())
                {

                    oracle.jbo.domain.Number relationshipId = (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");
                    
                    if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes())
                    {
                        
                        String parentChoiceList = 
                                    (String) editedAttr.getAttribute("ParentChoiceList");                        
                        remapParentLookupTypeInCascadingLookupRelationship(relationshipId, voDefFullName, parentChoiceList, false);
                    }
                    
                    updateCascadingRelationshipWithValueMap(relationshipId, valueMap);
                }
            }

            // Changes are saved only if no step above threw.
            saveChanges(context);
          }
          catch(RuntimeException rtex)
          {
              // Any runtime failure after the transaction began is handed to the transaction error
              // handling, which bypasses saveChanges.
              handleCustomizationTransactionError(flow, rtex);
          }
          finally
          {
              // This cleanup runs on success and on failure, and before the transaction ends.
              removePriorLookupInfoViewObjectAndViewCriteria(editedAttr, voDefFullName);
              
              endCustomizationTransaction(flow);
              Utils.registerSandboxListenerIfNeeded(logger);
          }
          
      }
      catch(RuntimeException rtex)
      {
          flow.throwError(rtex);
          return;
      }
      finally
      {
          // This runs on every path, including the early return when there is no input row.
          flow.finish();
      }
  }

    

    

    private boolean isBindExistInViewAccessor(ViewAccessorDef vad,
                                              String bindName) {
        ArrayList bpsArrayList = vad.getBoundParameterList();
        for (Object bp : bpsArrayList) {
            if (bindName.equals(((VariableImpl)bp).getName())) {
                return true;
            }
        }
        return false;
    }
    
    private void removeBindsFromViewAccessor(BoundParameters bps,
                                             String[] bindsToBeRemoved) {
        List bindsToBeRemovedList = Arrays.asList(bindsToBeRemoved);
        ArrayList bpsArryList = bps.getBoundParameterList();
        // Removal works on the live list from getBoundParameterList. Every entry whose name is in
        // bindsToBeRemoved is dropped, duplicates included.
        for (int i = 0;i < bps.size();i++) {
            VariableImpl bpObject = 
                (VariableImpl)bpsArryList.get(i);
            String bpName = bpObject.getName();
            if (bindsToBeRemovedList.contains(bpName)) {
                bpsArryList.remove(i);
                // Removing shifts the next element down into slot i, so the index steps back and
                // that element is checked rather than skipped.
                i--; // reset due to removal
            }
        }
    }
    
    
    /**
     * Fix the bind variable Bind_LookupType that acts as a surrounder
     * in the list VO. 
     * @param voDefFullName The business object (view definition).
     * @param editedAttr The attribute UI object being worked on.
     * @param existingProps existing view object attribute properties
     */
    private void fixBindLookupTypeSurrounder(String voDefFullName, 
                                             NewObjectAttributeRowImpl editedAttr, 
                                             Map<String, Object> existingProps) {
        ViewAccessorDef vad = 
            this.getViewAccessorForPicklistLOV(voDefFullName, editedAttr);
        BoundParameters bps = vad.getBoundParameters();
        for (int i = 0;i < bps.size();i++) {
            VariableImpl bpObject = 
                (VariableImpl)bps.getBoundParameterList().get(i);
            String bpName = bpObject.getName();
            if ("Bind_LookupType".equals(bpName)) {
                String bpValue = bpObject.getTransientExpression();
                // The expression must start and end with three double quotes. If either end lacks
                // them, it is replaced by the row's list info wrapped in triple quotes, so ABC
                // becomes """ABC""", and a LookupInfo change is recorded. A bind that is already
                // wrapped is left alone and records no change.
                if (!bpValue.startsWith("\"\"\"") ||
                    !bpValue.endsWith("\"\"\"")) {
                    String listInfo = editedAttr.getListInfo();
                    bpObject.setTransientExpression("\"\"\"" + listInfo + 
                                                    "\"\"\"");
                    addChangedProperty("LookupInfo",
                                       existingProps,
                                       editedAttr);
                    // once we find and fix this we can return.
                    return; 
                }
            }
        }
    }
    
    /**
     * When standard fixed choice lists are allowed with setid lookup types,
     * ensures the setid view criteria and binds on the picklist view accessor.
     * 
     * @param voDefFullName The business object (view definition).
     * @param editedAttr The attribute UI object being worked on.
     */
    private void fixViewCriteriaAndBindForSetidLookups(String voDefFullName, 
                                                       NewObjectAttributeRowImpl editedAttr){
        // Does nothing unless the setting allowing standard fixed choice lists with setid lookup
        // types is on.
        if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes()){
             ViewAccessorDef vad = this.getViewAccessorForPicklistLOV(voDefFullName, editedAttr);
             String parentChoiceList = editedAttr.getParentChoiceList();
             FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName ,vad, parentChoiceList );            
        }
    }
    /**
     * Follows the chain ApiName, view attribute, LOV name, list binding, list VO name, view
     * accessor. As a side effect it makes both the PDef view object and the accessor editable, so
     * callers can change the returned accessor directly.
     */
    private ViewAccessorDef getViewAccessorForPicklistLOV(String voDefFullName, 
                                                          NewObjectAttributeRowImpl editedAttr) {
        // Get the PDef VO row.
        PDefViewObject pvo = PDefViewObject.findDefObject(voDefFullName);
        if (!pvo.isEditable())
            pvo.setEditable(true);
        // Get the the Original (view attr) attribute definition associated with the PDef row.
        String voAttrName = (String)editedAttr.getAttribute("ApiName");
        ViewAttributeDefImpl vattr = 
            (ViewAttributeDefImpl)pvo.findAttributeDef(voAttrName);
        // Get the List VO Name associated with vattr.
        String lovName = vattr.getLOVName();
        // Locate the list binding for lovName.
        ListBindingDef lbDef = pvo.findListBindingDef(lovName);
        String vaName = lbDef.getListVOName();
        // Get the ViewAccessorDef associated with the PDef VO.
        ViewAccessorDef vad = pvo.findViewAccessorDef(vaName);
        vad.setEditable(true);
        return vad;
    }    

    /**
     * Ensures the LOV view accessor for this attribute has exactly one Bind_CurrentFieldValue with
     * the expression PicklistUtil builds for the attribute. It returns without touching anything
     * only when such a bind already has that expression.
     */
    private void checkAndAddCurrentFieldBindVariableToFCL(NewObjectAttributeRowImpl editedAttr) {
        // Get the PDef VO row.
        PDefViewObject pvo = PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
        pvo.setEditable(true);
        // Get the the Original (view attr) attribute definition in VOImpl associated with the PDef row.
        String voAttrName = (String)editedAttr.getAttribute("ApiName");
        String VAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(voAttrName);
        // Get the VO's View Accessor associated with the PDef VO.
        ViewAccessorDef vad = pvo.findViewAccessorDef(VAName);
        // Check if this Def ViewAccessor has the Bind_CurrentFieldValue 
        List<BoundParameter> bpList = vad.getBoundParameterList();        
        if (bpList != null && bpList.size() > 0) {
            for (BoundParameter bp : bpList ) {
                if ( bp.getName().equals("Bind_CurrentFieldValue")) {
                    // nothing to do if the expression is unchanged
                    if (PicklistUtil.getBindCurrentFieldValueExpression(voAttrName).equals(bp.getTransientExpression()) ) {
                        return;
                    }
                    // Only the first bind with this name decides. A mismatch falls through and the
                    // bind is rebuilt.
                    break;
                }
            }
        }                 
        // Make sure the view accessor is editable
        vad.setEditable(true);
        // Remove before add.
        vad.getBoundParameters().removeBoundParameter("Bind_CurrentFieldValue"); 
        vad.addBoundParameter("Bind_CurrentFieldValue", PicklistUtil.getBindCurrentFieldValueExpression(voAttrName) );
        dirtyPDefViewObjectRow(false);
    }

    /**
     * Return list of information about lookup attribute's foreign key parts
     * @param voDefFullName
     * @param lookupViewDefFullName
     * @param attrName API Name of the Lookup attribute
     * @return List<KeyAttrInfo>
     */
    private List<KeyAttrInfo> getLookupForeignKeyInfo(String voDefFullName,
                                                      String lookupViewDefFullName,
                                                      String attrName) {
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
        List<String> fkNames =
            Helper.getLookupForeignKeyAttrNamesFromTransientAttr(viewDef,
                                                                 viewDef.findAttrDefIncludingPDef(attrName));
        // Key information is computed from the foreign key attribute names carried by the lookup's
        // transient attribute, checked against the lookup view definition.
        return getPKInfo(lookupViewDefFullName, fkNames, attrName);
    }
    
    /**
     * Get the CustomPropertiesHelper instance, creating it on first use.
     * @return the CustomPropertiesHelper
     */
    private CustomPropertiesHelper getCustomPropertiesHelper(){
        // Created on first call and reused afterward.
        if (customPropertiesHelper == null ){
            customPropertiesHelper = new CustomPropertiesHelper(this);
        }
        return customPropertiesHelper;
    }

    private void updatePayloadHint(Map<String, Object> existingProps,
                                   NewObjectAttributeRowImpl editedAttr,
                                   Row pDefVOAttrRow,
                                   List<KeyAttrInfo> srcKeyInfo) {
        // Acts only when the included-in-payload value differs from the existing properties. A
        // Lookup attribute then pushes the same hint to each of its foreign key attributes, so
        // they appear or vanish together with it.
        if (valuesDiffer(NewObjectAttributeImpl.INCLUDEDINSERVICEPAYLOAD, 
                         existingProps, editedAttr)) {
            boolean includedInServicePayload = 
                editedAttr.getIncludedInServicePayload();
            updateVOAttrForServicePayload(pDefVOAttrRow, 
                                          includedInServicePayload);
            if ("Lookup".equals(editedAttr.getType())) {
                updatePayloadHintInLookupFKAttributes(includedInServicePayload, 
                                                      srcKeyInfo);
            }
        }
    }

    private void updatePayloadHintInLookupFKAttributes(boolean includedInServicePayload, 
                                                       List<KeyAttrInfo> srcKeyInfo) {
        // Check payload hint for Lookup only
        String voDefFullName = viewLogic.getViewDefBeingEdited();
        // Each foreign key attribute's existing PDef row gets the same hint as the lookup
        // attribute.
        for (KeyAttrInfo attrInfo : srcKeyInfo) {
            Row firstFKVOAttrRow = 
                viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, 
                                                              attrInfo.fkAttrName);
            updateVOAttrForServicePayload(firstFKVOAttrRow, 
                                          includedInServicePayload);
        }
    }

    private void updateVOAttrForServicePayload(Row attrRow, 
                                               boolean includedInServicePayload) {
        // SCSDOHidden is always the inverse of inclusion in the service payload. Hiding also adds
        // PAYLOADHINT=Hide and records the change from null to Hide. Including removes the hint
        // and records the change from Hide to null.
        attrRow.setAttribute("SCSDOHidden", 
                             !includedInServicePayload);
        if (!includedInServicePayload) {
            addAttributeProperty(attrRow, "PAYLOADHINT", 
                                 "Hide");
            addChangedProperty("PayloadHint", null, 
                               "Hide");
        } else {
            removeAttributeProperty(attrRow, "PAYLOADHINT");
            addChangedProperty("PayloadHint", 
                               "Hide", null);
        }
    }

    private void removeSDOHiddenFromLookupFKAttributes(List<KeyAttrInfo> lookupKeyAttrInfo) {
        AttributeDefinitionImpl customAttrs = getNewAttributesInternal();
        String voDefFullName = viewLogic.getViewDefBeingEdited();
        // The key is the persisted definition name of the edited view definition plus one foreign
        // key attribute name. Only slot 1 changes per iteration.
        Object[] keyval = new Object[] {  Helper.persDef(voDefFullName), null };
        for (KeyAttrInfo info : lookupKeyAttrInfo) {
            keyval[1] = info.fkAttrName;
            Key key = new Key( keyval  );
            Row[] attr = customAttrs.findByKey(key, 1);
            // Only a row found and currently hidden is set to FALSE. Rows that are already visible
            // are not written.
            if (attr != null && 
                attr.length > 0 &&
                ((Boolean)attr[0].getAttribute("SCSDOHidden")).booleanValue()){
                attr[0].setAttribute("SCSDOHidden",
                                  Boolean.FALSE);
            }
        }
    }

    /**
     * Aborts the active object attribute editing flow.
     */
    void cancelObjectAttrEditFlow() {
        // The logger opens before the try, and the finally block closes it on every path,
        // including when cancelChanges throws.
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
        NewObjectAttributeImpl cvo = getNewObjectAttribute();
        NewObjectAttributeRowImpl r = cvo.getCurrentRow();
        try {
            // No current row means nothing is being edited, so only pending changes are discarded.
            if (r == null) {
                // can't be editing anything - simply cancel current errors
                cancelChanges();
            } else {
                String voDefFullName =
                    viewLogic.getViewDefBeingEdited();
                String attrName = r.getApiName();
                Map<String, Object> existingProps =
                    viewLogic.getExistingViewObjectAttrProperties(voDefFullName,
                                                                    attrName);
                
                // get initial relationship Id
                ArrayList relationshipIdsToRemoveAL =
                    (ArrayList)r.getRelationshipIdsToRemove();
                oracle.jbo.domain.Number initialRelId =
                    convertToNumber(existingProps.get("RelationshipId"));
                oracle.jbo.domain.Number relId = r.getRelationshipId();
                // set ApiName to empty string when null
                if (r.getApiName() == null) {
                    r.setApiName("");
                }
                if (r.getActiveObjectFullName() == null) {
                    r.setActiveObjectFullName(voDefFullName);
                }
                OperationContext context =   FieldOperationContextFactory.createForEdit (r,null);
                cancelChanges(context);
                // delete dynamic cascading lookup relationship that might have been created
                if (relId != null && !relId.equals(initialRelId)) {
                    removeCascadingLookupRelationship(relId);
                }
                // remove any cascading lookup relationship Ids to be removed
                if (relationshipIdsToRemoveAL != null) {
                    // the initial relationship is kept; remove it from the list
                    relationshipIdsToRemoveAL.remove(initialRelId);
                    removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                }
                BusinessEditorLogger.finest("Removed pending cascading lookup relationships");
                // Persists the relationship removals made after cancelChanges.
                saveChanges();
            }
        } finally {
            // Runs even when the current row is null, so r may be passed as null here.
            removePriorLookupInfoViewObjectAndViewCriteria(r, null);
            BusinessEditorLogger.closeCurrentLogger();
        }
    }
    
    /**
     * Assigns the given category to the given attributes.
     * @param categoryName
     * @param attrNames  
     */
    void assignCategoryToAttributes(String categoryName,
                                    String[] attrNames) {
        // Blank names, and names equal to the view definition's own name, both become null. Null
        // removes CATEGORY from every listed attribute instead of setting it.
        if (categoryName != null && categoryName.trim().length() == 0) {
            categoryName = null; // treat empty names as nulls
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                       viewDefFullName);
        if (viewDef.getName().equals(categoryName)) {
            // treat category same as main VO category as though it were null
            categoryName = null;
        }
        String categoryId = null;
        if (categoryName != null) {
            // The category id is derived from the display label and limited to 30 characters by
            // Helper.truncate.
            categoryId =
                    Helper.truncate(Helper.getValidNameFromDisplayLabel(categoryName), 30);
        }
        // The inner finally always ends the customization transaction. The outer finally always
        // finishes the flow, even when setup fails before the transaction begins.
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName, changes);
            try {
                beginCustomizationTransaction(flow, context);
                PDefViewObject pDefVO =
                    (PDefViewObject)viewDef.getPersDef();
                // The category must exist on the PDef view object before any attribute refers to
                // it.
                createUICategoryIfNotExists(pDefVO, categoryName);
                for (String attrName : attrNames) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrName);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrName);
                    // A missing customized attribute aborts the whole batch before saveChanges.
                    // The inner catch hands it to handleCustomizationTransactionError, and the
                    // outer catch rethrows through the flow.
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrName,
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    if (categoryId != null) {
                        addAttributeProperty(adef, "CATEGORY",
                                             categoryId);
                    } else if (adef != null) {
                        removeProperty(adef, "CATEGORY");
                    }
                    // Changing category always clears FIELDORDER, so the attribute becomes
                    // unsorted and appears after the sorted ones.
                    removeProperty(adef, "FIELDORDER");
                }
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
     * Stores the index of each given attribute in the array as its FIELDORDER
     * attribute property so the order can be persisted.
     *
     * Failure to specify an ordering for an attribute is fine - it means it is unsorted and therefore
     * appears after all sorted attributes.
     */
    void assignFieldOrderToAttributes(String[] attrNames) {
        // Null or empty input returns before any flow or transaction is opened.
        if (attrNames == null || attrNames.length == 0) {
            return;
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName,
                                                              changes);
            try {
                beginCustomizationTransaction(flow, context);
                for (int i = 0; i < attrNames.length; i++) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrNames[i]);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrNames[i]);
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrNames[i],
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    // FIELDORDER is the zero-based array position as a string, so {"A","B","C"}
                    // gives A=0, B=1, C=2. All attributes are written in one transaction, and one
                    // missing name fails the whole set.
                    addAttributeProperty(adef, "FIELDORDER",
                                         Integer.toString(i));
                }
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
     * This scrubs the FIELDORDER property in the specified attributes.
     * @param attrNames the attributes to scrub.
     */
    void removeFieldOrderInAttributes(String[] attrNames) {
        // Null or empty input returns before any flow or transaction is opened.
        if (attrNames == null || attrNames.length == 0) {
            return;
        }
        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
        try {
            setupObjectForEdit(viewDefFullName);
            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName,
                                                              changes);
            try {
                beginCustomizationTransaction(flow, context);
                for (int i = 0; i < attrNames.length; i++) {
                    ViewAttributeDefImpl attributeDef =
                        (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrNames[i]);
                    Row adef = getCustomizedAttributeDefRow(getPDefVORowBeingEdited(), attributeDef, attrNames[i]);
                    if (adef == null) {
                        String objName =
                            Helper.getLogicalObjectName(viewDefFullName);
                        String msg =
                            BusinessEditorLogicBase.ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(new Object[] { attrNames[i],
                                                                                                                          objName });
                        throw new JboException(msg);
                    }
                    // Clears the stored position, so the attribute becomes unsorted. A missing
                    // attribute throws before the save and no removal is persisted.
                    removeProperty(adef, "FIELDORDER");
                }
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
     * @return List of all category names, unmodifiable.
     */
    List<String> getAttrCategoryNames() {
        String viewDefFullName = viewLogic.getViewDefBeingEdited();
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        List<String> categoryNames = new ArrayList<String>();
        PDefViewObject pDefVO = (PDefViewObject)viewDef.getPersDef();
        if (pDefVO != null) {
            CategoryManager categoryManager =
                pDefVO.ensureCategoryManager();
            List<Category> allCategories =
                categoryManager.getAllCategories();
            for (Category category : allCategories) {
                // The default VO category is never listed.
                if (!(category instanceof DefaultVOCategoryImpl)) {
                    String resReference =
                        (String)category.getProperty("LABEL" +
                                                     PDefCategory.RESID_SUFFIX);
                    String resId =
                        Helper.parseOutMessageIdFromGlobalResourceBundleReference(resReference);
                    // Categories whose LABEL resource reference gives no message id, or whose
                    // label does not resolve in the global bundle for the custom resource locale,
                    // are left out rather than shown blank.
                    if (resId != null) {
                        String categoryLabel =
                            JboStringResourceHelper.getResourceString(Helper.getGlobalResourceBundleId(),
                                                                      resId,
                                                                      null,
                                                                      Helper.getLocaleForCustomResourceStrings(),
                                                                      null);
                        if (categoryLabel != null) {
                            categoryNames.add(categoryLabel);
                        }
                    }
                }
            }
        }
        // Callers get a read-only view and cannot add names to it.
        return Collections.unmodifiableList(categoryNames);
    }

    /**
     * Returns the page title description of the given data type.
     * @param type
     * @return
     */
    String initObjectAttrMaintainFlow(String type) {
        String typeForDisplay = null;
       
        // The handler is looked up by the type string in DataTypeLogic's handler map.
        DataTypeHandler handler =
            DataTypeLogic.getInstance().getTypeHandlers().get(type);
        typeForDisplay =     handler.getDisplayDescriptionForPageTitle();
        return typeForDisplay;
    }

    /**
     * Returns the display label of the given view definition.
     * @param viewDefFullName
     * @return
     */
    String findViewObjectDisplayNameFromViewDefFullName(String viewDefFullName) {
        String parentObjectDisplayName = null;
        // A null full name gives null without looking up any definition.
        if (viewDefFullName != null) {

            parentObjectDisplayName = Helper.getDefLabel(ViewDefImpl.findDefObject(noPersDef(viewDefFullName)));
        }
        return parentObjectDisplayName;
    }

  
  
  
  
  
  
  

  /**
   * Fills the operation and parameter holders from a stored row function so the edit form opens
   * with its current values. Throws JboException if no operation with operId exists on the object.
   */
  void initObjectRowFunctionEditFlow(String voDefFullName, String operId) {
    setupObjectForEdit(voDefFullName);
    // because editing is not an insert operation, create and set a dummy row
    // to shuffle off to
    NewOperationViewImpl vo = initUserInputHolderVO(getNewOperation());
    // Looked up first, so a missing function leaves no row without a body in the holder.
    Row operFound = viewLogic.findExistingRowOperation(voDefFullName, operId);
    if (operFound == null) {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = ErrorMessages.OPER_NOT_FOUND.getLocalizedMessage(operId, objName);
      throw new JboException(msg);
    }
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("OwningDef", voDefFullName);
    nvp.setAttribute("OperId", operId);
    NewOperationViewRowImpl newOper = vo.createAndInitRow(nvp);
    // This deprecation flag is also copied onto every parameter row below.
    newOper.setIsDeprecated(Helper.isObjectDeprecated(voDefFullName));
    vo.insertRow(newOper);
    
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
      DataTypeLogic.getInstance().getTypeHandlers().get(attrType);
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
    // Without an attribute row or a prior data filter view object nothing is removed.
    if (newAttr != null) {
      ViewObject priorVO = DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, newAttr.getLookupInfo());
      if (priorVO != null) {
        String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(newAttr.getName()));
        // The data filter view criteria is removed from the prior view object before that view
        // object itself is removed.
        this.removeViewCriteria(priorVO, vcName);
        priorVO.remove();
      }
    }
  }
  

    
    
    
    
    
    
    /**
     * Runs the whole "add object attribute" flow for the row held in the NewObjectAttribute input
     * view object. It returns quietly when there is no input row. It validates before any column
     * is allocated or any transaction begins, so a validation error reaches flow.throwError with
     * nothing to undo.
     */
    @SuppressWarnings({"unused", "unchecked" })
    void finishObjectAttrAddFlow() {
        final CustomizationFlow<Void> flow = new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields);
        try {
            final NewObjectAttributeImpl inputVO = getNewObjectAttribute();
            final NewObjectAttributeRowImpl newAttr = getUserInputHolderRow(inputVO);
            if (newAttr == null) {
                return;
            }
            final String viewDefFullName = viewLogic.getViewDefBeingEdited();
            final String defaultValueExpression =
                newAttr.getDefaultValueExpression();
            final boolean isExpression = newAttr.getIsExpression();
            // Formula attributes keep their expression apart from the default value. Every other
            // type with IsExpression set takes the expression as its default value.
            if (isExpression && !newAttr.getType().equals("Formula")) {
                newAttr.setDefaultValue(defaultValueExpression);
            }
            newAttr.validate();
            // Ensure the columns list is properly reinitialized before we start allocating.
            entityLogic.resetTempAllocatedColumnsList();
            // Disenroll all AttrsVO rows (that belong to the VO being edited)
            // from the row currency keeper.
            disenrollAllAttrsVOFromRowCurrencyKeeper();
            try {
                final OperationContext context = FieldOperationContextFactory.createForAdd(newAttr);
                beginCustomizationTransaction(flow, context, inputVO);
                if ("Lookup".equals(newAttr.getType())) {
                    String filterString = newAttr.getExpressionCriteriaFilter(); 
                    // This branch handles only a filter flagged as an expression
                    // (IsExpressionCriteriaFilter TRUE). The non-expression case (FALSE) is
                    // handled after the attribute is added. A null filter or a null flag skips
                    // both branches.
                    if (filterString != null && newAttr.getIsExpressionCriteriaFilter() != null && newAttr.getIsExpressionCriteriaFilter()) {
                        final String voDefFullName = newAttr.getActiveObjectFullName();
                        // Bind variables are written before the lookup view object and criteria
                        // are built from the expression, so that building can resolve them.
                        writeBindVariables(newAttr);     
                        createNewLookupInfoViewObjectAndViewCriteriaFromExpression(newAttr, voDefFullName, filterString);
                    } 
                }           
                // The Indexed attribute must hold a non-null Boolean because it is unboxed here.
                // It decides which "column unavailable" message is raised below.
                boolean requestForIndexedColumn = (Boolean)newAttr.getAttribute("Indexed");
                if (Helper.isPicklist(newAttr.getType())) {
                    newAttr.setIsPicklist(true);
                }
                Row newVOAttr = null;
                try {
                    newVOAttr = addNewPDefObjectAttributeFromMetadata(newAttr, viewDefFullName);
                } catch (MissingTableAllocationException e) {
                    throw new JboException(e);
                } catch (ColumnUnavailableException e) {
                    // A ColumnUnavailableException with no cause means no free column was found.
                    // One with a cause means the lookup of allocated columns itself failed. That
                    // second case is logged and reported with a generic message.
                    if (e.getCause() == null) {
                        String errorCode = "COLUMN_UNAVAILABLE";
                        if (requestForIndexedColumn) {
                            errorCode = "INDEXED_COLUMN_UNAVAILABLE";
                        }
                        String typeLabel = 
                          DataTypeLogic.getInstance().getTypeHandlers().get(newAttr.getType()).getDisplayDescription();
                        String objLabel = viewLogic.getViewDefRowBeingEdited().getExtLabel();
                        ValidationException vex =
                            new ValidationException(b.getResourceBundleDef(), errorCode, 
                                                    new Object[] { typeLabel, objLabel });
                        vex.addToExceptions(e);
                        vex.setShowDetailExceptions(false);
                        // Only a request for a non-indexed column is marked to stop the flow.
                        // getLogLevel therefore logs it as SEVERE, while an indexed request stays
                        // an ordinary validation error logged at INFO.
                        if (!requestForIndexedColumn) {
                          ExceptionHelper.setPreventContinuing(vex);
                        }
                        throw vex;
                    } else {
                        // An underlying error occurred while getting the allocated
                        // columns; wrap it in a user-facing exception.
                        if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
                          BusinessEditorLogger.warning(e);
                        }
                        JboException jboEx = new JboException(b.getResourceBundleDef(), "COLUMN_UNAVAILABLE_DUE_TO_ERROR", null);
                        jboEx.addToExceptions(e);
                        jboEx.setShowDetailExceptions(false);
                        throw jboEx;
                    }
                }
                // handle picklists
                final String type = newAttr.getType(); // DataType
                final boolean isPicklist = newAttr.getIsPicklist();
                final boolean isLookup = "Lookup".equals(type);
                // The Boolean is unboxed without a null check at the cascading test further down,
                // so it must not be null. The earlier "isPicklist && ..." test unboxes it only for
                // picklists.
                final Boolean isCascadingPicklist = newAttr.getisCascadingPicklist();
                final oracle.jbo.domain.Number relId = newAttr.getRelationshipId();

                if (isLookup) {
                    // Fix up the lookup VA and LOV.
                    ViewObject priorVO = DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, newAttr.getLookupInfo());
                    final String voDefFullName = newAttr.getActiveObjectFullName();
                    String filterString = newAttr.getExpressionCriteriaFilter();
                     String vcName;
                    // Non-expression filter: drop the data filter view criteria from the prior
                    // lookup view object. Then rebuild the list binding and view accessor for an
                    // existing attribute, and record the filter as the LookupInfoViewCriteria
                    // property.
                    if (filterString != null && newAttr.getIsExpressionCriteriaFilter() != null && !newAttr.getIsExpressionCriteriaFilter()) {
                      vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(newAttr.getName()));
                      removeViewCriteria(priorVO, vcName);
                      List<KeyAttrInfo> lookupKeyAttrInfo = 
                          generatePKInfo((String)newAttr.getAttribute("LookupInfo"), (String)newAttr.getAttribute("Name"));
                      updateListBindingAndVAForExistingMode(voDefFullName, Helper.attrApiName((String)newAttr.getAttribute("Name")),
                                (String)newAttr.getAttribute("LookupInfo"), (String)newAttr.getAttribute("ListDisplayAttribute"), 
                                (List<String>)newAttr.getAttribute("AdditionalListDisplayAttributes"),  
                                Helper.getLogicalObjectName(newAttr.getActiveObjectFullName()), lookupKeyAttrInfo, 
                                newAttr.getExpressionCriteriaFilter());
                      Row pDefVOAttrRow = 
                          viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName), Helper.attrApiName((String)newAttr.getAttribute("Name")));
                        addAttributeProperty(pDefVOAttrRow, "LookupInfoViewCriteria",newAttr.getExpressionCriteriaFilter());
                        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
                        // Marks the PDef view object as changed so the new property is saved with
                        // it.
                        pvo.setDirty(true);                    
                    } 

                }
 
                // Any existing relationship is removed unless the attribute is still a cascading
                // picklist.
                if (!(isPicklist && isCascadingPicklist) && relId != null) {
                    removeCascadingLookupRelationship(relId);
                }
                // clean up the relationships marked for removal
                ArrayList relationshipIdsToRemoveAL = (ArrayList) newAttr.getRelationshipIdsToRemove();    
                // Relationships queued for removal on the input row are always removed, whatever
                // the attribute's type.
                removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                if (isCascadingPicklist) {
                    final Map<String, List> valueMap = newAttr.getValueMap();
                    if (valueMap != null && !valueMap.isEmpty()) {
                        updateCascadingRelationshipWithValueMap(relId, valueMap);
                    }
                }
                
                // Row currency is kept only for taskflow clients. Java clients have no UI rows to
                // re-select.
                if (clientMode == ClientMode.TASKFLOW) {
                  RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
                  keeper.capture(getNewAttributes(), newVOAttr);
                }
                
                // Saves the changes and notifies listeners.
                saveChanges(context);
            } catch (RuntimeException rtex) {
                // The error is recorded on the metadata transaction and logged but not rethrown.
                // Only failures outside this inner try reach flow.throwError.
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                // Runs on success and failure alike. The prior lookup objects and temporary column
                // allocations are cleared before the transaction is ended.
                removePriorLookupInfoViewObjectAndViewCriteria (newAttr, viewDefFullName);
                entityLogic.resetTempAllocatedColumnsList();
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }
    
    /**
     * Removes both the plain and the foreign-key-based LOV and view accessor for the attribute.
     * Each is removed only if present, so calling this when none exist changes nothing. A PDef
     * view object must already exist for voDefFullName.
     */
    private void removeVAandListBinding(String voDefFullName, String attrName) {
      // Fix up the lookup VA and LOV.
      PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);

      String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);

      // The PDef must be made editable before any definition is removed from it.
      pvo.setEditable(true);
      if (pvo.lookupListBindingDef(lovName) != null) {
        pvo.removeListBindingDef(lovName);
      }
      String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
      if (pvo.lookupViewAccessorDef(vaName) != null) {
        pvo.removeViewAccessorDef(vaName);
      }
      String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);
      if (pvo.lookupListBindingDef(fkLovName) != null) {
        pvo.removeListBindingDef(fkLovName);
      }
      String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);
      if (pvo.lookupViewAccessorDef(fkVaName) != null) {
        pvo.removeViewAccessorDef(fkVaName);
      }
    }
    
    /**
     * Updates the List Binding, ViewAccessor
     * @param voDefFullName 
     * @param attrName
     * @param lovViewAccessorViewDefFullName
     * @param listDisplayAttribute
     * @param additionalListDisplayAttributes 
     * @param logicalReferenceObjectName
     * @param srcKeyInfo 
     * @param pvoViewCriteriaToApply
     */
    private void updateListBindingAndVAForExistingMode(String voDefFullName, String attrName,
                                               String lovViewAccessorViewDefFullName, String listDisplayAttribute, List<String> additionalListDisplayAttributes,
                                               String logicalReferenceObjectName, List<KeyAttrInfo> srcKeyInfo, String pvoViewCriteriaToApply) {

        // This makes the PDef view object row current before its definition is changed.
        ViewObjectExtensionRowImpl pdefVO = (ViewObjectExtensionRowImpl)viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);

        // Remove existing listBinding and view accessor
        String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);
        String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);

        String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
        String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);

        String newVCName = DynamicChoiceListUtil.getLOVVCNameForObjectAttribute(logicalReferenceObjectName, attrName);
        // Existing bindings are cleared first so the ensure* calls below build them from scratch
        // rather than merging with old ones.
        removeVAandListBinding(voDefFullName, attrName);
        
        pvo.setEditable(true);

        // The view accessor and its parameters come before the list binding because the binding
        // refers to the accessor by name.
        ensureVAForLOVForDynamicChoiceList(vaName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);
        ensureParametersForVA(vaName, pvo);

        DynamicChoiceListUtil.handleRowFinder(b, lovViewAccessorViewDefFullName, voDefFullName, attrName, 
                                              pvoViewCriteriaToApply);

        // now do the same for the fk based LOV
        ensureVAForLOVForDynamicChoiceList(fkVaName, pvo, pvoViewCriteriaToApply, 
                                           lovViewAccessorViewDefFullName);
        ensureParametersForVA(fkVaName, pvo);

        // Add the list binding
        ensureLOVForDynamicChoiceList(attrName, listDisplayAttribute, srcKeyInfo, pvo, vaName, lovName, newVCName, additionalListDisplayAttributes);
        // Only the plain LOV gets a ResourceLOV property. The foreign-key-based LOV does not.
        ensureResourceLOV(pvo, pvoViewCriteriaToApply, attrName, lovName);
        // now do the same for the fk based LOV
        ensureLOVForDynamicChoiceList(attrName, listDisplayAttribute, srcKeyInfo, pvo, fkVaName, fkLovName, newVCName, additionalListDisplayAttributes);
    }

    private void ensureResourceLOV(PDefViewObject pvo, String vcName, String attrName, String lovName) {
        // The same versionless REST path name is passed as both ResourceLOV arguments.
        String resName = Helper.restLOVPathNameNoVersion(pvo.getStaticDef().getFullName(), lovName);
        ((ViewAttributeDefImpl)pvo.findAttributeDef(attrName)).setProperty("ResourceLOV", new ResourceLOV(resName,resName));
        
        
    }
    /**
         * Copies the rows of the bind variables view object into the variable manager
         * of the PDef view object for the attribute's lookup, creating that PDef if needed.
         */
        private void writeBindVariables(NewObjectAttributeRowImpl attr) {
            if (attr != null) {
                String viewdefname = attr.getLookupInfo(); 
                PDefViewObject pvo = Helper.findPDefViewObject(viewdefname);
                // There is no PDef yet for the lookup view definition. Create and register one to
                // hold the criteria and bind variables.
                if (pvo == null) {
                    // first create a Pdef view object to store the criteria and bind variables.
                    pvo = new PDefViewObject(); 
                    pvo.setFullName(viewdefname);
                    pvo.registerDefObject();
                } 
                if (pvo != null) {  
                    BindVariablesImpl bindVarVO = b.getBindVariables1();
                    bindVarVO.reset();
                    pvo.setEditable(true);
                    VariableManager vm = pvo.ensureVariableManager();
                    bindVarVO.setQueryMode(2);
                    // Rows are read through a separately created iterator, which is closed after
                    // the loop.
                    RowSetIterator rsi = bindVarVO.createRowSetIterator("rsi");
                    if (rsi != null) {
                        while (rsi.hasNext()) {
                            BindVariablesRowImpl row = (BindVariablesRowImpl)rsi.next();
                            VariableImpl var = new VariableImpl(row.getName());
                            var.setVariableKind("viewcriteria");
                            String type;
                            // "Number" maps to NUMERIC and "Date" to DATE. Any other type name,
                            // including null, maps to VARCHAR.
                            if ("Number".equals(row.getType())) {
                                type = JboTypeMap.columnTypeToJavaType("NUMERIC");
                            } else if ("Date".equals(row.getType())) {
                                type = JboTypeMap.columnTypeToJavaType("DATE");
                            } else {
                                type = JboTypeMap.columnTypeToJavaType("VARCHAR");
                            }
                            var.setProperty("ExtAllowUntrustedScriptAccess",Boolean.TRUE.toString()); 
                            var.setJavaTypeName(type);
                            if (vm.lookupVariable(var.getName()) != null) {
                                vm.replaceVariable(var);
                            } else {
                                vm.addVariable(var);
                            }
                        }
                       
                    }
                    rsi.closeRowSetIterator();
                }
            }
        }
    /**
     * Refreshes the view. Example of when we need to
     * call this method:
     * <ul>
     *   <li>When an in-use entity has been refreshed, 
     *       the view object needs to be refreshed so that
     *       ADF Business Components can discover 
     *       the now-active entity object.</li>
     * </ul>
     */

    void refreshView (String defType, String voName) {
        // Session definitions are cleared first so the refresh that follows reloads them from
        // current metadata.
        removeAllSessionDefinitions();
        refreshViewObjects(defType, voName);
    }
    
    /**
     * Removes the property definitions of the view object and of its primary
     * entity object if their metadata has changed, and reloads them.
     */
    private void ensureFreshPDefsForVO(final String voDefFullName) {
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(voDefFullName);
        if (edef != null) {
            String fullName = edef.getFullName();
            PDefEntityObject pdefeo = PDefEntityObject.findDefObjectNoSub(fullName);
            // findDefObjectNoSub is called again only for its side effect of loading the
            // definition afresh. Its result is not needed here.
            if (removeDefinitionIfNeeded(pdefeo)) {
                // the definition was removed, so load it again.
                PDefEntityObject.findDefObjectNoSub(fullName);                
            }
        }
        PDefViewObject pdefvo = Helper.findPDefViewObject(voDefFullName);
        if (removeDefinitionIfNeeded(pdefvo)) {
            // the definition was removed, so load it again.
            Helper.findPDefViewObject(voDefFullName);
        }
    }


    private void ensureFreshPDefsForEO(final String entDefFullName) {
        PDefEntityObject pDefEO = PDefEntityObject.findDefObjectNoSub(entDefFullName);
        if (removeDefinitionIfNeeded(pDefEO)) {
            // the definition was removed, so load it again.
            PDefEntityObject.findDefObjectNoSub(entDefFullName);
        }
    }

    /**
     * Removes the given definition from the MetaObjectManager if it has
     * been loaded and has changed.
     *
     * @param def definition to be checked
     *
     * @return true if the definition has been removed
     */
    private boolean removeDefinitionIfNeeded(DefinitionObject def) {
        if (def != null) {
            MetaObjectManager mom = MetaObjectManager.getSingleton();
            // removeDefinitionIfChanged returns non-null only when it removed the definition. A
            // definition that is unchanged stays loaded.
            return mom.removeDefinitionIfChanged(def) != null;
        }
        return false;
    }
    
    /**
     * Refreshes the property definitions of the entity or view object being
     * edited and, for taskflow clients, the given view objects.
     */
    private void refreshViewObjects(final String defType, final String ... voNames) {                
        // Only "Entity" selects the entity path. Any other defType, null included, is treated as a
        // view object.
        if ("Entity".equals(defType)) {
            final String entDefFullName = entityLogic.getEntityListDefBeingEdited();
            if (entDefFullName != null) {
                ensureFreshPDefsForEO(entDefFullName);
            }
        } else { 
            final String voDefFullName = viewLogic.getViewDefBeingEdited();
            if (voDefFullName != null) {
                ensureFreshPDefsForVO(voDefFullName);
            }
        }
        // The named view objects are refreshed only for taskflow clients. An empty voNames
        // refreshes none.
        if (clientMode == ClientMode.TASKFLOW) {
            for (String vo : voNames) {
                refreshViewObjectWithRowCurrency(vo);
            }
        }
    }
    

    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow attribute that receives the change
     * @param propertyName - name of the property
     * @param value - value of the property
     */
    protected void cloneExpressionPropertyChangeToAnotherAttr(Row eoAttrRow,
                                                    final String propertyName,
                                                    final String value,
                                                    String voDefFullName)
    {
        if (eoAttrRow != null) {
          entityLogic.addEntityAttributeExpressionProperty(eoAttrRow, propertyName, value, voDefFullName);
        }
    }
    
    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow attribute that receives the change
     * @param propertyName - name of the property
     * @param value - value of the property
     */
    protected void clonePropertyChangeToAnotherAttr(Row eoAttrRow,
                                                    final String propertyName,
                                                    final String value)
    {
        if (eoAttrRow != null) {
          addAttributeProperty(eoAttrRow, propertyName, value);
        }
    }

    /**
     * Clones the change to another attribute. 
     * @param eoAttrRow entity attribute row that receives the change
     * @param voAttrRow view attribute row that receives the change
     * @param attrName attribute value to change
     * @param value - new value
     */
  protected void cloneSettingChangeToAnotherAttr(Row eoAttrRow,
                                                  Row voAttrRow,
                                                  final String attrName,
                                                  Object value)
    {
      // Either row may be null, and that side is skipped. The same value is written to both rows
      // under the same attribute name.
      if (eoAttrRow != null) {
          eoAttrRow.setAttribute(attrName, value);
      }
      if (voAttrRow != null) {
        voAttrRow.setAttribute(attrName, value);
      }
    }

    private void saveChanges() {
        saveChanges(null);
    }
    
    /**
     * With a null context the changes are committed, and listeners are neither notified nor
     * consulted for custom properties. Listeners are notified only after a successful commit.
     * Their custom properties are applied after notification, since they are added during it.
     */
    private void saveChanges(final OperationContext context) {
        BusinessEditorLogger.beginActivity(Level.FINE, "Saving customized metadata");
        try {
            getEntityDefsBeingModified();
            // Commits the transaction.
            commit();
            if (context != null) {
                // Notifies listeners of the saved metadata.
                notifyListeners(CallbackFacade.createAfterSaveEvent(context));
                // Adds any new custom modeling properties added by listeners.
                updateCustomProperties(context);
            }
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }

    void postChanges() {
        b.getTransaction().postChanges();
    }
            
    /**
     * Wrapper for {@code Transaction.commit()} method.
     */
    private void commit() {
        BusinessEditorLogger.beginActivity(Level.FINER, "Commit SysCat transaction");
        try {
            b.getTransaction().commit();
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }
    
    /**
     * Wrapper for {@code Transaction.rollback()} method.
     */
    private void rollback() {
        BusinessEditorLogger.beginActivity(Level.FINER, "Rollback SysCat transaction");
        try {
            b.getTransaction().rollback();
        } finally {
            BusinessEditorLogger.endCurrentActivity();
        }
    }

    /** Persists any custom properties added by listeners to the view object of the
     * given context. Only new custom object and edit object operations are handled;
     * each property is committed as it is added.
     * @param context operation context that represents the event which the current transaction
     * is servicing
     */
    @SuppressWarnings("unchecked")
    private void updateCustomProperties(OperationContext context) {
        // The context must be an OperationContextImpl, because only that type carries the custom
        // properties added by listeners.
        Map<String, String> customProperties = ((OperationContextImpl)context).getCustomProperties();
        if (customProperties == null || customProperties.size() == 0) {
            return;
        }
        OperationContext.Operation operation = context.getOperation();
        // Operations other than NewCustomObject and EditObject are ignored even when properties
        // are present.
        if (operation != OperationContext.Operation.NewCustomObject && operation != OperationContext.Operation.EditObject) {
            return;
        }
        final Row viewDefRow = getCurrentViewDefRow(context);
        if (viewDefRow != null) {
            BusinessEditorLogger.fine("Processing custom properties added by listeners", customProperties);
            for (Map.Entry<String, String> entry : customProperties.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();                
                // Add the property to the current view object.
                addViewObjectProperty(viewDefRow, key, value);
                if (BusinessEditorLogger.isInfo()) {
                    BusinessEditorLogger.info("Add custom property: key=" + key + " value=" + value + 
                                              " view object=" + context.getViewDefinitionName());                                    
                }                
                // Commit the view object property addition.
                b.getTransaction().commit();
            }
        }
    }
    
    /**
     * Convenience method to return the view definition row in the current transaction.
     * Recognize that the row may or may not have just been created as part of the same
     * operation as the property addition, so we must look in the appropriate VO.
     * @param context operation context that represents the event which the current transaction
     * is servicing
     * @return current view object definition row, or {@code null} if no view object definition
     * object is associated with the current context
     */
    private Row getCurrentViewDefRow(OperationContext context) {
        final String voDefFullName = context.getViewDefinitionName();
        if (voDefFullName == null) {
            return null;
        }
        Row viewDefRow = null;
        // A new custom object's row is found among the view definitions. For every other operation
        // it is found among the PDef view objects.
        if (context.getOperation() == OperationContext.Operation.NewCustomObject) {
            viewDefRow = viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
        } else {
            viewDefRow = viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
        }
        return viewDefRow;
    }
    
    /**
     * Convenience method for firing a customization event in this BusinessEditorLogic instance.
     * @param event createdField event
     */
    private void notifyListeners(BusinessCustomizationEvent event) {
        CallbackFacade.notify(event, b);
    }
    
    /**
     * Invokes {@code removeAllSessionDefinitions} method on the <code>MetaObjectManager</code>.
     * If adapter accessor customization is enabled, the published adapter accessor view
     * definition names are loaded again afterwards.
     */
    private void removeAllSessionDefinitions() {
        MetaObjectManager.getSingleton().removeAllSessionDefinitions();
        BusinessEditorLogger.finest("Cleaned all session definition objects");
        // Clearing the session definitions also drops the published adapter accessor names. This
        // reloads them when adapter accessor customization is enabled.
        if (Utils.isEnableAdapterAccessorCustomization()) {
            AdapterAccessorViewDefNamesSupplierImpl adapterAccDefNames = new AdapterAccessorViewDefNamesSupplierImpl();
            // Ensure it's initialized ...
            adapterAccDefNames.getPublishedViewDefNames();
        }
    }
    
    /**
     * Converts the internal error to a user-facing error related to
     * a bad EL expression and throws it.
     * @param exception internal JboException encountered while
     * saving metadata changes
     */
    private void handleFunctionCompilationError(JboException exception) {
        throw ExceptionHelper.transformExprException(exception);
    }
    
    /**
     * Performs remedial actions if an error occurred during a customization-type
     * operation: marks the pending metadata transaction, if any, as failed and
     * logs the error.
     *
     * @param flow customization flow in which the error occurred
     * @param error exception encountered as part of the customization event
     * or customization field event operation
     */
    private void handleCustomizationTransactionError(CustomizationFlow flow, RuntimeException error) {
        // The metadata transaction is marked failed only if one was actually started. The error is
        // always logged.
        if (flow.hasPendingMetadataTransaction()) {
            MDSTransManager.setException(error);
        }
        logError(error);
    }
    
    /**
     * If we cannot continue, we use a severe error, if it's just a validation exception, use
     * info and if it's anything else, use warning
     * @param exception the error which occurred
     */
    private static Level getLogLevel(RuntimeException exception) {
        final Level errorLevel;
        // The prevent-continuing check comes first, so a ValidationException marked that way logs
        // at SEVERE, not INFO.
        if (ExceptionHelper.shouldPreventContinuing(exception)) {
            errorLevel = Level.SEVERE;
        } else if (exception instanceof ValidationException) {
            errorLevel = Level.INFO;
        } else {
            errorLevel = Level.WARNING;
        }
        return errorLevel;
    }
    
    /**
     * Logs errors using appropriate level
     * @param exception the error which occurred
     * @see #getLogLevel(RuntimeException)
     */
    private static void logError(RuntimeException exception) {
        Level errorLevel = getLogLevel(exception);
        if (BusinessEditorLogger.isLoggable(errorLevel)) {
            String error = exception.getClass().getName();
            String msg = exception.getMessage();
            // Only SEVERE entries include the exception itself. Other levels log the class name
            // and message only.
            if (errorLevel != Level.SEVERE) {
                BusinessEditorLogger.log(errorLevel, error + ": " + msg);
            } else {
                BusinessEditorLogger.severe(error + ": " + msg, exception);
            }
        }       
    }

    /**
     * Validators are looked up on the PDef of the view definition's primary entity, which must
     * exist because it is dereferenced without a check.
     */
    private Row findStandardPDefAttributeValidator(final String voDefFullName,
                                                  final String attributeName,
                                                  final String ruleName) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingStandardPDefEntityAttributeValidator(persDef(def.getFullName()), attributeName, ruleName);
    } 
    
    private Row findPDefAttributeValidator(final String voDefFullName,
                                                  final String attributeName,
                                                  final String ruleName) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingPDefEntityAttributeValidator(persDef(def.getFullName()), attributeName, ruleName);
    } 
    
    private SysCatValidatorRowImpl findPDefValidator(final String voDefFullName,
                                            final String ruleName,
                                            final String triggerType) {
        EntityDefImpl def = viewLogic.getPrimaryEntityDefForViewDef(voDefFullName);
        return entityLogic.findExistingPDefEntityValidator(persDef(def.getFullName()), ruleName, triggerType);
    }

    

  void removeValidationRule(String viewDefFullName, String validationRuleApiName,
                                          String triggerType) {
      CustomizationFlow<Void> flow =
          new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessLogic, viewDefFullName,
                                      validationRuleApiName, triggerType);
      try {
          // The trigger type is mapped to its physical form before the validator lookup, so the
          // lookup and the resource bundle cleanup both use the mapped value. A null or empty
          // result selects the validation-rule contexts below instead of the trigger contexts.
          triggerType = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(triggerType);
          SysCatValidatorRowImpl validator =
              findPDefValidator(viewDefFullName, validationRuleApiName, triggerType);
          // When no validator matches, the method returns before any transaction begins; the outer
          // finally still finishes the flow.
          if (validator == null) {
              return;
          }
        OperationContext context;
        String attrName = validator.getSCValidatingAttributeName();
        if (attrName != null) {
          ViewDefImpl vdef = ViewDefImpl.findDefObject(viewDefFullName);
          // The validator holds the entity attribute name, but the contexts and the autoSubmit
          // clearing take the view attribute name. A null name means the rule is object-level.
          attrName = Helper.findVOAttrNameForEOAttrName(vdef, attrName);
        }
        // Four contexts are possible: object or field, each as a validation rule or as a trigger.
        if (triggerType == null || triggerType.length() == 0) {
            context =
                attrName ==
                null ? ObjectValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                                   validationRuleApiName) :
                FieldValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                           attrName,
                                                                           validationRuleApiName);
        } else {
          context =
              attrName ==
              null ? ObjectTriggerOperationContextFactory.createForRemove(viewDefFullName, triggerType,
                                                                          validationRuleApiName) :
              FieldTriggerOperationContextFactory.createForRemove(viewDefFullName, attrName,
                                                                  triggerType,
                                                                  validationRuleApiName);
        }

        // An error after the transaction begins goes to handleCustomizationTransactionError. The
        // transaction is ended whether or not saveChanges is reached. Errors raised earlier,
        // during the lookup or while building the context, go to flow.throwError.
        try {
          beginCustomizationTransaction(flow, context);
          // remove the validation rule strings from resource bundle
          BusinessObjectUtil.removeResourceBundleEntriesForValidationRule(viewDefFullName,
                                                                          validationRuleApiName,
                                                                          triggerType);

            validator.remove();
            // The PDef entity row is marked dirty after the validator row is removed and before
            // saveChanges.
            dirtyPDefEntityRow();

            // clear autoSubmit on the validated attribute
            if (attrName != null) {
                clearAutoSubmitOnAttribute(viewDefFullName, attrName);
            }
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

    void removeAttributeValidationRule(String viewDefFullName,
                                            String attributeApiName,
                                            String validatorApiName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.ValidationRules, viewDefFullName,
                                        attributeApiName, validatorApiName);
        try {
            setupObjectForEdit(viewDefFullName);
            ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);

            OperationContext context =
                FieldValidationRuleOperationContextFactory.createForRemove(viewDefFullName,
                                                                           attributeApiName,
                                                                           validatorApiName);


            try {
                beginCustomizationTransaction(flow, context);

                BusinessObjectUtil.removeResourceBundleEntriesForValidationRule(viewDefFullName,
                                                                                attributeApiName,
                                                                                validatorApiName,
                                                                                null);

                // Standard attributes are matched by their entity attribute name in the overridden
                // standard attributes. Custom attributes are matched in the new entity attributes.
                // Either way the current row must be positioned before getCurrentRow() is read.
                if (!isCustomAttribute(viewDef, attributeApiName)) {
                    ViewAttributeDefImpl viewAttrDef =
                        (ViewAttributeDefImpl)viewDef.findAttributeDef(attributeApiName);
                    String entityAttrName =
                        viewAttrDef.getEntityAttributeDef().getName();
                    setCurrentRowWhenAttrValueMatches(getOverriddenStandardEntityAttributes(),
                                                           "SCName", entityAttrName, true);
                    Row attrRow = getOverriddenStandardEntityAttributes().getCurrentRow();
                    //mark queriable attribute as changed
                    attrRow.setAttribute("SCQueriable", attrRow.getAttribute("SCQueriable"));
                    Row validator =
                        findStandardPDefAttributeValidator(viewDefFullName, entityAttrName,
                                                           validatorApiName);
                    if (validator != null) {
                        validator.remove();
                        dirtyPDefEntityRow();
                    }
                    
                    
                } else {
                    String eoAttrName =
                        Helper.getEoAttrDefForValidationRule(viewDef, attributeApiName).getName();
                    setCurrentRowWhenAttrValueMatches(getNewEntityAttributes(),
                                                           "SCName", eoAttrName, true);                    
                    
                    Row validator =
                        findPDefAttributeValidator(viewDefFullName, eoAttrName, validatorApiName);
    
    
                    if (validator != null) {
                        validator.remove();
                        dirtyPDefEntityRow();
                    }
                    // This reads the row positioned by the SCName match above.
                    Row attrRow = getNewEntityAttributes().getCurrentRow();

                    //mark queriable attribute as changed
                    attrRow.setAttribute("SCQueriable", attrRow.getAttribute("SCQueriable"));

                }
              // Unlike removeValidationRule, autoSubmit is cleared here on every removal, because
              // the attribute name is always known.
              clearAutoSubmitOnAttribute(viewDefFullName, attributeApiName);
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
     * With no new attribute row, only a plain cancel runs. Otherwise the changes are cancelled
     * with an add context, pending cascading lookup relationships are removed, and the result is
     * committed. The finally block always clears prior lookup info and closes the logger opened
     * here, even when the row is null.
     */
    void cancelObjectAttrAddFlow() {
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);

        NewObjectAttributeRowImpl newAttrRow =
            getNewObjectAttribute().getCurrentRow();
        try {

            if (newAttrRow == null) {
                // the user can leave the attribute editor without ever creating a new attribute row
                cancelChanges();
            } else {

                // get the relationshipIds to be removed so they can be removed
                ArrayList relationshipIdsToRemoveAL = (ArrayList)newAttrRow.getRelationshipIdsToRemove();

                // remove the pending lookup data filter view object
                String dataType = newAttrRow.getType();
                // Only a Lookup-typed attribute with lookup info has a data filter view object to
                // remove.
                if ("Lookup".equals(dataType)) {
                    String lookupInfo = newAttrRow.getLookupInfo();
                    if (lookupInfo != null) {
                        ViewObject voLookupDataFilter =
                            DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(applicationModule,
                                                                                    lookupInfo);
                        if (voLookupDataFilter != null) {
                            voLookupDataFilter.remove();
                            if (BusinessEditorLogger.isFinest()) {
                                BusinessEditorLogger.finest("Removed pending lookup data filter for " +
                                       lookupInfo);
                            }
                        }
                    }
                }

                // the operation context needs a non-null attribute name
                if (newAttrRow.getName() == null) {
                    newAttrRow.setName("");
                }
                OperationContext context = FieldOperationContextFactory.createForAdd(newAttrRow);
                cancelChanges(context);
                oracle.jbo.domain.Number relId = newAttrRow.getRelationshipId();
                removeCascadingLookupRelationship(relId);
                removeCascadingLookupRelationship(relationshipIdsToRemoveAL);
                BusinessEditorLogger.finest("Removed all pending cascading lookup relationships");
                commit();
            }
        } finally {
            removePriorLookupInfoViewObjectAndViewCriteria(newAttrRow, null);
            BusinessEditorLogger.closeCurrentLogger();
        }
    }

    /**
     * A null or empty list removes nothing. Each element must be an oracle.jbo.domain.Number, or
     * the cast throws ClassCastException.
     */
    private void removeCascadingLookupRelationship(ArrayList relationshipIdsToRemoveAL) {
        if (relationshipIdsToRemoveAL != null && !relationshipIdsToRemoveAL.isEmpty()) {
            for (Object id : relationshipIdsToRemoveAL) {
                removeCascadingLookupRelationship((oracle.jbo.domain.Number)id);
            }
        }
    }

    private void removeCascadingLookupRelationship(oracle.jbo.domain.Number relationshipId) {
        // intentionally does nothing
    }

    /**
     * Builds the single input row for a new custom object. A non-null parent makes it a child
     * object that inherits the parent's deprecation and REST state.
     */
    void initNewCustomObjectFlow(String parentDefFullName) {
        NewCustomObjectImpl vo = initUserInputHolderVO(getNewCustomObject());
        NewCustomObjectRowImpl r = vo.createRow();
        r.setIsNew(Boolean.TRUE);
        if (parentDefFullName != null) {
            r.setParentViewDefFullName(parentDefFullName);
            r.setIsDeprecated(Helper.isObjectDeprecated(parentDefFullName));
            r.setIsChildObject(Boolean.TRUE);
            
            // Check to see if parent object's root object is REST enabled
            // Need to check with root not immediate parent.
            ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(parentDefFullName);
            boolean isRESTPublishedForParent =
                Helper.isRESTWebServicePublished(rootViewDef.getFullName());
            r.setIsRESTEnabledForParentObject(isRESTPublishedForParent);
            // Updating REST is refused only when the root is a custom object that is not
            // published. In every other case REST is published for the new object.
            if (!isRESTPublishedForParent &&
                Helper.isCustomObject(rootViewDef.getFullName())) {
                r.setCanUpdateREST(Boolean.FALSE);
            } else {
                r.setCanUpdateREST(Boolean.TRUE);
                publishRESTForNewObject(r);
            }

        } else {
            // top level objects publish the REST web service
            r.setCanUpdateREST(Boolean.TRUE);
            publishRESTForNewObject(r);
            
        }
        // The row is inserted only after all of its flags are set.
        vo.insertRow(r);
    }

    void cancelNewCustomObjectFlow() {
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessObjects);
        try {
            NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();

            // the operation context needs a non-null object name
            if (obj.getName() == null) {
                obj.setName("");
            }
            OperationContext context = ObjectOperationContextFactory.createForAdd(obj);
            cancelChanges(context);
        } finally {
            BusinessEditorLogger.closeCurrentLogger();
        }

    }


      void cancelObjectEditFlow() {
          BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.BusinessObjects);
          try {
              NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
              // With no current object there is nothing to cancel, but the logger is still closed.
              if (obj != null) {
                  OperationContext context =
                      ObjectOperationContextFactory.createForEdit(obj, getChangedProperties());
                  cancelChanges(context);
              }
          } finally {
              BusinessEditorLogger.closeCurrentLogger();
          }
      
      }

  String finishNewCustomObjectFlow() {
      // A null argument finishes the flow with no extra input.
      return finishNewCustomObjectFlow(null);
  }

  
  

  
  
  
  
  
  
  String finishNewCustomObjectFlow(CustomObjectDescriptor descriptor) {
    String errorMsg=null;

    CustomizationFlow<String> flow = new CustomizationFlow<String>(OperationContext.Operation.NewCustomObject);

    try {
      NewCustomObjectImpl inputVO = getNewCustomObject();
      NewCustomObjectRowImpl newObjectRow = getValidatedUserInputHolderRow(inputVO);

      // No validated input row means no transaction is started and the result is null. The outer
      // finally still calls flow.finish().
      if (newObjectRow == null){
         return flow.setResult(null);
      }
      OperationContext context = ObjectOperationContextFactory.createForAdd(newObjectRow);

      try{

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Parameters
        /////////////////////////////////////////////////////////////////////////////////////////////
        beginCustomizationTransaction(flow, context, inputVO);

        String origVOShortName = newObjectRow.getName();
        String objectApiName = Helper.objectApiName(origVOShortName);

        
        String voDefFullName = Helper.defNameForNewObjectVO(objectApiName);
        String eoDefFullName = Helper.defNameForNewObjectEO(objectApiName);
        String voDisplayLabel = newObjectRow.getDisplayLabel();
        String voDisplayLabelPlural = newObjectRow.getDisplayLabelPlural();
        String voRecordName = newObjectRow.getRecordNameDisplayName();
        Boolean isChildObject = newObjectRow.getIsChildObject();
        Boolean isAutoNumber = newObjectRow.getIsAutoNumber();
        Boolean isEnforceUniqueRecname = newObjectRow.getIsEnforceUniqueRecordName();
        Boolean isRecNameCaseSensitive = newObjectRow.getIsRecordNameUniquenessCaseSensitive();
        String autoNumberPattern = newObjectRow.getAutoNumberPattern();
        String parentViewDefFullName = newObjectRow.getParentViewDefFullName();
        String childAccessorName = newObjectRow.getChildAccessorName();
        String description = newObjectRow.getDescription();
        Boolean bExtCanAddChildObjects = newObjectRow.getCanAddChildObjects();
        String strategyClassName = newObjectRow.getPersistenceOptions();
        CustomObjectTypeStrategy objectStrategy = null; 

          
        // A template id on the descriptor takes precedence over the persistence option in the
        // input row. strategyClassName is overwritten with the template strategy's key, so the
        // PersistenceStrategyClass property added later records the template's strategy.
        if (descriptor != null && descriptor.getTemplateId() != null) {
          String templateId = descriptor.getTemplateId();
          objectStrategy = CustomObjectTypeManager.getObjectStrategyUsingId(templateId);
          strategyClassName = objectStrategy.getKeyValue();
        } else {
          if ((strategyClassName != null)) {
            try {
              objectStrategy = CustomObjectTypeManager.getObjectStrategy(strategyClassName);
            } catch(Exception e) {
              BusinessEditorLogger.log(Level.INFO, e);
            }
          }
        }

        // Initialize the transaction behind these view objects.
        getViewObjectDefinition().executeEmptyRowSet();
        getEntityObjectDefinition().executeEmptyRowSet();

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 1. Allocate the storage table.
        /////////////////////////////////////////////////////////////////////////////////////////////

        AllocationManager alcMgr = AllocationManager.getInstance();
        String applicationId = Helper.getExtensibleTableManagerApplicationId();
        String parentEntityDefFullName = null;
        TableInfo storageTableInfo = null;
        
        //Check whether the persistence stategy is generating its own table.
        if (objectStrategy != null && objectStrategy.managesTableCreation() == false) {
          if (objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            parentViewDefFullName =  objectStrategy.getBaseViewObjectDefinitionFullName();
          }
        }
        if (parentViewDefFullName != null) {
          parentEntityDefFullName = viewLogic.getPrimaryEntityDefForViewDef(parentViewDefFullName).getDefFullName();
          // For the same kind of strategy, its base entity definition overrides the primary entity
          // of the parent view. The lookup on the line above still runs first, and it needs the
          // parent view definition to exist.
          if (objectStrategy != null && objectStrategy.managesTableCreation() == false)  {
            if (objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
              parentEntityDefFullName = objectStrategy.getBaseEntityObjectDefinitionFullName();
            }
          }
        }


        try {
          // A strategy that manages table creation gets a table named after the API name, unless
          // an ExistingTablePersistenceStrategy derives another name. The table is created and its
          // information saved before TableInfo is built from the same name.
          if (objectStrategy != null && objectStrategy.managesTableCreation() == true) {
            
            String tableName = objectApiName;
            if (objectStrategy.getPersistenceStrategy()instanceof ExistingTablePersistenceStrategy) {
               ExistingTablePersistenceStrategy existingTblStrategy = (ExistingTablePersistenceStrategy)objectStrategy.getPersistenceStrategy();
               tableName = existingTblStrategy.generateTableName(objectApiName);
            }
            objectStrategy.getPersistenceStrategy().createTable(tableName);
            alcMgr.saveNewTableInformation(objectStrategy, applicationId, tableName);
            storageTableInfo = new TableInfo(tableName,objectStrategy);
          } else {
            CustomObjectDescriptor extdDescr = descriptor;
            // The descriptor is wrapped only when the feature flag is on and the strategy has a
            // base entity. Otherwise it is passed through unchanged, and it may be null.
            if (Utils.isAllowCreateChildObjectsForSubtypeCustomObjects() && objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
                extdDescr =  new ExtendedCustomObjectDescriptorAdapter(descriptor);
            } 
            storageTableInfo = alcMgr.allocateTableForCustomEntity(applicationId, eoDefFullName, parentEntityDefFullName, objectApiName, isAutoNumber, extdDescr);
            if (objectStrategy != null) { 
              storageTableInfo.setCustomObjectTypeStrategy(objectStrategy);
            }
          }
        } catch (ContextColumnValueAlreadyExistsException ccvaee) {
          errorMsg = BusinessEditorLogicBase.ErrorMessages.CUSTOM_OBJECT_ALREADY_EXISTS.getLocalizedMessage(origVOShortName);
          ValidationException vex = new ValidationException(errorMsg);
          vex.addToExceptions(ccvaee);
          throw vex;
        } catch(TableAllocationFailedException tafe) {
          throw new JboException(tafe);
        }
        
        Row newEntityDef = createNewEntityDefinitionAndMakeCurrent(objectStrategy, eoDefFullName, objectApiName, storageTableInfo.getTableName());
        /*
            Set the batch threshold to 1 when there is no parent entity
            or when the parent entity has a batch threshold.
        */
        if (parentEntityDefFullName == null || EntityDefImpl.findDefObject(parentEntityDefFullName).getBatchThreshold() > 0) {
          newEntityDef.setAttribute("SCBatchThreshold", 1);
        }

        String newEntityUsageName = null;

        // The entity usage name is reused from the primary entity reference of the strategy's base
        // view. Otherwise it is derived from the API name without a duplication check.
        if (objectStrategy != null &&  objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
          
          String viewDefFullname = objectStrategy.getBaseViewObjectDefinitionFullName();
          EntityReference primaryRef = BusinessEditorSettingsHelper.getPrimaryEntityReferenceForViewDef(viewDefFullname);
          newEntityUsageName = primaryRef.getName();
        } else {
          newEntityUsageName = Helper.legalizeObjectSQLAliasWithoutDuplicationCheckNoMultibyteStrip(objectApiName, b.getDBTransaction());
        }
        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 2. Create the new EntityObject.
        /////////////////////////////////////////////////////////////////////////////////////////////
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          entityLogic.addStandardEntityAttributes(objectApiName, voRecordName, storageTableInfo);
        }
        newEntityDef.setAttribute("SCChangeIndicatorColumn", "ObjectVersionNumber");
        

        Row newViewDef = createNewViewDefinitionAndMakeCurrent(objectStrategy, voDefFullName, objectApiName, storageTableInfo);

        // With a strategy base entity, the view names its single entity usage through attributes.
        // Otherwise an entity usage row is inserted first and then filled in.
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
          newViewDef.setAttribute("SCEntityUsageName", newEntityUsageName);
          newViewDef.setAttribute("SCEntityFullName", eoDefFullName);
        } else {
          RowSet entityUsages = (RowSet)newViewDef.getAttribute("SCEntityUsages");
          Row entityUsageRow = entityUsages.createRow();
          entityUsages.insertRow(entityUsageRow);
          entityUsageRow.setAttribute("SCName", newEntityUsageName);
          entityUsageRow.setAttribute("SCEntityDefFullName", eoDefFullName);
        } 

        enableVONameResolutionForNewViewDef(newViewDef, newEntityUsageName);

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 3. Add the standard fields and view object properties.
        /////////////////////////////////////////////////////////////////////////////////////////////
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          addStandardEntityAttributesToViewObject(objectStrategy, newEntityUsageName);
        }

        addAdditionalStandardFields(newEntityUsageName);
        addDisplayHintsToViewObject(newViewDef, voDisplayLabel, voDisplayLabelPlural, description);
        // String.valueOf on a null Boolean stores the text "null" as the property value.
        addViewObjectProperty(newViewDef, "ExtCanAddChildObjects", String.valueOf(bExtCanAddChildObjects));
        boolean bIsRESTWebServicePublished = newObjectRow.getIsRESTWebServicePublished();
        if (bIsRESTWebServicePublished) {
            publishRESTWebServiceAndOperationForNewObject(context,newViewDef,newObjectRow,parentViewDefFullName,voDefFullName,childAccessorName,objectStrategy);
        }
        addViewObjectProperty(newViewDef, "ExtnCustom", "Y");
        newViewDef.setAttribute("SCFetchSize", Integer.valueOf(30));

        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
          // Sorting is on RecordName, or on UPPER(RecordName) when case-insensitive default sort
          // is enabled.
          String orderByAttrName="RecordName";
          if (BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects()){
            orderByAttrName = "UPPER(RecordName)";
          }
          newViewDef.setAttribute("SCOrderByClause", orderByAttrName);
        }
        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 5. Add any dynamic properties.
        /////////////////////////////////////////////////////////////////////////////////////////////
        getCustomPropertiesHelper().addCustomProperties((Map)newObjectRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES), newEntityDef);

        // These properties are added only when a strategy class name is known, which includes the
        // template case.
        if (strategyClassName != null) {
          addObjectProperty(newEntityDef, "PersistenceStrategyClass", strategyClassName);
          addViewObjectProperty(newViewDef, "ExtUpdatableEntityUsageForCustomization", newEntityUsageName);
        }

        /////////////////////////////////////////////////////////////////////////////////////////////
        // Step 6. Create the new Association (only if this is a child object).
        /////////////////////////////////////////////////////////////////////////////////////////////
        if (Boolean.TRUE.equals(isChildObject) && parentViewDefFullName != null)
        {
          setSDOProperties(newViewDef, objectApiName, ViewDefImpl.findDefObject(parentViewDefFullName));
          List<KeyAttrInfo> srcKeyInfo = getPKInfo(parentViewDefFullName);

          // One foreign key attribute is added per parent key attribute, in key order. Numeric key
          // types become the "ForeignKey" type, and others keep the parent's type. Allocation or
          // column failures abort the whole flow as a JboException.
          for(int i=0; i<srcKeyInfo.size(); i++)
          {
            try{
              KeyAttrInfo keyAttrInfo = srcKeyInfo.get(i);
              String type = keyAttrInfo.type;
              if (Helper.isNumericType(DataTypeLogic.getInstance().getJavaTypeFromLogicalType(type))) {
                type = "ForeignKey";
              } 
              addNewParentForeignKeyAttribute(keyAttrInfo.fkAttrName, 
                                              type, 
                                              keyAttrInfo.precision, 
                                              true, 
                                              storageTableInfo, 
                                              objectApiName);
            }
            catch(MissingTableAllocationException mtex){
              throw new JboException(mtex);
            }
            catch(ColumnUnavailableException cuex){
              throw new JboException(cuex);
            }            
          }
          

            
          String shortSrcName = Helper.getLogicalObjectName(parentViewDefFullName);
          String shortDtlName = origVOShortName;
          String newAssocName = defNameForNewAssociation(shortSrcName, shortDtlName, null);
          
          addParentHintToNewChildViewObject(newViewDef, parentViewDefFullName, defNameForNewViewLinkFromAssociation(newAssocName), Helper.attrApiName(childAccessorName));

          addNewCompositionBetween(newAssocName, parentViewDefFullName, voDefFullName, eoDefFullName, 
                srcKeyInfo, shortSrcName, childAccessorName,bIsRESTWebServicePublished);
          
          addParentHintToNewChildViewObject(newViewDef, parentViewDefFullName, defNameForNewViewLinkFromAssociation(newAssocName), Helper.attrApiName(childAccessorName));
        }
        else{
          setSDOProperties(newViewDef, objectApiName, null);
        }

        // Changes are posted before generatePrivMap looks up the new entity definition by name and
        // before the catalog entry is added.
        postChanges();        
        generatePrivMap(eoDefFullName);


        BusinessObjectUtil.addNewObjectToCatalog(voDefFullName, 
                                                 bIsRESTWebServicePublished, 
                                                 origVOShortName, 
                                                 objectApiName, 
                                                 parentViewDefFullName);

        Row newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObject(eoDefFullName);
        
        if (objectStrategy == null || objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
        // isAutoNumber, isEnforceUniqueRecname and isRecNameCaseSensitive are Boolean and are
        // unboxed in this block, so a null in any of them throws NullPointerException here. The
        // whole block runs only for objects without a strategy base entity.
        if (isAutoNumber || b.isEagerGenerationOfBehaviorHooks()) 
          ensureCustomObjectBehaviorHooks(newOrExistingPDefEntity,isAutoNumber);
        

        if (isAutoNumber || isEnforceUniqueRecname) {
          /* 
           * Ensure right RecordName attribute properties.
           * 
           */
          Row stdRecordNameAttr = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, 
                                         "RecordName", 221);
          
          // Auto numbering takes precedence over uniqueness enforcement. The uniqueness property
          // is written only for objects that are not auto-numbered.
          if (isAutoNumber) {
             addAttributeProperty(stdRecordNameAttr, "ExtnAutoNumberPattern", autoNumberPattern);
          } else if (isEnforceUniqueRecname) {
            if(isRecNameCaseSensitive){
              addAttributeProperty(stdRecordNameAttr, "ExtnUniqueEnforcement","CASE_SENSITIVE");
            } else {
              addAttributeProperty(stdRecordNameAttr, "ExtnUniqueEnforcement","CASE_INSENSITIVE");
            } 
          } 
        }
        }

        // Only in task-flow mode is the object list row for the new view definition captured by
        // the currency keeper. JAVA mode skips this.
        if (clientMode == ClientMode.TASKFLOW)
         {
           RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
           PublishedViewObjectDefinitionImpl vo = b.getObjectList();
           keeper.capture(vo, vo.createKey(voDefFullName));
         }

        saveChanges(context);        
        // The result is set only after saveChanges returns, so a failed save never reports the new
        // definition name.
        flow.setResult(voDefFullName);
      }
      catch(RuntimeException rtex) {
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
      }
    }
    catch(RuntimeException rtex) {
      flow.throwError(rtex);
    } finally { 
      flow.finish();
    }
    
    return flow.getResult();
  }
  
  
  
  /**
   * All four REST verbs are switched on only when REST is enabled and publishing for new objects
   * is set. Flags that are already set are never cleared.
   */
  private void publishRESTForNewObject(NewCustomObjectRowImpl newObjectRow) {
     BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
     boolean isRestDefaultEnabled = settings.isRESTWebServiceEnabled(); 

     if (isRestDefaultEnabled) {
       boolean isPublishRESTForNewObject = settings.isPublishRESTForNewObject();
       if (isPublishRESTForNewObject) {
            newObjectRow.setIsRESTWebServicePublished(true);
            newObjectRow.setIsRESTPublishedForDelete(true);
            newObjectRow.setIsRESTPublishedForGet(true);
            newObjectRow.setIsRESTPublishedForPost(true);
            newObjectRow.setIsRESTPublishedForPut(true);
       }
     }
  }
  
  private static String createRESTOperationsString(NewCustomObjectRowImpl obj) {
        String separator = ",";
        StringBuilder operations = new StringBuilder();
        
        if (obj.getIsRESTPublishedForGet()) {
            operations = operations.append(separator).append("GET");
        }
        if (obj.getIsRESTPublishedForPost()) {
            operations = operations.append(separator).append("POST");
        }
        if (obj.getIsRESTPublishedForPut()) {
            operations = operations.append(separator).append("PUT");
        }
        if (obj.getIsRESTPublishedForDelete()) {
            operations = operations.append(separator).append("DELETE");
        }
        // Each selected verb is appended with a leading comma, and the first comma is cut off
        // here. For example, GET and PUT build ",GET,PUT" and return "GET,PUT". At least one verb
        // flag must be set: with none, substring(1) on the empty builder throws
        // StringIndexOutOfBoundsException.
        return operations.substring(separator.length());
  }

  
  /**
   * Each validator and trigger is added only if none with the same name (and trigger type) exists,
   * so this can run on an existing entity. The updateable expression is not checked for and is
   * added whenever isAutoNumber is true.
   */
  private void ensureCustomObjectBehaviorHooks(Row newOrExistingPDefEntity,boolean isAutoNumber) {
    Row stdRecordNameAttr = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, 
                                        "RecordName", 221);
    if (isAutoNumber) {

    entityLogic.addEntityAttributeExpressionProperty(stdRecordNameAttr, "updateable",
              "oracle.adf.businesseditor.model.util.CustomObjectHelper.recordNameUpdateable(source)");
    } 

    String eoDef = Helper.noPersDef((String)newOrExistingPDefEntity.getAttribute("SCFullName"));
    Row existingValidator  = entityLogic.findExistingPDefEntityValidator(eoDef, 
        "Internal_SystemEntityValidationRule", null);
    if (existingValidator == null) {
      /*
       * Add the system validation rule if the object does not have it yet.
       * 
       */
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.validateObject(source)", 
                                                 "CANNOT_UPDATE_AUTONUM_RECNAME", 
                                                 null,
                                                 "Internal_SystemEntityValidationRule");
    }
    
    existingValidator = entityLogic.findExistingPDefEntityValidator(eoDef, 
                                                                   "Internal_SystemBeforeInsertTrigger", 
                                                                   TriggerType.BeforeInsert.toString());
    if (existingValidator == null) {
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.beforeInsertTrigger(source)", 
                                                 null 
                                                 ,
                                                 TriggerType.BeforeInsert.toString(),
                                                 "Internal_SystemBeforeInsertTrigger");
    }

    existingValidator = entityLogic.findExistingPDefEntityValidator(eoDef, 
                                                                   "Internal_SystemCreateTrigger", 
                                                                   TriggerType.Create.toString());
    if (existingValidator == null) {
      entityLogic.addNewTrustedPDefEntityValidator(newOrExistingPDefEntity, 
                                                 "oracle.adf.businesseditor.model.util.CustomObjectHelper.createTrigger(source)", 
                                                 null 
                                                 ,
                                                 TriggerType.Create.toString(),
                                                 "Internal_SystemCreateTrigger");
    }
    
  }
  
  /**
   * Binding operations map to entity privileges. removeCurrentRow requires the "delete" privilege.
   */
  BindingPermissionDef createPermDef(String eoName) {
    HashMap<String, String> privileges = new HashMap<String, String>();
    privileges.put("read", "read");
    privileges.put("update", "update");
    privileges.put("removeCurrentRow", "delete");
    return new BindingPermissionDef(EntityPermission.class.getName(), 
                                   eoName, null, null, privileges);
  }
  
  /**
   * Runs only when privilege map generation is enabled, and replaces the entity's permission
   * definition.
   */
  private void generatePrivMap(String eoDefFullName) {
    boolean gen = BusinessEditorSettings.getInstance().isGeneratePrivMap();
    if (gen) {
      EntityDefImpl eoDef = (EntityDefImpl)EntityDefImpl.findDefObject(eoDefFullName);
      BindingPermissionDef permDef = createPermDef(eoDefFullName);
      eoDef.setPermissionDef(permDef);
    }
  }
  
  /**
   * Quick-query criteria are removed before the refresh, so the refreshed lists are not filtered
   * by an earlier search.
   */
  void initObjectRowFunctionListFlow(String voDefFullName)  {
    setupObjectForInfo(voDefFullName);
    
    clearObjectRowFunctionQuickQueryCriteria(); 
  
    refreshViewObjects("View", "ViewRowOperation"); 
  }

  private void clearObjectRowFunctionQuickQueryCriteria() {
    oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl viewRowOperationVO = 
      (oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl)b.findViewObject("ViewRowOperation");
    // The view object may be absent from the module, so it is null-checked before its criteria are
    // removed.
    if (viewRowOperationVO != null)
      removeQuickQueryViewCriteria(viewRowOperationVO, "QuickQueryCriteriaQuery");
  }
  
  void initObjectValidatorListFlow(String voDefFullName)  {
    setupObjectForInfo(voDefFullName);

    clearObjectValidatorQuickQueryCriteria();
  
    refreshViewObjects("View", "ObjectRules", "ObjectFieldRules", "CustomTriggers", "CustomAttributeTriggers"); 
  }
  
  private void clearObjectValidatorQuickQueryCriteria() {
    ObjectRulesImpl objectRulesVO = (ObjectRulesImpl)b.findViewObject("ObjectRules");
    if (objectRulesVO != null)
      removeQuickQueryViewCriteria(objectRulesVO, "QuickQueryCriteriaQuery");
      
    ObjectFieldRulesImpl objectFieldRulesVO = (ObjectFieldRulesImpl)b.findViewObject("ObjectFieldRules");
    if (objectFieldRulesVO != null)
      removeQuickQueryViewCriteria(objectFieldRulesVO, "QuickQueryCriteriaQuery");
    
    CustomTriggersImpl customTriggersVO = b.getCustomTriggers(); 
    if (customTriggersVO != null) 
      removeQuickQueryViewCriteria(customTriggersVO, "QuickQueryCriteriaQuery");
    
    CustomTriggersImpl  customAttributeTriggersVO = b.getCustomAttributeTriggers(); 
    if (customAttributeTriggersVO != null) 
      removeQuickQueryViewCriteria(customAttributeTriggersVO, "QuickQueryCriteriaQuery");
  }
  
  
 

  

  /**
   * 
   * This method will initialize the object attribute list workflow
   * 
   * @param defFullName
   *          : definition name of the object whose attributes are listed
   * @param typeFilter
   *          : attribute type filter
   * @param stateFilter
   *          : attribute state filter
   */
  String[] initObjectAttrListFlow(String defFullName, String typeFilter, String stateFilter) {

    // In JAVA mode this neither validates the name nor loads any definitions.
    setupObjectForInfo(defFullName);

    // Only TASKFLOW mode queries AllAttributes. Both modes filter the new attributes, and only
    // that second call's applied filters are returned as names.
    if (this.clientMode == ClientMode.TASKFLOW) {
      // First step is to populate the View Object used to show
      // a list of existing attributes.
      AllAttributesImpl allAttributes = (AllAttributesImpl) b.findViewObject("AllAttributes");
      allAttributes.setVarViewDefFullName(defFullName);
      allAttributes.executeQuery();

      // Apply the same filter to the existing attributes as to the new ones
      filterCustomAttributeList(allAttributes, typeFilter, stateFilter);
    }

    List<Filter> applied = filterCustomAttributeList(getNewAttributes(), typeFilter, stateFilter);
    return extractFilterNames(applied);
  }

  /**
   * This method will initialize the obj info flow, used for
   * info only views in Task flow
   * 
   * @param defFullName
   *          The object to show
   */
  void initObjectInfoFlow(String defFullName) {
    String defType = setupObjectForInfo(defFullName);
    initObjectEditFlow(defFullName, defType, false);
  }

  /**
   * This method will initialize the current edit object
   * 
   * @param voDefFullName
   *          The definition name to edit
   */
  void initObjectEditFlow(String voDefFullName) {
    String defType = setupObjectForEdit(voDefFullName);
    initObjectEditFlow(voDefFullName, defType, true);
  }

  /**
   * Rejects a null name with a JboException carrying the localized UNEXPECTED_NULL message.
   */
  private void validateDefNameNotNull(String defFullName) {
    if (defFullName == null) {
      String name = "defFullName";
      String msg = ErrorMessages.UNEXPECTED_NULL.getLocalizedMessage("defFullName"); // $NON-NLS-1$
      throw new JboException(msg);
    }
  }

  
  
  


  private void initObjectEditFlow(String defFullName, String defType, boolean forEdit) {
    // init for edit flow - we want to reset the new object RO
    this.initNewCustomObjectFlow(null);

    // Any other defType, including null, reads properties through view logic. Null comes from JAVA
    // client mode and from doFindOrCreateDefsAndMakeCurrent for view objects.
    Map<String, Object> existingProps = "Entity".equals(defType) ? entityLogic
        .getExistingProperties(defFullName) : viewLogic.getExistingProperties(defFullName);

    // set the new custom object row to hold the executing view def info
    NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();

    obj.setIsNew(Boolean.FALSE);
    obj.setViewDefFullNameBeingEdited(defFullName);
    obj.setIsDeprecated(Helper.isObjectDeprecated(defFullName));
    obj.setName((String) existingProps.get("Name"));
    obj.setRecordNameDisplayName((String) existingProps.get("RecordNameDisplayName"));
    obj.setDescription((String) existingProps.get("Description"));
    obj.setDisplayLabel((String) existingProps.get("DisplayLabel"));
    obj.setDisplayLabelPlural((String) existingProps.get("DisplayLabelPlural"));

    // Determine if the object is a Child Object.
    String parentViewDefFullName = (String) existingProps.get("ParentViewDefFullName");
    obj.setParentViewDefFullName(parentViewDefFullName);
    // An object counts as a child exactly when a parent view definition name is stored.
    obj.setIsChildObject(parentViewDefFullName != null);
    obj.setChildAccessorName((String) existingProps.get("ChildAccessorName"));

    // parseBoolean gives false for null or any text other than "true" (ignoring case), so missing
    // flags read as false.
    obj.setIsAutoNumber(Boolean.parseBoolean((String) existingProps.get("IsAutoNumber")));
    obj.setAutoNumberPattern((String) existingProps.get("AutoNumberPattern"));
    obj.setIsRemovable(Boolean.parseBoolean((String) existingProps.get("IsRemovable")));
    obj.setEOCustomProperties((Map) existingProps.get(NewCustomObjectImpl.EOCUSTOMPROPERTIES));

    // Only set SortByAttribute when it is already defined on the object definition
    String sortByAttribute = (String) existingProps.get("SortByAttribute");
    // When the definition has no sort attribute, the row keeps its current value.
    if (sortByAttribute != null)
      obj.setSortByAttribute(sortByAttribute);

    // SortByAscending is set after the sort by attribute
    obj.setSortByAscending((Boolean) existingProps.get("SortByAscending"));

    // A missing value reads as false, as with the other string flags.
    obj.setIsEnforceUniqueRecordName(Boolean.parseBoolean((String) existingProps
        .get("IsEnforceUniqueRecordName")));
    obj.setIsRecordNameUniquenessCaseSensitive(Boolean.parseBoolean((String) existingProps
        .get("IsRecordNameUniquenessCaseSensitive")));

    // Populate the REST publish fields, including their original values
    populateRESTPropertiesToNewCustomObjectRow(existingProps, obj);
    // Edit flows keep the row's normal state so it can be saved.
    if (!forEdit) {
      // since this row is never saved back, makes sure no db actions happens on this row.
      obj.setNewRowState((byte) -1);
    }
  }

  /**
   * The criteria and bind value stay applied on the view object after return. The result is null
   * when no row matches.
   */
  private Row getCascadingLookupRelationshipForRelId(oracle.jbo.domain.Number relationshipId) {
    // Returns the first relationship row matching the given id
    ViewObjectImpl vo = getCascadingLookupRelationship();
    ViewCriteria vc = vo.getViewCriteria("RelationshipIdCriteria");
    vo.setNamedWhereClauseParam("Bind_RelationshipId", relationshipId);
    vo.applyViewCriteria(vc);
    vo.executeQuery();
    return vo.first();
  }

  /**
   * This method will set up the definitions for the information page
   * 
   * @param defFullName
   *          The object to show
   */
  private String setupObjectForInfo(String defFullName) {
    String defType = null;
    if (this.clientMode == ClientMode.TASKFLOW) {
      validateDefNameNotNull(defFullName);

      // Load the existing definitions and make them current
      defType = findExistingDefsAndMakeCurrent(defFullName);
    }
    return defType;
  }

  /**
   * This method will set up the definitions for edit, creating them if required
   * 
   * @param defFullName
   *          The object to edit
   */
  private String setupObjectForEdit(String defFullName) {
    String defType = null;
    if (this.clientMode == ClientMode.TASKFLOW) {
      validateDefNameNotNull(defFullName);

      // Create the metadata tree
      defType = doFindOrCreateDefsAndMakeCurrent(defFullName);
    }
    return defType;
  }

  /**
   * 
   * Populates the REST object publish properties to new object custom object row,
   * using the custom object rules for custom objects and the standard rules otherwise.
   * 
   * @param existingProps
   *          existing properties of the object
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToNewCustomObjectRow(Map<String, Object> existingProps,
                                                          NewCustomObjectRowImpl obj) {
    // Standard objects ignore existingProps and take all four operation flags from the single
    // published flag.
    if (obj.getIsCustomObject()) {
      populateRESTPropertiesToCustomObject(existingProps, obj);
    } else {
      populateRESTPropertiesToStandardObject(obj);
    }
  }

  /**
   * 
   * Set the operation REST flags values = REST Published value
   * 
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToStandardObject(NewCustomObjectRowImpl obj) {
    // for non custom obj - we will use standard REST Publish flags
    boolean isRESTWebServicePublished = Helper.isRESTWebServicePublished(obj
        .getViewDefFullNameBeingEdited());
    obj.setIsRESTWebServicePublished(isRESTWebServicePublished);
    obj.setIsRESTWebServicePublishedOrig(isRESTWebServicePublished);
    // set the operations values the same as isRESTWebServicePublished
    obj.setIsRESTPublishedForGet(isRESTWebServicePublished);
    obj.setIsRESTPublishedForPost(isRESTWebServicePublished);
    obj.setIsRESTPublishedForPut(isRESTWebServicePublished);
    obj.setIsRESTPublishedForDelete(isRESTWebServicePublished);
  }

  /**
   * 
   * Determine if the parent view link of the custom object, or its destination end,
   * is marked with the payload hint "Show".
   * @param existingProps
   *          existing properties of the object
   * @return true if the payload hint is set
   */
  private boolean isPayloadHintExistInViewLink(Map<String, Object> existingProps) {
    String viewLinkDefName = (String) existingProps.get("ExtParentViewLinkDef");
    if (viewLinkDefName != null) {
      ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
      // The hint on the view link itself is checked before its destination end, and "Show" on
      // either is enough. The comparison is case sensitive. A missing ExtParentViewLinkDef gives
      // false.
      if ("Show".equals(vl.getProperties().get("PAYLOADHINT"))) {
        return true;
      }
      AssociationEnd vlDestEnd = vl.getDestinationEnd();
      if ("Show".equals(vlDestEnd.getProperties().get("PAYLOADHINT"))) {
        return true;
      }
    }
    return false;
  }

  /**
   * 
   * Determines the REST publish flags for custom objects
   * @param existingProps
   *          existing properties of the object
   * @param obj
   *          row to populate
   */
  private void populateRESTPropertiesToCustomObject(Map<String, Object> existingProps,
                                                    NewCustomObjectRowImpl obj) {
    // For Custom Objs - the REST Publish flags should be set to true,
    // if the VO property ExtRESTWebServiceResourcePath is set,
    // or the parent view link of the custom object is marked with "PAYLOADHINT" = "Show".
    String restResourcePath = (String) existingProps.get("ExtRESTWebServiceResourcePath");
    // A blank or whitespace-only path counts as not published. For example, "  " gives false.
    boolean isRESTWebServicePublished =
        (restResourcePath == null || restResourcePath.trim().isEmpty()) ? false : true;

    // The payload hint is consulted only when no resource path is set.
    if (!isRESTWebServicePublished) {
      isRESTWebServicePublished = isPayloadHintExistInViewLink(existingProps);
    }

    obj.setIsRESTWebServicePublished(isRESTWebServicePublished);
    obj.setIsRESTWebServicePublishedOrig(isRESTWebServicePublished);

    if (isRESTWebServicePublished) {
      String restOperations = (String) existingProps.get("ExtRESTWebServiceOperations");

      // Operations are matched by substring. For example, "GET,PUT" publishes Get and Put but not
      // Post or Delete. A null or empty string publishes all four.
      if ((restOperations != null) && !restOperations.isEmpty()) {
        obj.setIsRESTPublishedForGet(restOperations.contains("GET"));
        obj.setIsRESTPublishedForPost(restOperations.contains("POST"));
        obj.setIsRESTPublishedForPut(restOperations.contains("PUT"));
        obj.setIsRESTPublishedForDelete(restOperations.contains("DELETE"));
      } else {
        // no operations stored - all operations are published
        obj.setIsRESTPublishedForGet(Boolean.TRUE);
        obj.setIsRESTPublishedForPost(Boolean.TRUE);
        obj.setIsRESTPublishedForPut(Boolean.TRUE);
        obj.setIsRESTPublishedForDelete(Boolean.TRUE);
      }

      // A published custom object's REST settings can be changed only while a sandbox is in use.
      obj.setCanUpdateREST(Helper.getCurrentSandboxUsage() != null);

    } else {
      String parentViewDefFullName = (String) existingProps.get("ParentViewDefFullName");
      // An unpublished root object can always be published. A child object can be published only
      // when its parent is published.
      if (parentViewDefFullName == null) { // root objects
        obj.setCanUpdateREST(Boolean.TRUE);
      } else {
        // For Child objects REST publishing is updatable based on parent object REST published flag
        boolean isRESTPublishedForParent = Helper.isRESTWebServicePublished(parentViewDefFullName);
        obj.setIsRESTEnabledForParentObject(isRESTPublishedForParent);
        obj.setCanUpdateREST(isRESTPublishedForParent);
      }
    }
  }

  /**
   * Finds the definitions of the given object, creating the personalization
   * definitions if required, and makes them current
   * 
   * @param voDefFullName
   *          definition name of the object
   */
  public void findOrCreateDefsAndMakeCurrent(String voDefFullName) {

    doFindOrCreateDefsAndMakeCurrent(voDefFullName);
  }

  String doFindOrCreateDefsAndMakeCurrent(String defFullName) {
    String defType = null;
    if (defFullName != null) {
      // Find the objects metadata definitions and set them as current for editing
      MetaObject defObj =
          (MetaObject) MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);

      // The element tag must equal "Entity" exactly, and a failed lookup is treated as a view
      // object. This variant returns "Entity" for entity definitions and null for everything else,
      // including view objects and a null name.
      if ((defObj != null) && defObj.getDefXMLElementTag().equals("Entity")) {
        defType = "Entity";
        // This is an entity definition
        entityLogic.findExistingEntityDefAndMakeCurrent(defFullName);
      } else {
        // This is a VO
        viewLogic.findExistingViewDefAndMakeCurrent(defFullName);
        viewLogic.findOrCreatePDefViewObjectFor(defFullName);
        viewLogic.eagerlyCreatePDefViewObject(defFullName);

        // Locate the primary entity usage for the view object and load its
        // metadata as current
        EntityDefImpl primaryEntityDef = viewLogic.getPrimaryEntityDefForViewDef(defFullName);
        if (primaryEntityDef != null) {
          String entityDefName = primaryEntityDef.getFullName();
          viewLogic.findExistingEntityDefAndMakeCurrent(entityDefName);
          viewLogic.findOrCreatePDefEntityObjectForEntityDef(primaryEntityDef);
        }
      }
    }
    return defType;
  }

  /**
   * The package-private variant always includes the PDef entity and returns the definition type.
   */
  String findExistingDefsAndMakeCurrent(String defFullName) {
    return doFindExistingDefsAndMakeCurrent(defFullName, true);
  }

  /**
   * The public variant discards the definition type.
   */
  public void findExistingDefsAndMakeCurrent(String defFullName, boolean includePdefEO) {
    doFindExistingDefsAndMakeCurrent(defFullName, includePdefEO);
  }

  /**
   * Load up the current object metadata definitions and make them current
   * 
   * @param defFullName
   *          definition name of the object
   * @param includePdefEO
   *          whether the personalization definition of the primary entity is loaded too
   * @return "Entity" for entity definitions, "ViewObject" otherwise
   */
  String doFindExistingDefsAndMakeCurrent(String defFullName, boolean includePdefEO) {
    String defType = null;
    if (defFullName != null) {
      // Find the objects metadata definitions and set them as current for editing
      MetaObject defObj =
          (MetaObject) MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);

      if ((defObj != null) && defObj.getDefXMLElementTag().equals("Entity")) {
        defType = "Entity";
        // This is an entity definition
        entityLogic.findExistingEntityDefAndMakeCurrent(defFullName);
      } else {
        // Unlike doFindOrCreateDefsAndMakeCurrent, this variant reports "ViewObject", so callers
        // can tell view objects from a null name.
        defType = "ViewObject";
        // This is a VO
        viewLogic.findExistingViewDefAndMakeCurrent(defFullName);

        EntityDefImpl primaryEntityDef = viewLogic.getPrimaryEntityDefForViewDef(defFullName);
        if (primaryEntityDef != null) {
          String entityDefName = primaryEntityDef.getFullName();
          viewLogic.findExistingEntityDefAndMakeCurrent(entityDefName);
          // Only the PDef entity lookup depends on this flag. The base entity definition is made
          // current either way.
          if (includePdefEO) {
            viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(primaryEntityDef);
          }
        }

        // Eagerly create the PDef VO
        viewLogic.eagerlyCreatePDefViewObject(defFullName);
        viewLogic.findExistingPDefViewObjectAndMakeCurrent(defFullName);
      }
    }
    return defType;
  }

  void finishObjectEditFlow() {
    // If no property is updated during this editing session then proceed to the cancel flow
    if (!isAnyObjectPropertyUpdated()) {
      this.cancelObjectEditFlow();
      return;
    }

    CustomizationFlow<Void> flow =
        new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects);
    try {
      final String voDefFullName = viewLogic.getViewDefBeingEdited();

      // Get the view & validate
      NewCustomObjectImpl inputVO = getNewCustomObject();
      final NewCustomObjectRowImpl obj = getValidatedUserInputHolderRow(inputVO);
      // A null row ends the flow before the inner try, so no customization transaction is begun or
      // ended, but the outer finally still calls flow.finish().
      if (obj == null)
        return; // DONE WITH FLOW

      // Create a change set
      List<ChangedProperty> changes = initializeChangedPropertyList();
      OperationContext context = ObjectOperationContextFactory.createForEdit(obj, changes);

      ViewObjectExtensionRowImpl newViewDefRow = getPDefVORowBeingEdited();
      EntityObjectExtensionRowImpl newEntityDefRow = getPDefEORowBeingEdited();

      // Get the existing properties
      Map<String, Object> existingProps = viewLogic.getExistingProperties(voDefFullName);

      // determine what strategy we are dealing with
      CustomObjectTypeStrategy objectStrategy =
          CustomObjectTypeManager.getObjectStrategyFromViewFullName(voDefFullName);

      try {
        // This call sits inside the inner try, so endCustomizationTransaction runs even when
        // beginning the transaction throws.
        beginCustomizationTransaction(flow, context, inputVO);
        // saveChanges runs only when this flag is set, so every step below that edits a PDef row
        // or publishes must set it, or its edits are not saved.
        boolean somethingChanged = false;
        // Only update the values if they were actually changed

        if (this.valuesDiffer("Description", existingProps, obj)) {
          addChangedProperty("Description", existingProps, obj);
          somethingChanged = true;
          // the update-bundle flag is set to have the locale bundle updated as well
          addTranslatableViewObjectProperty(newViewDefRow, "description", obj.getDescription(),
              true);
        }

        if (this.valuesDiffer("DisplayLabel", existingProps, obj)) {
          addChangedProperty("DisplayLabel", existingProps, obj);
          somethingChanged = true;
          addTranslatableViewObjectProperty(newViewDefRow, "LABEL", obj.getDisplayLabel(), true);
        }

        if (this.valuesDiffer("DisplayLabelPlural", existingProps, obj)) {
          addChangedProperty("DisplayLabelPlural", existingProps, obj);
          somethingChanged = true;
          addTranslatableViewObjectProperty(newViewDefRow, "LABEL_PLURAL",
              obj.getDisplayLabelPlural(), true);
        }

        // The following properties are only updated for custom objects
        if (viewLogic.isCurrentObjectBeingEditedCustomObject()) {
          // If either sort field differs, both are rewritten through setSortBy. A null ascending
          // flag is passed as true.
          if (this.valuesDiffer("SortByAttribute", existingProps, obj) ||
              this.valuesDiffer("SortByAscending", existingProps, obj)) {
            if (this.valuesDiffer("SortByAttribute", existingProps, obj)) {
              addChangedProperty("SortByAttribute", existingProps, obj);
            }
            if (this.valuesDiffer("SortByAscending", existingProps, obj)) {
              addChangedProperty("SortByAscending", existingProps, obj);
            }
            setSortBy(voDefFullName, obj.getSortByAscending() != null ? obj.getSortByAttribute() : obj.getSortByAttribute(),
                obj.getSortByAscending() != null ? obj.getSortByAscending() : true);
            somethingChanged = true;
          }

          if (this.valuesDiffer("RecordNameDisplayName", existingProps, obj)) {
            addChangedProperty("RecordNameDisplayName", existingProps, obj);
            somethingChanged = true;
            // pDef VO needs a record name attribute to hold the label
            Row stdVOPDefAttr =
                findOrCreatePDefAttributeForSessionDefAttr(newViewDefRow, "RecordName", 211);
            addTranslatableViewObjectAttributeProperty(stdVOPDefAttr, "LABEL",
                obj.getRecordNameDisplayName(), true);
          }

          // All four differences are computed against the stored properties before any PDef edit,
          // so the branches below compare against values from the start of the session.
          boolean isAutoNumberChanged = this.valuesDiffer("IsAutoNumber", existingProps, obj);
          boolean autoNumberPatternChanged =
              this.valuesDiffer("AutoNumberPattern", existingProps, obj);
          boolean isEnforceUniqueRecordNameChanged =
              this.valuesDiffer("IsEnforceUniqueRecordName", existingProps, obj);
          boolean isRecnameUniquenessCaseSensitiveChanged =
              this.valuesDiffer("IsRecordNameUniquenessCaseSensitive", existingProps, obj);
          if (isAutoNumberChanged || autoNumberPatternChanged || isEnforceUniqueRecordNameChanged ||
              isRecnameUniquenessCaseSensitiveChanged) {
            somethingChanged = true;
            // pDef EO will need to update record name attribute accordingly
            Row stdEOPDefAttr =
                findOrCreatePDefAttributeForSessionDefAttr(newEntityDefRow, "RecordName", 221);
            // Turning auto number off removes its artifacts, then sets or drops unique enforcement
            // from the current enforce flag. Turning it on for a custom object enables the auto
            // sequence and behavior hooks, and always drops unique enforcement.
            if (isAutoNumberChanged) {
              addChangedProperty("IsAutoNumber", existingProps, obj);
              if (!obj.getIsAutoNumber()) {
                removeAutoNumberArtifacts(stdEOPDefAttr);
                if (obj.getIsEnforceUniqueRecordName()) {
                  String val =
                      obj.getIsRecordNameUniquenessCaseSensitive() ? "CASE_SENSITIVE" :
                      "CASE_INSENSITIVE";
                  entityLogic.addAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement", val);
                } else {
                  addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
                  entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
                }
              } else {
                if (obj.getIsCustomObject()) {
                  // Need to ensure Auto sequence enabled for custom object
                  String eDef = Helper.noPersDef((String) newEntityDefRow.getAttribute("SCFullName"));
                  AllocationManager.getInstance().ensureAutoSequenceEnabledForCustomEntity(Helper
                      .getExtensibleTableManagerApplicationId(), eDef);
                  // ensure custom object behavior hooks are created
                  ensureCustomObjectBehaviorHooks(newEntityDefRow, true);

                  // unique enforcement is removed for autonumber record name
                  addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
                  entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
                }
              }
            }
            if (isEnforceUniqueRecordNameChanged) {
              addChangedProperty("IsEnforceUniqueRecordName", existingProps, obj);
              if (obj.getIsEnforceUniqueRecordName()) {
                addPropertyForRecNameCaseSensitivity(obj, stdEOPDefAttr);
                // Enforcing uniqueness while auto number was already on and unchanged this session
                // removes the auto-number artifacts, so the record name never keeps both.
                if (!isAutoNumberChanged) {
                  // auto number already turned on, we need to turn it off
                  if (obj.getIsAutoNumber()) {
                    removeAutoNumberArtifacts(stdEOPDefAttr);
                  }
                }
              } else {
                entityLogic.removeAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement");
              }
            }
            if (isRecnameUniquenessCaseSensitiveChanged) {
              addChangedProperty("IsRecordNameUniquenessCaseSensitive", existingProps, obj);
              addPropertyForRecNameCaseSensitivity(obj, stdEOPDefAttr);
            }

            // The pattern is written only while auto number is on. A pattern edited while auto
            // number is off is neither recorded nor stored.
            if (obj.getIsAutoNumber() && autoNumberPatternChanged) {
              addChangedProperty("AutoNumberPattern", existingProps, obj);
              addAttributeProperty(stdEOPDefAttr, "ExtnAutoNumberPattern", obj.getAutoNumberPattern());
            }
          }
        }

        // Both flags come from the row filled when the edit started. A change between them is
        // rejected below unless CanUpdateREST is set, and the check runs before any publish or
        // depublish step.
        boolean isRESTWebServicePublished = obj.getIsRESTWebServicePublished();
        boolean isRESTWebServicePublishedOrig = obj.getIsRESTWebServicePublishedOrig();
        // A publish state change is only accepted when REST can be updated
        if ((isRESTWebServicePublished != isRESTWebServicePublishedOrig) &&
            !obj.getCanUpdateREST()) {
          // Can't proceed - requesting a change that is not allowed
          ErrorMessages error =
            isRESTWebServicePublished ? ErrorMessages.CANNOT_PUBLISH_REST :
            ErrorMessages.CANNOT_DEPUBLISH_REST;
          String msg = error.getLocalizedMessage(Helper.getLogicalObjectName(voDefFullName));
          throw new JboException(msg);
        }

        // REST Handling
        // Only if we need to publish, using the strategy of the object
        if (isRESTWebServicePublished && !isRESTWebServicePublishedOrig) {
          if (!publishRESTWebService(context, newViewDefRow, obj.getParentViewDefFullName(),
              voDefFullName, obj.getChildAccessorName(), objectStrategy)) {
            // otherwise publish the OOTB descendants
            publishRESTWebServiceForOOTBDescendant(existingProps);
          }

          if (BusinessEditorLogger.isLoggable(Level.INFO)) {
            BusinessEditorLogger.info("Custom object " + voDefFullName +
                " will be published as REST web service");
          }

          // The change is recorded as false to true whichever publish path was taken above.
          addChangedProperty("IsRESTPublished", false, true);
          somethingChanged = true;
        }

        // Update the REST operations string if the REST Published flag is set and this is a Custom
        // Object
        if (isRESTWebServicePublished && obj.getIsCustomObject()) {
          // The operations string is written only when it differs from the stored one. This also
          // covers objects that were already published before this session.
          String restOperations = createRESTOperationsString(obj);

          String existingRESTOperations = (String)existingProps.get("ExtRESTWebServiceOperations");

          if (valuesDiffer(existingRESTOperations, restOperations)) {
            addChangedProperty("RESTHTTPMethods", existingRESTOperations, restOperations);
            addViewObjectProperty(newViewDefRow, "ExtRESTWebServiceOperations", restOperations);
            somethingChanged = true;
          }
        }

        // When depublishing, the published flag is false, so the operations update above has been
        // skipped.
        if (isRESTWebServicePublishedOrig && !isRESTWebServicePublished) {
          depublishRESTWebService(voDefFullName);
          somethingChanged = true;
        }

        // Continue processing updates
        if (updateCustomPropertiesForObject(existingProps, obj, newEntityDefRow))
          somethingChanged = true;

        // Remove the payload hint from the parent view link of a child object if needed
        if (isPayloadMigrationNeededForChildObjectViewLink(obj, existingProps)) {
          String viewLinkDefName = (String)existingProps.get("ExtParentViewLinkDef");
          // somethingChanged is set only when the fix reports that it changed the view link.
          if (fixPayloadHintOnChildObject(viewLinkDefName)) {
            somethingChanged = true;
          }
        }

        // Save the changes if needed
        if (somethingChanged)
          saveChanges(context);
      } catch (TableNotAllocatedException tex) {
        JboException jboex;
        // The two checked allocation exceptions are wrapped in JboException so that every failure
        // reaches handleCustomizationTransactionError as a runtime exception.
        jboex = new JboException(tex);
        this.handleCustomizationTransactionError(flow, jboex);
      } catch (EnableAutoSequenceFailedException mex) {
        JboException jboex;
        jboex = new JboException(mex);
        this.handleCustomizationTransactionError(flow, jboex);
      } catch (RuntimeException rtex) {
        this.handleCustomizationTransactionError(flow, rtex);
      } finally {
        // Ensure the transaction is always ended
        this.endCustomizationTransaction(flow);
      }
    } catch (RuntimeException rtex) {
      // This catches failures from before the transaction begins, such as reading the edited view
      // def, validation or the strategy lookup, and runtime exceptions escaping the inner handler.
      flow.throwError(rtex);
    } finally
    {
      // Ensure finish is always called
      flow.finish();
    }
  }

    
    
    
    private boolean isAnyObjectPropertyUpdated() {
      boolean objectUpdated = false;
      String voDefFullName = viewLogic.getViewDefBeingEdited();
      NewCustomObjectImpl inputVO = getNewCustomObject();
      NewCustomObjectRowImpl obj = getUserInputHolderRow(inputVO);
      EntityObjectExtensionRowImpl newEntityDefRow = entityLogic.getPDefEORowBeingEdited();
      // Get the current properties on the View Object
      Map<String, Object> existingProps = viewLogic.getExistingProperties(voDefFullName);
      // Any single difference is enough. The checks short-circuit, so custom properties are
      // compared only when description and labels match.
      if (valuesDiffer("Description", existingProps, obj) || valuesDiffer("DisplayLabel", existingProps, obj) || valuesDiffer("DisplayLabelPlural", existingProps, obj) || checkCustomPropertiesForObjectUpdated(existingProps, obj, newEntityDefRow)) {
          objectUpdated = true;
      }
      // Custom Object changes for Sorting/Record Naming
      if (!objectUpdated && viewLogic.isCurrentObjectBeingEditedCustomObject()) {
          if (valuesDiffer("SortByAttribute", existingProps, obj) || valuesDiffer("SortByAscending", existingProps, obj)) {
              objectUpdated = true;
          }
          if (!objectUpdated && (valuesDiffer("RecordNameDisplayName", existingProps, obj) || valuesDiffer("IsAutoNumber", existingProps, obj) || valuesDiffer("AutoNumberPattern", existingProps, obj) || valuesDiffer("IsEnforceUniqueRecordName", existingProps, obj) || valuesDiffer("IsRecordNameUniquenessCaseSensitive", existingProps, obj))) {
              objectUpdated = true;
          }
      }
      if (!objectUpdated && obj.getIsCustomObject()) {
          // REST Web Service for Custom Object
          boolean isRESTWebServicePublished = obj.getIsRESTWebServicePublished();
          boolean isRESTWebServicePublishedOrig = obj.getIsRESTWebServicePublishedOrig();
          // Flipping the publish flag in either direction counts as a change.
          if ((isRESTWebServicePublished && !isRESTWebServicePublishedOrig) || (isRESTWebServicePublishedOrig && !isRESTWebServicePublished)) {
              objectUpdated = true;
          }
          // Operation lists are compared only while published; differences in an unpublished
          // object are ignored.
          if (!objectUpdated && isRESTWebServicePublished) {
              String restOperations = createRESTOperationsString(obj);
              String existingRESTOperations = (String) existingProps.get("ExtRESTWebServiceOperations");
              if (valuesDiffer(existingRESTOperations, restOperations)) {
                  objectUpdated = true;
              }
          }
          // A child custom object counts as updated when its parent view link still holds
          // PAYLOADHINT "Show" at link level, even with no user edits, so that a save runs and the
          // hint can be moved.
          if (!objectUpdated && isPayloadMigrationNeededForChildObjectViewLink(obj, existingProps)) {
                  objectUpdated = true;
          }
      }
      return objectUpdated;
    }

    private boolean isPayloadMigrationNeededForChildObjectViewLink(NewCustomObjectRowImpl obj, 
                                                                   Map<String, Object> existingProps) {
        // No parent link definition, or an object that is not custom, means no migration.
        String viewLinkDefName = (String) existingProps.get("ExtParentViewLinkDef");

        if (viewLinkDefName != null && obj.getIsCustomObject()) {
            ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
            // Migration is needed if the PAYLOADHINT is set to 'Show'
            if ("Show".equals(vl.getProperties().get("PAYLOADHINT"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves PAYLOADHINT from the view link itself to its destination end, always setting "Show"
     * there. Returns false instead of throwing on any exception, so callers must check the result.
     */
    private boolean fixPayloadHintOnChildObject(String viewLinkDefName) {
        boolean success = true;
        try {
            ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
            // The definition is made editable before any property is removed or set on it.
            vl.setEditable(true);
            vl.removeProperty("PAYLOADHINT");
            AssociationEnd vlDestEnd = vl.getDestinationEnd();
            vlDestEnd.setProperty("PAYLOADHINT", "Show");
            // The contents are written before they are saved, so the save persists the changed
            // properties.
            vl.writeXMLContents();
            vl.saveXMLContents();
        } catch (Exception e) {
            success = false;
            if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
                BusinessEditorLogger.severe("Unable to migration PAYLAODHINT from ViewLink to ViewLinkDefEnd.", e);
            }
        }
        return success;
    }
    
    /**
     * Checks if any custom properties differ.
     * @param existingProps
     * @param objRow
     * @return true if any custom properties differ.
     */
    private boolean checkCustomPropertiesForObjectUpdated(Map<String, Object> existingProps, 
                                                          NewCustomObjectRowImpl objRow, Row newEntityDefRow) {
        Map<String, String> oldProps = (Map<String, String>) existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        Map<String, String> newProps = (Map<String, String>) objRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        // If both the maps contents differ, we have changes!
        if (!Utils.equals(oldProps, newProps)) {
            return true;
        }
        return false;
    }

    /**
     * Passing null clears the auto-number pattern and the updateable expression, undoing what
     * auto-numbering added.
     */
    private void removeAutoNumberArtifacts(Row stdEOPDefAttr) {
      // Remove AutoNumberPattern Property
      addAttributeProperty(stdEOPDefAttr, "ExtnAutoNumberPattern", null);
      // Clear the updateable expression property
      entityLogic.addEntityAttributeExpressionProperty(stdEOPDefAttr, "updateable", null);
    }

    /**
     * The case-sensitivity flag is unboxed, so it must be non-null. true gives CASE_SENSITIVE,
     * false gives CASE_INSENSITIVE.
     */
    private void addPropertyForRecNameCaseSensitivity(NewCustomObjectRowImpl obj, Row stdEOPDefAttr) {
      String val =
        obj.getIsRecordNameUniquenessCaseSensitive().booleanValue() ? "CASE_SENSITIVE" :
        "CASE_INSENSITIVE";
      entityLogic.addAttributeProperty(stdEOPDefAttr, "ExtnUniqueEnforcement", val);
    }

    /**
     * Updates custom properties that have changed.
     * @param existingProps
     * @param objRow
     * @return true if custom properties were updated.
     */
    private boolean updateCustomPropertiesForObject(Map<String, Object> existingProps, 
                                                    NewCustomObjectRowImpl objRow, Row newEntityDefRow) {
        // Custom properties are rewritten only when the old and new maps differ. The result tells
        // the caller whether anything was written.
        Map<String, String> oldProps = (Map<String, String>) existingProps.get(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        Map<String, String> newProps = (Map<String, String>) objRow.getAttribute(NewObjectAttributeImpl.EOCUSTOMPROPERTIES);
        // If both the maps contents differ, we have changes!
        if (!Utils.equals(oldProps, newProps)) {
            getCustomPropertiesHelper().updateCustomProperties(oldProps, newProps, newEntityDefRow);
            return true;
        }
        return false;
    }    

    /**
     * The validators are filtered and the operation sort order set before the expression builder
     * views are reset.
     */
    public void prepareSession() {
        filterNewEntityAttributeValidators();
        getViewRowOperation().setSortBy("SCSignature");

        // Reset the expression builder view objects
        resetExpressionBuilderViewObjects(false);
    }

    public void create() {
        ensureSubtypeViewDefinitionsAreLoaded();
    }

    private static volatile List<String> _catalogPaths = null;
    private static final String TEMP_MDS_TXN_MARKER = "/adfm-businesseditor/TransientTxnMarker.xml";
    private static final String TEMP_MDS_TXN_MARKER_ROOT = "BusinessEditorCustomizationTransactionMarker";
    private static final String TXN_MARKER_FILE_PATH = "/sessiondef/adfm-businesseditor/TransientTxnMarker.xml";

    /**
     * A null value falls back to the default: nvl(null, 0) gives 0, nvl(7, 0) gives 7.
     */
    private int nvl(Integer n, int valueIfNull) {
        if (n == null)
            return valueIfNull;
        return n.intValue();
    }

    private int nvl(oracle.jbo.domain.Number n, int valueIfNull) {
        if (n == null)
            return valueIfNull;
        return n.intValue();
    }

    /**
     * Returns the name of the first entity usage, or null only when no view definition is being
     * edited. The view definition is assumed to have at least one usage.
     */
    private String getPrimaryEntityUsageNameForSessionDefViewDefBeingEdited() {
        Row viewDefRow = getViewDefRowBeingEdited();
        if (null == viewDefRow)
            return null;
        RowSet usages = (RowSet) viewDefRow.getAttribute("SCEntityUsages");
        Row usageRow = usages.first();
        String usageName = (String) usageRow.getAttribute("SCName");
        return usageName;
    }

    /**
     * The inner handler deals with transaction errors, and the transaction is always ended. Any
     * runtime exception that escapes, including one from the handler, is passed to the flow.
     * finish always runs, even on the early return when no operation matches.
     */
    void removeRowFunction(String operId) {
        CustomizationFlow<Void> flow =
                new CustomizationFlow<Void>(OperationContext.Operation.DeleteOperation, operId);
        try {
            String viewDefFullName = getViewDefBeingEdited();
            OperationDefinitionRowImpl oper = viewLogic.findExistingRowOperation(viewDefFullName, operId);
            if (oper == null) // nothing to remove
                return;
            OperationContext context =
                ObjectFunctionOperationContextFactory.createForRemove(viewDefFullName, oper.getSCMethodName());

            try {
                beginCustomizationTransaction(flow, context);
                viewLogic.removeRowOperation(viewDefFullName, operId);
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
     * Both resource strings and the operation are removed inside one transaction, so saveChanges
     * persists them together. For operId "calcTax" the keys are globalOperation.calcTax.helpText
     * and globalOperation.calcTax.insertText.
     */
    void deleteGlobalFunction(String operId) {
        CustomizationFlow<Void> flow =
                new CustomizationFlow<Void>(OperationContext.Operation.DeleteOperation, operId);
        try {
            OperationContext context = GlobalFunctionOperationContextFactory.createForRemove(operId);
            try {
                beginCustomizationTransaction(flow, context);
                // remove resource strings
                String helpResId = "globalOperation." + operId + ".helpText";
                setResource(getGlobalResourceBundleId(), helpResId, null);

                String insertResId = "globalOperation." + operId + ".insertText";
                setResource(getGlobalResourceBundleId(), insertResId, null);

                GlobalOperationsHelper.removeOperation(operId);
                saveChanges(context);
            } catch (RuntimeException rtex) {
                handleCustomizationTransactionError(flow, rtex);
            } finally {
                endCustomizationTransaction(flow);
            }
        } catch (RuntimeException rtEx) {
            flow.throwError(rtEx);
        } finally {
            flow.finish();
        }
    }

    @SuppressWarnings("unchecked")
    public List<ChangedProperty> getChangedProperties() {
        // Returns null when no changed-property list has been stored in the session user data.
        return (List<ChangedProperty>) b.getSession().getUserData().get("adfm-business-editor.CHANGED_PROPERTIES_MAP");
    }

    /**
     * A null strategy is accepted as is. Otherwise a view definition class must use runtime SQL
     * generation, and an entity class requires a view class. A base view and a base entity name
     * must be given together or not at all.
     */
    public static void validateObjectStrategy(CustomObjectTypeStrategy objectStrategy) {
        if (null == objectStrategy)
            return;
        if (null != objectStrategy.getViewObjectDefinitionClass()) {
            oracle.jbo.server.ViewDefImpl viewDef =
                oracle.jbo.server.ViewDefImpl.findDefObject((objectStrategy.getViewObjectDefinitionClass()));
            if (!viewDef.isRuntimeSQLGeneration()) {
                throw new RuntimeException(AllocationManager.ErrorMessages.ERR_VIEWOBJECT_SHOULD_USE_DECLARATIVE_MODE.getLocalizedMessage(viewDef.getFullName()));
            }
        }
        if ((null != objectStrategy.getEntityObjectDefinitionClass()) &&
            (null == objectStrategy.getViewObjectDefinitionClass())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
        if ((null != objectStrategy.getBaseViewObjectDefinitionFullName()) &&
            (null == objectStrategy.getBaseEntityObjectDefinitionFullName())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
        if ((null != objectStrategy.getBaseEntityObjectDefinitionFullName()) &&
            (null == objectStrategy.getBaseViewObjectDefinitionFullName())) {
            throw new RuntimeException(AllocationManager.ErrorMessages.ERR_NEED_TO_SET_VIEW_DEF_AND_ENTITY_DEF.getLocalizedMessage());
        }
    }

    private Row createNewViewDefinitionAndMakeCurrent(CustomObjectTypeStrategy objectStrategy,
                                                      String voDefFullName, String rowTypeDiscriminatorValue,
                                                      TableInfo tableInfo) {
        SysCatViewDefImpl newViewDef = getViewObjectDefinition();
        Row def = newViewDef.createRow();
        // When settings define no view definition class, no class name is set here, even if the
        // strategy has one. The strategy's class is used only for non-derived objects.
        if (BusinessEditorSettings.getInstance().getViewObjectDefinitionClass() != null) {
            if( objectStrategy == null) {
                def.setAttribute("SCClassName", BusinessEditorSettings.getInstance().getViewObjectDefinitionClass());
            } else if (objectStrategy.getViewObjectDefinitionClass() != null && objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
                def.setAttribute("SCClassName", objectStrategy.getViewObjectDefinitionClass());
            }
        }
        // Derived objects so ensure that this supports the polymorphic row type
        // column
        if (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            def.setAttribute("SCBaseDefObject", objectStrategy.getBaseViewObjectDefinitionFullName());
            def.setAttribute("SCDiscriminatorDefaultValue", rowTypeDiscriminatorValue);
        }

          // set row class
        if (BusinessEditorSettings.getInstance().getViewObjectRowClass() != null){
          if( objectStrategy == null) {
        def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getViewObjectRowClass());
          } else if( objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
              def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getViewObjectRowClass());
          }
        }
        if (BusinessEditorSettings.getInstance().getViewObjectComponentClass() != null){
          if( objectStrategy == null) {
        def.setAttribute("SCComponentClass", BusinessEditorSettings.getInstance().getViewObjectComponentClass());
          } else if( objectStrategy.getBaseViewObjectDefinitionFullName() == null) {
              def.setAttribute("SCComponentClass", BusinessEditorSettings.getInstance().getViewObjectComponentClass());
          }
        }
        def.setAttribute("SCFullName", voDefFullName);
        // A literal where clause is added only for a non-derived strategy whose table is not
        // created by the strategy. For example, context column CTX and value Order give
        // CTX='Order'. tableInfo must be non-null here.
        if((tableInfo.getObjectStrategy() == null || !tableInfo.getObjectStrategy().managesTableCreation()) && (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() == null)) {
        def.setAttribute("SCWhereClause",
                         tableInfo.getContextColumnName() + "='" + rowTypeDiscriminatorValue + "'");
        }
        def.setAttribute("SCMsgBundleClass", Helper.getGlobalResourceBundleId());
        newViewDef.insertRow(def);
        // Make sure select/where/from clause in declarative mode
        def.setAttribute("SCSelectClauseFlags",
                         Integer.valueOf(1));
        def.setAttribute("SCWhereClauseFlags",
                         Integer.valueOf(1));
        def.setAttribute("SCFromClauseFlags",
                         Integer.valueOf(1));                         
        // The required view criteria on the context column are added in every case, alongside any
        // literal where clause.
        addDeclarativeWhereClauseForContextColumn(objectStrategy, def, rowTypeDiscriminatorValue);

        return def;
    }

    /**
     * Builds one required view criteria named ContextTypeCriteria. Its single item compares the
     * context attribute to the discriminator value with "=", in both cache and query mode, so
     * in-memory rows and database queries are filtered alike.
     */
    private void addDeclarativeWhereClauseForContextColumn(CustomObjectTypeStrategy objectStrategy,
                                                           Row newViewDefRow, String descriminatorValue) {
        RowSet pVOCrits = (RowSet) newViewDefRow.getAttribute("SCRequiredViewCriteria");
        Row pVOCrit = pVOCrits.createRow();
        pVOCrit.setAttribute("SCName",
                             "ContextTypeCriteria");

        pVOCrit.setAttribute("SCMode",
                             ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);
        pVOCrit.setAttribute("SCConjunction", "AND");
        RowSet pVOCritRows = (RowSet) pVOCrit.getAttribute("SCViewCriteriaElement");
        NameValuePairs attrs = new NameValuePairs();
        attrs.setAttribute("SCDefType",
                           "175");
        Row pVOCritRow1 = pVOCritRows.createAndInitRow(attrs);
        pVOCritRow1.setAttribute("SCName",
                                 "vcrow1");

        pVOCritRow1.setAttribute("SCConjunction", "AND");
        RowSet pVOCritItems1 =
            (RowSet) pVOCritRow1.getAttribute("SCViewCriteriaItem");
        Row pVOCritItem1 = pVOCritItems1.createRow();
        // Derived objects filter on the strategy's context column name; all others filter on the
        // fixed attribute "RowType".
        if (objectStrategy != null && objectStrategy.getBaseViewObjectDefinitionFullName() != null) {
            pVOCritItem1.setAttribute("SCName", objectStrategy.getContextColumnName());
        } else {
            pVOCritItem1.setAttribute("SCName", "RowType");
        }
        pVOCritItem1.setAttribute("SCOperator", "=");
        pVOCritItem1.setAttribute("SCConjunction", "AND");
        pVOCritItem1.setAttribute("SCValue", descriminatorValue);
    }

    private Row createNewEntityDefinitionAndMakeCurrent(CustomObjectTypeStrategy objectStrategy,
                                                        String eoDefFullName, String eoShortName,
                                                        String tableName) {
        Row def = getEntityObjectDefinition().createRow();
        if (BusinessEditorSettings.getInstance().getEntityObjectDefinitionClass() != null) {
            if (objectStrategy == null) {
                def.setAttribute("SCClassName", BusinessEditorSettings.getInstance().getEntityObjectDefinitionClass());
            } else if ( objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
                // Derived entity definitions have their class name cleared explicitly, whatever
                // the settings hold.
                def.setAttribute("SCClassName", null);
            }
        }
        if (BusinessEditorSettings.getInstance().getEntityObjectRowClass() != null) {
            if (objectStrategy == null) {
                def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getEntityObjectRowClass());
            } else if ( objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
                def.setAttribute("SCRowClass", BusinessEditorSettings.getInstance().getEntityObjectRowClass());
            }
        }      
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() != null) {
            def.setAttribute("SCBaseDefObject", objectStrategy.getBaseEntityObjectDefinitionFullName());
            // The short name doubles as the discriminator default value of a derived entity.
            def.setAttribute("SCDiscriminatorDefaultValue", eoShortName);
        }
        // This runs after the settings block above, so for a non-derived strategy its own entity
        // class wins over the settings class. This applies even when settings define no class.
        if (objectStrategy != null && objectStrategy.getBaseEntityObjectDefinitionFullName() == null) {
         if(objectStrategy.getEntityObjectDefinitionClass() != null)
            def.setAttribute("SCClassName", objectStrategy.getEntityObjectDefinitionClass());
        }
        def.setAttribute("SCFullName", eoDefFullName);
        def.setAttribute("SCSource", tableName);
        // The entity alias is legalized from the short name without checking for duplicates.
        def.setAttribute("SCAliasName",
             Helper.legalizeObjectSQLAliasWithoutDuplicationCheckNoMultibyteStrip(eoShortName, b.getDBTransaction()));
        def.setAttribute("SCMsgBundleClass", Helper.getGlobalResourceBundleId());
        getEntityObjectDefinition().insertRow(def);
        return def;
    }

    Row addAccessorPDefEOAttribute(String attrName, String associationName, boolean isOneSide) {
        Row newEOAttr = entityLogic.addNewPDefEOAttribute(attrName);
        newEOAttr.setAttribute("SCName", attrName);
        newEOAttr.setAttribute("SCAssociation", associationName);
        // Only the one side of an association gets a single-row type; the other side keeps its
        // default type.
        if (isOneSide) {
            newEOAttr.setAttribute("SCJavaType", "oracle.jbo.Row");
        }
        return newEOAttr;
    }

    /**
     * Same as the full overload, with the duplicate-checked alias.
     */
    private void configureCommonEOMappedVOAttributeMetadata(Row newVOAttr, String voAttrName,
                                                            String eoUsageName, String eoAttrName,
                                                            boolean queriable, boolean sdoHidden) {
      configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, true);
    }

    private void configureCommonEOMappedVOAttributeMetadata(Row newVOAttr, String voAttrName,
                                                            String eoUsageName, String eoAttrName,
                                                            boolean queriable, boolean sdoHidden, boolean aliasDupCheckable) {
        newVOAttr.setAttribute("SCName", voAttrName);
        newVOAttr.setAttribute("SCKind", (byte) 0);
        newVOAttr.setAttribute("SCEntityUsageName",
                               eoUsageName);
        newVOAttr.setAttribute("SCEntityAttrName", eoAttrName);
        // The default value is left null
        newVOAttr.setAttribute("SCDefaultValue", null);
        // A duplicate-checked alias takes into account the existing extension attributes of the
        // view being edited. Otherwise the name is only legalized.
        if (aliasDupCheckable) {
          newVOAttr.setAttribute("SCAliasName",
                                 Helper.generateSQLAliasForViewDefinition(
                                 voAttrName, 
                                 viewLogic.getViewDefBeingEdited(),
                                 viewLogic.getExtensionVOAttributes(),
                                 b.getDBTransaction()));
        } else {
          newVOAttr.setAttribute("SCAliasName",
                                 Helper.legalizeStandardAttributeSQLAliasWithoutDuplicationCheck(voAttrName, b.getDBTransaction()));                               
        }
        newVOAttr.setAttribute("SCQueriable", Boolean.valueOf(queriable));
        // A hidden SDO attribute is marked both by the column and by a PAYLOADHINT of "Hide".
        if (sdoHidden) {
          // for SDO attribute set the SCSDOHidden column explicitly
          newVOAttr.setAttribute("SCSDOHidden", Boolean.TRUE);
          addAttributeProperty(newVOAttr, "PAYLOADHINT",
                               "Hide");
        }
    }

    /**
     * Uses the legalized alias without the duplicate check.
     */
    private Row addNewEOMappedVOAttributeNoDuplicateCheck(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden) {
        return addNewEOMappedVOAttribute(voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, false);                                     
    }
    
    private Row addNewEOMappedVOAttribute(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden, boolean aliasDupCheckable) {
        Row newVOAttr = viewLogic.addNewVOAttribute(voAttrName);
        configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden, aliasDupCheckable);
        return newVOAttr;
    }

    private Row addNewEOMappedPDefVOAttribute(String voAttrName, String eoUsageName,
                                        String eoAttrName, boolean queriable, boolean sdoHidden) {
        // Persistent-definition attributes always use the duplicate-checked alias.
        Row newVOAttr = viewLogic.addNewPDefVOAttribute(voAttrName);
        configureCommonEOMappedVOAttributeMetadata(newVOAttr, voAttrName, eoUsageName, eoAttrName, queriable, sdoHidden);
        return newVOAttr;
    }

  
  

  /**
   * Adds a view accessor and list binding for a picklist on voAttrName and records the matching
   * properties on newVOAttr. Cascading lists read CascadingLookups bound by relationship id and
   * parent list; others read Lookups bound by lookup type.
   */
  private void configureVOAttrForPicklist( ViewDefImpl viewDef, Row newVOAttr, String voAttrName, String logicalType, String listInfo,
                                           List<String> attributeDependencies, boolean isCascadingPicklist, String parentChoiceList,
                                           oracle.jbo.domain.Number relationshipId, boolean isMultiselectPicklist) {
      // Build the view accessor and the ListBindingDef for the picklist
      String viewDefBeingEdited = viewLogic.getViewDefBeingEdited();
      PDefViewObject pvo = Helper.findPDefViewObject (viewDefBeingEdited);
      ViewAccessorDef vad = new ViewAccessorDef();
      vad.setRowLevelBinds (true);
      String newVAName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute (voAttrName);
      vad.setName (newVAName);
      vad.setRowLevelBinds (true);
      if (isCascadingPicklist) {
          // A cascading picklist needs a relationship id; without one this fails before anything
          // is added to the PVO.
          if (relationshipId == null)
              throw new JboException ("Unexpectedly found null relationship id!");
          vad.addBoundParameter ("Bind_RelationshipId", relationshipId.toString());
          vad.addBoundParameter ("Bind_ParentLookupCode", parentChoiceList);
          // Let's also ensure that the VC/binds for SetId are put in place
          FieldUtil.ensureSetidVCAndBindsForPicklist (viewDef, vad, parentChoiceList);
          vad.setViewDefFullName ("oracle.adf.businesseditor.model.views.CascadingLookups");
          // The caller's list is changed in place, so it must be mutable; the parent choice list
          // becomes a dependency of the new attribute.
          attributeDependencies.add (parentChoiceList);
      } else {
          // regular picklist
          vad.addBoundParameter ("Bind_LookupType", "\"\"\""+listInfo+"\"\"\"");
          vad.setViewDefFullName ("oracle.adf.businesseditor.model.views.Lookups");
      }
      vad.addBoundParameter ("Bind_CurrentFieldValue", PicklistUtil.getBindCurrentFieldValueExpression (voAttrName));
      pvo.setEditable (true);
      pvo.addViewAccessorDef (vad);
      ListBindingDef listBindingDef = new ListBindingDef (pvo.getDefManager(), pvo.getDefScope());
      String newLOVName = DynamicChoiceListUtil.getLOVNameForObjectAttribute (voAttrName);
      listBindingDef.setName (newLOVName);
      listBindingDef.setStaticList (false);
      listBindingDef.setListVOName (newVAName);
      listBindingDef.setAttrNames (new String []{voAttrName});
      listBindingDef.setListAttrNames (new String []{"LookupCode"});
      listBindingDef.setListDisplayAttrNames (new String []{"Meaning"});
      listBindingDef.setRowLevelBinds (true);
      // A multiselect picklist stores several codes joined by "," and gets no null entry; a
      // single-select one gets a null entry at the start. CONTROLTYPE below follows the same
      // choice.
      if (isMultiselectPicklist) {
        listBindingDef.setDelimiter (",");
      } else {
        // To add a <Select ...> null choice before the LOV items use "start"
        int addNullAtStart = ListBindingDef.convertListNullValueFlag ("start");
        listBindingDef.setNullValueFlag (addNullAtStart);
      }
      pvo.addListBindingDef (listBindingDef);
      newVOAttr.setAttribute ("SCLOVName", newLOVName);
      // The parent choice list is passed only for cascading picklists; each resource property is
      // added only when one was created.
      LOVResource newLovResourceValue = PicklistUtil.createLOVResource (isCascadingPicklist ? parentChoiceList:null, viewDefBeingEdited, voAttrName);
      if (newLovResourceValue != null) 
          addAttributeProperty (newVOAttr, "LOVResource", newLovResourceValue);

      // The cast fails at runtime if the handler registered for logicalType is not a
      // RESTLOVResourceDescriber.
      RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(logicalType);

      ResourceLOV newResourceLovValue = PicklistUtil.createResourceLOV (isCascadingPicklist ? parentChoiceList:null, viewDefBeingEdited, voAttrName, resDesc);
      if (newResourceLovValue != null) 
          addAttributeProperty (newVOAttr, "ResourceLOV", newResourceLovValue);

      if (isMultiselectPicklist) {
        addAttributeProperty (newVOAttr, "CONTROLTYPE", "delimited_ids_choice");
      } else {
        addAttributeProperty (newVOAttr, "CONTROLTYPE", "choice");
      }

      addAttributeProperty (newVOAttr, "AttributeType", logicalType);
      addAttributeProperty (newVOAttr, "ExtnBug23265011MigrationRequired", "N");
      addAttributeProperty (newVOAttr, "IsMultiselectPicklist", (isMultiselectPicklist ?"Y":"N"));
      if (isCascadingPicklist) {
        addAttributeProperty (newVOAttr, "CascadingParentChoiceList", parentChoiceList);
        // relationshipId cannot be null here, since cascading picklists were checked for it at the
        // start.
        addAttributeProperty (newVOAttr, "CascadingRelationshipId", relationshipId.toString());
      }
  }

  private void configureVOAttrForLookup(Row newVOAttr, Row newEOAttr,
                                        String voAttrName,
                                        String listInfo,
                                        String listDisplayAttribute,
                                        List<String> additionalListDisplayAttrs,
                                        List<String> additionalListSearchAttrs,
                                        List<KeyAttrInfo> srcKeyInfo, String lvadName, String sourceLookupCriteriaName) {

      // Get the logical object name that has the lookup attribute
      String dstViewDefFullName = viewLogic.getViewDefBeingEdited();
      String dstLogicalObjectName = Helper.getLogicalObjectName (dstViewDefFullName);
      String srcViewDefFullName = listInfo;

      // Create a context that will represent both src and dst objects
      DCExtContextImpl dcExtContext = new DCExtContextImpl (this, appModule, entityLogic, viewLogic, newVOAttr, newEOAttr, sourceLookupCriteriaName);
      DCLAttributeDef dclAttrDef = new DCLAttributeDef (dstViewDefFullName, voAttrName,
                                                        listInfo, listDisplayAttribute,
                                                        additionalListDisplayAttrs, additionalListSearchAttrs);
      // Key info must be converted to the DCExt form before configure is called.
      dclAttrDef.setSrcKeyInfo (BusinessEditorLogicBase.KeyAttrInfo.convertToDCExtKeyAttrInfoList (srcKeyInfo));
      dclAttrDef.configure (dcExtContext);
  }
    
  /**
   * Ensures the transient lookup attribute has two accessors and two LOVs, then adds a search VC
   * on the accessor's view definition. Returns the transient attribute's LOV name.
   */
  private String createOrModifyLOVViewAccessorAndListBindingDef( String transientLookupAttrName, String lovViewAccessorViewDefFullName,
                                                                 String listDisplayAttribute, List<String> additionalListDisplayAttrs,
                                                                 List<String> additionalListSearchAttrs, String logicalReferenceObjectName,
                                                                 List<KeyAttrInfo> srcKeyInfo, String pvoViewCriteriaToApply) {
      PDefViewObject pvo = Helper.findPDefViewObject (viewLogic.getViewDefBeingEdited());
      // The part definitions must be editable before accessors and list bindings are added to
      // them.
      pvo.setEditable (true); // make sure that the part defs are editable

      // 0. Create view accessors for the transient attribute and for the FK
      // attribute; the two are told apart by their names.

      // vaDef that link to the transient attribute
      String transientAttrViewAccessorName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute (transientLookupAttrName);
      // The transient and FK accessors share the view definition and applied VCs; only their names
      // differ.
      ensureVAForLOVForDynamicChoiceList (transientAttrViewAccessorName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);

      // Lets see if the parameters need to be added to VA for LOVs
      ensureParametersForVA (transientAttrViewAccessorName,pvo);
      
      // vaDef that link to the FK attribute
      String fkAttrViewAccessorName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute (transientLookupAttrName);
      ensureVAForLOVForDynamicChoiceList (fkAttrViewAccessorName, pvo, pvoViewCriteriaToApply, lovViewAccessorViewDefFullName);

      // Lets see if the parameters need to be added to vaDef for LOVs
      ensureParametersForVA (fkAttrViewAccessorName,pvo);
      
      // 1. Create a ListBindingsDef and add the defaults
      String transientAttrLOVName = Helper.getLOVNameForTransientLookupAttribute (transientLookupAttrName);      
      // Both LOVs use this name as their display criteria, and the VC row built below on the
      // accessor's view definition gets the same name.
      String newVCName = DynamicChoiceListUtil.getLOVVCNameForObjectAttribute (logicalReferenceObjectName,transientLookupAttrName);
      ensureLOVForDynamicChoiceList (transientLookupAttrName, listDisplayAttribute, srcKeyInfo, pvo, transientAttrViewAccessorName,
                                     transientAttrLOVName, newVCName, additionalListDisplayAttrs);

      String fkAttrLOVName = Helper.getFKLOVNameForTransientLookupAttribute (transientLookupAttrName);
      ensureLOVForDynamicChoiceList (transientLookupAttrName, listDisplayAttribute, srcKeyInfo, pvo, fkAttrViewAccessorName,
                                     fkAttrLOVName, newVCName, additionalListDisplayAttrs);

      // Now that the new lookup's LOV VA is wired to the PVO, lets build a default VC for it
      viewLogic.eagerlyCreatePDefViewObject (lovViewAccessorViewDefFullName);
      Row vaPDefVORow = viewLogic.findOrCreatePDefViewObjectFor (lovViewAccessorViewDefFullName, true);
      RowSet vaPDefVCs = (RowSet) vaPDefVORow.getAttribute ("SCViewCriteria");
      // A VC row is added on every call; no search by name is made first.
      Row newVC = vaPDefVCs.createRow();
      newVC.setAttribute ("SCName", newVCName);
      newVC.setAttribute ("SCConjunction", "AND");
      
      // Build the nested view criteria row that holds the criteria items
      RowSet pVOCritRows = (RowSet) newVC.getAttribute ("SCViewCriteriaElement");
      NameValuePairs attrs = new NameValuePairs();
      attrs.setAttribute ("SCDefType", "175");
      Row newVCRow = pVOCritRows.createAndInitRow (attrs);
      newVCRow.setAttribute ("SCName", "vcrow1");
      newVCRow.setAttribute ("SCConjunction", "AND");
      RowSet newVCCritItems = (RowSet) newVCRow.getAttribute ("SCViewCriteriaItem");

      // 2. Fill the Vc Criteria
      List<String> allSearchAttributes = new ArrayList<String>();
      allSearchAttributes.add (listDisplayAttribute);
      if (additionalListSearchAttrs != null) {
        allSearchAttributes.addAll (additionalListSearchAttrs);
      }
      ViewDefImpl vaViewDef = ViewDefImpl.findDefObject (lovViewAccessorViewDefFullName);
      float order = 0;
      // The display attribute comes first and the additional search attributes follow, so with two
      // extras FIELDORDER runs "0.0", "1.0", "2.0".
      for (String attrName: allSearchAttributes) {
        AttributeDef vaViewAttr = vaViewDef.findAttrDefIncludingPDef (attrName);
        Row newVCCritItem = newVCCritItems.createRow();
        newVCCritItem.setAttribute ("SCName", attrName);
        newVCCritItem.setAttribute ("SCConjunction", "AND");
        newVCCritItem.setAttribute ("SCRequired", "Optional");
        String logicalType = DataTypeLogic.getInstance().getExtLogicalType (Helper.getLocaleContext(), vaViewAttr);        
        // Only String attributes that are not checkboxes, picklists or lookups (no
        // __LookupAttrName__ property) are matched with STARTSWITH on upper-cased values; every
        // other attribute is matched with "=".
        if (String.class == vaViewAttr.getJavaType() && !Helper.isCheckbox (logicalType) && !Helper.isPicklist(logicalType) && vaViewAttr.getProperty("__LookupAttrName__") == null) {
          // plain text attributes are searched by prefix, ignoring case
          newVCCritItem.setAttribute ("SCOperator", "STARTSWITH");
          newVCCritItem.setAttribute ("SCUpperColumnsValue", Integer.valueOf(1));
        }
        else {
          newVCCritItem.setAttribute ("SCOperator", "=");
        }
        addAttributeProperty (newVCCritItem, "FIELDORDER", Float.toString(order));
        order += 1;
      }
      return transientAttrLOVName;
  }

  private void ensureLOVForDynamicChoiceList(String transientLookupAttrName, String listDisplayAttribute, List<KeyAttrInfo> srcKeyInfo,
                                             PDefViewObject pvo, String viewAccessorName, String lovName, String newVCName,
                                             List<String> additionalListDisplayAttrs) {
    // The LOV kind is told apart only by its name: a name starting with "LOV_For_" is the LOV on
    // the transient attribute, any other is the FK LOV. With two key attributes the transient LOV
    // gets one target attribute, three list attributes (display attribute, then both keys) and two
    // derived FK attributes; the FK LOV gets two targets, two list attributes and no derived ones.
    boolean isForTransientAttr = lovName.startsWith ("LOV_For_");
    int numFkAttrs = srcKeyInfo.size();
    // Derived attributes are only set for the LOV on the transient attribute
    String [] derivedAttrs = new String[isForTransientAttr?numFkAttrs:0];
    String [] listAttrs = new String[numFkAttrs + (isForTransientAttr?1:0)];
    String [] attrNames = new String[isForTransientAttr?1:numFkAttrs];
    if (isForTransientAttr) {
        attrNames[0] = transientLookupAttrName;
        listAttrs[0] = listDisplayAttribute;
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            listAttrs[i+1] = info.name;
            derivedAttrs[i] = info.fkAttrName;
        }
    } else {
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            attrNames[i] = info.fkAttrName;
        }
        for (int i=0; i < numFkAttrs; i++) {
            KeyAttrInfo info = srcKeyInfo.get (i);
            listAttrs [i] = info.name;
        }
    }
    ListBindingDef listBindingDef = null;
    int dynamicChoiceListRangeSize = BusinessEditorSettings.getInstance().getDynamicChoiceListRangeSize();    
    // An existing list binding keeps its target, derived, accessor and display criteria settings
    // and only gets a range size when it has -1 or 0; a new one gets everything set in the catch
    // block.
    try {
      listBindingDef = pvo.findListBindingDef (lovName);
      // It exists; make it editable and give it a range size if it has none
      listBindingDef.setEditable (true);
      if (listBindingDef.getListRangeSize() == -1 || listBindingDef.getListRangeSize() == 0) {
        listBindingDef.setListRangeSize (dynamicChoiceListRangeSize);
      }
    }
    catch (NoDefException nde) {
      // it does not exist, lets add it
      listBindingDef = new ListBindingDef (pvo.getDefManager(), pvo.getDefScope());
      listBindingDef.setName (lovName);
      listBindingDef.setStaticList (false);
      listBindingDef.setListRangeSize (dynamicChoiceListRangeSize);
      listBindingDef.setRowLevelBinds (true);
      listBindingDef.setListVOName (viewAccessorName);
      pvo.addListBindingDef (listBindingDef);
      listBindingDef.setAttrNames (attrNames);
      listBindingDef.setDerivedAttrNames (derivedAttrs);
      listBindingDef.setComboDisplayAttributeCount(1);
      listBindingDef.setDisplayCriteriaName (newVCName);
      int addNullAtStart = ListBindingDef.convertListNullValueFlag ("start");
      listBindingDef.setNullValueFlag (addNullAtStart);
    }
    // Runs for new and existing bindings alike, so list and display attributes always follow the
    // current key info and display settings.
    listBindingDef.setListAttrNames (listAttrs);
    List<String> allDisplayAttributes = new ArrayList<String> (); // name + additional display attributes
    allDisplayAttributes.add (listDisplayAttribute);
    if (additionalListDisplayAttrs != null) {
      allDisplayAttributes.addAll (additionalListDisplayAttrs);
    }
    String [] displayAttrNamesArr = allDisplayAttributes.toArray(new String[0]);
    listBindingDef.setListDisplayAttrNames (displayAttrNamesArr);
  }


  /**
   * Rebuilds the accessor's bound parameters from the BindVarExpr1 rows.
   */
  void ensureParametersForVA(String vaName, PDefViewObject pvo) {
    ViewAccessorDef vaDef = pvo.findViewAccessorDef (vaName);
    vaDef.setEditable (true);
    pvo.setDirty (true); // Force the PVO to persist all its changes
    ViewObjectImpl bindVarExprVo = (ViewObjectImpl)appModule.findViewObject ("BindVarExpr1");
    bindVarExprVo.setQueryMode (10);
    bindVarExprVo.executeQuery();
    RowSetIterator rsi = bindVarExprVo.getDefaultRowSet().getDefaultRowSetIterator();
    if (rsi != null) {
      // Lets see if we need to get rid of the existing bind parameters first
      if (rsi.hasNext()) {
        BoundParameters boundParameters = vaDef.getBoundParameters();
        boundParameters.setDirty(true);
        if (boundParameters.getBoundParameterList() != null)
          boundParameters.getBoundParameterList().clear();
      }
      while (rsi.hasNext()) {
        BindVarExprRowImpl row = (BindVarExprRowImpl)rsi.next();
        // Add a bound parameter for each enabled bind variable that has an expression
        boolean isnullExpression = row.getExpression()==null || row.getExpression().equals("")?true:false;
        // A row is used only when its status is true and its expression is neither null nor empty;
        // a null status counts as disabled.
        if (row.getStatus() != null && row.getStatus() && !isnullExpression) {
          BoundParameters boundParameters = vaDef.getBoundParameters();
          boundParameters.setDirty(true);
          String variableName = row.getVariableName();
          ExpressionDef  expDef = ExpressionDef.createBoundParameterExpression(row.getExpression());
          expDef.setTrustMode(ExprEval.TrustMode.untrusted);
          vaDef.addBoundParameterUsingExprValueSupplier(variableName,expDef,pvo.getStaticDef().getFullName());
          vaDef.setDirty(true);
        }
      }
    }
  }


  private ArrayList<String> getVCList (String filterString) {
    // Null input gives null rather than an empty list, so callers must check. Runs of spaces yield
    // no empty names, and an empty or all-space string gives an empty list.
    if (filterString == null)
      return null;

    // Tokenize get all the attributes into the vc name
    StringTokenizer st = new StringTokenizer(filterString, " "); //tokenizing with space as delimiter
    ArrayList<String> selectedVCs = new ArrayList<String>();

    while (st.hasMoreTokens()) {
        selectedVCs.add(st.nextToken());
    }
    return selectedVCs;
}

  private void ensureVAForLOVForDynamicChoiceList(String vaName,  PDefViewObject pvo, String VCsToApply, String vaViewDefFullName) {
    // An existing accessor is left as it is; VCsToApply is applied only when the accessor is
    // created here.
    ViewAccessorDef vaDef = pvo.lookupViewAccessorDef (vaName);
    if (vaDef == null) {
      vaDef = new ViewAccessorDef();
      // If the static def already has a view accessor with this name,
      // mark the new one as a personalization of it
      ViewDefImpl vDef = (ViewDefImpl)pvo.getStaticDef();
      if (vDef.lookupViewAccessorDef(vaName) != null) {
          vaDef.setForPersonalization(true);
      }
      vaDef.setName (vaName);
      vaDef.setViewDefFullName (vaViewDefFullName);
      vaDef.setRowLevelBinds (true);
      // VCsToApply is a space-separated list of VC names; null applies none.
      ArrayList<String> selectedVCs = getVCList(VCsToApply);
      if (selectedVCs != null) {
          for (int i = 0; i < selectedVCs.size(); i++) { 
              String vcToApply = selectedVCs.get(i);
              if (vcToApply != null) {
                  PDefViewCriteria pVC = new PDefViewCriteria();
                  pVC.setName(vcToApply);
                  vaDef.addAppliedViewCriteria (pVC);
              }
          }
      }
      if (!pvo.isEditable())
          pvo.setEditable (true);
      pvo.addViewAccessorDef (vaDef);
    }
  }

    /**
     * Loads the syscat view definitions of the validator and view criteria subtypes.
     */
    private void ensureSubtypeViewDefinitionsAreLoaded() {
        // Results are discarded; each call is made only so the definition gets loaded.
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatPrecisionScaleValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatCollectionValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatCompareValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatLengthValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatMethodValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatRangeValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatMandatoryValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatExpressionValidator");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCriteria");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCritRow");
        ViewDefImpl.findDefObject("oracle.jbo.syscat.SysCatViewCritItem");
    }

  private NewObjectAttributeImpl getNewObjectAttribute () {
      return appModule.getNewObjectAttribute();
  }
  
  private NewCustomObjectImpl getNewCustomObject () {
      return appModule.getNewCustomObject();
  }
  
  private UtilityFunctionsImpl getUtilityFunctions1 () {
      return appModule.getUtilityFunctions1 ();
  }

  private ViewObjectImpl getCascadingLookupAssignment() {
    return appModule.getCascadingLookupAssignment();
  }

  private ViewObjectImpl getCascadingLookupRelationship() {
    return appModule.getCascadingLookupRelationship();
  }
    // All definitions that might have been modified.
    private List<String> getEntityDefsBeingModified() {
        List<String> list = new ArrayList<String>();

        // EO def and attributes might have changed
        EntityDefImpl def = EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOPDefEntityObject");
        // Collects each distinct EO definition name, passed through noPersDef, whose row is new,
        // modified or deleted, in first-seen order.
        Iterator iter = def.getAllEntityInstancesIterator(appModule.getDBTransaction());
        while (iter.hasNext()) {
            Entity e = ((Entity)iter.next());
            int state = e.getEntityState();
            if (state == Entity.STATUS_NEW ||
                state == Entity.STATUS_MODIFIED ||
                state == Entity.STATUS_DELETED) {
                String eoDef = noPersDef((String)e.getAttribute("SCFullName"));
                if (!list.contains(eoDef)) {
                    list.add(eoDef);
                }
            }
        }

        // ListBindings might have changed
        def = EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOAttributeDef");
        iter = def.getAllEntityInstancesIterator(appModule.getDBTransaction());
        while (iter.hasNext()) {
            Entity e = ((Entity)iter.next());
            int state = e.getEntityState();
            if (state == Entity.STATUS_NEW ||
                state == Entity.STATUS_MODIFIED ||
                state == Entity.STATUS_DELETED) {
                // Only attribute rows with this parent type add their parent definition; others
                // are ignored.
                int parentType = (Integer)e.getAttribute("SCParentDefType");
                if (parentType == 221) {
                    String eoDef = noPersDef((String)e.getAttribute("SCParentFullName"));
                    if (!list.contains(eoDef)) {
                        list.add(eoDef);
                    }
                }
            }
        }

        return list;
    }

    private void removeEntityCaches() {
        ((DBTransactionImpl)appModule.getDBTransaction()).
                                  removeEntityCache(null);
        BusinessEditorLogger.finest("Removed all entity caches");
    }

  
  @Exported
  public void addViewObjectAttributeProperty(Row voAttributeRow, String name, String value) {
    addAttributeProperty (voAttributeRow, name, value);
  } 

  @Exported
  public void addEntityObjectAttributeProperty(Row eoAttributeRow, String name, String value) {
    addAttributeProperty (eoAttributeRow, name, value);
  } 

    
    

    /**
     * Writes only the "<property>_ResId" reference and no bundle entry. The key is built from
     * referenceAttrName rather than this row's own name, so the reference points at another
     * attribute's entry. That entry must already be in the global bundle.
     */
    private void addTranslatableEOAttrPropertyAsRefToExistingOne(Row eoAttributeRow,
                                                                 String referenceAttrName,
                                                                 String propertyName) {
        String parentFullName = (String)eoAttributeRow.getAttribute("SCParentFullName");
        // For example, parent "a.b.Foo", reference "Bar" and property "LABEL" give the key
        // "a.b.Foo.Bar_LABEL".
        String resId = parentFullName + "." + referenceAttrName + "_" + propertyName;

        RowSet props = (RowSet) eoAttributeRow.getAttribute("SCProperties");
        String propNameToCreate = propertyName + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }

    @Exported
    public void addTranslatableEntityObjectAttributeProperty(Row eoAttributeRow,
                                                             String propertyName,
                                                             String value) {
        String parentFullName = (String)eoAttributeRow.getAttribute("SCParentFullName");
        String attrName = (String)eoAttributeRow.getAttribute("SCName");
        String resId = parentFullName + "." + attrName + "_" + propertyName;

        setResource(getGlobalResourceBundleId(), resId, value);

        RowSet props = (RowSet) eoAttributeRow.getAttribute("SCProperties");
        String propNameToCreate = propertyName + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }


    public void addTranslatableViewObjectAttributeProperty(Row voAttributeRow,
                                                           String propertyName,
                                                           String value) {
        addTranslatableViewObjectAttributeProperty(voAttributeRow, propertyName, value, false);
    }

    /**
     * The bundle entry is written whatever the value is. The "_ResId" reference is kept only for a
     * non-blank value; a null or whitespace-only value removes it instead.
     */
    public void addTranslatableViewObjectAttributeProperty(Row voAttributeRow,
                                                           String propertyName,
                                                           String value,
                                                           boolean updateLocaleBundle) {
        String resId = generateResourceKeyForTranslatableViewAttributeProperty(voAttributeRow, propertyName);

        setResource(getGlobalResourceBundleId(), resId, value);
        // The locale bundle is written only on request; the global bundle is always written.
        if (updateLocaleBundle) {
            setResourceForLocaleBundle(getGlobalResourceBundleId(), resId, value);
        }

        RowSet props = (RowSet) voAttributeRow.getAttribute("SCProperties");
        String propertyNameToCreate = propertyName + "_ResId";
        if (value != null && !"".equals(value.trim())) {
            findOrCreatePropertyWithValue(props, propertyNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
        } else {
            removeProperty(voAttributeRow, propertyNameToCreate);
        }
    }

    private void addViewObjectProperty(Row voRow, String name, String value) {
        addObjectProperty(voRow, name, value);
    }

    /**
     * Each property is removed from the existing view definition row and written with a null value
     * on its PDef view object row. Both rows are looked up before the loop, so the PDef row is
     * created even when the array is empty.
     */
    private void removeViewObjectProperties(String voDefFullName, String[] properties) {
        Row voRow = viewLogic.findExistingViewDef(voDefFullName);
        Row pdefVoRow = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
        for (String prop : properties) {
            removeProperty(voRow, prop);
            addObjectProperty(pdefVoRow, prop, null);
        }
    }

    private void addTranslatableViewObjectProperty(Row voRow, String name, String value) {
        addTranslatableViewObjectProperty(voRow, name, value, false);
    }

    /**
     * Writes out a translatable property together with its resource bundle
     * entry.
     *
     * @param voRow the ViewDef Row we're adding the property to
     * @param name the name of the property to Translate
     * @param value the value for this property
     * @param updateLocaleBundle whether the locale bundle is updated as well
     */
    private void addTranslatableViewObjectProperty(Row voRow, String name, String value,
                                                   boolean updateLocaleBundle) {
        String resId = generateResourceKeyForTranslatableViewObjectProperty(voRow, name);

        setResource(getGlobalResourceBundleId(), resId, value);
        if (updateLocaleBundle) {
            setResourceForLocaleBundle(getGlobalResourceBundleId(), resId, value);
        }

        RowSet props = (RowSet) voRow.getAttribute("SCProperties");
        String propNameToCreate = name + "_ResId";
        findOrCreatePropertyWithValue(props, propNameToCreate, Helper.buildGlobalResourceBundleReference(resId));
    }

    /**
     * Adds the standard columns to a new view object. The SDO hidden list decides whether each one
     * is hidden.
     */
    private void addStandardEntityAttributesToViewObject(CustomObjectTypeStrategy objectStrategy,
                                                         String eoUsageName) 
    {
        List <String> sdoHiddenAttrs = getStandardSDOHiddenAttrNames();
        
        addNewEOMappedVOAttributeNoDuplicateCheck("Id", eoUsageName, "Id", true, sdoHiddenAttrs.contains("Id"));

        // RowType is mapped only when there is no strategy or the strategy manages table creation.
        if (objectStrategy == null || objectStrategy.managesTableCreation()) {
            addNewEOMappedVOAttributeNoDuplicateCheck("RowType", eoUsageName, "RowType", true, sdoHiddenAttrs.contains("RowType"));
        }

        addNewEOMappedVOAttributeNoDuplicateCheck("RecordName", eoUsageName, "RecordName", true, sdoHiddenAttrs.contains("RecordName"));
        addNewEOMappedVOAttributeNoDuplicateCheck("CreatedBy", eoUsageName, "CreatedBy", true, sdoHiddenAttrs.contains("CreatedBy"));
        addNewEOMappedVOAttributeNoDuplicateCheck("CreationDate", eoUsageName, "CreationDate", true, sdoHiddenAttrs.contains("CreationDate"));
        addNewEOMappedVOAttributeNoDuplicateCheck("LastUpdatedBy", eoUsageName, "LastUpdatedBy", true, sdoHiddenAttrs.contains("LastUpdatedBy"));
        addNewEOMappedVOAttributeNoDuplicateCheck("LastUpdateDate", eoUsageName, "LastUpdateDate", true, sdoHiddenAttrs.contains("LastUpdateDate"));
        addNewEOMappedVOAttributeNoDuplicateCheck("ObjectVersionNumber", eoUsageName, "ObjectVersionNumber", true, sdoHiddenAttrs.contains("ObjectVersionNumber"));
    }

    /**
     * Queriable and hidden flags come from the settings for each field. DefinesAlternateKeyNamed
     * is copied only when it is set.
     */
    private void addAdditionalStandardFields(String eoUsageName) {
        List<StandardFieldInfo> extraFields =
            BusinessEditorSettings.getInstance().getAdditionalStandardFields();
        for (StandardFieldInfo extraField : extraFields) {
            String curExtraFieldName = extraField.getName();
            Row newVOAttr =
                addNewEOMappedVOAttributeNoDuplicateCheck(curExtraFieldName, eoUsageName, curExtraFieldName,
                                                          extraField.isQueriable(), extraField.isHiddenForService());
            if (extraField.getDefinesAlternateKeyNamed() != null) {
                addAttributeProperty(newVOAttr, "DefinesAlternateKeyNamed", extraField.getDefinesAlternateKeyNamed());
            }
        }
    }

    /**
     * Swaps every "<pkg>.assocs." for "<pkg>.links.", where pkg is the default package. With pkg
     * "p", "p.assocs.AToB" becomes "p.links.AToB". A name outside that package comes back
     * unchanged.
     */
    String defNameForNewViewLinkFromAssociation(String assocDefFullName) {
        return 
        assocDefFullName.replace(BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                                    "assocs" + ".", 
                                 BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                                    "links" + ".");
    }

    /**
     * Probes candidate names until findDefObject throws NoDefException. The first candidate has no
     * suffix, then 1, 2 and so on are appended to the base. For attrName "Owner", "Account" and
     * "Contact", the bases tried are "Owner_AccountToContact", then "Owner_AccountToContact1". A
     * null or empty attrName drops the prefix.
     */
    String defNameForNewAssociation(String srcShortName, String dstShortName, String attrName) {
        String prefix = ((attrName != null) && (attrName.length() != 0)) ? (attrName + "_") : "";
        String assocNameBase = prefix + srcShortName + "To" + dstShortName;
        String basePkg = BusinessEditorSettings.getInstance().getDefaultPackageName() + "." + 
                         "assocs" + ".";
        String candidateName = basePkg + Helper.objectApiName(assocNameBase);
        try {
            int counter = 0;
            // This loop ends only through the exception.
            while (true) {
                EntityAssociation.findDefObject(candidateName);
                candidateName = basePkg + Helper.objectApiName(assocNameBase + ++counter);
            }
        } catch (NoDefException nde) {
            return candidateName;
        }
    }

    private String getEntityAttrNameForViewAttributeName(String viewDefFullName, String viewAttrName) {
        return ((ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(viewAttrName)).getEntityAttributeDef().getName();
    }

    /**
     * The counter is appended to the original name each time, so the names tried are "Status",
     * "Status1", "Status2", never "Status12". The clash check uses attrApiName(name), but the raw
     * name is what gets returned.
     */
    private String generateUniqueEntityAttrNameIfClashes(String name, String entityDefName) {
        EntityDefImpl e = EntityDefImpl.findDefObject(entityDefName);
        String origname = name;
        try {
            int counter=0;
            while (true) {
                e.findAttrDefIncludingPDef(Helper.attrApiName(name));
                name = origname + ++counter;
            }
        } catch (NoDefException nde ) {
            // no attribute with this name exists yet
        }
        return name;
    }

    /**
     * Builds the association and its view link as a composition. The source end has cardinality 1
     * and deletes its containees; the destination end has cardinality -1 and is marked as having a
     * container. The parent accessor goes on the base entity and view, the child accessor on the
     * PDef ones.
     */
    private void addNewCompositionBetween(String assocDefFullName,
                                          String srcViewDefFullName,
                                          String dstViewDefFullName,
                                          String dstEntityDefFullName,
                                          List<BusinessEditorLogicBase.KeyAttrInfo> srcKeyInfo,
                                          String parentAccessorNameForChild,
                                          String childAccessorNameForParent,
                                          boolean isRESTWebServicePublished) {

        parentAccessorNameForChild = Helper.attrApiName(parentAccessorNameForChild);
        childAccessorNameForParent = Helper.attrApiName(childAccessorNameForParent);
        //create the new association...
        ViewObject vo = getEntityAssociation();
        Row newAssoc = vo.createRow();
        newAssoc.setAttribute("SCFullName", assocDefFullName);
        RowSet assocEnds = (RowSet)newAssoc.getAttribute("SCAssocEnds");
        //source end
        Row srcEndRow = assocEnds.createRow();
        srcEndRow.setAttribute("SCIsSource", Boolean.TRUE);
        srcEndRow.setAttribute("SCName", parentAccessorNameForChild);
        srcEndRow.setAttribute("SCOwner",
                               viewLogic.getPrimaryEntityDefForViewDef(srcViewDefFullName).getFullName());
        srcEndRow.setAttribute("SCCardinality", Integer.valueOf(1));
        srcEndRow.setAttribute("SCIsDeleteContainee", Boolean.TRUE);
        //destination end
        Row dstEndRow = assocEnds.createRow();
        dstEndRow.setAttribute("SCName", childAccessorNameForParent);
        dstEndRow.setAttribute("SCOwner", dstEntityDefFullName);
        dstEndRow.setAttribute("SCCardinality", Integer.valueOf(-1));
        dstEndRow.setAttribute("SCHasContainer", Boolean.TRUE);
        if (Utils.isUpdateHistoryColumnForChildObjectEnabled()) {
            dstEndRow.setAttribute("SCIsUpdateHistoryColumn", Boolean.TRUE);
        }
        //add the attributes
        RowSet srcEndAttrs = (RowSet)srcEndRow.getAttribute("SCAssocEndAttributes");
        RowSet dstEndAttrs = (RowSet)dstEndRow.getAttribute("SCAssocEndAttributes");
        // Each key entry adds one attribute to both ends in the same position. The source view
        // attribute is resolved to its entity attribute; the destination uses the foreign key name
        // as given.
        for (BusinessEditorLogicBase.KeyAttrInfo info : srcKeyInfo) {
            Row srcAttrRef = srcEndAttrs.createRow();
            srcAttrRef.setAttribute("SCOwner", srcEndRow.getAttribute("SCOwner"));
            srcAttrRef.setAttribute("SCName",
                                    getEntityAttrNameForViewAttributeName(srcViewDefFullName, info.name));

            Row dstAttrRef = dstEndAttrs.createRow();
            dstAttrRef.setAttribute("SCOwner", dstEndRow.getAttribute("SCOwner"));
            dstAttrRef.setAttribute("SCName", info.fkAttrName);
        }
        //create the View Link
        ViewObject vlDef =
            getViewLinkDefinition();
        Row newViewLink = vlDef.createRow();
        String viewLinkDefName = defNameForNewViewLinkFromAssociation(assocDefFullName);
        newViewLink.setAttribute("SCFullName", viewLinkDefName);
        newViewLink.setAttribute("SCBaseAssociation", assocDefFullName);
        RowSet vlEnds = (RowSet)newViewLink.getAttribute("SCViewLinkEnds");
        //source end
        Row vlSrcEndRow = vlEnds.createRow();
        vlSrcEndRow.setAttribute("SCIsSource", Boolean.TRUE);
        vlSrcEndRow.setAttribute("SCName", parentAccessorNameForChild);
        vlSrcEndRow.setAttribute("SCOwner", srcViewDefFullName);
        vlSrcEndRow.setAttribute("SCCardinality", Integer.valueOf(1));
        //destination end
        Row vlDstEndRow = vlEnds.createRow();
        vlDstEndRow.setAttribute("SCName", childAccessorNameForParent);
        vlDstEndRow.setAttribute("SCOwner", dstViewDefFullName);
        vlDstEndRow.setAttribute("SCCardinality", Integer.valueOf(-1));
        //mark the view link so that services process its children
        RowSet viewLinkProps = (RowSet)newViewLink.getAttribute("SCProperties");
        Row newViewLinkProp = viewLinkProps.createRow();
        newViewLinkProp.setAttribute("SCName", "SERVICE_PROCESS_CHILDREN");
        newViewLinkProp.setAttribute("SCValue", "true");

        //add the source accessor attributes to the entity and the view
        entityLogic.addAccessorEOAttribute(parentAccessorNameForChild, assocDefFullName, true);
        viewLogic.addAccessorVOAttribute(parentAccessorNameForChild, viewLinkDefName, true);

        postChanges(); //post so that the new association and view link can be looked up below

        // PAYLOADHINT is set only when the root object is not a custom object. It can only be set
        // after the post, because findDefObject needs the view link to exist.
        if (isRESTWebServicePublished) {
            ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(srcViewDefFullName);
            if (!Helper.isCustomObject(rootViewDef.getFullName())) {
                ViewLinkDefImpl vl =
                    ViewLinkDefImpl.findDefObject(viewLinkDefName);
                AssociationEnd vlDestEnd = vl.getDestinationEnd();
                vlDestEnd.setProperty("PAYLOADHINT", "Show");
            }
        }

        // Effective dating is set per end, from the primary entity of that end's own view.
        EntityAssociation assoc = EntityAssociation.findEntityAssociation(assocDefFullName);
        boolean isEOEffDt =
            Helper.getPrimaryEntityDefForViewDef(srcViewDefFullName).isEffectiveDated();
        if (isEOEffDt) {
            AssociationEnd assocEnd = assoc.findEndByName(parentAccessorNameForChild);
            assocEnd.setEditable(true);
            assocEnd.setEffectiveDated(true);
        }

        isEOEffDt =
            Helper.getPrimaryEntityDefForViewDef(dstViewDefFullName).isEffectiveDated();
        if (isEOEffDt) {
            AssociationEnd assocEnd = assoc.findEndByName(childAccessorNameForParent);
            assocEnd.setEditable(true);
            assocEnd.setEffectiveDated(true);
        }

        viewLogic.findOrCreatePDefEntityObjectForViewDef(srcViewDefFullName);
        viewLogic.findOrCreatePDefViewObjectFor(srcViewDefFullName);
        viewLogic.findOrCreatePDefEntityObjectForViewDef(srcViewDefFullName);

        // The child accessor is added only after the post, and after the PDef objects for the
        // source view are in place.
        addAccessorPDefEOAttribute(childAccessorNameForParent, assocDefFullName, false);
        viewLogic.addAccessorPDefVOAttribute(childAccessorNameForParent, viewLinkDefName, false);
    }


    private void addDisplayHintsToViewObject(Row newViewDefRow,
                                             String voDisplayLabel,
                                             String voDisplayLabelPlural,
                                             String description) {
        addTranslatableViewObjectProperty(newViewDefRow, "LABEL", voDisplayLabel);
        addTranslatableViewObjectProperty(newViewDefRow, "LABEL_PLURAL",
                                          voDisplayLabelPlural);
        addTranslatableViewObjectProperty(newViewDefRow, "description",
                                          description);
    }

    private void addParentHintToNewChildViewObject(Row newViewDef, String parentViewDefFullName, String parentViewLinkDefFullName, String childAccessorName) {
        addViewObjectProperty(newViewDef, "ExtParentViewDef", parentViewDefFullName);
        addViewObjectProperty(newViewDef, "ExtParentViewLinkDef", parentViewLinkDefFullName);
        addViewObjectProperty(newViewDef, "ExtParentChildAccessorName", childAccessorName);
    }

    private void removeListBindingFromPDefVO(Row pdefVO, String listBindingsName) {
        RowSet rowSet = (RowSet)pdefVO.getAttribute("SCPVOListBindings");
        // The key is the pair (PDef full name, list binding name), in that order.
        Key key =
            new Key(new Object[] { pdefVO.getAttribute("SCFullName"), listBindingsName });
        removeByKey(rowSet, key);
    }

    private void removeViewAccessorFromPDefVO(Row pdefVO, String viewAccessorName) {
        RowSet rowSet = (RowSet)pdefVO.getAttribute("SCPVOViewAccessors");
        // The key is the pair (PDef full name, view accessor name), in that order.
        Key key =
            new Key(new Object[] { pdefVO.getAttribute("SCFullName"), viewAccessorName });
        removeByKey(rowSet, key);
    }

    /**
     * Removes everything a lookup attribute brought in: the accessor with its view link and
     * association, the foreign key attributes, the lookup validator, the LOV view criteria and the
     * row finder.
     */
    private void removeLookupRelatedMetadata(
        AttributeDefinitionRowImpl pdefVOAttr, AttributeDefinitionRowImpl pdefEOAttr) {
        String attrName = pdefVOAttr.getSCName();
        String viewDefFullName = noPersDef(pdefVOAttr.getSCParentFullName());

        // check for lookup view accessor
        String relatedObjAccessorName =
            getAttributePropertyValue(pdefEOAttr, "__LookupAccessor__");
        ViewDefImpl vdi =
            ViewDefImpl.findDefObject(viewDefFullName);

            // remove the view link and its association
            if (relatedObjAccessorName != null) {
                ViewAttributeDefImpl vadi =
                    (ViewAttributeDefImpl)vdi.findAttrDefIncludingPDef(relatedObjAccessorName);
                ViewLinkDefImpl vldi = vadi.findViewLinkDefImpl();
                String entityAssocDefName = vldi.getEntityAssociation().getFullName();

                Row vlDefRow = viewLogic.findExistingViewLinkDef(vldi.getFullName());
                Row asDefRow =
                    viewLogic.findExistingEntityAssociation(entityAssocDefName);

                vlDefRow.remove();
                asDefRow.remove();
                
                AttributeDefinitionRowImpl pdefVOAccessor = 
                    findPDefVOAttributeDefinition(viewDefFullName, relatedObjAccessorName);
                if (pdefVOAccessor != null) {
                    pdefVOAccessor.remove();
                }                
                AttributeDefinitionRowImpl pdefEOAccessor = 
                    findPDefEOAttributeDefinition(viewDefFullName, relatedObjAccessorName);
                if (pdefEOAccessor != null) {
                    pdefEOAccessor.remove();
                }
            }

        String lookupType = getPropertyValue(pdefEOAttr, "LookupType");

        // remove the foreign keys...
        List<String> fkAttrNames =
            Helper.getLookupForeignKeyAttrNamesFromTransientAttr(vdi,
                                                                 vdi.findAttrDefIncludingPDef(attrName));
        // The lookup validator exists only when there is more than one foreign key, and it is
        // removed on the first pass only.
        boolean removeEntityValidator = fkAttrNames.size() > 1;
        for (String fkAttrName : fkAttrNames) {
            // remove the lookup entity validator once when there are several foreign keys
            String entityDefFullName = pdefEOAttr.getSCParentFullName();
            if (removeEntityValidator) {
                removeEntityValidator = false;
                Row validator = entityLogic.findExistingPDefEntityValidator(entityDefFullName, "LookupValidationRule_" + pdefEOAttr.getAttribute("SCName"), null);
                if (validator != null) {
                    validator.remove();
                }
            }
            
            AttributeDefinitionRowImpl pdefVOFKAttr = 
                findPDefVOAttributeDefinition(viewDefFullName, fkAttrName);
            if (pdefVOFKAttr != null) {
                pdefVOFKAttr.remove();
            }                
            AttributeDefinitionRowImpl pdefEOFKAttr = 
                findPDefEOAttributeDefinition(viewDefFullName, fkAttrName);
            if (pdefEOFKAttr != null) {

                // Validation rule bundle entries are removed while the attribute still exists.
                BusinessObjectUtil.removeResourceBundleEntriesForAttributeValidationRules(viewDefFullName,fkAttrName);

                pdefEOFKAttr.remove();
            }
        }

        // remove the LOV view criteria of the attribute as well
        String dataFilterVCName =
            getPropertyValue(pdefVOAttr, "LookupInfoViewCriteria");
        String objectShortName = Helper.getLogicalObjectName(viewDefFullName);
        // For object "Order" and attribute "Status", the name is "VC_For_LOV_Order_Status".
        String lovVCName = "VC_For_LOV_" + objectShortName + "_" + attrName;
        // The lookup type doubles as the name of the PDef view object that holds the criteria.
        String lovNameForViewObj = lookupType;
        viewLogic.findOrCreatePDefViewObjectFor(lovNameForViewObj, true);
        PDefViewObject vcPVO = Helper.findPDefViewObject(lovNameForViewObj);
        // The PDef view object is made editable before its criteria are removed.
        vcPVO.setEditable(true);
        ViewCriteriaManager vcm = vcPVO.getViewCriteriaManager();
        vcm.removeViewCriteria(lovVCName);
        vcm.removeViewCriteria(dataFilterVCName);

        // remove the row finder of the lookup
        DynamicChoiceListUtil.removeRowFinder(viewDefFullName, lookupType,
                                              attrName);

        // Marks the PDef view object row dirty so these removals are picked up.
        dirtyPDefViewObjectRow(true);
    }

    private AttributeDefinitionRowImpl findPDefVOAttributeDefinition(
    String viewDefFullName, String attrName) {
        // Makes the PDef view object current before the lookup. Returns null when the attribute is
        // not there, and callers check for that.
        viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName);
        return (AttributeDefinitionRowImpl) viewLogic.
        findExistingPDefViewObjectAttribute(viewDefFullName,
                                            attrName);
    }
    
    private AttributeDefinitionRowImpl findPDefEOAttributeDefinition(
    String viewDefFullName, String attrName) {
        // The PDef entity object for the view must exist, since its full name is read without a
        // check.
        Row pdefEO = viewLogic.findExistingPDefEntityObjectForViewDefAndMakeCurrent(viewDefFullName);
        return (AttributeDefinitionRowImpl) findExistingPDefEntityAttribute((String) pdefEO.getAttribute("SCFullName"), attrName);
    }
    
    private void removeCustomAttribute(OperationContext oc) {
        removeCustomAttribute(oc, false);
    }

  

  

  

  


  // ------------------------------------------------------------------------
  // --- Customization operations
  // ------------------------------------------------------------------------

  private void removeCustomAttribute(OperationContext oc, boolean callFromRemoveObject) {
    final String voDefFullName = oc.getViewDefinition().getFullName();
    final String attrName      = oc.getAttributeDef().getName();

    // Could be null.
    AttributeDefinitionRowImpl pdefVOAttrToRemove =
      (AttributeDefinitionRowImpl)viewLogic.findExistingPDefViewObjectAttribute(voDefFullName, attrName);

    AttributeDef attrDef = 
      ViewDefImpl.findDefObject(voDefFullName).findAttrDefIncludingPDef(attrName);

    // Reference attributes only own bundle entries and a VO PDef row, so they return before the EO
    // lookup, triggers, list bindings and column drop.
    if (Helper.isReferenceAttribute(attrDef)) {
      BusinessObjectUtil.removeResourceBundleEntriesForCustomReferenceAttribute(attrDef);
      pdefVOAttrToRemove.remove();
      return;
    }

    final EntityDefImpl entityDef = (EntityDefImpl)oc.getPrimaryEntityDefinition();
    final String eoDefFullName = entityDef.getFullName();

    // Retrieve object type strategy
    CustomObjectTypeStrategy objectStrategy = CustomObjectTypeManager.getObjectStrategy(entityDef);
    
    // Find all pdefs
    ViewObjectExtensionRowImpl pdefVO =
      (ViewObjectExtensionRowImpl)viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
    
    EntityObjectExtensionRowImpl pdefEO =
      (EntityObjectExtensionRowImpl)viewLogic.findExistingPDefEntityObjectAndMakeCurrent(eoDefFullName);

    AttributeDefinitionRowImpl pdefEOAttrToRemove = (AttributeDefinitionRowImpl)findExistingPDefEntityAttribute(eoDefFullName, attrName);

    // Both PDef rows must exist; this check runs before any bundle, trigger, list binding or
    // column cleanup, so a missing row leaves everything untouched.
    if (pdefEOAttrToRemove == null || pdefVOAttrToRemove == null) {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
      throw new JboException(msg);
    }

    String attrLogicalType = (String)oc.getExtendedAttributeInfo(oc.getAttributeDef(), 
                                                                 OperationContext.ExtendedInfo.LogicalType);
    boolean isPicklist = Helper.isPicklist(attrLogicalType);
    boolean isLookup = "Lookup".equals(attrLogicalType);
    boolean isCheckbox = "Checkbox".equals(attrLogicalType);
    
    // Remove resource bundle entries for the attribute
    BusinessObjectUtil.removeResourceBundleEntriesForCustomAttribute(voDefFullName, attrName);
    
    // Remove triggers for attribute (only if not called from remove object)
    if (!callFromRemoveObject) {
      // Triggers are removed here only for a single attribute removal, not when the whole object
      // is removed.
      removeTriggersForCustomAttribute(voDefFullName, attrName);        
    }

    // Remove list bindings if picklist, lookup, or checkbox
    if (isPicklist || isLookup || isCheckbox) {
      String lovName = DynamicChoiceListUtil.getLOVNameForObjectAttribute(attrName);
      removeListBindingFromPDefVO(pdefVO, lovName);
      String vaName = DynamicChoiceListUtil.getLOVVANameForObjectAttribute(attrName);
      removeViewAccessorFromPDefVO(pdefVO, vaName);
      // Lookups carry a second, foreign key list binding and view accessor, plus lookup metadata
      // on both PDef rows.
      if (isLookup) {
        String fkLovName = DynamicChoiceListUtil.getFkLOVNameForObjectAttribute(attrName);
        removeListBindingFromPDefVO(pdefVO, fkLovName);
        String fkVaName = DynamicChoiceListUtil.getFkLOVVANameForObjectAttribute(attrName);
        removeViewAccessorFromPDefVO(pdefVO, fkVaName);
        removeLookupRelatedMetadata(pdefVOAttrToRemove, pdefEOAttrToRemove);        
      }        

      // Checkbox attributes have no REST LOV entry to remove.
      if (isPicklist || isLookup) {
        // Remove the REST LOV entry for this custom field
        RESTWebServiceHelper.ensureNoRESTLOVEntryForCustomField(voDefFullName, attrName);
      }
    }

    // Remove column in table
    if ((objectStrategy != null) && (objectStrategy.managesTableCreation())) {
      
      String tableName = entityDef.getSource();
      // The column name must be read here, before the EO attribute row is removed further down.
      String columnName = pdefEOAttrToRemove.getSCColumnName();
      objectStrategy.getPersistenceStrategy().dropColumn(tableName, columnName);
    }

    // If remove was not initiated *because the object is being removed*, we need
    // to handle removing the attribute rows here
    if (!callFromRemoveObject) {
      // When the whole object is being removed, these rows are left for the extension rows that
      // removeCustomObject deletes by key.
      pdefVOAttrToRemove.remove();
      pdefEOAttrToRemove.remove();
    }
  }

  
  // Attribute specific, so there's no need to go through all the object's triggers
  private void removeTriggersForCustomAttribute(String voDefFullName, String attrName) {

    CustomTriggersImpl rs = getCustomAttributeTriggers();

    LightRowSetIterator<CustomTriggersRowImpl> iter = new LightRowSetIterator<CustomTriggersRowImpl>(rs);
    
    try {
      for (CustomTriggersRowImpl vr : iter) {
        if (attrName.equals(vr.getTriggeringAttributeName())) {
          String name = vr.getTriggerName();
          SysCatValidatorRowImpl trigger = 
            findPDefValidator(voDefFullName, name, TriggerType.Modify.toString());
          trigger.remove();
        }
      }
    } finally {
      // The iterator is closed in finally so it is released even if a trigger removal throws.
      iter.close();
    }
  }
  

  private void removeCustomObject(OperationContext oc) {
    
    final String vDefFullName = oc.getViewDefinition().getFullName();
    final EntityDefImpl entityDef = (EntityDefImpl)oc.getPrimaryEntityDefinition(); 
    final String eDefFullName = entityDef.getFullName();
    
    final ViewObjectDefinitionRowImpl vDef =
        (ViewObjectDefinitionRowImpl)viewLogic.findExistingViewDefAndMakeCurrent(vDefFullName);

    // Retrieve object type strategy
    CustomObjectTypeStrategy objectStrategy = CustomObjectTypeManager.getObjectStrategy(entityDef);

    final Row eDef = viewLogic.findExistingEntityDefAndMakeCurrent(eDefFullName);

    // The object's PDef view object is made current before its attributes are iterated below.
    viewLogic.findExistingPDefViewObjectAndMakeCurrent(vDefFullName);
    
    // Attributes are removed, dropping their columns, before the table itself is dropped further
    // down.
    BusinessObjectUtil.removeRowOperations(vDefFullName);
    removeAllCustomAttribute(vDefFullName);
    removeRESTWebService(vDef);
    BusinessObjectUtil.removeResourceBundleEntriesForCustomObject(vDefFullName);
    BusinessObjectUtil.removeCodeSource(eDefFullName);
    
    // The parent name must be read before vDef is removed at the end.
    String parentDefFullName = vDef.getExtParentObjectFullName();

    if (parentDefFullName != null)  {
      // We are removing a child object; perform additional cleanup of the parent relation
      removeChildObjectRelatedMetadata(vDef, parentDefFullName);
    }
    
    removeByKey(getViewObjectExtension(), 
                new Key(new Object[] {persDef(vDefFullName)}),
                true);
    removeByKey(getEntityObjectExtension(), 
                  new Key(new Object[] {persDef(eDefFullName)}), 
                  true);
    BusinessObjectUtil.removeObjectFromCatalog(vDefFullName);
  
    // Drop table
    if ((objectStrategy != null ) && (objectStrategy.managesTableCreation())) {
      // The table name comes from the entity definition and is read before eDef is removed.
      String tableName = entityDef.getSource();
      objectStrategy.getPersistenceStrategy().dropTable(tableName);
    }

    // The definition rows go last, after every lookup that reads from them.
    vDef.remove();
    eDef.remove();
  }

  private void removeAllCustomAttribute(String vDefFullName) {
    LightRowSetIterator<AttributeDefinitionRowImpl> attrs =
      new LightRowSetIterator<AttributeDefinitionRowImpl>(getNewAttributes());
    try {
      for (AttributeDefinitionRowImpl attr : attrs) {
        // Passing true keeps non-reference attribute rows in place while they are being iterated,
        // and skips per-attribute trigger removal.
        OperationContext attrContext = FieldOperationContextFactory.createForRemove(vDefFullName, attr.getSCName());
        removeCustomAttribute(attrContext, true);
      }
    } finally {
      attrs.close();
    }
  }

  private final void publishRESTWebServiceAndOperationForNewObject(OperationContext oper, 
                                                             Row newViewDef, NewCustomObjectRowImpl newObjectRow, 
                                                             String parentViewDefFullName,
                                                             String voDefFullName, String childAccessorName,
                                                             CustomObjectTypeStrategy objectStrategy) {
    publishRESTWebService(oper, newViewDef, parentViewDefFullName, voDefFullName, 
                          Helper.attrApiName(childAccessorName), objectStrategy);
    // The operations property is added whether or not the object was actually REST published.
    addRESTOperationToViewProperty(newViewDef, newObjectRow);
  }
  
  private void addRESTOperationToViewProperty(Row viewDefRow, NewCustomObjectRowImpl newObjectRow) {
    addViewObjectProperty(viewDefRow, "ExtRESTWebServiceOperations", createRESTOperationsString(newObjectRow));
  }

  /**
   *   Publishes the newly defined custom object as a REST web service and, if it's
   *   a child object, adds an ExtRESTWebServiceResourcePath property to the
   *   object's view definition.
   *   @return true if the object was REST Published, false if not
   */
  private boolean publishRESTWebService(OperationContext oper, 
                                        Row newViewDef, String parentViewDefFullName,
                                        String voDefFullName, String childAccessorName, 
                                        CustomObjectTypeStrategy objectStrategy) {
    boolean objectWasPublished;
    
    // The child path is taken only when a parent name is given and no object strategy is set;
    // otherwise the operation context is flagged so the object is published as a top-level REST
    // resource.
    if ((parentViewDefFullName != null ) && ((objectStrategy == null) || (parentViewDefFullName == null))) {
      // the new object is a child object
      ViewDefImpl rootViewDef = RESTWebServiceLogic.getRootViewDef(parentViewDefFullName);
      // A child is published only under a custom root object; with no root or a standard root it
      // stays unpublished and false is returned.
      if (rootViewDef == null || !Helper.isCustomObject(rootViewDef.getFullName())) {
        objectWasPublished = false;
      } else {
        String rootResourcePath = RESTWebServiceLogic.publishChildBusinessObjectAsREST(parentViewDefFullName, 
                                                                                       voDefFullName, 
                                                                                       childAccessorName);
        addViewObjectProperty(newViewDef, "ExtRESTWebServiceResourcePath", rootResourcePath);
        objectWasPublished = true;
      }
    } else {
      ((OperationContextImpl)oper).setPublishRESTWebService(true);
      objectWasPublished = true;
    }
    return objectWasPublished;
  }
  
  private void publishRESTWebServiceForOOTBDescendant(Map<String, Object> existingProps) {
    String viewLinkDefName = (String)existingProps.get("ExtParentViewLinkDef");
    
    // Only objects that carry an inherited parent view link get the payload hint.
    if (viewLinkDefName != null) {
      // Get the inherited view link
      ViewLinkDefImpl vl = ViewLinkDefImpl.findDefObject(viewLinkDefName);
      // The view link must be editable before its destination end can take the property.
      vl.setEditable(true);

      // Set PAYLOADHINT to Show, then write and save the changes.
      AssociationEnd vlDestEnd = vl.getDestinationEnd();
      vlDestEnd.setProperty("PAYLOADHINT", "Show");

      // The XML contents are written before they are saved.
      vl.writeXMLContents();
      vl.saveXMLContents();
    }
  }
  
  /**
   * Children are depublished first, depth first, so each parent is handled only after its whole
   * subtree.
   */
  private void depublishRESTWebService(String voDefFullName) {
    depublishRESTWebServiceForChildren(voDefFullName);
    
    final ViewObjectDefinitionRowImpl vDef = (ViewObjectDefinitionRowImpl)viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
    // depublish this object
    removeRESTWebService(vDef);
    removeViewObjectProperties(voDefFullName,
                               new String[]{"ExtRESTWebServiceOperations", "ExtRESTWebServiceResourcePath"});
    addChangedProperty("IsRESTPublished", true, false);
  }
  
  private void depublishRESTWebServiceForChildren(String voDefFullName) {
    List<String> children = findObjectChildren(voDefFullName);
    for (String child: children) {
      depublishRESTWebService(child);
    }
  }
  
  private void removeRESTWebService(ViewObjectDefinitionRowImpl vDef) {
    vDef.getExtParentObjectFullName();
    String voDefFullName = vDef.getSCFullName();
    RESTWebServiceLogic.removeObjectFromREST(voDefFullName);    
  }

  private void removeChildObjectRelatedMetadata(ViewObjectDefinitionRowImpl voDef, String parentDefFullName) {
    // Find and remove references to the child object in the parent object's PDef
    // Find the child accessor (aka the child view link)
    
    // need to find pdef vo and eo of the parent
    Row pdefVO = viewLogic.findExistingPDefViewObjectAndMakeCurrent(parentDefFullName);

    String parentViewLinkDefFullName = getPropertyValue(voDef, "ExtParentViewLinkDef");

    ViewLinkDefImpl vldi = ViewLinkDefImpl.findDefObject(parentViewLinkDefFullName);
    // The association name is captured before the view link definition is removed below.
    String entityAssocDefName = vldi.getEntityAssociation().getFullName();

    String childAccessorName = getPDefVOChildViewLinkAccessorName(parentDefFullName, parentViewLinkDefFullName);

    // Remove the child accessor from the parent view object
    if (pdefVO != null) {
      // PDef attribute rows are keyed by the owning PDef full name plus the accessor name.
      removeByKey((RowSet)pdefVO.getAttribute("SCPVOAttributes"), 
                  new Key(new Object[]{pdefVO.getAttribute("SCFullName"), childAccessorName}));    
    }

    // Remove the child accessor from the parent entity object
    EntityDefImpl parentEDef = getPrimaryEntityDefForViewDef(parentDefFullName);

    String parentEntityDefFullName = parentEDef.getFullName();
    Row pdefEO = viewLogic.findExistingPDefEntityObjectAndMakeCurrent(parentEntityDefFullName);
    if (pdefEO != null) {
      removeByKey((RowSet)pdefEO.getAttribute("SCPEOAttributes"),
                  new Key(new Object[]{pdefEO.getAttribute("SCFullName"), childAccessorName}));
    }

    // finally, remove the view link and entity association between parent and child
    removeByKey(getViewLinkDefinition(), new Key(new Object[] {parentViewLinkDefFullName}), true);    
    // The view link goes first, then the entity association it is based on.
    removeByKey(getEntityAssociation(), new Key(new Object[] {entityAssocDefName}), true);

  }
  
  void refreshAttributeListForDef(Integer attributeKind, String viewDefFullName, Integer onlyShowForKind) {
    
    AttributeListImpl attributeList = getAttributeList();
    
    // A null kind or an empty name gives an empty row set rather than an unfiltered query.
    if (attributeKind == null || viewDefFullName == null || viewDefFullName.length() == 0) {
      attributeList.executeEmptyRowSet();      
    } else {
      
      boolean addedAtLeastOneClause = false;
      
      attributeList.setNamedWhereClauseParam("VarViewDefFullName", viewDefFullName);

      if (onlyShowForKind.intValue() == 6) {
        attributeList.setApplyViewCriteriaName("SuppressRowAttributes", false);
        addedAtLeastOneClause = true;
      } else {
        attributeList.removeApplyViewCriteriaName("SuppressRowAttributes");
        attributeList.removeApplyViewCriteriaName("SuppressViewLinkAccessorAttributes");
      }

      // Row set attributes are suppressed only when the row attribute criteria was applied above.
      attributeList.setApplyViewCriteriaName("SuppressRowSetAttributes", addedAtLeastOneClause);
      attributeList.setApplyViewCriteriaName("SuppressSysEffectiveDate", true);        
      attributeList.setApplyViewCriteriaName("SuppressDeprecatedAttributes", true);
      
      attributeList.executeQuery();
    }
  }


  // ------------------------------------------------------------------------
  // --- Task Flow initializers
  // ------------------------------------------------------------------------
  
  String[] initObjectListFlow(String defType, String objectType, String objectState) {
    PublishedDefinitionIntf objectList;
    if ("Entity".equals(defType))
      objectList = getEntityList();
    else
      objectList = getObjectList();

    objectList.setSortBy("ExtLabel");
    // ALL and ACTIVE are passed as the defaults for the object type and state filters.
    List<Filter> applied = filterObjectList(objectList, ObjectTypeFilter.getByName(objectType, ObjectTypeFilter.ALL),
                                            StateFilter.getByName(objectState, StateFilter.ACTIVE));
    
    // The UI needs to know what filters were applied
    return extractFilterNames(applied);
  }

  /**
   * The names keep the order of the applied list, as the UI receives them.
   */
  private String[] extractFilterNames(List<Filter> applied) {
    String[] result = new String[applied.size()];
    int i = 0;
    for (Filter filter : applied) {
      result[i++] = filter.name();
    }
    return result;
  }
  
  /**
   * Initializes the model for editing a reference attribute.
   * 
   * @param viewDefFullName a view object definition full name
   * @param attrName an attribute name
   * @return the attribute data type.
   */
  String initReferenceAttrEditFlow(String viewDefFullName, String attrName) {
    
    // In JAVA mode the caller is expected to have made the definitions current already.
    if (clientMode == ClientMode.TASKFLOW) {
      // In task flow mode, make the existing definitions current first
      findExistingDefsAndMakeCurrent(viewDefFullName, false);
    }
    Row newPDefView = viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName, false);

    ViewDefImpl vodef = ViewDefImpl.findDefObject(viewDefFullName);
    ViewAttributeDefImpl vadef = (ViewAttributeDefImpl) vodef.findAttrDefIncludingPDef(attrName);
    
    EntityDefImpl entDefForStdAttr = vadef.getEntityDef();
    Row newOrExistingPDefEntity = viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
    
    NewObjectAttributeImpl vo = initUserInputHolderVO(getNewObjectAttribute());
    final NewObjectAttributeRowImpl attrToEdit = vo.createRow(); 
    
    // populate isDeprecated from object/attribute pair.
    NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
    
    // A current new-object row takes precedence; otherwise deprecation is read from the object and
    // attribute definitions.
    attrToEdit.setIsDeprecated(obj != null 
                                ? obj.getIsDeprecated()
                                : Helper.isObjectOrAttributeDeprecated(viewDefFullName, attrName));
    // The row is inserted before its values are set, so the values are set on a row already in the
    // VO.
    vo.insertRow(attrToEdit);

    Map<String, Object> map = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView,
                                                                          viewDefFullName, attrName);
    
    // Set "Name" to the attribute name
    map.put("Name", Helper.attrNameFromApiName(attrName));
    
    // Both lists come from the same unmodified map, so index i in each belongs to the same entry.
    List<String> propNames = new ArrayList<>(map.keySet());
    List propValues = new ArrayList<>(map.values());
    
    attrToEdit.setIsStandardAttribute(Boolean.FALSE);
    attrToEdit.setActiveObjectFullName(viewDefFullName);
    // Set properties in current row
    attrToEdit.setAttributeValues(propNames, propValues);

    // populate properties for validations
    attrToEdit.setAllowAdditionalListReferenceFields(false);
    attrToEdit.setIsStandardDCLPatternNotSupported(false);
    // Set editable properties
    attrToEdit.setUpdateable(false);

    return attrToEdit.getType(); 
  }
  
  void cancelReferenceAttrEditFlow() {
    // The logger opened here is always closed in the finally block, even when cancelling fails.
    BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
    try {
      String viewDefFullName = getViewDefBeingEdited();
      NewObjectAttributeRowImpl attr= getNewObjectAttribute().getCurrentRow();
      // With no view definition or no current attribute row there is nothing to cancel.
      if (viewDefFullName != null && attr != null) {
        // attr needs to know which view def is currently being edited
        if (attr.getActiveObjectFullName() == null) {
          // Only fills in a missing value; an existing active object name is kept.
          attr.setActiveObjectFullName(viewDefFullName);
        }
        // let's go ahead and cancel pending changes for this current attribute.
        OperationContext context =
          FieldOperationContextFactory.createForEdit(attr, 
                                                     getChangedProperties());
        cancelChanges(context);
      }
    } finally {
      BusinessEditorLogger.closeCurrentLogger();
    }
    
  }

  void finishReferenceAttrEditFlow() {
    CustomizationFlow<Void> flow = new CustomizationFlow<>(BusinessEditorLogger.FunctionalArea.Fields);
    try {
      NewObjectAttributeImpl inputVO = getNewObjectAttribute();
      
      NewObjectAttributeRowImpl editedAttr = getValidatedUserInputHolderRow(inputVO);
      // A null row means validation failed; returning still runs flow.finish() in the outer
      // finally.
      if (editedAttr == null) {
        return;
      }
      
      String voDefFullName = viewLogic.getViewDefBeingEdited();
      String attrName = editedAttr.getApiName();
      
      ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl) ViewDefImpl.findDefObject(voDefFullName).findAttrDefIncludingPDef(attrName);
  
      List<ChangedProperty> changes = initializeChangedPropertyList();
      OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);
  
      // The attribute list VO is taken out of row currency handling before the transaction starts.
      disenrollAllAttrsVOFromRowCurrencyKeeper();
  
      try {
        beginCustomizationTransaction(flow, context, inputVO);
  
        // Unlike the init flow, a missing PDef view object is created here, because a save
        // follows.
        Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
                
        EntityDefImpl entDefForStdAttr = viewAttr.getEntityDef();
        Row newOrExistingPDefEntity = viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
        
        LinkedHashMap<String, Object> existingProps =
          viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, attrName);
          
        Row pDefVOAttrRow = viewLogic.findExistingPDefViewObjectAttribute(persDef(voDefFullName), attrName);
        
        // Each UI property name is paired with the PDef property key it is stored under.
        updateViewPDefAttrTranslatableProperty("DisplayLabel", "LABEL", existingProps, editedAttr, pDefVOAttrRow);
        updateViewPDefAttrTranslatableProperty("HelpText",  "TOOLTIP", existingProps, editedAttr, pDefVOAttrRow);
        updateViewPDefAttrTranslatableProperty("Description", "description", existingProps, editedAttr, pDefVOAttrRow);
        
        // Without changed properties the PDef view object is left clean.
        if (!getChangedProperties().isEmpty()) {
          // Dirty the PDefViewObject if there are changed properties
          dirtyPDefViewObjectRow(false);
        }
                
        saveChanges(context);
      } catch (RuntimeException rtex) {
        // Errors inside the transaction go to the handler; endCustomizationTransaction and the
        // sandbox listener registration run either way.
        handleCustomizationTransactionError(flow, rtex);
      } finally {
        endCustomizationTransaction(flow);
        Utils.registerSandboxListenerIfNeeded(logger);
      }
    } catch (RuntimeException rtex) {
      // Anything escaping the inner block is passed to the flow, and flow.finish() still runs.
      flow.throwError(rtex);
      return;
    } finally {
      flow.finish();
    }
  }

    

    

    

    /**
     * Sets up the edit flow for a standard attribute and returns its type.
     * @param viewDefFullName The view definition full name of the standard attribute
     * @param attrName The standard attribute
     * @return The type of the standard attribute being edited
     */
    String initStandardAttributeEditFlow(String viewDefFullName, String attrName) {
        // Only TASKFLOW mode looks up and makes current existing definitions. JAVA mode goes
        // straight to the view PDef lookup.
        if (clientMode == ClientMode.TASKFLOW) {
            // Try to find any existing PDEFs for the OBject/View being edited
            findExistingDefsAndMakeCurrent(viewDefFullName, false);
        }
        
        Row newPDefView = viewLogic.findExistingPDefViewObjectAndMakeCurrent(viewDefFullName, false);
        EntityDefImpl entDefForStdAttr =
            viewLogic.findExistingEntityDefForStandardViewDefAttr(viewDefFullName, attrName);
        Row newOrExistingPDefEntity = null;
        if (entDefForStdAttr != null)
            newOrExistingPDefEntity =
                    viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
        NewObjectAttributeImpl vo = this.initUserInputHolderVO(getNewObjectAttribute());
        NewObjectAttributeRowImpl attrToEdit = vo.createRow();
        NewCustomObjectRowImpl obj = getNewCustomObject().getCurrentRow();
        // Takes the deprecation flag from the current custom object row when one exists. Otherwise
        // it is worked out from the view definition and attribute.
        attrToEdit.setIsDeprecated(obj != null ? obj.getIsDeprecated() : Helper.isObjectOrAttributeDeprecated(viewDefFullName, attrName));
        vo.insertRow(attrToEdit);
        Map<String, Object> map = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, viewDefFullName, attrName);
        // Both lists are copied from the same map with no change in between, so each name and its
        // value sit at the same index.
        List<String> propNames = new ArrayList<String>(map.keySet());
        List propValues = new ArrayList(map.values());
        attrToEdit.setIsStandardAttribute(Boolean.TRUE);
        attrToEdit.setActiveObjectFullName(viewDefFullName);
        attrToEdit.setAttributeValues(propNames, propValues);
        boolean allowAdditionalReferenceFields = DynamicChoiceListUtil.additionalListReferenceFieldsAllowed(viewDefFullName, attrName);
        attrToEdit.setAllowAdditionalListReferenceFields(allowAdditionalReferenceFields);
        if (allowAdditionalReferenceFields) {
            List<String> refAttrs = new ArrayList<String>();
            RowSet rs = attrToEdit.getAttributesForReference();
            // Resets so the scan starts at the first row whatever earlier iteration left behind.
            rs.reset();
            while (rs.hasNext()) {
                DCLRefAttributesRowImpl refAttrRow = (DCLRefAttributesRowImpl)rs.next();
                // Rows without a reference name are skipped. For the others the entity attribute
                // name is collected, not the reference name.
                if(refAttrRow.getRefName() != null){
                    refAttrs.add(refAttrRow.getEOAttrName());
                }
            }
            attrToEdit.setAdditionalListReferenceAttributes(refAttrs);
        }

        // Setup Standard DCL data
        attrToEdit.setIsStandardDCLPatternNotSupported(!DynamicChoiceListUtil.isStandardDCLPatternsSupported(viewDefFullName, attrName));

        // Required is settled before the dependency lists and the expression filter are set up.
        updateStandardDCLRequired(viewDefFullName, attrName, attrToEdit);
        updateStandardDCLAttrDependencyAttrList(viewDefFullName, attrName, attrToEdit);
        // The expression criteria filter applies only to Lookup attributes backed by a list of
        // values or a view accessor.
        if ("Lookup".equals(attrToEdit.getType()) &&
            (getStandardDCLLOVName(viewDefFullName, attrName) != null ||
             getStandardDCLVAName(viewDefFullName, attrName) != null)) {
            setupExpressionCriteriaFilter(attrToEdit, attrToEdit.getLookupInfo(), viewDefFullName, attrName);         
        }
        
        //calculate whether the attribute is updateable
        attrToEdit.setUpdateable(FieldUtil.IsUpdateable(viewDefFullName, attrName, attrToEdit.getType()));
        // Runs after the FieldUtil updateable value is set, so in buddy-sync mode the foreign key
        // buddy's updateable flag replaces it. Swapping these two lines would let the FieldUtil
        // value win.
        updateStandardDCLUpdateableField(viewDefFullName, attrName, attrToEdit);
        return attrToEdit.getType();
    }

    private void setupDependencyAttributesList(String viewDefFullName, String attrName, NewObjectAttributeRowImpl attrToEdit) {
        String buddyPairFieldName = DynamicChoiceListUtil.getBuddyPairFieldName(viewDefFullName, attrName);
        if (clientMode == ClientMode.TASKFLOW) {
            // Holds the edited attribute's name and its buddy pair field. The second slot stays
            // null when there is no buddy pair.
            String attrsToOmit[] = new String[2];
            attrsToOmit[0] = (String)attrToEdit.getAttribute("Name");
            if (buddyPairFieldName != null) {
                attrsToOmit[1] = buddyPairFieldName;
            }
            
            attrToEdit.populateLookupTypeMeaningFromListInfo();
            setupDependencyAttributesList(viewDefFullName, attrsToOmit);
         }
    }

    private void updateStandardDCLAttrDependencyAttrList(String viewDefFullName, String attrName,
                                                         NewObjectAttributeRowImpl attrToEdit) {
        setupDependencyAttributesList(viewDefFullName, attrName, attrToEdit);
        Map<String, ViewAttributeDefImpl> buddyPairMap = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        // Dependency lists are taken from the foreign key buddy only when buddy fields are kept in
        // sync for this type.
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, attrToEdit.getType())) {
            ViewAttributeDefImpl buddyViewAttrDef = buddyPairMap.get("foreignKeyViewAttr");
            AttributeDef buddyEntityAttrDef = buddyViewAttrDef.getEntityAttributeDef();
            Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(viewDefFullName);
            EntityDefImpl entDefForStdAttr =
                viewLogic.findExistingEntityDefForStandardViewDefAttr(viewDefFullName, buddyViewAttrDef.getName());
            Row newOrExistingPDefEntity = null;
            Row buddyEOAttrRow = null;
            Row buddyVOAttrRow = null;
            if (entDefForStdAttr != null) {
                newOrExistingPDefEntity =
                        viewLogic.findExistingPDefEntityObjectForEntityDefAndMakeCurrent(entDefForStdAttr);
                // Without a PDef entity, the lists set by setupDependencyAttributesList stay as
                // they were.
                if (newOrExistingPDefEntity == null)
                    return;
                buddyEOAttrRow =
                        findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity,
                                                                   buddyEntityAttrDef.getName(),
                                                                   221);
                buddyVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, buddyViewAttrDef.getName(),
                                                                            211);
                List dependencyAttrList =
                    getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(buddyEOAttrRow,
                                                                                          buddyVOAttrRow,
                                                                                          viewDefFullName,
                                                                                          true /* isDependency*/);
                List resetDependencyAttrList =
                    getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(buddyEOAttrRow,
                                                                                          buddyVOAttrRow,
                                                                                          viewDefFullName,
                                                                                          false /* isDependency*/);
                // Only the originals are fresh copies. Later edits to the working dependency list
                // therefore leave the recorded original unchanged.
                attrToEdit.setOrigDependencyAttrs(new ArrayList<String>(dependencyAttrList));
                attrToEdit.setDependencyAttributes(dependencyAttrList);
                attrToEdit.setOrigResetDependencyAttrs(new ArrayList<String>(resetDependencyAttrList));
                attrToEdit.setResetDependencyAttributes(resetDependencyAttrList);
            }
        }
    }

    private void updateStandardDCLRequired(String viewDefFullName, String attrName,
                                           NewObjectAttributeRowImpl attrToEdit) {
        Map<String, ViewAttributeDefImpl> buddyPairMap = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        ViewAttributeDefImpl viewAttr = buddyPairMap.get("displayFieldViewAttr");
        ViewAttributeDefImpl fkViewAttr = buddyPairMap.get("foreignKeyViewAttr");
        // Required can be edited only for an attribute with a dynamic choice foreign key or
        // display field that is not already mandatory out of the box.
        Boolean isRequiredEnabledForStandardDCL = (DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr)!=null ||
                                                   DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr) != null) &&
                                                  !isOOTBDCLMandatory(viewAttr,fkViewAttr,
                                                                      Helper.isEntityDefFromPrimaryEntityDefForViewDef(viewDefFullName, viewAttr));
        attrToEdit.setIsRequiredEnabledForStandardDCL(isRequiredEnabledForStandardDCL);
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(buddyPairMap, viewDefFullName, attrToEdit.getType())) {
            // In sync mode the required flag and its expression follow the foreign key buddy
            // rather than the edited attribute alone.
            attrToEdit.setRequired(DynamicChoiceListUtil.getStandardDCLRequired(buddyPairMap,
                                                                                attrToEdit.getRequired()));
            attrToEdit.setRequiredExpression((String)getStandardAttrHintExpression(buddyPairMap.get("foreignKeyViewAttr"),
                                                                                   "mandatory"));
        }
    }

    private void updateStandardDCLUpdateableField(String viewDefFullName, String attrName,
                                           NewObjectAttributeRowImpl attrToEdit) {
        Map<String, ViewAttributeDefImpl> map = DynamicChoiceListUtil.getDCLBuddyFields(viewDefFullName, attrName);
        if (DynamicChoiceListUtil.isKeepDCLBuddyFieldsInSync(map, viewDefFullName, attrToEdit.getType())) {
            boolean isFKUpdateable = DynamicChoiceListUtil.getStandardDCLUpdateable(viewDefFullName,
                                                                                    map, attrToEdit.getIsReadOnly());
            attrToEdit.setUpdateable(isFKUpdateable);
            attrToEdit.setUpdateableExpression((String)getStandardAttrHintExpression(map.get("foreignKeyViewAttr"),
                                                                                     "updateable"));
            attrToEdit.setIsExpressionIconEnabledForStandardDCL(isFKUpdateable);
        }
    }

    /**
     * Precedence: a PDef attribute on the entity wins, then the entity attribute. The view
     * attribute is read only when no entity attribute backs it.
     */
    private Object getStandardAttrHintExpression(ViewAttributeDefImpl fkViewAttr, String attrHint) {
        AttributeDefImpl fkEntityAttr = fkViewAttr.getEntityAttributeDef();
        PDefAttribute fkPDefAttr = fkEntityAttr == null ? null : PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), fkEntityAttr.getName());
        Object expression;
        if (fkEntityAttr == null) {
            // no entity attribute behind the view attribute: read the hint from the view attribute
            expression = fkViewAttr.getProperty(attrHint);
        } else if (fkPDefAttr == null) {
            expression = fkEntityAttr.getProperty(attrHint);
        } else {
            expression = fkPDefAttr.getProperty(attrHint);
        }
        return expression;
    }

    private boolean isOOTBDCLMandatory(ViewAttributeDefImpl viewAttr, ViewAttributeDefImpl fkViewAttr,
                                       boolean isEntityDefFromPrimaryEntityDefForViewDef) {
        // On the primary entity the displayed attribute decides. Otherwise the foreign key buddy
        // decides.
        return getOOTBMandatory(isEntityDefFromPrimaryEntityDefForViewDef ? viewAttr : fkViewAttr);
    }

    private boolean getOOTBMandatory(ViewAttributeDefImpl viewAttr) {
        AttributeDefImpl entityAttr = viewAttr.getEntityAttributeDef();
        boolean isEOAttrMandatory = entityAttr == null ? false : entityAttr.isMandatory();
        // True when either the entity attribute or the view attribute is mandatory. A missing
        // entity attribute counts as not mandatory.
        return isEOAttrMandatory ? isEOAttrMandatory : viewAttr.isMandatory();
    }

    //make sure to close the logger at the end
    void cancelStandardAttributeEditFlow() {
        // Paired with closeCurrentLogger in the finally block, so the logger closes even when
        // cancelChanges throws.
        BusinessEditorLogger.open(BusinessEditorLogger.FunctionalArea.Fields);
        try{
            String viewDefFullName = getViewDefBeingEdited();
            NewObjectAttributeRowImpl attr = getNewObjectAttribute().getCurrentRow();
            if (viewDefFullName != null && attr != null) {
                // Fills the active object name only when it is unset, so the cancel context always
                // names the object being edited.
                if (attr.getActiveObjectFullName() == null){
                    attr.setActiveObjectFullName(viewDefFullName);
                }
                OperationContext context = FieldOperationContextFactory.createForEdit(attr, getChangedProperties());
                cancelChanges(context);
            }
        }
        finally {
            BusinessEditorLogger.closeCurrentLogger();
        }
    }

    private boolean hasStandardDCLExpressionChanged(String voDefFullName, String dynamicChoiceBuddyKeyFieldName,
                                                    Object expression, String attrHint) {
        PDefAttribute fkPDefAttr = null;
        ViewAttributeDefImpl fkViewAttr = null;
        try {
            fkViewAttr =
                (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        } catch (NoDefException noDef) {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(dynamicChoiceBuddyKeyFieldName, objName);
            throw new JboException(msg);
        }
        AttributeDefImpl entityAttrDef = fkViewAttr.getEntityAttributeDef();
        boolean isValueExpChanged = false;
        // Same precedence as getStandardAttrHintExpression, so the new expression is compared with
        // the value that is currently in effect.
        if (entityAttrDef == null) {
            isValueExpChanged = valuesDiffer(fkViewAttr.getProperty(attrHint), expression);
        } else {
            fkPDefAttr = PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), entityAttrDef.getName());
            if (fkPDefAttr == null) {
                isValueExpChanged = valuesDiffer(entityAttrDef.getProperty(attrHint), expression);
            } else {
                isValueExpChanged = valuesDiffer(fkPDefAttr.getProperty(attrHint), expression);
            }
        }
        return isValueExpChanged;
    }

    private boolean getIsRequiredEntityReferenceDCL(String voDefFullName, String dynamicChoiceBuddyKeyFieldName,
                                                    boolean isEditedAttrRequired) {
        PDefAttribute fkPDefAttr = null;
        ViewAttributeDefImpl fkViewAttr =
            (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        AttributeDefImpl entityAttrDef = fkViewAttr.getEntityAttributeDef();
        boolean isValueRequiredChanged = false;
        if (entityAttrDef == null) {
            isValueRequiredChanged = fkViewAttr.isMandatory() != isEditedAttrRequired;
        } else {
            fkPDefAttr = PDefUtil.findEOPDefAttribute(fkViewAttr.getEntityDef(), entityAttrDef.getName());
            if (fkPDefAttr == null) {
                isValueRequiredChanged = entityAttrDef.isMandatory() != isEditedAttrRequired;
            } else {
                isValueRequiredChanged = fkPDefAttr.isMandatory() != isEditedAttrRequired;
            }
        }
        return isValueRequiredChanged;
    }

    private String getStandardDCLLOVName(String voDefFullName, String attrName) {
        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);
        AttributeDef viewAttr = voDef.lookupAttributeDef(attrName);
        return viewAttr.getLOVName();
    }
    
    private String getStandardDCLVAName(String voDefFullName, String attrName) {
        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);
        AttributeDef viewAttr = voDef.lookupAttributeDef(attrName);
        String lovName = viewAttr.getLOVName();
        // Null when the attribute has no list of values. Otherwise it is the list's view accessor
        // name.
        String vaName = lovName != null ? viewAttr.getListBindingDef().getListVOName() : null;
        return vaName;
    }

    private void updateVAForStandardDCL(String voDefFullName, String attrName,
                                        String lovViewAccessorViewDefFullName,
                                        String pvoViewCriteriaToApply) {
        PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
        String vaName = getStandardDCLVAName(voDefFullName, attrName);
        // Any accessor with that name is dropped before ensureVAForLOVForDynamicChoiceList and
        // ensureParametersForVA run for it.
        if (pvo.lookupViewAccessorDef(vaName) != null)
            pvo.removeViewAccessorDef(vaName);
        // Marks the PDef view object editable before its accessor definitions are changed.
        pvo.setEditable(true);
        ensureVAForLOVForDynamicChoiceList(vaName, pvo, pvoViewCriteriaToApply,
                                           lovViewAccessorViewDefFullName);
        ensureParametersForVA(vaName, pvo);
    }

  

  


/**
* Tracks the changes that really need to be performed on Standard Attributes and
* also dispatches personalization or creation based on whether the Standard attribute
* is already customized or not. This is where the majority of the work is driven from
* to update a single standard attribute.
*
*/

void finishStandardAttributeEditFlow ()
  {
  // Created outside the try so that flow.finish always runs.
  CustomizationFlow<Void> flow = new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields);

  try
    {
    NewObjectAttributeImpl inputVO = getNewObjectAttribute();
    NewObjectAttributeRowImpl editedAttr = getUserInputHolderRow(inputVO);

    // Nothing to edit.
    if (editedAttr == null)
      return;
      
    // An expression that is not a formula is used as the default value.
    String defaultValueExpression = editedAttr.getDefaultValueExpression();
    // Only a plain expression becomes the default value. Formulas keep their existing default.
    if (editedAttr.getIsExpressionAndNotFormula()) 
        editedAttr.setDefaultValue(defaultValueExpression);
    // Validation runs before any definition is touched, so invalid input fails without writing
    // anything.
    editedAttr.validate();

    String voDefFullName = viewLogic.getViewDefBeingEdited();
    String editedAttrName = editedAttr.getName();
    String lovViewDefFullName = editedAttr.getLookupInfo();            
    ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(editedAttrName);
    boolean isEntityDefFromPrimaryEntityDefForViewDef = Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, viewAttr);
    
    // A null type compares false, so the attribute is not treated as a lookup.
    boolean isLookup = "Lookup".equals(editedAttr.getType());
    
    // Standard dcl related properties may already have been saved from page 1;
    // in that case they are not saved again here.
    //
    // For lookups, the list of values view definition is updated first.
    if (isLookup) 
    {        
        Boolean isStdDCLSavedFromPage1 = editedAttr.getIsStandardDCLSavedFromPage1();
        
        // A null flag counts as "not saved", so the lookup definition is written.
        Boolean modificationRequired = (isStdDCLSavedFromPage1==null? true:!isStdDCLSavedFromPage1); 
        
        if(modificationRequired)
        {            
            PDefViewObject pvo = Helper.findPDefViewObject(voDefFullName);
            PDefViewObject lookupVO = Helper.findPDefViewObject(lovViewDefFullName);
            pvo.setEditable(true);
           
            String lovName = getStandardDCLLOVName(voDefFullName, editedAttrName);
            String vaName  = getStandardDCLVAName (voDefFullName, editedAttrName);
            // Either name missing makes the expression filter unusable. Existing named filters can
            // still be applied below.
            boolean illConfiguredStdDCL = (lovName==null)||(vaName==null);
            String appliedFilters = null;
            
            // The data filter criteria name is derived from the view definition and attribute, so
            // each attribute has its own criteria on the lookup.
            String advVCName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName, editedAttr.getName());            
            String advfilterString = editedAttr.getExpressionCriteriaFilter();
            
            // Any previous data filter criteria is removed first. It is re-added below only for a
            // well-formed standard DCL with an expression, so clearing the expression drops the
            // old filter.
            if ((lookupVO != null) && (lookupVO.getViewCriteria(advVCName) != null))
              {           
                lookupVO.setEditable(true);
                lookupVO.removeViewCriteria(advVCName);
                lookupVO.setDirty(true);
              }
                
            if (!illConfiguredStdDCL && advfilterString!= null) 
              {
                // We set only for stdDCL
                appliedFilters = advVCName;
                           
                // The lookup page def object is created only when a filter actually has to be
                // written to it.
                if (lookupVO == null) 
                  {
                    viewLogic.eagerlyCreatePDefViewObject(lovViewDefFullName);
                    lookupVO = Helper.findPDefViewObject(lovViewDefFullName);
                  }
                
                lookupVO.setEditable(true);
                writeBindVariables(editedAttr);
                
                BindVariablesImpl bindVarVO = b.getBindVariables1();
                   Object ignorenullbvProp = bindVarVO.getProperty("__internal__ignoreNullBindVarValues");
                   // An absent property means false. Any string other than "true" (ignoring case)
                   // also yields false.
                   boolean ignoreNullBindVarValues = (ignorenullbvProp == null) ? false : 
                                                     Boolean.valueOf((String)ignorenullbvProp).booleanValue();
                   ViewCriteria vc = DynamicChoiceListUtil.ensureFreshDataFilterViewCriteriaForExpression(b, lovViewDefFullName, 
                                                     voDefFullName, editedAttrName, advfilterString, ignoreNullBindVarValues);
                
                lookupVO.putViewCriteria(advVCName, vc);
                lookupVO.setDirty(true);
              }
                      
            // apply other applied filters
             if (editedAttr.getAppliedExistingFilters() != null && 
                 !editedAttr.getAppliedExistingFilters().isEmpty()) 
             { 
            // Named filters come first and the data filter criteria name is appended after a
            // space, e.g. "FilterA FilterB" plus "DataVC" gives "FilterA FilterB DataVC".
            String filterString = editedAttr.getAppliedExistingFilters();                       
            if(appliedFilters!=null)
              appliedFilters = filterString+" "+appliedFilters;
            else
            {
             // Bind variables are written here only when the expression branch above did not
             // already write them.
             writeBindVariables(editedAttr);
             appliedFilters = filterString;
            }
             
           }
           
            if (appliedFilters != null)
              {
                // The view accessor is updated only when at least one filter applies.
                updateVAForStandardDCL(voDefFullName, editedAttrName, (String)editedAttr.getAttribute("LookupInfo"), appliedFilters);
              }
                           
             pvo.setDirty(true);
           
              // Save the LOV definition if it changed, then the page definition.
            if (lookupVO != null)
                {
                  if (lookupVO.isDirty())
                    lookupVO.flushChanges();
                }  
                        
               pvo.flushChanges();
          }
    }

    // The foreign key field is preferred and the display field is the fallback. A null result
    // means the attribute is not treated as a dynamic choice list.
    String dynamicChoiceBuddyKeyFieldName = DataTypeLogic.getInstance().getDynamicChoiceForeignKeyFieldName(viewAttr);
    if (dynamicChoiceBuddyKeyFieldName == null)
      dynamicChoiceBuddyKeyFieldName = DataTypeLogic.getInstance().getDynamicChoiceDisplayFieldName(viewAttr);

    List<ChangedProperty> changes = initializeChangedPropertyList();
    OperationContext context = FieldOperationContextFactory.createForEdit(editedAttr, changes);        
    
    // Done before the transaction begins, outside the inner try.
    disenrollAllAttrsVOFromRowCurrencyKeeper();
    try
      {
    
      // Paired with endCustomizationTransaction in the inner finally.
      beginCustomizationTransaction(flow, context, inputVO);

        // No matter what, we always need a Page Def View Object
        // If no EntityDef exists, then it may not be possible to get a Page Def Entity Object
        // Handle all those cases below.
      Row newPDefView = viewLogic.findOrCreatePDefViewObjectFor(voDefFullName);
      // Without an underlying entity no page def entity object exists, and entity-side rows stay
      // null.
      EntityDefImpl entDefForStdAttr = viewLogic.findExistingEntityDefForStandardViewDefAttr(voDefFullName, editedAttrName);
      Row newOrExistingPDefEntity = null;
      
      // Only an underlying entity is good.
      if (entDefForStdAttr != null)
        {
  
        // The standard attribute must have a page def entity object created
        if (isLookup && dynamicChoiceBuddyKeyFieldName != null && !isEntityDefFromPrimaryEntityDefForViewDef)
          {
          newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObjectForEntityDef(Helper.getPrimaryEntityDefForViewDef(voDefFullName));
          PDefUtil.removeSecondaryEOAttrInPrimaryPDefEntityObject(voDefFullName, editedAttrName);
          }
        else
          {
          newOrExistingPDefEntity = viewLogic.findOrCreatePDefEntityObjectForEntityDef(entDefForStdAttr);
          }
        }

      // Given everything that might need to change, grab what is there. If null, it isn't defined.
      LinkedHashMap<String, Object> existingProps = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, editedAttrName);
      
      // These flags decide which page def objects are dirtied at the end.
      boolean somethingPDefVOChanged = false;
      boolean somethingPDefEOChanged = false;
      
      
      // if a new reference or reference fields have been added, we need to update a few more places in the view def
      if (editedAttr.getAllowAdditionalListReferenceFields())
        {
        // Every reference row contributes to the field name map. Only rows with a reference name
        // count as existing references.
        List<String> oldRefs = new ArrayList<String>();
        RowSet rs = editedAttr.getAttributesForReference();
        DCLRefAttributesRowImpl refAttrRow = (DCLRefAttributesRowImpl)rs.first();
        HashMap<String, String> fieldNames = new HashMap<String, String>();
        while (refAttrRow != null)
          {
          fieldNames.put(refAttrRow.getEOAttrName(), refAttrRow.getName());
          if (refAttrRow.getRefName() != null)
            oldRefs.add(refAttrRow.getEOAttrName());
          refAttrRow = (DCLRefAttributesRowImpl)rs.next();
          }
        Object newRefs = editedAttr.getAdditionalListReferenceAttributes();
        // References are saved only when the referenced entity attribute names differ from the
        // requested list.
        if (valuesDiffer(oldRefs, newRefs))
          {
          DynamicChoiceListUtil.saveReferenceFields(voDefFullName,
                                                 editedAttrName, 
                                                 Collections.unmodifiableList(oldRefs), 
                                                 Collections.unmodifiableList((List)newRefs),
                                                 fieldNames);
          somethingPDefVOChanged = true;
          }
        }
        
      // There is always at least PDef View Object to edit.
      Row stdViewPDefAttr = null;
      // Threaded through the personalizeHint calls so both expressions share one entity page def
      // row.
      Row stdEntityPDefAttr = null;
      
      // Changes the standard view object properties related to various translatable properties
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("DisplayLabel", "LABEL", existingProps, editedAttr, stdViewPDefAttr);
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("HelpText", "TOOLTIP", existingProps, editedAttr, stdViewPDefAttr);
      stdViewPDefAttr = updateViewPDefAttrTranslatableProperty("Description", "description", existingProps, editedAttr, stdViewPDefAttr);
      
      if (stdViewPDefAttr != null)
        somethingPDefVOChanged=true;

  
      // Get from the view def attribute the underlying entity attribute if it exists
      AttributeDef entAttr = viewAttr.getEntityAttributeDef();
      
      // Get the entity page definition for the entity if possible.
      Row pDefEOAttrRow = null;
      Row pDefVOAttrRow = null;
      Row buddyEOAttrRow = null;
      Row buddyVOAttrRow = null;

      /***********************************************************************
           * Check if a DCL field is edited. If so update it as appropriate.
           *
           **********************************************************************/

      boolean isValueRequiredChanged              = valuesDiffer("Required", existingProps, editedAttr);
      boolean isValueUpdateableExpressionChanged  = valuesDiffer("UpdateableExpression", existingProps, editedAttr);
      boolean isValueRequiredExpressionChanged    = valuesDiffer("RequiredExpression", existingProps, editedAttr);
      boolean isDepAttrtest = false;
      boolean isResetDepAttrTest = false;

      // Whether the standard dynamic choice list pattern can be handled here
      boolean isStandardDCLPatternsSupported = true;

      // Dynamic choice lists on non-entity based view objects are not supported
      if ( (dynamicChoiceBuddyKeyFieldName !=null) && (newOrExistingPDefEntity == null))
      {
         // Dynamic choice lists need a page def entity object, which a non-entity based view
         // object does not have.
         isStandardDCLPatternsSupported = false;
         BusinessEditorLogger.log(Level.SEVERE, "Not a supported dynamic choice list pattern" +
                                                " because you are using a non-entity based view object:"+
                                                voDefFullName+" field:"+editedAttrName
                                 );
         // The return still runs both finally blocks, so the transaction is ended and the flow
         // finished, but saveChanges is skipped and nothing is persisted.
         return;
      }

      if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
        {
          
        
        // The edited attribute's own EO row is created only for primary-entity attributes.
        // Otherwise the change flags are recomputed against the buddy key field's definitions
        // instead of existingProps.
        if(isEntityDefFromPrimaryEntityDefForViewDef && entAttr!=null)
          pDefEOAttrRow =
            findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, entAttr.getName(),
                                                       221);
        else
        {
        isValueRequiredChanged =  getIsRequiredEntityReferenceDCL(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getRequired());
        isValueUpdateableExpressionChanged =  hasStandardDCLExpressionChanged(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getAttribute("UpdateableExpression"),
                                                                "updateable");
        isValueRequiredExpressionChanged =  hasStandardDCLExpressionChanged(voDefFullName,
                                                                dynamicChoiceBuddyKeyFieldName, editedAttr.getAttribute( "RequiredExpression"),
                                                                "mandatory");
        // The current lists are compared with the originals captured when editing started, not
        // with existingProps.
        isDepAttrtest = listValuesDiffer((List<String>)editedAttr.getAttribute("DependencyAttributes"), editedAttr.getOrigDependencyAttrs());
        isResetDepAttrTest = listValuesDiffer((List<String>)editedAttr.getAttribute("ResetDependencyAttributes"), editedAttr.getOrigResetDependencyAttrs());
        }
 
        pDefVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, editedAttrName, 211);

        // Get the attr rows either from VO only or either VO and EO

        if ( (pDefEOAttrRow==null) && isEntityDefFromPrimaryEntityDefForViewDef || (pDefVOAttrRow==null) )
        {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage(editedAttrName,
                                                                                                  objName);

            throw new JboException(msg);
        }

        ViewAttributeDefImpl buddyViewAttr = (ViewAttributeDefImpl)ViewDefImpl.findDefObject(voDefFullName).findAttributeDef(dynamicChoiceBuddyKeyFieldName);
        boolean isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef = Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, buddyViewAttr);
        AttributeDef buddyViewAttrDef = buddyViewAttr.getEntityAttributeDef();
        
        if(isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef && buddyViewAttrDef!=null)
          buddyEOAttrRow=
            findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, buddyViewAttrDef.getName(),
                                                                                      221);

        buddyVOAttrRow=
            findOrCreatePDefAttributeForSessionDefAttr(newPDefView, dynamicChoiceBuddyKeyFieldName,
                                                                                      211);
        // Same precedence as the check on the edited attribute. The buddy EO row is required only
        // when the buddy comes from the primary entity, and the buddy VO row is always required.
        if ( (buddyEOAttrRow==null) && isBuddyAttrEntityDefFromPrimaryEntityDefForViewDef ||
               (buddyVOAttrRow ==null) )
        {
            String objName = Helper.getLogicalObjectName(voDefFullName);
            String msg = BusinessEditorLogicBase.ErrorMessages.ATTR_NOT_FOUND.getLocalizedMessage( dynamicChoiceBuddyKeyFieldName,
                                                                                                  objName);

            throw new JboException(msg);
        }

      }
      
      /***********************************************************************
           * Updates that require changes on Standard Entity attributes exclusively
           *
           **********************************************************************/

      // process required, update the dynamic choice buddy key as well.
      if ( isValueRequiredChanged )
        {
        somethingPDefEOChanged = true;
        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
          updateRequiredDynamicChoiceListBuddyKeys(true, editedAttr.getRequired(),
                                                                                                         buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
        else
          {
          personalizeRequired(existingProps, editedAttr,
                               null, voDefFullName, editedAttrName);
          }
        }


      // Now look for other changes, do them.
      if (valuesDiffer("Searchable", existingProps, editedAttr))
        {
        somethingPDefVOChanged = true;        
        stdViewPDefAttr = personalizeSearchable(existingProps, editedAttr, stdViewPDefAttr, editedAttrName);
        }

      /***********************************************************************
           * Updates that require changes on Standard Entity attributes-
           * (which also imply changes to Standard View Attributes as well)
           *
           **********************************************************************/

      // Process UpdateableExpression, take care of the DCL Buddy if needed.

      if (isValueUpdateableExpressionChanged)
        {
          somethingPDefEOChanged = true;
          
          if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
            writePDefUpdateableExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
          else
          stdEntityPDefAttr = 
            personalizeHint(existingProps, editedAttr, stdEntityPDefAttr, stdViewPDefAttr, newPDefView, 
                            editedAttrName, voDefFullName,
                            "UpdateableExpression", "updateable");
          
          // Now, check the expression for SVC and set the container path as needed
          String updatableExpr = (String)editedAttr.getAttribute("UpdateableExpression");
          // A service expression also needs the resource container path on the page def object.
          // The VO is marked changed either way.
          if (checkIfServiceExpression(updatableExpr))
            {
              somethingPDefEOChanged = true;
              viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
            }
          // Even if a service expression we need to mark the VO touched
          somethingPDefVOChanged = true;
        }


      // Process RequiredExpression, take care of the DCL Buddy if needed.

      if (isValueRequiredExpressionChanged)
        {

        somethingPDefEOChanged = true;
        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported)
          writePDefRequiredExpDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow,
                                                                                                         buddyVOAttrRow,
                                                                                                         pDefEOAttrRow,
                                                                                                         pDefVOAttrRow);
        else
          stdEntityPDefAttr = personalizeHint(existingProps, editedAttr, stdEntityPDefAttr, stdViewPDefAttr, newPDefView,
                                                      editedAttrName, voDefFullName, "RequiredExpression", "mandatory");
          
          // Now, check the expression for SVC and set the container path as needed
          String requiredExpr = (String)editedAttr.getAttribute("RequiredExpression");
          // Same handling as the updateable expression above.
          if (checkIfServiceExpression(requiredExpr))
            {
              somethingPDefEOChanged=true;
              viewLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
            }
          // Even if a service expression we need to mark the VO touched
          somethingPDefVOChanged = true;
        }
        
      // Record the primary entity usage for expression overrides if not yet set
      if (isValueRequiredExpressionChanged || isValueUpdateableExpressionChanged)
        {
          Object valueOverridesEntityAlias =
              getPropertyValue( newPDefView,
                                "__INTERNAL_EXPR_VALUE_OVERRIDES__");
          if ( valueOverridesEntityAlias == null )
            addViewObjectProperty( newPDefView,
                                   "__INTERNAL_EXPR_VALUE_OVERRIDES__",
                                   Helper.getPrimaryEntityUsageForViewDef(voDefFullName));
        }

      /***********************************************************************
           * Special Relationship ID case needs to be dealt with for Cascading Adf Lookups
           *
           **********************************************************************/

      if( (!valuesDiffer("ParentChoiceList", existingProps, editedAttr)) &&
          (!valuesDiffer("RelationshipId", existingProps, editedAttr)))
      {

             String parentChoiceList = editedAttr.getParentChoiceList();
             if( parentChoiceList != null )
             {
                 ViewAccessorDef vaDef =
                     viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist( voDefFullName,
                                                                                  editedAttrName);
                 if ( FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vaDef, parentChoiceList) )
                   vaDef.removeAppliedViewCriteria("BusinessEditorCascadingChildListFilter");
             }
      }
      else
      {
        // A changed parent list or relationship reconfigures the cascading picklist and counts as
        // an entity change.
        somethingPDefEOChanged = true;
        stdViewPDefAttr = configureCascadingPicklistStandardAttribute(existingProps, editedAttr,
                                                   stdViewPDefAttr, voDefFullName, editedAttrName);
      }

      /*******************************************************************************
           *  Remove the cascading lookup relationships marked for removal
           *
           *******************************************************************************/
      ArrayList relationshipIdsToRemoveAL = (ArrayList) editedAttr.getRelationshipIdsToRemove();
      // Marked relationships are removed whether or not anything else changed.
      removeCascadingLookupRelationship( relationshipIdsToRemoveAL);

      // A true result means custom properties were written.
      if ( updateCustomPropertiesForStandardAttribute(existingProps, editedAttr, stdEntityPDefAttr, voDefFullName, editedAttrName) )
        {
        somethingPDefEOChanged = true;
        }

                // Save Complex References

        if (dynamicChoiceBuddyKeyFieldName != null && isStandardDCLPatternsSupported && !isEntityDefFromPrimaryEntityDefForViewDef)
        {
          if (isDepAttrtest || isResetDepAttrTest)
          {
            // These are the buddy key field's existing properties, not those of the edited
            // attribute.
            Map<String, Object> existingResetDeps = viewLogic.getExistingStandardViewObjectAttrProperties(newOrExistingPDefEntity, newPDefView, voDefFullName, dynamicChoiceBuddyKeyFieldName);

            writePDefAttributeDependenciesDCLBuddyKeys(voDefFullName, editedAttr, buddyEOAttrRow, buddyVOAttrRow, existingResetDeps);
          }
         }
        else
        {
          isDepAttrtest = listValuesDiffer("DependencyAttributes", existingProps, editedAttr);
          isResetDepAttrTest = listValuesDiffer("ResetDependencyAttributes", existingProps, editedAttr);
          if (isDepAttrtest || isResetDepAttrTest)
          {
            if(entAttr!=null && isEntityDefFromPrimaryEntityDefForViewDef)
              pDefEOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newOrExistingPDefEntity, entAttr.getName(), 221);
            pDefVOAttrRow = findOrCreatePDefAttributeForSessionDefAttr(newPDefView, editedAttrName, 211);
            // Rows are created only when a dependency list actually changed. The EO row is created
            // only for primary-entity attributes.
            setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(pDefEOAttrRow, pDefVOAttrRow,
                                                                                   (List)editedAttr.getAttribute("DependencyAttributes"),
                                                                                   (List)editedAttr.getAttribute("ResetDependencyAttributes"),
                                                                                   (List)existingProps.get("ResetDependencyAttributes"),
                                                                                   voDefFullName, true);
          }
        }
        if ( isDepAttrtest )
        {
          // Dependency changes touch both the view and entity page defs.
          addChangedProperty("DependencyAttributes", existingProps, editedAttr);
          somethingPDefVOChanged = true;
          somethingPDefEOChanged = true;
        }
        if ( isResetDepAttrTest )
        {
          addChangedProperty("ResetDependencyAttributes", existingProps, editedAttr);
          somethingPDefVOChanged = true;
          somethingPDefEOChanged = true;
        }



      // save the cascading picklist relationship Id
      oracle.jbo.domain.Number relationshipId =
        (oracle.jbo.domain.Number)editedAttr.getAttribute("RelationshipId");

      // The value map is applied only to an existing relationship and only when it has entries.
      if(relationshipId!=null)
      {
        Map<String, List> valueMap = editedAttr.getValueMap();
        if (valueMap!=null && !valueMap.isEmpty())
        {
          // The parent lookup type is remapped only when the setting allows standard fixed choice
          // lists with set id lookup types.
          if(BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes())
          {
            String parentChoiceList =(String)editedAttr.getAttribute("ParentChoiceList");
            remapParentLookupTypeInCascadingLookupRelationship( relationshipId,
                                                                voDefFullName,
                                                                parentChoiceList,
                                                                true);
          }
          updateCascadingRelationshipWithValueMap(relationshipId, valueMap);
        }
      }

        // Now do the various PageDef level flushes.
        if ( somethingPDefVOChanged)
          dirtyPDefViewObjectRow( false );
        
        if (somethingPDefEOChanged)
          dirtyPDefEntityRow(  );
          
      // Reached only when no runtime exception occurred. The inner catch hands errors to the
      // transaction error handler before the transaction is ended.
      saveChanges(context);
    }
    catch (RuntimeException rtex)
      {
      handleCustomizationTransactionError(flow, rtex);
      }
    finally
      {
      endCustomizationTransaction(flow);
      Utils.registerSandboxListenerIfNeeded(logger);
      }

    }
    catch (RuntimeException rtex)
      {
      // Exceptions thrown outside the customization transaction reach here, for example from
      // validation or the lookup flushes.
      flow.throwError(rtex);
      }
    finally
      {
      // Runs on every exit, including the early returns.
      flow.finish();
      }  
   
  }

  
  

  /**
   * This returns true only when the old and new custom property maps differ by Utils.equals. The
   * PDef entity attribute is resolved only in that case, so no PDef attribute is found or created
   * when nothing changed.
   */
  private boolean updateCustomPropertiesForStandardAttribute(Map<String, Object> existingProps,
                                                             NewObjectAttributeRowImpl editedAttr,
                                                             Row stdEntityPDefAttr,
                                                             String voDefFullName,
                                                             String editedAttrName)
  {
    final String PROPTYPE = NewObjectAttributeImpl.EOCUSTOMPROPERTIES;
    // Both values are expected to be maps of String to String, or null.
    Map<String, String> oldProps = (Map) existingProps.get(PROPTYPE);
    Map<String, String> newProps = (Map) editedAttr.getAttribute(PROPTYPE);
    boolean changes = false;

    if (!Utils.equals(oldProps, newProps))
    {
      Row stdEOPDefAttr = stdEntityPDefAttr;
      if (stdEOPDefAttr == null)
      {
        stdEOPDefAttr = getStandardEntityPDefAttr(editedAttrName, voDefFullName);
      }

      changes = true;
      getCustomPropertiesHelper().updateCustomProperties(oldProps, newProps, stdEOPDefAttr);
    }

    return changes;
  }

  /**
   * The view attribute name is first mapped to its entity attribute, and the PDef attribute is
   * then found or created on the PDef entity row being edited.
   */
  private Row getStandardEntityPDefAttr(String editedAttrName,
                                        String voDefFullName)
  {
    Row pdevEORow = getPDefEORowBeingEdited();
    String editedEOAttrName = entityAttrForViewAttr(voDefFullName, editedAttrName);

    return findOrCreatePDefAttributeForSessionDefAttr(pdevEORow,
                                                      editedEOAttrName,
                                                      221);
  }



  /**
   * This records the change, writes the expression on the entity-level PDef attribute, and then
   * writes null for the same hint at view level. Only the entity-level attribute is returned, so
   * callers can pass it into later updates.
   */
  private Row personalizeHint(Map<String, Object> existingProps, Row editedAttr,
                              Row stdEntityPDefAttribute, Row stdViewPDefAttribute,
                              Row pdefVORow, String editedAttrName, String voDefFullName,
                              String expressionPropertyName, String attributeHint)
  {
    addChangedProperty(expressionPropertyName, existingProps, editedAttr);
    Row pdefEORow = getPDefEORowBeingEdited();

    Row stdEntityPDefAttr = stdEntityPDefAttribute;
    Row stdPDefVOAttr = stdViewPDefAttribute;

    if (stdEntityPDefAttr == null)
    {
      String editedEOAttrName = entityAttrForViewAttr(voDefFullName, editedAttrName);

      stdEntityPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdefEORow, editedEOAttrName,
                                                   221);
    }

    writePDefEOExpression(editedAttr, expressionPropertyName, attributeHint,
                          stdEntityPDefAttr, voDefFullName);

    if (stdPDefVOAttr == null)
    {
      stdPDefVOAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdefVORow, editedAttrName,
                                                   211);
    }
    // The view-level hint is always written as null, whatever value was edited. Only the
    // entity-level attribute receives the expression.
    writePDefVOExpression(attributeHint, stdPDefVOAttr);

    return stdEntityPDefAttr; // return the obtained one
  }

  /**
   * Write an EO expression which is obtained from
   * the given property of the attribute being edited.
   * 
   * @param editedAttr          the attribute being edited by the dialog
   * @param expressionPropertyName the name of the PDEF equivalent property
   * @param attributeHint       the "hint" to write the property on
   * @param stdEntityPDefAttr   the PDEFEOAttribute
   * @param voDefFullName       the viewDef name of the vo being edited
   */
  private void writePDefEOExpression(Row editedAttr,
                                     String expressionPropertyName,
                                     String attributeHint,
                                     Row stdEntityPDefAttr,
                                     String voDefFullName)
  {
    if (stdEntityPDefAttr == null)
    {
      return;
    }

    // A non-null value is cast to String, so a value of any other type throws ClassCastException.
    if (editedAttr.getAttribute(expressionPropertyName) != null)
    {
      entityLogic.addEntityAttributeExpressionProperty(stdEntityPDefAttr, attributeHint,
                                            (String) editedAttr.getAttribute(expressionPropertyName), voDefFullName);

    }
    else //Clear out a previous setting
    {
      // make the call anyway, in case a previous value is
      // already set
      entityLogic.addEntityAttributeExpressionProperty(stdEntityPDefAttr, attributeHint,
                                            null);
    }
  }

  /**
   * Write a VO expression with null value.
   * 
   * @param attributeHint   the "hint" to write the property on
   * @param stdPDefVOAttr   the PDEFVOAttribute
   */
  private void writePDefVOExpression(String attributeHint,
                                     Row stdPDefVOAttr)
  {
    if (stdPDefVOAttr != null)
    {
      viewLogic.addViewAttributeExpressionProperty(stdPDefVOAttr, attributeHint, null);
    }
  }


  /**
   * When the value is unchanged, the passed-in attribute is returned as is, possibly null. This
   * lets callers thread it through successive updates.
   */
  private Row updateViewPDefAttrTranslatableProperty(String propertyName, String attrHintName,
                                                     Map<String, Object> existingProps,
                                                     NewObjectAttributeRowImpl editedAttr,
                                                     Row stdViewPDefAttribute)
  {
    Row stdViewPDefAttr = stdViewPDefAttribute;
    if (valuesDiffer(propertyName, existingProps, editedAttr))
    {
      addChangedProperty(propertyName, existingProps, editedAttr);
      Row pdevVORow = getPDefVORowBeingEdited();

      if (stdViewPDefAttr == null)
      {
        stdViewPDefAttr =
          findOrCreatePDefAttributeForSessionDefAttr(pdevVORow,
                                                     editedAttr.getName(),
                                                     211);
      }

      addTranslatableViewObjectAttributeProperty(stdViewPDefAttr, attrHintName,
                                    (String) editedAttr.getAttribute(propertyName));
    }
    return stdViewPDefAttr;
  }

  /**
   * No difference check is made here; the caller decides whether Required changed. The edited
   * value is written as SCMandatory on the entity-level PDef attribute.
   */
  private Row personalizeRequired(Map<String, Object> existingProps,
                                  Row editedAttr, Row stdEntityPDefAttribute,
                                  String voDefFullName, String editedAttrName)
  {
    addChangedProperty("Required", existingProps, editedAttr);
    Row stdEntityPDefAttr = stdEntityPDefAttribute;
    if (stdEntityPDefAttr == null)
    {
      stdEntityPDefAttr =
        getStandardEntityPDefAttr(editedAttrName, voDefFullName);
    }
    stdEntityPDefAttr.setAttribute("SCMandatory",
                                   editedAttr.getAttribute("Required"));
    return stdEntityPDefAttr;
  }


  /**
   * No difference check is made here. The edited value is written as SCQueriable on the view-level
   * PDef attribute.
   */
  private Row personalizeSearchable(Map<String, Object> existingProps,
                                    Row editedAttr, Row stdViewPDefAttribute,
                                    String editedAttrName)
  {
    addChangedProperty("Searchable", existingProps, editedAttr);
    Row stdViewPDefAttr = stdViewPDefAttribute;
    if (stdViewPDefAttr == null)
    {
      Row pdevVORow = getPDefVORowBeingEdited();
      stdViewPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdevVORow, editedAttrName,
                                                   211);
    }
    stdViewPDefAttr.setAttribute("SCQueriable",
                                 editedAttr.getAttribute("Searchable"));
    return stdViewPDefAttr;
  }


  protected Row configureCascadingPicklistStandardAttribute(Map<String,
                                                             Object> existingProps,
                                                             NewObjectAttributeRowImpl editedAttr,
                                                             Row stdViewPDefAttribute,
                                                             String voDefFullName, String editedAttrName)
  {
    boolean parentChoiceListChanged;
    boolean relationshipIdChanged;
    Row stdViewPDefAttr = stdViewPDefAttribute;
    Row pdevVORow = getPDefVORowBeingEdited();

    if (stdViewPDefAttr == null)
    {
      stdViewPDefAttr =
        findOrCreatePDefAttributeForSessionDefAttr(pdevVORow, editedAttrName,
                                                   211);
    }

    // Both updates are separate statements so that both properties are always written. Joining
    // them with || in one expression would skip the relationship id whenever the parent list had
    // changed.
    parentChoiceListChanged =
        updateParentChoiceList(existingProps, editedAttr, stdViewPDefAttr);

    relationshipIdChanged =
        updateRelationshipId(existingProps, editedAttr, stdViewPDefAttr);

    // Clearing runs for every non-cascading attribute, even when neither property changed. The
    // cascading update runs only when at least one of the two was recorded as changed.
    if (!editedAttr.getisCascadingPicklist())
    {
      clearCascadingPicklistForStandardAttribute(existingProps, editedAttr,
                                                 voDefFullName, editedAttrName);
    }
    else
    {
      if (parentChoiceListChanged || relationshipIdChanged)
      {
        updateCascadingPicklistForStandardAttribute(existingProps, editedAttr,
                                                    voDefFullName, editedAttrName);
      }
    }

    return stdViewPDefAttr;
  }


  private boolean updateParentChoiceList(Map<String, Object> existingProps,
                                         NewObjectAttributeRowImpl editedAttr,
                                         Row stdViewPDefAttr)
  {
    boolean parentChoiceListChanged = false;
    if (valuesDiffer("ParentChoiceList", existingProps, editedAttr))
    {
      if (editedAttr.getisCascadingPicklist())
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingParentChoiceList",
                                       editedAttr.getParentChoiceList());
      }
      else
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingParentChoiceList", null);
      }
      // A change is recorded when the new value is null, when the attribute is cascading, or when
      // an old value existed. So a non-cascading attribute that goes from no parent list to one
      // gets the property written as null but is not counted as changed. No cascading update or
      // changed-property entry follows in that case.
      if (editedAttr.getAttribute("ParentChoiceList") == null ||
          editedAttr.getisCascadingPicklist() ||
          existingProps.get("ParentChoiceList") != null)
      {
        parentChoiceListChanged = true;
        addChangedProperty("ParentChoiceList", existingProps, editedAttr);
      }
    }
    return parentChoiceListChanged;
  }

  private boolean updateRelationshipId(Map<String, Object> existingProps,
                                       NewObjectAttributeRowImpl editedAttr,
                                       Row stdViewPDefAttr)
  {
    boolean relationshipIdChanged = false;
    if (valuesDiffer("RelationshipId", existingProps, editedAttr))
    {
      if (editedAttr.getisCascadingPicklist())
      {
        // When the attribute is cascading, RelationshipId must be non-null, since toString is
        // called on it.
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingRelationshipId",
                                       editedAttr.getAttribute("RelationshipId").toString());
      }
      else
      {
        addViewObjectAttributeProperty(stdViewPDefAttr,
                                       "CascadingRelationshipId", null);
      }

      if (editedAttr.getAttribute("RelationshipId") == null ||
          editedAttr.getisCascadingPicklist() ||
          existingProps.get("RelationshipId") != null)
      {
        relationshipIdChanged = true;
        addChangedProperty("RelationshipId", existingProps, editedAttr);
      }
    }
    return relationshipIdChanged;
  }

  /**
   * The personalized view accessor is removed, the reset dependency is moved from the old parent
   * list to the new one, and the cascading lookup relationship named by the old RelationshipId is
   * deleted.
   */
  private void clearCascadingPicklistForStandardAttribute(Map<String,
                                                          Object> existingProps,
                                                          NewObjectAttributeRowImpl editedAttr,
                                                          String voDefFullName, String attrName)
  {
    final ViewAccessorDef vaDef =
      viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist(voDefFullName, attrName);

    if (vaDef != null)
    {
      removeViewAccessorDefFromPDefVO(vaDef);
    }

    String oldParentChoiceList =
      (String) existingProps.get("ParentChoiceList");
    String newParentChoiceList =
      editedAttr.getParentChoiceList();
    updateResetDependencyToParentPickList(editedAttr, oldParentChoiceList,
                                          newParentChoiceList);

    oracle.jbo.domain.Number relId =
      convertToNumber(existingProps.get("RelationshipId"));
    // Delete the relationship
    if (relId != null)
    {
      removeCascadingLookupRelationship(relId);
    }
  }

  /**
   * This returns null for null input, and also when the conversion throws SQLException, which is
   * logged as a warning.
   */
  private oracle.jbo.domain.Number convertToNumber(Object value)
  {
    if (value != null)
    {
      try
      {
        return new oracle.jbo.domain.Number(value);
      }
      catch (SQLException e)
      {
        BusinessEditorLogger.warning(e);
      }
    }
    return null;
  }

  /**
   * When no PDef VO exists, nothing is removed. Otherwise the PDef VO is made editable before it
   * is changed.
   */
  private void removeViewAccessorDefFromPDefVO(ViewAccessorDef vaDef)
  {
    PDefViewObject pvo =
      PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
    if (pvo != null)
    {
      if (!pvo.isEditable())
      {
        pvo.setEditable(true);
      }

      pvo.removeViewAccessorDef(vaDef.getName());
    }
  }

  /**
   * Only the first entry equal to the old parent list is removed, and then the new parent list is
   * appended. For example, ["A","B"] with old "A" and new "C" becomes ["B","C"]. Nothing is
   * removed when the old value is null. The new value is appended even if it is already present. A
   * list is created and stored on the attribute when none exists and a new value is given.
   */
  private void updateResetDependencyToParentPickList(NewObjectAttributeRowImpl editedAttr,
                                                     String oldParentChoiceList,
                                                     String newParentChoiceList)
  {
    List<String> resetAttributeDependencies =
      (List<String>) editedAttr.getAttribute("ResetDependencyAttributes");
    if (resetAttributeDependencies!=null && oldParentChoiceList!=null)
    {
      boolean priorResetAttributeDependencyFound = false;
      // The loop iterates a copy so that removing from the original list does not disturb the
      // iterator.
      ArrayList copyOfResetAttributeDependencies = new ArrayList(resetAttributeDependencies);
      Iterator iter = copyOfResetAttributeDependencies.iterator();
      while (iter.hasNext() && !priorResetAttributeDependencyFound)
      {
        final String resetAttributeDependency = (String)iter.next();
        if (resetAttributeDependency!=null && oldParentChoiceList.equals(resetAttributeDependency))
        {
          resetAttributeDependencies.remove(resetAttributeDependency);
          priorResetAttributeDependencyFound = true;
        }
      }
    }
    if (newParentChoiceList!=null)
    {
      if (resetAttributeDependencies==null)
      {
        resetAttributeDependencies = new ArrayList<String>();
        editedAttr.setAttribute("ResetDependencyAttributes", resetAttributeDependencies);
      }
      resetAttributeDependencies.add(newParentChoiceList);
    }
  }
  
  /**
   * When no view accessor is found, the accessor work is skipped, but the reset dependency is
   * still updated.
   */
  private void updateCascadingPicklistForStandardAttribute(Map<String,Object> existingProps,
                                                           NewObjectAttributeRowImpl editedAttr,
                                                           String voDefFullName, String attrName)
  {
    final ViewAccessorDef vaDef =
      viewLogic.getViewAccessorInStandardAttributeForCascadingPicklist(voDefFullName, attrName);
    if (vaDef != null)
    {
      ensureVAForStandardCascadingFixedChoiceList(editedAttr, vaDef);
    }

    String oldParentChoiceList =
      (String) existingProps.get("ParentChoiceList");
    String newParentChoiceList =
      editedAttr.getParentChoiceList();
    updateResetDependencyToParentPickList(editedAttr, oldParentChoiceList,
                                                     newParentChoiceList);
  }

  private void ensureVAForStandardCascadingFixedChoiceList(NewObjectAttributeRowImpl editedAttr,
                                                           ViewAccessorDef vadOrig)
  {
    ViewAccessorDef vadOverride = getOrCreateOverriddenViewAccessDef(vadOrig);

    // Apply the setid or the plain cascading child list filter, depending on
    // whether the setid criteria and binds could be set up for the parent list.
    String voDefFullName = viewLogic.getViewDefBeingEdited();
    String parentChoiceList = (String)editedAttr.getAttribute("ParentChoiceList");
    boolean viewCriteriaItemUpdated =
      FieldUtil.ensureSetidVCAndBindsForPicklist(voDefFullName, vadOverride, 
                                                 parentChoiceList); 
    // The setid filter and the plain cascading child filter are exclusive: whichever one is not
    // used is removed from the override.
    if (viewCriteriaItemUpdated)
    {
      vadOverride.removeAppliedViewCriteria("BusinessEditorCascadingChildListFilter");
    }
    else
    {
      FieldUtil.includeAppliedViewCriteriaToViewAccessorDef(vadOverride, "BusinessEditorCascadingChildListFilter");
      vadOverride.removeAppliedViewCriteria("BusinessEditorSetidCascadingChildListFilter");
    }
    
    // relationship
    oracle.jbo.domain.Number relId = (oracle.jbo.domain.Number) editedAttr.getAttribute("RelationshipId");
    if (relId == null)
    {
      // This is thrown after the override's view criteria have already been changed, so the
      // override may be left partly updated.
      throw new JboException("Unexpectedly found null relationship id!");
    }
    // The relationship id is bound as the text form of the number.
    final String bindValue = relId.toString();
    FieldUtil.addOrUpdateBoundParameter(vadOverride, "Bind_RelationshipId", bindValue);

    // Ensure ViewAccessor has the "Bind_ParentLookupCode"
    FieldUtil.addOrUpdateBoundParameter(vadOverride, "Bind_ParentLookupCode",
                               editedAttr.getParentChoiceList());
  }

  /**
   * Try to find an override VA for the given view accessor in the
   * PDefVO. If not found then create a new one a copy of the
   * existing one but indicating it is intended for personalization.
   * This new PDefVO VA will be re-used if there are additional
   * changes required to a VA.
   *
   * @param vadOrig the VA to be supplemented/overridden
   * @return the override VA in the PDefVO
   */

  private ViewAccessorDef getOrCreateOverriddenViewAccessDef(ViewAccessorDef vadOrig)
  {
    PDefViewObject pvo =
      PDefViewObject.findDefObject(viewLogic.getViewDefBeingEdited());
    if (!pvo.isEditable())
    {
      pvo.setEditable(true);
    }

    ViewAccessorDef vadOverride = null;

    try
    {
      // Retrieve the override of the VA
      vadOverride = pvo.findViewAccessorDef(vadOrig.getName());
      if (!vadOverride.isEditable())
      {
        vadOverride.setEditable(true);
      }
    }
    catch (NoDefException nde)
    {
      // No override associated with the PdefVO yet, add a new one
      vadOverride = new ViewAccessorDef();
      vadOverride.copyFrom(vadOrig);
      // The copy keeps the original accessor's name, so it overrides that accessor rather than
      // adding a second one.
      vadOverride.setName(vadOrig.getName());
      vadOverride.setRowLevelBinds(true);
      vadOverride.setForPersonalization(true);
      pvo.addViewAccessorDef(vadOverride);
    }

    // This check is repeated after both paths so that a newly created override is also editable.
    if (!vadOverride.isEditable())
    {
      vadOverride.setEditable(true);
    }
    return vadOverride;
  }

  /**
   * Return the (committed) data filter view criteria associated with the
   * specified 'fully qualified' view object attribute being edited.
   */
  ViewCriteria getDataFilterViewCriteriaFor(String lovViewDefFullName, String viewDefFullName,
                                            String attributeName)
  {
    ViewCriteria ret = null;
    ViewObject vo =
      DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(b, lovViewDefFullName);
    if (vo != null)
    {
      ret = vo.getViewCriteriaManager().getViewCriteria(Helper.getDataFilterViewCriteriaNameFor(viewDefFullName,
                                                                                                attributeName));
    }
    return ret;
  }

  /**
   * Get the data filter view criteria made on the LOV VO for the attribute
   * being edited and save it in the view criteria manager of the LOV's
   * PDefVO, keeping its groovy expression and ignore-null-bind-values
   * properties.
   */
  private void ensureLOVViewCriteriaIsSaved(String lovViewDef, String viewDefBeingEdited,
                                            String attributeName)
  {
    ViewCriteria dataFilter =
      getDataFilterViewCriteriaFor(lovViewDef, viewDefBeingEdited, attributeName);
    if (dataFilter != null)
    {
      String propertyValue =
        (String) dataFilter.getProperty("__internal__VC_GROOVY_EXPRESSION");
      String ignoreNullBindVarValues =
        (String) dataFilter.getProperty("__internal__ignoreNullBindVarValues");
      removeAllDataFilterProperties(dataFilter);

      // Now re-apply these changes to the LOV VO def VCM.
      viewLogic.eagerlyCreatePDefViewObject(lovViewDef);
      // The PDef VO is created eagerly before the lookup so that findPDefViewObject has one to
      // return.
      PDefViewObject lovPVO = Helper.findPDefViewObject(lovViewDef);
      if (!lovPVO.isEditable())
      {
        lovPVO.setEditable(true);
      }

      ViewCriteriaManager lovVCM = lovPVO.getViewCriteriaManager();

      dataFilter.setProperty("__internal__VC_GROOVY_EXPRESSION",
                             propertyValue); // may have been null, but doesn't matter
      dataFilter.setProperty("__internal__ignoreNullBindVarValues",
                             ignoreNullBindVarValues);

      // Before saving the VC, make sure all ViewCriteriaItems have an id
      updateViewCriteriaItemWithId(dataFilter);
      
      lovVCM.putViewCriteria(dataFilter.getName(), dataFilter);
      dataFilter.setDirty(true);

      // When the initial customization has a self-referencing LOV, the LOV's PDef VO is not looked
      // up separately, and the row is dirtied with false instead of true.
      if (initialCustomizationAndLOVIsSelfReferencing(viewDefBeingEdited,
                                                      lovViewDef))
      {
        // Initial customisation with a self referencing LOV
        dirtyPDefViewObjectRow(false);
      }
      else
      {
        viewLogic.findOrCreatePDefViewObjectFor(lovViewDef, true);
        dirtyPDefViewObjectRow(true);
      }
      ViewDefImpl vdi = ViewDefImpl.findDefObject(viewDefBeingEdited);
      String lookupVCName = (String)vdi.findAttrDefIncludingPDef(attributeName).getProperty("LookupInfoViewCriteria");
      if (lookupVCName != null &&
          !dataFilter.getName().equals(lookupVCName))
      {
        // check lookup info view criteria before use
        ViewCriteria lookupVC = vdi.getViewCriteriaManager().getViewCriteria(lovViewDef);
        if (lookupVC==null)
        {
          lookupVC = lovVCM.getViewCriteria(lookupVCName);
        }
        if (lookupVC!=null)
        {
          dataFilter = lookupVC;
        }
      }
    }
  }

  /**
   * Each item without an id gets its attribute name plus the lowest counter not already taken
   * anywhere in the criteria, including the nested ones. Every new id is added to filterIds, so
   * two new items on the same attribute cannot collide. For example, with "Status0" already
   * present, two new Status items get "Status1" and "Status2". The contains check also covers ids
   * from different attributes that happen to match, such as attribute "A1" with counter 0 and
   * attribute "A" with counter 10, which both give "A10".
   */
  private void updateViewCriteriaItemWithId(ViewCriteria vc) {
    List<String> filterIds = new ArrayList<String>();
    // get all ViewCriteriaItem that doesn't have an ExtnSimpleFilterId property. And also get all the filter ids
    List<ViewCriteriaItem> items = getViewCriteriaItemsWithoutId(vc, filterIds);
    for (ViewCriteriaItem item : items) {
      String attrName = item.getAttributeDef().getName();
      int counter = 0;
      String filterId = attrName+(counter++);
      while (filterIds.contains(filterId)) {
        filterId = attrName+(counter++); 
      }
      filterIds.add(filterId);
      // update the filter with new Id.
      item.setProperty("ExtnSimpleFilterId", filterId);      
    }    
  }

  /**
   * Existing ids must be collected from every criteria before any new id is handed out. The
   * top-level criteria is scanned first, then each criteria returned by
   * getNestedViewCriteria(null). Nested criteria are not searched recursively, so only one level
   * of nesting is covered.
   */
  private List<ViewCriteriaItem> getViewCriteriaItemsWithoutId(ViewCriteria vc, List<String> filterIds) {
    List<ViewCriteriaItem> items = new ArrayList<ViewCriteriaItem>();
    getViewCriteriaItemsWithoutId(vc, items, filterIds);
    HashMap<String, ViewCriteria> nestedVcs = vc.getNestedViewCriteria(null);
    if (nestedVcs != null) {
      for (ViewCriteria nestedVc : nestedVcs.values()) {
        getViewCriteriaItemsWithoutId(nestedVc, items, filterIds);
      }
    }
    return items;
  }
 
  /**
   * Compound items are skipped entirely: they are neither collected nor used as a source of taken
   * ids. The result is always true.
   */
  private boolean getViewCriteriaItemsWithoutId(ViewCriteria vc, List<ViewCriteriaItem> items, List<String> filterIds) {
    for (Object row : vc.getRows()) {
      ViewCriteriaRow vcRow = (ViewCriteriaRow)row;
      Iterator it = vcRow.getCriteriaItems().iterator();
        while (it.hasNext()) {
          Object obj = it.next();
          if (! (obj instanceof ViewCriteriaItemCompound)) {
            ViewCriteriaItem item = (ViewCriteriaItem) obj;
            if (item.getProperty("ExtnSimpleFilterId")!=null) {
              // vc row already has id so just add the existing id to the list so no duplicate id is given to other item
              filterIds.add((String)item.getProperty("ExtnSimpleFilterId"));
            } else {
              // add the item with no id to the list
              items.add((ViewCriteriaItem)obj);
            }
          }
        }
    }
    return true;
  }

  /**
   * Give each ViewCriteriaItem of the data filter a simple filter id.
   * @param dataFilter the view criteria to update
   * @param idCounter the map to keep track of latest key count for each attribute
   * @return false as soon as an item that already has an id is found, true otherwise
   */
  private boolean updateViewCriteriaItemWithId(ViewCriteria dataFilter, Map<String, Integer> idCounter) {
    for (Object row : dataFilter.getRows()) {
      ViewCriteriaRow vcRow = (ViewCriteriaRow)row;
      Iterator it = vcRow.getCriteriaItems().iterator();
        while (it.hasNext()) {
          ViewCriteriaItem item = (ViewCriteriaItem) it.next();
          // Items handled earlier in the same pass keep the ids just set on them.
          if (item.getProperty("ExtnSimpleFilterId")!=null) {
            return false; 
          } else {
            String id = getSimpleFilterId(item.getAttributeDef().getName(), idCounter);
            item.setProperty("ExtnSimpleFilterId", id);
          }
        }
    }
    return true;

  }

  /**
   * generate an id for a simple view criteria item. The id is composed of the given attribute api name
   * appended with a counter that is incremented each time an id is generated for the same attribute name.
   * @param searchFieldApiName the api name of the item's attribute
   * @param idCounter the map to keep track of latest key count for each attribute
   * @return the id for a simple view criteria item.
   */
  private static String getSimpleFilterId(String searchFieldApiName, Map<String, Integer>idCounter) {
    // The first call for "Name" gives "Name0" and the next gives "Name1". The map is updated in
    // place, so the caller's map carries the count forward. Ids already present on items are not
    // checked.
    Integer counter = idCounter.get(searchFieldApiName);
    if (counter == null) {
      counter = 0;
    } else {
      counter++;
    }
    idCounter.put(searchFieldApiName, counter);
    return searchFieldApiName+counter;
    
  }
  /**
  * Clear out any existing properties.
  *
  * @param dataFilter data filter being edited
  */
  private void removeAllDataFilterProperties(ViewCriteria dataFilter)
  {
    // The properties map is cleared in place; a null or empty map needs no action.
    Map properties = dataFilter.getProperties();
    if (properties != null && properties.size() > 0)
    {
      properties.clear();
    }
  }

  /**
   * Return true if this customisation is being performed through the
   * initial customisation pipeline AND the chosen LOV is self
   * referencing.
   *
   * @param viewDefBeingEdited     view def being edited
   * @param lovViewDef             view def of the LOV
   * @return true if server created LOV self-referencing custmization
   */
  boolean initialCustomizationAndLOVIsSelfReferencing(String viewDefBeingEdited,
                                                   String lovViewDef)
  {
    boolean ret = false;
    if (viewDefBeingEdited.equals(lovViewDef))
    {
      // Initial customizing is recognised by the entity of the PDef VO row
      // having state 0.
      ViewRowImpl r = getPDefVORowBeingEdited();
      if (r != null && r.getEntity(0) != null &&
          r.getEntity(0).getEntityState() == Entity.STATUS_NEW)
      {
        return true;
      }
    }
    return ret;
  }

  //--------------------------------------------------------------------
  // B u s i n e s s   O p e r a t i o n s
  //--------------------------------------------------------------------

  
  
  // This flag controls whether we act in "Java" mode or "TaskFlow" mode.
  

  /**
   * Does nothing when there is no current row. The data control removal, the row removal and the
   * save share one customization transaction.
   */
  void deleteCurrentRestWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
      Row row = webServicesView.getCurrentRow();
      if (row != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.deleteCurrentRestWebServiceDefinition row not null");

        // Used when the context has no security context.
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        
        OperationContext context =
          WebServiceOperationContextFactory.createForRESTDeregister((RESTWebServicesRowImpl) row,
                                                                    user);
        try
        {
          beginCustomizationTransaction(flow, context);
          // The data control is removed while the row is still current; the row is removed from
          // the view afterwards.
          ADFRestDCHelper.processremoveDC((RESTWebServicesRowImpl) row);
          webServicesView.removeCurrentRow();
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          // Runs even when the save failed, so a begun flush is always ended.
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      // Errors from the inner handling, including those thrown by endCustomizationTransaction,
      // reach the flow here. finish always runs afterwards.
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * The query runs first so the new row goes into a fresh row set. The row is made current so
   * addOrEditRestWebServiceDefinition picks it up; being new, it is handled as a register.
   */
  void createInsertRestDCRow()
  {
    final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
    webServicesView.executeQuery();
    Row row = webServicesView.createRow();
    webServicesView.insertRow(row);
    webServicesView.setCurrentRow(row);
  }

  void addOrEditRestWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final RESTWebServicesImpl webServicesView = b.getRESTWebServices();
      RESTWebServicesRowImpl wsRow = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (wsRow != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.addOrEditRestWebServiceDefinition row not null");
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();

        // The container path is written only when one is found; otherwise the row keeps its
        // existing value.
        String cpxPath = this.getServiceResourceContainerPath(b);
        if (cpxPath != null)
          wsRow.setAttribute(RESTWebServicesRowImpl.CPXPATH, cpxPath);

        // New or initialized rows have not been persisted, so they register. Any other state is an
        // edit.
        if (wsRow.getNewRowState() == Row.STATUS_NEW ||
            wsRow.getNewRowState() == Row.STATUS_INITIALIZED)
          context = WebServiceOperationContextFactory.createForRESTRegister(wsRow, user);
        else
          context = WebServiceOperationContextFactory.createForRESTEdit(wsRow, user);

        try
        {
          beginCustomizationTransaction(flow, context);
          RESTWebServiceMethodsImpl methods = b.getRESTWebServiceMethods();
          ADFRestDCHelper.createAndSaveRestDC(wsRow, methods);
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  void addOrEditWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (row != null)
      {
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: BusinessEditorLogic.addOrEditWebServiceDefinition row not null");
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        WebServicesRowImpl wsRow = (WebServicesRowImpl) row;
        String cpxPath = this.getServiceResourceContainerPath(b);
        if (cpxPath != null)
          wsRow.setAttribute(WebServicesRowImpl.WEBSERVICECPXPATH, cpxPath);
        if (BusinessEditorLogger.isFine())
          BusinessEditorLogger
            .fine("WebServices: Inside BusinessEditorLogic.addOrEditWebServiceDefinition cpx path which is being used:" +
                  cpxPath);
        if (wsRow.getNewRowState() == Row.STATUS_NEW ||
            wsRow.getNewRowState() == Row.STATUS_INITIALIZED)
          context = WebServiceOperationContextFactory.createForRegister(wsRow, user);
        else
          context = WebServiceOperationContextFactory.createForEdit(wsRow, user);
      }
        try
        {
          beginCustomizationTransaction(flow, context);
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
     }
     catch (RuntimeException rtex)
     {
        flow.throwError(rtex);
     }
     finally
     {
        flow.finish();
      }
   
  }

  void deleteCurrentWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      OperationContext context = null;
      if (row != null)
      {
        String user = "<anonymous>";
        SecurityContext sctx = ADFContext.getCurrent().getSecurityContext();
        if (sctx != null)
          user = sctx.getUserName();
        context =
            WebServiceOperationContextFactory.createForDeregister((WebServicesRowImpl) row, user);
        try
        {
          beginCustomizationTransaction(flow, context);
          webServicesView.removeCurrentRow();
          saveChanges(context);
        }
        catch (RuntimeException rtex)
        {
          handleCustomizationTransactionError(flow, rtex);
        }
        finally
        {
          endCustomizationTransaction(flow);
        }
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Every bind variable is set before executeQuery because the query reads them. Null arguments
   * are passed on as they are.
   */
  void initDiagnosticsDashboardFlow(String moduleId, String userId, Long fromTimeStamp,
                                    Integer maxRows)
  {
    ViewObjectImpl vo = (ViewObjectImpl) b.findViewObject("LogRecords1");
    VariableValueManager vm = vo.ensureVariableManager();
    vm.setVariableValue("BindModuleId", moduleId);
    vm.setVariableValue("BindUserId", userId);
    vm.setVariableValue("BindFromTimeStamp", fromTimeStamp);
    vm.setVariableValue("MaxRows", maxRows);
    vo.executeQuery();
  }

  /**
   * Refreshes and saves without an operation context. No customization transaction is begun, so no
   * customization checks run.
   */
  void refreshCurrentWebServiceDefinition()
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.WebServices);

    try
    {
      final WebServicesImpl webServicesView = b.getWebServices();
      Row row = webServicesView.getCurrentRow();
      if (row != null)
      {
        webServicesView.refreshCurrentRow();
        saveChanges();
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Restores the view definition saved under "BV-CVD" by prepareForPassivation. DOM getAttribute
   * returns an empty string for a missing attribute, hence the isEmpty test. A name that no longer
   * resolves is ignored so activation still completes.
   */
  protected void prepareForActivation(Element amNode)
  {
    String curViewDef = amNode.getAttribute("BV-CVD");
    if (curViewDef != null && !curViewDef.isEmpty())
    {
      try
      {
        ViewDefImpl.findDefObject(curViewDef);
      }
      catch (NoDefException ndex)
      {
        // ignore an invalid name.
      }
    }
  }

  /**
   * Writes nothing when no view definition is being edited, which prepareForActivation then sees
   * as an empty attribute.
   */
  protected void prepareForPassivation(Element parent)
  {
    String curViewDef = viewLogic.getViewDefBeingEdited();
    if (curViewDef != null)
      parent.setAttribute("BV-CVD", curViewDef);
  }

  void setObjectListCurrentRowBySCFullName(String viewDefFullName)
  {
    ViewObject voObjectList = b.getObjectList();
    // The object list is keyed by the view definition full name alone.
    Key currentRowKey = new Key(new Object[] { viewDefFullName });
    setCurrentRowWithKey(voObjectList, currentRowKey, false);
  }

  // --------------------------------------------------------------------
  // C u s t o m i z a t i o n   T r a n s a c t i o n H e l p e r s
  // --------------------------------------------------------------------

  
  

  /**
   * Ensures the session holds a marker document at the fixed path. If it is not found, an empty
   * root element with no namespace is created. Any failure is wrapped in a JboException. Returns
   * null when there is no MDS session.
   */
  MetadataObject getOrCreateCustomizationTransactionMarker()
  {
    MDSSession mds = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
    if (mds != null)
    {
      MetadataObject mo = null;
      try
      {
        MOReference moRef =
          mds.getMOReference("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml");
        try
        {
          mo = mds.getMutableMO(moRef);
        }
        catch (MetadataNotFoundException notFoundEx)
        {
          DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
          Document document = db.newDocument();
          document.appendChild(document.createElementNS("",
                                                        "BusinessEditorCustomizationTransactionMarker"));
          mo =
              mds.createMetadataObject("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml",
                                       document);
        }
        return mo;
      }
      catch (Exception ex)
      {
        throw new JboException(ex);
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Detaches the marker at the same fixed path used on creation. Nothing happens when there is no
   * MDS session.
   */
  void removeCustomizationTransactionMarker()
  {
    ADFContext adf = ADFContext.findCurrent();
    MDSSession mds = (MDSSession) adf.getMDSSessionAsObject();

    if (mds != null)
    {
      try
      {
        MOReference moRef =
          mds.getMOReference("/sessiondef/adfm-businesseditor/TransientTxnMarker.xml");
        MetadataObject mo = mds.getMutableMO(moRef);
        mds.detachMetadataObject(mo);
      }
      catch (MDSException ex)
      {
        throw new JboException(ex);
      }
    }
  }

  /**
   * Each lookup that returns null ends the check, and the customization is then allowed. The
   * undeprecate operations are exempt, so a deprecated object or field can still be reactivated.
   */
  private void assertCustomizationSubjectNotDeprecated(OperationContext context)
  {
    final String vdefName = context.getViewDefinitionName();
    if (vdefName == null)
      return;

    final ViewObjectExtensionRowImpl pdefVO = getPDefVORowBeingEdited();
    if (pdefVO == null)
      return;

    final OperationContext.Operation oper = context.getOperation();

    // test on the objects deprecation (business object being customized)

    if (isDeprecated(pdefVO) && oper != OperationContext.Operation.UndeprecateCustomObject)
      throw
        new InvalidCustomizationException(CustomizationErrorBundle.DeprecatedObjectNotCustomizable,
                                          LabelUtil.getObjectDisplayLabel(context));

    // test on the attribute deprecation (field being customized).

    final String attrName = context.getAttributeApiName();
    if (attrName == null)
      return;

    final AttributeDefinitionRowImpl adef =
      (AttributeDefinitionRowImpl) viewLogic.findExistingPDefViewObjectAttribute(vdefName, attrName);

    if (adef == null)
      return;

    if (isDeprecated(adef) && oper != OperationContext.Operation.UndeprecateCustomAttribute)
      throw new InvalidCustomizationException(CustomizationErrorBundle.DeprecatedFieldNotCustomizable,
                                              LabelUtil.getAttributeDisplayLabel(context));
  }

  private boolean isDeprecated(AttributeDefinitionRowImpl adef)
  {
    // The literal is compared first, so a missing property value gives false instead of throwing.
    return "Deprecated".equals(getAttributePropertyValue(adef, "DEFINITION_STATE"));
  }

  private boolean isDeprecated(ViewObjectExtensionRowImpl pdefVO)
  {
    return "Deprecated".equals(getPropertyValue(pdefVO, "DEFINITION_STATE"));
  }

  /**
   * Begin a Java- or TaskFlow-driven transaction for metadata customization. Checks that the
   * customization is allowed, starts the MDS flush, registers the MDS transaction listener,
   * ensures the transaction marker and notifies listeners before the save.
   *
   * @param flow a flow context.
   * @param context the current operation context. We need to know what the user is trying to do.
   * @param userInputData if provided (in TaskFlow mode) will hold dialog-level user input.
   * @return a reference to a <code>MetadataTransactionHandler</code> instance which allows for
   *         the user-generated template data to be processed.
   */
  private MetadataTransactionHandler
  beginCustomizationTransaction(CustomizationFlow flow, OperationContext context,
                                UserInputHolderVO... userInputData)
  {
    // All checks run before any state changes. If one throws, no MDS flush is begun, no listener
    // is added and no marker is created.
    assertCustomizationAllowed(context);
    // Row currency is enrolled and captured only in TASKFLOW mode; JAVA mode skips both steps.
    if (clientMode == ClientMode.TASKFLOW)
    {
      enrollViewObjectsInRowCurrencyKeeper(userInputData);
      captureRowCurrencyData();
    }
    MetadataTransactionHandler txnHandler = MetadataTransactionHandlerFactory
      .createHandler(b, context, userInputData);
    BusinessEditorMDSTransListenerImpl mdsTxnLsnr =
      new BusinessEditorMDSTransListenerImpl(flow, txnHandler);
    // The flush is begun before the listener is registered and before the marker is touched, so
    // the marker and the later saves belong to this flush.
    MDSTransManager.beginFlushCurrentMDSSess();
    MDSTransManager.addListener(mdsTxnLsnr);
    flow.metadataTransactionStarted(context);
    getOrCreateCustomizationTransactionMarker();
    sendBeforeSaveEvent(flow, context);
    return txnHandler;
  }

  private void sendBeforeSaveEvent(CustomizationFlow flow, OperationContext context)
  {
    notifyListeners(CallbackFacade.createBeforeSaveEvent(context));
  }

  private void assertCustomizationAllowed(OperationContext context)
  {
    assertCustomizationEnabled();
    assertSandboxRequirement(context);
    assertCustomizationSubjectNotDeprecated(context);
  }

  /**
   * Maps flush failures to persistence exceptions. Runtime exceptions pass through unchanged, and
   * that catch must stay before the generic one or they would be wrapped too. Concurrent MO or
   * document changes become a PersInconsistentException carrying the cause. Any other checked
   * exception becomes PersistenceException "26000". The flush is ended only when the flow reports
   * a pending metadata transaction.
   */
  private void endCustomizationTransaction(CustomizationFlow flow)
  {
    try
    {
      if (flow.hasPendingMetadataTransaction())
        MDSTransManager.endFlushCurrentMDSSess();
    }
    catch (RuntimeException rtex)
    {
      throw rtex;
    }
    catch (ConcurrentMOChangeException mdsex)
    {
      PersInconsistentException pe = createPersInconsistentException();
      pe.addToExceptions(mdsex);
      throw pe;
    }
    catch (ConcurrentDocChangeException mdsex)
    {
      PersInconsistentException pe = createPersInconsistentException();
      pe.addToExceptions(mdsex);
      throw pe;
    }
    catch (Exception ex)
    {
      PersistenceException pe = new PersistenceException("26000", null);
      pe.addToExceptions(ex);
      throw pe;
    }
  }

  /**
   * The concurrency exceptions handled here do not name the object, so the message uses a generic
   * name.
   */
  private static PersInconsistentException createPersInconsistentException()
  {
    // generic object name for the message.
    return
      new PersInconsistentException(CSMessageBundle.class, "26074",
                                    new Object[] { "unknown object" }, null);
  }

  List<String> getTemporaryAllocatedColumnsList()
  {
    return entityLogic.getTemporaryAllocatedColumnsList();
  }

  List<ViewObject> getViewObjectsToEnrollInRowCurrencyKeeper()
  {
    ArrayList<ViewObject> list = new ArrayList<ViewObject>(8);
    list.add(b.getObjectList());
    ((ArrayList) list).add((Object) b.getAttributes());
    ((ArrayList) list).add((Object) b.getNewAttributes());
    list.add(b.getViewRowOperation());
    list.add(b.getObjectRules());
    list.add(b.getObjectFieldRules());
    list.add(b.getCustomTriggers());
    list.add(b.getCustomAttributeTriggers());
    list.add(b.getUtilityFunctions1());
    return list;
  }

  void enrollViewObjectsInRowCurrencyKeeper(ViewObject... viewObjects)
  {
    final RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    // Without a keeper, enrolling does nothing.
    if (keeper != null)
    {
      for (ViewObject vo : viewObjects)
        keeper.enroll(vo);
    }
  }

  /**
   * Empty varargs clears nothing.
   */
  void ensureEmptyUserInputHolderVO(UserInputHolderVO... userData)
  {
    for (UserInputHolderVO vo : userData)
      vo.clear();
  }

  void disenrollViewObjectsFromRowCurrencyKeeper(ViewObject... viewObjects)
  {
    final RowCurrencyKeeper keeper = b.getRowCurrencyKeeper();
    if (keeper != null)
    {
      for (ViewObject vo : viewObjects)
        keeper.disenroll(vo);
    }
  }

  // --------------------------------------------------------------------
  // B u s i n e s s O b j e c t
  // --------------------------------------------------------------------

  void deprecateCustomObject(String viewDefFullName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);

    try
    {
      // The feature check sits inside the outer try, so a disabled feature is reported through
      // flow.throwError like other errors.
      Feature.Deprecate.assertEnabled();
      OperationContext context = ObjectOperationContextFactory.createForDeprecate(viewDefFullName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomObjectDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  void activateCustomObject(String viewDefFullName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects,
                                  viewDefFullName);
    try
    {
      // Same structure as deprecateCustomObject. Only the operation differs, and
      // setCustomObjectDeprecation turns it into clearing the state.
      Feature.Deprecate.assertEnabled();
      OperationContext
        context = ObjectOperationContextFactory.createForUndeprecate(viewDefFullName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomObjectDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

  /**
   * Only custom objects may change deprecation state. A missing definition raises OBJ_NOT_FOUND; a
   * standard object is logged as severe and raises OPER_NOT_ALLOWED. The object is updated first,
   * then its children.
   */
  private void setCustomObjectDeprecation(OperationContext oc)
  {
    final String vDefFullName = oc.getViewDefinition().getFullName();

    // Only custom objects may change their deprecation state.

    final ViewObjectDefinitionRowImpl vDef =
      (ViewObjectDefinitionRowImpl) viewLogic.findExistingViewDefAndMakeCurrent(vDefFullName);

    if (vDef == null)
    {
      String msg =
        BusinessEditorLogicBase.ErrorMessages.OBJ_NOT_FOUND
        .getLocalizedMessage(Helper.getLogicalObjectName(vDefFullName));
      throw new JboException(msg);
    }

    if (!vDef.getExtIsCustomObject())
    {
      if (BusinessEditorLogger.isSevere())
        BusinessEditorLogger.severe("Cannot change deprecation state on standard object " +
                                    vDefFullName);

      String msg =
        BusinessEditorLogicBase.ErrorMessages.OPER_NOT_ALLOWED
        .getLocalizedMessage(Helper.getLogicalObjectName(vDefFullName));
      throw new JboException(msg);
    }
    setCustomObjectDeprecation(oc, vDefFullName);
    setDeprecationOnChildren(oc, vDefFullName);
  }

  /**
   * Propagate deprecation state to all objects whose parent object full name
   * is the one in parameter <code>vDefFullName</code>.
   *
   * @param oc holds the deprecation operation type
   * @param vDefFullName full name of the parent view definition whose
   * children are processed.
   */
  private void setDeprecationOnChildren(OperationContext oc, String vDefFullName)
  {
    // Applies the "FindObjectChildren" criteria to the shared object list, keyed by parent full
    // name. The finally block removes the criteria again even when a child update throws, so the
    // list is not left filtered. The iterator is closed before that happens.
    final PublishedViewObjectDefinitionImpl children = getObjectListInternal();
    children.setApplyViewCriteriaName("FindObjectChildren", false);
    children.setVarParentObjectFullName(vDefFullName);
    children.executeQuery();

    try
    {
      LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>
        iter = new LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>(children);

      try
      {
        // Only direct children are processed. The two-argument overload sets the property and does
        // not recurse.
        for (PublishedViewObjectDefinitionRowImpl child : iter)
          setCustomObjectDeprecation(oc, child.getSCFullName());
      }
      finally
      {
        iter.close();
      }
    }
    finally
    {
      // Always unapply the view criteria again.
      children.removeApplyViewCriteriaName("FindObjectChildren");
    }
  }

  private void setCustomObjectDeprecation(OperationContext oc, String vDefFullName)
  {
    final ViewObjectExtensionRowImpl
      pdefvo =
      (ViewObjectExtensionRowImpl) viewLogic.findOrCreatePDefViewObjectFor(vDefFullName);

    // DeprecateCustomObject writes "Deprecated". Every other operation writes null, so
    // isDeprecated stops matching for this object.
    addViewObjectProperty(pdefvo, "DEFINITION_STATE",
                          oc.getOperation() == OperationContext.Operation.DeprecateCustomObject ?
                          "Deprecated" : null);
  }

  // --------------------------------------------------------------------
  // B u s i n e s s A t t r i b u t e s
  // --------------------------------------------------------------------

  void deprecateCustomAttribute(String viewDefFullName, String attrApiName)
  {
    CustomizationFlow<Void> flow =
      new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.Fields,
                                  viewDefFullName, attrApiName);
    try
    {
      Feature.Deprecate.assertEnabled();
      setupObjectForEdit(viewDefFullName);
      OperationContext context =
        FieldOperationContextFactory.createForDeprecate(viewDefFullName, attrApiName);

      try
      {
        beginCustomizationTransaction(flow, context);
        setCustomAttributeDeprecation(context);
        saveChanges(context);
      }
      catch (RuntimeException rtex)
      {
        handleCustomizationTransactionError(flow, rtex);
      }
      finally
      {
        endCustomizationTransaction(flow);
      }
    }
    catch (RuntimeException rtex)
    {
      flow.throwError(rtex);
    }
    finally
    {
      flow.finish();
    }
  }

    

    

    

    /**
     * Marks a deprecated custom attribute active again. Errors inside the transaction go to
     * handleCustomizationTransactionError and the transaction is always ended. Any error is then
     * reported through flow.throwError, and flow.finish always runs.
     */
    void activateCustomAttribute(String viewDefFullName, String attrApiName) {
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects, viewDefFullName, attrApiName);
        try {
            // The call fails unless the Deprecate feature is enabled.
            Feature.Deprecate.assertEnabled();

            setupObjectForEdit(viewDefFullName);
            OperationContext context =
                FieldOperationContextFactory.createForUndeprecate(viewDefFullName, attrApiName);
            try {
                beginCustomizationTransaction(flow, context);
                setCustomAttributeDeprecation(context);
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


    private void setCustomAttributeDeprecation(OperationContext oc) {
        String attrName = oc.getAttributeDef().getName();
        String vdefName = oc.getViewDefinitionName();

        AttributeDefinitionRowImpl pdefVOAttr =
            (AttributeDefinitionRowImpl)viewLogic.findExistingPDefViewObjectAttribute(vdefName,
                                                                                            attrName);
        // The attribute must already exist in the pdef, otherwise a localized CUST_ATTR_NOT_FOUND
        // JboException is thrown.
        if (pdefVOAttr == null) {
            String objName = Helper.getLogicalObjectName(vdefName);
            String msg =
                ErrorMessages.CUST_ATTR_NOT_FOUND.getLocalizedMessage(attrName, objName);
            throw new JboException(msg);
        }

        // Only DeprecateCustomAttribute writes "Deprecated". Every other operation, including the
        // undeprecate context from activateCustomAttribute, writes "Active".
        addViewObjectAttributeProperty(pdefVOAttr, "DEFINITION_STATE",
                                                oc.getOperation() == OperationContext.Operation.DeprecateCustomAttribute ?
                                                "Deprecated" : "Active");
    }

    public List<String> findObjectChildren(String vDefFullName) {
        List<String> childrenNames = new ArrayList<String>();

        PublishedViewObjectDefinitionImpl children = getObjectListInternal();
        children.setApplyViewCriteriaName("FindObjectChildren", false);
        children.setVarParentObjectFullName(vDefFullName);
        children.executeQuery();
        try {
            LightRowSetIterator<PublishedViewObjectDefinitionRowImpl> iter =
                new LightRowSetIterator<PublishedViewObjectDefinitionRowImpl>(children);
            try {
                for (PublishedViewObjectDefinitionRowImpl child : iter) {
                    childrenNames.add(child.getSCFullName());
                }
            } finally {
                iter.close();
            }
        } finally {
            // The criteria are removed in finally so the shared object list is not left filtered
            // after an iteration error. The iterator is closed first.
            children.removeApplyViewCriteriaName("FindObjectChildren");
        }
        return childrenNames;
    }

    public Row findExistingViewDefAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingViewDefAndMakeCurrent(voDefFullName);
    }

    public Row findExistingPDefViewObjectAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingPDefViewObjectAndMakeCurrent(voDefFullName);
    }

    public Row findExistingViewObjectDefAndMakeCurrent(String voDefFullName) {
        return viewLogic.findExistingViewDef(voDefFullName);
    }

    public boolean findSortByAscending(String voDefFullName) {
        return viewLogic.findSortByAscending(voDefFullName);
    }

    public String findSortByAttribute(String voDefFullName) {
        return viewLogic.findSortByAttribute(voDefFullName);
    }

    /**
     * Updates the sort by (and ascending) property of a ViewObjectDef.
     * The case sensitivity of the sort depends on the business editor settings.
     *
     * @param voDefFullName
     * @param sortBy
     * @param sortAscending
     */
    public void setSortBy(String voDefFullName, String sortBy, boolean sortAscending) {
        // The setting is case-insensitive, and its negation is passed on, so true here passes
        // false.
        boolean sortCaseInSensitive =
            BusinessEditorSettings.getInstance().isDefaultCaseInsensitiveSortForCustomObjects();

        viewLogic.setSortBy(voDefFullName, sortBy, sortAscending,
                                       !sortCaseInSensitive);
    }

    /**
     * Creates a UI category for an object field unless it already exists.
     * 
     * Technically, the category is placed in the pdef of the VO.
     *
     * @param pDefVO
     * @param categoryLabel
     */
    private void createUICategoryIfNotExists(PDefViewObject pDefVO
                                            , String categoryLabel) {
        /* Abort if the VO has already a category with this name (labels are truncated to 30 characters). */
        if (categoryLabel == null || categoryLabel.trim().length() == 0) {
            // A null or blank label creates nothing and raises no error.
            return;
        }
        // The category name is the label's valid name cut to 30 characters, and renameUICategory
        // derives names the same way for the old and the new label. If the derivations differ,
        // lookups miss. Two labels whose valid names share the first 30 characters map to one
        // category, so the second call finds it and creates nothing.
        String categoryName = Helper.truncate(Helper.getValidNameFromDisplayLabel(categoryLabel),
                                                  30);
        CategoryManager categoryManager = pDefVO.ensureCategoryManager();
        Category category = categoryManager.findCategory(categoryName);
        // An existing category, including a default one, is left as is, so its label resource is
        // not rewritten.
        if (category != null) {
            return;
        }
        // The pdef is made editable only once a new category is actually needed.
        pDefVO.setEditable(true);

        PDefCategory pCategory = pDefVO.personalizeCategory(categoryName);

        /* Store the label in the global resource bundle and reference it from the LABEL property. */
        final String resId;
        {
            String viewDefFullName = Helper.noPersDef(pDefVO.getFullName());
            // The key uses the view def name with noPersDef applied, not the pdef name. For a view
            // def "a.b.MyVO" and category "Details", the key is "a.b.MyVO.Details_LABEL".
            resId = viewDefFullName + "." + categoryName + "_LABEL";
            JboStringResourceHelper.setResource(Helper.getGlobalResourceBundleId(), resId,
                                                     categoryLabel,
                                                     Helper.getLocaleForCustomResourceStrings());
        }

        String resReference = Helper.buildGlobalResourceBundleReference(resId);
        // renameUICategory reads this same "LABEL" + RESID_SUFFIX property to find and clear the
        // label resource, so both places must use the same key.
        pCategory.setProperty("LABEL" + PDefCategory.RESID_SUFFIX, resReference);

        pDefVO.writeXMLContents();
    }

    private void disenrollAllAttrsVOFromRowCurrencyKeeper() {
        // This does nothing in JAVA mode or when no AllAttributes view object is found.
        if (clientMode == ClientMode.TASKFLOW) {
            final ViewObject allAttrsVO = b.findViewObject("AllAttributes");
            if (allAttrsVO != null) {
                disenrollViewObjectsFromRowCurrencyKeeper(allAttrsVO);
            }
        }
    }

    /**
     * Deletes a UI category from an object
     * and clears its label resource string.
     *
     * @param categoryLabel
     */
    void deleteUICategory(String categoryLabel) {
        // A null new label makes renameUICategory delete the category and clear its label
        // resource.
        renameUICategory(categoryLabel, null);
    }

    /**
     * Renames a UI category for an object field.
     * A null new label removes the category.
     * 
     * @param oldCategoryLabel
     * @param newCategoryLabel
     */
    void renameUICategory(String oldCategoryLabel, String newCategoryLabel) {

        // A null or blank label does nothing.
        if (oldCategoryLabel == null || oldCategoryLabel.trim().isEmpty()) {
            return;
        }

        String categoryName =
            Helper.truncate(Helper.getValidNameFromDisplayLabel(oldCategoryLabel), 30);

        String viewDefFullName = viewLogic.getViewDefBeingEdited();

        final ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
        PDefViewObject pDefVO = (PDefViewObject)viewDef.getPersDef();
        CategoryManager categoryManager = pDefVO.ensureCategoryManager();
        Category category = categoryManager.findCategory(categoryName);

        // An unknown category is a silent no-op, with no flow or transaction started.
        if (category == null) {
            return;
        }
        // default categories are left untouched
        if (category instanceof DefaultVOCategoryImpl) {
            return;
        }
        
        CustomizationFlow<Void> flow =
            new CustomizationFlow<Void>(BusinessEditorLogger.FunctionalArea.BusinessObjects, viewDefFullName);
        try {

            // This stays null on delete. The attribute loops below use that to remove CATEGORY and
            // FIELDORDER rather than retarget CATEGORY.
            String newCategoryName = null;
            if (newCategoryLabel != null) {
                // create the category with the new name
                createUICategoryIfNotExists(pDefVO, newCategoryLabel);
                newCategoryName =
                        Helper.truncate(Helper.getValidNameFromDisplayLabel(newCategoryLabel),
                                        30);
            }

            List<ChangedProperty> changes = initializeChangedPropertyList();
            OperationContext context =
                ObjectOperationContextFactory.createForEdit(viewDefFullName, changes);

            try {

                beginCustomizationTransaction(flow, context);

                pDefVO.setEditable(true);

                String resReference =
                    (String)category.getProperty("LABEL" + PDefCategory.RESID_SUFFIX);
                String resId =
                    Helper.parseOutMessageIdFromGlobalResourceBundleReference(resReference);
                // The label resource is cleared only when the stored property parses as a global
                // resource bundle reference. Otherwise the category is removed and no resource is
                // touched.
                if (resId != null) {
                    JboStringResourceHelper.setResource(Helper.getGlobalResourceBundleId(),
                                                             resId, null,
                                                             Helper.getLocaleForCustomResourceStrings());
                }

                pDefVO.removePersonalizedCategory(categoryName);

                // update the category of the personalized attributes
                ArrayList attrs = pDefVO.getPersonalizedAttributes();
                if (attrs != null) {
                    for (Object attr : attrs) {

                        String origName =
                            (String)((PDefAttribute)attr).getProperty("CATEGORY");

                        // equals on the known non-null name also skips attributes with no
                        // CATEGORY. On rename, FIELDORDER is kept; on delete, it is dropped along
                        // with CATEGORY.
                        if (categoryName.equals(origName)) {
                            if (newCategoryName == null) {
                                ((PDefAttribute)attr).removeProperty("CATEGORY");
                                if (((PDefAttribute)attr).getProperty("FIELDORDER") !=
                                    null)
                                    ((PDefAttribute)attr).removeProperty("FIELDORDER");
                            }
                            else
                                ((PDefAttribute)attr).setProperty("CATEGORY",
                                                                       newCategoryName);
                        }
                    }
                }

                // update the category of the attribute definitions
                attrs = pDefVO.getAttributeDefs();
                if (attrs != null) {
                    for (Object attr : attrs) {
                        String origName =
                            (String)((AttributeDefImpl)attr).getProperty("CATEGORY");

                        if (categoryName.equals(origName)) {
                            if (newCategoryName == null) {
                                ((AttributeDefImpl)attr).removeProperty("CATEGORY");
                                if (((AttributeDefImpl)attr).getProperty("FIELDORDER") !=
                                    null)
                                    ((AttributeDefImpl)attr).removeProperty("FIELDORDER");
                            }
                            else
                                ((AttributeDefImpl)attr).setProperty("CATEGORY",
                                                                          newCategoryName);
                        }

                    }
                }

                // save the PDef
                pDefVO.writeXMLContents();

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

    private void removeQuickQueryViewCriteria(ViewObjectImpl qqView, String qqPageDefId) {
        String[] criteriaNames = qqView.getViewCriteriaManager().getApplyViewCriteriaNames();
        String quickQueryVC = null;
        for (String vc : criteriaNames) {
            // There is dependency on the naming convention.
            if (vc.endsWith(qqPageDefId)) {
                quickQueryVC = vc;
                break;
            }
        }
        if (quickQueryVC != null) {
            qqView.removeApplyViewCriteriaName(quickQueryVC);
            // The view is re-executed with an empty row set once the criteria is removed.
            qqView.executeEmptyRowSet();
        }
    }

    private void clearAutoSubmitOnAttribute(String viewDefFullName, String attrName) {
        RowSet newEOAttrs = getEntityAttrRowSetForAttr(viewDefFullName, attrName);

        String eoAttrName = attrName;

        // Custom attributes use their own name. Other attributes are matched through their entity
        // attribute name, and the method returns early when they have none.
        boolean isCustomAttribute =
            isCustomAttribute(ViewDefImpl.findDefObject(viewDefFullName), attrName);
        if (!isCustomAttribute) {
            ViewAttributeDefImpl vad =
                (ViewAttributeDefImpl)ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(attrName);
            AttributeDefImpl eoAttrDef = vad.getEntityAttributeDef();
            if (eoAttrDef == null) {
                // No entity attribute behind this attribute.
                return;
            } else {
                eoAttrName = eoAttrDef.getName();
            }
        }
        //Check if there are any other attributes depending on this
        RowSet validatorsRs =
            (RowSet)getPDefEORowBeingEdited().getAttribute("SCPEOPDefTriggers");
        RowSetIterator rsIterator = validatorsRs.createRowSetIterator(null);

        while (rsIterator.hasNext()) {
            Row triggerTypeRow = rsIterator.next();
            RowSet triggers =
                (RowSet)triggerTypeRow.getAttribute("SCPEOTriggerValidators");
            RowSetIterator trigIterator = triggers.createRowSetIterator(null);
            while (trigIterator.hasNext()) {
                Row trigger = trigIterator.next();
                String triggerAttrName =
                    (String)trigger.getAttribute("SCValidatingAttributeName");
                // AUTOSUBMIT is kept while any trigger validator in the pdef entity names this
                // attribute as its validating attribute.
                if (eoAttrName.equals(triggerAttrName)) {
                    return;
                }
            }
        }
        //Clear the autosubmit property
        setCurrentRowWhenAttrValueMatches(newEOAttrs, "SCName", eoAttrName, true);

        Row eoAttr = newEOAttrs.getCurrentRow();
        // This reuses the variable for the attribute's own validator row set. AUTOSUBMIT is
        // removed only when that row set is empty after the query.
        validatorsRs = getEntityAttrValidatorRowSetForAttr(viewDefFullName, attrName);
        validatorsRs.executeQuery();
        if (validatorsRs.getRowCount() == 0) {
            removeAttributeProperty(eoAttr, "AUTOSUBMIT");
        }
    }
}
