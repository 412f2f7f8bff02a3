/*
 * Supplies the Greek (el) text for fourteen message and label keys through the standard
 * ListResourceBundle mechanism, so ResourceBundle.getBundle can return it when the requested
 * locale is Greek. The public constants hold the key strings, and getContents pairs each of them
 * with its translation. ListResourceBundle reads that array once, on the first lookup, and answers
 * later getString or getObject calls from its own map.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_el extends ListResourceBundle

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
   * The field is named ID but its key is ID_LABEL, and the four audit labels below also end in
   * _LABEL, so callers must look up the constant's value; a key that is not in the array makes
   * getString throw MissingResourceException unless a parent bundle holds it.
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
   * Each row is a key followed by its text. A null key or value makes ListResourceBundle throw
   * NullPointerException when it builds its map, and a key listed twice keeps the later row, so
   * the order of rows carries no meaning.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
      { 
        { CANNOT_UPDATE_AUTONUM_RECNAME, 
          "Δεν είναι δυνατή η ενημέρωση ενός ονόματος εγγραφής αυτόματης αρίθμησης" },
        { INVALID_LOOKUP_VALUE, 
          "Μη αποδεκτή τιμή για δυναμική λίστα επιλογών" },

        { ID, "Αναγνωριστικό εγγραφής" },
        { CREATED_BY, "Δημιουργήθηκε από" },
        { CREATION_DATE, "Ημερομηνία δημιουργίας" },
        { LAST_UPDATED_BY, "Τελευταία ενημέρωση από" },
        { LAST_UPDATE_DATE, 
          "Ημερομηνία τελευταίας ενημέρωσης" },

        { EXACT_DUPLICATE_RECNAME, 
          "Αυτή η τιμή είναι διπλότυπη της τιμής μιας άλλης εγγραφής" },
        { CASEINS_DUPLICATE_RECNAME, 
          "Αυτή η τιμή είναι διπλότυπη της τιμής μιας άλλης εγγραφής (χωρίς διάκριση πεζών-κεφαλαίων)" },


        { REALLOC_MISSING_ATTR_NAME, 
          "Δεν είναι δυνατή η εκ νέου εκχώρηση μιας στήλης χωρίς όνομα χαρακτηριστικού" },

        { ROW_METHOD_ALREADY_EXISTS, 
          "Υπάρχει ήδη μια συνάρτηση αντικειμένου με αυτήν την υπογραφή" },
        { NULL_DB_TXN_PARAM, 
          "Η συναλλαγή της βάσης δεδομένων είναι NULL κατά τη νομιμοποίηση του ψευδωνύμου SQL!" },
        { NULL_ATTR_NAME_PARAM, 
          "Το όνομα χαρακτηριστικού είναι NULL κατά τη νομιμοποίηση του ψευδωνύμου SQL!" },
        { DUPLICATE_REF_VALUE, 
          "Η αναφερόμενη τιμή είναι διπλότυπη της τιμής κάποιας άλλης εγγραφής" }
      };
  }
}
