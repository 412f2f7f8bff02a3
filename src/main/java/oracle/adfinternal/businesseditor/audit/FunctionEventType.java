package oracle.adfinternal.businesseditor.audit;

/**
 * FunctionEventType - Final list of function event types and their 
 * descriptions.
 *
 */
enum FunctionEventType implements EventType {

    /**
     * The first key selects the object type string. Object and global variants share operation
     * keys and differ only in object type and description keys.
     */
    CreateObjectFunction(0, 17, 43), 
    CreateGlobalFunction(2, 17, 46), 
    EditObjectFunction(0, 18, 44), 
    EditGlobalFunction(2, 18, 47), 
    RemoveObjectFunction(0, 19, 45), 
    RemoveGlobalFunction(2, 19, 48);

    private static final long serialVersionUID = 1L;

    private final BasicEventContent content;

    private FunctionEventType(int objectTypeKey, int operationKey, 
                              int descriptionKey) {
        content =
                new BasicEventContent(name(), objectTypeKey, operationKey, descriptionKey);
    }

    public BasicEventContent getContent() {
        return content;
    }
}
