package oracle.adf.businesseditor.rest;

import java.util.ListResourceBundle;

/**
 * Messages of REST publication. Each is logged or thrown when a custom object cannot be published
 * as a REST resource.
 */
public class RESTWebServiceBundle extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[][] {
            { "PUBLISH_MISSING_AM", "No application module was given for the object to publish." },
            { "PUBLISH_MISSING_VIEW_USAGE", "The application module has no view usage for the object to publish." },
            { "PUBLISH_MISSING_RPX", "No REST resource registry is configured in the business editor settings (resource-registry-rpx)." }
        };
    }
}
