package oracle.adf.businesseditor.model.csm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.businesseditor.util.GenerateCSVCustomizationSummary;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.csm.JarFileOfXMLDocumentsSupport;
import oracle.adfinternal.businesseditor.model.csm.LookupsManager;
import oracle.adfinternal.businesseditor.util.SelfLoggingFlow;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.JboException;
import oracle.jbo.common.StringManager;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Provides capabilities for migrating Business Editor attribute allocations and
 * lookups.
 * <p>
 * The methods of this class utilize metadata export/import means provided by the
 * underlying Business Editor data layer. Exports/imports of metadata can be executed
 * by a customizable criteria.
 */
public class CustomizationSetMigrationHelper extends JarFileOfXMLDocumentsSupport {

    private enum ErrorMessages {

        IO_ERROR_WRITING_EXPORT_JAR("Error writing customization set migration jar archive %s"),
        IO_ERROR_READING_EXPORT_JAR("Error reading customization set migration jar archive %s"),
        INVALID_EXPORT_JAR("Business editor export contents missing from archive %s"),;

        private static final long serialVersionUID = 0L;
        private final String defaultTemplate;
        private final String bundleKey;

        ErrorMessages(String defaultTemplate) {
            // The key is the class name plus ".ERR_" plus the constant name, e.g.
            // "oracle.adf.businesseditor.model.csm.CustomizationSetMigrationHelper.ERR_INVALID_EXPORT_JAR".
            this.bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + name();
            this.defaultTemplate = defaultTemplate;
        }

        ErrorMessages(String bundleKey, String defaultTemplate) {
            this.bundleKey = bundleKey;
            this.defaultTemplate = defaultTemplate;
        }

        /**
         * Looks the key up in BUNDLE for the custom resource locale, passing the English template
         * formatted with args as the default text.
         */
        public String getLocalizedMessage(Object... args) {
            return StringManager.getLocalizedString(BUNDLE, bundleKey,
                    String.format(defaultTemplate, args),
                    Helper.getLocaleForCustomResourceStrings(),
                    args);
        }

        /**
         * Always the English template, independent of locale, for log output.
         */
        public String getLogMessage(Object... args) {
            return String.format(defaultTemplate, args);
        }
    }

    /**
     * Exports the metadata configured for the Business Editor as
     * XMLDocument files contained inside a jar.
     *     
     * @param absoluteFilePathToExportArchive an absolute filesystem path where
     * this method should write the jar used to export Business Editor
     * configuration data as XMLDocument files.
     * @deprecated Use {@link #exportMetadata(String, Map)} instead
     */
    @Deprecated
    public void exportMetadata(String absoluteFilePathToExportArchive) {
        exportMetadata(absoluteFilePathToExportArchive, null);
    }


    /**
     * Exports the metadata configured for the Business Editor as
     * XMLDocument files contained inside a jar.
     * <p>
     * @param absoluteFilePathToExportArchive an absolute filesystem path where
     * the metadata should be exported to 
     * @param criteriaMap the criteria used to select the metadata to export
     */
    public void exportMetadata(String absoluteFilePathToExportArchive, Map<String, Object[]> criteriaMap) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(1);
        params.put("Export Archive Path", absoluteFilePathToExportArchive);
        SelfLoggingFlow<Void, RuntimeException> flow =
            new SelfLoggingFlow<>(
                BusinessEditorLogger.FunctionalArea.CSM, Level.INFO, LOG_EXPORT_DATA, params);
        try {
            exportMetadataInternal(absoluteFilePathToExportArchive, criteriaMap);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }


