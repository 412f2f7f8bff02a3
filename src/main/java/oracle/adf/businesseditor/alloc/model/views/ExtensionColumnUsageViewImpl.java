/*
 * Handles the extension column usage rows. It supplies a hand-written SQL filter that finds a
 * usage by entity definition and column name, and it deletes or promotes every usage row tagged
 * with a sandbox name. The delete and promote SQL are built lazily into static fields shared by
 * all instances, from the first entity's source and the SANDBOXNAME attribute's mapped column.
 * ExtensibleTableUsageViewImpl calls showOnlyRowsWithNoSandboxName when it builds this view as an
 * accessor in export mode.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.server.EntityDefImpl;

public class ExtensionColumnUsageViewImpl extends BaseAllocationManagerViewObjectImpl {

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);

    //----------------------------------------------------------------------
    //---Statics and Fields
    //----------------------------------------------------------------------
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;

    //----------------------------------------------------------------------
    //---Construction
    //----------------------------------------------------------------------
    public ExtensionColumnUsageViewImpl() {
        super();
    }

    /**
     * Only the UsageId item of FindUsageByEntityAndColumnName gets the subquery, and only when
     * used for a query; all other items return null. The subquery joins each column usage to its
     * column and its table usage and requires both to point at the same extensible table. It then
     * keeps usages whose table usage has the bound entity definition name and whose column has the
     * bound column name.
     */
    @Override
    public String getCriteriaItemClause(ViewCriteriaItem vci) {
        if("UsageId".equals(vci.getName()) && "FindUsageByEntityAndColumnName".equals(vci.getViewCriteria().getName()) && vci.getViewCriteria().isCriteriaForQuery()) {
            //handle '=' operation so no need to verify vci.getOperator()
            return
"usage_id in (select ecu.usage_id\n" + 
"from adf_extension_column_usage ecu, adf_extension_column ec, adf_extensible_table_usage etu, adf_extensible_table et\n" + 
"where\n" +
"    ecu.column_id = ec.column_id\n" + 
"and etu.table_id = et.table_id\n" + 
"and ec.table_id = et.table_id\n" + 
"and ecu.table_usage_id = etu.usage_id\n" + 
"and etu.entitydef_fullname = :Bind_EntityDefFullName\n" +
"and ec.column_name = :Bind_ColumnName)";
        }
        return null;
    }

    public String getBind_SandboxName() {
        // Read and written as a named where clause parameter, unlike the other binds here, which
        // go through the variable manager.
        return (String) this.getNamedWhereClauseParam("Bind_SandboxName");
    }

    public void setBind_SandboxName(String value) {
        this.setNamedWhereClauseParam("Bind_SandboxName", value);
    }

    //----------------------------------------------------------------------
    //---Methods
    //----------------------------------------------------------------------

    public void deleteAllUsagesInSandbox(String sandboxName) {
        //do crude sandbox name based delete, do not deal with referenced rows
        
        //get delete statement
        if(deleteBySandboxName == null){
          // The first call on any instance fixes the text for the whole class, for example delete
          // from T where S = ? with T the entity source and S the column mapped to SANDBOXNAME.
          EntityDefImpl def = this.getEntityDef(0);
          deleteBySandboxName = "delete from " + def.getSource() + " where " + this.getAttributeDef(ExtensionColumnUsageViewRowImpl.SANDBOXNAME).getColumnName() + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
        try {
            //bind and execute
            delete.setString(1, sandboxName);
            // Deletes every usage in the given sandbox in one statement on the current
            // transaction, without committing.
            delete.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox column usages deleted successfuly for sandbox: " + sandboxName);
            }
        } catch(SQLException sqlEx){
            // The SQLException is wrapped so callers see a JboException.
            throw new JboException(sqlEx);
        } finally {
            //close statement after execution.
            if (delete != null) {
                // A close failure is only logged, so it cannot hide an exception from the try
                // block.
                try {
                    delete.close();
                } catch (SQLException sqlEx) {
                    logger.warning(sqlEx);
                }
            }
        }
    }

    public void promoteAllUsagesInSandbox(String sandboxName) {
        //do crude sandbox name based update, do not deal with referenced rows

        //get update statement
        if(promoteBySandboxName == null){
          EntityDefImpl def = this.getEntityDef(0);
          // The column name is looked up once and used in both the set and where parts of the
          // update.
          String columnName = this.getAttributeDef(ExtensionColumnUsageViewRowImpl.SANDBOXNAME).getColumnName();
          promoteBySandboxName = "update " + def.getSource() + " set " + columnName + " = NULL where " + columnName + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement promote = getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
        try {
            //bind and execute
            promote.setString(1, sandboxName);
            // Clearing the sandbox column keeps the rows but detaches them from the sandbox.
            promote.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox column usages promoted successfuly for sandbox: " + sandboxName);
            }
        } catch(SQLException sqlEx){
            throw new JboException(sqlEx);
        } finally {
            //close statement after execution.
            if (promote != null) {
                try {
                    promote.close();
                } catch (SQLException sqlEx) {
                    logger.warning(sqlEx);
                }
            }
        }
    }


    //----------------------------------------------------------------------
    //---Accessors
    //----------------------------------------------------------------------

    public oracle.jbo.domain.Number getBind_TableUsageId() {
        // Bind_EntityDefFullName and Bind_ColumnName, stored in the variable manager, are the
        // values the custom UsageId clause binds.
        return (oracle.jbo.domain.Number) ensureVariableManager().getVariableValue("Bind_TableUsageId");
    }

    public void setBind_TableUsageId(oracle.jbo.domain.Number value) {
        ensureVariableManager().setVariableValue("Bind_TableUsageId", value);
    }

    public String getBind_EntityDefFullName() {
        return (String) ensureVariableManager().getVariableValue("Bind_EntityDefFullName");
    }

    public void setBind_EntityDefFullName(String value) {
        ensureVariableManager().setVariableValue("Bind_EntityDefFullName", value);
    }

    public String getBind_ColumnName() {
        return (String) ensureVariableManager().getVariableValue("Bind_ColumnName");
    }

    public void setBind_ColumnName(String value) {
        ensureVariableManager().setVariableValue("Bind_ColumnName", value);
    }

    /**
     * Package-private, so only classes in this package, such as ExtensibleTableUsageViewImpl, can
     * switch this view to the FindUsageByNotAssociatedToSandbox criteria.
     */
    void showOnlyRowsWithNoSandboxName() {
        this.setApplyViewCriteriaName("FindUsageByNotAssociatedToSandbox");
    }    

}
