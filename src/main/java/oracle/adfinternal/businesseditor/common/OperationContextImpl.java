/*
 * Records which operation is running and its details, such as definition names, trigger and
 * relationship data, REST flags and changed properties, as a map from string keys to serializable
 * values. Details live under the key strings of OperationContext.ReservedKey and are written only
 * by the class's own setters through putReserved, which goes past the overridden put. Public put
 * and remove reject reserved keys and clear is refused, so callers may add their own entries but
 * cannot change or drop the reserved ones. Entity, view and attribute definitions are found lazily
 * from their stored names and cached in transient weak references; attribute lookup goes through
 * the view definition.
 */
package oracle.adfinternal.businesseditor.common;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.ChangedProperty;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.OperationContext;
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

/**
 * An operation context that is used for lazy calculation of operation specific information.
 */
public final class OperationContextImpl
  extends ObservableHashMap<String,Serializable>
  implements OperationContext
{
  private static final long   serialVersionUID = 3L;
  /**
   * Transient weak caches for the resolved definitions. They are null after deserialization, and
   * their get() may return null once the definition is collected; in both cases the getter looks
   * the object up again by its stored name.
   */
  private transient WeakReference<ViewDefImpl> viewDef;
  private transient WeakReference<EntityDefImpl> entityDef;
  private transient WeakReference<AttributeDef> attrDef;
  /**
   * Created on the first addCustomProperty call; it is a plain field rather than an entry of this
   * map, so put and remove do not touch it.
   */
  private Map<String,String> customProperties = null;
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

  /**
   * The operation is required and is stored under the reserved Operation key, which getOperation
   * reads back.
   */
  OperationContextImpl(OperationContext.Operation oper)
  {
    Utils.validateArgumentNotNull("oper", oper);
    setOperation(oper);
  }

  /**
   * Copies the given reserved values after the operation has been set. Any Operation entry in the
   * map is skipped so the explicit argument always wins. Null values are dropped by putIfNotNull,
   * and a null map adds nothing.
   */
  OperationContextImpl(OperationContext.Operation oper,
                       Map<OperationContext.ReservedKey, Serializable> values)
  {
    this(oper);

    if (values != null)
    {
      for (Entry<OperationContext.ReservedKey, Serializable> entry : values.entrySet())
      {
        OperationContext.ReservedKey key = entry.getKey();

        if (key != OperationContext.ReservedKey.Operation)
        {
          putIfNotNull(key, entry.getValue());
        }
      }
    }
  }
 
  /**
   * Returns a Boolean for Indexed, a String for LogicalType, and null for any other ExtendedInfo
   * value or a null attribute.
   */
  public Object getExtendedAttributeInfo(AttributeDef attrDef, ExtendedInfo info)
  {
    if (attrDef != null)
    {
      switch (info)
      {
        case Indexed:
          // True only when the property is exactly "Y"; a missing property or "N" both give false.
          return "Y".equals(attrDef.getProperty("Indexed"));
    
        case LogicalType:
          String ret = null;
          // An explicit AttributeType property takes precedence over a name derived from the Java
          // type.
          String attrType = (String) attrDef.getProperty("AttributeType");
          if (attrType != null)
          {
            ret = attrType;
          }
          else
          {
            byte kind = attrDef.getAttributeKind();
            // For attribute kind 5 the simple type name is further converted by DataTypeLogic into
            // its formula type and subtype form.
            ret = Helper.getSimpleTypeNameFor(attrDef.getJavaType().getName());
            if (kind == 5)
              ret = DataTypeLogic.getFormulaTypeAndSubtypeFromSubtypeString(ret);
          }
          return ret;

        default:
        break;
      }
    }
    return null;
  }
  
  @SuppressWarnings("unused")
  private boolean isNumericType(String className)
  {
    // Maps the Java class name to a SQL type id first, because JboTypeMap classifies by SQL type
    // id rather than by class name.
    return JboTypeMap.isNumericType(JboTypeMap.javaTypeToSQLTypeId(className));
  }
  
  @SuppressWarnings("unused")
  private boolean isDateType(String className)
  {
    return JboTypeMap.isDateType(JboTypeMap.javaTypeToSQLTypeId(className));
  }
  
  public LocaleContext getLocaleContext()
  {
    return Helper.getLocaleContext();
  }

  void setPrimaryEntityDefinitionName(String fullname)
  {
    putReserved(OperationContext.ReservedKey.PrimaryEntityDefinitionName, fullname);
  }

  /**
   * Only the full name is stored; getPrimaryEntityDefinition finds the object again from that
   * name.
   */
  void setPrimaryEntityDefinition(EntityDefImpl def)
  {
    putReserved(OperationContext.ReservedKey.PrimaryEntityDefinitionName, def.getFullName());
  }

  void setViewDefinition(ViewDefImpl def)
  {
    putReserved(OperationContext.ReservedKey.ViewDefinitionName, def.getFullName());
  }
 
  void setViewDefinitionName(String fullname)
  {
    putReserved(OperationContext.ReservedKey.ViewDefinitionName, fullname);
  }
 
  void setRESTResourceName(String resourceName)
  {
    putReserved(OperationContext.ReservedKey.RESTResourceName, resourceName);
  }

  void setFieldSetName(String fieldSet)
  {
    putReserved(OperationContext.ReservedKey.FieldSetName, fieldSet);
  }

  public Operation getOperation()
  {
    return (OperationContext.Operation)get(OperationContext.ReservedKey.Operation.getKey());
  }

  /**
   * Uses the same key as setAttributeName, so getAttributeApiName returns the definition's name
   * whichever setter was called.
   */
  void setAttributeDef(AttributeDef def)
  {
    putReserved(OperationContext.ReservedKey.AttributeDefinitionName, def.getName());
  }

  /**
   * A null list is ignored and leaves any earlier value in place. A list that is already
   * Serializable is stored as the same instance, so later changes to it show through this context.
   */
  public void setChangedProperties(List<ChangedProperty> props)
  {
    if (props != null)
    {
      // Copy into an ArrayList if the given list is not serializable.
      if (!(props instanceof java.io.Serializable))
      {
        props = new ArrayList<ChangedProperty>(props);
      }

      putReserved(OperationContext.ReservedKey.ChangedProperties, (Serializable)props);
    }
  }

  /**
   * Same rules as setChangedProperties: null is ignored, and a map that is not Serializable is
   * copied into a HashMap.
   */
  void setWebServiceProperties(Map<String, String> props)
  {
    if (props != null)
    {
      // Copy into a HashMap if the given map is not serializable.
      if (!(props instanceof java.io.Serializable))
      {
        props = new HashMap<String, String>(props);
      }

      putReserved(OperationContext.ReservedKey.WebServiceProperties, (Serializable)props);
    }
  }
  
  /**
   * Logs the pair only at finest level. A repeated key overwrites the earlier value.
   */
  public void addCustomProperty(String key, String value)
  {
    if (BusinessEditorLogger.isFinest())
    {
      Map<String,String> data = new HashMap<String,String>(1);
      data.put(key, value);
      BusinessEditorLogger.finest("Adding custom property to the operation context", data);
    }
  
    if (customProperties == null)
    {
      customProperties = new HashMap<String,String>();
    }
    
    customProperties.put(key, value);
  }
  
  public Map<String,String> getCustomProperties()
  {
    // Returns the live map when one exists, otherwise an immutable empty map, so callers must not
    // add to the result.
    return (customProperties != null) ? customProperties : Collections.<String,String>emptyMap();
  }
  
  /**
   * Returns the cached definition if still reachable; otherwise looks it up by the stored name and
   * caches the result. With no stored name it returns null and caches nothing.
   */
  public StructureDef getPrimaryEntityDefinition()
  {
    EntityDefImpl def = entityDef != null ? entityDef.get() : null;
    if (def == null)
    {
      String name = getPrimaryEntityDefinitionName();
      if (name != null)
      {
        def = EntityDefImpl.findDefObject(name);
        entityDef = new WeakReference<EntityDefImpl>(def);
      }
    }
    return def;
  }

  public StructureDef getViewDefinition()
  {
    ViewDefImpl def = viewDef != null ? viewDef.get() : null;
    if (def == null)
    {
      String name = getViewDefinitionName();
      if (name != null)
      {
        def = ViewDefImpl.findDefObject(name);
        viewDef = new WeakReference<ViewDefImpl>(def);
      }
    }

    return def;
  }

  /**
   * The attribute is resolved only through the view definition, so with no view definition name
   * this returns null even when an entity definition name is set.
   */
  public AttributeDef getAttributeDef()
  {
    AttributeDef def = attrDef != null ? attrDef.get() : null;
    if (def == null)
    {
      String attrName = getAttributeApiName();
      if (attrName != null)
      {
        // The attribute is looked up on the view definition only.
        ViewDefImpl v = (ViewDefImpl)getViewDefinition();
  	    if (v != null)
        {
          def = v.findAttrDefIncludingPDef(attrName);
          attrDef = new WeakReference<AttributeDef>(def);   
  	    }
      }
    }
    return def;
  }

  /**
   * When no list exists yet, a new ArrayList is stored through setChangedProperties. ArrayList is
   * Serializable, so the same instance goes into the map and the add below is seen by
   * getChangedPropertyList.
   */
  public void addChangedProperty(ChangedProperty prop)
  {
    List<ChangedProperty> list = (List)get(OperationContext.ReservedKey.ChangedProperties.getKey());
    if (list == null)
    {
      list = new ArrayList<ChangedProperty>();
      setChangedProperties(list);
    }

    list.add(prop);
  }

  /**
   * Returns the stored list itself, or an immutable empty list when none was set.
   */
  public List<ChangedProperty> getChangedPropertyList()
  {
    List<ChangedProperty> list = (List)get(OperationContext.ReservedKey.ChangedProperties.getKey());
    if (list != null)
    {
      return list;
    }
    return Collections.<ChangedProperty>emptyList();
  }

  public Map<String, String> getWebServiceProperties()
  {
    Map<String, String> props = (Map)get(OperationContext.ReservedKey.WebServiceProperties.getKey());
    if (props != null)
    {
      return props;
    }
    return Collections.<String, String>emptyMap();
  }

  public String getMethodOperationId()
  {
    return (String)get(OperationContext.ReservedKey.MethodOperId.getKey());
  }

  void setMethodOperationId(String methodId)
  {
    putIfNotNull(OperationContext.ReservedKey.MethodOperId, methodId);
  }

  void setClassFullName(String classFullName)
  {
    putIfNotNull(OperationContext.ReservedKey.ClassFullName, classFullName);
  }

  public String getAttributeApiName()
  {
    return (String)get(OperationContext.ReservedKey.AttributeDefinitionName.getKey());
  }

  void setAttributeName(String name)
  {
    putIfNotNull(OperationContext.ReservedKey.AttributeDefinitionName, name);
  }

  public String getValidationRuleName()
  {
    return (String)get(OperationContext.ReservedKey.ValidationRuleName.getKey());
  }

  void setValidationRuleName(String name)
  {
    putIfNotNull(OperationContext.ReservedKey.ValidationRuleName, name);
  }

  public String getPrimaryEntityDefinitionName()
  {
    return (String) get(OperationContext.ReservedKey.PrimaryEntityDefinitionName.getKey());
  }
 
  /**
   * Derived from the view definition name on each call rather than stored in the map.
   */
  public String getPrimaryEntityUsageName()
  {
    return Helper.getPrimaryEntityUsageForViewDef(getViewDefinitionName());
  }

  public String getViewDefinitionName()
  {
    return (String) get(OperationContext.ReservedKey.ViewDefinitionName.getKey());
  }

  public String getRESTResourceName()
  {
    return (String) get(OperationContext.ReservedKey.RESTResourceName.getKey());
  }

  public String getFieldSetName()
  {
    return (String)get(OperationContext.ReservedKey.FieldSetName.getKey());
  }

  public String getTriggerName()
  {
    return (String)get(OperationContext.ReservedKey.TriggerName.getKey());
  }

  void setTriggerName(String name)
  {
    putIfNotNull(OperationContext.ReservedKey.TriggerName, name);
  }

  public String getLogicalTriggerType()
  {
    return (String)get(OperationContext.ReservedKey.TriggerType.getKey());
  }

  /**
   * The stored value is the logical form. It is mapped back to the physical name before
   * TriggerType.valueOf, which throws IllegalArgumentException if no constant matches.
   */
  public TriggerType getTriggerType()
  {
    String type = (String)get(OperationContext.ReservedKey.TriggerType.getKey());
    if (type != null)
    {
      type = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(type);
      return TriggerType.valueOf(type);
    }

    return null;
  }

  /**
   * Takes a physical trigger type and stores its logical form, so getLogicalTriggerType returns
   * the converted value and getTriggerType reverses the mapping.
   */
  void setLogicalTriggerType(String type)
  {
    putIfNotNull(OperationContext.ReservedKey.TriggerType,Helper.mapPhysicalAttributeTriggerTypeToLogicalType(type));
  }

  /**
   * False when the flag was never set.
   */
  public boolean isPublishRESTWebService()
  {
    Boolean publish = (Boolean)get(OperationContext.ReservedKey.PublishRESTWebService.getKey());
    return publish != null && publish.booleanValue();
  }

  /**
   * Decided only by the operation: true for register, deregister or edit of a REST web service
   * registration.
   */
  public boolean isRESTWebService()
  {
     Operation op = getOperation();
     return op != null && ( op.equals(OperationContext.Operation.RegisterRESTWebService) || 
                            op.equals(OperationContext.Operation.DeregisterRESTWebService) ||
                            op.equals(OperationContext.Operation.EditRESTWebServiceRegistration));
  }

  /**
   * The boolean is autoboxed, so the value is never null and is always stored.
   */
  public void setPublishRESTWebService(boolean bPublish)
  {
    putIfNotNull(OperationContext.ReservedKey.PublishRESTWebService, bPublish);
  }

  void setRelationshipName(String relationshipName)
  {
    putIfNotNull(OperationContext.ReservedKey.RelationshipName, relationshipName);
  }

  public String getRelationshipName()
  {
    return (String)get(OperationContext.ReservedKey.RelationshipName.getKey());
  }

  void setSourceObject(String sourceObject)
  {
    putIfNotNull(OperationContext.ReservedKey.SourceObject, sourceObject);
  }

  public String getSourceObject()
  {
    return (String)get(OperationContext.ReservedKey.SourceObject.getKey());
  }

  void setTargetObject(String targetObject)
  {
    putIfNotNull(OperationContext.ReservedKey.TargetObject, targetObject);
  }

  public String getTargetObject()
  {
    return (String)get(OperationContext.ReservedKey.TargetObject.getKey());
  }

  void setTargetObjectFullName(String targetObjectFullName)
  {
    putIfNotNull(OperationContext.ReservedKey.TargetObjectFullName,targetObjectFullName);
  }

  public String getTargetObjectFullName()
  {
    return (String)get(OperationContext.ReservedKey.TargetObjectFullName.getKey());
  }

  void setIntersectionObject(String intersectionObject)
  {
    putIfNotNull(OperationContext.ReservedKey.IntersectionObject, intersectionObject);
  }

  public String getIntersectionObject()
  {
    return (String)get(OperationContext.ReservedKey.IntersectionObject.getKey());
  }

  void setCardinality(String cardinality)
  {
    putIfNotNull(OperationContext.ReservedKey.Cardinality, cardinality);
  }

  public String getCardinality()
  {
    return (String)get(OperationContext.ReservedKey.Cardinality.getKey());
  }

  private void setOperation(Operation op)
  {
    putReserved(OperationContext.ReservedKey.Operation,op);
  }

  /**
   * A null value leaves any existing entry unchanged instead of removing it.
   */
  private void putIfNotNull(OperationContext.ReservedKey key, Serializable value)
  {
    if (value != null)
    {
      putReserved(key,value);
    }
  }

  /**
   * Calls super.put directly so reserved keys can be written without the check in the public put.
   */
  private Object putReserved(ReservedKey key,Serializable value)
  {
    return super.put(key.getKey(), value);
  }

  /**
   * Refused so the reserved entries, including the operation, cannot be wiped out.
   */
  public void clear()
  {
    throw new UnsupportedOperationException();
  }

  /**
   * Any key string that ReservedKey.get recognizes is rejected with a localized message, so
   * reserved entries change only through this class's own setters.
   */
  public Serializable put(String key, Serializable value)
  {
    if (OperationContext.ReservedKey.get(key) != null)
    {
      throw new IllegalArgumentException(ErrorMessages.RESERVED_KEY.getLocalizedMessage(key));
    }
    return super.put(key, value);
  }

  public Serializable remove(Object key)
  {
    // The key is turned into a string so it can be checked against the reserved key names.
    if (OperationContext.ReservedKey.get(key.toString()) != null)
    {
      throw new IllegalArgumentException(ErrorMessages.RESERVED_KEY.getLocalizedMessage(key));
    }
    return super.remove(key);
  }

  /**
   * With this prefix, RESERVED_KEY gets the bundle key
   * "oracle.adfinternal.businesseditor.common.OperationContextImpl.ERR_RESERVED_KEY".
   */
  private static final String BUNDLE_KEY_PREFIX =
    OperationContextImpl.class.getName();

  /**
   * Error texts, each with a resource bundle key and an English default template formatted with
   * String.format.
   */
  protected enum ErrorMessages implements ErrorMessageHelper
  {
    RESERVED_KEY("'%s' is a reserved key");

    private static final long serialVersionUID = 1L;

    private final String defaultTemplate;
    private final String bundleKey;

    /**
     * Builds the bundle key from the class name prefix, ".ERR_" and the constant's name.
     */
    private ErrorMessages(final String defaultTemplate)
    {
      bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + name();
      this.defaultTemplate = defaultTemplate;
    }
    
    private ErrorMessages(final String bundleKey, final String defaultTemplate)
    {
      this.bundleKey = bundleKey;
      this.defaultTemplate = defaultTemplate;
    }

    /**
     * Looks the key up in BUNDLE for the custom resource locale and falls back to the formatted
     * default; for key "foo" the fallback reads "'foo' is a reserved key".
     */
    public String getLocalizedMessage(final Object... args)
    {
      return StringManager.getLocalizedString(BUNDLE, bundleKey, String.format(defaultTemplate,
        args),Helper.getLocaleForCustomResourceStrings(), args);
    }

    /**
     * Always the unlocalized default template, whatever the locale.
     */
    public String getLogMessage(final Object... args)
    {
      return String.format(defaultTemplate, args);
    }

  }

  /**
   * Reads the ExtParentViewDef property of the resolved view definition; null when no view
   * definition can be resolved.
   */
  public String getParentViewDefinitionName()
  {
    ViewDefImpl vdef = (ViewDefImpl)getViewDefinition();
    return vdef!=null? (String)vdef.getProperty("ExtParentViewDef") : null;
  }

  /**
   * The parent is looked up again on each call and not cached.
   */
  public StructureDef getParentViewDefinition()
  {
    String parentName = getParentViewDefinitionName();
    return parentName!=null? ViewDefImpl.findDefObject(parentName) : null;
  }
  
  public boolean isRESTWebServiceRequest()
  {
    // The flag is stored as the string "Y" or "N"; an absent entry reads as false.
    return "Y".equals(get(OperationContext.ReservedKey.IsRESTWebServiceRequest.getKey()));
  }

  public void setRESTWebServiceRequest(boolean isRESTWebServiceRequest)
  {
    putIfNotNull(OperationContext.ReservedKey.IsRESTWebServiceRequest, isRESTWebServiceRequest?"Y":"N");
   }

  /**
   * Null when there is no view definition or no custom object type strategy registered for its
   * full name.
   */
  public String getTemplateId()
  {
    StructureDef viewDef = getViewDefinition();
    if (viewDef != null)
    {  
      CustomObjectTypeStrategy strategy =  CustomObjectTypeManager.getObjectStrategyFromViewFullName(viewDef.getFullName());
      if (strategy != null)
      {
        return strategy.getId();
      }
    }
    return null;
  }
  
}
