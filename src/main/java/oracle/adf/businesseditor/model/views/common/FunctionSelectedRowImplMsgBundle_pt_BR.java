/*
 * Supplies pt_BR text for the selected-function labels; for that locale ResourceBundle tries this
 * class before the pt one.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_pt_BR extends JboResourceBundle {

    /**
     * Uses the same literal non-ASCII text as the pt table, so both depend on the compiler reading
     * the source in a matching encoding.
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
