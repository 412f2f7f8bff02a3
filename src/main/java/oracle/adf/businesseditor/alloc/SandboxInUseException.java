package oracle.adf.businesseditor.alloc;

/**
 * Exception to indicate that a registered table which is actually allocated in a sandbox cannot be deallocated since some 
 * other entities are using it. As a result, the table is not deregistered either.
 *
 */
public final class SandboxInUseException extends Exception {  
  /**
   * Final and extends Exception directly, so handlers of TableUnregistrationFailedException do not
   * catch it.
   */
  public SandboxInUseException(String message) {
    super(message);
  }
}
