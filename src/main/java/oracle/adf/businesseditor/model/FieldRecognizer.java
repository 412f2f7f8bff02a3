package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;

/**
 * A recognizer used for returning field properties for a field created in Business Editor.
 * <p>
 * {@link oracle.adf.businesseditor.model.FieldRecognizerImpl} is a reference implementation
 * that recognizes all the properties in {@link FieldProperty}.
 */
@Exported
public interface FieldRecognizer {
  
  /**
   * Returns the value of the requested property for the given attribute.
   *
   * @param attr The attribute <code>AttributeDef</code> on which the field is defined.
   * @param property Requested field property to determine the value for.
   * @return The field property value.
   */
  public String recognizeFieldProperty(AttributeDef attr, FieldProperty property);

}
