package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Traditional Chinese (Taiwan) text for the audit labels, looked up by int index rather than by
 * string key. The _zh_TW suffix follows the ResourceBundle naming for that locale. Each public
 * constant is the array position of its text in contents, so constant and entry only stay paired
 * while both keep the same order.
 */
public final class AuditBundle_zh_TW extends ArrayResourceBundle
{

    /**
     * Returns the shared static table itself on every call, not a copy. Whatever is at position N
     * is the text for the constant whose value is N.
     */
    @Override
    protected Object[] getContents()
    {
        return contents;
    }

    /**
     * Object type labels, indexes 0 to 6. They hold no placeholders.
     */
    public static final int ObjectType_Object          = 0;
    public static final int ObjectType_Attribute       = 1;
    public static final int ObjectType_Function        = 2;
    public static final int ObjectType_ValidationRule  = 3;
    public static final int ObjectType_Trigger         = 4;
    public static final int ObjectType_WebService      = 5;
    public static final int ObjectType_RESTWebService  = 6;

    /**
     * Operation labels start right after the last object type, at 7, and run without gaps to 31.
     * Each group below continues at the previous group's last value plus one.
     */
    public static final int Operation_CreateCustomObject    = 7;
    public static final int Operation_EditObject            = 8;
    public static final int Operation_DeprecateCustomObject = 9;
    public static final int Operation_UndeprecateCustomObject = 10;
    public static final int Operation_RemoveCustomObject    = 11;

    /**
     * Attribute operations mirror the object operations, 12 to 16, in the same create, edit,
     * deprecate, undeprecate, remove order.
     */
    public static final int Operation_CreateCustomAttribute     = 12;
    public static final int Operation_EditAttribute             = 13;
    public static final int Operation_DeprecateCustomAttribute  = 14;
    public static final int Operation_UndeprecateCustomAttribute = 15;
    public static final int Operation_RemoveCustomAttribute     = 16;

    /**
     * Functions, validation rules and triggers have no deprecate step, so each of these groups has
     * three values.
     */
    public static final int Operation_CreateFunction   = 17;
    public static final int Operation_EditFunction     = 18;
    public static final int Operation_RemoveFunction   = 19;

    public static final int Operation_CreateValidationRule = 20;
    public static final int Operation_EditValidationRule   = 21;
    public static final int Operation_RemoveValidationRule = 22;

    public static final int Operation_CreateTrigger    = 23;
    public static final int Operation_EditTrigger      = 24;
    public static final int Operation_RemoveTrigger    = 25;

    /**
     * The web service groups put deregister before edit, unlike the create, edit, remove order
     * above. The array follows this same order, so a reorder here must also be made in contents.
     */
    public static final int Operation_RegisterWebService     = 26;
    public static final int Operation_DeregisterWebService   = 27;
    /**
     * Edit is the third value in this group, so it sits after the deregister text in contents.
     */
    public static final int Operation_EditWebServiceRegistration = 28;

    /**
     * The REST group, 29 to 31, keeps the register, deregister, edit order of the group above.
     */
    public static final int Operation_RegisterRESTWebService     = 29;
    public static final int Operation_DeregisterRESTWebService   = 30;
    public static final int Operation_EditRESTWebServiceRegistration = 31;

    /////////////////////////////////////////////////////////////////////////////
    //
    // Messages with arguments
    
    // MessageFormat arguments {0} = name of the custom business object.
    public static final int Description_CreateCustomObject    = 32;
        
    // MessageFormat arguments {0} = name of the custom business object.
    // MessageFormat arguments {1} = name of the parent object
    public static final int Description_CreateCustomObjectAsChild    = 33;

    // MessageFormat arguments {0} = name of the business object.
    public static final int Description_EditObject            = 34;
    
    // MessageFormat arguments {0} = name of the business object.
    public static final int Description_DeprecateCustomObject = 35;
    
    // MessageFormat arguments {0} = name of the business object.
    public static final int Description_UndeprecateCustomObject = 36;

    // MessageFormat arguments {0} = name of the business object.
    public static final int Description_RemoveCustomObject    = 37;

    // MessageFormat arguments {0} = attribute name
    public static final int Description_CreateCustomAttribute     = 38;
    
    // MessageFormat arguments {0} = attribute name
    public static final int Description_EditAttribute             = 39;
    
