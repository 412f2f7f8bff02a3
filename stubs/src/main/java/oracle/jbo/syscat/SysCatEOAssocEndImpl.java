// Stand-in for the host's SysCatEOAssocEndImpl: the catalog entity for one end of an entity association or view
// link; posting a new one adds the end (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOAssocEndImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOAssocEndImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeAssociationEnd(this, operation);
    }
}
