/*
 * Lists the custom object audit event types. Each constant builds its content once, with the
 * default object type and keys from AuditBundle.
 */
package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * ObjectEventType - Final list of object event types and their 
 * descriptions.
 *
 */
enum ObjectEventType implements EventType {

    CreateCustomObject(Operation_CreateCustomObject, Description_CreateCustomObject), 
    /**
     * Passes CreateCustomObject's name, which is legal because that constant is declared earlier.
     * Both constants therefore report the same event type and operation and differ only in their
     * description, which takes the parent label as a second argument.
     */
    CreateCustomObjectAsChild(CreateCustomObject.name(), Operation_CreateCustomObject,
                              Description_CreateCustomObjectAsChild), 
    EditObject(Operation_EditObject, Description_EditObject), 
    DeprecateCustomObject(Operation_DeprecateCustomObject, Description_DeprecateCustomObject), 
    UndeprecateCustomObject(Operation_UndeprecateCustomObject, Description_UndeprecateCustomObject), 
    RemoveCustomObject(Operation_RemoveCustomObject, Description_RemoveCustomObject);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    private ObjectEventType(int operationKey, int descriptionKey) {
        content = new BasicEventContent(name(), operationKey, descriptionKey);
    }

    /**
     * Lets a constant report another constant's name as its event type.
     */
    private ObjectEventType(String type, int operationKey,
                            int descriptionKey) {
        content = new BasicEventContent(type, operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
