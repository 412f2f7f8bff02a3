/*
 * Enumerates generic error messages whose English fallbacks take MessageFormat arguments such as
 * {0} and {1}. Every constant resolves against the Model error bundle under a key built from a
 * fixed error. prefix and its name.
 */
package oracle.adfinternal.businesseditor.i18n.bundle;

import oracle.adfinternal.businesseditor.i18n.BundledErrorMessage;

/**
 * Generic Errors. Defaults are used if the other messages are not specified.
 */
public enum GenericErrorBundle implements BundledErrorMessage {

    InvalidArgumentValue("Invalid value for argument \"{0}\": {1}"),
    FeatureDisabled("Operation not allowed since feature \"{0}\" is disabled"),
    UnspecifiedErrorMessage("(no message has been specified for this error)");

    
    private final String key;
    private final String defaultMessage;


    private static final long serialVersionUID = 1L;


    /**
     * For example, FeatureDisabled gets the key error.FeatureDisabled and expects the feature name
     * as argument 0.
     */
    GenericErrorBundle(final String defaultMsg) {
        this.key = "error." + this.name();
        this.defaultMessage = defaultMsg;    
    }
    
    
    @Override
    public String getBundleName() {
        return Bundles.Model.getErrorMessagesBundleName();
    }

    @Override
    public String getMessageKey() {
        return this.key;
    }

    @Override
    public String getDefaultMessage() {
        return this.defaultMessage;
    }

}
