/*
 * Maps selected-function label keys to sv locale text served through getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_sv extends JboResourceBundle {

    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL",
            "Funktion" },
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Kategori" },
        { "FunctionSelected_LABEL", "Vald funktion" },
    };

    /**
     * Returns whatever getMergedArray yields for this table plus the superclass contents; this
     * class adds no lookup logic beyond that call.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
