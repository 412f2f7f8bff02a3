package oracle.adf.businesseditor.model.entities;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeList;
import oracle.jbo.InvalidOperException;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.ViewCriteriaBuilder;
import oracle.jbo.common.ViewCriteriaBuilderResult;
import oracle.jbo.domain.GenericDomainException;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.expr.JIException;
import oracle.jbo.expr.JIMultipleSyntaxErrors;
import oracle.jbo.expr.JISyntaxError;
import oracle.jbo.rules.JboPrecisionScaleValidator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Entity row describing one attribute of an object being defined in the business editor. Attribute
 * values are read and written by index through AttributesEnum. Several getters derive their values
 * from other attributes instead of reading stored slots.
 */
public class NewObjectAttributeImpl extends EntityImpl {
    /**
     * Name under which the view criteria built from the expression filter is registered on the
     * data filter view object. It is used both to build the criteria and to look up and replace an
     * existing one.
     */
    public static final String ADV_CRIT_LOV_VC_NAME = "LOV_DATA_FILTER_ADVANCED";

    /**
     * Used by the decimal-place checks to find where the fractional digits of a value's string
     * form begin.
     */
    private static final char DOTCHAR = '.';

    /**
     * AttributesEnum: enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        Name {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getName();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setName((String) value);
            }
        },
        Type {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getType();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setType((String) value);
            }
        },
        Length {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getLength();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setLength((Number) value);
            }
        },
        DefaultValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDefaultValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDefaultValue((String) value);
            }
        },
        Description {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDescription();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDescription((String) value);
            }
        },
        DisplayLabel {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDisplayLabel();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDisplayLabel((String) value);
            }
        },
        DisplayWidth {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDisplayWidth();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDisplayWidth((Number) value);
            }
        },
        DisplayHeight {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDisplayHeight();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDisplayHeight((Number) value);
            }
        },
        Searchable {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getSearchable();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setSearchable((Boolean) value);
            }
        },
        Required {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getRequired();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setRequired((Boolean) value);
            }
        },
        Indexed {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIndexed();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIndexed((Boolean) value);
            }
        },
        ListInfo {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getListInfo();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setListInfo((String) value);
            }
        },
        ListDisplayAttribute {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getListDisplayAttribute();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setListDisplayAttribute((String) value);
            }
        },
        FormulaType {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getFormulaType();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setFormulaType((String) value);
            }
        },
        IsExpression {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsExpression();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsExpression((Boolean) value);
            }
        },
        MinValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getMinValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setMinValue((BigDecimal) value);
            }
        },
        MaxValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getMaxValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setMaxValue((BigDecimal) value);
            }
        },
        DecimalPlaces {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDecimalPlaces();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDecimalPlaces((Integer) value);
            }
        },
        Secret {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getSecret();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setSecret((Boolean) value);
            }
        },
        MinimumLength {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getMinimumLength();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setMinimumLength((Integer) value);
            }
        },
        HelpText {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getHelpText();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setHelpText((String) value);
            }
        },
        LookupTypeMeaning {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getLookupTypeMeaning();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setLookupTypeMeaning((String) value);
            }
        },
        LookupInfo {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getLookupInfo();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setLookupInfo((String) value);
            }
        },
        PicklistDefaultValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getPicklistDefaultValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setPicklistDefaultValue((String) value);
            }
        },
        ApiName {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getApiName();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                // There is no setApiName. The value goes straight into the slot, but getApiName
                // builds its result from Name and never reads this slot.
                obj.setAttributeInternal(index(), value);
            }
        },
        isCascadingPicklist {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getisCascadingPicklist();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setisCascadingPicklist((Boolean) value);
            }
        },
        ParentChoiceList {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getParentChoiceList();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setParentChoiceList((String) value);
            }
        },
        ParentLookupType {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getParentLookupType();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setParentLookupType((String) value);
            }
        },
        RelationshipId {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getRelationshipId();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setRelationshipId((Number) value);
            }
        },
        ParentLookupTypeMeaning {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getParentLookupTypeMeaning();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setParentLookupTypeMeaning((String) value);
            }
        },
        RelationshipIdsToRemove {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getRelationshipIdsToRemove();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setRelationshipIdsToRemove(value);
            }
        },
        isCascadingPicklistAllowed {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getisCascadingPicklistAllowed();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setisCascadingPicklistAllowed((Boolean) value);
            }
        },
        RequiredExpression {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getRequiredExpression();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setRequiredExpression((String) value);
            }
        },
        UpdateableExpression {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getUpdateableExpression();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setUpdateableExpression((String) value);
            }
        },
        Updateable {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getUpdateable();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setUpdateable((Boolean) value);
            }
        },
        DependencyAttributes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDependencyAttributes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDependencyAttributes((List) value);
            }
        },
        CheckboxDefaultValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getCheckboxDefaultValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setCheckboxDefaultValue((String) value);
            }
        },
        Expression {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getExpression();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setExpression((String) value);
            }
        },
        AdditionalListDisplayAttributes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getAdditionalListDisplayAttributes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setAdditionalListDisplayAttributes(value);
            }
        },
        AdditionalListSearchAttributes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getAdditionalListSearchAttributes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setAdditionalListSearchAttributes(value);
            }
        },
        AdditionalListReferenceAttributes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getAdditionalListReferenceAttributes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setAdditionalListReferenceAttributes(value);
            }
        },
        IsMultiselectPicklist {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsMultiselectPicklist();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsMultiselectPicklist((Boolean) value);
            }
        },
        LookupInfoViewCriteria {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getLookupInfoViewCriteria();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setLookupInfoViewCriteria((String) value);
            }
        },
        SavedDefaultValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getSavedDefaultValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setSavedDefaultValue((String) value);
            }
        },
        ResetDependencyAttributes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getResetDependencyAttributes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setResetDependencyAttributes((List) value);
            }
        },
        DefaultValueExpression {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getDefaultValueExpression();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setDefaultValueExpression((String) value);
            }
        },
        SavedExpressionDefaultValue {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getSavedExpressionDefaultValue();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setSavedExpressionDefaultValue((String) value);
            }
        },
        IsExpressionAndNotFormula {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsExpressionAndNotFormula();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                // Stored directly into the slot. getIsExpressionAndNotFormula derives its result
                // from IsExpression and Type and does not read it.
                obj.setAttributeInternal(index(), value);
            }
        },
        IsPicklist {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsPicklist();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsPicklist((Boolean) value);
            }
        },
        IsTransient {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsTransient();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsTransient((Boolean) value);
            }
        },
        IsReadOnly {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsReadOnly();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsReadOnly((Boolean) value);
            }
        },
        IsReference {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsReference();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsReference((Boolean) value);
            }
        },
        RequiredOrig {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getRequiredOrig();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setRequiredOrig((Boolean) value);
            }
        },
        IsStandardAttribute {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsStandardAttribute();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsStandardAttribute((Boolean) value);
            }
        },
        MaxLengthAllowed {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getMaxLengthAllowed();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setMaxLengthAllowed((Integer) value);
            }
        },
        IsDateType {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsDateType();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsDateType((Boolean) value);
            }
        },
        IsAutoNumberRecordName {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsAutoNumberRecordName();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsAutoNumberRecordName((Boolean) value);
            }
        },
        IsFromPrimaryCustomizableEntity {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsFromPrimaryCustomizableEntity();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsFromPrimaryCustomizableEntity((Boolean) value);
            }
        },
        ApiNameWithOldSuffix {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getApiNameWithOldSuffix();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setApiNameWithOldSuffix((String) value);
            }
        },
        EOCustomProperties {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getEOCustomProperties();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setEOCustomProperties((Map) value);
            }
        },
        SearchableOrig {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getSearchableOrig();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setSearchableOrig((Boolean) value);
            }
        },
        IsNew {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsNew();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsNew((Boolean) value);
            }
        },
        Id {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getId();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setId((Long) value);
            }
        },
        ValueMap {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getValueMap();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setValueMap(value);
            }
        },
        IsExpressionCriteriaFilter {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsExpressionCriteriaFilter();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsExpressionCriteriaFilter((Boolean) value);
            }
        },
        ExpressionCriteriaFilter {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getExpressionCriteriaFilter();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setExpressionCriteriaFilter((String) value);
            }
        },
        AppliedExistingFilters {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getAppliedExistingFilters();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setAppliedExistingFilters((String) value);
            }
        },
        IsStandardDCLSavedFromPage1 {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getIsStandardDCLSavedFromPage1();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setIsStandardDCLSavedFromPage1((Boolean) value);
            }
        },
        ActiveObjectFullName {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getActiveObjectFullName();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setActiveObjectFullName((String) value);
            }
        },
        LookupTypes {
            @Override
            public Object get(NewObjectAttributeImpl obj) {
                return obj.getLookupTypes();
            }

            @Override
            public void put(NewObjectAttributeImpl obj, Object value) {
                obj.setLookupTypes((EntityImpl) value);
            }
        };
        /**
         * Cached because values() returns a fresh copy of the array on every call, and this array
         * is read on every indexed attribute access.
         */
        private static AttributesEnum[] vals = null;
        /**
         * With firstIndex 0, every constant's index equals its ordinal. Inserting or reordering
         * constants therefore shifts every index constant declared below and every slot read by
         * getAttributeInternal. The two accessor dispatch methods map an index back to a constant
         * using the same arithmetic.
         */
        private static int firstIndex = 0;

