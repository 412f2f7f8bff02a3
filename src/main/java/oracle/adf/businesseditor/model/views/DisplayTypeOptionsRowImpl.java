package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of the display-type option list. The value attribute is worked out from the row's position,
 * not read from storage.
 */
public class DisplayTypeOptionsRowImpl extends ViewRowImpl 
{
    private static final String BOTH = "both";
    private static final String DATE = "Date";
    private static final String TIME = "Time";

  /**
   * This is the default constructor (do not remove)
   */
  public DisplayTypeOptionsRowImpl() 
  {
  }

  /**
   * Gets the attribute value for displayName using the alias name displayName
   * @return the displayName
   */
  public String getdisplayName() 
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for displayName using the alias name displayName
   * @param value value to set the displayName
   */
  public void setdisplayName(String value) 
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for value, derived from the row index
   * @return the value
   */
  public String getvalue()
  {
    // Row 0 gives "both", row 1 "Date" and row 2 "Time". If RowIndex is null, unboxing it throws
    // NullPointerException.
    int index = getRowIndex();
    
    if ( index == 0 )
    {
      return BOTH;
    }
    else if ( index == 1 )
    {
      return DATE;
    }
    else if ( index == 2 )
    {
      return TIME;
    }
    else
    {
      // Only three positions are mapped, so the collection must hold exactly these rows in this
      // order. A fourth row fails here.
      throw new RuntimeException( "Unexpected row index value of: " + index );
    }
  }

  /**
   * Sets the stored value of value.
   * @param value
   */
  public void setvalue(String value)
  {
    // The stored value is never read back: getvalue ignores it and always answers from RowIndex.
    setAttributeInternal( VALUE, value);
  }

  /**
   * Gets the attribute value for RowIndex using the alias name RowIndex
   * @return the RowIndex
   */
  public Integer getRowIndex() 
  {
    return (Integer)getAttributeInternal(ROWINDEX);
  }

  /**
   * Sets <code>value</code> as attribute value for RowIndex using the alias name RowIndex
   * @param value value to set the RowIndex
   */
  public void setRowIndex(Integer value)
  {
    setAttributeInternal(ROWINDEX, value);
  }

  /**
   * @param index the index identifying the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception 
  {
    // Indexes from firstIndex() up to count() - 1 go to the matching enum constant by ordinal.
    // Anything else goes to the framework.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) 
    {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }

    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception 
  {
    // Same range as the getter. Writes inside it go through the typed setters, so a value of the
    // wrong type throws ClassCastException.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) 
    {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);

      return;
    }

    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  public                                        static final int DISPLAYNAME = AttributesEnum.displayName.index();
  public                                        static final int VALUE = AttributesEnum.value.index();
  /**
   * This is the attribute index of the RowIndex attribute.
   */
  public static final int ROWINDEX =
    AttributesEnum.RowIndex.index();

  /**
   * The constant order fixes the attribute indexes: displayName 0, value 1, RowIndex 2. Reordering
   * the constants changes DISPLAYNAME, VALUE and ROWINDEX.
   */
  public static enum AttributesEnum 
  {
    displayName {
        public Object get(DisplayTypeOptionsRowImpl obj) { return obj.getdisplayName();                    }
        public void put(DisplayTypeOptionsRowImpl obj, Object value) { obj.setdisplayName((String) value); }
    }
    ,
    value   {
        public Object get(DisplayTypeOptionsRowImpl obj) { return obj.getvalue();              }
        public void put(DisplayTypeOptionsRowImpl obj, Object value) { obj.setvalue((String) value); }
    }
    ,
    RowIndex {
      public Object get(DisplayTypeOptionsRowImpl obj) {
        return obj.getRowIndex();
      }

      public void put(DisplayTypeOptionsRowImpl obj, Object value) {
        obj.setRowIndex((Integer)value);
      }
    };

    private static AttributesEnum[] vals = null;;
    private static final int firstIndex = 0;

    public abstract Object get(DisplayTypeOptionsRowImpl object);
    public abstract void put(DisplayTypeOptionsRowImpl object, Object value);

    public int index() 
    {
      return firstIndex() + ordinal();
    }

    public static final int firstIndex() 
    {
      return firstIndex;
    }

    public static int count() 
    {
      // Exclusive upper bound for dispatch: 0 + 3 = 3.
      return firstIndex() + (AttributesEnum.staticValues()).length;
    }

    /**
     * Caches values(), which returns a new array on every call.
     */
    public static final AttributesEnum[] staticValues() 
    {
      if (vals == null) 
      {
        vals = AttributesEnum.values();
      }

      return vals;
    }
  }
}
