package oracle.adf.model.businesseditor.settings;

/**
 * A field data type added by an extension. The handler class is a DataTypeHandler with a public
 * no-argument constructor; its columns are allocated as the storage logical type.
 */
public class ExtendedTypeInfo {
    private final String handlerClassName;
    private final String storageLogicalType;

    ExtendedTypeInfo(String handlerClassName, String storageLogicalType) {
        this.handlerClassName = handlerClassName;
        this.storageLogicalType = storageLogicalType;
    }

    public String getHandlerClassName() {
        return handlerClassName;
    }

    /**
     * Logical type whose extension columns hold this type's values, e.g. "Text".
     */
    public String getStorageLogicalType() {
        return storageLogicalType;
    }
}
