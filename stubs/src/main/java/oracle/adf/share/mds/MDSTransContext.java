// Stand-in for the host's MDSTransContext: what a metadata transaction listener is told (the failure, if any).
package oracle.adf.share.mds;

public class MDSTransContext {
    private final Exception exception;

    MDSTransContext(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
