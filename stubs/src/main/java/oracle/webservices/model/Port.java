// Stand-in for the host's Port (web services): a WSDL port with its extensions kept by type
// (the SOAP address read from the WSDL; others as the caller's code leaves them).
package oracle.webservices.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.wsdl.extensions.soap.SOAPAddress;
import javax.wsdl.extensions.soap12.SOAP12Address;
import javax.xml.namespace.QName;

import oracle.adf.model.connection.webservice.api.WebServicePolicyReferences;
import oracle.adf.model.connection.webservice.impl.WebServiceCallPropertiesSerializer;
import oracle.webservices.model.soap.SoapPort;

public class Port {
    private final QName name;
    private final javax.wsdl.Port wsdlPort;
    private final Map<String, Object> extensions = new HashMap<String, Object>();

    Port(String namespace, javax.wsdl.Port port) {
        this.name = new QName(namespace, port.getName());
        this.wsdlPort = port;
        for (Object ext : port.getExtensibilityElements()) {
            if (ext instanceof SOAPAddress) {
                extensions.put(SoapPort.EXTENSION_TYPE, new SoapPort(((SOAPAddress)ext).getLocationURI()));
            } else if (ext instanceof SOAP12Address) {
                extensions.put(SoapPort.EXTENSION_TYPE, new SoapPort(((SOAP12Address)ext).getLocationURI()));
            }
        }
    }

    public QName getName() {
        return name;
    }

    public Object getExtension(String type) {
        return extensions.get(type);
    }

    /** The extension of that type; with create, an empty policy-reference list or call-property set is added when missing. */
    public Object getExtension(String type, boolean create) {
        Object ext = extensions.get(type);
        if (ext == null && create) {
            if (WebServicePolicyReferences.EXTENSION_TYPE.equals(type)) {
                ext = new WebServicePolicyReferences();
            } else if (WebServiceCallPropertiesSerializer.CALL_PROPERTIES_EXTENSION_TYPE.equals(type)) {
                ext = new Properties();
            }
            if (ext != null) {
                extensions.put(type, ext);
            }
        }
        return ext;
    }

    public void removeExtension(String type) {
        extensions.remove(type);
    }

    /** The WSDL operations of the port's binding. */
    public List<javax.wsdl.Operation> getOperations() {
        List<javax.wsdl.Operation> ops = new ArrayList<javax.wsdl.Operation>();
        if (wsdlPort.getBinding() != null && wsdlPort.getBinding().getPortType() != null) {
            for (Object o : wsdlPort.getBinding().getPortType().getOperations()) {
                ops.add((javax.wsdl.Operation)o);
            }
        }
        return ops;
    }
}
