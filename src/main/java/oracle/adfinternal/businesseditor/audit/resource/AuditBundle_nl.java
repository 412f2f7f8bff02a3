/*
 * Supplies the Dutch strings for audit records about business-object edits: nouns for element
 * kinds, short operation labels, and description templates with numbered placeholders. Each public
 * int constant is a position in the contents array, and getContents returns that array, so a
 * constant reaches its text only while its value equals the position of its entry. The constants
 * repeat those of the Korean bundle with identical values, so the same key can be looked up in
 * either language and the placeholder numbers mean the same argument in both.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Carries no per-instance state; every instance reads the same static array, so creating several
 * changes nothing about the text returned.
 */
public final class AuditBundle_nl extends ArrayResourceBundle {
  /**
   * Values 0 to 6 select nouns for the kind of element a change touched, such as a business
   * object, a field or a REST web service; none of them carry placeholders.
   */
  public static final int ObjectType_Object = 0;
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService= 6; 
  /**
   * Values 7 to 31 select operation labels without placeholders, in groups per element kind: 7 to
   * 11 for objects, 12 to 16 for fields, 17 to 19 for functions, 20 to 22 for validation rules, 23
   * to 25 for triggers and 26 to 31 for the two kinds of web service reference.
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
   * Values 32 to 66 select description templates in which {0} stands for the element's name, so
   * index 37 with the argument Order gives the Dutch removal text with Order in place of {0}.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * Takes a second argument {1} for the parent object after the name in {0}; the argument order
   * matches the Korean bundle, so one call site serves both languages.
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
   * Entries 43 to 45 and 46 to 48 both take only {0} and differ in wording alone, so the caller
   * distinguishes the two cases by the index it chooses.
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
   * Field-level rules take {1} for the field's name in addition to the rule's name in {0}, one
   * argument more than entries 49 to 51; the Dutch sentence names the rule first, the Korean one
   * names the field first, yet the arguments are passed in the same order.
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  /**
   * Trigger templates take two arguments, {0} and {1}; in the Dutch text {0} comes before the word
   * trigger and {1} after it.
   */
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  /**
   * The field variants add {2} for the field, so entry 58 needs three arguments, and leaving out
   * the third would leave the field's name missing from the record.
   */
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  /**
   * Web service templates take six arguments in fixed order: {0} the reference name, then user,
   * WSDL, service, port and security scheme as {1} to {5}; the Dutch labels before each equals
   * sign only describe the values and do not change the order.
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  /**
   * REST templates take four arguments: the reference name, user, URL and security scheme as {0}
   * to {3}, with no slot for a WSDL, service or port.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Needs no setup because the contents array is built once, when the class is initialised.
   */
  public AuditBundle_nl() {
  }

  /**
   * Returns the static array itself rather than a copy, so every instance shares one array; entry
   * i answers the constant whose value is i, for example Description_EditAttributeTrigger, value
   * 59, reads the sixtieth string and expects three arguments.
   */
  protected Object[] getContents() {
    return contents;
  }
  
