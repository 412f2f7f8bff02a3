// Stand-in for the host's QueryItem: a qualified name (namespace and local name) used in queries.
package oracle.mds.query;

public class QueryItem {
    final String namespaceURI;
    final String localName;

    public QueryItem(String namespaceURI, String localName) {
        this.namespaceURI = namespaceURI == null ? "" : namespaceURI;
        this.localName = localName;
    }
}
