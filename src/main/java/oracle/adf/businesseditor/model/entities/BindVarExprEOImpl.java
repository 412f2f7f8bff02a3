package oracle.adf.businesseditor.model.entities;

import oracle.jbo.Key;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/**
 * BindVarExprEOImpl extends EntityImpl class
 * Class to expose simple string expressions on the bind var values.
 */
public class BindVarExprEOImpl extends EntityImpl {
    /**
     * Indexes come from enum ordinals: VariableName 0, Expression 1, Status 2. Reordering the enum
     * constants changes these values.
     */
    public static final int VARIABLENAME = AttributesEnum.VariableName.index();
    public static final int EXPRESSION = AttributesEnum.Expression.index();
    public static final int STATUS = AttributesEnum.Status.index();

    /**
     * Gets the attribute value of BindVariableExpr, using the alias name VariableName
     */
    public String getVariableName() {
        return (String) getAttributeInternal(VARIABLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for VariableName
     */
    public void setVariableName(String value) {
        setAttributeInternal(VARIABLENAME, value);
    }

    /**
     * Gets the attribute value of BindVariableExpr, using the alias name Expression
     */
    public String getExpression() {
        return (String) getAttributeInternal(EXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Expression
     */
    public void setExpression(String value) {
        setAttributeInternal(EXPRESSION, value);
    }

    /**
     * Gets the attribute value of BindVariableExpr, using the alias name Status
     */
    public Boolean getStatus() {
        return (Boolean) getAttributeInternal(STATUS);
    }

    /**
     * Sets <code>value</code> as the attribute value for Status
     */
    public void setStatus(Boolean value) {
        setAttributeInternal(STATUS, value);
    }

    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */

    public enum AttributesEnum {

        VariableName {
            public Object get(BindVarExprEOImpl obj) { return obj.getVariableName(); }
            public void put(BindVarExprEOImpl obj, Object value) { obj.setVariableName((String)value); }
        },
        Expression {
            public Object get(BindVarExprEOImpl obj) { return obj.getExpression(); }
            public void put(BindVarExprEOImpl obj, Object value) { obj.setExpression((String)value); }
        },
        Status {
            public Object get(BindVarExprEOImpl obj) { return obj.getStatus(); }
            public void put(BindVarExprEOImpl obj, Object value) { obj.setStatus((Boolean)value); }
        };

        public abstract Object get(BindVarExprEOImpl object);
        public abstract void put(BindVarExprEOImpl object, Object value);

        /**
         * firstIndex() plus the ordinal; for example, Status gives 0 + 2 = 2.
         */
        public int index() { return firstIndex() + ordinal(); }
        public static final int firstIndex() { return 0; }
        /**
         * 0 + 3 constants = 3. Valid indexes are therefore 0 through 2.
         */
        public static int count() { return firstIndex() + staticValues().length; }
        public static final AttributesEnum[] staticValues() {
            // Caches values() lazily without locking. Concurrent first calls may each build an
            // array, but every array holds the same constants in the same order.
            if (vals == null) { vals = AttributesEnum.values(); }
            return vals;
        }
        private static AttributesEnum[] vals = null;
    };

    /**
     * Returns the associated entity definition object
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looks up the entity definition by its full name.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.BindVarExprEO");
    }

    /**
     * Dispatches attribute reads for the generated attributes to their getters.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception { 
        // Indexes 0 to 2 go to the typed getters through the enum; any other index falls through
        // to the superclass.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) { 
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this); 
        } 
        return super.getAttrInvokeAccessor(index, attrDef);
    } 

    /**
     * Dispatches attribute writes for the generated attributes to their setters.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception { 
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) { 
            // Casts inside put throw ClassCastException when the value has the wrong type, for
            // example a non-Boolean for Status.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value); 
            // Returning here keeps the superclass from handling the same write again.
            return; 
        }
        super.setAttrInvokeAccessor(index, value, attrDef); 
    }

    /**
     * @param variableName key constituent
     */
    public static Key createPrimaryKey(String variableName) 
    { 
        // The primary key has a single part: the variable name.
        return new Key(new Object[] {variableName}); 
    }
}
