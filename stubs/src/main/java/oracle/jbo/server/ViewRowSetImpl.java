// Stand-in for the host's ViewRowSetImpl: a row set of a view object: its query collection (the fetched rows),
// its iterators, its own where-clause param values and, for a detail row set, the master's link values.
package oracle.jbo.server;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;

/**
 * Keeps a view object's rows in a query collection that is filled lazily: row access, counts and
 * finds first call ensureExecuted, which asks the view object to execute this row set unless it
 * has already run or is fixed. Fixed row sets built by ofRows hold the rows of a find and are
 * never queried again; findByAltKey also copies this row set's master row and link values into
 * them. Navigation and range calls go to the default iterator, which removeIterator never drops,
 * and inserts and removals shift the position of every registered iterator. Where-clause params
 * set on a row set other than the view object's default one stay local, and a name not set locally
 * falls back to the view object's variable value.
 */
public class ViewRowSetImpl implements RowSet {
    private final ViewObjectImpl mVO;
    private final String mName;
    private final QueryCollection mQC = new QueryCollection(this);
    private final List<ViewRowSetIteratorImpl> mIterators = new ArrayList<ViewRowSetIteratorImpl>();
    private final ViewRowSetIteratorImpl mDefaultIter;
    private final Map<String, Object> mParams = new LinkedHashMap<String, Object>();
    private RowSetIterator[] mMasterIters;
    private Row mMasterRow;
    private List<String> mLinkAttrs;
    private Object[] mLinkValues;
    private boolean mFixed;

    ViewRowSetImpl(ViewObjectImpl vo, String name) {
        mVO = vo;
        mName = name;
        mDefaultIter = new ViewRowSetIteratorImpl(this, name);
        mIterators.add(mDefaultIter);
    }

    /** A row set holding the given rows (the result of a find); it is not queried again. */
    static ViewRowSetImpl ofRows(ViewObjectImpl vo, List<ViewRowImpl> rows) {
        ViewRowSetImpl rs = new ViewRowSetImpl(vo, null);
        rs.mFixed = true;
        rs.mQC.getRows().addAll(rows);
        rs.mQC.setExecuted(true);
        rs.mQC.setFetchComplete(true);
        return rs;
    }

    QueryCollection getQueryCollection() {
        return mQC;
    }

    List<ViewRowImpl> getRows() {
        return mQC.getRows();
    }

    public ViewRowSetIteratorImpl getDefaultRowSetIterator() {
        return mDefaultIter;
    }

    List<ViewRowSetIteratorImpl> getIterators() {
        return mIterators;
    }

    void removeIterator(ViewRowSetIteratorImpl it) {
        if (it != mDefaultIter) {
            mIterators.remove(it);
        }
    }

    // ---- master / detail

    void setMaster(Row masterRow, RowSetIterator masterIter, List<String> linkAttrs, Object[] linkValues,
                   RowFilterKey filter) {
        mMasterRow = masterRow;
        mMasterIters = masterIter == null ? null : new RowSetIterator[] { masterIter };
        mLinkAttrs = linkAttrs;
        mLinkValues = linkValues;
        mQC.setRowFilter(filter);
    }

    Row getMasterRow() {
        return mMasterRow;
    }

    List<String> getLinkAttrs() {
        return mLinkAttrs;
    }

    Object[] getLinkValues() {
        return mLinkValues;
    }

    public RowSetIterator[] getMasterRowSetIterators() {
        return mMasterIters;
    }

    // ---- execution

    public boolean isExecuted() {
        return mQC.isExecuted();
    }

    void ensureExecuted() {
        if (!mQC.isExecuted() && !mFixed) {
            executeQuery();
        }
    }

    @Override
    public void executeQuery() {
        if (mFixed) {
            return;
        }
        mVO.executeRowSet(this);
    }

    /** Executes the row set (the master rows come from the row set's own link). */
    public void execute(boolean force, boolean notify, Row[] masterRows) {
        executeQuery();
    }

    // ---- params

    @Override
    public Object getNamedWhereClauseParam(String name) {
        if (mParams.containsKey(name)) {
            return mParams.get(name);
        }
        return mVO.getVariableValue(name);
    }

