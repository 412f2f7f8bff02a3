/*
 * Supplies the Romanian texts for a set of runtime messages and field labels through the standard
 * ResourceBundle lookup. The public string constants are the lookup keys, and getContents pairs
 * each key with its text. ListResourceBundle turns that array into its lookup table on first
 * access. After that, getString or getObject return the text for a key, and any key absent here is
 * searched for in the parent bundle.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_ro extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
   * constructor must stay.
   */
  public BaseRuntimeResourceBundle_ro()
  {
  }

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";
  /**
   * The five label constants do not equal their names: ID resolves to the key "ID_LABEL", so
   * callers must pass the constant, not its name written as a literal.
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
   * Each pair is key first, text second, and their order does not affect lookup. A null key or
   * value makes the table build throw NullPointerException.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] {
      { CANNOT_UPDATE_AUTONUM_RECNAME,    "Un nume de înregistrare cu numerotare automată nu poate fi actualizat" },
      { INVALID_LOOKUP_VALUE,    "Valoare nevalidă pt. lista de opţiuni dinamice" },
      { ID,       "ID înregistrare" },
      { CREATED_BY,       "Creată de" },
      { CREATION_DATE,       "Data creării" },
      { LAST_UPDATED_BY,       "Ultima actualizare efectuată de" },
      { LAST_UPDATE_DATE,       "Data ultimei actualizări" },
      { EXACT_DUPLICATE_RECNAME,    "Această valoare este un duplicat al valorii altei înregistrări" },
      { CASEINS_DUPLICATE_RECNAME,    "Această valoare este un duplicat al valorii altei înregistrări (se ignoră corespondenţa majuscule/minuscule)" },
      { REALLOC_MISSING_ATTR_NAME,    "Nu se poate realoca o coloană fără un nume de atribut" },
      { ROW_METHOD_ALREADY_EXISTS,    "Există deja o funcţie pt. obiect cu această semnătură" },
      { NULL_DB_TXN_PARAM,    "Tranzacţia din DB este NULL la legalizarea pseudonimului SQL!" },
      { NULL_ATTR_NAME_PARAM,    "Numele atributului este NULL la legalizarea pseudonimului SQL!" },
      { DUPLICATE_REF_VALUE,    "Valoarea referită este un duplicat al valorii altei înregistrări" }
    };
  }
}
