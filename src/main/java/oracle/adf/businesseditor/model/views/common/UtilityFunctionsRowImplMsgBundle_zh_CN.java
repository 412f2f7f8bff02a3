/*
 * Simplified Chinese label strings for the UtilityFunctions title and its six attribute labels,
 * served through JboResourceBundle contents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Simplified Chinese resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_zh_CN extends JboResourceBundle
{

  /**
   * Each entry is a key and its Simplified Chinese text; keys match those used by every other
   * locale bundle.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","实用程序函数"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","方法显示名称"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","函数"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","示例"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","退货"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","说明"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","主体"}

  };

  /**
   * Produces the table of pairs that the bundle answers lookups from.
   */
  @Override
  public Object[][] getContents()
  {
    // Uses getMergedArray to join the local pairs with the superclass contents into a single
    // array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
