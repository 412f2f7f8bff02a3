/*
 * Base for the business editor's logic classes. It holds one BusinessEditorImpl under four field
 * names, hands out that module's view objects through delegating getters, and supplies shared
 * helpers over the system catalog rowsets. Properties of attributes and objects are child rows
 * keyed by owner def type, owner full name, property type and name; the helpers find, create,
 * replace, read or remove them. Editing backward dependencies first sanitizes and completes the
 * requested list, then runs a view pass and an entity pass that drop stale stored rows, and
 * finally writes the rows still missing. A lazily built dependency graph keeps the AUTOSUBMIT
 * hints in step with these edits. Two filter enums turn filter names into applied view criteria
 * and refresh a list only when its criteria change.
 */
package oracle.adf.businesseditor.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.LightRowSetIterator;
import oracle.adf.businesseditor.model.views.AttributeListImpl;
import oracle.adf.businesseditor.model.views.CollectionAndReferenceOnlyAttributeListImpl;
import oracle.adf.businesseditor.model.views.CustomGroovyClassesImpl;
import oracle.adf.businesseditor.model.views.CustomTriggersImpl;
import oracle.adf.businesseditor.model.views.FuncCatImpl;
import oracle.adf.businesseditor.model.views.FuncNameImpl;
import oracle.adf.businesseditor.model.views.NewGroovyClassViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationParamsViewImpl;
import oracle.adf.businesseditor.model.views.NewOperationViewImpl;
import oracle.adf.businesseditor.model.views.NewValidatorImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.AttributeDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityListEditDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.EntityListEditDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionImpl;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.OperationDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedDefinitionIntf;
import oracle.adf.businesseditor.syscatext.views.PublishedEntityObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.PublishedViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.SingleRowSysCatVO;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorLogicBaseInterface;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adfinternal.businesseditor.i18n.bundle.CustomizationErrorBundle;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.Filterable;
import oracle.adfinternal.businesseditor.model.FilterableByState;
import oracle.adfinternal.businesseditor.model.FilterableByType;
import oracle.adfinternal.businesseditor.util.ErrorMessageHelper;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.javatools.util.DependencyGraph;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeDependency;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowMatch;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.NullValue;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.Entity;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEOPropertyImpl;
import oracle.jbo.syscat.SysCatEntityAssocImpl;
import oracle.jbo.syscat.SysCatOperationParamImpl;
import oracle.jbo.syscat.SysCatPDefAttributeImpl;
import oracle.jbo.syscat.SysCatValidatorImpl;
import oracle.jbo.syscat.SysCatViewLinkDefImpl;
import oracle.jbo.uicli.mom.dcext.DCExtKeyAttrInfo;
import oracle.mds.sandbox.SandboxUsage;

/**
 * The only instance state is the application module reference. Most constants name catalog
 * attributes (the SC-prefixed ones), hint keys, standard attribute names and column names, which
 * the helpers below pass to getAttribute, property lookups and keys. ErrorMessages, the two filter
 * enums and the small holder classes are nested here so that logic classes in the package can
 * share them.
 */
public abstract class BusinessEditorLogicBase implements BusinessEditorLogicBaseInterface {
    public static final String HINT_CUSTOM_FLAG = "ExtnCustom";
    /**
     * ViewObjectDefinition viewattribute
     * Hint key storing path to generated REST URI
     */
    public static final String HINT_REST_WEBSERVICE_RESOURCE_PATH = "ExtRESTWebServiceResourcePath";
    /**
     * ViewObjectDefinition viewattribute
     * Hint key storing operation handling for REST
     */
    public static final String HINT_REST_OPERATIONS = "ExtRESTWebServiceOperations";
    static final String HINT_IS_REMOVABLE = "ExtIsRemovable";
    public static final String HINT_REFERENCE_FLAG = "ExtReferenceOnly";

    static final String FALLBACK_TO_NON_INDEXED = "AllocMgrFallback";
    public static final String AUTO_NUMBER_PATTERN = "ExtnAutoNumberPattern";
    /**
     * Optional VO attribute hint indicating that the attribute should enforce uniqueness.
     */
    public static final String UNIQUE_ENFORCEMENT = "ExtnUniqueEnforcement";
    public static final String HINT_REFERENCE_FLAG_TRUE = "true";
    public static final String HINT_CUSTOM_FLAG_YES = "Y";
    public static final String PROPERTY_SERVICE_PROCESS_CHILDREN = "SERVICE_PROCESS_CHILDREN";

    static final String MODEL_BUNDLE_NAME = "oracle.adf.businesseditor.model.ModelBundle";

    /**
     * Every name-based lookup below matches rows on this attribute: pdef attributes, properties
     * and dependency owners. ATTR_PROPERTY_NAME holds the same text, so the two constants are
     * interchangeable when reading property rows.
     */
    static final String ATTR_NAME = "SCName";
    static final String ATTR_PARENT_FULL_NAME = "SCParentFullName";
    static final String ATTR_JAVA_TYPE = "SCJavaType";
    static final String ATTR_ERROR_MSG_IDS = "SCErrorMsgIds";
    static final String ATTR_RECALC_CONDITION = "SCRecalcExpression";
    static final String ATTR_RECALC_TRUSTMODE = "SCRecalcExpressionTrustMode";
    static final String ATTR_ATTR_BACK_DEPS = "SCAttrBackDeps";
    static final String ATTR_PDEFATTR_BACK_DEPS = "SCPDefAttrBackDeps";
    static final String PDEFATTR_BACKDEP_PROP = "PDefAttrBackDeps";
    static final String ATTR_BACKDEP_PROP = "AttrBackDeps";
    /**
     * Holds the full definition name. It forms the second part of every property key built in this
     * class and is the base of each generated resource key.
     */
    public static final String ATTR_FULLNAME = "SCFullName";
    static final String ATTR_VALUE = "SCValue";
    public static final String ATTRIBUTE_LOGICAL_TYPE = "AttributeType";
    // Suffix shared by the formula logical types, so that they can be treated alike
    public static final String ATTRIBUTE_LOGICAL_TYPE_FORMULA_SUFFIX = " Formula";
    public static final String HINT_CAN_SUPPORT_CHILD_OBJECTS = "ExtCanAddChildObjects";

    /**
     * Holds the same text as ATTRIBUTE_LOGICAL_TYPE_FORMULA_SUFFIX, so a check against either
     * constant gives the same answer.
     */
    static final String FORMULA_SUFFIX_WITH_SPACE = " Formula";

    static final String ATTR_COLUMN_NAME = "SCColumnName";
    static final String ATTR_SQL_TYPE = "SCSQLType";
    public static final String ATTR_PRECISION = "SCPrecision";
    protected static final String ATTR_FIELD_TYPE = "SCFieldType";
    protected static final String ATTR_KIND = "SCKind";
    protected static final String ATTR_ATTR_LOAD = "SCAttrLoad";
    protected static final String ATTR_QUERIABLE = "SCQueriable";
    protected static final String ATTR_SELECTED = "SCSelected";
    protected static final String ATTR_PRIMARY_KEY = "SCPrimaryKey";
    protected static final String ATTR_HISTORY_KIND = "SCHistoryKind";
    protected static final String ATTR_FETCH_SIZE = "SCFetchSize";
    protected static final String ATTR_ORDER_BY_CLAUSE = "SCOrderByClause";
    protected static final String ATTR_SORT_CRITERIA = "SCSortCriteria";
    protected static final String SQL_TYPE_VARCHAR = "VARCHAR";
    protected static final String SQL_TYPE_NUMBER = "NUMERIC";
    protected static final String SQL_TYPE_DATE = "DATE";
    protected static final String SQL_TYPE_TIMESTAMP = "TIMESTAMP";
    protected static final String ATTR_ENTITY_USAGE_NAME = "SCEntityUsageName";
    protected static final String ATTR_ENTITY_ATTR_NAME = "SCEntityAttrName";
    protected static final String ATTR_PARENT_DEF_TYPE = "SCParentDefType";
    protected static final String PDEFEOATTR_EO = "oracle.jbo.syscat.SysCatEOAttributeDef";
    protected static final String PDEFEO_EO = "oracle.jbo.syscat.SysCatEOPDefEntityObject";
    protected static final String LOGICAL_TYPE_FOREIGN_KEY = "ForeignKey";
    protected static final oracle.jbo.domain.Number LOGICAL_TYPE_FOREIGN_KEY_LENGTH = new oracle.jbo.domain.Number(18);
    public static final String STANDARD_ID_ATTR_NAME = "Id";
    static final String STANDARD_ROW_TYPE_ATTR_NAME = "RowType";
    public static final String STANDARD_CREATED_BY_ATTR_NAME = "CreatedBy";
    public static final String STANDARD_CREATED_ON_ATTR_NAME = "CreationDate";
    public static final String STANDARD_UPDATED_BY_ATTR_NAME = "LastUpdatedBy";
    public static final String STANDARD_UPDATED_ON_ATTR_NAME = "LastUpdateDate";
    static final String STANDARD_OBJ_VER_NUM_ATTR_NAME = "ObjectVersionNumber";
    static final String ATTR_ENTITY_USAGES_ACCESSOR = "SCEntityUsages";
    static final String ATTR_ENTITY_DEF_FULL_NAME = "SCEntityDefFullName";
    static final String ATTR_SOURCE_TABLE_NAME = "SCSource";
    static final String ATTR_VIEWDEF_SELECT_CLAUSE_FLAGS = "SCSelectClauseFlags";
    static final String ATTR_VIEWDEF_WHERE_CLAUSE_FLAGS = "SCWhereClauseFlags";
    static final String ATTR_VIEWDEF_FROM_CLAUSE_FLAGS = "SCFromClauseFlags";
    static final String ATTR_VIEWDEF_WHERE_CLAUSE = "SCWhereClause";
    static final String ATTR_VIEWDEF_SDO_GEN = "SCSDOGen";
    static final String ATTR_VIEWDEF_SDO_NAME = "SCSDOName";
    static final String ATTR_VIEWDEF_SDO_NAMESPACE = "SCSDONameSpace";
    static final String ATTR_SDO_HIDDEN = "SCSDOHidden";
    static final String ATTR_ALIAS_NAME = "SCAliasName";
    public static final String ATTR_LOOKUP_ATTR_NAME = "LookupAttrName";

    static final String ATTR_TRANSIENT_EXPRESSION = "SCTransientExpression";
    static final String ATTR_TRANSIENT_EXPRESSION_TRUSTMODE = "SCTransientExpressionTrustMode";
    static final String ATTR_EXPRESSION_VALUE_SUPPLIER_TYPE = "SCExprValueSupplierType";
    public static final String ATTR_DEFAULT_VALUE = "SCDefaultValue";
    static final String SEARCH_OBJECT_LIST = "SearchObjectList";
    static final String SYSCAT_EDITABLE_VIEWDEF = "oracle.jbo.syscat.SysCatEditableViewDef";
    static final String ATTR_MANDATORY = "SCMandatory";
    static final String ATTR_UPDATABLE_FLAG = "SCUpdateableFlag";
    public static final String STANDARD_RECORD_NAME_ATTR_NAME = "RecordName";
    static final String STANDARD_RECORD_NAME_COLUMN_NAME = "RECORD_NAME";
    static final String INDEXED_COL_PREFIX = "i_";
    static final String LOOKUP_VIEW_DEFNAME = "oracle.adf.businesseditor.model.views.Lookups";
    static final String CASCADING_LOOKUP_VIEW_DEFNAME =
        "oracle.adf.businesseditor.model.views.CascadingLookups";
    public static final String TYPE_PICKLIST = "Picklist";
    static final String TYPE_CHECKBOX = "Checkbox";
    static final String TYPE_FORMULA = "Formula";
    static final String TYPE_DATETIME = "Datetime";
    static final String TYPE_PERCENTAGE = "Percentage";
    static final String SCCLASSNAME = "SCClassName";
    static final String SCROWCLASS = "SCRowClass";
    static final String SCCOMPONENTCLASS = "SCComponentClass";
    static final String SCBASEOBJECT = "SCBaseDefObject";
    static final String SCDISCRIMINATOR_DEFAULT_VALUE = "SCDiscriminatorDefaultValue";
    static final String DECIMAL_PLACES = "DecimalPlaces";
    static final String MINIMUM_LENGTH = "MinimumLength";
    static final String SECRET = "Secret";
    static final String MAX_VALUE = "MaxValue";
    static final String MIN_VALUE = "MinValue";
    static final String RELATIONSHIP_TO = "To";
    static final String ROW_INTERFACE = "oracle.jbo.Row";
    static final String ATTR_ASSOC_NAME = "SCAssociation";
    static final String NEW_TABLE_NAME = "newTableName";
    static final String NEW_CONTEXT_COLUMN_VALUE = "newContextColumnValue";
    static final String ATTR_MSG_BUNDLE_CLASS = "SCMsgBundleClass";
    public static final String TYPE_LOOKUP = "Lookup";
    /**
     * Accessor from a definition or attribute row to its RowSet of property rows.
     * findOrCreatePropertyWithValue, removeProperty and the getPropertyValue family all read and
     * write properties through this rowset.
     */
    static final String ATTR_PROPERTIES = "SCProperties";
    static final String ATTR_PROPERTY_NAME = "SCName";
    static final String ATTR_PROPERTY_VALUE = "SCValue";
    static final String ATTR_PROPERTY_EXPRESSION = "SCExpression";
    static final String ATTR_PROPERTY_EXPRESSIONCPXNAME = "SCWSExpressionCPXPath";
    static final String ATTR_PROPERTY_EXPRESSION_TRUSTMODE = "SCExpressionTrustMode";
    public static final String RESID_SUFFIX = "_ResId";
    public static final String ATTR_SCALE = "SCScale";
    static final String ATTR_P_EO_TRIGGERS = "SCPEOTriggers";
    static final String ATTR_P_EO_PDEF_TRIGGERS = "SCPEOPDefTriggers";
    static final String ATTR_P_EO_TRIGGER_VALIDATORS = "SCPEOTriggerValidators";
    static final String ATTR_VALIDATOR_TYPE = "SCValidatorType";
    static final String ATTR_EXPRESSION = "SCExpression";
    static final String ATTR_EXPRESSION_TRUSTMODE = "SCExpressionTrustMode";
    /**
     * Stored in SCExpression of a backward dependency row to mark it as notify-only. A dependency
     * row without this value is treated as a reset dependency by the notifyOnly filter in
     * getViewObjectAttrNamesForEntityAttributeBackwardsDependenciesInternal.
     */
    static final String NOTIFY_DEPENDENCY_KIND = "notify";
    static final String UNIQUE_ID_EXPRESSION = "oracle.jbo.server.uniqueid.UniqueIdHelper.nextId";
    static final String STANDARD_ID_COLUMN_NAME = "ID";
    static final String STANDARD_CREATED_BY_COLUMN_NAME = "CREATED_BY";
    static final String STANDARD_CREATED_ON_COLUMN_NAME = "CREATION_DATE";
    static final String STANDARD_UPDATED_BY_COLUMN_NAME = "LAST_UPDATED_BY";
    static final String STANDARD_UPDATED_ON_COLUMN_NAME = "LAST_UPDATE_DATE";
    static final String STANDARD_OBJ_VER_NUM_COLUMN_NAME = "OBJECT_VERSION_NUMBER";
    static final String UNUSED_RECORD_NAME_VALUE = "__UNUSED__";
    static final String RESET_DEPENDENCY_ATTRS = "ResetDependencyAttributes";
    static final String INTERNAL_SYSTEM_ENT_VAL_RULE = "Internal_SystemEntityValidationRule";
    static final String INTERNAL_SYSTEM_ENT_BEF_INS_TRIG = "Internal_SystemBeforeInsertTrigger";
    static final String INTERNAL_SYSTEM_ENT_CREATE_TRIG = "Internal_SystemCreateTrigger";

