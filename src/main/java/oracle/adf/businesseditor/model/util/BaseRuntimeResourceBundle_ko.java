/*
 * Maps fourteen message and label keys to Korean text for java.util.ResourceBundle lookups. The
 * public constants hold the key strings, and getContents pairs each key with its text.
 * ListResourceBundle builds its lookup table from that array the first time a key is requested, so
 * getString("ID_LABEL") under a Korean locale returns the record ID label below.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Korean resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_ko extends ListResourceBundle
{
  // message and label keys
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME=
    "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME=
    "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME=
    "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE=
    "INVALID_LOOKUP_VALUE";
  /**
   * The constant name and its value differ here and for the four label keys below. A lookup must
   * pass the value "ID_LABEL", so a caller that uses the literal "ID" finds no entry in this
   * bundle.
   */
  public static final String ID=
    "ID_LABEL";
  public static final String CREATED_BY=
    "CREATED_BY_LABEL";
  public static final String CREATION_DATE=
    "CREATION_DATE_LABEL";
  public static final String LAST_UPDATED_BY=
    "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE=
    "LAST_UPDATE_DATE_LABEL";
  public static final String ROW_METHOD_ALREADY_EXISTS=
    "ROW_METHOD_ALREADY_EXISTS";
  // column reallocation without an attribute name
  public static final String REALLOC_MISSING_ATTR_NAME=
    "REALLOC_MISSING_ATTR_NAME";
  // legalizing SQL aliases
  public static final String NULL_DB_TXN_PARAM=
    "NULL_DB_TXN_PARAM";
  public static final String NULL_ATTR_NAME_PARAM=
    "NULL_ATTR_NAME_PARAM";
  public static final String DUPLICATE_REF_VALUE=
    "DUPLICATE_REF_VALUE";
  
  /**
   * ListResourceBundle rejects a null key or a null text in this array with NullPointerException
   * when it loads its table.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "자동 숫자 레코드 이름을 업데이트할 수 없습니다."},
        {INVALID_LOOKUP_VALUE,
         "동적 선택 목록에 대한 값이 부적합합니다."},
        {ID,
         "레코드 ID"},
        {CREATED_BY,
         "생성자"},
        {CREATION_DATE,
         "생성 날짜"},
        {LAST_UPDATED_BY,
         "최종 업데이트 수행자"},
        {LAST_UPDATE_DATE,
         "최종 업데이트 날짜"},
        {EXACT_DUPLICATE_RECNAME,
         "이 값은 다른 레코드의 값과 중복됩니다."},
        {CASEINS_DUPLICATE_RECNAME,
         "이 값은 다른 레코드의 값과 중복됩니다(대소문자 무시)."},
        {REALLOC_MISSING_ATTR_NAME,
         "속성 이름 없이 열을 재할당할 수 없습니다."},
        
        {BaseRuntimeResourceBundle_ko.ROW_METHOD_ALREADY_EXISTS,
         "이 서명을 사용하는 객체 함수가 존재합니다."},
             
        {BaseRuntimeResourceBundle_ko.NULL_DB_TXN_PARAM,
         "SQL 별칭을 규정하는 중 NULL DB 트랜잭션이 발견되었습니다!"},
        {BaseRuntimeResourceBundle_ko.NULL_ATTR_NAME_PARAM,
         "SQL 별칭을 규정하는 중 NULL 속성 이름이 발견되었습니다!"},
        
        {BaseRuntimeResourceBundle_ko.DUPLICATE_REF_VALUE,
         "참조된 값이 다른 레코드의 값과 중복됩니다."},
             
    };
  }
}
