/*
 * An Arabic-locale resource bundle that supplies audit-event text by position rather than by key.
 * getContents hands the ArrayResourceBundle superclass the static contents array, and callers pick
 * an entry with one of the int constants declared after it. The array holds three consecutive
 * groups: object-type labels (0–6), operation labels (7–31) and description templates (32–66).
 * Each constant must equal the position of its string, so the array and the constants can only be
 * changed together. The templates use java.text.MessageFormat pattern syntax, where {n} marks an
 * argument and a doubled single quote prints as one quote.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Arabic resource bundle containing object types, operations and
 * descriptions for audit events.
 */
public final class AuditBundle_ar
  extends ArrayResourceBundle
{
  /**
   * Supplies the array that the superclass indexes into. The same static instance is returned on
   * every call, so any write into it would change the text for every caller.
   */
  protected Object[] getContents()
  {
    return AuditBundle_ar.contents;
  }

  /**
   * The order here is the lookup key. Inserting or deleting an entry shifts every later position
   * and misaligns all the constants that follow. For example, ObjectType_Trigger = 4 selects the
   * fifth string only while exactly four entries come before it.
   */
  private static final Object[] contents =
      new Object[]
      {
      // Audit Object Types:
      // --------------------------------
      /*0*/ "كائن أعمال",                    // Object
      /*1*/ "حقل",                    // Attribute
      /*2*/ "دالة مخصصة",                    // Function
      /*3*/ "قاعدة تدقيق مخصصة",              // Validation Rule
      /*4*/ "مشغل مخصص",                  // Trigger
      /*5*/ "خدمة الويب",               // WebService
      /*6*/ "خدمة الويب REST",       // RESTWebService

      // Audit Operations:
      // --------------------------------
      /*7*/ "تكوين كائن أعمال مخصص",
      /*8*/ "تحرير كائن أعمال",
      /*9*/ "إسقاط الكائن المخصص",
      /*10*/ "إلغاء إسقاط الكائن المخصص",
      /*11*/ "إزالة كائن أعمال مخصص",
      /*12*/ "تكوين حقل مخصص",
      /*13*/ "تحرير حقل",
      /*14*/ "إسقاط الحقل المخصص",
      /*15*/ "إلغاء إسقاط الحقل المخصص",
      /*16*/ "إزالة حقل مخصص",
      /*17*/ "تكوين دالة مخصصة",
      /*18*/ "تحرير دالة مخصصة",
      /*19*/ "إزالة دالة مخصصة",
      /*20*/ "تكوين قاعدة تدقيق مخصصة",
      /*21*/ "تحرير قاعدة تدقيق مخصصة",
      /*22*/ "إزالة قاعدة تدقيق مخصصة",
      /*23*/ "تكوين مشغل مخصص",
      /*24*/ "تحرير مشغل مخصص",
      /*25*/ "إزالة مشغل مخصص",
      /*26*/ "تسجيل مرجع خدمة الويب",
      /*27*/ "إلغاء تسجيل مرجع خدمة الويب",
      /*28*/ "تحرير مرجع خدمة الويب",
      /*29*/ "تسجيل مرجع خدمة الويب REST",
      /*30*/ "إلغاء تسجيل مرجع خدمة الويب REST",
      /*31*/ "تحرير مرجع خدمة الويب REST",

      // Audit Descriptions:
      // --------------------------------
      /*32*/ "تكوين كائن الأعمال المخصص ''{0}''",
      /*33*/ "تكوين كائن الأعمال المخصص ''{0}'' كعنصر فرعي لـ ''{1}''",
      /*34*/ "تحرير كائن الأعمال ''{0}''",
      /*35*/ "إسقاط كائن الأعمال المخصص ''{0}''",
      /*36*/ "إلغاء إسقاط كائن الأعمال المخصص ''{0}''",
      /*37*/ "إزالة كائن الأعمال المخصص ''{0}''",
      /*38*/ "تكوين الحقل المخصص ''{0}''",
      /*39*/ "تحرير الحقل ''{0}''",
      /*40*/ "إسقاط الحقل المخصص ''{0}''",
      /*41*/ "إلغاء إسقاط الحقل المخصص ''{0}''",
      /*42*/ "إزالة الحقل المخصص ''{0}''",
      /*43*/ "تكوين الدالة المخصصة ''{0}''",
      /*44*/ "تحرير الدالة المخصصة ''{0}''",
      /*45*/ "إزالة الدالة المخصصة ''{0}''",
      /*46*/ "تكوين دالة مخصصة عامة ''{0}''",
      /*47*/ "تحرير دالة مخصصة عامة ''{0}''",
      /*48*/ "إزالة دالة مخصصة عامة ''{0}''",
      /*49*/ "تكوين قاعدة تدقيق مخصصة ''{0}''",
      /*50*/ "تحرير قاعدة تدقيق مخصصة ''{0}''",
      /*51*/ "إزالة قاعدة تدقيق مخصصة ''{0}''",
      /*52*/ "تكوين حقل التدقيق ''{1}'' لقاعدة التدقيق المخصصة ''{0}''",
      /*53*/ "تحرير حقل التدقيق ''{1}'' لقاعدة التدقيق المخصصة ''{0}''",
      /*54*/ "إزالة حقل التدقيق ''{1}'' لقاعدة التدقيق المخصصة ''{0}''",
      /*55*/ "تكوين مشغل ''{0}'' المخصص ''{1}''",
      /*56*/ "تحرير مشغل ''{0}'' المخصص ''{1}''",
      /*57*/ "إزالة مشغل ''{0}'' المخصص ''{1}''",
      /*58*/ "تكوين مشغل ''{0}'' المخصص ''{1}'' في الحقل ''{2}''",
      /*59*/ "تحرير مشغل ''{0}'' المخصص ''{1}'' في الحقل ''{2}''",
      /*60*/ "إزالة مشغل ''{0}'' المخصص ''{1}'' في الحقل ''{2}''",
      /*61*/ "تسجيل مرجع خدمة الويب ''{0}'' بالخصائص: المستخدم=''{1}''، WSDL=''{2}''، الخدمة=''{3}''، المنفذ=''{4}''، مخطط التأمين=''{5}''",
      /*62*/ "إلغاء تسجيل مرجع خدمة الويب ''{0}'' بالخصائص: المستخدم=''{1}''، WSDL=''{2}''، الخدمة=''{3}''، المنفذ=''{4}''، مخطط التأمين=''{5}''",
      /*63*/ "تحرير مرجع خدمة الويب ''{0}'' بالخصائص: المستخدم=''{1}''، WSDL=''{2}''، الخدمة=''{3}''، المنفذ=''{4}''، مخطط التأمين=''{5}''",
      /*64*/ "تسجيل مرجع خدمة الويب REST ''{0}'' بالخصائص: المستخدم=''{1}''، URL=''{2}''، مخطط التأمين=''{3}''",
      /*65*/ "إلغاء تسجيل مرجع خدمة الويب REST ''{0}'' بالخصائص: المستخدم=''{1}''، URL=''{2}''، مخطط التأمين=''{3}''",
      /*66*/ "تحرير مرجع خدمة الويب REST ''{0}'' بالخصائص: المستخدم=''{1}''، URL=''{2}''، مخطط التأمين=''{3}''"
      };

  /**
   * Indices into the contents array.
   */

  public static final int ObjectType_Object = 0;
  /**
   * The object-type constants run 0 to 6 in the same order as the first group of the array.
   */
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService = 6;

  /**
   * The operation numbering starts at 7, directly after the seven object types, and stays
   * contiguous through 31.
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
  /**
   * The SOAP and REST registration operations mirror each other, each as register, deregister and
   * edit, at 26–28 and 29–31.
   */
  public static final int Operation_RegisterWebService = 26;
  public static final int Operation_DeregisterWebService = 27;
  public static final int Operation_EditWebServiceRegistration = 28;
  public static final int Operation_RegisterRESTWebService = 29;
  public static final int Operation_DeregisterRESTWebService = 30;
  public static final int Operation_EditRESTWebServiceRegistration = 31;

  /**
   * The descriptions start at 32, which is the 7 object types plus the 25 operations before them.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * This template takes two arguments: {0} is the new custom object and {1} is the object it is
   * created under.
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
   * The global-function templates take the same single {0} argument as the object-function ones at
   * 43–45. They differ only in wording.
   */
  public static final int Description_CreateGlobalFunction = 46;
  public static final int Description_EditGlobalFunction = 47;
  public static final int Description_RemoveGlobalFunction = 48;
  public static final int Description_CreateObjectValidationRule = 49;
  public static final int Description_EditObjectValidationRule = 50;
  public static final int Description_RemoveObjectValidationRule = 51;
  /**
   * These three attribute-rule templates take two arguments. {0} is the rule and {1} is the field,
   * so the rule must come first in the argument array even though the field appears first in the
   * text.
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  /**
   * The object-trigger templates take two arguments, {0} and {1}, in the order they appear in the
   * text.
   */
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  /**
   * The attribute-trigger templates add a third argument, {2}, which names the field the trigger
   * is on.
   */
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  /**
   * The SOAP web-service templates need six arguments in this order: the reference name, the user,
   * the WSDL, the service, the port and the security scheme. Passing fewer leaves the trailing
   * placeholders unfilled.
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  /**
   * The REST templates need four arguments in this order: the reference name, the user, the URL
   * and the security scheme.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  /**
   * The last index, 66, must equal contents.length − 1, since the array has 67 entries. A new
   * entry belongs at the end of the array with the next free number, 67, so that no existing index
   * moves.
   */
  public static final int Description_EditRESTWebServiceRegistration = 66;
}
