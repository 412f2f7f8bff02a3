package oracle.adf.businesseditor.alloc;

/**
 * Exception to indicate that a registered table which is actually allocated in a sandbox cannot be deallocated since existing usages exist in the 
 * sandbox. As a result, the table is not deregistered either.
 *
 */
public class ExistingUsagesExistException extends TableUnregistrationFailedException {
  /**
   * Message only; caught by handlers of TableUnregistrationFailedException.
   */
  public ExistingUsagesExistException(String message) {
    super(message);
  }
}
