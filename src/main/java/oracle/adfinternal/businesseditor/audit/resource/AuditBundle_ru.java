/*
 * Supplies the Russian text for audit entries about business-object editing, in one positional
 * table. Each public int constant is the index of its string in the contents array, and
 * getContents hands that array to the ArrayResourceBundle base class. Callers look an entry up by
 * constant rather than by string key. Entries fall into three groups: object-type names, short
 * operation titles, and longer descriptions with numbered placeholders. The constants and the
 * array must stay in the same order, with no gaps.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so the constant-to-index mapping here cannot be changed by subclassing. Every
 * lookup goes through the one static table returned by getContents.
 */
public final class AuditBundle_ru extends ArrayResourceBundle 
{
  /**
   * Returns the shared static array itself, not a copy, so every call sees the same 67 entries.
   * The base class resolves an int constant by reading that position, so entry n must be the text
   * for the constant whose value is n.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Indices 0 to 6 name the kinds of thing an audit entry can be about. For example,
   * ObjectType_Attribute = 1 selects the second array element, the word for a field. These values
   * start the table at zero, and the Operation constants continue straight on from 7.
   */
  public static final int
    ObjectType_Object              =  0,
    ObjectType_Attribute           =  1,
    ObjectType_Function            =  2,
    ObjectType_ValidationRule      =  3,
    ObjectType_Trigger             =  4,
    ObjectType_WebService          =  5,
    ObjectType_RESTWebService      =  6;

  /**
   * Indices 7 to 31 are short titles with no placeholders. There is one per action on each object
   * kind; web-service entries use register, deregister and edit instead of create, edit and
   * remove. Tracing one case: Operation_CreateCustomObject = 7 is the eighth array element, the
   * first string after the seven object-type names. Inserting a constant here without also
   * inserting its string would shift every later lookup by one.
   */
  public static final int
    Operation_CreateCustomObject   =  7,
    Operation_EditObject           =  8,
    Operation_DeprecateCustomObject = 9,
    Operation_UndeprecateCustomObject = 10,
    Operation_RemoveCustomObject   =  11,
    Operation_CreateCustomAttribute = 12,
    Operation_EditAttribute        =  13,
    Operation_DeprecateCustomAttribute = 14,
    Operation_UndeprecateCustomAttribute = 15,
    Operation_RemoveCustomAttribute = 16,
    Operation_CreateFunction       =  17,
    Operation_EditFunction         =  18,
    Operation_RemoveFunction       =  19,
    Operation_CreateValidationRule =  20,
    Operation_EditValidationRule   =  21,
    Operation_RemoveValidationRule =  22,
    Operation_CreateTrigger        =  23,
    Operation_EditTrigger          =  24,
    Operation_RemoveTrigger        =  25,
    Operation_RegisterWebService   =  26,
    Operation_DeregisterWebService =  27,
    Operation_EditWebServiceRegistration = 28,
    Operation_RegisterRESTWebService =  29,
    Operation_DeregisterRESTWebService =  30,
    Operation_EditRESTWebServiceRegistration = 31;

  /**
   * Indices 32 to 66 are message patterns whose {n} slots must be filled in order by the caller.
   * Most take one name. Attribute validation rules take the rule and then the field, and attribute
   * triggers take three values. Web-service registrations take six: name, user, WSDL, service,
   * port and security scheme. REST registrations take four: name, user, URL and security scheme.
   * Object and global functions have separate indices even though their texts differ only in one
   * word.
   */
  public static final int
    Description_CreateCustomObject =  32,
    Description_CreateCustomObjectAsChild = 33,
    Description_EditObject         =  34,
    Description_DeprecateCustomObject = 35,
    Description_UndeprecateCustomObject = 36,
    Description_RemoveCustomObject =  37,
    Description_CreateCustomAttribute = 38,
    Description_EditAttribute      =  39,
    Description_DeprecateCustomAttribute = 40,
    Description_UndeprecateCustomAttribute = 41,
    Description_RemoveCustomAttribute =  42,
    Description_CreateObjectFunction = 43,
    Description_EditObjectFunction =  44,
    Description_RemoveObjectFunction =  45,
    Description_CreateGlobalFunction = 46,
    Description_EditGlobalFunction  =  47,
    Description_RemoveGlobalFunction =  48,
    Description_CreateObjectValidationRule = 49,
    Description_EditObjectValidationRule = 50,
    Description_RemoveObjectValidationRule = 51,
    Description_CreateAttributeValidationRule = 52,
    Description_EditAttributeValidationRule = 53,
    Description_RemoveAttributeValidationRule = 54,
    Description_CreateObjectTrigger = 55,
    Description_EditObjectTrigger  =  56,
    Description_RemoveObjectTrigger  =  57,
    Description_CreateAttributeTrigger = 58,
    Description_EditAttributeTrigger  =  59,
    Description_RemoveAttributeTrigger  =  60,
    Description_RegisterWebService =  61,
    Description_DeregisterWebService =  62,
    Description_EditWebServiceRegistration =  63,
    Description_RegisterRESTWebService =  64,
    Description_DeregisterRESTWebService =  65,
    Description_EditRESTWebServiceRegistration =  66;



