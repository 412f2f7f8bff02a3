// Stand-in for the host's XMLDocument: the document node of the in-memory DOM (org.w3c.dom.Document);
// creates the nodes, adopts/imports nodes and prints itself as XML text.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XMLDocument extends XMLNode implements Document {
    private String documentURI;
    private String xmlVersion = "1.0";
    private boolean standalone;
    private boolean strictErrorChecking = true;
    String inputEncoding;
    String xmlEncoding;

    public XMLDocument() {
        super(null, true);
    }

    // ---- the host's own members ----

    public XMLDocument getDocument() {
        return this;
    }

    /** Writes the document as XML text. */
    public void print(PrintWriter out) throws IOException {
        out.print("<?xml version=\"" + xmlVersion + "\" encoding=\"UTF-8\"?>\n");
        for (XMLNode k : kids) {
            XMLSerializer.write(k, out, new HashMap<String, String>());
            out.print('\n');
        }
        out.flush();
        if (out.checkError()) {
            throw new IOException("Cannot write the document");
        }
    }

    // ---- Node ----

    public String getNodeName() {
        return "#document";
    }

    public short getNodeType() {
        return DOCUMENT_NODE;
    }

    public Document getOwnerDocument() {
        return null;
    }

    boolean allowsChild(XMLNode child) {
        short t = child.getNodeType();
        if (t == ELEMENT_NODE) {
            return getDocumentElement() == null;
        }
        if (t == DOCUMENT_TYPE_NODE) {
            return getDoctype() == null;
        }
        return t == COMMENT_NODE || t == PROCESSING_INSTRUCTION_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        XMLDocument d = new XMLDocument();
        d.documentURI = documentURI;
        d.xmlVersion = xmlVersion;
        return d;
    }

    XMLNode copyInto(XMLDocument doc, boolean deep) {
        XMLDocument d = (XMLDocument)shallowCopy(null);
        if (deep) {
            for (XMLNode k : kids) {
                d.appendChild(k.copyInto(d, true));
            }
        }
        return d;
    }

    public String getTextContent() {
        return null;
    }

    public void setTextContent(String textContent) {
    }

    public String getBaseURI() {
        return documentURI;
    }

    // ---- Document ----

    public DocumentType getDoctype() {
        for (XMLNode k : kids) {
            if (k instanceof DTD) {
                return (DTD)k;
            }
        }
        return null;
    }

    public DOMImplementation getImplementation() {
        return XMLDOMImplementation.INSTANCE;
    }

    public Element getDocumentElement() {
        for (XMLNode k : kids) {
            if (k instanceof XMLElement) {
                return (XMLElement)k;
            }
        }
        return null;
    }

    public Element createElement(String tagName) {
        return new XMLElement(this, null, tagName);
    }

    public DocumentFragment createDocumentFragment() {
        return new XMLDocumentFragment(this);
    }

    public Text createTextNode(String data) {
        return new XMLText(this, data);
    }

    public Comment createComment(String data) {
        return new XMLComment(this, data);
    }

    public CDATASection createCDATASection(String data) {
        return new XMLCDATA(this, data);
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) {
        return new XMLPI(this, target, data);
    }

    public Attr createAttribute(String name) {
        return new XMLAttr(this, null, name);
    }

    public EntityReference createEntityReference(String name) {
        // This always throws here, whereas DOM gives NOT_SUPPORTED_ERR only for HTML documents and
        // creates the reference in an XML document.
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Entity references are expanded by this parser");
    }

    public NodeList getElementsByTagName(String tagname) {
        List<Node> ret = new ArrayList<Node>();
        XMLElement.collectElements(this, tagname, null, null, ret);
        return new XMLNodeList(ret);
    }

    public Node importNode(Node importedNode, boolean deep) {
        if (importedNode instanceof XMLNode) {
            // Only document nodes are refused here, so a DTD is copied, whereas DOM importNode
            // raises NOT_SUPPORTED_ERR for document type nodes too.
            if (importedNode.getNodeType() == DOCUMENT_NODE) {
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Cannot import a document");
            }
            return ((XMLNode)importedNode).copyInto(this, deep);
        }
        return importForeign(importedNode, deep);
    }

    /** Copies a node of another DOM implementation into this document. */
    private XMLNode importForeign(Node n, boolean deep) {
        XMLNode copy;
        switch (n.getNodeType()) {
        case ELEMENT_NODE:
            XMLElement e = new XMLElement(this, n.getNamespaceURI(), n.getNodeName());
            NamedNodeMap atts = n.getAttributes();
            for (int i = 0; i < atts.getLength(); i++) {
                Node a = atts.item(i);
                e.setAttributeNS(a.getNamespaceURI(), a.getNodeName(), a.getNodeValue());
            }
            copy = e;
            break;
        case ATTRIBUTE_NODE:
            XMLAttr a = new XMLAttr(this, n.getNamespaceURI(), n.getNodeName());
            a.setValue(n.getNodeValue());
            return a;
        case TEXT_NODE:
            return new XMLText(this, n.getNodeValue());
        case CDATA_SECTION_NODE:
            return new XMLCDATA(this, n.getNodeValue());
        case COMMENT_NODE:
            return new XMLComment(this, n.getNodeValue());
        case PROCESSING_INSTRUCTION_NODE:
            return new XMLPI(this, n.getNodeName(), n.getNodeValue());
        case DOCUMENT_FRAGMENT_NODE:
            copy = new XMLDocumentFragment(this);
            break;
        default:
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Cannot import node type " + n.getNodeType());
        }
        if (deep) {
            for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) {
                copy.appendChild(importForeign(k, true));
            }
        }
        return copy;
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) {
        return new XMLElement(this, namespaceURI, qualifiedName);
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) {
        return new XMLAttr(this, namespaceURI, qualifiedName);
    }

    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        List<Node> ret = new ArrayList<Node>();
        XMLElement.collectElements(this, null, namespaceURI, localName, ret);
        return new XMLNodeList(ret);
    }

    public Element getElementById(String elementId) {
        return findById(this, elementId);
    }

    private static XMLElement findById(XMLNode from, String id) {
        for (XMLNode k : from.kids) {
            if (k instanceof XMLElement) {
                XMLElement e = (XMLElement)k;
                for (XMLAttr a : e.attrs) {
                    if (a.id && a.getValue().equals(id)) {
                        return e;
                    }
                }
                XMLElement f = findById(e, id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public String getInputEncoding() {
        return inputEncoding;
    }

    public String getXmlEncoding() {
        return xmlEncoding;
    }

    public boolean getXmlStandalone() {
        return standalone;
    }

    public void setXmlStandalone(boolean xmlStandalone) {
        standalone = xmlStandalone;
    }

    public String getXmlVersion() {
        return xmlVersion;
    }

    public void setXmlVersion(String xmlVersion) {
        this.xmlVersion = xmlVersion;
    }

    public boolean getStrictErrorChecking() {
        return strictErrorChecking;
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
        this.strictErrorChecking = strictErrorChecking;
    }

    public String getDocumentURI() {
        return documentURI;
    }

    public void setDocumentURI(String documentURI) {
        this.documentURI = documentURI;
    }

    /** Moves a node (with its subtree) into this document; nodes of another DOM implementation are copied. */
    public Node adoptNode(Node source) {
        if (!(source instanceof XMLNode)) {
            // A node of another implementation is copied here, and the source stays in its own
            // document, whereas DOM adoptNode moves the node itself or returns null when it
            // cannot.
            return importForeign(source, true);
        }
        XMLNode n = (XMLNode)source;
        if (n.getNodeType() == DOCUMENT_NODE || n.getNodeType() == DOCUMENT_TYPE_NODE) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Cannot adopt " + n.getNodeName());
        }
        if (n.getNodeType() == ATTRIBUTE_NODE) {
            XMLAttr a = (XMLAttr)n;
            if (a.owner != null) {
                a.owner.removeAttributeNode(a);
            }
        } else if (n.parent != null) {
            n.parent.removeChild(n);
        }
        setOwner(n, this);
        return n;
    }

    private static void setOwner(XMLNode n, XMLDocument doc) {
        n.ownerDoc = doc;
        if (n instanceof XMLElement) {
            for (XMLAttr a : ((XMLElement)n).attrs) {
                a.ownerDoc = doc;
            }
        }
        if (n.kids != null) {
            for (XMLNode k : n.kids) {
                setOwner(k, doc);
            }
        }
    }

    public DOMConfiguration getDomConfig() {
        // This gives null here, whereas DOM Level 3 always provides a DOMConfiguration object for
        // a document.
        return null;
    }

    public void normalizeDocument() {
        // Only normalize is run here, without the namespace and other steps that DOM
        // normalizeDocument takes according to the document's DOMConfiguration.
        normalize();
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName) {
        if (!(n instanceof XMLNode) || ((XMLNode)n).ownerDoc != this) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Node belongs to another document");
        }
        if (n instanceof XMLElement) {
            ((XMLElement)n).rename(namespaceURI, qualifiedName);
        } else if (n instanceof XMLAttr) {
            ((XMLAttr)n).rename(namespaceURI, qualifiedName);
        } else {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Only elements and attributes can be renamed");
        }
        return n;
    }
}
