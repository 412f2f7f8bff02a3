package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**  This is the Czech-language version of the AuditBundle.
 *
 */
public final class AuditBundle_cs extends ArrayResourceBundle {
 
  // ---------------------------------------------------------------------
  // ---    Keys
  // ---------------------------------------------------------------------

  public static final int ObjectType_Object = 0;
  /**
   * Each key is the zero-based position of its string in contents. ObjectType_Object is 0, and
   * this key picks "Pole", the second entry. Inserting, removing or reordering an entry moves
   * every later key onto the wrong text. Keys and entries must therefore change together and stay
   * unbroken from 0 through 66.
   */
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService = 6;
  /**
   * Keys 7 through 31 are short operation titles with no placeholders. Keys 0 through 6 above them
   * name the kind of object an operation touches.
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
   * From here through 66 the entries are patterns with numbered placeholders. A doubled apostrophe
   * is MessageFormat quoting and comes out as one apostrophe. With the argument Order, this entry
   * reads "Vytvoří vlastní podnikový objekt 'Order'". A single apostrophe would instead quote the
   * placeholder, and {0} would appear literally.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * Takes two arguments: {0} is the new object and {1} is the object it is created under. With
   * Line and Order it gives "... objekt 'Line' jako podřízený element pro 'Order'".
   */
  public static final int Description_CreateCustomObjectAsChild = 33;
  public static final int Description_EditObject = 34;
  public static final int Description_DeprecateCustomObject = 35;
  public static final int Description_UndeprecateCustomObject = 36;
  /**
   * The attribute variants of the validation rule patterns, keys 52 to 54, take the rule as {0}
   * and the field as {1}. A call that passes only one argument leaves {1} unreplaced in the text.
   */
  public static final int Description_RemoveCustomObject = 37;
  public static final int Description_CreateCustomAttribute = 38;
  public static final int Description_EditAttribute = 39;
  public static final int Description_DeprecateCustomAttribute = 40;
  public static final int Description_UndeprecateCustomAttribute = 41;
  public static final int Description_RemoveCustomAttribute = 42;
  /**
   * The attribute trigger patterns add the field as {2} after the two trigger arguments used by
   * keys 55 to 57. Callers must pass three values in that order.
   */
  public static final int Description_CreateObjectFunction = 43;
  public static final int Description_EditObjectFunction = 44;
  public static final int Description_RemoveObjectFunction = 45;
  /**
   * The web service patterns, keys 61 to 63, take six arguments. {0} is the reference, and {1} to
   * {5} are user, WSDL, service, port and security scheme, matching the labels in the text.
   */
  public static final int Description_CreateGlobalFunction = 46;
  public static final int Description_EditGlobalFunction = 47;
  public static final int Description_RemoveGlobalFunction = 48;
  /**
   * The REST patterns take four arguments, not six: {0} reference, {1} user, {2} URL, {3} security
   * scheme. Passing the web service argument list here would put the WSDL value under the URL
   * label and the service under the security scheme label.
   */
  public static final int Description_CreateObjectValidationRule = 49;
  public static final int Description_EditObjectValidationRule = 50;
  public static final int Description_RemoveObjectValidationRule = 51;
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Returns the same static array on every call, not a copy. Any change made through the result is
   * seen by every later lookup in this locale.
   */
  protected Object[] getContents() {
    return contents;
  }

  // ---------------------------------------------------------------------
  // ---    Contents
  // ---------------------------------------------------------------------

