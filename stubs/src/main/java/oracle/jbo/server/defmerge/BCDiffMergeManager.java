// Stand-in for the host's BCDiffMergeManager: the single diff/merge manager registered for business-component documents.
package oracle.jbo.server.defmerge;

public class BCDiffMergeManager {
    private static final BCDiffMergeManager sSingleton = new BCDiffMergeManager();

    protected BCDiffMergeManager() {
    }

    public static BCDiffMergeManager getSingleton() {
        return sSingleton;
    }
}
