// Stand-in for the host's SysCatEOAssocEndAttrImpl: the catalog entity for an attribute of an association end; posting a
// new one adds it to the end (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOAssocEndAttrImpl extends EntityImpl {

    public SysCatEOAssocEndAttrImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeAssociationEndAttribute(this, operation);
    }
}
