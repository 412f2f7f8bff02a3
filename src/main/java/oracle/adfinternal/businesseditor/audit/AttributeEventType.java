/*
 * Lists the attribute audit event types. Each constant builds its BasicEventContent once, when the
 * enum is initialised, from its own name plus an operation key and a description key from
 * AuditBundle, with the default object type.
 */
package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * AttributeEventType - Final list of attribute event types and their 
 * descriptions.
 *
 */
enum AttributeEventType implements EventType {

    CreateCustomAttribute(Operation_CreateCustomAttribute, Description_CreateCustomAttribute), 
    EditAttribute(Operation_EditAttribute, Description_EditAttribute), 
    DeprecateCustomAttribute(Operation_DeprecateCustomAttribute,
                             Description_DeprecateCustomAttribute), 
    UndeprecateCustomAttribute(Operation_UndeprecateCustomAttribute,
                               Description_UndeprecateCustomAttribute), 
    RemoveCustomAttribute(Operation_RemoveCustomAttribute, Description_RemoveCustomAttribute);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    private AttributeEventType(int operationKey, int descriptionKey) {
        // name() already works inside an enum constructor, so the event type string becomes the
        // audit prefix followed by the constant's name, e.g. the prefix plus EditAttribute.
        content = new BasicEventContent(name(), operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
