// Stand-in for the host's Condition (metadata query): a test on a document of the metadata store.
package oracle.mds.query;

public abstract class Condition {
    Condition() {
    }

    abstract boolean matches(ResourceQuery.Candidate candidate);
}
