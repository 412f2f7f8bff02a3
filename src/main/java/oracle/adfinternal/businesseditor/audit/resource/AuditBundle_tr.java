/*
 * Supplies the Turkish text for the same audit entries, using the same 0 to 66 numbering as the
 * Norwegian table, so any constant selects the equivalent entry in either class. Object type names
 * occupy 0 to 6, operation names 7 to 31, and descriptions with placeholders 32 to 66. getContents
 * returns the array to the ArrayResourceBundle base class. Because Turkish word order differs,
 * several descriptions place {1} or {2} before {0}. Callers still pass arguments in the order
 * noted for each group, and the placeholder numbers, not their position in the sentence, decide
 * where each value lands.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final, so the table cannot be altered by subclassing. Every index constant has the same value as
 * its namesake in AuditBundle_no.
 */
public final class AuditBundle_tr extends ArrayResourceBundle
{
  
  // Main object type descriptors

  public final static int ObjectType_Object = 0;
  
  /**
   * Object type constants 0 to 6 point at the first seven array strings, so the value 1 here is
   * the second entry.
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
   * Operation constants fill 7 to 31 with no gaps. Adding one here means shifting every later
   * constant and keeping the array in step.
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
   * The REST operations, 29 to 31, come right after the web-service ones, 26 to 28, matching the
   * array order.
   */
  public final static int Operation_RegisterRESTWebService = 29;
  
  public final static int Operation_DeregisterRESTWebService = 30;
  
  public final static int Operation_EditRESTWebServiceRegistration = 31;
    
  // Description string IDs
  
  public final static int Description_CreateCustomObject = 32;
  
  /**
   * At index 33 the Turkish sentence names the parent ({1}) before the new object ({0}). Called
   * with ("A", "B"), the output starts with 'B' and ends with 'A'.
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
   * Function descriptions 43 to 48 take only the function name, with the three object-level
   * entries coming before the three global ones.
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
   * Indices 52 to 54 quote the field name {1} with a plain double quote written as \" and the rule
   * name {0} with doubled single quotes. Both forms appear in the output as quote marks around the
   * names.
   */
  public final static int Description_CreateAttributeValidationRule = 52;
  
  public final static int Description_EditAttributeValidationRule = 53;
  
  public final static int Description_RemoveAttributeValidationRule = 54;
  
  public final static int Description_CreateObjectTrigger = 55;
  
  public final static int Description_EditObjectTrigger = 56;

  public final static int Description_RemoveObjectTrigger = 57;
  
  /**
   * Attribute-trigger descriptions 58 to 60 open with the field name {2}, then the trigger kind
   * {0} and the method name {1}. The argument order is still kind, method, field.
   */
  public final static int Description_CreateAttributeTrigger = 58;
  
  public final static int Description_EditAttributeTrigger = 59;
  
  public final static int Description_RemoveAttributeTrigger = 60;
  
  /**
   * Indices 61 to 63 take six positional arguments, in the same order as the matching Norwegian
   * entries: reference name, user, WSDL, service, port, security scheme.
   */
  public final static int Description_RegisterWebService = 61;
  
  public final static int Description_DeregisterWebService = 62;
  
  public final static int Description_EditWebServiceRegistration = 63; 
  
  /**
   * Indices 64 to 66 take four positional arguments: reference name, user, URL, security scheme.
   */
  public final static int Description_RegisterRESTWebService = 64;
  
  public final static int Description_DeregisterRESTWebService = 65;
  
  /**
   * This is the last index, 66, so the array must have exactly 67 entries.
   */
  public final static int Description_EditRESTWebServiceRegistration = 66; 
  
  // Strings table, indexed by the constants above
  
  protected Object[] getContents()
  {
    // Hands out the shared static array itself, not a copy. Callers must not write into it, or
    // every later lookup would see the change.
    return contents;
  }


