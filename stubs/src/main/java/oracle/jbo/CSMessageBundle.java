// Stand-in for the host's CSMessageBundle: the framework's own message texts, keyed by error code.
package oracle.jbo;

import oracle.jbo.common.JboResourceBundle;

public class CSMessageBundle extends JboResourceBundle {
    public static final String EXC_DEF_NOT_FOUND = "25002";
    public static final String EXC_OBJ_NOT_FOUND = "25003";
    public static final String EXC_INVALID_DEF_NAME = "25005";
    public static final String EXC_NAME_CLASH = "25006";
    public static final String EXC_INVALID_PARAM = "25009";
    public static final String EXC_TOO_MANY_OBJECTS = "25013";
    public static final String EXC_ROW_DELETED = "25019";
    public static final String EXC_PERSISTENCE = "26000";
    public static final String EXC_ALREADY_LOCKED = "26030";
    public static final String EXC_SQL = "26061";
    public static final String EXC_ATTR_MANDATORY = "27201";
    public static final String EXC_ATTR_INVALID_VALUE = "27202";
    public static final String EXC_ATTR_NOT_QUERIABLE = "27122";

    /**
     * This stub has texts for only a few error codes, while the framework's own bundle defines
     * many more.
     */
    private static final Object[][] sMessageStrings = {
        {EXC_DEF_NOT_FOUND, "Definition {1} of type {0} is not found in {2}."},
        {EXC_OBJ_NOT_FOUND, "Object {1} of type {0} is not found."},
        {EXC_INVALID_DEF_NAME, "Name {1} for object type {0} is not a valid name."},
        {EXC_NAME_CLASH, "An object of type {0} named {1} already exists."},
        {EXC_INVALID_PARAM, "Invalid value {2} for parameter {1} of {0}."},
        {EXC_TOO_MANY_OBJECTS, "Too many objects match the primary key {1} of {0}."},
        {EXC_ROW_DELETED, "The row of {0} with key {1} has already been deleted."},
        {EXC_PERSISTENCE, "An unexpected error happened while saving or loading definitions."},
        {EXC_ALREADY_LOCKED, "Failed to lock the record, another user holds the lock."},
        {EXC_SQL, "SQL error: {0}"},
        {EXC_ATTR_MANDATORY, "Attribute {1} in {0} is required."},
        {EXC_ATTR_INVALID_VALUE, "Value {2} of attribute {1} in {0} is not valid for its field type."},
        {EXC_ATTR_NOT_QUERIABLE, "Attribute {0} cannot be used in a query."},
        {"26072", "The metadata document {0} was changed by another session."},
        {"26074", "The definition of {0} was changed by another session."},
        {"29144", "The operator {1} is not valid for attribute {0}."},
    };

    @Override
    public Object[][] getContents() {
        return getMergedArray(sMessageStrings, super.getContents());
    }
}
