/*
 * Maps 67 integer keys to Swedish display strings for audit entries about business-object changes.
 * These are seven object-type labels, twenty-five operation names and thirty-five description
 * patterns with numbered placeholders. Each public constant's value equals the position of its
 * string in the private contents array, and getContents returns that array. Nothing changes after
 * class loading: the array is built once in a static initializer. The one rule every edit must
 * keep is that constant values and array order stay in step.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Holds only int constants, one static array and one accessor, so the class has no per-instance
 * state. Being final, no subclass can supply a different array through getContents.
 */
public final class AuditBundle_sv extends ArrayResourceBundle {
    /**
     * Object-type labels take indexes 0 to 6, in the same order as their entries at the top of
     * contents; for example, ObjectType_Object is 0, so contents[0] is the business-object label.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = 1;
    public static final int ObjectType_Function = 2;
    public static final int ObjectType_ValidationRule = 3;
    public static final int ObjectType_Trigger = 4;
    public static final int ObjectType_WebService = 5;
    public static final int ObjectType_RESTWebService = 6;
    /**
     * Operation names run from 7 to 31, directly after the object types. Adding a key here means
     * giving it the next value, adding one to every later constant, and inserting its string at
     * the same position in contents. Otherwise every key from that point to 66 reads its
     * neighbour's text.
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
     * Description patterns fill indexes 32 to 66, and 66 is the last position of the 67-entry
     * array. Under java.text.MessageFormat rules, {n} is replaced by the n-th argument and a
     * doubled apostrophe becomes one literal apostrophe. For example, formatting index 38 with the
     * single argument "Kund" gives Skapa det anpassade fältet 'Kund'.
     */
    public static final int Description_CreateCustomObject = 32;
    /**
     * Takes two values: the new object's name in {0} and its parent's name in {1}, per the
     * trailing note on its entry.
     */
    public static final int Description_CreateCustomObjectAsChild = 33;
    public static final int Description_EditObject = 34;
    public static final int Description_DeprecateCustomObject = 35;
    /**
     * Object-level function patterns take one value, the function name, in {0}. The global
     * variants at 46 to 48 take the same single argument but have their own wording.
     */
    public static final int Description_UndeprecateCustomObject = 36;
    public static final int Description_RemoveCustomObject = 37;
    public static final int Description_CreateCustomAttribute = 38;
    public static final int Description_EditAttribute = 39;
    public static final int Description_DeprecateCustomAttribute = 40;
    public static final int Description_UndeprecateCustomAttribute = 41;
    /**
     * Object-level validation-rule patterns take only the rule name. The attribute-level ones at
     * 52 to 54 also need the attribute name in {1}.
     */
    public static final int Description_RemoveCustomAttribute = 42;
    public static final int Description_CreateObjectFunction = 43;
    public static final int Description_EditObjectFunction = 44;
    public static final int Description_RemoveObjectFunction = 45;
    public static final int Description_CreateGlobalFunction = 46;
    public static final int Description_EditGlobalFunction = 47;
    /**
     * Object-trigger patterns take the trigger type in {0} and the trigger name in {1}. This order
     * differs from the rule patterns, which put the name first.
     */
    public static final int Description_RemoveGlobalFunction = 48;
    public static final int Description_CreateObjectValidationRule = 49;
    public static final int Description_EditObjectValidationRule = 50;
    /**
     * Attribute-trigger patterns take three values in the order trigger type, trigger name,
     * attribute name. Passing them in the order used by the rule patterns would put the name where
     * the type belongs.
     */
    public static final int Description_RemoveObjectValidationRule = 51;
    public static final int Description_CreateAttributeValidationRule = 52;
    public static final int Description_EditAttributeValidationRule = 53;
    /**
     * The SOAP web-service patterns at 61 to 63 refer to {0} through {5}, so a caller must supply
     * six values. The trailing note on each entry lists five property names; {0} is the reference
     * name that comes before them. Under MessageFormat, a placeholder with no matching argument is
     * written out as its literal {n} text rather than raising an error.
     */
    public static final int Description_RemoveAttributeValidationRule = 54;
    public static final int Description_CreateObjectTrigger = 55;
    public static final int Description_EditObjectTrigger = 56;
    /**
     * The REST patterns at 64 to 66 refer to {0} through {3} and need four values: the reference
     * name, then user, URL and security scheme.
     */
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
     * Returns the shared static array itself rather than a copy. A write into the returned array
     * would change the text seen by every later reader of this class.
     */
    protected Object[] getContents() {
        return (contents);
    }

