/*
 * Row type for DCLRefAttributesImpl. The enum fixes the attribute order, and its ordinals serve as
 * the attribute indexes used both here and when the view object populates rows. Its constant names
 * also serve as the keys of the maps those rows are built from. Reordering or renaming the enum
 * therefore changes both the index used for every attribute and the key it is read from.
 */
package oracle.adf.businesseditor.model.views;

import java.util.HashMap;

import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class DCLRefAttributesRowImpl extends ViewRowImpl {

  /**
   * These names are also the map keys the view object uses when assembling each row's data.
   */
  public enum AttributesEnum {
    Name, 
    Label, 
    EOAttrName,
    IsPrimaryKey, 
    RefName, 
    RefLabel,
    IsRefCustom,
    IsRemovable
  }

  // Attribute indexes, corresponding to the AttributesEnum list above.
  static public final int NAME = AttributesEnum.Name.ordinal(); // 0
  static public final int LABEL = AttributesEnum.Label.ordinal(); // 1
  static public final int EOATTRNAME = AttributesEnum.EOAttrName.ordinal(); // 2
  static public final int ISPRIMARYKEY = AttributesEnum.IsPrimaryKey.ordinal(); // 3
  static public final int REFNAME = AttributesEnum.RefName.ordinal(); // 4
  static public final int REFLABEL = AttributesEnum.RefLabel.ordinal(); // 5
  static public final int ISREFCUSTOM = AttributesEnum.IsRefCustom.ordinal(); // 6
  static public final int ISREMOVABLE = AttributesEnum.IsRemovable.ordinal(); // 7

  public String getName() { return (String)getAttributeInternal(NAME); }

  public String getEOAttrName() { return (String)getAttributeInternal(EOATTRNAME); }

  /**
   * Null for target attributes that have no matching source attribute.
   */
  public String getRefName() { return (String)getAttributeInternal(REFNAME); }

  @Override // ViewRowImpl
  public Object createRowData(HashMap attrNameValueMap) { return null; }

  @Override // ViewRowImpl
  public Object convertToSourceType(ViewAttributeDefImpl attrDef, String sourceType, Object val) {
    return null;
  }

  @Override // ViewRowImpl
  public Object convertToAttributeType(ViewAttributeDefImpl attrDef, Class javaTypeClass, Object val) {
    return null;
  }
}
