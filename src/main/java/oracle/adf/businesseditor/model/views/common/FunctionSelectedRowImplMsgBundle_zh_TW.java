/*
 * Supplies zh_TW label text for the selected-function view, separate from the zh_CN table beside
 * it.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_zh_TW extends JboResourceBundle {

    /**
     * Keys repeat the zh_CN set exactly; a key spelled differently here would leave that label to
     * be resolved only from a parent bundle.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "\u51fd\u6578" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\u985e\u5225" }, 
        { "FunctionSelected_LABEL", "\u9078\u53d6\u7684\u51fd\u6578" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
