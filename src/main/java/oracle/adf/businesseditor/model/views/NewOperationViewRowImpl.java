package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.adf.businesseditor.model.entities.NewOperationImpl;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one operation, backed by the NewOperation entity at entity index 0. Attribute
 * values are reached by index through AttributesEnum, and the row also fills the debug session
 * map.
 */
public final class NewOperationViewRowImpl extends GenericUserInputRow
    implements UserInputHolderRow, DebuggableRow {

    public static final int ENTITY_NEWOPERATION = 0;
    /**
     * The OwningDef value that isGlobal checks for.
     */
    public static final String GLOBAL = "Global";

    /**
     * Declaration order sets each attribute's index, so it must match the attribute order of the
     * view definition. Adding, removing or reordering a constant shifts every index after it,
     * including the int constants below.
     */
    public enum AttributesEnum {
        /**
         * Each get and put calls the typed accessor, so setter logic such as name formatting also
         * applies to writes dispatched through setAttrInvokeAccessor. Each put casts to the
         * declared type, so a value of another type throws ClassCastException before the row
         * changes.
         */
        OwningDef {
            public Object get(NewOperationViewRowImpl obj) { return obj.getOwningDef(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setOwningDef((String)value); }
        },
        OperId {
            public Object get(NewOperationViewRowImpl obj) { return obj.getOperId(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setOperId((String)value); }
        },
        MethodName {
            public Object get(NewOperationViewRowImpl obj) { return obj.getMethodName(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setMethodName((String)value); }
        },
        MethodDisplayName {
            public Object get(NewOperationViewRowImpl obj) { return obj.getMethodDisplayName(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setMethodDisplayName((String)value); }
        },
        Body {
            public Object get(NewOperationViewRowImpl obj) { return obj.getBody(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setBody((String)value); }
        },
        Category {
            public Object get(NewOperationViewRowImpl obj) { return obj.getCategory(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setCategory((String)value); }
        },
        InsertText {
            public Object get(NewOperationViewRowImpl obj) { return obj.getInsertText(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setInsertText((String)value); }
        },
        HelpText {
            public Object get(NewOperationViewRowImpl obj) { return obj.getHelpText(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setHelpText((String)value); }
        },
        ReturnType {
            public Object get(NewOperationViewRowImpl obj) { return obj.getReturnType(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setReturnType((String)value); }
        },
        /**
         * Expression reads and writes the Body slot, so both names always show the same value.
         */
        Expression {
            public Object get(NewOperationViewRowImpl obj) { return obj.getExpression(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setExpression((String)value); }
        },
        Privileged {
            public Object get(NewOperationViewRowImpl obj) { return obj.getPrivileged(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setPrivileged((Boolean)value); }
        },
        Example {
            public Object get(NewOperationViewRowImpl obj) { return obj.getExample(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setExample((String)value); }
        },
        IsDeprecated {
            public Object get(NewOperationViewRowImpl obj) { return obj.getIsDeprecated(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setIsDeprecated((Boolean)value); }
        },
        ExpressionId {
            public Object get(NewOperationViewRowImpl obj) { return obj.getExpressionId(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setExpressionId((String)value); }
        },
        Visibility {
            public Object get(NewOperationViewRowImpl obj) { return obj.getVisibility(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setVisibility((String)value); }
        },
        OriginalMethodName {
            public Object get(NewOperationViewRowImpl obj) { return obj.getOriginalMethodName(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setOriginalMethodName((String)value); }
        },
        Id {
            public Object get(NewOperationViewRowImpl obj) { return obj.getId(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setId((Long)value); }
        },
        NewOperationParamsView {
            public Object get(NewOperationViewRowImpl obj) { return obj.getNewOperationParamsView(); }
            // View-link accessors have no typed setter, so the value goes straight into the row's
            // slot at this constant's index.
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        },
        NewOperationReturnTypes {
            public Object get(NewOperationViewRowImpl obj) { return obj.getNewOperationReturnTypes(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        },
        FunctionVisibilityTypes1 {
            public Object get(NewOperationViewRowImpl obj) { return obj.getFunctionVisibilityTypes1(); }
            public void put(NewOperationViewRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        };
        public abstract Object get(NewOperationViewRowImpl object);
        public abstract void put(NewOperationViewRowImpl object, Object value);

        public int index() {
            // With firstIndex 0 the index equals the ordinal. For example, Body is 4, Id is 16 and
            // FunctionVisibilityTypes1 is 19.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // This is the exclusive upper bound of the enum's index range: 0 + 20 = 20.
            return (AttributesEnum.firstIndex() + AttributesEnum.staticValues().length);
        }

        public static AttributesEnum[] staticValues() {
            // values() returns a new array on each call, so one copy is cached. The cache is
            // unsynchronized, but racing threads would only store equal arrays.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }

        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;
    }

    /**
     * These are evaluated once, at class initialization, from the enum order, so they move
     * whenever the enum is reordered.
     */
    public static final int OWNINGDEF = AttributesEnum.OwningDef.index();
    public static final int OPERID = AttributesEnum.OperId.index();
    public static final int METHODNAME = AttributesEnum.MethodName.index();
    public static final int METHODDISPLAYNAME = AttributesEnum.MethodDisplayName.index();
    public static final int BODY = AttributesEnum.Body.index();
    public static final int CATEGORY = AttributesEnum.Category.index();
    public static final int INSERTTEXT = AttributesEnum.InsertText.index();
    public static final int HELPTEXT = AttributesEnum.HelpText.index();
    public static final int RETURNTYPE = AttributesEnum.ReturnType.index();
    public static final int EXPRESSION = AttributesEnum.Expression.index();
    public static final int PRIVILEGED = AttributesEnum.Privileged.index();
    public static final int EXAMPLE = AttributesEnum.Example.index();
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    public static final int EXPRESSIONID = AttributesEnum.ExpressionId.index();
    public static final int VISIBILITY = AttributesEnum.Visibility.index();
    public static final int ORIGINALMETHODNAME = AttributesEnum.OriginalMethodName.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int NEWOPERATIONPARAMSVIEW = AttributesEnum.NewOperationParamsView.index();
    public static final int NEWOPERATIONRETURNTYPES = AttributesEnum.NewOperationReturnTypes.index();
    public static final int FUNCTIONVISIBILITYTYPES1 = AttributesEnum.FunctionVisibilityTypes1.index();

    /**
     * This is the default constructor.
     */
    public NewOperationViewRowImpl() {
    }

    /**
     * Gets NewOperation entity object.
     * @return the NewOperation
     */
    public NewOperationImpl getNewOperation() {
        // The cast throws ClassCastException if entity usage 0 of the view is not a NewOperation
        // entity.
        return (NewOperationImpl)getEntity(ENTITY_NEWOPERATION);
    }

    /**
     * Gets the attribute value for OwningDef.
     * @return the owning def
     */
    public String getOwningDef() {
        return (String)getAttributeInternal(OWNINGDEF);
    }

    /**
     * Sets <code>value</code> as attribute value for OwningDef.
     * @param value value to set the owning def
     */
    public void setOwningDef(String value) {
        setAttributeInternal(OWNINGDEF, value);
    }

    /**
     * Gets the attribute value for OperId.
     * @return the oper id
     */
    public String getOperId() {
        return (String)getAttributeInternal(OPERID);
    }

    /**
     * Sets <code>value</code> as attribute value for OperId.
     * @param value value to set the oper id
     */
    public void setOperId(String value) {
        setAttributeInternal(OPERID, value);
    }

    /**
     * Gets the attribute value for MethodName.
     * @return the method name
     */
    public String getMethodName() {
        return (String)getAttributeInternal(METHODNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for MethodName.
     * @param value value to set the method name
     */
    public void setMethodName(String value) {
        // The name is stored after Helper.formatName, so a later read can differ from the value
        // passed in. MethodDisplayName below is handled the same way.
        setAttributeInternal(METHODNAME, Helper.formatName(value));
    }

    /**
     * Gets the attribute value for MethodDisplayName.
     * @return the method display name
     */
    public String getMethodDisplayName() {
        return (String)getAttributeInternal(METHODDISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for MethodDisplayName.
     * @param value value to set the method display name
     */
    public void setMethodDisplayName(String value) {
        setAttributeInternal(METHODDISPLAYNAME, Helper.formatName(value));
    }

    /**
     * Gets the attribute value for Body.
     * @return the body
     */
    public String getBody() {
        return (String)getAttributeInternal(BODY);
    }

    /**
     * Sets <code>value</code> as attribute value for Body.
     * @param value value to set the body
     */
    public void setBody(String value) {
        setAttributeInternal(BODY, value);
    }

    /**
     * Gets the attribute value for Category.
     * @return the category
     */
    public String getCategory() {
        return (String)getAttributeInternal(CATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for Category.
     * @param value value to set the category
     */
    public void setCategory(String value) {
        setAttributeInternal(CATEGORY, value);
    }

    /**
     * Gets the attribute value for InsertText.
     * @return the insert text
     */
    public String getInsertText() {
        return (String)getAttributeInternal(INSERTTEXT);
    }

    /**
     * Sets <code>value</code> as attribute value for InsertText.
     * @param value value to set the insert text
     */
    public void setInsertText(String value) {
        setAttributeInternal(INSERTTEXT, value);
    }

    /**
     * Gets the attribute value for HelpText.
     * @return the help text
     */
    public String getHelpText() {
        return (String)getAttributeInternal(HELPTEXT);
    }

    /**
     * Sets <code>value</code> as attribute value for HelpText.
     * @param value value to set the help text
     */
    public void setHelpText(String value) {
        setAttributeInternal(HELPTEXT, value);
    }

    /**
     * Gets the attribute value for ReturnType.
     * @return the return type
     */
    public String getReturnType() {
        return (String)getAttributeInternal(RETURNTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for ReturnType.
     * @param value value to set the return type
     */
    public void setReturnType(String value) {
        setAttributeInternal(RETURNTYPE, value);
    }

    /**
     * Gets the Body attribute value as the expression.
     * @return the expression
     */
    public String getExpression() {
        return (String)getAttributeInternal(BODY);
    }

    /**
     * Sets <code>value</code> as the Body attribute value.
     * @param value value to set the expression
     */
    public void setExpression(String value) {
        setAttributeInternal(BODY, value);
    }

    /**
     * Gets the attribute value for Privileged.
     * @return the privileged
     */
    public Boolean getPrivileged() {
        return (Boolean)getAttributeInternal(PRIVILEGED);
    }

    /**
     * Sets <code>value</code> as attribute value for Privileged.
     * @param value value to set the privileged
     */
    public void setPrivileged(Boolean value) {
        setAttributeInternal(PRIVILEGED, value);
    }

    /**
     * Gets the attribute value for Example.
     * @return the example
     */
    public String getExample() {
        return (String)getAttributeInternal(EXAMPLE);
    }

    /**
     * Sets <code>value</code> as attribute value for Example.
     * @param value value to set the example
     */
    public void setExample(String value) {
        setAttributeInternal(EXAMPLE, value);
    }

    /**
     * Gets the attribute value for IsDeprecated.
     * @return the is deprecated
     */
    public Boolean getIsDeprecated() {
        return (Boolean)getAttributeInternal(ISDEPRECATED);
    }

    /**
     * Sets <code>value</code> as attribute value for IsDeprecated.
     * @param value value to set the is deprecated
     */
    public void setIsDeprecated(Boolean value) {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /**
     * Gets the attribute value for ExpressionId.
     * @return the expression id
     */
    public String getExpressionId() {
        return (String)getAttributeInternal(EXPRESSIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ExpressionId.
     * @param value value to set the expression id
     */
    public void setExpressionId(String value) {
        setAttributeInternal(EXPRESSIONID, value);
    }

    /**
     * Gets the attribute value for Visibility.
     * @return the visibility
     */
    public String getVisibility() {
        return (String)getAttributeInternal(VISIBILITY);
    }

    /**
     * Sets <code>value</code> as attribute value for Visibility.
     * @param value value to set the visibility
     */
    public void setVisibility(String value) {
        setAttributeInternal(VISIBILITY, value);
    }

    /**
     * Gets the attribute value for OriginalMethodName.
     * @return the original method name
     */
    public String getOriginalMethodName() {
        return (String)getAttributeInternal(ORIGINALMETHODNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for OriginalMethodName.
     * @param value value to set the original method name
     */
    public void setOriginalMethodName(String value) {
        setAttributeInternal(ORIGINALMETHODNAME, value);
    }

    /**
     * Gets the attribute value for Id.
     * @return the id
     */
    public Long getId() {
        return (Long)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as attribute value for Id.
     * @param value value to set the id
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the associated <code>RowIterator</code> NewOperationParamsView.
     * @return the NewOperationParamsView
     */
    public RowIterator getNewOperationParamsView() {
        return (RowIterator)getAttributeInternal(NEWOPERATIONPARAMSVIEW);
    }

    /**
     * Gets the associated <code>RowSet</code> NewOperationReturnTypes.
     * @return the NewOperationReturnTypes
     */
    public RowSet getNewOperationReturnTypes() {
        return (RowSet)getAttributeInternal(NEWOPERATIONRETURNTYPES);
    }

    /**
     * Gets the associated <code>RowSet</code> FunctionVisibilityTypes1.
     * @return the FunctionVisibilityTypes1
     */
    public RowSet getFunctionVisibilityTypes1() {
        return (RowSet)getAttributeInternal(FUNCTIONVISIBILITYTYPES1);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the typed accessors of AttributesEnum.
     * @param index the index
     * @param attrDef the attribute definition
     * @return the attribute value
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes from firstIndex up to but not including count, here 0 to 19, go through the
        // enum. Any other index falls back to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the typed mutators of AttributesEnum.
     * @param index the index
     * @param value the value to assign to the attribute
     */
    protected void setAttrInvokeAccessor(int index,
                                         Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Returning here stops the superclass accessor from also running for the same
            // attribute.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * @param debugSessionStore Map passed to be populated
     */
    @Override
    public void populateDebugSessionStore( Map<String, String> debugSessionStore )
    {
        // The expression text stored here is the Body value.
        String sExpression = getExpression( );
        debugSessionStore.put( "expression", sExpression );
        String sExpressionId = (String)getAttribute( "ExpressionId" );
        debugSessionStore.put( "expressionId", sExpressionId );
        // "model" and "ownerType" are fixed strings, the same for every row regardless of
        // OwningDef.
        debugSessionStore.put( "model", "adf.util" );
        debugSessionStore.put( "ownerType", OwnerType.GlobalFunction.toString() );

    }

    public boolean isGlobal( )
    {
        // A null OwningDef yields false. The comparison is case-sensitive, so "global" does not
        // match.
        return GLOBAL.equals( getOwningDef( ) );
    }
}
