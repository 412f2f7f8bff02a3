package oracle.adf.businesseditor.alloc;

/**
 * Thrown when trying to configure a table in order to enable auto sequence was unsuccessful.
 */
public class EnableAutoSequenceFailedException extends Exception {
    /**
     * Checked; wraps the exception raised while configuring the table.
     */
    public EnableAutoSequenceFailedException(Exception detail) {
        super(detail);
    }
}
