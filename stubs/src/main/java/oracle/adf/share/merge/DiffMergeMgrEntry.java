// Stand-in for the host's DiffMergeMgrEntry: a definition type handled by a diff/merge manager, with
// its priority.
package oracle.adf.share.merge;

public class DiffMergeMgrEntry {
    private final String defTypeName;
    private final int priority;

    public DiffMergeMgrEntry(String defTypeName, int priority) {
        this.defTypeName = defTypeName;
        this.priority = priority;
    }

    public String getDefTypeName() {
        return defTypeName;
    }
}
