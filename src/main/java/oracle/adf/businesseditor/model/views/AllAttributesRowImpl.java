package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.datatypes.FormulaHandler;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.syscatext.views.ViewObjectExtensionRowImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.Category;
import oracle.jbo.CategoryManager;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.DefaultVOCategoryImpl;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefCategory;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row of a view that lists one attribute per row. Values live in the row's attribute slots,
 * addressed by the int constants below. A few getters compute their value instead of reading the
 * slot.
 */
public class AllAttributesRowImpl extends ViewRowImpl {
    /**
     * The declaration order here fixes every slot index: AttributeName is 0 and LookupTypes is 26.
     * Inserting, removing or reordering an entry shifts every constant after it, so the order has
     * to match the attribute order of the view definition.
     */
    public enum AttributesEnum {
        AttributeName,
        Label,
        LogicalType,
        FriendlyAttributeName,
        Description,
        AttributeKind,
        IsMultiselectPicklist,
        IsEntityBased,
        IsQueriable,
        IsFromPrimaryEntityUsage,
        IsRequired,
        isLookupField,
        IsReadOnly,
        IsCustom,
        isDisplayTypeHidden,
        isPicklist,
        IsDeprecated,
        IsConstrainingField,
        IsLobInterface,
        ExtLogicalTypeDescription,
        ExtIsRemovable,
        ExtCanChangeDeprecationState,
        SCParentFullName,
        SCParentDefType,
        ExtLogicalTypeInfo,
        UICategory,
        LookupTypes
        ;
        /**
         * Filled on the first staticValues() call so values() is not re-cloned on every lookup.
         * There is no locking, so two threads can each build an array on first use, but both
         * arrays hold the same constants.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public int index() {
            return firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // With firstIndex 0 this is 27, one more than the highest slot index.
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
     * These are evaluated once, when the class initialises, from the ordinals above. They stay in
     * step with AttributesEnum only as long as no constant is edited by hand.
     */
    public static final int ATTRIBUTENAME = AttributesEnum.AttributeName.index();
    public static final int LABEL = AttributesEnum.Label.index();
    public static final int LOGICALTYPE = AttributesEnum.LogicalType.index();
    public static final int FRIENDLYATTRIBUTENAME = AttributesEnum.FriendlyAttributeName.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int ATTRIBUTEKIND = AttributesEnum.AttributeKind.index();
    public static final int ISMULTISELECTPICKLIST = AttributesEnum.IsMultiselectPicklist.index();
    public static final int ISENTITYBASED = AttributesEnum.IsEntityBased.index();
    public static final int ISQUERIABLE = AttributesEnum.IsQueriable.index();
    public static final int ISFROMPRIMARYENTITYUSAGE = AttributesEnum.IsFromPrimaryEntityUsage.index();
    public static final int ISREQUIRED = AttributesEnum.IsRequired.index();
    public static final int ISLOOKUPFIELD = AttributesEnum.isLookupField.index();
    public static final int ISREADONLY = AttributesEnum.IsReadOnly.index();
    public static final int ISCUSTOM = AttributesEnum.IsCustom.index();
    public static final int ISDISPLAYTYPEHIDDEN = AttributesEnum.isDisplayTypeHidden.index();
    public static final int ISPICKLIST = AttributesEnum.isPicklist.index();
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    public static final int ISCONSTRAININGFIELD = AttributesEnum.IsConstrainingField.index();
    public static final int ISLOBINTERFACE = AttributesEnum.IsLobInterface.index();
    public static final int EXTLOGICALTYPEDESCRIPTION = AttributesEnum.ExtLogicalTypeDescription.index();
    public static final int EXTISREMOVABLE = AttributesEnum.ExtIsRemovable.index();
    public static final int EXTCANCHANGEDEPRECATIONSTATE = AttributesEnum.ExtCanChangeDeprecationState.index();
    public static final int SCPARENTFULLNAME = AttributesEnum.SCParentFullName.index();
    public static final int SCPARENTDEFTYPE = AttributesEnum.SCParentDefType.index();
    public static final int EXTLOGICALTYPEINFO = AttributesEnum.ExtLogicalTypeInfo.index();
    public static final int UICATEGORY = AttributesEnum.UICategory.index();
    public static final int LOOKUPTYPES = AttributesEnum.LookupTypes.index();
    /**
     * Same text as the literal that getExtIsIndexed compares against, and the comparison is
     * case-sensitive.
     */
    public static final String ATTR_INDEXED_YES_VALUE = "Y";
    /**
     * Spelled exactly like the AttributesEnum and AllAttributesEnum entry of the same name.
     */
    public static final String ATTR_IS_MULTISELECT_PICKLIST = "IsMultiselectPicklist";
    public static final String ATTR_INTERNAL_USE_YES_VALUE = "Y";
    /**
     * Held outside the row's attribute slots, so it is not part of the row data. Readers treat
     * null as "no attribute definition" and skip the fallbacks that need it.
     */
    AttributeDef _attributeDef;

