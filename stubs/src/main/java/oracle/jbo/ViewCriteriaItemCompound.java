// Stand-in for the host's ViewCriteriaItemCompound: a criteria item whose test is a nested view criteria.
package oracle.jbo;

public class ViewCriteriaItemCompound extends ViewCriteriaItem {
    private final ViewCriteria mHolder;

    public ViewCriteriaItemCompound(String name, ViewCriteriaRow row, ViewCriteria holder) {
        super(name, row);
        mHolder = holder;
    }

    public ViewCriteria getItemHolder() {
        return mHolder;
    }

    @Override
    Boolean qualifies(Row row, VariableValueManager vars) {
        return mHolder == null ? null : Boolean.valueOf(mHolder.rowQualifies(row, vars));
    }

    @Override
    ViewCriteriaItem copyFor(ViewCriteriaRow row) {
        ViewCriteria nested = null;
        if (mHolder != null) {
            nested = new ViewCriteria(mHolder.getViewObject(), mHolder.getStructureDef());
            nested.copyFrom(mHolder);
            nested.setName(mHolder.getName());
        }
        ViewCriteriaItemCompound c = new ViewCriteriaItemCompound(getName(), row, nested);
        c.copySettingsFrom(this);
        return c;
    }
}