    private void exportMetadataInternal(String absoluteFilePathToExportArchive, Map<String, Object[]> criteriaMap) {
        try {
            // Keys are the jar entry names. The allocation and lookups documents are always
            // written, because validateDocumentsFromJar rejects an archive without them. The user
            // tables document is optional and left out when there is no data. The CSV summary is
            // written, but it is not in DOCLIST and is never read back.
            Map<String, XMLDocument> docsToWrite = new HashMap<>();
            docsToWrite.put(BE_ALLOC_METADATA_FILE_NAME, (XMLDocument) exportAllocationData(criteriaMap));
            docsToWrite.put(BE_LOOKUPS_METADATA_FILE_NAME, (XMLDocument) exportLookupsData(criteriaMap));

            XMLDocument doc = (XMLDocument) exportUserTablesAllocationData( criteriaMap );

            if (doc != null) {
                docsToWrite.put(BE_ALLOC_USER_TABLES_METADATA_FILE_NAME, doc);
            }
            docsToWrite.put(BE_CSV_FILE, GenerateCSVCustomizationSummary.asCSVWrapperDocument());
            writeDocumentsToJarFile(docsToWrite, absoluteFilePathToExportArchive);
        } catch (IOException e) {
            // An IOException from writing is wrapped into a JboException that names the archive
            // path, with the original attached, so callers only see runtime exceptions.
            JboException jex = new JboException(ErrorMessages.IO_ERROR_WRITING_EXPORT_JAR.getLocalizedMessage(absoluteFilePathToExportArchive));
            jex.addToExceptions(e);
            throw jex;
        }
    }

    /**
     * Imports the metadata configured for the Business Editor as contained in an 
     * archive jar file.
     * 
     * @param absoluteFilePathToExportArchive the jar archive containing the
     * Business Editor exported customization set as a list of XMLDocument files.
     * @deprecated Use {@link #importMetadata(String, Map)} instead
     */
    @Deprecated
    public void importMetadata(String absoluteFilePathToExportArchive) {
        importMetadata(absoluteFilePathToExportArchive, null);
    }

