// Stand-in for the host's DefElement: one element of a definition document, read through the JDK's DOM.
package oracle.jbo.mom.xml;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefElement {

    private final Element mElement;

    public DefElement(Element element) {
        mElement = element;
    }

    public Element getElement() {
        return mElement;
    }

    public String getElementName() {
        String local = mElement.getLocalName();
        return local != null ? local : mElement.getTagName();
    }

    /**
     * The direct child elements with the given name, in document order.
     */
    public ArrayList<DefElement> getChildrenList(String name) {
        ArrayList<DefElement> list = new ArrayList<DefElement>();
        for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                DefElement child = new DefElement((Element)n);
                if (name == null || name.equals(child.getElementName())) {
                    list.add(child);
                }
            }
        }
        return list;
    }

    /**
     * The value of the named attribute, or else the text of the named child element; null when neither exists.
     */
    public String readString(String name) {
        if (mElement.hasAttribute(name)) {
            return mElement.getAttribute(name);
        }
        ArrayList<DefElement> children = getChildrenList(name);
        return children.isEmpty() ? null : children.get(0).mElement.getTextContent();
    }

    public boolean readBoolean(String name) {
        return Boolean.parseBoolean(readString(name));
    }
}
