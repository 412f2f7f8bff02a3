package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Represents a child/parent combination of a cascading lookup
 *
 */
public class CascadingLookupAssignmentRowImpl extends ViewRowImpl {
   
    /**
     * Each index is the enum ordinal plus firstIndex, which is 0, so RelationshipId is 0 and
     * ChildSetidLookupCodeKey is 6. Reordering or inserting enum constants shifts every index
     * after the change, and the order has to keep matching the attribute positions of the view
     * definition.
     */
    public static final int RELATIONSHIPID = AttributesEnum.RelationshipId.index();
    public static final int PARENTLOOKUPCODE = AttributesEnum.ParentLookupCode.index();
    public static final int CHILDLOOKUPCODE = AttributesEnum.ChildLookupCode.index();
    public static final int PARENTLOOKUPCODESETID = AttributesEnum.ParentLookupCodeSetid.index();
    public static final int CHILDLOOKUPCODESETID = AttributesEnum.ChildLookupCodeSetid.index();
    public static final int PARENTSETIDLOOKUPCODEKEY = AttributesEnum.ParentSetidLookupCodeKey.index();
    public static final int CHILDSETIDLOOKUPCODEKEY = AttributesEnum.ChildSetidLookupCodeKey.index();

    /**
     * This is the default constructor (do not remove)
     */
    public CascadingLookupAssignmentRowImpl() {
    }

    /**
     * Gets the parent entity object.
     * @return the parent entity object
     */
    public EntityImpl getCascadingLookupAsst() {
        // Entity usage 0 is the row's first entity usage. The cast only assumes an EntityImpl, not
        // a specific entity class.
        return (EntityImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the calculated attribute RelationshipId.
     * @return the RelationshipId
     */
    public oracle.jbo.domain.Number getRelationshipId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(RELATIONSHIPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RelationshipId.
     * @param value value to set the RelationshipId
     */
    public void setRelationshipId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RELATIONSHIPID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentLookupCode.
     * @return the ParentLookupCode
     */
    public String getParentLookupCode() {
        return (String)getAttributeInternal(PARENTLOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentLookupCode.
     * @param value value to set the ParentLookupCode
     */
    public void setParentLookupCode(String value) {
        setAttributeInternal(PARENTLOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildLookupCode.
     * @return the ChildLookupCode
     */
    public String getChildLookupCode() {
        return (String)getAttributeInternal(CHILDLOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildLookupCode.
     * @param value value to set the ChildLookupCode
     */
    public void setChildLookupCode(String value) {
        setAttributeInternal(CHILDLOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentLookupCodeSetid.
     * @return the ParentLookupCodeSetid
     */
    public oracle.jbo.domain.Number getParentLookupCodeSetid() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PARENTLOOKUPCODESETID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentLookupCodeSetid.
     * @param value value to set the ParentLookupCodeSetid
     */
    public void setParentLookupCodeSetid(oracle.jbo.domain.Number value) {
        setAttributeInternal(PARENTLOOKUPCODESETID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildLookupCodeSetid.
     * @return the ChildLookupCodeSetid
     */
    public oracle.jbo.domain.Number getChildLookupCodeSetid() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CHILDLOOKUPCODESETID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildLookupCodeSetid.
     * @param value value to set the ChildLookupCodeSetid
     */
    public void setChildLookupCodeSetid(oracle.jbo.domain.Number value) {
        setAttributeInternal(CHILDLOOKUPCODESETID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentSetidLookupCodeKey.
     * @return the ParentSetidLookupCodeKey
     */
    public String getParentSetidLookupCodeKey() {
        return (String)getAttributeInternal(PARENTSETIDLOOKUPCODEKEY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentSetidLookupCodeKey.
     * @param value value to set the ParentSetidLookupCodeKey
     */
    public void setParentSetidLookupCodeKey(String value) {
        setAttributeInternal(PARENTSETIDLOOKUPCODEKEY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildSetidLookupCodeKey.
     * @return the ChildSetidLookupCodeKey
     */
    public String getChildSetidLookupCodeKey() {
        return (String)getAttributeInternal(CHILDSETIDLOOKUPCODEKEY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildSetidLookupCodeKey.
     * @param value value to set the ChildSetidLookupCodeKey
     */
    public void setChildSetidLookupCodeKey(String value) {
        setAttributeInternal(CHILDSETIDLOOKUPCODEKEY, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute being invoked.
     * @param attrDef the attribute alement defined in the entity object xml file.
     * @return the attribute value for the attribute index identified.
     * @see oracle.jbo.server.AttributeDefImpl
     * @see oracle.jbo.server.EntityDefImpl
     */
    protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception {

        // Only the indexes this enum covers are dispatched here. With seven constants and
        // firstIndex 0, that is 0 through 6, because count() is exclusive. Any other index goes to
        // the superclass.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            // Subtracting firstIndex turns the attribute index into an array slot. With firstIndex
            // 0, both are the same number.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }        
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvoke: generated method. Do not modify.
     * @param index the index identifying the attribute being set.
     * @param attrDef the attribute element defined in the entity object xml file.
     * @param value the value for the attribute
     * @see oracle.jbo.server.AttributeDefImpl
     * @see oracle.jbo.server.EntityDefImpl
     */
    protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef) throws Exception {

        // This is the same range test as the getter, so reads and writes cover the same indexes.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {

            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning here keeps the superclass from handling an index this class has already
            // set.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }


    /**
     * Attribute accessors, indexed by attribute position.
     */
    public enum AttributesEnum {

        RelationshipId {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getRelationshipId();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                // A value of another type fails the cast with a ClassCastException instead of
                // being stored, and null passes through unchanged. The same holds for every put
                // below.
                obj.setRelationshipId((oracle.jbo.domain.Number)value);
            }
        }
        , ParentLookupCode {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getParentLookupCode();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setParentLookupCode((String)value);
            }
        }
        , ChildLookupCode {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getChildLookupCode();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildLookupCode((String)value);
            }
        }
        , ParentLookupCodeSetid {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getParentLookupCodeSetid();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setParentLookupCodeSetid((oracle.jbo.domain.Number)value);
            }
        }
        , ChildLookupCodeSetid {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getChildLookupCodeSetid();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildLookupCodeSetid((oracle.jbo.domain.Number)value);
            }
        }
        , ParentSetidLookupCodeKey {
             public Object get(CascadingLookupAssignmentRowImpl obj) {
                 return obj.getParentSetidLookupCodeKey();
             }

             public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                 obj.setParentSetidLookupCodeKey((String)value);
             }
         }
        , ChildSetidLookupCodeKey {
            public Object get(CascadingLookupAssignmentRowImpl obj) {
                return obj.getChildSetidLookupCodeKey();
            }

            public void put(CascadingLookupAssignmentRowImpl obj, Object value) {
                obj.setChildSetidLookupCodeKey((String)value);
            }
        }
    ;
        public abstract Object get(CascadingLookupAssignmentRowImpl object);
        public abstract void put(CascadingLookupAssignmentRowImpl object, Object value);
        private static final int firstIndex = 0;

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // This is one past the highest index: 0 + 7 = 7. It is the exclusive upper bound used
            // by both accessor range checks.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            // values() returns a new array copy on every call, so the first result is cached.
            // There is no locking: concurrent first calls may each build an array, but every copy
            // holds the same constants.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            // Callers get the shared array itself, so writing into it would change dispatch for
            // every row.
            return vals;
        }

        private static AttributesEnum[] vals = null;
    }


}
