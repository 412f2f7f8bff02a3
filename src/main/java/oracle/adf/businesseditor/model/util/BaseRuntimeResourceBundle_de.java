/*
 * Supplies German text for fourteen runtime messages and field labels as a ListResourceBundle,
 * picked up for the de language code. The String constants are the keys callers pass to getString,
 * and getContents returns the key-to-text pairs. These messages cover autonumber record names,
 * duplicate values, lookup values, column reallocation, object functions and SQL alias
 * legalization, along with the audit-column labels.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_de extends ListResourceBundle
{
    /**
     * The lookup key is the constant's value. Because the value is a compile-time constant, it is
     * copied into callers, so renaming it means recompiling them and changing every language
     * bundle.
     */
    public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";

    public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";

    public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";

    public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";

    /**
     * The field ID maps to the key "ID_LABEL". For example, getString(ID) returns "Datensatz-ID".
     */
    public static final String ID = "ID_LABEL";

    public static final String CREATED_BY = "CREATED_BY_LABEL";

    public static final String CREATION_DATE = "CREATION_DATE_LABEL";

    public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";

    public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

    public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";

    public static final String REALLOC_MISSING_ATTR_NAME = "REALLOC_MISSING_ATTR_NAME";

    /**
     * NULL_DB_TXN_PARAM and NULL_ATTR_NAME_PARAM report a null database transaction or a null
     * attribute name during SQL alias legalization. Here their German text ends with a period
     * rather than an exclamation mark.
     */
    public static final String NULL_DB_TXN_PARAM = "NULL_DB_TXN_PARAM";

    public static final String NULL_ATTR_NAME_PARAM = "NULL_ATTR_NAME_PARAM";

    public static final String DUPLICATE_REF_VALUE = "DUPLICATE_REF_VALUE";

    /**
     * This constructor is public and takes no arguments so that ResourceBundle.getBundle can
     * instantiate the bundle by reflection.
     */
    public BaseRuntimeResourceBundle_de() {
        super();
    }

    protected Object[][] getContents() {
        // Each row pairs one key with its German text, and the row order has no effect on lookup.
        // ListResourceBundle reads this array when the bundle is first queried. A null key or
        // value raises NullPointerException at that point, and a key absent here goes on to a
        // parent bundle.
        return new Object[][] { {
                                 CANNOT_UPDATE_AUTONUM_RECNAME,
                                 "Ein Datensatzname für automatische Nummerierung kann nicht aktualisiert werden" }, {
                                 INVALID_LOOKUP_VALUE,
                                 "Ungültiger Wert für dynamische Auswahlliste" }, {
                                 ID,
                                 "Datensatz-ID" }, {
                                 CREATED_BY,
                                 "Erstellt von" }, {
                                 CREATION_DATE,
                                 "Erstellt am" }, {
                                 LAST_UPDATED_BY,
                                 "Zuletzt aktualisiert von" }, {
                                 LAST_UPDATE_DATE,
                                 "Zuletzt aktualisiert am" }, {
                                 EXACT_DUPLICATE_RECNAME,
                                 "Dieser Wert ist ein Duplikat des Wertes eines anderen Datensatzes" }, {
                                 CASEINS_DUPLICATE_RECNAME,
                                 "Dieser Wert ist ein Duplikat des Wertes eines anderen Datensatzes (ohne Beachtung der Groß-/Kleinschreibung)" },
                                { REALLOC_MISSING_ATTR_NAME,
                                 "Es kann keine Spalte ohne Attributname zugewiesen werden" }, {
                                 ROW_METHOD_ALREADY_EXISTS,
                                 "Es ist bereits eine Objektfunktion mit dieser Signatur vorhanden" }, {
                                 NULL_DB_TXN_PARAM,
                                 "DB-Transaktion ist NULL beim Legalisieren von SQL-Alias." }, {
                                 NULL_ATTR_NAME_PARAM,
                                 "Attributname ist NULL beim Legalisieren von SQL-Alias." }, {
                                 DUPLICATE_REF_VALUE,
                                 "Der referenzierte Wert ist ein Duplikat eines anderen Datensatzwertes" }, };
    }
}
