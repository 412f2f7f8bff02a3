// Stand-in for the host's AssociationDefImpl: an accessor attribute that reaches the other end of an entity
// association or view link (rows of the other definition whose end attributes match this row's).
package oracle.jbo.server;

public class AssociationDefImpl extends ViewAttributeDefImpl {
    private final AssociationEnd mMyEnd;
    private final AssociationEnd mOtherEnd;

    public AssociationDefImpl(String accessorName, AssociationEnd myEnd, AssociationEnd otherEnd, boolean many) {
        setName(accessorName);
        mMyEnd = myEnd;
        mOtherEnd = otherEnd;
        setAttributeKind(many ? ATTR_ASSOCIATED_ROWITERATOR : ATTR_ASSOCIATED_ROW);
        setUpdateableFlag(READONLY);
        setQueriable(false);
        setJavaType(many ? oracle.jbo.RowIterator.class : oracle.jbo.Row.class);
    }

    /** The end this accessor reaches. */
    public AssociationEnd getOtherAssociationEnd() {
        return mOtherEnd;
    }

    AssociationEnd getMyAssociationEnd() {
        return mMyEnd;
    }

    /** The attributes of this accessor's own end. */
    public AttributeDefImpl[] getAttributeDefImpls() {
        return mMyEnd.getAttributeDefImpls();
    }

    @Override
    public ViewDefImpl getOtherViewDef() {
        Object owner = mOtherEnd.getOwner();
        return owner instanceof ViewDefImpl ? (ViewDefImpl)owner : null;
    }

    @Override
    public ViewLinkDefImpl findViewLinkDefImpl() {
        Object a = mMyEnd.getAssociation();
        return a instanceof ViewLinkDefImpl ? (ViewLinkDefImpl)a : null;
    }

    @Override
    public AssociationEnd getViewLinkAccessorDef() {
        return mOtherEnd;
    }

    @Override
    public AttributeDefImpl getEntityAttributeDef() {
        return null;
    }
}
