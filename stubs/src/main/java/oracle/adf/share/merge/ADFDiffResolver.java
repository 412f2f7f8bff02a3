// Stand-in for the host's ADFDiffResolver: the resolver of a running sandbox merge and its resolve mode.
package oracle.adf.share.merge;

public class ADFDiffResolver {
    private final int resolveMode;

    ADFDiffResolver(int resolveMode) {
        this.resolveMode = resolveMode;
    }

    public int getResolveMode() {
        return resolveMode;
    }
}
