package oracle.adf.businesseditor.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfinternal.businesseditor.util.ObservableMap;
import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.StructureDef;
import oracle.jbo.server.TriggerType;

/**
 * This interface is used to provide the information about a changed artifact.
 * Check the value of the {@link Operation} enumeration to detect the kind of
 * customization that occurred.
 * <p>The details of the change are held as map entries, the reserved entries
 * are keyed by the keys of {@link ReservedKey}.</p>
 */
@Exported
public interface OperationContext extends Map<String, Serializable>, ObservableMap<String, Serializable> {

  /**
   * Values are map keys and are matched exactly. Several attribute and object keys share a value:
   * "Name", "Description", "DisplayLabel" and "IsRemovable". An attribute entry and an object
   * entry with the same value cannot be told apart by key alone.
   */
  String ATTR_NAME = "Name";
  String ATTR_TYPE = "Type";
  String ATTR_FORMULA_TYPE = "FormulaType";
  String ATTR_LENGTH = "Length";
  /**
   * The constant name and its value are spelled differently, and only the value "Updateable" is
   * stored.
   */
  String ATTR_UPDATABLE = "Updateable";
  String ATTR_DEFAULT_VALUE = "DefaultValue";
  String ATTR_IS_EXPRESSION = "IsExpression";
  String ATTR_SEARCHABLE = "Searchable";
  /**
   * The Orig keys are separate entries from Searchable and Required, so both values can sit in one
   * context.
   */
  String ATTR_SEARCHABLE_ORIG = "SearchableOrig";
  String ATTR_REQUIRED = "Required";
  String ATTR_REQUIRED_ORIG = "RequiredOrig";
  String ATTR_IS_PERSISTENT = "IsPersistent";
  String ATTR_IS_TRANSIENT = "IsTransient";
  String ATTR_IS_READONLY = "IsReadOnly";
  String ATTR_IS_REFERENCE = "IsReference";
  String ATTR_IS_REMOVABLE = "IsRemovable";
  String ATTR_INDEXED = "Indexed";
  String ATTR_HELP_TEXT = "HelpText";
  String ATTR_DESCRIPTION = "Description";
  String ATTR_DISPLAY_LABEL = "DisplayLabel";
  String ATTR_DISPLAY_WIDTH = "DisplayWidth";
  String ATTR_DISPLAY_HEIGHT = "DisplayHeight";
  String ATTR_MIN_VALUE = "MinValue";
  /**
   * The constant name is kept as spelled. The stored key is "MinimumLength".
   */
  String ATTR_MININUM_LENGTH = "MinimumLength";
  String ATTR_MAX_VALUE = "MaxValue";
  String ATTR_DECIMAL_PLACES = "DecimalPlaces";
  String ATTR_SECRET = "Secret";
  String ATTR_LIST_INFO = "ListInfo";
  String ATTR_LIST_DISPLAY_ATTR = "ListDisplayAttribute";
  String ATTR_LOOKUP_INFO = "LookupInfo";
  String ATTR_PARENT_CHOICE_LIST = "ParentChoiceList";
  String ATTR_RELATIONSHIP_ID = "RelationshipId";
  String ATTR_DEPENDENCY_ATTRS = "DependencyAttributes";
  String ATTR_RESET_DEPENDENCY_ATTRS = "ResetDependencyAttributes";
  String ATTR_EXPRESSION = "Expression";
  String ATTR_DISPLAY_TYPE = "DisplayType";
  String ATTR_ADDL_LIST_DISP_ATTRS = "AdditionalListDisplayAttributes";
  String ATTR_ADDL_LIST_SEARCH_ATTRS = "AdditionalListSearchAttributes";
  String ATTR_ADDL_LIST_REF_ATTRS = "AdditionalListReferenceAttributes";
  String ATTR_IS_MULTISELECT_PICKLIST = "IsMultiselectPicklist";
  String ATTR_LOOKUPINFO_VIEWCRITERIA = "LookupInfoViewCriteria";
  String ATTR_PAYLOAD_HINT = "PayloadHint";
  String ATTR_DEF_NAME = "AttributeDefinition";
  String UPDATEABLE_EXPRESSION = "UpdateableExpression";
  String REQUIRED_EXPRESSION = "RequiredExpression";
  String DEFAULT_VALUE_EXPRESSION = "DefaultValueExpression";
  String OBJ_NAME = "Name";
  String OBJ_RECORDNAME_LABEL = "RecordNameDisplayName";
  String OBJ_DESCRIPTION = "Description";
  String OBJ_LABEL = "DisplayLabel";
  String OBJ_LABEL_PLURAL = "DisplayLabelPlural";
  String OBJ_PARENT_VIEW_DEF_FULL_NAME = "ParentViewDefFullName";
  String OBJ_PARENT_CHILD_ACCESSOR = "ChildAccessorName";
  String OBJ_IS_AUTO_NUMBER = "IsAutoNumber";
  String OBJ_IS_ENFORCE_UNIQUE_RECNAME = "IsEnforceUniqueRecordName";
  String OBJ_IS_RECNAME_UNIQUENESS_CASE_SENSITIVE = "IsRecordNameUniquenessCaseSensitive";
  String OBJ_AUTO_NUMBER_PATTERN = "AutoNumberPattern";
  String OBJ_IS_REMOVABLE = "IsRemovable";
  String OBJ_REST_IS_PUBLISHED = "IsRESTPublished";
  String OBJ_REST_HTTP_METHODS = "RESTHTTPMethods";
  String OBJ_SORT_BY_ATTRIBUTE = "SortByAttribute";
  String OBJ_SORT_BY_ASCENDING = "SortByAscending";
  String OBJ_SORT_BY_CASE_SENSITIVE = "SortByCaseSensitive";
  /**
   * This value is lower case, unlike most keys, and must be matched exactly.
   */
  String OBJ_ETAG = "etag";
  String OBJ_IS_INTERSECTION_OBJECT = "IsIntersectionObject";
  String REL_API_NAME = "RelationshipApiName";
  /**
   * This key and REL_SOURCE_TO_INTERSECTION_VIEWLINK_DEF_FULLNAME share "ViewLinkDefFullName", so
   * one context holds only one of them.
   */
  String REL_SOURCE_TO_TARGET_VIEWLINK_DEF_FULLNAME = "ViewLinkDefFullName";
  String REL_SOURCE_TO_INTERSECTION_VIEWLINK_DEF_FULLNAME = "ViewLinkDefFullName";
  /**
   * Only this view link key has a distinct value, "ViewLinkDefFullName2".
   */
  String REL_TARGET_TO_INTERSECTION_VIEWLINK_DEF_FULLNAME = "ViewLinkDefFullName2";
  /**
   * This value is lower case, unlike ReservedKey.Cardinality, whose key is "__Cardinality__".
   */
  String REL_CARDINALITY = "cardinality";
  String SCRIPT_NAME = "ScriptName";