    // MessageFormat arguments {0} = attribute name
    public static final int Description_DeprecateCustomAttribute  = 40;
    
    // MessageFormat arguments {0} = attribute name
    public static final int Description_UndeprecateCustomAttribute  = 41;
    
    // MessageFormat arguments {0} = attribute name
    public static final int Description_RemoveCustomAttribute     = 42;

    // MessageFormat arguments {0} = name of the function.
    public static final int Description_CreateObjectFunction   = 43;
    
    // MessageFormat arguments {0} = name of the function.
    public static final int Description_EditObjectFunction     = 44;
    
    // MessageFormat arguments {0} = name of the function.
    public static final int Description_RemoveObjectFunction   = 45;

    // MessageFormat arguments {0} = name of the function.
    public static final int Description_CreateGlobalFunction   = 46;
    
    // MessageFormat arguments {0} = name of the function.
    public static final int Description_EditGlobalFunction     = 47;
    
    // MessageFormat arguments {0} = name of the function.
    public static final int Description_RemoveGlobalFunction   = 48;

    // MessageFormat arguments {0} = name of the validation rule.
    public static final int Description_CreateObjectValidationRule = 49;
    
    // MessageFormat arguments {0} = name of the validation rule.
    public static final int Description_EditObjectValidationRule   = 50;
    
    // MessageFormat arguments {0} = name of the validation rule.
    public static final int Description_RemoveObjectValidationRule = 51;

    // MessageFormat arguments {0} = name of the validation rule.
    // MessageFormat arguments {1} = attribute name
    public static final int Description_CreateAttributeValidationRule = 52;
    
    // MessageFormat arguments {0} = name of the validation rule.
    // MessageFormat arguments {1} = attribute name
    public static final int Description_EditAttributeValidationRule   = 53;
    
    // MessageFormat arguments {0} = name of the validation rule.
    // MessageFormat arguments {1} = attribute name
    public static final int Description_RemoveAttributeValidationRule = 54;

    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    public static final int Description_CreateObjectTrigger   = 55;
    
    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    public static final int Description_EditObjectTrigger   = 56;
    
    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    public static final int Description_RemoveObjectTrigger   = 57;

    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    // MessageFormat arguments {2} = attribute name.
    public static final int Description_CreateAttributeTrigger   = 58;
    
    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    // MessageFormat arguments {2} = attribute name.
    public static final int Description_EditAttributeTrigger   = 59;
    
