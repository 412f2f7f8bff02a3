package oracle.adf.businesseditor.alloc;

import oracle.adf.businesseditor.alloc.model.AllocationManagerImpl;
import oracle.jbo.client.Configuration;

/**
 * Each operation acquires its own AllocationManager root module, commits, and releases it in
 * finally. No module is kept between calls.
 */
public class CustomObjectPersistenceDatabaseStrategy implements CustomObjectPersistenceStrategy{
    public CustomObjectPersistenceDatabaseStrategy() {
    }
    
    /**
     * Creates a table with the default valid columns. i.e. id, date created, etc.
     * @param tableName name of the table
     */
    public void createTable(String tableName) {
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            // The table and column names are written into the DDL text exactly as given, so
            // callers must pass valid SQL identifiers.
            StringBuffer createTable = new StringBuffer("create table ").append(tableName);
            // Every new table gets these eight columns: id is the primary key and record_name is
            // required.
            createTable.append("  (id number primary key,").
            append("   record_name varchar(80) not null,").
            append("   creation_date date,").
            append("   created_by varchar2(20),").
            append("   rowtype varchar(200),").
            append("   last_update_date date,").
            append("   last_updated_by varchar2(20),").
            append("   object_version_number number)");
            am.executeCommand(createTable.toString());
            am.getDBTransaction().commit();
        } finally {
            releaseApplication(am);
        }
    }
    
    /**
     *  Creates a column in the table.
     * @param tableName one in which the column is to be created
     * @param sqlType SQL type of the column
     * @param indexed true if an index is to be created on the column
     * @param columnName name of the column
     * @return the column name, or null if the index could not be created
     */
    public String createColumn(String tableName, String sqlType, boolean indexed,
                             String columnName){
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            StringBuffer createColumn =  new StringBuffer("alter table ").append(tableName).append(" add (");
            createColumn.append(columnName).append(" ").append(sqlType).append(")");
            am.executeCommand(createColumn.toString());
            if(indexed){
                // The index name is the column name plus "IDX", e.g. ATTR1 gives ATTR1IDX, so it
                // must not clash with another name in the schema.
                StringBuffer createIndex = new StringBuffer("create index ").append(columnName).append("IDX");
                createIndex.append(" ON ").append(tableName);
                createIndex.append("(").append(columnName).append(")");
                try{
                    am.executeCommand(createIndex.toString());
                }catch(Exception e){
                    return null;
                }
            }
            am.getDBTransaction().commit();
            return columnName;
        } finally {
            releaseApplication(am);
        }
    }

    /**
     * Accepts every column type.
     */
    public boolean canCreateColumn(String columnType) {
        return true;
    }
    
    /**
     *  Drops the column in the table
     * @param tableName one in which the column is to be dropped
     * @param columnName to be dropped
     */
    public void dropColumn(String tableName, String columnName){
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            StringBuffer dropColumn =   new StringBuffer("alter table ").append(tableName).append(" drop column ")
                                                                    .append(columnName);
            am.executeCommand(dropColumn.toString());
            am.getDBTransaction().commit();
        } finally {
            releaseApplication(am);
        }
    }

    private AllocationManagerImpl acquireApplication() {
        AllocationManagerImpl am =
            (AllocationManagerImpl) Configuration.createRootApplicationModule("oracle.adf.businesseditor.alloc.model.AllocationManager",
                                                         "AllocationManagerLocal");
        am.getTransaction().setBundledExceptionMode(false);
        return am;
    }
    
    private void releaseApplication(AllocationManagerImpl am) {
        if(am != null)
            Configuration.releaseRootApplicationModule(am, false);
    }

    public void dropTable(String tableName){
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            StringBuffer dropTable =  new StringBuffer("drop table ").append(tableName);
            am.executeCommand(dropTable.toString());
            am.getDBTransaction().commit();
        } finally {
            releaseApplication(am);
        }
    }
    

    public boolean tableExists(String tableName) {
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            // The existence checks only read, so no commit is made.
            return am.tableExists(tableName);
        } finally {
            releaseApplication(am);
        }
    }
    
    public boolean columnExists(String tableName, String columnName) {
        AllocationManagerImpl am = null;
        try {
            am = acquireApplication();
            return am.columnExists(tableName,columnName);
        } finally {
            releaseApplication(am);
        }
    }

}
