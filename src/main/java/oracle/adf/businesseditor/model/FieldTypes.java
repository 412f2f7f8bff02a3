package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;

/**
 * These values serve as logical type names. DataTypeLogic appends " Formula" to a subtype for
 * formula types and compares against "Lookup" directly, so changing a value changes those lookups.
 */
@Exported
public interface FieldTypes {
  /**
   * A checkbox field
   */
  public static final String CHECKBOX = "Checkbox";

  /**
   * A string field that provides a list of choices that refer to values of some other objects
   */
  public static final String DYNAMIC_CHOICE_LIST = "Lookup";

  /**
   * A string field that provides a list of choices
   */
  public static final String FIXED_CHOICE_LIST = "Picklist";

  /**
   * A string field
   */
  public static final String TEXT = "Text";

  /**
   * a number field
   */
  public static final String NUMBER = "Number";

  /**
   * a date field
   */
  public static final String DATE = "Date";

  /**
   * a date and time field
   */
  public static final String DATETIME = "Datetime";

  /**
   * A derived value field
   */
  public static final String FORMULA = "Formula";

  /**
   * A percentage field
   */
  public static final String PERCENTAGE = "Percentage";
  
  /**
   * A string field that expects an e-mail address.
   */
  public static final String EMAIL = "Email";
  
  /**
   * A string field that expects a phone number.
   */
  public static final String PHONE = "Phone";
  
  /**
   * A string field that expects a URI.
   */
  public static final String URI = "URI";
}
