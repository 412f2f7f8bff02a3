// Stand-in for the host's SysCatEOPDefViewObjectImpl: the catalog entity for a view personalization definition.
// Its full name is "persdef." + the view definition's name; posting a new one registers the personalization,
// a changed one hands its changes to it.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.TransactionEvent;
import oracle.jbo.server.ViewDefImpl;

public class SysCatEOPDefViewObjectImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOPDefViewObjectImpl() {
    }

    public void setAttributeInternal(int index, Object value) {
        super.setAttributeInternal(index, value);
        if (index == getAttributeIndexOf(SCFULLNAME)) {
            namePersDef(SysCatVOBaseImpl.VIEW_PERS_DEF);
        }
    }

    /** A new personalization is registered for its view definition; a removed one is unregistered. */
    protected void doDML(int operation, TransactionEvent e) {
        String base = baseName();
        if (operation == EntityImpl.DML_INSERT && PDefViewObject.findDefObject(base) == null) {
            new PDefViewObject(ViewDefImpl.findDefObject(base)).registerDefObject();
        } else if (operation == EntityImpl.DML_DELETE && PDefViewObject.findDefObject(base) != null) {
            PDefViewObject.findDefObject(base).removeAndDelete();
        } else {
            super.doDML(operation, e);
        }
    }
}
