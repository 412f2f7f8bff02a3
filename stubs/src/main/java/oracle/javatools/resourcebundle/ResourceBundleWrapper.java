// Stand-in for the host's ResourceBundleWrapper: a resource bundle handed around by wrapper.
package oracle.javatools.resourcebundle;

import java.util.ResourceBundle;

public class ResourceBundleWrapper {
    private final ResourceBundle bundle;

    public ResourceBundleWrapper(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    /** The string for the key; MissingResourceException when absent. */
    public String getString(String key) {
        return bundle.getString(key);
    }
}
