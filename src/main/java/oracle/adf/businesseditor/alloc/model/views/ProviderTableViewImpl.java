/*
 * Keeps the records of provider tables, one row per table, holding sandbox name, table name and
 * provider id, in parallel with ProviderColumnViewImpl for columns. Promotion clears SANDBOX_NAME
 * with a single SQL update. Sandbox destruction drops each physical table and has the passed-in
 * column view remove that table's column rows before this view's rows are removed. Export and
 * import write and read providerTable elements under UserTablesExport, and full cleanup drops
 * every table, ignoring failures. The query methods set a named criteria and clear it in finally.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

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

public class ProviderTableViewImpl extends BaseAllocationManagerViewObjectImpl {

    private static final ADFLogger logger =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);
    /**
     * A cache separate from ProviderColumnViewImpl's, since its UPDATE is built from this view's
     * entity source.
     */
    private static String promoteBySandboxName;

    /**
     * providerClass and tableName are the same strings the column view uses, so both element kinds
     * can sit under one UserTablesExport element.
     */
    private static final String PROVIDER_TABLE_ELEMENT = "providerTable";
    private static final String PROVIDER_CLASS_ATTRIBUTE = "providerClass";
    private static final String TABLE_NAME_ATTRIBUTE = "tableName";

    public ProviderTableViewImpl() {
        super();
    }


    /**
     * e.g. sandbox S1: every table row with SANDBOX_NAME S1 gets NULL. Column rows change only
     * through ProviderColumnViewImpl.promoteAllColumnsInSandbox.
     */
    public void promoteAllTablesInSandbox(String sandboxName) {
        if (promoteBySandboxName == null) { // ok to do this concurrently, worst case is one is thrown away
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
    /**
     * Loops over all the rows of the sandbox in the view object. On each iteration the persistence
     * strategy of the provider class is used to drop the table, and the table's column entries are
     * removed. Afterwards all the rows are deleted.
     */
    public void destroyAllTablesWithSandboxReferences(String sandboxName, ProviderColumnViewImpl providerColumnView) {
        try {
            getViewCriteriaManager().setApplyViewCriteriaName("findProviderBySandBoxName");
            // This view's bind variable is spelled sandBoxName, unlike sandboxName in the column
            // view; each must match its own view's declaration.
            ensureVariableManager().setVariableValue("sandBoxName", sandboxName);
            executeQuery();

            int nRows = getDefaultRowSet().getRowCount();
            String providerClass = null;
            for (int i = 0; i < nRows; i++) {
                ProviderTableViewRowImpl providerTable =
                    (ProviderTableViewRowImpl)getDefaultRowSet().getRow(i);
                providerClass = providerTable.getProviderId();

                CustomObjectTypeStrategy objectStrategy =
                    CustomObjectTypeManager.getObjectStrategy(providerClass);
                // Without a strategy the table is neither dropped nor are its column rows removed,
                // but its own row is still removed below.
                if (objectStrategy != null) {
                    String tableName = providerTable.getTableName();
                    objectStrategy.getPersistenceStrategy().dropTable(tableName);
                    // The column view applies and then clears its own criteria, so this view's
                    // criteria and row set are not affected.
                    providerColumnView.deleteRowsForTableInSandbox(sandboxName, tableName);
                }
            }

            // The indexed getRow calls do not set the iteration start, so reset puts it before the
            // first row and next() then visits every matched row.
            reset();
            for (Row r = next(); r != null; r = next()) {
                r.remove();
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

 
    /**
     * Requires the document to already hold a UserTablesExport element in no namespace, because
     * item(0) is null otherwise. Sandbox names are not written.
     */
    public void populateDocumentWithProviderTables(Document document) {
        try {
            getViewCriteriaManager().setApplyViewCriteriaName("findPublishedTables");
            this.executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            NodeList nodeList = document.getElementsByTagNameNS(null, "UserTablesExport");
            Element tablesElementParent = (Element)nodeList.item(0);
            for (int i = 0; i < nRows; i++) {
                ProviderTableViewRowImpl providerTable =
                    (ProviderTableViewRowImpl)getDefaultRowSet().getRow(i);

                String providerClass = providerTable.getProviderId();

                String tableName = providerTable.getTableName();
                Element tableElement =
                    document.createElementNS(null, PROVIDER_TABLE_ELEMENT);
                tableElement.setAttributeNS(null, PROVIDER_CLASS_ATTRIBUTE, providerClass);
                tableElement.setAttributeNS(null, TABLE_NAME_ATTRIBUTE, tableName);
                tablesElementParent.appendChild(tableElement);
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    /**
     * Appends one table name per published table row; the list is not cleared first.
     */
    public void populateListWithProviderTables(List<String> tableList) {
        try {
            getViewCriteriaManager().setApplyViewCriteriaName("findPublishedTables");
            this.executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            for (int i = 0; i < nRows; i++) {
                ProviderTableViewRowImpl providerTable =
                    (ProviderTableViewRowImpl)getDefaultRowSet().getRow(i);
                String tableName = providerTable.getTableName();
                tableList.add(tableName);
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

    /**
     * Creates the tables listed in the document. On each iteration the persistence strategy of the
     * provider class is used to create a table that does not exist yet, and its information is saved.
     */
    public void createNewProviderTablesFromDocument(Document document) {

        // Returns at once when no UserTablesExport element is present. providerTable elements are
        // read at any depth below the first one.
        NodeList nodeList = document.getElementsByTagNameNS(null, "UserTablesExport");
        if (nodeList.getLength() == 0) {
            return;
        }
        AllocationManager mgr = AllocationManager.getInstance();
        String applicationId = Helper.getExtensibleTableManagerApplicationId();
        Element tablesElementParent = (Element)nodeList.item(0);
        NodeList tablesList = tablesElementParent.getElementsByTagNameNS(null, PROVIDER_TABLE_ELEMENT);
        for (int i = 0; i < tablesList.getLength(); i++) {
            Element table = (Element)tablesList.item(i);
            String providerClass = table.getAttributeNS(null, PROVIDER_CLASS_ATTRIBUTE);
            CustomObjectTypeStrategy objectStrategy =
                CustomObjectTypeManager.getObjectStrategy(providerClass);
            if (objectStrategy != null && objectStrategy.getPersistenceStrategy() != null) {
                String tableName = table.getAttributeNS(null, TABLE_NAME_ATTRIBUTE);

                // An existing table is left alone and nothing is saved for it, so importing the
                // same document again creates only the missing tables.
                if (!objectStrategy.getPersistenceStrategy().tableExists(tableName)) {
                    objectStrategy.getPersistenceStrategy().createTable(tableName);
                    mgr.saveNewTableInformation(objectStrategy, applicationId, tableName);
                }
            }

        }
    }

    /**
     * Loops over all the rows in the view object. On each iteration the persistence strategy of the
     * provider class is used to drop the table; failures are logged and ignored. Afterwards all the
     * rows are deleted.
     */
    public void cleanupAllAllocatedTableDataAndDestroyTables() {
        try {
            // Runs with whatever criteria is currently applied, which is none after the other
            // methods clear theirs, so every row is processed; column rows are not removed here.
            this.executeQuery();
            int nRows = getDefaultRowSet().getRowCount();
            String providerClass = null;
            for (int i = 0; i < nRows; i++) {
                ProviderTableViewRowImpl providerTable =
                    (ProviderTableViewRowImpl)getDefaultRowSet().getRow(i);
                providerClass = providerTable.getProviderId();
                CustomObjectTypeStrategy objectStrategy =
                    CustomObjectTypeManager.getObjectStrategy(providerClass);
                if (objectStrategy != null) {
                    String tableName = providerTable.getTableName();
                    // Any exception from getting the persistence strategy or dropping the table is
                    // logged at finest, and the loop goes on, so one failing table does not stop
                    // the rest or the row deletion.
                    try {
                        objectStrategy.getPersistenceStrategy().dropTable(tableName);
                    } catch (Exception e) {
                        logger.finest(e);
                    }
                }
            }

            // reset puts the iteration start before the first row so next() visits every row
            // fetched above.
            reset();
            for (Row r = next(); r != null; r = next()) {
                r.remove();
            }
        } finally {
            getViewCriteriaManager().clearViewCriterias();
        }
    }

}
