/*
 * Supplies the Danish texts for audit entries made by the business editor: names of object types,
 * short names of operations, and longer description patterns with numbered placeholders. Each int
 * constant equals the position of its text in the contents array, which getContents hands to the
 * ArrayResourceBundle base class. The constants and the array therefore have to stay in step,
 * because lookups by these constants land on whatever text sits at that position.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so the int-to-position mapping below cannot be altered by a subclass.
 */
public final class AuditBundle_da extends ArrayResourceBundle {
  /**
   * Indices 0 to 6 are bare type names with no placeholders, in the same order as the first seven
   * strings in contents.
   */
  public static final int ObjectType_Object = 0;
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService = 6;

  /**
   * Operation texts run from 7 to 31 in blocks of five for objects and attributes and three for
   * every other kind; like the type names, they take no arguments.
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
   * Descriptions start at 32, right after the last operation text. They are MessageFormat-style
   * patterns where {n} is an argument slot and a doubled quote '' shows a single quote.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * Index 33 takes two arguments, so a caller passes the new object name as {0} and a second name
   * as {1}.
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
   * Object-level and global function texts each take only {0}; the word global in the text is the
   * only difference between the two sets.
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
   * The attribute variants of validation rules add {1} for the field name, so callers must supply
   * one more argument than for indices 49 to 51.
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;

  /**
   * Trigger patterns use {0} as a qualifier in front of the word trigger and {1} for the trigger
   * name. The attribute variants at 58 to 60 add {2} for the field.
   */
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;

  /**
   * Web service descriptions each take six arguments, {0} to {5}: reference name, user, WSDL,
   * service, port and security scheme, in that order.
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;

  /**
   * REST descriptions take four arguments, {0} to {3}: reference name, user, URL and security
   * scheme, with no service or port slots.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Returns the one static array on every call, so all instances and lookups share a single table
   * and no per-call copy is built.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Holds 67 entries for indices 0 to 66, with one string per constant and nothing left unused.
   * Adding or removing a string shifts every later index. Any new text must be added at the end,
   * or all following constants must be renumbered.
   */
  private static final Object[] contents = {
      "Forretningsobjekt",
      "Felt",
      "Tilpasset funktion",
      "Tilpasset valideringsregel",
      "Tilpasset trigger",
      "Webservice",
      "REST-webservice",
      "Opret tilpasset forretningsobjekt",
      "Redigér forretningsobjekt",
      "Fraråd tilpasset objekt",
      "Hold op med at fraråde tilpasset objekt",
      "Fjern tilpasset forretningsobjekt",
      "Opret tilpasset  felt",
      "Rediger felt",
      "Fraråd tilpasset felt",
      "Hold op med at fraråde tilpasset felt",
      "Fjern tilpasset  felt",
      "Opret tilpasset funktion",
      "Redigér tilpasset funktion",
      "Fjern tilpasset  funktion",
      "Opret tilpasset valideringsregel",
      "Redigér tilpasset valideringsregel",
      "Fjern tilpasset valideringsregel",
      "Opret tilpasset trigger",
      "Redigér tilpasset trigger",
      "Fjern tilpasset  trigger",
      "Registrer webservicereference",
      "Afregistrer webservicereference",
      "Rediger webservicereference",
      "Registrer REST-webservicereference",
      "Afregistrer REST-webservicereference",
      "Rediger REST-webservicereference",
      "Opret tilpasset forretningsobjekt ''{0}''",
      "Opret tilpasset forretningsobjekt ''{0}'' som underordnet for ''{1}''",
      "Redigér forretningsobjekt ''{0}''",
      "Fraråd tilpasset forretningsobjekt ''{0}''",
      "Hold op med at fraråde tilpasset forretningsobjekt ''{0}''",
      "Fjern tilpasset forretningsobjekt ''{0}''",
      "Opret tilpasset  felt ''{0}''",
      "Redigér felt ''{0}''",
      "Fraråd tilpasset felt ''{0}''",
      "Hold op med at fraråde tilpasset felt ''{0}''",
      "Fjern tilpasset  felt ''{0}''",
      "Opret tilpasset  funktion ''{0}''",
      "Redigér tilpasset  funktion ''{0}''",
      "Fjern tilpasset  funktion ''{0}''",
      "Opret global tilpasset  funktion ''{0}''",
      "Redigér global tilpasset  funktion ''{0}''",
      "Fjern global tilpasset  funktion ''{0}''",
      "Opret tilpasset valideringsregel ''{0}''",
      "Redigér tilpasset valideringsregel ''{0}''",
      "Fjern tilpasset valideringsregel ''{0}''",
      "Opret tilpasset valideringsregel ''{0}'' til validering af felt ''{1}''",
      "Redigér tilpasset valideringsregel ''{0}'' til validering af felt ''{1}''",
      "Fjern tilpasset valideringsregel ''{0}'' til validering af felt ''{1}''",
      "Opret tilpasset ''{0}''-trigger ''{1}''",
      "Redigér tilpasset ''{0}''-trigger ''{1}''",
      "Fjern tilpasset ''{0}''-trigger ''{1}''",
      "Opret tilpasset ''{0}''-trigger ''{1}'' for felt ''{2}''",
      "Redigér tilpasset ''{0}''-trigger ''{1}'' for felt ''{2}''",
      "Fjern tilpasset ''{0}''-trigger ''{1}'' for felt ''{2}''",
      "Registrer webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', WSDL=''{2}'', Tjeneste=''{3}'', Port=''{4}'', Sikkerhedsskema=''{5}''",
      "Afregistrer webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', WSDL=''{2}'', Tjeneste=''{3}'', Port=''{4}'', Sikkerhedsskema=''{5}''",
      "Rediger webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', WSDL=''{2}'', Tjeneste=''{3}'', Port=''{4}'', Sikkerhedsskema=''{5}''",
      "Registrer REST-webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', URL=''{2}'', Sikkerhedsskema=''{3}''",
      "Afregistrer REST-webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', URL=''{2}'', Sikkerhedsskema=''{3}''",
      "Rediger REST-webservicereferencen ''{0}'' med egenskaberne: Bruger=''{1}'', URL=''{2}'', Sikkerhedsskema=''{3}''",
  };
  
}