        public abstract Object get(NewObjectAttributeImpl obj);

        public abstract void put(NewObjectAttributeImpl obj, Object value);

        /**
         * For example, Type has ordinal 1, so its index is 1.
         */
        public int index() {
            return firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * This is an exclusive upper bound. With 70 constants and firstIndex 0, count() is 70 and
         * the valid indexes are 0 to 69.
         */
        public static int count() {
            return firstIndex() + staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Length limit for numeric types and for Formula attributes of FormulaType "Number".
     */
    private static final Integer MAX_LENGTH_FOR_NUMBER = 38;
    /**
     * Cached result of updateMaxLengthAllowed, kept apart from the MAXLENGTHALLOWED slot that
     * setMaxLengthAllowed writes. It is refreshed by setType, by setFormulaType and by the first
     * getMaxLengthAllowed call after it is null.
     */
    private Integer maxLengthAllowed = null;
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int LENGTH = AttributesEnum.Length.index();
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();
    public static final int DISPLAYWIDTH = AttributesEnum.DisplayWidth.index();
    public static final int DISPLAYHEIGHT = AttributesEnum.DisplayHeight.index();
    public static final int SEARCHABLE = AttributesEnum.Searchable.index();
    public static final int REQUIRED = AttributesEnum.Required.index();
    public static final int INDEXED = AttributesEnum.Indexed.index();
    public static final int LISTINFO = AttributesEnum.ListInfo.index();
    public static final int LISTDISPLAYATTRIBUTE = AttributesEnum.ListDisplayAttribute.index();
    public static final int FORMULATYPE = AttributesEnum.FormulaType.index();
    public static final int ISEXPRESSION = AttributesEnum.IsExpression.index();
    public static final int MINVALUE = AttributesEnum.MinValue.index();
    public static final int MAXVALUE = AttributesEnum.MaxValue.index();
    public static final int DECIMALPLACES = AttributesEnum.DecimalPlaces.index();
    public static final int SECRET = AttributesEnum.Secret.index();
    public static final int MINIMUMLENGTH = AttributesEnum.MinimumLength.index();
    public static final int HELPTEXT = AttributesEnum.HelpText.index();
    public static final int LOOKUPTYPEMEANING = AttributesEnum.LookupTypeMeaning.index();
    public static final int LOOKUPINFO = AttributesEnum.LookupInfo.index();
    public static final int PICKLISTDEFAULTVALUE = AttributesEnum.PicklistDefaultValue.index();
    public static final int APINAME = AttributesEnum.ApiName.index();
    public static final int ISCASCADINGPICKLIST = AttributesEnum.isCascadingPicklist.index();
    public static final int PARENTCHOICELIST = AttributesEnum.ParentChoiceList.index();
    public static final int PARENTLOOKUPTYPE = AttributesEnum.ParentLookupType.index();
    public static final int RELATIONSHIPID = AttributesEnum.RelationshipId.index();
    public static final int PARENTLOOKUPTYPEMEANING = AttributesEnum.ParentLookupTypeMeaning.index();
    public static final int RELATIONSHIPIDSTOREMOVE = AttributesEnum.RelationshipIdsToRemove.index();
    public static final int ISCASCADINGPICKLISTALLOWED = AttributesEnum.isCascadingPicklistAllowed.index();
    public static final int REQUIREDEXPRESSION = AttributesEnum.RequiredExpression.index();
    public static final int UPDATEABLEEXPRESSION = AttributesEnum.UpdateableExpression.index();
    public static final int UPDATEABLE = AttributesEnum.Updateable.index();
    public static final int DEPENDENCYATTRIBUTES = AttributesEnum.DependencyAttributes.index();
    public static final int CHECKBOXDEFAULTVALUE = AttributesEnum.CheckboxDefaultValue.index();
    public static final int EXPRESSION = AttributesEnum.Expression.index();
    public static final int ADDITIONALLISTDISPLAYATTRIBUTES = AttributesEnum.AdditionalListDisplayAttributes.index();
    public static final int ADDITIONALLISTSEARCHATTRIBUTES = AttributesEnum.AdditionalListSearchAttributes.index();
    public static final int ADDITIONALLISTREFERENCEATTRIBUTES = AttributesEnum.AdditionalListReferenceAttributes.index();
    public static final int ISMULTISELECTPICKLIST = AttributesEnum.IsMultiselectPicklist.index();
    public static final int LOOKUPINFOVIEWCRITERIA = AttributesEnum.LookupInfoViewCriteria.index();
    public static final int SAVEDDEFAULTVALUE = AttributesEnum.SavedDefaultValue.index();
    public static final int RESETDEPENDENCYATTRIBUTES = AttributesEnum.ResetDependencyAttributes.index();
    public static final int DEFAULTVALUEEXPRESSION = AttributesEnum.DefaultValueExpression.index();
    public static final int SAVEDEXPRESSIONDEFAULTVALUE = AttributesEnum.SavedExpressionDefaultValue.index();
    public static final int ISEXPRESSIONANDNOTFORMULA = AttributesEnum.IsExpressionAndNotFormula.index();
    public static final int ISPICKLIST = AttributesEnum.IsPicklist.index();
    public static final int ISTRANSIENT = AttributesEnum.IsTransient.index();
    public static final int ISREADONLY = AttributesEnum.IsReadOnly.index();
    public static final int ISREFERENCE = AttributesEnum.IsReference.index();
    public static final int REQUIREDORIG = AttributesEnum.RequiredOrig.index();
    public static final int ISSTANDARDATTRIBUTE = AttributesEnum.IsStandardAttribute.index();
    public static final int MAXLENGTHALLOWED = AttributesEnum.MaxLengthAllowed.index();
    public static final int ISDATETYPE = AttributesEnum.IsDateType.index();
    public static final int ISAUTONUMBERRECORDNAME = AttributesEnum.IsAutoNumberRecordName.index();
    public static final int ISFROMPRIMARYCUSTOMIZABLEENTITY =
        AttributesEnum.IsFromPrimaryCustomizableEntity.index();
    public static final int APINAMEWITHOLDSUFFIX = AttributesEnum.ApiNameWithOldSuffix.index();
    public static final int EOCUSTOMPROPERTIES = AttributesEnum.EOCustomProperties.index();
    public static final int SEARCHABLEORIG = AttributesEnum.SearchableOrig.index();
    public static final int ISNEW = AttributesEnum.IsNew.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int VALUEMAP = AttributesEnum.ValueMap.index();
    public static final int LOOKUPTYPES = AttributesEnum.LookupTypes.index();
    public static final int ISEXPRESSIONCRITERIAFILTER = AttributesEnum.IsExpressionCriteriaFilter.index();
    public static final int EXPRESSIONCRITERIAFILTER = AttributesEnum.ExpressionCriteriaFilter.index();
    public static final int APPLIEDEXISTINGFILTERS = AttributesEnum.AppliedExistingFilters.index();
    public static final int ISSTANDARDDCLSAVEDFROMPAGE1 =
        AttributesEnum.IsStandardDCLSavedFromPage1.index();
    public static final int ACTIVEOBJECTFULLNAME = AttributesEnum.ActiveObjectFullName.index();

    /**
     * This is the default constructor (do not remove).
     */
    public NewObjectAttributeImpl() {
        super();
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // The name must match the full name of the entity definition this class backs.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewObjectAttribute");
    }

    /**
     * Gets the attribute value for Name using the alias name Name.
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for Name using the alias name Name.
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /**
     * Gets the attribute value for Type using the alias name Type.
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type using the alias name Type.
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);

        // The length limit depends on Type, so the cached limit is recomputed after every change.
        updateMaxLengthAllowed();

        // Formula on a custom attribute forces the expression, read-only and not-searchable flags.
        // A standard attribute keeps its flags as they were. IsStandardAttribute is unboxed, so it
        // must be set before Type is changed to Formula.
        if ("Formula".equals(value)) {
            if (!getIsStandardAttribute()) {
                setIsExpression(Boolean.TRUE); // Type Formula should also have isExpression set
                setUpdateable(Boolean.FALSE); // Formula fields can't be updatable
                setSearchable(Boolean.FALSE); // Formula fields can't be searchable
            }
        } else {
            // A non-null default may itself be an expression, so the flag is left as it is and
            // that default is not reinterpreted as a literal. IsExpression is cleared only when
            // there is no default.
            if (getDefaultValue() == null) {
                setIsExpression(Boolean.FALSE);
            }

            // This applies to every non-Formula type, including standard attributes.
            setUpdateable(Boolean.TRUE); // Non-formula fields are updatable
        }
    }

    /**
     * Gets the attribute value for Length using the alias name Length.
     */
    public Number getLength() {
        return (Number) getAttributeInternal(LENGTH);
    }

    /**
     * Returns null when Length is unset. A length the domain cannot convert to int is reported as
     * Integer.MAX_VALUE, so limit checks treat it as too long rather than failing.
     */
    public Integer getLengthAsInteger() {
        Number length = getLength();

        if (length == null) {
            return null;
        }

        try {
            return length.intValue();
        } catch (GenericDomainException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for Length using the alias name Length.
     */
    public void setLength(Number value) {
        setAttributeInternal(LENGTH, value);
    }

    /**
     * Gets the attribute value for Default Value using the alias name DefaultValue.
     */
    public String getDefaultValue() {
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Default Value using the alias name DefaultValue.
     */
    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description.
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description using the alias name Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for Display Label using the alias name DisplayLabel.
     */
    public String getDisplayLabel() {
        return (String) getAttributeInternal(DISPLAYLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for Display Label using the alias name DisplayLabel.
     */
    public void setDisplayLabel(String value) {
        setAttributeInternal(DISPLAYLABEL, value);

        // A name is derived only while Name is still null, so a label edited later never renames
        // the attribute. The label is stored first, so it is kept even when the derived name is
        // rejected.
        if ((value != null) && (getName() == null)) {
            // update the name as well
            int maxNameLengthChars =
                BusinessEditorSettings.getInstance().getMaximumAttributeNameLength();
            // The derived name is cut to the configured maximum name length, so validateNameLength
            // cannot reject it.
            String name =
                Helper.truncate(Helper.getValidNameFromDisplayLabel(value), maxNameLengthChars);

            // A ValidationException from the derived name is only logged. Name stays null, and the
            // label change itself still succeeds.
            if ((name != null) && (!name.isEmpty())) {
                try {
                    setName(name);
                } catch (ValidationException ve) {
                    if (BusinessEditorLogger.isFine()) {
                        BusinessEditorLogger.fine("Display name " + value +
                                                  " results in field name " + name +
                                                  " and it is invalid.", ve);
                    }
                }
            }
        }
    }

    /**
     * Gets the attribute value for Display Width using the alias name DisplayWidth.
     */
    public Number getDisplayWidth() {
        return (Number) getAttributeInternal(DISPLAYWIDTH);
    }

    /**
     * Sets <code>value</code> as the attribute value for Display Width using the alias name DisplayWidth.
     */
    public void setDisplayWidth(Number value) {
        setAttributeInternal(DISPLAYWIDTH, value);
    }

    /**
     * Gets the attribute value for Display Height using the alias name DisplayHeight.
     */
    public Number getDisplayHeight() {
        return (Number) getAttributeInternal(DISPLAYHEIGHT);
    }

    /**
     * Sets <code>value</code> as the attribute value for Display Height using the alias name DisplayHeight.
     */
    public void setDisplayHeight(Number value) {
        setAttributeInternal(DISPLAYHEIGHT, value);
    }

    /**
     * Gets the attribute value for searchable using the alias name Searchable.
     */
    public Boolean getSearchable() {
        return (Boolean) getAttributeInternal(SEARCHABLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for searchable using the alias name Searchable.
     */
    public void setSearchable(Boolean value) {
        setAttributeInternal(SEARCHABLE, value);
    }

    /**
     * Gets the attribute value for required using the alias name Required.
     */
    public Boolean getRequired() {
        return (Boolean) getAttributeInternal(REQUIRED);
    }

    /**
     * Sets <code>value</code> as the attribute value for required using the alias name Required.
     */
    public void setRequired(Boolean value) {
        setAttributeInternal(REQUIRED, value);
    }

    /**
     * Gets the attribute value for indexed using the alias name Indexed.
     */
    public Boolean getIndexed() {
        return (Boolean) getAttributeInternal(INDEXED);
    }

    /**
     * Sets <code>value</code> as the attribute value for indexed using the alias name Indexed.
     */
    public void setIndexed(Boolean value) {
        setAttributeInternal(INDEXED, value);
    }

    /**
     * Gets the attribute value for List of values Entity Info using the alias name ListInfo.
     */
    public String getListInfo() {
        return (String) getAttributeInternal(LISTINFO);
    }

    /**
     * Sets <code>value</code> as the attribute value for List of values Entity Info using the alias name ListInfo.
     */
    public void setListInfo(String value) {
        setAttributeInternal(LISTINFO, value);
    }

    /**
     * Gets the attribute value for List of values Display Attribute using the alias name ListDisplayAttribute.
     */
    public String getListDisplayAttribute() {
        return (String) getAttributeInternal(LISTDISPLAYATTRIBUTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for List of values Display Attribute using the alias name ListDisplayAttribute.
     */
    public void setListDisplayAttribute(String value) {
        setAttributeInternal(LISTDISPLAYATTRIBUTE, value);
    }

    /**
     * Gets the attribute value for Formula Type using the alias name FormulaType.
     */
    public String getFormulaType() {
        return (String) getAttributeInternal(FORMULATYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Formula Type using the alias name FormulaType.
     */
    public void setFormulaType(String value) {
        setAttributeInternal(FORMULATYPE, value);

        // For Formula attributes the length limit depends on FormulaType, so the cached limit is
        // recomputed after every change.
        updateMaxLengthAllowed();
    }

    /**
     * Gets the attribute value for Is Expression using the alias name IsExpression.
     */
    public Boolean getIsExpression() {
        return (Boolean) getAttributeInternal(ISEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Is Expression using the alias name IsExpression.
     * @param newValueIsExpression new value for Is Expression
     */
    public void setIsExpression(Boolean newValueIsExpression) {
        setAttributeInternal(ISEXPRESSION, newValueIsExpression);
    }

    /**
     * Gets the attribute value for Min Value using the alias name MinValue.
     */
    public BigDecimal getMinValue() {
        return (BigDecimal) getAttributeInternal(MINVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Min Value using the alias name MinValue.
     */
    public void setMinValue(BigDecimal value) {
        setAttributeInternal(MINVALUE, value);
    }

    /**
     * Gets the attribute value for Max Value using the alias name MaxValue.
     */
    public BigDecimal getMaxValue() {
        return (BigDecimal) getAttributeInternal(MAXVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Max Value using the alias name MaxValue.
     */
    public void setMaxValue(BigDecimal value) {
        setAttributeInternal(MAXVALUE, value);
    }

    /**
     * Gets the attribute value for Decimal Places using the alias name DecimalPlaces.
     */
    public Integer getDecimalPlaces() {
        return (Integer) getAttributeInternal(DECIMALPLACES);
    }

    /**
     * Sets <code>value</code> as the attribute value for Decimal Places using the alias name DecimalPlaces.
     */
    public void setDecimalPlaces(Integer value) {
        setAttributeInternal(DECIMALPLACES, value);
    }

    /**
     * Gets the attribute value for Secret using the alias name Secret.
     */
    public Boolean getSecret() {
        return (Boolean) getAttributeInternal(SECRET);
    }

    /**
     * Sets <code>value</code> as the attribute value for Secret using the alias name Secret.
     */
    public void setSecret(Boolean value) {
        setAttributeInternal(SECRET, value);
    }

    /**
     * Gets the attribute value for Minimum Length using the alias name MinimumLength.
     */
    public Integer getMinimumLength() {
        return (Integer) getAttributeInternal(MINIMUMLENGTH);
    }

    /**
     * Sets <code>value</code> as the attribute value for Minimum Length using the alias name MinimumLength.
     */
    public void setMinimumLength(Integer value) {
        setAttributeInternal(MINIMUMLENGTH, value);
    }

    /**
     * Gets the attribute value for Help Text using the alias name HelpText.
     */
    public String getHelpText() {
        return (String) getAttributeInternal(HELPTEXT);
    }

    /**
     * Sets <code>value</code> as the attribute value for Help Text using the alias name HelpText.
     */
    public void setHelpText(String value) {
        setAttributeInternal(HELPTEXT, value);
    }

    /**
     * Gets the attribute value for Lookup Type Meaning using the alias name LookupTypeMeaning.
     */
    public String getLookupTypeMeaning() {
        return (String) getAttributeInternal(LOOKUPTYPEMEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for Lookup Type Meaning using the alias name LookupTypeMeaning.
     */
    public void setLookupTypeMeaning(String value) {
        setAttributeInternal(LOOKUPTYPEMEANING, value);
    }

    /**
     * Gets the attribute value for Lookup Type using the alias name LookupInfo.
     */
    public String getLookupInfo() {
        return (String) getAttributeInternal(LOOKUPINFO);
    }

    /**
     * Sets <code>value</code> as the attribute value for Lookup Type using the alias name LookupInfo.
     */
    public void setLookupInfo(String value) {
        setAttributeInternal(LOOKUPINFO, value);
    }

    /**
     * Gets the attribute value for PicklistDefaultValue using the alias name PicklistDefaultValue.
     */
    public String getPicklistDefaultValue() {
        return (String) getAttributeInternal(PICKLISTDEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for PicklistDefaultValue using the alias name PicklistDefaultValue.
     */
    public void setPicklistDefaultValue(String value) {
        setAttributeInternal(PICKLISTDEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for isCascadingPicklist using the alias name isCascadingPicklist.
     */
    public Boolean getisCascadingPicklist() {
        return (Boolean) getAttributeInternal(ISCASCADINGPICKLIST);
    }

    /**
     * Sets <code>value</code> as the attribute value for isCascadingPicklist using the alias name isCascadingPicklist.
     */
    public void setisCascadingPicklist(Boolean value) {
        setAttributeInternal(ISCASCADINGPICKLIST, value);
    }

    /**
     * Gets the attribute value for ParentChoiceList using the alias name ParentChoiceList.
     */
    public String getParentChoiceList() {
        return (String) getAttributeInternal(PARENTCHOICELIST);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentChoiceList using the alias name ParentChoiceList.
     */
    public void setParentChoiceList(String value) {
        setAttributeInternal(PARENTCHOICELIST, value);
    }

    /**
     * Gets the attribute value for ParentLookupType using the alias name ParentLookupType.
     */
    public String getParentLookupType() {
        return (String) getAttributeInternal(PARENTLOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentLookupType using the alias name ParentLookupType.
     */
    public void setParentLookupType(String value) {
        setAttributeInternal(PARENTLOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for RelationshipId using the alias name RelationshipId.
     */
    public Number getRelationshipId() {
        return (Number) getAttributeInternal(RELATIONSHIPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for RelationshipId using the alias name RelationshipId.
     */
    public void setRelationshipId(Number value) {
        setAttributeInternal(RELATIONSHIPID, value);
    }

    /**
     * Gets the attribute value for ParentLookupTypeMeaning using the alias name ParentLookupTypeMeaning.
     */
    public String getParentLookupTypeMeaning() {
        return (String) getAttributeInternal(PARENTLOOKUPTYPEMEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for ParentLookupTypeMeaning using the alias name ParentLookupTypeMeaning.
     */
    public void setParentLookupTypeMeaning(String value) {
        setAttributeInternal(PARENTLOOKUPTYPEMEANING, value);
    }

    /**
     * Gets the attribute value for RelationshipIdsToRemove.
     */
    public Object getRelationshipIdsToRemove() {
        return getAttributeInternal(RELATIONSHIPIDSTOREMOVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for RelationshipIdsToRemove.
     */
    public void setRelationshipIdsToRemove(Object value) {
        setAttributeInternal(RELATIONSHIPIDSTOREMOVE, value);
    }

    /**
     * Gets the attribute value for isCascadingPicklist using the alias name isCascadingPicklistAllowed.
     */
    public Boolean getisCascadingPicklistAllowed() {
        return (Boolean) getAttributeInternal(ISCASCADINGPICKLISTALLOWED);
    }

    /**
     * Sets <code>value</code> as the attribute value for isCascadingPicklist using the alias name isCascadingPicklistAllowed.
     */
    public void setisCascadingPicklistAllowed(Boolean value) {
        setAttributeInternal(ISCASCADINGPICKLISTALLOWED, value);
    }

    /**
     * Gets the attribute value for RequiredExpression using the alias name RequiredExpression.
     */
    public String getRequiredExpression() {
        return (String) getAttributeInternal(REQUIREDEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for RequiredExpression using the alias name RequiredExpression.
     */
    public void setRequiredExpression(String value) {
        setAttributeInternal(REQUIREDEXPRESSION, value);
    }

    /**
     * Gets the attribute value for UpdateableExpression using the alias name UpdateableExpression.
     */
    public String getUpdateableExpression() {
        return (String) getAttributeInternal(UPDATEABLEEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for UpdateableExpression using the alias name UpdateableExpression.
     */
    public void setUpdateableExpression(String value) {
        setAttributeInternal(UPDATEABLEEXPRESSION, value);
    }

    /**
     * Gets the attribute value for Updateable using the alias name Updateable.
     */
    public Boolean getUpdateable() {
        return (Boolean) getAttributeInternal(UPDATEABLE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Updateable using the alias name Updateable.
     */
    public void setUpdateable(Boolean value) {
        setAttributeInternal(UPDATEABLE, value);
    }

    /**
     * Gets the attribute value for CheckboxDefaultValue using the alias name CheckboxDefaultValue.
     */
    public String getCheckboxDefaultValue() {
        return (String) getAttributeInternal(CHECKBOXDEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CheckboxDefaultValue using the alias name CheckboxDefaultValue.
     */
    public void setCheckboxDefaultValue(String value) {
        setAttributeInternal(CHECKBOXDEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for property expression.
     */
    public String getExpression() {
        return (String) getAttributeInternal(EXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for property expression.
     */
    public void setExpression(String value) {
        setAttributeInternal(EXPRESSION, value);
    }

    /**
     * Gets the attribute value for additionalListDisplayAttributes.
     */
    public Object getAdditionalListDisplayAttributes() {
        return getAttributeInternal(ADDITIONALLISTDISPLAYATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for additionalListDisplayAttributes.
     */
    public void setAdditionalListDisplayAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTDISPLAYATTRIBUTES, value);
    }

    /**
     * Gets the attribute value for additionalListSearchAttributes.
     */
    public Object getAdditionalListSearchAttributes() {
        return getAttributeInternal(ADDITIONALLISTSEARCHATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for additionalListSearchAttributes.
     */
    public void setAdditionalListSearchAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTSEARCHATTRIBUTES, value);
    }

    /**
     * Gets the attribute value for additionalListReferenceAttributes.
     */
    public Object getAdditionalListReferenceAttributes() {
        return getAttributeInternal(ADDITIONALLISTREFERENCEATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for additionalListReferenceAttributes.
     */
    public void setAdditionalListReferenceAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTREFERENCEATTRIBUTES, value);
    }

    /**
     * Gets the attribute value for property isMultiselectPicklist.
     */
    public Boolean getIsMultiselectPicklist() {
        return (Boolean) getAttributeInternal(ISMULTISELECTPICKLIST);
    }

    /**
     * Sets <code>value</code> as the attribute value for property isMultiselectPicklist.
     */
    public void setIsMultiselectPicklist(Boolean value) {
        setAttributeInternal(ISMULTISELECTPICKLIST, value);
    }

    /**
     * Gets the attribute value for LookupInfoViewCriteria using the alias name LookupInfoViewCriteria.
     */
    public String getLookupInfoViewCriteria() {
        return (String) getAttributeInternal(LOOKUPINFOVIEWCRITERIA);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupInfoViewCriteria using the alias name LookupInfoViewCriteria.
     */
    public void setLookupInfoViewCriteria(String value) {
        setAttributeInternal(LOOKUPINFOVIEWCRITERIA, value);
    }

    /**
     * Gets the attribute value for SavedDefaultValue using the alias name SavedDefaultValue.
     */
    public String getSavedDefaultValue() {
        return (String) getAttributeInternal(SAVEDDEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for SavedDefaultValue using the alias name SavedDefaultValue.
     */
    public void setSavedDefaultValue(String value) {
        setAttributeInternal(SAVEDDEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for Reset Dependency Attributes using the alias name ResetDependencyAttributes.
     */
    public List getResetDependencyAttributes() {
        return (List) getAttributeInternal(RESETDEPENDENCYATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for Reset Dependency Attributes using the alias name ResetDependencyAttributes.
     */
    public void setResetDependencyAttributes(List value) {
        setAttributeInternal(RESETDEPENDENCYATTRIBUTES, value);
    }

    /**
     * Gets the attribute value for DefaultValueExpression using the alias name DefaultValueExpression.
     */
    public String getDefaultValueExpression() {
        return (String) getAttributeInternal(DEFAULTVALUEEXPRESSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for DefaultValueExpression using the alias name DefaultValueExpression.
     */
    public void setDefaultValueExpression(String value) {
        setAttributeInternal(DEFAULTVALUEEXPRESSION, value);
    }

    /**
     * Gets the attribute value for SavedExpressionDefaultValue using the alias name SavedExpressionDefaultValue.
     */
    public String getSavedExpressionDefaultValue() {
        return (String) getAttributeInternal(SAVEDEXPRESSIONDEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for SavedExpressionDefaultValue using the alias name SavedExpressionDefaultValue.
     */
    public void setSavedExpressionDefaultValue(String value) {
        setAttributeInternal(SAVEDEXPRESSIONDEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for isExpressionAndNotFormula derived from the value of isExpression and type.
     */
    public Boolean getIsExpressionAndNotFormula() {
        // Derived from IsExpression and Type on every call.
        return isExpressionAndNotFormula();
    }

    /**
     * Gets the attribute value for isPicklist.
     */
    public Boolean getIsPicklist() {
        return (Boolean) getAttributeInternal(ISPICKLIST);
    }

    /**
     * Sets <code>value</code> as the attribute value for isPicklist.
     */
    public void setIsPicklist(Boolean value) {
        setAttributeInternal(ISPICKLIST, value);
    }

    /**
     * Gets the attribute value for isTransient .
     */
    public Boolean getIsTransient() {
        return (Boolean) getAttributeInternal(ISTRANSIENT);
    }

    /**
     * Sets <code>value</code> as the attribute value for isTransient .
     */
    public void setIsTransient(Boolean value) {
        setAttributeInternal(ISTRANSIENT, value);
    }

    /**
     * Gets the attribute value for isReadOnly.
     */
    public Boolean getIsReadOnly() {
        return (Boolean) getAttributeInternal(ISREADONLY);
    }

    /**
     * Sets <code>value</code> as the attribute value for isReadOnly.
     */
    public void setIsReadOnly(Boolean value) {
        setAttributeInternal(ISREADONLY, value);
    }

    /**
     * Gets the attribute value for isReference.
     */
    public Boolean getIsReference() {
        return (Boolean) getAttributeInternal(ISREFERENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for isReference.
     */
    public void setIsReference(Boolean value) {
        setAttributeInternal(ISREFERENCE, value);
    }

    /**
     * Gets the attribute value for requiredOrig.
     */
    public Boolean getRequiredOrig() {
        return (Boolean) getAttributeInternal(REQUIREDORIG);
    }

    /**
     * Sets <code>value</code> as the attribute value for requiredOrig.
     */
    public void setRequiredOrig(Boolean value) {
        setAttributeInternal(REQUIREDORIG, value);
    }

    /**
     * Gets the attribute value for isStandardAttribute.
     */
    public Boolean getIsStandardAttribute() {
        return (Boolean) getAttributeInternal(ISSTANDARDATTRIBUTE);
    }

    /**
     * Sets <code>value</code> as the attribute value for isStandardAttribute.
     */
    public void setIsStandardAttribute(Boolean value) {
        setAttributeInternal(ISSTANDARDATTRIBUTE, value);
    }

    /**
     * Gets the attribute value for MaxLengthAllowed derived from the value of type.
     */
    public Integer getMaxLengthAllowed() {
        // Computed on first use, then served from the field. The stored MaxLengthAllowed attribute
        // value is never consulted.
        if (this.maxLengthAllowed == null) {
            updateMaxLengthAllowed();
        }

        return this.maxLengthAllowed;
    }

    /**
     * The checks are ordered. Numeric types get MAX_LENGTH_FOR_NUMBER. Types whose Java type is
     * java.lang.String get the configured text maximum. Formula depends on FormulaType. Anything
     * else is unbounded. For example, Type "Formula" with FormulaType "Text" gets the text
     * maximum, and Type "Formula" with no FormulaType gets Integer.MAX_VALUE.
     */
    private void updateMaxLengthAllowed() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            this.maxLengthAllowed = MAX_LENGTH_FOR_NUMBER;
        }
        // String-backed types use the text attribute configuration
        else if ("java.lang.String".equals(DataTypeLogic.getInstance()
                                                       .getJavaTypeFromLogicalType(getType()))) {
            this.maxLengthAllowed =
                    BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
        } else if ("Formula".equals(getType())) {
            if ("Number".equals(getFormulaType())) {
                this.maxLengthAllowed = MAX_LENGTH_FOR_NUMBER;
            } else if ("Text".equals(getFormulaType())) {
                this.maxLengthAllowed =
                        BusinessEditorSettings.getInstance().getTextAttributeMaxLength();
            } else {
                this.maxLengthAllowed = Integer.MAX_VALUE;
            }
        } else {
            this.maxLengthAllowed = Integer.MAX_VALUE;
        }
    }

    /**
     * Sets <code>value</code> as the attribute value for MaxLengthAllowed.
     */
    public void setMaxLengthAllowed(Integer value) {
        setAttributeInternal(MAXLENGTHALLOWED, value);
    }

    /**
     * Gets the attribute value for IsDateType derived from the value of type.
     */
    public Boolean getIsDateType() {
        // For Formula attributes the formula's result type decides the answer. The stored
        // IsDateType slot is never read.
        String type = getType();

        if ("Formula".equals(type)) {
            type = getFormulaType();
        }

        // Handlers are keyed by logical type name, such as the value of Type or FormulaType.
        DataTypeHandler handler =
            DataTypeLogic.getInstance().getTypeHandlers().get(type);
        return Helper.isDateType(handler.getJavaType());
    }

    /**
     * Sets <code>value</code> as the attribute value for IsDateType.
     * @param value new value for IsDateType
     */
    public void setIsDateType(Boolean value) {
        setAttributeInternal(ISDATETYPE, value);
    }

    /**
     * Gets the attribute value for isAutoNumberRecordName.
     */
    public Boolean getIsAutoNumberRecordName() {
        return (Boolean) getAttributeInternal(ISAUTONUMBERRECORDNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for isAutoNumberRecordName.
     */
    public void setIsAutoNumberRecordName(Boolean value) {
        setAttributeInternal(ISAUTONUMBERRECORDNAME, value);
    }

    /**
     * Gets the attribute value for isFromPrimaryCustomizableEntity.
     */
    public Boolean getIsFromPrimaryCustomizableEntity() {
        return (Boolean) getAttributeInternal(ISFROMPRIMARYCUSTOMIZABLEENTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for isFromPrimaryCustomizableEntity.
     */
    public void setIsFromPrimaryCustomizableEntity(Boolean value) {
        setAttributeInternal(ISFROMPRIMARYCUSTOMIZABLEENTITY, value);
    }

    /**
     * Gets the attribute value for apiNameWithOldSuffix.
     */
    public String getApiNameWithOldSuffix() {
        return (String) getAttributeInternal(APINAMEWITHOLDSUFFIX);
    }

    /**
     * Sets <code>value</code> as the attribute value for apiNameWithOldSuffix.
     */
    public void setApiNameWithOldSuffix(String value) {
        setAttributeInternal(APINAMEWITHOLDSUFFIX, value);
    }

    /**
     * Gets the attribute value for eoCustomProperties.
     */
    public Map getEOCustomProperties() {
        return (Map) getAttributeInternal(EOCUSTOMPROPERTIES);
    }

    /**
     * Sets <code>value</code> as the attribute value for eoCustomProperties.
     */
    public void setEOCustomProperties(Map value) {
        setAttributeInternal(EOCUSTOMPROPERTIES, value);
    }

    /**
     * Gets the attribute value for searchableOrig.
     */
    public Boolean getSearchableOrig() {
        return (Boolean) getAttributeInternal(SEARCHABLEORIG);
    }

    /**
     * Sets <code>value</code> as the attribute value for searchableOrig.
     */
    public void setSearchableOrig(Boolean value) {
        setAttributeInternal(SEARCHABLEORIG, value);
    }

    /**
     * Gets the attribute value for IsNew using the alias name IsNew.
     */
    public Boolean getIsNew() {
        return (Boolean) getAttributeInternal(ISNEW);
    }

    /**
     * Sets <code>value</code> as the attribute value for IsNew
     */
    public void setIsNew(Boolean value) {
        setAttributeInternal(ISNEW, value);
    }

    /**
     * Gets the attribute value for Id using the alias name Id.
     */
    public Long getId() {
        return (Long) getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for Id
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for value map
     */
    public Object getValueMap() {
        return getAttributeInternal(VALUEMAP);
    }

    /**
     * Sets <code>value</code> as the attribute value for value map
     */
    public void setValueMap(Object value) {
        setAttributeInternal(VALUEMAP, value);
    }

    /**
     * Gets the attribute value for activeObjectFullName
     */
    public String getActiveObjectFullName() {
        return (String) getAttributeInternal(ACTIVEOBJECTFULLNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for activeObjectFullName
     */
    public void setActiveObjectFullName(String value) {
        setAttributeInternal(ACTIVEOBJECTFULLNAME, value);
    }

    /**
     * Standard attributes use their name as api name; custom attributes get it from Helper.
     */
    public String getApiName() {
        // Boolean.TRUE.equals treats a null IsStandardAttribute as a custom attribute.
        return Boolean.TRUE.equals(getIsStandardAttribute()) ? getName() :
               Helper.attrApiName(getName());
    }

    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes that belong to this enum are answered by the getters. Derived values such as
        // ApiName, IsDateType, MaxLengthAllowed and IsExpressionAndNotFormula are therefore
        // computed, not read from their stored slots. Any other index goes to the framework.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        } else {
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            // Name-based sets through the framework also run the setters here. The side effects of
            // setType, setDisplayLabel and setFormulaType apply however the value arrives.
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
     * Gets Dependency attributes
     */
    public List getDependencyAttributes() {
        return (List) getAttributeInternal(DEPENDENCYATTRIBUTES);
    }

    /**
     * Sets <code>value</code> as the attribute value for DependencyAttributes
     */
    public void setDependencyAttributes(List value) {
        setAttributeInternal(DEPENDENCYATTRIBUTES, value);
    }

    /**
     * Gets the value for attribute Lookup types
     */
    public EntityImpl getLookupTypes() {
        return (EntityImpl) getAttributeInternal(LOOKUPTYPES);
    }

    /**
     * Sets <code>value</code> as the attribute value for Lookup types
     */
    public void setLookupTypes(EntityImpl value) {
        setAttributeInternal(LOOKUPTYPES, value);
    }

    /**
     * Gets the attribute value for isExpressionCriteriaFilter.
     */
    public Boolean getIsExpressionCriteriaFilter() {
        return (Boolean) getAttributeInternal(ISEXPRESSIONCRITERIAFILTER);
    }

    /**
     * Sets <code>value</code> as the attribute value for isExpressionCriteriaFilter.
     */
    public void setIsExpressionCriteriaFilter(Boolean value) {
        setAttributeInternal(ISEXPRESSIONCRITERIAFILTER, value);
    }

    /**
     * Gets the attribute value for isStandardDCLSavedFromPage1.
     */
    public Boolean getIsStandardDCLSavedFromPage1() {
        return (Boolean) getAttributeInternal(ISSTANDARDDCLSAVEDFROMPAGE1);
    }

    /**
     * Sets <code>value</code> as the attribute value for isStandardDCLSavedFromPage1.
     */
    public void setIsStandardDCLSavedFromPage1(Boolean value) {
        setAttributeInternal(ISSTANDARDDCLSAVEDFROMPAGE1, value);
    }

    /**
     * Gets the attribute value for expressionCriteriaFilter.
     */
    public String getExpressionCriteriaFilter() {
        return (String) getAttributeInternal(EXPRESSIONCRITERIAFILTER);
    }

    /**
     * Sets <code>value</code> as the attribute value for expressionCriteriaFilter.
     */
    public void setExpressionCriteriaFilter(String value) {
        setAttributeInternal(EXPRESSIONCRITERIAFILTER, value);
    }

    /**
     * Gets the attribute value for appliedExistingFilters.
     */
    public String getAppliedExistingFilters() {
        return (String) getAttributeInternal(APPLIEDEXISTINGFILTERS);
    }

    /**
     * Sets <code>value</code> as the attribute value for appliedExistingFilters.
     */
    public void setAppliedExistingFilters(String value) {
        setAttributeInternal(APPLIEDEXISTINGFILTERS, value);
    }

    /**
     * Walks down the exception tree by following, at each level, the first detail that is itself a
     * JboException, and returns the deepest one it reaches. Any other details at the same level
     * are ignored. For example, a JIException whose details are [IOException, NoDefException]
     * resolves to the NoDefException, or to something nested inside it. An exception with no
     * JboException details is returned as is.
     */
    JboException getUltimateCausingJboEx(JboException jex) {
        // A null or empty detail array ends the descent at this exception.
        Throwable[] details = jex.getExceptions();

        if ((details != null) && (details.length > 0)) {
            for (Throwable detail : details) {
                if (detail instanceof JboException) {
                    return getUltimateCausingJboEx((JboException) detail);
                }
            }
        }

        return jex;
    }

    /**
     * Runs only when a non-empty filter is present and IsExpressionCriteriaFilter is exactly TRUE;
     * a null flag counts as off. The filter is parsed into view criteria against the data filter
     * view object named after LookupInfo. Every parse or reference failure is thrown as an
     * AttrValException on ExpressionCriteriaFilter, so this method never returns false.
     */
    public boolean validateExpressionFilterCriteriaSyntax() {
        String exprCrit = getExpressionCriteriaFilter();

        if ((exprCrit != null) && (!exprCrit.isEmpty()) &&
            (Boolean.TRUE.equals(getIsExpressionCriteriaFilter()))) {
            // Stays empty, and messageCode stays null, unless one of the branches below recognizes
            // the cause.
            String exceptionParam = "";
            String messageCode = null;

            ViewObjectImpl vo =
                findViewObjectInBusinessEditorAM(Helper.getDataFilterVOInstanceNameFor(getLookupInfo()));
            try {
                // The builder parses the expression text. Syntax errors and unknown or
                // non-queriable attributes surface as a JIException, which is handled in the catch
                // block below.
                ViewCriteriaBuilder vcBuilder = new ViewCriteriaBuilder(vo);
                ViewCriteriaBuilderResult builderResult =
                    vcBuilder.buildViewCriteriaAndBindVariables(ADV_CRIT_LOV_VC_NAME,
                                                                this.getExpressionCriteriaFilter(),
                                                                false);

                ViewCriteria vc = builderResult.getViewCriteria();

                // Put the groovy expression property onto the ViewCriteria.
                if (vc != null) {
                    vc.setProperty("__internal__VC_GROOVY_EXPRESSION", exprCrit);

                    // Mark the criteria dirty so the property gets serialized.
                    vc.setDirty(true);

                    ViewCriteriaManager vcm = vo.getViewCriteriaManager();

                    // Replace an existing criteria of the same name with the new one.
                    ViewCriteria possiblyOldVC = vcm.getViewCriteria(ADV_CRIT_LOV_VC_NAME);

                    if (possiblyOldVC != null) {
                        vcm.removeViewCriteria(ADV_CRIT_LOV_VC_NAME);
                        vcm.putViewCriteria(ADV_CRIT_LOV_VC_NAME, vc);
                    }
                }
            } catch (JIException jex) {
                JboException ultimateCause = getUltimateCausingJboEx(jex);

                // Only a NoDefException carrying exactly three parameters gets the not-found
                // message. The second parameter becomes the message argument.
                if (ultimateCause instanceof NoDefException) {
                    Object[] params = ultimateCause.getErrorParameters();

                    if ((params != null) && (params.length == 3)) {
                        messageCode =
                                BusinessEditorLogic.class.getName() + ".ERR_DCL_ATTR_FILTER_NOT_FOUND_IN_TARGET";
                        exceptionParam = (String) params[1];
                    }
                } else if (ultimateCause instanceof InvalidOperException) {
                    Object[] params = ultimateCause.getErrorParameters();

                    // Any other parameter count drops through to the generic message below.
                    if ((params != null) && (params.length == 1)) {
                        // The param is attr name
                        messageCode =
                                BusinessEditorLogic.class.getName() + ".ERR_DCL_ATTR_FILTER_NOT_QUERIABLE_IN_TARGET";
                        exceptionParam = (String) params[0];
                    }
                } else if (ultimateCause instanceof JIMultipleSyntaxErrors) {
                    messageCode =
                            BusinessEditorLogic.class.getName() + ".ERR_DCL_ATTR_FILTER_OTHER";
                    // Applies only to the multiple-syntax-errors case; the single-error and
                    // fallback branches set the same flag themselves.
                    ultimateCause.setAppendCodes(false); // Don't append the codes, we will send our own messagecode

                    // Each parse message is followed by a newline, so two errors "a" and "b"
                    // become "a\nb\n".
                    String errorMessages = new String();

                    for (String str : ((JIMultipleSyntaxErrors) ultimateCause).getErrorMessages()) {
                        errorMessages += str;
                        errorMessages += "\n";
                    }

                    exceptionParam = errorMessages; // multiple parse errors
                } else if (ultimateCause instanceof JISyntaxError) {
                    messageCode =
                            BusinessEditorLogic.class.getName() + ".ERR_DCL_ATTR_FILTER_OTHER";
                    ultimateCause.setAppendCodes(false); // Don't append the codes, we will send our own messagecode
                    exceptionParam = ((JISyntaxError) ultimateCause).getMessage(); // Single parse errors
                }

                // Fallback for any cause not mapped above. This includes a NoDefException or
                // InvalidOperException whose parameter count is not the expected one. The generic
                // code is used, and the message comes from the top-level JIException, not from the
                // ultimate cause.
                if (messageCode == null) {
                    messageCode =
                            BusinessEditorLogic.class.getName() + ".ERR_DCL_ATTR_FILTER_OTHER";
                    ultimateCause.setAppendCodes(false); // Don't append the codes, we will send our own messagecode
                    exceptionParam = jex.getMessage(); // The original exception's message.
                }

                // The error is raised against the ExpressionCriteriaFilter attribute, with the
                // current filter text as the offending value. The single message argument is
                // attached on the next line.
                AttrValException ex =
                    new AttrValException(121, this.getResourceBundleDef(),
                                         messageCode, "oracle.adf.businesseditor.model.entities.NewObjectAttribute",
                                         AttributesEnum.ExpressionCriteriaFilter.name(),
                                         this.getExpressionCriteriaFilter(), null, false);
                ex.setErrorParameters(new Object[] { exceptionParam });
                throw ex;
            }
        }

        // Reached on every path that did not throw, including when the builder returned no
        // criteria.
        return true;
    }

    /**
     * Returns true unless a literal Text or literal numeric default has more characters than
     * Length allows. For numeric defaults the sign and the dot count as characters: "-12.5" is 5
     * characters, so it needs Length of at least 5. The numeric path expects both the default and
     * Length to be set.
     */
    public boolean validateDefaultValueGreaterThanMaxLength() {
        if (!isLiteralDefaultValueForTextField() && !isLiteralDefaultValueForNumericType()) {
            return true;
        }

        Number maximumLength = getLength();
        String defaultValue = getDefaultValue();
        return defaultValue.length() <= (maximumLength.intValue());
    }

    /**
     * An unset Length passes. Numeric types are capped at 38. A length reported as
     * Integer.MAX_VALUE passes only when the type itself has no limit.
     */
    public boolean validateMaxLengthForType() {
        Integer len = getLengthAsInteger();

        if (len != null) {
            return len.intValue() <= getMaxLengthAllowed().intValue();
        }

        return true;
    }

    /**
     * A null value passes.
     */
    public boolean validateNumberIsAnInteger(Number value) {
        if (value != null) {
            return value.isInt();
        }

        return true;
    }

    /**
     * Numeric and String-backed types must have a Length. Other types pass whatever Length holds.
     */
    public boolean validateNumberOrTextLengthIsNotNull() {
        if (Helper.isNumericTypeFromTypeName(getType()) ||
            "java.lang.String".equals(DataTypeLogic.getInstance()
                                                   .getJavaTypeFromLogicalType(getType()))) {
            Number n = getLength();

            if (n == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies only to Text and to Formula with FormulaType "Text". Both values must be set for the
     * check to fail, and equal values pass: minimum 5 with length 5 is valid, minimum 6 with
     * length 5 is not.
     */
    public boolean validateLengthFields() {
        String sLogicalType = getType();

        if (("Text".equals(sLogicalType)) ||
            (("Formula".equals(sLogicalType)) && ("Text".equals(getFormulaType())))) {
            Integer length = getLengthAsInteger();
            Integer minLength = getMinimumLength();

            if ((length != null) && (minLength != null) && (minLength.intValue() > length.intValue())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only literal defaults are checked, by converting the text to the Java type mapped from Type.
     * Any exception from the conversion means invalid. Expression defaults are not checked here.
     * IsExpression is unboxed, so it must be set when a default exists.
     */
    public boolean validateNewObjectAttributeDefaultValue() {
        // check if default value is a valid expression
        String defaultValue = getDefaultValue();

        if ((defaultValue != null) && (!getIsExpression())) {
            try {
                String sLogicalType = getType();
                String sType = DataTypeLogic.getInstance().getJavaTypeFromLogicalType(sLogicalType);
                // The converted value is discarded; the call is made only for its exception.
                TypeFactory.getInstance(sType, defaultValue);
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies to every type, and to expressions as well, counting characters of the raw default
     * string. With a minimum of 3, "ab" fails. A missing default or missing minimum passes.
     */
    public boolean validateDefaultValueGreaterThanMinLength() {
        Integer minLength = getMinimumLength();
        String defaultValue = getDefaultValue();

        if ((defaultValue != null) && (minLength != null) && (defaultValue.length() < minLength)) {
            return false;
        }

        return true;
    }

    /**
     * Literal numeric defaults only. Parsing the default requires it to be set and in numeric
     * form, and MinValue must be set. The comparison is numeric, so "5.0" equals a MinValue of 5,
     * and equality passes.
     */
    public boolean validateDefaultValueGreaterThanMinValue() {
        if (isLiteralDefaultValueForNumericType()) {
            BigDecimal minValue = getMinValue();
            BigDecimal defaultValue = new BigDecimal(getDefaultValue());

            return defaultValue.compareTo(minValue) >= 0;
        }

        return true;
    }

    /**
     * Mirror of the minimum check: literal numeric defaults only, numeric comparison, and equality
     * to MaxValue passes. Expects the default and MaxValue to be set.
     */
    public boolean validateDefaultValueLessThanMaxValue() {
        if (isLiteralDefaultValueForNumericType()) {
            BigDecimal maxValue = getMaxValue();
            BigDecimal defaultValue = new BigDecimal(getDefaultValue());

            return defaultValue.compareTo(maxValue) <= 0;
        }

        return true;
    }

    /**
     * The scale check runs first, so the precision/scale validator only sees defaults that already
     * fit DecimalPlaces. Length is passed as the precision and DecimalPlaces as the scale.
     */
    public boolean validateDefaultValueForPrecisionAndScale() {
        if (isLiteralDefaultValueForNumericType() && validateDefaultValueForDecimalPlace()) {
            return JboPrecisionScaleValidator.validateValue(getDefaultValue(), getLength()
                                                                                  .intValue(),
                                                            getDecimalPlaces());
        }

        return true;
    }

    /**
     * Counts the characters after the first dot. "12.345" has length 6 with the dot at index 2, so
     * 6 - 2 - 1 = 3 digits, which passes when DecimalPlaces is at least 3. A default without a dot
     * always passes. DecimalPlaces must be set when a dot is present.
     */
    public boolean validateDefaultValueForDecimalPlace() {
        if (isLiteralDefaultValueForNumericType()) {
            String defaultValueStr = getDefaultValue();

            if (defaultValueStr.indexOf(DOTCHAR) > -1) {
                Integer decPlace = getDecimalPlaces();
                return defaultValueStr.length() - defaultValueStr.indexOf(DOTCHAR) - 1 <=
                        decPlace.intValue();
            }
        }

        return true;
    }

    /**
     * Compares the printed length of MinValue, including sign and dot, with Length. "-100.5" is 6
     * characters and fails a Length of 5. For numeric types, MinValue and Length are both expected
     * to be set.
     */
    public boolean validateMinValueShortThanMaxLength() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            Integer maxLen = getLengthAsInteger();
            BigDecimal minValue = getMinValue();
            return minValue.toString().length() <= maxLen.intValue();
        }

        return true;
    }

    /**
     * Same ordering as for the default: the scale check first, then the precision/scale check with
     * Length as precision.
     */
    public boolean validateMinValueForPrecisionAndScale() {
        if (Helper.isNumericTypeFromTypeName(getType()) && validateMinValueForDecimalPlace()) {
            return JboPrecisionScaleValidator.validateValue(getMinValue(),
                                                            getLength().intValue(),
                                                            getDecimalPlaces());
        }

        return true;
    }

    /**
     * Same digit count as validateDefaultValueForDecimalPlace, applied to MinValue's string form.
     * For numeric types, MinValue must be set.
     */
    public boolean validateMinValueForDecimalPlace() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            String minValueStr = getMinValue().toString();

            if (minValueStr.indexOf(DOTCHAR) > -1) {
                Integer decPlace = getDecimalPlaces();
                return minValueStr.length() - minValueStr.indexOf(DOTCHAR) - 1 <=
                        decPlace.intValue();
            }
        }

        return true;
    }

    /**
     * Printed length of MaxValue, including sign and dot, compared with Length. "999.99" is 6
     * characters and needs Length of at least 6.
     */
    public boolean validateMaxValueShortThanMaxLength() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            Integer maxLen = getLengthAsInteger();
            BigDecimal maxValue = getMaxValue();
            return maxValue.toString().length() <= maxLen.intValue();
        }

        return true;
    }

    /**
     * Scale check first, then precision/scale with Length as precision and DecimalPlaces as scale.
     */
    public boolean validateMaxValueForPrecisionAndScale() {
        if (Helper.isNumericTypeFromTypeName(getType()) && validateMaxValueForDecimalPlace()) {
            return JboPrecisionScaleValidator.validateValue(getMaxValue(),
                                                            getLength().intValue(),
                                                            getDecimalPlaces());
        }

        return true;
    }

    /**
     * Digits after the dot in MaxValue's string form must not exceed DecimalPlaces. For example,
     * "10.125" has 3 and fails when DecimalPlaces is 2.
     */
    public boolean validateMaxValueForDecimalPlace() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            String maxValueStr = getMaxValue().toString();

            if (maxValueStr.indexOf(DOTCHAR) > -1) {
                Integer decPlace = getDecimalPlaces();
                return maxValueStr.length() - maxValueStr.indexOf(DOTCHAR) - 1 <=
                        decPlace.intValue();
            }
        }

        return true;
    }

    /**
     * Leaves room for at least one digit before the decimal point. Length 5 allows up to 4 decimal
     * places; 5 fails. For numeric types, both values must be set.
     */
    public boolean validateDecimalPlaceNotExceedMaxLength() {
        if (Helper.isNumericTypeFromTypeName(getType())) {
            Integer maxLen = getLengthAsInteger();
            Integer decPlace = getDecimalPlaces();
            return decPlace + 1 <= maxLen;
        }

        return true;
    }

    /**
     * A null name passes. Any other name must satisfy the framework's attribute naming rules.
     */
    public boolean validateName(String theName) {
        if (theName == null) {
            return true;
        }

        return JboNameUtil.isAttributeNameValid(theName);
    }

    public double getMaxValueForPrecisionScale() {
        int maxLen = getLength().intValue();
        int decPlace = getDecimalPlaces();
        return Math.pow(10, maxLen - decPlace) - (1 / Math.pow(10, decPlace - 1));
    }

    public double getMinValueForPrecisionScale() {
        int decPlace = getDecimalPlaces();

        if (decPlace == 1) {
            return -getMaxValueForPrecisionScale();
        }

        int maxLen = getLength().intValue();
        return -(Math.pow(10, maxLen - decPlace) - (1 / Math.pow(10, decPlace - 2)));
    }

    /**
     * Helper method DRY
     * Return prefix defined in settings
     * @return prefix
     */
    public String attrPrefix() {
        return BusinessEditorSettings.getInstance().getCustomAttributePrefix();
    }

    /**
     * Helper method DRY
     * Return suffix defined in settings
     * @return suffix
     */
    public String attrSuffix() {
        return BusinessEditorSettings.getInstance().getCustomAttributeSuffix();
    }

    /**
     * Helper method - Check for prefix and suffix exist in custom attribute name.
     * @return null or failure code
     */
    public String errorStringForPrefixOrSuffixViolation() {
        // A custom name must not start with the configured prefix or end with the configured
        // suffix. A null or empty setting turns its check off. With both configured, either
        // violation yields the combined code. For example, with prefix "X_" only, the name "X_Foo"
        // gives CANNOT_START_WITH_PREFIX. Returns null when nothing is violated. Name must be set.
        String prefix = attrPrefix();
        String suffix = attrSuffix();

        boolean requiresPrefix = ((prefix != null) && (prefix.length() > 0)) ? true : false;
        boolean requiresSuffix = ((suffix != null) && (suffix.length() > 0)) ? true : false;

        if (requiresPrefix && !requiresSuffix) {
            if (getName().startsWith(prefix)) {
                return "CANNOT_START_WITH_PREFIX";
            }
        } else if (!requiresPrefix && requiresSuffix) {
            if (getName().endsWith(suffix)) {
                return "CANNOT_END_WITH_SUFFIX";
            }
        } else if (requiresPrefix && requiresSuffix) {
            if (getName().startsWith(prefix) || getName().endsWith(suffix)) {
                return "CANNOT_USE_PREFIX_OR_SUFFIX";
            }
        }

        return null;
    }

    /**
     * A default counts as literal text only when Type is exactly "Text" and both the default and
     * Length are set. A Text attribute flagged as an expression is excluded.
     */
    private boolean isLiteralDefaultValueForTextField() {
        return ((getDefaultValue() != null) && (getLength() != null) &&
                (!getIsExpressionAndNotFormula()) && ("Text".equals(getType())));
    }

    /**
     * Reads IsExpression by name and unboxes it, so the value must be set. A missing default is
     * never treated as literal.
     */
    private boolean isLiteralDefaultValueForNumericType() {
        return ((getDefaultValue() != null) && Helper.isNumericTypeFromTypeName(getType()) &&
                (!((Boolean) getAttribute("IsExpression")).booleanValue()));
    }

    // True when the attribute is an expression but its type is not Formula.
    private boolean isExpressionAndNotFormula() {
        final Boolean isExpression = (Boolean) getAttribute("IsExpression");
        final String type = (String) getAttribute("Type");
        return (isExpression && (!type.equals("Formula")));
    }

    /**
     * Shared by every instance in the JVM and not persisted. Ids are unique only for the life of
     * the process, and the first id handed out is 1.
     */
    private static final AtomicLong ID_SEQ = new AtomicLong(0L);

    /**
     * Returns the next unique row id.
     */
    private Long nextId() {
        // incrementAndGet is atomic, so concurrent creates never receive the same id.
        return ID_SEQ.incrementAndGet();
    }

    /**
     * The id is assigned after super.create has initialized the row, so each new attribute row
     * gets the next value from ID_SEQ. It is written through populateAttribute rather than setId.
     */
    @Override
    protected void create(AttributeList nameValuePair) {
        super.create(nameValuePair);

        // Business Editor should maintain unique IDs
        populateAttribute(ID, nextId(), false, true, true);
    }

    /**
     * Validation for name length.
     * @param name
     * @return null or failure code
     */
    public String validateNameLength(String name) {
        // Get the maximum name length
        int maxNameLengthChars =
            BusinessEditorSettings.getInstance().getMaximumAttributeNameLength();

        if (name.length() > maxNameLengthChars) {
            return "ATTR_NAME_TOO_LONG";
        }

        return null;
    }

    /**
     * Find the view object with the specified instance name in the BusinessEditorAM
     * @param voInstanceName
     * @return the view object, or null
     */
    private ViewObjectImpl findViewObjectInBusinessEditorAM(String voInstanceName) {
        return (ViewObjectImpl) findViewObjectInBusinessEditorAM(voInstanceName,
                                                                 this.getDBTransaction().getRootApplicationModule());
    }

    /**
     * Searches depth first, in child order. Only application modules that are BusinessEditorImpl
     * are asked for the view object, and their own children are not searched further. When one of
     * them lacks the view object, the search continues with the next sibling. Returns the first
     * match, or null.
     */
    private static ViewObject findViewObjectInBusinessEditorAM(String voInstanceName,
                                                               ApplicationModule am) {
        ViewObject ret = null;

        if (am instanceof BusinessEditorImpl) {
            return am.findViewObject(voInstanceName);
        }

        String[] childAMNames = am.getApplicationModuleNames();

        if ((childAMNames != null) && (childAMNames.length > 0)) {
            for (String childAMName : childAMNames) {
                ApplicationModule childAM = am.findApplicationModule(childAMName);
                ret = findViewObjectInBusinessEditorAM(voInstanceName, childAM);

                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }
}
