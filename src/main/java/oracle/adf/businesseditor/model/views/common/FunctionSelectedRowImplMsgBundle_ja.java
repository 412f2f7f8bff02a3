/*
 * Supplies ja locale label text for a selected-function view as a key-to-text table read through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_ja extends JboResourceBundle {

    /**
     * The trailing comma after the last row is legal Java and adds no extra row, so the table
     * holds exactly three pairs.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
              "\u95a2\u6570"}, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
             "\u30ab\u30c6\u30b4\u30ea" }, 
        { "FunctionSelected_LABEL", "\u9078\u629e\u6e08\u95a2\u6570" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
