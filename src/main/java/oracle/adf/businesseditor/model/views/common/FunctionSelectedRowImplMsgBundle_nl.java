/*
 * Provides nl locale strings for the display name, category and view labels of a selected-function
 * view.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_nl extends JboResourceBundle {

    /**
     * A key absent from this table is looked up in a parent bundle through the standard
     * ResourceBundle chain.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
             "Functie" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
             "Categorie" }, 
        { "FunctionSelected_LABEL", "Geselecteerde functie" },  
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
