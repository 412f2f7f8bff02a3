/*
 * Lists the function audit event types in object and global pairs. Each pair shares an operation
 * key but differs in object type and description, and each constant's content is built once from
 * its name and these keys.
 */
package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * FunctionEventType - Final list of function event types and their 
 * descriptions.
 *
 */
enum FunctionEventType implements EventType {

    CreateObjectFunction(ObjectType_Object, Operation_CreateFunction, Description_CreateObjectFunction), 
    /**
     * Global variants carry ObjectType_Function as their object type, which FunctionAuditor's
     * default branch reports; the object variants keep ObjectType_Object.
     */
    CreateGlobalFunction(ObjectType_Function, Operation_CreateFunction, Description_CreateGlobalFunction), 
    EditObjectFunction(ObjectType_Object, Operation_EditFunction, Description_EditObjectFunction), 
    EditGlobalFunction(ObjectType_Function, Operation_EditFunction, Description_EditGlobalFunction), 
    RemoveObjectFunction(ObjectType_Object, Operation_RemoveFunction, Description_RemoveObjectFunction), 
    RemoveGlobalFunction(ObjectType_Function, Operation_RemoveFunction, Description_RemoveGlobalFunction);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    private FunctionEventType(int objectTypeKey, int operationKey, 
                              int descriptionKey) {
        // Uses the four-argument constructor so that the object type can differ between constants.
        content =
                new BasicEventContent(name(), objectTypeKey, operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
