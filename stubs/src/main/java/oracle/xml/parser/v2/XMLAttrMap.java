// Part of the host stand-in (no host class of this name): for the XML parser, the attribute map (NamedNodeMap) of an XMLElement.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Presents an XMLElement's attribute list as a live DOM NamedNodeMap: index reads go straight to
 * the element's attrs list, and lookups, sets and removals go through the element's own attribute
 * methods.
 */
class XMLAttrMap implements NamedNodeMap {
    private final XMLElement element;

    XMLAttrMap(XMLElement element) {
        this.element = element;
    }

    public Node getNamedItem(String name) {
        return element.findAttr(name);
    }

    public Node setNamedItem(Node arg) {
        if (!(arg instanceof Attr)) {
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Not an attribute");
        }
        return element.setAttributeNode((Attr)arg);
    }

    public Node removeNamedItem(String name) {
        XMLAttr a = element.findAttr(name);
        if (a == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, name);
        }
        return element.removeAttributeNode(a);
    }

    public Node item(int index) {
        return index >= 0 && index < element.attrs.size() ? element.attrs.get(index) : null;
    }

    public int getLength() {
        return element.attrs.size();
    }

    public Node getNamedItemNS(String namespaceURI, String localName) {
        return element.findAttrNS(namespaceURI, localName);
    }

    public Node setNamedItemNS(Node arg) {
        if (!(arg instanceof Attr)) {
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "Not an attribute");
        }
        return element.setAttributeNodeNS((Attr)arg);
    }

    public Node removeNamedItemNS(String namespaceURI, String localName) {
        XMLAttr a = element.findAttrNS(namespaceURI, localName);
        if (a == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, localName);
        }
        return element.removeAttributeNode(a);
    }
}
