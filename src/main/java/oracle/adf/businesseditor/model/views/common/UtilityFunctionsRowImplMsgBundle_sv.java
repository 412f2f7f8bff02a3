/*
 * Holds Swedish labels for the UtilityFunctions view: a title under a short key and six attribute
 * labels under fully qualified keys.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Swedish resource bundle for UtilityFunctionsRowImpl
 * 
 *
 */

public class UtilityFunctionsRowImplMsgBundle_sv extends JboResourceBundle
{

  /**
   * Key and value per row; a key's spelling must match exactly, since lookups are by string
   * equality of the key.
   */
  static final Object[][] sMessageStrings = new Object[][]
  {
        {"UtilityFunctions_LABEL","Verktygsfunktioner"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL","Visningsnamn för metod"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL","Funktion"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL","Exempel"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL","Returer"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL","Beskrivning"},
        {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL","Textdel"}

  };

  /**
   * Returns the complete contents that the bundle exposes for lookup.
   */
  @Override
  public Object[][] getContents()
  {
    // Merges the seven Swedish pairs with the pairs the superclass getContents returns, via
    // getMergedArray, yielding one array.
    return super.getMergedArray(sMessageStrings, super.getContents());
  }
}
