// Stand-in for the host's SysCatEOViewAccessorImpl: the catalog entity for a view accessor of a view personalization
// definition; posting a removed one removes it from that definition.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOViewAccessorImpl extends EntityImpl {

    public SysCatEOViewAccessorImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        Object owner = SysCatVOBaseImpl.findCatalogEntry((Integer)getAttribute("SCParentDefType"),
                                                         (String)getAttribute("SCParentFullName"));
        if (operation == DML_DELETE && owner instanceof PDefViewObject) {
            ((PDefViewObject)owner).removeViewAccessorDef((String)getAttribute("SCName"));
        }
    }
}
