package oracle.adf.businesseditor.util;

import java.io.PrintWriter;
import java.util.Date;

import oracle.xml.parser.v2.XMLDocument;

/**
 * Everything written to pw ends up between one pair of root tags and is parsed as XML, so it must
 * be well-formed element content.
 */
interface XMLDocumentVisitor {
    
    /**
     * Called when a document is visited (user of interface does not 
     * need to know whether document was from MDS, file system, etc.)
     * 
     * @param documentPath - the path to the document
     * @param lastModifiedDate - the last modified date of the document (if this can be retrieved)
     * @param doc - the XMLDocument contents
     * @param pw - the PrintWriter where output can be written
     */
    public void visitDocument(String documentPath, Date lastModifiedDate, XMLDocument doc, PrintWriter pw);
    
}
