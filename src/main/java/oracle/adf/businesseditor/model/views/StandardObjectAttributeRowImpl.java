package oracle.adf.businesseditor.model.views;

import java.util.List;

import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row backing one standard object attribute. Each attribute index comes from its
 * AttributesEnum ordinal, so the enum order must follow the attribute order of the view
 * definition.
 */
public final class StandardObjectAttributeRowImpl
    extends ViewRowImpl
    implements UserInputHolderRow {
    /**
     * Entity usage index, which is separate from the attribute indexes below. Entity 0 and
     * attribute 0 (DefaultValue) are unrelated.
     */
    public static final int ENTITY_STANDARDOBJECTATTRIBUTE = 0;
    /**
     * Worked indexes with firstIndex 0: DefaultValue 0, Description 1, DisplayLabel 2, HelpText 3,
     * IsExpression 4, Name 5, Required 6, RequiredOrig 7, IsTransient 8, UpdateableExpression 9,
     * DependencyAttributes 10, IsReadOnly 11, IsReference 12.
     */
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();
    public static final int HELPTEXT = AttributesEnum.HelpText.index();
    public static final int ISEXPRESSION = AttributesEnum.IsExpression.index();
    public static final int NAME = AttributesEnum.Name.index();
    public static final int REQUIRED = AttributesEnum.Required.index();
    public static final int REQUIREDORIG = AttributesEnum.RequiredOrig.index();
    public static final int ISTRANSIENT = AttributesEnum.IsTransient.index();
    public static final int UPDATEABLEEXPRESSION =
        AttributesEnum.UpdateableExpression.index();
    public static final int DEPENDENCYATTRIBUTES =
        AttributesEnum.DependencyAttributes.index();
    public static final int ISREADONLY = AttributesEnum.IsReadOnly.index();
    public static final int ISREFERENCE = AttributesEnum.IsReference.index();

    /**
     * This is the default constructor.
     */
    public StandardObjectAttributeRowImpl() {
    }

    /**
     * Returns the first entity usage cast to EntityImpl. A different entity type would throw
     * ClassCastException here.
     */
    public EntityImpl getStandardObjectAttribute() {
        return (EntityImpl)getEntity(ENTITY_STANDARDOBJECTATTRIBUTE);
    }

    /**
     * Gets the attribute value for Default Value using the alias name DefaultValue.
     * @return the Default Value
     */
    public String getDefaultValue() {
        return (String)getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Default Value using the alias name DefaultValue.
     * @param value value to set the Default Value
     */
    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for attribute Description using the alias name Description.
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Description.
     * @param value value to set the  Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DisplayLabel.
     * @return the DisplayLabel
     */
    public String getDisplayLabel() {
        return (String)getAttributeInternal(DISPLAYLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DisplayLabel.
     * @param value value to set the DisplayLabel
     */
    public void setDisplayLabel(String value) {
        setAttributeInternal(DISPLAYLABEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute HelpText.
     * @return the HelpText
     */
    public String getHelpText() {
        return (String)getAttributeInternal(HELPTEXT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute HelpText.
     * @param value value to set the HelpText
     */
    public void setHelpText(String value) {
        setAttributeInternal(HELPTEXT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IsExpression.
     * @return the IsExpression
     */
    public Boolean getIsExpression() {
        return (Boolean)getAttributeInternal(ISEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute IsExpression.
     * @param value value to set the IsExpression
     */
    public void setIsExpression(Boolean value) {
        setAttributeInternal(ISEXPRESSION, value);
    }

    /**
     * Gets the attribute value for attribute Name using the alias name Name.
     * @return the Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for Name using the alias name Name.
     * @param value value to set the Name
     */
    public void setName(java.lang.String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Required.
     * @return the Required
     */
    public Boolean getRequired() {
        return (Boolean)getAttributeInternal(REQUIRED);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute Required.
     * @param value value to set the Required
     */
    public void setRequired(Boolean value) {
        setAttributeInternal(REQUIRED, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RequiredOrig.
     * @return the RequiredOrig
     */
    public Boolean getRequiredOrig() {
        return (Boolean)getAttributeInternal(REQUIREDORIG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute RequiredOrig.
     * @param value value to set the RequiredOrig
     */
    public void setRequiredOrig(Boolean value) {
        setAttributeInternal(REQUIREDORIG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IsTransient.
     * @return the IsTransient
     */
    public Boolean getIsTransient() {
        return (Boolean)getAttributeInternal(ISTRANSIENT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute IsTransient.
     * @param value value to set the IsTransient
     */
    public void setIsTransient(Boolean value) {
        setAttributeInternal(ISTRANSIENT, value);
    }

    /**
     * Gets the attribute value for attribute UpdateableExpression using the alias name UpdateableExpression.
     * @return the UpdateableExpression
     */
    public String getUpdateableExpression() {
        return (String)getAttributeInternal(UPDATEABLEEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for UpdateableExpression using the alias name UpdateableExpression.
     * @param value value to set the UpdateableExpression
     */
    public void setUpdateableExpression(String value) {
        setAttributeInternal(UPDATEABLEEXPRESSION, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DependencyAttributes.
     * @return the DependencyAttributes
     */
    public List getDependencyAttributes() {
        // The list is raw, so its element types are not checked when it is read or stored.
        return (List)getAttributeInternal(DEPENDENCYATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DependencyAttributes.
     * @param value value to set the DependencyAttributes
     */
    public void setDependencyAttributes(List value) {
        setAttributeInternal(DEPENDENCYATTRIBUTES, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IsReadOnly.
     * @return the IsReadOnly
     */
    public Boolean getIsReadOnly() {
        return (Boolean)getAttributeInternal(ISREADONLY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute IsReadOnly.
     * @param value value to set the IsReadOnly
     */
    public void setIsReadOnly(Boolean value) {
        setAttributeInternal(ISREADONLY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute IsReference.
     * @return the IsReference
     */
    public Boolean getIsReference() {
        return (Boolean)getAttributeInternal(ISREFERENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute IsReference.
     * @param value value to set the IsReference
     */
    public void setIsReference(Boolean value) {
        setAttributeInternal(ISREFERENCE, value);
    }

    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Only indexes 0 to 12 dispatch through the enum, since count is 13. A negative index, or
        // 13 and above, goes to the superclass.
        if (index >= AttributesEnum.firstIndex() &&
            index < AttributesEnum.count()) {
            // Subtracting firstIndex turns the attribute index into an array position. With
            // firstIndex 0, both are equal.
            return AttributesEnum.staticValues()[index -
                                                 AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() &&
            index < AttributesEnum.count()) {
            // Each put casts the value to the attribute's type. A mismatched value throws
            // ClassCastException before the setter is reached.
            AttributesEnum.staticValues()[index -
                                          AttributesEnum.firstIndex()].put(this,
                                                                           value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /**
     * oracle.jbo.AttributeList enumeration representing attribute list.
     */
    public enum AttributesEnum {
        /**
         * The constant order here defines every index constant above and the value of count.
         * Adding a constant in the middle renumbers every constant after it.
         */
        DefaultValue {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getDefaultValue();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setDefaultValue((String)value);
            }
        }
        ,
        Description {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getDescription();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setDescription((String)value);
            }
        }
        ,
        DisplayLabel {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getDisplayLabel();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setDisplayLabel((String)value);
            }
        }
        ,
        HelpText {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getHelpText();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setHelpText((String)value);
            }
        }
        ,
        IsExpression {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getIsExpression();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setIsExpression((Boolean)value);
            }
        }
        ,
        Name {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getName();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setName((String)value);
            }
        }
        ,
        Required {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getRequired();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setRequired((Boolean)value);
            }
        }
        ,
        RequiredOrig {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getRequiredOrig();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setRequiredOrig((Boolean)value);
            }
        }
        ,
        IsTransient {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getIsTransient();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setIsTransient((Boolean)value);
            }
        }
        ,
        UpdateableExpression {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getUpdateableExpression();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setUpdateableExpression((String)value);
            }
        }
        ,
        DependencyAttributes {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getDependencyAttributes();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                // Any List implementation is accepted as it stands, because the cast is to the raw
                // type.
                obj.setDependencyAttributes((List)value);
            }
        }
        ,
        IsReadOnly {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getIsReadOnly();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setIsReadOnly((Boolean)value);
            }
        }
        ,
        IsReference {
            public Object get(StandardObjectAttributeRowImpl obj) {
                return obj.getIsReference();
            }

            public void put(StandardObjectAttributeRowImpl obj,
                               Object value) {
                obj.setIsReference((Boolean)value);
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(StandardObjectAttributeRowImpl object);

        public abstract void put(StandardObjectAttributeRowImpl object,
                                    Object value);

        /**
         * Index is firstIndex plus ordinal. For example, IsReference at ordinal 12 gives 12.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // Exclusive upper bound for dispatch: 0 + 13 constants = 13.
            return AttributesEnum.firstIndex() +
                   AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            // values() copies the array on every call, so the copy is cached. Concurrent first
            // calls may each assign it, but always with the same constants in the same order.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
}
