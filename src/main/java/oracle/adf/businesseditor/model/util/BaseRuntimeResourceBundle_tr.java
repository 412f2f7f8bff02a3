/*
 * Holds the Turkish texts for the same set of keys as the other locale bundles.
 * ResourceBundle.getBundle loads it for Turkish locales by the _tr suffix. ListResourceBundle
 * builds its key-to-text map from getContents on the first lookup.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_tr extends ListResourceBundle {

  /**
   * These four keys name validation messages. The key strings, not the field names, are what
   * getString receives and what must agree across the locale bundles.
   */
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";

  public static final String ID = "ID_LABEL";
  public static final String CREATED_BY = "CREATED_BY_LABEL";
  public static final String CREATION_DATE = "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

  public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";

  /**
   * A key left out of getContents would fall through to the parent bundle chosen by getBundle, and
   * past that to MissingResourceException.
   */
  public static final String REALLOC_MISSING_ATTR_NAME     = "REALLOC_MISSING_ATTR_NAME";
  public static final String NULL_DB_TXN_PARAM             = "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM          = "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE           = "DUPLICATE_REF_VALUE";

  /**
   * Reflection-based loading by getBundle needs this public no-argument constructor.
   */
  public BaseRuntimeResourceBundle_tr() {
  }

  /**
   * Returns fourteen rows, one for each key constant above. Their order does not matter, since the
   * rows go into a map keyed by the first element.
   */
  protected Object[][] getContents() {
    return new Object[][] {
        { CANNOT_UPDATE_AUTONUM_RECNAME, "Bir otomatik numaralandırma kayıt adı güncellenebilir değil" }
        ,
        { INVALID_LOOKUP_VALUE, "Dinamik seçim listesi için geçersiz değer" }
        ,
        { ID, "Kayıt No" }
        , { CREATED_BY, "Oluşturan" }
        , { CREATION_DATE, "Yaratma Tarihi" }
        , { LAST_UPDATED_BY, "Son Güncelleyen" }
        , { LAST_UPDATE_DATE, "Son Güncelleme Tarihi" }
        ,
        { EXACT_DUPLICATE_RECNAME, "Bu değer, başka bir kaydın değerinin mükerreridir" }
        ,
        { CASEINS_DUPLICATE_RECNAME, "Bu değer, başka bir kaydın değerinin mükerreridir (küçük büyük harfi yok sayarak)" }
        ,
        { REALLOC_MISSING_ATTR_NAME, "Bir sütunu özellik adı olmadan yeniden ayıramazsınız" }

        ,
        { ROW_METHOD_ALREADY_EXISTS, "Bu imzaya sahip bir nesne fonksiyonu zaten var" }
        ,
        { NULL_DB_TXN_PARAM, "SQL diğer adı doğrularken veritabanı işlemi NULL" }
        ,
        { NULL_ATTR_NAME_PARAM, "SQL diğer adı doğrularken özellik adı NULL" }
        ,
        { DUPLICATE_REF_VALUE, "Referans gösterilen değer başka bir kayıt değerinin mükerreridir" }

    };
  }
}
