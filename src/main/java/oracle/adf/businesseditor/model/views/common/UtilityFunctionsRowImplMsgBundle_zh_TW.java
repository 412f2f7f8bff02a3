/*
 * Traditional Chinese label strings for the UtilityFunctions title and six attribute labels,
 * served as JboResourceBundle key-value contents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Traditional Chinese resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_zh_TW extends JboResourceBundle
{

  /**
   * Key plus Traditional Chinese text per row; the key list must mirror the other locale bundles
   * exactly.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","公用程式函數"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","方法顯示名稱"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","函數"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","範例"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","退貨"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","描述"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","主體"}

  };

  /**
   * Builds the contents table used for lookups in this locale.
   */
  @Override
  public Object[][] getContents()
  {
    // getMergedArray combines these pairs with the superclass getContents result, returning one
    // merged array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
