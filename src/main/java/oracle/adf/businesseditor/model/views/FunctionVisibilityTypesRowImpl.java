package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for function visibility types. Value is not read from storage; getValue derives it from
 * RowIndex.
 */
public class FunctionVisibilityTypesRowImpl extends ViewRowImpl {

  private static final String PRIVATE_NO_TRANSLATE = "Private";
  private static final String PUBLIC_NO_TRANSLATE = "Public";
  private static final String EXTERNAL_NO_TRANSLATE = "External";

  public enum AttributesEnum {
      DisplayLabel {
        public Object get(FunctionVisibilityTypesRowImpl obj) { return obj.getDisplayLabel(); }
        public void put(FunctionVisibilityTypesRowImpl obj, Object value) { obj.setDisplayLabel((String)value); }
      }
      , Value {
        public Object get(FunctionVisibilityTypesRowImpl obj) { return obj.getValue(); }
        public void put(FunctionVisibilityTypesRowImpl obj, Object value) { obj.setValue((String)value); }
      }
      , RowIndex {
        public Object get(FunctionVisibilityTypesRowImpl obj) { return obj.getRowIndex(); }
        public void put(FunctionVisibilityTypesRowImpl obj, Object value) { obj.setRowIndex((Integer)value); }
      }
      ;

      /**
       * Caches values() on first use, because values() returns a new array on every call and the
       * accessors index into it for each attribute read or write.
       */
      private static AttributesEnum[] vals = null;
      private static int firstIndex = 0;

      public abstract Object get(FunctionVisibilityTypesRowImpl object);
      public abstract void put(FunctionVisibilityTypesRowImpl object, Object value);

      public int index() {
        // The zero-based index of this attribute within the list of all attributes
        return AttributesEnum.firstIndex() + ordinal();
      }
        
      public static final int firstIndex() {
        // The zero-based index of the first attribute of this enum, within the list of all attributes
        return firstIndex; 
      }

      public static int count() { 
        return (AttributesEnum.firstIndex() + staticValues().length);
      }
      
      public static final AttributesEnum[] staticValues() {
        if (vals == null) {
          vals = AttributesEnum.values();
        }
        return vals;
      }
    }

  /**
   * These indexes come from declaration order plus firstIndex: DisplayLabel 0, Value 1, RowIndex
   * 2. Reordering the constants changes them.
   */
  public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();
  public static final int VALUE = AttributesEnum.Value.index();
  public static final int ROWINDEX = AttributesEnum.RowIndex.index();

  /**
   * This is the default constructor (do not remove).
   */
  public FunctionVisibilityTypesRowImpl() {
  }

  /**
   * Gets the attribute value for DisplayLabel using the alias name DisplayLabel.
   *
   * @return the value of DisplayLabel
   */
  public String getDisplayLabel() {
    return (String) getAttributeInternal(DISPLAYLABEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for DisplayLabel.
   *
   * @param value value to set the DisplayLabel
   */
  public void setDisplayLabel(String value) {
    setAttributeInternal(DISPLAYLABEL, value);
  }

  /**
   * Gets the value for Value, derived from the RowIndex attribute.
   *
   * @return the value of Value
   */
  public String getValue() {
    // getRowIndex returns an Integer that is unboxed here, so a null RowIndex throws
    // NullPointerException.
    int index = getRowIndex();
    // Fixed mapping: 0 gives "Private", 1 gives "Public" and 2 gives "External". Any other index,
    // including negative ones, throws.
    if (index == 0) {
      return PRIVATE_NO_TRANSLATE;
    } else if (index == 1) {
      return PUBLIC_NO_TRANSLATE;
    } else if (index == 2) {
      return EXTERNAL_NO_TRANSLATE;
    } else {
      throw new RuntimeException("Unexpected row index value of: " + index);
    }
  }

  /**
   * Sets <code>value</code> as the attribute value for Value.
   *
   * @param value value to set the Value
   */
  public void setValue(String value) {
    setAttributeInternal(VALUE, value);
  }

  /**
   * Gets the attribute value for RowIndex using the alias name RowIndex.
   *
   * @return the value of RowIndex
   */
  public Integer getRowIndex() {
    return (Integer) getAttributeInternal(ROWINDEX);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowIndex.
   *
   * @param value value to set the RowIndex
   */
  public void setRowIndex(Integer value) {
    setAttributeInternal(ROWINDEX, value);
  }

  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only indexes in [firstIndex, count), which is 0 to 2 here, go to this class's typed
        // accessors. Every other index goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
