/*
 * Gives Thai text for the UtilityFunctions title and six attribute labels, exposed as key-value
 * pairs through a JboResourceBundle subclass.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Thai resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_th extends JboResourceBundle
{

  /**
   * Every row holds a key followed by its Thai string; the key set mirrors the other locale
   * bundles one for one.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","ฟังก์ชันของยูทิลิตี"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","ชื่อที่ปรากฏของเมทธอด"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","ฟังก์ชัน"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","ตัวอย่าง"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","การส่งคืน"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","คำอธิบาย"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","เนื้อหา"}

  };

  /**
   * Supplies the key-value table read by the resource bundle machinery.
   */
  @Override
  public Object[][] getContents()
  {
    // getMergedArray combines these static pairs with the superclass contents into one returned
    // array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
