/*
 * Supplies pl locale text for the three selected-function labels through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_pl extends JboResourceBundle {

    /**
     * Each inner array must hold exactly two elements, a String key and then its text, because
     * ResourceBundle contents are read as key and value pairs.
     */
    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "Funkcja" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Kategoria" }, 
        { "FunctionSelected_LABEL", "Wybrana funkcja" }, 
    };

    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
