// Stand-in for the host's RowIterator: navigation over a collection of rows.
package oracle.jbo;

public interface RowIterator {
    Row createRow();

    Row createAndInitRow(AttributeList initVals);

    void insertRow(Row row);

    Row first();

    Row next();

    Row previous();

    Row last();

    boolean hasNext();

    void reset();

    Row getCurrentRow();

    boolean setCurrentRow(Row row);

    Row[] getAllRowsInRange();

    Row[] findByKey(Key key, int maxNumOfRows);

    RowIterator findByAltKey(String keyName, Key key, int maxNumOfRows, boolean skipWhere);

    int getRowCount();
}