  //Please add members to end of array and be sure to update indexes above  
  private static final Object[] contents = {
    "Bedrijfsobject", // ObjectType_Object, 0
    "Veld", // ObjectType_Attribute, 1
    "Aangepaste functie", // ObjectType_Function, 2
    "Aangepaste validatieregel", // ObjectType_ValidationRule, 3
    "Aangepaste trigger", // ObjectType_Trigger, 4
    "Webservice", // ObjectType_WebService, 5
    "REST-webservice", // ObjectType_RESTWebService, 6
    "Aangepast bedrijfsobject maken", // Operation_CreateCustomObject, 7
    "Bedrijfsobject bewerken", // Operation_EditObject, 8      
    "Aangepast object afkeuren", // Operation_DeprecateCustomObject, 9
    "Afkeuring aangepast object ongedaan maken", // Operation_UndeprecateCustomObject, 10
    "Aangepast bedrijfsobject verwijderen", // Operation_RemoveCustomObject, 11     
    "Aangepast veld maken", // Operation_CreateCustomAttribute, 12
    "Veld bewerken", // Operation_EditAttribute, 13       
    "Aangepast veld afkeuren", // Operation_DeprecateCustomAttribute, 14
    "Afkeuring aangepast veld ongedaan maken", // Operation_UndeprecateCustomAttribute, 15
    "Aangepast veld verwijderen", // Operation_RemoveCustomAttribute, 16      
    "Aangepaste functie maken", // Operation_CreateFunction, 17
    "Aangepaste functie bewerken", // Operation_EditFunction, 18      
    "Aangepaste functie verwijderen", // Operation_RemoveFunction, 19
    "Aangepaste validatieregel maken", // Operation_CreateValidationRule, 20
    "Aangepaste validatieregel bewerken", // Operation_EditValidationRule, 21      
    "Aangepaste validatieregel verwijderen", // Operation_RemoveValidationRule, 22
    "Aangepaste trigger maken", // Operation_CreateTrigger, 23
    "Aangepaste trigger bewerken", // Operation_EditTrigger, 24      
    "Aangepaste trigger verwijderen", // Operation_RemoveTrigger, 25      
    "Webservicereferentie registreren", // Operation_RegisterWebService, 26
    "Webservicereferentie deregistreren", // Operation_DeregisterWebService, 27
    "Webservicereferentie bewerken", // Operation_EditWebServiceRegistration, 28
    "REST-webservicereferentie registreren", // Operation_RegisterRESTWebService, 29
    "REST-webservicereferentie deregistreren", // Operation_DeregisterRESTWebService, 30     
    "REST-webservicereferentie bewerken", // Operation_EditRESTWebServiceRegistration, 31
    "Aangepast bedrijfsobject ''{0}'' maken", // Description_CreateCustomObject, 32
    "Aangepast bedrijfsobject ''{0}'' maken als onderliggend item van \"{1}''", // Description_CreateCustomObjectAsChild, 33
    "Bedrijfsobject \"{0}\" bewerken", // Description_EditObject, 34
    "Aangepast bedrijfsobject ''{0}'' afkeuren", // Description_DeprecateCustomObject, 35
    "Afkeuring aangepast bedrijfsobject ''{0}'' ongedaan maken", // Description_UndeprecateCustomObject, 36
    "Aangepast bedrijfsobject ''{0}'' verwijderen", // Description_RemoveCustomObject, 37
    "Aangepast veld ''{0}'' maken", // Description_CreateCustomAttribute, 38
    "Veld ''{0}'' bewerken", // Description_EditAttribute, 39
    "Aangepast veld ''{0}'' afkeuren", // Description_DeprecateCustomAttribute, 40
    "Afkeuring aangepast veld ''{0}'' ongedaan maken", // Description_UndeprecateCustomAttribute, 41
    "Aangepast veld ''{0}'' verwijderen", // Description_RemoveCustomAttribute, 42
    "Aangepaste functie ''{0}'' maken", // Description_CreateObjectFunction, 43
    "Aangepaste functie ''{0}'' bewerken", // Description_EditObjectFunction, 44
    "Aangepaste functie ''{0}'' verwijderen", // Description_RemoveObjectFunction, 45
    "Algemene aangepaste functie ''{0}'' maken", // Description_CreateGlobalFunction, 46
    "Algemene aangepaste functie ''{0}'' bewerken", // Description_EditGlobalFunction, 47
    "Algemene aangepaste functie ''{0}'' verwijderen", // Description_RemoveGlobalFunction, 48
    "Aangepaste validatieregel \"{0}\" maken", // Description_CreateObjectValidationRule, 49
    "Aangepaste validatieregel \"{0}\" bewerken", // Description_EditObjectValidationRule, 50
    "Aangepaste validatieregel \"{0}\" verwijderen", // Description_RemoveObjectValidationRule, 51
    "Aangepaste validatieregel \"{0}\" maken waarmee veld \"{1}\" wordt gevalideerd", // Description_CreateAttributeValidationRule, 52
    "Aangepaste validatieregel \"{0}\" bewerken waarmee veld \"{1}\" wordt gevalideerd", // Description_EditAttributeValidationRule, 53
    "Aangepaste validatieregel \"{0}\" verwijderen waarmee veld \"{1}\" wordt gevalideerd", // Description_RemoveAttributeValidationRule, 54
    "Aangepaste ''{0}'' trigger \"{1}\" maken", // Description_CreateObjectTrigger, 55
    "Aangepaste ''{0}'' trigger \"{1}\" bewerken", // Description_EditObjectTrigger, 56
    "Aangepaste ''{0}'' trigger \"{1}\" verwijderen", // Description_RemoveObjectTrigger, 57
    "Aangepaste ''{0}'' trigger \"{1}\" maken in veld \"{2}\"", // Description_CreateAttributeTrigger, 58
    "Aangepaste ''{0}'' trigger \"{1}\" bewerken in veld \"{2}\"", // Description_EditAttributeTrigger, 59
    "Aangepaste ''{0}'' trigger \"{1}\" verwijderen in veld \"{2}\"", // Description_RemoveAttributeTrigger, 60    
    "Webservicereferentie ''{0}'' registreren met de eigenschappen: Gebruiker=''{1}'', WSDL=''{2}'', Service=''{3}'', Poort=''{4}'', Beveiligingsschema=''{5}''", // Description_RegisterWebService, 61
    "Webservicereferentie ''{0}'' deregistreren met de eigenschappen: Gebruiker=''{1}'', WSDL=''{2}'', Service=''{3}'', Poort=''{4}'', Beveiligingsschema=''{5}''", // Description_DeregisterWebService, 62
    "Webservicereferentie ''{0}'' bewerken met de eigenschappen: Gebruiker=''{1}'', WSDL=''{2}'', Service=''{3}'', Poort=''{4}'', Beveiligingsschema=''{5}''", // Description_EditWebServiceRegistration, 63
    "REST-webservicereferentie ''{0}'' registreren met de eigenschappen: Gebruiker=''{1}'', URL=''{2}'', Beveiligingsschema=''{3}''", // Description_RegisterRESTWebService, 64
    "REST-webservicereferentie ''{0}'' deregistreren met de eigenschappen: Gebruiker=''{1}'', URL=''{2}'', Beveiligingsschema=''{3}''", // Description_DeregisterRESTWebService, 65
    "REST-webservicereferentie ''{0}'' bewerken met de eigenschappen: Gebruiker=''{1}'', URL=''{2}'', Beveiligingsschema=''{3}''" // Description_EditRESTWebServiceRegistration, 66
  };
}
