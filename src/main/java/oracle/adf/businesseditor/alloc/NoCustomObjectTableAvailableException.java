/*
 * A subtype of TableAllocationFailedException, so handlers for that base type also catch it; it
 * takes a wrapped exception or a message.
 */
package oracle.adf.businesseditor.alloc;

public class NoCustomObjectTableAvailableException extends TableAllocationFailedException {
    public NoCustomObjectTableAvailableException(Exception detail) {
        super(detail);
    }

    public NoCustomObjectTableAvailableException(String message) {
        super(message);
    }
}
