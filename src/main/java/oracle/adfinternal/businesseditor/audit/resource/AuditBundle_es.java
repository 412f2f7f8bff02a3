package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**  This is the Spanish version of the AuditBundle.
 *
 */
public final class AuditBundle_es extends ArrayResourceBundle {
 
  // ---------------------------------------------------------------------
  // ---    Keys
  // ---------------------------------------------------------------------

  public static final int ObjectType_Object = 0;
  /**
   * These key values repeat those of the Czech bundle one for one. A caller uses one key for every
   * locale, so each number must mean the same message in both classes. Each entry must also sit at
   * the index its key names.
   */
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService = 6;
  /**
   * The operation titles, keys 7 to 31, carry no placeholders. Keys 0 to 6 above them are the
   * object kinds.
   */
  public static final int Operation_CreateCustomObject = 7;
  public static final int Operation_EditObject = 8;
  public static final int Operation_DeprecateCustomObject = 9;
  public static final int Operation_UndeprecateCustomObject = 10;
  public static final int Operation_RemoveCustomObject = 11;
  public static final int Operation_CreateCustomAttribute = 12;
  public static final int Operation_EditAttribute = 13;
  public static final int Operation_DeprecateCustomAttribute = 14;
  public static final int Operation_UndeprecateCustomAttribute = 15;
  public static final int Operation_RemoveCustomAttribute = 16;
  public static final int Operation_CreateFunction = 17;
  public static final int Operation_EditFunction = 18;
  public static final int Operation_RemoveFunction = 19;
  public static final int Operation_CreateValidationRule = 20;
  public static final int Operation_EditValidationRule = 21;
  public static final int Operation_RemoveValidationRule = 22;
  public static final int Operation_CreateTrigger = 23;
  public static final int Operation_EditTrigger = 24;
  public static final int Operation_RemoveTrigger = 25;
  public static final int Operation_RegisterWebService = 26;
  public static final int Operation_DeregisterWebService = 27;
  public static final int Operation_EditWebServiceRegistration = 28;
  public static final int Operation_RegisterRESTWebService = 29;
  public static final int Operation_DeregisterRESTWebService = 30;
  public static final int Operation_EditRESTWebServiceRegistration = 31;
  /**
   * The description patterns start here at index 32. With the argument Order this one reads "Crear
   * Objeto de Negocio Personalizado 'Order'", because each doubled apostrophe is the MessageFormat
   * escape for one literal apostrophe.
   */
  public static final int Description_CreateCustomObject = 32;
  public static final int Description_CreateCustomObjectAsChild = 33;
  public static final int Description_EditObject = 34;
  public static final int Description_DeprecateCustomObject = 35;
  public static final int Description_UndeprecateCustomObject = 36;
  public static final int Description_RemoveCustomObject = 37;
  public static final int Description_CreateCustomAttribute = 38;
  public static final int Description_EditAttribute = 39;
  public static final int Description_DeprecateCustomAttribute = 40;
  public static final int Description_UndeprecateCustomAttribute = 41;
  public static final int Description_RemoveCustomAttribute = 42;
  public static final int Description_CreateObjectFunction = 43;
  public static final int Description_EditObjectFunction = 44;
  public static final int Description_RemoveObjectFunction = 45;
  public static final int Description_CreateGlobalFunction = 46;
  public static final int Description_EditGlobalFunction = 47;
  public static final int Description_RemoveGlobalFunction = 48;
  public static final int Description_CreateObjectValidationRule = 49;
  public static final int Description_EditObjectValidationRule = 50;
  public static final int Description_RemoveObjectValidationRule = 51;
  /**
   * Keys 52 to 54 take the rule as {0} and the validated field as {1}. The Spanish wording differs
   * from the Czech, but the placeholder numbers keep the same meaning.
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  /**
   * Six arguments in fixed order: reference name, user, WSDL, service, port and security scheme as
   * {0} to {5}. A translation may move the labels around, but each index must keep its meaning.
   * Otherwise the audit text pairs labels with the wrong values.
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  /**
   * The REST variants take four arguments, with the URL at {2} and the security scheme at {3}.
   * They cannot share an argument list with keys 61 to 63.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Hands back the shared static array itself rather than a copy. Reading it by index returns the
   * entry whose position equals the key.
   */
  protected Object[] getContents() {
    return contents;
  }

