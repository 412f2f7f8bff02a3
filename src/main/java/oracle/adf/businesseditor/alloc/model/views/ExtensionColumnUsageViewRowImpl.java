package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.entities.ExtensionColumnImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row for the usage view. Entity usage 0 is the usage and entity usage 1 is the extension column,
 * as the getEntity indexes below assume.
 */
public class ExtensionColumnUsageViewRowImpl extends ViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Constant order is attribute index order: index() is firstIndex plus ordinal, so UsageId
         * is 0 and RefColumnId is 5. Reordering or inserting a constant shifts every later index,
         * so the order must match the view's attribute order.
         */
        UsageId {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getUsageId();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setUsageId((Number) value);
            }
        },
        TableUsageId {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getTableUsageId();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setTableUsageId((Number) value);
            }
        },
        ColumnId {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getColumnId();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setColumnId((Number) value);
            }
        },
        SandboxName {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getSandboxName();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setSandboxName((String) value);
            }
        },
        ColumnName {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getColumnName();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setColumnName((String) value);
            }
        },
        RefColumnId {
            public Object get(ExtensionColumnUsageViewRowImpl obj) {
                return obj.getRefColumnId();
            }

            public void put(ExtensionColumnUsageViewRowImpl obj, Object value) {
                obj.setRefColumnId((Number) value);
            }
        };
        /**
         * values() returns a new array on every call, so staticValues keeps the first one and
         * reuses it.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Every attribute index is offset by this value; at 0 the indexes equal the ordinals.
         */
        private static int firstIndex = 0;

        
        public abstract Object get(ExtensionColumnUsageViewRowImpl object);
        public abstract void put(ExtensionColumnUsageViewRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index the enum handles: 0 + 6 = 6.
         */
        public static int count() {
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
     * Computed once at class initialization from the enum. SANDBOXNAME is 0 + 3 = 3, the index the
     * usage view uses to look up the sandbox column name.
     */
    public static final int USAGEID = AttributesEnum.UsageId.index();
    public static final int TABLEUSAGEID = AttributesEnum.TableUsageId.index();
    public static final int COLUMNID = AttributesEnum.ColumnId.index();
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int REFCOLUMNID = AttributesEnum.RefColumnId.index();

    /**
     * This is the default constructor.
     */
    public ExtensionColumnUsageViewRowImpl() {
    }

    /**
     * Entity usage 0 is returned as a plain EntityImpl. getExtensionColumn needs usage 1 to be an
     * ExtensionColumnImpl, or its cast fails.
     */
    public EntityImpl getExtensionColumnUsage() {
        return (EntityImpl) getEntity(0);
    }

    public ExtensionColumnImpl getExtensionColumn() {
        return (ExtensionColumnImpl) getEntity(1);
    }

    /**
     * Gets the attribute value for the attribute UsageId.
     * @return the UsageId
     */
    public Number getUsageId() {
        return (Number) getAttributeInternal(USAGEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute UsageId.
     * @param value value to set the UsageId
     */
    public void setUsageId(Number value) {
        setAttributeInternal(USAGEID, value);
    }

    /**
     * Gets the attribute value for the attribute TableUsageId.
     * @return the TableUsageId
     */
    public Number getTableUsageId() {
        return (Number) getAttributeInternal(TABLEUSAGEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute TableUsageId.
     * @param value value to set the TableUsageId
     */
    public void setTableUsageId(Number value) {
        setAttributeInternal(TABLEUSAGEID, value);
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
     * Gets the attribute value for the attribute SandboxName.
     * @return the SandboxName
     */
    public String getSandboxName() {
        return (String) getAttributeInternal(SANDBOXNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute SandboxName.
     * @param value value to set the SandboxName
     */
    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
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
     * Gets the attribute value for the attribute RefColumnId.
     * @return the RefColumnId
     */
    public Number getRefColumnId() {
        return (Number) getAttributeInternal(REFCOLUMNID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the attribute RefColumnId.
     * @param value value to set the RefColumnId
     */
    public void setRefColumnId(Number value) {
        setAttributeInternal(REFCOLUMNID, value);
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
        // Indexes in [firstIndex, count), here 0 to 5, go to the enum's typed getter. Any other
        // index falls back to the superclass.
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
            // The enum's put casts value to the attribute's type, so a value of another type
            // throws ClassCastException.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
