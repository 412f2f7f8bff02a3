package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.entities.NewOperationParamsImpl;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/*
 Oracle ADF Business Components Business Object Row Implmentation.
 Stores company data row data, including attributes, validators, and defaulters.
 
 */
public final class NewOperationParamsViewRowImpl extends GenericUserInputRow implements UserInputHolderRow {

    /*
     This enum provides an internal representation of the attributes of its containing view object.
     It defines a public get() and put() method for accessing the attribute without having
     to use integer indexing.  The public accessor methods for each attribute use the 
     attribute’s enum value to access properties of the attribute using property 
     methods defined in the base classes.
     */
    public enum AttributesEnum {
        /**
         * Constant order gives the attribute index: OwningDef is 0 and NewOperationParamTypes is
         * 5. Reordering constants shifts every index constant below.
         */
        OwningDef {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getOwningDef();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    obj.setOwningDef((String)value);
                }
            }
        ,
        Name {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getName();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    obj.setName((String)value);
                }
            }
        ,
        Type {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getType();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    obj.setType((String)value);
                }
            }
        ,
        IsDeprecated {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getIsDeprecated();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    // A value that is not a Boolean throws ClassCastException; null clears the
                    // flag.
                    obj.setIsDeprecated((Boolean)value);
                }
            }
        ,
        Id {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getId();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    // Requires java.lang.Long; an Integer or another number type fails the cast.
                    obj.setId((Long)value);
                }
            }
        ,
        /**
         * This attribute has no typed setter, so put writes the value directly at its own index,
         * 5.
         */
        NewOperationParamTypes {
                public Object get(NewOperationParamsViewRowImpl obj) {
                    return obj.getNewOperationParamTypes();
                }

                public void put(NewOperationParamsViewRowImpl obj, Object value) {
                    obj.setAttributeInternal(AttributesEnum.NewOperationParamTypes.index(), value);
                }
            }
        ;
        /**
         * Holds the values() array after first use; the array is shared by all callers and must
         * not be written to.
         */
        private static AttributesEnum[] vals = null;
        ;
        /**
         * Indexes start at zero, so an attribute's index equals its ordinal.
         */
        private static final int firstIndex = 0;

        public abstract Object get(NewOperationParamsViewRowImpl object);
        public abstract void put(NewOperationParamsViewRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // Six constants give a count of 6, so valid indexes run from 0 to 5.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    public static final int OWNINGDEF = AttributesEnum.OwningDef.index();
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int NEWOPERATIONPARAMTYPES = AttributesEnum.NewOperationParamTypes.index();
    /**
     * Entity usage index, separate from the attribute indexes above even though both start at 0.
     */
    public static final int ENTITY_NEWOPERATIONPARAMS = 0;

    /*
       This is the default constructor (do not remove)
     */
    public NewOperationParamsViewRowImpl() {
    }

    public NewOperationParamsImpl getNewOperationParams() {
        // Usage 0 is cast to NewOperationParamsImpl, so it must be that entity class.
        return (NewOperationParamsImpl)getEntity(ENTITY_NEWOPERATIONPARAMS);
    }

    /*
     *  Gets the attribute value for OwningDef, which is defined in the underlying entity NewOperationParams. 
     */
    public String getOwningDef() {
        return (String)getAttributeInternal(OWNINGDEF);
    }

    /*
     *  Sets <code>value</code> as the attribute value for OwningDef.
     *  oracle.adf.businesseditor.model.views.value the value to set OwningDef
     */
    public void setOwningDef(String value) {
        setAttributeInternal(OWNINGDEF, value);
    }

    /*
     *  Gets the attribute value for Name, which is defined in the underlying entity NewOperationParams. 
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /*
     *  Sets <code>value</code> as the attribute value for Name.
     *  oracle.adf.businesseditor.model.views.value the value to set Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /*
     *  Gets the attribute value for Type, which is defined in the underlying entity NewOperationParams. 
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /*
     *  Sets <code>value</code> as the attribute value for Type.
     *  oracle.adf.businesseditor.model.views.value the value to set Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /*
     *  Gets the attribute value for IsDeprecated, which is defined in the underlying entity NewOperationParams. 
     */
    public Boolean getIsDeprecated() {
        // Returns null when the flag was never set, so callers compare with Boolean.TRUE rather
        // than unboxing.
        return (Boolean)getAttributeInternal(ISDEPRECATED);
    }

    /*
     *  Sets <code>value</code> as the attribute value for IsDeprecated.
     *  oracle.adf.businesseditor.model.views.value the value to set IsDeprecated
     */
    public void setIsDeprecated(Boolean value) {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /*
     *  Gets the attribute value for Id, which is defined in the underlying entity NewOperationParams. 
     */
    public Long getId() {
        return (Long)getAttributeInternal(ID);
    }

    /*
     *  Sets <code>value</code> as the attribute value for Id.
     *  oracle.adf.businesseditor.model.views.value the value to set Id
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    public RowSet getNewOperationParamTypes() {
        // Read through the attribute storage like the other attributes; a stored value that is not
        // a RowSet fails the cast.
        return (RowSet)getAttributeInternal(NEWOPERATIONPARAMTYPES);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 5 go through the matching enum constant, so index 4 calls Id.get; any other
        // index goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvoke: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // The return keeps an index this enum has handled from also being passed to the
            // superclass.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

}
