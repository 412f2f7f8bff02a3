// Stand-in for the host's BoundParameters: the bound parameters of a view accessor or row finder, by name.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

public class BoundParameters {
    private final ArrayList<BoundParameter> mParams = new ArrayList<BoundParameter>();
    private boolean mDirty;

    BoundParameters() {
    }

    /** Adds (or replaces) a parameter with the expression its value comes from. */
    public BoundParameter addBoundParameter(String name, String expression) {
        removeBoundParameter(name);
        BoundParameter bp = new BoundParameter(name, expression);
        mParams.add(bp);
        mDirty = true;
        return bp;
    }

    /** Adds a parameter whose value comes from the expression definition (none for null). */
    public BoundParameter addBoundParameter(String name, oracle.jbo.common.ExpressionDef expression) {
        return addBoundParameter(name, expression == null ? null : expression.getExpression());
    }

    public void removeBoundParameter(String name) {
        for (int i = 0; i < mParams.size(); i++) {
            if (mParams.get(i).getName().equals(name)) {
                mParams.remove(i);
                mDirty = true;
                return;
            }
        }
    }

    public ArrayList getBoundParameterList() {
        return mParams;
    }

    public List<BoundParameter> getBoundParameters() {
        return mParams;
    }

    public int size() {
        return mParams.size();
    }

    public void setDirty(boolean dirty) {
        mDirty = dirty;
    }
}
