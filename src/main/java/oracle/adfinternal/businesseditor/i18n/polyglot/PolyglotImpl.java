/*
 * Resolves a message through StringManager using a bundle name, a key and an optional English
 * default template, and formats that default locally with MessageFormat. The default is parsed
 * once into a CachedText under Locale.US, which CachedPolyglotImpl also reuses as its fallback.
 * The fields are package-private for that subclass.
 */
package oracle.adfinternal.businesseditor.i18n.polyglot;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.common.StringManager;

/**
 * Implementation of {@link Polyglot} that uses {@link StringManager} for localization.
 */
class PolyglotImpl implements Polyglot {         
    
    private static final long serialVersionUID = 1L;

    final CachedText defaultTemplate;
    final String bundleName;
    final String bundleKey;

    
    PolyglotImpl(final String bundleName, final String bundleKey, final String defaultTemplate) {
        Utils.validateArgumentNotNull("Resource Bundle Name", bundleName);
        Utils.validateArgumentNotNull("Resource Bundle Key", bundleKey);
        this.bundleName = bundleName;
        this.bundleKey = bundleKey;
        // A malformed template makes MessageFormat throw IllegalArgumentException here, so
        // construction fails rather than the first format call.
        this.defaultTemplate = defaultTemplate != null ? new CachedText(Locale.US, defaultTemplate) : null;
    }
    
    @Override
    public String getLocalizedMessage(final Object[] args) {
        // Reads the locale from Helper on every call; nothing is cached here.
        return getLocalizedMessage(Helper.getLocaleForCustomResourceStrings(), args);
    }
    
    @Override
    public String getLocalizedMessage (final Locale locale, final Object... args) {
        // With a default, its raw text goes to StringManager as the fallback string; otherwise
        // null is passed with the final flag set to false.
        return 
                this.defaultTemplate != null 
                        ? 
                StringManager.getLocalizedString(this.bundleName, this.bundleKey, this.defaultTemplate.toString(), locale, args, true)
                        :
                StringManager.getLocalizedString(this.bundleName, this.bundleKey, null, locale, args, false);
    }
    
    @Override
    public final String getDefaultMessage(final Object... args) {
        return this.defaultTemplate != null ? this.defaultTemplate.format(args) : null;
    }
    
    @Override
    public final String getBundleName() {
        return bundleName;
    }    
    
    
    /**
     * Pairs a parsed MessageFormat with its source text. placeHolders counts format elements, for
     * example 2 for Invalid value for argument "{0}": {1} and 0 for the unspecified-error text,
     * which format then returns verbatim.
     */
    static final class CachedText implements Serializable {

        private static final long serialVersionUID = 1L;

        private final MessageFormat messageFormat;
        private final String text;
        private final int size;
        private final int placeHolders;
        
        CachedText(final Locale locale, final String text) {
            this.messageFormat = new MessageFormat(text, locale);
            this.placeHolders = messageFormat.getFormats().length;
            // The raw text is kept for toString. When there is nothing to substitute, format
            // returns it and ignores args.
            this.text = text;
            // Twice the pattern length is only the starting StringBuffer capacity; longer results
            // grow it.
            this.size = text.length() * 2;
        }
        
        @Override
        public String toString() {
            return this.text;
        }
        
        public String format(final Object... args) {
            return 
                this.placeHolders == 0                
                    ?
                text
                    : 
                this.messageFormat.format(args, new StringBuffer(size), null).toString();
        }
    }       
}
