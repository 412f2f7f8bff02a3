package oracle.adf.businesseditor.alloc;

/**
 * Exception indicating the selected column of the requested type is not available to be allocated to an attribute.
 *
 */
public class ColumnUnavailableException extends Exception {
    /**
     * Carries either the underlying cause or a plain message, never both.
     */
    public ColumnUnavailableException(Throwable cause) {
        super(cause);
    }

    public ColumnUnavailableException(String message) {
        super(message);
    }
}
