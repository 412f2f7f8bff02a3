package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.ViewRowImpl;

/**
 * One in-memory bind variable row with six String attributes, filled by BindVariablesInternalImpl.
 */
public class BindVariablesInternalRowImpl extends ViewRowImpl {
        
    /**
     * Attribute indexes follow declaration order: Name 0, Type 1, Property 2, DefaultValue 3, Expr
     * 4, ViewDefName 5. Reordering the constants shifts every index constant below.
     */
    public static enum AttributesEnum {
        Name,
        Type,
        Property,
        DefaultValue,
        Expr,
        ViewDefName;
        /**
         * Filled on first use so that values() does not copy the array on each call.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;
                        
        public int index() {
            // With firstIndex 0, the index equals the ordinal.
            return firstIndex() + ordinal();
        }
        
        public static final int firstIndex() {
            return firstIndex;
        }
        
        public static int count() {
            // Six with the current constants.
            return firstIndex() + staticValues().length;
        }
        
        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * Computed once when the class loads. The getters and setters pass these positions to
     * getAttributeInternal and setAttributeInternal.
     */
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int PROPERTY = AttributesEnum.Property.index();
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int EXPR = AttributesEnum.Expr.index();
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();

    /**
     * This is the default constructor (do not remove).
     */
    public BindVariablesInternalRowImpl() {
    }

    /**
     * Gets the attribute value for Name using the alias name Name.
     * @return the Name
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as attribute value for Name using the alias name Name.
     * @param value value to set the Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type.
     * @return the Type
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for Type using the alias name Type.
     * @param value value to set the Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for Property using the alias name Property.
     * @return the Property
     */
    public String getProperty() {
        return (String) getAttributeInternal(PROPERTY);
    }

    /**
     * Sets <code>value</code> as attribute value for Property using the alias name Property.
     * @param value value to set the Property
     */
    public void setProperty(String value) {
        setAttributeInternal(PROPERTY, value);
    }

    /**
     * Gets the attribute value for DefaultValue using the alias name DefaultValue.
     * @return the DefaultValue
     */
    public String getDefaultValue() {
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for DefaultValue using the alias name DefaultValue.
     * @param value value to set the DefaultValue
     */
    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for Expr using the alias name Expr.
     * @return the Expr
     */
    public String getExpr() {
        return (String) getAttributeInternal(EXPR);
    }

    /**
     * Sets <code>value</code> as attribute value for Expr using the alias name Expr.
     * @param value value to set the Expr
     */
    public void setExpr(String value) {
        setAttributeInternal(EXPR, value);
    }

    /**
     * Gets the attribute value for ViewDefName using the alias name ViewDefName.
     * @return the ViewDefName
     */
    public String getViewDefName() {
        return (String) getAttributeInternal(VIEWDEFNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for ViewDefName using the alias name ViewDefName.
     * @param value value to set the ViewDefName
     */
    public void setViewDefName(String value) {
        setAttributeInternal(VIEWDEFNAME, value);
    }
}
