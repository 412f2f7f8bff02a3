// Stand-in for the host's BundleFactory: loads resource bundles through the thread's context class loader.
package oracle.javatools.resourcebundle;

import java.util.Locale;
import java.util.ResourceBundle;

public class BundleFactory {
    private BundleFactory() {
    }

    public static ResourceBundle getBundle(String baseName, Locale locale) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl == null ? ResourceBundle.getBundle(baseName, locale) : ResourceBundle.getBundle(baseName, locale, cl);
    }
}
