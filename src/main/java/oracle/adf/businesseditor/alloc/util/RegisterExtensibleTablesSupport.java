package oracle.adf.businesseditor.alloc.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.TableAlreadyRegisteredException;
import oracle.adf.businesseditor.alloc.TableRegistrationFailedException;
import oracle.adf.businesseditor.alloc.TableUnregistrationFailedException;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.common.ClassUtils;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.JboException;
import oracle.jbo.RowAlreadyDeletedException;
import oracle.jbo.common.StringManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

/**
 * Static methods to support Business Editor Extensible Table registration 
 * operations from within Custom Applications.
 */
public abstract class RegisterExtensibleTablesSupport {
  private final static FunctionalLogger logger = 
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Allocations);

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  /**
   * Bundle keys are this class's fully qualified name plus a suffix such as
   * ".ERR_XML_FILE_NOT_FOUND".
   */
  private static final String BUNDLE_KEY_PREFIX =
      RegisterExtensibleTablesSupport.class.getName();
  
  /** 
   * Unregisters a table with the Business Editor Extensible Table Manager.
   * @param tableName table name to unregister
   * @param force if unregistration attempted even if rows exist
   * @exception TableUnregistrationFailedException thrown if there is an error unregistering
   */
  public static void unregisterExtensibleTable(String tableName, boolean force) throws TableUnregistrationFailedException{
    AllocationManager alcMgr = AllocationManager.getInstance();
    String applicationId = Helper.getExtensibleTableManagerApplicationId();
    try {
      // RowAlreadyDeletedException counts as success, so unregistering a table twice does not
      // fail; other failures propagate.
      alcMgr.unregisterTable(applicationId, tableName, force);
    }
    catch (RowAlreadyDeletedException e) {
      // do nothing -- already unregistered
    }
  }

    /** 
     * Registers a custom table with the Business Editor Extensible Table Manager
     * @param regfile file defining table definition
     * @param force if deletion should be attempted against table rows
     * @exception TableRegistrationFailedException thrown if there is an error registering
     */
  public static void registerExtensibleTable(String regfile, boolean force) throws TableRegistrationFailedException {
    registerTableUsingXMLDocumentFromPathDeletingIfAlreadyRegistered(regfile, force);
  }

    public static boolean isCustomObjectTable(String xmlPath)
                                            throws TableRegistrationFailedException {
        // Read the table definition from the classpath
      XMLDocument doc;
        try {
          // Any failure reading the resource is rethrown wrapped in a RuntimeException, not as
          // TableRegistrationFailedException.
          doc = readXMLAsResource(xmlPath);    
        } catch (Throwable e) {
          throw new RuntimeException(e);
        } 
        // get the custom object table flag from the definition
        try {
          // Only the exact value "Y" yields true; a missing attribute yields false.
          return "Y".equals(doc.valueOf("/Table/@CustomObjectTable"));
        }
        catch (XSLException e)  {
            // do not set custom object table if we cannot determine it
            return false;
        }
  } 

    /** 
     * Registers a custom table; if it is already registered and force is true
     * the existing registration is removed and the table registered again.
     * If unregistering fails a message is logged and we continue.
     * @param xmlPath file defining table definition
     * @param force if deletion should be attempted against table rows           
     * @exception TableRegistrationFailedException thrown if there is an error registering
     */
  private static void registerTableUsingXMLDocumentFromPathDeletingIfAlreadyRegistered(String xmlPath, boolean force) 
  throws TableRegistrationFailedException {
    AllocationManager alcMgr = AllocationManager.getInstance();
    // assume we have a path and use that
    XMLDocument doc;
    try {
      doc = readXMLAsResource(xmlPath);
    } catch (Throwable e) {
      throw new RuntimeException(e);
    } 
      // get the table name from the field in the definition
      String tableName = null;
      String extensibleTableManagerAppId = null;
      try {
        // If evaluation fails both values stay null, and the registration falls back to the
        // default application id.
        tableName = doc.valueOf("/Table/@Name");
        extensibleTableManagerAppId = doc.valueOf("/Table/@ExtensibleTableManagerAppId");
      }
      catch (XSLException e)  {
      }
      // registerTable takes the definition as text, so the parsed document is serialized back to a
      // string.
      StringWriter sw = new StringWriter();
      PrintWriter  pw = new PrintWriter(sw);
      try {
        doc.print(pw);
      }
      catch (IOException e) {        
        if (logger.isWarning()) {
          logger.warning(e);
        }
        throw new RuntimeException(e);
      }
      // if the custom application didn't specify a different application id 
      // that we should register against we register under the core Business Editor one
      String applicationId = Helper.getExtensibleTableManagerApplicationId();
      // if the datafile specified a different application id use that one
      String registrationAppId = extensibleTableManagerAppId != null && extensibleTableManagerAppId.length() > 0? extensibleTableManagerAppId: applicationId;
      try {
        alcMgr.registerTable(registrationAppId, sw.toString());
      }
      catch (TableRegistrationFailedException e) {
        // Only a TableAlreadyRegisteredException found in the exception, its details or its
        // causes, combined with force, leads to re-registration; every other failure is rethrown.
        if (force && isOrCausedByExceptionClass(e, TableAlreadyRegisteredException.class)) {
          try {
            // don't throw exception if it was already registered and force is true 
            if (tableName != null) {
              // The forced unregister and re-register both use the id read from the file when one
              // was given, otherwise the default applicationId.
              alcMgr.unregisterTable(registrationAppId, tableName, true);
              alcMgr.registerTable(registrationAppId, sw.toString());    
            }
          }
          catch (TableUnregistrationFailedException f) {
            // if unregistering fails we don't register 
            if (logger.isSevere()) {
              // The failure is logged but not thrown, and the table is not registered again.
              logger.severe(f);
            }
          }
          catch (TableRegistrationFailedException f) {
            throw f;
          }
        } 
        else {
          throw e;
        }   
      }    
  }

    /**
     * Looks the path up first through this class's class loader, which resolves it from the
     * classpath root, then through Class.getResource, which resolves a path without a leading '/'
     * relative to this class's package.
     */
    private static XMLDocument readXMLAsResource(String documentPath)
                                                    throws Throwable {

        DOMParser dp = new DOMParser();

        ClassLoader classLoader = ClassUtils.getClassLoader(RegisterExtensibleTablesSupport.class);
        URL resource = classLoader.getResource(documentPath);
        if (resource == null) {
            resource = RegisterExtensibleTablesSupport.class.getResource(documentPath);

            if (resource == null) {
                String msg =
                            StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_XML_FILE_NOT_FOUND",
                                                             String.format("Unable to find XML registration file in classpath: %s",
                                                                            documentPath),
                                                             Helper.getLocaleForOutofBoxMessageStrings(),
                                                             new Object[] { documentPath });

                // A missing file throws RuntimeException with the localized message, so callers
                // will not see a checked exception for it.
                throw new RuntimeException(msg);
            }
        }
        dp.parse(resource);

        XMLDocument xd = dp.getDocument();

        return xd;
  }

  /**
   * Same search as ExceptionHelper.isOrCausedByExceptionClass: exact class only, following JBO
   * details or the Java cause.
   */
  private static boolean isOrCausedByExceptionClass(Exception j, Class excepClass) {
    boolean ret = false;
    if (j.getClass().equals(excepClass)) {
      return true;
    }
    Object details[] = null;
    if (j instanceof JboException) {
      details = ((JboException)j).getDetails();
    }
    else {
      details = new Object[1];
      details[0] = j.getCause(); 
    }
    int count=details.length;
    for (int z=0;!ret&&z<count;z++) {
      Object cur = details[z];
      if (cur != null && cur.getClass().equals(excepClass)) {
        return true;
      }
      if (cur instanceof Exception) {
        ret = isOrCausedByExceptionClass((Exception)cur, excepClass);
      }
    }
    return ret;
  }
 
}
