package oracle.adf.businesseditor.alloc.model.entities;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for one extension column. Every attribute is read and written by its index, and each
 * index comes from the declaration order of AttributesEnum.
 */
public final class ExtensionColumnImpl extends BaseAllocationManagerEntityImpl {
    private static EntityDefImpl mDefinitionObject;

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Declaration order is the attribute index (index = firstIndex + ordinal). Inserting or
         * reordering a constant shifts every later index constant below, so keep this order in
         * step with the entity definition.
         */
        ColumnId {
            public Object get(ExtensionColumnImpl obj) { return obj.getColumnId(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setColumnId((oracle.jbo.domain.Number)value); }
        },
        ColumnName {
            public Object get(ExtensionColumnImpl obj) { return obj.getColumnName(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setColumnName((String)value); }
        },
        LogicalDatatype {
            public Object get(ExtensionColumnImpl obj) { return obj.getLogicalDatatype(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setLogicalDatatype((String)value); }
        },
        IndexedAsString {
            public Object get(ExtensionColumnImpl obj) { return obj.getIndexedAsString(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setIndexedAsString((String)value); }
        },
        TableId {
            public Object get(ExtensionColumnImpl obj) { return obj.getTableId(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setTableId((oracle.jbo.domain.Number)value); }
        },
        Indexed {
            public Object get(ExtensionColumnImpl obj) { return obj.getIndexed(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setIndexed((Boolean)value); }
        },
        ExtensibleTable {
            public Object get(ExtensionColumnImpl obj) { return obj.getExtensibleTable(); }
            public void put(ExtensionColumnImpl obj, Object value) { obj.setExtensibleTable((BaseAllocationManagerEntityImpl)value); }
        },
        ColumnUsages {
            public Object get(ExtensionColumnImpl obj) { return obj.getColumnUsages(); }
            // ColumnUsages has no setter, so the value goes straight into the attribute slot at
            // this constant's own index.
            public void put(ExtensionColumnImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        },
        ValidateColumnName {
            public Object get(ExtensionColumnImpl obj) { return obj.getValidateColumnName(); }
            // ValidateColumnName has no setter either, so it is also written by index.
            public void put(ExtensionColumnImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        };

        /**
         * Cached copy of values(), so each dispatch does not clone a new array. The lazy fill is
         * not synchronized, but a race only builds the same array twice.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Starts at 0, so every index here equals the constant's ordinal. For example,
         * IndexedAsString is 3.
         */
        private static int firstIndex = 0;

        public abstract Object get(ExtensionColumnImpl object);
        public abstract void put(ExtensionColumnImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // One past the last valid index. With firstIndex 0 and nine constants this gives 9, so
            // valid indices are 0 to 8.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Index constants are fixed once, when the class initialises. They follow the enum order
     * above.
     */
    public static final int COLUMNID = AttributesEnum.ColumnId.index();
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int LOGICALDATATYPE = AttributesEnum.LogicalDatatype.index();
    public static final int INDEXEDASSTRING = AttributesEnum.IndexedAsString.index();
    public static final int TABLEID = AttributesEnum.TableId.index();
    public static final int INDEXED = AttributesEnum.Indexed.index();
    public static final int EXTENSIBLETABLE = AttributesEnum.ExtensibleTable.index();
    public static final int COLUMNUSAGES = AttributesEnum.ColumnUsages.index();
    public static final int VALIDATECOLUMNNAME = AttributesEnum.ValidateColumnName.index();

    /**
     * This is the default constructor (do not remove).
     */
    public ExtensionColumnImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The definition is looked up by its full name only on the first call and then cached. The
        // method is synchronized, so concurrent first calls do not repeat the lookup.
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (EntityDefImpl)EntityDefImpl.findDefObject("oracle.adf.businesseditor.alloc.model.entities.ExtensionColumn");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for the number attribute ColumnId.
     * @return value of attribute ColumnId.
     */
    public Number getColumnId() {
        return (Number)getAttributeInternal(COLUMNID);
    }

    /**
     * Sets the attribute as a value for the number attribute ColumnId.
     */
    public void setColumnId(Number value) {
        setAttributeInternal(COLUMNID, value);
    }

    /**
     * Gets the attribute value for the string attribute ColumnName.
     * @return value of attribute ColumnName.
     */
    public String getColumnName() {
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets the attribute as a value for the string attribute ColumnName.
     */
    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the string attribute IndexedAsString.
     * @return value of attribute IndexedAsString.
     */
    public String getIndexedAsString() {
        return (String)getAttributeInternal(INDEXEDASSTRING);
    }

    /**
     * Sets the attribute as a value for the string attribute IndexedAsString.
     */
    public void setIndexedAsString(String value) {
        setAttributeInternal(INDEXEDASSTRING, value);
    }

    /**
     * Gets the attribute value for the number attribute TableId.
     * @return value of attribute TableId.
     */
    public Number getTableId() {
        return (Number)getAttributeInternal(TABLEID);
    }

    /**
     * Sets the attribute as a value for the number attribute TableId.
     */
    public void setTableId(Number value) {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Gets the attribute value for the boolean attribute Indexed.
     * @return value of attribute Indexed.
     */
    public Boolean getIndexed() {
        // Indexed has no stored value of its own; it is derived from IndexedAsString. "Y" gives
        // TRUE and "N" gives FALSE. Null or any other string, such as "y", gives null.
        Boolean ret = null;
        String indexedAsString = getIndexedAsString();
        if ("Y".equals(indexedAsString)) {
            ret = Boolean.TRUE;
        } else if ("N".equals(indexedAsString)) {
            ret = Boolean.FALSE;
        }
        return ret;
    }

    /**
     * Sets the attribute as a value for the boolean attribute Indexed.
     */
    public void setIndexed(Boolean value) {
        // Inverse of getIndexed: TRUE stores "Y" and FALSE stores "N". Null clears IndexedAsString
        // to null.
        String valToSet = null;
        if (Boolean.TRUE.equals(value)) {
            valToSet = "Y";
        } else if (Boolean.FALSE.equals(value)) {
            valToSet = "N";
        }
        setIndexedAsString(valToSet);
    }

    /**
     * Gets the attribute value for the string attribute LogicalDatatype.
     * @return value of attribute LogicalDatatype.
     */
    public String getLogicalDatatype() {
        return (String)getAttributeInternal(LOGICALDATATYPE);
    }

    /**
     * Sets the attribute as a value for the string attribute LogicalDatatype.
     */
    public void setLogicalDatatype(String value) {
        setAttributeInternal(LOGICALDATATYPE, value);
    }

    /**
     * @param index index of the attribute whose value is to be retrieved
     * @return the attribute value for the given attribute index
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indices inside the enum range go to the typed accessor for that constant. For example,
        // index 5 calls getIndexed, so the derived Boolean is returned rather than a stored slot.
        // Any other index falls through to the superclass.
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
        // Same range check as the getter. For example, index 5 runs setIndexed, which writes
        // IndexedAsString.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Gets the association accessor for attribute ExtensibleTable.
     */
    public BaseAllocationManagerEntityImpl getExtensibleTable() {
        return (BaseAllocationManagerEntityImpl)getAttributeInternal(EXTENSIBLETABLE);
    }

    /**
     * Sets the <code>value</code> as the association accessor for attribute ExtensibleTable.
     */
    public void setExtensibleTable(BaseAllocationManagerEntityImpl value) {
        setAttributeInternal(EXTENSIBLETABLE, value);
    }

    /**
     * Gets the view accessor <code>RowIterator</code> ColumnUsages.
     */
    public RowIterator getColumnUsages() {
        return (RowIterator)getAttributeInternal(COLUMNUSAGES);
    }

    /**
     * Gets the view accessor <code>RowSet</code> ValidateColumnName.
     */
    public RowSet getValidateColumnName() {
        return (RowSet)getAttributeInternal(VALIDATECOLUMNNAME);
    }

    /**
     * Returns a Key object built from the given column id.
     */
    public static Key createPrimaryKey(Number columnId) {
        // The key has a single part, the column id, in the same position the primary key expects.
        return new Key(new Object[] { columnId });
    }
}
