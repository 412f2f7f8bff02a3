/*
 * Provides the Simplified Chinese texts that ResourceBundle.getBundle picks for the zh_CN locale.
 * getString looks up the key constants below in the table that getContents returns.
 * ListResourceBundle turns that table into a map once.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_zh_CN extends ListResourceBundle {

  /**
   * Each of these key strings equals its field name, so a key written literally finds the same
   * entry as the constant.
   */
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";

  /**
   * Field ID stores the key ID_LABEL, so the lookup string differs from the field name.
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
   * ResourceBundle.getBundle instantiates the class by reflection and needs this public
   * no-argument constructor.
   */
  public BaseRuntimeResourceBundle_zh_CN() {
  }

  /**
   * Each key constant appears in exactly one row here. A constant added without a row leaves its
   * lookup to the parent bundle.
   */
  protected Object[][] getContents() {
    return new Object[][] {
        { CANNOT_UPDATE_AUTONUM_RECNAME, "自动编号记录名称不可更新" }
        ,
        { INVALID_LOOKUP_VALUE, "动态选项列表的值无效" }
        ,
        { ID, "记录 ID" }
        , { CREATED_BY, "创建者" }
        , { CREATION_DATE, "创建日期" }
        , { LAST_UPDATED_BY, "上次更新者" }
        , { LAST_UPDATE_DATE, "上次更新日期" }
        , { EXACT_DUPLICATE_RECNAME, "此值与其他记录的值重复" }
        ,
        { CASEINS_DUPLICATE_RECNAME, "此值与其他记录的值重复 (忽略大小写)" }
        ,
        { REALLOC_MISSING_ATTR_NAME, "没有属性名时无法重新分配列" }

        ,
        { ROW_METHOD_ALREADY_EXISTS, "已存在具有此签名的对象函数" }
        ,
        { NULL_DB_TXN_PARAM, "将 SQL 别名合法化时数据库事务处理为 NULL!" }
        ,
        { NULL_ATTR_NAME_PARAM, "将 SQL 别名合法化时属性名为 NULL!" }
        ,
        { DUPLICATE_REF_VALUE, "引用的值与另一个记录的值重复" }

    };
  }
}
