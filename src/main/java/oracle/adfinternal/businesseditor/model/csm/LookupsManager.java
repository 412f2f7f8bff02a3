/*
 * Moves lookup types, lookup codes, and cascading lookup relationships and assignments between the
 * database and an XML document, and undoes or promotes the cascading data of a sandbox. Each
 * public operation takes a fresh application module from getAM, works inside that module's
 * transaction, and releases the module in a finally block. Export builds a LookupsExport root with
 * LookupTypes and Relationships sections. Import and restore read those same sections back, lookup
 * types before relationships, and commit once. Which tables take part depends on
 * isUsingNativeBusinessEditorLookupsTable. When isLookupsDictionaryInstalled finds the tables
 * missing, export writes empty sections and import only logs.
 */
package oracle.adfinternal.businesseditor.model.csm;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.SandboxInUseException;
import oracle.adf.businesseditor.model.BusinessEditorLookupsImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.CascadingLookupAssignmentImpl;
import oracle.adf.businesseditor.model.views.CascadingLookupRelationshipImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.ManagerBase;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Manages the LookupTypes/Lookups UI data.
 *
 */
public class LookupsManager extends ManagerBase {

    /**
     * Shared by every caller of the singleton, so all activities and messages of this manager are
     * logged under the lookups functional area.
     */
    private static final FunctionalLogger LOGGER =
        BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Lookups);
        
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Message keys are this prefix plus a suffix, for example
     * oracle.adfinternal.businesseditor.model.csm.LookupsManager.IMPORTED_LOOKUPS_SUCCESSFULLY.
     * The English text passed with each key is the default message.
     */
    private static final String BUNDLE_KEY_PREFIX = LookupsManager.class.getName();
        
    // definition names of view objects relevent to export and import
    private static final String LOOKUP_TYPES_VIEWDEF = "oracle.adf.businesseditor.model.views.EditLookupTypes";

    private static final String LOOKUPS_VIEWDEF =
        "oracle.adf.businesseditor.model.views.EditLookups";

    private static final String LOOKUP_RELATIONSHIP_VIEWDEF =
        "oracle.adf.businesseditor.model.views.CascadingLookupRelationship";
        
    private static final String LOOKUP_ASSIGNMENT_VIEWDEF =
        "oracle.adf.businesseditor.model.views.CascadingLookupAssignment";    
        
    private static final String LOOKUP_SETID_ASSIGNMENT_VIEWDEF = 
        "oracle.adf.businesseditor.model.views.SetidCascadingLookupAssignment";
            
    /**
     * Used together with CONFIG by acquireAMInstance to create each root application module.
     */
    private static final String AM_DEFNAME =
        "oracle.adf.businesseditor.model.BusinessEditorLookups";

    private static final String CONFIG = "BusinessEditorLookupsLocal";

    /**
     * The restore block is this begin, then optionally the two adf_lookups statements, then the
     * cascading deletes and end. Codes are deleted before types, and assignments before
     * relationships.
     */
    private static final String DELETE_ALL_LOOKUPS_PLSQL_BEGIN = "begin\n";

    private static final String DELETE_ALL_LOOKUPS_PLSQL_END =
        "  delete from adf_cascading_lookup_asst;\n  delete from adf_cascading_lookup_rel;\nend;";

    private static final String DELETE_ALL_LOOKUPS_PLSQL_USING_ADF_LOOKUPS =
        "  delete from adf_lookups;\n  delete from adf_lookup_types;\n";

    /**
     * Volatile, so a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile LookupsManager _instance = null;

    // shared constants/paths used when traversal the XML
    private static final String XPATH_LOOKUP_TYPES =
        "/LookupsExport/LookupTypes";

    private static final String XPATH_RELATIONSHIPS =
        "/LookupsExport/Relationships";

    /**
     * Resolves to /LookupsExport/LookupTypes/LookupType, the elements the type visitor walks.
     * XPATH_RELATIONSHIP likewise resolves to /LookupsExport/Relationships/Relationship.
     */
    private static final String XPATH_LOOKUP_TYPE =
        XPATH_LOOKUP_TYPES + "/LookupType";

    private static final String XPATH_RELATIONSHIP =
        XPATH_RELATIONSHIPS + "/Relationship";

    // attribute names written on export, per view definition
    private static final String[] LOOKUP_TYPES_EXPORT_ATTR_LIST =
        new String[] { "LookupType", "Meaning", "Description", "Lookups" };

    private static final String[] LOOKUPS_EXPORT_ATTR_LIST =
        new String[] { "LookupCode", "Meaning", "DisplaySequence",
                       "Description", "EnabledFlag", "StartDateActive",
                       "EndDateActive" };

    private static final String[] RELATIONSHIP_EXPORT_ATTR_LIST =
        new String[] { "Id", "ParentLookupType", "ChildLookupType",
                       "CascadingLookupAssignments" };

    private static final String[] ASSIGNMENT_EXPORT_ATTR_LIST =
        new String[] { "ParentLookupCode", "ChildLookupCode" };
        
    /**
     * Same two code attributes as the plain assignment list, so both assignment view definitions
     * export parent and child codes alike.
     */
    private static final String[] SETID_ASSIGNMENT_EXPORT_ATTR_LIST =
        new String[] { "ParentLookupCode", "ChildLookupCode" };

    /**
     * Every select has WHERE 1 = 0, so it returns no rows. The query succeeds only if the database
     * can resolve each named table, which is how isLookupsDictionaryInstalled probes for them.
     */
    private static final String CASCADING_TEST = 
        "SELECT parent_lookup_code FROM adf_cascading_lookup_asst WHERE 1 = 0\nUNION ALL\n" + 
        "SELECT child_lookup_type FROM adf_cascading_lookup_rel WHERE 1 = 0";
    
    /**
     * Starts with UNION ALL so it can be appended directly after CASCADING_TEST, adding the two
     * native lookup tables to the same probe.
     */
    private static final String LOOKUPS_TEST = 
        "\nUNION ALL\nSELECT lookup_type FROM adf_lookup_types WHERE 1 = 0\nUNION ALL\n" +
        "select lookup_type FROM adf_lookups WHERE 1 = 0";
    /**
     * Returns the singleton instance.
     * @return the LookupsManager
     */
    public static LookupsManager getInstance() {
        // "double lock" to reduce concurrency wait time
        if (_instance == null) {
            synchronized (LookupsManager.class) {
                // Checked again under the lock, so two threads that both saw null still build only
                // one instance.
                if (_instance == null) {
                    _instance = new LookupsManager();
                }
            }
        }
        return _instance;
    }

    /** 
     * The native business editor lookups table should now be used if (a) the adf lookups tables 
     * exist, and (b) the java properites for using built-in sql that is qualified with the
     * table name of the new lookup have NOT been set.
     * @param am The current AM.
     */
    private boolean isUsingNativeBusinessEditorLookupsTable(BusinessEditorLookupsImpl am) {
        // All three conditions must hold. Because && stops at the first false, the synonym queries
        // run only when neither the reading table name nor the editing view definition is
        // configured.
        if (BusinessEditorSettings.getInstance().getLookupsTableNameForReading() == null &&
            BusinessEditorSettings.getInstance().getLookupTypesViewDefForEditing() == null &&
            isFndLookupsSynonymIsDefinedAndPointsToAdfLookupsTable(am)) {
            return true;
        }
        return false;
    }

    /**
     * Import
     */
    @Concealed
    public synchronized void importData(Document doc,
                                        Map<String, Object[]> criteriaMap) {
        LOGGER.beginActivity(Level.FINE, "Import Lookup Data");
        // The module is taken for this call only. The finally releases it and ends the activity
        // even when the import throws.
        BusinessEditorLookupsImpl am = getAM();
        try {
            importDataInternal(doc, am, ImportVisitorBase.ImportMode.IMPORT);
        } finally {
            releaseAM(am);
            LOGGER.endCurrentActivity();
        }
    }

    private void importDataInternal(Document doc, BusinessEditorLookupsImpl am, 
                                    ImportVisitorBase.ImportMode mode) {
        // cast to oracle XML Doc class to get access to APIs like node.selectSingleNode(), etc
        if (doc instanceof XMLDocument) {
            // Only Oracle XML documents are imported, because the import relies on their
            // selectSingleNode XPath calls. Any other Document is logged and skipped without
            // touching the database.
            performDataImport((XMLDocument)doc, am, mode);
            
            String msg =
            StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".IMPORTED_LOOKUPS_SUCCESSFULLY",
                                             "Imported lookups data successfully", 
                                             Helper.getLocaleForOutofBoxMessageStrings());
              if (LOGGER.isInfo()) {
                LOGGER.info(msg);
              }
        } else {
            String msg =
                StringManager.getLocalizedString(BUNDLE,
                                                 BUNDLE_KEY_PREFIX + ".IGNORING_WRONG_XML_DOC_IMPL",
                                                 "Lookups data import ignoring XML document that is not of type oracle.xml.parser.v2.XMLDocument", 
                                                 Helper.getLocaleForOutofBoxMessageStrings());
            if (LOGGER.isWarning()) {
                LOGGER.warning(msg);
            }
        }
    }

    @Concealed
    public synchronized void deleteExistingThenRestoreData(Document doc,
                                                           Map<String, Object[]> criteriaMap) {
        BusinessEditorLookupsImpl am = getAM();
        try {
            // Deletion and import share this module's transaction and nothing commits between
            // them. When performDataImport rolls back on failure, the deletes are undone with it.
            deleteExistingLookupsData(am);
            importDataInternal(doc, am, ImportVisitorBase.ImportMode.RESTORE);
        } finally {
            releaseAM(am);
        }
    }

    /**
     * Export
     */
    @Concealed
    public synchronized Document exportData(Map<String, Object[]> criteriaMap) {
        LOGGER.beginActivity(Level.FINE, "Export Lookup Data");
        // Stays null only when an exception escapes, in which case nothing is returned.
        Document ret = null;
        BusinessEditorLookupsImpl am = getAM();
        try {
            // export mode stays on while the XML is written
            CSMHelper.setExportMode(true, am.getDBTransaction());
            ret = new XMLDocument();
            Element rootElement = ret.createElement("LookupsExport");
            ret.appendChild(rootElement);
            // Maps each view definition name to the attribute names writeXML emits for rows of
            // that definition.
            HashMap attrMap = new HashMap();
            attrMap.put(LOOKUP_TYPES_VIEWDEF, LOOKUP_TYPES_EXPORT_ATTR_LIST);
            attrMap.put(LOOKUPS_VIEWDEF, LOOKUPS_EXPORT_ATTR_LIST);
            attrMap.put(LOOKUP_RELATIONSHIP_VIEWDEF, 
                        RELATIONSHIP_EXPORT_ATTR_LIST);
            attrMap.put(LOOKUP_ASSIGNMENT_VIEWDEF, 
                        ASSIGNMENT_EXPORT_ATTR_LIST);
            attrMap.put(LOOKUP_SETID_ASSIGNMENT_VIEWDEF,                         
                        SETID_ASSIGNMENT_EXPORT_ATTR_LIST);
            // Without the dictionary tables, both section elements are still written, empty. An
            // import of such a document finds its paths and reads nothing.
            if (!isLookupsDictionaryInstalled(am)) {
                Element lookupTypesNode = ret.createElement("LookupTypes");
                rootElement.appendChild(lookupTypesNode);
                Element relationshipsNode = ret.createElement("Relationships");
                rootElement.appendChild(relationshipsNode);
            } else {
                // Native types and codes are exported only when the native table is in use.
                // Relationships below are exported in either case.
                if(isUsingNativeBusinessEditorLookupsTable(am)){
                    ViewObjectImpl lookupTypes = (ViewObjectImpl)am.findViewObject("ExportImportLookupTypes");
                    // export lookup types & codes through the export/import view object
                    Node retNode = lookupTypes.writeXML(0L, attrMap);
                    ret.adoptNode(retNode); // associate with our document
                    rootElement.appendChild(retNode);
                }
                else{
                    String msg =
                        StringManager.getLocalizedString(BUNDLE,
                                                         BUNDLE_KEY_PREFIX + ".SKIPPING_NATIVE_BUSINESS_EDITOR_LOOKUPS",
                                                         "Skipping export of native business editor lookups", 
                                                         Helper.getLocaleForOutofBoxMessageStrings());
                    LOGGER.info(msg);                    
                }
                ViewObjectImpl lookupRelationships = (ViewObjectImpl)am.findViewObject("ExportImportCascadingLookupRelationship");
                boolean isCSMImportWithSandboxFeatureEnabled = BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
                // with CSM import in sandboxes allowed, only rows without a sandbox name are exported
                if (isCSMImportWithSandboxFeatureEnabled &&
                     lookupRelationships instanceof CascadingLookupRelationshipImpl) {
                    ((CascadingLookupRelationshipImpl)lookupRelationships).showOnlyRowsWithNoSandboxName();
                }                
                // export relationships and assignments together
                Node retNode = lookupRelationships.writeXML(0L, attrMap);
                ret.adoptNode(retNode); // associate with our document
                rootElement.appendChild(retNode);
            }
        } finally {
            // Export mode is turned off before the module is released, so the pooled module never
            // goes back with export mode on.
            CSMHelper.setExportMode(false, am.getDBTransaction());
            releaseAM(am);
            LOGGER.endCurrentActivity();
        }
        return ret;
    }

    /**
     * Delete the cascading lookup data
     * for the given sandbox
     * @param sandboxName name of the sandbox
     */
    public synchronized void undoCascadingLookupDataInSandbox(String sandboxName) throws InvalidNamespaceException,
                                                                                        SandboxInUseException {
        // Declared outside the outer try so the outer catch can see it. The inner catch sets it to
        // null after rolling back, so the outer catch rolls back only a transaction that was not
        // already rolled back.
        DBTransactionImpl txn = null;
        try{
            // A null name is rejected. A sandbox that still exists is treated as in use, so rows
            // are removed only for sandboxes that no longer exist.
            if (sandboxName == null) {
                String msg =
                    AllocationManager.ErrorMessages.SBOX_NAME_MISSING.getLocalizedMessage();

                throw new IllegalArgumentException(msg);
            }
            if(Utils.checkSandboxExists(sandboxName)){
                String msg = AllocationManager.ErrorMessages.SBOX_IN_USE.getLocalizedMessage(sandboxName);
                throw new SandboxInUseException(msg);        
            }    
            BusinessEditorLookupsImpl am = getAM();
            try {
                txn = (DBTransactionImpl)am.getTransaction();
                CascadingLookupAssignmentImpl lookUpAsstVO = (CascadingLookupAssignmentImpl)am.getCascadingLookupAssignment();  
                // Assignment rows of the sandbox are deleted first. The entity cache of the view's
                // first entity usage is then cleared, so rows removed by the bulk delete are not
                // served from cache.
                lookUpAsstVO.deleteAllCascadingAssignmentDataInSandbox(sandboxName);
                ViewDefImpl voDef = (ViewDefImpl)lookUpAsstVO.getDef();
                EntityDefImpl eoDef = voDef.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(eoDef.getFullName());
                
                CascadingLookupRelationshipImpl lookUpRelVO = (CascadingLookupRelationshipImpl)am.getCascadingLookupRelationship();  
                // The same delete-then-clear is repeated for relationships. The single commit
                // below applies both deletes together.
                lookUpRelVO.deleteAllCascadingRelationShipDataInSandbox(sandboxName);
                ViewDefImpl voDef1 = (ViewDefImpl)lookUpRelVO.getDef();
                EntityDefImpl eoDef1 = voDef1.getEntityUsages()[0].getEntityDef();
                txn.clearEntityCache(eoDef1.getFullName());
                txn.commit();
                if(LOGGER.isFine()){
                    LOGGER.fine("Cascading lookup Relationship data for sandbox " +
                                sandboxName+ " successfully undone");
                }
            } catch(JboException jboex) {
                // Rolled back while the AM is still held, before it returns to the pool.
                if(txn != null){
                    txn.rollback();
                    txn = null;
                }
                throw jboex;
            } finally {
                releaseAM(am);
                LOGGER.endCurrentActivity();
            }
        }catch(JboException jboex){
           if(txn != null){
              txn.rollback();
           }
           throw jboex;
        }
    }
    
    
    /**
     * Promote the cascading lookup data specified by the sandboxName to base
     * @param sandboxName
     */
    public synchronized void promoteCascadingLookupDataInSandbox(String sandboxName) throws InvalidNamespaceException,
                                                                                         SandboxInUseException {
         // The module is taken before the name checks, so the finally releases it even when a
         // check throws.
         BusinessEditorLookupsImpl am = getAM();
         try {
             if (sandboxName == null) {
                 String msg =
                     AllocationManager.ErrorMessages.SBOX_NAME_MISSING.getLocalizedMessage();
                 throw new IllegalArgumentException(msg);
             }
             if(Utils.checkSandboxExists(sandboxName)){
                 String msg = AllocationManager.ErrorMessages.SBOX_IN_USE.getLocalizedMessage(sandboxName);
                 throw new SandboxInUseException(msg);        
             }
             CascadingLookupAssignmentImpl lookUpAsstVO = (CascadingLookupAssignmentImpl)am.getCascadingLookupAssignment();  
             // Assignments are promoted before relationships, and one commit covers both.
             lookUpAsstVO.promoteAllCascadingAssignmentDataInSandbox(sandboxName);
             CascadingLookupRelationshipImpl lookUpRelVO = (CascadingLookupRelationshipImpl)am.getCascadingLookupRelationship();  
             lookUpRelVO.promoteAllCascadingRelationShipDataInSandbox(sandboxName);
             am.getTransaction().commit();
             if(LOGGER.isFine()){
                 LOGGER.fine("Cascading lookup Relationship data for sandbox " + 
                             sandboxName+ " successfully promoted");
             }
         } catch(JboException jboex){
             if(am != null){
                 // Pending promotions are rolled back before the finally hands the module back.
                 am.getTransaction().rollback();
             }
             throw jboex;
         } finally {
             releaseAM(am);
             LOGGER.endCurrentActivity();
         }

     }

    /**
     * This method "gets" an AM instance and configures it to meet
     * our general requirements.
     * @see releaseAM() below.
     * @return BusinessEditorLookupsImpl
     */
    private final BusinessEditorLookupsImpl getAM() {
        BusinessEditorLookupsImpl am = (BusinessEditorLookupsImpl)acquireAMInstance();
        // With bundled exception mode off, the transaction throws errors as they occur instead of
        // collecting them, so the JboException handlers in this class receive them directly.
        am.getTransaction().setBundledExceptionMode(false);
        return am;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private LookupsManager() {
        super();
    }

    // internal helpers

    /**
     * @return An instance of BusinessEditorLookups ApplicationModule
     */
    private static ApplicationModule acquireAMInstance() {
        // Each call creates a root module from the lookups definition and the local configuration.
        // releaseAM must hand it back.
        return Configuration.createRootApplicationModule(AM_DEFNAME, 
                                                         CONFIG);
    }

    /**
     * Release an acquired AM instance
     * @param am
     */
    private void releaseAM(ApplicationModule am) {
        if (am == null) {
            return;
        }
        // Passing false releases the module without removing it, so it returns to the pool for
        // reuse. A null module is ignored.
        Configuration.releaseRootApplicationModule(am, false);
    }

    /** 
     * Checks whether the FND lookup synonym is defined, either as a
     * synonym or as a public synonym.
     * @param am The current AM
     * @return true if one of the verifying view objects returns a row
     */
    private boolean isFndLookupsSynonymIsDefinedAndPointsToAdfLookupsTable(BusinessEditorLookupsImpl am) {
        boolean ret = false;
        // The private synonym is checked first. The public synonym view is queried only when that
        // returns no row, and a row from either makes the result true.
        ViewObject vo = am.findViewObject("VerifyFndLookupSynonym");
        vo.executeQuery();
        Row r = vo.first();
        // Verify that a synonym named FND_LOOKUP_VALUES is defined
        if(r != null){
            ret = true;
        }
        if(!ret){
            // Verify that a public synonym named FND_LOOKUP_VALUES is defined
            vo = am.findViewObject("VerifyFndLookupPublicSynonym"); 
            vo.executeQuery();
            r = vo.first();

            if (r != null) {
                ret = true;
            }             
        }        
        return ret;
    }

    /**
     * Deletes the existing lookups data before a restore.
     * @param am The current AM
     */
    private void deleteExistingLookupsData(BusinessEditorLookupsImpl am) {
        // When the dictionary tables are missing, nothing is deleted and no activity is logged.
        boolean dictionaryTablesInstalled =
            isLookupsDictionaryInstalled(am);
        if (dictionaryTablesInstalled) {

            LOGGER.beginActivity(Level.FINE, "Delete existing Lookup data");
            try {
                // With the native table, the block becomes begin, the adf_lookups and
                // adf_lookup_types deletes, the two cascading deletes, end. Otherwise only the two
                // cascading deletes sit between begin and end.
                StringBuffer sb =
                    new StringBuffer(DELETE_ALL_LOOKUPS_PLSQL_BEGIN);
                if (isUsingNativeBusinessEditorLookupsTable(am)) {
                    sb.append(DELETE_ALL_LOOKUPS_PLSQL_USING_ADF_LOOKUPS);
                }
                sb.append(DELETE_ALL_LOOKUPS_PLSQL_END);
                // Runs in the module's transaction without committing. The following import
                // decides whether it is committed or rolled back.
                am.getDBTransaction().executeCommand(sb.toString());
            } finally {
                LOGGER.endCurrentActivity();
            }
        }
    }

    /**
     * Perform import of the given XML document. Only logs if the dictionary
     * tables are missing; the transaction is rolled back unless the commit succeeds.
     * @param doc Import XML document.
     */
    private void performDataImport(XMLDocument doc, BusinessEditorLookupsImpl am, ImportVisitorBase.ImportMode mode) {

        // Stays false until the commit returns. The finally therefore rolls back after any
        // exception, and also in the branch where the dictionary is missing.
        boolean commitSuccessful = false;
        try {
            if (isLookupsDictionaryInstalled(am)) {

                // iterate thru all lookup type/lookup
                // and persist them via Lookup Impl
                XMLNodeVisitor xnv =
                    new ImportLookupTypesAndCodesVisitor(am, mode);
                // Each LookupType element is visited in the given mode before readXML loads the
                // section.
                visitElementsForImport(doc, XPATH_LOOKUP_TYPE, xnv);

                // Types and codes are loaded before the relationships that refer to them.
                importLookupTypesAndCodes(doc, am);

                // now iterate relationship/assignment
                // and persist them via CascadingLookupRelationship & CascadingLookupAssignment
                xnv =
                        new ImportCascadingRelationshipsAndAssignmentsVisitor(am, 
                                                                              mode);
                // Relationships are visited and read the same way, after all types, and a single
                // commit covers both sections.
                visitElementsForImport(doc, XPATH_RELATIONSHIP, xnv);
                importRelationshipsAndAssignments(doc, am);

                am.getDBTransaction().commit();
                commitSuccessful = true;
            } else {
                String msg =
                    StringManager.getLocalizedString(BUNDLE,
                                                     BUNDLE_KEY_PREFIX + ".IMPORT_BUT_NO_DICTIONARY_TABLES",
                                                     "Ignoring attempt to import lookups data because dictionary tables are missing",
                                                     Helper.getLocaleForOutofBoxMessageStrings());
                LOGGER.info(msg);
            }
        } catch (XSLException e) {
            throw new JboException(e);
        } finally {
            if (!commitSuccessful) {
                am.getDBTransaction().rollback();
            }
        }
    }

    /**
     * Import all lookup types and codes via the AM
     * @param doc Import XML document.
     */
    private void importLookupTypesAndCodes(XMLDocument doc,
                                           BusinessEditorLookupsImpl am) {
        try {
            // find all lookups
            Element rootElementForImport =
                (Element)doc.selectSingleNode(XPATH_LOOKUP_TYPES);
          // A document without this section imports no types and raises no error.
          if (rootElementForImport != null) {
              // read the XML through the export/import view object
              ViewObject vo =
                  am.findViewObject("ExportImportLookupTypes");
              // Depth -1 is passed so the nested lookup code elements are read along with each
              // type.
              vo.readXML(rootElementForImport,
                         -1);
          }
        } catch (XSLException e) {
            throw new JboException(e);
        }
    }

    /**
     * Import all relationships and assignments via the CascadingLookupRelationship view instance.
     * @param doc Import XML document.
     */
    private void importRelationshipsAndAssignments(XMLDocument doc,
                                                   BusinessEditorLookupsImpl am) {
        try {
            // find all relationships
            Element rootElementForImport =
                (Element)doc.selectSingleNode(XPATH_RELATIONSHIPS);
            // As with lookup types, a missing Relationships section is skipped silently.
            if (rootElementForImport != null) {
                // read the XML through the export/import view object
                ViewObject vo =
                    am.findViewObject("ExportImportCascadingLookupRelationship");
                vo.readXML(rootElementForImport,
                           -1);
            }
        } catch (XSLException e) {
            throw new JboException(e);
        }
    }

    /** 
     * Check to see if the ADF Lookups dictionary objects installed.
     * @param am The current AM
     * @return true if the tables exist; false on ORA-942 (table or view does not exist)
     */
    private boolean isLookupsDictionaryInstalled(BusinessEditorLookupsImpl am) {
        PreparedStatement ps = null;
        try {
            // If the native business editor lookups table is used, we will test the existence of
            // that table as well.
            String sql = CASCADING_TEST + 
                         (isUsingNativeBusinessEditorLookupsTable(am) ? LOOKUPS_TEST : "");
            ps =
                    ((DBTransactionImpl)am.getTransaction()).createPreparedStatement(sql,
                                                                                     0);
            
              // Executed only so the database parses the table names. No rows are read.
              ps.executeQuery();
              return true;
        } catch (SQLException sqlex) {
            // Any other SQL error code is rethrown wrapped in a JboException.
            if (sqlex.getErrorCode() != 942) {
                throw new JboException(sqlex);
            } else {
                return false;
            }
        } finally {
            // The statement is closed on every outcome. A failure while closing is ignored, so it
            // cannot replace the result or the original exception.
            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException ignorable) {
                }
            }
        }
    }
}
