package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerEntityImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Row for the new-object allocation view. It adds Magnitude after the capacity-aware attributes.
 */
public class CapacityAwareExtensibleTableViewForNewObjectAllocationRowImpl extends CapacityAwareExtensibleTableViewRowImpl {

    /**
     * AttributesEnum: enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {
        /**
         * Magnitude has no get/put pair and this class has no index dispatch of its own.
         * Index-based access to it is therefore handled by the inherited dispatch and the
         * superclass.
         */
        Magnitude;

        private static AttributesEnum[] vals = null;
        /**
         * Magnitude's index starts right after the last attribute of
         * CapacityAwareExtensibleTableView. If that view has 8 attributes, Magnitude is 8.
         */
        private static final int firstIndex =
            ViewDefImpl.getMaxAttrConst("oracle.adf.businesseditor.alloc.model.views.CapacityAwareExtensibleTableView");

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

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
    public static final int MAGNITUDE = AttributesEnum.Magnitude.index();

    /**
     * This is the default constructor (do not remove).
     */
    public CapacityAwareExtensibleTableViewForNewObjectAllocationRowImpl() {
    }

    @Override
    public BaseAllocationManagerEntityImpl getExtensibleTable() {
        // Entity usage 0 of this row is taken as the extensible table.
        return (BaseAllocationManagerEntityImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for the attribute Magnitude.
     * @return the Magnitude
     */
    @Override
    public Float getMagnitude() {
        return (Float)getAttributeInternal(MAGNITUDE);
    }

    /**
     * Sets <code>value</code> as attribute value for attribute Magnitude.
     * @param value value to set the Magnitude
     */
    private void setMagnitude(Float value) {
        setAttributeInternal(MAGNITUDE, value);
    }

}
