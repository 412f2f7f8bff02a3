/*
 * Supplies da locale text for the utility-functions view title and its column labels through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Seven key and text pairs that mirror the root bundle's label keys; keys must stay spelled
 * exactly as in the root bundle, or under da that label falls back to a parent bundle.
 */
public class UtilityFunctionsRowImplMsgBundle_da extends JboResourceBundle {

	// initialization of the messages, with keys and values
    static final Object[][] sMessageStrings = {
            {"UtilityFunctions_LABEL", "Funktioner for hj\u00e6lpeprogram"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "Metodevisningsnavn"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "Funktion"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "Eksempel"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "Returvarer"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "Beskrivelse"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "Tekst"}
    };

    /**
     * Returns the array that getMergedArray builds from this table and the superclass contents,
     * with no caching.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
