/*
 * Provides Slovak wording for fourteen keys, each declared as a public constant and paired with
 * its text in getContents. A caller obtains the bundle through ResourceBundle.getBundle with a
 * Slovak locale. ListResourceBundle builds its key table from getContents the first time a key is
 * requested, and a key this table lacks is resolved through the parent bundle instead.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_sk extends ListResourceBundle
{
  /**
   * A public no-argument constructor is what ResourceBundle.getBundle needs to create the class.
   */
  public BaseRuntimeResourceBundle_sk()
  {
  }

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";
  public static final String ID = "ID_LABEL";
  public static final String CREATED_BY = "CREATED_BY_LABEL";
  public static final String CREATION_DATE = "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";
  public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";
  public static final String REALLOC_MISSING_ATTR_NAME = "REALLOC_MISSING_ATTR_NAME";
  
  /**
   * These three keys equal their constant names, so passing either the constant or its literal
   * text finds the same entry.
   */
  public static final String NULL_DB_TXN_PARAM = "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM = "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE = "DUPLICATE_REF_VALUE";

  @Override
  protected Object[][] getContents()
  {
    // Changing a text here affects only the Slovak locale. Removing a pair makes that key fall
    // through to the parent bundle, or throw MissingResourceException if no bundle in the chain
    // has it.
    return new Object[][] {
      { CANNOT_UPDATE_AUTONUM_RECNAME,    "Názov záznamu automatického číslovania nie je možné aktualizovať" },
      { INVALID_LOOKUP_VALUE,    "Neplatná hodnota pre dynamický zoznam volieb" },
      { ID,       "ID záznamu" },
      { CREATED_BY,       "Vytvoril" },
      { CREATION_DATE,       "Dátum vytvorenia" },
      { LAST_UPDATED_BY,       "Naposledy aktualizoval" },
      { LAST_UPDATE_DATE,       "Dátum poslednej aktualizácie" },
      { EXACT_DUPLICATE_RECNAME,    "Táto hodnota je duplicitou hodnoty iného záznamu" },
      { CASEINS_DUPLICATE_RECNAME,    "Táto hodnota je duplicitou hodnoty iného záznamu (ignoruje malé a veľké písmená)" },
      { REALLOC_MISSING_ATTR_NAME,    "Nie je možné znova alokovať stĺpec bez názvu atribútu" },
      { ROW_METHOD_ALREADY_EXISTS,    "Funkcia objektu s týmto podpisom už existuje" },
      { NULL_DB_TXN_PARAM,    "Databázová transakcia je NULL, keď sa legalizuje alias SQL!" },
      { NULL_ATTR_NAME_PARAM,    "Názov atribútu je NULL, keď sa legalizuje alias SQL!" },
      { DUPLICATE_REF_VALUE,    "Referenčná hodnota je duplicitnou hodnotou inej hodnoty záznamu" }
    };
  }
}
