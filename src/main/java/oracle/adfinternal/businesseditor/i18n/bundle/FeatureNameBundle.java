/*
 * Enumerates display names for switchable features as BundledMessage constants that resolve
 * against the Model plain-message bundle rather than the error bundle. Each constant's key is
 * built once from a fixed namespace plus its name, and its argument is the English text used when
 * the bundle has no entry.
 */
package oracle.adfinternal.businesseditor.i18n.bundle;

import oracle.adfinternal.businesseditor.i18n.BundledMessage;

/**
 * Feature Name Display Names. Defaults are used if the other messages are not specified.
 */
public enum FeatureNameBundle implements BundledMessage {
    
    Deprecate(                      "Deprecate objects and fields"),
    RemoveCustomObject(             "Delete custom objects"),
    RemoveCustomField(              "Delete custom fields"),
    PublishRESTWebService(          "Publish custom objects as RESTful services"),
    CreateCustomObject(             "Create custom objects"),
    EnforceSandbox(                 "Enforce use of sandbox"),
    AllowMultiLevelChildObjects(    "Allow creation custom child object");
    
    
    
    private final static String NS = "feature.displayName.";
    
    private final String messageKey;
    private final String defaultMessage;
       
    private static final long serialVersionUID = 1L;        
    
    
    /**
     * For example, EnforceSandbox gets the key feature.displayName.EnforceSandbox; NS already ends
     * in a dot, so none is added.
     */
    FeatureNameBundle(final String defaultMsg) {
        this.messageKey = NS + this.name();
        this.defaultMessage = defaultMsg;
    }
    

    @Override
    public String getBundleName() {
        return Bundles.Model.getMessagesBundleName();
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
