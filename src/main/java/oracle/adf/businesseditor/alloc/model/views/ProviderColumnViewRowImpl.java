/*
 * Typed row for ProviderColumnViewImpl with six string attributes. AttributesEnum binds each
 * attribute to an index (firstIndex plus ordinal) and to its typed getter and setter. The index
 * constants are computed from that enum, so enum order must match the attribute order of the view
 * definition. The generic accessor hooks send in-range indexes through the enum and pass all
 * others to ViewRowImpl.
 */
package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

public class ProviderColumnViewRowImpl extends ViewRowImpl {
    /**
     * Declaration order fixes the indexes: ColumnName 0, ProviderId 1, SandboxName 2, TableName 3,
     * IsIndexed 4, Sqltype 5. Reordering changes every constant below.
     */
    public enum AttributesEnum {
        ColumnName {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getColumnName();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setColumnName((String)value);
            }
        }
        ,
        ProviderId {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getProviderId();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setProviderId((String)value);
            }
        }
        ,
        SandboxName {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getSandboxName();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setSandboxName((String)value);
            }
        }
        ,
        TableName {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getTableName();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setTableName((String)value);
            }
        }
        ,
        IsIndexed {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getIsIndexed();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setIsIndexed((String)value);
            }
        }
        ,
        Sqltype {
            public Object get(ProviderColumnViewRowImpl obj) {
                return obj.getSqltype();
            }

            public void put(ProviderColumnViewRowImpl obj, Object value) {
                obj.setSqltype((String)value);
            }
        }
        ;
        /**
         * Caches values() so each dispatch does not copy a new array; filled on first use without
         * locking, and two threads would at worst store equal arrays.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Attributes start at index 0; changing this shifts every index and the range checked in
         * the accessor hooks.
         */
        private static final int firstIndex = 0;

        public abstract Object get(ProviderColumnViewRowImpl object);

        public abstract void put(ProviderColumnViewRowImpl object, Object value);

        /**
         * e.g. TableName has ordinal 3, so its index is 0 + 3 = 3.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index, 0 + 6 = 6, used as the exclusive upper bound in the accessor
         * hooks.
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
     * Computed once at class load from the enum and used by the getters and setters below.
     */
    public static final int COLUMNNAME = AttributesEnum.ColumnName.index();
    public static final int PROVIDERID = AttributesEnum.ProviderId.index();
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();
    public static final int ISINDEXED = AttributesEnum.IsIndexed.index();
    public static final int SQLTYPE = AttributesEnum.Sqltype.index();

    /**
     * Returns the first entity this row is based on.
     */
    public EntityImpl getProviderColumn() {
        return getEntity(0);
    }

    /**Gets the value of the ColumnName attribute.
     */
    public String getColumnName() {
        // getAttributeInternal reads the stored value directly, so the path from
        // getAttrInvokeAccessor through the enum to this getter does not loop. A stored value that
        // is not a String fails the cast.
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**Sets <code>value</code> as the value of the ColumnName attribute.
     */
    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }

    /**Gets the value of the ProviderId attribute.
     */
    public String getProviderId() {
        return (String)getAttributeInternal(PROVIDERID);
    }

    /**Sets <code>value</code> as the value of the ProviderId attribute.
     */
    public void setProviderId(String value) {
        setAttributeInternal(PROVIDERID, value);
    }

    /**Gets the value of the SandboxName attribute.
     */
    public String getSandboxName() {
        return (String)getAttributeInternal(SANDBOXNAME);
    }

    /**Sets <code>value</code> as the value of the SandboxName attribute.
     */
    public void setSandboxName(String value) {
        setAttributeInternal(SANDBOXNAME, value);
    }

    /**Gets the value of the TableName attribute.
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**Sets <code>value</code> as the value of the TableName attribute.
     */
    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**Gets the value of the IsIndexed attribute.
     */
    public String getIsIndexed() {
        return (String)getAttributeInternal(ISINDEXED);
    }

    /**Sets <code>value</code> as the value of the IsIndexed attribute.
     */
    public void setIsIndexed(String value) {
        setAttributeInternal(ISINDEXED, value);
    }

    /**Gets the value of the Sqltype attribute.
     */
    public String getSqltype() {
        return (String)getAttributeInternal(SQLTYPE);
    }

    /**Sets <code>value</code> as the value of the Sqltype attribute.
     */
    public void setSqltype(String value) {
        setAttributeInternal(SQLTYPE, value);
    }

    /**getAttrInvokeAccessor: dispatches known attribute indexes to their typed getters.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // e.g. index 4 selects staticValues()[4], IsIndexed, whose get calls getIsIndexed; index 6
        // or above, or below 0, goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index -
                                                 AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**setAttrInvokeAccessor: dispatches known attribute indexes to their typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // put casts the value to String, so a value of another type fails with ClassCastException
        // before the attribute is set.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
