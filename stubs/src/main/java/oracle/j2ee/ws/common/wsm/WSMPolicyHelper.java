// Stand-in for the host's WSMPolicyHelper: builds the resource pattern of a web-service connection port.
package oracle.j2ee.ws.common.wsm;

import javax.xml.namespace.QName;

import oracle.wsm.policy.util.ResourcePattern;

public class WSMPolicyHelper {
    public static ResourcePattern createWSConnectionResourcePattern(String applicationName, String connectionName,
                                                                    QName serviceName, String portName) {
        return new ResourcePattern("ws-connection:" + applicationName + "/" + connectionName + "/" + serviceName +
                                   "/" + portName);
    }
}
