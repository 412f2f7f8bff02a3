package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.CapacityConfig;

/**
 * Extensible-table view used when allocating new objects. It filters and orders candidate tables
 * by capacity and size settings.
 */
public class CapacityAwareExtensibleTableViewForNewObjectAllocationImpl extends CapacityAwareExtensibleTableViewImpl {

    public CapacityAwareExtensibleTableViewForNewObjectAllocationImpl() {
    }

    /**
     * Gets the named bind variable value (or null).
     * @return the variable value
     */
    public Integer getBind_Capacity() {
        // The name must match the bind variable declared on the view exactly. The cast fails if
        // the variable holds a value other than an Integer.
        return (Integer)ensureVariableManager().getVariableValue("Bind_Capacity");
    }

    /**
     * Sets <code>value</code> for the named bind variable.
     * @param value value to bind as Bind_Capacity
     */
    public void setBind_Capacity(Integer value) {
        ensureVariableManager().setVariableValue("Bind_Capacity", value);
    }

    /**
     * Gets the named bind variable value (or null).
     * @return the variable value
     */
    public Float getBind_MediumThreshold() {
        // The cast assumes the variable holds a Float.
        return (Float)ensureVariableManager().getVariableValue("Bind_MediumThreshold");
    }

    /**
     * Sets <code>value</code> for the named bind variable.
     * @param value value to bind as Bind_MediumThreshold
     */
    public void setBind_MediumThreshold(Float value) {
        ensureVariableManager().setVariableValue("Bind_MediumThreshold", value);
    }

    /**
     * Gets the named bind variable value (or null).
     * @return the variable value
     */
    public Float getBind_LargeThreshold() {
        return (Float)ensureVariableManager().getVariableValue("Bind_LargeThreshold");
    }

    /**
     * Sets <code>value</code> for the named bind variable.
     * @param value value to bind as Bind_LargeThreshold
     */
    public void setBind_LargeThreshold(Float value) {
        ensureVariableManager().setVariableValue("Bind_LargeThreshold", value);
    }

    /**
     * Gets the named bind variable value (or null).
     * @return the variable value
     */
    public Float getBind_SizeLimit() {
        return (Float)ensureVariableManager().getVariableValue("Bind_SizeLimit");
    }

    /**
     * Sets <code>value</code> for the named bind variable.
     * @param value value to bind as Bind_SizeLimit
     */
    public void setBind_SizeLimit(Float value) {
        ensureVariableManager().setVariableValue("Bind_SizeLimit", value);
    }

    /**
     * Orders the entries by magnitude, then by last allocation (nulls first),
     * then randomly.
     */
    @Override
    public void setDefaultOrderForCustomObjectTableSelection() {
        // Lowest MAGNITUDE comes first, then tables never allocated, then the oldest allocation. A
        // random value breaks remaining ties.
        setOrderByClause("MAGNITUDE,LAST_ALLOCATION NULLS FIRST,DBMS_RANDOM.RANDOM");
    }

    /**
     * Applies the custom object allocation capacity config to the view
     * criteria, bind variables and order of this view.
     */
    @Override
    public void applyCapacityConfig(AllocationManager.ExpectedVolume volume) {
        // The default order is set first so it stays in effect when there is no config or when the
        // mode is STRICT. Only LENIENT replaces it.
        setDefaultOrderForCustomObjectTableSelection();
        CapacityConfig config = BusinessEditorSettings.getInstance().getCustomObjectAllocationCapacityConfig();
        // With no config, no capacity criteria or size thresholds are applied.
        if (config == null) {
            return;
        }
        // A null volume is treated as UNKNOWN.
        AllocationManager.ExpectedVolume expectedVolume =
            volume == null ? AllocationManager.ExpectedVolume.UNKNOWN : volume;
        // valueOf throws IllegalArgumentException if the configured string is not the exact name
        // of a MatchMode constant.
        AllocationManager.MatchMode mode = AllocationManager.MatchMode.valueOf(config.getVolumeMatchingMode());
        // Any mode other than LENIENT or STRICT applies no capacity criteria.
        switch(mode){
            case LENIENT:
                setApplyViewCriteriaName("LenientFilterByCapacity", true);
                // The bound value is the ordinal of the volume, so reordering ExpectedVolume
                // constants changes what is bound.
                setBind_Capacity(expectedVolume.ordinal());
                if(expectedVolume == AllocationManager.ExpectedVolume.UNKNOWN){
                    // With an unknown volume, rows are ordered by raw capacity, so capacity 0
                    // sorts first.
                    setOrderByClause("CAPACITY,MAGNITUDE,LAST_ALLOCATION NULLS FIRST,DBMS_RANDOM.RANDOM");
                }else{
                    // DECODE maps capacity 0 to 9 and leaves other values as they are. For
                    // example, capacities 0, 1 and 2 sort as 1, 2, 0.
                    setOrderByClause("DECODE(CAPACITY,0,9,CAPACITY),MAGNITUDE,LAST_ALLOCATION NULLS FIRST,DBMS_RANDOM.RANDOM");
                }
                break;
            case STRICT:
                setApplyViewCriteriaName("StrictFilterByCapacity", true);
                // Strict mode keeps the default order and changes only the criteria and the bound
                // capacity.
                setBind_Capacity(expectedVolume.ordinal());
                break;
        }
        // Thresholds are applied whichever mode was chosen. The criteria name is applied with the
        // second argument true, alongside any capacity criteria already applied.
        if(config.enforceSizeThresholds()){
            setApplyViewCriteriaName("EnforceSizeThresholds", true);
            setBind_MediumThreshold(config.getMediumThreshold());
            setBind_LargeThreshold(config.getLargeThreshold());
            setBind_SizeLimit(config.getSizeLimit());
        }
    }
}
