// Part of the host stand-in (no host class of this name): for the XML parser, character data (text, CDATA, comment) of the in-memory DOM.
package oracle.xml.parser.v2;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMException;

/**
 * Holds a character-data node's text as a single string that is never null, since null input
 * becomes empty, and edits it by rebuilding that string; offsets outside 0..length and negative
 * counts raise INDEX_SIZE_ERR, while counts that run past the end stop at the end.
 */
abstract class XMLCharData extends XMLNode implements CharacterData {
    String data;

    XMLCharData(XMLDocument doc, String data) {
        super(doc, false);
        this.data = data == null ? "" : data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }

    public int getLength() {
        return data.length();
    }

    private void checkOffset(int offset, int count) {
        if (offset < 0 || offset > data.length() || count < 0) {
            throw new DOMException(DOMException.INDEX_SIZE_ERR, "Offset out of range");
        }
    }

    public String substringData(int offset, int count) {
        checkOffset(offset, count);
        return data.substring(offset, Math.min(data.length(), offset + count));
    }

    public void appendData(String arg) {
        data = data + arg;
    }

    public void insertData(int offset, String arg) {
        checkOffset(offset, 0);
        data = data.substring(0, offset) + arg + data.substring(offset);
    }

    public void deleteData(int offset, int count) {
        checkOffset(offset, count);
        data = data.substring(0, offset) + data.substring(Math.min(data.length(), offset + count));
    }

    public void replaceData(int offset, int count, String arg) {
        checkOffset(offset, count);
        data = data.substring(0, offset) + arg + data.substring(Math.min(data.length(), offset + count));
    }
}
