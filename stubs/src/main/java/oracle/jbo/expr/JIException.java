// Stand-in for the host's JIException: an expression could not be parsed or resolved; the details say why.
package oracle.jbo.expr;

import oracle.jbo.JboException;

public class JIException extends JboException {

    public JIException(String message) {
        super(message);
    }
}
