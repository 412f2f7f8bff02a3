/*
 * Default English message and label texts, served as a ListResourceBundle keyed by the string
 * constants declared here. Callers look up a text by passing one of these constants as the key.
 * getContents pairs each key with its text, covering duplicate record names, auto-number and
 * lookup validation, audit column labels, column reallocation and SQL alias legalizing.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle  extends ListResourceBundle{
    public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
    public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
    public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
    public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";
    /**
     * These five label constants hold keys ending in _LABEL, so for them the constant name and its
     * key differ.
     */
    public static final String ID                            = "ID_LABEL";
    public static final String CREATED_BY                    = "CREATED_BY_LABEL";
    public static final String CREATION_DATE                 = "CREATION_DATE_LABEL";
    public static final String LAST_UPDATED_BY               = "LAST_UPDATED_BY_LABEL";
    public static final String LAST_UPDATE_DATE              = "LAST_UPDATE_DATE_LABEL";
    public static final String ROW_METHOD_ALREADY_EXISTS     = "ROW_METHOD_ALREADY_EXISTS"; 
    public static final String REALLOC_MISSING_ATTR_NAME     = "REALLOC_MISSING_ATTR_NAME";
    public static final String NULL_DB_TXN_PARAM             = "NULL_DB_TXN_PARAM";
    public static final String NULL_ATTR_NAME_PARAM          = "NULL_ATTR_NAME_PARAM";
    public static final String DUPLICATE_REF_VALUE           = "DUPLICATE_REF_VALUE"; 


    /**
     * Each inner array is a key/text pair; every constant declared above has one entry. A key
     * absent here makes getString throw MissingResourceException unless a parent bundle supplies
     * it.
     */
    @Override
    protected Object[][] getContents()
    {
        // The doubled apostrophes are MessageFormat escaping: a text formatted through
        // MessageFormat shows one quote, while a plain getString returns both.
        return new Object[][]{{CANNOT_UPDATE_AUTONUM_RECNAME, "An auto number record name is not updateable"},
                {INVALID_LOOKUP_VALUE, "Invalid value for dynamic choice list"},
                {ID, "Record ID"},
                {CREATED_BY, "Created By"},
                {CREATION_DATE, "Creation Date"},
                {LAST_UPDATED_BY, "Last Updated By"},
                {LAST_UPDATE_DATE, "Last Update Date"},
                {EXACT_DUPLICATE_RECNAME, "This value is a duplicate of another record''s value"},
                {CASEINS_DUPLICATE_RECNAME, "This value is a duplicate of another record''s value (ignoring case)"},
                {REALLOC_MISSING_ATTR_NAME, "Cannot reallocate a column without an attribute name"},
                {ROW_METHOD_ALREADY_EXISTS, "An object function with this signature already exists"},
                {NULL_DB_TXN_PARAM, "DB transaction is NULL when legalizing SQL alias!"},
                {NULL_ATTR_NAME_PARAM, "Attribute name is NULL when legalizing SQL alias!"},
                {DUPLICATE_REF_VALUE , "The referenced value is a duplicate of another record''value"}};
    
    }

}
