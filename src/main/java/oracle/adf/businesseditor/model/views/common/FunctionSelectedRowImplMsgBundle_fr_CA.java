/*
 * Supplies fr_CA label text for a selected-function view as a key-to-text table read through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_fr_CA extends JboResourceBundle {

    /**
     * For an fr_CA request ResourceBundle tries this class before any fr or root bundle, so its
     * three entries take precedence there.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "Fonction" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Cat\u00e9gorie" },
        { "FunctionSelected_LABEL", "Fonction s\u00e9lectionn\u00e9e" },
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
