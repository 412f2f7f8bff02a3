/*
 * Selects nodes from an XML document by XPath and passes each, in list order, to a visitor that is
 * prepared beforehand.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.adfinternal.businesseditor.model.csm.XMLNodeVisitor;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.NodeList;

public class ManagerBase 
{
  protected void visitElementsForImport(XMLDocument doc, String xp, XMLNodeVisitor xnv) 
  throws XSLException
  {
    // Runs even when doc is null, so the visitor is prepared but visits nothing.
    xnv.prepare();
    if ( doc != null ) 
    {
      NodeList nl = doc.selectNodes(xp);
      if (nl != null) 
      {
        for (int i = 0; i < nl.getLength(); i++) 
        {
          XMLNode nodeToVisit = (XMLNode) nl.item(i);
          xnv.visitNode(nodeToVisit);
        }
      }    
    }
  }

}
