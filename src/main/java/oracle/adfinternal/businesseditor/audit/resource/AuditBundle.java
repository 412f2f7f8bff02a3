/*
 * Holds the English text for business-editor audit events as an array resource bundle indexed by
 * int keys. Each key constant equals the position of its string in contents, so the constants and
 * the array must change together. The static accessors route through one shared bundle, which
 * ResourceBundle.getBundle finds by this class's name under a translation control. The format
 * overloads fill a template's placeholders from the arguments given.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import java.util.ResourceBundle;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.TranslationControl;

public final class AuditBundle extends ArrayResourceBundle {
   /**
    * A public no-argument constructor is what ResourceBundle.getBundle needs to instantiate a
    * class-based bundle.
    */
   public AuditBundle() {
   }

/*******************************************************************************
*
* The resource keys
*
*******************************************************************************/

   public static final int ObjectType_Object = 0;
   /**
    * The object-type labels take keys 0 to 6.
    */
   public static final int ObjectType_Attribute = 1;
   public static final int ObjectType_Function = 2;
   public static final int ObjectType_ValidationRule = 3;
   public static final int ObjectType_Trigger = 4;
   public static final int ObjectType_WebService = 5;
   public static final int ObjectType_RESTWebService = 6;
   /**
    * Operation titles take keys 7 to 31, one per audited action.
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
    * Description templates take keys 32 to 66. Placeholders are numbered from {0}, and the caller
    * must supply at least as many arguments as the highest placeholder plus one.
    */
   public static final int Description_CreateCustomObject = 32;
   /**
    * This is the only object description with two placeholders: the new object as {0} and its
    * parent as {1}.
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
    * Object-level and global function descriptions use separate keys but share a single
    * placeholder, the function name.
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
    * The attribute-level rule templates add the field as {1} after the rule name in {0}.
    */
   public static final int Description_CreateAttributeValidationRule = 52;
   public static final int Description_EditAttributeValidationRule = 53;
   public static final int Description_RemoveAttributeValidationRule = 54;
   /**
    * Trigger templates put the trigger type in {0} and the trigger name in {1}. The
    * attribute-level variants below add the field as {2}.
    */
   public static final int Description_CreateObjectTrigger = 55;
   public static final int Description_EditObjectTrigger = 56;
   public static final int Description_RemoveObjectTrigger = 57;
   public static final int Description_CreateAttributeTrigger = 58;
   public static final int Description_EditAttributeTrigger = 59;
   public static final int Description_RemoveAttributeTrigger = 60;
   /**
    * SOAP reference templates use six placeholders, {0} to {5}. They therefore need format with an
    * array, because the fixed-argument overloads stop at three.
    */
   public static final int Description_RegisterWebService = 61;
   public static final int Description_DeregisterWebService = 62;
   public static final int Description_EditWebServiceRegistration = 63;
   /**
    * REST reference templates use four placeholders, {0} to {3}, which also exceeds the
    * fixed-argument overloads.
    */
   public static final int Description_RegisterRESTWebService = 64;
   public static final int Description_DeregisterRESTWebService = 65;
   /**
    * This is the last key, 66, so contents must hold 67 entries for every key to resolve.
    */
   public static final int Description_EditRESTWebServiceRegistration = 66;

