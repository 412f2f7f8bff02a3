package oracle.adfinternal.businesseditor.i18n;

/**
 * Decorator for enumerated Messages that are created during execution 
 * with internationalization support.
 */
public interface BundledMessage {

    /**
     * The key is what gets looked up; the default message is the fallback template text.
     */
    public String getBundleName();
    public String getMessageKey();
    public String getDefaultMessage();
}
