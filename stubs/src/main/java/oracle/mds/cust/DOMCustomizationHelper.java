// Stand-in for the host's DOMCustomizationHelper: edits customizations held in a document's DOM.
package oracle.mds.cust;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class DOMCustomizationHelper {
    private DOMCustomizationHelper() {
    }

    /** Removes the attribute's value set on the element (the store keeps one layer, the tip). */
    public static void removeTipCustomizationForAttribute(Element element, QName attribute) {
        String ns = attribute.getNamespaceURI();
        if (ns == null || ns.isEmpty()) {
            element.removeAttribute(attribute.getLocalPart());
        } else {
            element.removeAttributeNS(ns, attribute.getLocalPart());
        }
    }
}
