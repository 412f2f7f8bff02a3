// Stand-in for the host's ResourceBundleDef: names the message bundle of a definition.
package oracle.jbo.common;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundleDef {
    private final String mBundleName;

    public ResourceBundleDef(String bundleName) {
        mBundleName = bundleName;
    }

    public String getBundleName() {
        return mBundleName;
    }

    /** The bundle for the locale, or null when no such bundle is on the class path. */
    public ResourceBundle getResourceBundle(Locale locale) {
        return StringManager.findBundle(mBundleName, locale);
    }
}
