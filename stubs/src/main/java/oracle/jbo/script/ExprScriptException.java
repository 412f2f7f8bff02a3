// Stand-in for the host's ExprScriptException: a script failed to compile or run; the Groovy failure is its cause.
package oracle.jbo.script;

import oracle.jbo.JboException;

public class ExprScriptException extends JboException {

    public ExprScriptException(Throwable cause) {
        super(cause);
    }
}
