// Stand-in for the host's XMLNode: the base of a small in-memory DOM (org.w3c.dom) whose nodes are
// XMLDocument/XMLElement/..., with XPath selection handed on to the JDK's javax.xml.xpath.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public abstract class XMLNode implements Node {

    static final String XMLNS_URI = XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
    static final String XML_URI = XMLConstants.XML_NS_URI;

    XMLDocument ownerDoc;
    XMLNode parent;
    /** Position in the parent's child list (kept up to date on every change of that list). */
    int index = -1;
    /** Children; null for node kinds that have none. */
    ArrayList<XMLNode> kids;
    private Map<String, Object> userData;

    XMLNode(XMLDocument ownerDoc, boolean container) {
        this.ownerDoc = ownerDoc;
        if (container) {
            kids = new ArrayList<XMLNode>();
        }
    }

    // ---- the host's own members ----

    /** The document this node belongs to (the node itself for a document). */
    public XMLDocument getDocument() {
        return ownerDoc;
    }

    public NodeList selectNodes(String xpath) throws XSLException {
        return selectNodes(xpath, null);
    }

    public NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
        NodeList found = (NodeList)evaluate(xpath, resolver, XPathConstants.NODESET);
        List<Node> ret = new ArrayList<Node>(found.getLength());
        for (int i = 0; i < found.getLength(); i++) {
            ret.add(found.item(i));
        }
        return new XMLNodeList(ret);
    }

    public XMLNode selectSingleNode(String xpath) throws XSLException {
        return selectSingleNode(xpath, null);
    }

    public XMLNode selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
        Node n = (Node)evaluate(xpath, resolver, XPathConstants.NODE);
        return n instanceof XMLNode ? (XMLNode)n : null;
    }

    public String valueOf(String xpath) throws XSLException {
        return valueOf(xpath, null);
    }

    public String valueOf(String xpath, NSResolver resolver) throws XSLException {
        return (String)evaluate(xpath, resolver, XPathConstants.STRING);
    }

    private static final XPathFactory XPATH_FACTORY = XPathFactory.newInstance();

    private Object evaluate(String expr, final NSResolver resolver, QName type) throws XSLException {
        XPath xp;
        synchronized (XPATH_FACTORY) {
            xp = XPATH_FACTORY.newXPath();
        }
        final XMLNode scope = this instanceof XMLDocument ? (XMLNode)((XMLDocument)this).getDocumentElement() : this;
        xp.setXPathFunctionResolver(XPath2Functions.RESOLVER);
        xp.setNamespaceContext(new NamespaceContext() {
            public String getNamespaceURI(String prefix) {
                if ("xml".equals(prefix)) {
                    return XML_URI;
                }
                if (XPath2Functions.PREFIX.equals(prefix)) {
                    return XPath2Functions.NS;
                }
                String uri = null;
                if (resolver != null) {
                    uri = resolver.resolveNamespacePrefix(prefix);
                } else if (scope != null) {
                    uri = scope.lookupNamespaceURI(prefix == null || prefix.isEmpty() ? null : prefix);
                }
                return uri == null ? XMLConstants.NULL_NS_URI : uri;
            }

            public String getPrefix(String namespaceURI) {
                return null;
            }

            public Iterator getPrefixes(String namespaceURI) {
                return Collections.emptyList().iterator();
            }
        });
        try {
            return xp.evaluate(XPath2Functions.rewrite(expr), this, type);
        } catch (XPathExpressionException e) {
            throw new XSLException("XPath " + expr + ": " + e.getMessage(), e);
        }
    }

    // ---- tree ----

    public Node getParentNode() {
        return parent;
    }

    public NodeList getChildNodes() {
        return new XMLNodeList(kids == null ? Collections.<Node>emptyList() : kids);
    }

    public Node getFirstChild() {
        return kids == null || kids.isEmpty() ? null : kids.get(0);
    }

    public Node getLastChild() {
        return kids == null || kids.isEmpty() ? null : kids.get(kids.size() - 1);
    }

    public Node getPreviousSibling() {
        if (parent == null || index <= 0) {
            return null;
        }
        return parent.kids.get(index - 1);
    }

    public Node getNextSibling() {
        if (parent == null || index < 0 || index + 1 >= parent.kids.size()) {
            return null;
        }
        return parent.kids.get(index + 1);
    }

    public boolean hasChildNodes() {
        return kids != null && !kids.isEmpty();
    }

    public NamedNodeMap getAttributes() {
        return null;
    }

    public boolean hasAttributes() {
        return false;
    }

    public Document getOwnerDocument() {
        return ownerDoc;
    }

    /** Whether a child of this kind may be placed under this node. */
    boolean allowsChild(XMLNode child) {
        if (kids == null) {
            return false;
        }
        short t = child.getNodeType();
        return t == ELEMENT_NODE || t == TEXT_NODE || t == CDATA_SECTION_NODE || t == COMMENT_NODE
            || t == PROCESSING_INSTRUCTION_NODE;
    }

    private XMLNode checkNewChild(Node newChild) {
        if (!(newChild instanceof XMLNode)) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Node is not of this document implementation");
        }
        XMLNode c = (XMLNode)newChild;
        XMLDocument myDoc = this instanceof XMLDocument ? (XMLDocument)this : ownerDoc;
        if (c.ownerDoc != myDoc) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Node belongs to another document");
        }
        for (XMLNode a = this; a != null; a = a.parent) {
            if (a == c) {
                throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Node is an ancestor of the new parent");
            }
        }
        if (c.getNodeType() != DOCUMENT_FRAGMENT_NODE && !allowsChild(c)) {
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Child not allowed here: " + c.getNodeName());
        }
        return c;
    }

    private void renumber(int from) {
        for (int i = from; i < kids.size(); i++) {
            kids.get(i).index = i;
        }
    }

    /** Inserts at position pos (0..size); the node must be checked and detached. */
    private void insertAt(XMLNode c, int pos) {
        kids.add(pos, c);
        c.parent = this;
        renumber(pos);
    }

    public Node insertBefore(Node newChild, Node refChild) {
        if (refChild != null && (!(refChild instanceof XMLNode) || ((XMLNode)refChild).parent != this)) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "Reference node is not a child of this node");
        }
        if (newChild == refChild) {
            return newChild;
        }
        XMLNode c = checkNewChild(newChild);
        if (c.getNodeType() == DOCUMENT_FRAGMENT_NODE) {
            List<XMLNode> moved = new ArrayList<XMLNode>(c.kids);
            for (XMLNode m : moved) {
                insertBefore(m, refChild);
            }
            return newChild;
        }
        if (c.parent != null) {
            c.parent.removeChild(c);
        }
        int pos = refChild == null ? kids.size() : ((XMLNode)refChild).index;
        insertAt(c, pos);
        return newChild;
    }

    public Node appendChild(Node newChild) {
        return insertBefore(newChild, null);
    }

    public Node replaceChild(Node newChild, Node oldChild) {
        if (!(oldChild instanceof XMLNode) || ((XMLNode)oldChild).parent != this) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "Old node is not a child of this node");
        }
        if (newChild == oldChild) {
            return oldChild;
        }
        checkNewChild(newChild);
        insertBefore(newChild, oldChild);
        removeChild(oldChild);
        return oldChild;
    }

    public Node removeChild(Node oldChild) {
        if (!(oldChild instanceof XMLNode) || ((XMLNode)oldChild).parent != this) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "Node is not a child of this node");
        }
        XMLNode c = (XMLNode)oldChild;
        kids.remove(c.index);
        renumber(c.index);
        c.parent = null;
        c.index = -1;
        return oldChild;
    }

    /** Copy of this node (without children) for the given document. */
    abstract XMLNode shallowCopy(XMLDocument doc);

    XMLNode copyInto(XMLDocument doc, boolean deep) {
        XMLNode copy = shallowCopy(doc);
        if (deep && kids != null && copy.kids != null) {
            for (XMLNode k : kids) {
                XMLNode kc = k.copyInto(doc, true);
                copy.insertAt(kc, copy.kids.size());
            }
        }
        return copy;
    }

    public Node cloneNode(boolean deep) {
        return copyInto(ownerDoc, deep);
    }

    public void normalize() {
        if (kids == null) {
            return;
        }
        int i = 0;
        while (i < kids.size()) {
            XMLNode k = kids.get(i);
            if (k.getNodeType() == TEXT_NODE) {
                XMLText t = (XMLText)k;
                while (i + 1 < kids.size() && kids.get(i + 1).getNodeType() == TEXT_NODE) {
                    XMLText next = (XMLText)kids.get(i + 1);
                    t.appendData(next.getData());
                    removeChild(next);
                }
                if (t.getLength() == 0) {
                    removeChild(t);
                    continue;
                }
            } else {
                k.normalize();
            }
            i++;
        }
    }

    // ---- names and values (defaults, overridden where they apply) ----

    public String getNodeValue() {
        return null;
    }

    public void setNodeValue(String nodeValue) {
    }

    public String getNamespaceURI() {
        return null;
    }

    public String getPrefix() {
        return null;
    }

    public void setPrefix(String prefix) {
        throw new DOMException(DOMException.NAMESPACE_ERR, "Prefix not settable on this node");
    }

    public String getLocalName() {
        return null;
    }

    public boolean isSupported(String feature, String version) {
        return "Core".equalsIgnoreCase(feature) || "XML".equalsIgnoreCase(feature);
    }

    public Object getFeature(String feature, String version) {
        return isSupported(feature, version) ? this : null;
    }

    public String getBaseURI() {
        // Only the document URI is returned in this stub. Any xml:base attributes on the node or
        // its ancestors are ignored, whereas the DOM base URI takes them into account.
        return ownerDoc == null ? null : ownerDoc.getDocumentURI();
    }

    public String getTextContent() {
        StringBuilder sb = new StringBuilder();
        collectText(sb);
        return sb.toString();
    }

    void collectText(StringBuilder sb) {
        if (kids != null) {
            for (XMLNode k : kids) {
                short t = k.getNodeType();
                if (t != COMMENT_NODE && t != PROCESSING_INSTRUCTION_NODE) {
                    k.collectText(sb);
                }
            }
        }
    }

    public void setTextContent(String textContent) {
        if (kids == null) {
            setNodeValue(textContent);
            return;
        }
        while (!kids.isEmpty()) {
            removeChild(kids.get(kids.size() - 1));
        }
        if (textContent != null && textContent.length() > 0) {
            appendChild(ownerDoc.createTextNode(textContent));
        }
    }

    public boolean isSameNode(Node other) {
        return this == other;
    }

    public short compareDocumentPosition(Node other) {
        if (other == this) {
            return 0;
        }
        if (!(other instanceof XMLNode) || ((XMLNode)other).docOf() != docOf()) {
            return DOCUMENT_POSITION_DISCONNECTED | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC;
        }
        List<XMLNode> a = pathFromRoot(this);
        List<XMLNode> b = pathFromRoot((XMLNode)other);
        if (a.get(0) != b.get(0)) {
            return DOCUMENT_POSITION_DISCONNECTED | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC;
        }
        int i = 0;
        while (i < a.size() && i < b.size() && a.get(i) == b.get(i)) {
            i++;
        }
        if (i == a.size()) {
            return DOCUMENT_POSITION_CONTAINED_BY | DOCUMENT_POSITION_FOLLOWING;
        }
        if (i == b.size()) {
            return DOCUMENT_POSITION_CONTAINS | DOCUMENT_POSITION_PRECEDING;
        }
        return before(a.get(i), b.get(i)) ? DOCUMENT_POSITION_FOLLOWING : DOCUMENT_POSITION_PRECEDING;
    }

    private static boolean before(XMLNode x, XMLNode y) {
        boolean xAttr = x.getNodeType() == ATTRIBUTE_NODE;
        boolean yAttr = y.getNodeType() == ATTRIBUTE_NODE;
        if (xAttr != yAttr) {
            return xAttr;
        }
        return x.index < y.index;
    }

    private XMLDocument docOf() {
        return this instanceof XMLDocument ? (XMLDocument)this : ownerDoc;
    }

    private static List<XMLNode> pathFromRoot(XMLNode n) {
        ArrayList<XMLNode> path = new ArrayList<XMLNode>();
        for (XMLNode p = n; p != null; p = p.logicalParent()) {
            path.add(0, p);
        }
        return path;
    }

    /** Parent for ordering purposes (an attribute's element). */
    XMLNode logicalParent() {
        return parent;
    }

    public String lookupPrefix(String namespaceURI) {
        if (namespaceURI == null) {
            return null;
        }
        for (XMLNode n = nearestElement(); n != null; n = n.parent) {
            if (n instanceof XMLElement) {
                XMLElement e = (XMLElement)n;
                if (namespaceURI.equals(e.getNamespaceURI()) && e.getPrefix() != null) {
                    return e.getPrefix();
                }
                for (XMLAttr a : e.attrs) {
                    if (XMLNS_URI.equals(a.getNamespaceURI()) && "xmlns".equals(a.getPrefix())
                        && namespaceURI.equals(a.getValue())) {
                        return a.getLocalName();
                    }
                }
            }
        }
        return null;
    }

    public boolean isDefaultNamespace(String namespaceURI) {
        String d = lookupNamespaceURI(null);
        return d == null ? namespaceURI == null : d.equals(namespaceURI);
    }

    public String lookupNamespaceURI(String prefix) {
        for (XMLNode n = nearestElement(); n != null; n = n.parent) {
            if (n instanceof XMLElement) {
                XMLElement e = (XMLElement)n;
                String ep = e.getPrefix();
                if (e.getNamespaceURI() != null && (prefix == null ? ep == null : prefix.equals(ep))) {
                    return e.getNamespaceURI();
                }
                for (XMLAttr a : e.attrs) {
                    if (!XMLNS_URI.equals(a.getNamespaceURI()) && !a.getName().startsWith("xmlns")) {
                        continue;
                    }
                    String declared = a.getName().equals("xmlns") ? null
                        : a.getName().startsWith("xmlns:") ? a.getName().substring(6) : "";
                    if ("".equals(declared)) {
                        continue;
                    }
                    if (prefix == null ? declared == null : prefix.equals(declared)) {
                        String v = a.getValue();
                        return v == null || v.isEmpty() ? null : v;
                    }
                }
            }
        }
        return null;
    }

    XMLNode nearestElement() {
        if (this instanceof XMLDocument) {
            return (XMLNode)((XMLDocument)this).getDocumentElement();
        }
        return this instanceof XMLElement ? this : parent;
    }

    public boolean isEqualNode(Node arg) {
        if (arg == this) {
            return true;
        }
        if (arg == null || arg.getNodeType() != getNodeType() || !eq(getNodeName(), arg.getNodeName())
            || !eq(getLocalName(), arg.getLocalName()) || !eq(getNamespaceURI(), arg.getNamespaceURI())
            || !eq(getPrefix(), arg.getPrefix()) || !eq(getNodeValue(), arg.getNodeValue())) {
            return false;
        }
        NamedNodeMap ma = getAttributes();
        NamedNodeMap mb = arg.getAttributes();
        if ((ma == null) != (mb == null) || (ma != null && ma.getLength() != mb.getLength())) {
            return false;
        }
        if (ma != null) {
            for (int i = 0; i < ma.getLength(); i++) {
                Node x = ma.item(i);
                Node y = x.getLocalName() != null ? mb.getNamedItemNS(x.getNamespaceURI(), x.getLocalName())
                    : mb.getNamedItem(x.getNodeName());
                if (y == null || !x.isEqualNode(y)) {
                    return false;
                }
            }
        }
        NodeList ca = getChildNodes();
        NodeList cb = arg.getChildNodes();
        if (ca.getLength() != cb.getLength()) {
            return false;
        }
        for (int i = 0; i < ca.getLength(); i++) {
            if (!ca.item(i).isEqualNode(cb.item(i))) {
                return false;
            }
        }
        return true;
    }

    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The handler argument is ignored in this stub, so it is never called, whereas the DOM
     * contract calls it when the node is cloned, imported, adopted, renamed or deleted.
     */
    public Object setUserData(String key, Object data, UserDataHandler handler) {
        if (userData == null) {
            userData = new HashMap<String, Object>();
        }
        return data == null ? userData.remove(key) : userData.put(key, data);
    }

    public Object getUserData(String key) {
        return userData == null ? null : userData.get(key);
    }

    public String toString() {
        return "[" + getNodeName() + ": " + getNodeValue() + "]";
    }
}
