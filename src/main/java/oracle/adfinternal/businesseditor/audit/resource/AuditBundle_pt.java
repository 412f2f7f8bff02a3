/*
 * Holds the Portuguese (pt locale) text for audit entries in three blocks: seven labels for kinds
 * of editable items, twenty-five short operation names and thirty-five description patterns with
 * numbered placeholders. The class extends ArrayResourceBundle and supplies its strings through
 * getContents, which returns one static array. Each public int constant is the position of its
 * string in that array, so callers choose text by number instead of by string key. Description
 * patterns hold {0}, {1} and so on, and the caller must supply the values in that numbered order.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so no subclass can override getContents and change which text an index yields.
 * The int constants below must stay in step with the contents array, value for value.
 */
public final class AuditBundle_pt extends ArrayResourceBundle
{

  /**
   * Indexes 0 to 6 are the item-kind labels and match the first seven strings of contents.
   * ObjectType_Object = 0 reads the first entry and ObjectType_RESTWebService = 6 reads the
   * seventh.
   */
  public static final int ObjectType_Object = 0;

  public static final int ObjectType_Attribute = 1;

  public static final int ObjectType_Function = 2;

  public static final int ObjectType_ValidationRule = 3;

  public static final int ObjectType_Trigger = 4;

  public static final int ObjectType_WebService = 5;

  public static final int ObjectType_RESTWebService = 6;

  /**
   * Indexes 7 to 31 are operation names with no placeholders. Counting starts at 0, so
   * Operation_CreateCustomObject = 7 is the eighth string in contents.
   */
  public static final int Operation_CreateCustomObject = 7;

  public static final int Operation_EditObject = 8;

  /**
   * Deprecate and undeprecate each have their own index, for objects at 9 and 10 and for
   * attributes at 14 and 15. The description block repeats this split at 35, 36, 40 and 41.
   */
  public static final int Operation_DeprecateCustomObject = 9;

  public static final int Operation_UndeprecateCustomObject = 10;

  public static final int Operation_RemoveCustomObject = 11;

  public static final int Operation_CreateCustomAttribute = 12;

  public static final int Operation_EditAttribute = 13;

  public static final int Operation_DeprecateCustomAttribute = 14;

  public static final int Operation_UndeprecateCustomAttribute = 15;

  public static final int Operation_RemoveCustomAttribute = 16;

  /**
   * Function operations at 17 to 19 have one name each. Their descriptions split into object-level
   * patterns at 43 to 45 and global patterns at 46 to 48, and every one of these takes a single
   * value, {0}.
   */
  public static final int Operation_CreateFunction = 17;

  public static final int Operation_EditFunction = 18;

  public static final int Operation_RemoveFunction = 19;

  public static final int Operation_CreateValidationRule = 20;

  public static final int Operation_EditValidationRule = 21;

  public static final int Operation_RemoveValidationRule = 22;

  public static final int Operation_CreateTrigger = 23;

  public static final int Operation_EditTrigger = 24;

  public static final int Operation_RemoveTrigger = 25;

  /**
   * Web service and REST web service operations each come as a register, deregister and edit
   * triple: 26 to 28 and 29 to 31.
   */
  public static final int Operation_RegisterWebService = 26;

  public static final int Operation_DeregisterWebService = 27;

  public static final int Operation_EditWebServiceRegistration = 28;

  public static final int Operation_RegisterRESTWebService = 29;

  public static final int Operation_DeregisterRESTWebService = 30;

  public static final int Operation_EditRESTWebServiceRegistration = 31;

  /**
   * Indexes 32 to 66 are description patterns. Each one has at least {0}, and the later ones take
   * up to six values. When such a pattern is formatted with java.text.MessageFormat, each doubled
   * apostrophe prints as one apostrophe, so the value appears in quotes. A lone apostrophe would
   * instead start a quoted literal and leave the placeholder unreplaced.
   */
  public static final int Description_CreateCustomObject = 32;