  /**
   * Kinds of extended information that can be requested for an attribute definition.
   */
  enum ExtendedInfo {
    /**
     * Whether the specified attribute definition is indexed or not.
     */
    Indexed,
    /**
     * The logical type of the specified field.
     */
    LogicalType
    ;

    /**
     * Required by Serializable
     */
    private static final long serialVersionUID = 1L;
  }

  /**
   * Enumeration defining property names that have a special meaning in the
   * Business Editor.
   */
  enum ReservedKey {
    /**
     * The customization operation.
     */
    Operation("Business Customization Operation"),
    /**
     * The view definition of the business object being customized.
     */
    ViewDefinitionName("Business Object's Internal Name"),
    /**
     * The primary entity definition of the business object being customized.
     */
    PrimaryEntityDefinitionName("Business Object's Primary Entity Name"),
    /**
     * The attribute being worked with when customizing a business object.
     */
    AttributeDefinitionName("Field's Internal Name"),
    /**
     * The changed properties of the artifact.
     */
    ChangedProperties("Changed Properties"),
    /**
     * The identifier of the method being edited or removed.
     */
    MethodOperId("Operation ID"),
    /**
     * For objects with validation rules.
     */
    ValidationRuleName("Validation Rule Name"),
    /**
     * For objects with triggers.
     */
    TriggerName("Trigger Name"),
    /**
     * For objects with triggers.
     */
    TriggerType("Trigger Type"),
    /**
     * Whether the business object is published as a REST web service.
     */
    PublishRESTWebService("Publish Business Object as a REST WebService"),
    /**
     * Its key is "__WebServiceProperties__", like every reserved key: the name padded on both
     * sides.
     */
    WebServiceProperties("Web service Properties"),
    /**
     * For groovy classes, this points to the full name of the class.
     */
    ClassFullName("Class Full Name"),
    /**
     * These constants have no doc of their own. Their keys follow the same rule, e.g.
     * RelationshipName maps to "__RelationshipName__".
     */
    IsRESTWebServiceRequest("Is REST Web Service Request"),
    RelationshipName("Relationship Name"),
    SourceObject("Relationship Source Object"),
    TargetObject("Relationship Target Object"),
    TargetObjectFullName("Relationship Target Object Full Name"),
    IntersectionObject("Relationship Intersection Object"),
    /**
     * Cardinality of the relationship.
     * @see OperationContext#REL_CARDINALITY
     */
    Cardinality("Cardinality"),
    /**
     * Template Id of the associated object.
     */
    TemplateId("Template Id"),
    
