package oracle.adf.businesseditor.model.util;

import java.util.Iterator;

import oracle.adf.share.ADFContext;
import oracle.adf.share.mds.ADFSessionOptionsFactoryImpl;
import oracle.adf.share.mds.SandboxNamespaceConfig;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.mds.change.MOChange;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.Namespace;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryResult;
import oracle.mds.query.ResourceQuery;
import oracle.mds.sandbox.Sandbox;
import oracle.xml.parser.v2.XMLDocument;

/**
 * This class implements the search operations performed by the "Find usage" action.
 */
public final class FindUsageHelper {
  // Constants
  private static final String PACKAGE_SEPARATOR  = "."; 
  private static final String FILE_SEPARATOR     = "/"; 
  
  private static final String PERSDEFPREFIX = "/persdef/";
  private static final String XML_EXTENSION = ".xml";
  
  private FindUsageHelper() {
    // Do not instantiate this class
  }
  
  /**
   * Finds usages of a view object in view accessors of PDef objects, first among the
   * changes of the current sandbox, then in mainline.
   * Returns the name of the first object found to use it.  If there is no usage of
   * the view object, returns null.
   * The view object itself is not counted as a usage.
   *
   * @param voDefFullName package.ViewObject 
   * @return the name of the dependent object or null
   */
  public static String findFirstDependentObjectName(String voDefFullName) {
   
    // Matches a ViewAccessor at any depth under a PDefViewObject root whose ViewObjectName equals
    // the full name exactly.
    String xpath = "/bc4j:PDefViewObject//bc4j:ViewAccessor[@ViewObjectName='" + voDefFullName + "']";  
    
    // Requires a current ADF context that holds an MDS session.
    MDSSession mdsSession = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    
    try {
      
      // The sandbox is searched first, so a usage among its changes is returned before mainline is
      // read.
      String objectName = queryPDefObjectsInSandbox(mdsSession, xpath, voDefFullName); 
      if (objectName != null) {
        return objectName;
      }
      
      // If the object was created in the current sandbox, mainline is not searched.
      if (Helper.checkObjectCreatedInCurrentSandbox(voDefFullName)) {
        return null;
      }
      
      objectName = queryPDefObjectsInMainline(mdsSession, xpath, voDefFullName);
      if (objectName == null) {
        return null;
      } else {
        return objectName;
      } 
    } catch (MDSException ex) {
      // MDS failures surface as an unchecked JboException.
      throw new JboException(ex);
    }
  }
  
  private static String queryPDefObjectsInSandbox(MDSSession mdsSession, String xpath, String voDefFullName)
      throws MDSException {
    String sandboxName = ADFSessionOptionsFactoryImpl.getSandboxNameFromSession();
    // Without a sandbox in the session, only mainline is searched.
    if (sandboxName == null) {
      return null;
    }
    Sandbox sandbox = getSandbox(sandboxName);
    Iterator<MOChange> changes = sandbox.getChanges();   
    // Looks only at changed PersDef documents in the sandbox
    while (changes.hasNext()) {
      MOChange change = changes.next();
      MOReference moRef = change.getMOReference();
      String docName = moRef.getMOName().getAbsoluteName();
      // Only changed documents under /persdef/ ending in .xml are inspected.
      if (!docName.startsWith(PERSDEFPREFIX) || !docName.endsWith(XML_EXTENSION)) {
        continue;
      }
      String objectName = getMatchingObjectName(mdsSession, moRef, xpath, voDefFullName);
      if (objectName != null) {
        return objectName;
      }
    }
    return null;
  }
  
  private static String queryPDefObjectsInMainline(MDSSession mdsSession, String xpath, String voDefFullName)
      throws MDSException {

    MDSInstance mdsInstance = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(); 
    
    // Looks only at PersDef documents in mainline
    NameCondition nc = ConditionFactory.createNameCondition(PERSDEFPREFIX, "%" + XML_EXTENSION, true);               
    // The name condition limits the query to resources under /persdef/ whose names end in .xml.
    ResourceQuery rq = QueryFactory.createResourceQuery(mdsInstance, nc);               
    Iterator<QueryResult> result = rq.execute();

    while (result.hasNext()) {
      QueryResult qr = result.next();
      // Non-document results, such as packages, are skipped.
      if (!qr.isDocument()) {
        continue;
      }
      String docName = qr.getResourceName().getAbsoluteName();
      MOReference moRef = mdsSession.getMOReference(docName);
      String objectName = getMatchingObjectName(mdsSession, moRef, xpath, voDefFullName);
      if (objectName != null) {
        return objectName;
      }
    }
    return null;
  }
  
  private static String getMatchingObjectName(MDSSession mdsSession, MOReference moRef, String xpath, String voDefFullName) throws MDSException {
    MetadataObject mo = getMetadataObjectFromMORef(mdsSession, moRef);
    String objectName = getObjectNameFromDocName(mo.getName());
    // The view object itself is not a usage.
    if (voDefFullName.equals(objectName)) {
      return null;
    }
    if (existsNodeMatchingXPath(mo, xpath)) {
      // Each usage found is logged at warning level.
      if (BusinessEditorLogger.isWarning()) {
        BusinessEditorLogger.warning("Found usage in PDef Object.  (xpath=" + xpath + ") {object=" + objectName + ")");
      }
      return objectName;
    }
    return null;
  }
  
  private static Sandbox getSandbox(String sandboxName) throws MDSException {
    MDSInstance mdsInstance = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject(); 
    Namespace[] allValidNameSpaces = SandboxNamespaceConfig.getNameSpaces();

    // Only the first configured namespace is used, so the array must not be empty.
    return Sandbox.getSandbox(mdsInstance, sandboxName, allValidNameSpaces[0]);
  }
  
  private static boolean existsNodeMatchingXPath(MetadataObject mo, String xpath) throws MDSException {
    XMLDocument xmlDoc = (XMLDocument)mo.getDocument();
    return XPathHelper.existsNodeMatchingXPath(xmlDoc, xpath);
  }
  
  private static MetadataObject getMetadataObjectFromMORef(MDSSession mdsSession, MOReference moRef) throws MDSException {
    MetadataObject mo = mdsSession.getMetadataObject(moRef);
    // Fetch again if the object is stale.
    if (mo.isStale()) {
      // The object is refetched once only, and the second result is returned even if still stale.
      mo = mdsSession.getMetadataObject(moRef);
    }
    return mo;
  }
  
  /**
   * Callers pass only names under /persdef/ ending in .xml. Without ".xml", lastIndexOf returns -1
   * and substring throws. For example, "/persdef/model/views/OrderVO.xml" becomes
   * "model.views.OrderVO".
   */
  private static String getObjectNameFromDocName(String docName) {
    // /persdef/packagedir/ObjectName.xml
    docName = docName.substring(PERSDEFPREFIX.length());
    // now it is packagedir/ObjectName.xml
    docName = docName.replace(FILE_SEPARATOR, PACKAGE_SEPARATOR);
    // now it is packagedir.ObjectName.xml
    docName = docName.substring(0, docName.lastIndexOf(XML_EXTENSION));
    // now it is packagedir.ObjectName
    return docName;
  }
}
