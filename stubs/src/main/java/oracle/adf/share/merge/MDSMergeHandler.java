// Stand-in for the host's MDSMergeHandler: keeps the diff/merge managers registered per definition
// type, and per thread the resolver of the merge begun last (a merge conflict resolver's beginMerge starts it).
// The stand-in's merges detect no conflicts, so none waits for the user's resolution.
package oracle.adf.share.merge;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;

public class MDSMergeHandler {
    private static final MDSMergeHandler SINGLETON = new MDSMergeHandler();

    private final Map<String, Object[]> managers = new HashMap<String, Object[]>();
    private final ThreadLocal<ADFDiffResolver> running = new ThreadLocal<ADFDiffResolver>();

    private MDSMergeHandler() {
    }

    public static MDSMergeHandler getSingleton() {
        return SINGLETON;
    }

    public synchronized boolean isDiffMergeManagersRegistered(String defTypeName) {
        return managers.containsKey(defTypeName);
    }

    public synchronized void registerDiffMergeManager(DiffMergeMgrEntry[] entries, Object diffMergeManager,
                                                      Object autoMergePluginFactory) {
        for (DiffMergeMgrEntry e : entries) {
            managers.put(e.getDefTypeName(), new Object[] { diffMergeManager, autoMergePluginFactory });
        }
    }

    /** Whether the current context works in a sandbox. */
    public boolean isRunningInUSB() {
        return ADFContext.getCurrent().getCurrentADFSessionOptions().getSandboxName() != null;
    }

    /** Whether unified sandboxes are on (system property oracle.adf.share.unifiedSandbox). */
    public boolean isDataComposerUnifiedSandboxEnabled() {
        return Boolean.getBoolean("oracle.adf.share.unifiedSandbox");
    }

    /** Starts a merge of this thread whose conflicts are resolved in the given mode. */
    public void mergeBegun(int resolveMode) {
        running.set(new ADFDiffResolver(resolveMode));
    }

    /** The resolver of the running merge (the one begun last in this thread), or null when none was begun. */
    public ADFDiffResolver getADFResolver() {
        return running.get();
    }

    /** Whether the running merge stopped for the user to resolve conflicts: it never does here (no conflicts are found). */
    public boolean isUserResolutionNeeded() {
        return false;
    }
}
