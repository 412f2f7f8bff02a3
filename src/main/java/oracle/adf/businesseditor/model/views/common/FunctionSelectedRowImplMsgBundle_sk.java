/*
 * Holds sk locale label strings for a selected-function view and hands them to the bundle
 * machinery through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_sk extends JboResourceBundle {

    /**
     * Keys are matched as exact strings, so the two fully qualified attribute keys must stay
     * identical to the keys callers look up.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "Funkcia" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Kateg\u00f3ria" },
        { "FunctionSelected_LABEL", "Vybran\u00e1 funkcia" },
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
