package oracle.adf.businesseditor.alloc;

/**
 * Superclas for all exceptions related to failed table registration. Specialzed exception systems classes exist in instances where either specific
 * business rules (legal table registration) or system validations were not satisfactory.
 */
public class TableRegistrationFailedException extends Exception {
    /**
     * Supertype of every registration failure here. Catching it covers missing tables, missing
     * columns, duplicates, missing names and XML parse errors.
     */
    public TableRegistrationFailedException(Exception detail) {
        super(detail);
    }

    public TableRegistrationFailedException(String message) {
        super(message);
    }
}
