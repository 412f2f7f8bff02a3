// Stand-in for the host's EntityAssociation: an association between two entity definitions (two ends, each
// with its owner, attributes and accessor name).
package oracle.jbo.server;

import oracle.jbo.NoDefException;

public class EntityAssociation extends MetaObject {
    static final int ASSOC_DEF_TYPE = 31;

    private AssociationEnd mSource;
    private AssociationEnd mDest;

    public EntityAssociation() {
        setDefXMLElementTag("Association");
    }

    public static EntityAssociation findDefObject(String fullName) {
        return (EntityAssociation)MetaObjectManager.getSingleton().findDefinitionObject(fullName, ASSOC_DEF_TYPE,
                                                                                      EntityAssociation.class, true);
    }

    public static EntityAssociation findEntityAssociation(String fullName) {
        return findDefObject(fullName);
    }

    public void setEnds(AssociationEnd source, AssociationEnd dest) {
        mSource = source;
        mDest = dest;
    }

    AssociationEnd getSourceEnd() {
        return mSource;
    }

    AssociationEnd getDestinationEnd() {
        return mDest;
    }

    /** The end of that (accessor) name; NoDefException when neither end has it. */
    public AssociationEnd findEndByName(String name) {
        if (mSource != null && name.equals(mSource.getName())) {
            return mSource;
        }
        if (mDest != null && name.equals(mDest.getName())) {
            return mDest;
        }
        throw new NoDefException(ASSOC_DEF_TYPE, name, getFullName());
    }
}
