// Stand-in for the host's Namespace: an absolute package path of the metadata store (e.g. /persdef).
package oracle.mds.naming;

import oracle.mds.exception.InvalidNamespaceException;

public class Namespace {
    private final String path;

    private Namespace(String path) {
        this.path = path;
    }

    public static Namespace create(String path) throws InvalidNamespaceException {
        if (path == null || !path.startsWith("/")) {
            throw new InvalidNamespaceException("Not an absolute namespace: " + path);
        }
        return new Namespace(path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
    }

    /** Whether the document path lies in this namespace. */
    public boolean contains(String documentPath) {
        return "/".equals(path) || documentPath.equals(path) || documentPath.startsWith(path + "/");
    }

    public boolean equals(Object o) {
        return o instanceof Namespace && ((Namespace)o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    public String toString() {
        return path;
    }
}
