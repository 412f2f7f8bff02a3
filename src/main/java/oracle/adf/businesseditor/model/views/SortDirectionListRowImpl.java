/*
 * Represents a row that holds a state flag, a display name and a row index, each stored at a fixed
 * index. getState does not return a stored value: it derives its result from RowIndex, where 0
 * gives true and 1 gives false. The nested enum and the two overridden accessor hooks send
 * index-based access to the typed getters and setters. As a result, index-based reads of State
 * also go through this derivation.
 */
package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class SortDirectionListRowImpl extends ViewRowImpl {
    /**
     * Boxed constants that getState returns for row indexes 0 and 1.
     */
    private static final Boolean TRUE = true;

    private static final Boolean FALSE = false;

    /**
     * firstIndex plus ordinal gives STATE 0, STATENAME 1 and ROWINDEX 2.
     */
    public static final int STATE = AttributesEnum.State.index();
    public static final int STATENAME = AttributesEnum.StateName.index();
    public static final int ROWINDEX = AttributesEnum.RowIndex.index();

    public Boolean getState() {
        // Assigning the Integer to an int unboxes it, so a null RowIndex throws
        // NullPointerException before any comparison.
        int index =getRowIndex();
        if(index == 0) {
            return TRUE;
        } else if(index == 1) {
            return FALSE;
        } else {
            // Any row index other than 0 or 1, such as 2, fails with this message, which names the
            // value.
            throw new RuntimeException("Unexpected row index value of: "+index);
        }
        
    }

    /**
     * Writes the State slot; getState does not read this slot, because its result comes only from
     * RowIndex.
     */
    public void setState(Boolean value) {
        setAttributeInternal(STATE, value);
    }

    public String getStateName() {
        return (String) getAttributeInternal(STATENAME);
    }

    public void setStateName(String value) {
        setAttributeInternal(STATENAME, value);
    }

    public Integer getRowIndex() {
        return (Integer) getAttributeInternal(ROWINDEX);
    }

    public void setRowIndex(Integer value) {
        setAttributeInternal(ROWINDEX, value);
    }

    /**
     * Indexes 0 to 2 go to the matching enum constant's get, so index 0 reaches getState and its
     * row-index derivation; other indexes go to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * An in-range index casts the value and stores it through the constant's put, then returns;
     * other indexes go to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * oracle.jbo.AttributeList enumeration representing attribute list.
     */
    public enum AttributesEnum {
        State {
            public Object get(SortDirectionListRowImpl obj) {
                return obj.getState();
            }

            public void put(SortDirectionListRowImpl obj, Object value) {
                obj.setState((Boolean) value);
            }
        }
        ,
        StateName {
            public Object get(SortDirectionListRowImpl obj) {
                return obj.getStateName();
            }

            public void put(SortDirectionListRowImpl obj, Object value) {
                obj.setStateName((String) value);
            }
        }
        ,
        RowIndex {
            public Object get(SortDirectionListRowImpl obj) {
                return obj.getRowIndex();
            }

            public void put(SortDirectionListRowImpl obj, Object value) {
                obj.setRowIndex((Integer) value);
            }
        }
        ;

        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(SortDirectionListRowImpl object);

        public abstract void put(SortDirectionListRowImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * Returns 3 here, the exclusive upper bound checked by both accessor hooks.
         */
        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        /**
         * Caches the array from values(), which would otherwise build a new copy on every call.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
}
