package oracle.adf.businesseditor.alloc;

/**
 * Exception to indicate attempt to unregister a table which was never registered to begin with.
 *
 */
public class TableNotRegisteredException extends TableUnregistrationFailedException {
  /**
   * Message only; caught by handlers of TableUnregistrationFailedException.
   */
  public TableNotRegisteredException(String message) {
    super(message);
  }
}