    /**
     * REST Resource of a business object.
     */    
     RESTResourceName("REST Resource of Business Object"),
    
    /**
     * Field set of a REST Resource.
     */
     FieldSetName("Field Set of a REST Resource");

    /**
     * Required by {@code Serializable}.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Padding prefix/suffix for property names.
     */
    private static final String PADDING = "__";

    /**
     * The padded form is used in the map, e.g. TriggerType gives "__TriggerType__". It cannot
     * collide with the plain property names above, none of which start with "__".
     */
    private final String key;
    /**
     * This is display text only and is never used for lookup.
     */
    private final String description;
    /**
     * Cache for the different reserved key values.
     */
    private static final Map<String, ReservedKey> keyMap;

    static {
      // Enum static initializers run after all constants are constructed, so each key is already
      // set here. The constructor itself could not use keyMap, which is still null at that point.
      final int len = values().length;
      // Sized to the number of constants, one entry per constant, since every key is unique.
      keyMap = new HashMap<String, ReservedKey>(len);
      for (final ReservedKey k : values())
        keyMap.put(k.key, k);
    }

    private ReservedKey(final String desc) {
      description = desc;
      // The key is derived from name(), so renaming a constant changes its key, and stored entries
      // under the old key no longer resolve.
      key = PADDING + this.name() + PADDING;
    }

    /**
     * Returns the mapping value for this key instance.
     * @return the mapping value for this key
     */
    public String getKey() {
      // Use this value, not toString or name(), when reading or writing the map entry.
      return key;
    }

    /**
     * Tries to find a valid key for the specified {@code key}.
     * @param key the key object to be mapped.
     * @return a mapping for the specified {@code key}, or {@code null} if
     * such mapping could not be found.
     */
    public static ReservedKey get(final String key) {
      // Only the padded form resolves. get("__Operation__") returns Operation, while
      // get("Operation") and get(null) return null.
      return keyMap.get(key);
    }

    /**
     * Overrides {@link Object#toString()} to return a more meaningful
     * name for the options.
     */
    @Override
    public String toString() {
      // This returns the human-readable description, e.g. "Trigger Name". It is not valid input
      // for get or valueOf.
      return description;
    }
  }

