package oracle.adf.model.businesseditor.settings.resource;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.adf.share.ADFContext;

/**
 * Messages about the business editor settings, keyed by number.
 */
public class BusinessEditorSettingsBundle extends ListResourceBundle {
    /**
     * Logged when neither the session nor the settings name the service resource container.
     */
    private static final int SERVICE_RESOURCE_CONTAINER_PATH_NOT_SET = 25;

    private static final Object[][] sMessageStrings = {
        { String.valueOf(SERVICE_RESOURCE_CONTAINER_PATH_NOT_SET),
          "No service resource container path is set in the business editor settings (service-resource-container-path), so web service data controls cannot be located." }
    };

    @Override
    protected Object[][] getContents() {
        return sMessageStrings;
    }

    /**
     * The message for id in the current locale; the id itself when the bundle has none.
     */
    public static String getString(int id) {
        String key = String.valueOf(id);
        try {
            return ResourceBundle.getBundle(BusinessEditorSettingsBundle.class.getName(), currentLocale()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    private static Locale currentLocale() {
        ADFContext ctx = ADFContext.getCurrent();
        Locale locale = ctx == null ? null : ctx.getLocale();
        return locale != null ? locale : Locale.getDefault();
    }
}
