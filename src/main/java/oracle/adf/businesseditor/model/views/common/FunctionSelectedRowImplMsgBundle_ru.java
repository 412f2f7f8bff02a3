/*
 * Supplies ru locale text, written as Unicode escapes, for the three selected-function labels,
 * read through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_ru extends JboResourceBundle {

    /**
     * Unlike most sibling tables this one ends without a trailing comma; both forms compile to the
     * same three-row array, so either style works when rows are added.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "\u0424\u0443\u043d\u043a\u0446\u0438\u044f" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f" }, 
        { "FunctionSelected_LABEL", 
            "\u0412\u044b\u0431\u0440\u0430\u043d\u043d\u0430\u044f \u0444\u0443\u043d\u043a\u0446\u0438\u044f" }
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
