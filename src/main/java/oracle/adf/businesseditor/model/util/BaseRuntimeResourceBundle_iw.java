/*
 * Supplies Hebrew text for the fourteen shared keys through the standard ResourceBundle mechanism,
 * keyed by the _iw name suffix. The constants give the key strings, and getContents pairs each
 * with its message. A lookup by a constant's value then returns the Hebrew text once
 * ListResourceBundle has loaded the pairs.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * This contains the Hebrew resource bundle strings.
 */

public class BaseRuntimeResourceBundle_iw extends ListResourceBundle 
{
  // keys to lookup strings
  public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";
  public static final String CASEINS_DUPLICATE_RECNAME     = "CASEINS_DUPLICATE_RECNAME";
  public static final String EXACT_DUPLICATE_RECNAME       = "EXACT_DUPLICATE_RECNAME";
  public static final String INVALID_LOOKUP_VALUE          = "INVALID_LOOKUP_VALUE";
  /**
   * Lookups use ID_LABEL, the value of this constant, so that the key matches the entry in the
   * other locale bundles.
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
   * Java strings hold these right-to-left messages in logical character order; the spaces before
   * the commas in the pairs are only layout and change neither the keys nor the text.
   */
  @Override
  protected Object[][] getContents() {
    // Every key constant has exactly one pair here, so none of these keys falls back to a parent
    // bundle.
    return new Object[][]
    {
          {CANNOT_UPDATE_AUTONUM_RECNAME , "שם רשומת מספר אוטומטי אינו ניתן לעדכון"},
          {INVALID_LOOKUP_VALUE , "ערך לא תקף לרשימת אפשרויות דינמית"},
          
          {ID , "זיהוי הרשומה"},
          {CREATED_BY , "נוצר על-ידי"},
          {CREATION_DATE , "תאריך יצירה"},
          {LAST_UPDATED_BY , "מעדכן אחרון"},
          {LAST_UPDATE_DATE , "תאריך עדכון אחרון"},
  
          {EXACT_DUPLICATE_RECNAME , "ערך זה הוא כפילות של ערך רשומה אחר"},
          {CASEINS_DUPLICATE_RECNAME, "ערך זה הוא כפילות של ערך רשומה אחר, עם התעלמות מאותיות רישיות" },
  
          {REALLOC_MISSING_ATTR_NAME, "לא ניתן להקצות מחדש עמודה ללא שם תכונה"},
          {ROW_METHOD_ALREADY_EXISTS, "פונקציית אובייקט עם חתימה זו כבר קיימת"},
          {NULL_DB_TXN_PARAM , "תנועת DB היא NULL כאשר הופכים את כינוי SQL לחוקי!"},
          {NULL_ATTR_NAME_PARAM , "שם התכונה הוא NULL כאשר הופכים את כינוי SQL לחוקי!"},
          {DUPLICATE_REF_VALUE, "הערך שאליו יש הפניה הוא כפילות של ערך רשומה אחר"   }
    };
  }


}
