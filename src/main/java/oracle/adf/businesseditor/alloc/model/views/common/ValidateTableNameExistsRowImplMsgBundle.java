package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Base (English) label of the ValidateTableNameExists row. The locale bundles of this family use
 * the same key.
 */
public class ValidateTableNameExistsRowImplMsgBundle extends JboResourceBundle {
  static final Object[][] sMessageStrings = {
    {"ValidateTableNameExists_LABEL", "Validate Table Name Exists"},
  };

  public ValidateTableNameExistsRowImplMsgBundle () {
  }

  public Object[][] getContents () {
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