    /**
     * Imports the metadata configured for the Business Editor as contained in an 
     * archive jar file.
     * @param absoluteFilePathToExportArchive the jar archive containing the 
     *      Business Editor exported customization set as a list of XMLDocument files.
     * @param criteriaMap the criteria used to select the metadata to import
     */
    public void importMetadata(String absoluteFilePathToExportArchive, Map<String, Object[]> criteriaMap) {

        Map<String, XMLDocument> docsRead;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>(1);
        params.put("Import Archive Path", absoluteFilePathToExportArchive);
        SelfLoggingFlow<Void, RuntimeException> flow =
            new SelfLoggingFlow<>(
                BusinessEditorLogger.FunctionalArea.CSM, Level.INFO, LOG_IMPORT_DATA, params);

        try {
            try {
                // Only the entry names in DOCLIST are read from the archive.
                docsRead = readDocumentsFromJarFile(absoluteFilePathToExportArchive, DOCLIST);
            } catch (IOException e) {
                JboException jex =
                    new JboException(ErrorMessages.IO_ERROR_READING_EXPORT_JAR.getLocalizedMessage(absoluteFilePathToExportArchive));
                jex.addToExceptions(e);
                throw jex;
            }
            // Fails with INVALID_EXPORT_JAR before any data is imported when either the allocation
            // or the lookups document is missing.
            validateDocumentsFromJar(docsRead, absoluteFilePathToExportArchive);

            XMLDocument allocDoc = docsRead.get(BE_ALLOC_METADATA_FILE_NAME);

            if (allocDoc != null) {
                AllocationManager.getInstance().importData(allocDoc, criteriaMap);
            }

            XMLDocument tableAllocationsDoc = docsRead.get(BE_ALLOC_USER_TABLES_METADATA_FILE_NAME);

            if (tableAllocationsDoc != null) {
                // Takes no criteriaMap, unlike the allocation and lookups imports.
                AllocationManager.getInstance().importUserTables(tableAllocationsDoc);
            }

            XMLDocument lookupsDoc = docsRead.get(BE_LOOKUPS_METADATA_FILE_NAME);

            if (lookupsDoc != null) {
                LookupsManager.getInstance().importData(lookupsDoc, criteriaMap);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            // Runs in finally, so it also runs after a failed import, and before the flow is
            // finished.
            Utils.registerSandboxListenerIfNeeded(logger);
            flow.finish();
        }
    }


    /**
     * Saves the metadata configured for the Business Editor as are currently 
     * at this moment in time present on the runtime as a recoverable state
     * to an archive jar file.
     * 
     * @param absoluteFilePathToBackupArchive the jar archive containing the
     * Business Editor exported customization set as a list of XMLDocument files
     * to backup the metadata to.
     * @deprecated Use {@link #backupMetadata(String, Map)} instead
     */
    @Deprecated
    public void backupMetadata(String absoluteFilePathToBackupArchive) {

        backupMetadata(absoluteFilePathToBackupArchive, null);
    }


    /**
     * Saves the metadata configured for the Business Editor as are currently 
     * at this moment in time present on the runtime as a recoverable state
     * to an archive jar file.
     * @param absoluteFilePathToBackupArchive the jar archive containing the
     * Business Editor exported customization set as a list of XMLDocument files
     * @param criteriaMap the criteria used to select the metadata to back up
     */
    public void backupMetadata(String absoluteFilePathToBackupArchive, Map<String, Object[]>criteriaMap) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>(1);
        params.put("Backup Archive Path", absoluteFilePathToBackupArchive);
        SelfLoggingFlow<Void, RuntimeException> flow =
            new SelfLoggingFlow<>(
                BusinessEditorLogger.FunctionalArea.CSM, Level.INFO, LOG_BACKUP_DATA, params);
        try {
            // Backup writes the same archive layout as export, so restore and import accept
            // archives from either.
            exportMetadataInternal(absoluteFilePathToBackupArchive, criteriaMap);
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }


    /**
     * Restores the metadata configured for the Business Editor as saved to an archive jar file.
     * 
     * @param absoluteFilePathToBackupArchive the jar archive containing the
     * Business Editor exported customization set as a list of XMLDocument files
     * to restore the metadata from.
     * @throws IOException in case the backup archive cannot be read from
     * @deprecated Use {@link #restoreMetadata(String, Map)} instead
     */
    @Deprecated
    public void restoreMetadata(String absoluteFilePathToBackupArchive) throws
           java.io.IOException {

        restoreMetadata(absoluteFilePathToBackupArchive, null);
    }


    /**
     * Restores the metadata configured for the Business Editor as saved to an archive jar file.
     * @param absoluteFilePathToBackupArchive the jar archive containing the
     * Business Editor exported customization set as a list of XMLDocument files
     * to restore the metadata from.
     * @param criteriaMap the criteria used to select the metadata to restore
     * @throws IOException in case the backup archive cannot be read from
     */
    public void restoreMetadata(String absoluteFilePathToBackupArchive, Map<String, Object[]> criteriaMap) throws
           java.io.IOException {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>(1);
        params.put("Backup Archive Path", absoluteFilePathToBackupArchive);
        SelfLoggingFlow<Void, RuntimeException> flow =
            new SelfLoggingFlow<>(
                BusinessEditorLogger.FunctionalArea.CSM, Level.INFO, LOG_RESTORE_DATA, params);
        try {
            Map<String, XMLDocument> docsRead = null;
            // Unlike importMetadata, an IOException here is not wrapped. It propagates from this
            // method, and finish() still runs.
            docsRead = readDocumentsFromJarFile(absoluteFilePathToBackupArchive, DOCLIST);
            validateDocumentsFromJar(docsRead, absoluteFilePathToBackupArchive);

            XMLDocument allocDoc = docsRead.get(BE_ALLOC_METADATA_FILE_NAME);
            if (allocDoc != null) {
                // Existing data is deleted before restoring, whereas import calls importData on
                // top of what is present.
                AllocationManager.getInstance().deleteExistingThenRestoreData(allocDoc, criteriaMap);
            }

            XMLDocument lookupsDoc = docsRead.get(BE_LOOKUPS_METADATA_FILE_NAME);

            if (lookupsDoc != null) {
                LookupsManager.getInstance().deleteExistingThenRestoreData(lookupsDoc, criteriaMap);
            }

            XMLDocument userTablesDoc = docsRead.get(BE_ALLOC_USER_TABLES_METADATA_FILE_NAME);

            if (userTablesDoc != null) {
                // Applied last in restore, after lookups; import applies user tables between
                // allocations and lookups.
                AllocationManager.getInstance().importUserTables(userTablesDoc);
            }
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
    }

    /**
     * Removes SOAP and REST data control definitions from the DCX files of the given
     * MDS archive, and their usages from the DataBinding CPX files.
     * 
     * @param absoluteFilePathToMDSArchive the MDS jar archive to clean up.
     */
    private static void cleanUpMDSMetadataOrig(String absoluteFilePathToMDSArchive) {

        logger
            .info("CustomizationSetMigrationHelper::cleanUpMDSMetadata() - Begin MDS cleanup for File -> " +
                   absoluteFilePathToMDSArchive);

        // Static set shared by populateRemovableDCNames, removeWSDC and removeDCUsage. It is
        // recreated on every run so that IDs collected from an earlier archive are not applied to
        // this one's CPX files.
        removableDCNames = new HashSet<>();

        String cpxPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
        // An unset or blank container path leaves the archive untouched, because the path is
        // needed to locate the CPX entries.
        if (cpxPath == null || cpxPath.trim().length() == 0) {
            return;
        }

        // Collect removable data control IDs from the DCX files
        populateRemovableDCNames(absoluteFilePathToMDSArchive);


        // With no collected IDs there is nothing to remove from the CPX files, so the archive is
        // not rewritten.
        if (removableDCNames.size() > 0) {
            // Rewrite the archive without those data controls
            cleanUpWebServiceDataControls(absoluteFilePathToMDSArchive, cpxPath);
        }

        logger.info("CustomizationSetMigrationHelper::cleanUpMDSMetadata() - End MDS cleanup");


    }
    
    public static void cleanUpMDSMetadata(String absoluteFilePathToMDSArchive) {

        return;
        
    }

    // Populate removableDCNames set with Service data controls that needs to be updated in CPX
    // For REST data control, AdapterDataControl element should have attribute 
    // ImplDef="oracle.adf.model.adapter.rest.RestURLDCDefinition"
    private static void populateRemovableDCNames(String absoluteFilePathToMDSArchive) {

        File jarFile = null;
        ZipInputStream zipIn = null;

        try {
            jarFile = new File(absoluteFilePathToMDSArchive);
            zipIn = new ZipInputStream(new FileInputStream(jarFile));
            ZipEntry entry = zipIn.getNextEntry();
            while (entry != null) {
                String name = entry.getName();

               if (name != null && name.endsWith(CUST_DATACONTROLS_METADATA_FILE_NAME) ) 
               {

                    DOMParser parser = new DOMParser();
                    // DCX entries are only read in this pass. readOnlyMode=true makes removeWSDC
                    // collect IDs without changing the document, and nothing is written back.
                    parser.parse(new InputStreamWrapper(zipIn));
                    XMLDocument doc = parser.getDocument();

                    doc = removeWSDC(doc, true);

                 }
                    entry = zipIn.getNextEntry();
                }

            zipIn.close();
        } catch (Exception ex) {
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
            } catch (IOException e) {
                logger.warning("CustomizationSetMigrationHelper::populateRemovableDCNames()- Error closing I/O stream " +
                               e.getMessage());
            }
            removableDCNames.clear();
            logger.warning("CustomizationSetMigrationHelper::populateRemovableDCNames()- Error reading DCX files. Skipping clean-up of DCX/CPX files. Error : " +
                           ex.getMessage());

        }
    }

    // Rewrite the archive, removing SOAP and REST data control definitions from DCX files
    // and their usages from CPX files; the original archive is restored on failure
    private static boolean cleanUpWebServiceDataControls(String absoluteFilePathToMDSArchive, String cpxPath) {

        boolean cleanupStatus = false;
        // Turns the dotted package path of the CPX into an entry folder prefix. For example,
        // "a.b.DataBindings.cpx" becomes "a.b." and then "a/b/". Only CPX entries under this
        // prefix are rewritten.
        String custCpxPathRoot = cpxPath.replace(APPLICATION_METADATA_FILE_NAME, "").replace('.', '/');

        File tempFile = null;
        File jarFile = null;
        ZipInputStream zipIn = null;
        ZipOutputStream zipOut = null;

        try {
            jarFile = new File(absoluteFilePathToMDSArchive);
            tempFile = File.createTempFile(jarFile.getName(), null);
        } catch (IOException e) {
            logger.warning("Skipping clean-up of DCX/CPX files for Webservice Datacontrols. Error : " + e.getMessage());
            return false;
        }

        // createTempFile has already made an empty file at this path. It is deleted so that
        // renaming the archive onto it can succeed on platforms where renameTo refuses an existing
        // target. From here on, the original content lives only in tempFile until the rewrite
        // finishes.
        tempFile.delete();
        boolean renameOk = jarFile.renameTo(tempFile);

        if (!renameOk) {
            logger.warning(" Cannot create temporary file. Skipping clean-up of DCX/CPX files for Webservice Datacontrols.");
            return false;
        }


        // Reads the renamed copy and writes a new archive at the original path. CPX entries under
        // the prefix and DCX entries are parsed, edited and reserialized; every other entry is
        // copied byte for byte. On any exception, the partial output is deleted and the copy is
        // renamed back.
        try {
            byte[] buf = new byte[1024];
            zipIn = new ZipInputStream(new FileInputStream(tempFile));
            zipOut = new ZipOutputStream(new FileOutputStream(jarFile));

            ZipEntry entry = zipIn.getNextEntry();

            // iterate through entries in the zip file
            while (entry != null) {
                String name = entry.getName();
                // Only the name is carried over; a fresh ZipEntry does not keep the source entry's
                // size, time or compression method.
                zipOut.putNextEntry(new ZipEntry(name));

                // If the entry is a at right CPX path, then do further processing
                if (name != null && name.startsWith(custCpxPathRoot) &&
                    name.endsWith(CUST_APPLICATION_METADATA_FILE_NAME)) {
                    logger
                        .info("CustomizationSetMigrationHelper::cleanUpWebServiceDataControls() - Begin cleanup for CPX File -> " +
                              name);

                    DOMParser parser = new DOMParser();
                    parser.parse(new InputStreamWrapper(zipIn));
                    XMLDocument doc = parser.getDocument();

                    // Remove Data control usage for all Web service data control IDs present in removableDCNames
                    doc = removeDCUsage(doc);

                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    transformer.transform(new DOMSource(doc), new StreamResult(byteStream));
                    byte[] xmlByteArray = byteStream.toByteArray();
                    zipOut.write(xmlByteArray);
                } else if (name != null && name.endsWith(CUST_DATACONTROLS_METADATA_FILE_NAME)) {
                    logger
                        .info("CustomizationSetMigrationHelper::cleanUpWebServiceDataControls() - Begin cleanup for DCX File -> " +
                              name);

                    DOMParser parser = new DOMParser();
                    parser.parse(new InputStreamWrapper(zipIn));
                    XMLDocument doc = parser.getDocument();

                    doc = removeWSDC(doc, false);

                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    transformer.transform(new DOMSource(doc), new StreamResult(byteStream));
                    byte[] xmlByteArray = byteStream.toByteArray();
                    zipOut.write(xmlByteArray);
                } else {
                    int len;
                    while ((len = zipIn.read(buf)) > 0) {
                        zipOut.write(buf, 0, len);
                    }
                }
                entry = zipIn.getNextEntry();
            }

            zipIn.close();
            zipOut.close();

            // Reached only after both streams have closed without error, so the copy of the
            // original is no longer needed.
            tempFile.delete();
            cleanupStatus = true;
        } catch (Exception ex) {
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
                if (zipOut != null) {
                    zipOut.close();
                }
            } catch (IOException e) {
                logger.warning("CustomizationSetMigrationHelper::cleanUpWebServiceDataControls()- Error closing I/O stream " +
                               e.getMessage());
            }


            // Puts the original archive back. The partially written file at jarFile is deleted
            // first so that the rename has no existing target.
            if (tempFile != null) {
                jarFile.delete();
                tempFile.renameTo(jarFile);

                logger
                    .warning("Clean-up of DCX/CPX files for Webservice Datacontrols failed. Restored original file. Error : " +
                             ex.getMessage());
            }
        }

        return cleanupStatus;
    }

