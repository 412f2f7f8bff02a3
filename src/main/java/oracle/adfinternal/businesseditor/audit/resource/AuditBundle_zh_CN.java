/*
 * Supplies Simplified Chinese text for audit entries about business-object editing: labels for
 * object types, short operation names and longer description patterns. Each public int constant is
 * a position in the contents array. The positions are built by chaining +1 from ObjectType_Object
 * = 0, so the constants and the array entries must keep the same order and count. getContents
 * hands the array to the ArrayResourceBundle superclass. Description entries are message patterns
 * whose numbered placeholders take names and properties supplied by the caller.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class AuditBundle_zh_CN
    extends ArrayResourceBundle
{
    /**
     * Starts the index sequence at 0; the seven object-type labels take positions 0 through 6, so
     * ObjectType_RESTWebService is 6.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = ObjectType_Object + 1;
    public static final int ObjectType_Function = ObjectType_Attribute + 1;
    public static final int ObjectType_ValidationRule = ObjectType_Function + 1;
    public static final int ObjectType_Trigger = ObjectType_ValidationRule + 1;
    public static final int ObjectType_WebService = ObjectType_Trigger + 1;
    public static final int ObjectType_RESTWebService = ObjectType_WebService + 1;

    /**
     * Operation names continue straight after the object types: this constant is 6 + 1 = 7, and
     * the 25 operation entries run through Operation_EditRESTWebServiceRegistration at 31.
     */
    public static final int Operation_CreateCustomObject =
        ObjectType_RESTWebService + 1;
    public static final int Operation_EditObject = Operation_CreateCustomObject + 1;
    public static final int Operation_DeprecateCustomObject =
        Operation_EditObject + 1;
    public static final int Operation_UndeprecateCustomObject =
        Operation_DeprecateCustomObject + 1;
    public static final int Operation_RemoveCustomObject =
        Operation_UndeprecateCustomObject + 1;
    public static final int Operation_CreateCustomAttribute =
        Operation_RemoveCustomObject + 1;
    public static final int Operation_EditAttribute =
        Operation_CreateCustomAttribute + 1;
    public static final int Operation_DeprecateCustomAttribute =
        Operation_EditAttribute + 1;
    public static final int Operation_UndeprecateCustomAttribute =
        Operation_DeprecateCustomAttribute + 1;
    public static final int Operation_RemoveCustomAttribute =
        Operation_UndeprecateCustomAttribute + 1;
    public static final int Operation_CreateFunction =
        Operation_RemoveCustomAttribute + 1;
    public static final int Operation_EditFunction =
        Operation_CreateFunction + 1;
    public static final int Operation_RemoveFunction =
        Operation_EditFunction + 1;
    public static final int Operation_CreateValidationRule =
        Operation_RemoveFunction + 1;
    public static final int Operation_EditValidationRule =
        Operation_CreateValidationRule + 1;
    public static final int Operation_RemoveValidationRule =
        Operation_EditValidationRule + 1;
    public static final int Operation_CreateTrigger =
        Operation_RemoveValidationRule + 1;
    public static final int Operation_EditTrigger =
        Operation_CreateTrigger + 1;
    public static final int Operation_RemoveTrigger =
        Operation_EditTrigger + 1;
    public static final int Operation_RegisterWebService =
        Operation_RemoveTrigger + 1;
    public static final int Operation_DeregisterWebService =
        Operation_RegisterWebService + 1;
    public static final int Operation_EditWebServiceRegistration =
        Operation_DeregisterWebService + 1;
    public static final int Operation_RegisterRESTWebService =
        Operation_EditWebServiceRegistration + 1;
    public static final int Operation_DeregisterRESTWebService =
        Operation_RegisterRESTWebService + 1;
    public static final int Operation_EditRESTWebServiceRegistration =
        Operation_DeregisterRESTWebService + 1;

    /**
     * Description patterns begin at 31 + 1 = 32 and end at
     * Description_EditRESTWebServiceRegistration, 66, giving 67 keys for 67 array entries.
     * Inserting a constant anywhere shifts every later value by one, so its string has to be
     * inserted at the same place in contents.
     */
    public static final int Description_CreateCustomObject =
        Operation_EditRESTWebServiceRegistration + 1;
    /**
     * This child-object form has no Operation_ counterpart; it takes {0} for the new object and
     * {1} for the object it is created under. Because such extra variants exist, a Description_
     * value cannot be reached from an Operation_ value by a fixed offset.
     */
    public static final int Description_CreateCustomObjectAsChild =
        Description_CreateCustomObject + 1;
    public static final int Description_EditObject =
        Description_CreateCustomObjectAsChild + 1;
    public static final int Description_DeprecateCustomObject =
        Description_EditObject + 1;
    public static final int Description_UndeprecateCustomObject =
        Description_DeprecateCustomObject + 1;
    public static final int Description_RemoveCustomObject =
        Description_UndeprecateCustomObject + 1;
    public static final int Description_CreateCustomAttribute =
        Description_RemoveCustomObject + 1;
    public static final int Description_EditAttribute =
        Description_CreateCustomAttribute + 1;
    public static final int Description_DeprecateCustomAttribute =
        Description_EditAttribute + 1;
    public static final int Description_UndeprecateCustomAttribute =
        Description_DeprecateCustomAttribute + 1;
    public static final int Description_RemoveCustomAttribute =
        Description_UndeprecateCustomAttribute + 1;
    /**
     * Functions, validation rules and triggers each have two variants here, where the operation
     * group has one entry per action; this is why the description group is longer than the
     * operation group.
     */
    public static final int Description_CreateObjectFunction =
        Description_RemoveCustomAttribute + 1;
    public static final int Description_EditObjectFunction =
        Description_CreateObjectFunction + 1;
    public static final int Description_RemoveObjectFunction =
        Description_EditObjectFunction + 1;
    public static final int Description_CreateGlobalFunction =
        Description_RemoveObjectFunction + 1;
    public static final int Description_EditGlobalFunction =
        Description_CreateGlobalFunction + 1;
    public static final int Description_RemoveGlobalFunction =
        Description_EditGlobalFunction + 1;
    public static final int Description_CreateObjectValidationRule =
        Description_RemoveGlobalFunction + 1;
    public static final int Description_EditObjectValidationRule =
        Description_CreateObjectValidationRule + 1;
    public static final int Description_RemoveObjectValidationRule =
        Description_EditObjectValidationRule + 1;
    /**
     * The attribute-level validation-rule patterns take two arguments, {0} for the rule and {1}
     * for the field it validates, while the object-level ones above take only {0}.
     */
    public static final int Description_CreateAttributeValidationRule =
        Description_RemoveObjectValidationRule + 1;
    public static final int Description_EditAttributeValidationRule =
        Description_CreateAttributeValidationRule + 1;
    public static final int Description_RemoveAttributeValidationRule =
        Description_EditAttributeValidationRule + 1;
    public static final int Description_CreateObjectTrigger =
        Description_RemoveAttributeValidationRule + 1;
    public static final int Description_EditObjectTrigger =
        Description_CreateObjectTrigger + 1;
    public static final int Description_RemoveObjectTrigger =
        Description_EditObjectTrigger + 1;
    /**
     * Attribute-level trigger patterns take three arguments. In the Chinese text {2} appears
     * before {0} and {1}, which message patterns allow because placeholders are matched by index,
     * not by where they occur.
     */
    public static final int Description_CreateAttributeTrigger =
        Description_RemoveObjectTrigger + 1;
    public static final int Description_EditAttributeTrigger =
        Description_CreateAttributeTrigger + 1;
    public static final int Description_RemoveAttributeTrigger =
        Description_EditAttributeTrigger + 1;
    /**
     * The three web service patterns take six arguments, {0} through {5}, and the three REST
     * patterns that follow take four, {0} through {3}. With MessageFormat, a placeholder with no
     * matching argument is left in the output as written, for example {5}.
     */
    public static final int Description_RegisterWebService =
        Description_RemoveAttributeTrigger + 1;
    public static final int Description_DeregisterWebService =
        Description_RegisterWebService + 1;
    public static final int Description_EditWebServiceRegistration =
        Description_DeregisterWebService + 1;
    public static final int Description_RegisterRESTWebService =
        Description_EditWebServiceRegistration + 1;
    /**
     * Last key, 66. Its string is the final element of contents, and the trailing comma after that
     * element adds no extra entry.
     */
    public static final int Description_DeregisterRESTWebService = Description_RegisterRESTWebService + 1;
    public static final int Description_EditRESTWebServiceRegistration = Description_DeregisterRESTWebService + 1;

    /**
     * Returns the static array itself rather than a copy, so every instance of this bundle shares
     * the same entries.
     */
    protected Object[] getContents() { return contents; }

    /**
     * Entries follow the key order above exactly. The end-of-line comments name the key for each
     * slot up to Description_RemoveAttributeTrigger, and the last six strings without such
     * comments are keys 61 to 66. Patterns write ''{0}'' because in MessageFormat syntax two
     * apostrophes yield one literal quote, so a name such as Order appears as 'Order'. A single
     * apostrophe would instead open a quoted section and leave {0} unsubstituted.
     */
    private static final Object[] contents =
    {
        "业务对象",  // ObjectType_Object
        "字段",  // ObjectType_Attribute
        "定制函数",  // ObjectType_Function
        "定制验证规则",  // ObjectType_ValidationRule
        "定制触发器",  // ObjectType_Trigger
        "Web 服务",  // ObjectType_WebService
        "REST Web 服务",  // ObjectType_RESTWebService

        "创建定制业务对象",  // Operation_CreateCustomObject
        "编辑业务对象",  // Operation_EditObject
        "过时的定制对象",  // Operation_DeprecateCustomObject
        "未过时的定制对象",  // Operation_UndeprecateCustomObject
        "删除定制业务对象",  // Operation_RemoveCustomObject
        "创建定制字段",  // Operation_CreateCustomAttribute
        "编辑字段",  // Operation_EditAttribute
        "过时的定制字段",  // Operation_DeprecateCustomAttribute
        "未过时的定制字段",  // Operation_UndeprecateCustomAttribute
        "删除定制字段",  // Operation_RemoveCustomAttribute
        "创建定制函数",  // Operation_CreateFunction
        "编辑定制函数",  // Operation_EditFunction
        "删除定制函数",  // Operation_RemoveFunction
        "创建定制验证规则",  // Operation_CreateValidationRule
        "编辑定制验证规则",  // Operation_EditValidationRule
        "删除定制验证规则",  // Operation_RemoveValidationRule
        "创建定制触发器",  // Operation_CreateTrigger
        "编辑定制触发器",  // Operation_EditTrigger
        "删除定制触发器",  // Operation_RemoveTrigger
        "注册 Web 服务引用",  // Operation_RegisterWebService
        "注销 Web 服务引用",  // Operation_DeregisterWebService
        "编辑 Web 服务引用",  // Operation_EditWebServiceRegistration
        "注册 REST Web 服务引用",  // Operation_RegisterRESTWebService
        "注销 REST Web 服务引用",  // Operation_DeregisterRESTWebService
        "编辑 REST Web 服务引用",  // Operation_EditRESTWebServiceRegistration

        "创建定制业务对象 ''{0}''",  // Description_CreateCustomObject
        "将定制业务对象 ''{0}'' 创建为 ''{1}'' 的子级",  // Description_CreateCustomObjectAsChild
        "编辑业务对象 ''{0}''",  // Description_EditObject
        "过时的定制业务对象 ''{0}''",  // Description_DeprecateCustomObject
        "未过时的定制业务对象 ''{0}''",  // Description_UndeprecateCustomObject
        "删除定制业务对象 ''{0}''",  // Description_RemoveCustomObject
        "创建定制字段 ''{0}''",  // Description_CreateCustomAttribute
        "编辑字段 ''{0}''",  // Description_EditAttribute
        "过时的定制字段 ''{0}''",  // Description_DeprecateCustomAttribute
        "未过时的定制字段 ''{0}''",  // Description_UndeprecateCustomAttribute
        "删除定制字段 ''{0}''",  // Description_RemoveCustomAttribute
        "创建定制函数 ''{0}''",  // Description_CreateObjectFunction
        "编辑定制函数 ''{0}''",  // Description_EditObjectFunction
        "删除定制函数 ''{0}''",  // Description_RemoveObjectFunction
        "创建全局定制函数 ''{0}''",  // Description_CreateGlobalFunction
        "编辑全局定制函数 ''{0}''",  // Description_EditGlobalFunction
        "删除全局定制函数 ''{0}''",  // Description_RemoveGlobalFunction
        "创建定制验证规则 ''{0}''",  // Description_CreateObjectValidationRule
        "编辑定制验证规则 ''{0}''",  // Description_EditObjectValidationRule
        "删除定制验证规则 ''{0}''",  // Description_RemoveObjectValidationRule
        "创建定制验证规则 ''{0}'' 验证字段 ''{1}''",  // Description_CreateAttributeValidationRule
        "编辑定制验证规则 ''{0}'' 验证字段 ''{1}''",  // Description_EditAttributeValidationRule
        "删除定制验证规则 ''{0}'' 验证字段 ''{1}''",  // Description_RemoveAttributeValidationRule
        "创建定制 ''{0}'' 触发器 ''{1}''",  // Description_CreateObjectTrigger
        "编辑定制 ''{0}'' 触发器 ''{1}''",  // Description_EditObjectTrigger
        "删除定制 ''{0}'' 触发器 ''{1}''",  // Description_RemoveObjectTrigger
        "在字段 ''{2}'' 上创建定制 ''{0}'' 触发器 ''{1}''",  // Description_CreateAttributeTrigger
        "编辑字段 ''{2}'' 上的定制 ''{0}'' 触发器 ''{1}''",  // Description_EditAttributeTrigger
        "删除字段 ''{2}'' 上的定制 ''{0}'' 触发器 ''{1}''",  // Description_RemoveAttributeTrigger
        "注册具有以下属性的 Web 服务引用 ''{0}'': 用户=''{1}'', WSDL=''{2}'', 服务=''{3}'', 端口=''{4}'', 安全方案=''{5}''",
        "注销具有以下属性的 Web 服务引用 ''{0}'': 用户=''{1}'', WSDL=''{2}'', 服务=''{3}'', 端口=''{4}'', 安全方案=''{5}''",
        "编辑具有以下属性的 Web 服务引用 ''{0}'': 用户=''{1}'', WSDL=''{2}'', 服务=''{3}'', 端口=''{4}'', 安全方案=''{5}''",
        "使用以下属性注册 REST Web 服务引用 ''{0}'': 用户=''{1}'', URL=''{2}'', 安全方案=''{3}''",
        "使用以下属性注销 REST Web 服务引用 ''{0}'': 用户=''{1}'', URL=''{2}'', 安全方案=''{3}''",
        "使用以下属性编辑 REST Web 服务引用 ''{0}'': 用户=''{1}'', URL=''{2}'', 安全方案=''{3}''",
    };
}
