// Stand-in for the host's MDSMergeHandler: keeps the diff/merge managers registered per definition
// type. No sandbox merge runs in this stand-in, so there is no active resolver.
package oracle.adf.share.merge;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.ADFContext;

public class MDSMergeHandler {
    private static final MDSMergeHandler SINGLETON = new MDSMergeHandler();

    private final Map<String, Object[]> managers = new HashMap<String, Object[]>();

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

    /** The resolver of the running merge: none. */
    public ADFDiffResolver getADFResolver() {
        return null;
    }

    /** Whether the running merge waits for the user: no merge runs. */
    public boolean isUserResolutionNeeded() {
        return false;
    }
}
