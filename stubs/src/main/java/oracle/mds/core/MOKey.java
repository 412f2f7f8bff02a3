// Stand-in for the host's MOKey: identifies a document as read by a session (path and store version).
package oracle.mds.core;

public class MOKey {
    final MetadataObject mo;

    MOKey(MetadataObject mo) {
        this.mo = mo;
    }

    /** Whether the session has changed the document since reading it. */
    public boolean isMutated() {
        return mo.isMutable() && mo.isChanged();
    }
}
