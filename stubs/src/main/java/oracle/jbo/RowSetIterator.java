// Stand-in for the host's RowSetIterator: a named iterator (current row, range) over a row set.
package oracle.jbo;

import java.util.Enumeration;

public interface RowSetIterator extends RowIterator {
    String getName();

    RowSet getRowSet();

    void closeRowSetIterator();

    Enumeration enumerateRowsInRange();

    int getCurrentRowIndex();

    int getRangeIndexOf(Row row);

    int getRangeStart();

    int getRowCountInRange();

    int setRangeSize(int size);

    int setRangeStart(int start);

    int scrollRangeTo(Row row, int index);

    int scrollToRangePage(int page);

    boolean setCurrentRowAtRangeIndex(int index);

    void setIterMode(int mode);

    boolean isRowValidation();

    void setRowValidation(boolean validate);
}
