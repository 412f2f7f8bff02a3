package oracle.adf.businesseditor.model.entities;

import java.util.concurrent.atomic.AtomicLong;

import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;

/**
 * Entity row for the NewValidator definition. Attribute reads and writes by index go through
 * AttributesEnum rather than reflection.
 */
public class NewValidatorImpl extends EntityImpl {

    /**
     * Declaration order is the attribute index: Id is 0 and DefinitionName is 10. Reordering,
     * adding or removing a constant shifts every index constant below, so the order must follow
     * the attribute order of the definition.
     */
    public enum AttributesEnum {
        Id {
            public Object get(NewValidatorImpl obj) {
                return obj.getId();
            }

            public void put(NewValidatorImpl obj, Object value) {
                // Each put casts without checking, so a value of the wrong type fails with
                // ClassCastException.
                obj.setId((Long) value);
            }
        }
        ,
        RuleName {
            public Object get(NewValidatorImpl obj) {
                return obj.getRuleName();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setRuleName((String) value);
            }
        }
        ,
        Expression {
            public Object get(NewValidatorImpl obj) {
                return obj.getExpression();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setExpression((String) value);
            }
        }
        ,
        ErrorMessage {
            public Object get(NewValidatorImpl obj) {
                return obj.getErrorMessage();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setErrorMessage((String) value);
            }
        }
        ,
        ErrorMessageId {
            public Object get(NewValidatorImpl obj) {
                return obj.getErrorMessageId();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setErrorMessageId((String) value);
            }
        }
        ,
        TriggerType {
            public Object get(NewValidatorImpl obj) {
                return obj.getTriggerType();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setTriggerType((String) value);
            }
        }
        ,
        Description {
            public Object get(NewValidatorImpl obj) {
                return obj.getDescription();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setDescription((String) value);
            }
        }
        ,
        OriginalRuleName {
            public Object get(NewValidatorImpl obj) {
                return obj.getOriginalRuleName();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setOriginalRuleName((String) value);
            }
        }
        ,
        TriggerScope {
            public Object get(NewValidatorImpl obj) {
                return obj.getTriggerScope();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setTriggerScope((String) value);
            }
        }
        ,
        RuleDisplayName {
            public Object get(NewValidatorImpl obj) {
                return obj.getRuleDisplayName();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setRuleDisplayName((String) value);
            }
        }
        ,
        DefinitionName {
            public Object get(NewValidatorImpl obj) {
                return obj.getDefinitionName();
            }

            public void put(NewValidatorImpl obj, Object value) {
                obj.setDefinitionName((String) value);
            }
        }
        ;
        /**
         * Built on first use so values() is not copied on every dispatch.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Indexes start at 0. With 11 constants, valid indexes run from 0 to 10.
         */
        private static final int firstIndex = 0;

        public abstract Object get(NewValidatorImpl object);

        public abstract void put(NewValidatorImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        /**
         * This is one past the last index: 0 + 11 = 11. The dispatch methods use it as an
         * exclusive upper bound.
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
     * These constants are fixed when the class loads and follow the enum order, so they never need
     * editing by hand.
     */
    public static final int ID = AttributesEnum.Id.index();
    public static final int RULENAME = AttributesEnum.RuleName.index();
    public static final int EXPRESSION = AttributesEnum.Expression.index();
    public static final int ERRORMESSAGE = AttributesEnum.ErrorMessage.index();
    public static final int ERRORMESSAGEID = AttributesEnum.ErrorMessageId.index();
    public static final int TRIGGERTYPE = AttributesEnum.TriggerType.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int ORIGINALRULENAME = AttributesEnum.OriginalRuleName.index();
    public static final int TRIGGERSCOPE = AttributesEnum.TriggerScope.index();
    public static final int RULEDISPLAYNAME = AttributesEnum.RuleDisplayName.index();
    public static final int DEFINITIONNAME = AttributesEnum.DefinitionName.index();

    public NewValidatorImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The name must match the full name of the entity definition exactly, or the lookup will
        // not find it.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewValidator");
    }

