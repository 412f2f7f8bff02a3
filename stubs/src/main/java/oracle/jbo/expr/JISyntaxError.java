// Stand-in for the host's JISyntaxError: one parse error of an expression.
package oracle.jbo.expr;

public class JISyntaxError extends JIException {

    public JISyntaxError(String message) {
        super(message);
    }
}
