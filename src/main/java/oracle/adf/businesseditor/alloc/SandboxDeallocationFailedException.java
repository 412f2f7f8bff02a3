package oracle.adf.businesseditor.alloc;

/**
 * Thrown when the act of undoing allocations from a Sandbox was not performed successfully.
 */
public class SandboxDeallocationFailedException extends Exception {
    /**
     * Wraps whatever was thrown while undoing, including non-Exception throwables.
     */
    public SandboxDeallocationFailedException(Throwable throwable) {
        super(throwable);
    }
}
