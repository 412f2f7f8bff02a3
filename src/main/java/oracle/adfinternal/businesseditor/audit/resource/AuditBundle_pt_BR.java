/*
 * Holds the Brazilian Portuguese (pt_BR locale) text for the same audit entries, with the same 67
 * int constants. It uses the same three blocks: item-kind labels at 0 to 6, operation names at 7
 * to 31 and description patterns at 32 to 66. Strings are reached through getContents, which
 * returns one static array indexed by those constants. The constants repeat the values in
 * AuditBundle_pt entry for entry, so both arrays must keep the same length and order. Each pattern
 * must also keep the placeholders its position expects, whatever the word order around them.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final and extending ArrayResourceBundle; its only override is getContents.
 */
public final class AuditBundle_pt_BR extends ArrayResourceBundle
{

  /**
   * ObjectType_ constants 0 to 6 select the first seven entries, the item-kind labels. For
   * example, ObjectType_WebService = 5 reads the sixth string, and ObjectType_RESTWebService = 6
   * reads the seventh.
   */
  public static final int ObjectType_Object = 0;

  public static final int ObjectType_Attribute = 1;

  public static final int ObjectType_Function = 2;

  public static final int ObjectType_ValidationRule = 3;

  public static final int ObjectType_Trigger = 4;

  public static final int ObjectType_WebService = 5;

  public static final int ObjectType_RESTWebService = 6;

  /**
   * Operation_ constants 7 to 31 select short names without placeholders.
   * Operation_CreateCustomObject = 7 is the eighth string because counting starts at 0.
   */
  public static final int Operation_CreateCustomObject = 7;

  public static final int Operation_EditObject = 8;

  /**
   * The deprecate and undeprecate entries at 9, 10, 14 and 15 are worded as states ("Obsoleto",
   * "Não Obsoleto") rather than verbs. Only the text differs; the index each one occupies is the
   * same as in the pt bundle.
   */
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
   * Description_ constants 32 to 66 select patterns with numbered placeholders. Each placeholder
   * is wrapped in doubled apostrophes. Under java.text.MessageFormat those print as one apostrophe
   * each, quoting the value, while a single apostrophe would start a quoted literal and stop {0}
   * from being replaced.
   */
  public static final int Description_CreateCustomObject = 32;

  /**
   * Takes two values. At index 33 the pattern places {0} first and {1} after "como filho de".
   */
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

  /**
   * Object function patterns at 43 to 45 and global function patterns at 46 to 48 each take only
   * {0}.
   */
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
   * Attribute validation rule patterns at 52 to 54 take {0} and {1}, with {1} after "validar
   * Campo". The object-level rules at 49 to 51 take only {0}.
   */
  public static final int Description_CreateAttributeValidationRule = 52;

  public static final int Description_EditAttributeValidationRule = 53;

  public static final int Description_RemoveAttributeValidationRule = 54;

  /**
   * Here the trigger patterns put {0} before "Personalizado(a)" and {1} after "o Trigger", a
   * different word order from AuditBundle_pt. The argument numbers are the same, so values passed
   * in order fill the same slots in either locale.
   */
  public static final int Description_CreateObjectTrigger = 55;

  public static final int Description_EditObjectTrigger = 56;

  public static final int Description_RemoveObjectTrigger = 57;

  /**
   * Attribute trigger patterns at 58 to 60 take three values, with {2} after "no Campo".
   */
  public static final int Description_CreateAttributeTrigger = 58;

  public static final int Description_EditAttributeTrigger = 59;

  public static final int Description_RemoveAttributeTrigger = 60;

  /**
   * Web service patterns at 61 to 63 take six values, {0} to {5}. After the reference name in {0}
   * come user, WSDL, service, port and security scheme, in that order.
   */
  public static final int Description_RegisterWebService = 61;

  public static final int Description_DeregisterWebService = 62;

  public static final int Description_EditWebServiceRegistration = 63;

  /**
   * REST web service patterns at 64 to 66 take four values, {0} to {3}. A single URL value stands
   * in place of the WSDL, service and port values.
   */
  public static final int Description_RegisterRESTWebService = 64;

  public static final int Description_DeregisterRESTWebService = 65;

  /**
   * This is the highest index, so the array needs exactly 67 entries, positions 0 to 66.
   */
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Only calls the superclass constructor. The strings come from the static contents array, which
   * is created once at class initialization.
   */
  public AuditBundle_pt_BR()
  {
    super();
  }

  /**
   * This method returns the contents of the resource bundle.
   * @return the contents of the resource bundle.
   */
  protected Object[] getContents()
  {
    // Hands back the static array itself, not a copy, so every instance and every call sees the
    // same 67 strings.
    return contents;
  }

