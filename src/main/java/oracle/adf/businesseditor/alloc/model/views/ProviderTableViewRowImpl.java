/*
 * Typed row for ProviderTableViewImpl with three string attributes. AttributesEnum binds each one
 * to an index (firstIndex plus ordinal) and to its typed getter and setter, and the index
 * constants are computed from it. Enum order must therefore follow the view's attribute order. The
 * accessor hooks send in-range indexes through the enum and pass the rest to ViewRowImpl.
 */
package oracle.adf.businesseditor.alloc.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

public class ProviderTableViewRowImpl extends ViewRowImpl {
    /**
     * Declaration order fixes the indexes: SandboxName 0, TableName 1, ProviderId 2. Reordering
     * changes every constant below.
     */
    public enum AttributesEnum {
        SandboxName {
            public Object get(ProviderTableViewRowImpl obj) {
                return obj.getSandboxName();
            }

            public void put(ProviderTableViewRowImpl obj, Object value) {
                obj.setSandboxName((String)value);
            }
        }
        ,
        TableName {
            public Object get(ProviderTableViewRowImpl obj) {
                return obj.getTableName();
            }

            public void put(ProviderTableViewRowImpl obj, Object value) {
                obj.setTableName((String)value);
            }
        }
        ,
        ProviderId {
            public Object get(ProviderTableViewRowImpl obj) {
                return obj.getProviderId();
            }

            public void put(ProviderTableViewRowImpl obj, Object value) {
                obj.setProviderId((String)value);
            }
        }
        ;
        /**
         * Caches values() on first use without locking; two threads would at worst store equal
         * arrays.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(ProviderTableViewRowImpl object);

        public abstract void put(ProviderTableViewRowImpl object, Object value);

        /**
         * e.g. ProviderId has ordinal 2, so its index is 0 + 2 = 2.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index, 0 + 3 = 3, the exclusive bound checked by the accessor hooks.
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
    public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
    public static final int TABLENAME = AttributesEnum.TableName.index();
    public static final int PROVIDERID = AttributesEnum.ProviderId.index();

    /**
     * Returns the first entity this row is based on.
     */
    public EntityImpl getProviderTable() {
        return getEntity(0);
    }

    /**Gets the value of the SandboxName attribute.
     */
    public String getSandboxName() {
        // getAttributeInternal reads the stored value directly, so dispatch through
        // getAttrInvokeAccessor to this getter does not loop.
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

    /**getAttrInvokeAccessor: dispatches known attribute indexes to their typed getters.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // e.g. index 1 selects TableName, whose get calls getTableName; index 3 or above goes to
        // the superclass.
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
