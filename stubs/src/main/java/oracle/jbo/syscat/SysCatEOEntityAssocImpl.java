// Stand-in for the host's SysCatEOEntityAssocImpl: the catalog entity for an entity association; posting a new one
// adds it to the definitions (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOEntityAssocImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOEntityAssocImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeAssociation(this, false, operation);
    }
}
