/*
 * Supplies the Finnish text for audit entries as an ArrayResourceBundle whose content is one
 * private array, contents, exposed through the getContents override. Each public int constant is
 * the position of its string in that array, so a constant selects the right text only while its
 * value equals its element's index. The entries fall into three consecutive runs: object-type
 * names at 0 to 6, operation names at 7 to 31, and description patterns at 32 to 66. The
 * description patterns carry numbered braces such as {0} that mark positional arguments.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so no subclass can add, replace or reorder the entries that the index constants
 * below point into.
 */
public final class AuditBundle_fi extends ArrayResourceBundle
{
  /**
   * Returns the static contents array itself rather than a copy, so every call yields the same
   * 67-element array. Index i of that array is the text for the constant whose value is i.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The ObjectType run occupies indexes 0 to 6. For example, ObjectType_Attribute = 1 selects the
   * second element of contents, "Kenttä".
   */
  public static final int ObjectType_Object = 0;
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService = 6;
  /**
   * The Operation run starts at 7, directly after the last ObjectType index 6, and ends at 31.
   * None of its strings contains braces, so none takes arguments.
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
  /**
   * Unused here; values stay dense because each index must match an array slot.
   */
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
   * The Description run starts at 32 and ends at 66, and each of its strings is a pattern. This
   * first one has a single placeholder, {0}.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * This pattern uses both {0} and {1}, so filling it takes two values supplied in that order.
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
  /**
   * The global-function entries at 46 to 48 follow the object-function entries at 43 to 45 and
   * keep the same one-argument shape, a single {0}.
   */
  public static final int Description_CreateGlobalFunction = 46;
  public static final int Description_EditGlobalFunction = 47;
  public static final int Description_RemoveGlobalFunction = 48;
  public static final int Description_CreateObjectValidationRule = 49;
  public static final int Description_EditObjectValidationRule = 50;
  public static final int Description_RemoveObjectValidationRule = 51;
  /**
   * The attribute validation-rule patterns at 52 to 54 take two arguments. In the text, {0} comes
   * first and {1} follows the word "kentän".
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  /**
   * The object-trigger patterns at 55 to 57 take two arguments, with {0} placed directly before
   * the "-herätin" suffix and {1} placed after it.
   */
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  /**
   * The attribute-trigger patterns at 58 to 60 add a third argument, {2}, at the end. Entry 60
   * uses the form "kentältä" where 58 and 59 use "kentälle".
   */
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  /**
   * The patterns at 61 to 63 each take six arguments, {0} through {5}, in the same order. {0}
   * comes first, followed by five labelled values written as "label: {n}".
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  /**
   * The patterns at 64 to 66 each take four arguments, {0} through {3}. After {0}, the values are
   * written as "label={n}" rather than the colon form used at 61 to 63.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  /**
   * The last constant, 66, equals contents.length - 1. A new entry needs the value 67 and its
   * string appended at the end of contents; inserting a string anywhere earlier would shift every
   * later index.
   */
  public static final int Description_EditRESTWebServiceRegistration = 66;
  /**
   * Holds 67 elements in constant order, and the comment above each element names the constant
   * whose value is its index. The trailing comma after the final element is allowed in a Java
   * array initializer and adds no element.
   */
  private static final Object[] contents =
  { 
        // ObjectType_Object
        "Liiketoimintaobjekti", 
        // ObjectType_Attribute
        "Kenttä", 
        // ObjectType_Function
        "Räätälöity funktio", 
        // ObjectType_ValidationRule
        "Räätälöity tarkistussääntö", 
        // ObjectType_Trigger
        "Räätälöity herätin", 
        // ObjectType_WebService
        "Web-palvelu", 
        // ObjectType_RESTWebService
        "REST-Web-palvelu", 
        
        // Operation_CreateCustomObject
        "Luo räätälöity liiketoimintaobjekti", 
        // Operation_EditObject
        "Muokkaa liiketoimintaobjektia", 
        // Operation_DeprecateCustomObject
        "Poista räätälöity objekti", 
        // Operation_UndeprecateCustomObject
        "Peru räätälöidyn objektin poisto", 
        // Operation_RemoveCustomObject
        "Poista räätälöity liiketoimintaobjekti", 
        // Operation_CreateCustomAttribute
        "Luo räätälöity kenttä", 
        // Operation_EditAttribute
        "Muokkaa kenttää", 
        // Operation_DeprecateCustomAttribute
        "Poista räätälöity kenttä", 
        // Operation_UndeprecateCustomAttribute
        "Peru räätälöidyn kentän poisto", 
        // Operation_RemoveCustomAttribute
        "Poista räätälöity kenttä", 
        // Operation_CreateFunction
        "Luo räätälöity funktio", 
        // Operation_EditFunction
        "Muokkaa räätälöityä funktiota", 
        // Operation_RemoveFunction
        "Poista räätälöity funktio", 
        // Operation_CreateValidationRule
        "Luo räätälöity tarkistussääntö", 
        // Operation_EditValidationRule
        "Muokkaa räätälöityä tarkistussääntöä", 
        // Operation_RemoveValidationRule
        "Poista räätälöity tarkistussääntö", 
        // Operation_CreateTrigger
        "Luo räätälöity herätin", 
        // Operation_EditTrigger 
        "Muokkaa räätälöityä herätintä", 
        // Operation_RemoveTrigger
        "Poista räätälöity herätin", 
        // Operation_RegisterWebService
        "Rekisteröi web-palvelun viittaus", 
        // Operation_DeregisterWebService
        "Poista web-palvelun viittauksen rekisteröinti", 
        // Operation_EditWebServiceRegistration
        "Muokkaa web-palvelun viittausta", 
        // Operation_RegisterRESTWebService
        "Rekisteröi REST-web-palvelun viittaus", 
        // Operation_DeregisterRESTWebService
        "Poista REST-web-palvelun viittauksen rekisteröinti", 
        // Operation_EditRESTWebServiceRegistration
        "Muokkaa REST-web-palvelun viittausta", 
        
        // Description_CreateCustomObject
        "Luo räätälöity liiketoimintaobjekti {0}", 
        // Description_CreateCustomObjectAsChild
        "Luo räätälöity liiketoimintaobjekti {0} kohteen {1} alitasoksi", 
        // Description_EditObject
        "Muokkaa liiketoimintaobjektia {0}", 
        // Description_DeprecateCustomObject
        "Poista räätälöity liiketoimintaobjekti {0}", 
        // Description_UndeprecateCustomObject
        "Peru räätälöidyn liiketoimintaobjektin {0} poisto", 
        // Description_RemoveCustomObject
        "Poista räätälöity liiketoimintaobjekti {0}", 
        // Description_CreateCustomAttribute
        "Luo räätälöity kenttä {0}", 
        // Description_EditAttribute
        "Muokkaa kenttää {0}", 
        // Description_DeprecateCustomAttribute
        "Poista räätälöity kenttä {0}", 
        // Description_UndeprecateCustomAttribute
        "Peru räätälöidyn kentän {0} poisto", 
        // Description_RemoveCustomAttribute
        "Poista räätälöity kenttä {0}", 
        // Description_CreateObjectFunction
        "Luo räätälöity funktio {0}", 
        // Description_EditObjectFunction
        "Muokkaa räätälöityä funktiota {0}", 
        // Description_RemoveObjectFunction
        "Poista räätälöity funktio {0}", 
        // Description_CreateGlobalFunction
        "Luo yleinen räätälöity funktio {0}", 
        // Description_EditGlobalFunction
        "Muokkaa yleistä räätälöityä funktiota {0}", 
        // Description_RemoveGlobalFunction
        "Poista yleinen räätälöity funktio {0}", 
        // Description_CreateObjectValidationRule
        "Luo räätälöity tarkistussääntö {0}", 
        // Description_EditObjectValidationRule
        "Muokkaa räätälöityä tarkistussääntöä {0}", 
        // Description_RemoveObjectValidationRule
        "Poista räätälöity tarkistussääntö {0}", 
        // Description_CreateAttributeValidationRule
        "Luo räätälöity tarkistussääntö {0}, joka tarkistaa kentän {1}", 
        // Description_EditAttributeValidationRule
        "Muokkaa räätälöityä tarkistussääntöä {0}, joka tarkistaa kentän {1}", 
        // Description_RemoveAttributeValidationRule
        "Poista räätälöity tarkistussääntö {0}, joka tarkistaa kentän {1}", 
        // Description_CreateObjectTrigger
        "Luo räätälöity {0}-herätin {1}", 
        // Description_EditObjectTrigger
        "Muokkaa räätälöityä {0}-herätintä {1}", 
        // Description_RemoveObjectTrigger
        "Poista räätälöity {0}-herätin {1}", 
        // Description_CreateAttributeTrigger
        "Luo räätälöity {0}-herätin {1} kentälle {2}", 
        // Description_EditAttributeTrigger
        "Muokkaa räätälöityä {0}-herätintä {1} kentälle {2}", 
        // Description_RemoveAttributeTrigger
        "Poista räätälöity {0}-herätin {1} kentältä {2}",   
        // Description_RegisterWebService
        "Rekisteröi web-palvelun viittaus {0} käyttämällä seuraavia ominaisuuksia: käyttäjä: {1}, WSDL: {2}, palvelu: {3}, portti: {4}, suojauskaava: {5}",
        // Description_DeregisterWebService
        "Poista web-palvelun viittauksen {0} rekisteröinti käyttämällä seuraavia ominaisuuksia: käyttäjä: {1}, WSDL: {2}, palvelu: {3}, portti: {4}, suojauskaava: {5}",
        // Description_EditWebServiceRegistration
        "Muokkaa web-palvelun viittausta {0} käyttämällä seuraavia ominaisuuksia: käyttäjä: {1}, WSDL: {2}, palvelu: {3}, portti: {4}, suojauskaava: {5}",
        // Description_RegisterRESTWebService
        "Rekisteröi REST-web-palvelun viite {0} käyttämällä seuraavia ominaisuuksia: käyttäjä={1}, URL={2}, suojauskaava={3}",
        // Description_DeregisterRESTWebService
        "Poista REST-web-palvelun viitteen {0} rekisteröinti käyttämällä seuraavia ominaisuuksia: käyttäjä={1}, URL={2}, suojauskaava={3}",
        // Description_EditRESTWebServiceRegistration
        "Muokkaa REST-web-palvelun viitteen {0} rekisteröintiä käyttämällä seuraavia ominaisuuksia: käyttäjä={1}, URL={2}, suojauskaava={3}",   
  };
  
}