  /**
   * Takes two values. Description_CreateCustomObjectAsChild = 33 selects the 34th string, which
   * has {0} first and {1} after "como filho de".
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

  public static final int Description_CreateObjectFunction = 43;

  public static final int Description_EditObjectFunction = 44;

  public static final int Description_RemoveObjectFunction = 45;

  public static final int Description_CreateGlobalFunction = 46;

  public static final int Description_EditGlobalFunction = 47;

  public static final int Description_RemoveGlobalFunction = 48;

  /**
   * Object validation rule patterns at 49 to 51 take only {0}.
   */
  public static final int Description_CreateObjectValidationRule = 49;

  public static final int Description_EditObjectValidationRule = 50;

  public static final int Description_RemoveObjectValidationRule = 51;

  /**
   * Attribute validation rule patterns at 52 to 54 take {0} and {1}, one more value than the
   * object-level rules. In the text, {1} follows "o Campo".
   */
  public static final int Description_CreateAttributeValidationRule = 52;

  public static final int Description_EditAttributeValidationRule = 53;

  public static final int Description_RemoveAttributeValidationRule = 54;

  /**
   * Object trigger patterns at 55 to 57 take two values, {0} and {1}. The attribute trigger
   * patterns at 58 to 60 add {2} after "no Campo".
   */
  public static final int Description_CreateObjectTrigger = 55;

  public static final int Description_EditObjectTrigger = 56;

  public static final int Description_RemoveObjectTrigger = 57;

  public static final int Description_CreateAttributeTrigger = 58;

  public static final int Description_EditAttributeTrigger = 59;

  public static final int Description_RemoveAttributeTrigger = 60;

  /**
   * Web service description patterns at 61 to 63 each take six values, {0} to {5}. After the
   * leading {0}, the text labels the others as user (Utilizador), WSDL, service, port and
   * permission scheme, in that order.
   */
  public static final int Description_RegisterWebService = 61;

  public static final int Description_DeregisterWebService = 62;

  public static final int Description_EditWebServiceRegistration = 63;

  /**
   * REST web service patterns at 64 to 66 take four values, {0} to {3}. A single URL value
   * replaces the WSDL, service and port values of the web service patterns.
   */
  public static final int Description_RegisterRESTWebService = 64;

  public static final int Description_DeregisterRESTWebService = 65;

  /**
   * This is the highest index, so contents holds 67 entries at positions 0 to 66. A new entry goes
   * at 67 and needs a matching constant.
   */
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Does nothing beyond calling the superclass constructor. The strings are in the static contents
   * array, which is built once when the class is initialized, not per instance.
   */
  public AuditBundle_pt()
  {
    super();
  }

  /**
   * This method returns the contents of the resource bundle.
   * @return the contents of the resource bundle.
   */
  protected Object[] getContents()
  {
    // Returns the static array itself on every call, with no copy. All instances therefore share
    // the same 67 strings.
    return contents;
  }

