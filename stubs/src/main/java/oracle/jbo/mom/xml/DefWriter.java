// Stand-in for the host's DefWriter: writes a definition's values as attributes of a DOM element,
// and its children as child elements.
package oracle.jbo.mom.xml;

import org.w3c.dom.Element;

public class DefWriter {

    private final Element mElement;

    public DefWriter(Element element) {
        mElement = element;
    }

    public void writeString(String name, String value) {
        if (value == null) {
            mElement.removeAttribute(name);
        } else {
            mElement.setAttribute(name, value);
        }
    }

    public void writeBoolean(String name, boolean value) {
        mElement.setAttribute(name, String.valueOf(value));
    }

    /**
     * Appends a child element (in the parent's namespace) and returns a writer for it.
     */
    public DefWriter createChild(String tagName) {
        Element child = mElement.getOwnerDocument().createElementNS(mElement.getNamespaceURI(), tagName);
        mElement.appendChild(child);
        return new DefWriter(child);
    }
}
