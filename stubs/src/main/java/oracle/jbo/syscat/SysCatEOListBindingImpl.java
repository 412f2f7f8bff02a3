// Stand-in for the host's SysCatEOListBindingImpl: the catalog entity for a list binding of a view personalization
// definition; posting a removed one removes it from that definition.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOListBindingImpl extends EntityImpl {

    public SysCatEOListBindingImpl() {
    }

    protected void doDML(int operation, TransactionEvent e) {
        Object owner = SysCatVOBaseImpl.findCatalogEntry((Integer)getAttribute("SCParentDefType"),
                                                         (String)getAttribute("SCParentFullName"));
        if (operation == DML_DELETE && owner instanceof PDefViewObject) {
            ((PDefViewObject)owner).removeListBindingDef((String)getAttribute("SCName"));
        }
    }
}
