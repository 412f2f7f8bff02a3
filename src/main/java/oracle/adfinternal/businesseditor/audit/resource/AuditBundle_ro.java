/*
 * Supplies the Romanian text for audit entries as a fixed array of strings read by position. Each
 * string sits at the index given by one of the int constants at the end of the class, so a caller
 * uses a constant to pick the string in that slot. The strings fall into three runs: names of item
 * kinds, short operation labels, and longer description patterns with numbered placeholders for
 * the names and properties being recorded. The one method, getContents, returns that array for the
 * ArrayResourceBundle base type.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so no subclass can alter the entries. Its constants and array order must stay in step
 * with the Slovak bundle in this package, which declares the same constants with the same values.
 */
public final class AuditBundle_ro extends ArrayResourceBundle {

  /**
   * Returns the static array itself rather than building a new one, so each call yields the same
   * 67 entries in the same order. An index taken from the constants below selects one entry.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Order is the contract here: the entry at position n is the text for the constant whose value
   * is n, and the comment above each string names that constant. Inserting, dropping or swapping a
   * string moves every later entry onto the wrong constant, so any such change must renumber the
   * constants to match. The doubled single quotes and the {n} markers follow
   * java.text.MessageFormat pattern syntax, in which '' yields one literal quote around the
   * substituted name.
   */
  private static final Object[] contents = {
    // ObjectType_Object
    "Obiect de activitate",
    // ObjectType_Attribute
    "C\u00E2mp",
    // ObjectType_Function
    "Func\u0163ie personalizat\u0103",
    // ObjectType_ValidationRule
    "Regul\u0103 de validare personalizat\u0103",
    // ObjectType_Trigger
    "Trigger personalizat",
    // ObjectType_WebService
    "Serviciu web",
    // ObjectType_RESTWebService
    "Serviciu web REST",
    // Operation_CreateCustomObject
    "Creare obiect de activitate personalizat",
    // Operation_EditObject
    "Editare obiect de activitate",
    // Operation_DeprecateCustomObject
    "Perimare obiect personalizat",
    // Operation_UndeprecateCustomObject
    "Anulare perimare obiect personalizat",
    // Operation_RemoveCustomObject
    "Eliminare obiect de activitate personalizat",
    // Operation_CreateCustomAttribute
    "Creare c\u00E2mp personalizat",
    // Operation_EditAttribute
    "Editare c\u00E2mp",
    // Operation_DeprecateCustomAttribute
    "Perimare c\u00E2mp personalizat",
    // Operation_UndeprecateCustomAttribute
    "Anulare perimare c\u00E2mp personalizat",
    // Operation_RemoveCustomAttribute
    "Eliminare c\u00E2mp personalizat",
    // Operation_CreateFunction
    "Creare func\u0163ie personalizat\u0103",
    // Operation_EditFunction
    "Editare func\u0163ie personalizat\u0103",
    // Operation_RemoveFunction
    "Eliminare func\u0163ie personalizat\u0103",
    // Operation_CreateValidationRule
    "Creare regul\u0103 de validare personalizat\u0103",
    // Operation_EditValidationRule
    "Editare regul\u0103 de validare personalizat\u0103",
    // Operation_RemoveValidationRule
    "Eliminare regul\u0103 de validare personalizat\u0103",
    // Operation_CreateTrigger
    "Creare trigger personalizat",
    // Operation_EditTrigger
    "Editare trigger personalizat",
    // Operation_RemoveTrigger
    "Eliminare trigger personalizat",
    // Operation_RegisterWebService
    "\u00CEnregistrare referin\u0163\u0103 serviciu web",
    // Operation_DeregisterWebService
    "Anulare \u00EEnregistrare referin\u0163\u0103 serviciu web",
    // Operation_EditWebServiceRegistration
    "Editare referin\u0163\u0103 serviciu web",
    // Operation_RegisterRESTWebService
    "\u00CEnregistrare referin\u0163\u0103 serviciu web REST",
    // Operation_DeregisterRESTWebService
    "Anulare \u00EEnregistrare referin\u0163\u0103 serviciu web REST",
    // Operation_EditRESTWebServiceRegistration
    "Editare referin\u0163\u0103 serviciu web REST",
    // Description_CreateCustomObject
    "Crea\u0163i obiectul de activitate personalizat ''{0}''",
    // Description_CreateCustomObjectAsChild
    "Crea\u0163i obiectul de activitate personalizat ''{0}'' ca fiu al lui ''{1}''",
    // Description_EditObject
    "Edita\u0163i obiectul de activitate ''{0}''",
    // Description_DeprecateCustomObject
    "Perimare obiect de activitate personalizat ''{0}''",
    // Description_UndeprecateCustomObject
    "Anulare perimare obiect de activitate personalizat ''{0}''",
    // Description_RemoveCustomObject
    "Elimina\u0163i obiectul de activitate personalizat ''{0}''",
    // Description_CreateCustomAttribute
    "Crea\u0163i c\u00E2mpul personalizat ''{0}''",
    // Description_EditAttribute
    "Edita\u0163i c\u00E2mpul ''{0}''",
    // Description_DeprecateCustomAttribute
    "Perimare c\u00E2mp personalizat ''{0}''",
    // Description_UndeprecateCustomAttribute
    "Anulare perimare c\u00E2mp personalizat ''{0}''",
    // Description_RemoveCustomAttribute
    "Elimina\u0163i c\u00E2mpul personalizat ''{0}''",
    // Description_CreateObjectFunction
    "Crea\u0163i func\u0163ia personalizat\u0103 ''{0}''",
    // Description_EditObjectFunction
    "Edita\u0163i func\u0163ia personalizat\u0103 ''{0}''",
    // Description_RemoveObjectFunction
    "Elimina\u0163i func\u0163ia personalizat\u0103 ''{0}''",
    // Description_CreateGlobalFunction
    "Crea\u0163i func\u0163ia global\u0103 personalizat\u0103 ''{0}''",
    // Description_EditGlobalFunction
    "Edita\u0163i func\u0163ia global\u0103 personalizat\u0103 ''{0}''",
    // Description_RemoveGlobalFunction
    "Elimina\u0163i func\u0163ia personalizat\u0103 global\u0103 ''{0}''",
    // Description_CreateObjectValidationRule
    "Crea\u0163i regula de validare personalizat\u0103 ''{0}''",
    // Description_EditObjectValidationRule
    "Edita\u0163i regula de validare personalizat\u0103 ''{0}''",
    // Description_RemoveObjectValidationRule
    "Elimina\u0163i regula de validare personalizat\u0103 ''{0}''",
    // Description_CreateAttributeValidationRule
    "Crea\u0163i regula de validare personalizat\u0103 ''{0}'' prin validarea c\u00E2mpului ''{1}''",
    // Description_EditAttributeValidationRule
    "Edita\u0163i regula de validare personalizat\u0103 ''{0}'' prin validarea c\u00E2mpului ''{1}''",
    // Description_RemoveAttributeValidationRule
    "Elimina\u0163i regula de validare personalizat\u0103 ''{0}'' prin validarea c\u00E2mpului ''{1}''",
    // Description_CreateObjectTrigger
    "Crea\u0163i personalizarea ''{0}'', triggerul ''{1}''",
    // Description_EditObjectTrigger
    "Edita\u0163i personalizarea ''{0}'', triggerul ''{1}''",
    // Description_RemoveObjectTrigger
    "Elimina\u0163i personalizarea ''{0}'', triggerul ''{1}''",
    // Description_CreateAttributeTrigger
    "Crea\u0163i personalizarea ''{0}'', triggerul ''{1}'' pt. c\u00E2mpul ''{2}''",
    // Description_EditAttributeTrigger
    "Edita\u0163i personalizarea ''{0}'', triggerul ''{1}'' pt. c\u00E2mpul ''{2}''",
    // Description_RemoveAttributeTrigger
    "Elimina\u0163i personalizarea ''{0}'', triggerul ''{1}'' pt. c\u00E2mpul ''{2}''",
    // Description_RegisterWebService
    "\u00CEnregistra\u0163i referin\u0163a de serviciu web ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', WSDL = ''{2}'', serviciu = ''{3}'', port = ''{4}'', schem\u0103 de securitate = ''{5}''",
    // Description_DeregisterWebService
    "Anula\u0163i \u00EEnregistrarea referin\u0163ei de serviciu web ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', WSDL = ''{2}'', serviciu = ''{3}'', port = ''{4}'', schem\u0103 de securitate = ''{5}''",
    // Description_EditWebServiceRegistration
    "Edita\u0163i referin\u0163a de serviciu web ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', WSDL = ''{2}'', serviciu = ''{3}'', port = ''{4}'', schem\u0103 de securitate = ''{5}''",
    // Description_RegisterRESTWebService
    "\u00CEnregistra\u0163i referin\u0163a de serviciu web REST ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', URL = ''{2}'', schem\u0103 de securitate = ''{3}''",
    // Description_DeregisterRESTWebService
    "Anula\u0163i \u00EEnregistrarea referin\u0163ei de serviciu web REST ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', URL = ''{2}'', schem\u0103 de securitate = ''{3}''",
    // Description_EditRESTWebServiceRegistration
    "Edita\u0163i referin\u0163a de serviciu web REST ''{0}'' cu propriet\u0103\u0163ile: Utilizator = ''{1}'', URL = ''{2}'', schem\u0103 de securitate = ''{3}''",
  };

