// Stand-in for the host's SysCatEOPDefEntityObjectImpl: the catalog entity for an entity personalization
// definition. Its full name is "persdef." + the entity definition's name; posting a new one registers the
// personalization, a changed one hands its changes to it.
package oracle.jbo.syscat;

import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOPDefEntityObjectImpl extends SysCatEODocPropertyOwnerImpl {

    public SysCatEOPDefEntityObjectImpl() {
    }

    public void setAttributeInternal(int index, Object value) {
        super.setAttributeInternal(index, value);
        if (index == getAttributeIndexOf(SCFULLNAME)) {
            namePersDef(SysCatVOBaseImpl.ENTITY_PERS_DEF);
        }
    }

    /** A new personalization is registered for its entity definition; a removed one is unregistered. */
    protected void doDML(int operation, TransactionEvent e) {
        String base = baseName();
        if (operation == EntityImpl.DML_INSERT && PDefEntityObject.findDefObject(base) == null) {
            new PDefEntityObject(EntityDefImpl.findDefObject(base)).registerDefObject();
        } else if (operation == EntityImpl.DML_DELETE && PDefEntityObject.findDefObject(base) != null) {
            PDefEntityObject.findDefObject(base).removeAndDelete();
        } else {
            super.doDML(operation, e);
        }
    }
}
