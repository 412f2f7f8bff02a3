/*
 * Holds one operation context as an observable map from string keys to serializable values.
 * Reserved entries such as the operation, view definition, attribute, trigger, method id, changed
 * properties and web-service properties are written only through the private putReserved. The
 * public put and remove reject any key that ReservedKey recognises, and clear always throws.
 * Definition objects are looked up by name on demand and cached in transient weak references, so
 * they are resolved again after collection. Custom properties sit in a separate map that is
 * created lazily.
 */
package oracle.adf.businesseditor.model;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.ErrorMessageHelper;
import oracle.adfinternal.businesseditor.util.ObservableHashMap;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.StructureDef;
import oracle.jbo.common.JboTypeMap;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewDefImpl;

final class OperationContextImpl extends ObservableHashMap<String,Serializable> implements OperationContext{
  
  
  private static final long serialVersionUID = 2L;
  /**
   * These caches are transient and weak, so they can be empty at any time; the getters then look
   * the definition up again by the stored name.
   */
  private transient WeakReference<ViewDefImpl> viewDef;
  private transient WeakReference<EntityDefImpl> entityDef;
  private transient WeakReference<AttributeDef> attrDef;
  /**
   * Kept outside the map, so adding custom properties does not go through the map's put; the map
   * stays null until the first addCustomProperty call.
   */
  private Map<String,String> customProperties = null;
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

  OperationContextImpl(Operation oper){
    // Every context gets a non-null operation at construction, before any other value is stored.
    Utils.validateArgumentNotNull("oper", oper);
    setOperation(oper);
  }
  
  OperationContextImpl(Operation oper, Map<ReservedKey, Serializable> values){
    this(oper);
    if (values != null) {
      for (Map.Entry<ReservedKey, Serializable> entry : values.entrySet()){
        ReservedKey key = entry.getKey();
        //skip the operation as it was already set by the other constructor
        if (key != ReservedKey.Operation) {
          // Entries with null values are dropped rather than stored.
          putIfNotNull(key, entry.getValue()); 
        }
      }
    }
    }
  

  /**
   * Returns extended attribute information from the property bag of the given {@link AttributeDef}.
   * 
   * @param attrDef The attribute definition
   * @param info The information required from the attribute
   * @return the extended information of the given attribute, or null if not available
   */
  @Override
  public Object getExtendedAttributeInfo(oracle.jbo.AttributeDef attrDef, ExtendedInfo info) {
    if (attrDef != null) {
      switch (info) {
      case Indexed:
        // Returns Boolean true only when the property equals "Y"; a missing property gives false.
        return "Y".equals(attrDef.getProperty("Indexed"));
        
      case LogicalType: {
        String ret = null;
        // An explicit AttributeType property takes precedence; otherwise the name is derived from
        // the attribute's Java type.
        String attrType = (String)attrDef.getProperty("AttributeType");
        if (attrType != null) {
          ret = attrType;
        }
        else {
          byte kind = attrDef.getAttributeKind();
          ret = Helper.getSimpleTypeNameFor(attrDef.getJavaType().getName());

          // handle the formula data type
          if (kind == 5) {
            ret = DataTypeLogic.getFormulaTypeAndSubtypeFromSubtypeString(ret); 
          }
        }

        return ret;
      }
      // Any other ExtendedInfo value, and a null attrDef, yield null.
      default:
        break;
      }
    }
    return null;
  }
  
  private boolean isNumericType(String className){
    return JboTypeMap.isNumericType(JboTypeMap.javaTypeToSQLTypeId(className));
  }
  
  private boolean isDateType(String className){
    return JboTypeMap.isDateType(JboTypeMap.javaTypeToSQLTypeId(className));
  }

  /**
   * Gets the {@link LocaleContext} representing the locale of the current session.
   * 
   * @return the current session locale
   */
  @Override
  public LocaleContext getLocaleContext() {
    return Helper.getLocaleContext();
  }

  void setPrimaryEntityDefinitionName(String fullname){
    putReserved(ReservedKey.PrimaryEntityDefinitionName, fullname);
  }
  
