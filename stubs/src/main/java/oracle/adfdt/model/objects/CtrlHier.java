// Stand-in for the host's CtrlHier: a tree binding of a page definition; one node per view definition,
// starting at the root definition, linked by named accessors.
package oracle.adfdt.model.objects;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.DefContainer;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.binding.meta.DefinitionContainer;

public class CtrlHier extends ControlBinding {
    private final String rootDefName;
    private final Document document;
    private final Element element;
    private final Map<String, CtrlHierTypeBinding> nodes = new LinkedHashMap<String, CtrlHierTypeBinding>();

    public CtrlHier(String id, String rootDefName) {
        super(id);
        this.rootDefName = rootDefName;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            document = dbf.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        element = document.createElementNS(null, "tree");
        element.setAttributeNS(null, "id", id);
        document.appendChild(element);
        findOrCreateNode(rootDefName);
    }

    public Element getElement() {
        return element;
    }

    /** The node of that view definition, or null. */
    public CtrlHierTypeBinding findNode(String defName) {
        return nodes.get(defName);
    }

    public CtrlHierTypeBinding findOrCreateNode(String defName) {
        CtrlHierTypeBinding node = nodes.get(defName);
        if (node == null) {
            Element e = document.createElementNS(null, "nodeDefinition");
            element.appendChild(e);
            node = new CtrlHierTypeBinding(defName, e);
            nodes.put(defName, node);
        }
        return node;
    }

    public void removeNode(String defName) {
        CtrlHierTypeBinding node = nodes.remove(defName);
        if (node != null) {
            element.removeChild(node.getElement());
        }
    }

    /** The accessors of the root node, each to the structure of its child's view definition. */
    public DefinitionContainer getChildAccessors() {
        DefContainer container = new DefContainer();
        CtrlHierTypeBinding root = nodes.get(rootDefName);
        if (root != null) {
            for (Map.Entry<String, String> a : root.getAccessors().entrySet()) {
                container.add(a.getKey(), new AccessorDef(a.getKey(), new StructureDef(a.getValue()), true));
            }
        }
        return container;
    }
}
