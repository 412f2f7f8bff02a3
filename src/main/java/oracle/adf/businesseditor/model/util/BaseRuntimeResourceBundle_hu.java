/*
 * Supplies Hungarian text for fourteen string keys through the standard ResourceBundle mechanism,
 * which selects this class for a Hungarian locale by its _hu name suffix. The public constants
 * name the keys, and getContents pairs each key with its message, so callers look messages up by a
 * constant's value. A key missing from this class falls through to the parent bundle, if one is
 * set.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * This contains the Hungarian resource bundle strings.
 */

public class BaseRuntimeResourceBundle_hu extends ListResourceBundle 
{
  // keys to lookup strings
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";
  /**
   * The constant name differs from its value: lookups use the string ID_LABEL, and the four audit
   * labels below also carry a _LABEL suffix, so each one must match the key used in the other
   * locale bundles.
   */
  public static final String ID                            = "ID_LABEL";
  public static final String CREATED_BY                    = "CREATED_BY_LABEL";
  public static final String CREATION_DATE                 = "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY               = "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE              = "LAST_UPDATE_DATE_LABEL";  
  public static final String ROW_METHOD_ALREADY_EXISTS     = "ROW_METHOD_ALREADY_EXISTS";
  public static final String REALLOC_MISSING_ATTR_NAME     = "REALLOC_MISSING_ATTR_NAME";
  public static final String NULL_DB_TXN_PARAM             = "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM          = "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE           = "DUPLICATE_REF_VALUE";

  /**
   * ListResourceBundle calls this when the bundle first needs its contents and builds its lookup
   * table from the pairs; a null key or value in any pair makes that load fail with
   * NullPointerException.
   */
  @Override
  protected Object[][] getContents() {
    // Each inner array is a key followed by its text; all fourteen constants above appear exactly
    // once, so none of these keys is left to a parent bundle.
    return new Object[][]
    {
      new Object[]{CANNOT_UPDATE_AUTONUM_RECNAME, "Automatikus számozású rekordnév nem módosítható"},
      new Object[]{INVALID_LOOKUP_VALUE,          "Érvénytelen érték dinamikus választási listához"},

      new Object[]{ID,                            "Rekordazonosító"},
      new Object[]{CREATED_BY,                    "Létrehozó"},
      new Object[]{CREATION_DATE,                 "Létrehozás dátuma"},
      new Object[]{LAST_UPDATED_BY,               "Utoljára módosította"},
      new Object[]{LAST_UPDATE_DATE,              "Utolsó módosítás dátuma"},

      new Object[]{EXACT_DUPLICATE_RECNAME,       "Ez az érték egy másik rekord értékének ismétlődése"},
      new Object[]{CASEINS_DUPLICATE_RECNAME,     "Ez az érték egy másik rekord értékének ismétlődése (írásmódot figyelmen kívül hagyva)"},

      new Object[]{REALLOC_MISSING_ATTR_NAME,     "Oszlop újbóli lefoglalása nem hajtható végre attribútumnév nélkül"},
      new Object[]{ROW_METHOD_ALREADY_EXISTS,     "Ezzel az aláírással már létezik objektumfüggvény"},
      new Object[]{NULL_DB_TXN_PARAM,             "NULL értékű adatbázis-tranzakció az SQL alias legalizálásakor!"},
      new Object[]{NULL_ATTR_NAME_PARAM,          "NULL értékű attribútumnév az SQL alias legalizálásakor!"},
      new Object[]{DUPLICATE_REF_VALUE,           "A hivatkozott érték egy másik rekord értékének ismétlődése"}
    };
  }


}
