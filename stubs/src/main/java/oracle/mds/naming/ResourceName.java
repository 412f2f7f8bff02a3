// Part of the host stand-in (no host class of this name): a resource name, the absolute path of a document in the metadata store.
package oracle.mds.naming;

public class ResourceName {
    private final String absoluteName;

    public ResourceName(String absoluteName) {
        this.absoluteName = absoluteName;
    }

    public String getAbsoluteName() {
        return absoluteName;
    }

    public boolean equals(Object o) {
        return o instanceof ResourceName && ((ResourceName)o).absoluteName.equals(absoluteName);
    }

    public int hashCode() {
        return absoluteName.hashCode();
    }

    public String toString() {
        return absoluteName;
    }
}
