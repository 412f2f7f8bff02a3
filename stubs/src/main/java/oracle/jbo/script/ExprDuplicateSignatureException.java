// Stand-in for the host's ExprDuplicateSignatureException: two functions of a script share one signature.
package oracle.jbo.script;

import oracle.jbo.JboException;

public class ExprDuplicateSignatureException extends JboException {

    public ExprDuplicateSignatureException(String message) {
        super(message);
    }
}
