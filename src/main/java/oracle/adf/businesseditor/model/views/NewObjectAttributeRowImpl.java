/*
 * Holds one attribute's editable properties as a framework view row: each property sits in an
 * indexed slot with typed accessors, and the nested enum routes the framework's index-based reads
 * and writes to them. Most setters just store the value, but those for name, lookup info, lookup
 * type meaning, formula type, cascading flag and parent choice list keep related state in step.
 * They rebuild or rename a lookup's data filter view criteria, refresh two attribute list view
 * objects and clear parent lookup values. A private field carries the data filter criteria name
 * from setLookupInfo to later setName calls, and a few getters compute their value.
 */
package oracle.adf.businesseditor.model.views;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaItemCompound;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.ExprDefUtils;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowAttrHintsImpl;

/**
 * Row class whose attribute slots are addressed by integer index. The index constants below and
 * the accessor dispatch near the end both rest on the AttributesEnum ordinals, so the two must
 * stay in step. It implements the debuggable row contract through populateDebugSessionStore.
 */
public final class NewObjectAttributeRowImpl extends GenericUserInputRow implements UserInputHolderRow, DebuggableRow {
    /**
     * Maps each attribute index to a getter and setter pair. index() is firstIndex plus the
     * constant's ordinal, so with firstIndex at 0 the first constant, Name, is index 0, Type is 1,
     * and so on. Inserting, removing or reordering a constant shifts the index of every later
     * constant, and with it which accessor the framework's indexed calls reach.
     */
    public enum AttributesEnum {
        /**
         * Each put delegates to the public setter rather than writing the slot, so a value set by
         * index runs the same side effects as a direct call; for Name that includes moving the
         * lookup data filter view criteria. Each put casts its value to the setter's parameter
         * type, so a value of another type fails with ClassCastException.
         */
        Name {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getName();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setName((String) value);
            }
        },
        Type {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setType((String) value);
            }
        },
        DisplayLabel {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDisplayLabel();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDisplayLabel((String) value);
            }
        },
        /**
         * Length, DisplayWidth, DisplayHeight and RelationshipId carry the framework's Number
         * domain type, while MaxValue and MinValue carry BigDecimal; a put with the wrong one of
         * these fails the cast.
         */
        Length {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLength();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setLength((oracle.jbo.domain.Number) value);
            }
        },
        Description {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDescription();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDescription((String) value);
            }
        },
        Indexed {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIndexed();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIndexed((Boolean) value);
            }
        },
        DisplayWidth {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDisplayWidth();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDisplayWidth((oracle.jbo.domain.Number) value);
            }
        },
        DefaultValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDefaultValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDefaultValue((String) value);
            }
        },
        Required {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRequired();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRequired((Boolean) value);
            }
        },
        DisplayHeight {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDisplayHeight();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDisplayHeight((oracle.jbo.domain.Number) value);
            }
        },
        Searchable {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSearchable();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setSearchable((Boolean) value);
            }
        },
        ListInfo {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getListInfo();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setListInfo((String) value);
            }
        },
        ListDisplayAttribute {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getListDisplayAttribute();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setListDisplayAttribute((String) value);
            }
        },
        /**
         * A put here also runs setFormulaType's extra step, which consults the Formula handler
         * when the attribute's type is Formula.
         */
        FormulaType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getFormulaType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setFormulaType((String) value);
            }
        },
        IsExpression {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsExpression();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsExpression((Boolean) value);
            }
        },
        MaxValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getMaxValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setMaxValue((BigDecimal) value);
            }
        },
        MinValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getMinValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setMinValue((BigDecimal) value);
            }
        },
        MinimumLength {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getMinimumLength();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setMinimumLength((Integer) value);
            }
        },
        Secret {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSecret();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setSecret((Boolean) value);
            }
        },
        DecimalPlaces {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDecimalPlaces();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDecimalPlaces((Integer) value);
            }
        },
        HelpText {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getHelpText();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setHelpText((String) value);
            }
        },
        LookupTypeMeaning {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLookupTypeMeaning();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setLookupTypeMeaning((String) value);
            }
        },
        /**
         * Because put goes through setLookupInfo, setting this by index removes and rebuilds the
         * lookup's data filter view object and view criteria when the type is Lookup.
         */
        LookupInfo {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLookupInfo();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setLookupInfo((String) value);
            }
        },
        ActiveObjectFullName {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getActiveObjectFullName();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setActiveObjectFullName((String) value);
            }
        },
        TimeZone {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getTimeZone();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setTimeZone((String) value);
            }
        },
        DisplayType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDisplayType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDisplayType((String) value);
            }
        },
        /**
         * get reads through getPageFlowId, which derives the value from the type's handler, so it
         * does not return what put last stored.
         */
        PageFlowId {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getPageFlowId();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setPageFlowId((String) value);
            }
        },
        ApiNameWithOldSuffix {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getApiNameWithOldSuffix();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setApiNameWithOldSuffix((String) value);
            }
        },
        PicklistDefaultValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getPicklistDefaultValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setPicklistDefaultValue((String) value);
            }
        },
        ApiName {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getApiName();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setApiName((String) value);
            }
        },
        /**
         * put casts to Boolean and setisCascadingPicklist unboxes it, so a null value here fails
         * with NullPointerException.
         */
        isCascadingPicklist {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getisCascadingPicklist();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setisCascadingPicklist((Boolean) value);
            }
        },
        /**
         * put runs setParentChoiceList, which also rewrites the parent lookup type, its meaning
         * and the relationship id bookkeeping.
         */
        ParentChoiceList {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentChoiceList();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setParentChoiceList((String) value);
            }
        },
        ParentLookupType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentLookupType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setParentLookupType((String) value);
            }
        },
        RelationshipId {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRelationshipId();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRelationshipId((oracle.jbo.domain.Number) value);
            }
        },
        ParentLookupTypeMeaning {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentLookupTypeMeaning();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setParentLookupTypeMeaning((String) value);
            }
        },
        /**
         * The value is passed through without a cast because the setter takes Object;
         * addRelationshipIdToRelationshipIdsToRemove later casts the stored value to ArrayList.
         */
        RelationshipIdsToRemove {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRelationshipIdsToRemove();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRelationshipIdsToRemove(value);
            }
        },
        isCascadingPicklistAllowed {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getisCascadingPicklistAllowed();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setisCascadingPicklistAllowed((Boolean) value);
            }
        },
        RequiredExpression {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRequiredExpression();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRequiredExpression((String) value);
            }
        },
        UpdateableExpression {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getUpdateableExpression();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setUpdateableExpression((String) value);
            }
        },
        Updateable {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getUpdateable();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setUpdateable((Boolean) value);
            }
        },
        CheckboxDefaultValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getCheckboxDefaultValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setCheckboxDefaultValue((String) value);
            }
        },
        Expression {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getExpression();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setExpression((String) value);
            }
        },
        DependencyAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDependencyAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDependencyAttributes((List) value);
            }
        },
        /**
         * Like the next two constants, the setter takes Object, so any value is stored as given.
         */
        AdditionalListDisplayAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAdditionalListDisplayAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAdditionalListDisplayAttributes(value);
            }
        },
        AdditionalListSearchAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAdditionalListSearchAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAdditionalListSearchAttributes(value);
            }
        },
        AdditionalListReferenceAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAdditionalListReferenceAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAdditionalListReferenceAttributes(value);
            }
        },
        IsMultiselectPicklist {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsMultiselectPicklist();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsMultiselectPicklist((Boolean) value);
            }
        },
        LookupInfoViewCriteria {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLookupInfoViewCriteria();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setLookupInfoViewCriteria((String) value);
            }
        },
        ResetDependencyAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getResetDependencyAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setResetDependencyAttributes((List) value);
            }
        },
        DefaultValueExpression {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDefaultValueExpression();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setDefaultValueExpression((String) value);
            }
        },
        SavedDefaultValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSavedDefaultValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setSavedDefaultValue((String) value);
            }
        },
        SavedExpressionDefaultValue {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSavedExpressionDefaultValue();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setSavedExpressionDefaultValue((String) value);
            }
        },
        IsRemovable {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsRemovable();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsRemovable((Boolean) value);
            }
        },
        IsExpressionAndNotFormula {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsExpressionAndNotFormula();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsExpressionAndNotFormula((Boolean) value);
            }
        },
        IsMultiSelectEnabled {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsMultiSelectEnabled();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsMultiSelectEnabled((Boolean) value);
            }
        },
        IsCascadingEnabled {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsCascadingEnabled();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsCascadingEnabled((Boolean) value);
            }
        },
        IsPicklist {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsPicklist();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsPicklist((Boolean) value);
            }
        },
        RequiredOrig {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRequiredOrig();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRequiredOrig((Boolean) value);
            }
        },
        IsTransient {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsTransient();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsTransient((Boolean) value);
            }
        },
        IsReadOnly {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsReadOnly();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsReadOnly((Boolean) value);
            }
        },
        IsReference {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsReference();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsReference((Boolean) value);
            }
        },
        IsStandardAttribute {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsStandardAttribute();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsStandardAttribute((Boolean) value);
            }
        },
        ParentChoiceListLOVName {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentChoiceListLOVName();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setParentChoiceListLOVName((String) value);
            }
        },
        IncludedInServicePayload {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIncludedInServicePayload();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIncludedInServicePayload((Boolean) value);
            }
        },
        IsDeprecated {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsDeprecated();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsDeprecated((Boolean) value);
            }
        },
        IsAutoNumberRecordName {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsAutoNumberRecordName();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsAutoNumberRecordName((Boolean) value);
            }
        },
        IsFromPrimaryCustomizableEntity {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsFromPrimaryCustomizableEntity();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsFromPrimaryCustomizableEntity((Boolean) value);
            }
        },
        EOCustomProperties {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getEOCustomProperties();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setEOCustomProperties((Map) value);
            }
        },
        IsPersistent {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsPersistent();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsPersistent((Boolean) value);
            }
        },
        SearchableOrig {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSearchableOrig();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setSearchableOrig((Boolean) value);
            }
        },
        IsNew {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsNew();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsNew((Boolean) value);
            }
        },
        OrigListDisplayAttr {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getOrigListDisplayAttr();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setOrigListDisplayAttr((String) value);
            }
        },
        Id {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getId();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setId((Long) value);
            }
        },
        IsSetidLookupType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsSetidLookupType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsSetidLookupType((Boolean) value);
            }
        },
        ValueMap {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getValueMap();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setValueMap((Map) value);
            }
        },
        IsExpressionCriteriaFilter {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsExpressionCriteriaFilter();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsExpressionCriteriaFilter((Boolean) value);
            }
        },
        ExpressionCriteriaFilter {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getExpressionCriteriaFilter();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setExpressionCriteriaFilter((String) value);
            }
        },
        AppliedExistingFilters {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAppliedExistingFilters();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAppliedExistingFilters((String) value);
            }
        },
        IsStandardDCLSavedFromPage1 {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsStandardDCLSavedFromPage1();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsStandardDCLSavedFromPage1((Boolean) value);
            }
        },
        IsRequiredEnabledForStandardDCL {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsRequiredEnabledForStandardDCL();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsRequiredEnabledForStandardDCL((Boolean) value);
            }
        },
        /**
         * get is computed from the parent choice list and the active view definition, not read
         * from the slot that put writes.
         */
        RemapParentLookupType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getRemapParentLookupType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setRemapParentLookupType((Boolean) value);
            }
        },
        IsExpressionIconEnabledForStandardDCL {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsExpressionIconEnabledForStandardDCL();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsExpressionIconEnabledForStandardDCL((Boolean) value);
            }
        },
        IsStandardDCLPatternNotSupported {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getIsStandardDCLPatternNotSupported();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setIsStandardDCLPatternNotSupported((Boolean) value);
            }
        },
        OrigDependencyAttrs {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getOrigDependencyAttrs();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setOrigDependencyAttrs((List) value);
            }
        },
        OrigResetDependencyAttrs {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getOrigResetDependencyAttrs();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setOrigResetDependencyAttrs((List) value);
            }
        },
        AllowAdditionalListReferenceFields {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAllowAdditionalListReferenceFields();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAllowAdditionalListReferenceFields((Boolean) value);
            }
        },

        /**
         * From here to the end of the enum the attributes are read as RowSet and have no setter,
         * so put writes the slot directly through setAttributeInternal at this constant's own
         * index.
         */
        DataTypeRegistry {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDataTypeRegistry();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        UpdatableFlagFriendlyNames {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getUpdatableFlagFriendlyNames();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        LookupTypes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLookupTypes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        LOVViewAttributeList {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLOVViewAttributeList();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        OnlyDataTypes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getOnlyDataTypes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        TimeZoneOptions {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getTimeZoneOptions();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        DisplayTypeOptions {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getDisplayTypeOptions();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        LookupValuesByLookupType {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getLookupValuesByLookupType();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ParentChoiceListAttributeList {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentChoiceListAttributeList();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        CheckBoxValues {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getCheckBoxValues();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        BooleanValues {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getBooleanValues();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        AdditionalLookupAttrsList {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAdditionalLookupAttrsList();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        AttributesForReference {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAttributesForReference();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        SourceAttributesOfSameEntityUsage {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getSourceAttributesOfSameEntityUsage();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        TargetPrimaryEntityUsageAttributes {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getTargetPrimaryEntityUsageAttributes();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        AvailableMasterObjects {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAvailableMasterObjects();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        AdditionalSearchAttrsList {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getAdditionalSearchAttrsList();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        ParentChoiceListAttributeForStandardAttrs {
            public Object get(NewObjectAttributeRowImpl obj) {
                return obj.getParentChoiceListAttributeForStandardAttrs();
            }

            public void put(NewObjectAttributeRowImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };

        /**
         * Every constant supplies both methods: get returns the attribute's current value and put
         * stores one.
         */
        public abstract Object get(NewObjectAttributeRowImpl obj);
        public abstract void put(NewObjectAttributeRowImpl obj, Object value);

        /**
         * Absolute attribute index of this constant; the integer constants of the outer class copy
         * this value.
         */
        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        /**
         * Offset of the first constant in the row's attribute numbering. It is 0 here, so indexes
         * equal ordinals.
         */
        public static int firstIndex() {
            return firstIndex;
        }

        /**
         * One past the last index the enum covers, used as the exclusive upper bound in the
         * accessor dispatch. With firstIndex at 0 it equals the number of constants.
         */
        public static int count() {
            return (AttributesEnum.firstIndex() + AttributesEnum.staticValues().length);
        }

        /**
         * Returns the cached constant array. values() builds a fresh array on every call, so the
         * array is created on first use and reused after that. All callers share this one array,
         * so none may modify it.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }

        /**
         * Lazily filled cache for staticValues(); null until first use.
         */
        static private AttributesEnum[] vals = null;
        static private int firstIndex = 0;
    }

    // The name of the dataFilterViewCriteria built to filter LOV.
    // Remember the name, used when editing the name of the attr.
    private String dataFilterViewCriteriaName = null;

    /**
     * Supplies the framework with a hints object built for this row, so UI hints for its
     * attributes come from NewObjectAttributeRowAttributeHintsImpl, which receives both the
     * attribute definition and this row.
     */
    protected ViewRowAttrHintsImpl createViewRowAttrHints(AttributeDefImpl attrDef) {
        return new NewObjectAttributeRowAttributeHintsImpl(attrDef, this);
    }

    /**
     * Entity usage index passed to getEntity; 0 selects the row's first entity usage.
     */
    public static final int ENTITY_NEWOBJECTATTRIBUTE = 0;
    /**
     * Each index constant is taken from the enum when the class initializes, so it tracks any
     * reordering of the enum. Code should use these names rather than literal numbers.
     */
    public static final int NAME = AttributesEnum.Name.index();
    public static final int TYPE = AttributesEnum.Type.index();
    public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();
    public static final int LENGTH = AttributesEnum.Length.index();
    public static final int DESCRIPTION = AttributesEnum.Description.index();
    public static final int INDEXED = AttributesEnum.Indexed.index();
    public static final int DISPLAYWIDTH = AttributesEnum.DisplayWidth.index();
    public static final int DEFAULTVALUE = AttributesEnum.DefaultValue.index();
    public static final int REQUIRED = AttributesEnum.Required.index();
    public static final int DISPLAYHEIGHT = AttributesEnum.DisplayHeight.index();
    public static final int SEARCHABLE = AttributesEnum.Searchable.index();
    public static final int LISTINFO = AttributesEnum.ListInfo.index();
    public static final int LISTDISPLAYATTRIBUTE = AttributesEnum.ListDisplayAttribute.index();
    public static final int FORMULATYPE = AttributesEnum.FormulaType.index();
    public static final int ISEXPRESSION = AttributesEnum.IsExpression.index();
    public static final int MAXVALUE = AttributesEnum.MaxValue.index();
    public static final int MINVALUE = AttributesEnum.MinValue.index();
    public static final int MINIMUMLENGTH = AttributesEnum.MinimumLength.index();
    public static final int SECRET = AttributesEnum.Secret.index();
    public static final int DECIMALPLACES = AttributesEnum.DecimalPlaces.index();
    public static final int HELPTEXT = AttributesEnum.HelpText.index();
    public static final int LOOKUPTYPEMEANING = AttributesEnum.LookupTypeMeaning.index();
    public static final int LOOKUPINFO = AttributesEnum.LookupInfo.index();
    public static final int ACTIVEOBJECTFULLNAME = AttributesEnum.ActiveObjectFullName.index();
    public static final int TIMEZONE = AttributesEnum.TimeZone.index();
    public static final int DISPLAYTYPE = AttributesEnum.DisplayType.index();
    public static final int PAGEFLOWID = AttributesEnum.PageFlowId.index();
    public static final int APINAMEWITHOLDSUFFIX = AttributesEnum.ApiNameWithOldSuffix.index();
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
    public static final int CHECKBOXDEFAULTVALUE = AttributesEnum.CheckboxDefaultValue.index();
    public static final int EXPRESSION = AttributesEnum.Expression.index();
    public static final int DEPENDENCYATTRIBUTES = AttributesEnum.DependencyAttributes.index();
    public static final int ADDITIONALLISTDISPLAYATTRIBUTES = AttributesEnum.AdditionalListDisplayAttributes.index();
    public static final int ADDITIONALLISTSEARCHATTRIBUTES = AttributesEnum.AdditionalListSearchAttributes.index();
    public static final int ADDITIONALLISTREFERENCEATTRIBUTES = AttributesEnum.AdditionalListReferenceAttributes.index();
    public static final int ISMULTISELECTPICKLIST = AttributesEnum.IsMultiselectPicklist.index();
    public static final int LOOKUPINFOVIEWCRITERIA = AttributesEnum.LookupInfoViewCriteria.index();
    public static final int RESETDEPENDENCYATTRIBUTES = AttributesEnum.ResetDependencyAttributes.index();
    public static final int DEFAULTVALUEEXPRESSION = AttributesEnum.DefaultValueExpression.index();
    public static final int SAVEDDEFAULTVALUE = AttributesEnum.SavedDefaultValue.index();
    public static final int SAVEDEXPRESSIONDEFAULTVALUE = AttributesEnum.SavedExpressionDefaultValue.index();
    public static final int ISREMOVABLE = AttributesEnum.IsRemovable.index();
    public static final int ISEXPRESSIONANDNOTFORMULA = AttributesEnum.IsExpressionAndNotFormula.index();
    public static final int ISMULTISELECTENABLED = AttributesEnum.IsMultiSelectEnabled.index();
    public static final int ISCASCADINGENABLED = AttributesEnum.IsCascadingEnabled.index();
    public static final int ISPICKLIST = AttributesEnum.IsPicklist.index();
    public static final int REQUIREDORIG = AttributesEnum.RequiredOrig.index();
    public static final int ISTRANSIENT = AttributesEnum.IsTransient.index();
    public static final int ISREADONLY = AttributesEnum.IsReadOnly.index();
    public static final int ISREFERENCE = AttributesEnum.IsReference.index();
    public static final int ISSTANDARDATTRIBUTE = AttributesEnum.IsStandardAttribute.index();
    public static final int PARENTCHOICELISTLOVNAME = AttributesEnum.ParentChoiceListLOVName.index();
    public static final int INCLUDEDINSERVICEPAYLOAD = AttributesEnum.IncludedInServicePayload.index();
    public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
    public static final int ISAUTONUMBERRECORDNAME = AttributesEnum.IsAutoNumberRecordName.index();
    public static final int ISFROMPRIMARYCUSTOMIZABLEENTITY = AttributesEnum.IsFromPrimaryCustomizableEntity.index();
    public static final int EOCUSTOMPROPERTIES = AttributesEnum.EOCustomProperties.index();
    public static final int ISPERSISTENT = AttributesEnum.IsPersistent.index();
    public static final int SEARCHABLEORIG = AttributesEnum.SearchableOrig.index();
    public static final int ISNEW = AttributesEnum.IsNew.index();
    public static final int ORIGLISTDISPLAYATTR = AttributesEnum.OrigListDisplayAttr.index();
    public static final int ID = AttributesEnum.Id.index();
    public static final int ISSETIDLOOKUPTYPE = AttributesEnum.IsSetidLookupType.index();
    public static final int VALUEMAP = AttributesEnum.ValueMap.index();
    public static final int ISEXPRESSIONCRITERIAFILTER = AttributesEnum.IsExpressionCriteriaFilter.index();
    public static final int EXPRESSIONCRITERIAFILTER = AttributesEnum.ExpressionCriteriaFilter.index();
    public static final int APPLIEDEXISTINGFILTERS = AttributesEnum.AppliedExistingFilters.index();
    public static final int ISSTANDARDDCLSAVEDFROMPAGE1 = AttributesEnum.IsStandardDCLSavedFromPage1.index();
    public static final int ISREQUIREDENABLEDFORSTANDARDDCL = AttributesEnum.IsRequiredEnabledForStandardDCL.index();
    public static final int REMAPPARENTLOOKUPTYPE = AttributesEnum.RemapParentLookupType.index();
    public static final int ISEXPRESSIONICONENABLEDFORSTANDARDDCL = AttributesEnum.IsExpressionIconEnabledForStandardDCL.index();
    public static final int ISSTANDARDDCLPATTERNNOTSUPPORTED = AttributesEnum.IsStandardDCLPatternNotSupported.index();
    public static final int ORIGDEPENDENCYATTRS = AttributesEnum.OrigDependencyAttrs.index();
    public static final int ORIGRESETDEPENDENCYATTRS = AttributesEnum.OrigResetDependencyAttrs.index();
    public static final int ALLOWADDITIONALLISTREFERENCEFIELDS = AttributesEnum.AllowAdditionalListReferenceFields.index();

    /**
     * The indexes from here on address the RowSet-valued attributes, which have only getters.
     */
    public static final int DATATYPEREGISTRY = AttributesEnum.DataTypeRegistry.index();
    public static final int UPDATABLEFLAGFRIENDLYNAMES = AttributesEnum.UpdatableFlagFriendlyNames.index();
    public static final int LOOKUPTYPES = AttributesEnum.LookupTypes.index();
    public static final int LOVVIEWATTRIBUTELIST = AttributesEnum.LOVViewAttributeList.index();
    public static final int ONLYDATATYPES = AttributesEnum.OnlyDataTypes.index();
    public static final int TIMEZONEOPTIONS = AttributesEnum.TimeZoneOptions.index();
    public static final int DISPLAYTYPEOPTIONS = AttributesEnum.DisplayTypeOptions.index();
    public static final int LOOKUPVALUESBYLOOKUPTYPE = AttributesEnum.LookupValuesByLookupType.index();
    public static final int PARENTCHOICELISTATTRIBUTELIST = AttributesEnum.ParentChoiceListAttributeList.index();
    public static final int CHECKBOXVALUES = AttributesEnum.CheckBoxValues.index();
    public static final int BOOLEANVALUES = AttributesEnum.BooleanValues.index();
    public static final int ADDITIONALLOOKUPATTRSLIST = AttributesEnum.AdditionalLookupAttrsList.index();
    public static final int ATTRIBUTESFORREFERENCE = AttributesEnum.AttributesForReference.index();

    public static final int SOURCEATTRIBUTESOFSAMEENTITYUSAGE = AttributesEnum.SourceAttributesOfSameEntityUsage.index();
    public static final int TARGETPRIMARYENTITYUSAGEATTRIBUTES = AttributesEnum.TargetPrimaryEntityUsageAttributes.index();
    public static final int AVAILABLEMASTEROBJECTS = AttributesEnum.AvailableMasterObjects.index();
    public static final int ADDITIONALSEARCHATTRSLIST = AttributesEnum.AdditionalSearchAttrsList.index();
    public static final int PARENTCHOICELISTATTRIBUTEFORSTANDARDATTRS = AttributesEnum.ParentChoiceListAttributeForStandardAttrs.index();

    /**This is the default constructor (do not remove)
     */
    public NewObjectAttributeRowImpl() {}

    /**Gets NewObjectAttribute entity object.
     */
    public oracle.adf.businesseditor.model.entities.NewObjectAttributeImpl getNewObjectAttribute() {
        // Casts the entity at usage index 0; a different entity class at that usage fails the
        // cast.
        return (oracle.adf.businesseditor.model.entities.NewObjectAttributeImpl) getEntity(ENTITY_NEWOBJECTATTRIBUTE);
    }

    /**Gets the attribute value for Name using the alias name Name.
     */
    public String getName() {
        return (String) getAttributeInternal(NAME);
    }

    /**Sets <code>value</code> as attribute value for Name using the alias name Name.
     */
    public void setName(String value) {
        // The value is stored first so later reads of the name see the new one. The remaining
        // steps only concern Lookup attributes whose data filter view criteria name has been
        // recorded by setLookupInfo.
        setAttributeInternal(NAME, value);
        if ("Lookup".equals(this.getType())) {
            // A null recorded name means setLookupInfo has not built a data filter for this row,
            // so there is nothing to rename.
            if (dataFilterViewCriteriaName != null) {
                String voDefFullName = this.getActiveObjectFullName();
                // The new name is derived the same way setLookupInfo derived the old one, from the
                // active object's full name and the API form of the attribute name. An edit that
                // leaves the API form unchanged therefore does nothing.
                String newVCName =
                    Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(value));
                if (!dataFilterViewCriteriaName.equals(newVCName)) {
                    // The name has been edited, so the data filter view criteria
                    // name is now obsolete, create the renamed copy.
                    BusinessEditorImpl businessEditor =
                        (BusinessEditorImpl) this.getApplicationModule();
                    // The data filter view object is found from the lookup info view definition.
                    // When none exists the criteria are not moved, but the recorded name is still
                    // updated below.
                    ViewObject vo =
                        DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(businessEditor,
                            this.getLookupInfo());
                    if (vo != null) {
                        ViewCriteriaManager vcm = vo.getViewCriteriaManager();

                        // Copy the old view criteria under the new name.
                        ViewCriteria newVC = vo.createViewCriteria();
                        // The copy is made before the old criteria are removed, since copyFrom
                        // reads them from the manager by the old name.
                        newVC.copyFrom(vcm.getViewCriteria(dataFilterViewCriteriaName));
                        newVC.setName(newVCName);
                        // The copy is registered under the new name before the old entry is
                        // dropped, so the criteria exist under one of the two names at every step.
                        vcm.putViewCriteria(newVCName, newVC);

                        // Now remove the old view criteria.
                        vcm.removeViewCriteria(dataFilterViewCriteriaName);
                    }

                    // Remember the new name for future reference.
                    dataFilterViewCriteriaName = newVCName;
                }
            }
        }
    }

    /**Gets the attribute value for Type using the alias name Type.
     */
    public String getType() {
        return (String) getAttributeInternal(TYPE);
    }

    /**Sets <code>value</code> as attribute value for Type using the alias name Type.
     */
    public void setType(String value) {
        // This setter only stores the value, but setName, setLookupInfo and setFormulaType read
        // the type to decide whether their extra steps apply, so set the type before calling them.
        setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for Length using the alias name Length.
     */
    public oracle.jbo.domain.Number getLength() {
        return (oracle.jbo.domain.Number) getAttributeInternal(LENGTH);
    }

    /**Sets <code>value</code> as attribute value for Length using the alias name Length.
     */
    public void setLength(oracle.jbo.domain.Number value) {
        setAttributeInternal(LENGTH, value);
    }

    /**Gets the attribute value for Description using the alias name Description.
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for Description using the alias name Description.
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for Indexed using the alias name Indexed.
     */
    public Boolean getIndexed() {
        // Boolean slots such as this one are returned boxed and may be null; callers that unbox
        // them must check first.
        return (Boolean) getAttributeInternal(INDEXED);
    }

    /**Sets <code>value</code> as attribute value for Indexed using the alias name Indexed.
     */
    public void setIndexed(Boolean value) {
        setAttributeInternal(INDEXED, value);
    }

    /**Gets the attribute value for DisplayWidth using the alias name DisplayWidth.
     */
    public oracle.jbo.domain.Number getDisplayWidth() {
        return (oracle.jbo.domain.Number) getAttributeInternal(DISPLAYWIDTH);
    }

    /**Sets <code>value</code> as attribute value for DisplayWidth using the alias name DisplayWidth.
     */
    public void setDisplayWidth(oracle.jbo.domain.Number value) {
        setAttributeInternal(DISPLAYWIDTH, value);
    }

    /**Gets the attribute value for DefaultValue using the alias name DefaultValue.
     */
    public String getDefaultValue() {
        return (String) getAttributeInternal(DEFAULTVALUE);
    }

    /**Sets <code>value</code> as attribute value for DefaultValue using the alias name DefaultValue.
     */
    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**Gets the attribute value for DisplayLabel using the alias name DisplayLabel.
     */
    public String getDisplayLabel() {
        return (String) getAttributeInternal(DISPLAYLABEL);
    }

    /**Sets <code>value</code> as attribute value for DisplayLabel using the alias name DisplayLabel.
     */
    public void setDisplayLabel(String value) {
        setAttributeInternal(DISPLAYLABEL, value);
    }

    /**Gets the attribute value for Required using the alias name Required.
     */
    public Boolean getRequired() {
        return (Boolean) getAttributeInternal(REQUIRED);
    }

    /**Sets <code>value</code> as attribute value for Required using the alias name Required.
     */
    public void setRequired(Boolean value) {
        setAttributeInternal(REQUIRED, value);
    }

    /**Gets the attribute value for DisplayHeight using the alias name DisplayHeight.
     */
    public oracle.jbo.domain.Number getDisplayHeight() {
        return (oracle.jbo.domain.Number) getAttributeInternal(DISPLAYHEIGHT);
    }

    /**Sets <code>value</code> as attribute value for DisplayHeight using the alias name DisplayHeight.
     */
    public void setDisplayHeight(oracle.jbo.domain.Number value) {
        setAttributeInternal(DISPLAYHEIGHT, value);
    }

    /**Gets the attribute value for Searchable using the alias name Searchable.
     */
    public Boolean getSearchable() {
        return (Boolean) getAttributeInternal(SEARCHABLE);
    }

    /**Sets <code>value</code> as attribute value for Searchable using the alias name Searchable.
     */
    public void setSearchable(Boolean value) {
        setAttributeInternal(SEARCHABLE, value);
    }

    /**Gets the attribute value for ListInfo using the alias name ListInfo.
     */
    public String getListInfo() {
        return (String) getAttributeInternal(LISTINFO);
    }

    /**Sets <code>value</code> as attribute value for ListInfo using the alias name ListInfo.
     */
    public void setListInfo(String value) {
        setAttributeInternal(LISTINFO, value);
    }

    /**Gets the attribute value for ListDisplayAttribute using the alias name ListDisplayAttribute.
     */
    public String getListDisplayAttribute() {
        return (String) getAttributeInternal(LISTDISPLAYATTRIBUTE);
    }

    /**Sets <code>value</code> as attribute value for ListDisplayAttribute using the alias name ListDisplayAttribute.
     */
    public void setListDisplayAttribute(String value) {
        setAttributeInternal(LISTDISPLAYATTRIBUTE, value);
    }

    /**Gets the attribute value for FormulaType using the alias name FormulaType.
     */
    public String getFormulaType() {
        return (String) getAttributeInternal(FORMULATYPE);
    }

    /**Sets <code>value</code> as attribute value for FormulaType using the alias name FormulaType.
     */
    public void setFormulaType(String value) {
        // The formula type is stored first. The type checked next is the attribute's own Type, not
        // the value just stored.
        setAttributeInternal(FORMULATYPE, value);
        String type = this.getType();
        // Only a Formula attribute consults its handler; for any other type this setter just
        // stores the value.
        if ("Formula".equals(type)) {
            DataTypeLogic d = DataTypeLogic.getInstance();
            Map uiHandlers = d.getTypeHandlers();
            // The handler is looked up by the type string, which is Formula at this point, and is
            // then asked about the properties visible for the stored formula type.
            DataTypeHandler uiHandler = (DataTypeHandler) uiHandlers.get(this.getType());
            uiHandler.getPropertiesVisibleForAddEdit(this.getFormulaType());
        }
    }

    /**Gets the attribute value for IsExpression using the alias name IsExpression.
     */
    public Boolean getIsExpression() {
        return (Boolean) getAttributeInternal(ISEXPRESSION);
    }

    /**Sets <code>value</code> as attribute value for IsExpression using the alias name IsExpression.
     */
    public void setIsExpression(Boolean value) {
        setAttributeInternal(ISEXPRESSION, value);
    }

    /**Gets the attribute value for MaxValue using the alias name MaxValue.
     */
    public BigDecimal getMaxValue() {
        // MaxValue and MinValue hold BigDecimal, unlike the Number-typed size attributes above.
        return (BigDecimal) getAttributeInternal(MAXVALUE);
    }

    /**Sets <code>value</code> as attribute value for MaxValue using the alias name MaxValue.
     */
    public void setMaxValue(BigDecimal value) {
        setAttributeInternal(MAXVALUE, value);
    }

    /**Gets the attribute value for MinValue using the alias name MinValue.
     */
    public BigDecimal getMinValue() {
        return (BigDecimal) getAttributeInternal(MINVALUE);
    }

    /**Sets <code>value</code> as attribute value for MinValue using the alias name MinValue.
     */
    public void setMinValue(BigDecimal value) {
        setAttributeInternal(MINVALUE, value);
    }

    /**Gets the attribute value for MinimumLength using the alias name MinimumLength.
     */
    public Integer getMinimumLength() {
        // MinimumLength and DecimalPlaces hold Integer values.
        return (Integer) getAttributeInternal(MINIMUMLENGTH);
    }

    /**Sets <code>value</code> as attribute value for MinimumLength using the alias name MinimumLength.
     */
    public void setMinimumLength(Integer value) {
        setAttributeInternal(MINIMUMLENGTH, value);
    }

    /**Gets the attribute value for Secret using the alias name Secret.
     */
    public Boolean getSecret() {
        return (Boolean) getAttributeInternal(SECRET);
    }

    /**Sets <code>value</code> as attribute value for Secret using the alias name Secret.
     */
    public void setSecret(Boolean value) {
        setAttributeInternal(SECRET, value);
    }

    /**Gets the attribute value for DecimalPlaces using the alias name DecimalPlaces.
     */
    public Integer getDecimalPlaces() {
        return (Integer) getAttributeInternal(DECIMALPLACES);
    }

    /**Sets <code>value</code> as attribute value for DecimalPlaces using the alias name DecimalPlaces.
     */
    public void setDecimalPlaces(Integer value) {
        setAttributeInternal(DECIMALPLACES, value);
    }

    /**Gets the attribute value for HelpText using the alias name HelpText.
     */
    public String getHelpText() {
        return (String) getAttributeInternal(HELPTEXT);
    }

    /**Sets <code>value</code> as attribute value for HelpText using the alias name HelpText.
     */
    public void setHelpText(String value) {
        setAttributeInternal(HELPTEXT, value);
    }

    public String getLookupTypeMeaning() {
        return (String) getAttributeInternal(LOOKUPTYPEMEANING);
    }

    public void setLookupTypeMeaning(String value) {
        // Stores the meaning, then checks whether a candidate parent choice list exists for this
        // attribute. The RowSet comes from the standard-attribute variant when IsStandardAttribute
        // is true, and from the general list otherwise.
        setAttributeInternal(LOOKUPTYPEMEANING, value);
        RowSet rs ;
        // IsStandardAttribute is unboxed here, so it must be set before this setter runs; a null
        // flag fails with NullPointerException.
        if (getIsStandardAttribute()) {
            rs = this.getParentChoiceListAttributeForStandardAttrs();
        } else {
            rs = this.getParentChoiceListAttributeList();
        }
        // Only the first row is fetched, because one candidate is enough to decide.
        Row r = rs.first();
        // The flag is only raised here, never cleared, so an empty list leaves whatever value the
        // slot already held.
        if (r != null) {
            setAttributeInternal(ISCASCADINGPICKLISTALLOWED, true);
        }
    }

    public String getLookupInfo() {
        return (String) getAttributeInternal(LOOKUPINFO);
    }

    public void setLookupInfo(String value) {
        // The prior view definition name must be read before the slot is overwritten, because
        // removePriorLookupInfoViewObjectAndViewCriteria needs it to find the old data filter view
        // object.
        String priorViewDefName = getLookupInfo();
        setAttributeInternal(LOOKUPINFO, value);
        // Only Lookup attributes own a data filter. For other types the new value is stored and
        // nothing else happens, so the type must be set before the lookup info.
        if ("Lookup".equals(this.getType())) {
            // The application module is cast to BusinessEditorImpl to reach the business editor
            // logic passed to the creation step.
            BusinessEditorImpl businessEditor =
                (BusinessEditorImpl) this.getApplicationModule();
            BusinessEditorLogic busEditorLogic = businessEditor.getBusEditorLogic();
            // The active object's full name feeds the data filter view criteria name in the
            // removal step, the creation step and the name recorded afterwards, so all three
            // agree.
            String voDefFullName = this.getActiveObjectFullName();
            // remove prior lookupinfo viewobject, if any:
            removePriorLookupInfoViewObjectAndViewCriteria(voDefFullName, priorViewDefName);
            // create new lookupinfo vo and vc
            createNewLookupInfoViewObjectAndViewCriteria(busEditorLogic,
                                                         voDefFullName,
                                                         value);
            // Remember the view criteria name so that a later rename of the attribute
            // can move the data filter view criteria along.
            dataFilterViewCriteriaName =
                    Helper.getDataFilterViewCriteriaNameFor(voDefFullName, Helper.attrApiName(this.getName()));
        }
    }

    // remove lookupinfo's data filter vo and its view criteria
    private void removePriorLookupInfoViewObjectAndViewCriteria(String voDefFullName, String priorViewDefName) {
        // voDefFullName is needed for determining the datafilter view criteria's name
        final String vcName = Helper.getDataFilterViewCriteriaNameFor(voDefFullName,
                                                                      Helper.attrApiName(getName()));
        // get the vo
        ViewObject priorVO = (priorViewDefName != null)
                ? DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(getApplicationModule(),
                                                                          priorViewDefName)
                : null;
        // Nothing is removed when there was no prior lookup info or no data filter view object
        // exists for it. The criteria name comes from the current attribute name, which matches
        // the recorded name because setName moves the criteria whenever the attribute is renamed.
        if (priorVO != null) {
            // remove the view criteria
            ViewCriteriaManager vcm = priorVO.getViewCriteriaManager();
            // The criteria are looked up first and removed only if present, so a view object that
            // never got its criteria is still removed.
            ViewCriteria vc = vcm.getViewCriteria(vcName);
            if (vc != null) vcm.removeViewCriteria(vcName);
            // remove the view object
            priorVO.remove();
        }
    }

    // create the data filter view criteria for the new viewdef and refresh
    // the data filter attribute lists
    private void createNewLookupInfoViewObjectAndViewCriteria(BusinessEditorLogic busEditorLogic, String voDefFullName,
                                                             String value) {
        // A null lookup info leaves the attribute without a data filter: nothing is created and
        // neither attribute list view object is refreshed.
        if (value != null) {
            // Obtains data filter view criteria for the new view definition, named from the active
            // object and the attribute's API name. These are the same inputs that setName and the
            // removal step use.
            ViewCriteria vc =
                DynamicChoiceListUtil.ensureFreshDataFilterViewCriteriaFor(getApplicationModule(),
          value,
          voDefFullName,
          Helper.attrApiName(getName()));

            // mark each view criteria item with a unique sequential "ExtnSimpleFilterId"
            this.updateViewCriteriaItemWithId(vc, value);

            // Both attribute list view objects are found by instance name in the application
            // module and cast to AttributeListImpl. Each is pointed at the new view definition and
            // re-queried so its attribute choices match the new lookup.
            AttributeListImpl attrList =
                (AttributeListImpl) getApplicationModule().findViewObject("AttributeListLOVDataFilter");

            // Predetermine the view object's settings before the execution
            attrList.setVarViewDefFullName(value);
            // The bind settings and attribute filter are applied before executeQuery, so the query
            // runs with them. Running the query first would use the settings left from the
            // previous call.
            attrList.setVarIncludeLookupFKForQuery(true);
            attrList.showSimpleQueriableAttributesOnly();
            attrList.executeQuery();

            // the same for the attribute list used in advanced mode
            AttributeListImpl attrListForAdvmode =
                (AttributeListImpl) getApplicationModule().findViewObject("AttributeListLOVDataFilterForAdvMode");

            // Predetermine the view object's settings before the execution
            attrListForAdvmode.setVarViewDefFullName(value);
            // The advanced-mode list gets the same view definition and lookup foreign key setting
            // but its own attribute filter, showSimpleQueriableAttributesOnlyAdvMode.
            attrListForAdvmode.setVarIncludeLookupFKForQuery(true);
            attrListForAdvmode.showSimpleQueriableAttributesOnlyAdvMode();
            attrListForAdvmode.executeQuery();
        }
    }

    // modifies the viewcriteria data filter, sets its items with a "ExtnSimpleFilterId"
    // property, with a sequential unique id, also updates the corresponding listvo's vc
    // //NB: side-effect, updates the vc parameter
    private void updateViewCriteriaItemWithId(final ViewCriteria vc, final String listVOFullName) {
        /*
        * for each vc row,
        *   for each row's item,
        *     if the item is compound, skip
        *     else, if the item has the id property, quit
        *     else, assign it the next sequential id
        */
        // a map for internally counting the unique id sequences for each search field
        final Map<String, Integer> idCounter = new HashMap<String, Integer>();

        // for datafilterVC's top items
        int updated = this.updateViewCriteriaItemWithId(vc, idCounter);

        // for datafilterVC's nested criteria, if any
        if (updated > -1) {
            // Nested criteria are visited only when the top-level rows were not already stamped; a
            // -1 from the top level skips them and keeps the total negative, so nothing is
            // published below. The same idCounter goes to every call, so numbering for a search
            // field continues across the top level and all nested criteria instead of restarting
            // at 0.
            HashMap<String, ViewCriteria> nestedVcs = vc.getNestedViewCriteria(null);
            // getNestedViewCriteria may return null, and then only the top-level count is used.
            if (nestedVcs != null)
                for (ViewCriteria nestedVc : nestedVcs.values())
                    updated += this.updateViewCriteriaItemWithId(nestedVc, idCounter);
        }

        // The criteria are published to the list view object's persisted definition only when at
        // least one item received an id. A total of 0, such as criteria with no plain items,
        // leaves the definition untouched.
        if (updated > 0) {
            // if modified any items, update corresponding listvo's vc accordingly
            PDefViewObject lovPVO = PDefViewObject.findDefObject(listVOFullName);
            if (lovPVO != null) {
                // The definition is marked editable before putViewCriteria stores the stamped
                // criteria under their own name.
                lovPVO.setEditable(true);
                lovPVO.getViewCriteriaManager().putViewCriteria(vc.getName(), vc);
            }
        }
    }

    // puts the id property on each non-compound item of each row
    // returns -1 if ids were already put, otherwise the number of updated items
    // //NB: side-effect, updates the vc parameter
    private int updateViewCriteriaItemWithId(final ViewCriteria dataFilter,
                                             final Map<String, Integer> idCounter) {
        // Counts the items stamped in this call. For example, rows whose plain items filter
        // Status, Status and Type, with a fresh counter, receive Status0, Status1 and Type0, and
        // the method returns 3.
        int updated = 0;
        // Rows and their items are walked in order, so the sequence numbers follow the criteria's
        // item order.
        for (Object row : dataFilter.getRows()) {
            ViewCriteriaRow vcRow = (ViewCriteriaRow) row;
            for (Object obj : vcRow.getCriteriaItems())
                if (!(obj instanceof ViewCriteriaItemCompound)) {
                    ViewCriteriaItem item = (ViewCriteriaItem) obj;

                    // The first item that already carries an id ends the walk with -1, which the
                    // caller treats as criteria stamped on an earlier pass. Items visited before
                    // it in this call keep the ids just given.
                    if (item.getProperty("ExtnSimpleFilterId") != null)
                        // earlier, ids are already put
                        return -1;

                    // The counter key is the name of the item's attribute definition, so two items
                    // on the same attribute get distinct ids.
                    String id = NewObjectAttributeRowImpl.getSimpleFilterId(item.getAttributeDef().getName(), idCounter);
                    item.setProperty("ExtnSimpleFilterId", id);
                    updated++;
                }
        }
        return updated;
    }

    // returns the next sequential id for the search field, starting from 0
    private static String getSimpleFilterId(final String searchFieldApiName, final Map<String, Integer> idCounter) {
        // A field seen for the first time starts at 0, and each later call increments its stored
        // counter, so the ids for Status run Status0, Status1, Status2. The counter is written
        // back before returning, which is what makes the next call advance.
        Integer counter = idCounter.get(searchFieldApiName);
        if (counter == null)
            counter = 0;
        else
            counter = counter + 1;
        idCounter.put(searchFieldApiName, counter);
        // The id is the field name with the counter appended as decimal digits.
        return searchFieldApiName + counter;
    }

    /**Gets the attribute value for ActiveObjectFullName using the alias name ActiveObjectFullName.
     */
    public String getActiveObjectFullName() {
        return (String) getAttributeInternal(ACTIVEOBJECTFULLNAME);
    }

    /**Sets <code>value</code> as attribute value for ActiveObjectFullName using the alias name ActiveObjectFullName.
     */
    public void setActiveObjectFullName(String value) {
        // setName, setLookupInfo, setParentChoiceList, getRemapParentLookupType,
        // populateDebugSessionStore and getEntityUsage use this value as the full name of the view
        // definition the attribute belongs to, so set it before those run.
        setAttributeInternal(ACTIVEOBJECTFULLNAME, value);
    }

    /**Gets the attribute value for TimeZone using the alias name TimeZone
     */
    public String getTimeZone() {
        return (String) getAttributeInternal(TIMEZONE);
    }

    /**Sets <code>value</code> as attribute value for TimeZone using the alias name TimeZone
     */
    public void setTimeZone(String value) {
        setAttributeInternal(TIMEZONE, value);
    }

    public String getDisplayType() {
        return (String) getAttributeInternal(DISPLAYTYPE);
    }

    public void setDisplayType(String value) {
        setAttributeInternal(DISPLAYTYPE, value);
    }
    /**
     * Read by getApiName, where a non-null value overrides the stored ApiName.
     */
    public String getApiNameWithOldSuffix() {
        return (String) getAttributeInternal(APINAMEWITHOLDSUFFIX);
    }

    public void setApiNameWithOldSuffix(String value) {
        setAttributeInternal(APINAMEWITHOLDSUFFIX, value);
    }

    // The page flow id comes from the data type handler of the current type.
    public String getPageFlowId() {
        // The stored PageFlowId slot is not read; the value comes from the data type handler
        // registered for the current type.
        String sType = this.getType();
        if (sType != null) {
            DataTypeLogic dtLogic = DataTypeLogic.getInstance();
            Map typeHandlers = dtLogic.getTypeHandlers();
            DataTypeHandler handler = (DataTypeHandler) typeHandlers.get(sType);
            if (handler != null) {
                return handler.getPageFlowId();
            }
        }
        // An empty string, not null, is returned when the type is unset or has no handler.
        return "";
    }

    public void setPageFlowId(String value) {
        setAttributeInternal(PAGEFLOWID, value);
    }
    public String getPicklistDefaultValue() {
        return (String) getAttributeInternal(PICKLISTDEFAULTVALUE);
    }

    public void setPicklistDefaultValue(String value) {
        setAttributeInternal(PICKLISTDEFAULTVALUE, value);
    }

    public String getApiName() {
        // A non-null ApiNameWithOldSuffix takes precedence over the stored ApiName, so a value
        // given to setApiName is not returned here while the suffixed name is set.
        String attrApiNameWithOldSuffix = getApiNameWithOldSuffix();
        return (attrApiNameWithOldSuffix != null) ? attrApiNameWithOldSuffix : (String) getAttributeInternal(APINAME);
    }

    public void setApiName(String value) {
        setAttributeInternal(APINAME, value);
    }

    public Boolean getisCascadingPicklist() {
        return (Boolean) getAttributeInternal(ISCASCADINGPICKLIST);
    }

    public void setisCascadingPicklist(Boolean value) {
        // The new value is stored before the checks below read it back through the getter.
        setAttributeInternal(ISCASCADINGPICKLIST, value);
        // The value is unboxed, so it must not be null. Turning cascading on clears both the
        // default value and the picklist default value.
        if (value) {
            setDefaultValue(null);
            setPicklistDefaultValue(null);
        }
        // Turning cascading off drops any parent choice list through setParentChoiceList, which
        // also clears the parent lookup type and meaning and queues the relationship id for
        // removal. The check for a set parent avoids running that cascade when there is nothing to
        // drop.
        if (!getisCascadingPicklist() && getParentChoiceList() != null)
            setParentChoiceList(null);
    }

    public String getParentChoiceList() {
        return (String) getAttributeInternal(PARENTCHOICELIST);
    }

    public void setParentChoiceList(String value) {
        // The prior parent is captured before the slot is overwritten; below, it decides whether
        // the old relationship id is queued for removal.
        String priorParentChoiceList = getParentChoiceList();
        setAttributeInternal(PARENTCHOICELIST, value);
        String voDefFullName = this.getActiveObjectFullName();
        // Parent lookup details are derived only when both a parent and the active view definition
        // are known; otherwise both are cleared. When derivation finds no lookup type, the
        // previous parent lookup type and meaning are left as they were.
        if (value != null && voDefFullName != null) {
            setParentLookupTypeAndMeaning(value, voDefFullName);
        } else {
            setParentLookupType(null);
            setParentLookupTypeMeaning(null);
        }
        // The relationship id is read before it is cleared below, so the id tied to the old parent
        // can still be queued.
        oracle.jbo.domain.Number relationshipId = this.getRelationshipId();
        if (relationshipId != null) {
            addRelationshipIdToRelationshipIdsToRemove(priorParentChoiceList, relationshipId);
        }
        // Cleared on every call, including when the same parent is set again.
        setRelationshipId(null);
    }

    /**
     * Looks the lookup type code up in the LookupTypes row set by key, asking for at most one row,
     * and returns its Meaning attribute. When no row matches it logs a warning if that level is
     * enabled and returns null.
     */
    private String getParentLookupTypeMeaning(String lookupTypeProp) {
        RowSet rs = this.getLookupTypes();
        Key key = new Key(new Object[]{ lookupTypeProp });
        Row[] found = rs.findByKey(key, 1);
        if (found == null || found.length == 0) {
            if (BusinessEditorLogger.isWarning()) {
                BusinessEditorLogger.warning("Failed to find lookup type code meaning for '" +
                                             lookupTypeProp + "'");
            }
            return null;
        } else {
            // Only the first match is used; the search was capped at one row.
            return (String) found[0].getAttribute("Meaning");
        }
    }

    /**
     * Resolves the parent choice list attribute on the view definition, asks DataTypeLogic for its
     * fixed choice lookup type in the current locale context, and stores that type and its
     * meaning.
     */
    private void setParentLookupTypeAndMeaning(String parentChoiceList, String voDefFullName) {
        AttributeDef attrDef =
            Helper.getAttrDefFromViewDefAndAttrName(voDefFullName, parentChoiceList);
        String lookupTypeProp = null;
        // An attribute missing from the view definition leaves lookupTypeProp null, and then
        // neither value is changed.
        if (attrDef != null) {
            lookupTypeProp =
                    DataTypeLogic.getInstance().getFixedChoiceLookupType(Helper.getLocaleContext(),
                                                                         attrDef);
        }
        if (lookupTypeProp != null) {
            this.setParentLookupType(lookupTypeProp);
            String parentLookupTypeMeaning = getParentLookupTypeMeaning(lookupTypeProp);
            this.setParentLookupTypeMeaning(parentLookupTypeMeaning);
        }
    }

    /**
     * Appends the relationship id to the RelationshipIdsToRemove list and stores the list back in
     * the row.
     */
    private void addRelationshipIdToRelationshipIdsToRemove(String priorParentChoiceList,
                                                            oracle.jbo.domain.Number relationshipId) {
        // The stored value must be an ArrayList or null; any other type fails the cast.
        ArrayList relationshipIdsToRemoveAL =
            (ArrayList) this.getRelationshipIdsToRemove();
        if (relationshipIdsToRemoveAL == null)
            relationshipIdsToRemoveAL = new ArrayList();
        // An id is queued only when there was a prior parent choice list. With no prior parent, a
        // newly created list is discarded and the slot is left unchanged.
        if (priorParentChoiceList != null) {
            relationshipIdsToRemoveAL.add(relationshipId);
            // Writing the list back is what stores a newly created list in the slot.
            setRelationshipIdsToRemove(relationshipIdsToRemoveAL);
        }
    }

    public String getParentLookupType() {
        return (String) getAttributeInternal(PARENTLOOKUPTYPE);
    }

    public void setParentLookupType(String value) {
        // setParentChoiceList also writes this slot, setting it with its meaning or clearing both.
        setAttributeInternal(PARENTLOOKUPTYPE, value);
    }

    public oracle.jbo.domain.Number getRelationshipId() {
        return (oracle.jbo.domain.Number) getAttributeInternal(RELATIONSHIPID);
    }

    public void setRelationshipId(oracle.jbo.domain.Number value) {
        setAttributeInternal(RELATIONSHIPID, value);
    }

    public String getParentLookupTypeMeaning() {
        return (String) getAttributeInternal(PARENTLOOKUPTYPEMEANING);
    }

    public void setParentLookupTypeMeaning(String value) {
        setAttributeInternal(PARENTLOOKUPTYPEMEANING, value);
    }

    /**
     * Typed Object in the row; within this class it is filled with an ArrayList of relationship
     * ids by addRelationshipIdToRelationshipIdsToRemove.
     */
    public Object getRelationshipIdsToRemove() {
        return getAttributeInternal(RELATIONSHIPIDSTOREMOVE);
    }

    public void setRelationshipIdsToRemove(Object value) {
        setAttributeInternal(RELATIONSHIPIDSTOREMOVE, value);
    }

    public Boolean getisCascadingPicklistAllowed() {
        return (Boolean) getAttributeInternal(ISCASCADINGPICKLISTALLOWED);
    }

    /**
     * Apart from direct calls, setLookupTypeMeaning sets this slot to true whenever a candidate
     * parent list is present.
     */
    public void setisCascadingPicklistAllowed(Boolean value) {
        setAttributeInternal(ISCASCADINGPICKLISTALLOWED, value);
    }

    public String getRequiredExpression() {
        return (String) getAttributeInternal(REQUIREDEXPRESSION);
    }

    public void setRequiredExpression(String value) {
        setAttributeInternal(REQUIREDEXPRESSION, value);
    }

    public String getUpdateableExpression() {
        return (String) getAttributeInternal(UPDATEABLEEXPRESSION);
    }

    public void setUpdateableExpression(String value) {
        setAttributeInternal(UPDATEABLEEXPRESSION, value);
    }

    public Boolean getUpdateable() {
        return (Boolean) getAttributeInternal(UPDATEABLE);
    }

    public void setUpdateable(Boolean value) {
        setAttributeInternal(UPDATEABLE, value);
    }

    public String getCheckboxDefaultValue() {
        return (String) getAttributeInternal(CHECKBOXDEFAULTVALUE);
    }

    public void setCheckboxDefaultValue(String value) {
        setAttributeInternal(CHECKBOXDEFAULTVALUE, value);
    }

    public String getExpression() {
        return (String) getAttributeInternal(EXPRESSION);
    }

    public void setExpression(String value) {
        setAttributeInternal(EXPRESSION, value);
    }

    public Object getAdditionalListDisplayAttributes() {
        return getAttributeInternal(ADDITIONALLISTDISPLAYATTRIBUTES);
    }

    public void setAdditionalListDisplayAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTDISPLAYATTRIBUTES, value);
    }

    public Object getAdditionalListSearchAttributes() {
        return getAttributeInternal(ADDITIONALLISTSEARCHATTRIBUTES);
    }

    public void setAdditionalListSearchAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTSEARCHATTRIBUTES, value);
    }

    public Object getAdditionalListReferenceAttributes() {
        return getAttributeInternal(ADDITIONALLISTREFERENCEATTRIBUTES);
    }

    public void setAdditionalListReferenceAttributes(Object value) {
        setAttributeInternal(ADDITIONALLISTREFERENCEATTRIBUTES, value);
    }

    public Boolean getIsMultiselectPicklist() {
        return (Boolean) getAttributeInternal(ISMULTISELECTPICKLIST);
    }

    public void setIsMultiselectPicklist(Boolean value) {
        setAttributeInternal(ISMULTISELECTPICKLIST, value);
    }

    public String getLookupInfoViewCriteria() {
        return (String) getAttributeInternal(LOOKUPINFOVIEWCRITERIA);
    }

    public void setLookupInfoViewCriteria(String value) {
        setAttributeInternal(LOOKUPINFOVIEWCRITERIA, value);
    }

    public List getResetDependencyAttributes() {
        return (List) getAttributeInternal(RESETDEPENDENCYATTRIBUTES);
    }

    public void setResetDependencyAttributes(List value) {
        setAttributeInternal(RESETDEPENDENCYATTRIBUTES, value);
    }

    public String getDefaultValueExpression() {
        return (String) getAttributeInternal(DEFAULTVALUEEXPRESSION);
    }

    public void setDefaultValueExpression(String value) {
        setAttributeInternal(DEFAULTVALUEEXPRESSION, value);
    }

    public String getSavedDefaultValue() {
        return (String) getAttributeInternal(SAVEDDEFAULTVALUE);
    }

    public void setSavedDefaultValue(String value) {
        setAttributeInternal(SAVEDDEFAULTVALUE, value);
    }

    public String getSavedExpressionDefaultValue() {
        return (String) getAttributeInternal(SAVEDEXPRESSIONDEFAULTVALUE);
    }

    public void setSavedExpressionDefaultValue(String value) {
        setAttributeInternal(SAVEDEXPRESSIONDEFAULTVALUE, value);
    }

    public Boolean getIsRemovable() {
        return (Boolean) getAttributeInternal(ISREMOVABLE);
    }

    public void setIsRemovable(Boolean value) {
        setAttributeInternal(ISREMOVABLE, value);
    }

    public Boolean getIsExpressionAndNotFormula() {
        return (Boolean) getAttributeInternal(ISEXPRESSIONANDNOTFORMULA);
    }

    public void setIsExpressionAndNotFormula(Boolean value) {
        setAttributeInternal(ISEXPRESSIONANDNOTFORMULA, value);
    }

    public Boolean getIsMultiSelectEnabled() {
        return (Boolean) getAttributeInternal(ISMULTISELECTENABLED);
    }

    public void setIsMultiSelectEnabled(Boolean value) {
        setAttributeInternal(ISMULTISELECTENABLED, value);
    }

    public Boolean getIsCascadingEnabled() {
        return (Boolean) getAttributeInternal(ISCASCADINGENABLED);
    }

    public void setIsCascadingEnabled(Boolean value) {
        setAttributeInternal(ISCASCADINGENABLED, value);
    }

    public Boolean getIsPicklist() {
        return (Boolean) getAttributeInternal(ISPICKLIST);
    }

    public void setIsPicklist(Boolean value) {
        setAttributeInternal(ISPICKLIST, value);
    }

    public Boolean getRequiredOrig() {
        return (Boolean) getAttributeInternal(REQUIREDORIG);
    }

    public void setRequiredOrig(Boolean value) {
        setAttributeInternal(REQUIREDORIG, value);
    }

    public Boolean getIsTransient() {
        return (Boolean) getAttributeInternal(ISTRANSIENT);
    }

    public void setIsTransient(Boolean value) {
        setAttributeInternal(ISTRANSIENT, value);
    }

    public Boolean getIsReadOnly() {
        return (Boolean) getAttributeInternal(ISREADONLY);
    }

    public void setIsReadOnly(Boolean value) {
        setAttributeInternal(ISREADONLY, value);
    }

    public Boolean getIsReference() {
        return (Boolean) getAttributeInternal(ISREFERENCE);
    }

    public void setIsReference(Boolean value) {
        setAttributeInternal(ISREFERENCE, value);
    }

    /**
     * Returned boxed; setLookupTypeMeaning unboxes it, so it needs a value before that setter
     * runs.
     */
    public Boolean getIsStandardAttribute() {
        return (Boolean) getAttributeInternal(ISSTANDARDATTRIBUTE);
    }

    public void setIsStandardAttribute(Boolean value) {
        setAttributeInternal(ISSTANDARDATTRIBUTE, value);
    }

    public String getParentChoiceListLOVName() {
        return (String) getAttributeInternal(PARENTCHOICELISTLOVNAME);
    }

    public void setParentChoiceListLOVName(String value) {
        setAttributeInternal(PARENTCHOICELISTLOVNAME, value);
    }

    /**Gets the attribute value for IncludedInServicePayload using the alias name IncludedInServicePayload.
     */
    public Boolean getIncludedInServicePayload() {
        return (Boolean) getAttributeInternal(INCLUDEDINSERVICEPAYLOAD);
    }

    /**Sets <code>value</code> as attribute value for IncludedInServicePayload using the alias name IncludedInServicePayload.
     */
    public void setIncludedInServicePayload(Boolean value) {
        setAttributeInternal(INCLUDEDINSERVICEPAYLOAD, value);
    }

    /**Gets the attribute value for IsDeprecated using the alias name IsDeprecated.
     */
    @Override
    public Boolean getIsDeprecated() {
        return (Boolean) getAttributeInternal(ISDEPRECATED);
    }

    /**Sets <code>value</code> as attribute value for IsDeprecated using the alias name IsDeprecated.
     */
    public void setIsDeprecated(Boolean value) {
        setAttributeInternal(ISDEPRECATED, value);
    }

    /**Gets the attribute value for IsAutoNumberRecordName using the alias name IsAutoNumberRecordName.
     */
    public Boolean getIsAutoNumberRecordName() {
        return (Boolean) getAttributeInternal(ISAUTONUMBERRECORDNAME);
    }

    /**Sets <code>value</code> as attribute value for IsAutoNumberRecordName using the alias name IsAutoNumberRecordName.
     */
    public void setIsAutoNumberRecordName(Boolean value) {
        setAttributeInternal(ISAUTONUMBERRECORDNAME, value);
    }

    /**Gets the attribute value for IsFromPrimaryCustomizableEntity using the alias name IsFromPrimaryCustomizableEntity.
     */
    public Boolean getIsFromPrimaryCustomizableEntity() {
        return (Boolean) getAttributeInternal(ISFROMPRIMARYCUSTOMIZABLEENTITY);
    }

    /**Sets <code>value</code> as attribute value for IsFromPrimaryCustomizableEntity using the alias name IsFromPrimaryCustomizableEntity.
     */
    public void setIsFromPrimaryCustomizableEntity(Boolean value) {
        setAttributeInternal(ISFROMPRIMARYCUSTOMIZABLEENTITY, value);
    }

    /**Gets the attribute value for EOCustomProperties using the alias name EOCustomProperties.
     */
    public Map getEOCustomProperties() {
        return (Map) getAttributeInternal(EOCUSTOMPROPERTIES);
    }

    /**Sets <code>value</code> as attribute value for EOCustomProperties using the alias name EOCustomProperties.
     */
    public void setEOCustomProperties(Map value) {
        setAttributeInternal(EOCUSTOMPROPERTIES, value);
    }

    /**Gets the attribute value for IsPersistent using the alias name IsPersistent.
     */
    public Boolean getIsPersistent() {
        return (Boolean) getAttributeInternal(ISPERSISTENT);
    }

    /**Sets <code>value</code> as attribute value for IsPersistent using the alias name IsPersistent.
     */
    public void setIsPersistent(Boolean value) {
        setAttributeInternal(ISPERSISTENT, value);
    }

    /**Gets the attribute value for SearchableOrig using the alias name SearchableOrig.
     */
    public Boolean getSearchableOrig() {
        return (Boolean) getAttributeInternal(SEARCHABLEORIG);
    }

    /**Sets <code>value</code> as attribute value for SearchableOrig using the alias name SearchableOrig.
     */
    public void setSearchableOrig(Boolean value) {
        setAttributeInternal(SEARCHABLEORIG, value);
    }

    /**Gets the attribute value for IsNew using the alias name IsNew.
     */
    public Boolean getIsNew() {
        return (Boolean) getAttributeInternal(ISNEW);
    }

    /**Sets <code>value</code> as attribute value for IsNew using the alias name IsNew.
     */
    public void setIsNew(Boolean value) {
        setAttributeInternal(ISNEW, value);
    }

    /**Gets the attribute value for OrigListDisplayAttr using the alias name OrigListDisplayAttr.
     */
    public String getOrigListDisplayAttr() {
        return (String) getAttributeInternal(ORIGLISTDISPLAYATTR);
    }

    /**Sets <code>value</code> as attribute value for OrigListDisplayAttr using the alias name OrigListDisplayAttr.
     */
    public void setOrigListDisplayAttr(String value) {
        setAttributeInternal(ORIGLISTDISPLAYATTR, value);
    }

    /**Gets the attribute value for Id using the alias name Id.
     */
    public Long getId() {
        // The id is held as a Long; put casts to Long, so other numeric types fail.
        return (Long) getAttributeInternal(ID);
    }

    /**Sets <code>value</code> as attribute value for Id using the alias name Id.
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /**Gets the attribute value for IsSetidLookupType using the alias name IsSetidLookupType.
     */
    public Boolean getIsSetidLookupType() {
        return (Boolean) getAttributeInternal(ISSETIDLOOKUPTYPE);
    }

    /**Sets <code>value</code> as attribute value for IsSetidLookupType using the alias name IsSetidLookupType.
     */
    public void setIsSetidLookupType(Boolean value) {
        setAttributeInternal(ISSETIDLOOKUPTYPE, value);
    }

    /**Gets the attribute value for ValueMap using the alias name ValueMap.
     */
    public Map getValueMap() {
        // ValueMap and EOCustomProperties are raw Maps stored as given.
        return (Map) getAttributeInternal(VALUEMAP);
    }

    /**Sets <code>value</code> as attribute value for ValueMap using the alias name ValueMap.
     */
    public void setValueMap(Map value) {
        setAttributeInternal(VALUEMAP, value);
    }

    /**Gets the attribute value for IsRequiredEnabledForStandardDCL using the alias name IsRequiredEnabledForStandardDCL.
     */
    public Boolean getIsRequiredEnabledForStandardDCL() {
        return (Boolean) getAttributeInternal(ISREQUIREDENABLEDFORSTANDARDDCL);
    }

    /**Sets <code>value</code> as attribute value for IsRequiredEnabledForStandardDCL using the alias name IsRequiredEnabledForStandardDCL.
     */
    public void setIsRequiredEnabledForStandardDCL(Boolean value) {
        setAttributeInternal(ISREQUIREDENABLEDFORSTANDARDDCL, value);
    }

    public Boolean getRemapParentLookupType() {
        // Computed on each call rather than read from the slot that setRemapParentLookupType
        // writes.
        String parentChoiceList = this.getParentChoiceList();
        if (parentChoiceList != null) {
            String voDefFullName = getActiveObjectFullName();
            // True when the parent choice list names an attribute that Helper.isCustomAttribute
            // does not report as custom on the active view definition; Boolean.FALSE when no
            // parent is set.
            return !Helper.isCustomAttribute(ViewDefImpl.findDefObject(voDefFullName),
                                             parentChoiceList);
        }
        return Boolean.FALSE;
    }

    public void setRemapParentLookupType(Boolean value) {
        setAttributeInternal(REMAPPARENTLOOKUPTYPE, value);
    }

    /**Gets the attribute value for IsExpressionIconEnabledForStandardDCL using the alias name IsExpressionIconEnabledForStandardDCL.
     */
    public Boolean getIsExpressionIconEnabledForStandardDCL() {
        return (Boolean) getAttributeInternal(ISEXPRESSIONICONENABLEDFORSTANDARDDCL);
    }

    /**Sets <code>value</code> as attribute value for IsExpressionIconEnabledForStandardDCL using the alias name IsExpressionIconEnabledForStandardDCL.
     */
    public void setIsExpressionIconEnabledForStandardDCL(Boolean value) {
        setAttributeInternal(ISEXPRESSIONICONENABLEDFORSTANDARDDCL, value);
    }

    /**Gets the attribute value for IsStandardDCLPatternNotSupported using the alias name IsStandardDCLPatternNotSupported.
     */
    public Boolean getIsStandardDCLPatternNotSupported() {
        return (Boolean) getAttributeInternal(ISSTANDARDDCLPATTERNNOTSUPPORTED);
    }

    /**Sets <code>value</code> as attribute value for IsStandardDCLPatternNotSupported using the alias name IsStandardDCLPatternNotSupported.
     */
    public void setIsStandardDCLPatternNotSupported(Boolean value) {
        setAttributeInternal(ISSTANDARDDCLPATTERNNOTSUPPORTED, value);
    }

    /**Gets the attribute value for OrigDependencyAttrs using the alias name OrigDependencyAttrs.
     */
    public List getOrigDependencyAttrs() {
        return (List) getAttributeInternal(ORIGDEPENDENCYATTRS);
    }

    /**Sets <code>value</code> as attribute value for OrigDependencyAttrs using the alias name OrigDependencyAttrs.
     */
    public void setOrigDependencyAttrs(List value) {
        setAttributeInternal(ORIGDEPENDENCYATTRS, value);
    }

    /**Gets the attribute value for OrigResetDependencyAttrs using the alias name OrigResetDependencyAttrs.
     */
    public List getOrigResetDependencyAttrs() {
        return (List) getAttributeInternal(ORIGRESETDEPENDENCYATTRS);
    }

    /**Sets <code>value</code> as attribute value for OrigResetDependencyAttrs using the alias name OrigResetDependencyAttrs.
     */
    public void setOrigResetDependencyAttrs(List value) {
        setAttributeInternal(ORIGRESETDEPENDENCYATTRS, value);
    }

    /**Gets the attribute value for AllowAdditionalListReferenceFields using the alias name AllowAdditionalListReferenceFields.
     */
    public Boolean getAllowAdditionalListReferenceFields() {
        return (Boolean) getAttributeInternal(ALLOWADDITIONALLISTREFERENCEFIELDS);
    }

    /**Sets <code>value</code> as attribute value for AllowAdditionalListReferenceFields using the alias name AllowAdditionalListReferenceFields.
     */
    public void setAllowAdditionalListReferenceFields(Boolean value) {
        setAttributeInternal(ALLOWADDITIONALLISTREFERENCEFIELDS, value);
    }

    /**Gets the attribute value for the calculated attribute DataTypeRegistry
     */
    public RowSet getDataTypeRegistry() {
        // The RowSet-valued attributes from here to getParentChoiceListAttributeForStandardAttrs
        // are only read in this class; their enum put writes the slot directly.
        return (RowSet) getAttributeInternal(DATATYPEREGISTRY);
    }

    /**Gets the attribute value for the calculated attribute UpdatableFlagFriendlyNames
     */
    public RowSet getUpdatableFlagFriendlyNames() {
        return (RowSet) getAttributeInternal(UPDATABLEFLAGFRIENDLYNAMES);
    }

    /**Gets the attribute value for the calculated attribute LookupTypes
     */
    public RowSet getLookupTypes() {
        // Keyed by lookup type code: getParentLookupTypeMeaning and
        // populateLookupTypeMeaningFromListInfo both search it with findByKey and read Meaning
        // from the match.
        return (RowSet) getAttributeInternal(LOOKUPTYPES);
    }

    /**Gets the attribute value for the calculated attribute LOVViewAttributeList
     */
    public RowSet getLOVViewAttributeList() {
        return (RowSet) getAttributeInternal(LOVVIEWATTRIBUTELIST);
    }

    /**Gets the attribute value for the calculated attribute OnlyDataTypes
     */
    public RowSet getOnlyDataTypes() {
        return (RowSet) getAttributeInternal(ONLYDATATYPES);
    }

    /**Gets the attribute value for the calculated attribute TimeZoneOptions
     */
    public RowSet getTimeZoneOptions() {
        return (RowSet) getAttributeInternal(TIMEZONEOPTIONS);
    }

    /**Gets the attribute value for the calculated attribute DisplayTypeOptions
     */
    public RowSet getDisplayTypeOptions() {
        return (RowSet) getAttributeInternal(DISPLAYTYPEOPTIONS);
    }

    /**Gets the attribute value for the calculated attribute LookupValuesByLookupType
     */
    public RowSet getLookupValuesByLookupType() {
        return (RowSet) getAttributeInternal(LOOKUPVALUESBYLOOKUPTYPE);
    }

    /**Gets the attribute value for the calculated attribute ParentChoiceListAttributeList
     */
    public RowSet getParentChoiceListAttributeList() {
        return (RowSet) getAttributeInternal(PARENTCHOICELISTATTRIBUTELIST);
    }

    /**Gets the attribute value for the calculated attribute CheckBoxValues
     */
    public RowSet getCheckBoxValues() {
        return (RowSet) getAttributeInternal(CHECKBOXVALUES);
    }

    /**Gets the attribute value for the calculated attribute BooleanValues
     */
    public RowSet getBooleanValues() {
        return (RowSet) getAttributeInternal(BOOLEANVALUES);
    }

    /**Gets the attribute value for the calculated attribute AdditionalLookupAttrsList
     */
    public RowSet getAdditionalLookupAttrsList() {
        return (RowSet) getAttributeInternal(ADDITIONALLOOKUPATTRSLIST);
    }

    /**Gets the attribute value for the calculated attribute AttributesForReference
     */
    public RowSet getAttributesForReference() {
        return (RowSet) getAttributeInternal(ATTRIBUTESFORREFERENCE);
    }

   /**Gets the attribute value for the calculated attribute SourceAttributesOfSameEntityUsage
     */
    public RowSet getSourceAttributesOfSameEntityUsage() {
        return (RowSet) getAttributeInternal(SOURCEATTRIBUTESOFSAMEENTITYUSAGE);
    }

    /**Gets the attribute value for the calculated attribute TargetPrimaryEntityUsageAttributes
     */
    public RowSet getTargetPrimaryEntityUsageAttributes() {
        return (RowSet) getAttributeInternal(TARGETPRIMARYENTITYUSAGEATTRIBUTES);
    }

    /**Gets the attribute value for the calculated attribute AvailableMasterObjects
     */
    public RowSet getAvailableMasterObjects() {
        return (RowSet) getAttributeInternal(AVAILABLEMASTEROBJECTS);
    }

    /**Gets the attribute value for the calculated attribute AdditionalSearchAttrsList
     */
    public RowSet getAdditionalSearchAttrsList() {
        return (RowSet) getAttributeInternal(ADDITIONALSEARCHATTRSLIST);
    }

    public RowSet getParentChoiceListAttributeForStandardAttrs() {
        // setLookupTypeMeaning uses this row set instead of getParentChoiceListAttributeList when
        // IsStandardAttribute is true.
        return (RowSet) getAttributeInternal(PARENTCHOICELISTATTRIBUTEFORSTANDARDATTRS);
    }

    public Boolean getIsExpressionCriteriaFilter() {
        return (Boolean) getAttributeInternal(ISEXPRESSIONCRITERIAFILTER);
    }

    public void setIsExpressionCriteriaFilter(Boolean value) {
        setAttributeInternal(ISEXPRESSIONCRITERIAFILTER, value);
    }

    public String getExpressionCriteriaFilter() {
        return (String) getAttributeInternal(EXPRESSIONCRITERIAFILTER);
    }

    public Boolean getIsStandardDCLSavedFromPage1() {
        return (Boolean) getAttributeInternal(ISSTANDARDDCLSAVEDFROMPAGE1);
    }

    public void setIsStandardDCLSavedFromPage1(Boolean value) {
        setAttributeInternal(ISSTANDARDDCLSAVEDFROMPAGE1, value);
    }

    public String getAppliedExistingFilters() {
        return (String) getAttributeInternal(APPLIEDEXISTINGFILTERS);
    }

    public void setAppliedExistingFilters(String value) {
        setAttributeInternal(APPLIEDEXISTINGFILTERS, value);
    }

    public void setExpressionCriteriaFilter(String value) {
        setAttributeInternal(EXPRESSIONCRITERIAFILTER, value);
    }


    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Dispatches framework reads by index. An index inside [firstIndex, count) selects the
        // constant at index minus firstIndex and calls its get, so NAME, index 0, reaches
        // getName(). Indexes outside the enum's range go to the superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Writes use the same range check and mapping. The method calls the constant's put and
        // returns, so the superclass is not also called; indexes outside the range go to the
        // superclass.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    // Looks up the lookup type of ListInfo and copies its meaning and setid flag to this row.
    public void populateLookupTypeMeaningFromListInfo() {
        // The row is matched by using ListInfo as the key of the LookupTypes row set, with at most
        // one row fetched.
        RowSet rs = getLookupTypes();
        Key key = new Key(new Object[] { this.getListInfo() });
        Row[] found = rs.findByKey(key, 1);
        // On a miss only a warning is logged; the meaning and setid flag keep their current
        // values.
        if (found == null || found.length == 0) {
            if (BusinessEditorLogger.isWarning()) {
                BusinessEditorLogger.warning("Failed to find lookup type code meaning for '" +
                                             this.getListInfo() + "'");
            }
        } else {
            // The meaning is set through setLookupTypeMeaning, so this also runs its check of the
            // parent choice list row sets and may set isCascadingPicklistAllowed.
            this.setLookupTypeMeaning((String) found[0].getAttribute("Meaning"));
            String isSetidLookupType = (String) found[0].getAttribute("IsSetidLookupType");
            // Only the exact string Y sets the flag to true; any other value, including null, sets
            // it to false.
            this.setIsSetidLookupType("Y".equals(isSetidLookupType));
        }
    }

    /**Gets the attribute value for DependencyAttributes using the alias name DependencyAttributes.
     */
    public List getDependencyAttributes() {
        return (List) getAttributeInternal(DEPENDENCYATTRIBUTES);
    }

    /**Sets <code>value</code> as attribute value for DependencyAttributes using the alias name DependencyAttributes.
     */
    public void setDependencyAttributes(List value) {
        setAttributeInternal(DEPENDENCYATTRIBUTES, value);
    }

    @Override
    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        // The active object must resolve to a primary entity definition, because edef is
        // dereferenced without a null check.
        String viewDefFullName = this.getActiveObjectFullName();
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
        String entityName = edef.getFullName();
        // A mode entry means an attribute-level expression is being debugged; without one, the
        // entity's personalization code source is used.
        if (debugSessionStore.containsKey("mode")) {
            // a required or updateable expression of the attribute is being edited
            String mode = debugSessionStore.get("mode");
            // The mode value must be non-null. A mode other than mandatory or updateable puts no
            // expression but still gets an expression id and owner type.
            if (mode.equals("mandatory")) {
                debugSessionStore.put("expression", this.getRequiredExpression());
            } else if (mode.equals("updateable")) {
                debugSessionStore.put("expression", this.getUpdateableExpression());
            }
            // The identifier is built from the entity name and the attribute API name joined to
            // the mode, so for API name Amount and mode mandatory the property part is
            // Amount.mandatory.
            debugSessionStore.put("expressionId",
                                  ExprDefUtils.getExprIdentifier(entityName,
                                                               this.getApiName() + "." +
                                                               mode, null,
                                                               OwnerType.Property));
            debugSessionStore.put("ownerType", OwnerType.Property.toString());
        } else {
            // a personalized code is being edited
            EntityDefImpl entityDef =
                Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
            // The primary entity definition is looked up again here, using the same view
            // definition name as edef above.
            String entityDefFullName = entityDef.getFullName();
            PDefEntityObject pDefEntity =
                PDefEntityObject.findDefObject(entityDefFullName);
            // The personalization code source is found by name on the persisted entity definition.
            // When it is absent, no expression, owner type or identifier is written.
            CodeSourceImpl entityPersonalizedCodeSource =
                (CodeSourceImpl) pDefEntity.lookupCodeSource("PersonalizationCodeSource");
            if (entityPersonalizedCodeSource != null) {
                debugSessionStore.put("expression",
                                      entityPersonalizedCodeSource.getScriptText());
                debugSessionStore.put("ownerType", OwnerType.Expression.toString());
                debugSessionStore.put("expressionId",
                                      entityPersonalizedCodeSource.getClassName());
            }
        }
        // These two entries are written in both branches, after the mode-specific ones.
        debugSessionStore.put("model", entityName);
        debugSessionStore.put("attrName", this.getApiName());
    }

    public String getEntityUsage() {
        // Returns the name of the entity reference behind the attribute, found through the active
        // view definition, including persisted attributes.
        String voDefFullName = this.getActiveObjectFullName();
        String attrName = this.getApiName();
        // Null is returned when either name is missing, the view definition is not found, the
        // attribute is not a view attribute definition, or it has no entity reference.
        if (voDefFullName != null && attrName != null) {
            // A NoDefException from the definition lookups is caught and ignored, and the method
            // falls through to return null.
            try {
                ViewDefImpl vdef = ViewDefImpl.findDefObject(voDefFullName);
                if (vdef != null) {
                    AttributeDef adef = vdef.lookupAttrDefIncludingPDef(attrName);
                    if (adef instanceof ViewAttributeDefImpl) {
                        EntityReference er = ((ViewAttributeDefImpl) adef).getEntityReference();
                        if (er != null) {
                            return er.getName();
                        }
                    }
                }
            } catch (NoDefException nde) {
            }
        }
        return null;
    }
}
