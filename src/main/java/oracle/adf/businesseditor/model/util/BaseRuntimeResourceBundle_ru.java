/*
 * Gives the Russian texts for runtime error messages and audit field labels, resolved by the
 * standard ResourceBundle mechanism when the requested locale is Russian. Callers look texts up
 * with the public constants as keys, and getContents maps every one of those keys to a text.
 * ListResourceBundle reads that array once to build its table and sends keys not found here on to
 * the parent bundle.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_ru extends ListResourceBundle
{
  /**
   * Kept public and argument-free because ResourceBundle.getBundle instantiates the class
   * reflectively.
   */
  public BaseRuntimeResourceBundle_ru()
  {
  }

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";
  /**
   * From here to LAST_UPDATE_DATE each key carries a "_LABEL" suffix, e.g. CREATED_BY holds
   * "CREATED_BY_LABEL", so the literal "CREATED_BY" matches no entry in this table.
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

  @Override
  protected Object[][] getContents()
  {
    // A fresh array is built on each call. The pairs follow a different order from the constant
    // declarations, which is harmless since lookup is by key.
    return new Object[][] {
      { CANNOT_UPDATE_AUTONUM_RECNAME,    "Имя записи с автоматической нумерацией не может обновляться" },
      { INVALID_LOOKUP_VALUE,    "Недопустимое значение для динамического списка выбора" },
      { ID,       "Идeнтификaтop зaпиcи" },
      { CREATED_BY,       "Создано пользователем" },
      { CREATION_DATE,       "Дата создания" },
      { LAST_UPDATED_BY,       "Последнее обновление выполнено пользователем" },
      { LAST_UPDATE_DATE,       "Дата последнего обновления" },
      { EXACT_DUPLICATE_RECNAME,    "Это значение дублирует значение другой записи" },
      { CASEINS_DUPLICATE_RECNAME,    "Это значение дублирует значение другой записи (регистр не учитывается)" },
      { REALLOC_MISSING_ATTR_NAME,    "Невозможно повторно выделить столбец без имени атрибута" },
      { ROW_METHOD_ALREADY_EXISTS,    "Объектная функция с такой подписью уже существует" },
      { NULL_DB_TXN_PARAM,    "Неопределенная транзакция БД при оформлении псевдонима SQL!" },
      { NULL_ATTR_NAME_PARAM,    "Неопределенное имя атрибута при оформлении псевдонима SQL!" },
      { DUPLICATE_REF_VALUE,    "Это ссылочное значение дублирует значение другой записи" }
    };
  }
}
