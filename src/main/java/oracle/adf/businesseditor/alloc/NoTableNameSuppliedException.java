package oracle.adf.businesseditor.alloc;

/**
 * Indicate that a table name wasn't specified when calling registerTable.
 */
public class NoTableNameSuppliedException extends TableRegistrationFailedException {
    /**
     * Extends TableRegistrationFailedException; built from a cause or a message.
     */
    public NoTableNameSuppliedException(Exception detail) {
        super(detail);
    }

    public NoTableNameSuppliedException(String message) {
        super(message);
    }
}
