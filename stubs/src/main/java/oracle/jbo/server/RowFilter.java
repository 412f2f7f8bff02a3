// Stand-in for the host's RowFilter: the filter a query collection was executed with (its bind values).
package oracle.jbo.server;

public class RowFilter {
    private final Object[] mParams;

    RowFilter(Object[] params) {
        mParams = params == null ? new Object[0] : params;
    }

    /** The bind values as {name, value} pairs. */
    Object[] getParams() {
        return mParams;
    }
}
