// Part of the host stand-in (no host class of this name): for the XML parser, a NodeList over a list of nodes (live when the list is
// a node's own child list).
package oracle.xml.parser.v2;

import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class XMLNodeList implements NodeList {
    private final List<? extends Node> nodes;

    XMLNodeList(List<? extends Node> nodes) {
        this.nodes = nodes;
    }

    public Node item(int index) {
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    public int getLength() {
        return nodes.size();
    }
}
