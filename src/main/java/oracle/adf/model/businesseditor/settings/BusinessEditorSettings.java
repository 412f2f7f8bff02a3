/*
 * Loads the business editor settings once and answers typed questions about them. readSettings
 * parses the shipped XML resource into a map of entries and lays the map that the application's
 * configuration returns for the namespace over it, so whole entries replace whole entries. The
 * constructor then turns the structured entries (standard fields, extended types, standard views,
 * remapped lookup types, allocation capacity) into unmodifiable collections. The simple accessors
 * convert the raw merged values on each call through str, bool, integer and strings, where blank
 * text counts as unset and unparsable numbers fall back to defaults. getInstance publishes the
 * single instance with double-checked locking over a volatile field.
 */
package oracle.adf.model.businesseditor.settings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.ADFContext;
import oracle.adf.share.ADFSettings;
import oracle.adf.share.logging.ADFLogger;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The business editor settings of the application, read once from the application's
 * configuration in the namespace http://xmlns.oracle.com/adfm/businesseditor/settings.
 * <p>
 * The defaults come from the settings file that ships with this package
 * (business-editor-settings.xml). Entries of the application's configuration object for the
 * namespace (a Map keyed by element name, as the host's settings hand it out) replace them one by
 * one. Each element of the settings file is one entry: simple elements hold their text, list
 * elements hold one child per item, and structured items carry their values as attributes.
 */
public final class BusinessEditorSettings {

    /**
     * Namespace of the settings in the application's configuration.
     */
    private static final String NAMESPACE = "http://xmlns.oracle.com/adfm/businesseditor/settings";

    /**
     * Loaded through this class's class loader by readDefaultSettings; if it is absent or
     * unreadable, every entry starts unset and only the application's configuration supplies
     * values.
     */
    private static final String DEFAULT_SETTINGS_RESOURCE =
        "oracle/adf/model/businesseditor/settings/business-editor-settings.xml";

    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(BusinessEditorSettings.class);

    /**
     * A double-underscore-delimited prefix such as "__acme__", which marks names authored under a
     * partner short name.
     */
    private static final Pattern DECORATED_PREFIX = Pattern.compile("^__[A-Za-z0-9]+__");
    /**
     * Wrapped around the authoring short name on both sides by decoratedShortName, so a short name
     * abc becomes __abc__.
     */
    private static final String DECORATION = "__";

    // Entry names (element names in the settings file).
    private static final String CUSTOMIZATION_ENABLED = "customization-enabled";
    /**
     * Each of these strings must match an element's local name exactly, both in the shipped file
     * and as a key of the application's configuration map; a change of case or hyphen makes the
     * entry read as unset, which gives null, false or the numeric fallback.
     */
    private static final String DEFAULT_PACKAGE_NAME = "default-package-name";
    private static final String CUSTOM_OBJECT_PREFIX = "custom-object-prefix";
    private static final String CUSTOM_OBJECT_SUFFIX = "custom-object-suffix";
    private static final String OLD_CUSTOM_OBJECT_SUFFIXES = "old-custom-object-suffixes";
    private static final String CUSTOM_ATTRIBUTE_PREFIX = "custom-attribute-prefix";
    private static final String CUSTOM_ATTRIBUTE_SUFFIX = "custom-attribute-suffix";
    private static final String OLD_CUSTOM_ATTRIBUTE_SUFFIXES = "old-custom-attribute-suffixes";
    private static final String FUNCTION_PREFIX = "function-prefix";
    private static final String FUNCTION_SUFFIX = "function-suffix";
    private static final String CUSTOM_PROPERTY_NAMESPACE_PREFIX = "custom-property-namespace-prefix";
    private static final String CUSTOM_PROPERTY_NAMESPACE_SUFFIX = "custom-property-namespace-suffix";
    private static final String AUTHORING_SHORT_NAME = "authoring-short-name";
    private static final String VERTICALIZATION_MODE_ENABLED = "verticalization-mode-enabled";
    private static final String MAXIMUM_OBJECT_NAME_LENGTH = "maximum-object-name-length";
    private static final String MAXIMUM_ATTRIBUTE_NAME_LENGTH = "maximum-attribute-name-length";
    private static final String TEXT_ATTRIBUTE_MAX_LENGTH = "text-attribute-max-length";
    private static final String DYNAMIC_CHOICE_LIST_RANGE_SIZE = "dynamic-choice-list-range-size";
    private static final String GROOVY_CLASS_SCOPE = "groovy-class-scope";
    private static final String DEFAULT_MODEL_LAYER_MIME_TYPE = "default-model-layer-mime-type";
    private static final String SDO_SCHEMA_NAMESPACE = "sdo-schema-namespace";
    private static final String EXTENSIBLE_TABLE_MANAGER_APP_ID = "extensible-table-manager-app-id";
    private static final String SERVICE_RESOURCE_CONTAINER_PATH = "service-resource-container-path";
    private static final String RESOURCE_REGISTRY_RPX = "resource-registry-rpx";
    private static final String UPDATEABLE_CATALOG_XML = "updateable-catalog-xml";
    private static final String REST_RESOURCE_CONTEXT_ROOT = "rest-resource-context-root";
    private static final String REST_RESOURCE_SERVLET_URL_PREFIX = "rest-resource-servlet-url-prefix";
    private static final String WEB_SERVICE_CONNECTION_PREFIX = "web-service-connection-prefix";
    private static final String PREPARE_SESSION_DELEGATE_CLASS = "prepare-session-delegate-class";
    private static final String STANDARD_FIELD_RECOGNIZER_CLASS = "standard-field-recognizer-class";
    private static final String VIEW_OBJECT_DEFINITION_CLASS = "view-object-definition-class";
    private static final String VIEW_OBJECT_ROW_CLASS = "view-object-row-class";
    private static final String VIEW_OBJECT_COMPONENT_CLASS = "view-object-component-class";
    private static final String ENTITY_OBJECT_DEFINITION_CLASS = "entity-object-definition-class";
    private static final String ENTITY_OBJECT_ROW_CLASS = "entity-object-row-class";
    private static final String APPLICATION_MODULE_NAME_SUPPLIER_CLASS = "application-module-name-supplier-class";
    private static final String MIGRATION_ARTIFACT_IDENTIFIER_CLASS = "migration-artifact-identifier-class";
    private static final String OBJECT_DATA_TYPE_FILTER_CLASS = "object-data-type-filter-class";
    private static final String PERSISTENCE_STRATEGIES_CALLBACK = "persistence-strategies-callback";
    private static final String PUBLISHED_VIEW_DEF_NAMES_SUPPLIER_CLASS = "published-view-def-names-supplier-class";
    private static final String PUBLISHED_VIEW_DEF_NAME_FILTER_CLASS = "published-view-def-name-filter-class";
    private static final String PUBLISHED_ENTITY_DEF_NAMES_SUPPLIER_CLASS = "published-entity-def-names-supplier-class";
    private static final String PUBLISHED_ENTITY_DEF_NAME_FILTER_CLASS = "published-entity-def-name-filter-class";
    private static final String LOOKUPS_TABLE_NAME_FOR_READING = "lookups-table-name-for-reading";
    private static final String LOOKUP_TYPES_TABLE_NAME_FOR_READING = "lookup-types-table-name-for-reading";
    private static final String SETID_LOOKUPS_TABLE_NAME_FOR_READING = "setid-lookups-table-name-for-reading";
    private static final String SETID_LOOKUP_TYPES_TABLE_NAME_FOR_READING = "setid-lookup-types-table-name-for-reading";
    private static final String LOOKUPS_VIEW_DEF_FOR_EDITING = "lookups-view-def-for-editing";
    private static final String LOOKUP_TYPES_VIEW_DEF_FOR_EDITING = "lookup-types-view-def-for-editing";
    private static final String LOOKUPS_VIEW_LINK_DEF_FOR_EDITING = "lookups-view-link-def-for-editing";
    /**
     * Accepted in two shapes by readRemappedLookupTypes: a plain map of old type to new type, or
     * items that carry old and new values.
     */
    private static final String REMAPPED_LOOKUP_TYPES = "remapped-lookup-types";
    private static final String ADDITIONAL_STANDARD_FIELDS = "additional-standard-fields";
    private static final String EXTENDED_TYPES = "extended-types";
    private static final String STANDARD_VIEWS = "standard-views";
    private static final String BUSINESS_CUSTOMIZATION_LISTENERS = "business-customization-listeners";
    private static final String SUPPORTED_TRIGGERS = "supported-triggers";
    private static final String ADDITIONAL_BASE_PACKAGES_FOR_MIGRATION = "additional-base-packages-for-migration";
    /**
     * Read by readCapacityConfig only when its value is a map; a list or text value leaves the
     * capacity config null.
     */
    private static final String CUSTOM_OBJECT_ALLOCATION_CAPACITY = "custom-object-allocation-capacity";
    private static final String ALLOW_CUSTOM_OBJECT_CREATION = "allow-custom-object-creation";
    private static final String ALLOW_MULTI_LEVEL_CHILD_OBJECTS = "allow-multi-level-child-objects";
    private static final String REMOVE_CUSTOM_OBJECT_ENABLED = "remove-custom-object-enabled";
    private static final String REMOVE_CUSTOM_FIELD_ENABLED = "remove-custom-field-enabled";
    private static final String DEPRECATION_ENABLED = "deprecation-enabled";
    private static final String ENFORCE_SANDBOX = "enforce-sandbox";
    private static final String ALLOW_REMOVE_OPERATIONS_OUTSIDE_SANDBOX = "allow-remove-operations-outside-sandbox";
    private static final String DISPLAY_WEB_SERVICES_TAB = "display-web-services-tab-in-expression-builder";
    private static final String REST_WEB_SERVICE_ENABLED = "rest-web-service-enabled";
    private static final String PUBLISH_REST_FOR_NEW_OBJECT = "publish-rest-for-new-object";
    private static final String ALLOW_COMBINED_WS = "allow-combined-web-services";
    private static final String ALLOW_CSM_IMPORT_WITH_SANDBOX = "allow-csm-import-with-sandbox";
    private static final String ALLOW_SETID_FIXED_CHOICE_LISTS = "allow-standard-fixed-choice-lists-with-setid-lookup-types";
    private static final String ALLOW_SAME_NAME_IN_DISTINCT_APPS = "allow-same-custom-object-name-in-distinct-apps";
    private static final String DEFAULT_CASE_INSENSITIVE_SORT = "default-case-insensitive-sort-for-custom-objects";
    private static final String USER_CONFIGURABLE_SORT = "user-configurable-sort-for-custom-objects";
    private static final String DISABLE_TEMPLATES_FOR_TASKFLOWS = "disable-templates-for-taskflows";
    private static final String DEF_OBJECTS_IN_SITE_CONFIG = "def-objects-in-site-config";
    private static final String USE_BASE_DEF_CUSTOMIZATION_API = "use-base-def-customization-api";
    private static final String FORCE_ROWID_AM_APPLICATION_DB_DATASOURCE = "force-rowid-am-to-use-application-db-datasource";
    private static final String GENERATE_PRIV_MAP = "generate-priv-map";
    private static final String JAVASCRIPT_ENABLED = "javascript-enabled";
    private static final String DISABLE_CATALOG_VALIDATION = "disable-catalog-validation-during-table-registration";

    // Fallbacks for sizes the settings file leaves out; a missing size must not turn every name
    // or text into "too long".
    private static final int DEFAULT_MAXIMUM_NAME_LENGTH = 30;
    /**
     * Used by getTextAttributeMaxLength when the entry is missing, blank or not a whole number.
     */
    private static final int DEFAULT_TEXT_ATTRIBUTE_MAX_LENGTH = 1500;
    private static final int DEFAULT_DYNAMIC_CHOICE_LIST_RANGE_SIZE = 10;
    /**
     * Scope number returned by getGroovyClassScope when the settings give no usable whole number.
     */
    private static final int DEFAULT_GROOVY_CLASS_SCOPE = 1;

    /**
     * Volatile so that a thread which sees a non-null reference in getInstance also sees the fully
     * built fields; without it the unsynchronized first read could observe a partly constructed
     * object.
     */
    private static volatile BusinessEditorSettings sInstance;

    /**
     * Merged raw entries keyed by element name; values are text, lists or maps as produced by
     * toValue or as the application's configuration supplies them. Simple accessors read this map
     * on each call.
     */
    private final Map<String, Object> values;
    /**
     * Parsed once in the constructor; later changes to values would not show here.
     */
    private final List<StandardFieldInfo> additionalStandardFields;
    private final List<ExtendedTypeInfo> typeList;
    /**
     * Keeps the settings order because readStandardViews fills a LinkedHashMap before it is
     * wrapped.
     */
    private final Map<String, StandardViewInfo> standardViewMap;
    private final Map<String, String> remappedLookupTypes;
    /**
     * Null when the capacity entry is missing or not a map.
     */
    private final CapacityConfig capacityConfig;

    private BusinessEditorSettings(Map<String, Object> values) {
        // Assigned first because each read method below reads this.values; moving it after them
        // would make them fail with a NullPointerException.
        this.values = values;
        // An updateable text that names no constant of StandardFieldInfo.Updateable makes valueOf
        // throw IllegalArgumentException here; it escapes getInstance, sInstance stays null, and
        // the next call tries again.
        this.additionalStandardFields = Collections.unmodifiableList(readStandardFields());
        this.typeList = Collections.unmodifiableList(readTypeList());
        this.standardViewMap = Collections.unmodifiableMap(readStandardViews());
        this.remappedLookupTypes = Collections.unmodifiableMap(readRemappedLookupTypes());
        this.capacityConfig = readCapacityConfig();
    }

    /**
     * The settings of this application. They are read on first use and kept.
     */
    public static BusinessEditorSettings getInstance() {
        // Reads the volatile field once into a local, so the common path after initialization
        // costs a single volatile read.
        BusinessEditorSettings s = sInstance;
        if (s == null) {
            synchronized (BusinessEditorSettings.class) {
                // Checked again under the lock because another thread may have built the instance
                // between the first check and entering the block.
                s = sInstance;
                if (s == null) {
                    // The settings are read only this once; configuration changes made later in
                    // the process are not picked up.
                    s = new BusinessEditorSettings(readSettings());
                    sInstance = s;
                }
            }
        }
        return s;
    }

    /**
     * Whether objects are authored for a vertical (their definitions go below
     * "&lt;default package&gt;.__extension__").
     */
    public static Boolean isVerticalizationModeEnabled() {
        // Goes through getInstance, so calling it first triggers the one-time read; the Boolean it
        // returns is never null.
        return Boolean.valueOf(getInstance().bool(VERTICALIZATION_MODE_ENABLED));
    }

    //------------------------------------------------------------------------------
    // Enablement

    public boolean isCustomizationEnabled() {
        return bool(CUSTOMIZATION_ENABLED);
    }

    public boolean allowCustomObjectCreation() {
        // Like every boolean accessor here, false when the entry is missing or blank, and true
        // only for text that equals true ignoring case.
        return bool(ALLOW_CUSTOM_OBJECT_CREATION);
    }

    public boolean allowMultiLevelChildObjects() {
        return bool(ALLOW_MULTI_LEVEL_CHILD_OBJECTS);
    }

    public boolean removeCustomObjectEnabled() {
        return bool(REMOVE_CUSTOM_OBJECT_ENABLED);
    }

    public boolean removeCustomFieldEnabled() {
        return bool(REMOVE_CUSTOM_FIELD_ENABLED);
    }

    public boolean deprecationEnabled() {
        return bool(DEPRECATION_ENABLED);
    }

    public boolean enforceSandbox() {
        return bool(ENFORCE_SANDBOX);
    }

    public boolean allowRemoveOperationsOutsideSandbox() {
        return bool(ALLOW_REMOVE_OPERATIONS_OUTSIDE_SANDBOX);
    }

    public boolean displayWebServicesTabInExpressionBuilder() {
        return bool(DISPLAY_WEB_SERVICES_TAB);
    }

    public boolean isRESTWebServiceEnabled() {
        return bool(REST_WEB_SERVICE_ENABLED);
    }

    public boolean isPublishRESTForNewObject() {
        return bool(PUBLISH_REST_FOR_NEW_OBJECT);
    }

    /**
     * Whether the web service lists also offer REST data controls next to SOAP ones.
     */
    public boolean isAllowCombinedWS() {
        return bool(ALLOW_COMBINED_WS);
    }

    public boolean isAllowCSMImportWithSandbox() {
        return bool(ALLOW_CSM_IMPORT_WITH_SANDBOX);
    }

    public boolean isAllowStandardFixedChoiceListsWithSetIdLookupTypes() {
        return bool(ALLOW_SETID_FIXED_CHOICE_LISTS);
    }

    public boolean isAllowSameCustomObjectNameInDistinctApps() {
        return bool(ALLOW_SAME_NAME_IN_DISTINCT_APPS);
    }

    public boolean isDefaultCaseInsensitiveSortForCustomObjects() {
        return bool(DEFAULT_CASE_INSENSITIVE_SORT);
    }

    public boolean isUserConfigurableSortForCustomObjects() {
        return bool(USER_CONFIGURABLE_SORT);
    }

    /**
     * Never null.
     */
    public Boolean isDisableTemplatesForTaskflows() {
        return Boolean.valueOf(bool(DISABLE_TEMPLATES_FOR_TASKFLOWS));
    }

    /**
     * Whether new definitions are stored in the site layer.
     */
    public boolean isDefObjectsInSiteConfig() {
        return bool(DEF_OBJECTS_IN_SITE_CONFIG);
    }

    public boolean useBaseDefCustomizationAPI() {
        return bool(USE_BASE_DEF_CUSTOMIZATION_API);
    }

    public boolean isForceRowIdAMToUseApplicationDBDatasource() {
        return bool(FORCE_ROWID_AM_APPLICATION_DB_DATASOURCE);
    }

    public boolean isGeneratePrivMap() {
        return bool(GENERATE_PRIV_MAP);
    }

    /**
     * Whether scripts are written in JavaScript rather than Groovy.
     */
    public boolean isJavaScriptEnabled() {
        return bool(JAVASCRIPT_ENABLED);
    }

    public boolean disableCatalogValidationDuringTableRegistration() {
        return bool(DISABLE_CATALOG_VALIDATION);
    }

    //------------------------------------------------------------------------------
    // Naming

    public String getDefaultPackageName() {
        return str(DEFAULT_PACKAGE_NAME);
    }

    public String getCustomObjectPrefix() {
        return str(CUSTOM_OBJECT_PREFIX);
    }

    public String getCustomObjectSuffix() {
        return str(CUSTOM_OBJECT_SUFFIX);
    }

    /**
     * Comma separated suffixes that earlier releases gave custom objects, or null.
     */
    public String getOldCustomObjectSuffixes() {
        return str(OLD_CUSTOM_OBJECT_SUFFIXES);
    }

    public String getCustomAttributePrefix() {
        return str(CUSTOM_ATTRIBUTE_PREFIX);
    }

    public String getCustomAttributeSuffix() {
        return str(CUSTOM_ATTRIBUTE_SUFFIX);
    }

    /**
     * Comma separated suffixes that earlier releases gave custom attributes, or null.
     */
    public String getOldCustomAttributeSuffixes() {
        return str(OLD_CUSTOM_ATTRIBUTE_SUFFIXES);
    }

    /**
     * With an authoring short name, its decorated form (e.g. "__acme__"); otherwise the configured
     * function prefix, or null.
     */
    public String getFunctionPrefix() {
        // A blank short name counts as not defined, because str trims and turns empty text into
        // null.
        if (isAuthoringSettingsShortNameDefined()) {
            // The short name is trimmed by str before it is decorated, so a configured value of "
            // abc " gives __abc__.
            return decoratedShortName();
        }
        return str(FUNCTION_PREFIX);
    }

    public String getFunctionSuffix() {
        return str(FUNCTION_SUFFIX);
    }

    public String getCustomPropertyNamespacePrefix() {
        return str(CUSTOM_PROPERTY_NAMESPACE_PREFIX);
    }

    public String getCustomPropertyNamespaceSuffix() {
        return str(CUSTOM_PROPERTY_NAMESPACE_SUFFIX);
    }

    /**
     * Whether objects are authored under a partner short name.
     */
    public boolean isAuthoringSettingsShortNameDefined() {
        // True only for a short name with at least one non-space character.
        return str(AUTHORING_SHORT_NAME) != null;
    }

    /**
     * With an authoring short name, whether s starts with its decorated form ("__name__");
     * without one, whether s starts with any double-underscore-delimited prefix.
     */
    public boolean startsWithDecoratedPartnerShortName(String s) {
        // Null never matches, so callers need not check for it.
        if (s == null) {
            return false;
        }
        if (isAuthoringSettingsShortNameDefined()) {
            // Only the exact decoration counts: with short name abc, __abc__Order matches and
            // __xyz__Order does not.
            return s.startsWith(decoratedShortName());
        }
        // Example without a short name: __xyz__Order matches, while ____Order and __a_b__Order do
        // not, since the part between the double underscores must be one or more letters or
        // digits.
        return hasDecoratedPrefix(s);
    }

    static boolean hasDecoratedPrefix(String s) {
        // The ^ anchor ties find() to the start of the string, so a decorated part later in the
        // name does not count.
        return s != null && DECORATED_PREFIX.matcher(s).find();
    }

    private String decoratedShortName() {
        return DECORATION + str(AUTHORING_SHORT_NAME) + DECORATION;
    }

    public int getMaximumObjectNameLength() {
        // Falls back to 30 when the entry is missing, blank or not a whole number; a value such as
        // 30.0 fails Integer.valueOf, logs a warning and also gives 30.
        return integer(MAXIMUM_OBJECT_NAME_LENGTH, DEFAULT_MAXIMUM_NAME_LENGTH);
    }

    public int getMaximumAttributeNameLength() {
        return integer(MAXIMUM_ATTRIBUTE_NAME_LENGTH, DEFAULT_MAXIMUM_NAME_LENGTH);
    }

    //------------------------------------------------------------------------------
    // Sizes, types and scopes

    public int getTextAttributeMaxLength() {
        return integer(TEXT_ATTRIBUTE_MAX_LENGTH, DEFAULT_TEXT_ATTRIBUTE_MAX_LENGTH);
    }

    public int getDynamicChoiceListRangeSize() {
        return integer(DYNAMIC_CHOICE_LIST_RANGE_SIZE, DEFAULT_DYNAMIC_CHOICE_LIST_RANGE_SIZE);
    }

    /**
     * Definition scope in which script classes are stored and looked up.
     */
    public int getGroovyClassScope() {
        // Any whole number in the settings is returned as is; no range is checked here.
        return integer(GROOVY_CLASS_SCOPE, DEFAULT_GROOVY_CLASS_SCOPE);
    }

    /**
     * Content type given to new model layer scripts (validators, expressions).
     */
    public String getDefaultModelLayerMimeType() {
        return str(DEFAULT_MODEL_LAYER_MIME_TYPE);
    }

    public String getSdoSchemaNamespace() {
        return str(SDO_SCHEMA_NAMESPACE);
    }

    //------------------------------------------------------------------------------
    // Paths and ids

    public String getExtensibleTableManagerAppId() {
        return str(EXTENSIBLE_TABLE_MANAGER_APP_ID);
    }

    /**
     * The application's DataBindings.cpx that holds the web service data controls, in dotted form.
     */
    public String getServiceResourceContainerPath() {
        return str(SERVICE_RESOURCE_CONTAINER_PATH);
    }

    /**
     * Metadata path of the REST resource registry, or null when there is none.
     */
    public String getResourceRegistryRpx() {
        return str(RESOURCE_REGISTRY_RPX);
    }

    /**
     * Metadata path of the catalog document that lists the custom objects.
     */
    public String getUpdateableCatalogXml() {
        return str(UPDATEABLE_CATALOG_XML);
    }

    public String getRESTResourceContextRoot() {
        return str(REST_RESOURCE_CONTEXT_ROOT);
    }

    public String getRESTResourceServletURLPrefix() {
        return str(REST_RESOURCE_SERVLET_URL_PREFIX);
    }

    public String getWebServiceConnectonPrefix() {
        return str(WEB_SERVICE_CONNECTION_PREFIX);
    }

    //------------------------------------------------------------------------------
    // Plug-in classes (null when none is configured)

    public String getPrepareSessionDelegateClass() {
        return str(PREPARE_SESSION_DELEGATE_CLASS);
    }

    public String getStandardFieldRecognizerClass() {
        return str(STANDARD_FIELD_RECOGNIZER_CLASS);
    }

    public String getViewObjectDefinitionClass() {
        return str(VIEW_OBJECT_DEFINITION_CLASS);
    }

    public String getViewObjectRowClass() {
        return str(VIEW_OBJECT_ROW_CLASS);
    }

    public String getViewObjectComponentClass() {
        return str(VIEW_OBJECT_COMPONENT_CLASS);
    }

    public String getEntityObjectDefinitionClass() {
        return str(ENTITY_OBJECT_DEFINITION_CLASS);
    }

    public String getEntityObjectRowClass() {
        return str(ENTITY_OBJECT_ROW_CLASS);
    }

    public String getApplicationModuleNameSupplierClass() {
        return str(APPLICATION_MODULE_NAME_SUPPLIER_CLASS);
    }

    public String getMigrationArtifactIdentifierClass() {
        return str(MIGRATION_ARTIFACT_IDENTIFIER_CLASS);
    }

    public String getObjectDataTypeFilterClass() {
        return str(OBJECT_DATA_TYPE_FILTER_CLASS);
    }

    public String getPersistenceStrategiesCallback() {
        return str(PERSISTENCE_STRATEGIES_CALLBACK);
    }

    public String getPublishedViewDefNamesSupplierClass() {
        return str(PUBLISHED_VIEW_DEF_NAMES_SUPPLIER_CLASS);
    }

    public String getPublishedViewDefNameFilterClass() {
        return str(PUBLISHED_VIEW_DEF_NAME_FILTER_CLASS);
    }

    public String getPublishedEntityDefNamesSupplierClass() {
        return str(PUBLISHED_ENTITY_DEF_NAMES_SUPPLIER_CLASS);
    }

    public String getPublishedEntityDefNameFilterClass() {
        return str(PUBLISHED_ENTITY_DEF_NAME_FILTER_CLASS);
    }

    //------------------------------------------------------------------------------
    // Lookups (null keeps the built-in tables and views)

    public String getLookupsTableNameForReading() {
        return str(LOOKUPS_TABLE_NAME_FOR_READING);
    }

    public String getLookupTypesTableNameForReading() {
        return str(LOOKUP_TYPES_TABLE_NAME_FOR_READING);
    }

    public String getSetidLookupsTableNameForReading() {
        return str(SETID_LOOKUPS_TABLE_NAME_FOR_READING);
    }

    public String getSetidLookupTypesTableNameForReading() {
        return str(SETID_LOOKUP_TYPES_TABLE_NAME_FOR_READING);
    }

    public String getLookupsViewDefForEditing() {
        return str(LOOKUPS_VIEW_DEF_FOR_EDITING);
    }

    public String getLookupTypesViewDefForEditing() {
        return str(LOOKUP_TYPES_VIEW_DEF_FOR_EDITING);
    }

    public String getLookupsViewLinkDefForEditing() {
        return str(LOOKUPS_VIEW_LINK_DEF_FOR_EDITING);
    }

    /**
     * Old lookup type to the type that replaces it. Empty when nothing is remapped.
     */
    public Map<String, String> getRemappedLookupTypes() {
        // Built once in the constructor and unmodifiable, so callers that try to change it get
        // UnsupportedOperationException.
        return remappedLookupTypes;
    }

    //------------------------------------------------------------------------------
    // Lists

    public List<StandardFieldInfo> getAdditionalStandardFields() {
        return additionalStandardFields;
    }

    public List<ExtendedTypeInfo> getTypeList() {
        return typeList;
    }

    /**
     * Standard views by short name, in the order of the settings.
     */
    public Map<String, StandardViewInfo> getStandardViewMap() {
        return standardViewMap;
    }

    /**
     * Class names of the BusinessCustomizationListeners to register.
     */
    public List<String> getBusinessCustomizationListeners() {
        // Builds a new unmodifiable list on each call; a text value such as "a, b,,c" yields a, b
        // and c, and blank parts are dropped.
        return strings(BUSINESS_CUSTOMIZATION_LISTENERS);
    }

    /**
     * Trigger types offered to the user; empty offers all of them.
     */
    public List<String> getSupportedTriggerList() {
        // Empty when the entry is missing or blank, which per the Javadoc offers every trigger
        // type.
        return strings(SUPPORTED_TRIGGERS);
    }

    /**
     * Further dotted base packages whose documents the migrators visit.
     */
    public List<String> getAdditionalBasePackagesForMigration() {
        return strings(ADDITIONAL_BASE_PACKAGES_FOR_MIGRATION);
    }

    /**
     * Null when no capacity-aware table selection is configured.
     */
    public CapacityConfig getCustomObjectAllocationCapacityConfig() {
        return capacityConfig;
    }

    //------------------------------------------------------------------------------
    // Structured entries

    private List<StandardFieldInfo> readStandardFields() {
        List<StandardFieldInfo> ret = new ArrayList<StandardFieldInfo>();
        // A file entry whose children all share one name arrives as a list of maps; a map with a
        // name key counts as one field, and a map without one is flattened by asList into its
        // values.
        for (Object item : asList(values.get(ADDITIONAL_STANDARD_FIELDS))) {
            Map<String, Object> m = asMap(item);
            String name = text(m.get("name"));
            // An item without a usable name, including a plain text item for which asMap yields an
            // empty map, is skipped with a warning and the remaining fields are still read.
            if (name == null) {
                LOGGER.warning("Additional standard field without a name ignored in the business editor settings");
                continue;
            }
            List<StandardFieldPropertyInfo> props = new ArrayList<StandardFieldPropertyInfo>();
            // The property value is a single map when a field has one property child and a
            // RepeatedValues list when it has several; asList turns both into a list of items.
            for (Object p : asList(m.get("property"))) {
                Map<String, Object> pm = asMap(p);
                String pName = text(pm.get("name"));
                // A property without a name is dropped without a warning.
                if (pName != null) {
                    // translatable defaults to false when missing or blank.
                    props.add(new StandardFieldPropertyInfo(pName, text(pm.get("value")),
                                                            toBoolean(pm.get("translatable"), false)));
                }
            }
            String updateable = text(m.get("updateable"));
            // Each text field is null when missing or blank, and each number is null when missing
            // or not a whole number.
            ret.add(new StandardFieldInfo(name, text(m.get("data-type")), text(m.get("column-name")),
                                          text(m.get("display-label")),
                                          toInteger(m.get("display-width")),
                                          toInteger(m.get("maximum-length")),
                                          toInteger(m.get("decimal-places")),
                                          text(m.get("default-value")),
                                          text(m.get("default-value-expression")),
                                          text(m.get("defines-alternate-key-named")),
                                          toBoolean(m.get("queriable"), true),
                                          toBoolean(m.get("hidden-for-service"), false),
                                          toBoolean(m.get("internal-use"), false),
                                          toBoolean(m.get("required"), false),
                                          updateable == null ? null : StandardFieldInfo.Updateable.valueOf(updateable),
                                          props));
        }
        return ret;
    }

    private List<ExtendedTypeInfo> readTypeList() {
        List<ExtendedTypeInfo> ret = new ArrayList<ExtendedTypeInfo>();
        // Items without a handler class are skipped without a warning; the storage logical type
        // may be null.
        for (Object item : asList(values.get(EXTENDED_TYPES))) {
            Map<String, Object> m = asMap(item);
            String handler = text(m.get("handler-class"));
            if (handler != null) {
                ret.add(new ExtendedTypeInfo(handler, text(m.get("storage-logical-type"))));
            }
        }
        return ret;
    }

    private Map<String, StandardViewInfo> readStandardViews() {
        Map<String, StandardViewInfo> ret = new LinkedHashMap<String, StandardViewInfo>();
        Object v = values.get(STANDARD_VIEWS);
        for (Object item : asList(v)) {
            Map<String, Object> m = asMap(item);
            String fullName = text(m.get("full-name"));
            // Items without a full name are skipped without a warning.
            if (fullName != null) {
                String name = text(m.get("name"));
                if (name == null) {
                    // The short name defaults to the part after the last dot: a.b.Orders gives
                    // Orders, and a name with no dot is used whole, because lastIndexOf returns -1
                    // and the substring starts at 0.
                    name = fullName.substring(fullName.lastIndexOf('.') + 1);
                }
                // A later view with the same short name replaces the earlier one but keeps the
                // earlier one's position in the LinkedHashMap.
                ret.put(name, new StandardViewInfo(fullName));
            }
        }
        return ret;
    }

    private Map<String, String> readRemappedLookupTypes() {
        Map<String, String> ret = new LinkedHashMap<String, String>();
        Object v = values.get(REMAPPED_LOOKUP_TYPES);
        // A map holding an old key is one structured item and goes through the loop below; any
        // other map is read directly as old type to new type.
        if (v instanceof Map && !((Map)v).containsKey("old")) {
            // Given directly as a map of old type to new type.
            for (Object e : ((Map)v).entrySet()) {
                Map.Entry entry = (Map.Entry)e;
                // Keys are turned into text with String.valueOf; a blank value is stored as a null
                // new type.
                ret.put(String.valueOf(entry.getKey()), text(entry.getValue()));
            }
            return ret;
        }
        // For a list, each item must be a map with an old value; items without one are skipped.
        for (Object item : asList(v)) {
            Map<String, Object> m = asMap(item);
            String oldType = text(m.get("old"));
            if (oldType != null) {
                // A repeated old type keeps the last new type given for it.
                ret.put(oldType, text(m.get("new")));
            }
        }
        return ret;
    }

    private CapacityConfig readCapacityConfig() {
        Object v = values.get(CUSTOM_OBJECT_ALLOCATION_CAPACITY);
        if (!(v instanceof Map)) {
            return null;
        }
        Map<String, Object> m = asMap(v);
        String mode = text(m.get("volume-matching-mode"));
        // Without a volume matching mode the text NOMATCH is used; each threshold is null when
        // missing or not a number, and size thresholds are not enforced unless the setting is
        // true.
        return new CapacityConfig(mode == null ? "NOMATCH" : mode,
                                  toBoolean(m.get("enforce-size-thresholds"), false),
                                  toFloat(m.get("medium-threshold")), toFloat(m.get("large-threshold")),
                                  toFloat(m.get("size-limit")));
    }

    //------------------------------------------------------------------------------
    // Value access

    private String str(String key) {
        return text(values.get(key));
    }

    private boolean bool(String key) {
        // Every boolean entry defaults to false; entries that need another default call toBoolean
        // directly.
        return toBoolean(values.get(key), false);
    }

    private int integer(String key, int dflt) {
        Integer i = toInteger(values.get(key));
        // Example: a text of 45 gives 45, while a missing entry or a text of abc gives dflt.
        return i == null ? dflt : i.intValue();
    }

    private List<String> strings(String key) {
        List<String> ret = new ArrayList<String>();
        for (Object item : asList(values.get(key))) {
            String s = text(item);
            if (s != null) {
                ret.add(s);
            }
        }
        return Collections.unmodifiableList(ret);
    }

    /**
     * Trimmed text of a simple value; blank counts as not set.
     */
    private static String text(Object v) {
        // Maps and lists, including RepeatedValues, have no text, so str on a structured entry
        // returns null rather than its toString.
        if (v == null || v instanceof Map || v instanceof List) {
            return null;
        }
        String s = v.toString().trim();
        return s.length() == 0 ? null : s;
    }

    private static boolean toBoolean(Object v, boolean dflt) {
        if (v instanceof Boolean) {
            // A Boolean placed in the map by the application's configuration is taken as is,
            // without going through text.
            return ((Boolean)v).booleanValue();
        }
        String s = text(v);
        // Boolean.parseBoolean is true only for true in any case, so yes or 1 read as false, while
        // blank text falls back to dflt.
        return s == null ? dflt : Boolean.parseBoolean(s);
    }

    private static Integer toInteger(Object v) {
        if (v instanceof Number) {
            // A Number from the application's configuration is truncated by intValue: 12.7 gives
            // 12.
            return Integer.valueOf(((Number)v).intValue());
        }
        String s = text(v);
        if (s == null) {
            return null;
        }
        try {
            // Only plain whole numbers parse; a value with a fraction or outside the int range
            // logs a warning and gives null.
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            LOGGER.warning("Not a whole number in the business editor settings: " + s);
            return null;
        }
    }

    private static Float toFloat(Object v) {
        if (v instanceof Number) {
            // A Number from the application's configuration is narrowed to float, which may round
            // it.
            return Float.valueOf(((Number)v).floatValue());
        }
        String s = text(v);
        if (s == null) {
            return null;
        }
        try {
            // Example: 0.75 parses to 0.75f; abc logs a warning and gives null.
            return Float.valueOf(s);
        } catch (NumberFormatException e) {
            LOGGER.warning("Not a number in the business editor settings: " + s);
            return null;
        }
    }

    /**
     * Items of a list entry. A map stands for the items of its values, and a text for its comma
     * separated parts.
     */
    private static List<Object> asList(Object v) {
        List<Object> ret = new ArrayList<Object>();
        if (v instanceof List) {
            // The list is copied, not kept, and its items are not flattened further.
            ret.addAll((List<?>)v);
        } else if (v instanceof Map) {
            Map<?, ?> m = (Map<?, ?>)v;
            // These are the keys that mark a structured item for readStandardFields,
            // readStandardViews, readTypeList and readRemappedLookupTypes, so such a map is one
            // item rather than a container.
            if (m.containsKey("name") || m.containsKey("full-name") || m.containsKey("handler-class") ||
                m.containsKey("old")) {
                // A single structured item.
                ret.add(m);
            } else {
                for (Object item : m.values()) {
                    // Any other map stands for its values, each flattened in turn, in the map's
                    // own iteration order.
                    ret.addAll(asList(item));
                }
            }
        } else {
            String s = text(v);
            if (s != null) {
                // Text is split on commas and each part trimmed, so " a, b,,c " yields a, b and c.
                for (String part : s.split(",")) {
                    if (part.trim().length() > 0) {
                        ret.add(part.trim());
                    }
                }
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object v) {
        if (v instanceof Map) {
            return (Map<String, Object>)v;
        }
        // Anything that is not a map reads as an empty map, so callers get null for every key
        // instead of a ClassCastException.
        return Collections.emptyMap();
    }

    //------------------------------------------------------------------------------
    // Reading

    /**
     * The shipped defaults, with the entries of the application's configuration laid over them.
     */
    private static Map<String, Object> readSettings() {
        // Copied into a HashMap because readDefaultSettings may return an immutable empty map and
        // putAll must be able to write.
        Map<String, Object> ret = new HashMap<String, Object>(readDefaultSettings());
        Map<String, Object> appSettings = readApplicationSettings();
        if (appSettings != null) {
            // An application entry replaces the shipped entry whole, so a list such as
            // standard-views is not merged item by item; an entry present with a null value hides
            // the default.
            ret.putAll(appSettings);
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readApplicationSettings() {
        try {
            // A missing current context or settings object yields null, and the shipped defaults
            // then stand alone.
            ADFContext ctx = ADFContext.getCurrent();
            ADFSettings adfSettings = ctx == null ? null : ctx.getADFSettings();
            Object config = adfSettings == null ? null : adfSettings.getConfigObject(NAMESPACE);
            // A configuration object that is not a map is ignored without a warning.
            if (config instanceof Map) {
                return (Map<String, Object>)config;
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions are caught here; the settings then come from the shipped
            // file only.
            LOGGER.warning("Business editor settings not available from the application configuration: " + e);
        }
        return null;
    }

    private static Map<String, Object> readDefaultSettings() {
        InputStream in = BusinessEditorSettings.class.getClassLoader().getResourceAsStream(DEFAULT_SETTINGS_RESOURCE);
        if (in == null) {
            LOGGER.warning("Default business editor settings not found: " + DEFAULT_SETTINGS_RESOURCE);
            return Collections.emptyMap();
        }
        try {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Needed for getNamespaceURI to report the settings namespace; without it
                // findSettingsElement matches nothing and the defaults would be empty.
                dbf.setNamespaceAware(true);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(in);
                Element settings = findSettingsElement(doc.getDocumentElement());
                // A document without any element in the settings namespace yields no defaults.
                return settings == null ? Collections.<String, Object>emptyMap() : toEntries(settings);
            } finally {
                // Closes the stream whether or not parsing succeeded; a failure to close is caught
                // by the outer handler like a parse failure.
                in.close();
            }
        } catch (Exception e) {
            // Any failure to parse or read leaves the defaults empty instead of failing the first
            // getInstance call.
            LOGGER.warning("Default business editor settings could not be read: " + e);
            return Collections.emptyMap();
        }
    }

    /**
     * The first element in the settings namespace, the given one included, in document order.
     */
    private static Element findSettingsElement(Element e) {
        // Searches depth first in document order, so the document element itself wins when it is
        // in the namespace.
        if (NAMESPACE.equals(e.getNamespaceURI())) {
            return e;
        }
        for (Element child : childElements(e)) {
            Element found = findSettingsElement(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Map<String, Object> toEntries(Element settings) {
        Map<String, Object> ret = new HashMap<String, Object>();
        for (Element child : childElements(settings)) {
            // Keyed by local name, so a prefix on the element does not change the entry name; a
            // repeated child name keeps only the last value.
            ret.put(localName(child), toValue(child));
        }
        return ret;
    }

    /**
     * Text for a plain element; a list for an element whose children all share one name; a map of
     * attributes and children (repeated children as a list) otherwise.
     */
    private static Object toValue(Element e) {
        List<Element> children = childElements(e);
        Map<String, Object> attrs = attributes(e);
        // A plain element yields its trimmed text, which may be empty; text() later treats empty
        // text as unset.
        if (children.isEmpty() && attrs.isEmpty()) {
            return e.getTextContent().trim();
        }
        // Checked before calling sameName, whose first element read needs a non-empty list; when
        // attributes exist the && stops before sameName, and the empty case without attributes
        // returned above.
        if (attrs.isEmpty() && sameName(children)) {
            // A single child also forms a list here, so one item of a list entry still reads as a
            // list of one.
            List<Object> list = new ArrayList<Object>();
            for (Element child : children) {
                list.add(toValue(child));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<String, Object>(attrs);
        for (Element child : children) {
            String name = localName(child);
            Object value = toValue(child);
            // toValue never returns null, so null here means the name has not been seen; an
            // attribute with the same name as a child joins the child's values.
            Object existing = map.get(name);
            if (existing == null) {
                map.put(name, value);
            } else if (existing instanceof RepeatedValues) {
                ((RepeatedValues)existing).add(value);
            } else {
                // A dedicated list type tells repeated children apart from a child whose own value
                // is already a list; if a plain list counted as repeats, a second occurrence would
                // be appended into the first child's items.
                RepeatedValues list = new RepeatedValues();
                list.add(existing);
                list.add(value);
                map.put(name, list);
            }
        }
        return map;
    }

    /**
     * Values of a child element that occurs more than once.
     */
    private static final class RepeatedValues extends ArrayList<Object> {
        private static final long serialVersionUID = 1L;
    }

    private static boolean sameName(List<Element> elements) {
        // Assumes at least one element; toValue guarantees that before calling.
        String first = localName(elements.get(0));
        for (Element e : elements) {
            if (!first.equals(localName(e))) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> attributes(Element e) {
        Map<String, Object> ret = new LinkedHashMap<String, Object>();
        NamedNodeMap nnm = e.getAttributes();
        for (int i = 0; i < nnm.getLength(); i++) {
            Attr a = (Attr)nnm.item(i);
            String name = a.getName();
            // Namespace declarations are not settings values and are left out.
            if (!"xmlns".equals(name) && !name.startsWith("xmlns:")) {
                // The local name drops any prefix; the qualified name is the fallback for nodes
                // without a local name.
                ret.put(a.getLocalName() != null ? a.getLocalName() : name, a.getValue());
            }
        }
        return ret;
    }

    private static List<Element> childElements(Element e) {
        List<Element> ret = new ArrayList<Element>();
        NodeList nl = e.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node n = nl.item(i);
            // Text, comment and other non-element nodes are skipped, so whitespace between
            // elements does not count as a child.
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                ret.add((Element)n);
            }
        }
        return ret;
    }

    private static String localName(Element e) {
        // Falls back to the tag name when the node has no local name.
        return e.getLocalName() != null ? e.getLocalName() : e.getTagName();
    }
}
