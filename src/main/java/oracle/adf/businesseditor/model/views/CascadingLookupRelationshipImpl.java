/*
 * Gives a view object over cascading lookup relationships the sandbox handling that its parent
 * class lacks. Two methods act directly on the entity's base table in the current transaction: one
 * deletes a sandbox's rows and the other promotes them by clearing SANDBOX_NAME. Each builds its
 * SQL once from the entity's source and caches it in a static field shared by all instances.
 * During export, with the import-with-sandbox setting on, assignment child view objects reached
 * through view links get a criteria applied that shows only rows with no sandbox name.
 * applyPersonalization first adds the sandbox column and criteria to the view definition.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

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

public class CascadingLookupRelationshipImpl extends BaseLookupsViewObjectImpl {

    /**
     * Full view definition names; a match decides which assignment implementation the accessor
     * view object is cast to.
     */
    private static final String CASCADING_ASSIGNMENTS_VIEW_DEF = "oracle.adf.businesseditor.model.views.CascadingLookupAssignment";
    private static final String CASCADING_ASSIGNMENTS_SETID_VIEW_DEF = 
        "oracle.adf.businesseditor.model.views.SetidCascadingLookupAssignment";

    private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Lookups);

    /**
     * Built on first use from getEntityDef(0).getSource() and then reused by every instance of
     * this class.
     */
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;

    private static String ENTITY_USAGE_NAME = "CascadingLookupRelationship";
    private static String VC_EXCLUDE_SANDBOX_NAME = "FindRelationshipNotAssociatedToSandbox";

    /**
     * This is the default constructor (do not remove)
     */
    public CascadingLookupRelationshipImpl() {
        super();
    }


    /**
     * Deletes every base-table row whose SANDBOX_NAME equals sandboxName, for example "delete from
     * <source> where SANDBOX_NAME = ?" bound to "S1"; it runs in the current DB transaction and
     * does not commit.
     */
    public void deleteAllCascadingRelationShipDataInSandbox(String sandboxName) {
        if (deleteBySandboxName == null) {
            EntityDefImpl def = getEntityDef(0);
            deleteBySandboxName =
                    "delete from " + def.getSource() + " where " + "SANDBOX_NAME" + " = ?";
        }
        PreparedStatement delete =
            this.getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
        try {
            delete.setString(1, sandboxName);
            delete.execute();
            if (logger.isInfo()) {
                logger.info("Cascading Lookup Relationship data deleted successfuly for sandbox: " + sandboxName);
            }
        } catch (SQLException sqlEx) {
            // Wraps the checked SQLException as an unchecked JboException, so callers need no SQL
            // handling.
            throw new JboException(sqlEx);
        } finally {
            if (delete != null) {
                // A failed close is only logged, so it neither hides an earlier exception nor
                // undoes a successful statement.
                try {
                    delete.close();
                } catch (SQLException sqlEx) {
                    logger.warning(sqlEx);
                }
            }
        }
    }

    /**
     * Promotes a sandbox's rows by setting their SANDBOX_NAME to NULL, which drops their tie to
     * that sandbox; it does not commit.
     */
    public void promoteAllCascadingRelationShipDataInSandbox(String sandboxName) {
        if (promoteBySandboxName == null) {
            EntityDefImpl def = getEntityDef(0);
            promoteBySandboxName =
                    "update " + def.getSource() + " set " +
                    "SANDBOX_NAME" + " = NULL where " +
                    "SANDBOX_NAME" + " = ?";
        }
        PreparedStatement promote =
            this.getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
        try {
            promote.setString(1, sandboxName);
            promote.execute();
            if (logger.isInfo()) {
                logger.info("Cascading Lookup Relationship data promoted successfuly for sandbox: " + sandboxName);
            }
        } catch (SQLException sqlEx) {
            throw new JboException(sqlEx);
        } finally {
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
     * Overriding the super class method to ensure we don't export records which carry a sandboxName
     */
    @Override
    protected ViewObjectImpl createViewLinkAccessorVO(AssociationDefImpl assocDef, String voName, ViewDefImpl vDef, 
                                                      ViewLinkDefImpl vlDef) {
        // The parent builds the accessor first; the filter is applied only when the setting is on,
        // export mode holds and the view definition name matches one of the two assignment
        // definitions.
        ViewObjectImpl vlaVO = super.createViewLinkAccessorVO(assocDef, voName, vDef, vlDef);
        boolean isCSMImportWithSandboxFeatureEnabled = BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
        if(isCSMImportWithSandboxFeatureEnabled){
            if (isExportMode() && isCascadingLookupAssignmentViewDef(vDef)){
                    ((CascadingLookupAssignmentImpl)vlaVO).showOnlyRowsWithNoSandboxName();
            }
            else if (isExportMode() && isCascadingLookupAssignmentSetIdViewDef(vDef)) {
                 ((SetidCascadingLookupAssignmentImpl)vlaVO).showOnlyRowsWithNoSandboxName();
            }
        }
        return vlaVO;
    }

    protected boolean isCascadingLookupAssignmentViewDef(ViewDefImpl v) {
        return CASCADING_ASSIGNMENTS_VIEW_DEF.equals(v.getFullName());
    }

    protected boolean isCascadingLookupAssignmentSetIdViewDef(ViewDefImpl v){
        return CASCADING_ASSIGNMENTS_SETID_VIEW_DEF.equals(v.getFullName());
    }

    public boolean isExportMode(){
        // Export mode is read from the current DB transaction through CSMHelper, not stored on
        // this object.
        return CSMHelper.isExportMode(getDBTransaction());
    }

    public void showOnlyRowsWithNoSandboxName(){
        // Names the criteria that keeps only rows with no sandbox name.
        setApplyViewCriteriaName(VC_EXCLUDE_SANDBOX_NAME);
    }

    
    @Override
    public void applyPersonalization() {
        // Runs before the inherited personalization, so the sandbox column and the exclusion
        // criteria are added to this view definition first.
        Utils.addSandboxNameColumnIfNeededToVOOnFirstInstantiation(this,getViewDef(), ENTITY_USAGE_NAME, VC_EXCLUDE_SANDBOX_NAME);
        super.applyPersonalization();
    }
}
