// Part of the host stand-in (no host class of this name): for the XML parser, an attribute node of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.TypeInfo;

class XMLAttr extends XMLNode implements Attr {
    private String namespaceURI;
    private String qname;
    private String prefix;
    private String localName;
    private String value = "";
    XMLElement owner;
    boolean specified = true;
    boolean id;

    XMLAttr(XMLDocument doc, String namespaceURI, String qname) {
        super(doc, false);
        rename(namespaceURI, qname);
    }

    /**
     * No name check is made here: a prefixed name with no namespace, or a name with characters not
     * allowed in XML, is taken as given, whereas DOM createAttributeNS raises NAMESPACE_ERR or
     * INVALID_CHARACTER_ERR.
     */
    void rename(String ns, String qualifiedName) {
        namespaceURI = ns == null || ns.isEmpty() ? null : ns;
        qname = qualifiedName;
        int c = qualifiedName.indexOf(':');
        prefix = c > 0 ? qualifiedName.substring(0, c) : null;
        localName = c > 0 ? qualifiedName.substring(c + 1) : qualifiedName;
        if (namespaceURI == null && ("xmlns".equals(qualifiedName) || "xmlns".equals(prefix))) {
            namespaceURI = XMLNS_URI;
        }
    }

    public String getNodeName() {
        return qname;
    }

    public short getNodeType() {
        return ATTRIBUTE_NODE;
    }

    public String getNodeValue() {
        return value;
    }

    public void setNodeValue(String nodeValue) {
        setValue(nodeValue);
    }

    public Node getParentNode() {
        return null;
    }

    XMLNode logicalParent() {
        return owner;
    }

    void collectText(StringBuilder sb) {
        sb.append(value);
    }

    public String getNamespaceURI() {
        return namespaceURI;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String newPrefix) {
        if (namespaceURI == null) {
            throw new DOMException(DOMException.NAMESPACE_ERR, "Attribute has no namespace");
        }
        rename(namespaceURI, newPrefix == null || newPrefix.isEmpty() ? localName : newPrefix + ":" + localName);
    }

    public String getLocalName() {
        return localName;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        XMLAttr a = new XMLAttr(doc, namespaceURI, qname);
        a.value = value;
        a.specified = true;
        return a;
    }

    public String getName() {
        return qname;
    }

    public boolean getSpecified() {
        return specified;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
        specified = true;
    }

    public Element getOwnerElement() {
        return owner;
    }

    public TypeInfo getSchemaTypeInfo() {
        return null;
    }

    public boolean isId() {
        return id;
    }
}