  void setPrimaryEntityDefinition(EntityDefImpl def){
    // Only the full name is stored, so def must not be null; the object itself is resolved later
    // by getPrimaryEntityDefinition.
    putReserved(ReservedKey.PrimaryEntityDefinitionName, def.getFullName());
  }
  
  void setViewDefinition(ViewDefImpl def){
    putReserved(ReservedKey.ViewDefinitionName, def.getFullName());
  }

  void setViewDefinitionName(String fullname){
    putReserved(ReservedKey.ViewDefinitionName, fullname);
  }
  
  public Operation getOperation(){
    return (Operation)get(ReservedKey.Operation.getKey());
  }

  public String getRelationshipName(){
    return (String)get(ReservedKey.RelationshipName.getKey());
  }

  public String getPrimaryEntityUsageName(){
    // This value is derived from the view definition name on every call and is never stored in the
    // map.
    return Helper.getPrimaryEntityUsageForViewDef(getViewDefinitionName());
  }

  public String getRESTResourceName(){
    return (String)get(ReservedKey.RESTResourceName.getKey());
  }

  public String getFieldSetName(){
    return (String)get(ReservedKey.FieldSetName.getKey());
  }

  public boolean isRESTWebService(){
    Operation op = getOperation();
    // True only for the three REST web-service registration operations.
    return op == Operation.RegisterRESTWebService || op == Operation.DeregisterRESTWebService ||
           op == Operation.EditRESTWebServiceRegistration;
  }

  public boolean isRESTWebServiceRequest(){
    // True only when the stored value equals "Y"; a missing entry gives false.
    return "Y".equals(get(ReservedKey.IsRESTWebServiceRequest.getKey()));
  }

  public String getTemplateId(){
    String viewDefFullName = getViewDefinitionName();
    CustomObjectTypeStrategy strategy =
      viewDefFullName == null ? null : CustomObjectTypeManager.getObjectStrategyFromViewFullName(viewDefFullName);
    return strategy == null ? null : strategy.getId();
  }
  
  void setAttributeDef(AttributeDef def){
    putReserved(ReservedKey.AttributeDefinitionName, def.getName());
  }
  
  void setChangedProperties(List<ChangedProperty> props) {
    if (props != null) {
      // A list that is not serializable is copied into an ArrayList so it can be stored. A
      // serializable list is stored as is, so later changes by the caller show through. A null
      // list leaves any earlier value unchanged.
      if (!(props instanceof Serializable)) {
        props = new ArrayList<ChangedProperty>(props);
      }
      putReserved(ReservedKey.ChangedProperties, (Serializable)props);      
    }
  }
  
  void setWebServiceProperties(Map<String,String> props){
    if (props != null) {
      // Follows the same rule as the changed properties: a non-serializable map is copied into a
      // HashMap, and a null map is ignored.
      if (!(props instanceof Serializable)) {
        props = new HashMap<String,String>(props);
      }
      putReserved(ReservedKey.WebServiceProperties, (Serializable)props); 
    }
  }

  /**
   * Adds a custom key/value property to this operation context.
   * 
   * @param key The property key
   * @param value The property value
   */
  public void addCustomProperty(final String key,
                                String value) {
    // The logging map is built only when finest logging is on.
    if (BusinessEditorLogger.isFinest()) {
      Map<String, String> data = new HashMap<String, String>(1);
      data.put(key, value);
      BusinessEditorLogger.finest("Adding custom property to the operation context", data);
    }
    if (customProperties == null) {
      customProperties = new HashMap<String, String>();
    }
    customProperties.put(key, value);
  }

  /**
   * Gets the custom properties added to this operation context.
   * 
   * @return The custom properties, or an empty map if none were added
   */
  Map<String, String> getCustomProperties() {
    // Collections.emptyMap is immutable, so callers cannot add properties through the returned
    // value when none were added.
    return customProperties != null ? customProperties :  Collections.emptyMap();
  }
  
