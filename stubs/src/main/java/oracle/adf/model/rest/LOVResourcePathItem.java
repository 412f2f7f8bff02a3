// Stand-in for the host's LOVResourcePathItem: one resource (with an optional finder) on a REST LOV path.
package oracle.adf.model.rest;

public class LOVResourcePathItem {
    private final String resource;
    private final String finder;

    public LOVResourcePathItem(String resource) {
        this(resource, null);
    }

    public LOVResourcePathItem(String resource, String finder) {
        this.resource = resource;
        this.finder = finder;
    }

    public String getResource() {
        return resource;
    }

    public String getFinder() {
        return finder;
    }

    private String finderKey() {
        return finder == null || finder.isEmpty() ? null : finder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LOVResourcePathItem)) {
            return false;
        }
        LOVResourcePathItem other = (LOVResourcePathItem)o;
        return eq(resource, other.resource) && eq(finderKey(), other.finderKey());
    }

    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return resource == null ? 0 : resource.hashCode();
    }

    /** The resource name, followed by ";" and the finder when there is one. */
    @Override
    public String toString() {
        return finderKey() == null ? String.valueOf(resource) : resource + ";" + finder;
    }
}
