/*
 * Supplies a fixed table of operation trigger types as static view object data and, on creation,
 * can narrow it to the triggers listed in the business editor settings. Each row holds a trigger
 * code, a display label, a sequence number and a one-letter value, either O or A. The fifteen
 * entries built from TriggerType are numbered by enum ordinal plus one, and the two field-change
 * entries are numbered after every enum value. getStaticData hands the shared table to the
 * superclass, and create() applies an in-memory view criteria over it when the settings name
 * supported triggers.
 */
package oracle.adf.businesseditor.model.views;

import java.util.List;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.server.TriggerType;

/**
 * Business components View object implementation class.
 * Static list of trigger types for Operation definition
 */
public class TriggerTypesImpl extends NonTranslatableStaticVOImpl
{
    /**
     * Codes for the two field-level triggers, which are added by hand because the table gives them
     * no TriggerType constant.
     */
    public static final String AFTER_FIELD_CHANGED = "AfterFieldChanged";
    public static final String BEFORE_FIELD_CHANGED = "BeforeFieldChanged";

    /**
     * Column order is code, label, sequence, one-letter value. For example, if TriggerType has N
     * constants, After Field Changed gets sequence N+1 and Before Field Changed gets N+2, so they
     * always sort after the enum-based rows.
     */
    private static final Object[][] DATA_ARRAY =
        {
            { TriggerType.Create.toString(), "After Create", TriggerType.Create.ordinal()+1, "O"},
            { TriggerType.Modify.toString(), "Before Modify", TriggerType.Modify.ordinal()+1, "O"},
            { TriggerType.Invalidate.toString(), "Before Invalidate", TriggerType.Invalidate.ordinal()+1, "O"},
            { TriggerType.Remove.toString(), "Before Remove", TriggerType.Remove.ordinal()+1, "O"},
            { TriggerType.BeforeInsert.toString(), "Before Insert in Database", TriggerType.BeforeInsert.ordinal()+1, "O"},
            { TriggerType.AfterInsert.toString(), "After Insert in Database", TriggerType.AfterInsert.ordinal()+1, "O"},
            { TriggerType.BeforeUpdate.toString(), "Before Update in Database", TriggerType.BeforeUpdate.ordinal()+1, "O"},
            { TriggerType.AfterUpdate.toString(), "After Update in Database", TriggerType.AfterUpdate.ordinal()+1, "O"},
            { TriggerType.BeforeDelete.toString(), "Before Delete in Database", TriggerType.BeforeDelete.ordinal()+1, "O"},
            { TriggerType.AfterDelete.toString(), "After Delete in Database", TriggerType.AfterDelete.ordinal()+1, "O"},
            { TriggerType.BeforeCommit.toString(), "Before Commit in Database", TriggerType.BeforeCommit.ordinal()+1, "O"},
            { TriggerType.AfterCommit.toString(), "After Commit in Database", TriggerType.AfterCommit.ordinal()+1, "O"},
            { TriggerType.BeforeRollback.toString(), "Before Rollback in Database", TriggerType.BeforeRollback.ordinal()+1, "O"},
            { TriggerType.AfterRollback.toString(), "After Rollback in Database", TriggerType.AfterRollback.ordinal()+1, "O"},
            { TriggerType.AfterTransactionPosted.toString(), "After Changes Posted to Database", TriggerType.AfterTransactionPosted.ordinal()+1, "O"},
            { AFTER_FIELD_CHANGED, "After Field Changed",  TriggerType.values().length+1, "A"},
            { BEFORE_FIELD_CHANGED, "Before Field Changed",  TriggerType.values().length+2,"A"}
        };

    /**
     * Converted once when the class loads, and the same list is returned to every instance.
     */
    private static final List<List> DATA = objectArrayAsList(DATA_ARRAY);

    /**This is the default constructor (do not remove)
     */
    public TriggerTypesImpl()
    {
    }

    protected void create() {
        // The superclass is set up first so the view object is ready before criteria are created
        // and applied on it.
        super.create();
        List<String> triggerTypesToShow =
                BusinessEditorSettings.getInstance().getSupportedTriggerList();

        // A null or empty setting applies no criteria, so all seventeen rows stay visible.
        if (triggerTypesToShow != null && !triggerTypesToShow.isEmpty()) {

            // Apply a VC to the VO so only the supported triggers
            // from the business editor settings are shown.

            ViewCriteria vc = createViewCriteria();
            // Cache mode filters rows in memory, which fits data that comes from the static array
            // rather than from a query.
            vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE);

            for (String triggerType : triggerTypesToShow) {
                ViewCriteriaRow vcr = vc.createViewCriteriaRow();
                // Conjunction 0 joins each row to the others as an alternative, so a trigger is
                // kept when it equals any listed code.
                vcr.setConjunction(0);
                // The TriggerType attribute is matched against each listed string, so the settings
                // must use the same codes as the first column.
                ViewCriteriaItem vci = vcr.ensureCriteriaItem("TriggerType");
                vci.setOperator("=");
                vci.setValue(triggerType);
                vc.add(vcr);
            }

            applyViewCriteria(vc);
        }
    }

    /**
     * Reads the named where-clause parameter VarTriggerScope as a String. Nothing in this class
     * sets it besides the paired setter.
     */
    public String getVarTriggerScope() {
        return (String)getNamedWhereClauseParam("VarTriggerScope");
    }

    public void setVarTriggerScope(String value) {
        setNamedWhereClauseParam("VarTriggerScope", value);
    }

    protected List<List> getStaticData() {
        return DATA;
    }
}
