// Stand-in for the host's BoundParameter: a bind variable of a view accessor or row finder with the
// expression its value comes from.
package oracle.jbo.server;

import oracle.jbo.Row;
import oracle.jbo.common.VariableImpl;

public class BoundParameter extends VariableImpl {
    BoundParameter(String name, String expression) {
        super(name);
        setTransientExpression(expression);
    }

    /**
     * The value for a row: a quoted literal gives its text, "null" gives null, a name of an attribute of
     * the row gives that attribute's value; any other expression gives its text.
     */
    Object evaluate(Row row) {
        String expr = getTransientExpression();
        if (expr == null || "null".equals(expr.trim())) {
            return null;
        }
        String e = expr.trim();
        for (String q : new String[] { "\"\"\"", "'''", "\"", "'" }) {
            if (e.length() >= 2 * q.length() && e.startsWith(q) && e.endsWith(q)) {
                return e.substring(q.length(), e.length() - q.length());
            }
        }
        if (row != null && row.getStructureDef() != null && row.getStructureDef().getAttributeIndexOf(e) >= 0) {
            return row.getAttribute(e);
        }
        return e;
    }
}
