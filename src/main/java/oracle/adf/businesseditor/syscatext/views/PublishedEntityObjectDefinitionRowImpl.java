package oracle.adf.businesseditor.syscatext.views;

import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.DebuggableRow;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.ViewDefImpl;

/**
 * Implements attribute custom access for the 
 * PublishedEntityObjectDefinitionView.
 */
public class PublishedEntityObjectDefinitionRowImpl 
  extends EntityListEditBaseRowImpl  
  implements DebuggableRow, 
             PublishedDefinitionRowIntf
{
  public static final int MAXUSAGECONST = 1;

  /**
   * field is not updateable for deprecated objects
   * @param index int
   * @return boolean 
   */
  @Override
  public boolean isAttributeUpdateable(int index)
  {
    // A deprecated row is read-only for every attribute. The superclass rule is consulted only for
    // rows that are not deprecated.
    return !this.getExtIsDeprecated() && super.isAttributeUpdateable(index);
  }  


  // -------------------------------------------------------------------------
  // Start: inner source fragment
  // -------------------------------------------------------------------------
  public enum AttributesEnum
  {
    /**
     * The order of these constants fixes each attribute's index (firstIndex plus ordinal).
     * Inserting or reordering a constant shifts every index constant defined below.
     */
    ExtLabel
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtLabel(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtLabel((String) value); }
    }
    ,
    ExtLabelPlural
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtLabelPlural(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtLabelPlural((String) value); }
    }
    ,
    ExtMeetsRequirementsForEditing
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtMeetsRequirementsForEditing(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtMeetsRequirementsForEditing((Boolean) value); }
    }
    ,
    ExtDescription
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtDescription(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtDescription((String) value); }
    }
    ,
    ExtParentObject
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtParentObject(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObject((String) value); }
    }
    ,
    ExtLogicalObjectName
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtLogicalObjectName(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtLogicalObjectName((String) value); }
    }
    ,
    ExtIsCustomObject
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtIsCustomObject(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtIsCustomObject((Boolean) value); }
    }
    ,
    ExtParentObjectDisplayLabel
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtParentObjectDisplayLabel(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObjectDisplayLabel((String) value); }
    }
    ,
    ExtIsReferenceOnly
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtIsReferenceOnly(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtIsReferenceOnly((Boolean) value); }
    }
    ,
    ExtIsTransient
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtIsTransient(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtIsTransient((Boolean) value); }
    }
    ,
    ExtIsRemovable
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtIsRemovable(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtIsRemovable((Boolean) value); }
    }
    ,
    ExtIsDeprecated
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtIsDeprecated(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtIsDeprecated((Boolean) value); }
    }
    ,
    ExtCanChangeDeprecationState
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtCanChangeDeprecationState(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtCanChangeDeprecationState((Boolean) value); }
    }
    ,
    ExtParentObjectFullName
    {
      public Object get(PublishedEntityObjectDefinitionRowImpl obj) { return obj.getExtParentObjectFullName(); }
      public void put(PublishedEntityObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObjectFullName((String) value); }
    }
    ;
    
    public abstract Object get(PublishedEntityObjectDefinitionRowImpl obj);
    public abstract void put(PublishedEntityObjectDefinitionRowImpl obj, Object value);
    
    /**
     * For example, if firstIndex is 10, ExtLabel is 10, ExtDescription is 13 and
     * ExtParentObjectFullName, the fourteenth constant, is 23.
     */
    public int index()
    {
      return firstIndex() + ordinal();
    }
    
    public static int firstIndex()
    {
      return firstIndex;
    }
    
    /**
     * This is one past the last index, not the number of constants. With firstIndex 10 and 14
     * constants it gives 24, the exclusive upper bound the accessor dispatch checks against.
     */
    public static int count()
    {
      return firstIndex() + staticValues().length;
    }
    
    /**
     * The values() array is cached so that repeated lookups don't each create a new copy. Callers
     * share this array and must not write to it.
     */
    public static AttributesEnum[] staticValues()
    {
      if (vals == null) 
      {
        vals = AttributesEnum.values();
      }
      return vals;
    }
    static AttributesEnum[] vals = null;
    /**
     * Indexes start at the value getMaxAttrConst reports for the syscat entity definition, so
     * these attributes are numbered after the inherited ones.
     */
    private static int firstIndex = ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatEntityDef");
  };

  /**
   * These are fixed when the class loads. They are the indexes passed to getAttributeInternal and
   * setAttributeInternal below.
   */
  public static final int EXTLABEL = AttributesEnum.ExtLabel.index();
  public static final int EXTLABELPLURAL = AttributesEnum.ExtLabelPlural.index();
  public static final int EXTMEETSREQUIREMENTSFOREDITING = AttributesEnum.ExtMeetsRequirementsForEditing.index();
  public static final int EXTDESCRIPTION = AttributesEnum.ExtDescription.index();
  public static final int EXTPARENTOBJECT = AttributesEnum.ExtParentObject.index();
  public static final int EXTLOGICALOBJECTNAME = AttributesEnum.ExtLogicalObjectName.index();
  public static final int EXTISCUSTOMOBJECT = AttributesEnum.ExtIsCustomObject.index();
  public static final int EXTPARENTOBJECTDISPLAYLABEL = AttributesEnum.ExtParentObjectDisplayLabel.index();
  public static final int EXTISREFERENCEONLY = AttributesEnum.ExtIsReferenceOnly.index();
  public static final int EXTISTRANSIENT = AttributesEnum.ExtIsTransient.index();
  public static final int EXTISREMOVABLE = AttributesEnum.ExtIsRemovable.index();
  public static final int EXTISDEPRECATED = AttributesEnum.ExtIsDeprecated.index();
  public static final int EXTCANCHANGEDEPRECATIONSTATE = AttributesEnum.ExtCanChangeDeprecationState.index();
  public static final int EXTPARENTOBJECTFULLNAME = AttributesEnum.ExtParentObjectFullName.index();
  // -------------------------------------------------------------------------
  // End: inner source fragment
  // -------------------------------------------------------------------------

  /**
   * This is the default constructor.
   */
  public PublishedEntityObjectDefinitionRowImpl()
  {
  }

  /**
   * Entity objects always meet the requirements for editing.
   * 
   * @return true
   */
  @Override
  public Boolean getExtMeetsRequirementsForEditing()
  {
   // The result is always true, whatever is stored. Because the setter discards writes, the
   // attribute behaves as a constant.
   return true; 
  }


  /**
   * Writes are dropped because the getter never reads a stored value.
   */
  public void setExtMeetsRequirementsForEditing(Boolean value) {
    // Nothing to be done here
  }

  /**
   * Gets the value for the transient attribute ExtLogicalObjectName
   * 
   * @return the logical object name 
   */
  public String getExtLogicalObjectName()
  {
    // This is derived from SCFullName on every call and never stored, so values passed to the
    // setter have no effect.
    return Helper.getLogicalObjectName(this.getSCFullName());
  }
  
  public void setExtLogicalObjectName(String value) {
    // Nothing to be done here
  }


  /**
   * Gets the value for the persistent attribute ExtIsCustomObject
   * 
   * @return true when this is a custom object 
   */
  public Boolean getExtIsCustomObject()
  {
    // This returns the stored value; it is not computed from SCFullName.
    return (Boolean)getAttributeInternal(EXTISCUSTOMOBJECT);
  }
  
  /**
   * Computes the custom-object state from SCFullName. A null name counts as not custom and is
   * never passed to Helper.
   */
  private boolean isCustomObject(){
    String scFullName = this.getSCFullName();
    return scFullName!=null?Helper.isCustomObject(scFullName):false;
  }

  /**
   * Sets the value for the persistent attribute ExtIsCustomObject
   * @param value 
   */
  public void setExtIsCustomObject(Boolean value)
  {
    setAttributeInternal(EXTISCUSTOMOBJECT, value);
  }

  /**
   * Gets the value for the transient attribute ExtParentObjectDisplayLabel
   * 
   * @return the display name of the parent object
   */
  public String getExtParentObjectDisplayLabel()
  {
    // This is computed from SCFullName on every call, so a value written through the setter is not
    // what this getter returns.
    return Helper.getParentObjectDisplayName(this.getSCFullName());
  }

  /**
   * Sets the value for the transient attribute ExtParentObjectDisplayLabel
   * @param value 
   */
  public void setExtParentObjectDisplayLabel(String value)
  {
    setAttributeInternal(EXTPARENTOBJECTDISPLAYLABEL, value);
  }

  /**
   * Gets the value for the transient attribute ExtIsReferenceOnly
   * 
   * @return true if this is a reference only entity 
   */
  public Boolean getExtIsReferenceOnly()
  {
    // The result stays false when a customizable supplier is in effect or SCFullName is null. The
    // cast below requires the owning view object to be a PublishedEntityObjectDefinitionImpl.
    Boolean ret = Boolean.FALSE;
    
    // The reference-only state is only looked up when no customizable
    // published names supplier is in effect.
    if (!((PublishedEntityObjectDefinitionImpl)this.getViewObject()).isCustomizablePublishedEntityDefNamesSupplier()) {
       String scFullName = this.getSCFullName();
       if (scFullName != null) {
        ret = Helper.isReferenceOnly(scFullName);
       }
    }
    return ret;
  }

  
  /**
   * Sets the value for the transient attribute ExtIsReferenceOnly
   * @param value 
   */
  public void setExtIsReferenceOnly(Boolean value)
  {
    // The getter recomputes its value and never reads what is stored here.
    setAttributeInternal(EXTISREFERENCEONLY, value);
  }

  /**
   * Gets the value for the transient attribute ExtIsTransient
   * 
   * @return true if this is an transient entity 
   */
  public Boolean getExtIsTransient()
  {
    // The name is read through getAttribute, and a null name makes the result true.
    String fullName = (String)this.getAttribute("SCFullName");
    return getIsTransient(fullName);
  }
  
  /**
   * Gets the value for the transient attribute ExtIsTransient seperated as public static method
   * so it can be called without having to create an instance of this class.
   * 
   * @return true if this is an transient entity 
   */
  public static Boolean getIsTransient(String fullName)
  {
    // The result is true for a null name, for a name with no definition (NoDefException), and when
    // every attribute has kind 3. The first attribute of any other kind returns false at once.
    if (fullName != null)
    {
      try 
      {
        EntityDefImpl entityDef = EntityDefImpl.findDefObject(fullName);
        // The entity definition's own attributes are checked first; the persdef is only examined
        // if all of them pass.
        AttributeDef[] attrs = entityDef.getAttributeDefs();
        //iterate over attrs to detect non-transient attributes
        if(attrs != null)
        {
          for(AttributeDef attr: attrs)
          {
            if (attr.getAttributeKind()!=3)
            {
                return false;
            }
          }
        }
        // Without a persdef, only the base definition's attributes decide the result.
        PDefRow pdef = (PDefRow)Helper.findPersDef(entityDef);
        if (pdef != null)
        {
          AttributeDef[] pdefAttrs = pdef.getAttributeDefs2();
          if(pdefAttrs != null)
          {
            for(AttributeDef attr: pdefAttrs)
            {
              if (attr.getAttributeKind()!=3)
              {
                  return false;
              }
            }
          }
        }
      } 
      catch (NoDefException ex) 
      {
        //ignore and return true;
      }
    }
    return true;
  }

  /**
   * Sets the value for the transient attribute ExtIsTransient
   * @param value 
   */
  public void setExtIsTransient(Boolean value)
  {
    // Nothing to be done here
  }

  /**
   * Gets the value for the persistent attribute ExtIsRemovable
   * 
   * @return true if this entity is removable; false otherwise 
   */
  public Boolean getExtIsRemovable()
  {
    return (Boolean)getAttributeInternal(EXTISREMOVABLE);
  }

  /**
   * Sets the value for the persistent attribute ExtIsRemovable
   * @param value 
   */
  public void setExtIsRemovable(Boolean value)
  {
    setAttributeInternal(EXTISREMOVABLE, value);
  }

  /**
   * Gets the value for the transient attribute ExtDescription.
   * 
   * @return description of this object; if present
   */
  public String getExtDescription()
  {
    // This returns null when SCFullName is null or no entity definition exists under it. The
    // lookup runs on every call.
    String fullName = (String)this.getAttribute("SCFullName");
    String ret = null;
    if (fullName != null)
    {
      try 
      {
        EntityDefImpl entityDef = EntityDefImpl.findDefObject(fullName);
        ret = Helper.getDefDescription(entityDef);
      } 
      catch (NoDefException ex) 
      {
        // Do nothing;
      }       
    }
    return ret;
  }
  
  /**
   * Sets the value for the transient attribute ExtDescription.
   * @param value 
   */
  public void setExtDescription(String value)
  {
    // Nothing to be done here
  }

  /**
   * Checks the value for the persistent attribute ExtIsDeprecated
   * 
   * @return true if the specified Entity is deprecated 
   */  
  @Override
  public Boolean getExtIsDeprecated()
  {
    // This stored flag also makes every attribute non-updateable through isAttributeUpdateable.
    return (Boolean)getAttributeInternal(EXTISDEPRECATED);
  }

  /**
   * Sets the value for the persistent attribute ExtIsDeprecated
   * @param value 
   */
  public void setExtIsDeprecated(Boolean value)
  {
    setAttributeInternal(EXTISDEPRECATED, value);
  }

  /**
   * Checks the value for the persistent attribute ExtCanChangeDeprecationState
   * 
   * @return true if the user can change the selected Entity's deprecation state 
   */  
  public Boolean getExtCanChangeDeprecationState()
  {
    return (Boolean)getAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE);
  }

  /**
   * Sets the value for the persistent attribute ExtCanChangeDeprecationState
   * @param value 
   */
  public void setExtCanChangeDeprecationState(Boolean value)
  {
    setAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE, value);
  }

  /**
   * Checks the value for the persistent attribute ExtParentObjectFullName
   * 
   * @return the parent object full name 
   */  
  public String getExtParentObjectFullName()
  {
    return (String)getAttributeInternal(EXTPARENTOBJECTFULLNAME);
  }

  /**
   * Sets the value for the persistent attribute ExtParentObjectFullName
   * @param value 
   */
  public void setExtParentObjectFullName(String value)
  {
    setAttributeInternal(EXTPARENTOBJECTFULLNAME, value);
  }

  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception  {
    // Indexes in [firstIndex, count) go through the enum so the typed getters run. For example,
    // with firstIndex 10, index 13 maps to ordinal 3, ExtDescription. All other indexes go to the
    // superclass.
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count())
    {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception  {
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count())
    {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      // Returning here keeps the superclass accessor from also handling an index this class owns.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
  
  private boolean checkRemovePermission() {
    try {
      // The checks run in order and short-circuit: sandbox enforcement, then the feature flag,
      // then whether the object was created in the current sandbox. Any exception is logged and
      // treated as no permission.
      return Helper.validateSandboxEnforcement() &&
             Feature.RemoveCustomObject.isEnabled() &&
             Helper.checkObjectCreatedInCurrentSandbox(getSCFullName());
    } catch (Exception ex) {
      BusinessEditorLogger.warning(ex);
      return false;
    }
  }


  private boolean isDeprecated() {
    return Helper.isObjectDeprecated(this.getSCFullName());
  }
  
  /**
   * Determines whether an object's deprecation state can be changed
   * 
   * @return boolean denoting whether the object's deprecation state can be changed
   */
  private boolean canChangeDeprecationState() 
  {
    // The stored custom-object flag is evaluated first, so sandbox enforcement is only consulted
    // for custom objects.
    boolean permission = this.getExtIsCustomObject() && Helper.validateSandboxEnforcement();
    String parent = this.getExtParentObjectFullName();
    //the deprecation state is only locked when the parent is already deprecated
    return parent == null ? permission : permission && !Helper.isObjectDeprecated(parent);
  }
  
  private String getParentObjectFullNameFromProperty(){
    return Helper.getParentObjectDefFullNameFromCustomProperty(this.getSCFullName());
  }
  
  /**
   * Populates the debug session store with the debuggable attributes of the
   * entity type associated with the row.
   * 
   * @param debugSessionStore the map to use for the session storage
   */
  @Override
  public void populateDebugSessionStore(Map<String, String> debugSessionStore)
  {
    String viewDefFullName = 
        (String)this.getAttribute("SCFullName");
    EntityDefImpl entityDef = 
        Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
    // SCFullName is resolved as a view definition to its primary entity definition. The persdef
    // and the code source name are both keyed by that entity's full name.
    String entityDefFullName = entityDef.getFullName();
    PDefEntityObject pDefEntity = 
        PDefEntityObject.findDefObject(entityDefFullName); 
    String codeSourceName = 
              Helper.getPersonalizationCodeSourceNameFor(entityDefFullName);
    // The "expression" key is written only when the persdef, its code source and the script text
    // all exist. The three keys below are written every time.
    if(pDefEntity != null)
    {
    /* 
     * Lookup the PersonalizationCodeSource within the persdef.  
     */
      CodeSourceImpl codeSource =
          (CodeSourceImpl)pDefEntity.lookupCodeSource("PersonalizationCodeSource");
      if(codeSource != null)
      {
        String entityPersonalizedCodeSource = codeSource.getScriptText();
        if(entityPersonalizedCodeSource != null)
        {
          debugSessionStore.put("expression",
                                entityPersonalizedCodeSource);          
        }
      }
    }    
    debugSessionStore.put("expressionId", codeSourceName);
    debugSessionStore.put("model", viewDefFullName);
    debugSessionStore.put("ownerType", OwnerType.Unknown.toString());
  }

}
