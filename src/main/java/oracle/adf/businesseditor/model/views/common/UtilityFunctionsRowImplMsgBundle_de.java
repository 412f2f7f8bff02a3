/*
 * Provides de locale text for the utility-functions view title and its column labels, served
 * through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Holds seven pairs keyed like the root bundle; the root's default global category key has no
 * entry here, so under de lookups for it rely on a parent bundle.
 */
public class UtilityFunctionsRowImplMsgBundle_de extends JboResourceBundle {

	// initialization of the messages, with keys and values
    static final Object[][] sMessageStrings = {
            {"UtilityFunctions_LABEL", "Utilityfunktionen"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "Methodenanzeigename"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "Funktion"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "Beispiel"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "R\u00fccksendungen"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "Beschreibung"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "Body"}
    };

    /**
     * Hands this table first and the superclass contents second to getMergedArray and returns the
     * result.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
