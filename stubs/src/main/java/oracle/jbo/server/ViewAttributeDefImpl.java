// Stand-in for the host's ViewAttributeDefImpl: an attribute of a view definition; it may be mapped to an
// attribute of one of the view's entity usages, be a plain (transient or query) attribute, or be a view
// link accessor to another view definition.
package oracle.jbo.server;

public class ViewAttributeDefImpl extends AttributeDefImpl {
    private String mAliasName;
    private String mEntityAttrName;
    private boolean mSelected = true;

    public ViewAttributeDefImpl() {
    }

    /** The view definition this attribute belongs to (through its entity usage, if mapped). */
    public ViewDefImpl getViewDef() {
        RowDef def = getDef();
        return def instanceof ViewDefImpl ? (ViewDefImpl)def : null;
    }

    public String getAliasName() {
        return mAliasName;
    }

    void setAliasName(String alias) {
        mAliasName = alias;
    }

    /** The entity usage this attribute is mapped to, or null. */
    public EntityReference getEntityReference() {
        Object p = getParent();
        return p instanceof EntityReference ? (EntityReference)p : null;
    }

    String getEntityAttrName() {
        return mEntityAttrName;
    }

    void setEntityAttrName(String name) {
        mEntityAttrName = name;
    }

    /** The entity definition of the usage this attribute is mapped to, or null. */
    @Override
    public EntityDefImpl getEntityDef() {
        EntityReference ref = getEntityReference();
        return ref == null ? null : ref.getEntityDef();
    }

    /** The entity attribute behind this view attribute, or null when it is not mapped. */
    public AttributeDefImpl getEntityAttributeDef() {
        EntityDefImpl edef = getEntityDef();
        if (edef == null) {
            return null;
        }
        return (AttributeDefImpl)edef.lookupAttrDefIncludingPDef(mEntityAttrName != null ? mEntityAttrName : getName());
    }

    /** A view attribute over a transient entity attribute is entity-derived. */
    @Override
    public byte getAttributeKind() {
        byte kind = super.getAttributeKind();
        AttributeDefImpl e = kind == ATTR_PERSISTENT ? getEntityAttributeDef() : null;
        return e != null && e.getAttributeKind() == ATTR_TRANSIENT ? ATTR_ENTITY_DERIVED : kind;
    }

    /** For a view link accessor (an AssociationDefImpl): the view definition at the other end; none here. */
    public ViewDefImpl getOtherViewDef() {
        return null;
    }

    /** The view link definition of an accessor attribute (an AssociationDefImpl); none here. */
    public ViewLinkDefImpl findViewLinkDefImpl() {
        return null;
    }

    /** The view link end an accessor attribute (an AssociationDefImpl) reaches; none here. */
    public AssociationEnd getViewLinkAccessorDef() {
        return null;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    /** A view attribute over an entity attribute has that attribute's flags unless it sets its own. */
    @Override
    public boolean isMandatory() {
        AttributeDefImpl e = getEntityAttributeDef();
        return super.isMandatory() || (e != null && e.isMandatory());
    }

    @Override
    public Class getJavaType() {
        AttributeDefImpl e = getEntityAttributeDef();
        return e != null && !hasOwnType() ? e.getJavaType() : super.getJavaType();
    }

    private boolean mOwnType;

    boolean hasOwnType() {
        return mOwnType;
    }

    @Override
    public void setJavaType(Class type) {
        mOwnType = true;
        super.setJavaType(type);
    }

    @Override
    public String getColumnName() {
        String col = super.getColumnName();
        if (col == null) {
            AttributeDefImpl e = getEntityAttributeDef();
            col = e != null ? e.getColumnName() : null;
        }
        return col;
    }

    @Override
    public Object getProperty(String name) {
        Object v = super.getProperty(name);
        String hint = name != null && name.endsWith(RESID_SUFFIX) ? name.substring(0, name.length() - RESID_SUFFIX.length())
                                                                  : name;
        // a hint this attribute sets itself (as text or as a resource id) shadows the entity attribute's
        if (v == null && super.getProperty(hint) == null && super.getProperty(hint + RESID_SUFFIX) == null) {
            AttributeDefImpl e = getEntityAttributeDef();
            if (e != null) {
                v = e.getProperty(name);
            }
        }
        return v;
    }
}
