/*
 * Supplies English display text for the same audit entries, with each integer constant naming the
 * position of its string in the private contents array. getContents returns that array to the
 * ArrayResourceBundle superclass, and callers pick a text by passing a constant's value. The
 * constants and their values match the German bundle exactly, and both arrays hold 67 strings:
 * object type labels at 0 to 6, operation titles at 7 to 31 and descriptions with placeholders at
 * 32 to 66.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Final and free of instance state; new text must be appended at index 67 in this array and the
 * German one at once, or the two bundles would disagree on what an index means.
 */
public final class AuditBundle_en extends ArrayResourceBundle {

    /**
     * ObjectType indexes 0 to 6 give plain nouns for the audited kind of item, such as "Field" at
     * 1 for an attribute.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = 1;
    public static final int ObjectType_Function = 2;
    public static final int ObjectType_ValidationRule = 3;
    public static final int ObjectType_Trigger = 4;
    public static final int ObjectType_WebService = 5;
    public static final int ObjectType_RESTWebService = 6;
    /**
     * Operation indexes 7 to 31 give argument-free titles. Objects and attributes each have
     * create, edit, deprecate, undeprecate and remove, and the five other kinds each have three
     * actions, so the range holds 25 entries.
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
    public static final int Operation_RegisterRESTWebService =
        29;
    public static final int Operation_DeregisterRESTWebService =
        30;
    public static final int Operation_EditRESTWebServiceRegistration =
        31;
    /**
     * Description indexes 32 to 66 hold sentences filled in with caller arguments. Index 33, for
     * example, formats "Orders" and "Customer" as {0} and {1} into Create Custom Business Object
     * 'Orders' as child of 'Customer'.
     */
    public static final int Description_CreateCustomObject = 32;
    public static final int Description_CreateCustomObjectAsChild =
        33;
    public static final int Description_EditObject = 34;
    public static final int Description_DeprecateCustomObject = 35;
    public static final int Description_UndeprecateCustomObject =
        36;
    public static final int Description_RemoveCustomObject = 37;
    public static final int Description_CreateCustomAttribute = 38;
    public static final int Description_EditAttribute = 39;
    public static final int Description_DeprecateCustomAttribute =
        40;
    public static final int Description_UndeprecateCustomAttribute =
        41;
    public static final int Description_RemoveCustomAttribute = 42;
    public static final int Description_CreateObjectFunction = 43;
    public static final int Description_EditObjectFunction = 44;
    public static final int Description_RemoveObjectFunction = 45;
    public static final int Description_CreateGlobalFunction = 46;
    public static final int Description_EditGlobalFunction = 47;
    public static final int Description_RemoveGlobalFunction = 48;
    public static final int Description_CreateObjectValidationRule =
        49;
    public static final int Description_EditObjectValidationRule =
        50;
    public static final int Description_RemoveObjectValidationRule =
        51;
    public static final int Description_CreateAttributeValidationRule =
        52;
    public static final int Description_EditAttributeValidationRule =
        53;
    public static final int Description_RemoveAttributeValidationRule =
        54;
    /**
     * Object trigger descriptions take {0} for the word before "Trigger" and {1} for the trigger
     * name; the attribute trigger entries at 58 to 60 also take the field name as {2}.
     */
    public static final int Description_CreateObjectTrigger = 55;
    public static final int Description_EditObjectTrigger = 56;
    public static final int Description_RemoveObjectTrigger = 57;
    public static final int Description_CreateAttributeTrigger =
        58;
    public static final int Description_EditAttributeTrigger = 59;
    public static final int Description_RemoveAttributeTrigger =
        60;
    /**
     * Web service descriptions at 61 to 63 take six arguments: reference name, user, WSDL,
     * service, port and security scheme. Their + joined literals each form one array element.
     */
    public static final int Description_RegisterWebService = 61;
    public static final int Description_DeregisterWebService = 62;
    public static final int Description_EditWebServiceRegistration =
        63;
    /**
     * REST web service descriptions at 64 to 66 take four arguments: reference name, user, URL and
     * security scheme. Index 66 is the last element of the array.
     */
    public static final int Description_RegisterRESTWebService =
        64;
    public static final int Description_DeregisterRESTWebService =
        65;
    public static final int Description_EditRESTWebServiceRegistration =
        66;

    /**
     * Needs no setup of its own; all text lives in the static array.
     */
    public AuditBundle_en() {
        super();
    }

    /**
     * Hands out the single static array, not a copy, so all instances share it.
     */
    protected Object[] getContents() {
        return contents;
    }

