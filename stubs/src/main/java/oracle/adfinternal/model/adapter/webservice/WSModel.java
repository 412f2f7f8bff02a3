// Stand-in for the host's WSModel: the services and ports of a WSDL, read with the served WSDL reader.
package oracle.adfinternal.model.adapter.webservice;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.naming.directory.BasicAttributes;
import javax.xml.namespace.QName;

import oracle.adf.model.connection.webservice.util.WsdlUtil;
import oracle.j2ee.ws.wsdl.LocalizedWSDLException;
import oracle.webservices.model.Model;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

public class WSModel {
    private final Definition definition;
    private final Model model;

    public WSModel(URL wsdl) {
        this(read(wsdl));
    }

    public WSModel(Definition definition) {
        this.definition = definition;
        this.model = new Model(definition);
    }

    private static Definition read(URL wsdl) {
        try {
            return WsdlUtil.loadWsdl(wsdl, new BasicAttributes());
        } catch (LocalizedWSDLException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The service names (QName), in WSDL order. */
    public Iterator getServices() {
        return new ArrayList<Object>(definition.getAllServices().keySet()).iterator();
    }

    public Service getService(QName name) {
        return model.getService(name);
    }

    public List getServicePorts(QName serviceName) {
        Service s = model.getService(serviceName);
        return s == null ? new ArrayList<Port>() : new ArrayList<Port>(Arrays.asList(s.getPorts()));
    }

    public Model getModel() {
        return model;
    }
}
