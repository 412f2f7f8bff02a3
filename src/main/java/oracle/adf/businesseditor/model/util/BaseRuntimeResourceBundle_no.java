/*
 * Gives the Norwegian text for fourteen label and message keys used through
 * java.util.ResourceBundle. The key strings live in the public constants, and getContents pairs
 * each one with its translation. ListResourceBundle answers getString and getKeys from that table
 * and consults a parent bundle only for keys that are absent here.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Norwegian resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_no extends ListResourceBundle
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
  /**
   * A caller under a Norwegian locale that asks for "LAST_UPDATED_BY_LABEL" gets "Sist oppdatert
   * av" from the pair keyed by this constant.
   */
  public static final String LAST_UPDATED_BY=
    "LAST_UPDATED_BY_LABEL";
  public static final String LAST_UPDATE_DATE=
    "LAST_UPDATE_DATE_LABEL";
  /**
   * The qualified form BaseRuntimeResourceBundle_no.ROW_METHOD_ALREADY_EXISTS in getContents names
   * this same field, just as the unqualified keys do. The two spellings are interchangeable.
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
  public static final String DUPLICATE_REF_VALUE=
    "DUPLICATE_REF_VALUE";
  
  @Override
  protected Object[][] getContents()
  {
    // Two pairs that share a key would raise no error: one text would silently replace the other
    // in the lookup table. Each constant must therefore appear only once, as it does here.
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "Et automatisk nummerert postnavn kan ikke oppdateres"},
        {INVALID_LOOKUP_VALUE,
         "Ugyldig verdi for dynamisk valgliste"},
        {ID,
         "Post-ID"},
        {CREATED_BY,
         "Opprettet av"},
        {CREATION_DATE,
         "Opprettelsesdato"},
        {LAST_UPDATED_BY,
         "Sist oppdatert av"},
        {LAST_UPDATE_DATE,
         "Siste oppdateringsdato"},
        {EXACT_DUPLICATE_RECNAME,
         "Denne verdien er et duplikat av en annen postverdi"},
        {CASEINS_DUPLICATE_RECNAME,
         "Denne verdien er et duplikat av en annen postverdi (store og sm\u00e5 bokstaver ignoreres)"},
        {REALLOC_MISSING_ATTR_NAME,
         "Kan ikke tildele en kolonne p\u00e5 nytt uten et attributtnavn"},
        
        {BaseRuntimeResourceBundle_no.ROW_METHOD_ALREADY_EXISTS,
         "Det finnes allerede en objektfunksjon med denne signaturen"},
             
        {BaseRuntimeResourceBundle_no.NULL_DB_TXN_PARAM,
         "Databasetransaksjonen er NULL ved legalisering av SQL-alias."},
        {BaseRuntimeResourceBundle_no.NULL_ATTR_NAME_PARAM,
         "Attributtnavnet er NULL ved legalisering av SQL-alias."},
        
        {BaseRuntimeResourceBundle_no.DUPLICATE_REF_VALUE,
         "Den refererte verdien er et duplikat av en annen postverdi"},
             
    };
  }
}
