// Stand-in for the host's MOChange: one document changed in a sandbox.
package oracle.mds.change;

import oracle.mds.core.MOReference;

public class MOChange {
    private final MOReference reference;

    public MOChange(MOReference reference) {
        this.reference = reference;
    }

    public MOReference getMOReference() {
        return reference;
    }
}
