// Stand-in for the host's WebServiceConnection: a named connection to a WSDL; its model (services,
// ports and their extensions) is read from the WSDL once and then kept. It is its own naming reference,
// so a naming context hands it back on lookup.
package oracle.adf.model.connection.webservice.api;

import java.net.URL;

import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.webservices.model.Model;

public class WebServiceConnection {
    private final String jndiName;
    private final URL wsdlUrl;
    private WSModel model;

    public WebServiceConnection(String jndiName, URL wsdlUrl, WSModel model) {
        this.jndiName = jndiName;
        this.wsdlUrl = wsdlUrl;
        this.model = model;
    }

    public String getJndiName() {
        return jndiName;
    }

    public URL getWsdlUrl() {
        return wsdlUrl;
    }

    public synchronized Model getModel() {
        return getWSModel().getModel();
    }

    public synchronized WSModel getWSModel() {
        if (model == null) {
            model = new WSModel(wsdlUrl);
        }
        return model;
    }

    public synchronized void setWSModel(WSModel model) {
        this.model = model;
    }

    public Object getReference() {
        return this;
    }

    @Override
    public String toString() {
        return jndiName + " -> " + wsdlUrl;
    }
}
