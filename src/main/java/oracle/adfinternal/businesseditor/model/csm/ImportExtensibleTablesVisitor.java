/*
 * Rewrites one extensible-table element of a custom object import XML in place before it is
 * applied. In IMPORT mode, visitNode looks the table up by name in the FindExtensibleTables view
 * object, whose query prepare executes beforehand. A table found there goes to
 * importExtensibleTable; otherwise the table is treated as new, its AutoNumberSequenceNextval
 * values are set to 1 and it may be tagged with the sandbox name. For existing tables, ids from
 * the target are appended, unchanged columns are dropped, and each matched usage's column usages
 * are checked against targetFieldMappings. Reallocations made during those checks collect in
 * reallocatedFields, which getAttributeColumnReallocations exposes. In RESTORE mode, only the
 * AutoNumberSequenceNextval values are rewritten, from the pre-image map.
 */
package oracle.adfinternal.businesseditor.model.csm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensibleTableViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageViewRowImpl;
import oracle.adf.businesseditor.alloc.model.views.ExtensionColumnViewRowImpl;
import oracle.adf.businesseditor.model.csm.AttributeColumnReallocation;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.AllocatedColumn;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Visitor that processes the extensible tables of a CustomObject import XML.
 * <ul>
 * <li><code>IMPORT</code>: incoming tables are matched against existing extensible tables in the target.
 * Matching tables, columns and table usages get their existing identifiers appended, columns whose
 * descriptive information already matches are removed from the XML, new elements are tagged with the
 * current sandbox name (if enabled), <code>AutoNumberSequenceNextval</code> values are initialized or
 * removed, and column allocation clashes are detected and reallocated. Existing tables whose descriptive
 * information does not match are removed from the target.</li>
 * <li><code>RESTORE</code>: <code>AutoNumberSequenceNextval</code> values are reset to the pre-image values
 * remembered per entity definition full name.</li>
 * </ul>
 */
public class ImportExtensibleTablesVisitor extends ImportVisitorBase {

