// Stand-in for the host's SysCatEOPropertyImpl: the catalog entity for one custom property of a definition.
// Posting it sets or removes the property on its owner (a personalized attribute is made when missing): its
// value, or its expression with the marker property "name" + "Expr" holding the expression's trust mode.
package oracle.jbo.syscat;

import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.TransactionEvent;

public class SysCatEOPropertyImpl extends EntityImpl {

    public SysCatEOPropertyImpl() {
    }

    public static EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.jbo.syscat.SysCatEOProperty");
    }

    /** A definition's properties are "DocProp"s, a component's (an attribute, whose rows carry no type) "CompProp"s. */
    static String propTypeFor(Integer ownerDefType) {
        return ownerDefType == null ? "CompProp" : "DocProp";
    }

    /** A new row's property type follows from its owner's type. */
    public Object getAttributeInternal(int index) {
        Object v = super.getAttributeInternal(index);
        if (v == null && index == getAttributeIndexOf("SCPropType")) {
            v = propTypeFor((Integer)super.getAttributeInternal(getAttributeIndexOf("SCOwnerDefType")));
        }
        return v;
    }

    protected void doDML(int operation, TransactionEvent e) {
        Integer ownerType = (Integer)getAttribute("SCOwnerDefType");
        String ownerName = (String)getAttribute("SCOwnerFullName");
        String name = (String)getAttribute("SCName");
        Object owner = SysCatVOBaseImpl.findCatalogEntry(ownerType, ownerName);
        if (owner == null && operation != DML_DELETE && ownerType != null && ownerName != null
            && ownerName.lastIndexOf('.') > 0) {
            Object pdef = SysCatVOBaseImpl.findCatalogEntry(ownerType, ownerName.substring(0, ownerName.lastIndexOf('.')));
            if (pdef instanceof PDefRow) {
                owner = ((PDefRow)pdef).ensurePersonalizedAttribute(ownerName.substring(ownerName.lastIndexOf('.') + 1));
            }
        }
        if (!(owner instanceof NamedObjectImpl) || name == null) {
            return;
        }
        Object expression = getAttribute("SCExpression");
        if (operation == DML_DELETE) {
            ((NamedObjectImpl)owner).removeProperty(name);
        } else {
            ((NamedObjectImpl)owner).setProperty(name, expression != null ? expression : getAttribute("SCValue"));
        }
        if (operation != DML_DELETE && expression != null) {
            ((NamedObjectImpl)owner).setProperty(name + "Expr", getAttribute("SCExpressionTrustMode"));
        } else {
            ((NamedObjectImpl)owner).removeProperty(name + "Expr");
        }
    }
}
