package oracle.adf.businesseditor.alloc;

/**
 * Thrown when trying to unregister a table fails.
 */
public class TableUnregistrationFailedException extends Exception {  
  /**
   * The cause is optional; the message is always supplied.
   */
  public TableUnregistrationFailedException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public TableUnregistrationFailedException(String message) {
    super(message);
  }
}
