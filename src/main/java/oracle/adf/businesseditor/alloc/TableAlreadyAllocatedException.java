/*
 * An allocation failure subtype caught by TableAllocationFailedException handlers; it keeps either
 * a wrapped cause or a message.
 */
package oracle.adf.businesseditor.alloc;

public class TableAlreadyAllocatedException extends TableAllocationFailedException {

  public TableAlreadyAllocatedException(Exception detail) {
    super(detail);
  }

  public TableAlreadyAllocatedException(String message) {
    super(message);
  }

}
