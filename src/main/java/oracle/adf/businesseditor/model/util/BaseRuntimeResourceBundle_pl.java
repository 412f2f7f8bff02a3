/*
 * Holds the Polish translations of fourteen runtime label and message keys for ResourceBundle
 * lookups. Callers pass a key string taken from the public constants. ListResourceBundle reads the
 * key/text pairs from getContents once, builds a table, and answers later lookups from that table,
 * falling back to a parent bundle when a key is missing.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Polish resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_pl extends ListResourceBundle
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
   * ID, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY and LAST_UPDATE_DATE map to values ending in
   * _LABEL. The message keys, by contrast, have values that repeat their names. In both cases the
   * value is the key a lookup must use.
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
  
  @Override
  protected Object[][] getContents()
  {
    // The last pair has no trailing comma, unlike the last pairs in the other bundles. Both forms
    // are valid Java, but an entry appended after it needs a comma added first.
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "Nazwa z automatyczn\u0105 numeracj\u0105 nie jest aktualizowalna"},
        {INVALID_LOOKUP_VALUE,
         "Niepoprawna warto\u015b\u0107 dla dynamicznej listy wyboru"},
        {ID,
         "ID rekordu"},
        {CREATED_BY,
         "Tw\u00f3rca"},
        {CREATION_DATE,
         "Data utworzenia"},
        {LAST_UPDATED_BY,
         "Ostatni aktualizuj\u0105cy"},
        {LAST_UPDATE_DATE,
         "Data ostatniej aktualizacji"},
        {EXACT_DUPLICATE_RECNAME,
         "Ta warto\u015b\u0107 jest duplikatem warto\u015bci innego rekordu"},
        {CASEINS_DUPLICATE_RECNAME,
         "Ta warto\u015b\u0107 jest duplikatem warto\u015bci innego rekordu (bez uwzgl\u0119dniania wielko\u015bci liter)"},
        {REALLOC_MISSING_ATTR_NAME,
         "Nie mo\u017cna zmieni\u0107 alokacji kolumny bez nazwy atrybutu"},
        
        {BaseRuntimeResourceBundle_pl.ROW_METHOD_ALREADY_EXISTS,
         "Funkcja obiektowa o tej nazwie ju\u017c istnieje"},
             
        {BaseRuntimeResourceBundle_pl.NULL_DB_TXN_PARAM,
         "Transakcja bazy danych ma warto\u015b\u0107 NULL podczas identyfikowania aliasu SQL!"},
        {BaseRuntimeResourceBundle_pl.NULL_ATTR_NAME_PARAM,
         "Nazwa atrybutu ma warto\u015b\u0107 NULL podczas identyfikowania aliasu SQL!"},
        
        {BaseRuntimeResourceBundle_pl.DUPLICATE_REF_VALUE,
         "Warto\u015b\u0107, do kt\u00f3rej wyst\u0119puj\u0105 odwo\u0142ania, jest duplikatem warto\u015bci innego rekordu"}
             
    };
  }
}
