// Stand-in for the host's DocumentResult: an XML document found by a query, with its root element name.
package oracle.mds.query;

import javax.xml.namespace.QName;

public class DocumentResult extends QueryResult {
    private final QName rootElement;

    DocumentResult(String path, QName rootElement) {
        super(path);
        this.rootElement = rootElement;
    }

    public boolean isDocument() {
        return true;
    }

    public QName getRootElement() {
        return rootElement;
    }
}
