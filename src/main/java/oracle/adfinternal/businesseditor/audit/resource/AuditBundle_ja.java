/*
 * Supplies Japanese display text for an audit trail of business-object editing: object-type
 * labels, short operation names, and longer description patterns with numbered placeholders. Each
 * public int constant is the position of its string in the private contents array, and getContents
 * hands that array to ArrayResourceBundle. A constant and its text are therefore linked only by
 * order. Adding, removing or reordering an entry without renumbering every constant after it pairs
 * keys with the wrong text, with no error.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class AuditBundle_ja extends ArrayResourceBundle {

  @Override
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Object-type labels fill indices 0 to 6 and have no placeholders, so they can be shown as they
   * are.
   */
  public static final int ObjectType_Object                             =  0;
  public static final int ObjectType_Attribute                          =  1;
  public static final int ObjectType_Function                           =  2;
  public static final int ObjectType_ValidationRule                     =  3;
  public static final int ObjectType_Trigger                            =  4;
  public static final int ObjectType_WebService                         =  5;
  public static final int ObjectType_RESTWebService                      =  6;

  /**
   * Operation names run from 7 to 31. Objects and fields get five each; functions, validation
   * rules, triggers and each web-service kind get three each. Like the type labels, they take no
   * arguments.
   */
  public static final int Operation_CreateCustomObject                  =  7;
  public static final int Operation_EditObject                          =  8;
  public static final int Operation_DeprecateCustomObject               =  9;
  public static final int Operation_UndeprecateCustomObject             = 10;
  public static final int Operation_RemoveCustomObject                  = 11;

  public static final int Operation_CreateCustomAttribute               = 12;
  public static final int Operation_EditAttribute                       = 13;
  public static final int Operation_DeprecateCustomAttribute            = 14;
  public static final int Operation_UndeprecateCustomAttribute          = 15;
  public static final int Operation_RemoveCustomAttribute               = 16;

  public static final int Operation_CreateFunction                      = 17;
  public static final int Operation_EditFunction                        = 18;
  public static final int Operation_RemoveFunction                      = 19;

  public static final int Operation_CreateValidationRule                = 20;
  public static final int Operation_EditValidationRule                  = 21;
  public static final int Operation_RemoveValidationRule                = 22;

  public static final int Operation_CreateTrigger                       = 23;
  public static final int Operation_EditTrigger                         = 24;
  public static final int Operation_RemoveTrigger                       = 25;

  public static final int Operation_RegisterWebService                  = 26;
  public static final int Operation_DeregisterWebService                = 27;
  public static final int Operation_EditWebServiceRegistration          = 28;

  public static final int Operation_RegisterRESTWebService              = 29;
  public static final int Operation_DeregisterRESTWebService            = 30;
  public static final int Operation_EditRESTWebServiceRegistration      = 31;

  /**
   * Description patterns start at 32 and use java.text.MessageFormat syntax, where each doubled
   * single quote prints one apostrophe around an argument. For example, entry 32 formatted with
   * the argument Order gives カスタム・ビジネス・オブジェクト'Order'の作成.
   */
  public static final int Description_CreateCustomObject                = 32;
  /**
   * Needs two arguments: {0} is the object being created and {1} is the object it is created
   * under.
   */
  public static final int Description_CreateCustomObjectAsChild         = 33;
  public static final int Description_EditObject                        = 34;
  public static final int Description_DeprecateCustomObject             = 35;
  public static final int Description_UndeprecateCustomObject           = 36;
  public static final int Description_RemoveCustomObject                = 37;

  public static final int Description_CreateCustomAttribute             = 38;
  public static final int Description_EditAttribute                     = 39;
  public static final int Description_DeprecateCustomAttribute          = 40;
  public static final int Description_UndeprecateCustomAttribute        = 41;
  public static final int Description_RemoveCustomAttribute             = 42;

  /**
   * The object-level and global function descriptions differ only in wording, and all six take the
   * single argument {0}.
   */
  public static final int Description_CreateObjectFunction              = 43;
  public static final int Description_EditObjectFunction                = 44;
  public static final int Description_RemoveObjectFunction              = 45;
  public static final int Description_CreateGlobalFunction              = 46;
  public static final int Description_EditGlobalFunction                = 47;
  public static final int Description_RemoveGlobalFunction              = 48;

  public static final int Description_CreateObjectValidationRule        = 49;
  public static final int Description_EditObjectValidationRule          = 50;
  public static final int Description_RemoveObjectValidationRule        = 51;
  /**
   * The field-level validation-rule variants take two arguments, the rule in {0} and the validated
   * field in {1}. The object-level variants above use only {0}.
   */
  public static final int Description_CreateAttributeValidationRule     = 52;
  public static final int Description_EditAttributeValidationRule       = 53;
  public static final int Description_RemoveAttributeValidationRule     = 54;

  /**
   * Trigger descriptions put a first argument {0} ahead of the trigger name in {1}. The
   * field-level variants starting at 58 add the field as {2}, so callers must pass three arguments
   * for those entries.
   */
  public static final int Description_CreateObjectTrigger               = 55;
  public static final int Description_EditObjectTrigger                 = 56;
  public static final int Description_RemoveObjectTrigger               = 57;
  public static final int Description_CreateAttributeTrigger            = 58;
  public static final int Description_EditAttributeTrigger              = 59;
  public static final int Description_RemoveAttributeTrigger            = 60;

  /**
   * Web-service descriptions take six arguments in a fixed order: reference name, user, WSDL,
   * service, port and security scheme, each labelled inline in the pattern.
   */
  public static final int Description_RegisterWebService                = 61;
  public static final int Description_DeregisterWebService              = 62;
  public static final int Description_EditWebServiceRegistration        = 63;

  /**
   * The REST variants take four arguments: reference name, user, URL and security scheme. With
   * MessageFormat, any argument left off is printed as its literal placeholder, such as {3}.
   */
  public static final int Description_RegisterRESTWebService            = 64;
  public static final int Description_DeregisterRESTWebService          = 65;
  /**
   * This is the last index, 66. A string appended to contents needs a new constant numbered 67.
   */
  public static final int Description_EditRESTWebServiceRegistration    = 66;

  // Indexed by the constants above
  private static final Object[] contents = {
    "ビジネス・オブジェクト",
    "フィールド",
    "カスタム関数",
    "カスタム検証ルール",
    "カスタム・トリガー",
    "Webサービス",
    "REST Webサービス",

    "カスタム・ビジネス・オブジェクトの作成",
    "ビジネス・オブジェクトの編集",
    "カスタム・オブジェクトを非推奨にする",
    "カスタム・オブジェクトの非推奨解除",
    "カスタム・ビジネス・オブジェクトの削除",

    "カスタム・フィールドの作成",
    "フィールドの編集",
    "カスタム・フィールドを非推奨にする",
    "カスタム・フィールドの非推奨解除",
    "カスタム・フィールドの削除",

    "カスタム機能の作成",
    "カスタム機能の編集",
    "カスタム機能の削除",

    "カスタム検証ルールの作成",
    "カスタム検証ルールの編集",
    "カスタム検証ルールの削除",

    "カスタム・トリガーの作成",
    "カスタム・トリガーの編集",
    "カスタム・トリガーの削除",

    "Webサービス参照の登録",
    "Webサービス参照の登録解除",
    "Webサービス参照の編集",

    "REST Webサービス参照の登録",
    "REST Webサービス参照の登録解除",
    "REST Webサービス参照の編集",

    "カスタム・ビジネス・オブジェクト''{0}''の作成",
    "カスタム・ビジネス・オブジェクト''{0}''を''{1}''の子として作成",
    "ビジネス・オブジェクト''{0}''の編集",
    "カスタム・ビジネス・オブジェクト''{0}''を非推奨にする",
    "カスタム・ビジネス・オブジェクト''{0}''の非推奨解除",
    "カスタム・ビジネス・オブジェクト''{0}''の削除",

    "カスタム・フィールド''{0}''の作成",
    "フィールド''{0}''の編集",
    "カスタム・フィールド''{0}''を非推奨にする",
    "カスタム・フィールド''{0}''の非推奨解除",
    "カスタム・フィールド''{0}''の削除",

    "カスタム機能''{0}''の作成",
    "カスタム機能''{0}''の編集",
    "カスタム機能''{0}''の削除",
    "グローバル・カスタム機能''{0}''の作成",
    "グローバル・カスタム機能''{0}''の編集",
    "グローバル・カスタム機能''{0}''の削除",

    "カスタム検証ルール''{0}''の作成",
    "カスタム検証ルール''{0}''の編集",
    "カスタム検証ルール''{0}''の削除",
    "フィールド''{1}''を検証するカスタム検証ルール''{0}''の作成",
    "フィールド''{1}''を検証するカスタム検証ルール''{0}''の編集",
    "フィールド''{1}''を検証するカスタム検証ルール''{0}''の削除",

    "カスタム''{0}''トリガー''{1}''の作成",
    "カスタム''{0}''トリガー''{1}''の編集",
    "カスタム''{0}''トリガー''{1}''の削除",
    "フィールド''{2}''でのカスタム''{0}''トリガー''{1}''の作成",
    "フィールド''{2}''でのカスタム''{0}''トリガー''{1}''の編集",
    "フィールド''{2}''でのカスタム''{0}''トリガー''{1}''の削除",

    "次のプロパティでのWebサービス参照''{0}''の登録: ユーザー=''{1}''、WSDL=''{2}''、サービス=''{3}''、ポート=''{4}''、セキュリティ・スキーム=''{5}''",
    "次のプロパティでのWebサービス参照''{0}''の登録解除: ユーザー=''{1}''、WSDL=''{2}''、サービス=''{3}''、ポート=''{4}''、セキュリティ・スキーム=''{5}''",
    "次のプロパティでのWebサービス参照''{0}''の編集: ユーザー=''{1}''、WSDL=''{2}''、サービス=''{3}''、ポート=''{4}''、セキュリティ・スキーム=''{5}''",

    "次のプロパティでのREST Webサービス参照''{0}''の登録: ユーザー=''{1}''、URL=''{2}''、セキュリティ・スキーム=''{3}''",
    "次のプロパティでのREST Webサービス参照''{0}''の登録解除: ユーザー=''{1}''、URL=''{2}''、セキュリティ・スキーム=''{3}''",
    "次のプロパティでのREST Webサービス参照''{0}''の編集: ユーザー=''{1}''、URL=''{2}''、セキュリティ・スキーム=''{3}''"
  };
}
