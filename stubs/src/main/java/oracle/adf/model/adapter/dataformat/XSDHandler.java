// Stand-in for the host's XSDHandler: holds the XML schemas of an adapter operation and lists their
// top-level element names.
package oracle.adf.model.adapter.dataformat;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XSDHandler {
    private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

    private final String id;
    private final List<Element> schemas = new ArrayList<Element>();
    private String rootElementName;

    public XSDHandler(String id) {
        this.id = id;
    }

    public void addSchema(Element schema) {
        schemas.add(schema);
    }

    /** Names of the element declarations directly under the held schemas, in document order. */
    public List getTopLevelElements() {
        List<String> names = new ArrayList<String>();
        for (Element schema : schemas) {
            for (Node n = schema.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && XSD_NS.equals(n.getNamespaceURI()) && "element".equals(n.getLocalName())) {
                    names.add(((Element)n).getAttribute("name"));
                }
            }
        }
        return names;
    }

    public void setRootElementName(String rootElementName) {
        this.rootElementName = rootElementName;
    }

    @Override
    public String toString() {
        return id + (rootElementName != null ? ":" + rootElementName : "");
    }
}
