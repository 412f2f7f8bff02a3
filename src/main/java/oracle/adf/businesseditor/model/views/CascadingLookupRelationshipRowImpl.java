package oracle.adf.businesseditor.model.views;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Helper class with accessor for relationship between two types of lookups
 *
 */
public class CascadingLookupRelationshipRowImpl extends ViewRowImpl {
   
    /**
     * Indexes follow the enum ordinals from 0: Id is 0, CascadingLookupAssignments 7,
     * SetidCascadingLookupAssignment 8 and LookupTypes 9. Moving a constant shifts every index
     * after it, and the order has to keep matching the attribute positions of the view definition.
     */
    public static final int ID = AttributesEnum.Id.index();
    public static final int PARENTLOOKUPTYPE = AttributesEnum.ParentLookupType.index();
    public static final int CHILDLOOKUPTYPE = AttributesEnum.ChildLookupType.index();
    public static final int PARENTLOOKUPTYPEMEANING = AttributesEnum.ParentLookupTypeMeaning.index();
    public static final int CHILDLOOKUPTYPEMEANING = AttributesEnum.ChildLookupTypeMeaning.index();
    public static final int CHILDROWSADDED = AttributesEnum.ChildRowsAdded.index();
    public static final int CHILDROWSREMOVED = AttributesEnum.ChildRowsRemoved.index();
    public static final int CASCADINGLOOKUPASSIGNMENTS = AttributesEnum.CascadingLookupAssignments.index();
    public static final int SETIDCASCADINGLOOKUPASSIGNMENT = AttributesEnum.SetidCascadingLookupAssignment.index();
    public static final int LOOKUPTYPES = AttributesEnum.LookupTypes.index();

    /**
     * This is the default constructor (do not remove)
     */
    public CascadingLookupRelationshipRowImpl() {
    }

