/*
 * Supplies Czech text for the same fourteen keys as the other language bundles through
 * ListResourceBundle, which selects this class for the cs language code. Callers refer to a
 * message by one of the String constants. getContents returns the key-to-text pairs, and
 * ResourceBundle looks them up by key and falls back to a parent bundle for any key that is
 * absent.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_cs extends ListResourceBundle
{
    /**
     * These fields are compile-time constants, so classes that use them copy the value into their
     * own compiled code. Changing a value therefore needs those classes recompiled, and the new
     * value also has to match the key used in the other language bundles.
     */
    public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";

    public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";

    public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";

    public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";

    /**
     * The value "ID_LABEL" differs from the field name ID. A lookup must use the value, so a
     * literal "ID" key would not be found.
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
     * The public no-argument constructor lets getBundle instantiate this bundle by reflection.
     */
    public BaseRuntimeResourceBundle_cs() {
        super();
    }

    protected Object[][] getContents() {
        // The array pairs keys with Czech text. The CASEINS_DUPLICATE_RECNAME text differs from
        // EXACT_DUPLICATE_RECNAME only by its note that letter case was ignored. Each of the
        // fourteen constants appears exactly once, so none of the keys falls through to a parent
        // bundle.
        return new Object[][] { {
                                 CANNOT_UPDATE_AUTONUM_RECNAME,
                                 "Název záznamu automatického čísla není aktualizovatelný" }, {
                                 INVALID_LOOKUP_VALUE,
                                 "Neplatná hodnota pro dynamický seznam voleb" }, {
                                 ID,
                                 "ID záznamu" }, {
                                 CREATED_BY,
                                 "Vytvořil(a)" }, {
                                 CREATION_DATE,
                                 "Datum vytvoření" }, {
                                 LAST_UPDATED_BY,
                                 "Naposledy aktualizoval(a)" }, {
                                 LAST_UPDATE_DATE,
                                 "Datum poslední aktualizace" }, {
                                 EXACT_DUPLICATE_RECNAME,
                                 "Tato hodnota je duplicitní s hodnotou jiného záznamu" }, {
                                 CASEINS_DUPLICATE_RECNAME,
                                 "Tato hodnota je duplicitní s hodnotou jiného záznamu (ignorována velká a malá písmena)" },
                                { REALLOC_MISSING_ATTR_NAME,
                                 "Sloupec bez názvu atributu nelze znovu alokovat" }, {
                                 ROW_METHOD_ALREADY_EXISTS,
                                 "Funkce objektu s tímto podpisem již existuje" }, { NULL_DB_TXN_PARAM,
                                 "Transakce DB má během legalizace alias SQL hodnotu NULL!" }, {
                                 NULL_ATTR_NAME_PARAM,
                                 "Název atributu má během legalizace alias SQL hodnotu NULL!" }, {
                                 DUPLICATE_REF_VALUE,
                                 "Odkazovaná hodnota je duplikátem hodnoty jiného záznamu." }, };
    }
}