  public StructureDef getPrimaryEntityDefinition(){
    EntityDefImpl def = entityDef != null ? entityDef.get() : null;
    if (def == null) {
      String name = getPrimaryEntityDefinitionName();
      if (name != null){
        // The lookup result is wrapped even when it is null; a null reference makes the next call
        // look the name up again.
        def = EntityDefImpl.findDefObject(name);
        entityDef = new WeakReference<EntityDefImpl>(def);
      }
    }
    return def;
  }
  
  
  public StructureDef getViewDefinition(){
    ViewDefImpl def = viewDef != null ? viewDef.get(): null;
    if (def == null) {
      final String name = getViewDefinitionName();
      if (name != null){
        def = ViewDefImpl.findDefObject(name);
        viewDef = new WeakReference<ViewDefImpl>(def);
      }
    }
    return def;
  }
  
  @Override 
  public AttributeDef getAttributeDef() {
    AttributeDef def = attrDef != null ? attrDef.get() : null;
    if (def == null) {
      final String attrName = getAttributeApiName();
      if (attrName != null){
        // The attribute is resolved through the view definition. Without a view definition, or
        // without an attribute name, null is returned and nothing is cached.
        ViewDefImpl v = (ViewDefImpl)getViewDefinition();
        if (v != null) {
          def =v.findAttrDefIncludingPDef(attrName);
          attrDef = new WeakReference<AttributeDef>(def);          
        }
      }
    }
    return def;
  } 

  @SuppressWarnings("unchecked")
  @Override 
  public List<ChangedProperty> getChangedPropertyList() {
    final List<ChangedProperty> list = 
      (List<ChangedProperty>)get(ReservedKey.ChangedProperties.getKey());
    if (list != null) {
      return list;
    }
    // Returns an immutable empty list when no changes were stored.
    return Collections.<ChangedProperty>emptyList();
  } 
  
  public String getMethodOperationId(){
    return (String)get(ReservedKey.MethodOperId.getKey());
  }

  void setMethodOperationId(String methodId){
    putIfNotNull(ReservedKey.MethodOperId, methodId);
  }
  
  public String getAttributeApiName(){
    return (String)get(ReservedKey.AttributeDefinitionName.getKey());
  }

  void setAttributeName(String name){
    putIfNotNull(ReservedKey.AttributeDefinitionName, name);
  }
  
  public String getValidationRuleName(){
    return (String)get(ReservedKey.ValidationRuleName.getKey());
  }
  
  void setValidationRuleName(String name){
    putIfNotNull(ReservedKey.ValidationRuleName, name);
  }
  
  public String getPrimaryEntityDefinitionName(){
    return (String)get(ReservedKey.PrimaryEntityDefinitionName.getKey());
  }
  
  public String getViewDefinitionName(){
    return (String)get(ReservedKey.ViewDefinitionName.getKey());
  }

  public String getTriggerName(){
    return (String)get(ReservedKey.TriggerName.getKey());
  }

  void setTriggerName(String name){
    putIfNotNull(ReservedKey.TriggerName, name);
  }
  
  @SuppressWarnings("unchecked")
  public Map<String,String> getWebServiceProperties(){
    final Map<String,String> props = (Map<String,String>)get(ReservedKey.WebServiceProperties.getKey());
    if (props != null) {
      return props;
    } 
    return Collections.emptyMap();
  }
  
  public String getLogicalTriggerType(){
    return (String)get(ReservedKey.TriggerType.getKey());
  }
  
  public TriggerType getTriggerType(){
    String type = (String)get(ReservedKey.TriggerType.getKey());
    if (type != null) {
      // The stored value is logical and is mapped back to a physical name before
      // TriggerType.valueOf, which throws IllegalArgumentException if the mapped name matches no
      // constant.
      type = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(type);
      return TriggerType.valueOf(type);
    }
    return null;
  }

  void setLogicalTriggerType(String type){
    // Stores the logical form: the given type is mapped from physical to logical here, and
    // getLogicalTriggerType returns it unchanged.
    putIfNotNull(ReservedKey.TriggerType, Helper.mapPhysicalAttributeTriggerTypeToLogicalType(type));
  }

