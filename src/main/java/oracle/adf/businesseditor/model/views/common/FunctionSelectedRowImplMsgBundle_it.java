/*
 * Holds it locale label strings for a selected-function view and exposes them through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_it extends JboResourceBundle {

    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "Funzione" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Categoria" },
        { "FunctionSelected_LABEL", "Funzione selezionata" },
    };

    @Override
    public Object[][] getContents() {
        // Passes this class's own table first and the superclass contents second to
        // getMergedArray, and returns the combined array as the bundle's contents.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