  /**
   * Enumeration defining values for the possible customization operations.
   */
  enum Operation {
    /**
     * Create new business object
     */
    NewCustomObject("Create Custom Business Object"),
    /**
     * Edit business object
     */
    EditObject("Edit Business Object"),
    /**
     * Create custom entities
     */
    NewCustomEntities("Create Custom Entity Objects"),
    /**
     * Deprecate business object
     */
    DeprecateCustomObject("Deprecate Custom Business Object"),
    /**
     * Undeprecate business object
     */
    UndeprecateCustomObject("Undeprecate Custom Business Object"),
    /**
     * Remove business object
     */
    RemoveObject("Remove Custom Business Object"),
    /**
     * Create new field
     */
    AddAttribute("Create Custom Field"),
    /**
     * Edit field
     */
    EditAttribute("Edit Field"),
    /**
     * Deprecate field
     */
    DeprecateCustomAttribute("Deprecate Custom Field"),
    /**
     * Undeprecate field
     */
    UndeprecateCustomAttribute("Undeprecate Custom Field"),
    /**
     * Remove field
     */
    RemoveAttribute("Remove Custom Field"),
    /**
     * Create new object trigger
     */
    AddTrigger("Create Custom Trigger"),
    /**
     * Edit object trigger
     */
    EditTrigger("Edit Custom Trigger"),
    /**
     * Delete object trigger
     */
    RemoveTrigger("Remove Custom Trigger"),
    /**
     * Create new object validation rule
     */
    AddValidationRule("Create Custom Validation Rule"),
    /**
     * Edit object validation rule
     */
    EditValidationRule("Edit Custom Validation Rule"),
    /**
     * Remove object validation rule
     */
    RemoveValidationRule("Remove Custom Validation Rule"),
    /**
     * Create new function
     */
    AddOperation("Create Custom Function"),
    /**
     * Edit function
     */
    EditOperation("Edit Custom Function"),
    /**
     * Delete function
     */
    DeleteOperation("Remove Custom Function"),
    /**
     * Register new web service for the object
     */
    RegisterWebService("Create Web service Reference"),
    /**
     * Deregister a web service from the object
     */
    DeregisterWebService("Delete Web service Reference"),
    /**
     * Edit a web service registration for the object
     */
    EditWebServiceRegistration("Edit Web service Reference"),
    /**
     * Register REST web service for the object
     */
    RegisterRESTWebService("Create REST Web service Reference"),
    /**
     * Deregister a REST web service from the object
     */
    DeregisterRESTWebService("Delete REST Web service Reference"),
    /**
     * Edit REST web service registration for the object
     */
    EditRESTWebServiceRegistration("Edit REST Web service Reference"),
    /**
     * Create Relationship for the object
     */
    AddRelationship("Create Relationship"),
    /**
     * Edit Relationship for the object
     */
    EditRelationship("Edit Relationship"),
    /**
     * Create new groovy class operation
     */
    AddGroovyClass("Create Groovy Class"),
    /**
     * Edit Groovy Class operation
     */
    EditGroovyClass("Edit Groovy Class"),
    /**
     * Delete Groovy Class operation
     */
    DeleteGroovyClass("Delete Groovy Class"),
    /**
     * Define REST Resource for a Business Object.
     */
     NewBusinessObjectRESTResource("Create REST Resource for Business Object"),
    /**
     * Edit REST Resource of a Business Object.
     */
    EditBusinessObjectRESTResource("Edit REST Resource of Business Object"),
    /**
     * Delete REST Resource of a Business Object.
     */
    DeleteBusinessObjectRESTResource("Delete REST Resource of Business Object");
    /**
     * Required by Serializable
     */
    private static final long serialVersionUID = 2L;

    /**
     * This is display text only. Code comparisons use the constant itself, and messages use
     * name().
     */
    private final String description;

    Operation(final String desc) {
      description = desc;
    }

    /**
     * Overrides {@link java.lang.Object#toString()} to return a more meaningful
     * name for the options.
     * @return the description of this operation.
     */
    @Override
    public String toString() {
      // This returns the description, e.g. "Create Custom Business Object" for NewCustomObject.
      // Use name() for an identifier that valueOf can read back.
      return description;
    }
  }

  /**
   * Returns the primary entity definition of the business object.
   * @return the primary entity definition, {@code null} if it is not applicable.
   */
  StructureDef getPrimaryEntityDefinition();

  /**
   * Returns the full name of the primary entity definition of the business object.
   * @return the primary entity definition name, {@code null} if it is not applicable.
   */
  String getPrimaryEntityDefinitionName();