  @Override
  public boolean isPublishRESTWebService() {
    final Boolean publish = (Boolean) get(ReservedKey.PublishRESTWebService.getKey());
    // A missing entry counts as false; the null check guards the unboxing.
    return publish != null && publish;
  }

  void setPublishRESTWebService(final boolean bPublish) {
    // The boolean is autoboxed and so is never null, which means this call always stores a value.
    putIfNotNull(ReservedKey.PublishRESTWebService, bPublish);
  }
  
  private void setOperation(Operation op){
    putReserved(ReservedKey.Operation,op);
  }

  private void putIfNotNull(ReservedKey key, Serializable value){
    if (value != null)
      putReserved(key,value);
  }
  
  private Object putReserved(ReservedKey key, Serializable value){
    // Calls super.put directly to bypass the reserved-key check in the overridden put below.
    return super.put(key.getKey(), value);
  }
  
  @Override
  public void clear() {
    //this is not allowed
    throw new UnsupportedOperationException();
  }

  @Override
  public Serializable put(String key, Serializable value){
    // For example, put(ReservedKey.TriggerName.getKey(), "x") throws here; keys that are not
    // reserved go on to the observable map.
    if (ReservedKey.get(key) != null)
      throw new IllegalArgumentException(ErrorMessages.RESERVED_KEY.getLocalizedMessage(key));
    return super.put(key,value);
  }
  
  @Override
  public Serializable remove(Object key) {
    // The same check as put, applied to the key's string form, so reserved entries cannot be
    // removed once set.
    if (ReservedKey.get(key.toString()) != null)
      throw new IllegalArgumentException(ErrorMessages.RESERVED_KEY.getLocalizedMessage(key));
    return super.remove(key);
  }
  
  private static final String BUNDLE_KEY_PREFIX =
    OperationContextImpl.class.getName();
  /**
   * Get the name of parent definition of the current view definition
   * 
   * @return The parent definition name, return null if there is no such parent
   */
  @Override
  public String getParentViewDefinitionName() {
    String parentName = null;

    ViewDefImpl vdef = (ViewDefImpl)getViewDefinition();
    if (vdef != null) {
      // The parent name is read from the view definition's ExtParentViewDef property; it is null
      // when there is no view definition or no such property.
      parentName = (String)vdef.getProperty("ExtParentViewDef");
    }

    return parentName;
  }


  @Override
  public StructureDef getParentViewDefinition() {
    // Find the parent VO def name
    StructureDef parent = null;
    String parentName = getParentViewDefinitionName();

    if (parentName != null) {
      // The parent definition is looked up by name on every call and is not cached.
      parent = ViewDefImpl.findDefObject(parentName);
    }

    return parent;
  }
  
  /**
   * The enumeration of error messages.
   */
  protected enum ErrorMessages implements ErrorMessageHelper {

/**
   * A reserved key was used.  The argument is the key.
   */
    RESERVED_KEY(
      "'%s' is a reserved key");

    private static final long serialVersionUID = 1L;
    private final String defaultTemplate;
    private final String bundleKey;
    ErrorMessages(final String defaultTemplate){
      // The bundle key is the class name plus ".ERR_" plus the constant name; for RESERVED_KEY
      // that gives "oracle.adf.businesseditor.model.OperationContextImpl.ERR_RESERVED_KEY".
      this.bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + this.name();
      this.defaultTemplate = defaultTemplate;
    }
    ErrorMessages(final String bundleKey, final String defaultTemplate){
      this.bundleKey = bundleKey;
      this.defaultTemplate = defaultTemplate;
    }
    
    @Override
    public String getLocalizedMessage(final Object...args) {
    // Passes the bundle, the key, the formatted default template, the session locale and the
    // arguments to StringManager.
    return StringManager.getLocalizedString(BUNDLE, bundleKey,
    String.format(defaultTemplate,args), Helper.getLocale(), args);
    }
    @Override
    public String getLogMessage(final Object...args) {
      // Log messages always use the unlocalised default template.
      return String.format(defaultTemplate,args);
    }
  }

}
