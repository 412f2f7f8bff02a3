// Stand-in for the host's SchemaFromXmlBuilder: derives an XML schema from a sample document: one
// element declaration per element, child elements as a sequence, attributes and text as strings.
package oracle.adf.model.rest.xml;

import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class SchemaFromXmlBuilder {
    private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    public SchemaFromXmlBuilder() {
    }

    public Document parse(InputStream sample) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder db = dbf.newDocumentBuilder();
        Element root = db.parse(sample).getDocumentElement();
        Document schema = db.newDocument();
        Element schemaElem = schema.createElementNS(XSD, "xsd:schema");
        schemaElem.setAttribute("elementFormDefault", "qualified");
        if (root.getNamespaceURI() != null) {
            schemaElem.setAttribute("targetNamespace", root.getNamespaceURI());
        }
        schema.appendChild(schemaElem);
        schemaElem.appendChild(declare(schema, root));
        return schema;
    }

    private Element declare(Document schema, Element sample) {
        Element decl = schema.createElementNS(XSD, "xsd:element");
        String name = sample.getLocalName() != null ? sample.getLocalName() : sample.getTagName();
        decl.setAttribute("name", name);
        boolean hasChildElements = false;
        for (Node n = sample.getFirstChild(); n != null; n = n.getNextSibling()) {
            hasChildElements |= n instanceof Element;
        }
        NamedNodeMap attrs = sample.getAttributes();
        if (!hasChildElements && attrs.getLength() == 0) {
            decl.setAttribute("type", "xsd:string");
            return decl;
        }
        Element type = schema.createElementNS(XSD, "xsd:complexType");
        if (hasChildElements) {
            Element seq = schema.createElementNS(XSD, "xsd:sequence");
            for (Node n = sample.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    seq.appendChild(declare(schema, (Element)n));
                }
            }
            type.appendChild(seq);
        }
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr a = (Attr)attrs.item(i);
            if ("xmlns".equals(a.getPrefix()) || "xmlns".equals(a.getName())) {
                continue;
            }
            Element attr = schema.createElementNS(XSD, "xsd:attribute");
            attr.setAttribute("name", a.getLocalName() != null ? a.getLocalName() : a.getName());
            attr.setAttribute("type", "xsd:string");
            type.appendChild(attr);
        }
        decl.appendChild(type);
        return decl;
    }
}
