/*
 * Supplies Danish text for fourteen runtime message and label keys, chosen through
 * ResourceBundle's naming rule for the da suffix. The constants give callers the key strings, and
 * getContents maps each one to its Danish text. ListResourceBundle builds its lookup table from
 * that array on first use, so adding a message means adding both a constant and an entry in the
 * array.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_da extends ListResourceBundle
{
    /**
     * Each constant holds the key string that getString receives. It has to equal the key in every
     * language bundle so that switching language still finds the text.
     */
    public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";

    public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";

    public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";

    public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";

    /**
     * The label keys end in _LABEL. For example, getString(CREATED_BY) looks up "CREATED_BY_LABEL"
     * and returns "Oprettet af".
     */
    public static final String ID = "ID_LABEL";

    public static final String CREATED_BY = "CREATED_BY_LABEL";

    public static final String CREATION_DATE = "CREATION_DATE_LABEL";

    public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";

    public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

    public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";

    public static final String REALLOC_MISSING_ATTR_NAME = "REALLOC_MISSING_ATTR_NAME";

    public static final String NULL_DB_TXN_PARAM = "NULL_DB_TXN_PARAM";

    public static final String NULL_ATTR_NAME_PARAM = "NULL_ATTR_NAME_PARAM";

    public static final String DUPLICATE_REF_VALUE = "DUPLICATE_REF_VALUE";

    /**
     * ResourceBundle.getBundle needs this public no-argument constructor to create the bundle.
     */
    public BaseRuntimeResourceBundle_da() {
        super();
    }

    protected Object[][] getContents() {
        // The entries do not follow the order in which the constants are declared, and lookup does
        // not depend on it. All fourteen constants have a pair here. A key that is missing would
        // be searched for in a parent bundle, and getString would throw MissingResourceException
        // if no bundle has it.
        return new Object[][] { {
                                 CANNOT_UPDATE_AUTONUM_RECNAME,
                                 "Et record-navn for automatisk nummerering kan ikke opdateres" }, {
                                 INVALID_LOOKUP_VALUE,
                                 "Ugyldig værdi for dynamisk valgliste" }, {
                                 ID,
                                 "Record-ID" }, {
                                 CREATED_BY,
                                 "Oprettet af" }, {
                                 CREATION_DATE,
                                 "Oprettelsesdato" }, {
                                 LAST_UPDATED_BY,
                                 "Sidst opdateret af" }, {
                                 LAST_UPDATE_DATE,
                                 "Dato for sidste opdatering" }, {
                                 EXACT_DUPLICATE_RECNAME,
                                 "Denne værdi er en anden records dublerede værdi" }, {
                                 CASEINS_DUPLICATE_RECNAME,
                                 "Denne værdi er en anden records dublerede værdi (ignorerer forskel på store/små bogstaver)" },
                                { REALLOC_MISSING_ATTR_NAME,
                                 "Kan ikke genallokere en kolonne uden et attributnavn" }, {
                                 ROW_METHOD_ALREADY_EXISTS,
                                 "En objektfunktion med denne signatur findes allerede" }, { NULL_DB_TXN_PARAM,
                                 "DB-transaktion er NULL under legalisering af SQL-alias!" }, {
                                 NULL_ATTR_NAME_PARAM,
                                 "Attributnavn er NULL under legalisering af SQL-alias!" }, {
                                 DUPLICATE_REF_VALUE,
                                 "Den refererede værdi er en dublet af en anden records værdi" }, };
    }
}
