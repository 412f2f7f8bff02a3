// Part of the host stand-in (no host class of this name): for the XML parser, a comment node of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.Comment;

class XMLComment extends XMLCharData implements Comment {

    XMLComment(XMLDocument doc, String data) {
        super(doc, data);
    }

    public String getNodeName() {
        return "#comment";
    }

    public short getNodeType() {
        return COMMENT_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new XMLComment(doc, data);
    }
}
