/*
 * Forwards each call, by method name with its parameter type names and argument values, through
 * the application module proxy to the exported method of the same name, which runs remotely;
 * nothing is computed locally.
 */
package oracle.adf.businesseditor.model.views.client;

import java.util.Set;

import oracle.adf.businesseditor.model.views.common.WebServices;
import oracle.jbo.client.remote.ViewUsageImpl;

public class WebServicesClient extends ViewUsageImpl implements WebServices {
    /**This is the default constructor (do not remove)
     */
    public WebServicesClient() {
    }

    /**
     * Invokes the exported createCSFKey method remotely.
     * @see oracle.adf.businesseditor.model.views.common.WebServices#createCSFKey(java.lang.String, java.lang.String, java.lang.String)
     */
    public void createCSFKey(String keyname, String username, String password) {
        // The type names are listed in the same order as the argument values, so the three Strings
        // line up with the exported signature.
        getApplicationModuleProxy().riInvokeExportedMethod(this, "createCSFKey", new String[]{"java.lang.String",
                        "java.lang.String",
                        "java.lang.String"},
                                                           new Object[]{keyname,
                                                                        username,
                                                                        password});
    }

    /**
     * Invokes the exported removeCSFKey method remotely.
     * @see oracle.adf.businesseditor.model.views.common.WebServices#removeCSFKey(java.lang.String)
     */

    public void removeCSFKey(String ui_keyname) {
        getApplicationModuleProxy().riInvokeExportedMethod(this, "removeCSFKey", new String[]{"java.lang.String"},
                                                           new Object[]{ui_keyname});
    }

    public Set listAvailableCSFKeyNames() {
        // Null type and argument arrays pass a call with no parameters; the reply comes back
        // untyped.
        Object _ret = getApplicationModuleProxy().riInvokeExportedMethod(this, "listAvailableCSFKeyNames", null, null);
        // If the reply is not a Set, this cast throws ClassCastException.
        return (Set)_ret;
    }
}
