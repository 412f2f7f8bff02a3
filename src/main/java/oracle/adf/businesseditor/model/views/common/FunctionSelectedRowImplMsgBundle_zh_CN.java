/*
 * Maps the three selected-function label keys to zh_CN text, served through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_zh_CN extends JboResourceBundle {

    /**
     * For a zh_CN request ResourceBundle tries this class before any zh or root bundle, so the
     * text here wins for the keys it defines.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "\u51fd\u6570" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\u7c7b\u522b" },
        { "FunctionSelected_LABEL", "\u6240\u9009\u51fd\u6570" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
