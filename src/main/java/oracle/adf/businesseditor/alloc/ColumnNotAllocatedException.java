/*
 * Checked exception that carries only a message and no cause.
 */
package oracle.adf.businesseditor.alloc;

public class ColumnNotAllocatedException extends Exception {
    public ColumnNotAllocatedException(String message) {
        super(message);
    }
}
