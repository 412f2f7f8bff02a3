// Stand-in for the host's XMLElement: an element of the in-memory DOM (org.w3c.dom.Element), with
// its attributes in document order.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

public class XMLElement extends XMLNode implements Element {
    private String namespaceURI;
    private String qname;
    private String prefix;
    private String localName;
    final ArrayList<XMLAttr> attrs = new ArrayList<XMLAttr>();

    XMLElement(XMLDocument doc, String namespaceURI, String qname) {
        super(doc, true);
        this.namespaceURI = namespaceURI == null || namespaceURI.isEmpty() ? null : namespaceURI;
        setQName(qname);
    }

    private void setQName(String qname) {
        this.qname = qname;
        int c = qname.indexOf(':');
        prefix = c > 0 ? qname.substring(0, c) : null;
        localName = c > 0 ? qname.substring(c + 1) : qname;
    }

    // ---- the host's own members ----

    /** The child elements with the given tag name (direct children only). */
    public NodeList getChildrenByTagName(String name) {
        List<Node> ret = new ArrayList<Node>();
        for (XMLNode k : kids) {
            if (k instanceof XMLElement && (name.equals(k.getNodeName()) || "*".equals(name))) {
                ret.add(k);
            }
        }
        return new XMLNodeList(ret);
    }

    // ---- Node ----

    public String getNodeName() {
        return qname;
    }

    public short getNodeType() {
        return ELEMENT_NODE;
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String newPrefix) {
        if (namespaceURI == null) {
            throw new DOMException(DOMException.NAMESPACE_ERR, "Element has no namespace");
        }
        // Only a missing namespace is checked in this stub. A malformed prefix, or the reserved
        // xml and xmlns prefixes, is accepted here, whereas the DOM Element contract raises
        // INVALID_CHARACTER_ERR or NAMESPACE_ERR for them.
        setQName(newPrefix == null || newPrefix.isEmpty() ? localName : newPrefix + ":" + localName);
    }

    public String getLocalName() {
        return localName;
    }

    public NamedNodeMap getAttributes() {
        return new XMLAttrMap(this);
    }

    public boolean hasAttributes() {
        return !attrs.isEmpty();
    }

    void rename(String ns, String qualifiedName) {
        namespaceURI = ns == null || ns.isEmpty() ? null : ns;
        setQName(qualifiedName);
    }

    XMLNode shallowCopy(XMLDocument doc) {
        XMLElement e = new XMLElement(doc, namespaceURI, qname);
        for (XMLAttr a : attrs) {
            XMLAttr ac = (XMLAttr)a.shallowCopy(doc);
            ac.owner = e;
            e.attrs.add(ac);
        }
        return e;
    }

    // ---- Element ----

    public String getTagName() {
        return qname;
    }

    XMLAttr findAttr(String name) {
        for (XMLAttr a : attrs) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    XMLAttr findAttrNS(String ns, String local) {
        if (ns != null && ns.isEmpty()) {
            ns = null;
        }
        for (XMLAttr a : attrs) {
            if (eq(ns, a.getNamespaceURI()) && local.equals(a.getLocalName())) {
                return a;
            }
        }
        return null;
    }

    public String getAttribute(String name) {
        XMLAttr a = findAttr(name);
        return a == null ? "" : a.getValue();
    }

    /**
     * No check is made here that the name is a legal XML name, whereas the DOM contract raises
     * INVALID_CHARACTER_ERR for an illegal one.
     */
    public void setAttribute(String name, String value) {
        XMLAttr a = findAttr(name);
        if (a == null) {
            a = new XMLAttr(ownerDoc, null, name);
            a.owner = this;
            attrs.add(a);
        }
        a.setValue(value);
    }

    public void removeAttribute(String name) {
        XMLAttr a = findAttr(name);
        if (a != null) {
            attrs.remove(a);
            a.owner = null;
        }
    }

    public Attr getAttributeNode(String name) {
        return findAttr(name);
    }

    public Attr setAttributeNode(Attr newAttr) {
        XMLAttr a = checkAttr(newAttr);
        XMLAttr old = findAttr(a.getName());
        return putAttr(a, old);
    }

    private XMLAttr checkAttr(Attr newAttr) {
        if (!(newAttr instanceof XMLAttr) || ((XMLAttr)newAttr).ownerDoc != ownerDoc) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Attribute belongs to another document");
        }
        XMLAttr a = (XMLAttr)newAttr;
        if (a.owner != null && a.owner != this) {
            throw new DOMException(DOMException.INUSE_ATTRIBUTE_ERR, "Attribute in use");
        }
        return a;
    }

