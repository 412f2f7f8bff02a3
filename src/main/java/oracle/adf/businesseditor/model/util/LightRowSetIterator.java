package oracle.adf.businesseditor.model.util;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;

/**
 * Optimized approach to iterating over large collections of rows in a query
 * result set. Instead of fetching and holding the entire result set, only
 * the most immediate pages of rows are held in memory. Other pages are fetched
 * and released as needed, allowing iteration over arbitrarily large result sets
 * without risk of exhausting system memory.
 * <p/>
 * The internal fetch size is 25 rows, except as specified via the
 * {@linkplain #LightRowSetIterator(RowSet, int) alternative constructor}, which may
 * influence the size of the information retrieved from the backing store.
 * <p/>
 * This is an implementation of the {@link java.lang.Iterable} and {@link java.lang.Iterator}
 * interfaces, and may serve as a replacement for a {@link oracle.jbo.RowSetIterator}
 * returned by a {@link oracle.jbo.RowSet#createRowSetIterator(java.lang.String)}
 * method call. Methods like {@code first}, {@code retrieve} or {@code find} which
 * are all supported by a {@code RowSetIterator} instance are NOT supported by
 * this class.
 * <p/>
 * While it is possible to {@linkplain #remove() remove} the current row, no
 * add operation is supported.
 * <p/>
 * @param <R> the type of the row being iterated, must match the
 *                      row type of the {@code RowSet} backing the iteration.
 * <p/>
 * @see java.lang.Iterable
 * @see java.lang.Iterator
 * @see oracle.jbo.RowSetIterator
 * @see oracle.jbo.RowSet
 * @see oracle.jbo.Row
 */
public final class LightRowSetIterator<R extends Row> implements Iterable<R>, Iterator<R> {

  private static final int DEFAULT_RANGE_SIZE = 25;

  private final int pageSize;
  private final RowSetIterator iterator;
  /**
   * State: 0 means nothing fetched yet, a positive value is the highest 1-based page requested,
   * and -1 means closed.
   */
  private final AtomicInteger pagesFetched = new AtomicInteger(0);

  private Enumeration rowsInCurrentPage;
  /**
   * A null next page marks the last page. hasNext relies on this look-ahead instead of fetching on
   * demand.
   */
  private Enumeration rowsInNextPage;

  private R currentRow;

  public LightRowSetIterator(final RowSet rowSet) {
    this(rowSet, DEFAULT_RANGE_SIZE);
  }

  public LightRowSetIterator(final RowSet rowSet, final int rangeSize) {
    pageSize = rangeSize;
    iterator = createIterator(rowSet);
    iterator.setRangeSize(rangeSize);
  }

  private RowSetIterator createIterator(final RowSet rowSet) {

    Utils.validateArgumentNotNull("rowSet", rowSet);

    RowSetIterator rsi = rowSet.createRowSetIterator(null);
    // Row validation is turned off so moving through rows does not validate the row being left.
    rsi.setRowValidation(false);
    rsi.setIterMode(0);

    return rsi;

  }

  /**
   * Returns the current row of this iterator.
   * @return the current row, or null if none has been fetched yet or the
   *         iterator has been closed.
   */
  public R getCurrentRow() {
    return currentRow;
  }

  /**
   * Closes this iteration, releasing all resources. Iterating a closed
   * iterator will cause an {@code IllegalStateException} to be thrown.
   */
  public void close() {
    // Closing twice is a no-op, because -1 fails this test.
    if (pagesFetched.get() >= 0) {
      pagesFetched.set(-1);
      currentRow = null;
      rowsInCurrentPage = null;
      rowsInNextPage = null;
      iterator.closeRowSetIterator();
    }
  }

  @Override
  public boolean hasNext() {
    checkState();
    // Fetches the first page if neither hasNext nor next has fetched it yet.
    ensureFirstPageFetched();
    return (rowsInCurrentPage != null && rowsInCurrentPage.hasMoreElements()) ||
           (rowsInNextPage != null && rowsInNextPage.hasMoreElements());
  }

  @Override
  public R next() {
    checkState();
    ensureFirstPageFetched();
    advancePagesIfNeeded();
    currentRow = (R) rowsInCurrentPage.nextElement();
    return currentRow;
  }
  
  public R jumpTo(int rowIndex) {
    checkState();
    // The page is 1-based. With a size of 25, rowIndex 0 gives page 1, and rowIndex 25 gives page
    // 2 (26 / 25 rounded up).
    int page = (int) Math.ceil((rowIndex + 1d) / pageSize);
    if (iterator.scrollToRangePage(page) != 0) {
      pagesFetched.set(page);
      rowsInCurrentPage = iterator.enumerateRowsInRange();
      rowsInNextPage = fetchPage(pagesFetched.incrementAndGet());
    }
    // Consumes rows from the start of the page up to rowIndex. For rowIndex 25 at size 25 the loop
    // runs once, leaving that row current.
    for (int i = (page - 1) * pageSize; i <= rowIndex; i++) {
      currentRow = (R) rowsInCurrentPage.nextElement();
    }
    return currentRow;
  }

  @Override
  public Iterator<R> iterator() {
    checkState();
    // Returns this same stateful object, so a for-each loop over it can run only once.
    return this;
  }

  @Override
  public void remove() {
    if (currentRow != null) {
      currentRow.remove();
    }
  }

  private void ensureFirstPageFetched() {
    if (rowsInCurrentPage == null && pagesFetched.get() == 0) {
      pagesFetched.incrementAndGet();
      iterator.first();
      rowsInCurrentPage = iterator.enumerateRowsInRange();
      rowsInNextPage = fetchPage(pagesFetched.incrementAndGet());
    }
  }

  private void advancePagesIfNeeded() {
    // Moves on only when the current page is used up and a next page exists. On the last page, an
    // exhausted enumeration is left in place.
    if (rowsInCurrentPage == null || (rowsInNextPage != null && !rowsInCurrentPage.hasMoreElements())) {
      advancePages();
    }
  }

  private void advancePages() {
    // operate only if ensureFirstPageFetched has been called
    // and if there actually is a next page to advance into
    if (pagesFetched.get() > 0 && rowsInNextPage != null) {
      rowsInCurrentPage = rowsInNextPage;
      rowsInNextPage = fetchPage(pagesFetched.incrementAndGet());
    }
  }

  private Enumeration fetchPage(final int page) {
    // A scroll result of 0 means the page holds no rows, which ends the look-ahead.
    if (iterator.scrollToRangePage(page) > 0) {
      return iterator.enumerateRowsInRange();
    } else {
      return null;
    }
  }

  private void checkState() {
    if (pagesFetched.get() < 0) {
      throw new IllegalStateException();
    }
  }

}
