package oracle.adfinternal.businesseditor.model.csm;

import oracle.xml.parser.v2.XMLNode;

/**
 * Visits the nodes of an import document that match an XPath, one at a time.
 */
public interface XMLNodeVisitor {

    /**
     * Called once before the first node, even when no node matches.
     */
    void prepare();

    /**
     * Called for each matching node, in document order.
     */
    void visitNode(XMLNode node);
}
