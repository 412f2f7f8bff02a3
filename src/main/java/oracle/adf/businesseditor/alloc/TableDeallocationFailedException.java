package oracle.adf.businesseditor.alloc;

/**
 * Thrown when attemping to deallocate the column of a related extensible table was not successful.
 */
public class TableDeallocationFailedException extends Exception {
    /**
     * Checked; it only wraps the underlying failure as its cause.
     */
    public TableDeallocationFailedException(Exception detail) {
        super(detail);
    }
}
