// Stand-in for the host's LocalizedWSDLException: a WSDL that could not be read.
package oracle.j2ee.ws.wsdl;

import javax.wsdl.WSDLException;

public class LocalizedWSDLException extends WSDLException {
    private static final long serialVersionUID = 1L;

    public LocalizedWSDLException(String message, Throwable cause) {
        super(WSDLException.OTHER_ERROR, message, cause);
    }
}
