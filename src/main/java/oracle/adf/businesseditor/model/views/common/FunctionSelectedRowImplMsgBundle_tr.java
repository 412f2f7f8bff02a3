/*
 * Supplies tr locale label text for a selected-function view through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_tr extends JboResourceBundle {

    /**
     * Static and final, so the table is built once when the class initializes and is shared by
     * every instance created for this locale.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
             "Fonksiyon" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
             "Kategori" }, 
        { "FunctionSelected_LABEL", "Fonksiyon Se\u00e7ildi" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
