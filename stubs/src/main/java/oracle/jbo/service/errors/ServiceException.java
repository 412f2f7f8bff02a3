// Stand-in for the host's ServiceException: a service-interface call failed.
package oracle.jbo.service.errors;

import oracle.jbo.JboException;

public class ServiceException extends JboException {

    public ServiceException(String message) {
        super(message);
    }
}
