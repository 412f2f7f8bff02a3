package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.entities.ExtensionColumnImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row for the extension column view. Its only entity usage, index 0, is the ExtensionColumnImpl.
 */
public class ExtensionColumnViewRowImpl extends ViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Constant order fixes attribute indexes: ColumnId 0, ColumnName 1, TableId 2, Indexed 3,
         * LogicalDatatype 4, IndexedAsString 5. Any change must follow the view's attribute order.
         */
        ColumnId {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getColumnId();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setColumnId((Number) value);
            }
        },
        ColumnName {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getColumnName();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setColumnName((String) value);
            }
        },
        TableId {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getTableId();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setTableId((Number) value);
            }
        },
        /**
         * Indexed holds a Boolean, while IndexedAsString holds a String. put casts to these types,
         * so passing the other form throws ClassCastException.
         */
        Indexed {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getIndexed();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setIndexed((Boolean) value);
            }
        },
        LogicalDatatype {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getLogicalDatatype();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setLogicalDatatype((String) value);
            }
        },
        IndexedAsString {
            public Object get(ExtensionColumnViewRowImpl obj) {
                return obj.getIndexedAsString();
            }

            public void put(ExtensionColumnViewRowImpl obj, Object value) {
                obj.setIndexedAsString((String) value);
            }
        };
        /**
         * Caches values(), which otherwise allocates a fresh copy on every call.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Offset added to every ordinal; at 0 the indexes equal the ordinals.
         */
        private static final int firstIndex = 0;

        public abstract Object get(ExtensionColumnViewRowImpl object);

        public abstract void put(ExtensionColumnViewRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index the enum handles: 0 + 6 = 6.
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
     * Fixed at class initialization from the enum, for example INDEXED = 0 + 3 = 3.
     */
    public static final int COLUMNID = AttributesEnum.ColumnId.index();
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int TABLEID = AttributesEnum.TableId.index();
    public static final int INDEXED = AttributesEnum.Indexed.index();
    public static final int LOGICALDATATYPE = AttributesEnum.LogicalDatatype.index();
    public static final int INDEXEDASSTRING = AttributesEnum.IndexedAsString.index();

    /**
     * This is the default constructor.
     */
    public ExtensionColumnViewRowImpl() {
    }

    public ExtensionColumnImpl getExtensionColumn() {
        return (ExtensionColumnImpl) getEntity(0);
    }

    /**
     * Gets the attribute value for the attribute ColumnId.
     * @return the ColumnId
     */
    public Number getColumnId() {
        return (Number) getAttributeInternal(COLUMNID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ColumnId.
     * @param value value to set the ColumnId
     */
    public void setColumnId(Number value) {
        setAttributeInternal(COLUMNID, value);
    }

    /**
     * Gets the attribute value for the attribute ColumnName.
     * @return the ColumnName
     */
    public String getColumnName() {
        return (String) getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute ColumnName.
     * @param value value to set the ColumnName
     */
    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the attribute TableId.
     * @return the TableId
     */
    public Number getTableId() {
        return (Number) getAttributeInternal(TABLEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute TableId.
     * @param value value to set the TableId
     */
    public void setTableId(Number value) {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Gets the attribute value for the attribute Indexed.
     * @return the Indexed
     */
    public Boolean getIndexed() {
        return (Boolean) getAttributeInternal(INDEXED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute Indexed.
     * @param value value to set the Indexed
     */
    public void setIndexed(Boolean value) {
        setAttributeInternal(INDEXED, value);
    }

    /**
     * Gets the attribute value for the attribute LogicalDatatype.
     * @return the LogicalDatatype
     */
    public String getLogicalDatatype() {
        return (String) getAttributeInternal(LOGICALDATATYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute LogicalDatatype.
     * @param value value to set the LogicalDatatype
     */
    public void setLogicalDatatype(String value) {
        setAttributeInternal(LOGICALDATATYPE, value);
    }

    /**
     * Gets the attribute value for the attribute IndexedAsString.
     * @return the IndexedAsString
     */
    public String getIndexedAsString() {
        return (String) getAttributeInternal(INDEXEDASSTRING);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute IndexedAsString.
     * @param value value to set the IndexedAsString
     */
    public void setIndexedAsString(String value) {
        setAttributeInternal(INDEXEDASSTRING, value);
    }

    /**
     * getAttrInvokeAccessor: invokes the getter of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 to 5 dispatch through the enum's typed getter. Anything outside that range
        // falls through to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: invokes the setter of the attribute at the given index.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Returns right after the enum setter, so the superclass setter does not also run.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
