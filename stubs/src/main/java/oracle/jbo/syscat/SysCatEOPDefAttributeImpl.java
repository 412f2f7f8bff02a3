// Stand-in for the host's SysCatEOPDefAttributeImpl: the catalog entity for a personalized attribute, naming
// the attribute and its owning definition. Posting it adds (with its flags and expression) or removes the
// personalization in that definition.
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOPDefAttributeImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOPDefAttributeImpl() {
    }

    public String getSCName() {
        return (String)getAttribute("SCName");
    }

    public Integer getSCParentDefType() {
        return (Integer)getAttribute("SCParentDefType");
    }

    public String getSCParentFullName() {
        return (String)getAttribute("SCParentFullName");
    }

    /** A new row's full name is its owner's full name and its own name. */
    public Object getAttributeInternal(int index) {
        Object v = super.getAttributeInternal(index);
        if (v == null && index == getAttributeIndexOf("SCFullName") && getSCParentFullName() != null
            && getSCName() != null) {
            v = getSCParentFullName() + "." + getSCName();
        }
        return v;
    }

    protected void doDML(int operation, TransactionEvent e) {
        Object owner = SysCatVOBaseImpl.findCatalogEntry(getSCParentDefType(), getSCParentFullName());
        if (!(owner instanceof PDefRow) || getSCName() == null) {
            return;
        }
        PDefRow pdef = (PDefRow)owner;
        if (operation == DML_DELETE) {
            pdef.removePersonalizedAttribute(getSCName());
        } else if (pdef.lookupAttributeDef(getSCName()) == null) {
            CatalogWriter.writePersonalizedAttribute(this, pdef.ensurePersonalizedAttribute(getSCName()), operation);
        }
    }
}
