package oracle.adf.model.businesseditor.settings;

/**
 * One custom property that the settings attach to an additional standard field. A translatable
 * value becomes a bundle entry when the field is added, unless it is already an adfBundle
 * expression.
 */
public class StandardFieldPropertyInfo {
    private final String name;
    private final String value;
    private final boolean translatable;

    StandardFieldPropertyInfo(String name, String value, boolean translatable) {
        this.name = name;
        this.value = value;
        this.translatable = translatable;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isTranslatable() {
        return translatable;
    }
}
