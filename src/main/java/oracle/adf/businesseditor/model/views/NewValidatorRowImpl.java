package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;

/**
 * Row for the view that gathers input for a new validator. Attribute access goes by index through
 * AttributesEnum, so the enum order must match the attribute order of the view definition.
 */
public final class NewValidatorRowImpl extends GenericUserInputRow implements UserInputHolderRow
{
    /**
     * Maps each attribute index to its getter and setter. The index of a constant is its ordinal
     * plus firstIndex, so inserting, removing or reordering constants shifts every index after it.
     * With firstIndex 0 and 17 constants, the indexes run from 0 to 16.
     */
    public static enum AttributesEnum
    {
        Id 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getId();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                // Each put casts to the attribute's type, so a value of another type fails with
                // ClassCastException. A null value passes the cast and is stored as null.
                obj.setId((Long) value);
            }
        }, 
        RuleName 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getRuleName();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setRuleName((String) value);
            }
        }, 
        RuleDisplayName 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getRuleDisplayName();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setRuleDisplayName((String) value);
            }
        }, 
        Expression 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getExpression();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setExpression((String) value);
            }
        }, 
        ErrorMessage 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getErrorMessage();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setErrorMessage((String) value);
            }
        }, 
        ErrorMessageId 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getErrorMessageId();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setErrorMessageId((String) value);
            }
        }, 
        TriggerType 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getTriggerType();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setTriggerType((String) value);
            }
        }, 
        Description 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getDescription();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setDescription((String) value);
            }
        }, 
        AttributeName 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getAttributeName();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setAttributeName((String) value);
            }
        }, 
        DefinitionName 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getDefinitionName();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setDefinitionName((String) value);
            }
        }, 
        OriginalRuleName 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getOriginalRuleName();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setOriginalRuleName((String) value);
            }
        }, 
        TriggerScope 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getTriggerScope();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setTriggerScope((String) value);
            }
        }, 
        IsDeprecated 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getIsDeprecated();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setIsDeprecated((Boolean) value);
            }
        }, 
        TriggerTypes 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getTriggerTypes();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                // TriggerTypes, CustomAttributes, AttributeList and AllTriggerTypes have getters
                // but no typed setters, so put writes the slot directly by index.
                obj.setAttributeInternal(index(), value);
            }
        }, 
        CustomAttributes 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getCustomAttributes();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setAttributeInternal(index(), value);
            }
        }, 
        AttributeList 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getAttributeList();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setAttributeInternal(index(), value);
            }
        }, 
        AllTriggerTypes 
        {
            public Object get(NewValidatorRowImpl obj)
            {
                return obj.getAllTriggerTypes();
            }
            
            public void put(NewValidatorRowImpl obj, Object value)
            {
                obj.setAttributeInternal(index(), value);
            }
        };
        /**
         * Filled lazily with values() on first use and then reused, so lookups by index do not
         * allocate a new array each time.
         */
        private static AttributesEnum[] vals = null;
        /**
         * Nothing in this class changes this, so attribute indexes start at 0.
         */
        private static int firstIndex = 0;

        public abstract Object get(NewValidatorRowImpl object);

        public abstract void put(NewValidatorRowImpl object, Object value);

        /**
         * For example, RuleDisplayName has ordinal 2, so with firstIndex 0 its index is 2.
         */
        public int index()
        {
            return firstIndex() + ordinal();
        }

        public static int firstIndex()
        {
            return firstIndex;
        }

        /**
         * Returns one past the last index. With 17 constants and firstIndex 0 this is 17, the
         * exclusive upper bound used by the invoke-accessor range checks.
         */
        public static int count()
        {
            return (firstIndex() + staticValues().length);
        }

        /**
         * Callers index into this array by attribute index minus firstIndex, so it must keep
         * declaration order.
         */
        public static AttributesEnum[] staticValues()
        {
            if (vals == null)
            {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }


    /**
     * These constants are computed from the enum at class initialisation. They follow any
     * reordering of the constants, but code that uses a literal index does not.
     */
    public static final int ID = AttributesEnum.Id.index();

    public static final int RULENAME = AttributesEnum.RuleName.index();

    public static final int RULEDISPLAYNAME = AttributesEnum.RuleDisplayName.index();

    public static final int EXPRESSION = AttributesEnum.Expression.index();

    public static final int ERRORMESSAGE = AttributesEnum.ErrorMessage.index();

    public static final int ERRORMESSAGEID = AttributesEnum.ErrorMessageId.index();

    public static final int TRIGGERTYPE = AttributesEnum.TriggerType.index();
    
    public static final int DESCRIPTION = AttributesEnum.Description.index();

    public static final int ATTRIBUTENAME = AttributesEnum.AttributeName.index();

    public static final int DEFINITIONNAME = AttributesEnum.DefinitionName.index();
    
    public static final int ORIGINALRULENAME = AttributesEnum.OriginalRuleName.index();
    
    public static final int TRIGGERSCOPE = AttributesEnum.TriggerScope.index();
    
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    
    public static final int TRIGGERTYPES = AttributesEnum.TriggerTypes.index();
    
    public static final int CUSTOMATTRIBUTES = AttributesEnum.CustomAttributes.index();
    
    public static final int ATTRIBUTELIST = AttributesEnum.AttributeList.index();
    
    public static final int ALLTRIGGERTYPES = AttributesEnum.AllTriggerTypes.index();

    /**This is the default constructor (do not remove)
     */
    public NewValidatorRowImpl()
    {
    }

    /**Gets NewValidatorEO entity object.
     * @return the NewValidatorEO
     */
    public EntityImpl getNewValidator()
    {
        // Returns the first entity usage of the row, cast to EntityImpl.
        return (EntityImpl) getEntity(0);
    }

    /**Gets the attribute value for Id using the alias name Id
     * @return the Id
     */
    public Long getId()
    {
        return (Long) getAttributeInternal(ID);
    }

    /**Sets <code>value</code> as attribute value for Id using the alias name Id
     * @param value value to set the Id
     */
    public void setId(Long value)
    {
        setAttributeInternal(ID, value);
    }

    /**Gets the attribute value for the calculated attribute RuleName
     * @return the RuleName
     */
    public String getRuleName()
    {
        return (String) getAttributeInternal(RULENAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute RuleName
     * @param value value to set the  RuleName
     */
    public void setRuleName(String value)
    {
        // The value is stored only after Helper.formatName has been applied, so reading RuleName
        // back can differ from the string passed in.
        setAttributeInternal(RULENAME, Helper.formatName(value));
    }

    /**Gets the attribute value for the calculated attribute RuleDisplayName
     * @return the RuleDisplayName
     */
    public String getRuleDisplayName()
    {
        return (String) getAttributeInternal(RULEDISPLAYNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute RuleDisplayName
     * @param value value to set the  RuleDisplayName
     */
    public void setRuleDisplayName(String value)
    {
        // Formatted the same way as RuleName before it is stored.
        setAttributeInternal(RULEDISPLAYNAME, Helper.formatName(value));
    }

    /**Gets the attribute value for Expression using the alias name Expression
     * @return the Expression
     */
    public String getExpression()
    {
        return (String) getAttributeInternal(EXPRESSION);
    }

    /**Sets <code>value</code> as attribute value for Expression using the alias name Expression
     * @param value value to set the Expression
     */
    public void setExpression(String value)
    {
        setAttributeInternal(EXPRESSION, value);
    }

    /**Gets the attribute value for ErrorMessage using the alias name ErrorMessage
     * @return the ErrorMessage
     */
    public String getErrorMessage()
    {
        return (String) getAttributeInternal(ERRORMESSAGE);
    }

    /**Sets <code>value</code> as attribute value for ErrorMessage using the alias name ErrorMessage
     * @param value value to set the ErrorMessage
     */
    public void setErrorMessage(String value)
    {
        setAttributeInternal(ERRORMESSAGE, value);
    }

    /**Gets the attribute value for ErrorMessageId using the alias name ErrorMessageId
     * @return the ErrorMessageId
     */
    public String getErrorMessageId()
    {
        return (String) getAttributeInternal(ERRORMESSAGEID);
    }

    /**Sets <code>value</code> as attribute value for ErrorMessageId using the alias name ErrorMessageId
     * @param value value to set the ErrorMessageId
     */
    public void setErrorMessageId(String value)
    {
        setAttributeInternal(ERRORMESSAGEID, value);
    }

    /**Gets the attribute value for TriggerType using the alias name TriggerType
     * @return the TriggerType
     */
    public String getTriggerType()
    {
        return (String) getAttributeInternal(TRIGGERTYPE);
    }

    /**Sets <code>value</code> as attribute value for TriggerType using the alias name TriggerType
     * @param value value to set the TriggerType
     */
    public void setTriggerType(String value)
    {
        setAttributeInternal(TRIGGERTYPE, value);
    }

    /**Gets the attribute value for Description using the alias name Description
     * @return the Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for Description using the alias name Description
     * @param value value to set the Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for AttributeName using the alias name AttributeName
     * @return the AttributeName
     */
    public String getAttributeName()
    {
        return (String) getAttributeInternal(ATTRIBUTENAME);
    }

    /**Sets <code>value</code> as attribute value for AttributeName using the alias name AttributeName
     * @param value value to set the AttributeName
     */
    public void setAttributeName(String value)
    {
        setAttributeInternal(ATTRIBUTENAME, value);
    }

    /**Gets the attribute value for DefinitionName using the alias name DefinitionName
     * @return the DefinitionName
     */
    public String getDefinitionName()
    {
        return (String) getAttributeInternal(DEFINITIONNAME);
    }

    /**Sets <code>value</code> as attribute value for DefinitionName using the alias name DefinitionName
     * @param value value to set the DefinitionName
     */
    public void setDefinitionName(String value)
    {
        setAttributeInternal(DEFINITIONNAME, value);
    }

    /**Gets the attribute value for OriginalRuleName using the alias name OriginalRuleName
     * @return the OriginalRuleName
     */
    public String getOriginalRuleName()
    {
        return (String) getAttributeInternal(ORIGINALRULENAME);
    }

    /**Sets <code>value</code> as attribute value for OriginalRuleName using the alias name OriginalRuleName
     * @param value value to set the OriginalRuleName
     */
    public void setOriginalRuleName(String value)
    {
        setAttributeInternal(ORIGINALRULENAME, value);
    }

    /**Gets the attribute value for TriggerScope using the alias name TriggerScope
     * @return the TriggerScope
     */
    public String getTriggerScope()
    {
        return (String) getAttributeInternal(TRIGGERSCOPE);
    }

    /**Sets <code>value</code> as attribute value for TriggerScope using the alias name TriggerScope
     * @param value value to set the TriggerScope
     */
    public void setTriggerScope(String value)
    {
        setAttributeInternal(TRIGGERSCOPE, value);
    }

    /**Gets the attribute value for IsDeprecated using the alias name IsDeprecated
     * @return the IsDeprecated
     */
    @Override
    public Boolean getIsDeprecated()
    {
        // Marked as an override, so the name and return type must stay in line with the supertype
        // declaration.
        return (Boolean) getAttributeInternal(ISDEPRECATED);
    }

    /**Sets <code>value</code> as attribute value for IsDeprecated using the alias name IsDeprecated
     * @param value value to set the IsDeprecated
     */
    public void setIsDeprecated(Boolean value)
    {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /**Gets the view accessor <code>RowSet</code> TriggerTypes.
     */
    public RowSet getTriggerTypes()
    {
        // These four accessors return row sets. Only the enum put methods write these slots.
        return (RowSet) getAttributeInternal(TRIGGERTYPES);
    }

    /**Gets the view accessor <code>RowSet</code> CustomAttributes.
     */
    public RowSet getCustomAttributes()
    {
        return (RowSet) getAttributeInternal(CUSTOMATTRIBUTES);
    }

    /**Gets the view accessor <code>RowSet</code> AttributeList.
     */
    public RowSet getAttributeList()
    {
        return (RowSet) getAttributeInternal(ATTRIBUTELIST);
    }

    /**Gets the view accessor <code>RowSet</code> AllTriggerTypes.
     */
    public RowSet getAllTriggerTypes()
    {
        return (RowSet) getAttributeInternal(ALLTRIGGERTYPES);
    }

    /**
     * Routes reads for indexes inside [firstIndex, count) to the matching enum getter. Any other
     * index falls through to the superclass. For example, index 5 resolves to ErrorMessage.get.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Lower bound is inclusive and upper bound is exclusive, so 17 goes to super.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Routes writes the same way as reads. This means RuleName and RuleDisplayName set by index
     * still go through Helper.formatName.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            // Returns here so the superclass accessor is not invoked a second time for an index
            // the enum has already handled.
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
