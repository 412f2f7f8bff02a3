package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

// ---------------------------------------------------------------------
// ---    Custom View Row Class
// ---------------------------------------------------------------------
public class TableColumnsRowImpl extends ViewRowImpl {
    /**
     * Indices come from enum order: COLUMNNAME is 0 and TABLENAME is 1. Reordering the constants
     * changes both.
     */
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();

    /**
     * This is the default constructor (do not remove).
     */
    public TableColumnsRowImpl() {
    }

    /**
     * Gets the attribute value for the calculated attribute ColumnName.
     * @return the ColumnName
     */
    public String getColumnName() {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ColumnName.
     * @param value value to set the ColumnName
     */
    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TableName.
     * @return the TableName
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute TableName.
     * @param value value to set the TableName
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * @param index index of the attribute in the Enum.
     * @return the attribute value for the calculated attribute.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // count() is firstIndex plus the number of constants, here 0 + 2, so only indices 0 and 1
        // go through the enum. Any other index falls through to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Subtracting firstIndex turns the attribute index into an array position. With
            // firstIndex 0 the two are equal.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Sets the attribute <code>value</code> for the calculated attribute defined at index <code>index</code>.
     * @param index index of the attribute in the Enum.
     * @param value value to set the the calculated attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Return here so the superclass setter is not also invoked for an enum-managed
            // attribute.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Enum to manage attributes.
     */
    public static enum AttributesEnum {
        ColumnName() {
            public Object get(TableColumnsRowImpl obj) { return obj.getColumnName(); }
            // A non-String value throws ClassCastException here.
            public void put(TableColumnsRowImpl obj, Object value) { obj.setColumnName((String)value); }
        },
        TableName() {
            public Object get(TableColumnsRowImpl obj) { return obj.getTableName(); }
            public void put(TableColumnsRowImpl obj, Object value) { obj.setTableName((String)value); }
        };

        public abstract Object get(TableColumnsRowImpl object);
        public abstract void put(TableColumnsRowImpl object, Object value);
        public int index() {
            // For example, TableName has ordinal 1, so its index is 0 + 1 = 1.
            return AttributesEnum.firstIndex() + ordinal();
        }
     
        public static final int firstIndex() {
            return firstIndex;
        }
     
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }
     
        public static final AttributesEnum[] staticValues() {
            // Caches values() so each call does not clone the array. An unsynchronized race only
            // rebuilds an equivalent array.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
        private static AttributesEnum[] vals = null;
        /**
         * Shifts all indices above. Changing it changes COLUMNNAME, TABLENAME and the range
         * checked in the accessors.
         */
        private static final int firstIndex = 0;
    }


}
