// Part of the host stand-in (no host class of this name): for the XML parser, a CDATA section node of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.CDATASection;

class XMLCDATA extends XMLText implements CDATASection {

    XMLCDATA(XMLDocument doc, String data) {
        super(doc, data);
    }

    public String getNodeName() {
        return "#cdata-section";
    }

    public short getNodeType() {
        return CDATA_SECTION_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new XMLCDATA(doc, data);
    }
}
