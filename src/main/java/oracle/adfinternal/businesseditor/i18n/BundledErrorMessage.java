package oracle.adfinternal.businesseditor.i18n;

/**
 * Enumerated Error Message in a particular Resource Bundle.
 */
public interface BundledErrorMessage extends BundledMessage {
}
