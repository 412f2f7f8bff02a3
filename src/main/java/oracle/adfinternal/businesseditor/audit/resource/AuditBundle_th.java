/*
 * Holds a fixed table of 67 display strings, each reached through a public int constant named for
 * an object type, an operation or a description. The constants split into three bands: object-type
 * labels at 0–6, operation names at 7–31 and description patterns with numbered placeholders at
 * 32–66. The one method, getContents, hands back the static array that holds the strings, so
 * nothing is computed at run time. The one rule the code depends on is that each constant's value
 * equals the index of its string in that array.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Each constant is an index into the contents array, so Operation_EditAttribute = 13 selects the
 * fourteenth entry, the one under the comment naming that key. Operations exist only as create,
 * edit and remove for functions, validation rules and triggers, and as register, deregister and
 * edit for web services. Descriptions split functions into object and global forms, and split
 * rules and triggers into object and attribute forms, which gives 35 description keys against 25
 * operation keys. A new key needs a constant and an entry at the same position. getContents
 * returns this same array instance on every call.
 */
public final class AuditBundle_th extends ArrayResourceBundle {
    /**
     * Constant for ObjectType_Object
     */
    public static final int ObjectType_Object = 0;
    /**
     * Constant for ObjectType_Attribute
     */
    public static final int ObjectType_Attribute = 1;
    /**
     * Constant for ObjectType_Function
     */
    public static final int ObjectType_Function = 2;
    /**
     * Constant for ObjectType_ValidationRule
     */
    public static final int ObjectType_ValidationRule = 3;
    /**
     * Constant for ObjectType_Trigger
     */
    public static final int ObjectType_Trigger = 4;
    /**
     * Constant for ObjectType_WebService
     */
    public static final int ObjectType_WebService = 5;
    /**
     * Constant for ObjectType_RESTWebService
     */
    public static final int ObjectType_RESTWebService = 6;
    /**
     * Constant for Operation_CreateCustomObject
     */
    public static final int Operation_CreateCustomObject = 7;
    /**
     * Constant for Operation_EditObject
     */
    public static final int Operation_EditObject = 8;
    /**
     * Constant for Operation_DeprecateCustomObject
     */
    public static final int Operation_DeprecateCustomObject = 9;
    /**
     * Constant for Operation_UndeprecateCustomObject
     */
    public static final int Operation_UndeprecateCustomObject = 10;
    /**
     * Constant for Operation_RemoveCustomObject
     */
    public static final int Operation_RemoveCustomObject = 11;
    /**
     * Constant for Operation_CreateCustomAttribute
     */
    public static final int Operation_CreateCustomAttribute = 12;
    /**
     * Constant for Operation_EditAttribute
     */
    public static final int Operation_EditAttribute = 13;
    /**
     * Constant for Operation_DeprecateCustomAttribute
     */
    public static final int Operation_DeprecateCustomAttribute = 14;
    /**
     * Constant for Operation_UndeprecateCustomAttribute
     */
    public static final int Operation_UndeprecateCustomAttribute = 15;
    /**
     * Constant for Operation_RemoveCustomAttribute
     */
    public static final int Operation_RemoveCustomAttribute = 16;
    /**
     * Constant for Operation_CreateFunction
     */
    public static final int Operation_CreateFunction = 17;
    /**
     * Constant for Operation_EditFunction
     */
    public static final int Operation_EditFunction = 18;
    /**
     * Constant for Operation_RemoveFunction
     */
    public static final int Operation_RemoveFunction = 19;
    /**
     * Constant for Operation_CreateValidationRule
     */
    public static final int Operation_CreateValidationRule = 20;
    /**
     * Constant for Operation_EditValidationRule
     */
    public static final int Operation_EditValidationRule = 21;
    /**
     * Constant for Operation_RemoveValidationRule
     */
    public static final int Operation_RemoveValidationRule = 22;
    /**
     * Constant for Operation_CreateTrigger
     */
    public static final int Operation_CreateTrigger = 23;
    /**
     * Constant for Operation_EditTrigger
     */
    public static final int Operation_EditTrigger = 24;
    /**
     * Constant for Operation_RemoveTrigger
     */
    public static final int Operation_RemoveTrigger = 25;
    /**
     * Constant for Operation_RegisterWebService
     */
    public static final int Operation_RegisterWebService = 26;
    /**
     * Constant for Operation_DeregisterWebService
     */
    public static final int Operation_DeregisterWebService = 27;
    /**
     * Constant for Operation_EditWebServiceRegistration
     */
    public static final int Operation_EditWebServiceRegistration = 28;
    /**
     * Constant for Operation_RegisterRESTWebService
     */
    public static final int Operation_RegisterRESTWebService = 29;
    /**
     * Constant for Operation_DeregisterRESTWebService
     */
    public static final int Operation_DeregisterRESTWebService = 30;
    /**
     * Constant for Operation_EditRESTWebServiceRegistration
     */
    public static final int Operation_EditRESTWebServiceRegistration = 31;
    /**
     * Constant for Description_CreateCustomObject
     */
    public static final int Description_CreateCustomObject = 32;
    /**
     * Constant for Description_CreateCustomObjectAsChild
     */
    public static final int Description_CreateCustomObjectAsChild = 33;
    /**
     * Constant for Description_EditObject
     */
    public static final int Description_EditObject = 34;
    /**
     * Constant for Description_DeprecateCustomObject
     */
    public static final int Description_DeprecateCustomObject = 35;
    /**
     * Constant for Description_UndeprecateCustomObject
     */
    public static final int Description_UndeprecateCustomObject = 36;
    /**
     * Constant for Description_RemoveCustomObject
     */
    public static final int Description_RemoveCustomObject = 37;
    /**
     * Constant for Description_CreateCustomAttribute
     */
    public static final int Description_CreateCustomAttribute = 38;
    /**
     * Constant for Description_EditAttribute
     */
    public static final int Description_EditAttribute = 39;
    /**
     * Constant for Description_DeprecateCustomAttribute
     */
    public static final int Description_DeprecateCustomAttribute = 40;
    /**
     * Constant for Description_UndeprecateCustomAttribute
     */
    public static final int Description_UndeprecateCustomAttribute = 41;
    /**
     * Constant for Description_RemoveCustomAttribute
     */
    public static final int Description_RemoveCustomAttribute = 42;
    /**
     * Constant for Description_CreateObjectFunction
     */
    public static final int Description_CreateObjectFunction = 43;
    /**
     * Constant for Description_EditObjectFunction
     */
    public static final int Description_EditObjectFunction = 44;
    /**
     * Constant for Description_RemoveObjectFunction
     */
    public static final int Description_RemoveObjectFunction = 45;
    /**
     * Constant for Description_CreateGlobalFunction
     */
    public static final int Description_CreateGlobalFunction = 46;
    /**
     * Constant for Description_EditGlobalFunction
     */
    public static final int Description_EditGlobalFunction = 47;
    /**
     * Constant for Description_RemoveGlobalFunction
     */
    public static final int Description_RemoveGlobalFunction = 48;
    /**
     * Constant for Description_CreateObjectValidationRule
     */
    public static final int Description_CreateObjectValidationRule = 49;
    /**
     * Constant for Description_EditObjectValidationRule
     */
    public static final int Description_EditObjectValidationRule = 50;
    /**
     * Constant for Description_RemoveObjectValidationRule
     */
    public static final int Description_RemoveObjectValidationRule = 51;
    /**
     * Constant for Description_CreateAttributeValidationRule
     */
    public static final int Description_CreateAttributeValidationRule = 52;
    /**
     * Constant for Description_EditAttributeValidationRule
     */
    public static final int Description_EditAttributeValidationRule = 53;
    /**
     * Constant for Description_RemoveAttributeValidationRule
     */
    public static final int Description_RemoveAttributeValidationRule = 54;
    /**
     * Constant for Description_CreateObjectTrigger
     */
    public static final int Description_CreateObjectTrigger = 55;
    /**
     * Constant for Description_EditObjectTrigger
     */
    public static final int Description_EditObjectTrigger = 56;
    /**
     * Constant for Description_RemoveObjectTrigger
     */
    public static final int Description_RemoveObjectTrigger = 57;
    /**
     * Constant for Description_CreateAttributeTrigger
     */
    public static final int Description_CreateAttributeTrigger = 58;
    /**
     * Constant for Description_EditAttributeTrigger
     */
    public static final int Description_EditAttributeTrigger = 59;
    /**
     * Constant for Description_RemoveAttributeTrigger
     */
    public static final int Description_RemoveAttributeTrigger = 60;
    /**
     * Constant for Description_RegisterWebService
     */
    public static final int Description_RegisterWebService = 61;
    /**
     * Constant for Description_DeregisterWebService
     */
    public static final int Description_DeregisterWebService = 62;
    /**
     * Constant for Description_EditWebServiceRegistration
     */
    public static final int Description_EditWebServiceRegistration = 63;
    /**
     * Constant for Description_RegisterRESTWebService
     */
    public static final int Description_RegisterRESTWebService = 64;
    /**
     * Constant for Description_DeregisterRESTWebService
     */
    public static final int Description_DeregisterRESTWebService = 65;
    /**
     * Constant for Description_EditRESTWebServiceRegistration
     */
    public static final int Description_EditRESTWebServiceRegistration = 66;