  // ---------------------------------------------------------------------
  // ---    Contents
  // ---------------------------------------------------------------------

  private static final Object[] contents = {
      "Objeto de Negocio", // Business Object
      "Campo", // Field/Attribute
      "Funci\u00f3n Personalizada", // Custom Function
      "Regla de Validaci\u00f3n Personalizada", // Custom Validation Rule
      "Disparador Personalizado", // Custom Trigger
      "Servicio Web", // Web Services
      "Servicio Web REST", // RESTful Web Services
      "Crear Objeto de Negocio Personalizado", // Create Custom Business Object
      "Editar Objeto de Negocio", // Edit Business Object
      "dejar de usar Objeto Personalizado", // Deprecate Custom Object
      "Anular Conversi\u00f3n en Anticuado de Objeto Personalizado", // Undeprecate Custom Object
      "Eliminar Objeto de Negocio Personalizado", // Remove Custom Business Object
      "Crear Campo Personalizado", // Create Custom Field/Attribute
      "Editar Campo", // Edit Field/Attribute
      "dejar de usar Campo Personalizado", // Deprecate Custom Attribute
      "Anular Conversi\u00f3n en Anticuado de Campo Personalizado", // Undeprecate Custom Attribute
      "Eliminar Campo Personalizado", // Remove Custom Field/Attribute
      "Crear Funci\u00f3n Personaliza", // Create Custom Function
      "Editar Funci\u00f3n Personalizada", // Edit Custom Function
      "Eliminar Funci\u00f3n Personalizada", // Remove Custom Function
      "Crear Regla de Validaci\u00f3n Personalizada", // Create Custom Validation Rule
      "Editar Regla de Validaci\u00f3n Personalizada", // Edit Custom Validation Rule
      "Eliminar Regla de Validaci\u00f3n Personalizada", // Remove Custom Validation Rule
      "Crear Disparador Personalizado", // Create Custom Trigger
      "Editar Disparador Personalizado", // Edit Custom Trigger
      "Eliminar Disparador Personalizado", // Remove Custom Trigger
      "Registrar Referencia de Servicio Web", // Register Web Service Reference
      "Anular Registro de Referencia de Servicio Web", // Deregister Web Service Reference
      "Editar Referencia de Servicio Web", // Edit Web Services Reference
      "Registrar Referencia de Servicio Web REST", // Register RESTful Web Service Reference
      "Anular Registro de Referencia de Servicio Web REST", // Deregister RESTful Web Service Reference
      "Editar Referencia de Servicio Web REST", // Edit RESTful Web Services Reference
      "Crear Objeto de Negocio Personalizado ''{0}''",// Create Custom Business Object
      "Crear objeto de negocio personalizado ''{0}'' como secundario de ''{1}''", // Create Custom Business Object As Child
      "Editar Objeto de Negocio ''{0}''", // Edit Business Object
      "dejar de usar Objeto de Negocio Personalizado ''{0}''", // Deprecate Custom Object
      "Anular Conversi\u00f3n en Anticuado de Objeto de Negocio Personalizado ''{0}''", // Undeprecate Custom Object
      "Eliminar Objeto de Negocio Personalizado ''{0}''",  // Remove Custom Business Object
      "Crear Campo Personalizado ''{0}''", // Create Custom Field/Attribute
      "Editar Campo ''{0}''", // Edit Field/Attribute
      "dejar de usar Campo Personalizado ''{0}''", // Deprecate Custom Field/Attribute
      "Anular Conversi\u00f3n en Anticuado de Campo Personalizado ''{0}''", // Undeprecate Custom Field/Attribute
      "Eliminar Campo Personalizado ''{0}''",  // Remove Custom Field/Attribute
      "Crear Funci\u00f3n Personaliza ''{0}''", // Create Custom Function
      "Editar Funci\u00f3n Personalizada ''{0}''", // Edit Custom Function
      "Eliminar Funci\u00f3n Personalizada ''{0}''",  // Remove Custom Function
      "Crear Funci\u00f3n Global Personalizada ''{0}''", // Create Global Custom Function
      "Editar Funci\u00f3n Global Personalizada ''{0}''",  // Edit Global Custom Function
      "Eliminar Funci\u00f3n Global Personalizada ''{0}''",  // Remove Global Custom Function
      "Crear Regla de Validaci\u00f3n Personalizada ''{0}''", // Create Custom Validation Rule
      "Editar Regla de Validaci\u00f3n Personalizada ''{0}''", // Edit Custom Validation Rule
      "Eliminar Regla de Validaci\u00f3n Personalizada ''{0}''",  // Remove Custom Validation Rule
      "Crear regla de validaci\u00f3n personalizada ''{0}'' al validar el campo ''{1}''", // Create Custom Validation Rule For Attribute
      "Editar regla de validaci\u00f3n personalizada ''{0}'' al validar el campo ''{1}''",  // Edit Custom Validation Rule For Attribute
      "Eliminar regla de validaci\u00f3n personalizada ''{0}'' al validar el campo ''{1}''",  // Remove Custom Validation Rule For Attribute
      "Crear Disparador ''{0}'' Personalizado ''{1}''", // Create Object Trigger
      "Editar Disparador ''{0}'' Personalizado ''{1}''", // Edit Object Trigger
      "Eliminar Disparador ''{0}'' Personalizado ''{1}''",  // Remove Object Trigger
      "Crear Disparador ''{0}'' Personalizado ''{1}'' en Campo ''{2}''", // Create Attribute Trigger
      "Editar Disparador ''{0}'' Personalizado ''{1}'' en Campo ''{2}''", // Edit Attribute Trigger
      "Eliminar Disparador ''{0}'' Personalizado ''{1}'' en Campo ''{2}''",  // Remove Attribute Trigger 
      "Registrar la referencia del servicio web ''{0}'' con las siguientes propiedades: Usuario=''{1}'', WSDL=''{2}'', Servicio=''{3}'', Puerto=''{4}'', Esquema de Seguridad=''{5}''", // Register Web Service Reference
      "Anular el registro de la referencia del servicio web ''{0}'' con las siguientes propiedades: Usuario=''{1}'', WSDL=''{2}'', Servicio=''{3}'', Puerto=''{4}'', Esquema de Seguridad=''{5}''", // Deregister Web Service Reference
      "Editar la referencia del servicio web ''{0}'' con las siguientes propiedades: Usuario=''{1}'', WSDL=''{2}'', Servicio=''{3}'', Puerto=''{4}'', Esquema de Seguridad=''{5}''", // Edit Web Services Reference
      "Registrar la referencia del servicio web REST ''{0}'' con las siguientes propiedades: Usuario=''{1}'', URL=''{2}'', Esquema de Seguridad=''{3}''", // Register RESTful Web Service Reference
      "Anular el registro de la referencia del servicio web REST ''{0}'' con las siguientes propiedades: Usuario=''{1}'', URL=''{2}'', Esquema de Seguridad=''{3}''", // Deregister RESTful Web Service Reference
      "Editar la referencia del servicio web REST ''{0}'' con las siguientes propiedades: Usuario=''{1}'', URL=''{2}'', Esquema de Seguridad=''{3}''"} // Edit RESTful Web Services Reference
      /**
       * The array ends at index 66, Description_EditRESTWebServiceRegistration. A new key must
       * have its string appended here at the matching position. A key beyond the last entry has no
       * string in this array.
       */
      ;
}