    // Remove all Web service data control defintions (readOnlyMode=false)
    //  Populate removableDCNames set with Service data controls for CPX clean (readOnlyMode=true)
    private static XMLDocument removeWSDC(XMLDocument doc, boolean readOnlyMode) throws XSLException {

        // Both XPaths end in "/..", so each match is the mds:insert element wrapping the
        // AdapterDataControl, not the data control itself. An insert counts only when it has
        // exactly one AdapterDataControl child, whose id attribute becomes the removable ID.
        NodeList nodes =
            XPathHelper.getAllNodesMatchingXPath(doc, SOAP_DC_XPATH);
        XMLElement mdsInsertElement;
        NodeList adapterDCElements;
        String dcID;
        if (nodes != null && nodes.getLength() > 0) {
            for (int k = 0; k < nodes.getLength(); k++) {
                mdsInsertElement = (XMLElement) nodes.item(k);
                adapterDCElements = mdsInsertElement.getChildrenByTagName(ADAPTERDC_ELEMENT_NAME);
                if (adapterDCElements != null && adapterDCElements.getLength() == 1) {
                    dcID = ((XMLElement) adapterDCElements.item(0)).getAttribute(ID_ATTR_NAME);
                    if (readOnlyMode) {
                        removableDCNames.add(dcID);
                    } else {
                        // Removes the whole insert from the root mds:customization element, which
                        // the XPath makes its parent.
                        doc.getDocumentElement().removeChild(mdsInsertElement);
                        logger.info("CustomizationSetMigrationHelper::removeWSDC(). Removed SOAP DC element - " +
                                    dcID);
                    }
                }
            }
        }
        
        nodes =
                XPathHelper.getAllNodesMatchingXPath(doc, REST_DC_XPATH);
            if (nodes != null && nodes.getLength() > 0) {
                for (int k = 0; k < nodes.getLength(); k++) {
                    mdsInsertElement = (XMLElement) nodes.item(k);
                    adapterDCElements = mdsInsertElement.getChildrenByTagName(ADAPTERDC_ELEMENT_NAME);
                    if (adapterDCElements != null && adapterDCElements.getLength() == 1) {
                        dcID = ((XMLElement) adapterDCElements.item(0)).getAttribute(ID_ATTR_NAME);
                        if (readOnlyMode) {
                            removableDCNames.add(dcID);
                        } else {
                            doc.getDocumentElement().removeChild(mdsInsertElement);
                            logger.info("CustomizationSetMigrationHelper::removeWSDC(). Removed REST DC element - " +
                                        dcID);
                        }
                    }
                }
            }
        
        return doc;
    }

