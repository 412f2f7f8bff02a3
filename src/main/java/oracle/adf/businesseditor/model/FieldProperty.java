package oracle.adf.businesseditor.model;

/**
 * Defines properties that can be recognized in custom fields created in Business Editor.
 * For each property, a {@link FieldRecognizer} is used to determine the value for a specific field.
 */

public enum FieldProperty {
  /**
   * The field's logical type.
   */
  LogicalType,
  /**
   * A string reference to the lookup type of this attribute's fixed choice list, if any (can be null).
   */
  FixedChoiceLookupType,
  /** 
   * A string reference to the dynamic choice list type of this attribute, if any (can be null).
   */  
  DynamicChoiceReferenceType,
  /**
   * A <code>boolean</code> value to decide whether or not the current attribute is a multi-select
   * picklist whose values are encoded as comma delimited values.
   */
  IsCommaDelimitedValue,
  /**
   * A string reference to the parent choice list that constrains this attribute in a cascading choice list.
   */
  ConstrainingField,
  /**
   * A <code>boolean</code> value to decide whether or not the current attribute is a
   * parent attribute assigned as a constrainer in a cascading choice list.
   */
  IsConstrainingField,
  /**
   * A string that indicates the formula subtype of this attribute.
   */
  FormulaType
}
