/*
 * Supplies Brazilian Portuguese text for fourteen runtime label and message keys. The public
 * constants define the key strings, and getContents returns them paired with their translations
 * for ListResourceBundle to index. For a pt_BR locale, ResourceBundle.getBundle picks this class
 * ahead of BaseRuntimeResourceBundle_pt. These texts therefore take precedence for Brazil, while
 * keys absent here still resolve through that parent.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_pt_BR extends ListResourceBundle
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
   * Label keys such as this one store "ID_LABEL", not "ID". Under a pt_BR locale,
   * getString("ID_LABEL") returns "ID do Registro".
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
  /**
   * Key values must stay identical to those in BaseRuntimeResourceBundle_pt. If a value were
   * renamed only here, pt_BR lookups of the new string would find nothing in the parent, and the
   * old string would fall back to the parent's Portuguese text instead of this bundle's.
   */
  public static final String DUPLICATE_REF_VALUE=
    "DUPLICATE_REF_VALUE";
  
  /**
   * getContents runs when ListResourceBundle first loads its table. A null key or text in the
   * array makes that load fail with NullPointerException.
   */
  @Override
  protected Object[][] getContents()
  {
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "Um nome de registro num\u00e9rico autom\u00e1tico n\u00e3o \u00e9 atualiz\u00e1vel"},
        {INVALID_LOOKUP_VALUE,
         "Valor inv\u00e1lido para lista de op\u00e7\u00f5es din\u00e2mica"},
        {ID,
         "ID do Registro"},
        {CREATED_BY,
         "Criado por"},
        {CREATION_DATE,
         "Data da Cria\u00e7\u00e3o"},
        {LAST_UPDATED_BY,
         "\u00daltima Atualiza\u00e7\u00e3o por"},
        {LAST_UPDATE_DATE,
         "Data da \u00daltima Atualiza\u00e7\u00e3o"},
        {EXACT_DUPLICATE_RECNAME,
         "Esse valor \u00e9 uma duplicata de outro valor do registro"},
        {CASEINS_DUPLICATE_RECNAME,
         "Esse valor \u00e9 uma duplicata de outro valor do registro (ignorando mai\u00fascula/min\u00fascula)"},
        {REALLOC_MISSING_ATTR_NAME,
         "N\u00e3o \u00e9 poss\u00edvel realocar uma coluna sem um nome de atributo"},
        
        {BaseRuntimeResourceBundle_pt_BR.ROW_METHOD_ALREADY_EXISTS,
         "J\u00e1 existe uma fun\u00e7\u00e3o de objeto com esta assinatura"},
             
        {BaseRuntimeResourceBundle_pt_BR.NULL_DB_TXN_PARAM,
         "A transa\u00e7\u00e3o do BD \u00e9 NULA ao legalizar o alias de SQL!"},
        {BaseRuntimeResourceBundle_pt_BR.NULL_ATTR_NAME_PARAM,
         "O nome do atributo \u00e9 NULO ao legalizar o alias de SQL!"},
        
        {BaseRuntimeResourceBundle_pt_BR.DUPLICATE_REF_VALUE,
         "O valor referenciado \u00e9 uma duplica\u00e7\u00e3o do valor de outro registro."},
             
    };
  }
}
