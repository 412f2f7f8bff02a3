/*
 * Maps message and label keys to Swedish text for use through ResourceBundle lookup. The constants
 * name the keys, and getContents supplies one Swedish string per constant. ListResourceBundle
 * keeps the resulting table after its first read and defers to the parent bundle for keys not
 * defined here.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_sv extends ListResourceBundle
{
  /**
   * Must remain public with no parameters since ResourceBundle.getBundle instantiates it
   * reflectively.
   */
  public BaseRuntimeResourceBundle_sv()
  {
  }

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";
  /**
   * ID holds "ID_LABEL" rather than "ID", so getString("ID") does not reach the "Post-id" entry.
   * The other label constants follow the same suffix pattern.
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
   * The table is read from this array only once per bundle instance, when the first key is
   * requested. A key listed twice would leave only one of its texts in the table.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] {
      { CANNOT_UPDATE_AUTONUM_RECNAME,    "Postnamn med automatiskt nummer kan inte uppdateras" },
      { INVALID_LOOKUP_VALUE,    "Ogiltigt värde för dynamisk urvalslista" },
      { ID,       "Post-id" },
      { CREATED_BY,       "Skapad av" },
      { CREATION_DATE,       "Skapad den" },
      { LAST_UPDATED_BY,       "Senast uppdaterad av" },
      { LAST_UPDATE_DATE,       "Senast uppdaterad" },
      { EXACT_DUPLICATE_RECNAME,    "Det här värdet är en dubblett av en annan posts värde" },
      { CASEINS_DUPLICATE_RECNAME,    "Det här värdet är en dubblett av en annan posts värde (ignorerar skiftläge)" },
      { REALLOC_MISSING_ATTR_NAME,    "Kan inte tilldela en kolumn på nytt utan ett attributnamn" },
      { ROW_METHOD_ALREADY_EXISTS,    "Det finns redan en objektfunktion med den här signaturen" },
      { NULL_DB_TXN_PARAM,    "Databastransaktionen är NULL vid legalisering av SQL-alias!" },
      { NULL_ATTR_NAME_PARAM,    "Attributnamnet är NULL vid legalisering av SQL-alias!" },
      { DUPLICATE_REF_VALUE,    "Det refererade värdet är en dubblett av ett annat postvärde" }
    };
  }
}
