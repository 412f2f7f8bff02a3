package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * The value attribute is derived from RowIndex rather than stored: index 0 gives Y and index 1
 * gives N.
 */
public class CheckBoxValuesRowImpl extends ViewRowImpl 
{
    private static final String YES = "Y";
    private static final String NO = "N";
    
    
    public enum AttributesEnum {
        name {
            public Object get(CheckBoxValuesRowImpl object) {
                return object.getname();
            }

            public void put(CheckBoxValuesRowImpl object, Object value) {
                object.setname((String)value);
            }
        },
        value {
            public Object get(CheckBoxValuesRowImpl object) {
                // Reading value through the enum goes through getvalue, so it is derived from
                // RowIndex and can throw.
                return object.getvalue();
            }

            public void put(CheckBoxValuesRowImpl object, Object value) {
                object.setvalue((String)value);
            }
        },
        RowIndex {
            public Object get(CheckBoxValuesRowImpl object) {
                return object.getRowIndex();
            }

            public void put(CheckBoxValuesRowImpl object, Object value) {
                // The cast requires an Integer; a value of any other numeric type throws a
                // ClassCastException.
                object.setRowIndex((Integer)value);
            }
        };

        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(CheckBoxValuesRowImpl object);
        public abstract void put(CheckBoxValuesRowImpl object, Object value);

        public int index() {
            // firstIndex is 0, so name is 0, value is 1 and RowIndex is 2. Reordering the
            // constants renumbers them.
            return firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex; 
        }

        public static int count() {
            return firstIndex() + staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

   
    /**This is the default constructor (do not remove)
     */
    public CheckBoxValuesRowImpl() {
    }


    /**Gets the attribute value for name using the alias name name */
    public String getname() {
        return (String)getAttributeInternal(NAME);
    }

    /**Sets <code>value</code> as attribute value for name */
    public void setname(String value) {
        setAttributeInternal(NAME, value);
    }
    
    /**Gets the attribute value for value using the alias name value
     * The value is the Y or N value, and depends on the index value.
     * Zero maps to a Y value, and one maps to N.
     */
    public String getvalue() {
        // convert index value to Y or N
        int index = getRowIndex();
        if (index == 0)
            return YES;
        if (index == 1)
            return NO;
        // Any RowIndex other than 0 or 1 makes getvalue, and so reading the value attribute,
        // throw.
        throw new RuntimeException("Unexpected row index value of: " + index);
    }

    /**Sets <code>value</code> as attribute value for value */
    public void setvalue(String value) {
        // getvalue never reads what is stored here; it always derives Y or N from RowIndex.
        setAttributeInternal(VALUE, value);
    }
    
    /**Gets the attribute value for RowIndex using the alias name RowIndex */
    public Integer getRowIndex() {
        return (Integer)getAttributeInternal(ROWINDEX);
    }

    /**Sets <code>value</code> as attribute value for RowIndex */
    public void setRowIndex(Integer value) {
        setAttributeInternal(ROWINDEX, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef)
                    throws Exception {
        // Only indexes 0 to 2 use the enum accessors; any other index goes to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }    
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef)
                    throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }



    /** Add attribute defines. */
    public static final int NAME = AttributesEnum.name.index();
    public static final int VALUE = AttributesEnum.value.index();
    public static final int ROWINDEX = AttributesEnum.RowIndex.index();
}
