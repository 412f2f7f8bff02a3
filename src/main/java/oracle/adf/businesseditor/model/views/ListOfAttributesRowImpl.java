package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row class for the ListOfAttributes view object.
 */
public class ListOfAttributesRowImpl extends ViewRowImpl {

  /**
   * Declaration order defines the attribute indexes: AttributeName 0, Label 1, DefName 2,
   * RelatedDef 3, AttributeDisplayName 4, Selected 5, AggregateMarker 6.
   */
  public enum AttributesEnum {
      AttributeName {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getAttributeName(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setAttributeName((String)value); }
      }
      , Label {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getLabel(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setLabel((String)value); }
      }
      , DefName {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getDefName(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setDefName((String)value); }
      }
      , RelatedDef {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getRelatedDef(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setRelatedDef((String)value); }
      }
      , AttributeDisplayName {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getAttributeDisplayName(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setAttributeDisplayName((String)value); }
      }
      , Selected {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getSelected(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setSelected((Boolean)value); }
      }
      , AggregateMarker {
        public Object get(ListOfAttributesRowImpl obj) { return obj.getAggregateMarker(); }
        public void put(ListOfAttributesRowImpl obj, Object value) { obj.setAggregateMarker((String)value); }
      }
      ;

      /**
       * Caches values() on first use, because values() returns a new array on every call.
       */
      private static AttributesEnum[] vals = null;
      private static int firstIndex = 0;

      public abstract Object get(ListOfAttributesRowImpl object);
      public abstract void put(ListOfAttributesRowImpl object, Object value);

      public int index() {
        // The zero-based index of this attribute within the list of all attributes
        return AttributesEnum.firstIndex() + ordinal();
      }
        
      public static int firstIndex() {
        // The zero-based index of the first attribute of this enum, within the list of all attributes
        return firstIndex; 
      }

      /**
       * With firstIndex 0 and seven constants, count is 7, so typed dispatch covers indexes 0 to
       * 6.
       */
      public static int count() { 
        return (AttributesEnum.firstIndex() + staticValues().length);
      }
      
      public static AttributesEnum[] staticValues() {
        if (vals == null) {
          vals = AttributesEnum.values();
        }
        return vals;
      }
    }

  /**
   * ListOfAttributesImpl fills rows through these constants. Reordering the enum shifts every
   * index.
   */
  public static final int ATTRIBUTENAME = AttributesEnum.AttributeName.index();
  public static final int LABEL = AttributesEnum.Label.index();
  public static final int DEFNAME = AttributesEnum.DefName.index();
  public static final int RELATEDDEF = AttributesEnum.RelatedDef.index();
  public static final int ATTRIBUTEDISPLAYNAME = AttributesEnum.AttributeDisplayName.index();
  public static final int SELECTED = AttributesEnum.Selected.index();
  public static final int AGGREGATEMARKER = AttributesEnum.AggregateMarker.index();

  /**
   * This is the default constructor (do not remove).
   */
  public ListOfAttributesRowImpl() {
  }

  /**
   * Gets the attribute value for AttributeName using the alias name AttributeName.
   *
   * @return the value of AttributeName
   */
  public String getAttributeName() {
    return (String) getAttributeInternal(ATTRIBUTENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for AttributeName.
   *
   * @param value value to set the AttributeName
   */
  public void setAttributeName(String value) {
    setAttributeInternal(ATTRIBUTENAME, value);
  }

  /**
   * Gets the attribute value for Label using the alias name Label.
   *
   * @return the value of Label
   */
  public String getLabel() {
    return (String) getAttributeInternal(LABEL);
  }

  /**
   * Sets <code>value</code> as the attribute value for Label.
   *
   * @param value value to set the Label
   */
  public void setLabel(String value) {
    setAttributeInternal(LABEL, value);
  }

  /**
   * Gets the attribute value for DefName using the alias name DefName.
   *
   * @return the value of DefName
   */
  public String getDefName() {
    return (String) getAttributeInternal(DEFNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for DefName.
   *
   * @param value value to set the DefName
   */
  public void setDefName(String value) {
    setAttributeInternal(DEFNAME, value);
  }

  /**
   * Gets the attribute value for RelatedDef using the alias name RelatedDef.
   *
   * @return the value of RelatedDef
   */
  public String getRelatedDef() {
    return (String) getAttributeInternal(RELATEDDEF);
  }

  /**
   * Sets <code>value</code> as the attribute value for RelatedDef.
   *
   * @param value value to set the RelatedDef
   */
  public void setRelatedDef(String value) {
    setAttributeInternal(RELATEDDEF, value);
  }
  
  /**
   * Gets the AttributeName followed by the string " >" if the attribute has a RelatedDef.
   *
   * @return the value of AttributeDisplayName
   */
  public String getAttributeDisplayName() {
    // Computed on each call, not stored. "Dept" with a RelatedDef gives "Dept >", and with none
    // gives "Dept". A null name gives "null" through string concatenation.
    return getAttributeName() + (getRelatedDef() != null ? " >" : "");
  }

  /**
   * Sets <code>value</code> as the attribute value for AttributeDisplayName.
   *
   * @param value value to set the AttributeDisplayName
   */
  public void setAttributeDisplayName(String value) {
    setAttributeInternal(ATTRIBUTEDISPLAYNAME, value);
  }
  
  /**
   * Gets the attribute value for Selected using the alias name Selected.
   *
   * @return the value of Selected
   */
  public Boolean getSelected() {
    return (Boolean) getAttributeInternal(SELECTED);
  }

  /**
   * Sets <code>value</code> as the attribute value for Selected.
   *
   * @param value value to set the Selected
   */
  public void setSelected(Boolean value) {
    setAttributeInternal(SELECTED, value);
  }
  
  /**
   * Gets the attribute value for AggregateMarker using the alias name AggregateMarker.
   *
   * @return the value of AggregateMarker
   */
  public String getAggregateMarker() {
    return (String) getAttributeInternal(AGGREGATEMARKER);
  }

  /**
   * Sets <code>value</code> as the attribute value for AggregateMarker.
   *
   * @param value value to set the AggregateMarker
   */
  public void setAggregateMarker(String value) {
    setAttributeInternal(AGGREGATEMARKER, value);
  }

  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes in [firstIndex, count) use the typed getters above. Any other index is left to the
    // superclass.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // put casts the value to the attribute's Java type, so a value of the wrong type throws
      // ClassCastException.
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }
}
