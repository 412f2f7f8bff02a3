package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;

/**
 * An optional extension of a field recognizer. DataTypeLogic checks for it with instanceof and
 * returns null for these names when it is absent.
 */
@Exported
public interface FieldRecognizerInfo {
  /**
   * Get name of the foreign key field used for filtering a dynamic choice list
   * 
   * @param adef
   * @return
   */
  public String recognizeDynamicChoiceForeignKeyFieldName(AttributeDef adef);

  /**
   * Get name of the field to be used for displaying the dynamic choice list display field name
   * 
   * @param adef
   * @return
   */
  public String recognizeDynamicChoiceDisplayFieldName(AttributeDef adef);

  /**
   * Extension key that tells whether additional reference fields are allowed.
   */
  public static final String ALLOW_ADDITIONAL_REFERENCE_FIELDS =
    "ExtnAllowAdditionalReferenceFields";
}
