// Stand-in for the host's SysCatEOAttributeDefImpl: the catalog entity for an attribute definition. A new
// row's full name is its owner's full name and its own name, its owner's type that of the held owner; posting
// it adds, changes or removes the attribute in its owner (a definition, or a personalization for a "persdef."
// owner; CatalogWriter).
package oracle.jbo.syscat;

import oracle.jbo.server.CatalogWriter;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOAttributeDefImpl extends SysCatEOCompPropertyOwnerImpl {

    public SysCatEOAttributeDefImpl() {
    }

    public Object getAttributeInternal(int index) {
        Object v = super.getAttributeInternal(index);
        if (v == null && index == getAttributeIndexOf("SCFullName")) {
            Object parent = super.getAttributeInternal(getAttributeIndexOf("SCParentFullName"));
            Object name = super.getAttributeInternal(getAttributeIndexOf("SCName"));
            v = parent != null && name != null ? parent + "." + name : null;
        } else if (v == null && index == getAttributeIndexOf("SCParentDefType")) {
            v = CatalogWriter.defTypeOf((String)super.getAttributeInternal(getAttributeIndexOf("SCParentFullName")));
        }
        return v;
    }

    protected void doDML(int operation, TransactionEvent e) {
        CatalogWriter.writeAttribute(this, operation);
    }
}
