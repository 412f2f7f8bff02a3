// Part of the host stand-in (no host class of this name): for the XML parser, a processing-instruction node of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.ProcessingInstruction;

class XMLPI extends XMLNode implements ProcessingInstruction {
    private final String target;
    private String data;

    XMLPI(XMLDocument doc, String target, String data) {
        super(doc, false);
        this.target = target;
        this.data = data == null ? "" : data;
    }

    public String getNodeName() {
        return target;
    }

    public short getNodeType() {
        return PROCESSING_INSTRUCTION_NODE;
    }

    public String getNodeValue() {
        return data;
    }

    public void setNodeValue(String nodeValue) {
        setData(nodeValue);
    }

    void collectText(StringBuilder sb) {
        sb.append(data);
    }

    XMLNode shallowCopy(XMLDocument doc) {
        return new XMLPI(doc, target, data);
    }

    public String getTarget() {
        return target;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }
}
