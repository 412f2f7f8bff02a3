// Part of the host stand-in (no host class of this name): for the XML parser, the DOMImplementation of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;

final class XMLDOMImplementation implements DOMImplementation {
    static final XMLDOMImplementation INSTANCE = new XMLDOMImplementation();

    public boolean hasFeature(String feature, String version) {
        return "Core".equalsIgnoreCase(feature) || "XML".equalsIgnoreCase(feature);
    }

    public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) {
        return new DTD(null, qualifiedName, publicId, systemId, null);
    }

    public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype) {
        XMLDocument d = new XMLDocument();
        if (doctype != null) {
            if (!(doctype instanceof DTD) || ((DTD)doctype).ownerDoc != null) {
                throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "Document type in use or foreign");
            }
            ((DTD)doctype).ownerDoc = d;
            d.appendChild(doctype);
        }
        // A namespace URI given with a null qualified name is ignored here, whereas DOM
        // createDocument raises NAMESPACE_ERR for it.
        if (qualifiedName != null) {
            d.appendChild(d.createElementNS(namespaceURI, qualifiedName));
        }
        return d;
    }

    public Object getFeature(String feature, String version) {
        return hasFeature(feature, version) ? this : null;
    }
}
