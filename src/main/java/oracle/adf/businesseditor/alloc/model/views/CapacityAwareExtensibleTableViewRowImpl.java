package oracle.adf.businesseditor.alloc.model.views;

import java.sql.Timestamp;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerEntityImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Row that adds Capacity and LastAllocation after the attributes of ExtensibleTableView.
 */
public class CapacityAwareExtensibleTableViewRowImpl extends ExtensibleTableViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * These indices start after the parent view's attributes. Their declaration order must
         * match this view's attribute order.
         */
        Capacity {
            public Object get(CapacityAwareExtensibleTableViewRowImpl obj) { return obj.getCapacity(); }
            public void put(CapacityAwareExtensibleTableViewRowImpl obj, Object value) { obj.setCapacity((Integer)value); }
        },
        LastAllocation {
            public Object get(CapacityAwareExtensibleTableViewRowImpl obj) { return obj.getLastAllocation(); }
            public void put(CapacityAwareExtensibleTableViewRowImpl obj, Object value) { obj.setLastAllocation((Timestamp)value); }
        };

        /**
         * Lazily cached values() array. A race only builds an identical array twice.
         */
        private static AttributesEnum[] vals = null;
        /**
         * The offset is the parent view's attribute count. For example, a parent with 5 attributes
         * puts Capacity at 5 and LastAllocation at 6.
         */
        private static final int firstIndex =
            ViewDefImpl.getMaxAttrConst("oracle.adf.businesseditor.alloc.model.views.ExtensibleTableView");

        public abstract Object get(CapacityAwareExtensibleTableViewRowImpl object);
        public abstract void put(CapacityAwareExtensibleTableViewRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // One past LastAllocation: firstIndex + 2.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    public static final int CAPACITY = AttributesEnum.Capacity.index();
    public static final int LASTALLOCATION = AttributesEnum.LastAllocation.index();

    /**
     * This is the default constructor (do not remove).
     */
    public CapacityAwareExtensibleTableViewRowImpl() {
    }

    @Override
    public BaseAllocationManagerEntityImpl getExtensibleTable() {
        // Entity usage 0 of this row is taken as the extensible table.
        return (BaseAllocationManagerEntityImpl)getEntity(0);
    }

    /**
     * This only delegates to the parent getter, unchanged.
     */
    @Override
    public String getTableName() {
        return super.getTableName();
    }


    @Override
    public void setTableName(String value) {
        super.setTableName(value);
    }

    /**
     * Gets the attribute value for the attribute Capacity.
     * @return the Capacity
     */
    @Override
    public Integer getCapacity() {
        return (Integer)getAttributeInternal(CAPACITY);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute Capacity.
     * @param value value to set the Capacity
     */
    @Override
    public void setCapacity(Integer value) {
        setAttributeInternal(CAPACITY, value);
    }

    /**
     * Gets the attribute value for the attribute LastAllocation.
     * @return the LastAllocation
     */
    @Override    
    public Timestamp getLastAllocation() {
        return (Timestamp)getAttributeInternal(LASTALLOCATION);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute LastAllocation.
     * @param value value to set the LastAllocation
     */
    @Override    
    public void setLastAllocation(Timestamp value) {
        setAttributeInternal(LASTALLOCATION, value);
    }

    /**
     * @param index index of the attribute whose value is to be retrieved
     * @return the attribute value for the given attribute index
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only Capacity and LastAllocation are handled here. Lower indices belong to the parent
        // row and are passed to super.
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
        // Only the two capacity attributes are set here. Every other index, including the parent's
        // attributes, goes to super.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
