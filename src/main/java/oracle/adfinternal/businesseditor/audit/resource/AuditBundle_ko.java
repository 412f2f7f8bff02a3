/*
 * Supplies the Korean strings for audit records about business-object edits: nouns for element
 * kinds, short operation labels, and description templates with numbered placeholders. Each public
 * int constant is a position in the contents array, and getContents returns that array, so a
 * constant selects the right text only while its value equals the position of its entry. The Dutch
 * bundle declares the same constants with the same values, which lets one key pick the matching
 * text in either language.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Holds no per-instance state; all text lives in one static array, so any number of instances
 * return identical strings.
 */
public final class AuditBundle_ko extends ArrayResourceBundle {
  /**
   * Values 0 to 6 select nouns for the kind of element a change touched, such as a business
   * object, a field or a REST web service; none of them carry placeholders.
   */
  public static final int ObjectType_Object = 0;
  public static final int ObjectType_Attribute = 1;
  public static final int ObjectType_Function = 2;
  public static final int ObjectType_ValidationRule = 3;
  public static final int ObjectType_Trigger = 4;
  public static final int ObjectType_WebService = 5;
  public static final int ObjectType_RESTWebService= 6; 
  /**
   * Values 7 to 31 select short operation labels without placeholders, grouped by element kind,
   * for example 7 to 11 for custom objects and 26 to 28 for web service references whose
   * descriptions carry a WSDL value.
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
   * Values 32 to 66 select description templates in which {0} stands for the element's name, so
   * index 32 with the argument Order gives the Korean creation text with Order in place of {0}.
   */
  public static final int Description_CreateCustomObject = 32;
  /**
   * Takes a second argument {1} for the parent object; the Korean sentence shows {1} before {0},
   * but the caller still passes the name first and the parent second, because the placeholder
   * number, not its place in the sentence, picks the argument.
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
   * Entries 43 to 45 and 46 to 48 both use only {0} and differ in wording alone, so the caller
   * distinguishes the two cases by the index it chooses, not by the arguments it passes.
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
   * Field-level rules take {1} for the field's name in addition to the rule's name in {0}, one
   * argument more than entries 49 to 51.
   */
  public static final int Description_CreateAttributeValidationRule = 52;
  public static final int Description_EditAttributeValidationRule = 53;
  public static final int Description_RemoveAttributeValidationRule = 54;
  /**
   * Trigger templates take two arguments, {0} and {1}, and both appear before the word for
   * trigger.
   */
  public static final int Description_CreateObjectTrigger = 55;
  public static final int Description_EditObjectTrigger = 56;
  public static final int Description_RemoveObjectTrigger = 57;
  /**
   * The field variants add {2} for the field, so entry 58 needs three arguments, even though the
   * Korean sentence mentions {2} first.
   */
  public static final int Description_CreateAttributeTrigger = 58;
  public static final int Description_EditAttributeTrigger = 59;
  public static final int Description_RemoveAttributeTrigger = 60;
  /**
   * Web service templates take six arguments in fixed order: {0} the reference name, then user,
   * WSDL, service, port and security scheme as {1} to {5}.
   */
  public static final int Description_RegisterWebService = 61;
  public static final int Description_DeregisterWebService = 62;
  public static final int Description_EditWebServiceRegistration = 63;
  /**
   * REST templates take four arguments: the reference name, user, URL and security scheme as {0}
   * to {3}; there is no slot for a WSDL, service or port.
   */
  public static final int Description_RegisterRESTWebService = 64;
  public static final int Description_DeregisterRESTWebService = 65;
  public static final int Description_EditRESTWebServiceRegistration = 66;

  /**
   * Needs no setup because the contents array is built once, when the class is initialised.
   */
  public AuditBundle_ko() {
  }

