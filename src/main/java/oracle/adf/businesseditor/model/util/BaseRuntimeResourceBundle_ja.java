/*
 * Supplies Japanese text for the fourteen shared keys through the standard ResourceBundle
 * mechanism, which selects this class for a Japanese locale by its _ja suffix. getContents pairs
 * each key constant with its message, and ListResourceBundle builds its lookup table from those
 * pairs on first use, so lookups by a constant's value return the Japanese text.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * This contains the Japanese resource bundle strings.
 */

public class BaseRuntimeResourceBundle_ja extends ListResourceBundle 
{
  // keys to lookup strings
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";
  /**
   * The key is the string ID_LABEL, so code that asks for ID would not find this entry.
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
   * The array is built anew on each call, but ListResourceBundle calls this once and keeps the
   * resulting table, so callers read messages through getString rather than through this method.
   */
  @Override
  protected Object[][] getContents() {
    // All fourteen keys appear exactly once, so none of them is left to a parent bundle.
    return new Object[][]
    { 
          {CANNOT_UPDATE_AUTONUM_RECNAME, "自動数値レコード名は更新できません"},
          {INVALID_LOOKUP_VALUE, "動的選択リストの値が無効です"},
          
          {ID, "レコードID"},
          {CREATED_BY, "作成者"},
          {CREATION_DATE, "作成日"},
          {LAST_UPDATED_BY, "最終更新者"},
          {LAST_UPDATE_DATE, "最終更新日"},
  
          {EXACT_DUPLICATE_RECNAME, "この値は、別のレコード値と重複しています"},
          {CASEINS_DUPLICATE_RECNAME, "この値は、別のレコード値と重複しています(大/小文字は区別しません)"},
  
          {REALLOC_MISSING_ATTR_NAME, "属性名なしで列を再割当てできません"},
          {ROW_METHOD_ALREADY_EXISTS, "このシグネチャを持つオブジェクト関数はすでに存在します"},
          {NULL_DB_TXN_PARAM, "SQLの別名を認証する際のDBトランザクションはNULLです。"},
          {NULL_ATTR_NAME_PARAM, "SQLの別名を認証する際の属性名はNULLです。"},
          {DUPLICATE_REF_VALUE, "参照されている値は別のレコードの値の複製です"}
    };
  }


}