/*******************************************************************************
*
* The class instance, methods and data
*
*******************************************************************************/

   public static final ArrayResourceBundle getInstance() {
      // Returns the shared bundle loaded in the static initializer, not this class's own contents
      // array.
      return resources;
   }

   protected Object[] getContents() {
      // ArrayResourceBundle reads entries by key position from this array.
      return contents;
   }

   public static String getString(int key) {
      // Looks the key up in the shared bundle, which may serve translated text for the locale the
      // control chose.
      return resources.getStringImpl(key);
   }

   public static char getChar(int key) {
      // Delegates a typed lookup to the shared bundle.
      return resources.getCharImpl(key);
   }

   public static Integer getInteger(int key) {
      // Delegates a typed lookup to the shared bundle.
      return resources.getIntegerImpl(key);
   }

   /**
    * Created once during class initialization. Every static accessor goes through this instance,
    * and the cast assumes the bundle found for this name is an ArrayResourceBundle.
    */
   private static final ArrayResourceBundle resources = (ArrayResourceBundle)
       ResourceBundle.getBundle(AuditBundle.class.getName(), 
                                TranslationControl.getClassFormatTranslationControl());

   /**
    * The order of the strings is the key order: entry n is the text for the constant whose value
    * is n, as each trailing comment pairs them.
    */
   private static final Object[] contents = {
      "Business Object",  // ObjectType_Object
      "Field",  // ObjectType_Attribute
      "Custom Function",  // ObjectType_Function
      "Custom Validation Rule",  // ObjectType_ValidationRule
      "Custom Trigger",  // ObjectType_Trigger
      "Web service",  // ObjectType_WebService
      "REST Web Service",  // ObjectType_RESTWebService
      "Create Custom Business Object",  // Operation_CreateCustomObject
      "Edit Business Object",  // Operation_EditObject
      "Deprecate Custom Object",  // Operation_DeprecateCustomObject
      "Undeprecate Custom Object",  // Operation_UndeprecateCustomObject
      "Remove Custom Business Object",  // Operation_RemoveCustomObject
      "Create Custom Field",  // Operation_CreateCustomAttribute
      "Edit Field",  // Operation_EditAttribute
      "Deprecate Custom Field",  // Operation_DeprecateCustomAttribute
      "Undeprecate Custom Field",  // Operation_UndeprecateCustomAttribute
      "Remove Custom Field",  // Operation_RemoveCustomAttribute
      "Create Custom Function",  // Operation_CreateFunction
      "Edit Custom Function",  // Operation_EditFunction
      "Remove Custom Function",  // Operation_RemoveFunction
      "Create Custom Validation Rule",  // Operation_CreateValidationRule
      "Edit Custom Validation Rule",  // Operation_EditValidationRule
      "Remove Custom Validation Rule",  // Operation_RemoveValidationRule
      "Create Custom Trigger",  // Operation_CreateTrigger
      "Edit Custom Trigger",  // Operation_EditTrigger
      "Remove Custom Trigger",  // Operation_RemoveTrigger
      "Register Web service Reference",  // Operation_RegisterWebService
      "Deregister Web service Reference",  // Operation_DeregisterWebService
      "Edit Web service Reference",  // Operation_EditWebServiceRegistration
      "Register REST Web service Reference",  // Operation_RegisterRESTWebService
      "Deregister REST Web service Reference",  // Operation_DeregisterRESTWebService
      "Edit REST Web service Reference",  // Operation_EditRESTWebServiceRegistration
      "Create Custom Business Object ''{0}''",  // Description_CreateCustomObject
      "Create Custom Business Object ''{0}'' as child of ''{1}''",  // Description_CreateCustomObjectAsChild
      "Edit Business Object ''{0}''",  // Description_EditObject
      "Deprecate Custom Business Object ''{0}''",  // Description_DeprecateCustomObject
      "Undeprecate Custom Business Object ''{0}''",  // Description_UndeprecateCustomObject
      "Remove Custom Business Object ''{0}''",  // Description_RemoveCustomObject
      "Create Custom Field ''{0}''",  // Description_CreateCustomAttribute
      "Edit Field ''{0}''",  // Description_EditAttribute
      "Deprecate Custom Field ''{0}''",  // Description_DeprecateCustomAttribute
      "Undeprecate Custom Field ''{0}''",  // Description_UndeprecateCustomAttribute
      "Remove Custom Field ''{0}''",  // Description_RemoveCustomAttribute
      "Create Custom Function ''{0}''",  // Description_CreateObjectFunction
      "Edit Custom Function ''{0}''",  // Description_EditObjectFunction
      "Remove Custom Function ''{0}''",  // Description_RemoveObjectFunction
      "Create Global Custom Function ''{0}''",  // Description_CreateGlobalFunction
      "Edit Global Custom Function ''{0}''",  // Description_EditGlobalFunction
      "Remove Global Custom Function ''{0}''",  // Description_RemoveGlobalFunction
      "Create Custom Validation Rule ''{0}''",  // Description_CreateObjectValidationRule
      "Edit Custom Validation Rule ''{0}''",  // Description_EditObjectValidationRule
      "Remove Custom Validation Rule ''{0}''",  // Description_RemoveObjectValidationRule
      "Create Custom Validation Rule ''{0}'' validating Field ''{1}''",  // Description_CreateAttributeValidationRule
      "Edit Custom Validation Rule ''{0}'' validating Field ''{1}''",  // Description_EditAttributeValidationRule
      "Remove Custom Validation Rule ''{0}'' validating Field ''{1}''",  // Description_RemoveAttributeValidationRule
      "Create Custom ''{0}'' Trigger ''{1}''",  // Description_CreateObjectTrigger
      "Edit Custom ''{0}'' Trigger ''{1}''",  // Description_EditObjectTrigger
      "Remove Custom ''{0}'' Trigger ''{1}''",  // Description_RemoveObjectTrigger
      "Create Custom ''{0}'' Trigger ''{1}'' on Field ''{2}''",  // Description_CreateAttributeTrigger
      "Edit Custom ''{0}'' Trigger ''{1}'' on Field ''{2}''",  // Description_EditAttributeTrigger
      "Remove Custom ''{0}'' Trigger ''{1}'' on Field ''{2}''",  // Description_RemoveAttributeTrigger
      "Register Web service Reference ''{0}'' with the properties: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",  // Description_RegisterWebService
      "Deregister Web service Reference ''{0}'' with the properties: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",  // Description_DeregisterWebService
      "Edit Web service Reference ''{0}'' with the properties: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",  // Description_EditWebServiceRegistration
      "Register REST Web service Reference ''{0}'' with the properties: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",  // Description_RegisterRESTWebService
      "Deregister REST Web service Reference ''{0}'' with the properties: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",  // Description_DeregisterRESTWebService
      "Edit REST Web service Reference ''{0}'' with the properties: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",  // Description_EditRESTWebServiceRegistration
   };

   /**
    * The array form serves templates with any number of placeholders, such as the four- and
    * six-argument web service descriptions.
    */
   public static String format(int index, Object[] arguments) {
      return resources.formatImpl(index, arguments);
   }

   /**
    * One-argument form, used for templates with only {0}, such as the object, field and function
    * descriptions.
    */
   public static String format(int index, Object argument1) {
      return resources.formatImpl(index, argument1);
   }

   /**
    * Two-argument form, matching templates such as the child-object or attribute-level rule
    * descriptions.
    */
   public static String format(int index, Object argument1, Object argument2) {
      return resources.formatImpl(index, argument1, argument2);
   }


   /**
    * Three-argument form, matching the attribute-level trigger templates: type, name and field.
    */
   public static String format(int index, Object argument1, Object argument2, Object argument3) {
      return resources.formatImpl(index, argument1, argument2, argument3);
   }
}