    /**
     * Gets the parent entity object.
     * @return the parent entity object
     */
    public oracle.adf.businesseditor.model.entities.CascadingLookupRelationshipImpl getCascadingLookupRelationship() {
        // The entity class shares its simple name with the view object class in this package, so
        // it is written fully qualified.
        return (oracle.adf.businesseditor.model.entities.CascadingLookupRelationshipImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the calculated attribute Id.
     * @return the Id
     */
    public oracle.jbo.domain.Number getId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Id.
     * @param value value to set the Id
     */
    public void setId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentLookupType.
     * @return the ParentLookupType
     */
    public String getParentLookupType() {
        return (String)getAttributeInternal(PARENTLOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentLookupType.
     * @param value value to set the ParentLookupType
     */
    public void setParentLookupType(String value) {
        setAttributeInternal(PARENTLOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildLookupType.
     * @return the ChildLookupType
     */
    public String getChildLookupType() {
        return (String)getAttributeInternal(CHILDLOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildLookupType.
     * @param value value to set the ChildLookupType
     */
    public void setChildLookupType(String value) {
        setAttributeInternal(CHILDLOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ParentLookupTypeMeaning.
     * @return the ParentLookupTypeMeaning
     */
    public String getParentLookupTypeMeaning() {
        return (String)getAttributeInternal(PARENTLOOKUPTYPEMEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ParentLookupTypeMeaning.
     * @param value value to set the ParentLookupTypeMeaning
     */
    public void setParentLookupTypeMeaning(String value) {
        setAttributeInternal(PARENTLOOKUPTYPEMEANING, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildLookupTypeMeaning.
     * @return the ChildLookupTypeMeaning
     */
    public String getChildLookupTypeMeaning() {
        return (String)getAttributeInternal(CHILDLOOKUPTYPEMEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildLookupTypeMeaning.
     * @param value value to set the ChildLookupTypeMeaning
     */
    public void setChildLookupTypeMeaning(String value) {
        setAttributeInternal(CHILDLOOKUPTYPEMEANING, value);
    }


    /**
     * Gets the attribute value for the calculated attribute ChildRowsAdded.
     * @return the ChildRowsAdded
     */
    public Object getChildRowsAdded() {
        // ChildRowsAdded and ChildRowsRemoved are typed Object, so any value is stored and
        // returned without a cast.
        return getAttributeInternal(CHILDROWSADDED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildRowsAdded.
     * @param value value to set the ChildRowsAdded
     */
    public void setChildRowsAdded(Object value) {
        setAttributeInternal(CHILDROWSADDED, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ChildRowsRemoved.
     * @return the ChildRowsRemoved
     */
    public Object getChildRowsRemoved() {
        return getAttributeInternal(CHILDROWSREMOVED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ChildRowsRemoved.
     * @param value value to set the ChildRowsRemoved
     */
    public void setChildRowsRemoved(Object value) {
        setAttributeInternal(CHILDROWSREMOVED, value);
    }

    /**
     * @return a iterator over related rows from CascadingLookupAssignments
     */
    public RowIterator getCascadingLookupAssignments() {
        // The setting is read on every call. While it is on, this returns the SetId accessor rows
        // from index 8, and the value at index 7 is not read at all.
        return BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes() ?
                    getSetidCascadingLookupAssignment() :
                    (RowIterator)getAttributeInternal(CASCADINGLOOKUPASSIGNMENTS);
    }
    
    /**
     * This always reads index 8, whatever the setting.
     */
    public RowIterator getSetidCascadingLookupAssignment(){
        return (RowIterator)getAttributeInternal(SETIDCASCADINGLOOKUPASSIGNMENT);
    }
    
    /**
     * @return a rowset over related rows from LookupTypes
     */
    public RowSet getLookupTypes() {
        return (RowSet)getAttributeInternal(LOOKUPTYPES);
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

        // Indexes 0 through 9 are dispatched through the enum, since count() is 10 and exclusive.
        // Any other index goes to the superclass.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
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

        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {

            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning keeps the superclass from handling the same index again.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }


    /**
     * Attribute accessors, indexed by attribute position.
     */
    public enum AttributesEnum {

        Id {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getId();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setId((oracle.jbo.domain.Number)value);
            }
        }
        , ParentLookupType {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getParentLookupType();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setParentLookupType((String)value);
            }
        }
        , ChildLookupType {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getChildLookupType();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setChildLookupType((String)value);
            }
        }
        , ParentLookupTypeMeaning {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getParentLookupTypeMeaning();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setParentLookupTypeMeaning((String)value);
            }
        }
        , ChildLookupTypeMeaning {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getChildLookupTypeMeaning();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setChildLookupTypeMeaning((String)value);
            }
        }
        , ChildRowsAdded {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getChildRowsAdded();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setChildRowsAdded(value);
            }
        }
        , ChildRowsRemoved {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getChildRowsRemoved();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setChildRowsRemoved(value);
            }
        }
        , CascadingLookupAssignments {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                // Going through the getter makes the setting apply to reads by index too, so index
                // 7 can yield the rows of index 8.
                return obj.getCascadingLookupAssignments();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                // Accessor attributes have no typed setter, so the value is written straight to
                // this constant's own index. With the setting on, a put here lands at index 7
                // while get reads index 8.
                obj.setAttributeInternal(index(), value);
            }
        }
        , SetidCascadingLookupAssignment {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getSetidCascadingLookupAssignment();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
        , LookupTypes {
            public Object get(CascadingLookupRelationshipRowImpl obj) {
                return obj.getLookupTypes();
            }

            public void put(CascadingLookupRelationshipRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        }
    ;
        public abstract Object get(CascadingLookupRelationshipRowImpl object);
        public abstract void put(CascadingLookupRelationshipRowImpl object, Object value);
        private static final int firstIndex = 0;

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // This is one past the highest index: 0 + 10 = 10.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            // The array is cached because values() copies it on every call. Unsynchronized first
            // calls may each build one, all with the same constants.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            // The shared array is returned as is, so changing an element would change dispatch for
            // all rows.
            return vals;
        }

        private static AttributesEnum[] vals = null;    
    }       

}
