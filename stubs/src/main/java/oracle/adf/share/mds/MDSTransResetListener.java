// Stand-in for the host's MDSTransResetListener: told after a flush of metadata changes succeeded or failed.
package oracle.adf.share.mds;

public interface MDSTransResetListener {
    void postFlushException(MDSTransContext context);

    void postSuccessfulFlush(MDSTransContext context);

    Object getClientContext();
}