    // MessageFormat arguments {0} = kind of event.
    // MessageFormat arguments {1} = name of the trigger.
    // MessageFormat arguments {2} = attribute name.
    public static final int Description_RemoveAttributeTrigger   = 60;

    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} Location of the WSDL for the web service.
    // MessageFormat arguments {3} Name of the service to be used.
    // MessageFormat arguments {4} Name of the connection port to be used.
    // MessageFormat arguments {5} Name of the security policy to be used.
    public static final int Description_RegisterWebService = 61;
    
    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} Location of the WSDL for the web service.
    // MessageFormat arguments {3} Name of the service to be used.
    // MessageFormat arguments {4} Name of the connection port to be used.
    // MessageFormat arguments {5} Name of the security policy to be used.
    public static final int Description_DeregisterWebService = 62;
    
    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} Location of the WSDL for the web service.
    // MessageFormat arguments {3} Name of the service to be used.
    // MessageFormat arguments {4} Name of the connection port to be used.
    // MessageFormat arguments {5} Name of the security policy to be used.
    public static final int Description_EditWebServiceRegistration = 63;

    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} URL of the web service.
    // MessageFormat arguments {3} Name of the security policy to be used.
    public static final int Description_RegisterRESTWebService = 64;
        
    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} URL of the web service.
    // MessageFormat arguments {3} Name of the security policy to be used.
    public static final int Description_DeregisterRESTWebService = 65;
    
    // MessageFormat arguments {0} Name of the gateway reference.
    // MessageFormat arguments {1} User name to be used to access the web service.
    // MessageFormat arguments {2} URL of the web service.
    // MessageFormat arguments {3} Name of the security policy to be used.
    public static final int Description_EditRESTWebServiceRegistration = 66;
    
 
    private static final Object[] contents = new Object[]
    {
        /*Object          */ "業務物件",
        /*Attribute       */ "欄位",
        /*Function        */ "自訂函數",
        /*ValidationRule  */ "自訂驗證規則",
        /*Trigger         */ "自訂觸發程式",
        /*WebService      */ "Web 服務",
        /*RESTWebService  */ "REST Web 服務",
      
        /*CreateCustomObject     */ "建立自訂業務物件",
        /*EditObject             */ "編輯業務物件",
        /*DeprecateCustomObject  */ "不再使用自訂物件",
        /*UndeprecateCustomObject */ "取消不再使用自訂物件",
        /*RemoveCustomObject     */ "移除自訂業務物件",
        
        /*CreateCustomAttribute    */ "建立自訂欄位",
        /*EditAttribute            */ "編輯欄位",
        /*DeprecateCustomAttribute */ "不再使用自訂欄位",
        /*UndeprecateCustomAttribute */ "取消不再使用自訂欄位",
        /*RemoveCustomAttribute    */ "移除自訂欄位",
        
        /*CreateFunction           */ "建立自訂函數",
        /*EditFunction             */ "編輯自訂函數",
        /*RemoveFunction           */ "移除自訂函數",
    
        /*CreateValidationRule     */ "建立自訂驗證規則",
        /*EditValidationRule       */ "編輯自訂驗證規則",
        /*RemoveValidationRule     */ "移除自訂驗證規則",
        
        /*CreateTrigger            */ "建立自訂觸發程式",
        /*EditTrigger              */ "編輯自訂觸發程式",
        /*RemoveTrigger            */ "移除自訂觸發程式",
        
        /*RegisterWebService       */ "註冊 Web 服務參照",
        /*DeregisterWebService     */ "取消註冊 Web 服務參照",
        /*EditWebServiceRegistration */ "編輯 Web 服務參照",
        
        /*RegisterRESTWebService       */ "註冊 REST Web 服務參照",
        /*DeregisterRESTWebService     */ "取消註冊 REST Web 服務參照",
        /*EditRESTWebServiceRegistration */ "編輯 REST Web 服務參照",
        
        /*Description_CreateCustomObject*/ "建立自訂業務物件 ''{0}''",
        /*Description_CreateCustomObjectAsChild*/ "將自訂業務物件 ''{0}'' 建立為 ''{1}'' 的子項",
        /*Description_EditObject*/ "編輯業務物件 ''{0}''",
        /*Description_DeprecateCustomObject*/ "不再使用自訂業務物件 ''{0}''",
        /*Description_UndeprecateCustomObject*/ "取消不再使用自訂業務物件 ''{0}''",
        /*Description_RemoveCustomObject*/ "移除自訂業務物件 ''{0}''",
        
        /*Description_CreateCustomAttribute*/ "建立自訂欄位 ''{0}''",
        /*Description_EditAttribute*/ "編輯欄位 ''{0}''",
        /*Description_DeprecateCustomAttribute*/ "不再使用自訂欄位 ''{0}''",
        /*Description_UndeprecateCustomAttribute*/ "取消不再使用自訂欄位 ''{0}''",
        /*Description_RemoveCustomAttribute*/ "移除自訂欄位 ''{0}''",
        
        /*Description_CreateObjectFunction*/ "建立自訂函數 ''{0}''",
        /*Description_EditObjectFunction*/ "編輯自訂函數 ''{0}''",
        /*Description_RemoveObjectFunction*/ "移除自訂函數 ''{0}''",
        
        /*Description_CreateGlobalFunction*/ "建立全域自訂函數 ''{0}''",
        /*Description_EditGlobalFunction*/ "編輯全域自訂函數 ''{0}''",
        /*Description_RemoveGlobalFunction*/ "移除全域自訂函數 ''{0}''",
        
        /*Description_CreateObjectValidationRule*/ "建立自訂驗證規則 ''{0}''",
        /*Description_EditObjectValidationRule*/ "編輯自訂驗證規則 ''{0}''",
        /*Description_RemoveObjectValidationRule*/ "移除自訂驗證規則 ''{0}''",

        /*Description_CreateAttributeValidationRule*/ "建立驗證欄位 ''{1}'' 的自訂驗證規則 ''{0}''",
        /*Description_EditAttributeValidationRule*/ "編輯驗證欄位 ''{1}'' 的自訂驗證規則 ''{0}''",
        /*Description_RemoveAttributeValidationRule*/ "移除驗證欄位 ''{1}'' 的自訂驗證規則 ''{0}''",
        
        /*Description_CreateObjectTrigger*/ "建立自訂 ''{0}'' 觸發程式 ''{1}''",
        /*Description_EditObjectTrigger*/ "編輯自訂 ''{0}'' 觸發程式 ''{1}''",
        /*Description_RemoveObjectTrigger*/ "移除自訂 ''{0}'' 觸發程式 ''{1}''",

        /*Description_CreateAttributeTrigger*/ "針對欄位 ''{2}'' 建立自訂 ''{0}'' 觸發程式 ''{1}''",
        /*Description_EditAttributeTrigger*/ "編輯欄位 ''{2}'' 的自訂 ''{0}'' 觸發程式 ''{1}''",
        /*Description_RemoveAttributeTrigger*/ "移除欄位 ''{2}'' 的自訂 ''{0}'' 觸發程式 ''{1}''",
	
        /* MessageFormat arguments {0} Name of the gateway reference.
         * MessageFormat arguments {1} User name to be used to access the web service.
         * MessageFormat arguments {2} Location of the WSDL for the web service.
         * MessageFormat arguments {3} Name of the service to be used.
        * MessageFormat arguments {4} Name of the connection port to be used.
        * MessageFormat arguments {5} Name of the security policy to be used. */
        /*Description_RegisterWebService*/ "使用下列特性註冊 Web 服務參照 ''{0}'': 使用者=''{1}'', WSDL=''{2}'', 服務=''{3}'', 連接埠=''{4}'', 安全配置=''{5}''",

        /* MessageFormat arguments {0} Name of the gateway reference.
         * MessageFormat arguments {1} User name to be used to access the web service.
         * MessageFormat arguments {2} Location of the WSDL for the web service.
         * MessageFormat arguments {3} Name of the service to be used.
         * MessageFormat arguments {4} Name of the connection port to be used.
         * MessageFormat arguments {5} Name of the security policy to be used. */
      /*Description_DeregisterWebService*/ "取消註冊具有下列特性的 Web 服務參照 ''{0}'': 使用者=''{1}'', WSDL=''{2}'', 服務=''{3}'', 連接埠=''{4}'', 安全配置=''{5}''",
      
        /* MessageFormat arguments {0} Name of the gateway reference.
        * MessageFormat arguments {1} User name to be used to access the web service.
         * MessageFormat arguments {2} Location of the WSDL for the web service.
         * MessageFormat arguments {3} Name of the service to be used.
         * MessageFormat arguments {4} Name of the connection port to be used.
         * MessageFormat arguments {5} Name of the security policy to be used. */
        /*Description_EditWebServiceRegistration*/ "編輯具有下列特性的 Web 服務參照 ''{0}'': 使用者=''{1}'', WSDL=''{2}'', 服務=''{3}'', 連接埠=''{4}'', 安全配置=''{5}''",
        
        /* MessageFormat arguments {0} Name of the gateway reference.
         * MessageFormat arguments {1} User name to be used to access the web service.
         * MessageFormat arguments {2} URL of the web service.
         * MessageFormat arguments {3} Name of the security policy to be used. */
        /*Description_RegisterRESTWebService*/ "使用以下特性註冊 REST Web 服務參照 ''{0}'': 使用者=''{1}'', URL=''{2}'', 安全配置=''{3}''",
            
        /* MessageFormat arguments {0} Name of the gateway reference.
        * MessageFormat arguments {1} User name to be used to access the web service.
        * MessageFormat arguments {2} URL of the web service.
        * MessageFormat arguments {3} Name of the security policy to be used. */
        /*Description_DeregisterRESTWebService*/ "取消註冊具備以下特性的 REST Web 服務參照 ''{0}'': 使用者=''{1}'', URL=''{2}'', 安全配置=''{3}''",
        
        /* MessageFormat arguments {0} Name of the gateway reference.
        * MessageFormat arguments {1} User name to be used to access the web service.
        * MessageFormat arguments {2} URL of the web service.
        * MessageFormat arguments {3} Name of the security policy to be used. */
      /*Description_EditRESTWebServiceRegistration*/ "編輯具備以下特性的 REST Web 服務參照 ''{0}'': 使用者=''{1}'', URL=''{2}'', 安全配置=''{3}''",
    };
}
