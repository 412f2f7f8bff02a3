/*
 * Enumerates customization errors as BundledErrorMessage constants, each carrying a resource key
 * and an English fallback text. Every constant resolves against the Model error bundle, and its
 * key is built once in the constructor from a namespace prefix and the constant's own name.
 * PolyglotFactory.create(BundledMessage) turns a constant into a Polyglot.
 */
package oracle.adfinternal.businesseditor.i18n.bundle;

import oracle.adfinternal.businesseditor.i18n.BundledErrorMessage;

/**
 * Customization Errors. Defaults are used if the other messages are not specified.
 */
public enum CustomizationErrorBundle implements BundledErrorMessage {
    
    //
    // Deprecation
    //
    DeprecatedObjectNotCustomizable("customization.deprecation.error", "Deprecated object \"{1}\" cannot be customized"),
    DeprecatedFieldNotCustomizable("customization.deprecation.error", "Deprecated field \"{1}\" cannot be customized"),
    
    //
    // Enablement
    //
    CustomizationsDisabled("customization.error", "Customization operations are currently disabled"),
    SandboxRequired("customization.error", "This customization requires an active sandbox");

    
    private static final String NS_CUSTOMIZATION = "customization.error";
    private static final String NS_DEPRECATION = "customization.deprecation.error";
    
    private final String messageKey;
    private final String defaultMessage;

    private static final long serialVersionUID = 1L;    

    
    /**
     * The key is the prefix, a dot, then the constant name; for example SandboxRequired becomes
     * customization.error.SandboxRequired.
     */
    CustomizationErrorBundle(final String keyPrefix, final String defaultMsg) {
        this.messageKey = keyPrefix + '.' + this.name();
        this.defaultMessage = defaultMsg;
    }
    
    /**
     * The one-argument form uses the bare constant name as the key, with no namespace.
     */
    CustomizationErrorBundle(final String defaultMsg) {
        this.messageKey = this.name();
        this.defaultMessage = defaultMsg;
    }
    
    
    @Override
    public String getBundleName() {
        return Bundles.Model.getErrorMessagesBundleName();
    }

    @Override
    public String getMessageKey() {
        return this.messageKey;
    }

    @Override
    public String getDefaultMessage() {
        return this.defaultMessage;
    }

}
