/*
 * Gives no locale label text for a selected-function view, in the same three-key shape as its
 * sibling locale bundles.
 */
package oracle.adf.businesseditor.model.views.common;

import oracle.jbo.common.JboResourceBundle;

public class FunctionSelectedRowImplMsgBundle_no extends JboResourceBundle {

    static final Object[][] sMessageStrings = 
    {
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedDisplayName_LABEL", 
            "Funksjon" }, 
        { "oracle.adf.businesseditor.model.views.FunctionSelected.SelectedCategory_LABEL",
            "Kategori" }, 
        { "FunctionSelected_LABEL", "Funksjon valgt" }, 
    };

    @Override
    public Object[][] getContents() {
        // Builds the contents on each call from sMessageStrings and the superclass contents;
        // nothing is cached in this class.
        return super.getMergedArray(sMessageStrings, super.getContents());
    }
}
