/*
 * Checked exception built from a message, with an optional cause; it extends Exception directly.
 */
package oracle.adf.businesseditor.alloc;

public class MissingTableAllocationException extends Exception {
    public MissingTableAllocationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MissingTableAllocationException(String message) {
        super(message);
    }

}