  /**
   * The order of the entries is the whole contract. Each string must sit at the index its constant
   * names. Adding, removing or moving one entry shifts every later one and makes those constants
   * return the wrong text. For example, Description_EditObject = 34 must be the 35th entry,
   * "Editar Objeto Empresarial ''{0}''". The backslash-u sequences are Unicode escapes that the
   * Java compiler turns into accented letters, so the source itself stays ASCII.
   */
  private static final Object[] contents = { "Objeto Empresarial", "Campo",
                                             "Fun\u00E7\u00E3o Personalizada",
                                             "Regra de Valida\u00E7\u00E3o Personalizada", "Trigger Personalizado",
                                             "Servi\u00E7o para a Web", "Servi\u00E7o para a Web REST",
                                             "Criar Objeto Empresarial Personalizado", "Editar Objeto Empresarial",
                                             "Recusar Objeto Personalizado", "Anular Recusa do Objeto Personalizado",
                                             "Retirar Objeto Empresarial Personalizado", "Criar Campo Personalizado",
                                             "Editar Campo", "Recusar Campo Personalizado",
                                             "Anular Recusa do Campo Personalizado", "Retirar Campo Personalizado",
                                             "Criar Fun\u00E7\u00E3o Personalizada",
                                             "Editar Fun\u00E7\u00E3o Personalizada",
                                             "Retirar Fun\u00E7\u00E3o Personalizada",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Retirar Regra de Valida\u00E7\u00E3o Personalizada",
                                             "Criar Trigger Personalizado", "Editar Trigger Personalizado",
                                             "Retirar Trigger Personalizado",
                                             "Registar Refer\u00EAncia do servi\u00E7o para a Web",
                                             "Anular Registo da Refer\u00EAncia do servi\u00E7o para a Web",
                                             "Editar Refer\u00EAncia do servi\u00E7o para a Web",
                                             "Registar Refer\u00EAncia do servi\u00E7o para a Web REST",
                                             "Anular Registo da Refer\u00EAncia do servi\u00E7o para a Web REST",
                                             "Editar Refer\u00EAncia do servi\u00E7o para a Web REST",
                                             "Criar Objeto Empresarial Personalizado ''{0}''",
                                             "Criar Objeto Empresarial Personalizado ''{0}'' como filho de ''{1}''",
                                             "Editar Objeto Empresarial ''{0}''",
                                             "Recusar Objeto Empresarial Personalizado ''{0}''",
                                             "Anular Recusa do Objeto Empresarial Personalizado ''{0}''",
                                             "Retirar Objeto Empresarial Personalizado ''{0}''",
                                             "Criar Campo Personalizado ''{0}''", "Editar Campo ''{0}''",
                                             "Recusar Campo Personalizado ''{0}''",
                                             "Anular Recusa do Campo Personalizado ''{0}''",
                                             "Retirar Campo Personalizado ''{0}''",
                                             "Criar Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Editar Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Retirar Fun\u00E7\u00E3o Personalizada ''{0}''",
                                             "Criar Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Editar Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Retirar Fun\u00E7\u00E3o Personalizada Global ''{0}''",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Retirar Regra de Valida\u00E7\u00E3o Personalizada ''{0}''",
                                             "Criar Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' que valide o Campo ''{1}''",
                                             "Editar Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' que valide o Campo ''{1}''",
                                             "Retirar Regra de Valida\u00E7\u00E3o Personalizada ''{0}'' que valide o Campo ''{1}''",
                                             "Criar Trigger ''{0}'' Personalizado ''{1}''",
                                             "Editar Trigger ''{0}'' Personalizado ''{1}''",
                                             "Retirar Trigger ''{0}'' Personalizado ''{1}''",
                                             "Criar Trigger ''{0}'' Personalizado ''{1}'' no Campo ''{2}''",
                                             "Editar Trigger ''{0}'' Personalizado ''{1}'' no Campo ''{2}''",
                                             "Retirar Trigger ''{0}'' Personalizado ''{1}'' no Campo ''{2}''",
                                             "Registar Refer\u00EAncia do servi\u00E7o para a Web ''{0}'' com as propriedades: Utilizador=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Permiss\u00E3o de Acesso=''{5}''",
                                             "Anular Registo da Refer\u00EAncia do servi\u00E7o para a Web ''{0}'' com as propriedades: Utilizador=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Permiss\u00E3o de Acesso=''{5}''",
                                             "Editar Refer\u00EAncia do servi\u00E7o para a Web ''{0}'' com as propriedades: Utilizador=''{1}'', WSDL=''{2}'', Servi\u00E7o=''{3}'', Porta=''{4}'', Esquema de Permiss\u00E3o de Acesso=''{5}''",
                                             "Registar Refer\u00EAncia do servi\u00E7o para a Web REST ''{0}'' com as propriedades: Utilizador=''{1}'', URL =''{2}'', Esquema de Permiss\u00E3o de Acesso=''{3}''",
                                             "Anular Registo da Refer\u00EAncia do servi\u00E7o para a Web REST ''{0}'' com as propriedades: Utilizador=''{1}'', URL =''{2}'', Esquema de Permiss\u00E3o de Acesso=''{3}''",
                                             "Editar Refer\u00EAncia do servi\u00E7o para a Web REST ''{0}'' com as propriedades: Utilizador=''{1}'', URL =''{2}'', Esquema de Permiss\u00E3o de Acesso=''{3}''"
  };

}
