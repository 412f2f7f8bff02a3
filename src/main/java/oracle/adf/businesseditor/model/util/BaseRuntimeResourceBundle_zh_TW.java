/*
 * Supplies the Traditional Chinese texts that ResourceBundle.getBundle selects for the zh_TW
 * locale. For any key not found here, lookup falls back to more general bundles. The key constants
 * name what callers pass to getString.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_zh_TW extends ListResourceBundle {

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";

  /**
   * The five label keys end in _LABEL in their strings although their field names do not.
   */
  public static final String ID = "ID_LABEL";
  public static final String CREATED_BY = "CREATED_BY_LABEL";
  public static final String CREATION_DATE = "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

  public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";

  public static final String REALLOC_MISSING_ATTR_NAME     = "REALLOC_MISSING_ATTR_NAME";
  public static final String NULL_DB_TXN_PARAM             = "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM          = "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE           = "DUPLICATE_REF_VALUE";

  /**
   * Kept public and argument-free because getBundle creates the bundle by reflection.
   */
  public BaseRuntimeResourceBundle_zh_TW() {
  }

  /**
   * Builds a fresh array on each call. ListResourceBundle calls it when first building its lookup
   * map, and a null key or text there throws NullPointerException.
   */
  protected Object[][] getContents() {
    return new Object[][] {
        { CANNOT_UPDATE_AUTONUM_RECNAME, "自動編號記錄名稱不可更新" }
        ,
        { INVALID_LOOKUP_VALUE, "無效的動態選項清單值" }
        ,
        { ID, "記錄 ID" }
        , { CREATED_BY, "建立者" }
        , { CREATION_DATE, "建立日期" }
        , { LAST_UPDATED_BY, "上次的更新者" }
        , { LAST_UPDATE_DATE, "上次更新日期" }
        , { EXACT_DUPLICATE_RECNAME, "此值與另一個記錄的值重複" }
        ,
        { CASEINS_DUPLICATE_RECNAME, "此值與另一個記錄的值重複 (忽略大小寫)" }
        ,
        { REALLOC_MISSING_ATTR_NAME, "缺少屬性名稱, 不能重新配置資料欄" }

        ,
        { ROW_METHOD_ALREADY_EXISTS, "使用此簽章的物件函數已經存在" }
        ,
        { NULL_DB_TXN_PARAM, "檢查 SQL 別名的有效性時, 發現資料庫異動為空值!" }
        ,
        { NULL_ATTR_NAME_PARAM, "檢查 SQL 別名的有效性時, 發現屬性名稱為空值!" }
        ,
        { DUPLICATE_REF_VALUE, "參照的值與另一筆記錄的值重複" }

    };
  }
}