    /**
     * Literal order must follow the constant values, and a literal inserted mid-array would shift
     * every later index. The patterns follow java.text.MessageFormat syntax, where each doubled
     * single quote prints as one apostrophe. Writing \'{0}\' with single quotes would quote the
     * braces, so the placeholder would print literally instead of taking the argument.
     */
    private static final Object[] contents = {
        //ObjectType
        "Business Object",
        "Field",
        "Custom Function",
        "Custom Validation Rule",
        "Custom Trigger",
        "Web service",
        "REST Web Service",
        //Operation
        "Create Custom Business Object",
        "Edit Business Object",
        "Deprecate Custom Object",
        "Undeprecate Custom Object",
        "Remove Custom Business Object",
        "Create Custom Field",
        "Edit Field",
        "Deprecate Custom Field",
        "Undeprecate Custom Field",
        "Remove Custom Field",
        "Create Custom Function",
        "Edit Custom Function",
        "Remove Custom Function",
        "Create Custom Validation Rule",
        "Edit Custom Validation Rule",
        "Remove Custom Validation Rule",
        "Create Custom Trigger",
        "Edit Custom Trigger",
        "Remove Custom Trigger",
        "Register Web service Reference",
        "Deregister Web service Reference",
        "Edit Web service Reference",
        "Register REST Web service Reference",
        "Deregister REST Web service Reference",
        "Edit REST Web service Reference",
        //descriptions
        //CreateCustomObject:
        "Create Custom Business Object \'\'{0}\'\'",
        "Create Custom Business Object \'\'{0}\'\' as child of \'\'{1}\'\'",
        "Edit Business Object \'\'{0}\'\'",
        "Deprecate Custom Business Object \'\'{0}\'\'",
        "Undeprecate Custom Business Object \'\'{0}\'\'",
        "Remove Custom Business Object \'\'{0}\'\'",
        "Create Custom Field \'\'{0}\'\'",
        "Edit Field \'\'{0}\'\'",
        "Deprecate Custom Field \'\'{0}\'\'",
        "Undeprecate Custom Field \'\'{0}\'\'",
        "Remove Custom Field \'\'{0}\'\'",
        "Create Custom Function \'\'{0}\'\'",
        "Edit Custom Function \'\'{0}\'\'",
        "Remove Custom Function \'\'{0}\'\'",
        "Create Global Custom Function \'\'{0}\'\'",
        "Edit Global Custom Function \'\'{0}\'\'",
        "Remove Global Custom Function \'\'{0}\'\'",
        "Create Custom Validation Rule \'\'{0}\'\'",
        "Edit Custom Validation Rule \'\'{0}\'\'",
        "Remove Custom Validation Rule \'\'{0}\'\'",
        "Create Custom Validation Rule \'\'{0}\'\' validating Field \'\'{1}\'\'",
        "Edit Custom Validation Rule \'\'{0}\'\' validating Field \'\'{1}\'\'",
        "Remove Custom Validation Rule \'\'{0}\'\' validating Field \'\'{1}\'\'",
        "Create Custom \'\'{0}\'\' Trigger \'\'{1}\'\'",
        "Edit Custom \'\'{0}\'\' Trigger \'\'{1}\'\'",
        "Remove Custom \'\'{0}\'\' Trigger \'\'{1}\'\'",
        "Create Custom \'\'{0}\'\' Trigger \'\'{1}\'\' on Field \'\'{2}\'\'",
        "Edit Custom \'\'{0}\'\' Trigger \'\'{1}\'\' on Field \'\'{2}\'\'",
        "Remove Custom \'\'{0}\'\' Trigger \'\'{1}\'\' on Field \'\'{2}\'\'",
        "Register Web service Reference \'\'{0}\'\' with the properties: "
        + "User=\'\'{1}\'\', WSDL=\'\'{2}\'\', Service=\'\'{3}\'\', "
        + "Port=\'\'{4}\'\', Security Scheme=\'\'{5}\'\'",
        "Deregister Web service Reference \'\'{0}\'\' with the properties: "
        + "User=\'\'{1}\'\', WSDL=\'\'{2}\'\', Service=\'\'{3}\'\', "
        + "Port=\'\'{4}\'\', Security Scheme=\'\'{5}\'\'",
        "Edit Web service Reference \'\'{0}\'\' with the properties: "
        + "User=\'\'{1}\'\', WSDL=\'\'{2}\'\', Service=\'\'{3}\'\', "
        + "Port=\'\'{4}\'\', Security Scheme=\'\'{5}\'\'",
        "Register REST Web service Reference \'\'{0}\'\' with the "
        + "properties: User=\'\'{1}\'\', URL=\'\'{2}\'\', "
        + "Security Scheme=\'\'{3}\'\'",
        "Deregister REST Web service Reference \'\'{0}\'\' with the "
        + "properties: User=\'\'{1}\'\', URL=\'\'{2}\'\', "
        + "Security Scheme=\'\'{3}\'\'",
        "Edit REST Web service Reference \'\'{0}\'\' with the properties: "
        + "User=\'\'{1}\'\', URL=\'\'{2}\'\', Security Scheme=\'\'{3}\'\'"
    };

}
