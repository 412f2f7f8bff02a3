// Stand-in for the host's ViewLinkImpl: a view link instance of an application module between a master and a
// detail view object; the detail's rows follow the master's current row.
package oracle.jbo.server;

import oracle.jbo.ViewLink;

public class ViewLinkImpl implements ViewLink {
    private final String mName;
    private final ViewLinkDefImpl mDef;
    private final ViewObjectImpl mMaster;
    private final ViewObjectImpl mDetail;
    private final ApplicationModuleImpl mAM;

    ViewLinkImpl(String name, ViewLinkDefImpl def, ViewObjectImpl master, ViewObjectImpl detail,
                 ApplicationModuleImpl am) {
        mName = name;
        mDef = def;
        mMaster = master;
        mDetail = detail;
        mAM = am;
        master.addMasterLink(this);
        detail.addDetailLink(this);
        detail.getDefaultRowSet().getQueryCollection().setExecuted(false);
    }

    @Override
    public String getName() {
        return mName;
    }

    ViewLinkDefImpl getDef() {
        return mDef;
    }

    ViewObjectImpl getMaster() {
        return mMaster;
    }

    ViewObjectImpl getDetail() {
        return mDetail;
    }

    /** Removes the link from its module; master and detail stay. */
    @Override
    public void remove() {
        mMaster.removeLink(this);
        mDetail.removeLink(this);
        mAM.viewLinkRemoved(this);
    }
}
