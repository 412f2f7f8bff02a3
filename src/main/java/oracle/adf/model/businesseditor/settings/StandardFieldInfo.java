package oracle.adf.model.businesseditor.settings;

import java.util.Collections;
import java.util.List;

/**
 * A standard field that the settings add to every new custom object, next to the built-in ones
 * (Id, RecordName, CreatedBy ...). A field without a column name becomes a transient attribute.
 */
public class StandardFieldInfo {

    /**
     * Whether the field may be changed: always, never, or only while its row is new.
     */
    public enum Updateable {
        True,
        False,
        While_New
    }

    private final String name;
    private final String dataType;
    private final String columnName;
    private final String displayLabel;
    private final Integer displayWidth;
    private final Integer maximumLength;
    private final Integer decimalPlaces;
    private final String defaultValue;
    private final String defaultValueExpression;
    private final String definesAlternateKeyNamed;
    private final boolean queriable;
    private final boolean hiddenForService;
    private final boolean internalUse;
    private final boolean required;
    private final Updateable updateable;
    private final List<StandardFieldPropertyInfo> properties;

    StandardFieldInfo(String name, String dataType, String columnName, String displayLabel,
                      Integer displayWidth, Integer maximumLength, Integer decimalPlaces,
                      String defaultValue, String defaultValueExpression,
                      String definesAlternateKeyNamed, boolean queriable, boolean hiddenForService,
                      boolean internalUse, boolean required, Updateable updateable,
                      List<StandardFieldPropertyInfo> properties) {
        this.name = name;
        this.dataType = dataType;
        this.columnName = columnName;
        this.displayLabel = displayLabel;
        this.displayWidth = displayWidth;
        this.maximumLength = maximumLength;
        this.decimalPlaces = decimalPlaces;
        this.defaultValue = defaultValue;
        this.defaultValueExpression = defaultValueExpression;
        this.definesAlternateKeyNamed = definesAlternateKeyNamed;
        this.queriable = queriable;
        this.hiddenForService = hiddenForService;
        this.internalUse = internalUse;
        this.required = required;
        this.updateable = updateable;
        // Never null, so callers can iterate without a check.
        this.properties = properties == null ? Collections.<StandardFieldPropertyInfo>emptyList() :
                          Collections.unmodifiableList(properties);
    }

    public String getName() {
        return name;
    }

    /**
     * Logical data type of the field, e.g. "Text" or "Number".
     */
    public String getDataType() {
        return dataType;
    }

    /**
     * Table column of the field, or null for a transient field.
     */
    public String getColumnName() {
        return columnName;
    }

    /**
     * The label text, or an adfBundle expression that is used as it is.
     */
    public String getDisplayLabel() {
        return displayLabel;
    }

    public Integer getDisplayWidth() {
        return displayWidth;
    }

    public Integer getMaximumLength() {
        return maximumLength;
    }

    public Integer getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultValueExpression() {
        return defaultValueExpression;
    }

    /**
     * Name of the alternate key this field defines, or null.
     */
    public String getDefinesAlternateKeyNamed() {
        return definesAlternateKeyNamed;
    }

    public boolean isQueriable() {
        return queriable;
    }

    public boolean isHiddenForService() {
        return hiddenForService;
    }

    public boolean isInternalUse() {
        return internalUse;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Null when the settings say nothing, which leaves the attribute's own default.
     */
    public Updateable getUpdateable() {
        return updateable;
    }

    public List<StandardFieldPropertyInfo> getProperties() {
        return properties;
    }
}
