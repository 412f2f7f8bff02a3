// Stand-in for the host's MOReference: a reference to a document of the metadata store by its path.
package oracle.mds.core;

import oracle.mds.naming.ResourceName;

public class MOReference {
    private final ResourceName name;

    public MOReference(String absolutePath) {
        this.name = new ResourceName(absolutePath);
    }

    public ResourceName getMOName() {
        return name;
    }

    String path() {
        return name.getAbsoluteName();
    }

    public boolean equals(Object o) {
        return o instanceof MOReference && ((MOReference)o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name.toString();
    }
}
