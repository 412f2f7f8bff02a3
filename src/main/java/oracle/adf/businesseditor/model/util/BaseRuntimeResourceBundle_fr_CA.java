/*
 * Supplies the Canadian French (fr_CA) text for the fourteen keys used across this package, as a
 * ListResourceBundle. For a Canada-French locale, ResourceBundle.getBundle returns this bundle
 * with the fr bundle as its parent, so a key missing here would fall back to the French text.
 * Every key has a row here, though, so the lookup never needs the parent.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * The class name's _fr_CA suffix is what lets getBundle match it to the language fr with country
 * CA, so renaming it would break that locale's lookup.
 */
public class BaseRuntimeResourceBundle_fr_CA extends ListResourceBundle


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
   * ID maps to the key string ID_LABEL, so lookups must use this constant's value and not the
   * field name.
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
   * The array is read once by ListResourceBundle when it builds its map; a null key or value there
   * throws NullPointerException, and a repeated key would keep the later row.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
      { 
        { CANNOT_UPDATE_AUTONUM_RECNAME, 
          "Le nom d\'un enregistrement \u00E0 num\u00E9rotation automatique ne peut pas \u00EAtre mis \u00E0 jour." },
        { INVALID_LOOKUP_VALUE, 
          "Valeur non valide pour la liste de choix dynamique" },

        { ID, "ID enregistrement" },
        { CREATED_BY, "Cr\u00E9\u00E9 par" },
        { CREATION_DATE, "Date de cr\u00E9ation" },
        { LAST_UPDATED_BY, "Derni\u00E8re mise \u00E0 jour par" },
        { LAST_UPDATE_DATE, "Date de derni\u00E8re mise \u00E0 jour" },

        { EXACT_DUPLICATE_RECNAME, 
          "Cette valeur est un doublon de la valeur d\'un autre enregistrement" },
        { CASEINS_DUPLICATE_RECNAME, 
          "Cette valeur est un doublon de la valeur d\'un autre enregistrement (ind\u00E9pendamment de la casse)" },


        { REALLOC_MISSING_ATTR_NAME, 
          "Impossible de r\u00E9affecter une colonne sans nom d\'attribut" },

        { ROW_METHOD_ALREADY_EXISTS, 
          "Une fonction d\'objet avec cette signature existe d\u00E9j\u00E0" },
        { NULL_DB_TXN_PARAM, 
          "Transaction de BD NULL lors de l\'attestation de l\'authenticit\u00E9 de l\'alias SQL." },
        { NULL_ATTR_NAME_PARAM, 
          "Nom d\'attribut NULL lors de l\'attestation de l\'authenticit\u00E9 de l\'alias SQL." },
        { DUPLICATE_REF_VALUE, 
          "La valeur r\u00E9f\u00E9renc\u00E9e est un doublon de la valeur d\'un autre enregistrement" }
      };
  }
}
