/*
 * Keeps the records of columns added to provider tables, one row per column, holding provider id,
 * table name, column name, SQL type, index flag and sandbox name. The query methods name a view
 * criteria, set its bind variables, execute, and walk the default row set. They clear the criteria
 * in a finally block, so the next method starts unfiltered. Export writes one providerColumn
 * element per published row under the first UserTablesExport element, and import reads them back,
 * creating a physical column only when it is missing. Sandbox cleanup drops physical columns
 * before removing their rows, and promotion clears SANDBOX_NAME with a single SQL update.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.server.EntityDefImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProviderColumnViewImpl extends BaseAllocationManagerViewObjectImpl {

    private static final ADFLogger logger =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);

    /**
     * Element and attribute names shared by populateDocumentWithProviderColumns and
     * createProviderColumnsFromDocument; changing one side stops documents written by the other
     * from being read.
     */
    private static final String PROVIDER_COLUMN_ELEMENT = "providerColumn";
    private static final String PROVIDER_CLASS_ATTRIBUTE = "providerClass";
    private static final String TABLE_NAME_ATTRIBUTE = "tableName";
    private static final String COLUMN_NAME_ATTRIBUTE = "columnName";
    private static final String SQL_TYPE_ATTRIBUTE = "sqlType";
    private static final String IS_INDEXED_ATTRIBUTE = "isIndexed";

    /**
     * UPDATE text built on first use from this view's entity source and then reused by every
     * instance of this class.
     */
    private static String promoteBySandboxName;

    public ProviderColumnViewImpl() {
        super();
    }

    /**
     * Removes all column entries of the given table in the given sandbox.
     */
    public void deleteRowsForTableInSandbox(String sandboxName, String tableName) {
        try {
            // The criteria name and bind variable names must match those declared for this view
            // object, or the query fails or is not filtered.
            getViewCriteriaManager().setApplyViewCriteriaName("columnEntriesForTableAndSandbox");
            ensureVariableManager().setVariableValue("sandboxName", sandboxName);
            ensureVariableManager().setVariableValue("tblName", tableName);
            executeQuery();
            // Each remove deletes the row's entity in the current transaction; the database sees
            // it only when that transaction is committed.
            for (Row r = next(); r != null; r = next()) {
                r.remove();
            }
        } finally {
            // Clearing in finally keeps a failed run from leaving this criteria applied, which
            // would filter later queries such as cleanupAllAllocatedColumnData that set no
            // criteria of their own.
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    /**
     * Works in two passes: first each row's provider strategy drops the physical column, then
     * every matched row is removed. A row whose provider has no strategy skips the drop but is
     * still removed.
     */
    public void destroyAllColumnsWithSandboxReferences(String sandboxName) {
        try {
            getViewCriteriaManager().setApplyViewCriteriaName("findProviderBySandBoxName");
            ensureVariableManager().setVariableValue("sandboxName", sandboxName);
            executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            String providerClass = null;
            for (int i = 0; i < nRows; i++) {
                ProviderColumnViewRowImpl providerTable =
                    (ProviderColumnViewRowImpl)getDefaultRowSet().getRow(i);
                providerClass = providerTable.getProviderId();
                CustomObjectTypeStrategy objectStrategy =
                    CustomObjectTypeManager.getObjectStrategy(providerClass);
                if (objectStrategy != null) {
                    String tableName = providerTable.getTableName();
                    String columnName = providerTable.getColumnName();
                    objectStrategy.getPersistenceStrategy().dropColumn(tableName, columnName);
                }
            }
            // The indexed getRow calls above do not set the iteration start, so reset puts it
            // before the first row and next() then visits every matched row.
            reset();
            for (Row r = next(); r != null; r = next()) {
                r.remove();
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    /**
     * Reads the sandboxName bind variable through the named where-clause parameters, while the
     * other accessors below go through the variable manager.
     */
    public String getsandboxName() {
        return (String)getNamedWhereClauseParam("sandboxName");
    }

    public void setsandboxName(String value) {
        setNamedWhereClauseParam("sandboxName", value);
    }

    public String getVariable() {
        return (String)ensureVariableManager().getVariableValue("Variable");
    }

    public void setVariable(String value) {
        ensureVariableManager().setVariableValue("Variable", value);
    }

    public String gettblName() {
        return (String)ensureVariableManager().getVariableValue("tblName");
    }

    public void settblName(String value) {
        ensureVariableManager().setVariableValue("tblName", value);
    }

    /**
     * Requires the document to already hold a UserTablesExport element in no namespace, because
     * item(0) is null otherwise. Only rows matched by findPublishedColumns are written.
     */
    public void populateDocumentWithProviderColumns(Document document) {
        try {
            getViewCriteriaManager().setApplyViewCriteriaName("findPublishedColumns");
            this.executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            NodeList nodeList = document.getElementsByTagNameNS(null, "UserTablesExport");
            Element columnsElementParent = (Element)nodeList.item(0);

            for (int i = 0; i < nRows; i++) {
                ProviderColumnViewRowImpl providerColumn =
                    (ProviderColumnViewRowImpl)getDefaultRowSet().getRow(i);
                String providerClass = providerColumn.getProviderId();
                String tableName = providerColumn.getTableName();
                String columnName = providerColumn.getColumnName();
                String sqlType = providerColumn.getSqltype();
                String isIndexed = providerColumn.getIsIndexed();
                // The sandbox name is not written, so every imported column is created without a
                // sandbox.
                Element columnElement =
                    document.createElementNS(null, PROVIDER_COLUMN_ELEMENT);
                columnElement.setAttributeNS(null, PROVIDER_CLASS_ATTRIBUTE, providerClass);
                columnElement.setAttributeNS(null, TABLE_NAME_ATTRIBUTE, tableName);
                columnElement.setAttributeNS(null, COLUMN_NAME_ATTRIBUTE, columnName);
                columnElement.setAttributeNS(null, SQL_TYPE_ATTRIBUTE, sqlType);
                columnElement.setAttributeNS(null, IS_INDEXED_ATTRIBUTE, isIndexed);
                columnsElementParent.appendChild(columnElement);
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    /**
     * Does not query this view. Returns at once when the document has no UserTablesExport element.
     * It reads providerColumn elements at any depth below the first one.
     */
    public void createProviderColumnsFromDocument(Document document) {
        NodeList nodeList = document.getElementsByTagNameNS(null, "UserTablesExport");
        if (nodeList.getLength() == 0) {
            return;
        }
        AllocationManager mgr = AllocationManager.getInstance();
        String applicationId = Helper.getExtensibleTableManagerApplicationId();
        Element columnsElementParent = (Element)nodeList.item(0);
        NodeList columnsList = columnsElementParent.getElementsByTagNameNS(null, PROVIDER_COLUMN_ELEMENT);
        for (int i = 0; i < columnsList.getLength(); i++) {
            Element column = (Element)columnsList.item(i);

            String providerClass = column.getAttributeNS(null, PROVIDER_CLASS_ATTRIBUTE);
            CustomObjectTypeStrategy objectStrategy =
                CustomObjectTypeManager.getObjectStrategy(providerClass);
            // Elements whose provider class has no strategy, or whose strategy has no persistence
            // strategy, are skipped.
            if (objectStrategy != null && objectStrategy.getPersistenceStrategy() != null) {
                String tableName = column.getAttributeNS(null, TABLE_NAME_ATTRIBUTE);
                String columnName = column.getAttributeNS(null, COLUMN_NAME_ATTRIBUTE);
                String sqlType = column.getAttributeNS(null, SQL_TYPE_ATTRIBUTE);
                String isIndexed = column.getAttributeNS(null, IS_INDEXED_ATTRIBUTE);
                // An existing column is left alone and nothing is saved for it, so importing the
                // same document again adds only the columns that are still missing.
                if (!objectStrategy.getPersistenceStrategy().columnExists(tableName, columnName)) {
                    objectStrategy.getPersistenceStrategy().createColumn(tableName, sqlType,
                                                                         (isIndexed.equalsIgnoreCase("Y")),
                                                                         columnName);
                    mgr.saveNewTableColumnInformation(objectStrategy, applicationId, tableName,
                                                      columnName, true, sqlType);
                }
            }
        }
    }

    /**
     * Loops over all the rows in the view object and deletes them.
     */
    public void cleanupAllAllocatedColumnData() {
        try {
            // Runs with whatever criteria is currently applied, which is none after the other
            // methods clear theirs, so every row is removed; physical columns are not dropped
            // here.
            this.executeQuery();
            for (Row r = next(); r != null; r = next()) {
                r.remove();
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    public void populateListWithProviderColumns(ArrayList<String> registeredColumns) {
        try {
            // Clears first so findPublishedColumns is the only criteria applied to this query.
            getViewCriteriaManager().clearViewCriterias();
            getViewCriteriaManager().setApplyViewCriteriaName("findPublishedColumns");
            this.executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            for (int i = 0; i < nRows; i++) {
                ProviderColumnViewRowImpl providerColumn =
                    (ProviderColumnViewRowImpl)getDefaultRowSet().getRow(i);
                String tableName = providerColumn.getTableName();
                // Adds the table name, not the column name, once per published column: two
                // published columns on table T add T twice. The list is appended to, never
                // cleared.
                registeredColumns.add(tableName);
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    public void promoteAllColumnsInSandbox(String sandboxName) {
        if (promoteBySandboxName == null) { // ok to do this concurrently, worst case is one is thrown away
            // The SQL sets SANDBOX_NAME to NULL on every row holding the given name, e.g. "update
            // X set SANDBOX_NAME = NULL where SANDBOX_NAME = ?" for entity source X.
            EntityDefImpl def = getEntityDef(0);
            promoteBySandboxName =
                    "update " + def.getSource() + " set " + "SANDBOX_NAME" + " = NULL where " +
                    "SANDBOX_NAME" + " = ?";
        }
        // The statement runs in this view's DB transaction, so the update is committed or rolled
        // back with it.
        PreparedStatement promote =
            getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
        try {
            promote.setString(1, sandboxName);
            promote.execute();
            if (logger.isInfo()) {
                logger.info("Sandbox tables promoted successfuly for sandbox: " + sandboxName);
            }
        } catch (SQLException sqlEx) {
            // SQL failures become an unchecked JboException; the finally block still closes the
            // statement.
            throw new JboException(sqlEx);
        } finally {
            if (promote != null) {
                try {
                    promote.close();
                } catch (SQLException sqlEx) {
                    // A failure to close is only logged, so it cannot replace the outcome of the
                    // update.
                    logger.warning(sqlEx);
                }
            }
        }
    }
}
