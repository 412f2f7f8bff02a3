// Stand-in for the host's RowFinder: a named finder (a view criteria usage with bound parameters).
package oracle.jbo.server;

public class RowFinder {
    private String mName;
    private String mFinderType;
    private String mVCUsageName;
    private BoundParameters mParams;

    public RowFinder() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setFinderType(String type) {
        mFinderType = type;
    }

    public void setVCUsageName(String name) {
        mVCUsageName = name;
    }

    public BoundParameters ensureRowFinderParameters() {
        if (mParams == null) {
            mParams = new BoundParameters();
        }
        return mParams;
    }
}