    /**
     * Shared by all instances; every finest-level message is guarded by isFinest so the string
     * concatenation runs only when that level is on.
     */
    private static final FunctionalLogger
        LOGGER = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.CSM);


    /**
     * Allocations already present in the target, per entity definition full name; read only during
     * clash detection, where it is dereferenced without a null check, so it must be non-null
     * whenever an IMPORT touches a table usage that exists in the target.
     */
    private Map<String, List<AllocatedColumn>> targetFieldMappings;
    /**
     * Read only in RESTORE mode; a null map or a missing entry leaves the incoming
     * AutoNumberSequenceNextval untouched.
     */
    private Map<String, Number> preImageOfAutoSeqNextValValues;


    /**
     * Grows across every visitNode call on this instance and is never cleared, so it holds the
     * reallocations of all tables visited, in processing order.
     */
    private List<AttributeColumnReallocation> reallocatedFields = new ArrayList<AttributeColumnReallocation>();

    /**
     * Evaluated once when the visitor is constructed, so a later change to the setting does not
     * affect an instance that already exists.
     */
    private boolean mCSMImportWithSandboxFeatureEnabled =
        BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();


    /**
     * Name of the auto number sequence next value element.
     */
    private static final String AUTO_NUMBER_SEQ_NEXT_VAL_ELEMENT_NAME = "AutoNumberSequenceNextval";


    /**
     * Visitor constructor
     * @param am application module
     * @param mode import mode
     * @param targetFieldMappings existing column allocations in the target, keyed by entity definition full name
     * @param preImageAutoNumberSequenceNextValValues pre-import AutoNumberSequenceNextval values, keyed by
     *                                                entity definition full name; used during RESTORE
     */
    public ImportExtensibleTablesVisitor(final ApplicationModule am, ImportMode mode,
                                         Map<String, List<AllocatedColumn>> targetFieldMappings,
                                         Map<String, Number> preImageAutoNumberSequenceNextValValues) {
        // The base class keeps the application module and mode, which visitNode and prepare read
        // back through getApplicationModule and getImportMode.
        super(am, mode);
        this.targetFieldMappings = targetFieldMappings;
        this.preImageOfAutoSeqNextValValues = preImageAutoNumberSequenceNextValValues;
    }

    /**
     * Processes one extensible table node of the import XML according to the import mode.
     * @param tableToImportNode The extensible table from a custom object import that should be examined
     */
    @Override
    public void visitNode(XMLNode tableToImportNode) {
        // Any mode other than IMPORT or RESTORE leaves the node unchanged.
        if (getImportMode() == ImportMode.IMPORT) {
            try {
                // A table element without a TableName, or an application module without the
                // FindExtensibleTables view object, is skipped entirely and left unchanged in the
                // XML.
                String tableName = valueOf(tableToImportNode, "TableName");
                ViewObject extensibleTableVO = getApplicationModule().findViewObject("FindExtensibleTables");
                if (tableName != null && extensibleTableVO != null) {
                    Key keyToFind = new Key(new Object[] { tableName });
                    // At most one row is requested, because AltKeyUniqueTableName identifies a
                    // table by its name alone.
                    RowIterator foundRows =
                        extensibleTableVO.findByAltKey("AltKeyUniqueTableName", keyToFind, 1, false);

                    // Only the first row found is used; a match sends the node down the
                    // reconciliation path, and anything else is treated as a brand-new table.
                    if (foundRows != null && foundRows.first() != null) {
                        importExtensibleTable(tableToImportNode, (ExtensibleTableViewRowImpl)foundRows.first());
                    } else {
                        // New table: initialize any AutoNumberSequenceNextval of its usages to 1
                        initializeAnyAutoNumberSequenceNextValChildrenToOne(tableToImportNode);

                        // Tagging happens only when the feature flag is on and a current sandbox
                        // name exists; otherwise the new table and its children get no SandboxName
                        // element.
                        if (mCSMImportWithSandboxFeatureEnabled) {
                            String sandboxName = Utils.findCurrentSandboxName();
                            // Tag the new table with the current sandbox name
                            if (sandboxName != null) {
                                appendSandboxNameElement(tableToImportNode, sandboxName);

                                // Also tag all extension columns of this table
                                NodeList extensionColumns = tableToImportNode.selectNodes("ExtensionColumns/Column");
                                // Each extension column gets its own SandboxName child, so the
                                // table, its columns and its usages all carry the same name.
                                if (extensionColumns != null) {
                                    int extnColsLength = extensionColumns.getLength();
                                    for (int j = 0; j < extnColsLength; j++) {
                                        XMLElement curExtnColumn = (XMLElement)extensionColumns.item(j);
                                        appendSandboxNameElement(curExtnColumn, sandboxName);
                                    }
                                }

                                // Also tag all table usages of this table
                                NodeList tableUsages = tableToImportNode.selectNodes("TableUsages/TableUsage");
                                if (tableUsages != null) {
                                    int numTableUsages = tableUsages.getLength();
                                    for (int i = 0; i < numTableUsages; i++) {
                                        XMLElement curTableUsage = (XMLElement)tableUsages.item(i);
                                        appendSandboxNameElement(curTableUsage, sandboxName);
                                    }
                                }


                            }
                        }
                    }
                }
            } catch (XSLException e) {
                // Any XPath failure is wrapped in the unchecked JboException, which aborts
                // processing of this node; element changes already made are not undone.
                throw new JboException(e);
            }
        } else if (getImportMode() == ImportMode.RESTORE) {
            // Reset table usages' AutoNumberSequenceNextval to their remembered pre-image values
            setAnyAutoNumberSequenceNextValToPreImageValue(tableToImportNode);
        }

    }

    /**
     * Returns the live accumulating list rather than a snapshot, so it reflects every reallocation
     * made by clash detection up to the moment of the call.
     */
    public List<AttributeColumnReallocation> getAttributeColumnReallocations() {
        return reallocatedFields;
    }

    /**
     * For each AutoNumberSequenceNextval under a TableUsage, the sibling EntityDefFullName selects
     * the remembered value. For example, a usage whose entity maps to 42 gets its non-blank text
     * replaced with "42", while an entity absent from the map keeps its incoming value.
     */
    private void setAnyAutoNumberSequenceNextValToPreImageValue(XMLNode tableToImportNode) {
        try {
            NodeList nl = tableToImportNode.selectNodes("TableUsages/TableUsage/AutoNumberSequenceNextval");
            if (nl != null) {
                for (int j = 0; j < nl.getLength(); j++) {
                    XMLNode autoSeqElement = (XMLNode)nl.item(j);
                    // The parent axis reads EntityDefFullName from the same TableUsage as this
                    // sequence element, not from another usage.
                    String entityDefFullName = autoSeqElement.valueOf("parent::TableUsage/EntityDefFullName");
                    if (entityDefFullName != null) {
                        if (preImageOfAutoSeqNextValValues != null) {
                            Number preImageSeqVal = preImageOfAutoSeqNextValValues.get(entityDefFullName);
                            if (preImageSeqVal != null) {
                                restoreAutoNumberSequenceNextValToPreImage(autoSeqElement, preImageSeqVal);
                            }
                        }
                    }
                }
            }
        } catch (XSLException xslEx) {
            // Wrapped in JboException because visitNode, the caller, cannot throw the checked
            // XSLException.
            throw new JboException(xslEx);
        }
    }

    /**
     * Used for tables missing from the target. Every AutoNumberSequenceNextval under any of the
     * table's usages becomes "1", but only those whose text is non-blank, since blank elements are
     * left as they are by the replace helper.
     */
    private void initializeAnyAutoNumberSequenceNextValChildrenToOne(XMLNode tableToImportNode) throws XSLException {
        NodeList nl = tableToImportNode.selectNodes("TableUsages/TableUsage/AutoNumberSequenceNextval");
        if (nl != null) {
            for (int j = 0; j < nl.getLength(); j++) {
                XMLNode autoSeqElement = (XMLNode)nl.item(j);
                initializeAutoNumberSequenceNextValToOne(autoSeqElement);
            }
        }
    }


    /**
     * Import an extensible table that already exists in the target.
     * <ul>
     * <li>If the table's descriptive information matches, the existing table id is appended; extension
     * columns whose descriptive information matches are removed from the XML, other existing columns get
     * their column id appended; existing table usages get their usage id appended and are checked for
     * column allocation clashes.</li>
     * <li>Otherwise the existing table is removed from the target.</li>
     * </ul>
     */
    private void importExtensibleTable(XMLNode tableToImportNode,
                                       ExtensibleTableViewRowImpl existingTableFound) throws XSLException {
        // All five descriptive fields must agree for the table to be reconciled; a single
        // difference sends control to the branch that removes the existing target table.
        if (tableDescriptiveInformationMatches(tableToImportNode, existingTableFound)) {
            appendTableIdElementWithExistingTableIdValue(tableToImportNode, existingTableFound);

            // Reconcile extension columns in the incoming import XML versus those present in the target
            RowIterator extensibleColumnRS = existingTableFound.getExtensionColumns();
            // Existing columns are indexed by column name so each incoming column is matched by
            // one lookup; if two rows share a name, the later one wins.
            Map<String, ExtensionColumnViewRowImpl> colNames = new HashMap<String, ExtensionColumnViewRowImpl>();
            // The iterator is reset so the scan starts at the first row regardless of where
            // earlier code left the row set.
            extensibleColumnRS.reset();
            while (extensibleColumnRS.hasNext()) {
                ExtensionColumnViewRowImpl extCol = (ExtensionColumnViewRowImpl)extensibleColumnRS.next();
                colNames.put(extCol.getColumnName(), extCol);
            }
            NodeList extensionColumns = tableToImportNode.selectNodes("ExtensionColumns/Column");
            // Created only when a column actually needs removal; removal is deferred until the
            // scan over the selected columns is finished.
            List<XMLNode> nodesToDelete = null;
            if (extensionColumns != null) {
                int numColumns = extensionColumns.getLength();
                for (int j = 0; j < numColumns; j++) {
                    XMLNode curColumnNode = (XMLNode)extensionColumns.item(j);
                    String columnName = valueOf(curColumnNode, "ColumnName");
                    // A column with no ColumnName, or a name absent from the target, yields null
                    // here and is handled as a new column.
                    ExtensionColumnViewRowImpl foundColumn = colNames.get(columnName);
                    if (foundColumn != null) {
                        // Indexed and LogicalDatatype both matching means the column already
                        // exists unchanged and is dropped from the XML; a mismatch keeps it and
                        // ties it to the existing row by appending its ColumnId.
                        if (columnDescriptiveInformationMatches(curColumnNode, foundColumn)) {
                            // Column already exists unchanged; drop it from the incoming XML
                            if (nodesToDelete == null) {
                                nodesToDelete = new ArrayList<XMLNode>();
                            }

                            nodesToDelete.add(curColumnNode);
                        } else {
                            appendColumnIdElementWithExistingColumnIdValue(curColumnNode, foundColumn);
                        }
                    } else {
                        // New columns of an existing table are tagged the same way as columns of a
                        // brand-new table, under the same flag and sandbox-name conditions.
                        if (mCSMImportWithSandboxFeatureEnabled) {
                            String sandboxName = Utils.findCurrentSandboxName();
                            // Tag the new column with the current sandbox name
                            if (sandboxName != null) {
                                appendSandboxNameElement(curColumnNode, sandboxName);
                            }
                        }
                    }
                }
            }
            if (nodesToDelete != null && nodesToDelete.size() > 0) {
                // Every collected column is removed from the parent of the first one, so all
                // collected nodes must sit under the same ExtensionColumns element.
                Node parent = nodesToDelete.get(0).getParentNode();
                for (XMLNode nodeToDelete : nodesToDelete) {
                    parent.removeChild(nodeToDelete);
                }
            }

            // Reconcile table usages in the incoming import XML versus those present in the target
            RowSet currentTableUsages = (RowSet)existingTableFound.getAttribute("TableUsages");
            NodeList tableUsages = tableToImportNode.selectNodes("TableUsages/TableUsage");
            if (tableUsages != null) {
                int numTableUsages = tableUsages.getLength();
                for (int j = 0; j < numTableUsages; j++) {
                    XMLElement curTableUsage = (XMLElement)tableUsages.item(j);
                    String entityDefFullName = valueOf(curTableUsage, "EntityDefFullName");
                    // A usage with no EntityDefFullName produces a key holding null, which is not
                    // expected to find a row and so falls into the new-usage branch.
                    Key usageKeyToFind = new Key(new Object[] { entityDefFullName });
                    RowIterator foundUsages =
                        currentTableUsages.findByAltKey("AlternateUniqueKey", usageKeyToFind, 1, false);
                    ExtensibleTableUsageViewRowImpl foundUsage =
                        (ExtensibleTableUsageViewRowImpl)((foundUsages != null) ? foundUsages.first() : null);

                    // Read before branching because both the existing-usage and the new-usage
                    // paths adjust this element when it is present.
                    XMLNode autoSequenceNumberNextValNode =
                        (XMLNode)curTableUsage.selectSingleNode("AutoNumberSequenceNextval");
                    // A usage already in the target gets its UsageId appended, its sequence value
                    // reconciled and its column usages checked for allocation clashes.
                    if (foundUsage != null) {
                        appendUsageIdElementWithExistingUsageIdValue(curTableUsage, foundUsage);

                        if (autoSequenceNumberNextValNode != null) {
                            // If the target usage has no AutoNumberSequenceNextval, initialize the incoming value to 1
                            if (foundUsage.getAttribute("AutoNumberSequenceNextval") ==
                                null) {
                                // Example: a target usage with no stored sequence value and an
                                // incoming value of 57 leaves the import with "1", so numbering
                                // starts fresh.
                                initializeAutoNumberSequenceNextValToOne(autoSequenceNumberNextValNode);
                            }
                            // otherwise keep the target's value by removing the incoming element
                            else {
                                removeAutoNumberSequenceNextValNode(autoSequenceNumberNextValNode);
                            }
                        }

                        // Check the incoming column usages against the target's existing column allocations
                        detectAndHandleColumnAllocationClashes(entityDefFullName, curTableUsage, foundUsage);
                    } else {
                        // New usages are tagged under the same flag and sandbox-name conditions as
                        // new tables and columns.
                        if (mCSMImportWithSandboxFeatureEnabled) {
                            String sandboxName = Utils.findCurrentSandboxName();
                            // Tag the new table usage with the current sandbox name
                            if (sandboxName != null) {
                                appendSandboxNameElement(curTableUsage, sandboxName);
                            }
                        }

                        // New table usage: initialize any AutoNumberSequenceNextval to 1
                        if (autoSequenceNumberNextValNode != null) {
                            initializeAutoNumberSequenceNextValToOne(autoSequenceNumberNextValNode);
                        }
                    }
                }
            }
        } else {
            // The warning message names the table that is about to be removed.
            if (LOGGER.isWarning()) {
                LOGGER.warning(ErrorMessages.REMOVING_TARGET_EXTENSIBLE_TABLE_DURING_IMPORT.getLocalizedMessage(existingTableFound
                                                                                                                 .getAttribute("TableName")));

            }
            // The incoming table node is left without a TableId, so nothing in the XML links it to
            // the removed row.
            existingTableFound.remove();
        }
    }

    /**
     * Reconciles the incoming column usages of one matched table usage with the target's
     * allocations for that entity. Each incoming ColumnName carries an AttributeName attribute.
     * When the attribute already owns that column in the target and another attribute shares the
     * column, a new column is reallocated. When the target holds the attribute on a different
     * column, the XML is rewritten to that column.
     */
    private void detectAndHandleColumnAllocationClashes(String entityDefFullName, XMLElement tableUsageElement,
                                                        ExtensibleTableUsageViewRowImpl tableUsageRow) throws XSLException {

        // Used only to number diagnostic log lines; it has no effect on the reconciliation itself.
        int diagnosticLoggerCounter = 0;

        if (LOGGER.isFinest()) {
            LOGGER.finest("--[" + entityDefFullName + "]-- Starting detectAndHandleColumnAllocationClashes()");
        }

        // A null result means the target has no recorded allocations for this entity, and every
        // column usage then takes the skipped-detection branch below.
        List<AllocatedColumn> targetSystemAllocatedColumns = targetFieldMappings.get(entityDefFullName);

        if (LOGGER.isFinest()) {
            if (targetSystemAllocatedColumns != null) {
                LOGGER.finest("--[" + entityDefFullName + "]-- After CSM MDS import, found " +
                              targetSystemAllocatedColumns.size() +
                              " existing target system column allocations in DB and/or MDS metadata");

                diagnosticLoggerCounter = 0;
                for (AllocatedColumn ac : targetSystemAllocatedColumns) {
                    LOGGER.finest("--[" + entityDefFullName + "]-- Target existing allocation " +
                                  diagnosticLoggerCounter + ". " + ac.getColumnName() + " for attribute " +
                                  (ac.getAttributeName() != null ? ac.getAttributeName() : "<< MISSING >>"));
                    diagnosticLoggerCounter++;
                }

            } else {
                LOGGER.finest("--[" + entityDefFullName +
                              "]-- After CSM MDS import, found << NO >> existing target system column allocations in DB and/or MDS metadata");
            }
        }

        // Column names of the incoming column usages of this table usage
        NodeList columnUsages = tableUsageElement.selectNodes("ColumnUsages/ColumnUsage/ColumnName");
        if (columnUsages != null) {
            int columnUsageCount = columnUsages.getLength();

            if (LOGGER.isFinest()) {
                LOGGER.finest("--[" + entityDefFullName + "]-- Found " + columnUsageCount +
                              "column usages in incoming CSM import XML");

                for (diagnosticLoggerCounter = 0; diagnosticLoggerCounter < columnUsageCount; diagnosticLoggerCounter++) {
                    XMLElement columnUsage = (XMLElement)columnUsages.item(diagnosticLoggerCounter);
                    String incomingColumnName = columnUsage.valueOf(".");
                    // Under DOM rules an absent attribute comes back as an empty string, which the
                    // length check in the main loop rejects.
                    String attrNameAnnotation = columnUsage.getAttribute("AttributeName");
                    LOGGER.finest("--[" + entityDefFullName + "]-- Found incoming column usage " +
                                  diagnosticLoggerCounter + ". " + incomingColumnName +
                                  " with attribute name annotation " +
                                  (attrNameAnnotation != null ? attrNameAnnotation : "<< MISSING >>"));
                }
            }

            // Collect the columns already used by this table usage in the target before any reallocation
            RowSet columnUsageRows = (RowSet)tableUsageRow.getColumnUsages();
            columnUsageRows.reset();
            List<String> existingColumnsUsed = new ArrayList<String>();
            while (columnUsageRows.hasNext()) {
                ExtensionColumnUsageViewRowImpl existingColUsage =
                    (ExtensionColumnUsageViewRowImpl)columnUsageRows.next();
                existingColumnsUsed.add(existingColUsage.getColumnName());
            }

            if (LOGGER.isFinest()) {
                LOGGER.finest("--[" + entityDefFullName + "]-- Found " + existingColumnsUsed.size() +
                              "column usages rows in target runtime dictionary");

                diagnosticLoggerCounter = 0;
                for (String columnName : existingColumnsUsed) {
                    LOGGER.finest("--[" + entityDefFullName + "]-- " + diagnosticLoggerCounter +
                                  ". Existing column used in dictionary: " + columnName);
                    diagnosticLoggerCounter++;
                }
            }

            // Columns the incoming XML uses that this usage does not use yet in the target; they
            // are passed to reallocation as columns to avoid. For example, target C1 and C2 with
            // incoming C1 and C3 gives [C3].
            List<String> newColumnsToSkipDuringRealloc = new ArrayList<String>();
            for (int z = 0; z < columnUsageCount; z++) {
                XMLElement columnUsage = (XMLElement)columnUsages.item(z);
                String incomingColumnName = columnUsage.valueOf(".");
                if (!existingColumnsUsed.contains(incomingColumnName)) {
                    newColumnsToSkipDuringRealloc.add(incomingColumnName);
                }
            }

            if (LOGGER.isFinest()) {
                LOGGER.finest("--[" + entityDefFullName + "]-- Found " + newColumnsToSkipDuringRealloc.size() +
                              " new column usages in incoming XML that need to be skipped during reallocation.");

                diagnosticLoggerCounter = 0;
                for (String columnName : newColumnsToSkipDuringRealloc) {
                    LOGGER.finest("--[" + entityDefFullName + "]-- " + diagnosticLoggerCounter +
                                  ". New used column in incoming XML to avoid during realloc: " + columnName);
                    diagnosticLoggerCounter++;
                }
            }

            // Process the incoming column usages sorted by column name
            List<XMLElement> columUsagesSortedByColumn = new ArrayList<XMLElement>(columnUsageCount);
            for (int z = 0; z < columnUsageCount; z++) {
                columUsagesSortedByColumn.add((XMLElement)columnUsages.item(z));
            }
            Collections.sort(columUsagesSortedByColumn, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            try {
                                String c1 = ((XMLElement)o1).valueOf(".");
                                String c2 = ((XMLElement)o2).valueOf(".");
                                return c1.compareTo(c2);
                            } catch (XSLException e) {
                                return 0;
                            }

                        }
                    });

            // Each usage is examined against the allocation state as it was passed in;
            // reallocations made earlier in this loop do not change targetSystemAllocatedColumns
            // or the skip list here.
            for (XMLElement columnUsage : columUsagesSortedByColumn) {

                String incomingAttrName = columnUsage.getAttribute("AttributeName");
                String incomingColumnName = columnUsage.valueOf(".");
                // Detection needs a non-empty attribute name, a non-empty column name and at least
                // one target allocation; missing any of them leaves this column usage unchanged.
                if (incomingAttrName != null && incomingAttrName.length() > 0 && incomingColumnName != null &&
                    incomingColumnName.length() > 0 && targetSystemAllocatedColumns != null &&
                    targetSystemAllocatedColumns.size() > 0) {
                    // Only the first allocation with this attribute name is considered.
                    AllocatedColumn allocColByAttr =
                        getAllocatedColumnByAttributeName(targetSystemAllocatedColumns, incomingAttrName);
                    // Never null when the attribute's target column equals the incoming one, since
                    // that allocation itself matches, so its size is at least one on that path.
                    List<AllocatedColumn> allocColsByCol =
                        getAllocatedColumnsByColumnName(targetSystemAllocatedColumns, incomingColumnName);

                    if (allocColByAttr != null) {


                        // Example: allocations A to C1 and B to C1 with incoming A on C1 give two
                        // allocations for C1, so A is reallocated; with only A on C1 nothing
                        // changes.
                        if (incomingColumnName.equals(allocColByAttr.getColumnName())) {
                            // Same column as in the target; it clashes if other attributes are allocated to it too
                            if (allocColsByCol.size() > 1) {
                                if (LOGGER.isFinest()) {
                                    LOGGER.finest("--[" + entityDefFullName +
                                                  "]-- CLASH DETECTED for incoming column name" +
                                                  incomingColumnName + ". Reallocating column...");
                                }
                                // The reallocation record is added to the instance-wide list, and
                                // the XML text is rewritten to the new column name.
                                doReallocationAndAddToList(allocColByAttr, reallocatedFields, columnUsage,
                                                           newColumnsToSkipDuringRealloc);
                            } else {
                                if (LOGGER.isFinest()) {
                                    LOGGER.finest("--[" + entityDefFullName + "]-- No clash: " +
                                                  allocColByAttr.getAttributeName() +
                                                  " allocated in target to column " +
                                                  allocColByAttr.getColumnName());
                                }

                            }
                        } else {
                            // The attribute was already reallocated in the target; update the incoming XML to match
                            setTextOnlyElementContent(columnUsage, allocColByAttr.getColumnName());
                            // The XML now names the column the target already holds for this
                            // attribute, so the import follows the target's allocation instead of
                            // the incoming one.
                            if (LOGGER.isFinest()) {
                                LOGGER.finest("--[" + entityDefFullName +
                                              "]-- Clash previously reallocated, updating incoming CSM XML that " +
                                              allocColByAttr.getAttributeName() +
                                              " already reallocated in target to column " +
                                              allocColByAttr.getColumnName());
                            }

                        }
                    } else {
                        // An attribute with no allocation in the target keeps its incoming column
                        // name unchanged.
                        if (LOGGER.isFinest()) {
                            LOGGER.finest("--[" + entityDefFullName +
                                          "]-- No reallocation detection for incoming attribute performed " +
                                          incomingAttrName +
                                          " because no allocated column found for it in target system in DB or MDS metadata");
                        }

                    }


                } else {
                    // This branch runs whenever the guard fails, including every column usage of
                    // an entity that has no target allocations.
                    if (LOGGER.isFinest()) {
                        LOGGER.finest("--[" + entityDefFullName +
                                      "]-- Skipped reallocation detection!! (incomingAttrName = " +
                                      (incomingAttrName != null ? incomingAttrName : "<< NULL >>") +
                                      ", incomingColumnName = " +
                                      (incomingColumnName != null ? incomingColumnName : "<< NULL >>") +
                                      ", targetSystemAllocatedColumns = " +
                                      ((targetSystemAllocatedColumns != null &&
                                        targetSystemAllocatedColumns.size() > 0) ?
                                       ("Not null, size " + targetSystemAllocatedColumns.size()) : "<< NULL or size zero >>"));
                    }

                }


            }

        } else {
            // A null node list means no ColumnUsage elements were selected, so there is nothing to
            // reconcile for this usage.
            if (LOGGER.isFinest()) {
                LOGGER.finest("--[" + entityDefFullName + "]-- No Column usages in incoming XML");
            }
        }


    }

    /**
     * Asks the allocation for a new column that avoids the given names. The record is added and
     * the XML rewritten only after the reallocation succeeds, and each failure is logged and
     * rethrown as JboException, which stops this import.
     */
    private void doReallocationAndAddToList(AllocatedColumn acToRealloc,
                                            List<AttributeColumnReallocation> listOfReallocs,
                                            XMLElement columnUsageElt,
                                            List<String> newColumnsToSkipDuringRealloc) {
        try {
            AttributeColumnReallocation realloc = acToRealloc.reallocateColumn(newColumnsToSkipDuringRealloc);

            if (LOGGER.isFinest()) {
                LOGGER.finest("--[" + realloc.getEntityDefFullName() + "]-- attribute " +
                              realloc.getAttributeName() + " reallocated from " +
                              realloc.getPreviousColumnName() + " --to--> " + realloc.getNewColumnName() + " in table " +
                              realloc.getTableName());
            }

            // Added before the XML is rewritten; both steps happen only when the reallocation
            // returned without an exception.
            listOfReallocs.add(realloc);
            setTextOnlyElementContent(columnUsageElt, realloc.getNewColumnName());
        } catch (MissingTableAllocationException mtae) {
            if (LOGGER.isSevere()) {
                LOGGER.severe(ErrorMessages.ERR_MISSING_TABLE_ALLOCATION_DURING_IMPORT.getLocalizedMessage(acToRealloc.getTableName(),
                                                                                                            acToRealloc.getEntityDefFullName()));
            }
            throw new JboException(mtae);
        } catch (ColumnUnavailableException cue) {
            if (LOGGER.isSevere()) {
                LOGGER.warning(ErrorMessages.ERR_COLUMN_UNAVAILABLE_DURING_IMPORT_REALLOCATION.getLocalizedMessage(acToRealloc.getLogicalDataType(),
                                                                                                                    acToRealloc.isIndexed() ?
                                                                                                                    "Y" :
                                                                                                                    "N",
                                                                                                                    acToRealloc.getTableName(),
                                                                                                                    acToRealloc.getEntityDefFullName()));
            }
            throw new JboException(cue);
        }

    }

    /**
     * The pre-image Number is written out through its toString form, and only if the element's
     * current text is non-blank.
     */
    private void restoreAutoNumberSequenceNextValToPreImage(XMLNode autoSequenceNumberNextValNode, Number seqVal) {
        String seqValString = seqVal.toString();
        replaceNonEmptyTextChildrenWithNewValue(autoSequenceNumberNextValNode, seqValString);
    }

    private void initializeAutoNumberSequenceNextValToOne(XMLNode autoSequenceNumberNextValNode) {
        replaceNonEmptyTextChildrenWithNewValue(autoSequenceNumberNextValNode, "1");
    }

    /**
     * A blank or whitespace-only element stays in place; only an element with real text is
     * removed, so that the target's existing counter is kept.
     */
    private void removeAutoNumberSequenceNextValNode(XMLNode autoSequenceNumberNextValNode) throws XSLException {
        // Remove a non-empty <AutoNumberSequenceNextval> element from its TableUsage
        String autoSequenceNumberNextVal = this.valueOf(autoSequenceNumberNextValNode, ".");
        if (autoSequenceNumberNextVal != null && !autoSequenceNumberNextVal.trim().isEmpty()) {
            autoSequenceNumberNextValNode.getParentNode().removeChild(autoSequenceNumberNextValNode);
        }
    }

    // Normalizes the node so that its text content is a single text child, then replaces that child
    // with a text node holding the new value. Nodes without text content are left unchanged.
    private void replaceNonEmptyTextChildrenWithNewValue(XMLNode n, String newValue) {
        // Stays null when the XPath evaluation fails, and the node is then left unchanged.
        String nodeValue = null;
        try {
            nodeValue = this.valueOf(n, ".");
        } catch (XSLException e) {
        } // value stays null, node is left unchanged

        if (nodeValue != null && !nodeValue.trim().isEmpty()) {
            // Normalizing merges adjacent text children, so one replaceChild swaps the whole value
            // instead of only the first fragment.
            n.normalize();
            // The first child is assumed to be that merged text node; the replacement goes in at
            // its position.
            Node singleNormalizedTextNode = n.getFirstChild();
            Text newText = n.getDocument().createTextNode(newValue);
            n.replaceChild(newText, singleNormalizedTextNode);
        }
    }

    private void appendColumnIdElementWithExistingColumnIdValue(XMLNode columnToImportNode,
                                                                ExtensionColumnViewRowImpl existingColumnFound) {
        // The id is written as a ColumnId element appended as the last child of the column node.
        Number columnId = existingColumnFound.getColumnId();

        Document owningDoc = columnToImportNode.getDocument();
        Element columnIdElement = owningDoc.createElement("ColumnId");

        Text columnIdValue = owningDoc.createTextNode(columnId.toString());
        columnIdElement.appendChild(columnIdValue);

        columnToImportNode.appendChild(columnIdElement);
    }

    private void appendTableIdElementWithExistingTableIdValue(XMLNode tableToImportNode,
                                                              ExtensibleTableViewRowImpl existingTableFound) {
        // The id is written as a TableId element appended as the last child of the table node;
        // nodes are created through the node's own document so they can be appended to it.
        Number tableId = existingTableFound.getTableId();

        Document owningDoc = tableToImportNode.getDocument();
        Element tableIdElement = tableToImportNode.getDocument().createElement("TableId");

        Text tableIdValue = owningDoc.createTextNode(tableId.toString());
        tableIdElement.appendChild(tableIdValue);

        tableToImportNode.appendChild(tableIdElement);
    }

    private void appendUsageIdElementWithExistingUsageIdValue(XMLNode tableUsageNode,
                                                              ExtensibleTableUsageViewRowImpl existingTableUsageFound) {
        // Appends the existing row's UsageId, built the same way as the table id, as the last
        // child of the usage node.
        Number usageId = existingTableUsageFound.getUsageId();

        Document owningDoc = tableUsageNode.getDocument();
        Element tableIdElement = tableUsageNode.getDocument().createElement("UsageId");

        Text tableIdValue = owningDoc.createTextNode(usageId.toString());
        tableIdElement.appendChild(tableIdValue);

        tableUsageNode.appendChild(tableIdElement);
    }

    // Appends a SandboxName child element to the given table, table usage or column node.
    private void appendSandboxNameElement(XMLNode node, String sandboxName) {

        // Called once per node for each tagged table, usage or column; calling it twice would
        // append a second SandboxName element.
        Document owningDoc = node.getDocument();
        Element sandboxElement = node.getDocument().createElement("SandboxName");

        Text sandboxValue = owningDoc.createTextNode(sandboxName);
        sandboxElement.appendChild(sandboxValue);

        node.appendChild(sandboxElement);

    }

    private boolean columnDescriptiveInformationMatches(XMLNode columnToImportNode,
                                                        ExtensionColumnViewRowImpl existingColumnFound) throws XSLException {
        // The incoming Indexed text is compared against the string form of the existing row's
        // Indexed value, so the two must match as text.
        String indexed = valueOf(columnToImportNode, "Indexed");
        String logicalDatatype = valueOf(columnToImportNode, "LogicalDatatype");
        return bothNullOrEqual(indexed, existingColumnFound.getIndexed().toString()) &&
            bothNullOrEqual(logicalDatatype, existingColumnFound.getLogicalDatatype());
    }

    private boolean tableDescriptiveInformationMatches(XMLNode tableToImportNode,
                                                       ExtensibleTableViewRowImpl existingTableFound) throws XSLException {
        // Each value is taken as text from the incoming table element and compared pairwise with
        // the existing row through bothNullOrEqual; all five must match.
        String applicationId = valueOf(tableToImportNode, "ApplicationId");
        String contextColumnName = valueOf(tableToImportNode, "ContextColumnName");
        String parentEntityDefFullName = valueOf(tableToImportNode, "ParentEntityDefFullName");
        String customObjectTable = valueOf(tableToImportNode, "CustomObjectTable");
        String parentIdColumnName = valueOf(tableToImportNode, "ParentIdColumnName");

        return bothNullOrEqual(applicationId, existingTableFound.getApplicationId()) &&
            bothNullOrEqual(contextColumnName, existingTableFound.getContextColumnName()) &&
            bothNullOrEqual(parentEntityDefFullName, existingTableFound.getParentEntityDefFullName()) &&
            bothNullOrEqual(customObjectTable, existingTableFound.getCustomObjectTable()) &&
            bothNullOrEqual(parentIdColumnName, existingTableFound.getParentIdColumnName());
    }

    @Override
    public void prepare() {
        super.prepare();
        // Executing the query here gives the later findByAltKey lookups in visitNode the current
        // rows; unlike visitNode, this call dereferences the view object without a null check.
        ViewObject extensibleTableVO = getApplicationModule().findViewObject("FindExtensibleTables");
        extensibleTableVO.executeQuery();
    }


    private AllocatedColumn getAllocatedColumnByAttributeName(List<AllocatedColumn> listColumns,
                                                              String incomingAttrName) {
        // Returns the first allocation whose attribute name equals the argument; allocations
        // without an attribute name are skipped, and null means no match.
        for (AllocatedColumn ac : listColumns) {
            String colAttrName = ac.getAttributeName();
            if (colAttrName != null && colAttrName.equals(incomingAttrName)) {
                return ac;
            }
        }
        return null;
    }

    // Returns all allocations to the given column, or null if there are none.
    private List<AllocatedColumn> getAllocatedColumnsByColumnName(List<AllocatedColumn> listColumns,
                                                                  String incomingColumnName) {
        // Stays null until a match is found, so a call with no matching column returns null rather
        // than an empty list.
        List<AllocatedColumn> ret = null;
        for (AllocatedColumn ac : listColumns) {
            String colName = ac.getColumnName();
            if (colName != null && colName.equals(incomingColumnName)) {
                if (ret == null) {
                    ret = new ArrayList<AllocatedColumn>();
                }
                ret.add(ac);
            }
        }
        return ret;
    }

    private void setTextOnlyElementContent(XMLElement columnUsage, String newValue) {
        // Remove from the end so that removals from the live child list skip nothing
        NodeList nl = columnUsage.getChildNodes();
        if (nl != null) {
            // Every child is removed, elements included, leaving the element with only the new
            // text node.
            for (int z = nl.getLength() - 1; z >= 0; z--) {
                columnUsage.removeChild(nl.item(z));
            }
        }
        // The new text is created by the element's own document so that it can be appended to the
        // element.
        columnUsage.appendChild(columnUsage.getDocument().createTextNode(newValue));
    }


}
