/*
 * Has neither a message nor a cause, so only its type signals the condition.
 */
package oracle.adf.businesseditor.alloc;

public class TableNotAllocatedException extends Exception {
  public TableNotAllocatedException() {
    super();
  }
}
