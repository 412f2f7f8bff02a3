// Stand-in for the host's AssociationEnd: one end of an entity association or view link (owning definition,
// its attributes, accessor name, properties).
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.common.NamedObjectImpl;

public class AssociationEnd extends NamedObjectImpl {
    private final String mOwnerName;
    private final List<String> mAttrNames = new ArrayList<String>();
    private final MetaObject mAssociation;
    private boolean mEditable;
    private boolean mEffectiveDated;

    public AssociationEnd(String name, String ownerName, List<String> attrNames, MetaObject association) {
        super(name, association);
        mOwnerName = ownerName;
        if (attrNames != null) {
            mAttrNames.addAll(attrNames);
        }
        mAssociation = association;
    }

    List<String> getAttributeNames() {
        return mAttrNames;
    }

    /** The definition at this end. */
    public DefObject getOwner() {
        Object def = MetaObjectManager.getSingleton().findAnyDefObject(mOwnerName);
        return def instanceof DefObject ? (DefObject)def : null;
    }

    /** The association (or view link) definition this end belongs to. */
    public MetaObject getAssociation() {
        return mAssociation;
    }

    /** The attributes at this end, looked up in the owning definition (with its personalization). */
    public AttributeDefImpl[] getAttributeDefImpls() {
        Object owner = getOwner();
        List<AttributeDefImpl> list = new ArrayList<AttributeDefImpl>();
        if (owner instanceof RowDef) {
            for (String n : mAttrNames) {
                AttributeDefImpl a = (AttributeDefImpl)((RowDef)owner).lookupAttrDefIncludingPDef(n);
                if (a != null) {
                    list.add(a);
                }
            }
        }
        return list.toArray(new AttributeDefImpl[list.size()]);
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setEffectiveDated(boolean effectiveDated) {
        mEffectiveDated = effectiveDated;
    }
}
