// Stand-in for the host's SysCatEOEntityDefImpl: the catalog entity for an entity definition. Posting a new
// one adds the entity definition, a changed one changes it, a removed one removes it (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOEntityDefImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOEntityDefImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeDefinition(this, CatalogWriter.ENTITY_DEF, operation);
    }
}
