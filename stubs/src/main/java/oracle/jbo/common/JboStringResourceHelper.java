// Stand-in for the host's JboStringResourceHelper: reads and writes translatable strings of resource bundles;
// strings written at run time are kept in memory per bundle and locale and override the bundle's own.
package oracle.jbo.common;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.javatools.resourcebundle.ResourceBundleWrapper;

public final class JboStringResourceHelper {
    /** A reference to an entry of a global bundle: ${adfBundle['bundleId']['resId']} (groups 1 and 2). */
    public static final Pattern resIdInGlobalResBundleRefPattern =
        Pattern.compile("\\$\\{adfBundle\\['([^']*)'\\]\\['([^']*)'\\]\\}");

    private static final Map<String, Map<String, String>> OVERRIDES =
        new ConcurrentHashMap<String, Map<String, String>>();

    private JboStringResourceHelper() {
    }

    private static String storeKey(String bundleId, Locale locale) {
        return bundleId + "|" + (locale == null ? "" : locale.toString());
    }

    /** Sets (or, for a null value, removes) the text of resId in the bundle for the locale. */
    public static void setResource(String bundleId, String resId, String value, Locale locale) {
        String key = storeKey(bundleId, locale);
        synchronized (OVERRIDES) {
            Map<String, String> m = OVERRIDES.get(key);
            if (m == null) {
                m = new HashMap<String, String>();
                OVERRIDES.put(key, m);
            }
            if (value == null) {
                m.remove(resId);
            } else {
                m.put(resId, value);
            }
        }
    }

    /** Texts written at run time for the bundle and locale (falling back to the locale-less ones). */
    static String getOverride(String bundleId, String resId, Locale locale) {
        synchronized (OVERRIDES) {
            Map<String, String> m = OVERRIDES.get(storeKey(bundleId, locale));
            if (m != null && m.containsKey(resId)) {
                return m.get(resId);
            }
            m = OVERRIDES.get(storeKey(bundleId, null));
            return m == null ? null : m.get(resId);
        }
    }

    private static String fromBundle(String bundleId, String resId, Locale locale) {
        ResourceBundle b = StringManager.findBundle(bundleId, locale);
        if (b == null || resId == null) {
            return null;
        }
        try {
            return b.getString(resId);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** The text of resId (run-time text first, then the bundle's), else the default; formatted with params. */
    public static String getResourceString(String bundleId, String resId, String defaultValue, Locale locale,
                                           Object[] params) {
        String s = getOverride(bundleId, resId, locale);
        if (s == null) {
            s = fromBundle(bundleId, resId, locale);
        }
        if (s == null) {
            s = defaultValue;
        }
        if (s != null && params != null && params.length > 0) {
            try {
                s = MessageFormat.format(s, params);
            } catch (IllegalArgumentException e) {
                // keep the unformatted text
            }
        }
        return s;
    }

    public static String getResourceString(String bundleId, String resId) {
        return getResourceString(bundleId, resId, null, Locale.getDefault(), null);
    }

    /** The text of resId from the global bundle's run-time texts, else from the definition's bundle. */
    public static String getResourceString(ResourceBundleDef bundleDef, String resId, String globalBundleId,
                                           Locale locale) {
        String s = globalBundleId == null ? null : getOverride(globalBundleId, resId, locale);
        if (s == null && bundleDef != null) {
            s = getOverride(bundleDef.getBundleName(), resId, locale);
            if (s == null) {
                s = fromBundle(bundleDef.getBundleName(), resId, locale);
            }
        }
        if (s == null && globalBundleId != null) {
            s = fromBundle(globalBundleId, resId, locale);
        }
        return s;
    }

    public static String buildGlobalResourceBundleReference(String bundleId, String resId) {
        return "${adfBundle['" + bundleId + "']['" + resId + "']}";
    }

    /** The resource id of a global bundle reference, or null when the text is not one. */
    public static String parseOutMessageIdFromGlobalResourceBundleReference(String ref) {
        if (ref == null) {
            return null;
        }
        Matcher m = resIdInGlobalResBundleRefPattern.matcher(ref.trim());
        return m.matches() ? m.group(2) : null;
    }

    /**
     * The bundle with its run-time texts laid over it; null when the bundle is neither on the class
     * path nor has run-time texts.
     */
    public static ResourceBundleWrapper getOverrideResourceBundle(final String bundleId, final Locale locale) {
        final ResourceBundle base = StringManager.findBundle(bundleId, locale);
        boolean hasOverrides;
        synchronized (OVERRIDES) {
            hasOverrides = OVERRIDES.containsKey(storeKey(bundleId, locale)) || OVERRIDES.containsKey(storeKey(bundleId, null));
        }
        if (base == null && !hasOverrides) {
            return null;
        }
        ResourceBundle layered = new ResourceBundle() {
            @Override
            protected Object handleGetObject(String key) {
                String s = getOverride(bundleId, key, locale);
                if (s != null) {
                    return s;
                }
                if (base != null && base.containsKey(key)) {
                    return base.getObject(key);
                }
                return null;
            }

            @Override
            public Enumeration<String> getKeys() {
                Set<String> keys = new LinkedHashSet<String>();
                if (base != null) {
                    keys.addAll(Collections.list(base.getKeys()));
                }
                synchronized (OVERRIDES) {
                    for (String k : new String[] {storeKey(bundleId, null), storeKey(bundleId, locale)}) {
                        Map<String, String> m = OVERRIDES.get(k);
                        if (m != null) {
                            keys.addAll(m.keySet());
                        }
                    }
                }
                return Collections.enumeration(keys);
            }
        };
        return new ResourceBundleWrapper(layered);
    }
}
