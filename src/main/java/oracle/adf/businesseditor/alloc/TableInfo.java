package oracle.adf.businesseditor.alloc;

/**
 * Holds information about the physical extensible table and
 * its view object.
 */
public final class TableInfo {

    //The name of the table that the view object (VO) uses as the data source
    private final String tableName;
    
    //The name of the column that holds the context identifier value.
    private String contextColumnName = null;

    //The name of the column in which controlled extension parent information is stored.
    private String parentIdColumnName = null;
    
    //The object strategy applied on the given extensible table.
    private CustomObjectTypeStrategy objectStrategy = null;

    private static final String STRING_TEMPLATE =
        "Extensible Table Name: %s ; Parent Id Column Name: %s ; Context Column Name: %s"; 

    /**
     * With this constructor the object strategy stays null until setCustomObjectTypeStrategy is
     * called.
     */
    public TableInfo(final String tableName, final String contextColumnName, final String parentIdColumnName) {
        this.tableName = tableName;
        this.contextColumnName = contextColumnName;
        this.parentIdColumnName = parentIdColumnName;
    }


    /**
     * The strategy must not be null. The context column is taken from it, and the parent id column
     * stays null.
     */
    public TableInfo(final String tableName, final CustomObjectTypeStrategy strategy) {
        this.tableName = tableName;
        this.contextColumnName = strategy.getContextColumnName();
        this.objectStrategy = strategy;
    }

    public String getTableName() {
        return tableName;
    }

    public String getContextColumnName() {
        return contextColumnName;
    }

    public String getParentIdColumnName() {
        return parentIdColumnName;
    }

    public CustomObjectTypeStrategy getObjectStrategy() {
        return objectStrategy;
    }

    /**
     * Replaces only the strategy. A context column taken from an earlier strategy is kept.
     */
    public void setCustomObjectTypeStrategy(CustomObjectTypeStrategy s) {
        objectStrategy = s;
    }
    
    @Override
    public String toString() {
        // The object strategy is left out of the string.
        return String.format(STRING_TEMPLATE, tableName, parentIdColumnName, contextColumnName);
    }
}
