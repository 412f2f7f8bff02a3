package oracle.adf.businesseditor.alloc;

/**
 * Thrown when the table selected for registration physically doesn't contain a column of the name provided in the column map, or a required column
 * (such as the parent id column).
 */
public class ColumnDoesNotExistException extends TableRegistrationFailedException {
    /**
     * Extends TableRegistrationFailedException, so handlers of registration failures also catch
     * it.
     */
    public ColumnDoesNotExistException(Exception detail) {
        super(detail);
    }
}
