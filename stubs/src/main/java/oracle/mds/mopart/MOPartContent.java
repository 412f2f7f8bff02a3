// Stand-in for the host's MOPartContent: the content (DOM) of a document part.
package oracle.mds.mopart;

import oracle.xml.parser.v2.XMLDocument;

public interface MOPartContent {
    XMLDocument getDocument();
}