  /**
   * Position in this array is what each constant refers to. Inserting, deleting or reordering an
   * entry shifts every later index and attaches the wrong text to those constants. For example,
   * Description_RemoveCustomAttribute = 42 must be the 43rd string, "Remover Campo Personalizado
   * ''{0}''". The backslash-u sequences are Java Unicode escapes, which the compiler turns into
   * accented characters.
   */
  private static final Object[] contents = { "Objeto de Neg\u00F3cios", "Campo",
                                             "Fun\u00E7\u00E3o Personalizada",
                                             "Regra de Valida\u00E7\u00E3o Personalizada", "Trigger Personalizado",
                                             "Servi\u00E7o Web", "Web Service REST",
                                             "Criar Objeto de Neg\u00F3cios Personalizado", "Editar Objeto de Neg\u00F3cios",
                                             "Objeto Personalizado Obsoleto", "Objeto Personalizado N\u00E3o Obsoleto",
                                             "Remover Objeto de Neg\u00F3cios Personalizado", "Criar Campo Personalizado",
                                             "Editar Campo", "Campo Personalizado Obsoleto",
                                             "Campo Personalizado N\u00E3o Obsoleto", "Remover Campo Personalizado",
                                             "Criar Fun\u00E7\u00E3o Personalizada",
                                             "Editar Fun\u00E7\u00E3o Personalizada",
                                             "Remover Fun\u00E7\u00E3o Personalizada",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Remover Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Criar Trigger Personalizado", "Editar Trigger Personalizado",
                                             "Remover Trigger Personalizado",
                                             "Registrar Refer\u00EAncia de Web service", "Cancelar o registro da Refer\u00EAncia de Web service",
                                             "Editar Refer\u00EAncia de Web service", "Registrar Refer\u00EAncia de Web service REST",
                                             "Cancelar o Registro da Refer\u00EAncia de Web service REST", "Editar Refer\u00EAncia de Web service REST",
                                             "Criar Objeto de Neg\u00F3cios Personalizado ''{0}''",
                                             "Criar Objeto de Neg\u00F3cios Personalizado ''{0}'' como filho de ''{1}''",
                                             "Editar Objeto de Neg\u00F3cios ''{0}''",
                                             "Objeto de Neg\u00F3cios Personalizado Obsoleto ''{0}''",
                                             "Objeto de Neg\u00F3cios Personalizado N\u00E3o Obsoleto ''{0}''",
                                             "Remover Objeto de Neg\u00F3cios Personalizado ''{0}''",
                                             "Criar Campo Personalizado ''{0}''", "Editar Campo ''{0}''",
                                             "Campo Personalizado Obsoleto ''{0}''",
                                             "Campo Personalizado N\u00E3o Obsoleto ''{0}''",
                                             "Remover Campo Personalizado ''{0}''",
                                             "Criar Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Editar Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Remover Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Criar Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Editar Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Remover Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Remover Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' para validar Campo ''{1}''",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' para validar Campo ''{1}''",
                                             "Remover Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' para validar Campo ''{1}''",
                                             "Criar ''{0}'' Personalizado(a) para o Trigger ''{1}''",
                                             "Editar ''{0}'' Personalizado(a) para o Trigger ''{1}''",
                                             "Remover ''{0}'' Personalizado(a) para o Trigger ''{1}''",
                                             "Criar ''{0}'' Personalizado(a) para o Trigger ''{1}'' no Campo ''{2}''",
                                             "Editar ''{0}'' Personalizado(a) para o Trigger ''{1}'' no Campo ''{2}''",
                                             "Remover ''{0}'' Personalizado(a) para o Trigger ''{1}'' no Campo ''{2}''",
                                             "Registrar a Refer\u00EAncia ''{0}'' de Web service com as propriedades: Usu\u00E1rio=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Seguran\u00E7a=''{5}''",
                                             "Cancelar o registro da Refer\u00EAncia ''{0}'' de Web service com as propriedades: Usu\u00E1rio=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Seguran\u00E7a=''{5}''",
                                             "Editar a Refer\u00EAncia ''{0}'' de Web service com as propriedades: Usu\u00E1rio=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Seguran\u00E7a=''{5}''",
                                             "Registrar a Refer\u00EAncia ''{0}'' de Web service REST com as propriedades: Usu\u00E1rio=''{1}'', URL=''{2}'', Esquema de Seguran\u00E7a=''{3}''",
                                             "Cancelar registro da Refer\u00EAncia ''{0}'' de Web service REST com as propriedades: Usu\u00E1rio=''{1}'', URL=''{2}'', Esquema de Seguran\u00E7a=''{3}''",
                                             "Editar a Refer\u00EAncia ''{0}'' de Web service REST com as propriedades: Usu\u00E1rio=''{1}'', URL=''{2}'', Esquema de Seguran\u00E7a=''{3}''"
  };

}
