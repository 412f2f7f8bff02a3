// Part of the host stand-in (no host class of this name): for the XML parser, a document fragment of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.DocumentFragment;

class XMLDocumentFragment extends XMLNode implements DocumentFragment {

    XMLDocumentFragment(XMLDocument doc) {
        super(doc, true);
    }

    public String getNodeName() {
        return "#document-fragment";
    }

    public short getNodeType() {
        return DOCUMENT_FRAGMENT_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new XMLDocumentFragment(doc);
    }
}
