package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.util.Utils;

/**
 * Sub-class of {@link CascadingLookupAssignmentImpl} for use by the {@code Setid*}
 * classes
 */
public class SetidCascadingLookupAssignmentImpl extends CascadingLookupAssignmentImpl {

    /**
     * These names must match the entity usage and the view criteria defined for this view, because
     * they are passed by name.
     */
    private static String ENTITY_USAGE_NAME          = "CascadingLookupAsst";
    private static String VC_EXCLUDE_SANDBOX_NAME    = "FindAssignmentsNotAssociatedToSandbox";

    /**
     *  This is the default constructor.
     */
    public SetidCascadingLookupAssignmentImpl() {
    }

    /**
     * Apply's the no sandbox filter.
     *
     */
    @Override
    void showOnlyRowsWithNoSandboxName() {
        setApplyViewCriteriaName(VC_EXCLUDE_SANDBOX_NAME);
    }


    /**
     * Overridden to set the VC.
     * This implementation ensures that SANDBOX_NAME is added to VO on first instantiation.
     */
    @Override
    public void applyPersonalization() {
        // The sandbox name column is added before the superclass personalization runs, so that
        // step already sees the column.
        Utils.addSandboxNameColumnIfNeededToVOOnFirstInstantiation(this, getViewDef(), ENTITY_USAGE_NAME,
                                                                   VC_EXCLUDE_SANDBOX_NAME);
        super.applyPersonalization();
    }


}
