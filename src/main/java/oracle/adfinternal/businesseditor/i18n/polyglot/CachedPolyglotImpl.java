/*
 * Caches one parsed message pattern per Polyglot and reuses it until the locale reported by Helper
 * changes, so repeated calls skip the bundle lookup. On a change it reloads the key from
 * BundleFactory. It falls back to the inherited English default template when the key is missing
 * or its pattern won't parse. When neither exists, it defers to the StringManager path in
 * PolyglotImpl. The method is synchronized so the locale and the cached format are swapped
 * together.
 */
package oracle.adfinternal.businesseditor.i18n.polyglot;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.javatools.resourcebundle.BundleFactory;

/**
 * Polyglot implementation that caches based on the present locale.
 * <p>
 * The cached format corresponds to the
 * ({@link Helper#getLocaleForCustomResourceStrings() resource string locale}).
 */
final class CachedPolyglotImpl extends PolyglotImpl {
    
    private static final long serialVersionUID = 1L;
    
    private CachedText cachedFormat;
    private volatile Locale locale;

    
    CachedPolyglotImpl(final String bundleName, final String bundleKey, final String defaultTemplate) {
        super(bundleName, bundleKey, defaultTemplate);
    }

    
    @Override
    public synchronized String getLocalizedMessage(final Object... args) {
        final Locale currentLocale = Helper.getLocaleForCustomResourceStrings(); 
        if (this.locale == null || !this.locale.equals(currentLocale)) {
            this.locale = currentLocale;        
            this.cachedFormat = null;
            final ResourceBundle bundle = BundleFactory.getBundle(this.bundleName, this.locale);
            String text;
            try {
                text = bundle.getString(this.bundleKey);
            } catch (MissingResourceException ex) {
                text = null;
            }
            if (text != null) {
                try {
                    this.cachedFormat = new CachedText(this.locale, text);
                } catch (IllegalArgumentException ex) {
                    this.cachedFormat = null;
                }
            }
            // With no bundle text and no default, cachedFormat stays null and each call goes
            // through StringManager, though the bundle is not reloaded until the locale changes.
            if (this.cachedFormat == null) {
                this.cachedFormat = super.defaultTemplate;
            }
        }
        return this.cachedFormat != null ? this.cachedFormat.format(args) : super.getLocalizedMessage(currentLocale, args);
    }        
}
