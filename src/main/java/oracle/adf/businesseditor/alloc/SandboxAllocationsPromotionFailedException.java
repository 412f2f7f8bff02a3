package oracle.adf.businesseditor.alloc;

/**
 * A MDS Sandbox has been finalized or applied, but its resulting allocations could not be promoted. As a result, some 
 * allocations may not be visible at the application level, and the system may become logically inconsistent.
 */
public class SandboxAllocationsPromotionFailedException extends Exception {
    /**
     * Wraps whatever was thrown during promotion, including non-Exception throwables.
     */
    public SandboxAllocationsPromotionFailedException(Throwable throwable) {
        super(throwable);
    }
}