  private static final Object[] contents = {
      "Objekt \u010dinnosti", // Business Object
      "Pole", // Field/Attribute
      "Vlastn\u00ed funkce", // Custom Function
      "Vlastn\u00ed pravidlo ov\u011b\u0159en\u00ed platnosti", // Custom Validation Rule
      "U\u017eivatelsk\u00fd trigger", // Custom Trigger
      "Webov\u00e1 slu\u017eba", // Web Services
      "Webov\u00e1 slu\u017eba REST", // RESTful Web Services
      "Vytvo\u0159it vlastn\u00ed podnikov\u00fd objekt", // Create Custom Business Object
      "Upravit podnikov\u00e9 objekty", // Edit Business Object
      "Zam\u00edtnout vlastn\u00ed objekt", // Deprecate Custom Object
      "Zru\u0161it zam\u00edtnut\u00ed vlastn\u00edho objektu", // Undeprecate Custom Object
      "Odebrat vlastn\u00ed podnikov\u00fd objekt", // Remove Custom Business Object
      "Vytvo\u0159it vlastn\u00ed pole", // Create Custom Field/Attribute
      "Upravit pole", // Edit Field/Attribute
      "Zam\u00edtnout vlastn\u00ed pole", // Deprecate Custom Attribute
      "Zru\u0161it zam\u00edtnut\u00ed vlastn\u00edho pole", // Undeprecate Custom Attribute
      "Odebrat vlastn\u00ed pole", // Remove Custom Field/Attribute
      "Vytvo\u0159it vlastn\u00ed funkci", // Create Custom Function
      "Upravit vlastn\u00ed funkci", // Edit Custom Function
      "Odebrat vlastn\u00ed funkci", // Remove Custom Function
      "Vytvo\u0159it u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed", // Create Custom Validation Rule
      "Upravit u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed", // Edit Custom Validation Rule
      "Odebrat u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed", // Remove Custom Validation Rule
      "Vytvo\u0159it u\u017eivatelsk\u00fd trigger", // Create Custom Trigger
      "Upravit u\u017eivatelsk\u00fd trigger", // Edit Custom Trigger
      "Odebrat u\u017eivatelsk\u00fd trigger", // Remove Custom Trigger
      "Registrovat odkaz na webovou slu\u017ebu", // Register Web Service Reference
      "Zru\u0161it registraci odkazu na webovou slu\u017ebu", // Deregister Web Service Reference
      "Upravit odkaz na webovou slu\u017ebu", // Edit Web Services Reference
      "Registrovat odkaz na webovou slu\u017ebu REST", // Register RESTful Web Service Reference
      "Zru\u0161it registraci odkazu na webovou slu\u017ebu REST", // Deregister RESTful Web Service Reference
      "Upravit odkaz na webovou slu\u017ebu REST", // Edit RESTful Web Services Reference
      "Vytvo\u0159\u00ed vlastn\u00ed podnikov\u00fd objekt ''{0}''", // Create Custom Business Object
      "Vytvo\u0159\u00ed vlastn\u00ed podnikov\u00fd objekt ''{0}'' jako pod\u0159\u00edzen\u00fd element pro ''{1}''", // Create Custom Business Object As Child
      "Uprav\u00ed podnikov\u00e9 objekty ''{0}''", // Edit Business Object
      "Zam\u00edtne vlastn\u00ed podnikov\u00fd objekt ''{0}''", // Deprecate Custom Object
      "Zru\u0161\u00ed zam\u00edtnut\u00ed vlastn\u00ed podnikov\u00fd objekt ''{0}''", // Undeprecate Custom Object
      "Odebere vlastn\u00ed podnikov\u00fd objekt ''{0}''", // Remove Custom Business Object
      "Vytvo\u0159\u00ed vlastn\u00ed pole ''{0}''", // Create Custom Field/Attribute
      "Uprav\u00ed pole ''{0}''", // Edit Field/Attribute
      "Zam\u00edtne vlastn\u00ed pole ''{0}''", // Deprecate Custom Field/Attribute
      "Zru\u0161\u00ed zam\u00edtnut\u00ed vlastn\u00edho pole ''{0}''", // Undeprecate Custom Field/Attribute
      "Odebere vlastn\u00ed pole ''{0}''", // Remove Custom Field/Attribute
      "Vytvo\u0159\u00ed vlastn\u00ed funkci ''{0}''", // Create Custom Function
      "Uprav\u00ed vlastn\u00ed funkci ''{0}''", // Edit Custom Function
      "Odebere vlastn\u00ed funkci ''{0}''", // Remove Custom Function
      "Vytvo\u0159\u00ed glob\u00e1ln\u00ed vlastn\u00ed funkci ''{0}''", // Create Global Custom Function
      "Uprav\u00ed glob\u00e1ln\u00ed vlastn\u00ed funkci ''{0}''", // Edit Global Custom Function
      "Odebere glob\u00e1ln\u00ed vlastn\u00ed funkci ''{0}''", // Remove Global Custom Function
      "Vytvo\u0159\u00ed u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}''", // Create Custom Validation Rule
      "Uprav\u00ed u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}''", // Edit Custom Validation Rule
      "Odebere u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}''", // Remove Custom Validation Rule
      "Vytvo\u0159\u00ed u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}'' ov\u011b\u0159uj\u00edc\u00ed platnost pole ''{1}''", // Create Custom Validation Rule For Attribute
      "Uprav\u00ed u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}'' ov\u011b\u0159uj\u00edc\u00ed platnost pole ''{1}''", // Edit Custom Validation Rule For Attribute
      "Odebere u\u017eivatelsk\u00e9 pravidlo ov\u011b\u0159en\u00ed ''{0}'' ov\u011b\u0159uj\u00edc\u00ed platnost pole ''{1}''", // Remove Custom Validation Rule For Attribute
      "Vytvo\u0159\u00ed u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}''", // Create Object Trigger
      "Uprav\u00ed u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}''", // Edit Object Trigger
      "Odebere u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}''", // Remove Object Trigger
      "Vytvo\u0159\u00ed u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}'' na poli ''{2}''", // Create Attribute Trigger
      "Uprav\u00ed u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}'' na poli ''{2}''", // Edit Attribute Trigger
      "Odebere u\u017eivatelsk\u00fd ''{0}'' trigger ''{1}'' na poli ''{2}''", // Remove Attribute Trigger
      "Registruje odkaz na webovou slu\u017ebu ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', WSDL=''{2}'', Slu\u017eba=''{3}'', Port=''{4}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{5}''", // Register Web Service Reference
      "Zru\u0161\u00ed registraci odkazu na webovou slu\u017ebu ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', WSDL=''{2}'', Slu\u017eba=''{3}'', Port=''{4}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{5}''", // Deregister Web Service Reference
      "Uprav\u00ed odkaz na webovou slu\u017ebu ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', WSDL=''{2}'', Slu\u017eba=''{3}'', Port=''{4}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{5}''", // Edit Web Services Reference
      "Registruje odkaz na webovou slu\u017ebu REST ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', Adresa URL=''{2}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{3}''", // Register RESTful Web Service Reference
      "Zru\u0161\u00ed registraci odkazu na webovou slu\u017ebu REST ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', Adresa URL=''{2}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{3}''", // Deregister RESTful Web Service Reference
      "Uprav\u00ed odkaz na webovou slu\u017ebu REST ''{0}'' s vlastnostmi: U\u017eivatel=''{1}'', Adresa URL=''{2}'', Sch\u00e9ma zabezpe\u010den\u00ed=''{3}''"  // Edit RESTful Web Services Reference
    }; 
}