    // Remove Data control usage from CPX for all Web service data controls removed from DCX
    private static XMLDocument removeDCUsage(XMLDocument doc) throws XSLException {

        NodeList nodes =
            XPathHelper.getAllNodesMatchingXPath(doc, DC_USAGE_XPATH);
        if (nodes != null && nodes.getLength() > 0) {
            // Only the first dataControlUsages match is examined. Its dc children are removed when
            // their id was collected from the DCX files.
            XMLElement usagesElement = (XMLElement) nodes.item(0);

            NodeList dcNodeList = usagesElement.getChildrenByTagName(DC_ELEM_NAME);
            XMLElement dcElement;
            String dcID;

            if (dcNodeList != null && dcNodeList.getLength() > 0) {

                // Iterate thru all the dc node
                for (int k = 0; k < dcNodeList.getLength(); k++) {
                    dcElement = (XMLElement) dcNodeList.item(k);
                    dcID = dcElement.getAttribute(ID_ATTR_NAME);

                    // Check if dcID corresponds to a removableDCName .
                    // If yes, then delete the dc usage element from CPX
                    if (removableDCNames.contains(dcID)) {
                        usagesElement.removeChild(dcElement);
                        logger.info("CustomizationSetMigrationHelper::removeDCUsage(). Removed DC usage - " +
                                    dcID);
                    }
                }

            }
        }

        return doc;
    }

