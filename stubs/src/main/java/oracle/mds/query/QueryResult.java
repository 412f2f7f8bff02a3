// Stand-in for the host's QueryResult: one resource found by a metadata store query.
package oracle.mds.query;

import oracle.mds.naming.ResourceName;

public class QueryResult {
    private final ResourceName name;

    QueryResult(String path) {
        this.name = new ResourceName(path);
    }

    public ResourceName getResourceName() {
        return name;
    }

    /** Whether the resource is an XML document (a DocumentResult). */
    public boolean isDocument() {
        return false;
    }
}
