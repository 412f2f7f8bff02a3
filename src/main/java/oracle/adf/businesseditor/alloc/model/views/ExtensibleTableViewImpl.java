/*
 * Handles the extensible table rows of the allocations model. It narrows view link accessors
 * during export, orders rows randomly on request, and deletes or promotes every table row tagged
 * with a sandbox name. Export mode comes from the database transaction through CSMHelper, and both
 * accessor branches depend on it. The delete and promote SQL are built lazily into static fields
 * shared by all instances and target a fixed SANDBOX_NAME column on the first entity's source.
 * Before inherited personalization runs, Utils adds the sandbox name column using this class's
 * entity usage name and the criteria name it also applies when filtering.
 */
package oracle.adf.businesseditor.alloc.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.csm.CSMHelper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class ExtensibleTableViewImpl extends BaseAllocationManagerViewObjectImpl {

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Allocations);
    /**
     * Full definition name compared against an accessor's view definition to detect the extension
     * column view.
     */
    private static final String EXTENSION_COLUMNS_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensionColumnView";    
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;    
    /**
     * Passed to Utils in applyPersonalization together with VC_EXCLUDE_SANDBOX_NAME, which
     * showOnlyRowsWithNoSandboxName also applies.
     */
    private static String ENTITY_USAGE_NAME = "ExtensibleTable";
    private static String VC_EXCLUDE_SANDBOX_NAME = "FindTablesNotAssociatedToSandbox";

    public ExtensibleTableViewImpl() {
        super();
    }
    
    /**
     * The table usage branch is checked first and depends only on export mode. The extension
     * column branch also needs the CSM import with sandbox setting, so with that setting off,
     * column accessors are returned unfiltered even during export. Each cast assumes the matched
     * definition is backed by the named implementation class.
     */
    @Override
    protected ViewObjectImpl createViewLinkAccessorVO(AssociationDefImpl assocDef, String voName, ViewDefImpl vDef, ViewLinkDefImpl vlDef){
        ViewObjectImpl vlaVO = super.createViewLinkAccessorVO(assocDef, voName, vDef, vlDef);
        boolean isCSMImportWithSandboxFeatureEnabled = BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
        if(isExportMode() && isExtensibleTableUsageViewDef(vDef)){
          //add criteria to exclude rows with non-null sandbox name
          ((ExtensibleTableUsageViewImpl)vlaVO).showOnlyRowsWithNoSandboxName();
        }else if(isCSMImportWithSandboxFeatureEnabled && isExportMode() && isExtensionColumnViewDef(vDef)) {
          // add criteria to exclude rows with sandbox name
          ((ExtensionColumnViewImpl)vlaVO).showOnlyRowsWithNoSandboxName();        
        }
        return vlaVO;
    }

    public String getBind_ApplicationId() {
        return (String) ensureVariableManager().getVariableValue("Bind_ApplicationId");
    }

    public void setBind_ApplicationId(String value) {
        ensureVariableManager().setVariableValue("Bind_ApplicationId", value);
    }

    public String getBind_ParentEntityDefFullName() {
        return (String) ensureVariableManager().getVariableValue("Bind_ParentEntityDefFullName");
    }

    public void setBind_ParentEntityDefFullName(String value) {
        ensureVariableManager().setVariableValue("Bind_ParentEntityDefFullName", value);
    }

    public oracle.jbo.domain.Number getBind_TableUsageId() {
        return (oracle.jbo.domain.Number) ensureVariableManager().getVariableValue("Bind_TableUsageId");
    }

    public void setBind_TableUsageId(oracle.jbo.domain.Number value) {
        ensureVariableManager().setVariableValue("Bind_TableUsageId", value);
    }

    public String getBind_CustomTableType() {
        return (String) ensureVariableManager().getVariableValue("Bind_CustomTableType");
    }
    public void setBind_CustomTableType(String value) {
        ensureVariableManager().setVariableValue("Bind_CustomTableType", value);
    }

    /**
     * Replaces the order by clause with Oracle's DBMS_RANDOM.RANDOM, so each execution returns the
     * rows in a new random order and a caller reading the first row gets an arbitrary table.
     */
    public void setDefaultOrderForCustomObjectTableSelection(){
      this.setOrderByClause("DBMS_RANDOM.RANDOM");
    }
    
    public void applyCapacityConfig(AllocationManager.ExpectedVolume expectedVolume) {
        //the entities in this VO does not require any configuration, so we'll do nothing here            
    }
    
    public void deleteAllTablesInSandbox(String sandboxName){
        //do crude sandbox name based delete, do not deal with referenced rows

        //get delete statement
        if(deleteBySandboxName == null){
          // Unlike the usage views, the column is the literal SANDBOX_NAME rather than an
          // attribute's mapped column. The text is built once per class, for example delete from T
          // where SANDBOX_NAME = ? for a source T.
          EntityDefImpl def = this.getEntityDef(0);
          deleteBySandboxName = "delete from " + def.getSource() + " where " + "SANDBOX_NAME" + " = ?";
        }

        //use transaction to create prepared statement
        PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
        try {
            //bind and execute
            delete.setString(1, sandboxName);
            // Removes every table row in the given sandbox in one statement on the current
            // transaction, without committing.
            delete.execute();
            if (logger.isInfo()) {
              logger.info("Sandbox tables deleted successfuly for sandbox: " + sandboxName);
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
                    // Close failures are only logged so they cannot hide an exception from the try
                    // block.
                    logger.warning(sqlEx);
                }
            }
        }
    }

    public void promoteAllTablesInSandbox(String sandboxName){
        //do crude sandbox name based update, do not deal with referenced rows

        //get update statement
        if(promoteBySandboxName == null){
          EntityDefImpl def = this.getEntityDef(0);
          // Yields update T set SANDBOX_NAME = NULL where SANDBOX_NAME = ? for a source T; it is
          // built once and shared by all instances.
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
              logger.info("Sandbox tables promoted successfuly for sandbox: " + sandboxName);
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
     * Exact, case-sensitive comparison of the full definition name.
     */
    protected boolean isExtensionColumnViewDef(ViewDefImpl v){
      return EXTENSION_COLUMNS_VIEW_DEF.equals(v.getFullName());
    }

    @Override
    public boolean isExportMode() {
       // Read from the database transaction on each call, so the answer follows the transaction's
       // state rather than anything stored in this instance.
       return CSMHelper.isExportMode(this.getDBTransaction());
    }    
    
    /**
     * Switches this instance's queries to the FindTablesNotAssociatedToSandbox criteria.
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