    public static final String JEDI_CRIT = "BusinessEditorCascadingChildListFilter";
    public static final String SETID_LOOKUP_CRITERIA =
        "BusinessEditorSetidCascadingChildListFilter";
    static final String CASCADING_PARENT_CHOICE_LIST = "CascadingParentChoiceList";
    static final String CASCADING_RELATIONSHIP_ID = "CascadingRelationshipId";
    static final String BIND_RELATIONSHIPID = "Bind_RelationshipId";
    static final String BIND_PARENTLOOKUPCODE = "Bind_ParentLookupCode";
    static final String BIND_PARENTLOOKUPCODESETID = "Bind_ParentLookupCodeSetid";
    public static final String BIND_LOOKUPTYPE = "Bind_LookupType";
    static final String BIND_CURRENTFIELDVALUE = "Bind_CurrentFieldValue";
    public static final String SERVICE_RESOURCE_CONTAINER_PATH = "serviceResourceContainerPath";
    public static final String SERVICE_RESOURCE_CONTAINER_PATH_BINDVAR =
        "webServiceCPXPathParam";
    protected static final String DEFINES_ALT_KEY_NAMED_PROP = "DefinesAlternateKeyNamed";

    /**
     * All logic here reads the application module through this field. The three final aliases get
     * the same value in the constructor.
     */
    BusinessEditorImpl businessEditor;
    // the same application module, under the names the logic classes read it by
    final BusinessEditorImpl b, appModule, applicationModule;

