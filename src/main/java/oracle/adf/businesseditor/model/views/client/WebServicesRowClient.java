/*
 * Client-side row proxy for WebServicesRow. The attribute getters and setters read and write
 * values by attribute name through RowImpl's getAttribute and setAttribute. The two
 * listAvailableServicesAndPorts overloads instead call the server-side exported method by name
 * through the application module proxy.
 */
package oracle.adf.businesseditor.model.views.client;

import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.common.WSAuthenticationSchemeDomain;
import oracle.adf.businesseditor.model.views.common.WebServicesRow;
import oracle.jbo.client.remote.RowImpl;

public class WebServicesRowClient extends RowImpl implements WebServicesRow  {

    public Map<String, List<String>> listAvailableServicesAndPorts() {
        // Passing null for both the type array and the argument array selects the no-argument
        // overload on the server. The cast is unchecked and assumes the server returns a Map.
        Object ret = getApplicationModuleProxy().riInvokeExportedMethod(this, "listAvailableServicesAndPorts", null, null);
        return (Map<String, List<String>>)ret;
    }
    
    public Map<String, List<String>> listAvailableServicesAndPorts(String wsdlURL) {
        // Naming "java.lang.String" as the single parameter type makes the server resolve the
        // one-argument overload rather than the no-argument one.
        Object ret = 
            getApplicationModuleProxy().riInvokeExportedMethod(this, "listAvailableServicesAndPorts", new String [] {"java.lang.String"} , new Object[] {wsdlURL});
        return (Map<String, List<String>>)ret;
    }

    public WSAuthenticationSchemeDomain getAuthenticationInfo() {
        // Attribute names are plain string keys and must match the row's attribute names exactly,
        // including case, such as "id" and "wsdlUrl".
        return (WSAuthenticationSchemeDomain)getAttribute("AuthenticationInfo");
    }

    public String getPort() {
        return (String)getAttribute("Port");
    }

    public String getServiceName() {
        return (String)getAttribute("ServiceName");
    }

    public String getid() {
        return (String)getAttribute("id");
    }

    public String getwsdlUrl() {
        return (String)getAttribute("wsdlUrl");
    }

    public Boolean getuseWSDLIdentity() {
        return (Boolean)getAttribute("useWSDLIdentity");
    }

    public void setAuthenticationInfo(WSAuthenticationSchemeDomain value) {
        setAttribute("AuthenticationInfo", value);
    }

    public void setPort(String value) {
        setAttribute("Port", value);
    }

    public void setServiceName(String value) {
        setAttribute("ServiceName", value);
    }

    public void setid(String value) {
        setAttribute("id", value);
    }

    public void setwsdlUrl(String value) {
        setAttribute("wsdlUrl", value);
    }

    public void setuseWSDLIdentity(Boolean value) {
        setAttribute("useWSDLIdentity", value);
    }
}
