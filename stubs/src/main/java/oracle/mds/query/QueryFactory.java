// Stand-in for the host's QueryFactory: creates queries over a metadata store.
package oracle.mds.query;

import oracle.mds.core.MDSInstance;

public class QueryFactory {
    private QueryFactory() {
    }

    public static ResourceQuery createResourceQuery(MDSInstance instance, Condition condition) {
        return new ResourceQuery(instance, condition);
    }
}
