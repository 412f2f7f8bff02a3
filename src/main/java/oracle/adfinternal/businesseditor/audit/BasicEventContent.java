/*
 * Holds the resolved text of one audit event type: the prefixed event type name, plus the
 * operation and object type strings looked up from AuditBundle at construction. It also keeps a
 * description key that is formatted for each event.
 */
package oracle.adfinternal.businesseditor.audit;

import java.io.Serializable;

import oracle.adfinternal.businesseditor.audit.resource.AuditBundle;

final class BasicEventContent implements Serializable {

    private static final long serialVersionUID = -69534916264214044L;

    public final String eventType;
    public final String operation;
    public final String objectType;

    private final int descriptionKey;

    /**
     * Defaults the object type to ObjectType_Object.
     */
    BasicEventContent(String type, int operationKey, int descriptionKey) {
        this(type, AuditBundle.ObjectType_Object, operationKey, descriptionKey);
    }
    
    BasicEventContent(String type, int objectTypeKey, int operationKey, int descriptionKey) {
        this.eventType = AbstractAuditor.EVENT_TYPE_PREFIX + type;
        this.operation = AuditBundle.getString(operationKey);
        this.descriptionKey = descriptionKey;
        this.objectType = AuditBundle.getString(objectTypeKey);
    }

    /**
     * The args fill the description's placeholders in order, e.g. one object label for most types
     * and an object label and a parent label for a child object.
     */
    String formatDescription(Object... args) {
        return AuditBundle.format(descriptionKey, args);
    }
}
