// Stand-in for the host's SysCatEOViewLinkDefImpl: the catalog entity for a view link definition; posting a new one
// adds it to the definitions (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOViewLinkDefImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOViewLinkDefImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeAssociation(this, true, operation);
    }
}