    private Document exportAllocationData(Map<String, Object[]> criteriaMap) {
        XMLDocument exportDocument = new XMLDocument();
        Document allocationManagerData = AllocationManager.getInstance().exportData(criteriaMap);
        Element allocationElement =
            allocationManagerData.getDocumentElement();
        // adoptNode moves the manager's root element into the new XMLDocument, and appendChild
        // makes it that document's root. The result is always an XMLDocument, which the cast in
        // exportMetadataInternal relies on.
        exportDocument.adoptNode(allocationElement);
        exportDocument.appendChild(allocationElement);
        return exportDocument;
    }


    private Document exportUserTablesAllocationData(Map<String, Object[]> criteriaMap) {
        Document allocationManagerData = AllocationManager.getInstance().exportUserTablesData(criteriaMap);
        // A null result from the manager means there is no user tables data; null is returned and
        // the jar entry is skipped.
        if (allocationManagerData != null) {
            XMLDocument exportDocument = new XMLDocument();
            Element allocationElement =
                allocationManagerData.getDocumentElement();
            exportDocument.adoptNode(allocationElement);
            exportDocument.appendChild(allocationElement);
            return exportDocument;
        }
        return null;
    }

    private Document exportLookupsData(Map<String, Object[]> criteriaMap) {
        XMLDocument exportDocument = new XMLDocument();
        Document lookupsManagerData = LookupsManager.getInstance().exportData(criteriaMap);
        Element lookupsElement = lookupsManagerData.getDocumentElement();
        exportDocument.adoptNode(lookupsElement);
        exportDocument.appendChild(lookupsElement);
        return exportDocument;
    }

