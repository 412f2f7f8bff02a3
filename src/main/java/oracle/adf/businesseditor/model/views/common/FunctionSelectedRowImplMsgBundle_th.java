/*
 * Provides th locale text, written as Unicode escapes, for the three labels of a selected-function
 * view.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_th extends JboResourceBundle {

    /**
     * Each row keeps the key first and the text second; swapping them would turn the text into a
     * key and leave the real key unresolved under this locale.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\u0e0a\u0e19\u0e34\u0e14" },
        { "FunctionSelected_LABEL", 
            "\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e27\u0e49" },
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
