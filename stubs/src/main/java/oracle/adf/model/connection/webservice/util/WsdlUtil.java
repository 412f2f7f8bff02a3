// Stand-in for the host's WsdlUtil: reads a WSDL document with the served WSDL reader.
package oracle.adf.model.connection.webservice.util;

import java.net.URL;

import javax.naming.directory.Attributes;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import oracle.j2ee.ws.wsdl.LocalizedWSDLException;

public class WsdlUtil {
    public static Definition loadWsdl(URL wsdl, Attributes connectionAttributes) throws LocalizedWSDLException {
        try {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            return reader.readWSDL(wsdl.toExternalForm());
        } catch (WSDLException e) {
            throw new LocalizedWSDLException("Cannot read the WSDL at " + wsdl, e);
        }
    }
}
