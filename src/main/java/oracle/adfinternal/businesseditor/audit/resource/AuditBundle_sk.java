/*
 * Holds the Slovak audit texts as 67 strings in one static array, each reached through the int
 * constant whose value is its position. The first seven strings name item kinds, the next
 * twenty-five are plain operation labels, and the last thirty-five are patterns with numbered
 * placeholders that a caller fills with names and properties. The one method, getContents, returns
 * the array for the ArrayResourceBundle base type, and the constants supply the index that picks
 * one string from it. The constant names and values match the Romanian bundle in this package one
 * for one.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, and it keeps no state beyond the static array. Its index constants must keep the
 * same values as the other language bundle, or one constant would select different messages in
 * each language.
 */
public final class AuditBundle_sk extends ArrayResourceBundle {

  /**
   * Hands back the shared static array unchanged on every call, so each lookup sees the same
   * ordering that the constants depend on.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Position in this initializer is the only link between a string and its constant. The comment
   * above each entry names the constant whose value equals its index, so reordering or removing an
   * entry silently shifts all later texts. Placeholders use java.text.MessageFormat syntax: {n}
   * marks argument n, and '' stands for a single literal quote. The trailing comma after the last
   * element is legal Java and adds no empty entry.
   */
  private static final Object[] contents = {
    // ObjectType_Object
    "Biznis objekt",
    // ObjectType_Attribute
    "Pole",
    // ObjectType_Function
    "Vlastn\u00e1 funkcia",
    // ObjectType_ValidationRule
    "Vlastn\u00e9 pravidlo overovania",
    // ObjectType_Trigger
    "Vlastn\u00fd sp\u00fa\u0161\u0165a\u010d",
    // ObjectType_WebService
    "Webov\u00e1 slu\u017eba",
    // ObjectType_RESTWebService
    "Webov\u00e1 slu\u017eba REST",
    // Operation_CreateCustomObject
    "Vytvori\u0165 vlastn\u00fd biznis objekt",
    // Operation_EditObject
    "Upravi\u0165 biznis objekt",
    // Operation_DeprecateCustomObject
    "Ozna\u010di\u0165 vlastn\u00fd objekt ako zastaran\u00fd",
    // Operation_UndeprecateCustomObject
    "Zru\u0161i\u0165 ozna\u010denie vlastn\u00e9ho objektu ako zastaran\u00e9ho",
    // Operation_RemoveCustomObject
    "Odstr\u00e1ni\u0165 vlastn\u00fd biznis objekt",
    // Operation_CreateCustomAttribute
    "Vytvori\u0165 vlastn\u00e9 pole",
    // Operation_EditAttribute
    "Upravi\u0165 pole",
    // Operation_DeprecateCustomAttribute
    "Ozna\u010di\u0165 vlastn\u00e9 pole ako zastaran\u00e9",
    // Operation_UndeprecateCustomAttribute
    "Zru\u0161i\u0165 ozna\u010denie vlastn\u00e9ho po\u013ea ako zastaran\u00e9ho",
    // Operation_RemoveCustomAttribute
    "Odstr\u00e1ni\u0165 vlastn\u00e9 pole",
    // Operation_CreateFunction
    "Vytvori\u0165 vlastn\u00fa funkciu",
    // Operation_EditFunction
    "Upravi\u0165 vlastn\u00fa funkciu",
    // Operation_RemoveFunction
    "Odstr\u00e1ni\u0165 vlastn\u00fa funkciu",
    // Operation_CreateValidationRule
    "Vytvori\u0165 vlastn\u00e9 pravidlo overovania",
    // Operation_EditValidationRule
    "Upravi\u0165 vlastn\u00e9 pravidlo overovania",
    // Operation_RemoveValidationRule
    "Odstr\u00e1ni\u0165 vlastn\u00e9 pravidlo overovania",
    // Operation_CreateTrigger
    "Vytvori\u0165 vlastn\u00fd sp\u00fa\u0161\u0165a\u010d",
    // Operation_EditTrigger
    "Upravi\u0165 vlastn\u00fd sp\u00fa\u0161\u0165a\u010d",
    // Operation_RemoveTrigger
    "Odstr\u00e1ni\u0165 vlastn\u00fd sp\u00fa\u0161\u0165a\u010d",
    // Operation_RegisterWebService
    "Zaregistrova\u0165 referenciu webovej slu\u017eby",
    // Operation_DeregisterWebService
    "Odregistrova\u0165 referenciu webovej slu\u017eby",
    // Operation_EditWebServiceRegistration
    "Upravi\u0165 referenciu webovej slu\u017eby",
    // Operation_RegisterRESTWebService
    "Zaregistrova\u0165 referenciu webovej slu\u017eby REST",
    // Operation_DeregisterRESTWebService
    "Odregistrova\u0165 referenciu webovej slu\u017eby REST",
    // Operation_EditRESTWebServiceRegistration
    "Upravi\u0165 referenciu webovej slu\u017eby REST",
    // Description_CreateCustomObject
    "Vytvori\u0165 vlastn\u00fd biznis objekt ''{0}''",
    // Description_CreateCustomObjectAsChild
    "Vytvori\u0165 vlastn\u00fd biznis objekt ''{0}'' ako podraden\u00fd objekt pre ''{1}''",
    // Description_EditObject
    "Upravi\u0165 biznis objekt ''{0}''",
    // Description_DeprecateCustomObject
    "Ozna\u010di\u0165 vlastn\u00fd biznis objekt ''{0}'' ako zastaran\u00fd",
    // Description_UndeprecateCustomObject
    "Zru\u0161i\u0165 ozna\u010denie vlastn\u00e9ho biznis objektu ''{0}'' ako zastaran\u00e9ho",
    // Description_RemoveCustomObject
    "Odstr\u00e1ni\u0165 vlastn\u00fd biznis objekt ''{0}''",
    // Description_CreateCustomAttribute
    "Vytvori\u0165 vlastn\u00e9 pole ''{0}''",
    // Description_EditAttribute
    "Upravi\u0165 pole ''{0}''",
    // Description_DeprecateCustomAttribute
    "Ozna\u010di\u0165 vlastn\u00e9 pole ''{0}'' ako zastaran\u00e9",
    // Description_UndeprecateCustomAttribute
    "Zru\u0161i\u0165 ozna\u010denie vlastn\u00e9ho po\u013ea ''{0}'' ako zastaran\u00e9ho",
    // Description_RemoveCustomAttribute
    "Odstr\u00e1ni\u0165 vlastn\u00e9 pole ''{0}''",
    // Description_CreateObjectFunction
    "Vytvori\u0165 vlastn\u00fa funkciu ''{0}''",
    // Description_EditObjectFunction
    "Upravi\u0165 vlastn\u00fa funkciu ''{0}''",
    // Description_RemoveObjectFunction
    "Odstr\u00e1ni\u0165 vlastn\u00fa funkciu ''{0}''",
    // Description_CreateGlobalFunction
    "Vytvori\u0165 glob\u00e1lnu vlastn\u00fa funkciu ''{0}''",
    // Description_EditGlobalFunction
    "Upravi\u0165 glob\u00e1lnu vlastn\u00fa funkciu ''{0}''",
    // Description_RemoveGlobalFunction
    "Odstr\u00e1ni\u0165 glob\u00e1lnu vlastn\u00fa funkciu ''{0}''",
    // Description_CreateObjectValidationRule
    "Vytvori\u0165 vlastn\u00e9 pravidlo overovania ''{0}''",
    // Description_EditObjectValidationRule
    "Upravi\u0165 vlastn\u00e9 pravidlo overovania ''{0}''",
    // Description_RemoveObjectValidationRule
    "Odstr\u00e1ni\u0165 vlastn\u00e9 pravidlo overovania ''{0}''",
    // Description_CreateAttributeValidationRule
    "Vytvori\u0165 vlastn\u00e9 pravidlo overovania ''{0}'', ktor\u00e9 overuje pole ''{1}''",
    // Description_EditAttributeValidationRule
    "Upravi\u0165 vlastn\u00e9 pravidlo overovania ''{0}'', ktor\u00e9 overuje pole ''{1}''",
    // Description_RemoveAttributeValidationRule
    "Odstr\u00e1ni\u0165 vlastn\u00e9 pravidlo overovania ''{0}'', ktor\u00e9 overuje pole ''{1}''",
    // Description_CreateObjectTrigger
    "Vytvori\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}''",
    // Description_EditObjectTrigger
    "Upravi\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}''",
    // Description_RemoveObjectTrigger
    "Odstr\u00e1ni\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}''",
    // Description_CreateAttributeTrigger
    "Vytvori\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}'' pre pole ''{2}''",
    // Description_EditAttributeTrigger
    "Upravi\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}'' pre pole ''{2}''",
    // Description_RemoveAttributeTrigger
    "Odstr\u00e1ni\u0165 vlastn\u00fd ''{0}'' sp\u00fa\u0161\u0165a\u010d ''{1}'' pre pole ''{2}''",
    // Description_RegisterWebService
    "Zaregistrujte referenciu webovej slu\u017eby ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', WSDL=''{2}'', slu\u017eba=''{3}'', port=''{4}'', sch\u00e9ma zabezpe\u010denia=''{5}''",
    // Description_DeregisterWebService
    "Odregistrujte referenciu webovej slu\u017eby ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', WSDL=''{2}'', slu\u017eba=''{3}'', port=''{4}'', sch\u00e9ma zabezpe\u010denia=''{5}''",
    // Description_EditWebServiceRegistration
    "Upravte referenciu webovej slu\u017eby ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', WSDL=''{2}'', slu\u017eba=''{3}'', port=''{4}'', sch\u00e9ma zabezpe\u010denia=''{5}''",
    // Description_RegisterRESTWebService
    "Zaregistrujte referenciu webovej slu\u017eby REST ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', URL=''{2}'', sch\u00e9ma zabezpe\u010denia=''{3}''",
    // Description_DeregisterRESTWebService
    "Odregistrujte referenciu webovej slu\u017eby REST ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', URL=''{2}'', sch\u00e9ma zabezpe\u010denia=''{3}''",
    // Description_EditRESTWebServiceRegistration
    "Upravte referenciu webovej slu\u017eby REST ''{0}'' s vlastnos\u0165ami: pou\u017e\u00edvate\u013e=''{1}'', URL=''{2}'', sch\u00e9ma zabezpe\u010denia=''{3}''",
  };

