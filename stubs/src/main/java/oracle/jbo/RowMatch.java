// Stand-in for the host's RowMatch: an in-memory row filter given as an expression such as "A = 'x' and B > 1".
package oracle.jbo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.expr.JIParserNode;

public class RowMatch {
    private static final Pattern TERM = Pattern.compile(
        "\\s*(\\w+)\\s*(==|=|<>|!=|<=|>=|<|>)\\s*('([^']*)'|\"([^\"]*)\"|[-\\w.]+)\\s*");

    private final String mExpression;

    public RowMatch(String expression) {
        mExpression = expression;
    }

    /** The expression parsed into a tree (a parse failure raises the parser's syntax error). */
    public JIParserNode getParsedExpr() {
        return JIParserNode.parse(mExpression);
    }

    /**
     * Whether the row matches: comparisons of an attribute with a literal, joined by "and" / "or"
     * ("and" binds tighter); an empty expression matches every row.
     */
    public boolean rowQualifies(Row row) {
        if (mExpression == null || mExpression.trim().isEmpty()) {
            return true;
        }
        // Only flat comparisons of an attribute with a literal, joined by and/or, are evaluated in
        // this stub: parentheses, NOT, LIKE, IN and functions such as UPPER are not handled, and a
        // term outside that form throws JboException. Oracle ADF's RowMatch supports those in its
        // in-memory filtering.
        for (String alternative : split(mExpression, "or")) {
            boolean all = true;
            for (String term : split(alternative, "and")) {
                if (!termHolds(term, row)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static List<String> split(String text, String word) {
        List<String> parts = new ArrayList<String>();
        Matcher m = Pattern.compile("(?i)\\s(" + word + "|" + (word.equals("and") ? "&&" : "\\|\\|") + ")\\s")
            .matcher(text);
        int start = 0;
        boolean inQuote = false;
        while (m.find()) {
            for (int i = start; i < m.start(); i++) {
                if (text.charAt(i) == '\'') {
                    inQuote = !inQuote;
                }
            }
            if (!inQuote) {
                parts.add(text.substring(start, m.start()));
                start = m.end();
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    private static boolean termHolds(String term, Row row) {
        Matcher m = TERM.matcher(term);
        if (!m.matches()) {
            throw new JboException("Cannot evaluate row match term: " + term.trim());
        }
        Object attr = row.getAttribute(m.group(1));
        String op = m.group(2);
        String literal = m.group(4) != null ? m.group(4) : m.group(5) != null ? m.group(5) : m.group(3);
        boolean quoted = m.group(4) != null || m.group(5) != null;
        if (!quoted && "null".equalsIgnoreCase(literal)) {
            boolean isNull = attr == null;
            return op.equals("<>") || op.equals("!=") ? !isNull : isNull;
        }
        if (attr == null) {
            return op.equals("<>") || op.equals("!=");
        }
        int c;
        if (!quoted && attr instanceof Number) {
            c = new BigDecimal(attr.toString()).compareTo(new BigDecimal(literal));
        } else if (!quoted && attr instanceof Boolean) {
            c = attr.toString().equalsIgnoreCase(literal) ? 0 : 1;
        } else {
            c = attr.toString().compareTo(literal);
        }
        switch (op.toLowerCase(Locale.ROOT)) {
            case "=":
            case "==":
                return c == 0;
            case "<>":
            case "!=":
                return c != 0;
            case "<":
                return c < 0;
            case ">":
                return c > 0;
            case "<=":
                return c <= 0;
            default:
                return c >= 0;
        }
    }
}
