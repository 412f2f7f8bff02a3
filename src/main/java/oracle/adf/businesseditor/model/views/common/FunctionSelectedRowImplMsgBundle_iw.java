/*
 * Carries iw locale text, written as Unicode escapes, for the three labels of a selected-function
 * view.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_iw extends JboResourceBundle {

    /**
     * Two keys are fully qualified attribute labels and one, FunctionSelected_LABEL, is a short
     * view-level label; both are looked up verbatim, so renaming either breaks the match.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "\u05e4\u05d5\u05e0\u05e7\u05e6\u05d9\u05d4" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\u05e7\u05d8\u05d2\u05d5\u05e8\u05d9\u05d4" }, 
        { "FunctionSelected_LABEL", 
            "\u05e4\u05d5\u05e0\u05e7\u05e6\u05d9\u05d4 \u05e9\u05e0\u05d1\u05d7\u05e8\u05d4" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
