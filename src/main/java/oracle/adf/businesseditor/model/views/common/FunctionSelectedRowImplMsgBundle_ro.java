/*
 * Provides ro locale label text for a selected-function view, returned as a key-to-text table from
 * getContents.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_ro extends JboResourceBundle {

    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "Func\u0163ie" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Categorie" }, 
        { "FunctionSelected_LABEL", "Func\u0163ie selectat\u0103" }, 
    };

    /**
     * The Override annotation makes the compiler check that this really replaces the superclass
     * getContents; a signature typo would otherwise add a second method that lookups never call.
     */
    @Override
    public Object[][] getContents() {
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
