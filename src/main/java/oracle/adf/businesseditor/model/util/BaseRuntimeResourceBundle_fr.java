/*
 * Gives the French (fr) text for the fourteen keys shared by this package's bundles, exposed as a
 * ListResourceBundle that ResourceBundle.getBundle chooses for French locales. It also serves as
 * the parent of the fr_CA bundle for keys that bundle lacks. Callers pass one of the public
 * constants to getString, and the superclass answers from a map it fills once from getContents.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_fr extends ListResourceBundle

{

  /** Message keys for resource bundle */
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = 
    "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME = 
    "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME = 
    "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";

  /**
   * The label keys carry a _LABEL suffix that their field names lack, so the string value is the
   * only form that matches a row in getContents.
   */
  public static final String ID = "ID_LABEL";
  public static final String CREATED_BY = "CREATED_BY_LABEL";
  public static final String CREATION_DATE = "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

  public static final String ROW_METHOD_ALREADY_EXISTS = 
    "ROW_METHOD_ALREADY_EXISTS";
  public static final String REALLOC_MISSING_ATTR_NAME = 
    "REALLOC_MISSING_ATTR_NAME";
  public static final String NULL_DB_TXN_PARAM = "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM = "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE = "DUPLICATE_REF_VALUE";


  /**
   * Each key in the returned array maps to one message; a duplicated key would keep only its later
   * row, and a null entry would make the first lookup fail with NullPointerException.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
      { 
        { CANNOT_UPDATE_AUTONUM_RECNAME, 
          "Un nom d'enregistrement de num\u00E9rotation automatique n'est pas modifiable" },
        { INVALID_LOOKUP_VALUE, 
          "Valeur non valide pour la liste de choix dynamique" },

        { ID, "ID d'enregistrement" },
        { CREATED_BY, "Cr\u00E9\u00E9 par" },
        { CREATION_DATE, "Date de cr\u00E9ation" },
        { LAST_UPDATED_BY, "Derni\u00E8re mise \u00E0 jour par" },
        { LAST_UPDATE_DATE, 
          "Date de derni\u00E8re mise \u00E0 jour" },

        { EXACT_DUPLICATE_RECNAME, 
          "Cette valeur est la m\u00EAme que celle d'un autre enregistrement" },
        { CASEINS_DUPLICATE_RECNAME, 
          "Cette valeur est la m\u00EAme que celle d'un autre enregistrement (casse ignor\u00E9e)" },

        { REALLOC_MISSING_ATTR_NAME, 
          "Impossible d'allouer \u00E0 nouveau une colonne sans nom d'attribut" },

        { ROW_METHOD_ALREADY_EXISTS, 
          "Il existe d\u00E9j\u00E0 une fonction d'objet avec cette signature" },
        { NULL_DB_TXN_PARAM, 
          "La transaction de base de donn\u00E9es est NULL lors de l'authentification de l'alias SQL." },
        { NULL_ATTR_NAME_PARAM, 
          "Le nom d'attribut est NULL lors de l'authentification de l'alias SQL." },
        { DUPLICATE_REF_VALUE, 
          "La valeur r\u00E9f\u00E9renc\u00E9e est un double d'une autre valeur d'enregistrement" }
      };
  }
}
