// Stand-in for the host's CtrlHierTypeBinding: a node of a tree binding for one view definition,
// with the accessors to its child nodes; its attributes live on its XML element.
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class CtrlHierTypeBinding {
    private final String defName;
    private final Element element;
    private final Map<String, String> accessors = new LinkedHashMap<String, String>();

    public CtrlHierTypeBinding(String defName, Element element) {
        this.defName = defName;
        this.element = element;
        if (defName != null) {
            element.setAttributeNS(null, "DefName", defName);
        }
    }

    public Element getElement() {
        return element;
    }

    public ArrayList<String> getAccessorNames() {
        return new ArrayList<String>(accessors.keySet());
    }

    /** Accessor name to the view definition of the child node it leads to. */
    public Map<String, String> getAccessors() {
        return accessors;
    }
}
