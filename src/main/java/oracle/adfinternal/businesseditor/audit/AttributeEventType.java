package oracle.adfinternal.businesseditor.audit;

/**
 * AttributeEventType - Final list of attribute event types and their 
 * descriptions.
 *
 */
enum AttributeEventType implements EventType {

    /**
     * The constant name, with EVENT_TYPE_PREFIX added, is the logged event type, so renaming a
     * constant changes what is audited. Both numbers are AuditBundle keys.
     */
    CreateCustomAttribute(12, 38), 
    EditAttribute(13, 39), 
    DeprecateCustomAttribute(14,
                             40), 
    UndeprecateCustomAttribute(15,
                               41), 
    RemoveCustomAttribute(16, 42);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    /**
     * With this constructor the object type key defaults to 0.
     */
    private AttributeEventType(int operationKey, int descriptionKey) {
        content = new BasicEventContent(name(), operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
