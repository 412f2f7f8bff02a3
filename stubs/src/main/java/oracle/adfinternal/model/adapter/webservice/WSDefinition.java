// Stand-in for the host's WSDefinition: a SOAP web-service data control over a WSDL; keeps its
// connection, service and port as built, and exposes the port's WSDL operations as its operations.
package oracle.adfinternal.model.adapter.webservice;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.connection.webservice.api.WebServiceConnection;
import oracle.binding.meta.StructureDefinition;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;

public class WSDefinition extends AbstractDefinition {
    private final URL wsdl;
    private final QName serviceName;
    private final String portName;
    private final WebServiceConnection connection;
    private boolean useWSDLIdentity;
    private boolean ensureStructureV2;

    /** A definition over the first service of the WSDL; the options the callers pass are kept only. */
    public WSDefinition(String name, URL wsdl, boolean option1, boolean option2, String connectionName) {
        this(name, wsdl, null, null, null, option1, option2, connectionName);
    }

    public WSDefinition(String name, URL wsdl, WSModel model, QName serviceName, String portName, boolean option1,
                        boolean option2, String connectionName) {
        super(name);
        this.wsdl = wsdl;
        this.serviceName = serviceName;
        this.portName = portName;
        this.connection = new WebServiceConnection(connectionName, wsdl, model);
    }

    public URL getWSDL() {
        return wsdl;
    }

    public WebServiceConnection getConnection() {
        return connection;
    }

    /** The service given when built, else the first service of the WSDL. */
    public QName getServiceName() {
        if (serviceName != null) {
            return serviceName;
        }
        java.util.Iterator it = connection.getWSModel().getServices();
        return it.hasNext() ? (QName)it.next() : null;
    }

    public List<String> getSavedPortNames() {
        return portName != null ? Collections.singletonList(portName) : Collections.<String>emptyList();
    }

    /** Port name to the names of its operations, for the saved port or else every port of the service. */
    public Map getDCOperations() {
        Map<String, List<String>> ops = new LinkedHashMap<String, List<String>>();
        for (Port port : ports()) {
            List<String> names = new ArrayList<String>();
            for (Operation op : port.getOperations()) {
                names.add(op.getName());
            }
            ops.put(port.getName().getLocalPart(), names);
        }
        return ops;
    }

    private List<Port> ports() {
        List<Port> result = new ArrayList<Port>();
        Service service = connection.getModel().getService(getServiceName());
        if (service != null) {
            for (Port p : service.getPorts()) {
                if (portName == null || portName.equals(p.getName().getLocalPart())) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    public boolean getUseWSDLIdentity() {
        return useWSDLIdentity;
    }

    public void setUseWSDLIdentity(boolean useWSDLIdentity) {
        this.useWSDLIdentity = useWSDLIdentity;
    }

    public void setEnsureStructureV2(boolean ensureStructureV2) {
        this.ensureStructureV2 = ensureStructureV2;
    }

    /** Takes the reloaded WSDL model as the connection's model. */
    public void refresh(WSModel model, boolean keepPolicies) {
        connection.setWSModel(model);
    }

    /** The operations of the first matching port, with their input parts as parameters. */
    public StructureDefinition getStructure() {
        StructureDef structure = new StructureDef(getName());
        List<Port> ports = ports();
        if (!ports.isEmpty()) {
            for (Operation op : ports.get(0).getOperations()) {
                MethodDef method = new MethodDef(op.getName(), this);
                if (op.getInput() != null && op.getInput().getMessage() != null) {
                    for (Object o : op.getInput().getMessage().getOrderedParts(null)) {
                        Part part = (Part)o;
                        method.addParameter(new ParamDef(part.getName(), javaType(part), false));
                    }
                }
                Message out = op.getOutput() != null ? op.getOutput().getMessage() : null;
                if (out != null && !out.getParts().isEmpty()) {
                    Part part = (Part)out.getOrderedParts(null).get(0);
                    method.setReturnType(new ParamDef(part.getName(), javaType(part), false));
                }
                structure.addOperation(method);
            }
        }
        return structure;
    }

    /** Built-in XML schema types map to their Java types; anything else is a java.lang.Object. */
    private static String javaType(Part part) {
        QName type = part.getTypeName();
        if (type == null || !"http://www.w3.org/2001/XMLSchema".equals(type.getNamespaceURI())) {
            return "java.lang.Object";
        }
        String t = type.getLocalPart();
        if ("string".equals(t) || "anyURI".equals(t) || "token".equals(t) || "normalizedString".equals(t)) {
            return "java.lang.String";
        } else if ("int".equals(t)) {
            return "java.lang.Integer";
        } else if ("long".equals(t)) {
            return "java.lang.Long";
        } else if ("short".equals(t)) {
            return "java.lang.Short";
        } else if ("byte".equals(t)) {
            return "java.lang.Byte";
        } else if ("boolean".equals(t)) {
            return "java.lang.Boolean";
        } else if ("double".equals(t)) {
            return "java.lang.Double";
        } else if ("float".equals(t)) {
            return "java.lang.Float";
        } else if ("decimal".equals(t)) {
            return "java.math.BigDecimal";
        } else if ("integer".equals(t)) {
            return "java.math.BigInteger";
        } else if ("date".equals(t) || "dateTime".equals(t) || "time".equals(t)) {
            return "java.util.Calendar";
        }
        return "java.lang.Object";
    }
}
