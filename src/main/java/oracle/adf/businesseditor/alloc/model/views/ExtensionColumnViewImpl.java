/*
 * Handles the extension column rows. It rewrites one criteria item to pick columns by table usage
 * and deletes or promotes every column row tagged with a sandbox name. The delete and promote SQL
 * are built lazily into static fields shared by all instances, against a fixed SANDBOX_NAME column
 * of the first entity's source. Before inherited personalization runs, Utils adds the sandbox name
 * column using this class's entity usage and criteria names.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.server.EntityDefImpl;

public class ExtensionColumnViewImpl extends BaseAllocationManagerViewObjectImpl {

    /**
     * Appended to the TableId query column, it compares that column with the table id of the usage
     * bound as Bind_TableUsageId. The scalar subquery must return at most one row, and when it
     * returns none the comparison is never true.
     */
    private static final String CUSTFRAG = "=(SELECT TABLE_ID FROM ADF_EXTENSIBLE_TABLE_USAGE WHERE USAGE_ID = :Bind_TableUsageId)";

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;
    private static String ENTITY_USAGE_NAME = "ExtensionColumn";
    private static String VC_EXCLUDE_SANDBOX_NAME = "FindColumnsNotAssociatedToSandbox";     
      
    public ExtensionColumnViewImpl() {
        super();
    }

    /**
     * For the TableId item of FindByTableUsageId used in a query, a query column of ET.TABLE_ID
     * yields ET.TABLE_ID=(SELECT TABLE_ID FROM ADF_EXTENSIBLE_TABLE_USAGE WHERE USAGE_ID =
     * :Bind_TableUsageId). Every other item falls back to the superclass instead of returning
     * null.
     */
    @Override
    public String getCriteriaItemClause(ViewCriteriaItem vci) {
        // Match the TableId against a subselect on the table usage bound by Bind_TableUsageId.
        String ret = null;
        if ("FindByTableUsageId".equals(vci.getViewCriteria().getName()) && "TableId".equals(vci.getName())  && vci.getViewCriteria().isCriteriaForQuery()) {
            String colForQuery = vci.getColumnNameForQuery();
            ret = colForQuery + CUSTFRAG;
        }
        return ret != null ? ret : super.getCriteriaItemClause(vci);
    }    
    
    public void deleteAllColumnsInSandbox(String sandboxName){
        //do crude sandbox name based delete, do not deal with referenced rows

        //get delete statement
        if(deleteBySandboxName == null){
          // SANDBOX_NAME is a literal column name, not an attribute's mapping; the text is built
          // once per class and reused for every sandbox.
          EntityDefImpl def = this.getEntityDef(0);
          deleteBySandboxName = "delete from " + def.getSource() + " where " + "SANDBOX_NAME" + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
        try {
            //bind and execute
            delete.setString(1, sandboxName);
            // Deletes every column row in the given sandbox on the current transaction, without
            // committing.
            delete.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox columns deleted successfuly for sandbox: " + sandboxName);
            }
        } catch(SQLException sqlEx){
            // The SQLException is wrapped so callers see a JboException.
            throw new JboException(sqlEx);
        } finally {
            //close statement after execution.
            if (delete != null) {
                try {
                    delete.close();
                } catch (SQLException sqlEx) {
                    logger.warning(sqlEx);
                }
            }
        }
    }

    public void promoteAllColumnsInSandbox(String sandboxName){
        //do crude sandbox name based update, do not deal with referenced rows

        //get update statement
        if(promoteBySandboxName == null){
          // Yields update T set SANDBOX_NAME = NULL where SANDBOX_NAME = ? for an entity source T.
          EntityDefImpl def = this.getEntityDef(0);
          promoteBySandboxName = "update " + def.getSource() + " set " + "SANDBOX_NAME" + " = NULL where " + "SANDBOX_NAME" + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement promote = getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
        try {
            //bind and execute
            promote.setString(1, sandboxName);
            // Clearing the column keeps the rows but detaches them from the sandbox.
            promote.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox columns promoted successfuly for sandbox: " + sandboxName);
            }
        } catch(SQLException sqlEx){
            throw new JboException(sqlEx);
        } finally {
            //close statement after execution.
            if (promote != null) {
                // A close failure is only logged, so it cannot hide an exception from the try
                // block.
                try {
                    promote.close();
                } catch (SQLException sqlEx) {
                    logger.warning(sqlEx);
                }
            }
        }
    }

    /**
     * ExtensibleTableViewImpl calls this for its column accessor in export mode when CSM import
     * with sandbox is allowed.
     */
    public void showOnlyRowsWithNoSandboxName() {
        this.setApplyViewCriteriaName(VC_EXCLUDE_SANDBOX_NAME);
    }
    
    @Override
    public void applyPersonalization() {
      // add sandbox name column if needed, before using it in any personalization clauses.
      Utils.addSandboxNameColumnIfNeededToVOOnFirstInstantiation(this, getViewDef(), ENTITY_USAGE_NAME, VC_EXCLUDE_SANDBOX_NAME);
      super.applyPersonalization();
    }  
}
