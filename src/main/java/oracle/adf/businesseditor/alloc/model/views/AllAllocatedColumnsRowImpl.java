package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for allocated columns. Every attribute is a plain String, including Indexed, which is
 * not converted to a Boolean here.
 */
public class AllAllocatedColumnsRowImpl extends ViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Declaration order is the attribute index. Reordering constants changes the index
         * constants below and must match the view definition's attribute order.
         */
        EntityDefFullName {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getEntityDefFullName(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setEntityDefFullName((String)value); }
        },
        TableName {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getTableName(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setTableName((String)value); }
        },
        ColumnName {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getColumnName(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setColumnName((String)value); }
        },
        LogicalDatatype {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getLogicalDatatype(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setLogicalDatatype((String)value); }
        },
        ApplicationId {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getApplicationId(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setApplicationId((String)value); }
        },
        Indexed {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getIndexed(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setIndexed((String)value); }
        },
        ContextColumnValue {
            public Object get(AllAllocatedColumnsRowImpl obj) { return obj.getContextColumnValue(); }
            public void put(AllAllocatedColumnsRowImpl obj, Object value) { obj.setContextColumnValue((String)value); }
        };

        /**
         * Lazily cached values() array. An unsynchronized race only rebuilds an identical array.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Starts at 0, so indices run from 0 (EntityDefFullName) to 6 (ContextColumnValue).
         */
        private static final int firstIndex = 0;

        public abstract Object get(AllAllocatedColumnsRowImpl object);
        public abstract void put(AllAllocatedColumnsRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index: 0 + 7 = 7.
         */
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
     * These constants are resolved once at class initialisation from the enum order.
     */
    public static final int ENTITYDEFFULLNAME = AttributesEnum.EntityDefFullName.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int LOGICALDATATYPE = AttributesEnum.LogicalDatatype.index();
    public static final int APPLICATIONID = AttributesEnum.ApplicationId.index();
    public static final int INDEXED = AttributesEnum.Indexed.index();
    public static final int CONTEXTCOLUMNVALUE = AttributesEnum.ContextColumnValue.index();

    /**
     * This is the default constructor (do not remove).
     */
    public AllAllocatedColumnsRowImpl() {
    }

    /**
     * Gets the attribute value for the attribute EntityDefFullName.
     * @return the EntityDefFullName
     */
    public String getEntityDefFullName() {
        return (String)getAttributeInternal(ENTITYDEFFULLNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute EntityDefFullName.
     * @param value value to set the EntityDefFullName
     */
    public void setEntityDefFullName(String value) {
        setAttributeInternal(ENTITYDEFFULLNAME, value);
    }

    /**
     * Gets the attribute value for the attribute TableName.
     * @return the TableName
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute TableName.
     * @param value value to set the TableName
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * Gets the attribute value for the attribute ColumnName.
     * @return the ColumnName
     */
    public String getColumnName() {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute ColumnName.
     * @param value value to set the ColumnName
     */
    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the attribute LogicalDatatype.
     * @return the LogicalDatatype
     */
    public String getLogicalDatatype() {
        return (String)getAttributeInternal(LOGICALDATATYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute LogicalDatatype.
     * @param value value to set the LogicalDatatype
     */
    public void setLogicalDatatype(String value) {
        setAttributeInternal(LOGICALDATATYPE, value);
    }

    /**
     * Gets the attribute value for the attribute ApplicationId.
     * @return the ApplicationId
     */
    public String getApplicationId() {
        return (String)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute ApplicationId.
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(String value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for the attribute Indexed.
     * @return the Indexed
     */
    public String getIndexed() {
        // The raw stored string is returned unchanged, with no Y/N mapping.
        return (String)getAttributeInternal(INDEXED);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute Indexed.
     * @param value value to set the Indexed
     */
    public void setIndexed(String value) {
        setAttributeInternal(INDEXED, value);
    }

    /**
     * Gets the attribute value for the attribute ContextColumnValue.
     * @return the ContextColumnValue
     */
    public String getContextColumnValue() {
        return (String)getAttributeInternal(CONTEXTCOLUMNVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute ContextColumnValue.
     * @param value value to set the ContextColumnValue
     */
    public void setContextColumnValue(String value) {
        setAttributeInternal(CONTEXTCOLUMNVALUE, value);
    }

    /**
     * @param index index of the attribute whose value is to be retrieved
     * @return the attribute value for the given attribute index
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // An index from 0 to 6 calls the matching typed getter. Anything outside that range is
        // handled by the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * @param index index of the attribute whose value is to be set
     * @param value value to be set for the attribute
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // An index from 0 to 6 calls the matching typed setter. Its cast throws ClassCastException
        // if the value is not a String.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
