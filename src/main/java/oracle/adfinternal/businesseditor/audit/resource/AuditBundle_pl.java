/*
 * Supplies Polish-language text for audit entries about business-object customizations, as one
 * resource bundle whose strings are looked up by integer position rather than by string key. The
 * public int constants name those positions in three consecutive runs: labels for the kind of item
 * changed (0–6), short operation titles (7–31), and longer descriptions with numbered placeholders
 * (32–66). `getContents` hands the single static array to the `ArrayResourceBundle` base class.
 * Each constant must equal the index of its string in `_contents`, so the constants and the array
 * have to change together.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so no subclass can replace or reorder the contents. Every field below is a
 * compile-time constant, so Java inlines its value into any class that reads it. Renumbering a
 * constant therefore leaves already compiled callers pointing at the old index until they are
 * rebuilt.
 */
public final class AuditBundle_pl extends ArrayResourceBundle
{
    /**
     * Item-kind labels, indices 0 to 6. The order here (object, attribute, function, validation
     * rule, trigger, web service, REST web service) is the same order the operation and
     * description runs below follow, group by group.
     */
    public static final int ObjectType_Object               = 0;
    public static final int ObjectType_Attribute            = 1;
    public static final int ObjectType_Function             = 2;
    public static final int ObjectType_ValidationRule       = 3;
    public static final int ObjectType_Trigger              = 4;
    public static final int ObjectType_WebService           = 5;
    public static final int ObjectType_RESTWebService       = 6;

    /**
     * Operation titles, indices 7 to 31, with no placeholders. Objects and attributes each get
     * five operations, adding deprecate and undeprecate. Functions, rules and triggers get create,
     * edit and remove. Both kinds of web service get register, deregister and edit. That gives
     * 5+5+3+3+3+3+3 = 25 entries, filling 7 through 31 with no gap.
     */
    public static final int Operation_CreateCustomObject         = 7;
    public static final int Operation_EditObject                 = 8;
    public static final int Operation_DeprecateCustomObject      = 9;
    public static final int Operation_UndeprecateCustomObject    = 10;
    public static final int Operation_RemoveCustomObject         = 11;
    public static final int Operation_CreateCustomAttribute      = 12;
    public static final int Operation_EditAttribute              = 13;
    public static final int Operation_DeprecateCustomAttribute   = 14;
    public static final int Operation_UndeprecateCustomAttribute = 15;
    public static final int Operation_RemoveCustomAttribute      = 16;
    public static final int Operation_CreateFunction             = 17;
    public static final int Operation_EditFunction               = 18;
    public static final int Operation_RemoveFunction             = 19;
    public static final int Operation_CreateValidationRule       = 20;
    public static final int Operation_EditValidationRule         = 21;
    public static final int Operation_RemoveValidationRule       = 22;
    public static final int Operation_CreateTrigger              = 23;
    public static final int Operation_EditTrigger                = 24;
    public static final int Operation_RemoveTrigger              = 25;
    public static final int Operation_RegisterWebService         = 26;
    public static final int Operation_DeregisterWebService       = 27;
    public static final int Operation_EditWebServiceRegistration = 28;
    public static final int Operation_RegisterRESTWebService         = 29;
    public static final int Operation_DeregisterRESTWebService       = 30;
    public static final int Operation_EditRESTWebServiceRegistration = 31;