    /**
     * The allocation and lookups documents are required; the user tables document is optional.
     */
    private void validateDocumentsFromJar(Map<String, XMLDocument> docsRead,
                                          String archivePath) {
        // Both the lookups and the allocation documents are required
        if (docsRead.get(BE_LOOKUPS_METADATA_FILE_NAME)
                    == null
            || docsRead.get(BE_ALLOC_METADATA_FILE_NAME)
                       == null) {
            throw new JboException(ErrorMessages.INVALID_EXPORT_JAR.getLocalizedMessage(archivePath));
        }
    }

    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

    private static final String BUNDLE_KEY_PREFIX =
        CustomizationSetMigrationHelper.class.getName();

    private static final String BE_ALLOC_METADATA_FILE_NAME =
        "BusinessEditorAllocationMetadata.xml";
    private static final String BE_LOOKUPS_METADATA_FILE_NAME =
        "BusinessEditorLookupsMetadata.xml";

    private static final String BE_ALLOC_USER_TABLES_METADATA_FILE_NAME =
        "BusinessEditorUserTablesMetadata.xml";


    /**
     * Entry names read from an archive on import and restore; the CSV summary is not listed.
     */
    private static final List<String> DOCLIST = Arrays.asList(BE_ALLOC_METADATA_FILE_NAME, BE_LOOKUPS_METADATA_FILE_NAME,
                                                       BE_ALLOC_USER_TABLES_METADATA_FILE_NAME);

    private static final String LOG_BACKUP_DATA = "Backup Business Editor Customization Set";

    private static final String LOG_EXPORT_DATA = "Export Business Editor Customization Set";

    private static final String LOG_IMPORT_DATA = "Import Business Editor Customization Set";

    private static final String LOG_RESTORE_DATA = "Restore Business Editor Customization Set";


    /**
     * The name of the report file that would be generated as part of the export
     */
    public static final String BE_CSV_FILE = "CS_ADF_BusinessEditor_ExportList.csv";

    // MDS artifact names
    private static final String CUST_DATACONTROLS_METADATA_FILE_NAME =  "DataControls.dcx.xml";
    private static final String CUST_APPLICATION_METADATA_FILE_NAME  = "DataBindings.cpx.xml";
    private static final String APPLICATION_METADATA_FILE_NAME = "DataBindings.cpx";


    // Xpath expessions used for cleaning up removed Web Service Datacontrol usages from MDS metadata doccuments
    private static final String SOAP_DC_XPATH = "/mds:customization/mds:insert/dc:AdapterDataControl[@ImplDef='oracle.adfinternal.model.adapter.webservice.WSDefinition']/..";
    private static final String REST_DC_XPATH = "/mds:customization/mds:insert/dc:AdapterDataControl[@ImplDef='oracle.adf.model.adapter.rest.RestURLDCDefinition']/..";
    private static final String DC_USAGE_XPATH = "/mds:customization/mds:insert/app:dataControlUsages";

    // XML element names usued in MDS Xpath
    private static final String ADAPTERDC_ELEMENT_NAME = "AdapterDataControl";
    private static final String ID_ATTR_NAME = "id";
    private static final String DC_ELEM_NAME = "dc";
    
    // Removable Data control IDs 
    private static Set removableDCNames;

    private static final FunctionalLogger logger =
        BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.CSM);


    /**
     * Passed to the DOM parser in place of the ZipInputStream itself. close() does nothing, so a
     * parser that closes its input when done cannot close the archive stream, which the caller
     * still needs for getNextEntry(). Reads return -1 once the current zip entry is exhausted, so
     * one parse consumes exactly one entry.
     */
    static class InputStreamWrapper extends InputStream {
        final InputStream in;

        InputStreamWrapper(InputStream inputStream) {
            in = inputStream;
        }

        @Override
        public int read() throws IOException {
            return in.read();
        }

        /**
         * Left empty on purpose; closing the underlying stream here would end iteration over the
         * remaining archive entries.
         */
        @Override
        public void close() throws IOException {
            // do nothing
        }
    }

}
