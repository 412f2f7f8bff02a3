/*
 * Builds SQL FROM-clause fragments that wrap the lookup and lookup-type tables in an aliased
 * inline view. Each call reads the table names and the SetID switch from the
 * BusinessEditorSettings singleton. When SetID lookup types are allowed, a second table is joined
 * on with UNION ALL, so callers query both sources through one alias.
 */
package oracle.adfinternal.businesseditor.common.lookup;

import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;

public class LookupUtil {
    
    /**
     * Both halves of the lookups union share this column list, so the columns line up; each half
     * then adds its own SET_ID column.
     */
    private final static String SELECT_CLAUSE = 
        " SELECT LOOKUP_TYPE, " +
        "LOOKUP_CODE, MEANING, DESCRIPTION, " +
        "ENABLED_FLAG, START_DATE_ACTIVE, END_DATE_ACTIVE, " +
        "DISPLAY_SEQUENCE ";
    
    public static String getFromClauseForLookupsForRead(String alias) {
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        
        String ltTable = settings.getLookupsTableNameForReading();
        // Standard lookup rows get SET_ID -1, so they have as many columns as the SetID table in
        // the union.
        String fndLookupClause =
            SELECT_CLAUSE + ", -1 as SET_ID" + " FROM " + 
            (ltTable != null? ltTable: 
                               "FND_LOOKUPS");
        if (settings.isAllowStandardFixedChoiceListsWithSetIdLookupTypes()) {
            String setidLtTable = settings.getSetidLookupsTableNameForReading();
            // Example: with the switch on, no configured table names and alias "L", this gives "(
            // SELECT ..., -1 as SET_ID FROM FND_LOOKUPS UNION ALL SELECT ..., SET_ID FROM
            // FND_SETID_LOOKUPS) L ".
            return "(" + fndLookupClause + " UNION ALL " + SELECT_CLAUSE + ", SET_ID" + " FROM " + 
                                  (setidLtTable != null? setidLtTable: 
                                                         "FND_SETID_LOOKUPS") +
                                  ") " + alias + " ";
        } else {
            return "(" + fndLookupClause + ") " + alias + " ";
        }
    }

    public static String getFromClauseForLookupTypesForRead(String alias) {
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        String ltTable = settings.getLookupTypesTableNameForReading();
        String startClause =
            " SELECT " +
            "Lookup_type,meaning,description," ;
        // startClause ends with a comma, so the IS_SETID_LOOKUP_TYPE flag finishes the select list
        // and marks each row 'N' or 'Y' by its source table.
        StringBuilder clause =
            new StringBuilder("(").append(startClause).append(" 'N' as IS_SETID_LOOKUP_TYPE ")
                    .append(" FROM ").append(ltTable != null? ltTable:
                                                              "FND_STANDARD_LOOKUP_TYPES");

        if (settings.isAllowStandardFixedChoiceListsWithSetIdLookupTypes()) {
            String setidLtTable = settings.getSetidLookupTypesTableNameForReading();
            clause.append(" UNION ALL ").append(startClause).append(" 'Y' as IS_SETID_LOOKUP_TYPE ")
                    .append(" FROM ").append(setidLtTable != null? setidLtTable: 
                                                                   "FND_SETID_LOOKUP_TYPES");
        }

        return clause.append(" ) ").append(alias).append(" ").toString();
    }
    
}
