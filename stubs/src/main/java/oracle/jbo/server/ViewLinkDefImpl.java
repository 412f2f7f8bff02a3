// Stand-in for the host's ViewLinkDefImpl: a view link definition between two view definitions (source and
// destination ends with their attributes and accessor names, optionally based on an entity association).
package oracle.jbo.server;

public class ViewLinkDefImpl extends MetaObject {
    static final int VIEW_LINK_DEF_TYPE = 41;

    private AssociationEnd mSource;
    private AssociationEnd mDest;
    private String mAssociationName;

    public ViewLinkDefImpl() {
        setDefXMLElementTag("ViewLink");
    }

    public static ViewLinkDefImpl findDefObject(String fullName) {
        return (ViewLinkDefImpl)MetaObjectManager.getSingleton().findDefinitionObject(fullName, VIEW_LINK_DEF_TYPE,
                                                                                    ViewLinkDefImpl.class, true);
    }

    public void setEnds(AssociationEnd source, AssociationEnd dest) {
        mSource = source;
        mDest = dest;
    }

    AssociationEnd getSourceEnd() {
        return mSource;
    }

    public AssociationEnd getDestinationEnd() {
        return mDest;
    }

    public void setAssociationName(String name) {
        mAssociationName = name;
    }

    /** The entity association the link is based on, or null. */
    public EntityAssociation getEntityAssociation() {
        return mAssociationName == null ? null : EntityAssociation.findDefObject(mAssociationName);
    }
}
