/*
 * Names, for each application layer, the resource bundle that holds its plain messages and the one
 * that holds its error messages. The message enums in this package ask the Model constant for one
 * of these names through the two getters, so each constant is an immutable pair fixed when the
 * enum loads.
 */
package oracle.adfinternal.businesseditor.i18n.bundle;

/**
 * Resource Bundle names for messages and error messages.
 */
enum Bundles {

    Model("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.ModelBundle"), 
    ViewController("oracle.adf.businesseditor.view.ViewControllerBundle",
            "oracle.adf.businesseditor.view.ViewControllerBundle");

    private static final long serialVersionUID = 1L;

    private static final String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String VIEW_BUNDLE = "oracle.adf.businesseditor.view.ViewControllerBundle";
        
    /**
     * Package Separator
     */
    private static final String PKG_SEP = ".";

    private final String messagesBundleName;
    private final String errorMessagesBundleName;


    /**
     * Both names are stored as given; each constant here passes the same bundle for messages and
     * for errors.
     */
    Bundles(final String msgBundle, final String errorMsgBundle) {
        this.messagesBundleName = msgBundle;
        this.errorMessagesBundleName = errorMsgBundle;
    }
    
    public String getMessagesBundleName() {
        return this.messagesBundleName;
    }

    public String getErrorMessagesBundleName() {
        return this.errorMessagesBundleName;
    }

}
