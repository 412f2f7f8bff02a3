package oracle.adf.businesseditor.model.entities;

import oracle.adfinternal.businesseditor.model.csm.CSMHelper;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.uniqueid.UniqueIdHelper;

/**
 * Entity whose Id is assigned from UniqueIdHelper on create, except in export mode.
 */
public class CascadingLookupRelationshipImpl extends EntityImpl {
  /**
  *
  * This enum defines Entity Object attributes.
  */
  public enum AttributesEnum {
    /**
     * The order of constants fixes the indexes, from Id = 0 to SetidCascadingLookupAssignment = 9.
     * Keep it in step with the attribute constants below.
     */
    Id {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getId();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setId((oracle.jbo.domain.Number)value);
      }
    }

    ,
    ParentLookupType {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getParentLookupType();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setParentLookupType((String)value);
      }
    }

    ,
    ChildLookupType {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getChildLookupType();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setChildLookupType((String)value);
      }
    }

    ,
    ParentLookupTypeMeaning {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getParentLookupTypeMeaning();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setParentLookupTypeMeaning((String)value);
      }
    }

    ,
    ChildLookupTypeMeaning {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getChildLookupTypeMeaning();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setChildLookupTypeMeaning((String)value);
      }
    }

    ,
    /**
     * ChildRowsAdded and ChildRowsRemoved are typed Object, so put stores the value without any
     * cast.
     */
    ChildRowsAdded {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getChildRowsAdded();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setChildRowsAdded(value);
      }
    }

    ,
    ChildRowsRemoved {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getChildRowsRemoved();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setChildRowsRemoved(value);
      }
    }

    ,
    /**
     * Association accessors have no public setter, so put writes straight through
     * setAttributeInternal at the constant's own index.
     */
    CascadingLookupAsst {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getCascadingLookupAsst();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setAttributeInternal(AttributesEnum.CascadingLookupAsst.index(),
                                 value);
      }
    }

    ,
    Lookups {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getLookups();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setAttributeInternal(AttributesEnum.Lookups.index(),
                                 value);
      }
    }

    ,
    Lookups2 {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getLookups2();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setAttributeInternal(AttributesEnum.Lookups2.index(),
                                 value);
      }
    }

    ,
    SetidCascadingLookupAssignment {
      public Object get(CascadingLookupRelationshipImpl obj) {
        return obj.getSetidCascadingLookupAssignment();
      }

      public void put(CascadingLookupRelationshipImpl obj, Object value) {
        obj.setAttributeInternal(AttributesEnum.SetidCascadingLookupAssignment.index(),
                                 value);
      }
    }

    ;
    private static AttributesEnum[] vals = null;
    /**
     * Private and never reassigned here, so indexes always start at 0.
     */
    private static int firstIndex = 0;
    public abstract Object get(CascadingLookupRelationshipImpl object);

    public abstract void put(CascadingLookupRelationshipImpl object,
                             Object value);

    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

    public static int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      // Ten constants give 0 + 10 = 10, so the valid indexes are 0 to 9.
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    public static AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
  }
  /**
   * Evaluated once at class initialization from the enum ordinals.
   */
  public static final int ID = AttributesEnum.Id.index();
  public static final int PARENTLOOKUPTYPE =
    AttributesEnum.ParentLookupType.index();
  public static final int CHILDLOOKUPTYPE =
    AttributesEnum.ChildLookupType.index();
  public static final int PARENTLOOKUPTYPEMEANING =
    AttributesEnum.ParentLookupTypeMeaning.index();
  public static final int CHILDLOOKUPTYPEMEANING =
    AttributesEnum.ChildLookupTypeMeaning.index();
  public static final int CHILDROWSADDED =
    AttributesEnum.ChildRowsAdded.index();
  public static final int CHILDROWSREMOVED =
    AttributesEnum.ChildRowsRemoved.index();
  public static final int CASCADINGLOOKUPASST =
    AttributesEnum.CascadingLookupAsst.index();
  public static final int LOOKUPS = AttributesEnum.Lookups.index();
  public static final int LOOKUPS2 = AttributesEnum.Lookups2.index();
  public static final int SETIDCASCADINGLOOKUPASSIGNMENT =
    AttributesEnum.SetidCascadingLookupAssignment.index();
  /**
   * Filled lazily by getDefinitionObject and shared by all instances.
   */
  private static EntityDefImpl mDefinitionObject;

  /**
  * This is the default constructor.
  */
  public CascadingLookupRelationshipImpl() {
  }

  /**
  * Gets the attribute value for Id, using the alias name Id.
  * @return the Id
  */
  public oracle.jbo.domain.Number getId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(ID);
  }

  /**
   * Sets <code>value</code> as the attribute value for Id.
   * @param value value to set the Id
   */
  public void setId(oracle.jbo.domain.Number value) {
    setAttributeInternal(ID, value);
  }

  /**
  * Gets the attribute value for ParentLookupType, using the alias name ParentLookupType.
  * @return the ParentLookupType
  */
  public String getParentLookupType() {
    return (String)getAttributeInternal(PARENTLOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ParentLookupType.
   * @param value value to set the ParentLookupType
   */
  public void setParentLookupType(String value) {
    setAttributeInternal(PARENTLOOKUPTYPE, value);
  }

  /**
  * Gets the attribute value for ChildLookupType, using the alias name ChildLookupType.
  * @return the ChildLookupType
  */
  public String getChildLookupType() {
    return (String)getAttributeInternal(CHILDLOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ChildLookupType.
   * @param value value to set the ChildLookupType
   */
  public void setChildLookupType(String value) {
    setAttributeInternal(CHILDLOOKUPTYPE, value);
  }

  /**
  * Gets the attribute value for ParentLookupTypeMeaning, using the alias name ParentLookupTypeMeaning.
  * @return the ParentLookupTypeMeaning
  */
  public String getParentLookupTypeMeaning() {
    return (String)getAttributeInternal(PARENTLOOKUPTYPEMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for ParentLookupTypeMeaning.
   * @param value value to set the ParentLookupTypeMeaning
   */
  public void setParentLookupTypeMeaning(String value) {
    setAttributeInternal(PARENTLOOKUPTYPEMEANING, value);
  }

  /**
  * Gets the attribute value for ChildLookupTypeMeaning, using the alias name ChildLookupTypeMeaning.
  * @return the ChildLookupTypeMeaning
  */
  public String getChildLookupTypeMeaning() {
    return (String)getAttributeInternal(CHILDLOOKUPTYPEMEANING);
  }

  /**
   * Sets <code>value</code> as the attribute value for ChildLookupTypeMeaning.
   * @param value value to set the ChildLookupTypeMeaning
   */
  public void setChildLookupTypeMeaning(String value) {
    setAttributeInternal(CHILDLOOKUPTYPEMEANING, value);
  }

  /**
  * Gets the attribute value for ChildRowsAdded, using the alias name ChildRowsAdded.
  * @return the ChildRowsAdded
  */
  public Object getChildRowsAdded() {
    return getAttributeInternal(CHILDROWSADDED);
  }

  /**
   * Sets <code>value</code> as the attribute value for ChildRowsAdded.
   * @param value value to set the ChildRowsAdded
   */
  public void setChildRowsAdded(Object value) {
    setAttributeInternal(CHILDROWSADDED, value);
  }

  /**
  * Gets the attribute value for ChildRowsRemoved, using the alias name ChildRowsRemoved.
  * @return the ChildRowsRemoved
  */
  public Object getChildRowsRemoved() {
    return getAttributeInternal(CHILDROWSREMOVED);
  }

  /**
   * Sets <code>value</code> as the attribute value for ChildRowsRemoved.
   * @param value value to set the ChildRowsRemoved
   */
  public void setChildRowsRemoved(Object value) {
    setAttributeInternal(CHILDROWSREMOVED, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  * @param index the index identifying the attribute
  * @param attrDef the attribute
  * @throws Exception
  * @return the attribute value
  */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indexes outside [firstIndex, count) fall through to the superclass. For example, index 10
    // goes to super.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    } else {
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
  * @param index the index identifying the attribute
  * @param value the value to assign to the attribute
  * @param attrDef the attribute
  * @throws Exception
  */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // The setters for Id and the lookup types cast the value, so a value of the wrong type fails
      // with ClassCastException.
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    } else {
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
  * Gets the associated <code>RowIterator</code> using master-detail link CascadingLookupAsst.
  */
  public RowIterator getCascadingLookupAsst() {
    // Returns the detail rows of the master-detail link, cast to RowIterator.
    return (RowIterator)getAttributeInternal(CASCADINGLOOKUPASST);
  }

  /**
  * Gets the associated <code>RowIterator</code> using master-detail link Lookups.
  */
  public RowIterator getLookups() {
    return (RowIterator)getAttributeInternal(LOOKUPS);
  }

  /**
  * Gets the associated <code>RowIterator</code> using master-detail link Lookups2.
  */
  public RowIterator getLookups2() {
    return (RowIterator)getAttributeInternal(LOOKUPS2);
  }

  /**
  * getSetidCascadingLookupAssignment: generated method. Do not modify.
  */
  public RowIterator getSetidCascadingLookupAssignment() {
    return (RowIterator)getAttributeInternal(SETIDCASCADINGLOOKUPASSIGNMENT);
  }

  /**Creates a Key using the alias Id.
  * return oracle.jbo.Key
  */
  public static Key createPrimaryKey(oracle.jbo.domain.Number id) {
    // Single-part key holding only the Id. A null id gives a key with a null part.
    return new Key(new Object[] {
                   id });
  }

  /**Gets the entity definition for the entity object using the alias name CascadingLookupRelationship.
  */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The synchronized method guards this lazy lookup. Only the first call searches by full name;
    // later calls return the cached definition.
    if (mDefinitionObject == null) {
      mDefinitionObject =
          EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.CascadingLookupRelationship");
    }
    return mDefinitionObject;
  }

  /**Assigns a new unique Id unless in export mode, then creates the entity.
  * @param attributeList a list of attribute
  */
  protected void create(AttributeList attributeList) {
    // In export mode no new Id is generated, so the row keeps whatever Id it gets otherwise.
    if ( !CSMHelper.isExportMode( getDBTransaction() ) ) {
        // The long from UniqueIdHelper is converted to the Number domain type before the
        // superclass create runs.
        setId((oracle.jbo.domain.Number)TypeFactory.getInstance(oracle.jbo.domain.Number.class, 
                                                                UniqueIdHelper.getNextId()));
    }
    
    super.create(attributeList);
  }
}