  /**
   * Positional table read by getContents. The line comment above each string names its constant,
   * because nothing in the code ties the two together; only their order matches them up. The 7
   * type names, 25 operation titles and 35 descriptions give 67 entries, so the last index is 66
   * (Description_EditRESTWebServiceRegistration). Doubled single quotes around {n} follow
   * MessageFormat quoting, where '' prints one literal apostrophe and leaves the placeholder
   * active. If a single quote were used instead, the placeholder text would be printed as written
   * rather than replaced.
   */
  private static final Object[] contents =
  {
    // ObjectType_Object
    "Бизнес-объект",
    // ObjectType_Attribute
    "Поле",
    // ObjectType_Function
    "Нестандартная функция",
    // ObjectType_ValidationRule
    "Нестандартное правило проверки",
    // ObjectType_Trigger
    "Триггер пользователя",
    // ObjectType_WebService
    "Веб-служба",
    // ObjectType_RESTWebService
    "Веб-служба REST",
    // Operation_CreateCustomObject
    "Создать нестандартный бизнес-объект",
    // Operation_EditObject
    "Редактировать бизнес-объект",
    // Operation_DeprecateCustomObject
    "Исключить нестандартный объект из употребления",
    // Operation_UndeprecateCustomObject
    "Повторно ввести нестандартный объект в употребление",
    // Operation_RemoveCustomObject
    "Удалить нестандартный бизнес-объект",
    // Operation_CreateCustomAttribute
    "Создать пользовательское поле",
    // Operation_EditAttribute
    "Редактировать поле",
    // Operation_DeprecateCustomAttribute
    "Исключить пользовательское поле из употребления",
    // Operation_UndeprecateCustomAttribute
    "Повторно ввести пользовательское поле в употребление",
    // Operation_RemoveCustomAttribute
    "Удалить пользовательское поле",
    // Operation_CreateFunction
    "Создать нестандартную функцию",
    // Operation_EditFunction
    "Изменить нестандартную функцию",
    // Operation_RemoveFunction
    "Удалить нестандартную функцию",
    // Operation_CreateValidationRule
    "Создать нестандартное правило проверки",
    // Operation_EditValidationRule
    "Изменить нестандартное правило проверки",
    // Operation_RemoveValidationRule
    "Удалить нестандартное правило проверки",
    // Operation_CreateTrigger
    "Создать пользовательский триггер",
    // Operation_EditTrigger
    "Изменить триггер пользователя",
    // Operation_RemoveTrigger
    "Удалить пользовательский триггер",
    // Operation_RegisterWebService
    "Зарегистрировать ссылку веб-службы",
    // Operation_DeregisterWebService
    "Отменить регистрацию ссылки веб-службы",
    // Operation_EditWebServiceRegistration
    "Редактировать ссылку веб-службы",
    // Operation_RegisterRESTWebService
    "Зарегистрировать ссылку веб-службы REST",
    // Operation_DeregisterRESTWebService
    "Отменить регистрацию ссылки веб-службы REST",
    // Operation_EditRESTWebServiceRegistration
    "Изменить ссылку веб-службы REST",
    // Description_CreateCustomObject
    "Создать нестандартный бизнес-объект ''{0}''",
    // Description_CreateCustomObjectAsChild
    "Создать нестандартный бизнес-объект ''{0}'' как дочерний ''{1}''",
    // Description_EditObject
    "Редактировать бизнес-объект ''{0}''",
    // Description_DeprecateCustomObject
    "Исключить нестандартный бизнес-объект ''{0}'' из употребления",
    // Description_UndeprecateCustomObject
    "Повторно ввести нестандартный бизнес-объект ''{0}'' в употребление",
    // Description_RemoveCustomObject
    "Удалить нестандартный бизнес-объект ''{0}''",
    // Description_CreateCustomAttribute
    "Создать пользовательское поле ''{0}''",
    // Description_EditAttribute
    "Изменить поле ''{0}''",
    // Description_DeprecateCustomAttribute
    "Исключить пользовательское поле ''{0}'' из употребления",
    // Description_UndeprecateCustomAttribute
    "Повторно ввести пользовательское поле ''{0}'' в употребление",
    // Description_RemoveCustomAttribute
    "Удалить пользовательское поле ''{0}''",
    // Description_CreateObjectFunction
    "Создать нестандартную функцию ''{0}''",
    // Description_EditObjectFunction
    "Изменить нестандартную функцию ''{0}''",
    // Description_RemoveObjectFunction
    "Удалить нестандартную функцию ''{0}''",
    // Description_CreateGlobalFunction
    "Создать глобальную нестандартную функцию ''{0}''",
    // Description_EditGlobalFunction
    "Изменить глобальную нестандартную функцию ''{0}''",
    // Description_RemoveGlobalFunction
    "Удалить глобальную нестандартную функцию ''{0}''",
    // Description_CreateObjectValidationRule
    "Создать нестандартное правило проверки ''{0}''",
    // Description_EditObjectValidationRule
    "Изменить нестандартное правило проверки ''{0}''",
    // Description_RemoveObjectValidationRule
    "Удалить нестандартное правило проверки ''{0}''",
    // Description_CreateAttributeValidationRule
    "Создать нестандартное правило проверки ''{0}'' для проверки поля ''{1}''",
    // Description_EditAttributeValidationRule
    "Изменить нестандартное правило проверки ''{0}'' для проверки поля ''{1}''",
    // Description_RemoveAttributeValidationRule
    "Удалить нестандартное правило проверки ''{0}'' для проверки поля ''{1}''",
    // Description_CreateObjectTrigger
    "Создать нестандартный ''{0}'' триггер ''{1}''",
    // Description_EditObjectTrigger
    "Изменить нестандартный ''{0}'' триггер ''{1}''",
    // Description_RemoveObjectTrigger
    "Удалить нестандартный ''{0}'' триггер ''{1}''",
    // Description_CreateAttributeTrigger
    "Создать нестандартный ''{0}'' триггер ''{1}'' в поле ''{2}''",
    // Description_EditAttributeTrigger
    "Изменить нестандартный ''{0}'' триггер ''{1}'' в поле ''{2}''",
    // Description_RemoveAttributeTrigger
    "Удалить нестандартный ''{0}'' триггер ''{1}'' в поле ''{2}''",
    // Description_RegisterWebService
    "Зарегистрировать ссылку веб-службы ''{0}'' со следующими свойствами: пользователь=''{1}'', WSDL=''{2}'', служба=''{3}'', порт=''{4}'', схема защиты=''{5}''",
    // Description_DeregisterWebService
    "Отменить регистрацию ссылки веб-службы ''{0}'' со следующими свойствами: пользователь=''{1}'', WSDL=''{2}'', служба=''{3}'', порт=''{4}'', схема защиты=''{5}''",
    // Description_EditWebServiceRegistration
    "Редактировать ссылку веб-службы ''{0}'' со следующими свойствами: пользователь=''{1}'', WSDL=''{2}'', служба=''{3}'', порт=''{4}'', схема защиты=''{5}''",
    // Description_RegisterRESTWebService
    "Зарегистрировать ссылку веб-службы REST ''{0}'' со свойствами: пользователь=''{1}'', URL=''{2}'', схема защиты=''{3}''",
    // Description_DeregisterRESTWebService
    "Отменить регистрацию ссылки веб-службы REST ''{0}'' со свойствами: пользователь=''{1}'', URL=''{2}'', схема защиты=''{3}''",
    // Description_EditRESTWebServiceRegistration
    "Изменить ссылку веб-службы REST ''{0}'' со свойствами: пользователь=''{1}'', URL=''{2}'', схема защиты=''{3}''"

  };
}
