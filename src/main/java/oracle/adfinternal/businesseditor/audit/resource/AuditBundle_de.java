/*
 * Supplies German display text for audit entries about business editor changes, looked up by
 * integer index rather than by string key. Each public int constant holds the position of its
 * string in the private contents array, and getContents hands that array to the
 * ArrayResourceBundle superclass. The entries fall into three consecutive ranges: object type
 * labels at 0 to 6, operation titles at 7 to 31 and parameterized descriptions at 32 to 66, for 67
 * strings in all. The English bundle in the same package declares the same constants with the same
 * values, so both arrays must keep identical order and length.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Declared final, so no subclass can extend the index layout; a new entry has to be appended here
 * and in the English bundle together, with a new constant one past the last value, 66.
 */
public final class AuditBundle_de extends ArrayResourceBundle {
    /**
     * ObjectType indexes 0 to 6 select short nouns for the kind of item being audited, such as
     * index 1, "Feld", for an attribute; they contain no placeholders.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = 1;
    public static final int ObjectType_Function = 2;
    public static final int ObjectType_ValidationRule = 3;
    public static final int ObjectType_Trigger = 4;
    public static final int ObjectType_WebService = 5;
    public static final int ObjectType_RESTWebService = 6;
    /**
     * Operation indexes 7 to 31 select argument-free action titles grouped by object type: objects
     * and attributes have five actions each (create, edit, deprecate, undeprecate, remove), and
     * functions, validation rules, triggers, web services and REST web services have three each,
     * so 5 + 5 + 3 + 3 + 3 + 3 + 3 = 25 entries.
     */
    public static final int Operation_CreateCustomObject = 7;
    public static final int Operation_EditObject = 8;
    public static final int Operation_DeprecateCustomObject = 9;
    public static final int Operation_UndeprecateCustomObject = 10;
    public static final int Operation_RemoveCustomObject = 11;
    public static final int Operation_CreateCustomAttribute = 12;
    public static final int Operation_EditAttribute = 13;
    public static final int Operation_DeprecateCustomAttribute =
        14;
    public static final int Operation_UndeprecateCustomAttribute =
        15;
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
    public static final int Operation_EditWebServiceRegistration =
        28;
    public static final int Operation_RegisterRESTWebService = 29;
    public static final int Operation_DeregisterRESTWebService = 30;
    public static final int Operation_EditRESTWebServiceRegistration =
        31;
    /**
     * Description indexes 32 to 66 select sentences with numbered placeholders that a caller fills
     * in. Most take one argument, the item name as {0}, but some need more:
     * Description_CreateCustomObjectAsChild (33) takes the new object as {0} and its parent as
     * {1}.
     */
    public static final int Description_CreateCustomObject = 32;
    public static final int Description_CreateCustomObjectAsChild = 33;
    public static final int Description_EditObject = 34;
    public static final int Description_DeprecateCustomObject = 35;
    public static final int Description_UndeprecateCustomObject = 36;
    public static final int Description_RemoveCustomObject = 37;
    public static final int Description_CreateCustomAttribute = 38;
    public static final int Description_EditAttribute = 39;
    public static final int Description_DeprecateCustomAttribute =
        40;
    public static final int Description_UndeprecateCustomAttribute =
        41;
    /**
     * Object trigger descriptions take {0} for the slot before "-Trigger" and the trigger name as
     * {1}; the attribute trigger variants at 58 to 60 add the field as a third argument, {2}.
     */
    public static final int Description_RemoveCustomAttribute = 42;
    public static final int Description_CreateObjectFunction = 43;
    public static final int Description_EditObjectFunction = 44;
    public static final int Description_RemoveObjectFunction = 45;
    public static final int Description_CreateGlobalFunction = 46;
    public static final int Description_EditGlobalFunction = 47;
    /**
     * Web service descriptions at 61 to 63 take six arguments in a fixed order: reference name,
     * user, WSDL, service, port and security scheme. Each sentence is split over three literals
     * joined with +, but constant concatenation yields a single array element, so the indexes stay
     * contiguous.
     */
    public static final int Description_RemoveGlobalFunction = 48;
    public static final int Description_CreateObjectValidationRule =
        49;
    /**
     * REST web service descriptions at 64 to 66 take four arguments: reference name, user, URL and
     * security scheme, in that order.
     */
    public static final int Description_EditObjectValidationRule = 50;
    public static final int Description_RemoveObjectValidationRule =
        51;
    public static final int Description_CreateAttributeValidationRule =
        52;
    public static final int Description_EditAttributeValidationRule =
        53;
    public static final int Description_RemoveAttributeValidationRule =
        54;
    public static final int Description_CreateObjectTrigger = 55;
    public static final int Description_EditObjectTrigger = 56;
    public static final int Description_RemoveObjectTrigger = 57;
    public static final int Description_CreateAttributeTrigger = 58;
    public static final int Description_EditAttributeTrigger = 59;
    public static final int Description_RemoveAttributeTrigger = 60;
    public static final int Description_RegisterWebService = 61;
    public static final int Description_DeregisterWebService = 62;
    public static final int Description_EditWebServiceRegistration =
        63;
    public static final int Description_RegisterRESTWebService = 64;
    public static final int Description_DeregisterRESTWebService =
        65;
    public static final int Description_EditRESTWebServiceRegistration =
        66;

