package oracle.adf.businesseditor.alloc;

/**
 * Thrown when trying to register a table which physically doesn't exist in the sandbox's database schema.
 */
public class TableDoesNotExistException extends TableRegistrationFailedException {
    /**
     * Extends TableRegistrationFailedException; wraps the underlying failure.
     */
    public TableDoesNotExistException(Exception detail) {
        super(detail);
    }
}