    /**
     * Descriptions, indices 32 to 66, carry numbered placeholders whose meaning is given by the
     * trailing comment on each constant. A caller must pass arguments in that numbered order. For
     * example, index 33 given ("Child", "Parent") puts "Child" in the first quoted slot and
     * "Parent" in the second.
     */
    public static final int Description_CreateCustomObject      = 32; // {0} = <object name>
    /**
     * This is the only object description that takes a second argument: `{1}` holds the parent
     * object's name. It sits between the plain create entry and the edit entry, so it shifts every
     * later description by one compared with the operation run.
     */
    public static final int Description_CreateCustomObjectAsChild = 33; // {0} = <child object name>, {1} = <parent object name>
    public static final int Description_EditObject              = 34; // {0} = <object name>
    public static final int Description_DeprecateCustomObject   = 35; // {0} = <object name>
    public static final int Description_UndeprecateCustomObject = 36; // {0} = <object name>
    public static final int Description_RemoveCustomObject      = 37; // {0} = <object name>
    public static final int Description_CreateCustomAttribute   = 38; // {0} = <attribute name>
    public static final int Description_EditAttribute           = 39; // {0} = <attribute name>
    public static final int Description_DeprecateCustomAttribute= 40; // {0} = <attribute name>
    public static final int Description_UndeprecateCustomAttribute = 41; // {0} = <attribute name>
    public static final int Description_RemoveCustomAttribute    = 42;  // {0} = <attribute name>
    /**
     * The function, rule and trigger descriptions come in two variants each. Functions have an
     * object-level and a global form. Rules and triggers have an object-level and an
     * attribute-level form, and the attribute-level form appends the attribute name as the
     * highest-numbered argument. For example, an attribute trigger takes type `{0}`, event `{1}`
     * and attribute `{2}`.
     */
    public static final int Description_CreateObjectFunction    = 43; // {0} = <function signature>
    public static final int Description_EditObjectFunction      = 44; // {0} = <function signature>
    public static final int Description_RemoveObjectFunction    = 45; // {0} = <function signature>
    public static final int Description_CreateGlobalFunction    = 46; // {0} = <function signature>
    public static final int Description_EditGlobalFunction      = 47; // {0} = <function signature>
    public static final int Description_RemoveGlobalFunction    = 48; // {0} = <function signature>
    public static final int Description_CreateObjectValidationRule = 49; // {0} = <rule name>
    public static final int Description_EditObjectValidationRule = 50; // {0} = <rule name>
    public static final int Description_RemoveObjectValidationRule = 51; // {0} = <rule name>
    public static final int Description_CreateAttributeValidationRule = 52; // {0} = <rule name>, {1} = <attribute name>
    public static final int Description_EditAttributeValidationRule = 53; // {0} = <rule name>, {1} = <attribute name>
    public static final int Description_RemoveAttributeValidationRule = 54; // {0} = <rule name>, {1} = <attribute name>
    public static final int Description_CreateObjectTrigger       = 55; // {0} = <trigger type>, {1} = <trigger event>
    public static final int Description_EditObjectTrigger         = 56; // {0} = <trigger type>, {1} = <trigger event>
    public static final int Description_RemoveObjectTrigger       = 57; // {0} = <trigger type>, {1} = <trigger event>
    public static final int Description_CreateAttributeTrigger    = 58; // {0} = <trigger type>, {1} = <trigger event>, {2} = <attribute name>
    public static final int Description_EditAttributeTrigger      = 59; // {0} = <trigger type>, {1} = <trigger event>, {2} = <attribute name>
    public static final int Description_RemoveAttributeTrigger    = 60; // {0} = <trigger type>, {1} = <trigger event>, {2} = <attribute name>
    /**
     * The SOAP-style web service descriptions take six arguments in a fixed order. Swapping, say,
     * the service and port arguments would silently label each value with the other's caption,
     * because the array text assigns each caption to a fixed placeholder number.
     */
    public static final int Description_RegisterWebService         = 61; // {0} = <webservice alias>, {1} = <user name>, {2} = <WSDL name>, {3} = <service name>, {4} = <port name>, {5} = <security scheme>
    public static final int Description_DeregisterWebService       = 62; // {0} = <webservice alias>, {1} = <user name>, {2} = <WSDL name>, {3} = <service name>, {4} = <port name>, {5} = <security scheme>
    public static final int Description_EditWebServiceRegistration = 63; // {0} = <webservice alias>, {1} = <user name>, {2} = <WSDL name>, {3} = <service name>, {4} = <port name>, {5} = <security scheme>
    /**
     * The REST variants take only four arguments. Here `{2}` is the URL and `{3}` the security
     * scheme, whereas in the six-argument entries above `{2}` is the WSDL name and the scheme is
     * `{5}`. Callers switching between the two forms must rebuild their argument list rather than
     * reuse it.
     */
    public static final int Description_RegisterRESTWebService         = 64; // {0} = <webservice alias>, {1} = <user name>, {2} = <URL>, {3} = <security scheme>
    public static final int Description_DeregisterRESTWebService       = 65; // {0} = <webservice alias>, {1} = <user name>, {2} = <URL>, {3} = <security scheme>
    public static final int Description_EditRESTWebServiceRegistration = 66; // {0} = <webservice alias>, {1} = <user name>, {2} = <URL>, {3} = <security scheme>
    
    /**
     * This method overrides the base-class hook and returns the shared static array itself, not a
     * copy. Any lookup by one of the constants above reads the element at that index, so the
     * result is only right while the array order matches the constants.
     */
    protected Object[] getContents()
    {
        return _contents;
    }

