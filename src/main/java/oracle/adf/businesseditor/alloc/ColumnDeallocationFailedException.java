package oracle.adf.businesseditor.alloc;

/**
 * Thrown when attemping to deallocating a context-dependent column from a Sandbox was not performed successfully.
 */
public class ColumnDeallocationFailedException extends Exception {
    /**
     * Checked; it only wraps the underlying failure as its cause.
     */
    public ColumnDeallocationFailedException(Exception detail) {
        super(detail);
    }
}
