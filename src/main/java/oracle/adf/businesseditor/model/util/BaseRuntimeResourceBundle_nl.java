/*
 * Supplies the Dutch text for the same fourteen keys, for ResourceBundle lookups under a Dutch
 * locale. The static constants name the keys, and getContents returns key/text pairs that
 * ListResourceBundle turns into its lookup table. The constant values, not their names, are what
 * must match across the locale bundles, so that one key finds its text in each language.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Dutch resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_nl extends ListResourceBundle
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
  /**
   * These are compile-time String constants, so any caller that references one has the value
   * copied into its own class file. Changing a value therefore requires recompiling those callers
   * too.
   */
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
  /**
   * DUPLICATE_REF_VALUE is the last pair in the array below. The comma after it is legal Java and
   * lets new entries be appended without editing that line.
   */
  public static final String DUPLICATE_REF_VALUE=
    "DUPLICATE_REF_VALUE";
  
  /**
   * Entry order in the array differs from the declaration order above. This is harmless, because
   * lookup goes by key and not by position.
   */
  @Override
  protected Object[][] getContents()
  {
    // For example, getString("CREATION_DATE_LABEL") under a Dutch locale reaches the CREATION_DATE
    // pair below and returns "Gemaakt op".
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "Een automatisch genummerde recordnaam kan niet worden bijgewerkt."},
        {INVALID_LOOKUP_VALUE,
         "Ongeldige waarde voor dynamische keuzelijst"},
        {ID,
         "Record-ID"},
        {CREATED_BY,
         "Gemaakt door"},
        {CREATION_DATE,
         "Gemaakt op"},
        {LAST_UPDATED_BY,
         "Laatst bijgewerkt door"},
        {LAST_UPDATE_DATE,
         "Laatst bijgewerkt op"},
        {EXACT_DUPLICATE_RECNAME,
         "Deze waarde is een duplicaat van de waarde van een ander record."},
        {CASEINS_DUPLICATE_RECNAME,
         "Deze waarde is een duplicaat van de waarde van een ander record (niet hoofdlettergevoelig)."},
        {REALLOC_MISSING_ATTR_NAME,
         "Nieuwe toewijzing van een kolom zonder attribuutnaam is niet mogelijk."},
        
        {BaseRuntimeResourceBundle_nl.ROW_METHOD_ALREADY_EXISTS,
         "Er bestaat al een objectfunctie met deze handtekening."},
             
        {BaseRuntimeResourceBundle_nl.NULL_DB_TXN_PARAM,
         "DB-transactie is NULL bij het legaliseren van SQL-alias."},
        {BaseRuntimeResourceBundle_nl.NULL_ATTR_NAME_PARAM,
         "Attribuutnaam is NULL bij het legaliseren van SQL-alias."},
        
        {BaseRuntimeResourceBundle_nl.DUPLICATE_REF_VALUE,
         "De waarde waarnaar wordt verwezen is een duplicaat van de waarde van een ander record."},
             
    };
  }
}