    /**
     * Accessors for the attributes of this row, by attribute.
     */
    public enum AllAttributesEnum {
        /**
         * Each entry forwards to the named typed accessor, not to a slot index.
         * IsConstrainingField, ExtLogicalTypeInfo, UICategory and LookupTypes have no entry here,
         * so from IsLobInterface on the ordinals differ from AttributesEnum (IsLobInterface is 17
         * here and 18 there). Resolve entries by name, not by index.
         */
        AttributeName {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getAttributeName();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                // put casts to the accessor's type. A value of any other type throws
                // ClassCastException, while null passes the cast and is stored as null.
                obj.setAttributeName((String) value);
            }
        },
        Label {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getLabel();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setLabel((String) value);
            }
        },
        LogicalType {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getLogicalType();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setLogicalType((String) value);
            }
        },
        FriendlyAttributeName {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getFriendlyAttributeName();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setFriendlyAttributeName((String) value);
            }
        },
        Description {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getDescription();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setDescription((String) value);
            }
        },
        AttributeKind {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getAttributeKind();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                // AttributeKind and SCParentDefType take Integer, and every Is/Ext flag takes
                // Boolean. A String such as "Y" is rejected by the cast.
                obj.setAttributeKind((Integer) value);
            }
        },
        IsMultiselectPicklist {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsMultiselectPicklist();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsMultiselectPicklist((Boolean) value);
            }
        },
        IsEntityBased {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsEntityBased();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsEntityBased((Boolean) value);
            }
        },
        IsQueriable {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsQueriable();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsQueriable((Boolean) value);
            }
        },
        IsFromPrimaryEntityUsage {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsFromPrimaryEntityUsage();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsFromPrimaryEntityUsage((Boolean) value);
            }
        },
        IsRequired {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsRequired();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsRequired((Boolean) value);
            }
        },
        isLookupField {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getisLookupField();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setisLookupField((Boolean) value);
            }
        },
        IsReadOnly {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsReadOnly();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsReadOnly((Boolean) value);
            }
        },
        IsCustom {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsCustom();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsCustom((Boolean) value);
            }
        },
        isDisplayTypeHidden {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getisDisplayTypeHidden();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setisDisplayTypeHidden((Boolean) value);
            }
        },
        isPicklist {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getisPicklist();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setisPicklist((Boolean) value);
            }
        },
        IsDeprecated {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsDeprecated();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsDeprecated((Boolean) value);
            }
        },
        IsLobInterface {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getIsLobInterface();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setIsLobInterface((Boolean) value);
            }
        },
        ExtLogicalTypeDescription {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getExtLogicalTypeDescription();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setExtLogicalTypeDescription((String) value);
            }
        },
        ExtIsRemovable {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getExtIsRemovable();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setExtIsRemovable((Boolean) value);
            }
        },
        ExtCanChangeDeprecationState {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getExtCanChangeDeprecationState();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setExtCanChangeDeprecationState((Boolean) value);
            }
        },
        SCParentFullName {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getSCParentFullName();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setSCParentFullName((String) value);
            }
        },
        SCParentDefType {
            @Override
            public Object get(AllAttributesRowImpl obj) {
                return obj.getSCParentDefType();
            }

            @Override
            public void put(AllAttributesRowImpl obj, Object value) {
                obj.setSCParentDefType((Integer) value);
            }
        };

        /**
         * Same lazy, unlocked caching as in AttributesEnum. count() here is 23, not 27.
         */
        private static AllAttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(AllAttributesRowImpl obj);

        public abstract void put(AllAttributesRowImpl obj, Object value);

        public int index() {
            return firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return firstIndex() + staticValues().length;
        }

        public static AllAttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AllAttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * This is the default constructor.
     */
    public AllAttributesRowImpl() {
    }

    /**
     * Gets the attribute value for AttributeName, using the alias name AttributeName.
     * @return the attribute name in API format
     */
    public String getAttributeName() {
        return (String) getAttributeInternal(ATTRIBUTENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for AttributeName using the alias name AttributeName.
     * @param value value to set the AttributeName
     */
    public void setAttributeName(String value) {
        setAttributeInternal(ATTRIBUTENAME, value);
    }

    /**
     * Gets the attribute value for Label, using the alias name Label.
     * @return the attribute label
     */
    public String getLabel() {
        return (String) getAttributeInternal(LABEL);
    }

    /**
     * Sets <code>value</code> as attribute value for Label using the alias name Label.
     * @param value value to set the Label
     */
    public void setLabel(String value) {
        setAttributeInternal(LABEL, value);
    }

    /**
     * Gets the attribute value for LogicalType, using the alias name LogicalType.
     * @return the logical type
     */
    public String getLogicalType() {
        return (String) getAttributeInternal(LOGICALTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for LogicalType using the alias name LogicalType.
     * @param value value to set the LogicalType
     */
    public void setLogicalType(String value) {
        setAttributeInternal(LOGICALTYPE, value);
    }

    /**
     * Gets the attribute value for FriendlyAttributeName, using the alias name FriendlyAttributeName.
     * @return the friendly attribute name
     */
    public String getFriendlyAttributeName() {
        // Always derived from AttributeName. Whatever setFriendlyAttributeName stored in the slot
        // is never read back by this getter.
        return Helper.attrNameFromApiName(getAttributeName());
    }

    /**
     * Sets <code>value</code> as attribute value for FriendlyAttributeName using the alias name
     * FriendlyAttributeName.
     * @param value value to set the FriendlyAttributeName
     */
    public void setFriendlyAttributeName(String value) {
        setAttributeInternal(FRIENDLYATTRIBUTENAME, value);
    }

    /**
     * Gets the attribute value for Description, using the alias name Description.
     * @return the description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as attribute value for Description using the alias name Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for AttributeKind, using the alias name AttributeKind.
     * @return the attribute kind
     */
    public Integer getAttributeKind() {
        return (Integer) getAttributeInternal(ATTRIBUTEKIND);
    }

    /**
     * Sets <code>value</code> as attribute value for AttributeKind using the alias name AttributeKind.
     * @param value value to set the AttributeKind
     */
    public void setAttributeKind(Integer value) {
        setAttributeInternal(ATTRIBUTEKIND, value);
    }

    /**
     * Gets the attribute value for IsMultiselectPicklist, using the alias name IsMultiselectPicklist.
     * @return the multiselect picklist value
     */
    public Boolean getIsMultiselectPicklist() {
        return (Boolean) getAttributeInternal(ISMULTISELECTPICKLIST);
    }

    /**
     * Sets <code>value</code> as attribute value for IsMultiselectPicklist using the alias name
     * IsMultiselectPicklist.
     * @param value value to set the IsMultiselectPicklist
     */
    public void setIsMultiselectPicklist(Boolean value) {
        setAttributeInternal(ISMULTISELECTPICKLIST, value);
    }

    /**
     * Gets the attribute value for IsEntityBased, using the alias name IsEntityBased.
     * @return the entity based value
     */
    public Boolean getIsEntityBased() {
        return (Boolean) getAttributeInternal(ISENTITYBASED);
    }

    /**
     * Sets <code>value</code> as attribute value for IsEntityBased using the alias name IsEntityBased.
     * @param value value to set the IsEntityBased
     */
    public void setIsEntityBased(Boolean value) {
        setAttributeInternal(ISENTITYBASED, value);
    }

    /**
     * Gets the attribute value for IsQueriable, using the alias name IsQueriable.
     * @return the queriable status
     */
    public Boolean getIsQueriable() {
        return (Boolean) getAttributeInternal(ISQUERIABLE);
    }

    /**
     * Sets <code>value</code> as attribute value for IsQueriable using the alias name IsQueriable.
     * @param value value to set the IsQueriable
     */
    public void setIsQueriable(Boolean value) {
        setAttributeInternal(ISQUERIABLE, value);
    }

    /**
     * Gets the attribute value for IsFromPrimaryEntityUsage, using the alias name IsFromPrimaryEntityUsage.
     * @return the primary entity usage status
     */
    public Boolean getIsFromPrimaryEntityUsage() {
        return (Boolean) getAttributeInternal(ISFROMPRIMARYENTITYUSAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for IsFromPrimaryEntityUsage using the alias name IsFromPrimaryEntityUsage.
     * @param value value to set the IsFromPrimaryEntityUsage
     */
    public void setIsFromPrimaryEntityUsage(Boolean value) {
        setAttributeInternal(ISFROMPRIMARYENTITYUSAGE, value);
    }

    /**
     * Gets the attribute value for IsRequired, using the alias name IsRequired.
     * @return the required status
     */
    public Boolean getIsRequired() {
        return (Boolean) getAttributeInternal(ISREQUIRED);
    }

    /**
     * Sets <code>value</code> as attribute value for IsRequired using the alias name IsRequired.
     * @param value value to set the IsRequired
     */
    public void setIsRequired(Boolean value) {
        setAttributeInternal(ISREQUIRED, value);
    }

    /**
     * Gets the attribute value for isLookupField, using the alias name isLookupField.
     * @return the lookup status
     */
    public Boolean getisLookupField() {
        return (Boolean) getAttributeInternal(ISLOOKUPFIELD);
    }

    /**
     * Sets <code>value</code> as attribute value for isLookupField using the alias name isLookupField.
     * @param value value to set the isLookupField
     */
    public void setisLookupField(Boolean value) {
        setAttributeInternal(ISLOOKUPFIELD, value);
    }

    /**
     * Gets the attribute value for IsReadOnly, using the alias name IsReadOnly.
     * @return the read-only status
     */
    public Boolean getIsReadOnly() {
        return (Boolean) getAttributeInternal(ISREADONLY);
    }

    /**
     * Sets <code>value</code> as attribute value for IsReadOnly using the alias name IsReadOnly.
     * @param value value to set the IsReadOnly
     */
    public void setIsReadOnly(Boolean value) {
        setAttributeInternal(ISREADONLY, value);
    }

    /**
     * Gets the attribute value for IsCustom, using the alias name IsCustom.
     * @return the custom status
     */
    public Boolean getIsCustom() {
        return (Boolean) getAttributeInternal(ISCUSTOM);
    }

    /**
     * Sets <code>value</code> as attribute value for IsCustom using the alias name IsCustom.
     * @param value value to set the IsCustom
     */
    public void setIsCustom(Boolean value) {
        setAttributeInternal(ISCUSTOM, value);
    }

    /**
     * Gets the attribute value for isDisplayTypeHidden, using the alias name isDisplayTypeHidden.
     * @return the display type hidden status
     */
    public Boolean getisDisplayTypeHidden() {
        return (Boolean) getAttributeInternal(ISDISPLAYTYPEHIDDEN);
    }

    /**
     * Sets <code>value</code> as attribute value for isDisplayTypeHidden using the alias name
     * isDisplayTypeHidden.
     * @param value value to set the isDisplayTypeHidden
     */
    public void setisDisplayTypeHidden(Boolean value) {
        setAttributeInternal(ISDISPLAYTYPEHIDDEN, value);
    }

    /**
     * Gets the attribute value for isPicklist, using the alias name isPicklist.
     * @return the picklist status
     */
    public Boolean getisPicklist() {
        return (Boolean) getAttributeInternal(ISPICKLIST);
    }

    /**
     * Sets <code>value</code> as attribute value for isPicklist using the alias name isPicklist.
     * @param value value to set the isPicklist
     */
    public void setisPicklist(Boolean value) {
        setAttributeInternal(ISPICKLIST, value);
    }

    /**
     * Gets the attribute value for IsDeprecated, using the alias name IsDeprecated.
     * @return the deprecated status
     */
    public Boolean getIsDeprecated() {
        return (Boolean) getAttributeInternal(ISDEPRECATED);
    }

    /**
     * Sets <code>value</code> as attribute value for IsDeprecated using the alias name IsDeprecated.
     * @param value value to set the IsDeprecated
     */
    public void setIsDeprecated(Boolean value) {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /**
     * Gets the attribute value for IsConstrainingField, using the alias name IsConstrainingField.
     * @return the constraining field status
     */
    public Boolean getIsConstrainingField() {
        return (Boolean) getAttributeInternal(ISCONSTRAININGFIELD);
    }

    /**
     * Sets <code>value</code> as attribute value for IsConstrainingField using the alias name IsConstrainingField.
     * @param value value to set the IsConstrainingField
     */
    public void setIsConstrainingField(Boolean value) {
        setAttributeInternal(ISCONSTRAININGFIELD, value);
    }

    /**
     * Gets the attribute value for IsLobInterface, using the alias name IsLobInterface.
     * @return the Lob interface status
     */
    public Boolean getIsLobInterface() {
        return (Boolean) getAttributeInternal(ISLOBINTERFACE);
    }

    /**
     * Sets <code>value</code> as attribute value for IsLobInterface using the alias name IsLobInterface.
     * @param value value to set the IsLobInterface
     */
    public void setIsLobInterface(Boolean value) {
        setAttributeInternal(ISLOBINTERFACE, value);
    }

    /**
     * Gets the attribute value for ExtLogicalTypeDescription, using the alias name ExtLogicalTypeDescription.
     * @return the logical type description
     */
    public String getExtLogicalTypeDescription() {
        // Compute the data type handler based on the logical type
        DataTypeHandler dth =
            DataTypeLogic.getInstance().getTypeHandlers().get(getLogicalType());
        // A registered type handler wins. Formula subtypes are tried only when no handler is
        // registered for the logical type, and as a last resort the raw logical type string is
        // shown.
        if (dth != null) {
          return dth.getDisplayDescription();
        }
        if (DataTypeLogic.isLogicalFormulaType(getLogicalType())) {
          return FormulaHandler.getDisplayDescriptionForFormulaSubType(getLogicalType());
        }
        return getLogicalType();
    }

    /**
     * Sets <code>value</code> as attribute value for ExtLogicalTypeDescription using the alias name
     * ExtLogicalTypeDescription.
     * @param value value to set the ExtLogicalTypeDescription
     */
    public void setExtLogicalTypeDescription(String value) {
        setAttributeInternal(EXTLOGICALTYPEDESCRIPTION, value);
    }

    /**
     * Gets the transient attribute value for ExtIsIndexed, using the alias name ExtIsIndexed.
     * @return the indexed status
     */
    
    public Boolean getExtIsIndexed() {
        // Defaults to false. Only the exact property value "Y" makes it true, so "y", "Yes" or a
        // missing property all give false.
        Boolean ret = false;

        try {
            // Looks in the SCProperties rows first and then in the attribute definition; see
            // getPropertyValue.
            String indexedProperty = getPropertyValue("Indexed");
            if ("Y".equals(indexedProperty)) {
                ret = true;
            }
        } catch (NoDefException e) {
            // the property is not defined, so not indexed
        }
        return ret; 
    }

    /**
     * Gets the transient attribute value for ExtIsRemovable, using the alias name ExtIsRemovable.
     * @return the removable status
     */
    public Boolean getExtIsRemovable() {
        // Recomputed on every read. A value stored through setExtIsRemovable is not returned here.
        return checkRemovePermission();
    }
    
    /**
     * Sets the transient attribute value for ExtIsRemovable, using the alias name ExtIsRemovable.
     * @param value the value to set
     */
    public void setExtIsRemovable(Boolean value) {
        setAttributeInternal(EXTISREMOVABLE, value);
    }    

    /**
     * Gets the transient attribute value for ExtCanChangeDeprecationState, using the alias name ExtCanChangeDeprecationState.
     * @return the deprecation state
     */
    public Boolean getExtCanChangeDeprecationState() {
        // Recomputed on every read. A value stored through setExtCanChangeDeprecationState is not
        // returned here.
        return canChangeDeprecationState();
    }

    /**
     * Sets the transient attribute value for ExtCanChangeDeprecationState, using the alias name ExtCanChangeDeprecationState.
     * @param value the value to set
     */
    public void setExtCanChangeDeprecationState(Boolean value) {
        setAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE, value);
    }

    /**
     * Gets the transient attribute value for SCParentFullName, using the alias name SCParentFullName.
     * @return the parent full name
     */
    public String getSCParentFullName() {
        return (String)getAttributeInternal(SCPARENTFULLNAME);
    }

    /**
     * Sets the transient attribute value for SCParentFullName, using the alias name SCParentFullName.
     * @param value the value to set
     */
    public void setSCParentFullName(String value) {
        setAttributeInternal(SCPARENTFULLNAME, value);
    }

    /**
     * Gets the transient attribute value for SCParentDefType, using the alias name SCParentDefType.
     * @return the parent def type
     */
    public Integer getSCParentDefType() {
        return (Integer)getAttributeInternal(SCPARENTDEFTYPE);
    }

    /**
     * Sets the transient attribute value for SCParentDefType, using the alias name SCParentDefType.
     * @param value the value to set
     */
    public void setSCParentDefType(Integer value) {
        setAttributeInternal(SCPARENTDEFTYPE, value);
    }

    /**
     * Gets the transient attribute value for ExtLogicalTypeInfo, using the alias name ExtLogicalTypeInfo.
     * @return the logical type info
     */
    public String getExtLogicalTypeInfo() {
        String ret = null;
        String logicalType = getLogicalType();
        // Only Lookup and picklist logical types produce info. Every other type returns null.
        if("Lookup".equals(logicalType)) {
            ret = getLookupTypeFromRelatedEntityAttribute();
        } else if(Helper.isPicklist(logicalType)) {
            RowSet rs = getLookupTypes();
            String lookupType = getLookupTypeFromRelatedEntityAttribute();
            // The lookup type code is the single key value, and at most one row is fetched. When
            // no row matches, the result stays null and a warning is logged if that level is on.
            Row[] found = rs.findByKey(new Key(new Object[] {lookupType}), 1);      
            if(found != null && found.length != 0) {
                ret = (String)found[0].getAttribute("Meaning");            
            }
            else if (BusinessEditorLogger.isWarning()) {
                BusinessEditorLogger.warning("Failed to find lookup type code meaning for '" + lookupType + "'");
            }
        }
        return ret;
    }

    private String getLookupTypeFromRelatedEntityAttribute() {
        String ret = null;
        String type = getLogicalType();        
        String lookupType = null;
        if("Lookup".equals(type)) {
            // For Lookup the dynamic choice reference type is mapped to its logical object name. A
            // null reference type leaves the result null.
            lookupType = DataTypeLogic.getInstance().getDynamicChoiceReferenceType(Helper.getLocaleContext(), getAttributeDef());
            if (lookupType != null) {
                ret = Helper.getLogicalObjectName(lookupType);
            }
        } else if(Helper.isPicklist(type)) {
            // For picklists the fixed choice lookup type is returned as is, with no name mapping.
            lookupType = DataTypeLogic.getInstance().getFixedChoiceLookupType(Helper.getLocaleContext(), getAttributeDef());
            ret = lookupType;
        }
        return ret;
    }

    /**
     * Sets the transient attribute value for ExtLogicalTypeInfo, using the alias name ExtLogicalTypeInfo.
     * @param value the value to set
     */
    public void setExtLogicalTypeInfo(String value) {
        setAttributeInternal(EXTLOGICALTYPEINFO, value);
    }

    /**
     * Gets the transient attribute value for UICategory, using the alias name UICategory.
     * @return the category label, or the category ID for auto-generated categories
     */
    public String getUICategory() {
        // Find the RowDef for the parent
        String defFullName = getSCParentFullName();
        // SCParentFullName must name a definition the MetaObjectManager can find. The result is
        // cast to RowDef and then used without a null check.
        RowDef rowDef = (RowDef)MetaObjectManager.getSingleton().findAnyDefObject(defFullName );
        String attrName = getAttributeName();

        // check the personalized attribute for the category value first
        PDefRow pDefRow = (PDefRow)rowDef.getPersDef();
        String categoryId = null;
        PDefAttribute pAttrDef = null;
        // Categories are resolved only when the personalisation definition is a PDefViewObject.
        // For any other kind the method returns null, which the final comment calls the default
        // category.
        if(pDefRow instanceof PDefViewObject) {
          PDefViewObject pDefVO = (PDefViewObject)pDefRow;
          pAttrDef = pDefRow.lookupPersonalizedAttribute(attrName);
          // A personalised attribute takes precedence. When one exists, its CATEGORY is used even
          // if that value is null, and the base attribute definition is not consulted.
          if(pAttrDef != null)
          {
            categoryId = (String)pAttrDef.getProperty("CATEGORY");
          }
          else
          {
            AttributeDef attrDef = getAttributeDef();
            if(attrDef != null) {
                categoryId = (String)attrDef.getProperty("CATEGORY");
            }
          }
          if( categoryId != null)
          {
            // Auto-generated categories are returned by their ID
            CategoryManager categoryManager = pDefVO.ensureCategoryManager();
            Category category = categoryManager.findCategory(categoryId);
            if (category instanceof DefaultVOCategoryImpl) {
              return categoryId;
            }
            
            if(category != null) {
              // The label comes from the category's LABEL resource reference. If that reference
              // yields no message ID, or the category is not found, the method falls through and
              // returns null rather than the raw ID.
              String resReference = (String)category.getProperty("LABEL" + PDefCategory.RESID_SUFFIX);
              String resId = Helper.parseOutMessageIdFromGlobalResourceBundleReference(resReference);
              if(resId != null) {
                // The string is resolved from the global bundle in the locale used for custom
                // resource strings, not in the row's own locale.
                return JboStringResourceHelper.getResourceString(Helper.getGlobalResourceBundleId(), 
                                                  resId,
                                                  null, 
                                                  Helper.getLocaleForCustomResourceStrings(),
                                                  null);
              }
            }
          }
        }
        // default category shown in the BE
        return null;
    }

    /**
     * Sets the transient attribute value for UICategory, using the alias name UICategory.
     * @param value the value to set
     */
    public void setUICategory(String value) {
        setAttributeInternal(UICATEGORY, value);
    }

    /**
     * Gets the transient attribute value for LookupTypes, using the alias name LookupTypes.
     * @return the lookup types
     */
    public RowSet getLookupTypes() {
        return (RowSet)getAttributeInternal(LOOKUPTYPES);
    }

    /**
     * Gets the field order of this attribute.
     * @return the field order
     */
    public String getFieldOrder() {
        // Find the RowDef for the parent
        String defFullName = getSCParentFullName();
        // Same lookup as in getUICategory, with the same precondition that the parent definition
        // exists and is a RowDef.
        RowDef rowDef = (RowDef)MetaObjectManager.getSingleton().findAnyDefObject(defFullName );
        String attrName = getAttributeName();

        // check the personalized attribute for the field order value first
        PDefRow pDefRow = (PDefRow)rowDef.getPersDef();
        String fieldOrder = null;
        PDefAttribute pAttrDef = null;
        if( pDefRow instanceof PDefViewObject) {
            PDefViewObject pDefVO = (PDefViewObject)pDefRow;

            pAttrDef = pDefRow.lookupPersonalizedAttribute(attrName);
            // Same precedence as for the category: a personalised attribute's FIELDORDER wins even
            // when it is null. The result is the raw string, not a parsed number, and it is null
            // when the personalisation definition is not a PDefViewObject.
            if(pAttrDef != null) {
                fieldOrder = (String)pAttrDef.getProperty("FIELDORDER");
            } else {
                // Get the field order from the underlying attribute definition
                AttributeDef attrDef = getAttributeDef();
                if(attrDef != null) {
                    fieldOrder = (String)attrDef.getProperty("FIELDORDER");
                }
            }
        }
        return fieldOrder;
    }

    /**
     * Returns the value of the given property from the SCProperties attribute, falling back
     * to the attribute definition.
     * @param propertyName The property name.
     * @return the property value, or null if none is found
     */
    private String getPropertyValue(String propertyName) {
        // Both the SCProperties attribute and its row set must exist on this row; the row set is
        // used without a null check. If a matching row is found its SCValue is returned even when
        // null, and the attribute definition is then not consulted.
        RowSet rs = (RowSet)getAttribute("SCProperties");
        Row propRow = workaroundSysCatFindByKey(rs, "SCName", propertyName);
        
        if (propRow != null) {
            return (String)propRow.getAttribute("SCValue");
        }

        // default to attribute value
        AttributeDef attrDef = getAttributeDef();
        // Fallback applies only when no SCProperties row carries this name and an attribute
        // definition has been set.
        if (attrDef != null) {
            return (String)attrDef.getProperty(propertyName);
        }

        return null;
    }
       
    /**
     * Finds the first row in the row set whose given attribute equals the given value,
     * by iterating over the rows.
     */
    private Row workaroundSysCatFindByKey(RowSet rs, String attrName, String attrValue) {
        // Linear scan that returns the first row whose attribute equals attrValue, or null if none
        // does. attrValue must not be null because equals is called on it. Rows whose attribute is
        // null never match.
        Row ret = null;
        
        // A secondary iterator is used so that the scan does not move the current row of rs.
        RowSetIterator rsi = rs.createRowSetIterator(null);
        rsi.last();
        // Moves the iterator before the first row, so the scan below starts at the first row
        // whatever position last() left it in.
        rsi.reset();
        boolean anyPropertiesFound = false;
        while (rsi.hasNext()) {
            anyPropertiesFound = true;
            Row r = rsi.next();
            if (attrValue.equals(r.getAttribute(attrName))) {
                ret = r;
                break;
            }
        }
        // The secondary iterator is closed once the scan ends, whether or not a row matched.
        rsi.closeRowSetIterator();
        return ret;
    }
    
    /**
     * Package-private. The code that builds these rows sets it, and it stays null until then.
     */
    void setAttributeDef(AttributeDef attr) {
        _attributeDef = attr;
    }

    AttributeDef getAttributeDef() {
        return _attributeDef;
    }

    private boolean canChangeDeprecationState() {
        // Requires IsCustom to be non-null, since the Boolean is unboxed here. The && order means
        // the sandbox check runs only for custom attributes, and the parent deprecation lookup
        // runs last.
        return getIsCustom() &&
            Helper.validateSandboxEnforcement() &&
            !Helper.isObjectDeprecated(getSCParentFullName()); //cannot deprecate/undeprecate attribute if the entity itself is deprecated
    }
    
    private boolean checkRemovePermission() {
       //an attribute can be removed only if its parent is an entity object (def type 211)
       //and the current view object extension row permits it
       if(getSCParentDefType() == 211) {
           BusinessEditorImpl be = (BusinessEditorImpl) this.getApplicationModule();
           // Reads the current row of the application module's view object extension, so the
           // answer depends on which row is current there. A null current row gives false.
           ViewObjectExtensionRowImpl pdefVO = (ViewObjectExtensionRowImpl)be.getViewObjectExtension().getCurrentRow();
           if(pdefVO != null && pdefVO.checkAttrRemovePermission(getAttributeName())) {
               return true;
           }
       }
       return false;
   }
}
