// Stand-in for the host's RowSet: a queried collection of rows of one view object, with where-clause params.
package oracle.jbo;

public interface RowSet extends RowSetIterator {
    ViewObject getViewObject();

    void executeQuery();

    RowSetIterator createRowSetIterator(String name);

    RowSetIterator findRowSetIterator(String name);

    RowIterator findByViewCriteria(ViewCriteria criteria, int maxNumOfRows, int queryMode);

    Object getNamedWhereClauseParam(String name);

    void setNamedWhereClauseParam(String name, Object value);

    void closeRowSet();
}
