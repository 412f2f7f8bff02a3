// Stand-in for the host's DomIterableFactory: iterates the child elements of an element.
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DomIterableFactory {
    public static Iterable<Element> elementIterable(Element parent) {
        List<Element> children = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element)n);
            }
        }
        return children;
    }
}
