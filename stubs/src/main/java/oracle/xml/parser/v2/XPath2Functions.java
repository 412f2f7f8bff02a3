// Part of the host stand-in (no host class of this name): for XPath, the XPath 2.0 functions the project's expressions use
// (string-join, ends-with), evaluated as extension functions of the JDK's XPath 1.0.
package oracle.xml.parser.v2;

import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;
import javax.xml.xpath.XPathFunctionResolver;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class XPath2Functions {
    static final String NS = "urn:stand-in:xpath2-functions";
    static final String PREFIX = "xpath2fn";
    private static final String[] NAMES = { "string-join", "ends-with" };

    private XPath2Functions() {
    }

    /** Prefixes the calls of the supported functions (outside string literals) so the resolver gets them. */
    static String rewrite(String expr) {
        StringBuilder sb = new StringBuilder(expr.length() + 16);
        int i = 0;
        while (i < expr.length()) {
            char c = expr.charAt(i);
            if (c == '\'' || c == '"') {
                int end = expr.indexOf(c, i + 1);
                end = end < 0 ? expr.length() : end + 1;
                sb.append(expr, i, end);
                i = end;
                continue;
            }
            String matched = null;
            char before = i == 0 ? ' ' : expr.charAt(i - 1);
            if (!Character.isLetterOrDigit(before) && before != '-' && before != '_' && before != ':' && before != '.') {
                for (String n : NAMES) {
                    if (expr.startsWith(n, i) && expr.substring(i + n.length()).trim().startsWith("(")) {
                        matched = n;
                        break;
                    }
                }
            }
            if (matched != null) {
                sb.append(PREFIX).append(':').append(matched);
                i += matched.length();
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    static final XPathFunctionResolver RESOLVER = new XPathFunctionResolver() {
        public XPathFunction resolveFunction(QName name, int arity) {
            if (!NS.equals(name.getNamespaceURI())) {
                return null;
            }
            if ("string-join".equals(name.getLocalPart()) && arity == 2) {
                return new XPathFunction() {
                    public Object evaluate(List args) throws XPathFunctionException {
                        String sep = string(args.get(1));
                        StringBuilder sb = new StringBuilder();
                        Object items = args.get(0);
                        if (items instanceof NodeList) {
                            NodeList nl = (NodeList)items;
                            for (int i = 0; i < nl.getLength(); i++) {
                                if (i > 0) {
                                    sb.append(sep);
                                }
                                sb.append(value(nl.item(i)));
                            }
                        } else {
                            sb.append(string(items));
                        }
                        return sb.toString();
                    }
                };
            }
            // Only the two-argument form resolves here; a call with XPath 2.0's optional third
            // collation argument gets null from this resolver.
            if ("ends-with".equals(name.getLocalPart()) && arity == 2) {
                return new XPathFunction() {
                    public Object evaluate(List args) {
                        return string(args.get(0)).endsWith(string(args.get(1)));
                    }
                };
            }
            return null;
        }
    };

    private static String value(Node n) {
        String v = n.getNodeType() == Node.ATTRIBUTE_NODE || n.getNodeType() == Node.TEXT_NODE
            || n.getNodeType() == Node.CDATA_SECTION_NODE ? n.getNodeValue() : n.getTextContent();
        return v == null ? "" : v;
    }

    /** The XPath string value of an argument. */
    private static String string(Object o) {
        if (o instanceof NodeList) {
            NodeList nl = (NodeList)o;
            return nl.getLength() == 0 ? "" : value(nl.item(0));
        }
        if (o instanceof Node) {
            return value((Node)o);
        }
        if (o instanceof Double) {
            double d = (Double)o;
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long)d) : String.valueOf(d);
        }
        return o == null ? "" : o.toString();
    }
}
