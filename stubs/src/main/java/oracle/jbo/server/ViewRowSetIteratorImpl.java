// Stand-in for the host's ViewRowSetIteratorImpl: a named iterator over the rows of a view row set (current
// row, navigation, range).
package oracle.jbo.server;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/**
 * Walks the row list of its row set with an index from -1 (before the first row) to the row count
 * (after the last). The row set calls rowInserted and rowRemoved so that the index keeps pointing
 * at the same row. When the current row is removed, mSlotEmptied leaves no current row and makes
 * next() return the row that moved into its place. The range is a window starting at mRangeStart,
 * and a size of -1 covers all rows.
 */
public class ViewRowSetIteratorImpl implements RowSetIterator {
    private final ViewRowSetImpl mRowSet;
    private final String mName;
    private int mIndex = -1;
    private int mRangeStart;
    private int mRangeSize = -1;
    private boolean mRowValidation = true;
    /** Set when the current row left the collection: no row is current, and next() returns the row now in its slot. */
    private boolean mSlotEmptied;

    ViewRowSetIteratorImpl(ViewRowSetImpl rowSet, String name) {
        mRowSet = rowSet;
        mName = name;
    }

    private List<ViewRowImpl> rows() {
        return mRowSet.getRows();
    }

    void resetIndex() {
        mIndex = -1;
        mSlotEmptied = false;
        mRangeStart = 0;
    }

    /** Keeps the position after rows were removed before or at it (removing the current row leaves its slot). */
    void rowRemoved(int removedIndex) {
        if (removedIndex < mIndex) {
            mIndex--;
        } else if (removedIndex == mIndex) {
            mSlotEmptied = true;
        }
    }

    void rowInserted(int insertedIndex) {
        if (insertedIndex <= mIndex) {
            mIndex++;
        }
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public RowSet getRowSet() {
        return mRowSet;
    }

    @Override
    public void closeRowSetIterator() {
        mRowSet.removeIterator(this);
    }

    @Override
    public Row createRow() {
        return mRowSet.createRow();
    }

    @Override
    public Row createAndInitRow(AttributeList initVals) {
        return mRowSet.createAndInitRow(initVals);
    }

    /** Inserts the row at the current position (at the start when there is none) and makes it current. */
    @Override
    public void insertRow(Row row) {
        int at = mIndex < 0 ? 0 : Math.min(mIndex, rows().size());
        mRowSet.insertRowAt(at, (ViewRowImpl)row);
        mIndex = at;
        mSlotEmptied = false;
    }

    @Override
    public Row first() {
        mRowSet.ensureExecuted();
        mIndex = rows().isEmpty() ? -1 : 0;
        mSlotEmptied = false;
        return getCurrentRow();
    }

    @Override
    public Row next() {
        mRowSet.ensureExecuted();
        int next = mSlotEmptied ? mIndex : mIndex + 1;
        mSlotEmptied = false;
        if (next < rows().size()) {
            mIndex = next;
            return rows().get(mIndex);
        }
        mIndex = rows().size();
        return null;
    }

    @Override
    public Row previous() {
        mRowSet.ensureExecuted();
        mSlotEmptied = false;
        if (mIndex - 1 >= 0 && mIndex - 1 < rows().size()) {
            mIndex--;
            return rows().get(mIndex);
        }
        mIndex = -1;
        return null;
    }

    @Override
    public Row last() {
        mRowSet.ensureExecuted();
        mIndex = rows().size() - 1;
        mSlotEmptied = false;
        return getCurrentRow();
    }

    @Override
    public boolean hasNext() {
        mRowSet.ensureExecuted();
        return (mSlotEmptied ? mIndex : mIndex + 1) < rows().size();
    }

    @Override
    public void reset() {
        resetIndex();
    }

    @Override
    public Row getCurrentRow() {
        return !mSlotEmptied && mIndex >= 0 && mIndex < rows().size() ? rows().get(mIndex) : null;
    }

    @Override
    public boolean setCurrentRow(Row row) {
        int i = rows().indexOf(row);
        if (i < 0 && row != null) {
            return false;
        }
        mIndex = i;
        mSlotEmptied = false;
        return true;
    }

    @Override
    public int getCurrentRowIndex() {
        return mIndex;
    }

    /** Makes the row with that key current; returns it, or null when no row has that key. */
    public Row findAndSetCurrentRowByKey(Key key, int rangeIndex) {
        mRowSet.ensureExecuted();
        for (int i = 0; i < rows().size(); i++) {
            if (key != null && key.equals(rows().get(i).getKey())) {
                mIndex = i;
                mSlotEmptied = false;
                return rows().get(i);
            }
        }
        return null;
    }

    // ---- range

    private int rangeEnd() {
        int n = rows().size();
        return mRangeSize < 0 ? n : Math.min(n, mRangeStart + mRangeSize);
    }

    @Override
    public Row[] getAllRowsInRange() {
        mRowSet.ensureExecuted();
        List<ViewRowImpl> sub = rows().subList(Math.min(mRangeStart, rows().size()), rangeEnd());
        return sub.toArray(new Row[sub.size()]);
    }

    @Override
    public Enumeration enumerateRowsInRange() {
        return Collections.enumeration(java.util.Arrays.asList(getAllRowsInRange()));
    }

    @Override
    public int getRangeIndexOf(Row row) {
        int i = rows().indexOf(row);
        return i < 0 ? -1 : i - mRangeStart;
    }

    @Override
    public int getRangeStart() {
        return mRangeStart;
    }

    @Override
    public int getRowCountInRange() {
        mRowSet.ensureExecuted();
        return Math.max(0, rangeEnd() - Math.min(mRangeStart, rows().size()));
    }

    @Override
    public int setRangeSize(int size) {
        mRangeSize = size;
        return size;
    }

    @Override
    public int setRangeStart(int start) {
        mRangeStart = Math.max(0, start);
        return mRangeStart;
    }

    @Override
    public int scrollRangeTo(Row row, int index) {
        int i = rows().indexOf(row);
        if (i >= 0) {
            mRangeStart = Math.max(0, i - index);
        }
        return mRangeStart;
    }

    @Override
    public int scrollToRangePage(int page) {
        mRangeStart = mRangeSize > 0 ? Math.max(0, (page - 1) * mRangeSize) : 0;
        return mRangeStart;
    }

    @Override
    public boolean setCurrentRowAtRangeIndex(int index) {
        int i = mRangeStart + index;
        if (i >= 0 && i < rows().size()) {
            mIndex = i;
            mSlotEmptied = false;
            return true;
        }
        return false;
    }

    /**
     * In this stub the mode is ignored, unlike ADF, where it controls whether the last range page
     * is partial or full.
     */
    @Override
    public void setIterMode(int mode) {
    }

    @Override
    public boolean isRowValidation() {
        return mRowValidation;
    }

    @Override
    public void setRowValidation(boolean validate) {
        mRowValidation = validate;
    }

    @Override
    public Row[] findByKey(Key key, int maxNumOfRows) {
        return mRowSet.findByKey(key, maxNumOfRows);
    }

    @Override
    public RowIterator findByAltKey(String keyName, Key key, int maxNumOfRows, boolean skipWhere) {
        return mRowSet.findByAltKey(keyName, key, maxNumOfRows, skipWhere);
    }

    @Override
    public int getRowCount() {
        return mRowSet.getRowCount();
    }
}
