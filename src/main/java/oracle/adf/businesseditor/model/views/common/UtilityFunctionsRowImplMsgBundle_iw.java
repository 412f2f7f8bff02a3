/*
 * Supplies Hebrew label strings for the utility functions view and its attributes, keyed by
 * resource name and merged with inherited entries.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Hebrew Translation for UtilityFunctionsRowImpl.java
 */
public class UtilityFunctionsRowImplMsgBundle_iw extends JboResourceBundle {
  /**
   * Key and translated text pairs; the first key is short, while the rest carry the full attribute
   * path.
   */
  static final Object[][] sMessageStrings = {
    {"UtilityFunctions_LABEL", "פונקציות של תוכנית שירות"},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "שם תצוגה של שיטה"},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "פונקציה"},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "דוגמה "},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "החזרות"},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "תיאור"},
    {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "גוף"},
  };

  @Override
  public Object[][] getContents() {
    // Combines this bundle's pairs with the inherited ones on each call.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
