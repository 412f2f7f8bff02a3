/*
 * Supplies the Thai texts for a family of locale bundles that share the same keys.
 * ResourceBundle.getBundle picks this class by its _th suffix when the requested locale is Thai.
 * ListResourceBundle then looks each key up in the pairs that getContents returns. The constants
 * only carry the strings that callers pass to getString. Their values, not their field names, must
 * match the keys in the sibling bundles.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_th extends ListResourceBundle {

  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";

  /**
   * The field is named ID but the key it holds is ID_LABEL, and only that string matters to the
   * lookup.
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
   * ResourceBundle.getBundle creates the bundle by reflection, so a public no-argument constructor
   * must stay.
   */
  public BaseRuntimeResourceBundle_th() {
  }

  /**
   * Each row is a key and its text. A null in either place makes the lookup build fail with
   * NullPointerException, and a repeated key keeps only its later row.
   */
  protected Object[][] getContents() {
    return new Object[][] {
        { CANNOT_UPDATE_AUTONUM_RECNAME, "ชื่อเรคคอร์ดของตัวเลขอัตโนมัติไม่สามารถอัปเดตได้" }
        ,
        { INVALID_LOOKUP_VALUE, "ค่าไม่ถูกต้องสำหรับลิสต์ตัวเลือกแบบไดนามิค" }
        ,
        { ID, "ID เรคคอร์ด" }
        , { CREATED_BY, "สร้างโดย" }
        , { CREATION_DATE, "วันที่สร้าง" }
        , { LAST_UPDATED_BY, "อัปเดตครั้งล่าสุดโดย" }
        , { LAST_UPDATE_DATE, "วันที่อัปเดตล่าสุด" }
        ,
        { EXACT_DUPLICATE_RECNAME, "ค่านี้ซ้ำกับค่าของเรคคอร์ดอื่น" }
        ,
        { CASEINS_DUPLICATE_RECNAME, "ค่านี้ซ้ำกับค่าของเรคคอร์ดอื่น (ไม่พิจารณาตัวพิมพ์เล็กใหญ่)" }
        ,
        { REALLOC_MISSING_ATTR_NAME, "ไม่สามารถจัดสรรคอลัมน์ใหม่โดยไม่มีชื่อแอททริบิว" }

        ,
        { ROW_METHOD_ALREADY_EXISTS, "มีฟังก์ชันของออบเจกต์ที่มีลายเซ็นนี้อยู่แล้ว" }
        ,
        { NULL_DB_TXN_PARAM, "การทำรายการกับฐานข้อมูลเป็นนัลขณะตรวจสอบชื่อแทน SQL" }
        ,
        { NULL_ATTR_NAME_PARAM, "ชื่อแอททริบิวเป็นนัลขณะตรวจสอบชื่อแทน SQL" }
        ,
        { DUPLICATE_REF_VALUE, "ค่าที่อ้างอิงซ้ำกับค่าของเรคคอร์ดอื่น" }

    };
  }
}