  /**
   * Item kind names use indices 0 to 6. ObjectType_Object at 0 selects the very first string.
   */
  public final static int ObjectType_Object = 0;
  public final static int ObjectType_Attribute = 1;
  public final static int ObjectType_Function = 2;
  public final static int ObjectType_ValidationRule = 3;
  public final static int ObjectType_Trigger = 4;
  /**
   * The two web service kinds sit next to each other, 5 for the plain service and 6 for REST.
   */
  public final static int ObjectType_WebService = 5;
  public final static int ObjectType_RESTWebService = 6;
  /**
   * Operation labels run from 7 to 31 and contain no placeholders, so they can be shown as is.
   * Index 7 selects the create label for a custom object.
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
   * Description patterns start here and continue through 66. Each one needs at least as many
   * arguments as its highest placeholder; index 32 uses only {0}.
   */
  public final static int Description_CreateCustomObject = 32;
  /**
   * The one object pattern with a second argument: {0} is the new object and {1} the one it is
   * placed under.
   */
  public final static int Description_CreateCustomObjectAsChild = 33;
  public final static int Description_EditObject = 34;
  /**
   * Deprecate and undeprecate patterns, 35 and 36 for objects and 40 and 41 for fields, each take
   * a single argument, {0}.
   */
  public final static int Description_DeprecateCustomObject = 35;
  public final static int Description_UndeprecateCustomObject = 36;
  public final static int Description_RemoveCustomObject = 37;
  public final static int Description_CreateCustomAttribute = 38;
  public final static int Description_EditAttribute = 39;
  public final static int Description_DeprecateCustomAttribute = 40;
  public final static int Description_UndeprecateCustomAttribute = 41;
  public final static int Description_RemoveCustomAttribute = 42;
  /**
   * Function patterns, object-level at 43 to 45 and global at 46 to 48, take the function name as
   * their only argument.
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
   * Field validation rule patterns, 52 to 54, take two arguments: {0} for the rule and {1} for the
   * field it checks.
   */
  public final static int Description_CreateAttributeValidationRule = 52;
  public final static int Description_EditAttributeValidationRule = 53;
  public final static int Description_RemoveAttributeValidationRule = 54;
  /**
   * Object trigger patterns, 55 to 57, take two quoted arguments, {0} and {1}.
   */
  public final static int Description_CreateObjectTrigger = 55;
  public final static int Description_EditObjectTrigger = 56;
  public final static int Description_RemoveObjectTrigger = 57;
  /**
   * Field trigger patterns take three arguments. For instance, index 60 with the arguments "A",
   * "B" and "C" produces the remove text with 'A', 'B' and the field 'C' substituted in order.
   */
  public final static int Description_CreateAttributeTrigger = 58;
  public final static int Description_EditAttributeTrigger = 59;
  public final static int Description_RemoveAttributeTrigger = 60;
  /**
   * Web service patterns, 61 to 63, take six arguments: {0} for the reference name, then the user,
   * WSDL, service, port and security scheme values in {1} to {5}.
   */
  public final static int Description_RegisterWebService = 61;
  public final static int Description_DeregisterWebService = 62;
  public final static int Description_EditWebServiceRegistration = 63;
  /**
   * REST patterns, 64 to 66, take four arguments: {0} for the reference name, then the user, URL
   * and security scheme in {1} to {3}.
   */
  public final static int Description_RegisterRESTWebService = 64;
  public final static int Description_DeregisterRESTWebService = 65;
  /**
   * The largest index, 66, is the last array slot, which gives the 67 entries. An added string
   * belongs at the end with the value 67, so that no earlier constant changes.
   */
  public final static int Description_EditRESTWebServiceRegistration = 66;
}
