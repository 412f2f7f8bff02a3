package oracle.adf.businesseditor.alloc.model.entities;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one extensible table row, keyed by TableId alone (see createPrimaryKey).
 */
public final class ExtensibleTableImpl extends BaseAllocationManagerEntityImpl {
    /**
     * This enum defines the attributes contained in this entity.
     * Each attribute in this enum has a corresponding index into an attribute
     * array (and set of static attribute indices) that is used to get/set values
     * in a type-safe way.
     */
    public static enum AttributesEnum {
        /**
         * Constant order defines attribute indexes: index() equals ordinal(). Reordering or
         * inserting constants shifts every index below and must match the entity definition's
         * attribute order.
         */
        TableId {
            public Object get(ExtensibleTableImpl obj) {return obj.getTableId(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setTableId((oracle.jbo.domain.Number)value); } 
        }
        ,
        TableName {
            public Object get(ExtensibleTableImpl obj) {return obj.getTableName(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setTableName((String)value); } 
        }
        ,
        ApplicationId {
            public Object get(ExtensibleTableImpl obj) {return obj.getApplicationId(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setApplicationId((String)value); } 
        }
        ,
        ContextColumnName {
            public Object get(ExtensibleTableImpl obj) {return obj.getContextColumnName(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setContextColumnName((String)value); } 
        }
        ,
        ParentEntityDefFullName {
            public Object get(ExtensibleTableImpl obj) {return obj.getParentEntityDefFullName(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setParentEntityDefFullName((String)value); } 
        }
        ,
        CustomObjectTable {
            public Object get(ExtensibleTableImpl obj) {return obj.getCustomObjectTable(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setCustomObjectTable((String)value); } 
        }
        ,
        ParentIdColumnName {
            public Object get(ExtensibleTableImpl obj) {return obj.getParentIdColumnName(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setParentIdColumnName((String)value); } 
        }
        ,
        Discriminator {
            public Object get(ExtensibleTableImpl obj) {return obj.getDiscriminator(); }
            // Discriminator, TableUsages, ExtensionColumns and ValidateTableName have no typed
            // setter, so put() writes the raw value by index.
            public void put(ExtensibleTableImpl obj, Object value) { obj.setAttributeInternal(index(), value); } 
        }
        ,
        TableUsages {
            public Object get(ExtensibleTableImpl obj) {return obj.getTableUsages(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setAttributeInternal(index(), value); } 
        }
        ,
        ExtensionColumns {
            public Object get(ExtensibleTableImpl obj) {return obj.getExtensionColumns(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setAttributeInternal(index(), value); } 
        }
        ,
        ValidateTableName {
            public Object get(ExtensibleTableImpl obj) {return obj.getValidateTableName(); }
            public void put(ExtensibleTableImpl obj, Object value) { obj.setAttributeInternal(index(), value); } 
        };
        /**
         * Filled lazily without locking. A race only builds an equal second array. The cached
         * array is shared, so callers must not modify it.
         */
        private static AttributesEnum[] vals = null;
        /**
         * With a first index of 0, TableId is index 0, TableName is 1, and ValidateTableName is
         * 10.
         */
        private static final int firstIndex = 0;

        public abstract Object get(ExtensibleTableImpl object);
        public abstract void put(ExtensibleTableImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // 0 + 11 constants = 11, so valid indexes are 0 through 10.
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
     * Derived from the enum when the class initialises; keep these in step with the enum
     * constants.
     */
    public static final int TABLEID = AttributesEnum.TableId.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();
    public static final int APPLICATIONID = AttributesEnum.ApplicationId.index();
    public static final int CONTEXTCOLUMNNAME = AttributesEnum.ContextColumnName.index();
    public static final int PARENTENTITYDEFFULLNAME = AttributesEnum.ParentEntityDefFullName.index();
    public static final int CUSTOMOBJECTTABLE = AttributesEnum.CustomObjectTable.index();
    public static final int PARENTIDCOLUMNNAME = AttributesEnum.ParentIdColumnName.index();
    public static final int DISCRIMINATOR = AttributesEnum.Discriminator.index();
    public static final int TABLEUSAGES = AttributesEnum.TableUsages.index();
    public static final int EXTENSIONCOLUMNS = AttributesEnum.ExtensionColumns.index();
    public static final int VALIDATETABLENAME = AttributesEnum.ValidateTableName.index();

    /**
     * getDiscriminator() reads through getAttributeInternal and bypasses this override. It
     * therefore returns the stored value, not 0.
     */
    @Override
    public Object getAttribute(int attributeIndex) {
        // The DISCRIMINATOR attribute always reports the value 0
        if (attributeIndex == DISCRIMINATOR) {
            return Integer.valueOf(0);
        }
        else {
            return super.getAttribute(attributeIndex);
        }
    }    

    /**
     * Gets the attribute value for TABLE_ID, using the alias name TableId.
     * @return the TABLE_ID
     */
    public oracle.jbo.domain.Number getTableId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(TABLEID);
    }

    /**
     * Sets <code>value</code> as attribute value for TABLE_ID.
     * @param value value to set the TABLE_ID
     */
    public void setTableId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TABLEID, value);
    }

    /**
     * Gets the attribute value for TABLE_NAME, using the alias name TableName.
     * @return the TABLE_NAME
     */
    public String getTableName() {
        return (String) getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for TABLE_NAME.
     * @param value value to set the TABLE_NAME
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * Gets the attribute value for APPLICATION_ID, using the alias name ApplicationId.
     * @return the APPLICATION_ID
     */
    public String getApplicationId() {
        return (String) getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for APPLICATION_ID.
     * @param value value to set the APPLICATION_ID
     */
    public void setApplicationId(String value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for CONTEXT_COLUMN_NAME, using the alias name ContextColumnName.
     * @return the CONTEXT_COLUMN_NAME
     */
    public String getContextColumnName() {
        return (String) getAttributeInternal(CONTEXTCOLUMNNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for CONTEXT_COLUMN_NAME.
     * @param value value to set the CONTEXT_COLUMN_NAME
     */
    public void setContextColumnName(String value) {
        setAttributeInternal(CONTEXTCOLUMNNAME, value);
    }

    /**
     * Gets the attribute value for PARENT_ENTITY_DEF_FULL_NAME, using the alias name ParentEntityDefFullName.
     * @return the PARENT_ENTITY_DEF_FULL_NAME
     */
    public String getParentEntityDefFullName() {
        return (String) getAttributeInternal(PARENTENTITYDEFFULLNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for PARENT_ENTITY_DEF_FULL_NAME.
     * @param value value to set the PARENT_ENTITY_DEF_FULL_NAME
     */
    public void setParentEntityDefFullName(String value) {
        setAttributeInternal(PARENTENTITYDEFFULLNAME, value);
    }

    /**
     * Gets the attribute value for CUSTOM_OBJECT_TABLE, using the alias name CustomObjectTable.
     * @return the CUSTOM_OBJECT_TABLE
     */
    public String getCustomObjectTable() {
        return (String) getAttributeInternal(CUSTOMOBJECTTABLE);
    }

    /**
     * Sets <code>value</code> as attribute value for CUSTOM_OBJECT_TABLE.
     * @param value value to set the CUSTOM_OBJECT_TABLE
     */
    public void setCustomObjectTable(String value) {
        setAttributeInternal(CUSTOMOBJECTTABLE, value);
    }

    /**
     * Gets the attribute value for PARENT_ID_COLUMN_NAME, using the alias name ParentIdColumnName.
     * @return the PARENT_ID_COLUMN_NAME
     */
    public String getParentIdColumnName() {
        return (String) getAttributeInternal(PARENTIDCOLUMNNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for PARENT_ID_COLUMN_NAME.
     * @param value value to set the PARENT_ID_COLUMN_NAME
     */
    public void setParentIdColumnName(String value) {
        setAttributeInternal(PARENTIDCOLUMNNAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Discriminator.
     * @return the Discriminator
     */
    public Integer getDiscriminator() {
        // Returns the stored calculated value, which can differ from the 0 that getAttribute
        // reports. The stored value must be an Integer or this cast fails.
        return (Integer) getAttributeInternal(DISCRIMINATOR);
    }

    /**
     * getAttrInvokeAccessor: generated method. Used to get the value of attribute at index, attrIndex.
     * @param attrIndex index of the attribute
     * @param attrDef attribute definition
     * @return the attribute value
     * @throws Exception thrown by the implementation
     */
    protected Object getAttrInvokeAccessor(int attrIndex,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes in [0, 11) are dispatched to the enum. For example, index 11 or a negative
        // index goes to the superclass instead.
        if ((attrIndex >= AttributesEnum.firstIndex()) && (attrIndex < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[attrIndex - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(attrIndex, attrDef);
    }

    /**
     * setAttrInvokeAccessor: generated method. Used to set the value of attribute at index, attrIndex.
     * @param attrIndex index of the attribute
     * @param value value of the attribute
     * @param attrDef attribute definition
     * @throws Exception thrown by the implementation
     */
    protected void setAttrInvokeAccessor(int attrIndex, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((attrIndex >= AttributesEnum.firstIndex()) && (attrIndex < AttributesEnum.count())) {
            // The return keeps the superclass from setting the same attribute a second time.
            AttributesEnum.staticValues()[attrIndex - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(attrIndex, value, attrDef);
    }

    /**
     * @return the TableUsages accessor
     */
    public RowIterator getTableUsages() {
        // Association accessor. The cast requires the framework to supply a RowIterator for this
        // index.
        return (RowIterator)getAttributeInternal(TABLEUSAGES);
    }

    /**
     * @return the ExtensionColumns accessor
     */
    public RowIterator getExtensionColumns() {
        return (RowIterator)getAttributeInternal(EXTENSIONCOLUMNS);
    }

    /**
     * @return the ValidateTableName accessor
     */
    public RowSet getValidateTableName() {
        return (RowSet)getAttributeInternal(VALIDATETABLENAME);
    }

    /**
     * @param tableId key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number tableId) {
        // The key holds only the TableId, in the same position as the single key attribute.
        return new Key(new Object[] { tableId });
    }

    /**
     * Returns the entity definition object.
     * @return the entity definition object.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The lookup is by full name, so this string must match the entity definition's package
        // path exactly.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.alloc.model.entities.ExtensibleTable");
    }
}