    private Attr putAttr(XMLAttr a, XMLAttr old) {
        if (old == a) {
            return null;
        }
        if (old != null) {
            attrs.set(attrs.indexOf(old), a);
            old.owner = null;
        } else {
            attrs.add(a);
        }
        a.owner = this;
        return old;
    }

    public Attr removeAttributeNode(Attr oldAttr) {
        if (!attrs.remove(oldAttr)) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "Attribute not on this element");
        }
        ((XMLAttr)oldAttr).owner = null;
        return oldAttr;
    }

    public NodeList getElementsByTagName(String name) {
        // This stub returns a list of the matches found at the moment of the call, whereas the DOM
        // contract asks for a live list that follows later changes to the tree; the same holds for
        // getElementsByTagNameNS.
        List<Node> ret = new ArrayList<Node>();
        collectElements(this, name, null, null, ret);
        return new XMLNodeList(ret);
    }

    static void collectElements(XMLNode from, String name, String ns, String local, List<Node> out) {
        for (XMLNode k : from.kids) {
            if (k instanceof XMLElement) {
                boolean match;
                if (name != null) {
                    match = "*".equals(name) || name.equals(k.getNodeName());
                } else {
                    match = ("*".equals(ns) || eq(ns == null || ns.isEmpty() ? null : ns, k.getNamespaceURI()))
                        && ("*".equals(local) || local.equals(k.getLocalName()));
                }
                if (match) {
                    out.add(k);
                }
                collectElements(k, name, ns, local, out);
            }
        }
    }

    public String getAttributeNS(String namespaceURI, String localName) {
        XMLAttr a = findAttrNS(namespaceURI, localName);
        return a == null ? "" : a.getValue();
    }

    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) {
        // No NAMESPACE_ERR is raised here for a prefixed name with a null namespace, or for xml or
        // xmlns prefixes bound to other namespaces, whereas the DOM contract raises it in those
        // cases.
        int c = qualifiedName.indexOf(':');
        String local = c > 0 ? qualifiedName.substring(c + 1) : qualifiedName;
        XMLAttr a = findAttrNS(namespaceURI, local);
        if (a == null) {
            a = new XMLAttr(ownerDoc, namespaceURI, qualifiedName);
            a.owner = this;
            attrs.add(a);
        } else if (!a.getName().equals(qualifiedName)) {
            a.rename(namespaceURI, qualifiedName);
        }
        a.setValue(value);
    }

    public void removeAttributeNS(String namespaceURI, String localName) {
        XMLAttr a = findAttrNS(namespaceURI, localName);
        if (a != null) {
            attrs.remove(a);
            a.owner = null;
        }
    }

    public Attr getAttributeNodeNS(String namespaceURI, String localName) {
        return findAttrNS(namespaceURI, localName);
    }

    public Attr setAttributeNodeNS(Attr newAttr) {
        XMLAttr a = checkAttr(newAttr);
        XMLAttr old = a.getLocalName() == null ? findAttr(a.getName()) : findAttrNS(a.getNamespaceURI(), a.getLocalName());
        return putAttr(a, old);
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        List<Node> ret = new ArrayList<Node>();
        collectElements(this, null, namespaceURI, localName, ret);
        return new XMLNodeList(ret);
    }

    public boolean hasAttribute(String name) {
        return findAttr(name) != null;
    }

    public boolean hasAttributeNS(String namespaceURI, String localName) {
        return findAttrNS(namespaceURI, localName) != null;
    }

    public TypeInfo getSchemaTypeInfo() {
        return null;
    }

    public void setIdAttribute(String name, boolean isId) {
        XMLAttr a = findAttr(name);
        if (a == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, name);
        }
        a.id = isId;
    }

    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) {
        XMLAttr a = findAttrNS(namespaceURI, localName);
        if (a == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, localName);
        }
        a.id = isId;
    }

    public void setIdAttributeNode(Attr idAttr, boolean isId) {
        if (!attrs.contains(idAttr)) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, idAttr.getName());
        }
        ((XMLAttr)idAttr).id = isId;
    }
}
