package oracle.adf.businesseditor.alloc;

/**
 * A persistence strategy that also generates the table and column names it uses.
 */
public interface ExistingTablePersistenceStrategy extends CustomObjectPersistenceStrategy {
    /**
     * Each method takes a requested name and returns the name the strategy generates for it.
     */
    public String generateTableName(String tableName);
    public String generateColumnName(String columnName);
}
