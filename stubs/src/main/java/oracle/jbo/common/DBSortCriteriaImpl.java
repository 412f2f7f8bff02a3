// Stand-in for the host's DBSortCriteriaImpl: one settable sort key.
package oracle.jbo.common;

import oracle.jbo.SortCriteria;

public class DBSortCriteriaImpl implements SortCriteria {
    private String mAttributeName;
    private boolean mDescending;
    private boolean mCaseSensitive = true;

    public DBSortCriteriaImpl() {
    }

    @Override
    public String getAttributeName() {
        return mAttributeName;
    }

    public void setAttributeName(String name) {
        mAttributeName = name;
    }

    @Override
    public boolean isDescending() {
        return mDescending;
    }

    public void setDescending(boolean descending) {
        mDescending = descending;
    }

    @Override
    public boolean isCaseSensitive() {
        return mCaseSensitive;
    }

    public void setCaseSensitive(boolean caseSensitive) {
        mCaseSensitive = caseSensitive;
    }
}
