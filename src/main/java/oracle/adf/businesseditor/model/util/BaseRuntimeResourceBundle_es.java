/*
 * Provides the Spanish (es) strings for the same fourteen keys as the other bundles in this
 * package, through ListResourceBundle, which ResourceBundle.getBundle picks for a Spanish locale.
 * Callers use the public constants as lookup keys. getContents returns the key and text rows that
 * the superclass loads once into a map and then serves for every lookup.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_es extends ListResourceBundle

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
   * These are compile-time constants, so a caller that references them gets the string copied into
   * its own class file, and changing a key's value here has no effect on such a caller until it is
   * recompiled.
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
   * Every one of the fourteen constants above has exactly one row here, so a Spanish lookup of any
   * of them resolves without going to a parent bundle.
   */
  @Override
  protected Object[][] getContents()
  {
    // Accented letters such as the ones in the audit labels are literal in this source, so the
    // file only compiles to the intended text when the build reads it in an encoding that covers
    // them.
    return new Object[][] 
      { 
        { CANNOT_UPDATE_AUTONUM_RECNAME, 
          "Un nombre del registro numérico automático no se puede actualizar" },
        { INVALID_LOOKUP_VALUE, 
          "Valor no válido para la lista de opciones dinámicas" },

        { ID, "Identificador de Registro" },
        { CREATED_BY, "Creado por" },
        { CREATION_DATE, "Fecha de Creación" },
        { LAST_UPDATED_BY, "Actualizado por" },
        { LAST_UPDATE_DATE, "Fecha de Última Actualización" },

        { EXACT_DUPLICATE_RECNAME, 
          "Este valor es un duplicado del valor de otro registro" },
        { CASEINS_DUPLICATE_RECNAME, 
          "Este valor es un duplicado del valor de otro registro (ignorando las mayúsculas y minúsculas)" },


        { REALLOC_MISSING_ATTR_NAME, 
          "No se puede volver a asignar una columna sin un nombre de atributo" },

        { ROW_METHOD_ALREADY_EXISTS, 
          "Ya existe una función de objeto con esta firma" },
        { NULL_DB_TXN_PARAM, 
          "Transacción de DB NULA al legalizar el alias SQL." },
        { NULL_ATTR_NAME_PARAM, 
          "Nombre de atributo NULO al legalizar el alias SQL." },
        { DUPLICATE_REF_VALUE, 
          "El valor al que se hace referencia es un duplicado del valor de otro registro" }
      };
  }
}