  /**
   * Indices 0 to 6 name the kinds of item an audit entry can concern. For example,
   * ObjectType_Trigger is 4, which selects the fifth string in the array.
   */
  public final static int ObjectType_Object = 0;
  public final static int ObjectType_Attribute = 1;
  public final static int ObjectType_Function = 2;
  public final static int ObjectType_ValidationRule = 3;
  public final static int ObjectType_Trigger = 4;
  public final static int ObjectType_WebService = 5;
  public final static int ObjectType_RESTWebService = 6;
  /**
   * Indices 7 to 31 are short operation labels with no placeholders. Objects and fields get five
   * each (create, edit, deprecate, undeprecate, remove), and functions, validation rules, triggers
   * and each web service kind get three.
   */
  public final static int Operation_CreateCustomObject = 7;
  public final static int Operation_EditObject = 8;
  public final static int Operation_DeprecateCustomObject = 9;
  public final static int Operation_UndeprecateCustomObject = 10;
  public final static int Operation_RemoveCustomObject = 11;
  public final static int Operation_CreateCustomAttribute = 12;
  public final static int Operation_EditAttribute = 13;
  public final static int Operation_DeprecateCustomAttribute = 14;
  public final static int Operation_UndeprecateCustomAttribute = 15;
  public final static int Operation_RemoveCustomAttribute = 16;
  public final static int Operation_CreateFunction = 17;
  public final static int Operation_EditFunction = 18;
  public final static int Operation_RemoveFunction = 19;
  public final static int Operation_CreateValidationRule = 20;
  public final static int Operation_EditValidationRule = 21;
  public final static int Operation_RemoveValidationRule = 22;
  public final static int Operation_CreateTrigger = 23;
  public final static int Operation_EditTrigger = 24;
  public final static int Operation_RemoveTrigger = 25;
  public final static int Operation_RegisterWebService = 26;
  public final static int Operation_DeregisterWebService = 27;
  public final static int Operation_EditWebServiceRegistration = 28;
  public final static int Operation_RegisterRESTWebService = 29;
  public final static int Operation_DeregisterRESTWebService = 30;
  public final static int Operation_EditRESTWebServiceRegistration = 31;
  /**
   * From 32 to 66 each string is a pattern that needs arguments. The caller must supply at least
   * as many arguments as the highest placeholder requires; this pattern needs only {0}.
   */
  public final static int Description_CreateCustomObject = 32;
  /**
   * Takes two arguments, {0} and {1}, where {1} is the item the new object is created under.
   */
  public final static int Description_CreateCustomObjectAsChild = 33;
  public final static int Description_EditObject = 34;
  public final static int Description_DeprecateCustomObject = 35;
  public final static int Description_UndeprecateCustomObject = 36;
  public final static int Description_RemoveCustomObject = 37;
  public final static int Description_CreateCustomAttribute = 38;
  public final static int Description_EditAttribute = 39;
  public final static int Description_DeprecateCustomAttribute = 40;
  public final static int Description_UndeprecateCustomAttribute = 41;
  public final static int Description_RemoveCustomAttribute = 42;
  /**
   * Object-level function patterns (43 to 45) and global function patterns (46 to 48) each take a
   * single argument, {0}.
   */
  public final static int Description_CreateObjectFunction = 43;
  public final static int Description_EditObjectFunction = 44;
  public final static int Description_RemoveObjectFunction = 45;
  public final static int Description_CreateGlobalFunction = 46;
  public final static int Description_EditGlobalFunction = 47;
  public final static int Description_RemoveGlobalFunction = 48;
  public final static int Description_CreateObjectValidationRule = 49;
  public final static int Description_EditObjectValidationRule = 50;
  public final static int Description_RemoveObjectValidationRule = 51;
  /**
   * Validation rules tied to a field, 52 to 54, take two arguments: {0} for the rule and {1} for
   * the field it validates.
   */
  public final static int Description_CreateAttributeValidationRule = 52;
  public final static int Description_EditAttributeValidationRule = 53;
  public final static int Description_RemoveAttributeValidationRule = 54;
  /**
   * Object trigger patterns, 55 to 57, take two arguments, {0} and {1}, each shown in quotes.
   */
  public final static int Description_CreateObjectTrigger = 55;
  public final static int Description_EditObjectTrigger = 56;
  public final static int Description_RemoveObjectTrigger = 57;
  /**
   * Field trigger patterns add a third argument. With the arguments "A", "B" and "C", index 58
   * produces the create text with A, B and the field C, each in single quotes.
   */
  public final static int Description_CreateAttributeTrigger = 58;
  public final static int Description_EditAttributeTrigger = 59;
  public final static int Description_RemoveAttributeTrigger = 60;
  /**
   * Web service patterns, 61 to 63, need six arguments: {0} for the reference name, followed by
   * the user, WSDL, service, port and security scheme in {1} to {5}.
   */
  public final static int Description_RegisterWebService = 61;
  public final static int Description_DeregisterWebService = 62;
  public final static int Description_EditWebServiceRegistration = 63;
  /**
   * REST web service patterns, 64 to 66, take four arguments: {0} for the reference name, then the
   * user, URL and security scheme in {1} to {3}.
   */
  public final static int Description_RegisterRESTWebService = 64;
  public final static int Description_DeregisterRESTWebService = 65;
  /**
   * This highest index, 66, matches the last array slot, so the array holds 67 strings. A new
   * entry goes at the end with the next value, 67, so that every existing index stays unchanged.
   */
  public final static int Description_EditRESTWebServiceRegistration = 66;
}
