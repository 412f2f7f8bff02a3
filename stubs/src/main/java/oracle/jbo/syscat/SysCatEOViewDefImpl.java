// Stand-in for the host's SysCatEOViewDefImpl: the catalog entity for a view definition. Posting a new one
// adds the view definition, a changed one changes it, a removed one removes it (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOViewDefImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOViewDefImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeDefinition(this, CatalogWriter.VIEW_DEF, operation);
    }
}
