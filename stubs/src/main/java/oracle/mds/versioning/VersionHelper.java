// Stand-in for the host's VersionHelper: creates version contexts for a metadata store.
package oracle.mds.versioning;

import java.util.List;

import oracle.mds.core.MDSInstance;

public class VersionHelper {
    private final MDSInstance instance;

    private VersionHelper(MDSInstance instance) {
        this.instance = instance;
    }

    public static VersionHelper get(MDSInstance instance) {
        return new VersionHelper(instance);
    }

    /** A context seeing the given labels, outside any sandbox. */
    public VersionContext createVersionContext(List<String> labelUsages) {
        return new VersionContext(labelUsages, null);
    }
}
