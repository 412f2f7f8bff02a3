/*
 * Supplies the Norwegian text for the business editor's audit log entries as one fixed table of 67
 * strings, plus int constants that name each position in it. The constants fall into three
 * unbroken ranges: object type names at 0 to 6, short operation names at 7 to 31, and descriptions
 * with placeholders at 32 to 66. getContents is the only method and hands the table to the
 * ArrayResourceBundle base class. Each constant's value is the position of its string in the
 * array, so the constants and the array order must always change together. Inserting a string
 * without renumbering would shift every later constant onto the wrong text.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so the table cannot be changed by subclassing. Its constants use the same
 * numbers as AuditBundle_tr, entry for entry, so an index picks the equivalent text in either
 * class.
 */
public final class AuditBundle_no extends ArrayResourceBundle
{
  
  // Main object type descriptors

  public final static int ObjectType_Object = 0;
  
  /**
   * Values 0 to 6 map to the first seven array entries. ObjectType_Object at 0 is the first
   * string, so the value 1 here selects the second.
   */
  public final static int ObjectType_Attribute = 1;
  
  public final static int ObjectType_Function = 2;
  
  public final static int ObjectType_ValidationRule = 3;
  
  public final static int ObjectType_Trigger = 4;
  
  public final static int ObjectType_WebService = 5;
  
  public final static int ObjectType_RESTWebService = 6;

  // Operation descriptors
  
  public final static int Operation_CreateCustomObject = 7;
  
  /**
   * Operation constants run from 7 to 31 with no gaps. For example, Operation_CreateCustomObject
   * at 7 is the eighth string, the first one after the seven object type names.
   */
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

  /**
   * The REST trio at 29 to 31 follows the web-service trio at 26 to 28, the same order the array
   * uses.
   */
  public final static int Operation_RegisterRESTWebService = 29;
  
  public final static int Operation_DeregisterRESTWebService = 30;
  
  public final static int Operation_EditRESTWebServiceRegistration = 31;
  
  // Description string IDs
  
  public final static int Description_CreateCustomObject = 32;
  
  /**
   * Index 33 is the first description with two arguments: the object name for {0}, then the parent
   * object name for {1}. Passed ("A", "B"), it reads "... A som underordnet B".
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
   * Object-level functions use 43 to 45 and global functions use 46 to 48. All six take one
   * argument, the function name.
   */
  public final static int Description_CreateObjectFunction = 43;
  
  public final static int Description_EditObjectFunction = 44;
  
  public final static int Description_RemoveObjectFunction = 45;
  
  public final static int Description_CreateGlobalFunction = 46;
  
  public final static int Description_EditGlobalFunction = 47;
  
  public final static int Description_RemoveGlobalFunction = 48;

  /**
   * Validation rules on an object, 49 to 51, take only the rule name. The attribute variants, 52
   * to 54, add the validated field name as {1}.
   */
  public final static int Description_CreateObjectValidationRule = 49;
  
  public final static int Description_EditObjectValidationRule = 50;
  
  public final static int Description_RemoveObjectValidationRule = 51;
  
  public final static int Description_CreateAttributeValidationRule = 52;
  
  public final static int Description_EditAttributeValidationRule = 53;
  
  public final static int Description_RemoveAttributeValidationRule = 54;
  
  /**
   * Object triggers, 55 to 57, take the trigger kind as {0} and the method name as {1}. Attribute
   * triggers, 58 to 60, add the field name as {2}.
   */
  public final static int Description_CreateObjectTrigger = 55;
  
  public final static int Description_EditObjectTrigger = 56;

  public final static int Description_RemoveObjectTrigger = 57;
  
  public final static int Description_CreateAttributeTrigger = 58;
  
  public final static int Description_EditAttributeTrigger = 59;
  
  public final static int Description_RemoveAttributeTrigger = 60;
  
  /**
   * Web-service descriptions, 61 to 63, take six positional arguments, and the REST ones, 64 to
   * 66, take four. Their placeholders run {0} to {5} and {0} to {3} respectively.
   */
  public final static int Description_RegisterWebService = 61;
  
  public final static int Description_DeregisterWebService = 62;
  
  public final static int Description_EditWebServiceRegistration = 63;
  
  public final static int Description_RegisterRESTWebService = 64;
  
  public final static int Description_DeregisterRESTWebService = 65;
  
  /**
   * This is the highest index, 66, so the array below must hold exactly 67 entries for every
   * constant to resolve.
   */
  public final static int Description_EditRESTWebServiceRegistration = 66;
  
    
  // Strings table, indexed by the constants above
  
  protected Object[] getContents()
  {
    // Returns the shared static array itself rather than a copy, so callers must only read from
    // it. A write into the result would change the text for every later lookup.
    return contents;
  }


