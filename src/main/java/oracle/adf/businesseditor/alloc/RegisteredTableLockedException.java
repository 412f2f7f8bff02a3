package oracle.adf.businesseditor.alloc;

/**
 * Exception to indicate that a registered table which is actually allocated in a sandbox cannot be deallocated since the table is 
 * is locked. As a result, the table is not deregistered either.
 *
 */
public class RegisteredTableLockedException extends TableUnregistrationFailedException {  
  /**
   * Extends TableUnregistrationFailedException; the cause may be attached when the lock failure
   * came from another exception.
   */
  public RegisteredTableLockedException(String message, Throwable cause) {
    super(message, cause);
  }
  
  public RegisteredTableLockedException(String message) {
    super(message);
  }
}
