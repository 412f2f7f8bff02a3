// Part of the host stand-in (no host class of this name): for the XML parser, a text node of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.Text;

class XMLText extends XMLCharData implements Text {

    XMLText(XMLDocument doc, String data) {
        super(doc, data);
    }

    public String getNodeName() {
        return "#text";
    }

    public short getNodeType() {
        return TEXT_NODE;
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new XMLText(doc, data);
    }

    public Text splitText(int offset) {
        String rest = substringData(offset, data.length() - offset);
        data = data.substring(0, offset);
        XMLText t = (XMLText)shallowCopy(ownerDoc);
        t.data = rest;
        if (parent != null) {
            parent.insertBefore(t, getNextSibling());
        }
        return t;
    }

    /**
     * Always false in this stub, whereas DOM Level 3 returns true when the node's whitespace falls
     * in element content, as declared by the DTD or schema.
     */
    public boolean isElementContentWhitespace() {
        return false;
    }

    public String getWholeText() {
        XMLNode first = this;
        while (first.getPreviousSibling() instanceof XMLText) {
            first = (XMLNode)first.getPreviousSibling();
        }
        StringBuilder sb = new StringBuilder();
        for (XMLNode n = first; n instanceof XMLText; n = (XMLNode)n.getNextSibling()) {
            sb.append(((XMLText)n).data);
        }
        return sb.toString();
    }

    public Text replaceWholeText(String content) {
        while (getPreviousSibling() instanceof XMLText) {
            parent.removeChild(getPreviousSibling());
        }
        while (getNextSibling() instanceof XMLText) {
            parent.removeChild(getNextSibling());
        }
        if (content == null || content.isEmpty()) {
            if (parent != null) {
                parent.removeChild(this);
            }
            return null;
        }
        data = content;
        return this;
    }
}
