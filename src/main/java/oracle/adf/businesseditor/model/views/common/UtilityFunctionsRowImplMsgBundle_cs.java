/*
 * Provides cs locale text for the utility-functions view title and its column labels, read through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Carries the same seven label keys as the root bundle but not its default global category key, so
 * under cs lookups for that category name rely on a parent bundle.
 */
public class UtilityFunctionsRowImplMsgBundle_cs extends JboResourceBundle {

	// initialization of the messages, with keys and values
    static final Object[][] sMessageStrings = {
            {"UtilityFunctions_LABEL", "Funkce utility"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "N\u00e1zev zobrazen\u00ed metody"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "Funkce"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "P\u0159\u00edklad"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "Vr\u00e1cenky"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "Popis"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "Z\u00e1kladn\u00ed \u010d\u00e1st"}
    };

    /**
     * Combines this class's table with the superclass contents through getMergedArray each time it
     * is called.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