  /**
   * Returns the static array itself rather than a copy, so every instance shares one array; entry
   * i answers the constant whose value is i, for example Operation_RemoveTrigger, value 25, reads
   * the twenty-sixth string.
   */
  protected Object[] getContents() {
    return contents;
  }
  
  //Please add members to end of array and be sure to update indexes above  
  private static final Object[] contents = {
    "비즈니스 객체", // ObjectType_Object, 0
    "필드", // ObjectType_Attribute, 1
    "사용자정의 함수", // ObjectType_Function, 2
    "사용자정의 검증 규칙", // ObjectType_ValidationRule, 3
    "사용자정의 트리거", // ObjectType_Trigger, 4
    "웹 서비스", // ObjectType_WebService, 5
    "REST 웹 서비스", // ObjectType_RESTWebService, 6
    "사용자정의 비즈니스 객체 생성", // Operation_CreateCustomObject, 7
    "비즈니스 객체 편집", // Operation_EditObject, 8      
    "사용자정의 객체 사용 안함", // Operation_DeprecateCustomObject, 9
    "사용자정의 객체 사용 안함 취소", // Operation_UndeprecateCustomObject, 10
    "사용자정의 비즈니스 객체 제거", // Operation_RemoveCustomObject, 11     
    "사용자정의 필드 생성", // Operation_CreateCustomAttribute, 12
    "필드 편집", // Operation_EditAttribute, 13       
    "사용자정의 필드 사용 안함", // Operation_DeprecateCustomAttribute, 14
    "사용자정의 필드 사용 안함 취소", // Operation_UndeprecateCustomAttribute, 15
    "사용자정의 필드 제거", // Operation_RemoveCustomAttribute, 16      
    "사용자정의 함수 생성", // Operation_CreateFunction, 17
    "사용자정의 함수 편집", // Operation_EditFunction, 18      
    "사용자정의 함수 제거", // Operation_RemoveFunction, 19
    "사용자정의 검증 규칙 생성", // Operation_CreateValidationRule, 20
    "사용자정의 검증 규칙 편집", // Operation_EditValidationRule, 21      
    "사용자정의 검증 규칙 제거", // Operation_RemoveValidationRule, 22
    "사용자정의 트리거 생성", // Operation_CreateTrigger, 23
    "사용자정의 트리거 편집", // Operation_EditTrigger, 24      
    "사용자정의 트리거 제거", // Operation_RemoveTrigger, 25      
    "웹 서비스 참조 등록", // Operation_RegisterWebService, 26
    "웹 서비스 참조 등록 해제", // Operation_DeregisterWebService, 27
    "웹 서비스 참조 편집", // Operation_EditWebServiceRegistration, 28
    "REST 웹 서비스 참조 등록", // Operation_RegisterRESTWebService, 29
    "REST 웹 서비스 참조 등록 해제", // Operation_DeregisterRESTWebService, 30
    "REST 웹 서비스 참조 편집", // Operation_EditRESTWebServiceRegistration, 31
    "사용자정의 비즈니스 객체 ''{0}'' 생성", // Description_CreateCustomObject, 32
    "''{1}''의 하위인 사용자정의 비즈니스 객체 ''{0}'' 생성", // Description_CreateCustomObjectAsChild, 33
    "비즈니스 객체 ''{0}'' 편집", // Description_EditObject, 34
    "사용자정의 비즈니스 객체 ''{0}'' 사용 안함", // Description_DeprecateCustomObject, 35
    "사용자정의 비즈니스 객체 ''{0}'' 사용 안함 취소", // Description_UndeprecateCustomObject, 36
    "사용자정의 비즈니스 객체 ''{0}'' 제거", // Description_RemoveCustomObject, 37
    "사용자정의 필드 ''{0}'' 생성", // Description_CreateCustomAttribute, 38
    "''{0}'' 필드 편집", // Description_EditAttribute, 39
    "사용자정의 필드 ''{0}'' 사용 안함", // Description_DeprecateCustomAttribute, 40
    "사용자정의 필드 ''{0}'' 사용 안함 취소", // Description_UndeprecateCustomAttribute, 41
    "사용자정의 필드 ''{0}'' 제거", // Description_RemoveCustomAttribute, 42
    "사용자정의 함수 ''{0}'' 생성", // Description_CreateObjectFunction, 43
    "사용자정의 함수 ''{0}'' 편집", // Description_EditObjectFunction, 44
    "사용자정의 함수 ''{0}'' 제거", // Description_RemoveObjectFunction, 45
    "전역 사용자정의 함수 ''{0}'' 생성", // Description_CreateGlobalFunction, 46
    "전역 사용자정의 함수 ''{0}'' 편집", // Description_EditGlobalFunction, 47
    "전역 사용자정의 함수 ''{0}'' 제거", // Description_RemoveGlobalFunction, 48
    "사용자정의 검증 규칙 ''{0}'' 생성", // Description_CreateObjectValidationRule, 49
    "사용자정의 검증 규칙 ''{0}'' 편집", // Description_EditObjectValidationRule, 50
    "사용자정의 검증 규칙 ''{0}'' 제거", // Description_RemoveObjectValidationRule, 51
    "''{1}'' 필드를 검증하는 사용자정의 검증 규칙 ''{0}'' 생성", // Description_CreateAttributeValidationRule, 52
    "''{1}'' 필드를 검증하는 사용자정의 검증 규칙 ''{0}'' 편집", // Description_EditAttributeValidationRule, 53
    "''{1}'' 필드를 검증하는 사용자정의 검증 규칙 ''{0}'' 제거", // Description_RemoveAttributeValidationRule, 54
    "사용자정의 ''{0}'' ''{1}'' 트리거 생성", // Description_CreateObjectTrigger, 55
    "사용자정의 ''{0}'' ''{1}'' 트리거 편집", // Description_EditObjectTrigger, 56
    "사용자정의 ''{0}'' ''{1}''트리거 제거", // Description_RemoveObjectTrigger, 57
    "''{2}'' 필드에서 사용자정의 ''{0}'' ''{1}'' 트리거 생성", // Description_CreateAttributeTrigger, 58
    "''{2}'' 필드에서 사용자정의 ''{0}'' ''{1}'' 트리거 편집", // Description_EditAttributeTrigger, 59
    "''{2}'' 필드에서 사용자정의 ''{0}'' ''{1}'' 트리거 제거", // Description_RemoveAttributeTrigger, 60    
    "웹 서비스 참조 ''{0}'' 등록, 특성: 사용자=''{1}'', WSDL=''{2}'', 서비스=''{3}'', 포트=''{4}'', 보안 체계=''{5}''", // Description_RegisterWebService, 61
    "웹 서비스 참조 ''{0}'' 등록 해제, 특성: 사용자=''{1}'', WSDL=''{2}'', 서비스=''{3}'', 포트=''{4}'', 보안 체계=''{5}''", // Description_DeregisterWebService, 62
    "웹 서비스 참조 ''{0}'' 편집, 특성: 사용자=''{1}'', WSDL=''{2}'', 서비스=''{3}'', 포트=''{4}'', 보안 체계=''{5}''", // Description_EditWebServiceRegistration, 63
    "REST 웹 서비스 참조 ''{0}'' 등록, 특성: 사용자=''{1}'', URL=''{2}'', 보안 체계=''{3}''", // Description_RegisterRESTWebService, 64
    "REST 웹 서비스 참조 ''{0}'' 등록 해제, 특성: 사용자=''{1}'', URL=''{2}'', 보안 체계=''{3}''", // Description_DeregisterRESTWebService, 65
    "REST 웹 서비스 참조 ''{0}'' 편집, 특성: 사용자=''{1}'', URL=''{2}'', 보안 체계=''{3}''" // Description_EditRESTWebServiceRegistration, 66
  };
}
