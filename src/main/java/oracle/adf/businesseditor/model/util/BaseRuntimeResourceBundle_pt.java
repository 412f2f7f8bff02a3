/*
 * Provides Portuguese text for fourteen message and label keys looked up through
 * java.util.ResourceBundle. The key strings are public constants, and getContents pairs each one
 * with its translation for ListResourceBundle to index. When ResourceBundle.getBundle resolves a
 * pt_BR locale, this class is the parent of BaseRuntimeResourceBundle_pt_BR, so any key missing
 * there is answered from here.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

/**
 * Portuguese resource bundle for the label and message strings of the runtime utilities in this package.
 */
public class BaseRuntimeResourceBundle_pt extends ListResourceBundle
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
   * ROW_METHOD_ALREADY_EXISTS, REALLOC_MISSING_ATTR_NAME and the two NULL_ parameter keys are
   * message keys whose values repeat the constant names. Their texts below are plain sentences
   * with no {0} placeholders, so they take no arguments.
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
  
  /**
   * ListResourceBundle calls this method when it first needs its table. The method builds a new
   * array on each call, and nothing here depends on how often it runs.
   */
  @Override
  protected Object[][] getContents()
  {
    // For example, under a Portuguese locale getString("CREATED_BY_LABEL") matches the CREATED_BY
    // pair and returns "Criado por".
    return new Object[][] 
    { 
        {CANNOT_UPDATE_AUTONUM_RECNAME,
         "Um nome de registo de n\u00famero autom\u00e1tico n\u00e3o \u00e9 atualiz\u00e1vel"},
        {INVALID_LOOKUP_VALUE,
         "Valor inv\u00e1lido para a lista de escolhas din\u00e2mica"},
        {ID,
         "ID do Registo"},
        {CREATED_BY,
         "Criado por"},
        {CREATION_DATE,
         "Data de Cria\u00e7\u00e3o"},
        {LAST_UPDATED_BY,
         "\u00daltima Atualiza\u00e7\u00e3o por"},
        {LAST_UPDATE_DATE,
         "Data da \u00daltima Atualiza\u00e7\u00e3o"},
        {EXACT_DUPLICATE_RECNAME,
         "Este valor \u00e9 um duplicado do valor de outro registo"},
        {CASEINS_DUPLICATE_RECNAME,
         "Este valor \u00e9 um duplicado do valor de outro registo (a ignorar mai\u00fasculas/min\u00fasculas)"},
        {REALLOC_MISSING_ATTR_NAME,
         "N\u00e3o \u00e9 poss\u00edvel reatribuir uma coluna sem um nome de atributo"},
        
        {BaseRuntimeResourceBundle_pt.ROW_METHOD_ALREADY_EXISTS,
         "J\u00e1 existe uma fun\u00e7\u00e3o do objeto com esta assinatura"},
             
        {BaseRuntimeResourceBundle_pt.NULL_DB_TXN_PARAM,
         "A transa\u00e7\u00e3o DB \u00e9 NULL ao legalizar o pseud\u00f3nimo de SQL!"},
        {BaseRuntimeResourceBundle_pt.NULL_ATTR_NAME_PARAM,
         "O nome do atributo \u00e9 NULL ao legalizar o pseud\u00f3nimo de SQL!"},
        
        {BaseRuntimeResourceBundle_pt.DUPLICATE_REF_VALUE,
         "O valor referenciado \u00e9 um duplicado do valor de outro registo"},
             
    };
  }
}
