/*
 * Supplies ar locale text, written as Unicode escapes, for the utility-functions view labels, read
 * through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

/**
 * Its table holds seven pairs that match the root bundle's first seven keys; the root's eighth
 * key, the default global category name, has no entry here, so under this locale lookups for it
 * rely on a parent bundle.
 */
public class UtilityFunctionsRowImplMsgBundle_ar extends JboResourceBundle {

	// initialization of the messages, with keys and values
    static final Object[][] sMessageStrings = {
            {"UtilityFunctions_LABEL", "\u0648\u0638\u0627\u0626\u0641 \u0627\u0644\u0628\u0631\u0627\u0645\u062c \u0627\u0644\u0645\u0633\u0627\u0639\u062f\u0629."},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodDisplayName_LABEL", "\u0627\u0633\u0645 \u0639\u0631\u0636 \u0627\u0644\u0623\u0633\u0644\u0648\u0628"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.MethodName_LABEL", "\u0627\u0644\u0648\u0638\u064a\u0641\u0629"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.InsertedText_LABEL", "\u0645\u062b\u0627\u0644"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.ReturnType_LABEL", "\u0627\u0644\u0645\u0631\u062a\u062c\u0639\u0627\u062a"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.HelpText_LABEL", "\u0627\u0644\u0648\u0635\u0641"},
            {"oracle.adf.businesseditor.model.views.UtilityFunctions.FunctionBody_LABEL", "\u0627\u0644\u0646\u0635"}
    };

    /**
     * Passes this table and the superclass contents to getMergedArray and returns the combined
     * array as the bundle's contents.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