  /**
   * Returns the usage name of the primary entity of the business object.
   * @return the primary entity usage name, {@code null} if it is not applicable.
   */
  String getPrimaryEntityUsageName();

  /**
   * Returns the view definition of the business object.
   * @return the view definition, {@code null} if it is not applicable.
   */
  StructureDef getViewDefinition();

  /**
   * Returns the full name of the view definition of the business object.
   * @return the view definition name, {@code null} if it is not applicable.
   */
  String getViewDefinitionName();

  /**
   * Returns the type of the customization operation.
   * @return the type of the operation
   */
  Operation getOperation();

  /**
   * Returns the locale context of the operation.
   * @return the locale context
   */
  LocaleContext getLocaleContext();

  /**
   * Returns the definition of the changed attribute.
   * @return the definition of the changed field, {@code null} if it is not applicable.
   */
  AttributeDef getAttributeDef();

  /**
   * Returns the API name of the changed attribute.
   * @return the API name of the changed field, {@code null} if it is not applicable.
   */
  String getAttributeApiName();

  /**
   * Returns the list of changed properties.
   * @return the list of changed properties or {@code null}
   * if they are not applicable to the operation.
   */
  List<ChangedProperty> getChangedPropertyList();

  /**
   * Returns additional information about the specified attribute definition.
   * @param attr the attribute definition.
   * @param info the type of the extended information to get.
   * @return the related object according to the passed info argument.
   */
  Object getExtendedAttributeInfo(AttributeDef attr, ExtendedInfo info);

  
  /**
   * For validation rules, this tells us the API name of the validation rule that has changed.
   * @return the API name of the validation rule, or {@code null}
   * if it is not applicable.
   */
  String getValidationRuleName();
  /**
   * For triggers, this tells us the API name of the trigger that has changed.
   * @return the API name of the trigger, or {@code null}
   * if it is not applicable.
   */
  String getTriggerName();
  /**
   * For triggers, this returns the logical type of the trigger.
   * @return the logical trigger type
   */
  String getLogicalTriggerType();
  /**
   * For triggers, this returns the type of the trigger.
   * @return TriggerType
   */
  TriggerType getTriggerType();
  /**
   * @return {@code true} when the business object is to be published as a REST web service
   */
  boolean isPublishRESTWebService();
  /**
   * @return {@code true} when the associated business object is a REST web service
   */
  boolean isRESTWebService();
  /**
   * The RESTResourceName property can be used to identify the REST Resource for the specified 
   * Object. This can be null
   * 
   * @return REST Resource Name
   */
  String getRESTResourceName();
  /**
   * The FieldSetName property can be used to identify the FieldSet name for the 
   * REST Resource for the Object. 
   * @return FieldSet Name
   */
  String getFieldSetName();

  /**
   * @return {@code true} when the operation is a REST web service request
   */
  boolean isRESTWebServiceRequest();
  
  /**
   * Returns the view definition full name of the parent view object.
   * @return the parent view definition full name when applicable, otherwise {@code null}.
   */
  String getParentViewDefinitionName();
  /**
   * Returns the {@code StructureDef} object of the parent view object.
   * @return the parent's {@code StructureDef} instance when applicable, otherwise {@code null}.
   */
  StructureDef getParentViewDefinition();

  /**
   * WebService properties for the specified operation context.
   * @return if they are applicable to the operation, returns a map of the registration properties of the
   * web service, otherwise {@code null}.
   */
  Map<String, String> getWebServiceProperties();

  /**
   * Returns the identifier of the method the operation applies to.
   * @return the method operation id
   */
  String getMethodOperationId();

  /**
   * Associates a custom property to this operation context.
   * @param property the name of the operation context property.
   * @param value value of the operation context property.
   */
  void addCustomProperty(String property, String value);
  /**
   * Return the template id of the associated object.
   * @return the template id of the object
   */
   String getTemplateId();
  /**
   * Relationship name.
   * @return The relationship name that is being operated upon.
   */
   String getRelationshipName();
   
  
}
