// Stand-in for the host's ViewAccessorDef: a view accessor (a named use of another view definition with bound
// parameters and applied view criteria), e.g. the list source of an LOV.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;

public class ViewAccessorDef {
    private String mName;
    private String mViewDefFullName;
    private BoundParameters mBoundParams = new BoundParameters();
    private final List<PDefViewCriteria> mAppliedVCs = new ArrayList<PDefViewCriteria>();
    private final Map<String, Object> mProperties = new HashMap<String, Object>();
    private boolean mRowLevelBinds = true;
    private boolean mEditable;
    private boolean mDirty;
    private boolean mForPersonalization;

    public ViewAccessorDef() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getViewDefFullName() {
        return mViewDefFullName;
    }

    public void setViewDefFullName(String name) {
        mViewDefFullName = name;
    }

    public BoundParameters getBoundParameters() {
        return mBoundParams;
    }

    public ArrayList getBoundParameterList() {
        return mBoundParams.getBoundParameterList();
    }

    public void addBoundParameter(String name, String expression) {
        mBoundParams.addBoundParameter(name, expression);
    }

    /** Adds a parameter whose value comes from a supplier expression (kept as its expression). */
    public void addBoundParameterUsingExprValueSupplier(String name, oracle.jbo.common.ExpressionDef expression,
                                                        String supplierDefName) {
        BoundParameter bp = mBoundParams.addBoundParameter(name, expression);
        if (supplierDefName != null) {
            bp.setProperty("ExprValueSupplier", supplierDefName);
        }
    }

    public List<PDefViewCriteria> getAppliedViewCriterias() {
        return mAppliedVCs;
    }

    public void addAppliedViewCriteria(PDefViewCriteria vc) {
        mAppliedVCs.add(vc);
    }

    public void removeAppliedViewCriteria(String name) {
        for (int i = 0; i < mAppliedVCs.size(); i++) {
            if (name != null && name.equals(mAppliedVCs.get(i).getName())) {
                mAppliedVCs.remove(i);
                return;
            }
        }
    }

    public void setRowLevelBinds(boolean rowLevel) {
        mRowLevelBinds = rowLevel;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setDirty(boolean dirty) {
        mDirty = dirty;
    }

    public void setForPersonalization(boolean b) {
        mForPersonalization = b;
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    /** Copies another accessor's name, view definition, parameters, applied criteria and flags. */
    public void copyFrom(ViewAccessorDef other) {
        mName = other.mName;
        mViewDefFullName = other.mViewDefFullName;
        mBoundParams = new BoundParameters();
        for (BoundParameter bp : other.mBoundParams.getBoundParameters()) {
            mBoundParams.addBoundParameter(bp.getName(), bp.getTransientExpression());
        }
        mAppliedVCs.clear();
        for (PDefViewCriteria vc : other.mAppliedVCs) {
            PDefViewCriteria c = new PDefViewCriteria();
            c.setName(vc.getName());
            mAppliedVCs.add(c);
        }
        mProperties.clear();
        mProperties.putAll(other.mProperties);
        mRowLevelBinds = other.mRowLevelBinds;
    }

    /** A view object instance of the accessor's view definition, with its criteria applied. */
    public ViewObjectImpl createViewObject(ApplicationModule am, String name) {
        ViewObjectImpl vo = ViewObjectImpl.createInstance(name, ViewDefImpl.findDefObject(mViewDefFullName),
                                                          (ApplicationModuleImpl)am);
        for (PDefViewCriteria vc : mAppliedVCs) {
            if (vo.getViewCriteria(vc.getName()) != null) {
                vo.setApplyViewCriteriaName(vc.getName(), true);
            }
        }
        return vo;
    }
}
