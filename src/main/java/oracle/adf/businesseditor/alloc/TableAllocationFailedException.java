/*
 * Base checked exception for the allocation failure subtypes; holds either a wrapped cause or a
 * message.
 */
package oracle.adf.businesseditor.alloc;

public class TableAllocationFailedException extends Exception {
  public TableAllocationFailedException(Exception e) {
    super(e);
  }
  
  public TableAllocationFailedException(String message) {
    super(message);
  }
}
