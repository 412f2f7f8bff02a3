/*
 * Maps the three selected-function label keys to ko locale text and returns them through
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_ko extends JboResourceBundle {

    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", "\ud568\uc218" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "\ubc94\uc8fc" },
        { "FunctionSelected_LABEL", "\uc120\ud0dd\ub41c \ud568\uc218" },
    };

    /**
     * Overrides getContents so that lookups see this table combined by getMergedArray with
     * whatever the superclass reports.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
