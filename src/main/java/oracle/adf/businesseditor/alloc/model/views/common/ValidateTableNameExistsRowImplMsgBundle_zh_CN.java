/*
 * Resource bundle that gives the zh_CN text for the single label key
 * ValidateTableNameExists_LABEL.
 */
package oracle.adf.businesseditor.alloc.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class ValidateTableNameExistsRowImplMsgBundle_zh_CN extends JboResourceBundle {
  static final Object[][] sMessageStrings = {

	{"ValidateTableNameExists_LABEL", "\u9A8C\u8BC1\u8868\u540D\u5B58\u5728"},
  };
  
  public ValidateTableNameExistsRowImplMsgBundle_zh_CN () {
  }
  
  public Object[][] getContents () {
    // Merges this class's key/value pairs with the pairs returned by the inherited getContents.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
