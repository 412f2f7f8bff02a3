/*
 * Declares a final view object whose rows are NewCustomObjectRowImpl, held through the
 * UserInputHolderVO base, and publishes the row attributes' names as string constants. Each
 * constant is computed once, when the class initializes, by calling name() on the matching
 * AttributesEnum constant of the row class. As a result, each string always equals that enum
 * identifier and follows any rename of it.
 */
package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

/*
 Oracle ADF Business Components View Object Implementation.
 Contains the business logic definition that maps to an underlying data source table, view, or SQL statement.
 
 */
public final class NewCustomObjectImpl extends UserInputHolderVO<NewCustomObjectRowImpl>  {

    /*
       This is the default constructor (do not remove)
         
     */
    public NewCustomObjectImpl() {
    }
    
    /**
     * Holds the text "ApiName", so callers can read or set the attribute by name without a literal
     * string. Removing the enum constant turns a stale reference into a compile error.
     */
    public static final String APINAME = NewCustomObjectRowImpl.AttributesEnum.ApiName.name();
    public static final String CANUPDATEREST = NewCustomObjectRowImpl.AttributesEnum.CanUpdateREST.name();
    public static final String ISCUSTOMOBJECT = NewCustomObjectRowImpl.AttributesEnum.IsCustomObject.name();
    public static final String ISDEPRECATED = NewCustomObjectRowImpl.AttributesEnum.IsDeprecated.name();
    public static final String ISRESTWEBSERVICEPUBLISHED = NewCustomObjectRowImpl.AttributesEnum.IsRESTWebServicePublished.name();
    /**
     * Separate attribute from IsRESTWebServicePublished above, with its own enum constant and its
     * own name string.
     */
    public static final String ISRESTWEBSERVICEPUBLISHEDORIG = NewCustomObjectRowImpl.AttributesEnum.IsRESTWebServicePublishedOrig.name();
    /**
     * This and the next three constants come from the ForGet, ForPost, ForPut and ForDelete enum
     * constants, each derived the same way.
     */
    public static final String ISRESTPUBLISHEDFORGET = NewCustomObjectRowImpl.AttributesEnum.IsRESTPublishedForGet.name();
    public static final String ISRESTPUBLISHEDFORPOST = NewCustomObjectRowImpl.AttributesEnum.IsRESTPublishedForPost.name();
    public static final String ISRESTPUBLISHEDFORPUT = NewCustomObjectRowImpl.AttributesEnum.IsRESTPublishedForPut.name();
    public static final String ISRESTPUBLISHEDFORDELETE = NewCustomObjectRowImpl.AttributesEnum.IsRESTPublishedForDelete.name();
    /**
     * Yields exactly "EOCustomProperties", case included, since name() returns the identifier
     * unchanged.
     */
    public static final String EOCUSTOMPROPERTIES = NewCustomObjectRowImpl.AttributesEnum.EOCustomProperties.name();

}
