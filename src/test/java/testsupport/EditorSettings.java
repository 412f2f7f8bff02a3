package testsupport;

import java.lang.reflect.Field;
import java.util.Map;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;

/**
 * The editor's application settings, which the code reads once per process: a test sets entries here
 * and removes them afterwards.
 */
public final class EditorSettings {
    private EditorSettings() {
    }

    /** Sets the entry (null removes it) and drops the settings read so far, so the next use reads them again. */
    public static void set(String name, Object value) throws Exception {
        Map<String, Object> cfg = ADFContext.getCurrent().getADFSettings()
                                            .getConfigObject("http://xmlns.oracle.com/adfm/businesseditor/settings");
        if (value == null) {
            cfg.remove(name);
        } else {
            cfg.put(name, value);
        }
        Field f = BusinessEditorSettings.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }
}
