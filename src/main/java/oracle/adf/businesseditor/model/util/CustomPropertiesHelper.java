package oracle.adf.businesseditor.model.util;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.jbo.Row;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.RowDef;

/**
 * Helper class to add and update custom properties.
 */
public class CustomPropertiesHelper {
  private final BusinessEditorLogic beLogic;

  /**
   * All property writes go through beLogic.
   */
  public CustomPropertiesHelper(final BusinessEditorLogic beLogic) {
    this.beLogic = beLogic;
  }

  /**
   * Add custom properties defined in the set of name value pairs to the given row source that is
   * itself an instance of Row
   * @param properties set of name value pairs to add
   * @param pDefRow row source in which to add custom properties on
   */
  public void addCustomProperties(final Map<String, String> properties, final Row pDefRow) {
    // A null map adds nothing. Properties are added in the map's iteration order.
    if (properties != null) {
      for (Map.Entry<String, String> entry : properties.entrySet()) {
        beLogic.addObjectProperty(pDefRow, entry.getKey(), entry.getValue());
      }
    }
  }

  /**
   * Update custom properties on given row.  Each property in newProps whose value differs from
   * the value in oldProps is written to the row.  Null values are allowed.
   * @param oldProps set of old name/value pairs of the custom properties
   * @param newProps set of new name/values pairs intended for this custom properties
   * @param pDefRow row source to save these properties in
   */
  public void updateCustomProperties(final Map<String, String> oldProps, final Map<String, String> newProps, final Row pDefRow) {
    // Both maps must be non-null. Properties found only in oldProps are left on the row, not
    // removed. A null new value is written when the old one was set.
    for (Map.Entry<String, String> entry : newProps.entrySet()) {
      String propName  = entry.getKey();
      String newValue = entry.getValue();
      String oldValue = oldProps.get(propName);
      
      if (valuesDiffer(oldValue, newValue)) {
        // Update property value only if it differs from the old value
        beLogic.addObjectProperty(pDefRow, propName, newValue);
      }
    }
  }  
  
  /**
   * pdef is added second, so its values win for shared names while keeping the first position. For
   * example, def {a=1,b=2} and pdef {b=3,c=4} give {a=1,b=3,c=4}.
   */
  public static Map<String, String> getCustomProperties(final RowDef def, final PDefRow pdef) {
    Map<String, String> props = new LinkedHashMap<>();
    addPropertiesToMap(def, props);
    addPropertiesToMap(pdef, props);
    return props;
  }
  
  public static Map<String, String> getCustomProperties(final AttributeDefImpl def, final PDefAttribute pdef) {
    Map<String, String> props = new LinkedHashMap<>();
    addPropertiesToMap(def, props);
    addPropertiesToMap(pdef, props);
    return props;
  }
  
  private static void addPropertiesToMap(final NamedObjectImpl object, final Map<String, String> props) {
    if (object != null) {
      Map<String, String> defProps = object.getProperties();
      if (defProps != null) {
        props.putAll(defProps);
      }
    }
  }

  private boolean valuesDiffer(String left, String right) {
    // This is a null-safe inequality. Two nulls or equal strings give false, while null against
    // "x" gives true.
    return  left != right && (left == null || right == null || !left.equals(right));
  }

}