    /**
     * Gets the attribute value for Id.
     * @return the ID
     */
    public Long getId() {
        return (Long) getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for Id.
     * @param value value to set the ID
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for RuleName.
     * @return the RuleName
     */
    public String getRuleName() {
        return (String) getAttributeInternal(RULENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for RuleName.
     * @param value value to set the RuleName
     */
    public void setRuleName(String value) {
        setAttributeInternal(RULENAME, value);
    }

    /**
     * Gets the attribute value for Expression.
     * @return the Expression
     */
    public String getExpression() {
        return (String) getAttributeInternal(EXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Expression.
     * @param value value to set the Expression
     */
    public void setExpression(String value) {
        setAttributeInternal(EXPRESSION, value);
    }

    /**
     * Gets the attribute value for ErrorMessage.
     * @return the ErrorMessage
     */
    public String getErrorMessage() {
        return (String) getAttributeInternal(ERRORMESSAGE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ErrorMessage.
     * @param value value to set the ErrorMessage
     */
    public void setErrorMessage(String value) {
        setAttributeInternal(ERRORMESSAGE, value);
    }

    /**
     * Gets the attribute value for ErrorMessageId.
     * @return the ErrorMessageId
     */
    public String getErrorMessageId() {
        return (String) getAttributeInternal(ERRORMESSAGEID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ErrorMessageId.
     * @param value value to set the ErrorMessageId
     */
    public void setErrorMessageId(String value) {
        setAttributeInternal(ERRORMESSAGEID, value);
    }

    /**
     * Gets the attribute value for TriggerType.
     * @return the TriggerType
     */
    public String getTriggerType() {
        return (String) getAttributeInternal(TRIGGERTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for TriggerType.
     * @param value value to set the TriggerType
     */
    public void setTriggerType(String value) {
        setAttributeInternal(TRIGGERTYPE, value);
    }

    /**
     * Gets the attribute value for Description.
     * @return the Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for OriginalRuleName.
     * @return the OriginalRuleName
     */
    public String getOriginalRuleName() {
        return (String) getAttributeInternal(ORIGINALRULENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for OriginalRuleName.
     * @param value value to set the OriginalRuleName
     */
    public void setOriginalRuleName(String value) {
        setAttributeInternal(ORIGINALRULENAME, value);
    }

    /**
     * Gets the attribute value for TriggerScope.
     * @return the TriggerScope
     */
    public String getTriggerScope() {
        return (String) getAttributeInternal(TRIGGERSCOPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for TriggerScope.
     * @param value value to set the TriggerScope
     */
    public void setTriggerScope(String value) {
        setAttributeInternal(TRIGGERSCOPE, value);
    }

    /**
     * Gets the attribute value for RuleDisplayName.
     * @return the RuleDisplayName
     */
    public String getRuleDisplayName() {
        return (String) getAttributeInternal(RULEDISPLAYNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for RuleDisplayName.
     * @param value value to set the RuleDisplayName
     */
    public void setRuleDisplayName(String value) {
        setAttributeInternal(RULEDISPLAYNAME, value);
    }

    /**
     * Gets the attribute value for DefinitionName.
     * @return the DefinitionName
     */
    public String getDefinitionName() {
        return (String) getAttributeInternal(DEFINITIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for DefinitionName.
     * @param value value to set the DefinitionName
     */
    public void setDefinitionName(String value) {
        setAttributeInternal(DEFINITIONNAME, value);
    }

    /**
     * getAttrInvokeAccessor: dispatches to the typed getter for known attribute indexes.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only indexes in [firstIndex, count) have a typed accessor here. Any other index goes to
        // the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Subtracting firstIndex turns the attribute index into an array position. With
            // firstIndex at 0 the two are equal.
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: dispatches to the typed setter for known attribute indexes.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Uses the same range rule as the getter, so reads and writes dispatch on the same
        // indexes.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * This counter is shared by every instance in the JVM and is held only in memory. It starts at
     * 0, so the first row gets 1, and numbering restarts at 1 in each new JVM.
     */
    private static final AtomicLong ID_SEQ = new AtomicLong(0);

    private Long nextId() {
        // incrementAndGet is atomic, so rows created at the same time on different threads get
        // different ids.
        return ID_SEQ.incrementAndGet();
    }

    @Override
    protected void create(AttributeList nameValuePair) {
        // The superclass runs first so the attribute values in nameValuePair are applied.
        // Populating Id afterwards means the sequence value replaces any Id passed in.
        super.create(nameValuePair);
        populateAttribute(ID, nextId(), false, true, true);
    }
}
