// Part of the host stand-in (no host class of this name): for the XML parser, writes nodes of the in-memory DOM as XML text, adding
// the namespace declarations that nodes created with createElementNS need.
package oracle.xml.parser.v2;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

final class XMLSerializer {
    private XMLSerializer() {
    }

    /** inScope maps prefix ("" for the default namespace) to namespace URI; depth is the indentation level. */
    static void write(XMLNode n, PrintWriter out, Map<String, String> inScope) {
        write(n, out, inScope, 0);
    }

    private static void write(XMLNode n, PrintWriter out, Map<String, String> inScope, int depth) {
        switch (n.getNodeType()) {
        case Node.ELEMENT_NODE:
            writeElement((XMLElement)n, out, inScope, depth);
            break;
        case Node.TEXT_NODE:
            out.print(escape(((XMLText)n).getData(), false));
            break;
        case Node.CDATA_SECTION_NODE:
            out.print("<![CDATA[" + ((XMLCDATA)n).getData().replace("]]>", "]]]]><![CDATA[>") + "]]>");
            break;
        case Node.COMMENT_NODE:
            out.print("<!--" + ((XMLComment)n).getData() + "-->");
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            XMLPI pi = (XMLPI)n;
            out.print("<?" + pi.getTarget() + (pi.getData().isEmpty() ? "" : " " + pi.getData()) + "?>");
            break;
        case Node.DOCUMENT_TYPE_NODE:
            DTD d = (DTD)n;
            out.print("<!DOCTYPE " + d.getName());
            if (d.getPublicId() != null) {
                out.print(" PUBLIC \"" + d.getPublicId() + "\" \"" + d.getSystemId() + "\"");
            } else if (d.getSystemId() != null) {
                out.print(" SYSTEM \"" + d.getSystemId() + "\"");
            }
            out.print(">");
            break;
        case Node.DOCUMENT_FRAGMENT_NODE:
            for (XMLNode k : n.kids) {
                write(k, out, inScope, depth);
            }
            break;
        default:
            break;
        }
    }

    private static void writeElement(XMLElement e, PrintWriter out, Map<String, String> inScope, int depth) {
        Map<String, String> scope = inScope;
        StringBuilder sb = new StringBuilder();
        sb.append('<').append(e.getNodeName());
        // declarations written as attributes
        for (XMLAttr a : e.attrs) {
            if (isNsDecl(a)) {
                if (scope == inScope) {
                    scope = new HashMap<String, String>(inScope);
                }
                scope.put(a.getName().equals("xmlns") ? "" : a.getLocalName(), a.getValue());
            }
        }
        // declarations the element's and attributes' namespaces need
        String p = e.getPrefix() == null ? "" : e.getPrefix();
        String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
        if (!ns.equals(scope.containsKey(p) ? scope.get(p) : "")) {
            if (scope == inScope) {
                scope = new HashMap<String, String>(inScope);
            }
            scope.put(p, ns);
            sb.append(p.isEmpty() ? " xmlns" : " xmlns:" + p).append("=\"").append(escape(ns, true)).append('"');
        }
        for (XMLAttr a : e.attrs) {
            String ap = a.getPrefix();
            String ans = a.getNamespaceURI();
            if (ap != null && ans != null && !isNsDecl(a) && !"xml".equals(ap) && !ans.equals(scope.get(ap))) {
                if (scope == inScope) {
                    scope = new HashMap<String, String>(inScope);
                }
                scope.put(ap, ans);
                sb.append(" xmlns:").append(ap).append("=\"").append(escape(ans, true)).append('"');
            }
        }
        for (XMLAttr a : e.attrs) {
            sb.append(' ').append(a.getName()).append("=\"").append(escape(a.getValue(), true)).append('"');
        }
        out.print(sb);
        if (e.kids.isEmpty()) {
            out.print("/>");
            return;
        }
        out.print('>');
        // element-only content (no text at all) is indented, one child per line
        boolean indent = true;
        for (XMLNode k : e.kids) {
            short t = k.getNodeType();
            if (t == Node.TEXT_NODE || t == Node.CDATA_SECTION_NODE) {
                indent = false;
                break;
            }
        }
        for (XMLNode k : e.kids) {
            if (indent) {
                newLine(out, depth + 1);
            }
            write(k, out, scope, depth + 1);
        }
        if (indent) {
            newLine(out, depth);
        }
        out.print("</" + e.getNodeName() + ">");
    }

    private static void newLine(PrintWriter out, int depth) {
        out.print('\n');
        for (int i = 0; i < depth; i++) {
            out.print("  ");
        }
    }

    private static boolean isNsDecl(XMLAttr a) {
        return a.getName().equals("xmlns") || a.getName().startsWith("xmlns:");
    }

    static String escape(String s, boolean attr) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append(attr ? "&quot;" : "\"");
                break;
            case '\n':
                sb.append(attr ? "&#10;" : "\n");
                break;
            case '\r':
                sb.append("&#13;");
                break;
            case '\t':
                sb.append(attr ? "&#9;" : "\t");
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
