/*
 * Checked exception that extends Exception directly and carries only a message.
 */
package oracle.adf.businesseditor.alloc;

public class NoAttrMappedToContextColumnException extends Exception {
    public NoAttrMappedToContextColumnException(String message) {
        super(message);
    }
}