  /**
   * The {n} placeholders follow java.text.MessageFormat syntax, in which a doubled single quote
   * prints one quote mark. A lone ' would start quoted text and keep the following {n} from being
   * filled. For that reason every single quote in these strings is doubled, while the \" double
   * quotes need no such care.
   */
  private static final Object[] contents = 
  {
    // Audit logger strings

    // Main object type descriptors

    "\u0130\u015F Nesnesi",
    "Alan",
    "\u00D6zel Fonksiyon",
    "\u00D6zel Do\u011Frulama Kural\u0131",
    "\u00D6zel Tetikleyici",
    "Web hizmeti",
    "REST Web Hizmeti",

    // Operation descriptors
    
    "\u00D6zel \u0130\u015F Nesnesi Yarat",
    "\u0130\u015F Nesnesini D\u00FCzenle",
    "\u00D6zel Nesneyi Kullan\u0131mdan Kald\u0131r",
    "\u00D6zel Nesneyi Tekrar Kullan\u0131ma Al",
    "\u00D6zel \u0130\u015F Nesnesini Kald\u0131r",
    "\u00D6zel Alan Yarat",
    "Alan\u0131 D\u00FCzenle",
    "\u00D6zel Alan\u0131 Kullan\u0131mdan Kald\u0131r",
    "\u00D6zel Alan\u0131 Tekrar Kullan\u0131ma Al",
    "\u00D6zel Alan\u0131 Kald\u0131r",
    "\u00D6zel Fonksiyon Yarat",
    "\u00D6zel Fonksiyonu D\u00FCzenle",
    "\u00D6zel Fonksiyonu Kald\u0131r",
    "\u00D6zel Do\u011Frulama Kural\u0131 Yarat",
    "\u00D6zel Do\u011Frulama Kural\u0131n\u0131 D\u00FCzenle",
    "\u00D6zel Do\u011Frulama Kural\u0131n\u0131 Kald\u0131r",
    "\u00D6zel Tetikleyici Yarat",
    "\u00D6zel Tetikleyiciyi D\u00FCzenle",
    "\u00D6zel Tetikleyiciyi Kald\u0131r",
    "Web hizmeti Ba\u015fvurusunu Kaydet",
    "Web hizmeti Ba\u015fvurusunun Kayd\u0131n\u0131 Kald\u0131r",
    "Web hizmeti Ba\u015fvurusunu D\u00FCzenle",
    "REST Web hizmeti Ba\u015fvurusunu Kaydet",
    "REST Web hizmeti Ba\u015fvurusunun Kayd\u0131n\u0131 Kald\u0131r",
    "REST Web hizmeti Ba\u015fvurusunu D\u00FCzenle",
    
    // Description strings
    
    // string with 1 parameter: object name
    "''{0}'' \u00D6zel \u0130\u015F Nesnesi Yarat",
    
    // string with 2 parameters: object name, parent object name
    "''{1}'' \u00F6\u011Fesinin alt \u00F6\u011Fesi olarak ''{0}'' \u00D6zel \u0130\u015F Nesnesi olu\u015Ftur",
    
    // string with 1 parameter: object name
    "''{0}'' \u0130\u015F Nesnesini D\u00FCzenle",
    
    // string with 1 parameter: object name
    "''{0}'' \u00D6zel \u0130\u015F Nesnesini Kullan\u0131mdan Kald\u0131r",
    "''{0}'' \u00D6zel \u0130\u015F Nesnesini Tekrar Kullan\u0131ma Al",
    "''{0}'' \u00D6zel \u0130\u015F Nesnesini Kald\u0131r",

    // string with 1 parameter: attribute name
    "''{0}'' \u00D6zel Alan\u0131 Yarat",
    "''{0}'' Alan\u0131n\u0131 D\u00FCzenle",
    "''{0}'' \u00D6zel Alan\u0131n\u0131 Kullan\u0131mdan Kald\u0131r",
    "''{0}'' \u00D6zel Alan\u0131n\u0131 Tekrar Kullan\u0131ma Al",
    "''{0}'' \u00D6zel Alan\u0131n\u0131 Kald\u0131r",
    
    // string with 1 parameter: method name
    "''{0}'' \u00D6zel Fonksiyonu Yarat",
    "''{0}'' \u00D6zel Fonksiyonunu D\u00FCzenle",
    "''{0}'' \u00D6zel Fonksiyonunu Kald\u0131r",
    "''{0}'' Genel \u00D6zel Fonksiyonu Yarat",
    "''{0}'' Genel \u00D6zel Fonksiyonunu D\u00FCzenle",
    "''{0}'' Genel \u00D6zel Fonksiyonunu Kald\u0131r",

    // string with 1 parameter: rule name
    "''{0}'' \u00D6zel Do\u011Frulama Kural\u0131 Yarat",
    "''{0}'' \u00D6zel Do\u011Frulama Kural\u0131n\u0131 D\u00FCzenle",
    "''{0}'' \u00D6zel Do\u011Frulama Kural\u0131n\u0131 Kald\u0131r",
  
    // string with 2 parameters: rule name, validated attribute name
    "\"{1}\" Alan\u0131n\u0131 do\u011Frulayan ''{0}'' \u00D6zel Do\u011Frulama Kural\u0131 Yarat",
    "\"{1}\" Alan\u0131n\u0131 do\u011Frulayan ''{0}'' \u00D6zel Do\u011Frulama Kural\u0131n\u0131 D\u00FCzenle",
    "\"{1}\" Alan\u0131n\u0131 do\u011Frulayan ''{0}'' \u00D6zel Do\u011Frulama Kural\u0131n\u0131 Kald\u0131r",

    // string with 2 parameters: trigger kind, trigger method name
    "\u00D6zel ''{0}'' Tetikleyicisi ''{1}'' Yarat",
    "\u00D6zel ''{0}'' Tetikleyicisini ''{1}'' D\u00FCzenle",
    "\u00D6zel ''{0}'' Tetikleyicisini ''{1}'' Kald\u0131r",
  
    // string with 3 parameters: trigger kind, trigger method name, attribute name
    "''{2}'' Alan\u0131nda \u00D6zel ''{0}'' Tetikleyicisi ''{1}'' Yarat",
    "''{2}'' Alan\u0131nda \u00D6zel ''{0}'' Tetikleyicisini ''{1}'' D\u00FCzenle",
    "''{2}'' Alan\u0131nda \u00D6zel ''{0}'' Tetikleyicisini ''{1}'' Kald\u0131r",
    
    "''{0}'' Web hizmeti Ba\u015fvurusunu bu niteliklerle kaydet: Kullan\u0131c\u0131=''{1}'', WSDL=''{2}'', Hizmet=''{3}'', Ba\u011Flant\u0131 Noktas\u0131=''{4}'', G\u00FCvenlik \u015Eemas\u0131=''{5}''",
    "Bu niteliklere sahip ''{0}'' Web hizmeti Ba\u015fvurusunun kayd\u0131n\u0131 kald\u0131r: Kullan\u0131c\u0131=''{1}'', WSDL=''{2}'', Hizmet=''{3}'', Ba\u011Flant\u0131 Noktas\u0131=''{4}'', G\u00FCvenlik \u015Eemas\u0131=''{5}''",
    "Bu niteliklere sahip ''{0}'' Web hizmeti Ba\u015fvurusunu d\u00FCzenle: Kullan\u0131c\u0131=''{1}'', WSDL=''{2}'', Hizmet=''{3}'', Ba\u011Flant\u0131 Noktas\u0131=''{4}'', G\u00FCvenlik \u015Eemas\u0131=''{5}''",
    "''{0}'' REST Web hizmeti Ba\u015fvurusunu bu niteliklerle kaydet: Kullan\u0131c\u0131=''{1}'', URL=''{2}'', G\u00FCvenlik \u015Eemas\u0131=''{3}''",
    "''{0}'' REST Web hizmeti Ba\u015fvurusu kayd\u0131n\u0131 bu niteliklerle kald\u0131r: Kullan\u0131c\u0131=''{1}'', URL=''{2}'', G\u00FCvenlik \u015Eemas\u0131=''{3}''",
    "''{0}'' REST Web hizmeti Ba\u015fvurusunu bu niteliklerle d\u00FCzenle: Kullan\u0131c\u0131=''{1}'', URL=''{2}'', G\u00FCvenlik \u015Eemas\u0131=''{3}''",
  };
}
