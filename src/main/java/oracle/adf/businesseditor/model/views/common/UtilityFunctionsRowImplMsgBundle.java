package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Has no locale suffix, so ResourceBundle uses it as the root fallback. Each localized class
 * should carry these same seven label keys.
 */
public class UtilityFunctionsRowImplMsgBundle extends JboResourceBundle {

	// initialization of the messages, with keys and values
    static final Object[][] sMessageStrings = {
            {"UtilityFunctions_LABEL", "Utility Functions"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "Method Display Name"}, 
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "Function"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "Example"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "Returns"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "Description"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "Body"},
            {"oracle.adf.businesseditor.model.BusinessEditor.defaultglobalcategory", "Global Functions"}
    };

    @Override
    public Object[][] getContents() {
        // Returns these pairs combined with the superclass contents rather than alone.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