    /**
     * Entries are matched to keys only by position. The inline labels naming each constant are
     * ordinary comments that the compiler does not check, so a reordered or missing entry compiles
     * without complaint and shows up only as wrong text at run time. The 67 entries here line up
     * one-to-one with the values 0 to 66.
     */
    private static final Object[] contents = {
        /* ObjectType_Object              */ "Affärsobjekt",
        /* ObjectType_Attribute           */ "Fält",
        /* ObjectType_Function            */ "Anpassad funktion",
        /* ObjectType_ValidationRule      */ "Anpassad valideringsregel",
        /* ObjectType_Trigger             */ "Anpassad trigger",
        /* ObjectType_WebService          */ "Webbtjänst",
        /* ObjectType_RESTWebService      */ "REST-webbtjänst",
        /* Operation_CreateCustomObject   */ "Skapa anpassat affärsobjekt",
        /* Operation_EditObject           */ "Redigera affärsobjekt",
        /* Operation_DeprecateCustomObject   */ "Gör det anpassade objektet inaktuellt",
        /* Operation_UndeprecateCustomObject   */ "Gör så att det anpassade objektet inte är inaktuellt",
        /* Operation_RemoveCustomObject      */ "Ta bort anpassat affärsobjekt",
        /* Operation_CreateCustomAttribute   */ "Skapa anpassat fält",
        /* Operation_EditAttribute           */ "Redigera fält",
        /* Operation_DeprecateCustomAttribute   */ "Gör det anpassade fältet inaktuellt",
        /* Operation_UndeprecateCustomAttribute   */ "Gör så att det anpassade fältet inte är inaktuellt",
        /* Operation_RemoveCustomAttribute      */ "Ta bort anpassat fält",
        /* Operation_CreateFunction            */ "Skapa anpassad funktion",
        /* Operation_EditFunction              */ "Redigera anpassad funktion",
        /* Operation_RemoveFunction            */ "Ta bort anpassad funktion",
        /* Operation_CreateValidationRule      */ "Skapa anpassad valideringsregel",
        /* Operation_EditValidationRule        */ "Redigera anpassad valideringsregel",
        /* Operation_RemoveValidationRule      */ "Ta bort anpassad valideringsregel",
        /* Operation_CreateTrigger             */ "Skapa anpassad trigger",
        /* Operation_EditTrigger               */ "Redigera anpassad trigger",
        /* Operation_RemoveTrigger             */ "Ta bort anpassad trigger",
        /* Operation_RegisterWebService        */ "Registrera webbtjänstreferens",
        /* Operation_DeregisterWebService      */ "Avregistrera webbtjänstreferens",
        /* Operation_EditWebServiceRegistration */ "Redigera webbtjänstreferens",
        /* Operation_RegisterRESTWebService    */ "Registrera REST-webbtjänstreferens",
        /* Operation_DeregisterRESTWebService  */ "Avregistrera REST-webbtjänstreferens",
        /* Operation_EditRESTWebServiceRegistration */ "Redigera REST-webbtjänstreferens",

        /* Description_CreateCustomObject      */ "Skapa det anpassade affärsobjektet ''{0}''", /* Object Name */
        /* Description_CreateCustomObjectAsChild  */ "Skapa det anpassade affärsobjektet ''{0}'' som underordnat ''{1}''", /* Object Name, Parent Object Name */
        /* Description_EditObject              */ "Redigera affärsobjektet ''{0}''",  /* Object Name */
        /* Description_DeprecateCustomObject      */ "Gör det anpassade affärsobjektet ''{0}'' inaktuellt", /* Object Name */
        /* Description_UndeprecateCustomObject      */ "Gör så att det anpassade affärsobjektet ''{0}'' inte är inaktuellt", /* Object Name */
        /* Description_RemoveCustomObject         */ "Ta bort det anpassade affärsobjektet ''{0}''", /* Object Name */
        /* Description_CreateCustomAttribute      */ "Skapa det anpassade fältet ''{0}''", /* Attribute Name */
        /* Description_EditAttribute              */ "Redigera fältet ''{0}''", /* Attribute Name */
        /* Description_DeprecateCustomAttribute      */ "Gör det anpassade fältet ''{0}'' inaktuellt", /* Attribute Name */
        /* Description_UndeprecateCustomAttribute      */ "Gör så att det anpassade fältet ''{0}'' inte är inaktuellt", /* Attribute Name */
        /* Description_RemoveCustomAttribute         */ "Ta bort det anpassade fältet ''{0}''", /* Attribute Name */
        /* Description_CreateObjectFunction          */ "Skapa den anpassade funktionen ''{0}''", /* Function Name */
        /* Description_EditObjectFunction            */ "Redigera den anpassade funktionen ''{0}''", /* Function Name */
        /* Description_RemoveObjectFunction          */ "Ta bort den anpassade funktionen ''{0}''", /* Function Name */
        /* Description_CreateGlobalFunction          */ "Skapa den globala anpassade funktionen ''{0}''", /* Function Name */
        /* Description_EditGlobalFunction            */ "Redigera den globala anpassade funktionen ''{0}''", /* Function Name */
        /* Description_RemoveGlobalFunction          */ "Ta bort den globala anpassade funktionen ''{0}''", /* Function Name */
        /* Description_CreateObjectValidationRule         */ "Skapa den anpassade valideringsregeln ''{0}''", /* Rule Name */
        /* Description_EditObjectValidationRule         */ "Redigera den anpassade valideringsregeln ''{0}''", /* Rule Name */
        /* Description_RemoveObjectValidationRule         */ "Ta bort den anpassade valideringsregeln ''{0}''", /* Rule Name */
        /* Description_CreateAttributeValidationRule         */ "Skapa den anpassade valideringsregeln ''{0}'' för validering av fältet ''{1}''", /* Rule Name, Attribute Name */
        /* Description_EditAttributeValidationRule         */ "Redigera den anpassade valideringsregeln ''{0}'' för validering av fältet ''{1}''", /* Rule Name, Attribute Name */
        /* Description_RemoveAttributeValidationRule         */ "Ta bort den anpassade valideringsregeln ''{0}'' för validering av fältet ''{1}''", /* Rule Name, Attribute Name */
        /* Description_CreateObjectTrigger                */ "Skapa den anpassade ''{0}''-utlösaren ''{1}''", /* Trigger Type, Trigger Name */
        /* Description_EditObjectTrigger                */ "Redigera den anpassade ''{0}''-utlösaren ''{1}''", /* Trigger Type, Trigger Name */
        /* Description_RemoveObjectTrigger                */ "Ta bort den anpassade ''{0}''-utlösaren ''{1}''", /* Trigger Type, Trigger Name */
        /* Description_CreateAttributeTrigger                */ "Skapa den anpassade ''{0}''-utlösaren ''{1}'' för fältet ''{2}''", /* Trigger Type, Trigger Name, Attribute Name */
        /* Description_EditAttributeTrigger                */ "Redigera den anpassade ''{0}''-utlösaren ''{1}'' för fältet ''{2}''", /* Trigger Type, Trigger Name, Attribute Name */
        /* Description_RemoveAttributeTrigger                */ "Ta bort den anpassade ''{0}''-utlösaren ''{1}'' för fältet ''{2}''", /* Trigger Type, Trigger Name, Attribute Name */
        /* Description_RegisterWebService                  */ "Registrera webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', WSDL=''{2}'', tjänst=''{3}'', port=''{4}'', säkerhetsplan=''{5}''", /* User Name, WSDL, Service, Port, Security Scheme */
        /* Description_DeregisterWebService       */ "Avregistrera webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', WSDL=''{2}'', tjänst=''{3}'', port=''{4}'', säkerhetsplan=''{5}''", /* User Name, WSDL, Service, Port, Security Scheme */
        /* Description_EditWebServiceRegistration */ "Redigera webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', WSDL=''{2}'', tjänst=''{3}'', port=''{4}'', säkerhetsplan=''{5}''",   /* User Name, WSDL, Service, Port, Security Scheme */
        /* Description_RegisterRESTWebService      */ "Registrera REST-webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', URL=''{2}'', säkerhetsplan=''{3}''", /* User Name, URL, Security Scheme */
        /* Description_DeregisterRESTWebService   */ "Avregistrera REST-webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', URL=''{2}'', säkerhetsplan=''{3}''", /* User Name, URL, Security Scheme */
        /* Description_EditRESTWebServiceRegistration */ "Redigera REST-webbtjänstreferensen ''{0}'' med egenskaperna: Användare=''{1}'', URL=''{2}'', säkerhetsplan=''{3}''", /* User Name, URL, Security Scheme */
    };
}
