// Stand-in for the host's MDSTransListener: told before and after the current metadata session's
// changes are flushed, and when they are cancelled after a failure.
package oracle.adf.share.mds;

public interface MDSTransListener {
    void preFlush(MDSTransContext context);

    void postSuccessfulFlush(MDSTransContext context);

    void postFlushException(MDSTransContext context);

    void postCancelChanges(MDSTransContext context);

    Object getClientContext();
}