    @Override
    public void setNamedWhereClauseParam(String name, Object value) {
        if (this == mVO.getDefaultRowSet()) {
            mVO.setNamedWhereClauseParam(name, value);
        } else {
            mVO.ensureVariable(name);
            mParams.put(name, value);
        }
    }

    // ---- rows

    @Override
    public ViewObject getViewObject() {
        return mVO;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public RowSet getRowSet() {
        return this;
    }

    @Override
    public Row createRow() {
        return mVO.createRowForRowSet(this, null);
    }

    @Override
    public Row createAndInitRow(AttributeList initVals) {
        return mVO.createRowForRowSet(this, initVals);
    }

    @Override
    public void insertRow(Row row) {
        mDefaultIter.insertRow(row);
    }

    /** The row at that index of the row set, or null. */
    public Row getRow(int index) {
        ensureExecuted();
        return index >= 0 && index < getRows().size() ? getRows().get(index) : null;
    }

    /** Inserts the row at that index of the row set. */
    public void insertRowAt(int index, Row newRow) {
        ViewRowImpl row = (ViewRowImpl)newRow;
        ensureExecuted();
        List<ViewRowImpl> rows = getRows();
        int at = Math.max(0, Math.min(index, rows.size()));
        rows.add(at, row);
        row.setRowSet(this);
        row.setInserted(true);
        for (ViewRowSetIteratorImpl it : mIterators) {
            it.rowInserted(at);
        }
        mVO.newRowInserted(row);
    }

    /** Takes the row out of this row set (the row itself is not removed). */
    boolean removeRowFromCollection(Row row) {
        int i = getRows().indexOf(row);
        if (i < 0) {
            return false;
        }
        getRows().remove(i);
        for (ViewRowSetIteratorImpl it : mIterators) {
            it.rowRemoved(i);
        }
        return true;
    }

    @Override
    public int getRowCount() {
        ensureExecuted();
        return getRows().size();
    }

    @Override
    public Row[] findByKey(Key key, int maxNumOfRows) {
        ensureExecuted();
        List<Row> found = new ArrayList<Row>();
        for (ViewRowImpl r : getRows()) {
            if (key != null && key.equals(r.getKey())) {
                found.add(r);
                if (maxNumOfRows > 0 && found.size() >= maxNumOfRows) {
                    break;
                }
            }
        }
        return found.toArray(new Row[found.size()]);
    }

    @Override
    public RowIterator findByAltKey(String keyName, Key key, int maxNumOfRows, boolean skipWhere) {
        ensureExecuted();
        AttributeDefImpl[] attrs = mVO.getDef().getAltKeyAttrDefs(keyName);
        List<ViewRowImpl> found = new ArrayList<ViewRowImpl>();
        for (ViewRowImpl r : getRows()) {
            Object[] vals = new Object[attrs.length];
            for (int i = 0; i < attrs.length; i++) {
                vals[i] = r.getAttribute(attrs[i].getName());
            }
            if (new Key(vals).equals(key)) {
                found.add(r);
                if (maxNumOfRows > 0 && found.size() >= maxNumOfRows) {
                    break;
                }
            }
        }
        return withMasterOf(ofRows(mVO, found));
    }

    /** A found row set keeps this row set's master, so rows created in it get the link values too. */
    private ViewRowSetImpl withMasterOf(ViewRowSetImpl found) {
        found.mMasterRow = mMasterRow;
        found.mLinkAttrs = mLinkAttrs;
        found.mLinkValues = mLinkValues;
        return found;
    }

    /**
     * In this stub queryMode is ignored and matching always scans the cached rows in memory,
     * unlike ADF, where the query mode chooses whether the database, the entity cache or the view
     * rows are searched.
     */
    @Override
    public RowIterator findByViewCriteria(ViewCriteria criteria, int maxNumOfRows, int queryMode) {
        ensureExecuted();
        List<ViewRowImpl> found = new ArrayList<ViewRowImpl>();
        for (ViewRowImpl r : getRows()) {
            if (criteria == null || criteria.rowQualifies(r, mVO.ensureVariableManager())) {
                found.add(r);
                if (maxNumOfRows > 0 && found.size() >= maxNumOfRows) {
                    break;
                }
            }
        }
        return ofRows(mVO, found);
    }

    @Override
    public RowSetIterator createRowSetIterator(String name) {
        ViewRowSetIteratorImpl it = new ViewRowSetIteratorImpl(this, name);
        mIterators.add(it);
        return it;
    }

    @Override
    public RowSetIterator findRowSetIterator(String name) {
        for (ViewRowSetIteratorImpl it : mIterators) {
            if (name == null ? it.getName() == null : name.equals(it.getName())) {
                return it;
            }
        }
        return null;
    }

    @Override
    public void closeRowSet() {
        mVO.closeRowSet(this);
    }

    @Override
    public void closeRowSetIterator() {
    }

    /** Writes the rows an iterator's row set holds (key and attribute values) to the writer. */
    public static void dumpViewRowCache(RowSetIterator rsi, Writer out) {
        try {
            RowSet rs = rsi.getRowSet();
            List<ViewRowImpl> rows = rs instanceof ViewRowSetImpl ? ((ViewRowSetImpl)rs).getRows()
                                                                 : new ArrayList<ViewRowImpl>();
            out.write("Row cache of " + rs.getName() + " (" + rows.size() + " rows)\n");
            for (ViewRowImpl r : rows) {
                out.write("  " + r.getKey() + ":");
                AttributeDef[] defs = r.getViewDef().getAttributeDefs();
                for (int i = 0; i < defs.length; i++) {
                    out.write(" " + defs[i].getName() + "=" + r.getAttributeInternal(i));
                }
                out.write("\n");
            }
            out.flush();
        } catch (IOException e) {
            throw new JboException(e);
        }
    }

    // ---- navigation through the default iterator

    @Override
    public Row first() {
        return mDefaultIter.first();
    }

    @Override
    public Row next() {
        return mDefaultIter.next();
    }

    @Override
    public Row previous() {
        return mDefaultIter.previous();
    }

    @Override
    public Row last() {
        return mDefaultIter.last();
    }

    @Override
    public boolean hasNext() {
        return mDefaultIter.hasNext();
    }

    @Override
    public void reset() {
        mDefaultIter.reset();
    }

    @Override
    public Row getCurrentRow() {
        return mDefaultIter.getCurrentRow();
    }

    @Override
    public boolean setCurrentRow(Row row) {
        return mDefaultIter.setCurrentRow(row);
    }

    @Override
    public Row[] getAllRowsInRange() {
        return mDefaultIter.getAllRowsInRange();
    }

    @Override
    public Enumeration enumerateRowsInRange() {
        return mDefaultIter.enumerateRowsInRange();
    }

    @Override
    public int getCurrentRowIndex() {
        return mDefaultIter.getCurrentRowIndex();
    }

    @Override
    public int getRangeIndexOf(Row row) {
        return mDefaultIter.getRangeIndexOf(row);
    }

    @Override
    public int getRangeStart() {
        return mDefaultIter.getRangeStart();
    }

    @Override
    public int getRowCountInRange() {
        return mDefaultIter.getRowCountInRange();
    }

    @Override
    public int setRangeSize(int size) {
        return mDefaultIter.setRangeSize(size);
    }

    @Override
    public int setRangeStart(int start) {
        return mDefaultIter.setRangeStart(start);
    }

    @Override
    public int scrollRangeTo(Row row, int index) {
        return mDefaultIter.scrollRangeTo(row, index);
    }

    @Override
    public int scrollToRangePage(int page) {
        return mDefaultIter.scrollToRangePage(page);
    }

    @Override
    public boolean setCurrentRowAtRangeIndex(int index) {
        return mDefaultIter.setCurrentRowAtRangeIndex(index);
    }

    /**
     * This stub ignores the mode, unlike ADF, where the iteration mode decides whether the last
     * range page may be partial or is filled out to the full range size.
     */
    @Override
    public void setIterMode(int mode) {
    }

    @Override
    public boolean isRowValidation() {
        return mDefaultIter.isRowValidation();
    }

    @Override
    public void setRowValidation(boolean validate) {
        mDefaultIter.setRowValidation(validate);
    }
}
