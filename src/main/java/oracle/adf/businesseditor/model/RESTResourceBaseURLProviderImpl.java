/*
 * Builds a URL from the current ADFContext's base URL, keeping its protocol, host and port but
 * replacing the path with a context root read from BusinessEditorSettings. Each reflection or
 * URL-building failure is logged at SEVERE and yields null.
 */
package oracle.adf.businesseditor.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;

public class RESTResourceBaseURLProviderImpl implements 
RESTResourceBaseURLProvider {
    public RESTResourceBaseURLProviderImpl() {
        super();
    }

    public URL getRESTBaseURL() {
        try {

            ADFContext adfContext = ADFContext.findCurrent();
            // getBaseURL is looked up reflectively since not every ADFContext implementation provides it
            Method m = adfContext.getClass().getMethod("getBaseURL", new Class[] { });

            URL base = (URL)m.invoke(adfContext);

            if (base != null) {
                String contextRoot = getContextRoot();
                // A null context root also yields null, but unlike a null base nothing is logged.
                if (contextRoot != null)
                    return new URL(base.getProtocol(), base.getHost(), base.getPort(), contextRoot);
            } else {
                BusinessEditorLogger.log(Level.SEVERE, "Cannot determine base URL from current ADFContext");
            }
        } catch (InvocationTargetException e) {
            BusinessEditorLogger.log(Level.SEVERE, "Cannot determine base URL from current ADFContext");
        } catch (IllegalAccessException e) {
            BusinessEditorLogger.log(Level.SEVERE, "Cannot determine base URL from current ADFContext");
        } catch (NoSuchMethodException e) {
            BusinessEditorLogger.log(Level.SEVERE, "Cannot determine base URL from current ADFContext");
        } catch (MalformedURLException e) {
            BusinessEditorLogger.log(Level.SEVERE, "The restBaseURL could not be created", e);
        }

        // Reached after every logged failure and when the context root is null.
        return null;
    }

    /**
     * The setting is looked up on every call rather than cached in this object.
     */
    private String getContextRoot() {
        return BusinessEditorSettings.getInstance().getRESTResourceContextRoot();
    }


}