    /**
     * Retrieve the contents of this resource bundle.
     */
    protected Object[] getContents() { return contents; }
    
    /**
     * Entries follow the constants' order, each under a comment naming its key, so entry n answers
     * constant n. Inserting or dropping an entry shifts every later lookup by one. Description
     * entries use java.text.MessageFormat notation, where {n} is the n-th argument and a doubled
     * single quote prints one quote. So, formatted with MessageFormat, Description_EditAttribute
     * with argument Amount shows 'Amount' in quotes. Most descriptions take one argument. Child
     * objects, attribute validation rules and object triggers take two, and attribute triggers
     * take three. Web services take six (name, User, WSDL, Service, Port, Security Scheme) and
     * REST services take four (name, User, URL, Security Scheme).
     */
    private static final Object[] contents = new Object[] {
        /* ObjectType_Object */
        "\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08",
        /* ObjectType_Attribute */
        "\u0e1f\u0e34\u0e25\u0e14\u0e4c",
        /* ObjectType_Function */
        "\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* ObjectType_ValidationRule */
        "\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* ObjectType_Trigger */
        "\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* ObjectType_WebService */
        "\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a",
        /* ObjectType_RESTWebService */
        "\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST",
        /* Operation_CreateCustomObject */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_EditObject */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08",
        /* Operation_DeprecateCustomObject */
        "\u0e40\u0e25\u0e34\u0e01\u0e43\u0e0a\u0e49\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_UndeprecateCustomObject */
        "\u0e43\u0e0a\u0e49\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_RemoveCustomObject */
        "\u0e22\u0e49\u0e32\u0e22\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Operation_CreateCustomAttribute */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_EditAttribute */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e1f\u0e34\u0e25\u0e14\u0e4c",
        /* Operation_DeprecateCustomAttribute */
        "\u0e40\u0e25\u0e34\u0e01\u0e43\u0e0a\u0e49\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_UndeprecateCustomAttribute */
        "\u0e43\u0e0a\u0e49\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_RemoveCustomAttribute */
        "\u0e22\u0e49\u0e32\u0e22\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Operation_CreateFunction */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_EditFunction */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_RemoveFunction */
        "\u0e22\u0e49\u0e32\u0e22\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Operation_CreateValidationRule */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_EditValidationRule */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_RemoveValidationRule */
        "\u0e22\u0e49\u0e32\u0e22\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Operation_CreateTrigger */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_EditTrigger */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Operation_RemoveTrigger */
        "\u0e22\u0e49\u0e32\u0e22\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Operation_RegisterWebService */
        "\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a",
        /* Operation_DeregisterWebService */
        "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a",
        /* Operation_EditWebServiceRegistration */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a",
        /* Operation_RegisterRESTWebService */
        "\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST",
        /* Operation_DeregisterRESTWebService */
        "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST",
        /* Operation_EditRESTWebServiceRegistration */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST",
        /* Description_CreateCustomObject */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_CreateCustomObjectAsChild */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e40\u0e1b\u0e47\u0e19\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23\u0e23\u0e30\u0e14\u0e31\u0e1a\u0e25\u0e48\u0e32\u0e07\u0e02\u0e2d\u0e07 ''{1}''",
        /* Description_EditObject */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08 ''{0}''",
        /* Description_DeprecateCustomObject */
        "\u0e40\u0e25\u0e34\u0e01\u0e43\u0e0a\u0e49\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_UndeprecateCustomObject */
        "\u0e43\u0e0a\u0e49\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_RemoveCustomObject */
        "\u0e22\u0e49\u0e32\u0e22\u0e2d\u0e2d\u0e1a\u0e40\u0e08\u0e01\u0e15\u0e4c\u0e17\u0e32\u0e07\u0e18\u0e38\u0e23\u0e01\u0e34\u0e08\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateCustomAttribute */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_EditAttribute */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{0}''",
        /* Description_DeprecateCustomAttribute */
        "\u0e40\u0e25\u0e34\u0e01\u0e43\u0e0a\u0e49\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_UndeprecateCustomAttribute */
        "\u0e43\u0e0a\u0e49\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_RemoveCustomAttribute */
        "\u0e22\u0e49\u0e32\u0e22\u0e1f\u0e34\u0e25\u0e14\u0e4c\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateObjectFunction */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_EditObjectFunction */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_RemoveObjectFunction */
        "\u0e22\u0e49\u0e32\u0e22\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateGlobalFunction */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e23\u0e48\u0e27\u0e21\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_EditGlobalFunction */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e23\u0e48\u0e27\u0e21\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_RemoveGlobalFunction */
        "\u0e22\u0e49\u0e32\u0e22\u0e1f\u0e31\u0e07\u0e01\u0e4c\u0e0a\u0e31\u0e19\u0e23\u0e48\u0e27\u0e21\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateObjectValidationRule */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_EditObjectValidationRule */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}''",
        /* Description_RemoveObjectValidationRule */
        "\u0e22\u0e49\u0e32\u0e22\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateAttributeValidationRule */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e0b\u0e36\u0e48\u0e07\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{1}''",
        /* Description_EditAttributeValidationRule */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e0b\u0e36\u0e48\u0e07\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{1}''",
        /* Description_RemoveAttributeValidationRule */
        "\u0e22\u0e49\u0e32\u0e22\u0e01\u0e0e\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e04\u0e27\u0e32\u0e21\u0e16\u0e39\u0e01\u0e15\u0e49\u0e2d\u0e07\u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07 ''{0}'' \u0e0b\u0e36\u0e48\u0e07\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{1}'' \u0e2d\u0e2d\u0e01",
        /* Description_CreateObjectTrigger */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Description_EditObjectTrigger */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07",
        /* Description_RemoveObjectTrigger */
        "\u0e22\u0e49\u0e32\u0e22\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e2d\u0e2d\u0e01",
        /* Description_CreateAttributeTrigger */
        "\u0e2a\u0e23\u0e49\u0e32\u0e07\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e43\u0e19\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{2}''",
        /* Description_EditAttributeTrigger */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e43\u0e19\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{2}''",
        /* Description_RemoveAttributeTrigger */
        "\u0e22\u0e49\u0e32\u0e22\u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c ''{0}'' ''{1}'' \u0e17\u0e35\u0e48\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e2d\u0e07\u0e43\u0e19\u0e1f\u0e34\u0e25\u0e14\u0e4c ''{2}'' \u0e2d\u0e2d\u0e01",
        /* Description_RegisterWebService */
        "\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",
        /* Description_DeregisterWebService */
        "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",
        /* Description_EditWebServiceRegistration */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Security Scheme=''{5}''",
        /* Description_RegisterRESTWebService */
        "\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",
        /* Description_DeregisterRESTWebService */
        "\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e23\u0e35\u0e08\u0e34\u0e2a\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",
        /* Description_EditRESTWebServiceRegistration */
        "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e01\u0e32\u0e23\u0e2d\u0e49\u0e32\u0e07\u0e2d\u0e34\u0e07\u0e40\u0e27\u0e47\u0e1a\u0e40\u0e0b\u0e2d\u0e23\u0e4c\u0e27\u0e34\u0e2a REST ''{0}'' \u0e17\u0e35\u0e48\u0e21\u0e35\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34: User=''{1}'', URL=''{2}'', Security Scheme=''{3}''",
    };
}
