// Stand-in for the host's StringManager: reads localized strings from resource bundles, with defaults and
// MessageFormat parameters.
package oracle.jbo.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class StringManager {
    private StringManager() {
    }

    /** The named bundle for the locale, or null when it is not on the class path. */
    static ResourceBundle findBundle(String bundleName, Locale locale) {
        if (bundleName == null) {
            return null;
        }
        try {
            return ResourceBundle.getBundle(bundleName, locale == null ? Locale.getDefault() : locale);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static String lookup(ResourceBundle bundle, String key) {
        if (bundle == null || key == null) {
            return null;
        }
        try {
            Object o = bundle.getObject(key);
            return o == null ? null : o.toString();
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** The pattern with the parameters filled in (the pattern itself when it has none or does not format). */
    static String format(String pattern, Object[] params) {
        if (pattern == null || params == null || params.length == 0) {
            return pattern;
        }
        try {
            return MessageFormat.format(pattern, params);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    public static String getLocalizedString(String bundleName, String key, String defaultValue, Locale locale) {
        return getLocalizedString(bundleName, key, defaultValue, locale, null, true);
    }

    public static String getLocalizedString(String bundleName, String key, String defaultValue, Locale locale,
                                            Object[] params) {
        return getLocalizedString(bundleName, key, defaultValue, locale, params, true);
    }

    /**
     * The bundle's text for the key (else the default, else the key), formatted with the parameters;
     * a default text is formatted only when formatDefault is true.
     */
    public static String getLocalizedString(String bundleName, String key, String defaultValue, Locale locale,
                                            Object[] params, boolean formatDefault) {
        String s = lookup(findBundle(bundleName, locale), key);
        if (s != null) {
            return format(s, params);
        }
        if (defaultValue != null) {
            return formatDefault ? format(defaultValue, params) : defaultValue;
        }
        return key;
    }

    public static String getLocalizedStringFromResourceDef(ResourceBundleDef bundleDef, String key,
                                                           String defaultValue, Locale locale, Object[] params) {
        String s = bundleDef == null ? null : lookup(bundleDef.getResourceBundle(locale), key);
        if (s != null) {
            return format(s, params);
        }
        return defaultValue != null ? format(defaultValue, params) : key;
    }

    public static String getString(String bundleName, String key, Object[] params) {
        return getLocalizedString(bundleName, key, null, Locale.getDefault(), params, true);
    }
}
