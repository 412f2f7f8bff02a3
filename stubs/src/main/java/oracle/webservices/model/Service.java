// Stand-in for the host's Service (web services): a WSDL service with its ports.
package oracle.webservices.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class Service {
    private final QName name;
    private final List<Port> ports = new ArrayList<Port>();

    Service(javax.wsdl.Service service) {
        this.name = service.getQName();
        for (Object o : service.getPorts().values()) {
            ports.add(new Port(name.getNamespaceURI(), (javax.wsdl.Port)o));
        }
    }

    public QName getName() {
        return name;
    }

    public Port[] getPorts() {
        return ports.toArray(new Port[ports.size()]);
    }

    /** The port of that local name, or null. */
    public Port getPort(String localName) {
        for (Port p : ports) {
            if (p.getName().getLocalPart().equals(localName)) {
                return p;
            }
        }
        return null;
    }
}
