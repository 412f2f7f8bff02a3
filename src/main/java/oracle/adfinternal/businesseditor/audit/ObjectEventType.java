package oracle.adfinternal.businesseditor.audit;

/**
 * ObjectEventType - Final list of object event types and their 
 * descriptions.
 *
 */
enum ObjectEventType implements EventType {

    CreateCustomObject(7, 32), 
    /**
     * Reuses CreateCustomObject's name, so child creation logs the same event type string and
     * follows the same audit switch. Only the description key differs.
     */
    CreateCustomObjectAsChild(CreateCustomObject.name(), 7,
                              33), 
    EditObject(8, 34), 
    DeprecateCustomObject(9, 35), 
    UndeprecateCustomObject(10, 36), 
    RemoveCustomObject(11, 37);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    private ObjectEventType(int operationKey, int descriptionKey) {
        content = new BasicEventContent(name(), operationKey, descriptionKey);
    }

    private ObjectEventType(String type, int operationKey,
                            int descriptionKey) {
        content = new BasicEventContent(type, operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