  private static final Object[] contents = 
  {
    // Audit logger strings

    // Main object type descriptors

    "Forretningsobjekt",
    "Felt",
    "Egendefinert funksjon",
    "Egendefinert valideringsregel",
    "Egendefinert trigger",
    "Nettjeneste",
    "REST-nettjeneste",

    // Operation descriptors
    
    "Opprett egendefinert forretningsobjekt",
    "Rediger forretningsobjekt",
    "Frar\u00E5d egendefinert objekt",
    "Opphev frar\u00E5ding av egendefinert objekt",
    "Fjern egendefinert forretningsobjekt",
    "Opprett egendefinert felt",
    "Rediger felt",
    "Frar\u00E5d egendefinert felt",
    "Opphev frar\u00E5ding av egendefinert felt",
    "Fjern egendefinert felt",
    "Opprett egendefinert funksjon",
    "Rediger egendefinert funksjon",
    "Fjern egendefinert funksjon",
    "Opprett egendefinert valideringsregel",
    "Rediger egendefinert valideringsregel",
    "Fjern egendefinert valideringsregel",
    "Opprett egendefinert trigger",
    "Rediger egendefinert trigger",
    "Fjern egendefinert trigger",
    "Registrer nettjenestereferanse",
    "Avregistrer nettjenestereferanse",
    "Rediger nettjenestereferanse",
    "Registrer referansen for REST-nettjeneste",
    "Avregistrer referansen for REST-nettjeneste",
    "Rediger referansen for REST-nettjeneste",
    
    // Description strings
    
    // string with 1 parameter: object name
    "Opprett det egendefinerte forretningsobjektet {0}",
    
    // string with 2 parameters: object name, parent object name
    "Opprett det egendefinerte forretningsobjektet {0} som underordnet {1}",
    
    // string with 1 parameter: object name
    "Rediger forretningsobjektet {0}",
    
    // string with 1 parameter: object name
    "Frar\u00E5d det egendefinerte forretningsobjektet {0}",
    "Opphev frar\u00E5ding av det egendefinerte forretningsobjektet {0}",
    "Fjern det egendefinerte forretningsobjektet {0}",

    // string with 1 parameter: attribute name
    "Opprett det egendefinerte feltet {0}",
    "Rediger feltet {0}",
    "Frar\u00E5d det egendefinerte feltet {0}",
    "Opphev frar\u00E5ding av det egendefinerte feltet {0}",
    "Fjern det egendefinerte feltet {0}",
    
    // string with 1 parameter: method name
    "Opprett den egendefinerte funksjonen {0}",
    "Rediger den egendefinerte funksjonen {0}",
    "Fjern den egendefinerte funksjonen {0}",
    "Opprett den globale egendefinerte funksjonen {0}",
    "Rediger den globale egendefinerte funksjonen {0}",
    "Fjern den globale egendefinerte funksjonen {0}",

    // string with 1 parameter: rule name
    "Opprett den egendefinerte valideringsregelen {0}",
    "Rediger den egendefinerte valideringsregelen {0}",
    "Fjern den egendefinerte valideringsregelen {0}",
  
    // string with 2 parameters: rule name, validated attribute name
    "Opprett den egendefinerte valideringsregelen {0} som validerer feltet {1}",
    "Rediger den egendefinerte valideringsregelen {0} som validerer feltet {1}",
    "Fjern den egendefinerte valideringsregelen {0} som validerer feltet {1}",
    
    // string with 2 parameters: trigger kind, trigger method name
    "Opprett den egendefinerte {0}-triggeren {1}",
    "Rediger den egendefinerte {0}-triggeren {1}",
    "Fjern den egendefinerte {0}-triggeren {1}",
  
    // string with 3 parameters: trigger kind, trigger method name, attribute name
    "Opprett den egendefinerte {0}-triggeren {1} i feltet {2}",
    "Rediger den egendefinerte {0}-triggeren {1} i feltet {2}",
    "Fjern den egendefinerte {0}-triggeren {1} i feltet {2}",    
  
    // string with 6 parameters: reference name, user, WSDL, service, port, security scheme
    "Registrer nettjenestereferansen {0} med f\u00f8lgende egenskaper: bruker = {1}, WSDL = {2}, tjeneste = {3}, port = {4}, sikkerhetsskjema = {5}",
    "Avregistrer nettjenestereferansen {0} med f\u00f8lgende egenskaper: bruker = {1}, WSDL = {2}, tjeneste = {3}, port = {4}, sikkerhetsskjema = {5}",
    "Rediger nettjenestereferansen {0} med f\u00f8lgende egenskaper: bruker = {1}, WSDL = {2}, tjeneste = {3}, port = {4}, sikkerhetsskjema = {5}",

    // string with 4 parameters: reference name, user, URL, security scheme
    "Registrer referansen for REST-nettjeneste, {0}, med f\u00f8lgende egenskaper: bruker = {1}, URL-adresse = {2}, sikkerhetsskjema = {3}",
    "Avregistrer referansen for REST-nettjeneste, {0}, med f\u00f8lgende egenskaper: bruker = {1}, URL-adresse = {2}, sikkerhetsskjema = {3}",
    "Rediger referansen for REST-nettjeneste, {0}, med f\u00f8lgende egenskaper: bruker = {1}, URL-adresse = {2}, sikkerhetsskjema = {3}",
  };
}