    /**
     * Built once at class initialisation and wrapped unmodifiable. A caller that tries to add a
     * name gets an UnsupportedOperationException rather than a changed shared list.
     */
    private static final List<String> INTERNAL_USE_ATTRS = initInternalUseAttrList();
    private static final List<String> SDO_HIDDEN_ATTRS = initSDOHiddenAttrList();
    /**
     * Standalone functional logger for the web-service area. The service resource container path
     * methods log only through it, and each message is guarded by isFine.
     */
    private static final FunctionalLogger wsLOGGER =
        BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.WebServices);

    /**
     * Each constant carries an English default template and a bundle key. getLocalizedMessage asks
     * the model bundle for the key and supplies the formatted template as the default text.
     * getLogMessage formats only the template, for unlocalized log output.
     */
    public enum ErrorMessages implements ErrorMessageHelper {
        /**
         * The directly backing expression did not return a proper reference.
         * for example, an attribute column mapping might not have resulted in expected value
         */
        UNEXPECTED_NULL("Expecting %s, got null"),
        /**
         * Could not find a rule
         */
        RULE_NOT_FOUND("Rule '%s' not found in object %s"),
        /**
         * Failed to find an operation
         */
        OPER_NOT_FOUND("Operation '%s' not found in object %s"),
        /**
         * Failed to find a named object
         */
        OBJ_NOT_FOUND("Object '%s' not found"),
        /**
         * Problem finding supporting foreign key column when editing a lookup view/entity object pair
         */
        FIRST_LOOKUP_FK_ATTR_NOT_FOUND("Cannot find expected lookup foreign key field '%s' in object '%s'"),
        /**
         * Thrown when an operation is looking for an expected custom attribute and does not find it
         */
        CUST_ATTR_NOT_FOUND("Custom field '%s' not found in object %s"),
        /**
         * Could not find an attribute with the given name
         */
        ATTR_NOT_FOUND("Field '%s' not found in object %s"),
        /**
         * Attempted an op which required a sandbox
         */
        SANDBOX_ONLY_OPER("This customization requires an active sandbox"),
        /**
         * Cannot remove an attribute which was not created within sandbox
         */
        REMOVE_ATTR_NOT_CREATED_IN_SANDBOX("Custom field %s could not be removed because it was not created in the current MDS sandbox %s"),
        /**
         * Cannot remove an object which was not created within sandbox
         */
        REMOVE_OBJ_NOT_CREATED_IN_SANDBOX("Custom object %s could not be removed because it was not created in the current MDS sandbox %s"),
        /**
         * Operation is not allowed
         */
        OPER_NOT_ALLOWED("Operation not allowed"),
        /**
         * Row not found
         */
        ROW_NOT_FOUND("Cannot find the existing row with the id %s"),
        /**
         * Row not found
         */
        ROW_NOT_FOUND_BY_ATTR("No row in rowset matches %s=%s"),
        /**
         * Row not found
         */
        ROW_NOT_FOUND_BY_KEY(""),
        /**
         * The type of the provided value is not recognized
         */
        UNRECOGNIZED_TYPE("Unrecognized type %s"),
        /**
         *Cannot convert from one type to the other
         */
        UNSUPPORTED_CONVERSION("Unsupported conversion: %s"),
        /**
         * Indicates input argument is needed.
         */
        MANDATORY_INPUT("%s is mandatory"),
        /**
         * Attempt at a nested metadata customization transaction.
         */
        NESTED_MDS_TXN("Nested metadata customization transactions are not allowed"),
        /**
         * at the current customization state, a rest service could not be published for this object
         */
        CANNOT_PUBLISH_REST("REST web service cannot be published for %s"),
        CANNOT_DEPUBLISH_REST("Cannot depublish REST for %s"),
        GROOVY_UPDATE_NAME("Class name and package name can not be changed"),
        /**
         * an attribute is specified as dependent on another but that other already
         * is specified as dependent on this one
         */
        CYCLIC_ATTRIBUTE_DEPENDENCY("CYCLIC_ATTRIBUTE_DEPENDENCY",
                                    "This field cannot depend on %s since that field already depends directly or indirectly on this one"),

        /**
         * an object with the given name already exists.
         */
        CUSTOM_OBJECT_ALREADY_EXISTS("CUSTOM_OBJECT_ALREADY_EXISTS",
                                     "A custom object named %s already exists"),

        /**
         * Attribute definition is not found
         */
        NO_ATTR_DEF("Could not obtain the definition object for attribute {0} in {1}."),
        /**
         * Could not find statically defined column
         */
        NO_ATTR_COLUMN("Could not obtain the name of the column assigned to attribute {0} in {1}.");

        private static final long serialVersionUID = 1L;
        private final String defaultTemplate;
        private final String bundleKey;


        /**
         * Derives the bundle key as BUNDLE_KEY_PREFIX + ".ERR_" + the constant name.
         * BusinessEditorLogic is in this package, so UNEXPECTED_NULL maps to
         * oracle.adf.businesseditor.model.BusinessEditorLogic.ERR_UNEXPECTED_NULL.
         */
        ErrorMessages(String defaultTemplate) {
            this.bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + name();
            this.defaultTemplate = defaultTemplate;
        }

        /**
         * Takes the bundle key as given, with no prefix. CYCLIC_ATTRIBUTE_DEPENDENCY and
         * CUSTOM_OBJECT_ALREADY_EXISTS use this form, so their keys equal their bare names.
         */
        ErrorMessages(String bundleKey, String defaultTemplate) {
            this.bundleKey = bundleKey;
            this.defaultTemplate = defaultTemplate;
        }


        /**
         * String.format runs on the template before the lookup, to serve as the default text. A
         * template with fewer %s than args ignores the extras. Every constant here has at most two
         * %s, and ROW_NOT_FOUND_BY_KEY's template is empty. The raw args and the custom-resource
         * locale from Helper are also passed to StringManager.
         */
        public String getLocalizedMessage(Object... args) {
            return StringManager.getLocalizedString(MODEL_BUNDLE_NAME, bundleKey,
                                                    String.format(defaultTemplate, args),
                                                    Helper.getLocaleForCustomResourceStrings(),
                                                    args);
        }
        
        /**
         * A log message that isn't localized
         */
        public String getLogMessage(Object... args) {
            // String.format does not treat {0} as a specifier. For NO_ATTR_DEF and NO_ATTR_COLUMN
            // this returns the template text with the braces as written.
            return String.format(defaultTemplate, args);
        }
    }

    /**
     * Computed from a class name at initialisation, so it is not a compile-time constant. It is
     * read by the one-argument ErrorMessages constructor.
     */
    protected static final String BUNDLE_KEY_PREFIX = BusinessEditorLogic.class.getName();

    public static final String DEF_TYPE_VIEW = "View";
    public static final String DEF_TYPE_ENTITY = "Entity";
    
    /**
     * Filters applied as view criteria by object type
     */
    enum ObjectTypeFilter implements Filter<FilterableByType> {
        /**
         * ALL has no criteria name and means that none of this enum's criteria is applied. Each
         * other constant maps to exactly one view criteria name. apply first removes every
         * criteria name this enum knows, then sets its own, so at most one of them stays applied
         * on the subject.
         */
        ALL, CUSTOM("CustomOnly"), STANDARD("StandardOnly"),
        MASTER("OnlyMasterObjects"), CHILD("OnlyChildObjects");
        
        /**
         * values() is cached once, so name lookups iterate the same array and do not copy it on
         * each call.
         */
        private static final ObjectTypeFilter[] types = values();
        private static final String[] vcNames;
        
        static {
            // The array is sized for exactly one constant without a criteria name, ALL. A second
            // constant without a criteria name would leave a null slot, and Arrays.sort below
            // would then throw a NullPointerException.
            vcNames = new String[types.length - 1];
            int i = 0;
            for(ObjectTypeFilter filter: types) {
                if (filter.vcName != null) {
                    vcNames[i++] = filter.vcName;
                }
            }
            // The names are sorted once because applyIfNeeded passes this array to
            // Utils.arrayContainsAnyPreSorted. For the four type filters the sorted order is
            // CustomOnly, OnlyChildObjects, OnlyMasterObjects, StandardOnly.
            Arrays.sort(vcNames);
        }

        /**
         * Removes each known criteria name whether or not it is applied. Criteria names from
         * outside this enum stay on the subject.
         */
        static void removeAll(FilterableByType subject) {
            for (String filter: vcNames) {
                subject.removeApplyViewCriteriaName(filter);
            }
        }
        
        private final String vcName;
        
        ObjectTypeFilter() {
            this.vcName = null;
        }
        
        ObjectTypeFilter(String vcName) {
            this.vcName = vcName;
        }
        
        public void apply(FilterableByType subject) {
            removeAll(subject);
            if (vcName != null) {
                subject.setApplyViewCriteriaName(vcName, true);
            }
        }

        /**
         * Returns true only when the subject's applied criteria differ from what this filter
         * wants, and reapplies the filter in that case. Example: CUSTOM on a subject with
         * [StandardOnly] finds CustomOnly missing, so it applies and returns true. ALL on the same
         * subject finds a known name present and clears it. The caller uses the result to decide
         * whether to refresh.
         */
        public boolean applyIfNeeded(FilterableByType subject) {
            String[] applied = subject.getApplyViewCriteriaNames();
            boolean filterChanged = 
                vcName != null? !Utils.arrayContains(applied, vcName) :
                                 Utils.arrayContainsAnyPreSorted(applied, vcNames);
            if (filterChanged) {
                apply(subject);
            }
            return filterChanged;
        }
        
        /**
         * Falls back to defaultFilter when the name is null or matches no constant. Callers can
         * therefore pass raw request strings through.
         */
        public static ObjectTypeFilter getByName(String name, ObjectTypeFilter defaultFilter) {
            ObjectTypeFilter filter = getByName(name);
            return filter != null? filter : defaultFilter;
        }
        
        /**
         * Matching ignores case, so "custom", "Custom" and "CUSTOM" all give CUSTOM. The match is
         * against the constant name, not the criteria name, so "CustomOnly" gives null.
         */
        public static ObjectTypeFilter getByName(String name) {
            if (name != null) {
                for (ObjectTypeFilter filter: types) {
                    if (filter.name().equalsIgnoreCase(name)) {
                        return filter;
                    }
                }
            }
            return null;
        }
    }

    /**
     * These expose the constant names as plain strings for callers outside the enum.
     * TYPE_FILTER_CUSTOM_VCNAME is instead the criteria name, CustomOnly.
     */
    public static final String TYPE_FILTER_ALL = ObjectTypeFilter.ALL.name();
    public static final String TYPE_FILTER_STANDARD = ObjectTypeFilter.STANDARD.name();
    public static final String TYPE_FILTER_CUSTOM = ObjectTypeFilter.CUSTOM.name();
    public static final String TYPE_FILTER_CHILD = ObjectTypeFilter.CHILD.name();
    public static final String TYPE_FILTER_MASTER = ObjectTypeFilter.MASTER.name();
    public static final String TYPE_FILTER_CUSTOM_VCNAME = ObjectTypeFilter.CUSTOM.vcName;
    
    /**
     * Filters applied as view criteria by deprecation state
     */
    enum StateFilter implements Filter<FilterableByState> {
        /**
         * Works exactly like ObjectTypeFilter, but over the deprecation criteria. ALL clears both
         * ActiveOnly and DeprecatedOnly, and each other constant leaves only its own criteria
         * applied.
         */
        ALL, ACTIVE("ActiveOnly"), DEPRECATED("DeprecatedOnly");
        
        private static final StateFilter[] states = values();
        private static final String[] vcNames;
        
        static {
            // As with the type filter, exactly one constant here may lack a criteria name, or the
            // sort that follows would meet a null.
            vcNames = new String[states.length - 1];
            int i = 0;
            for(StateFilter filter: states) {
                if (filter.vcName != null) {
                    vcNames[i++] = filter.vcName;
                }
            }
            Arrays.sort(vcNames);
        }

        static void removeAll(FilterableByState subject) {
            for (String filter: vcNames) {
                subject.removeApplyViewCriteriaName(filter);
            }
        }
        
        private final String vcName;
        
        StateFilter() {
            this.vcName = null;
        }
        
        StateFilter(String vcName) {
            this.vcName = vcName;
        }
        
        public void apply(FilterableByState subject) {
            removeAll(subject);
            if (vcName != null) {
                subject.setApplyViewCriteriaName(vcName, true);
            }
        }

        /**
         * Same change test as ObjectTypeFilter.applyIfNeeded. Example: ACTIVE on a subject with no
         * criteria reapplies and returns true, while ALL on the same subject returns false and
         * leaves it untouched.
         */
        public boolean applyIfNeeded(FilterableByState subject) {
            String[] applied = subject.getApplyViewCriteriaNames();
            boolean filterChanged = 
                vcName != null? !Utils.arrayContains(applied, vcName) :
                                 Utils.arrayContainsAnyPreSorted(applied, vcNames);
            if (filterChanged) {
                apply(subject);
            }
            return filterChanged;
        }
        
        public static StateFilter getByName(String name, StateFilter defaultFilter) {
            StateFilter filter = getByName(name);
            return filter != null? filter : defaultFilter;
        }
        
        public static StateFilter getByName(String name) {
            if (name != null) {
                for (StateFilter filter: states) {
                    if (filter.name().equalsIgnoreCase(name)) {
                        return filter;
                    }
                }
            }
            return null;
        }
    }
    
    public static final String STATE_FILTER_ALL = StateFilter.ALL.name();
    public static final String STATE_FILTER_ACTIVE = StateFilter.ACTIVE.name();
    public static final String STATE_FILTER_DEPRECATED = StateFilter.DEPRECATED.name();
    
    public static final String FALLBACK_TO_NON_INDEXED_DONE = "AllocMgrFallbackDone";
    public static final String ATTR_PROPERTY_INDEXED = "Indexed";
    public static final String ATTR_PROPERTY_INDEXED_VALUE_YES = "Y";
    
    /**
     * Shared shape of both filter enums. filterList returns the applied filters through this type,
     * so callers can read name() without knowing which enum they hold.
     */
    interface Filter<F extends Filterable> {
        String name();
        void apply(F subject);
        boolean applyIfNeeded(F subject);
    }

    /**
     * The chained assignment stores the same module in all four fields. A null argument leaves all
     * four null, and any later delegating getter then throws a NullPointerException.
     */
    BusinessEditorLogicBase(BusinessEditorImpl businessEditor) {
        this.businessEditor = b = appModule = applicationModule = businessEditor;
    }

    static String getGlobalResourceBundleId(){
        return Helper.getGlobalResourceBundleId();
    }

    /**
     * Maps a Java class to one of three simple type names, checked in this order: numeric classes
     * to "Number", date classes to "Date", and only java.lang.String to "Text". Any other class
     * throws a JboException carrying the localized UNSUPPORTED_CONVERSION message with the class
     * name.
     */
    String convertToSimpleTypeName(Class attrClassType) {
        if (Helper.isNumericType(attrClassType.getName())) {
            return "Number";
        } else {
            if (Helper.isDateType(attrClassType.getName())) {
                return "Date";
            } else {
                if (String.class.equals(attrClassType)) {
                    return "Text";
                } else {
                    String name = attrClassType.getName();
                    throw new JboException(ErrorMessages.UNSUPPORTED_CONVERSION.getLocalizedMessage(name));
                }
            }
        }
    }

    /**
     * Returns the key attributes used for customization: the alternate key definitions fetched
     * with a null key name, minus those not eligible below. The resulting order is the def's own
     * order, which getPKInfo relies on for indexes and foreign key names.
     */
    List<AttributeDefImpl> getKeyAttributes(String viewDefFullName) {
        ViewDefImpl vdef = (ViewDefImpl)ViewDefImpl.findDefObject(viewDefFullName);
        String primaryEOForCust = Helper.getPrimaryEntityUsageForViewDef(viewDefFullName);
        AttributeDefImpl[] keyAttrs = vdef.getAltKeyAttrDefs(null);
        ArrayList<AttributeDefImpl> list = new ArrayList<AttributeDefImpl>(keyAttrs.length);
        boolean isEffDt = vdef.isEffectiveDated();
        for (AttributeDefImpl attr: keyAttrs) {
            // An attribute is kept only if it is not effective-date related (checked on
            // effective-dated defs alone) and it belongs to the entity usage Helper reports as
            // primary for customization. Key attributes from other entity usages are dropped.
            if((!isEffDt || !attr.isEffectiveDateRelated()) && 
               primaryEOForCust.equals(((ViewAttributeDefImpl)attr).getEntityReference().getName())) {
                list.add(attr);
            }
        }
        return list;
    }
    
    /**
     * Thin subclass whose constructor forwards all fields to DCExtKeyAttrInfo unchanged, so
     * package code can build key info without depending on the superclass constructor directly.
     */
    final static class KeyAttrInfo extends DCExtKeyAttrInfo {
        KeyAttrInfo(int index, String name, String type, String javaType, int precision, int scale, String fkAttrName) {
            super(index, name, type, javaType, precision, scale, fkAttrName);
        }
        
        /**
         * A null list gives null, and an empty list gives a new empty list. Otherwise the entries
         * are copied in order into a new list typed as the superclass; the input list itself is
         * left as it was.
         */
        static List<DCExtKeyAttrInfo> convertToDCExtKeyAttrInfoList(List<KeyAttrInfo> keyAttrInfoList) {
            if (keyAttrInfoList == null) return null;

            List<DCExtKeyAttrInfo> newList = new ArrayList<DCExtKeyAttrInfo>(keyAttrInfoList.size());
            for (int j = 0; j < keyAttrInfoList.size(); j++) {
                newList.add((DCExtKeyAttrInfo)keyAttrInfoList.get(j));
            }
            return newList;
        }
    }

    /**
     * Immutable holder of the lookup display settings passed to getLookupAttrInfo. The only
     * exception is includedInServicePayload, which starts true and can change through
     * setPayloadHint after construction.
     */
    final static class LookupAttrInfo {
        final String listDisplayAttrName;
        final oracle.jbo.domain.Number displayWidth;
        final boolean searchable;
        final String info;
        final boolean mandatory;
        final boolean updateable;
        final String mandatoryExpression;
        final String updateableExpression;
        boolean includedInServicePayload = true;
        
        /**
         * Private, so instances are made only through the outer class's getLookupAttrInfo. The
         * outer class can reach a nested class's private constructor.
         */
        private LookupAttrInfo(String listDisplayAttrName, oracle.jbo.domain.Number displayWidth, boolean searchable,
                               String info, boolean mandatory, boolean updateable, 
                               String mandatoryExpression, String updateableExpression) {
            this.listDisplayAttrName = listDisplayAttrName;
            this.displayWidth = displayWidth;
            this.searchable = searchable;
            this.info = info;
            this.mandatory = mandatory;
            this.updateable = updateable;
            this.mandatoryExpression = mandatoryExpression;
            this.updateableExpression = updateableExpression;
        }
        
        void setPayloadHint(boolean includedInServicePayload) {
            this.includedInServicePayload = includedInServicePayload;
        }
    }

    LookupAttrInfo getLookupAttrInfo(String listDisplayAttrName, oracle.jbo.domain.Number displayWidth, boolean searchable,
                                     String info, boolean mandatory, boolean updateable, 
                                     String mandatoryExpression, String updateableExpression) {
        return new LookupAttrInfo(listDisplayAttrName, displayWidth, searchable, info, mandatory, updateable, 
                                  mandatoryExpression, updateableExpression);
    }


    /**
     * Uses the logical object name of the view def as the base for the default foreign key names,
     * and passes null fkNames so that the default names are always generated.
     */
    List<KeyAttrInfo> getPKInfo(String viewDefFullName) {
        return getPKInfo(viewDefFullName, null, Helper.getLogicalObjectName(viewDefFullName));
    }
    
    List<KeyAttrInfo> getPKInfo(String viewDefFullName, List<String> fkNames, String baseName) {
        List<AttributeDefImpl> attrs = getKeyAttributes(viewDefFullName);
        int numAttrs = attrs.size();
        // An empty supplied list counts as absent, the same as null. A supplied list must hold at
        // least one name per key attribute; if it is shorter, fkNameList.get(i) throws
        // IndexOutOfBoundsException.
        List<String> fkNameList = fkNames != null && fkNames.size() > 0? fkNames : getDefaultFKAttrNames(numAttrs, baseName);
        List<KeyAttrInfo> info = new ArrayList<KeyAttrInfo>(numAttrs);
        for (int i = 0; i < numAttrs; i++) {
            AttributeDefImpl a = attrs.get(i);
            // Each entry records the position of the attribute in the key list, its name, a simple
            // type name from convertToSimpleTypeName, the Java class name, precision and scale,
            // and the foreign key name at the same position. A key attribute of an unsupported
            // Java type makes the whole call throw.
            info.add(new KeyAttrInfo(i, a.getName(), convertToSimpleTypeName(a.getJavaType()), a.getJavaType().getName(),
                                     a.getPrecision(), a.getScale(), fkNameList.get(i)));
        }
        return info;
    }
    
    /**
     * Produces one foreign key name per key attribute. With one attribute there is no suffix. With
     * several, the suffix is the 1-based position: if getForeignKeyAttrName gives F and numNames
     * is 2, the names are attrApiName of F1 and of F2.
     */
    List<String> getDefaultFKAttrNames(int numNames, String baseName) {
        List<String> names = new ArrayList<String>(numNames);
        for (int i = 0; i < numNames; i++) {
            // The conditional mixes "" and an Integer. The string concatenation turns the Integer
            // into its decimal text, so position 3 adds "3".
            names.add(Helper.attrApiName(Helper.getForeignKeyAttrName(baseName) + (numNames == 1? "" : Integer.valueOf(i + 1))));
        }
        return names;
    }

    // retrieve a resource readable through override bundle mechanism
    String getResource(String resourceBundleId, String resourceName) {
        // Returns null when resourceName is null, when no override bundle exists (logged at FINE),
        // or when the key is missing (the MissingResourceException is logged at FINE and
        // swallowed). Callers cannot tell these three cases apart.
        try {
            if (resourceName == null) return null;
            ResourceBundleWrapper bundle =
                Helper.getOverrideResourceBundle(resourceBundleId);

            if (bundle != null) {
                return bundle.getString(resourceName);
            } else {
                if (BusinessEditorLogger.isFine())
                    BusinessEditorLogger.fine("getOverrideResourceBundle failed to find overrideable bundle:" + resourceBundleId);
            }
        } catch (MissingResourceException e) {
            if (BusinessEditorLogger.isFine())
                BusinessEditorLogger.fine(e);
        }
        return null;
    }

    /**
     * Writes through JboStringResourceHelper with the locale used for custom resource strings.
     * setResourceForLocaleBundle below differs only in using the out-of-box message locale.
     */
    void setResource(String resourceBundleId, String resourceName, String resourceValue) {
        if (BusinessEditorLogger.isFine())
            BusinessEditorLogger.fine("setResource resourceBundleId:"+resourceBundleId+" resourceName: "+resourceName+" resourceValue: "+resourceValue);

        JboStringResourceHelper.setResource(resourceBundleId, resourceName, resourceValue, Helper.getLocaleForCustomResourceStrings());
    }

    void setResourceForLocaleBundle(String resourceBundleId, String resourceName, String resourceValue) {
        if (BusinessEditorLogger.isFine())
            BusinessEditorLogger.fine("setResourceForLocaleBundle resourceBundleId:"+resourceBundleId+" resourceName: "+resourceName+" resourceValue: "+resourceValue);

        JboStringResourceHelper.setResource(resourceBundleId, resourceName, resourceValue, Helper.getLocaleForOutofBoxMessageStrings());
    }

    /**
     * Finds and returns the row in specified entity/view object rowset that contains the "attr def"
     * that backs the specified session def for the attribute. If no such one exists returns null.
     * @param pdefObjRow the "pdef vo/eo" object that might or might not contain an existing attribute returned
     * @param attributeName the name of the attribute we are looking for
     * @param objectType the type of object containing pdefObjRow -- pdefVO (211) or pdefEO (221) only supported
     * @return the row representing the attribute, or null if no such row.
     */
    Row findPDefAttributeForSessionDefAttr(Row pdefObjRow, String attributeName, int objectType) {
        // Object type 211 selects the pdef view object attribute accessor and 221 the pdef entity
        // object accessor. Any other value leaves the property name null, and the method returns
        // null without touching pdefObjRow.
        Row pdefAttrRow = null;
        String propertyNameForPDefAttrs = null;
        switch (objectType) {
        case 211:
            propertyNameForPDefAttrs = "SCPVOPDefAttributes";
            break;
        case 221:
            propertyNameForPDefAttrs = "SCPEOPDefAttributes";
            break;
        default:
            break;
        }
        // Linear scan comparing attributeName with each row's name, ending at the first match. The
        // LightRowSetIterator is closed in finally, so an exception while reading a row still
        // releases it. A null attributeName throws on equals when the rowset has a row.
        if (propertyNameForPDefAttrs != null) {
            RowSet rs = (RowSet) pdefObjRow.getAttribute(propertyNameForPDefAttrs);
            LightRowSetIterator<Row> rsi = new LightRowSetIterator<Row>(rs);
            try {
                for(Row curRow : rsi) {
                    if (attributeName.equals(curRow.getAttribute(ATTR_NAME))) {
                        pdefAttrRow = curRow;
                        break;
                    }
                }
            } finally {
                rsi.close();
            }
        }
        return pdefAttrRow;
    }
    
    /**
     * Finds or creates and returns the row in specified entity/view object rowset that contains the "attr def"
     * that backs the specified session def for the attribute. If no such one exists a new one is created.
     * @param pdefObjRow the "pdef vo/eo" object that might or might not contain an existing attribute returned
     * @param attributeName the name of the attribute we are looking for
     * @param objectType the type of object containing pdefObjRow -- pdefVO (211) or pdefEO (221) only supported
     * @return the row representing the attribute, or null if the object type is not supported
     */
    Row findOrCreatePDefAttributeForSessionDefAttr(Row pdefObjRow, String attributeName, int objectType) {
        // The lookup runs first, so an existing row is reused and no duplicate name is inserted. A
        // new row is created only when the lookup misses and the type is 211 or 221. For any other
        // type the result is null.
        Row pdefAttrRow = findPDefAttributeForSessionDefAttr(pdefObjRow, attributeName, objectType);
        if (pdefAttrRow == null) {
            String propertyNameForPDefAttrs = propertyNameForPDefAttrs(objectType);
            if (propertyNameForPDefAttrs != null) {
                RowSet rs = (RowSet) pdefObjRow.getAttribute(propertyNameForPDefAttrs);
                // A separate iterator is opened and positioned on the last row before the row is
                // created and inserted. It is closed in finally even if createRow or insertRow
                // throws. The name is set after insertRow, so the row is already in the rowset
                // when SCName is assigned.
                RowSetIterator rsi = rs.createRowSetIterator(null);
                try {
                    rsi.last();
                    pdefAttrRow = rs.createRow();
                    rs.insertRow(pdefAttrRow);
                    pdefAttrRow.setAttribute(ATTR_NAME, attributeName);
                } finally {
                    rsi.closeRowSetIterator();
                }
            }
        }
        return pdefAttrRow;
    }

    /**
     * Same 211/221 mapping as the switch in findPDefAttributeForSessionDefAttr. If a new object
     * type is added, both places must change together.
     */
    private String propertyNameForPDefAttrs(int objectType) {
        String ret = null;
        switch (objectType) {
        case 211:
            ret = "SCPVOPDefAttributes";
            break;
        case 221:
            ret = "SCPEOPDefAttributes";
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * @param viewDefFullName
     * @return entity definition of primary entity.
     */
    EntityDefImpl getPrimaryEntityDefForViewDef(String viewDefFullName) {
        // Delegates to Helper so that subclasses can reach the primary entity def through an
        // instance method.
        return Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
    }
    
    /**
     * Static pass-throughs to Helper. persDef and noPersDef convert between a definition name and
     * its personalization name, for example in findExistingPDefEntityAttribute.
     */
    public static String noPersDef(String fullDefName) { return Helper.noPersDef(fullDefName); }
    public static String persDef(String fullDefName) { return Helper.persDef(fullDefName); }
    
    /**
     * The getters from here down return the view objects and links of the shared application
     * module, so that logic classes use the same instances and share their current rows and
     * applied criteria. getLOVVAVCViewObjectExtension and getObjectList1 instead look their
     * instance up by name and cast it.
     */
    public AttributeDefinitionImpl getNewEntityAttributes() {
        return businessEditor.getNewEntityAttributes();
    }
    
    public AttributeDefinitionImpl getEntityAttributes() {
        return businessEditor.getEntityAttributes();
    }

    public EntityObjectDefinitionImpl getEntityObjectDefinition() {
        return businessEditor.getEntityObjectDefinition();
    }

    public EntityListEditDefinitionImpl getEntityListEditDefinition() {
        return businessEditor.getEntityListEditDefinition();
    }

    public ViewObjectDefinitionImpl getViewObjectDefinition() {
        return businessEditor.getViewObjectDefinition();
    }

    public ViewObjectExtensionImpl getViewObjectExtension() {
        return businessEditor.getViewObjectExtension();
    }

    public ViewObjectExtensionImpl getLOVVAViewObjectExtension() {
        return businessEditor.getLOVVAViewObjectExtension();
    }

    public ViewObjectImpl getLOVVAVCViewObjectExtension() {
        return (ViewObjectImpl)businessEditor.findViewObject("LOVVAVCViewObjectExtension");
    }

    public EntityObjectExtensionImpl getEntityObjectExtension(){
        return businessEditor.getEntityObjectExtension();
    }

    public AttributeDefinitionImpl getNewAttributes() {
        return businessEditor.getNewAttributes();
    }
    
    public AttributeDefinitionImpl getNewAttributesInternal() {
        return businessEditor.getNewAttributesInternal();
    }

    public AttributeDefinitionImpl getAttributes() {
        return businessEditor.getAttributes();
    }

    public PublishedViewObjectDefinitionImpl getObjectList() {
        return businessEditor.getObjectList();
    }

    public PublishedEntityObjectDefinitionImpl getEntityList() {
        return businessEditor.getEntityList();
    }

    public PublishedViewObjectDefinitionImpl getObjectListInternal() {
        return businessEditor.getObjectListInternal();
    }
    
    public ViewObjectImpl getFCat1() {
        return businessEditor.getFCat1();
    }

    public ViewObjectImpl getFNamesByCategories1() {
        return businessEditor.getFNamesByCategories1();
    }

    public ViewObjectImpl getUserSelection1() {
        return businessEditor.getUserSelection1();
    }

    public ViewObjectImpl getExpressionBuilderExpression() {
        return businessEditor.getExpressionBuilderExpression();
    }

    public FuncCatImpl getFuncCat1() {
        return businessEditor.getFuncCat1();
    }

    public FuncNameImpl getFuncName1() {
        return businessEditor.getFuncName1();
    }

    public ViewObjectImpl getFunctionSelected1() {
        return businessEditor.getFunctionSelected1();
    }

    public ViewObjectImpl getTriggerTypes() {
        return businessEditor.getTriggerTypes();
    }

    public AttributeListImpl getAttributeList() {
        return businessEditor.getAttributeList();
    }

    public CollectionAndReferenceOnlyAttributeListImpl getCollectionAndReferenceOnlyAttributeList() {
        return businessEditor.getCollectionAndReferenceOnlyAttributeList();
    }
    
    public CollectionAndReferenceOnlyAttributeListImpl getFieldsMode() {
        return businessEditor.getFieldsMode();
    }

    public NewValidatorImpl getNewValidator() {
        return businessEditor.getNewValidator();
    }
    
    public ViewObjectImpl getObjectList1() {
        return (ViewObjectImpl)businessEditor.findViewObject("ObjectList1");
    }
    
    public CustomGroovyClassesImpl getCustomGroovyClasses() {
        return businessEditor.getCustomGroovyClasses();
    }
    
    public NewGroovyClassViewImpl getNewGroovyClassView() {
        return businessEditor.getNewGroovyClassView();
    }
    
    public NewOperationViewImpl getNewOperation() {
        return businessEditor.getNewOperation();
    }
    
    public NewOperationParamsViewImpl getNewOperationParams() {
        return businessEditor.getNewOperationParams();
    }
    
    public SysCatEntityAssocImpl getEntityAssociation() {
        return businessEditor.getEntityAssociation();
    }
    
    public SysCatViewLinkDefImpl getViewLinkDefinition() {
        return businessEditor.getViewLinkDefinition();
    }

    
    public SysCatValidatorImpl getNewEntityValidators() {
        return businessEditor.getNewEntityValidators();
    }
    
    public SysCatValidatorImpl getNewEntityAttributeValidators() {
        return businessEditor.getNewEntityAttributeValidators();
    }
    
    public SysCatValidatorImpl getEntityValidators() {
        return businessEditor.getEntityValidators();
    }

    public CustomTriggersImpl getCustomTriggers() {
        return businessEditor.getCustomTriggers();
    }
    
    public CustomTriggersImpl getCustomAttributeTriggers() {
        return businessEditor.getCustomAttributeTriggers();
    }
    
    public OperationDefinitionImpl getViewRowOperation() {
        return businessEditor.getViewRowOperation();
    }
    
    public SysCatOperationParamImpl getViewRowOperationParams() {
        return businessEditor.getViewRowOperationParams();
    }

    public ViewLinkImpl getViewDefToAttributeDefLink1() {
        return businessEditor.getViewDefToAttributeDefLink1();
    }
    
    public ViewLinkImpl getPDefVOToAttributeDefLink1() {
        return businessEditor.getPDefVOToAttributeDefLink1();
    }
    
    public ViewLinkImpl getPDefEOToAttributeDefLink1() {
        return businessEditor.getPDefEOToAttributeDefLink1();
    }
    
    public ViewLinkImpl getEntityDefToAttributeDefLink1() {
        return businessEditor.getEntityDefToAttributeDefLink1();
    }

    /**
     * Reads by bundle class name through JboStringResourceHelper. The overload below takes a
     * ResourceBundleDef and goes through Helper instead.
     */
    String getResourceString(String bundleName, String errorMsgId){
        return JboStringResourceHelper.getResourceString(bundleName, errorMsgId);
    }

    String getResourceString(ResourceBundleDef bundleDef, String errorMsgId){
        return Helper.getResourceString(bundleDef, errorMsgId);
    }
    
    /**
     * Replaces all instances of ' with '' in the input string; does nothing on null
     * input or input with no occurence of '
     */
    static String escapeQuotes(String str) {
        // Example: "O'Brien" gives "O''Brien" and "it's 'x'" gives "it''s ''x''". The early return
        // gives back the same reference when there is nothing to replace. The quote is not special
        // in a regex, so replaceAll acts as a plain text replace here.
        if (str == null || str.indexOf("'") == -1) {
            return str;
        }
        return str.replaceAll("'", "''");
    }
    
    /**
     * Reverses escapeQuotes, turning each pair into one quote: "O''Brien" gives "O'Brien". The
     * scan does not overlap, so "a''''b" gives "a''b". Null input and input without a pair come
     * back unchanged.
     */
    static String unescapeQuotes(String str) {
        if (str == null || str.indexOf("''") == -1) {
            return str;
        }
        return str.replaceAll("''", "'");
    }
    
    /**
     * Returns the expression unchanged. Subclasses in the package can override it to rewrite
     * resource bundle EL expressions.
     */
    String overrideResBundleELExpr(String e) {return e;}
    
    /**
     * Takes the old list from the map and the new one from the row under the same name. Either
     * side that is not a List makes the cast throw a ClassCastException.
     */
    boolean listValuesDiffer(String name, Map existingValues, Row newValues) {
        List left = (List) existingValues.get(name);
        List right = (List)newValues.getAttribute(name);
        return listValuesDiffer(left, right);
    }

    /**
     * An empty list and null count as the same value, so [] versus null does not differ, while []
     * versus ["A"] does. Otherwise the comparison falls to List.equals through valuesDiffer, which
     * depends on order.
     */
    boolean listValuesDiffer(List left, List right) {
        if (left != null && left.isEmpty()) left = null;
        if (right != null && right.isEmpty()) right = null;
        return valuesDiffer(left, right);
    }

    boolean valuesDiffer(String name, Map existingValues, Row newValues) {
        Object newValue = newValues.getAttribute(name);
        Object existingValue = existingValues.get(name);
        if (newValue != null && existingValue != null) {
            // When both sides are present, the new value is converted to the existing value's
            // class before comparing. The result then depends on the value, not on which Java type
            // the row used to carry it.
            newValue = TypeFactory.getInstance(existingValue.getClass(), newValue);
        }
        return valuesDiffer(existingValue, newValue);
    }



    /**
     * Same reference or both null gives false. Exactly one null gives true. Otherwise the result
     * is the negation of left.equals(right).
     */
    boolean valuesDiffer(Object left, Object right) {
        return left != right
            && (left == null
                || right == null
                || !left.equals(right));
    }
    
    /**
     * Short cut: if the current row already has this full name, it is returned without a query.
     * Otherwise the single-row bind variable is set, the query runs, and the first row, if any,
     * becomes current. defFullName must not be null, because the short-cut test calls equals on
     * it.
     */
    protected <V extends ViewObject & SingleRowSysCatVO> Row findExistingRowBySCFullNameInSingleRowAndMakeCurrent(V vo, String defFullName) {
        Row r = vo.getCurrentRow();
        if (r != null && defFullName.equals(r.getAttribute(ATTR_FULLNAME))) { return r; }
        ((SingleRowSysCatVO)vo).setBindSCFullName(defFullName);
        vo.executeQuery();
        Row firstRow = vo.first();
        if (firstRow != null) vo.setCurrentRow(firstRow);
        return firstRow;
    }


    /**
     * Updates a property in place when a row with this name exists. Otherwise it creates one, and
     * value is written in both cases. Only the first row with a matching name is updated.
     */
    void findOrCreatePropertyWithValue(RowSet props, String propertyName, Object value) {
        Row newProperty = null;
        LightRowSetIterator rsi = new LightRowSetIterator(props);
        try {
            for(Iterator it = rsi.iterator(); it.hasNext(); ) {
                final Row curProp = (Row)it.next();
                if (propertyName.equals(curProp.getAttribute(ATTR_NAME))) {
                    newProperty = curProp;
                    break;
                }
            }
        } finally {
            rsi.close();
        }
        if (newProperty == null) {
            newProperty = props.createRow();
            // The owner def type, owner full name and property type are read from the fresh row,
            // so they are the values the rowset gives a newly created row, for example from its
            // master. Together with the name they form the catalog property primary key.
            Key k = new Key(new Object[] { newProperty.getAttribute("SCOwnerDefType"),
                                           newProperty.getAttribute("SCOwnerFullName"),
                                           newProperty.getAttribute("SCPropType"),
                                           propertyName });
            Entity existingSysCatProp =
                SysCatEOPropertyImpl.getDefinitionObject().findByPrimaryKey(businessEditor.getDBTransaction(),
                                                                            k);
            // An entity that already holds this key in the transaction, even one not reached
            // through props, is removed before the new row is inserted. The insert then does not
            // meet a second entity with the same primary key.
            if (existingSysCatProp != null)
                existingSysCatProp.remove();
            newProperty.setAttribute(ATTR_NAME, propertyName);
            props.insertRow(newProperty);
        }
        newProperty.setAttribute(ATTR_VALUE, value);
    }

    /**
     * Like findOrCreatePropertyWithValue, but it stores an expression instead of a literal.
     * createdNew is only ever assigned, never read.
     */
    void findOrCreateExpressionPropertyWithValue(RowSet props, String propertyName, String value) {
        Row newProperty = null;
        boolean createdNew = false;
        LightRowSetIterator rsi = new LightRowSetIterator(props);
        try {
            for(Iterator it = rsi.iterator(); it.hasNext(); ) {
                final Row curProp = (Row)it.next();
                if (propertyName.equals(curProp.getAttribute(ATTR_NAME))) {
                    newProperty = curProp;
                    break;
                }
            }
        } finally {
            rsi.close();
        }
        if (newProperty == null) {
            createdNew = true;
            newProperty = props.createRow();
            // remove any stale persisted property with the same key before inserting the new one
            Key k = new Key(new Object[] { newProperty.getAttribute("SCOwnerDefType"),
                                           newProperty.getAttribute("SCOwnerFullName"),
                                           newProperty.getAttribute("SCPropType"),
                                           propertyName });
            Entity existingSysCatProp =
                SysCatEOPropertyImpl.getDefinitionObject().findByPrimaryKey(businessEditor.getDBTransaction(),k);
            if (existingSysCatProp != null)
                existingSysCatProp.remove();
            newProperty.setAttribute(ATTR_NAME, propertyName);
            // Only a newly created property gets the default model-layer content type from the
            // settings. An existing property keeps its content type.
            newProperty.setAttribute("SCContentType",
                                     BusinessEditorSettings.getInstance().getDefaultModelLayerMimeType());
            props.insertRow(newProperty);
        }
        // On every call, new or existing, the trust mode is set to untrusted and SCValue is
        // cleared before SCExpression is written. A property switched from a literal to an
        // expression therefore never keeps its old literal value.
        newProperty.setAttribute("SCExpressionTrustMode",ExprEval.TrustMode.untrusted.toString());
        newProperty.setAttribute("SCValue", null);
        newProperty.setAttribute("SCExpression", value);
    }

    /**
     * The key is (parent definition full name, attribute name), matching the primary key of the
     * attribute definition rowsets. A miss returns null.
     */
    AttributeDefinitionRowImpl findAttributeDefinition(AttributeDefinitionImpl attributes, String parentDefFullName, String attrName) {
        Key key = new Key(new Object[] { parentDefFullName, attrName });
        return (AttributeDefinitionRowImpl)findByPrimaryKey(attributes, key);
    }
    
    /**
     * Looks in the new entity attributes under the personalization name of the entity def, from
     * persDef, not under the base def name.
     */
    public Row findExistingPDefEntityAttribute(String eoDefFullName, String attrName) {
        return findAttributeDefinition( getNewEntityAttributes(), persDef(eoDefFullName), attrName);
    }

    /**
     * Only a non-empty String is parsed. A missing property, an empty string or a non-String value
     * gives null. Example: "12" gives 12, and "12.5" makes parseInt throw a NumberFormatException.
     */
    Integer getIntegerAttrProperty(AttributeDefImpl attributeDef, String propname) {
        Integer ret = null;
        Object obj = attributeDef.getProperty(propname);
        if (obj instanceof String && !"".equals(obj)) {
            ret = Integer.parseInt((String)obj);
        }
        return ret;
    }
    
    /**
     * Same rules as getIntegerAttrProperty, through the BigDecimal string constructor: "12.50"
     * gives 12.50 with scale 2, and text that is not a number throws a NumberFormatException.
     */
    BigDecimal getBigDecimalAttrProperty(AttributeDefImpl attributeDef, String propname) {
        BigDecimal ret = null;
        Object obj = attributeDef.getProperty(propname);
        if (obj instanceof String && !"".equals(obj)) {
            ret = new BigDecimal((String)obj);
        }
        return ret;
    }
    
    /**
     * Boolean.valueOf gives true only for "true" in any case. Any other non-empty text, such as
     * "Y" or "yes", gives false rather than null.
     */
    Boolean getBooleanAttrProperty(AttributeDefImpl attributeDef, String propname) {
        Boolean ret = null;
        Object obj = attributeDef.getProperty(propname);
        if (obj instanceof String && !"".equals(obj)) {
            ret = Boolean.valueOf((String)obj);
        }
        return ret;
    }

    
    /**
     * alternate selects the LOV view accessor extension instead of the main view object extension.
     * With no current row nothing happens.
     */
    void dirtyPDefViewObjectRow(boolean alternate) {
        ViewObject vo = alternate ? getLOVVAViewObjectExtension() : getViewObjectExtension();
        Row pdeoRow = vo.getCurrentRow();
        if (pdeoRow != null) {
            // The row is locked, then SCQueryHint is assigned its own current value. The attribute
            // content stays as it was while the row receives a set call.
            pdeoRow.lock();
            pdeoRow.setAttribute("SCQueryHint", pdeoRow.getAttribute("SCQueryHint"));
        }
    }
    
    /**
     * Marks the current pdef entity row by setting ExtDirty to true. With no current row, nothing
     * is marked.
     */
    void dirtyPDefEntityRow() {
        Row pdeoRow = getEntityObjectExtension().getCurrentRow();
        if (pdeoRow != null) {
            pdeoRow.setAttribute("ExtDirty", Boolean.valueOf(true));
        }
    }

    /**
     * A name that findViewObject does not resolve yields null, and refreshRowSet then returns
     * without doing anything.
     */
    void refreshViewObjectWithRowCurrency(String voName) {
        ViewObject vo = businessEditor.findViewObject(voName);
        refreshRowSetWithRowCurrency(vo);
    }
    
    void refreshRowSetWithRowCurrency(RowSet rowSet) {
        refreshRowSet(rowSet, true);
    }
    
    
    /**
     * There are three paths. Without currency keeping it only re-executes. If the module has a
     * RowCurrencyKeeper, that keeper does the refresh. Otherwise the current key is taken, the
     * query re-executes, and the row with that key becomes current again if it is still present.
     */
    void refreshRowSet(RowSet rowSet, boolean tryKeepRowCurrency) {
        if (rowSet == null)
            return;
        if (!tryKeepRowCurrency) {
            rowSet.executeQuery();
            return;
        }
        RowCurrencyKeeper keeper = businessEditor.getRowCurrencyKeeper();
        if (keeper != null) {
            keeper.refresh(rowSet);
            return;
        }
        // getCurrentRowKey is evaluated as an argument before the private overload calls
        // executeQuery. The key therefore comes from the row that was current before the refresh.
        refreshRowSet(rowSet, getCurrentRowKey(rowSet));
    }
    
    /**
     * When the previous current row is gone after the query, it silently stays on whatever the
     * query made current, because throwOnNoMatch is false.
     */
    private void refreshRowSet(RowSet rs, Key keepAsCurrentRow) {
        rs.executeQuery();
        if (keepAsCurrentRow != null) {
            setCurrentRowWithKey(rs, keepAsCurrentRow, false);
        }
    }
    
    Key getCurrentRowKey(RowSet rs) {
        Row r = rs.getCurrentRow();
        return r != null? r.getKey() : null;
    }
    
    /**
     * Asks findByKey for at most one row. On a miss it either returns or throws a JboException
     * with ROW_NOT_FOUND_BY_KEY, whose template is empty. The localized text therefore comes from
     * the bundle key alone.
     */
    void setCurrentRowWithKey(RowSet rs, Key k, boolean throwOnNoMatch) {
        Row[] found = rs.findByKey(k, 1);
        if (found == null || found.length == 0) {
            if (throwOnNoMatch) {
                String msg = ErrorMessages.ROW_NOT_FOUND_BY_KEY.getLocalizedMessage(k.toString());
                throw new JboException(msg);
            }
            return;
        }
        rs.setCurrentRow(found[0]);
    }

    void setCurrentRowWhenAttrValueMatches(RowSet rs, String attrName, Object attrValue, boolean throwOnNoMatch) {
        // A null attrValue returns at once, even when throwOnNoMatch is true, so a null value
        // never raises the not-found error.
        if (attrValue == null)
            return;
        // Scans in iteration order and makes the first row whose value equals attrValue current.
        // Rows holding null never match. The secondary iterator is closed in finally, also on the
        // early return.
        RowSetIterator rsi = rs.createRowSetIterator(null);
        try {
            Row curRow;
            Object curAttrVal;
            while (rsi.hasNext()) {
                curRow = rsi.next();
                curAttrVal = curRow.getAttribute(attrName);
                if (curAttrVal != null && attrValue.equals(curAttrVal)) {
                    rs.setCurrentRow(curRow);
                    return;
                }
            }
        } finally {
            rsi.closeRowSetIterator();
        }
        // Reached only when no row matched. The message carries the attribute name and the text of
        // the value that was looked for.
        if (throwOnNoMatch) {
            String msg = ErrorMessages.ROW_NOT_FOUND_BY_ATTR.getLocalizedMessage(attrName, attrValue.toString());
            throw new JboException(msg);
        }
    }

    /**
     * Writes into the row's property rowset through findOrCreatePropertyWithValue, so an existing
     * property of that name is overwritten rather than duplicated.
     */
    public void addObjectProperty(Row voRow, String name, String value) {
        RowSet props = (RowSet)voRow.getAttribute(ATTR_PROPERTIES);
        findOrCreatePropertyWithValue(props, name, value);
    }


    public SysCatPDefAttributeImpl getOverriddenStandardAttributes() {
        return businessEditor.getOverriddenStandardAttributes();
    }

    public SysCatPDefAttributeImpl getOverriddenStandardEntityAttributes() {
        return businessEditor.getOverriddenStandardEntityAttributes();
    }

    public SysCatValidatorImpl getOverriddenStandardEntityAttributeValidators() {
        return businessEditor.getOverriddenStandardEntityAttributeValidators();
    }

    /**
     * The RowDef form asks Helper about a definition attribute. The Row form below reads the
     * ExtnCustom property of a catalog attribute row instead.
     */
    boolean isCustomAttribute(RowDef rd, String attributeName) {
        return Helper.isCustomAttribute(rd, attributeName);
    }
    
    /**
     * True only when the ExtnCustom property equals "Y" exactly. A row that is not an
     * AttributeDefinitionRowImpl has no readable property and therefore counts as standard.
     */
    boolean isCustomAttribute(Row entityAttrRow) {
        return "Y".equals(getAttributePropertyValue(entityAttrRow, HINT_CUSTOM_FLAG));
    }
    
    /**
     * Custom attributes live in the new entity attributes rowset. Standard ones are edited through
     * the overridden standard entity attributes.
     */
    RowSet getEntityAttrRowSetForAttr(String voDefFullName, String attributeName) {
        return isCustomAttribute(ViewDefImpl.findDefObject(voDefFullName), attributeName) ?
                        getNewEntityAttributes() : getOverriddenStandardEntityAttributes();
    }

    /**
     * Picks the validator rowset by the same custom test as getEntityAttrRowSetForAttr, so that an
     * attribute's validators go to the rowset matching its attribute rows.
     */
    RowSet getEntityAttrValidatorRowSetForAttr(String voDefFullName, String attributeName) {
        return isCustomAttribute(ViewDefImpl.findDefObject(voDefFullName), attributeName) ?
                        getNewEntityAttributeValidators() : getOverriddenStandardEntityAttributeValidators();
    }

    /**
     * Resolves the view attribute and returns the name of the entity attribute behind it. The
     * attribute must exist and be entity based, or the chained calls throw a NullPointerException.
     */
    String entityAttrForViewAttr(String viewDefFullName, String viewAttributeName) {
        return ((ViewAttributeDefImpl)
                ViewDefImpl.findDefObject(viewDefFullName).findAttributeDef(viewAttributeName))
                    .getEntityAttributeDef().getName();
    }

    /**
     * Returns the storage logical type of a registered handler. An unregistered logical type comes
     * back unchanged.
     */
    String getStorageTypeForLogicalType(String logicalTypeName) {
        DataTypeHandler handler=DataTypeLogic.getInstance().getTypeHandlers().get(logicalTypeName);
        return handler != null ? handler.getStorageLogicalTypeName() : logicalTypeName;
    }

    /**
     * Maps the handler's SQL type, ignoring case: VARCHAR gives varchar(2000), NUMERIC gives
     * number, timestamp gives timestamp(6), date gives date. Any other SQL type comes back as the
     * handler stated it. An unregistered logical type gives null.
     */
    public static String getSQLCreateTypeForLogicalType(String logicalTypeName) {
        DataTypeHandler handler=DataTypeLogic.getInstance().getTypeHandlers().get(logicalTypeName);
        if (handler == null) return null;
        String sqlType = handler.getSqlType();
        if (sqlType.equalsIgnoreCase("VARCHAR")) {
            return "varchar(2000)";
        }
        else if (sqlType.equalsIgnoreCase("NUMERIC")) {
            return "number";
        }
        else if (sqlType.equalsIgnoreCase ("timestamp")) {
            return "timestamp(6)";
        }
        else if (sqlType.equalsIgnoreCase ("date")) {
            return"date";
        }
        return sqlType;
    }
    
    
    /**
     * Entry for custom attributes. It works on the SCAttrBackDeps rows with the AttrBackDeps
     * property type and is the only entry that accepts internal dependencies.
     */
    void setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(Row entityAttrRow, Row viewAttrRow, List<String> internalDeps, List<String> newDeps, List<String> newResetDeps, List<String> existingResetDeps, String viewDefFullName, boolean validateForCyclicDependency) {
        setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNamesInternal(entityAttrRow,viewAttrRow,internalDeps,newDeps,newResetDeps,existingResetDeps,viewDefFullName,validateForCyclicDependency,DependencyMode.ATTR);
    }

    /**
     * Entry for standard attributes with no reset lists. Passing nulls means no existing reset
     * dependency is dropped and none is added.
     */
    void setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(Row entityAttrRow, Row viewAttrRow, List newDeps, String viewDefFullName, boolean validateForCyclicDependency) {
        setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(entityAttrRow,viewAttrRow,newDeps,null,null,viewDefFullName,validateForCyclicDependency);
    }
    
    /**
     * Standard-attribute entry with reset lists. It works on the SCPDefAttrBackDeps rows with the
     * PDefAttrBackDeps property type and never passes internal dependencies.
     */
    void setStandardEntityAttributeBackwardsDependenciesUsingViewObjectAttrNames(Row entityAttrRow, Row viewAttrRow, List newDeps, List newResetDeps, List existingResetDeps, String viewDefFullName, boolean validateForCyclicDependency) {
        setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNamesInternal(entityAttrRow, viewAttrRow,null,newDeps,newResetDeps, existingResetDeps,viewDefFullName, validateForCyclicDependency,DependencyMode.PDEF_ATTR);
    }
    
    /**
     * Selects which accessor and which property type a dependency operation reads and writes: the
     * attribute's own back dependencies or the pdef attribute ones.
     */
    private enum DependencyMode {
        ATTR, PDEF_ATTR;

        private static final long serialVersionUID = 1L;
    }
    
    /**
     * Makes the stored backward dependencies of one edited attribute match the requested list.
     * Stale rows are removed, kept rows are left alone, missing ones are created, and AUTOSUBMIT
     * is set or cleared on the attributes depended on. Both newDeps and finalSet are changed along
     * the way, so callers must not reuse the list they passed.
     */
    private void setEntityAttributeBackwardsDependenciesUsingViewObjectAttrNamesInternal(Row entityAttrRow, Row viewAttrRow, List<String> internalDeps, List<String> newDeps, List<String> newResetDeps, List<String> existingResetDeps, String viewDefFullName, boolean validateForCyclicDependency, DependencyMode mode) {
        ViewDefImpl viewDef = (ViewDefImpl)ViewDefImpl.findDefObject(viewDefFullName);

        // drop existing reset dependencies which are no longer requested
        sanitizeNewDependencies(newDeps, newResetDeps, existingResetDeps);

        // every reset dependency is also a dependency
        newDeps = includeMissingDependencies(newDeps, newResetDeps);

        // Example trace: existingResetDeps [A], newResetDeps [B] and newDeps [A, C] first lose A,
        // because it is no longer a reset dependency, and then gain B, giving [C, B]. Both steps
        // change the caller's newDeps list in place, unless it was null.
        String backDepsAccessor , proptype ;
        if (mode == DependencyMode.ATTR) {
            backDepsAccessor = ATTR_ATTR_BACK_DEPS;
            proptype = ATTR_BACKDEP_PROP;
        } else {
            backDepsAccessor = ATTR_PDEFATTR_BACK_DEPS;
            proptype = PDEFATTR_BACKDEP_PROP;
        }
        

        String editedViewAttrName;
        editedViewAttrName = (String)viewAttrRow.getAttribute(ATTR_NAME);
        EntityDefImpl primaryEntityDef = getPrimaryEntityDefForViewDef(viewDefFullName);

        ViewObjectExtensionRowImpl pdefVORow = getPDefVORowBeingEdited();
        String primaryEntityUsageName = Helper.getPrimaryEntityUsageForViewDef(viewDefFullName);
        // A custom edited attribute always counts as belonging to the primary entity usage. A
        // standard one counts only if its entity def and entity usage name are the primary ones.
        // Together with the test on the depended-on attribute, this decides between entity-level
        // and view-level rows.
        boolean isPrimaryEntityUsageForEditedViewAttrEntity =
            isPrimaryEntityUsageForEditedViewAttrEntity(viewDefFullName, editedViewAttrName, primaryEntityDef,
                                                        entityAttrRow, viewDef, primaryEntityUsageName);
        RowSet viewAttrDeps = (RowSet)viewAttrRow.getAttribute(backDepsAccessor);
        // entityAttrRow may be null. The entity pass then has no rowset and returns at once, and
        // any new dependency that needs an entity-level row would meet a null rowset when creating
        // it.
        RowSet entityAttrDeps = entityAttrRow != null ? (RowSet)entityAttrRow.getAttribute(backDepsAccessor) : null;

        //compare current attribute deps with the list and then remove all the ones to be removed
        Set<String> finalSet = newDeps != null ? new HashSet<String>(newDeps) : Collections.emptySet();


        // The view pass runs first and may build the dependency graph. The same graph is handed to
        // the entity pass, so both passes update one graph instead of rebuilding it. With a null
        // newDeps, finalSet is empty and every stored dependency of this property type is removed.
        DependencyGraph<String> attrDepGraph =
            removeViewAttributeDependencies(viewDef, viewAttrDeps, primaryEntityDef, pdefVORow,
                                            editedViewAttrName, proptype, finalSet);
        removeEntityAttributeDependencies(entityAttrRow, viewDef, primaryEntityDef, pdefVORow, entityAttrDeps,
                                          finalSet, proptype, attrDepGraph);

        //now the ones remaining in the list are just new so add them to the dep list
        for (String attrName : finalSet) {
            // Each name left in finalSet has no stored row yet. A name that does not resolve to a
            // view attribute makes the entity test below throw a NullPointerException.
            ViewAttributeDefImpl viewAttributeDef =
                (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(attrName);
            // Only when both ends belong to the primary entity usage is the dependency stored at
            // entity level, where the cyclic check can apply. All other pairs are stored on the
            // view attribute without a cycle check.
            if (isPrimaryEntityUsageForEditedViewAttrEntity &&
                isPrimaryEntityUsageForDependsOnViewAttrEntity(primaryEntityDef, primaryEntityUsageName,
                                                               viewAttributeDef)) {
                createEntityAttributeDependency(viewAttrRow, newResetDeps, validateForCyclicDependency, viewDef,
                                                primaryEntityDef, entityAttrDeps, attrName, viewAttributeDef);
            } else {
                createViewAttributeDependency(newResetDeps, viewAttrDeps, attrName, viewAttributeDef);
            }
            // The attribute being depended on gets AUTOSUBMIT true on its customized definition
            // row. A custom one is found in the new attributes. A standard one is found or created
            // as a pdef attribute of the view object being edited.
            Row dependsOnAttr = getCustomizedAttributeDefRow(pdefVORow, viewAttributeDef, attrName);
            addAttributeProperty(dependsOnAttr, "AUTOSUBMIT", "true");
        }
        // Each internal dependency that resolves must have ATTR_INTERNAL_USE equal to Y, ignoring
        // case. Names that do not resolve are skipped by the check. If any resolved name fails, a
        // ValidationException lists them all and nothing is written for internal dependencies.
        if (internalDeps != null) {
            boolean isInternalDepsListValid = true;
            HashSet<String> invalidInternalDeps = new HashSet<String>();
            for (String attrName: internalDeps) {
                AttributeDef attrDef = viewDef.lookupAttrDefIncludingPDef(attrName);
                if (attrDef != null)
                    if (!"Y".equalsIgnoreCase((String)attrDef.getProperty("ATTR_INTERNAL_USE"))) {
                        isInternalDepsListValid = false;
                        invalidInternalDeps.add(attrName);
                    }
            }
            if (!isInternalDepsListValid) {
                StringBuilder sbInvalInDep = new StringBuilder();
                for (String invalInDep : invalidInternalDeps)
                    sbInvalInDep.append(',').append(invalInDep);
                throw new ValidationException("Some internal dependencies are unexpectedly not marked internal: " +
                                              sbInvalInDep.substring(1) + " .");
            }
            // Passing a null view attribute def stores the raw name as a notify dependency at
            // entity level, with no cycle check and no AUTOSUBMIT change.
            for (String attrName : internalDeps) {
                createEntityAttributeDependency(viewAttrRow, newResetDeps, validateForCyclicDependency, viewDef,
                                                primaryEntityDef, entityAttrDeps, attrName, null);
            }
        }

    }

    /**
     * True only when the depended-on attribute has both an entity def and an entity reference, the
     * def is the same instance as the primary entity def, and the reference name equals the
     * primary usage name. A second usage of the same entity therefore does not count.
     */
    private boolean isPrimaryEntityUsageForDependsOnViewAttrEntity(EntityDefImpl primaryEntityDef, String primaryEntityUsageName,
            ViewAttributeDefImpl viewAttributeDef) {
        EntityDefImpl dependsOnViewAttrEntityDef = viewAttributeDef.getEntityDef();
        EntityReference dependsOnViewAttrEntityRef = viewAttributeDef.getEntityReference();
        boolean isPrimaryEntityUsageForDependsOnViewAttrEntity =
            dependsOnViewAttrEntityDef != null && dependsOnViewAttrEntityDef == primaryEntityDef &&
            dependsOnViewAttrEntityRef != null &&
            primaryEntityUsageName.equals(dependsOnViewAttrEntityRef.getName());
        return isPrimaryEntityUsageForDependsOnViewAttrEntity;
    }

    private boolean isPrimaryEntityUsageForEditedViewAttrEntity(String viewDefFullName, String editedViewAttrName,
                                                                EntityDefImpl primaryEntityDef,
                                                                Row entityAttrRow, ViewDefImpl viewDef, String primaryEntityUsageName) {
        ViewAttributeDefImpl editedViewAttributeDef;
        EntityReference editedViewAttrEntityRef;
        EntityDefImpl editedViewAttrEntityDef;
        boolean isPrimaryEntityUsageForEditedViewAttrEntity = false;
        // A custom edited attribute skips the lookup and counts as primary. For a standard one,
        // the attribute must resolve in the view def, or getEntityReference throws a
        // NullPointerException.
        if (isCustomAttribute(entityAttrRow)) {
            isPrimaryEntityUsageForEditedViewAttrEntity = true;
        } else {
            editedViewAttributeDef = (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(editedViewAttrName);
            editedViewAttrEntityRef = editedViewAttributeDef.getEntityReference();
            editedViewAttrEntityDef = editedViewAttributeDef.getEntityDef();
            isPrimaryEntityUsageForEditedViewAttrEntity =
                    editedViewAttrEntityDef != null && editedViewAttrEntityDef == primaryEntityDef &&
                    editedViewAttrEntityRef != null &&
                    primaryEntityUsageName.equals(editedViewAttrEntityRef.getName());
        }
        return isPrimaryEntityUsageForEditedViewAttrEntity;
    }

    /**
     * Stores the view attribute's own name as the value. SCExpression is set to notify unless the
     * name is among newResetDeps, so a missing reset list makes every new row a notify dependency.
     */
    private void createViewAttributeDependency(List<String> newResetDeps, RowSet viewAttrDeps,
                                               String attrName, ViewAttributeDefImpl viewAttributeDef) {
        Row r = viewAttrDeps.createRow();
        r.setAttribute(ATTR_VALUE, viewAttributeDef.getName());
        if (newResetDeps == null || !newResetDeps.contains(attrName)) {
            r.setAttribute(ATTR_EXPRESSION, NOTIFY_DEPENDENCY_KIND);
        }
        viewAttrDeps.insertRow(r);
    }

    /**
     * With an entity-based view attribute, it stores the entity attribute name after the optional
     * cycle check. With a null view attribute def (the internal dependency case), it stores the
     * given name as notify. A view attribute that has no entity attribute writes nothing.
     */
    private void createEntityAttributeDependency(Row viewAttrRow, List<String> newResetDeps, boolean validateForCyclicDependency,
                                                 ViewDefImpl viewDef, EntityDefImpl primaryEntityDef,
                                                 RowSet entityAttrDeps, String attrName,
                                                 ViewAttributeDefImpl viewAttributeDef) {
        AttributeDefImpl adi = viewAttributeDef != null? viewAttributeDef.getEntityAttributeDef() : null;
        if (adi != null) {
            String entityAttrName = adi.getName();
            // The edited attribute's entity attribute is the target. The check is skipped when the
            // edited view attribute is not entity based, because targetEOAttr is then null.
            if (validateForCyclicDependency) {
                String targetVOAttr = (String)viewAttrRow.getAttribute(ATTR_NAME);
                ViewAttributeDefImpl targetVadi =
                    (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(targetVOAttr);
                AttributeDefImpl targetEadi = targetVadi.getEntityAttributeDef();
                String targetEOAttr = targetEadi != null ? targetEadi.getName() : null;
                if (targetEOAttr != null) {
                    // Rejects the new edge when the depended-on entity attribute already depends
                    // on the edited one, directly or through a chain. Example: edited T and
                    // candidate C, where C depends on B and B depends on T, is refused, because
                    // adding T depends on C would close the loop. The message uses C's label in
                    // the current locale.
                    if (candidateDependsOnTarget(primaryEntityDef, targetEOAttr, entityAttrName)) {
                        String candidateVOAttrDisplayName =
                            viewAttributeDef.getUIHelper().getLabel(Helper.getLocaleContext());
                        String msg =
                            ErrorMessages.CYCLIC_ATTRIBUTE_DEPENDENCY.getLocalizedMessage(candidateVOAttrDisplayName);
                        throw new ValidationException(msg);

                    }
                }
            }

            Row r = entityAttrDeps.createRow();
            r.setAttribute(ATTR_VALUE, entityAttrName);
            // Same notify rule as createViewAttributeDependency: only names listed in newResetDeps
            // are stored without the notify marker, as reset dependencies.
            if (newResetDeps == null || !newResetDeps.contains(attrName)) {
            r.setAttribute(ATTR_EXPRESSION, NOTIFY_DEPENDENCY_KIND);
            }
            entityAttrDeps.insertRow(r);
        } else {
            if (viewAttributeDef == null) {
                Row r = entityAttrDeps.createRow();
                r.setAttribute(ATTR_VALUE, attrName);
                r.setAttribute(ATTR_EXPRESSION, NOTIFY_DEPENDENCY_KIND);
                entityAttrDeps.insertRow(r);
            }
        }
    }

    /**
     * For each stored entity dependency of this property type, it checks whether some requested
     * view attribute maps to the same primary entity attribute. If one does, all such names leave
     * finalSet, so they are not created again. If none does, the row is removed and the graph is
     * updated.
     */
    private void removeEntityAttributeDependencies(Row entityAttrRow, ViewDefImpl viewDef, EntityDefImpl primaryEntityDef, ViewObjectExtensionRowImpl pdefVORow, RowSet entityAttrDeps, Set<String> finalSet, String propType, DependencyGraph<String> attrDepGraph) {
        if (entityAttrDeps == null) {
            return;
        }
        // The RowMatch filters the accessor's view object to rows of the property type being
        // edited, and executeQuery applies it. The other dependency kind stored under the same
        // accessor is then not touched. The match stays set on that view object after the method
        // returns.
        entityAttrDeps.getViewObject().setRowMatch(new RowMatch("SCPropType = '" + propType + "'"));
        entityAttrDeps.executeQuery();
        RowSetIterator entityAttrDepsRSI = entityAttrDeps.createRowSetIterator(null);
        try {
            Row entityAttrBackDepRow;
            Object value;
            // Reading the edited name from entityAttrRow is safe at this point because
            // entityAttrDeps is non-null only when entityAttrRow was non-null.
            String editedEntityAttrName = (String)entityAttrRow.getAttribute(ATTR_NAME);
            while (entityAttrDepsRSI.hasNext()) {
                entityAttrBackDepRow = entityAttrDepsRSI.next();
                value = entityAttrBackDepRow.getAttribute("SCValue");
                // The stored value is looked up on the primary entity def, including
                // personalization attributes. Rows whose value no longer resolves are left in
                // place.
                AttributeDefImpl entityAttributeDef =
                    (AttributeDefImpl)primaryEntityDef.findAttrDefIncludingPDef((String)value);
                if (entityAttributeDef != null) {
                    String entityAttrName = entityAttributeDef.getName();

                    // find if there is an attribute in the set that corrs. to entityAttrName
                    List<String> corrVOAttrs =
                        voAttrNamesInSetCorrespondingToPrimaryEOAttr(entityAttrName, primaryEntityDef, viewDef,
                                                                     finalSet);
                    // Several view attributes can map to one entity attribute, and each of them is
                    // removed from finalSet. Example: Amount and AmountCopy both mapped to entity
                    // Amount, stored as one entity dependency, drop both names from the pending
                    // set.
                    if (corrVOAttrs.isEmpty()) {
                        // The graph is built only at the first removal, and only if the view pass
                        // did not build it already. Runs with no removal never build it.
                        if (attrDepGraph == null) {
                            attrDepGraph = computeAttributeDependenciesGraph(viewDef, primaryEntityDef);
                        }
                        entityAttrBackDepRow.remove();
                        attrDepGraph.removeDependencies(editedEntityAttrName, new String[] { entityAttrName });
                        // The depended-on attribute loses AUTOSUBMIT only when no attribute in the
                        // graph still depends on it directly. Another customized attribute that
                        // depends on it keeps the hint alive.
                        if (attrDepGraph.getDirectDependents(entityAttrName).isEmpty()) {
                            String viewAttrName = Helper.findVOAttrNameForEOAttrName(viewDef, entityAttrName);
                            Row row =
                                getCustomizedAttributeDefRow(pdefVORow, entityAttributeDef, viewAttrName);
                            removeAttributeProperty(row, "AUTOSUBMIT");
                        }
                    } else {
                        for (String corrVOAttr : corrVOAttrs) {
                            finalSet.remove(corrVOAttr);
                        }
                    }
                }
            }
        } finally {
            entityAttrDepsRSI.closeRowSetIterator();
        }

    }

    /**
     * Mirror of the entity pass for rows stored on the view attribute. Kept names leave finalSet,
     * and stale rows are removed with the same AUTOSUBMIT cleanup. It returns the graph if it
     * built one, else null, for reuse by the entity pass.
     */
    private DependencyGraph<String> removeViewAttributeDependencies(ViewDefImpl viewDef,
                                                                    RowSet viewAttrDeps,
                                                                    EntityDefImpl primaryEntityDef,
                                                                    ViewObjectExtensionRowImpl pdefVORow,
                                                                    String editedViewAttrName,
                                                                    String propType, Set<String> finalSet) {
        DependencyGraph<String> attrDepGraph = null;
        if (viewAttrDeps == null)
            return attrDepGraph;

        // Filtered to the edited property type, as in the entity pass, and the query is
        // re-executed so that the iterator only sees rows of that type.
        viewAttrDeps.getViewObject().setRowMatch(new RowMatch("SCPropType = '" + propType + "'"));
        viewAttrDeps.executeQuery();
        RowSetIterator viewAttrDepsRSI = viewAttrDeps.createRowSetIterator(null);
        try {
            Row viewAttrBackDepRow;
            while (viewAttrDepsRSI.hasNext()) {
                viewAttrBackDepRow = viewAttrDepsRSI.next();
                Object value = viewAttrBackDepRow.getAttribute(ATTR_VALUE);
                AttributeDefImpl viewAttributeDef =
                    (AttributeDefImpl)viewDef.findAttrDefIncludingPDef((String)value);
                // Every dependency stored on the view attribute is handled here, also one on an
                // attribute of the primary entity. The entity pass reads only the entity attribute's
                // rows, so each stored row is seen by exactly one pass.
                if (viewAttributeDef != null) {
                    String viewAttrName = viewAttributeDef.getName();
                    // if the attributeDef is not in the set then no longer depends on it so remove its dep.
                    if (!finalSet.contains(viewAttrName)) {
                        // the dependency graph is computed lazily
                        if (attrDepGraph == null) {
                            attrDepGraph = computeAttributeDependenciesGraph(viewDef, primaryEntityDef);
                        }
                        viewAttrBackDepRow.remove();
                        attrDepGraph.removeDependencies(editedViewAttrName,
                                                        new String[] { viewAttrName });
                        // Example: if X depended on Y and Z also depends on Y, removing X's edge
                        // leaves Z as a direct dependent, so Y keeps AUTOSUBMIT. Only when Y has
                        // no dependents left is the property removed from Y's customized row.
                        if (attrDepGraph.getDirectDependents(viewAttrName).isEmpty()) {
                            Row row =
                                getCustomizedAttributeDefRow(pdefVORow, viewAttributeDef, viewAttrName);
                            removeAttributeProperty(row, "AUTOSUBMIT");
                        }
                    } else {
                        finalSet.remove(viewAttrName);
                    }
                }
            }
        } finally {
            viewAttrDepsRSI.closeRowSetIterator();
        }
        return attrDepGraph;
    }

    /**
     * Adds every reset dependency missing from newDeps, creating the list if needed.
     * @param newDeps
     * @param newResetDeps
     * @return the resulting dependency list
     */
    private List<String> includeMissingDependencies(List<String> newDeps, List<String> newResetDeps) {
        // Returns newDeps, or a new list when newDeps was null and at least one reset dependency
        // exists. With no reset dependencies, a null newDeps stays null. A name already present is
        // not added again.
        if (newResetDeps != null) {
            for (String resetDepAttrName: newResetDeps) {
                if (newDeps == null) {
                    newDeps = new ArrayList<String>();
                }
                if (!newDeps.contains(resetDepAttrName)) {
                    newDeps.add(resetDepAttrName);
                }
            }
        }
        return newDeps;
    }

    /**
     * Removes from newDeps every existing reset dependency which is not among the new reset dependencies.
     * @param newDeps
     * @param newResetDeps
     * @param existingResetDeps
     */
    private void sanitizeNewDependencies(List<String> newDeps, List<String> newResetDeps,
                                         List<String> existingResetDeps) {
        // Each existing reset dependency missing from newResetDeps is removed from newDeps, one
        // occurrence per name. A null newResetDeps therefore removes every existing reset
        // dependency from the requested list.
        if (existingResetDeps == null)
            return;

        for (String existingResetDepAttrName: existingResetDeps) {
            boolean existingDepWasRemoved = true;
            if (newResetDeps != null && newResetDeps.contains(existingResetDepAttrName)) {
                existingDepWasRemoved = false;
            }
            if (existingDepWasRemoved && newDeps != null) {
                    newDeps.remove(existingResetDepAttrName);
            }
        }
    }
    
    /**
     * Builds one graph from the pdef view object's attributes and then adds the personalized
     * entity's attributes into the same graph. View and entity attribute names share one name
     * space there.
     */
    private DependencyGraph<String> computeAttributeDependenciesGraph(ViewDefImpl viewDef,
                                                                      EntityDefImpl entityDef) {
        PDefViewObject pdefVO = Helper.findPDefViewObject(viewDef);
        DependencyGraph<String> attrDepGraph = computeAllDependenciesBetweenCustomizedAttributes(pdefVO);
        computeAllDependenciesBetweenCustomizedAttributes((PDefEntityObject)entityDef.getPersDef(), attrDepGraph);
        return attrDepGraph;
    }

    /**
     * Creates a fresh graph and fills it. A null pdef yields an empty graph rather than null.
     */
    private DependencyGraph<String> computeAllDependenciesBetweenCustomizedAttributes(PDefRow pdef) {
        DependencyGraph<String> graph = new DependencyGraph<String>();
        computeAllDependenciesBetweenCustomizedAttributes(pdef, graph);
        return graph;
    }

    /**
     * Both the attribute defs and the personalized attributes of the pdef are added. Each
     * attribute becomes a node even when it has no dependencies, so getDirectDependents can be
     * asked about it.
     */
    @SuppressWarnings("unchecked")
    private void computeAllDependenciesBetweenCustomizedAttributes(PDefRow pdef,
                                                                   DependencyGraph<String> graph) {
        if (pdef != null) {
            computeAttrDefsDependencies(pdef.getAttributeDefs(), graph);
            computeAttrDefsDependencies(pdef.getPersonalizedAttributes(), graph);
        }
    }

    /**
     * Each entry must be an AttributeDefImpl or a PDefAttribute, or the cast throws a
     * ClassCastException. For every backward dependency, an edge is added from the attribute name
     * to the dependency's text.
     */
    @SuppressWarnings("unchecked")
    private void computeAttrDefsDependencies(List attrs, DependencyGraph<String> graph) {
        if (attrs == null) {
            return;
        }
        for (Object obj: attrs) {
            PersistableDefObject def = (PersistableDefObject)obj;
            String name = def.getName();
            graph.add(name);
            List deps = def instanceof AttributeDefImpl ? ((AttributeDefImpl)def).getBackwardDependencies()
                                                       : ((PDefAttribute)def).getBackwardDependencies();
            if (deps != null) {
                for (Object dep: deps) {
                    graph.addDependencies(name, new String[] { dep.toString() });
                }
            }
        }
    }

    /**
     * A custom attribute's row is looked up in the new attributes by the pdef view object's full
     * name and may be null. A standard attribute's pdef row is found or created, so that one
     * always exists to carry properties such as AUTOSUBMIT.
     */
    protected Row getCustomizedAttributeDefRow(ViewObjectExtensionRowImpl pdefVO,
                                               AttributeDefImpl attributeDef, String viewAttrName) {
        Row row;
        if (Helper.isCustomAttribute(attributeDef)) {
            row = findAttributeDefinition(getNewAttributesInternal(), pdefVO.getSCFullName(), viewAttrName);
        } else {
            // 211: pdef view object
            row = findOrCreatePDefAttributeForSessionDefAttr(pdefVO, viewAttrName, 211);
        }
        return row;
    }

    /**
     * Collects every name in the set whose view attribute is entity based, comes from the primary
     * entity def (same instance) and maps to eoAttrName. Names that do not resolve are skipped,
     * and a null set gives an empty list.
     */
    private List<String> voAttrNamesInSetCorrespondingToPrimaryEOAttr(String eoAttrName, EntityDefImpl primaryEntityDef, ViewDefImpl viewDef, Set<String> setOfVOAttrNames) {
        ArrayList<String> ret = new ArrayList<String>();
        if (setOfVOAttrNames != null) {
            for (String voAttrName: setOfVOAttrNames) {
                ViewAttributeDefImpl vAdi =
                    (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(voAttrName);
                if (vAdi != null) {
                    AttributeDefImpl entityAdi = vAdi.getEntityAttributeDef();
                    if (entityAdi != null
                        && vAdi.getEntityDef() == primaryEntityDef
                        && entityAdi.getName().equals(eoAttrName)) {
                        ret.add(voAttrName);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * A view row with entities is new when its first entity, the primary one, has the new state. A
     * view row without entities uses its own new-row state. An entity row uses its entity state.
     * Any other Row, and null, count as not new.
     */
    boolean isRowNew(Row r) {
        boolean ret = false;
        // state 0 is the "new" row/entity state
        if (r instanceof ViewRowImpl) {
            ViewRowImpl vri = (ViewRowImpl)r;
            if (vri.getEntityCount() > 0) {
                ret = vri.getEntity(0).getEntityState() == Entity.STATUS_NEW;
            } else {
                ret = vri.getNewRowState() == Row.STATUS_NEW;
            }
        } else if (r instanceof EntityImpl) {
            ret = ((EntityImpl)r).getEntityState() == Entity.STATUS_NEW;
        } // else it isn't new
        return ret;
    }

    /**
     * Returns the depended-on view attribute names for a standard attribute, read from the pdef
     * back dependency accessor.
     */
    List getViewObjectAttrNamesForStandardEntityAttributeBackwardsDependencies(Row entityAttrRow,
                                                                               Row viewAttrRow,
                                                                               String viewDefFullName,
                                                                               boolean notifyOnly) {
        return getViewObjectAttrNamesForEntityAttributeBackwardsDependenciesInternal(entityAttrRow, viewAttrRow,
                                                                                     viewDefFullName,
                                                                                     notifyOnly,
                                                                                     DependencyMode.PDEF_ATTR);
    }
    
    /**
     * Same read for custom attributes, through the attribute back dependency accessor.
     */
    List getViewObjectAttrNamesForEntityAttributeBackwardsDependencies(Row entityAttrRow, Row viewAttrRow, String viewDefFullName, boolean notifyOnly) {
        return getViewObjectAttrNamesForEntityAttributeBackwardsDependenciesInternal(entityAttrRow,viewAttrRow,viewDefFullName,notifyOnly,DependencyMode.ATTR);
    }
    
 /**
  * Reads the view-level dependency rows first and then the entity-level ones, so view-level names
  * come first in the result. notifyOnly chooses between notify dependencies (true) and reset
  * dependencies (false). Either row may be null, and its side is then skipped. The result is never
  * null: with nothing found it is a new empty list.
  */
 private List getViewObjectAttrNamesForEntityAttributeBackwardsDependenciesInternal(Row entityAttrRow,
                                                                                    Row viewAttrRow,
                                                                                    String viewDefFullName,
                                                                                    boolean notifyOnly,
                                                                                    DependencyMode mode) {
     String backDepsAccessor = mode == DependencyMode.ATTR ? ATTR_ATTR_BACK_DEPS : ATTR_PDEFATTR_BACK_DEPS;
        RowSet viewAttrBackDeps =
            viewAttrRow != null ? (RowSet)viewAttrRow.getAttribute(backDepsAccessor) : null;
        RowSetIterator viewAttrBackDepsRSI =
            viewAttrBackDeps != null ? viewAttrBackDeps.createRowSetIterator(null) : null;
        RowSet entityAttrBackDeps =
            entityAttrRow != null ? (RowSet)entityAttrRow.getAttribute(backDepsAccessor) : null;
        RowSetIterator entityAttrBackDepsRSI =
            entityAttrBackDeps != null ? entityAttrBackDeps.createRowSetIterator(null) : null;
        ViewDefImpl viewDef = (ViewDefImpl)ViewDefImpl.findDefObject(viewDefFullName);
        Row dependencyRow;
        List list = null;

        try {
            if (viewAttrBackDepsRSI != null && viewAttrBackDepsRSI.hasNext()) {
                if (list == null) {
                    list = new ArrayList();
                }
                do {
                    dependencyRow = viewAttrBackDepsRSI.next();
                    String candidateVOAttrName = (String)dependencyRow.getAttribute(ATTR_VALUE);
                    if (candidateVOAttrName != null) {
                        boolean notifyDependency =
                            NOTIFY_DEPENDENCY_KIND.equals(dependencyRow.getAttribute(ATTR_EXPRESSION));
                        // A view-level name is kept only if it still resolves in the view def,
                        // including personalization attributes. Names of attributes since removed
                        // drop out silently.
                        if (notifyOnly == notifyDependency) {
                            AttributeDef attr = viewDef.lookupAttrDefIncludingPDef(candidateVOAttrName);
                            if (attr != null) {
                                list.add(candidateVOAttrName);
                            }
                        }
                    }
                } while (viewAttrBackDepsRSI.hasNext());
            }
            // Entity-level values are entity attribute names, so each one is mapped back to the
            // first non-internal view attribute that is based on it. The match is limited to the
            // same entity def when the view attribute has one.
            if (entityAttrBackDepsRSI != null && entityAttrBackDepsRSI.hasNext()) {
                if (list == null) {
                    list = new ArrayList();
                }
                do {
                    dependencyRow = entityAttrBackDepsRSI.next();
                    String eoAttrName = (String)dependencyRow.getAttribute(ATTR_VALUE);
                    // The parent full name of the dependency row is reduced to its base name so
                    // that it can match a view attribute's entity def, whose full name is reduced
                    // the same way.
                    String dependsOnEntityDefFullName = BusinessEditorSettingsHelper.noPersDef((String)dependencyRow.getAttribute(ATTR_PARENT_FULL_NAME));
                    boolean notifyDependency =
                        NOTIFY_DEPENDENCY_KIND.equals(dependencyRow.getAttribute(ATTR_EXPRESSION));
                    boolean foundMatch = false;
                    if (notifyOnly == notifyDependency) {
                        for (AttributeDef attr: viewDef.getAttributeDefs()) {
                            if (!Helper.isInternalUseAttr(attr)) {
                                AttributeDefImpl adi =
                                    ((ViewAttributeDefImpl)attr).getEntityAttributeDef();
                                if (adi != null && adi.getName().equals(eoAttrName)) {
                                    // A view attribute without an entity def matches on the entity
                                    // attribute name alone.
                                    boolean isDependsOnEntityDefFullNameEqualsEntityDefFullName = true;
                                    EntityDefImpl entityDef = ((ViewAttributeDefImpl)attr).getEntityDef();
                                    if (entityDef != null) {
                                        String entityDefFullName =
                                            BusinessEditorSettingsHelper.noPersDef(entityDef.getFullName());
                                        isDependsOnEntityDefFullNameEqualsEntityDefFullName =
                                                entityDefFullName.equals(dependsOnEntityDefFullName);
                                    }
                                    if (isDependsOnEntityDefFullNameEqualsEntityDefFullName) {
                                        list.add(attr.getName());
                                        foundMatch = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // When no attribute of the view def matched, the pdef view object's own
                        // attributes are searched. Here only the entity attribute name is
                        // compared, with no entity def test.
                        if (!foundMatch) {
                            PDefViewObject pdvo = Helper.findPDefViewObject(viewDef);
                            if (pdvo != null) {
                                AttributeDef [] pdvoAttrs = pdvo.getAttributeDefs2();
                                if (pdvoAttrs != null) {
                                    for (AttributeDef attr: pdvoAttrs) {
                                        AttributeDefImpl adi =
                                            ((ViewAttributeDefImpl)attr).getEntityAttributeDef();
                                        if (adi != null && adi.getName().equals(eoAttrName)) {
                                            list.add(attr.getName());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (entityAttrBackDepsRSI.hasNext());
            }
        } finally {
            // Both iterators are closed in finally, the entity one first. An exception while
            // reading either rowset still releases them.
            if (entityAttrBackDepsRSI != null) {
                entityAttrBackDepsRSI.closeRowSetIterator();
            }
            if (viewAttrBackDepsRSI != null) {
                viewAttrBackDepsRSI.closeRowSetIterator();
            }
        }
        return list != null ? list : new ArrayList();
    }

    /**
     * Unmodifiable list of RowType and ObjectVersionNumber, shared by every caller of
     * getStandardInternalUseAttrNames.
     */
    private static List<String> initInternalUseAttrList() {
        List<String> list = new ArrayList<String>();
        list.add(STANDARD_ROW_TYPE_ATTR_NAME);
        list.add(STANDARD_OBJ_VER_NUM_ATTR_NAME);
        return Collections.unmodifiableList(list);
    }

    static List<String> getStandardInternalUseAttrNames() {
        return INTERNAL_USE_ATTRS;
    }

    /**
     * Unmodifiable list holding only RowType, shared through getStandardSDOHiddenAttrNames.
     */
    private static List<String> initSDOHiddenAttrList() {
        List<String> list = new ArrayList<String>();
        list.add(STANDARD_ROW_TYPE_ATTR_NAME);
        return Collections.unmodifiableList(list);
    }

    /**
     * Starts a depth-first search from the candidate with an empty visited list. The search walks
     * backward dependencies and reports whether targetAttrName is reachable.
     */
    private boolean candidateDependsOnTarget(RowDef rowdef, String targetAttrName,
                                            String candidateDependentAttrName) {
        List<String> alreadyProcessed = new ArrayList<String>();
        return candidateDependsOnTarget(alreadyProcessed,rowdef,targetAttrName,candidateDependentAttrName);
    }

    /**
     * The candidate must resolve on rowdef, or ad.getName() throws a NullPointerException. The
     * visited list stops the walk on cycles: an attribute already seen gives false for that
     * branch, so A depending on B and B depending on A ends instead of recursing forever.
     */
    private boolean candidateDependsOnTarget(List<String> attrsSeen,RowDef rowdef, String targetAttrName,
                                            String candidateAttrName) {
        AttributeDefImpl ad = (AttributeDefImpl)rowdef.findAttrDefIncludingPDef(candidateAttrName);
        ad.isAutoSubmit(Helper.getLocaleContext());
        boolean ret = false;
        if (attrsSeen.contains(ad.getName())) return ret;
        attrsSeen.add(ad.getName());
        List backDeps = ad.getBackwardDependencies();
        if (backDeps != null && backDeps.size() > 0) {
            for (int z = 0; z < backDeps.size() && !ret; z++) {
                Object attrDependency = backDeps.get(z);
                final String curAttr;
                // Dependencies may be stored as AttributeDependency objects or as plain names.
                // Both forms reduce to a name here.
                if (attrDependency instanceof AttributeDependency)
                    curAttr = ((AttributeDependency) attrDependency).getName();
                else
                    curAttr = (String) attrDependency;
                if (targetAttrName.equals(curAttr)) {
                    return true;
                }
                // The first branch that reaches the target ends the search with true. Because
                // visited is shared across branches, an attribute reached twice is walked only
                // once.
                ret = candidateDependsOnTarget(attrsSeen,rowdef, targetAttrName, curAttr);
                if (ret) {
                    return true;
                }
            }
        }
        return ret;
    }
    
    static List<String> getStandardSDOHiddenAttrNames() {
        return SDO_HIDDEN_ATTRS;
    }
    
    // find an existing row by primary key
    Row findByPrimaryKey(RowSet rowSet, Key key) {
        // Asks findByKey for at most one row and returns the first one or null.
        Row[] found = rowSet.findByKey(key, 1);
        return found.length > 0 ? found[0] : null;
    }

    /**
     * Same key shape as findAttributeDefinition, (parent full name, attribute name), but it
     * accepts any RowSet.
     */
    AttributeDefinitionRowImpl findAttributeDefinitionByKey(RowSet attributes, String parentFullName, String attrName) {
        return (AttributeDefinitionRowImpl)findByPrimaryKey(attributes,  new Key(new Object[] {parentFullName, attrName}));
    }
    
    // remove a row with a given key
    boolean removeByKey(RowSet rowSet, Key key) {
        return removeByKey(rowSet, key, false);
    }

    /**
     * With ignoreAppliedCriteria and criteria applied, the criteria are cleared and the search
     * runs on the whole view object instead of the given rowset. Rows hidden by a filter can then
     * be found. Without criteria, the given rowset is searched even when the flag is set.
     */
    boolean removeByKey(RowSet rowSet, Key key, boolean ignoreAppliedCriteria) {
        if (BusinessEditorLogger.isLoggable(Level.FINE)) {
            String msg = String.format("Removing %s from %s%s", key,
                                       rowSet.getViewObject(),
                                       ignoreAppliedCriteria? " (ignoring any applied view criteria) " : "");
            BusinessEditorLogger.fine(msg);
        }
        ViewObjectImpl vo = null;
        String[] origVC = null;
        if (ignoreAppliedCriteria) {
            vo = (ViewObjectImpl) rowSet.getViewObject();
            origVC = vo.getApplyViewCriteriaNames();
            if (origVC != null) {
                vo.setApplyViewCriteriaNames(null);
                rowSet = vo;
            }
        }
        Row row;
        try {
            row = findByPrimaryKey(rowSet, key);
        } finally {
            // The criteria are restored in finally, so a failed lookup still leaves the view
            // object filtered as before. Removal happens after the restore.
            if (origVC != null) {
                vo.setApplyViewCriteriaNames(origVC);
            }
        }
        // Returns true only when a row was found and removed. A missing key gives false.
        if (row != null) {
            row.remove();
            return true;
        }
        return false;
    }

    /**
     * Casts the stored value to String. A property holding another type makes this throw a
     * ClassCastException, so such values need the AsObject variant.
     */
    public String getAttributePropertyValue(Row attrRow, String propName) {
        return (String)getAttributePropertyValueAsObject(attrRow, propName);
    }
    /**
     * Only AttributeDefinitionRowImpl rows have readable properties here. Any other row, including
     * null, gives null.
     */
    public Object getAttributePropertyValueAsObject(Row attrRow, String propName) {
        if (attrRow instanceof AttributeDefinitionRowImpl) {
            return getAttributePropertyValueAsObject((AttributeDefinitionRowImpl)attrRow, propName);
        }
        return null;
    }
    
    String getAttributePropertyValue(AttributeDefinitionRowImpl attr, String propName) {
        return (String)getAttributePropertyValueAsObject(attr,propName);
    }
    
    Object getAttributePropertyValueAsObject(AttributeDefinitionRowImpl attr, String propName) {
        RowSet props = (RowSet)attr.getAttribute(ATTR_PROPERTIES);
        // Key order is def type, full name, the component property type CompProp, and the property
        // name, matching the catalog property primary key. A missing property gives null.
        Key key = new Key(new Object[] {attr.getSCDefType(),
                                        attr.getSCFullName(),
                                        "CompProp",
                                        propName});
        Row prop = findByPrimaryKey(props, key);
        if (prop != null) {
            return prop.getAttribute(ATTR_VALUE);
        }
        return null;
    }

    private String getPropertyValue(RowSet props, Key key) {
        Row prop = findByPrimaryKey(props, key);
        if (prop != null) {
            return (String)prop.getAttribute(ATTR_VALUE);
        }
        return null;
    }

    /**
     * A null or NullValue full name is logged as a warning and gives null instead of building an
     * incomplete key.
     */
    private String getPropertyValue(Row propOwner, String propType, String propName) {
        RowSet props = (RowSet)propOwner.getAttribute(ATTR_PROPERTIES);
        Object fullName = propOwner.getAttribute(ATTR_FULLNAME);
        if (fullName == null || fullName instanceof NullValue) {
            BusinessEditorLogger.warning("Fullname is null for:"+propOwner.getAttribute(ATTR_NAME));
            return null;
        }
        Key key = new Key(new Object[] {propOwner.getAttribute("SCDefType"),
                                        fullName,
                                        propType,
                                        propName});
        return getPropertyValue(props,key);
    }

    /**
     * Attribute definition rows use the component property type CompProp.
     */
    String getPropertyValue(AttributeDefinitionRowImpl attr, String propName) {
        return getPropertyValue(attr, "CompProp", propName);
    }

    /**
     * Other owners use the DocProp type. Overloads are chosen by the declared type, so an
     * AttributeDefinitionRowImpl held as a plain Row reference reaches this DocProp version.
     */
    String getPropertyValue(Row propOwner, String propName) {
        return getPropertyValue(propOwner, "DocProp", propName);
    }

    /**
     * Reads the property map of the definition object, not catalog rows. A null owner or null map
     * gives null, as does a missing name.
     */
    String getResId(DefinitionObject propOwner, String propName) {
        if (propOwner != null) {
            Map props = propOwner.getPropertyMap();
            if (props != null) {
                return (String)props.get(propName);
            }
        }
        return null;
    }

    /**
     * Filters a published object list by its underlying rowset without forcing a refresh. The list
     * is refreshed only if a filter actually changed.
     */
    List<Filter> filterObjectList(PublishedDefinitionIntf objList, ObjectTypeFilter typeFilter, StateFilter stateFilter) {
        return filterList(objList.getRowSet(), typeFilter, stateFilter, false);
    }
    
    /**
     * The type filter is applied first and then the state filter. Any change, or forceRefresh,
     * refreshes the list once while keeping row currency. The refresh sits in finally, so it still
     * runs when the state filter throws after the type filter changed.
     */
    List<Filter> filterList(RowSet objList, ObjectTypeFilter typeFilter, StateFilter stateFilter, boolean forceRefresh) {
        List<Filter> applied = new ArrayList<Filter>(2);
        boolean filterChanged = false;
        try {
            filterChanged = typeFilter.applyIfNeeded((FilterableByType)objList);
            applied.add(typeFilter);
            StateFilter applicableStateFilter = stateFilter;
            // Example: STANDARD with DEPRECATED applies STANDARD and ALL, because standard objects
            // are not filtered by state here. A null state filter also becomes ALL.
            if (typeFilter == ObjectTypeFilter.STANDARD || stateFilter == null) {
                applicableStateFilter = StateFilter.ALL;
            }
            filterChanged |= applicableStateFilter.applyIfNeeded((FilterableByState)objList);
            applied.add(applicableStateFilter);
        } finally {
            if (forceRefresh || filterChanged) {
                refreshRowSetWithRowCurrency(objList);
            }
        }
        // Lists the filters in application order, type then state, after any replacement of the
        // state filter. Callers can see which state filter really took effect.
        return Collections.unmodifiableList(applied);
    }

    /**
     * Filter the custom attributes list clearing any filters and applying state and type filters as indicated.
     * @param attrList the rowset of attributes to be updated
     * @param typeFilter the type (view criteria) to apply
     * @param stateFilter the deprecation state (view criteria) to apply
     * @return an unmodifiable list of the filters that were actually applied
     */
    List<Filter> filterCustomAttributeList(RowSet attrList, String typeFilter, String stateFilter) {
        // An unknown or null type name becomes ALL, and an unknown or null state name becomes
        // ACTIVE. Example: ("custom", null) applies CUSTOM and ACTIVE, and ("standard",
        // "deprecated") applies STANDARD and ALL.
        return filterList(attrList, ObjectTypeFilter.getByName(typeFilter, ObjectTypeFilter.ALL),
                          StateFilter.getByName(stateFilter, StateFilter.ACTIVE),
                          false);
    }

    /**
     * Remove the named existing property from the indicated attribute.
     * Does nothing if the attribute doesn't have the named property.
     * @param attrRow the attribute from which to remove the property
     * @param name the name of the property to remove
     */
    protected void removeAttributeProperty(Row attrRow, String name) {
        removeProperty(attrRow, name);
    }
    
    /**
     * Removes only the first property row with the name. Rows after it with the same name stay,
     * and a missing name does nothing.
     */
    void removeProperty(Row row, String name) {
        RowSet props = (RowSet)row.getAttribute(ATTR_PROPERTIES);
        LightRowSetIterator<Row> rsi = new LightRowSetIterator<Row>(props);
        try {
            for(Iterator it = rsi.iterator(); it.hasNext(); ) {
                final Row prop = (Row)it.next();
                if (name.equals(prop.getAttribute(ATTR_NAME))) {
                    prop.remove();
                    break;
                }
            }
        } finally {
            rsi.close();
        }
    }
    
    /**
     * Adds or overwrites a literal property on the attribute through
     * findOrCreatePropertyWithValue.
     */
    void addAttributeProperty(Row attrRow, String name, Object value) {
        RowSet props = (RowSet)attrRow.getAttribute(ATTR_PROPERTIES);
        findOrCreatePropertyWithValue(props, name, value);
    }
    
    /**
     * Adds or overwrites an expression property. The expression is always stored as untrusted and
     * any literal value is cleared.
     */
    void addAttributeExpressionProperty(Row attrRow, String name, String expr) {
        RowSet props = (RowSet)attrRow.getAttribute(ATTR_PROPERTIES);
        findOrCreateExpressionPropertyWithValue(props, name, expr);
    }
    
    /**
     * An active sandbox is required when sandbox enforcement is enabled, or when the operation is
     * one of those related to deprecation. Otherwise the check passes even without a sandbox.
     */
    void assertSandboxRequirement(OperationContext context) {
        if (Feature.EnforceSandbox.isEnabled() || Feature.Deprecate.getRelatedOperations().contains(context.getOperation())) {
            SandboxUsage sb = Helper.getCurrentSandboxUsage();
            if (sb == null) {
                throw new SandboxRequiredException();
            }
        }
    }
    
    /**
     * Returns quietly when customization is enabled in the settings, and throws
     * InvalidCustomizationException with CustomizationsDisabled otherwise.
     */
    void assertCustomizationEnabled(){
        if (BusinessEditorSettings.getInstance().isCustomizationEnabled()) return;
        throw new InvalidCustomizationException(CustomizationErrorBundle.CustomizationsDisabled);
    }
    
    /**
     * A null expression is false. Text containing adf.webServices. is true. Text containing only
     * adf.util. is true only if some global operation has a service expression. Example:
     * "adf.util.x()" follows GlobalOperationsHelper, and "a + b" is false.
     */
    boolean checkIfServiceExpression(String expressionString) {
        if (expressionString == null) {
            return false;
        }
        if (expressionString.contains("adf.webServices.")) {
            return true;
        } else if (expressionString.contains("adf.util.")) {
            return GlobalOperationsHelper.hasOperationWithServiceExpression();
        }
        return false;
    }

    /**
     * The path is stored in the session's user data under SERVICE_RESOURCE_CONTAINER_PATH. A null
     * path stores nothing and leaves any earlier value in place.
     */
    static void setServiceResourceContainerPath(ApplicationModule am, String serviceResourceContainerPath) {
        if (wsLOGGER.isFine()) {
            wsLOGGER.fine("WebServices : BusinessEditorLogicBase Inside setServiceResourceContainerPath serviceResourceContainerPath :" +
                          serviceResourceContainerPath);
        }
        if (serviceResourceContainerPath != null) {
            am.getSession().getUserData().put(SERVICE_RESOURCE_CONTAINER_PATH, serviceResourceContainerPath);
        }
        if (wsLOGGER.isFine()) {
            wsLOGGER.fine("WebServices : BusinessEditorLogicBase after setServiceResourceContainerPath ");
        }

    }

    /**
     * Prefers the value stored in the session by setServiceResourceContainerPath. Without one, it
     * falls back to the settings default, and that path skips the closing log line.
     */
    static String getServiceResourceContainerPath(ApplicationModule am) {
        if (wsLOGGER.isFine()) {
            wsLOGGER.fine("WebServices : BusinessEditorLogicBase inside getServiceResourceContainerPath ");
        }
        String serviceResourceContainerPath =
            (String)am.getSession().getUserData().get(SERVICE_RESOURCE_CONTAINER_PATH);
        if (serviceResourceContainerPath == null) {
            return BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
        } else {
            if (wsLOGGER.isFine()) {
                wsLOGGER.fine("WebServices : BusinessEditorLogicBase after getServiceResourceContainerPath ");
            }
            return serviceResourceContainerPath;
        }
    }
    
    /**
     * The getters from here follow one rule: take the current row, or else the first row. They
     * return null only when the view object is empty, and they cast without checking.
     */
    EntityObjectDefinitionRowImpl getEntityDefRowBeingEdited() {
        EntityObjectDefinitionImpl vo = getEntityObjectDefinition();
        Row r = vo.getCurrentRow();
        return (EntityObjectDefinitionRowImpl)(r != null ? r : vo.first());
    }
    
    EntityListEditDefinitionRowImpl getEntityListDefRowBeingEdited() {
        EntityListEditDefinitionImpl vo = getEntityListEditDefinition();
        Row r = vo.getCurrentRow();
        return (EntityListEditDefinitionRowImpl)(r != null ? r : vo.first());
    }
    
    EntityObjectExtensionRowImpl getPDefEORowBeingEdited() {
        EntityObjectExtensionImpl vo = getEntityObjectExtension();
        Row r = vo.getCurrentRow();
        return (EntityObjectExtensionRowImpl)(r != null ? r : vo.first());
    }

    /**
     * Returns the full name of the view def row being edited, or null when there is no such row.
     */
    public String getViewDefBeingEdited() {
        ViewObjectDefinitionRowImpl vdef = getViewDefRowBeingEdited();
        return vdef != null ? (String)vdef.getAttribute(ATTR_FULLNAME) : null;
    }

    public String getEntityDefBeingEdited() {
        EntityObjectDefinitionRowImpl edef = getEntityDefRowBeingEdited();
        return edef != null ? (String)edef.getAttribute(ATTR_FULLNAME) : null;
    }
    
    /**
     * Makes sure the pdef entity object being edited has a pdef attribute with this name, reusing
     * an existing one. A null pdef entity row makes the lookup throw.
     */
    void ensurePDefEntityPDefAttribute(String attributeName) {
        // 221: pdef entity object
        findOrCreatePDefAttributeForSessionDefAttr(getPDefEORowBeingEdited(), attributeName, 221);
    }
    ViewObjectDefinitionRowImpl getViewDefRowBeingEdited() {
        ViewObjectDefinitionImpl vo = getViewObjectDefinition();
        Row r = vo.getCurrentRow();
        return (ViewObjectDefinitionRowImpl)(r != null ? r : vo.first());
    }
    
    ViewObjectExtensionRowImpl getPDefVORowBeingEdited() {
        ViewObjectExtensionImpl vo = getViewObjectExtension();
        Row r = vo.getCurrentRow();
        return (ViewObjectExtensionRowImpl)(r != null ? r : vo.first());
    }
    
    /**
     * Keys are the full name followed by an underscore and the property name. Example: entity
     * attribute full name a.B.Amount with LABEL gives a.B.Amount_LABEL.
     */
    protected String generateResourceKeyForTranslatableEntityAttributeProperty(Row eoAttrRow, String propertyName) {
        return generateResourceKey((String)eoAttrRow.getAttribute(ATTR_FULLNAME), propertyName);
    }
    
    /**
     * RecordName in a custom object is keyed from the entity def being edited, as that def's full
     * name plus .RecordName. The label then follows the entity rather than the view. Every other
     * attribute, and RecordName on standard objects, uses the view attribute's full name.
     */
    protected String generateResourceKeyForTranslatableViewAttributeProperty(Row voAttrRow, String propertyName) {
        if (STANDARD_RECORD_NAME_ATTR_NAME.equals(voAttrRow.getAttribute(ATTR_NAME))) {
            Row vDefRow = getViewDefRowBeingEdited();
            String viewDefFullName = vDefRow != null ? (String)vDefRow.getAttribute(ATTR_FULLNAME) : null;
            if (Helper.isCustomObject(viewDefFullName)) {
                return generateResourceKey(getEntityDefRowBeingEdited().getSCFullName() + 
                    "." + STANDARD_RECORD_NAME_ATTR_NAME, propertyName);
            }
        }
        return generateResourceKey((String)voAttrRow.getAttribute(ATTR_FULLNAME), propertyName);
    }
    
    /**
     * A pdef view object extension row is keyed with the full name of the view def being edited
     * instead of its own full name, so extension and definition share resource keys.
     */
    protected String generateResourceKeyForTranslatableViewObjectProperty(Row voRow, String propertyName) {
        String fullName = voRow instanceof ViewObjectExtensionRowImpl ?
            (String)getViewDefRowBeingEdited().getAttribute(ATTR_FULLNAME) :
            (String)voRow.getAttribute(ATTR_FULLNAME);
        return generateResourceKey(fullName, propertyName);
    }
    
    /**
     * No escaping is done. A full name that already contains underscores makes keys whose split
     * point is not unique.
     */
    private String generateResourceKey(String rowFullName, String propertyName) {
        return rowFullName + "_" + propertyName;
    }


    /**
     * Looks for the view accessor named LOVVA_For_ plus the attribute name on the pdef view
     * object. Example: attribute Status gives LOVVA_For_Status.
     */
    protected boolean appliedVCContainsBindVar(String ViewDefFullName, String attrName) {
        PDefViewObject pvo = Helper.findPDefViewObject(ViewDefFullName);
        String vaName = "LOVVA_For_"+attrName;
        ViewAccessorDef vaDef = null;
        try {
             // Any exception from the lookup is logged at INFO and leaves vaDef null. The method
             // then returns false rather than failing.
             vaDef = pvo.findViewAccessorDef(vaName);
        } catch (Exception e) {
            if (BusinessEditorLogger.isLoggable(Level.INFO))
                BusinessEditorLogger.info(e);
        }

        // True only when the accessor exists, has at least one applied view criteria and has a
        // non-empty bound parameter list. Every other case gives false.
        if (vaDef ==null) return false;
        if (vaDef.getAppliedViewCriterias() == null ||
            vaDef.getAppliedViewCriterias().size() == 0) return false;
        return vaDef.getBoundParameterList() != null &&
               vaDef.getBoundParameterList().size() != 0 ;
    }
}
