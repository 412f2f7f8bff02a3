/*
 * Walks customization documents stored in MDS rather than on disk. It queries the MDS instance of
 * the current ADF context for resources under /sessiondef or /persdef that match %.xml. Each
 * document result is loaded as a metadata object through the context's MDS session, and the XML of
 * every customization part goes to the visitor. The path given to the visitor is the object's name
 * plus .xml, and the last-modified time comes from the part content when it is available. MDS
 * errors are rethrown as JboException; the base class collects and consolidates the output.
 */
package oracle.adf.businesseditor.util;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.mopart.MOPartContentImpl;
import oracle.mds.mopart.MOPart;
import oracle.mds.mopart.MOPartContent;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.xml.parser.v2.XMLDocument;

class MDSCustomizationDocumentsVisitor extends RepositoryDocumentsVisitorBase {

    public MDSCustomizationDocumentsVisitor() {
        super();
    }

    @Override
    protected void visitRepositoryDocuments(PrintWriter pw, XMLDocumentVisitor visitor) {
        try {
            // Both are read from the current ADF context, so one must exist before
            // visitAllDocuments is called.
            MDSInstance mdsInstance = (MDSInstance) ADFContext.getCurrent().getMDSInstanceAsObject();
            MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();

            // Matches resource names under /sessiondef against the pattern %.xml; the persdef
            // condition below is built the same way.
            NameCondition ncCustomObjects =
                    ConditionFactory.createNameCondition(getSessionDefPackageAsPath(), "%.xml", true);
    
            NameCondition ncPersDefs =
                    ConditionFactory.createNameCondition(getPersDefPackageAsPath(), "%.xml", true);
    
                //Return matches of either ncCustomObjects or ncPersDefs
                Condition nc = ConditionFactory.createOrCondition(new Condition[] { ncCustomObjects, ncPersDefs });
                // The query runs against the instance, while the matched documents are then loaded
                // through the session.
                ResourceQuery rq = QueryFactory.createResourceQuery(mdsInstance, nc);
                Iterator<QueryResult> result = rq.execute();
                if (result != null) {
                    while (result.hasNext()) {
                        QueryResult qr = result.next();
                        // Results that are not documents are skipped.
                        if (qr.isDocument()) {
                            String docName = qr.getResourceName().getAbsoluteName();
                            MOReference moRef = null;
                            MetadataObject mo = null;
                            moRef = mdsSession.getMOReference(docName);
                            mo = mdsSession.getMetadataObject(moRef);
                            // A stale object is fetched once more from the session, and the second
                            // result is used whether or not it is also stale.
                            if (mo.isStale()) {
                                mo = mdsSession.getMetadataObject(moRef);
                            }
                            visitCustomizationDocumentParts(pw, visitor, mo);
                        }
                    }
                }
        }
        catch (MDSException mdsEx) {
            throw new JboException(mdsEx);
        }
    }

    /**
     * Only parts of type CUSTOMIZATION with non-null content reach the visitor, so one metadata
     * object may lead to several calls, one for each such part.
     */
    private void visitCustomizationDocumentParts(PrintWriter pw, XMLDocumentVisitor visitor, MetadataObject mo) {
        List<MOPart> docParts = mo.getParts();
        if (docParts != null) {
            for (MOPart part: docParts) {
                if (MOPart.MOPartType.CUSTOMIZATION.equals(part.getPartType())) {
                    MOPartContent partContent = part.getContent();
                    if (partContent != null) {
                      // The cast requires the part's DOM to be the Oracle parser's XMLDocument;
                      // any other implementation throws ClassCastException.
                      XMLDocument xmlDoc = (XMLDocument) partContent.getDocument();
                      // The added .xml turns an MDS name such as /persdef/a/Foo.xml into
                      // /persdef/a/Foo.xml.xml, the same double suffix that the file-system walker
                      // selects and that pathToDefName strips.
                      String documentPath = mo.getName() + ".xml";
                      Date lastModifiedDate = null;
                      // The last-modified time is only read from MOPartContentImpl. For any other
                      // content type, or a value of 0 or less, null is passed.
                      if (partContent instanceof MOPartContentImpl) {
                        long lastModified = ((MOPartContentImpl) partContent).getLastModified();
                        if (lastModified > 0) {
                          lastModifiedDate = new Date(lastModified);
                        }
                      }
                      visitor.visitDocument(documentPath, lastModifiedDate, xmlDoc, pw);
                    }
                }
            }
        }
    }

}
