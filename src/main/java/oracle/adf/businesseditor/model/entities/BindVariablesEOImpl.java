/*
 * Holds one bind variable record as an ADF Business Components entity with six String attributes:
 * name, type, property, default value, expression and view definition name. Each attribute's slot
 * number comes from the ordinal of a nested enum constant. The typed getters and setters read and
 * write those slots by number. The two accessor-dispatch overrides send index-based reads and
 * writes through the enum to those typed accessors, and pass any index outside the enum's range to
 * the superclass.
 */
package oracle.adf.businesseditor.model.entities;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/**
 * BindVariablesEOImpl extends EntityImpl Class
 *
 * The bind variable entity object.
 */
public class BindVariablesEOImpl extends EntityImpl {
    /**
     * Each index is derived from its enum constant's position, so reordering the constants
     * renumbers these; for example TYPE is 0 + 1 = 1 and VIEWDEFNAME is 0 + 5 = 5.
     */
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int PROPERTY = AttributesEnum.Property.index();
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int EXPR = AttributesEnum.Expr.index();
    public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();

    /**
     * Enum for identifying attributes and accessors.
     */
    public enum AttributesEnum {

        /**
         * Each constant's get and put delegate to the matching typed accessor; put casts the
         * Object to String, so a value of any other type fails with ClassCastException.
         */
        Name {
            public Object get(BindVariablesEOImpl obj) { return obj.getName(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setName((String)value); }
        },
        Type {
            public Object get(BindVariablesEOImpl obj) { return obj.getType(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setType((String)value); }
        },
        Property {
            public Object get(BindVariablesEOImpl obj) { return obj.getProperty(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setProperty((String)value); }
        },
        DefaultValue {
            public Object get(BindVariablesEOImpl obj) { return obj.getDefaultValue(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setDefaultValue((String)value); }
        },
        Expr {
            public Object get(BindVariablesEOImpl obj) { return obj.getExpr(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setExpr((String)value); }
        },
        ViewDefName {
            public Object get(BindVariablesEOImpl obj) { return obj.getViewDefName(); }
            public void put(BindVariablesEOImpl obj, Object value) { obj.setViewDefName((String)value); }
        };

        public abstract Object get(BindVariablesEOImpl object);
        public abstract void put(BindVariablesEOImpl object, Object value);

        /**
         * With firstIndex at 0, Name maps to 0 and DefaultValue to 0 + 3 = 3.
         */
        public int index() { return firstIndex() + ordinal(); }
        public static final int firstIndex() { return 0; }
        /**
         * Gives 0 + 6 = 6, the exclusive upper bound the dispatch overrides check against.
         */
        public static int count() { return firstIndex() + staticValues().length; }
        /**
         * Since values() builds a new array on each call, the first result is kept in vals and
         * returned afterwards.
         */
        public static final AttributesEnum[] staticValues() {
            if (vals == null) { vals = AttributesEnum.values(); }
            return vals;
        }
        private static AttributesEnum[] vals = null;
    };

    /**
     * Every typed accessor addresses its slot by the same index constant that the enum dispatch
     * uses, so both paths reach the same stored value.
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }


    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    public String getProperty() {
        return (String) getAttributeInternal(PROPERTY);
    }

    public void setProperty(String value) {
        setAttributeInternal(PROPERTY, value);
    }


    public String getDefaultValue() {
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    public String getExpr() {
        return (String) getAttributeInternal(EXPR);
    }

    public void setExpr(String value) {
        setAttributeInternal(EXPR, value);
    }

    public String getViewDefName() {
        return (String) getAttributeInternal(VIEWDEFNAME);
    }

    public void setViewDefName(String value) {
        setAttributeInternal(VIEWDEFNAME, value);
    }

    /**
     * Maps an index to its typed getter; for index 4, staticValues()[4 - 0] is Expr, so getExpr
     * runs, while index 6 or a negative index goes to the superclass.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            // Subtracting firstIndex turns the attribute index into a position in the enum array.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Write-side counterpart of the read dispatch, using the same index range and the same array
     * position.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returning here keeps the superclass from also handling a write the enum has already
            // applied.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * Returns the associated entity definition object
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looks the definition up by its fully qualified name; the method is synchronized on the
        // class, so concurrent callers run this lookup one at a time.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.BindVariablesEO");
    }

}
