/*
 * An allocation failure subtype, built either by wrapping an underlying exception as its cause or
 * from a message.
 */
package oracle.adf.businesseditor.alloc;

public class EntityAlreadyAllocatedException extends TableAllocationFailedException {

  public EntityAlreadyAllocatedException(Exception detail) {
    super(detail);
  }

  public EntityAlreadyAllocatedException(String message) {
    super(message);
  }

}
