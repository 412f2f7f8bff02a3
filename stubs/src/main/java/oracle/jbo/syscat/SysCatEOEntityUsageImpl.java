// Stand-in for the host's SysCatEOEntityUsageImpl: the catalog entity for an entity usage of a view
// definition; posting a new one adds the usage to the view definition (CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOEntityUsageImpl extends EntityImpl {

    public SysCatEOEntityUsageImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeEntityUsage(this, operation);
    }
}
