/*
 * Turkish labels for the UtilityFunctions view, one title and six attribute labels, returned as
 * key-value pairs by a JboResourceBundle subclass.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Turkish resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_tr extends JboResourceBundle
{

  /**
   * Rows are key then Turkish string; the fully qualified keys name view attributes and must match
   * the other bundles exactly.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","Hizmet Programı Fonksiyonları"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","Yöntem Görünen Adı"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","Fonksiyon"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","Örnek"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","İadeler"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","Açıklama"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","Gövde"}

  };

  /**
   * Answers the bundle's request for its full contents table.
   */
  @Override
  public Object[][] getContents()
  {
    // The static pairs and those from the superclass getContents are merged with getMergedArray
    // into one array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
