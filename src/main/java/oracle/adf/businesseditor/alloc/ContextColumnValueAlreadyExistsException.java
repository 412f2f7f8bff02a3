/*
 * A subtype of TableAllocationFailedException, so handlers for that base type also catch it; it
 * takes a wrapped exception or a message.
 */
package oracle.adf.businesseditor.alloc;

public class ContextColumnValueAlreadyExistsException extends TableAllocationFailedException {

  public ContextColumnValueAlreadyExistsException(Exception detail) {
    super(detail);
  }

  public ContextColumnValueAlreadyExistsException(String message) {
    super(message);
  }

}
