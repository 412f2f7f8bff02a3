package oracle.adfinternal.businesseditor.model.csm;

import oracle.jbo.server.DBTransaction;

/**
 * Utility class to help out with various common tasks related to managing custom objects.
 */
public final class CSMHelper {
    
    /**
     * Keys in the session's UserData map. Any other code putting an entry under the same key would
     * switch the mode on or off.
     */
    private static final String EXPORT_MODE_USER_DATA_MAP_FLAG = "_%ExportMode%_";

    private static final String IMPORT_MODE_USER_DATA_MAP_FLAG = "_%ImportMode%_";

    private CSMHelper() {
    }

    /**
     * Sets an isExportMode flag in the DBTransaction's associated Session's UserData map, to indicate
     * that the Custom Object structure decomposition process is currently in progress. This allows other
     * code to conditionally guard against execution during this period.
     * @param isActive The new state of the isExportMode flag 
     * @param txn The DBTransaction in which the business object model being decomposed currently resides 
     */
    public static void setExportMode(final boolean isActive, DBTransaction txn) {
        // Turning the mode off removes the entry rather than storing FALSE, so an inactive mode
        // leaves nothing in the map.
        if (isActive) {
            txn.getSession().getUserData().put(EXPORT_MODE_USER_DATA_MAP_FLAG, Boolean.TRUE);
        } else {
            txn.getSession().getUserData().remove(EXPORT_MODE_USER_DATA_MAP_FLAG);
        }
    }
    
    
    /**
     * Returns true if the DBTransaction's associated Session's UserData map has a true isExportMode flag 
     * value set, indicating that the Custom Object structure decomposition process is currently in progress.
     * @param txn The DBTransaction to consult. 
     * @return The result of the test.
     */
    public static boolean isExportMode(DBTransaction txn) {
        // A missing entry, a null value or any non-Boolean value all read as false. Only
        // Boolean.TRUE counts as active.
        return Boolean.TRUE.equals(txn.getSession().getUserData().get(EXPORT_MODE_USER_DATA_MAP_FLAG));
    }

    /**
     * Sets an isImportMode flag in the DBTransaction's associated Session's UserData map, to indicate
     * that the Custom Object structure factoring process is currently in progress. This allows other
     * code to conditionally guard against execution during this period.
     * @param isActive The new state of the isImportMode flag 
     * @param txn The DBTransaction in which the business object being updated currently resides 
     */
    public static void setImportMode(final boolean isActive, DBTransaction txn) {
        // The flag lives in the session, not the transaction, so it is seen by all code sharing
        // that session until it is turned off.
        if (isActive) {
            txn.getSession().getUserData().put(IMPORT_MODE_USER_DATA_MAP_FLAG, Boolean.TRUE);
        } else {
            txn.getSession().getUserData().remove(IMPORT_MODE_USER_DATA_MAP_FLAG);
        }
    }
    
    
    /**
     * Returns true if the DBTransaction's associated Session's UserData map has a true isImportMode flag 
     * value set, indicating that the Custom Object structure factoring process is currently in progress.
     * @param txn The DBTransaction to consult. 
     * @return The result of the test.
     */
    public static boolean isImportMode(DBTransaction txn) {
        // Same rule as isExportMode: only Boolean.TRUE counts as active.
        return Boolean.TRUE.equals(txn.getSession().getUserData().get(IMPORT_MODE_USER_DATA_MAP_FLAG));
    }

}
