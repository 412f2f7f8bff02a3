// Stand-in for the host's MOTypeCondition: documents whose root element has the given qualified name.
package oracle.mds.query;

import javax.xml.namespace.QName;

public class MOTypeCondition extends Condition {
    private final QueryItem type;

    MOTypeCondition(QueryItem type) {
        this.type = type;
    }

    boolean matches(ResourceQuery.Candidate c) {
        QName root = c.rootElement();
        return root != null && root.getNamespaceURI().equals(type.namespaceURI)
            && root.getLocalPart().equals(type.localName);
    }
}
