/*
 * Maps the selected-function label keys to pt locale text for lookup through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_pt extends JboResourceBundle {

    /**
     * Non-ASCII letters appear literally here rather than as escapes, so this source must be
     * compiled with a matching encoding.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "Função" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Categoria" }, 
        { "FunctionSelected_LABEL", "Função Selecionada" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
