/*
 * Supplies Russian display text for seven UtilityFunctions keys, one title key plus six attribute
 * labels, to the ADF resource bundle lookup.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Russian resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_ru extends JboResourceBundle
{

  /**
   * Each row pairs a lookup key with its display string; the same keys appear in every locale
   * bundle, and only the value differs.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","Вспомогательные функции"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","Отображаемое имя метода"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","Функция"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","Пример"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","Возвраты"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","Описание"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","Текст"}
        
  };

  /**
   * Exposes the bundle's full key-value table, not just this class's array.
   */
  @Override
  public Object[][] getContents()
  {
    // getMergedArray joins the local pairs with whatever pairs the superclass contents supply,
    // returning one combined array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
