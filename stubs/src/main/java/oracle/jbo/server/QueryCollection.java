// Stand-in for the host's QueryCollection: the fetched rows of one row set, with the user data, result set
// and fetch-complete flag of the fetch protocol.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.RowSet;

public class QueryCollection {
    private final ViewRowSetImpl mRowSet;
    private final List<ViewRowImpl> mRows = new ArrayList<ViewRowImpl>();
    private Object mUserData;
    private ResultSet mResultSet;
    private Statement mStatement;
    private boolean mFetchComplete;
    private boolean mExecuted;
    private boolean mSkipQuery;
    private boolean mQueried;
    private RowFilter mRowFilter;

    QueryCollection(ViewRowSetImpl rowSet) {
        mRowSet = rowSet;
    }

    /** The row set this collection belongs to. */
    public RowSet getRowSetImpl() {
        return mRowSet;
    }

    ViewRowSetImpl getViewRowSet() {
        return mRowSet;
    }

    public boolean isExecuted() {
        return mExecuted;
    }

    void setExecuted(boolean b) {
        mExecuted = b;
    }

    /** Whether this execution only re-reads rows already held (no new query). */
    public boolean isSkipQuery() {
        return mSkipQuery;
    }

    /** Whether the base executeQueryForCollection ran for this query (an override that returns early means no rows). */
    boolean isQueried() {
        return mQueried;
    }

    void setQueried(boolean b) {
        mQueried = b;
    }

    void setSkipQuery(boolean b) {
        mSkipQuery = b;
    }

    public RowFilter getRowFilter() {
        return mRowFilter;
    }

    void setRowFilter(RowFilter rf) {
        mRowFilter = rf;
    }

    List<ViewRowImpl> getRows() {
        return mRows;
    }

    Object getUserData() {
        return mUserData;
    }

    void setUserData(Object data) {
        mUserData = data;
    }

    ResultSet getResultSet() {
        return mResultSet;
    }

    void setResultSet(ResultSet rs, Statement st) {
        mResultSet = rs;
        mStatement = st;
    }

    boolean isFetchComplete() {
        return mFetchComplete;
    }

    void setFetchComplete(boolean b) {
        mFetchComplete = b;
    }

    void closeResultSet() {
        try {
            if (mResultSet != null) {
                mResultSet.close();
            }
            if (mStatement != null) {
                mStatement.close();
            }
        } catch (java.sql.SQLException e) {
            // closing only
        }
        mResultSet = null;
        mStatement = null;
    }
}
