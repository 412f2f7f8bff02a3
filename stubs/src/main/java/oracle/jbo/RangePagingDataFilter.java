// Stand-in for the host's RangePagingDataFilter: asks a programmatic view object for one page of data.
package oracle.jbo;

public class RangePagingDataFilter extends ScrollableDataFilter {
    private final int mStart;
    private final int mSize;

    /** The page starting at row index start with size rows (a negative size means all the rest). */
    public RangePagingDataFilter(int start, int size) {
        mStart = start;
        mSize = size;
    }

    public int getStart() {
        return mStart;
    }

    public int getSize() {
        return mSize;
    }
}
