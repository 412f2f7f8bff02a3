package oracle.adf.businesseditor.model.util;

import java.util.HashMap;

import oracle.jbo.AttributeList;

/**
 * Map style access to a BC row. Attributes with null values are left out.
 */
public class JboRowMap extends HashMap<String, Object> {

  private AttributeList _row;

  /**
   * Construct with a row.
   * @param row the row.
   */
  public JboRowMap(AttributeList row) {
    // Assumes the names and values arrays line up index for index.
    _row = row;
    String[] names = _row.getAttributeNames();
    Object[] values = _row.getAttributeValues();

    for (int i = 0; i < names.length; i++) {
      // A null attribute gets no key, so containsKey is false for it rather than mapping to null.
      if (values[i] != null) {
        put(names[i], values[i]);
      }
    }

  }
}
