/*
 * Provides hu locale text for the three labels of a selected-function view, served through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_hu extends JboResourceBundle {

    /**
     * Package-private and shared by all instances; final fixes only the reference, so code in this
     * package could still change the row arrays themselves.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "F\u00fcggv\u00e9ny" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Kateg\u00f3ria" },
        { "FunctionSelected_LABEL", "Kijel\u00f6lt f\u00fcggv\u00e9ny" },
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
