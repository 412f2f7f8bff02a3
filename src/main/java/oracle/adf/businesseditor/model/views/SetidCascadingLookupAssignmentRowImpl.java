package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row over the CascadingLookupAsst entity usage. Attribute reads and writes by index are
 * dispatched through AttributesEnum to the typed accessors below.
 */
public class SetidCascadingLookupAssignmentRowImpl extends ViewRowImpl {
    /**
     * Attribute enumerations
     */
    public enum AttributesEnum {
        /**
         * The constant order is the attribute index used by getAttrInvokeAccessor and
         * setAttrInvokeAccessor. Reordering the constants sends an index to a different accessor.
         */
        RelationshipId {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getRelationshipId();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                // Each put casts to the setter's type, so a value of another type fails with a
                // ClassCastException before anything is set.
                obj.setRelationshipId((oracle.jbo.domain.Number) value);
            }
        }
        ,
        ParentLookupCode {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getParentLookupCode();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setParentLookupCode((String) value);
            }
        }
        ,
        ChildLookupCode {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getChildLookupCode();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildLookupCode((String) value);
            }
        }
        ,
        ParentLookupCodeSetid {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getParentLookupCodeSetid();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setParentLookupCodeSetid((oracle.jbo.domain.Number) value);
            }
        }
        ,
        ChildLookupCodeSetid {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getChildLookupCodeSetid();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildLookupCodeSetid((oracle.jbo.domain.Number) value);
            }
        }
        ,
        ParentSetidLookupCodeKey {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getParentSetidLookupCodeKey();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setParentSetidLookupCodeKey((String) value);
            }
        }
        ,
        ChildSetidLookupCodeKey {
            public Object get(SetidCascadingLookupAssignmentRowImpl obj) {
                return obj.getChildSetidLookupCodeKey();
            }


            public void put(SetidCascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildSetidLookupCodeKey((String) value);
            }
        }
        ;
        /**
         * Caches values(), which builds a new array on every call. Two threads may each build it
         * on first use, holding the same constants.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(SetidCascadingLookupAssignmentRowImpl object);


        public abstract void put(SetidCascadingLookupAssignmentRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * These work out to RELATIONSHIPID 0 through CHILDSETIDLOOKUPCODEKEY 6.
     */
    public static final int RELATIONSHIPID = AttributesEnum.RelationshipId.index();
    public static final int PARENTLOOKUPCODE = AttributesEnum.ParentLookupCode.index();
    public static final int CHILDLOOKUPCODE = AttributesEnum.ChildLookupCode.index();
    public static final int PARENTLOOKUPCODESETID = AttributesEnum.ParentLookupCodeSetid.index();
    public static final int CHILDLOOKUPCODESETID = AttributesEnum.ChildLookupCodeSetid.index();
    public static final int PARENTSETIDLOOKUPCODEKEY = AttributesEnum.ParentSetidLookupCodeKey.index();
    public static final int CHILDSETIDLOOKUPCODEKEY = AttributesEnum.ChildSetidLookupCodeKey.index();

    /**
     * This is the default constructor.
     */
    public SetidCascadingLookupAssignmentRowImpl() {
    }

    /**
     * Gets Entity object CascadingLookupAsst.
     *
     * @return
     * Entity object
     */
    public EntityImpl getCascadingLookupAsst() {
        // Index 0 is the first entity usage of this row.
        return getEntity(0);
    }

    /**
     * Gets the attribute value for RelationshipId.
     *
     * @return the RelationshipId
     */
    public oracle.jbo.domain.Number getRelationshipId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(RELATIONSHIPID);
    }

    /**
     * Sets <code>value</code> as attribute value for RelationshipId.
     *
     * @param value value to set the RelationshipId
     */
    public void setRelationshipId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RELATIONSHIPID, value);
    }

    /**
     * Gets the attribute value for ParentLookupCode.
     *
     * @return the ParentLookupCode
     */
    public String getParentLookupCode() {
        return (String) getAttributeInternal(PARENTLOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as attribute value for ParentLookupCode.
     *
     * @param value value to set the ParentLookupCode
     */
    public void setParentLookupCode(String value) {
        setAttributeInternal(PARENTLOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for ChildLookupCode.
     *
     * @return the ChildLookupCode
     */
    public String getChildLookupCode() {
        return (String) getAttributeInternal(CHILDLOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as attribute value for ChildLookupCode.
     *
     * @param value value to set the ChildLookupCode
     */
    public void setChildLookupCode(String value) {
        setAttributeInternal(CHILDLOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for ParentLookupCodeSetid.
     *
     * @return the ParentLookupCodeSetid
     */
    public oracle.jbo.domain.Number getParentLookupCodeSetid() {
        return (oracle.jbo.domain.Number) getAttributeInternal(PARENTLOOKUPCODESETID);
    }

    /**
     * Sets <code>value</code> as attribute value for ParentLookupCodeSetid.
     *
     * @param value value to set the ParentLookupCodeSetid
     */
    public void setParentLookupCodeSetid(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARENTLOOKUPCODESETID, value);
    }

    /**
     * Gets the attribute value for ChildLookupCodeSetid.
     *
     * @return the ChildLookupCodeSetid
     */
    public oracle.jbo.domain.Number getChildLookupCodeSetid() {
        return (oracle.jbo.domain.Number) getAttributeInternal(CHILDLOOKUPCODESETID);
    }

    /**
     * Sets <code>value</code> as attribute value for ChildLookupCodeSetid.
     *
     * @param value value to set the ChildLookupCodeSetid
     */
    public void setChildLookupCodeSetid(oracle.jbo.domain.Number value) {
        setAttributeInternal(CHILDLOOKUPCODESETID, value);
    }

    /**
     * Gets the attribute value for ParentSetidLookupCodeKey.
     *
     * @return the ParentSetidLookupCodeKey
     */
    public String getParentSetidLookupCodeKey() {
        return (String) getAttributeInternal(PARENTSETIDLOOKUPCODEKEY);
    }

    /**
     * Sets <code>value</code> as attribute value for ParentSetidLookupCodeKey.
     *
     * @param value value to set the ParentSetidLookupCodeKey
     */
    public void setParentSetidLookupCodeKey(String value) {
        setAttributeInternal(PARENTSETIDLOOKUPCODEKEY, value);
    }

    /**
     * Gets the attribute value for ChildSetidLookupCodeKey using the alias name ChildSetidLookupCodeKey.
     *
     * @return the ChildSetidLookupCodeKey
     */
    public String getChildSetidLookupCodeKey() {
        return (String) getAttributeInternal(CHILDSETIDLOOKUPCODEKEY);
    }

    /**
     * Sets <code>value</code> as attribute value for ChildSetidLookupCodeKey using the alias name ChildSetidLookupCodeKey.
     *
     * @param value value to set the ChildSetidLookupCodeKey
     */
    public void setChildSetidLookupCodeKey(String value) {
        setAttributeInternal(CHILDSETIDLOOKUPCODEKEY, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the typed getters.
     *
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @throws Exception
     * @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 6 go to the enum; for example, 3 calls getParentLookupCodeSetid. Any index
        // outside that range falls through to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }

        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the typed setters.
     *
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The return keeps the superclass from also handling an attribute already set through
            // the enum.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);

            return;
        }

        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
