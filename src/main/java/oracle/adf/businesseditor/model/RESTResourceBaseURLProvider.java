/*
 * Declares one accessor that supplies the base URL for REST resources.
 */
package oracle.adf.businesseditor.model;

import java.net.URL;

public interface RESTResourceBaseURLProvider {

    public URL getRESTBaseURL();

}
