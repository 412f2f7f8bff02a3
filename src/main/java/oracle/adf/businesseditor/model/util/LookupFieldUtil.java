/*
 * Supplies a REST list-of-values resource for a custom view object attribute, delegating to the
 * REST web service helper only when the business editor settings enable REST web services.
 */
package oracle.adf.businesseditor.model.util;

import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.LOVResource;
import oracle.jbo.server.PDefViewObject;

public class LookupFieldUtil {

    private LookupFieldUtil() {
    }

    public static LOVResource createLOVResource(String voDefFullName, String voAttrName, PDefViewObject pdefVO) {

        LOVResource newLovResourceValue = null;

        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        // When REST is disabled the null initial value is returned, so callers must handle a
        // missing resource.
        if (settings.isRESTWebServiceEnabled()) {
            newLovResourceValue = RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(voDefFullName, voAttrName);
        }

        return newLovResourceValue;
    }


}
