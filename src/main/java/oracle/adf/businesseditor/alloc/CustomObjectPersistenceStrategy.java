package oracle.adf.businesseditor.alloc;

/**
 * The CustomObjectPersistenceStrategy interface
 * is the implementation of the bridge between
 * the Business Editor and underlying custom object tables
 * and columns.
 *
 */
public interface CustomObjectPersistenceStrategy {
    
    /**
     * Creates a table with the default valid columns. i.e. id, date created, etc.
     * @param tableName name of the table
     */
    public void createTable(String tableName);

    /**
     * Checks if a table is already defined in the data store.
     * @param tableName name of the table
     * @return true if it exists
     */
    public boolean tableExists(String tableName);
    
    /**
     *  Creates a column in the table.
     * @param customObjectTableName one in which the column is to be created
     * @param columnType of the column
     * @param indexed true if the column is to be set as an indexed column in the table
     * @param attributeName to be represented by the column
     */
    public String createColumn(String customObjectTableName, String columnType, boolean indexed,
                               String attributeName);

    /**
     * Checks for valid data type for the implementing data store
     * @param attributeType defines the data type to be checked
     * @return true if the attribute type could be saved to the data store.
     */
    public boolean canCreateColumn(String attributeType);
    
    /**
     * Checks if a column is already defined in the data store.
     * @param tableName name of the table
     * @param columnName name of the column
     */
    public boolean columnExists(String tableName,String columnName);

    /**
     *  Drops the column in the table
     * @param customObjectTableName one in which the column is to be dropped
     * @param attributeName to be dropped
     */
    public void dropColumn(String customObjectTableName, String attributeName);
    
    /**
     * Drops the table from the data store
     * @param tableName to be dropped
     */
    public void dropTable(String tableName);
}
