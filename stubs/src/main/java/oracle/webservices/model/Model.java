// Stand-in for the host's Model (web services): the services and ports read from a WSDL definition.
package oracle.webservices.model;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

public class Model {
    private final Map<QName, Service> services = new LinkedHashMap<QName, Service>();

    public Model(Definition definition) {
        for (Object o : definition.getAllServices().values()) {
            javax.wsdl.Service s = (javax.wsdl.Service)o;
            services.put(s.getQName(), new Service(s));
        }
    }

    /** The service of that name, or null. */
    public Service getService(QName name) {
        return services.get(name);
    }
}