    /**
     * Performs no setup beyond the superclass constructor, because all content comes from the
     * static array.
     */
    public AuditBundle_de() {
        super();
    }

    /**
     * Returns the shared static array itself, not a copy, so every instance serves the same 67
     * strings.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Element order is the contract: the literal at position n is the text for the constant whose
     * value is n, and the comments inside only mark where the ranges begin. The patterns use
     * java.text.MessageFormat syntax, where {n} is the n-th argument and a doubled single quote
     * prints as one apostrophe, so \'\'{0}\'\' wraps the value in apostrophes. A lone single quote
     * would instead start a quoted section and leave the placeholder unreplaced. Some entries wrap
     * values in double quotes, which print as they are. Inserting a literal anywhere but the end
     * shifts every later index.
     */
    private static final Object[] contents = {
        // ObjectType
        "Gesch\u00e4ftsobjekt",
        "Feld",
        "Benutzerdefinierte Funktion",
        "Benutzerdefinierte Validierungsregel",
        "Benutzerdefinierter Trigger",
        "Webservice",
        "REST-Webservice",
        // Operation
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt erstellen",
        "Gesch\u00e4ftsobjekt bearbeiten",
        "Benutzerdefiniertes Objekt verwerfen",
        "Verwerfen des benutzerdefinierten Objekts r\u00fcckg\u00e4ngig machen",
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt entfernen",
        "Benutzerdefiniertes Feld erstellen",
        "Feld bearbeiten",
        "Benutzerdefiniertes Feld verwerfen",
        "Verwerfen des benutzerdefinierten Feldes r\u00fcckg\u00e4ngig machen",
        "Benutzerdefiniertes Feld entfernen",
        "Benutzerdefinierte Funktion erstellen",
        "Benutzerdefinierte Funktion bearbeiten",
        "Benutzerdefinierte Funktion entfernen",
        "Benutzerdefinierte Validierungsregel erstellen",
        "Benutzerdefinierte Validierungsregel bearbeiten",
        "Benutzerdefinierte Validierungsregel entfernen",
        "Benutzerdefinierten Trigger erstellen",
        "Benutzerdefinierten Trigger bearbeiten",
        "Benutzerdefinierten Trigger entfernen",
        "Webservicereferenz registrieren",
        "Registrierung von Webservicereferenz aufheben",
        "Webservicereferenz bearbeiten",
        "REST-Webservicereferenz registrieren",
        "Registrierung von REST-Webservicereferenz aufheben",
        "REST-Webservicereferenz bearbeiten",
        // descriptions
        // CreateCustomObject:
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt \"{0}\" erstellen",
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt \"{0}\" als untergeordnetes Objekt von \'\'{1}\'\' erstellen",
        "Gesch\u00e4ftsobjekt \'\'{0}\'\' bearbeiten",
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt \"{0}\" verwerfen",
        "Verwerfen des benutzerdefinierten Gesch\u00e4ftsobjekts \"{0}\" r\u00fcckg\u00e4ngig machen",
        "Benutzerdefiniertes Gesch\u00e4ftsobjekt \"{0}\" entfernen",

        "Benutzerdefiniertes Feld \'\'{0}\'\' erstellen",
        "Feld \'\'{0}\'\' bearbeiten",
        "Benutzerdefiniertes Feld \"{0}\" verwerfen",
        "Verwerfen des benutzerdefinierten Feldes \"{0}\" r\u00fcckg\u00e4ngig machen",
        "Benutzerdefiniertes Feld \'\'{0}\'\' entfernen",
        "Benutzerdefinierte Funktion \'\'{0}\'\' erstellen",
        "Benutzerdefinierte Funktion \'\'{0}\'\' bearbeiten",
        "Benutzerdefiniertes Funktion \'\'{0}\'\' entfernen",
        "Globale benutzerdefinierte Funktion \'\'{0}\'\' erstellen",
        "Globale benutzerdefinierte Funktion \'\'{0}\'\' bearbeiten",
        "Globale benutzerdefinierte Funktion \'\'{0}\'\' entfernen",
        "Benutzerdefinierte Validierungsregel \"{0}\" erstellen",
        "Benutzerdefinierte Validierungsregel \"{0}\" bearbeiten",
        "Benutzerdefinierte Validierungsregel \"{0}\" entfernen",
        "Benutzerdefinierte Validierungsregel \'\'{0}\'\' zur Validierung von Feld \'\'{1}\'\' erstellen",
        "Benutzerdefinierte Validierungsregel \'\'{0}\'\' zur Validierung von Feld \'\'{1}\'\' bearbeiten",
        "Benutzerdefinierte Validierungsregel \'\'{0}\'\' zur Validierung von Feld \'\'{1}\'\' entfernen",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' erstellen",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' bearbeiten",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' entfernen",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' in Feld \'\'{2}\'\' erstellen",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' in Feld \'\'{2}\'\' bearbeiten",
        "Benutzerdefinierten \'\'{0}\'\'-Trigger \'\'{1}\'\' in Feld \'\'{2}\'\' entfernen",
        "Webservicereferenz \"{0}\" mit folgenden Eigenschaften registrieren: "
        + "Benutzer=\"{1}\", WSDL=\"{2}\", Service=\"{3}\", "
        + "Port=\"{4}\", Sicherheitsschema=\"{5}\"",
        "Registrierung von Webservicereferenz \"{0}\" mit folgenden Eigenschaften aufheben: "
        + "Benutzer=\"{1}\", WSDL=\"{2}\", Service=\"{3}\", "
        + "Port=\"{4}\", Sicherheitsschema=\"{5}\"",
        "Webservicereferenz \"{0}\" mit folgenden Eigenschaften bearbeiten: "
        + "Benutzer=\"{1}\", WSDL=\"{2}\", Service=\"{3}\", "
        + "Port=\"{4}\", Sicherheitsschema=\"{5}\"",
        "Registrieren Sie die REST-Webservicereferenz \'\'{0}\'\' mit den "
        + "Eigenschaften: Benutzer=\'\'{1}\'\', URL=\'\'{2}\'\', "
        + "Sicherheitsschema=\'\'{3}\'\'",
        "Heben Sie die Registrierung der REST-Webservicereferenz \'\'{0}\'\' mit "
        + "den folgenden Eigenschaften auf: Benutzer=\'\'{1}\'\', "
        + "URL=\'\'{2}\'\', Sicherheitsschema=\'\'{3}\'\'",
        "Bearbeiten Sie die REST-Webservicereferenz \'\'{0}\'\' mit den "
        + "Eigenschaften: Benutzer=\'\'{1}\'\', URL=\'\'{2}\'\', "
        + "Sicherheitsschema=\'\'{3}\'\'"};

}
