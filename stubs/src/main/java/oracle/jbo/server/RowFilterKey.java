// Stand-in for the host's RowFilterKey: the row filter of a detail collection, made from the master row's
// link values ({bind variable name, value} pairs).
package oracle.jbo.server;

public class RowFilterKey extends RowFilter {
    RowFilterKey(Object[] params) {
        super(params);
    }

    public Object[] getWhereClauseParams() {
        return getParams();
    }
}
