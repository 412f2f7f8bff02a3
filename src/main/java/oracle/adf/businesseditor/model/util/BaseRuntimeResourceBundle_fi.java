/*
 * Holds the Finnish (fi) translations for the package's fourteen message and label keys as a
 * ListResourceBundle, which ResourceBundle.getBundle returns for a Finnish locale. The static
 * constants name the keys, and getContents returns a two-column array that the superclass loads
 * lazily into a lookup map the first time any key is requested. After that, getString answers from
 * that map.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_fi extends ListResourceBundle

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
   * The key value, not the field name, is what the map is indexed by, so ID resolves under
   * ID_LABEL and any caller passing the literal ID would not find it.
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
   * A null key or null text in any row makes the first lookup throw NullPointerException; rows can
   * appear in any order because the superclass stores them by key.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
      { 
        { CANNOT_UPDATE_AUTONUM_RECNAME, 
          "Automaattisen numeroinnin tietueen nime\u00E4 ei voi p\u00E4ivitt\u00E4\u00E4" },
        { INVALID_LOOKUP_VALUE, 
          "Virheellinen arvo dynaamiselle valintalistalle" },

        { ID, "Tietueen tunnus" },
        { CREATED_BY, "Luonut" },
        { CREATION_DATE, "Luontip\u00E4iv\u00E4" },
        { LAST_UPDATED_BY, "Viimeksi p\u00E4ivitt\u00E4nyt" },
        { LAST_UPDATE_DATE, "Viimeisin p\u00E4ivitysp\u00E4iv\u00E4m\u00E4\u00E4r\u00E4" },

        { EXACT_DUPLICATE_RECNAME, 
          "T\u00E4m\u00E4 arvo toistuu toisessa tietueessa" },
        { CASEINS_DUPLICATE_RECNAME, 
          "T\u00E4m\u00E4 arvo toistuu toisessa tietueessa (kun ei huomioida kirjainkokoa)" },


        { REALLOC_MISSING_ATTR_NAME, 
          "Saraketta ei voi varata uudelleen ilman m\u00E4\u00E4ritteen nime\u00E4" },

        { ROW_METHOD_ALREADY_EXISTS, 
          "Objektifunktio, jolla on t\u00E4m\u00E4 allekirjoitus, on jo olemassa" },
        { NULL_DB_TXN_PARAM, 
          "DB-tapahtuma on NULL valtuutettaessa SQL-aliasta." },
        { NULL_ATTR_NAME_PARAM, 
          "M\u00E4\u00E4ritteen nimi on NULL valtuutettaessa SQL-aliasta." },
        { DUPLICATE_REF_VALUE, 
          "Viitattu arvo toistuu toisen tietueen arvossa" }
      };
  }
}