    /**
     * This array holds 67 strings, index 0 through 66. Each trailing index comment should agree
     * with the constant of the same value. A new message belongs at the end, taking index 67 with
     * a new constant. Inserting one in the middle would shift every later string and attach wrong
     * text to the existing constants.
     */
    private static final Object[] _contents =
    {   //BEGIN_TRANSLATEABLE_SECTION
"Obiekt biznesowy",   // 0 
"Pole",               // 1
"Funkcja niestandardowa",  // 2
"Niestandardowa regu\u0142a weryfikacji",  // 3
"Niestandardowy wyzwalacz",  // 4
"Us\u0142uga internetowa",         // 5
"Us\u0142uga internetowa REST",    // 6
"Utw\u00f3rz niestandardowy obiekt biznesowy",   // 7
"Edytuj obiekt biznesowy",   // 8
"Zdezaktualizuj obiekt niestandardowy",     // 9
"Cofnij dezaktualizacj\u0119 obiektu niestandardowego",  // 10
"Usu\u0144 niestandardowy obiekt biznesowy",   // 11
"Utw\u00f3rz pole niestandardowe",                 // 12
"Edytuj pole",                                 // 13
"Zdezaktualizuj pole niestandardowe",          // 14
"Cofnij dezaktualizacj\u0119 pola niestandardowego", // 15
"Usu\u0144 pole niestandardowe",                             // 16
"Utw\u00f3rz funkcj\u0119 niestandardow\u0105",              // 17
"Edytuj funkcj\u0119 niestandardow\u0105",                   // 18
"Usu\u0144 funkcj\u0119 niestandardow\u0105",                // 19
"Utw\u00f3rz niestandardow\u0105 regu\u0142\u0119 weryfikacji", // 20
"Edytuj niestandardow\u0105 regu\u0142\u0119 weryfikacji", // 21
"Usu\u0144 niestandardow\u0105 regu\u0142\u0119 weryfikacji", // 22
"Utw\u00f3rz wyzwalacz niestandardowy", // 23
"Edytuj wyzwalacz niestandardowy", // 24
"Usu\u0144 wyzwalacz niestandardowy", // 25
"Zarejestruj odwo\u0142anie do us\u0142ugi internetowej", // 26
"Wyrejestruj odwo\u0142anie do us\u0142ugi internetowej", // 27
"Edytuj odwo\u0142anie do us\u0142ugi internetowej", // 28
"Zarejestruj odwo\u0142anie do us\u0142ugi internetowej REST", // 29
"Wyrejestruj odwo\u0142anie do us\u0142ugi internetowej REST", // 30
"Edytuj odwo\u0142anie do us\u0142ugi internetowej REST", // 31
"Utw\u00F3rz niestandardowy obiekt biznesowy \"\u007B0}\"", // 32
"Utw\u00F3rz niestandardowy obiekt biznesowy \"\u007B0}\" jako dziecko obiektu \"\u007B1}\"", // 33
"Edytuj obiekt biznesowy \"\u007B0}\"", // 34
"Zdezaktualizuj niestandardowy obiekt biznesowy \"\u007B0}\"", // 35
"Cofnij dezaktualizacj\u0119 niestandardowego obiektu biznesowego \"\u007B0}\"", // 36
"Usu\u0144 niestandardowy obiekt biznesowy \"\u007B0}\"", // 37
"Utw\u00F3rz pole niestandardowe \"\u007B0}\"", // 38
"Edytuj pole \"\u007B0}\"", // 39
"Zdezaktualizuj pole niestandardowe \"\u007B0}\"", // 40
"Cofnij dezaktualizacj\u0119 pola niestandardowego \"\u007B0}\"", // 41
"Usu\u0144 pole niestandardowe \"\u007B0}\"", // 42 
"Utw\u00F3rz funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 43
"Edytuj funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 44
"Usu\u0144 funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 45
"Utw\u00F3rz globaln\u0105 funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 46
"Edytuj globaln\u0105 funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 47
"Usu\u0144 globaln\u0105 funkcj\u0119 niestandardow\u0105 \"\u007B0}\"", // 48
"Utw\u00F3rz niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\"", // 49
"Edytuj niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\"", // 50
"Usu\u0144 niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\"", // 51
"Utw\u00F3rz niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\" weryfikuj\u0105c\u0105 pole \"\u007B1}\"", // 52
"Edytuj niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\" weryfikuj\u0105c\u0105 pole \"\u007B1}\"", // 53
"Usu\u0144 niestandardow\u0105 regu\u0142\u0119 weryfikacji \"\u007B0}\" weryfikuj\u0105c\u0105 pole \"\u007B1}\"", // 54
"Utw\u00F3rz niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\")", // 55
"Edytuj niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\")", // 56
"Usu\u0144 niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\")", // 57
"Utw\u00F3rz niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\") oparty na polu \"\u007B2}\"", // 58
"Edytuj niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\") oparty na polu \"\u007B2}\"", // 59
"Usu\u0144 niestandardowy wyzwalacz \"\u007B0}\" (\"\u007B1}\") oparty na polu \"\u007B2}\"", // 60
"Zarejestruj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej z nast\u0119puj\u0105cymi w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, WSDL={2}, Us\u0142uga={3}, Port={4}, Schemat zabezpiecze\u0144={5}", // 61
"Wyrejestruj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej z nast\u0119puj\u0105cymi w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, WSDL={2}, Us\u0142uga={3}, Port={4}, Schemat zabezpiecze\u0144={5}", // 62
"Edytuj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej z nast\u0119puj\u0105cymi w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, WSDL={2}, Us\u0142uga={3}, Port={4}, Schemat zabezpiecze\u0144={5}", // 63
"Zarejestruj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej REST z w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, URL={2}, Schemat zabezpiecze\u0144={3}", // 64
"Wyrejestruj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej REST z w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, URL={2}, Schemat zabezpiecze\u0144={3}", // 65
"Edytuj odwo\u0142anie \"\u007B0}\" do us\u0142ugi internetowej REST z w\u0142a\u015bciwo\u015bciami: U\u017cytkownik={1}, URL={2}, Schemat zabezpiecze\u0144={3}" // 66
   //END_TRANSLATEABLE_SECTION
    };
}
