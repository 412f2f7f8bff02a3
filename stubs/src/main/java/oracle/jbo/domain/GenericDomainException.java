// Stand-in for the host's GenericDomainException: a value cannot be converted by a domain type.
package oracle.jbo.domain;

import oracle.jbo.JboException;

public class GenericDomainException extends JboException {
    private static final long serialVersionUID = 1L;

    public GenericDomainException(String message) {
        super(message);
    }
}
