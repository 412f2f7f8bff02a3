// Stand-in for the host's DTD: a document type node that also keeps the DTD's text, so a DOMParser
// given it with setDoctype applies it (default attributes, entities) to the documents it parses.
package oracle.xml.parser.v2;



import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DTD extends XMLNode implements DocumentType {
    private final String name;
    private final String publicId;
    private final String systemId;
    /** The DTD's declarations when read by DOMParser.parseDTD; null for a document's own DOCTYPE. */
    final String text;

    DTD(XMLDocument doc, String name, String publicId, String systemId, String text) {
        super(doc, false);
        this.name = name;
        this.publicId = publicId;
        this.systemId = systemId;
        this.text = text;
    }

    public String getNodeName() {
        return name;
    }

    public short getNodeType() {
        return DOCUMENT_TYPE_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new DTD(doc, name, publicId, systemId, text);
    }

    void collectText(StringBuilder sb) {
    }

    public String getTextContent() {
        return null;
    }

    public String getName() {
        return name;
    }

    /**
     * Entities and notations are always an empty read-only map here, even when text declares them,
     * whereas a DOM DocumentType lists the general entities and notations its DTD declares.
     */
    public NamedNodeMap getEntities() {
        return EMPTY;
    }

    public NamedNodeMap getNotations() {
        return EMPTY;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getInternalSubset() {
        return null;
    }

    private static final NamedNodeMap EMPTY = new NamedNodeMap() {
        public Node getNamedItem(String n) {
            return null;
        }

        public Node setNamedItem(Node arg) {
            throw new org.w3c.dom.DOMException(org.w3c.dom.DOMException.NO_MODIFICATION_ALLOWED_ERR, "read-only");
        }

        public Node removeNamedItem(String n) {
            throw new org.w3c.dom.DOMException(org.w3c.dom.DOMException.NOT_FOUND_ERR, n);
        }

        public Node item(int index) {
            return null;
        }

        public int getLength() {
            return 0;
        }

        public Node getNamedItemNS(String ns, String local) {
            return null;
        }

        public Node setNamedItemNS(Node arg) {
            return setNamedItem(arg);
        }

        public Node removeNamedItemNS(String ns, String local) {
            return removeNamedItem(local);
        }
    };
}
