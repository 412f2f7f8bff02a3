/*
 * Provides the Slovak label strings for the UtilityFunctions title and its six attribute labels,
 * through the JboResourceBundle contents mechanism.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Slovakian resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_sk extends JboResourceBundle
{

  /**
   * Two-element rows of key and Slovak text; keys must stay identical to the other locale bundles
   * for lookups to match.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","Funkcie utilít"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","Zobrazovaný názov metódy"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","Funkcia"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","Napríklad"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","Vrátenia"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","Popis"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","Telo"}

  };

  /**
   * Builds the table the bundle serves, rather than returning the static array alone.
   */
  @Override
  public Object[][] getContents()
  {
    // Local pairs are combined with the superclass contents via getMergedArray into a single
    // array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
