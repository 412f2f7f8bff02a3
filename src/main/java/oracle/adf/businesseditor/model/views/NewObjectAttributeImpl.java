/*
 * Declares a final view object over NewObjectAttributeRowImpl rows, held by the UserInputHolderVO
 * base, and exposes the row attributes' names as string constants. Each constant is set once, at
 * class initialization, from name() of the matching row AttributesEnum constant, so it mirrors
 * that identifier exactly. Code elsewhere can then refer to attributes by name without hand-typed
 * strings.
 */
package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

/*
 Oracle ADF Business Components View Object Implementation.
 Contains the business logic definition that maps to an underlying data source table, view, or SQL statement.
 
 */
public final class NewObjectAttributeImpl extends UserInputHolderVO<NewObjectAttributeRowImpl>  {

    /*
       This is the default constructor (do not remove)
         
     */
    public NewObjectAttributeImpl() {
    }
    
    /**
     * Resolves to "ActiveObjectFullName"; the constant names here are the identifiers upper-cased
     * with no separators.
     */
    public static final String ACTIVEOBJECTFULLNAME = NewObjectAttributeRowImpl.AttributesEnum.ActiveObjectFullName.name();
    public static final String APINAME = NewObjectAttributeRowImpl.AttributesEnum.ApiName.name();
    public static final String CHECKBOXDEFAULTVALUE = NewObjectAttributeRowImpl.AttributesEnum.CheckboxDefaultValue.name();
    public static final String LISTINFO = NewObjectAttributeRowImpl.AttributesEnum.ListInfo.name();
    public static final String LOOKUPTYPEMEANING = NewObjectAttributeRowImpl.AttributesEnum.LookupTypeMeaning.name();
    public static final String PAGEFLOWID = NewObjectAttributeRowImpl.AttributesEnum.PageFlowId.name();
    public static final String PARENTLOOKUPTYPE = NewObjectAttributeRowImpl.AttributesEnum.ParentLookupType.name();
    public static final String PARENTLOOKUPTYPEMEANING = NewObjectAttributeRowImpl.AttributesEnum.ParentLookupTypeMeaning.name();
    public static final String PICKLISTDEFAULTVALUE = NewObjectAttributeRowImpl.AttributesEnum.PicklistDefaultValue.name();
    /**
     * Holds "RelationshipIdsToRemove", the identifier as declared in the row enum, nothing more.
     */
    public static final String RELATIONSHIPIDSTOREMOVE = NewObjectAttributeRowImpl.AttributesEnum.RelationshipIdsToRemove.name();
    /**
     * The enum constant starts with a lowercase letter, so this string is "isCascadingPicklist".
     * By contrast, ISPICKLIST below yields "IsPicklist", so callers matching names must keep the
     * exact case.
     */
    public static final String ISCASCADINGPICKLIST = NewObjectAttributeRowImpl.AttributesEnum.isCascadingPicklist.name();
    /**
     * Also lowercase-initial: the value is "isCascadingPicklistAllowed", not
     * "IsCascadingPicklistAllowed".
     */
    public static final String ISCASCADINGPICKLISTALLOWED = NewObjectAttributeRowImpl.AttributesEnum.isCascadingPicklistAllowed.name();
    public static final String DEFAULTVALUEEXPRESSION = NewObjectAttributeRowImpl.AttributesEnum.DefaultValueExpression.name();
    public static final String ISPICKLIST = NewObjectAttributeRowImpl.AttributesEnum.IsPicklist.name();
    /**
     * Capitalized, unlike the two cascading constants above, so the text is "IsCascadingEnabled".
     */
    public static final String ISCASCADINGENABLED = NewObjectAttributeRowImpl.AttributesEnum.IsCascadingEnabled.name();
    public static final String INCLUDEDINSERVICEPAYLOAD = NewObjectAttributeRowImpl.AttributesEnum.IncludedInServicePayload.name();
    public static final String ISEXPRESSIONANDNOTFORMULA = NewObjectAttributeRowImpl.AttributesEnum.IsExpressionAndNotFormula.name();
    public static final String ISDEPRECATED = NewObjectAttributeRowImpl.AttributesEnum.IsDeprecated.name();
    /**
     * Holds "RequiredExpression"; UPDATEABLEEXPRESSION on the next line is derived the same way.
     */
    public static final String REQUIREDEXPRESSION = NewObjectAttributeRowImpl.AttributesEnum.RequiredExpression.name();
    public static final String UPDATEABLEEXPRESSION = NewObjectAttributeRowImpl.AttributesEnum.UpdateableExpression.name();
    /**
     * Same text as the EOCUSTOMPROPERTIES constant of the custom object view, but taken from a
     * different enum type.
     */
    public static final String EOCUSTOMPROPERTIES = NewObjectAttributeRowImpl.AttributesEnum.EOCustomProperties.name();
    public static final String ISPERSISTENT = NewObjectAttributeRowImpl.AttributesEnum.IsPersistent.name();
    /**
     * Holds "ValueMap"; as with every constant here, its value is fixed when the class loads.
     */
    public static final String VALUEMAP = NewObjectAttributeRowImpl.AttributesEnum.ValueMap.name();

}
