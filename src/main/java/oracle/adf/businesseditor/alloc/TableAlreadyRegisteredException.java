package oracle.adf.businesseditor.alloc;

/**
 * Thrown when trying to register a table which is the already present in AllocationsTable entity. This implies that attempting to register an
 * already registered table is not possible.
 */
public class TableAlreadyRegisteredException extends TableRegistrationFailedException {

    /**
     * Extends TableRegistrationFailedException, so generic registration handlers catch it.
     */
    public TableAlreadyRegisteredException(Exception detail) {
        super(detail);
    }
}
