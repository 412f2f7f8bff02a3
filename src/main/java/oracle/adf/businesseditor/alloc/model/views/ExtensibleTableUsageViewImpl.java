/*
 * Handles the extensible table usage rows. It supplies a hand-written SQL filter for one view
 * criteria and removes or promotes every usage row tagged with a sandbox name through direct JDBC
 * statements. It also narrows the column usage accessor rows during export. The delete and promote
 * SQL are built once, from the first entity's source and the sandbox attribute's column, and kept
 * in static fields shared by every instance of the class. Both statements run on the view object's
 * own database transaction and do not commit. The Bind_ApplicationId and Bind_EntityDefFullName
 * values set through the accessors feed the custom criteria clause.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class ExtensibleTableUsageViewImpl extends BaseAllocationManagerViewObjectImpl {

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);

    //----------------------------------------------------------------------
    //---Statics and Fields
    //----------------------------------------------------------------------
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;

    //----------------------------------------------------------------------
    //---Construction
    //----------------------------------------------------------------------
    public ExtensibleTableUsageViewImpl() {
        super();
    }

    /**
     * Only the UsageId item of FindUsageByAppIdAndEntityDefFullName gets the subquery, and only
     * when that criteria is used for a query; every other item returns null here. The subquery
     * keeps usage ids whose table belongs to the bound application and entity definition name and
     * whose custom_object_table is neither 'N' nor NULL, because a NULL never satisfies != in SQL.
     */
    @Override
    public String getCriteriaItemClause(ViewCriteriaItem vci) {
        String ret = null;
        if ("UsageId".equals(vci.getName()) &&
            "FindUsageByAppIdAndEntityDefFullName".equals(vci.getViewCriteria().getName()) &&
            vci.getViewCriteria().isCriteriaForQuery()) {
            //handle '=' operation so no need to verify vci.getOperator()
            ret =
"usage_id in (select etu.usage_id\n" +
"from adf_extensible_table_usage etu, adf_extensible_table et\n" +
"where etu.table_id = et.table_id\n" +
"and et.custom_object_table != 'N'\n" +
"and et.application_id = :Bind_ApplicationId\n" +
"and etu.entitydef_fullname = :Bind_EntityDefFullName\n"+
")";
        }
        return ret;
    }

    //----------------------------------------------------------------------
    //---Methods
    //----------------------------------------------------------------------
    public void deleteAllUsagesInSandbox(String sandboxName) {
        //do crude sandbox name based delete, do not deal with referenced rows

        //get delete statement
        if(deleteBySandboxName == null){
          // The first call on any instance fixes the text for all later calls. The table comes
          // from entity usage 0 and the column from the SANDBOXNAME attribute's mapping, so a
          // source T and column S give delete from T where S = ?.
          EntityDefImpl def = this.getEntityDef(0);
          deleteBySandboxName = "delete from " + def.getSource() + " where " + this.getAttributeDef(ExtensibleTableUsageViewRowImpl.SANDBOXNAME).getColumnName() + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
        // The sandbox name is bound rather than concatenated, so the one cached text serves every
        // sandbox.
        try {
            //bind and execute
            delete.setString(1, sandboxName);
            // Removes every row whose sandbox column equals the argument in one statement; rows in
            // other sandboxes are untouched and nothing is committed here.
            delete.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox table usages deleted successfuly for sandbox: " + sandboxName);
            }
        } catch(SQLException sqlEx){
            // Database failures reach callers as a JboException wrapping the SQLException.
            throw new JboException(sqlEx);
        } finally {
            //close statement after execution.
            if (delete != null) {
                // A close failure is only logged, so it cannot replace an exception already thrown
                // from the try block.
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
          // Uses the same lazy, class-wide caching as the delete text. The column name is fetched
          // once and used twice, giving update T set S = NULL where S = ? for a source T and
          // column S.
          EntityDefImpl def = this.getEntityDef(0);
          String columnName = this.getAttributeDef(ExtensibleTableUsageViewRowImpl.SANDBOXNAME).getColumnName();
          promoteBySandboxName = "update " + def.getSource() + " set " + columnName + " = NULL where " + columnName + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement promote = getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
        try {
            //bind and execute
            promote.setString(1, sandboxName);
            // Clearing the column keeps the matching rows but detaches them from the sandbox; for
            // example, rows tagged S1 end with a NULL sandbox name.
            promote.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox table usages promoted successfuly for sandbox: " + sandboxName);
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

    /**
     * In export mode, an accessor whose definition the base class recognises as the extensible
     * column usage view is narrowed before it is returned. The cast assumes that definition is
     * backed by ExtensionColumnUsageViewImpl and would throw ClassCastException otherwise. Other
     * accessors are returned as the superclass built them.
     */
    @Override
    protected ViewObjectImpl createViewLinkAccessorVO(AssociationDefImpl assocDef, String voName,
                                                             ViewDefImpl vDef, ViewLinkDefImpl vlDef) {
        ViewObjectImpl vlaVO = super.createViewLinkAccessorVO(assocDef, voName, vDef, vlDef);
        if(isExportMode() && isExtensibleColumnUsageViewDef(vDef)){
          //add criteria to exclude rows with non-null sandbox name
          ((ExtensionColumnUsageViewImpl)vlaVO).showOnlyRowsWithNoSandboxName();
        }
        return vlaVO;
    }

    /**
     * Package-private hook that applies FindUsageByNotAssociatedToSandbox to this instance;
     * ExtensibleTableViewImpl calls it while building its table usage accessor in export mode.
     */
    void showOnlyRowsWithNoSandboxName() {
        this.setApplyViewCriteriaName("FindUsageByNotAssociatedToSandbox");
    }

    //----------------------------------------------------------------------
    //---Accessors
    //----------------------------------------------------------------------
    public String getBind_ApplicationId() {
        // Values live in the variable manager; Bind_ApplicationId and Bind_EntityDefFullName are
        // the names the custom UsageId clause binds.
        return (String) ensureVariableManager().getVariableValue("Bind_ApplicationId");
    }

    public void setBind_ApplicationId(String value) {
        ensureVariableManager().setVariableValue("Bind_ApplicationId", value);
    }

    public String getBind_SandboxName() {
        return (String) ensureVariableManager().getVariableValue("Bind_SandboxName");
    }

    public void setBind_SandboxName(String value) {
        ensureVariableManager().setVariableValue("Bind_SandboxName", value);
    }

    public String getBind_EntityDefFullName() {
        return (String) ensureVariableManager().getVariableValue("Bind_EntityDefFullName");
    }

    public void setBind_EntityDefFullName(String value) {
        ensureVariableManager().setVariableValue("Bind_EntityDefFullName", value);
    }
}
