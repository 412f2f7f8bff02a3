/*
 * Supplies Italian text for the same fourteen keys as the other locale bundles, and ResourceBundle
 * chooses it for an Italian locale through the _it suffix. The key constants repeat the string
 * values used by the sibling bundles. getContents maps each of them to an Italian message, which
 * ListResourceBundle turns into its lookup table on first use.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * This contains the Italian resource bundle strings.
 */

public class BaseRuntimeResourceBundle_it extends ListResourceBundle 
{
  // keys to lookup strings
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";
  /**
   * Callers must look this entry up by ID_LABEL, the value of the constant, not by the text ID.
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
   * Entries use the short nested-initializer form {key, text}, which builds the same Object[]
   * pairs as writing new Object[] out in full.
   */
  @Override
  protected Object[][] getContents() {
    // The case-insensitive duplicate message is split over two literals joined with +; the
    // trailing space in the first literal is all that separates record from the opening
    // parenthesis, and because both parts are constants they form a single string at compile time.
    return new Object[][]
    {
          {CANNOT_UPDATE_AUTONUM_RECNAME, "Un nome record di numerazione automatica non è aggiornabile"},
          {INVALID_LOOKUP_VALUE,          "Valore non valido per la lista di scelte dinamica"},
          
          {ID,                            "ID record"},
          {CREATED_BY,                    "Creazione di"},
          {CREATION_DATE,                 "Data creazione"},
          {LAST_UPDATED_BY,               "Autore ultimo aggiornamento"},
          {LAST_UPDATE_DATE,              "Data ultimo aggiornamento"},
  
          {EXACT_DUPLICATE_RECNAME,       "Questo valore è un duplicato del valore di un altro record"},
          {CASEINS_DUPLICATE_RECNAME,     "Questo valore è un duplicato del valore di un altro record " + 
                                          "(utilizzo maiuscole e minuscole ignorato)"},
  
          {REALLOC_MISSING_ATTR_NAME,     "Impossibile riallocare una colonna senza un nome attributo"},
          {ROW_METHOD_ALREADY_EXISTS,     "Una funzione oggetto con questa firma esiste già"},
          {NULL_DB_TXN_PARAM,             "La transazione database è NULL durante l'autenticazione dell'alias SQL."},
          {NULL_ATTR_NAME_PARAM,          "Il nome attributo è NULL durante l'autenticazione dell'alias SQL."},
          {DUPLICATE_REF_VALUE,           "Il valore di riferimento è un duplicato del valore di un altro record"}
    };
  }


}
