/*
 * Supplies the Canadian French text for audit log entries, using the same 67-position layout and
 * the same constant values as AuditBundle_fr. Object type labels sit at 0 to 6, operation labels
 * at 7 to 31 and description patterns at 32 to 66. Each constant is an index into contents, which
 * getContents returns to ArrayResourceBundle for lookup. Because both locale classes share one
 * numbering, the same constant and the same argument list serve either bundle. Only the wording
 * differs, and in the trigger patterns also the order in which placeholders appear in the
 * sentence.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 *  AuditBundle is a resource bundle used to display messages in audit log entries.
 */
public final class AuditBundle_fr_CA extends ArrayResourceBundle
{
    /**
     * Labels for the kind of item an audit entry concerns. Each value is the label's position in
     * contents, so ObjectType_Object = 0 selects "Objet d'affaires", the first string.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = 1;
    public static final int ObjectType_Function = 2;
    public static final int ObjectType_ValidationRule = 3;
    public static final int ObjectType_Trigger = 4;
    public static final int ObjectType_WebService = 5;
    public static final int ObjectType_RESTWebService = 6;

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
     * Each description is a MessageFormat-style pattern, where {n} is replaced by the n-th
     * argument and a doubled apostrophe yields one literal apostrophe. For example, the pattern at
     * index 34 with the argument Commande reads Modifier l'objet d'affaires 'Commande'. Most take
     * a single argument, {0}.
     */
    public static final int Description_CreateCustomObject = 32;
    /**
     * Adds {1}, the object the newly created custom object becomes a child of.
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
     * Field-level rule patterns add {1} for the field under validation, while 218 to 220 take only
     * the rule name in {0}.
     */
    public static final int Description_CreateAttributeValidationRule = 52;
    public static final int Description_EditAttributeValidationRule = 53;
    public static final int Description_RemoveAttributeValidationRule = 54;
    /**
     * Here {1} is written before {0}, unlike the French bundle. Placeholders are positional, so
     * the caller passes the same two arguments in the same order and only their place in the
     * sentence changes. For example, with arguments X and Y the text reads Créer le déclencheur
     * 'Y' personnalisé 'X'.
     */
    public static final int Description_CreateObjectTrigger = 55;
    public static final int Description_EditObjectTrigger = 56;
    public static final int Description_RemoveObjectTrigger = 57;
    /**
     * Same two reordered trigger arguments as 224 to 226, plus {2} for the field the trigger
     * belongs to.
     */
    public static final int Description_CreateAttributeTrigger = 58;
    public static final int Description_EditAttributeTrigger = 59;
    public static final int Description_RemoveAttributeTrigger = 60;
    /**
     * Six arguments, {0} through {5}, in this order: reference name, user, WSDL, service, port and
     * security scheme.
     */
    public static final int Description_RegisterWebService = 61;
    public static final int Description_DeregisterWebService = 62;
    public static final int Description_EditWebServiceRegistration = 63;
    /**
     * Four arguments, {0} through {3}: reference name, user, URL and security scheme.
     */
    public static final int Description_RegisterRESTWebService = 64;
    public static final int Description_DeregisterRESTWebService = 65;
    public static final int Description_EditRESTWebServiceRegistration = 66;

    /**
     * Hands back the single static array on every call, so all lookups through this bundle share
     * the same 67 entries.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    /**
     * Position is the key. Entry n must be the text for the constant whose value is n, so the
     * array has to hold exactly 67 entries in constant order for index 66 to resolve.
     */
    private static final Object[] contents =
    {
        "Objet d'affaires",
        "Champ",
        "Fonction personnalisée",
        "Règle de validation personnalisée",
        "Déclencheur personnalisé",
        "Service Web",
        "Service Web REST",
        "Créer un objet d'affaires personnalisé",
        "Modifier un objet d'affaires",
        "Déprécier l'objet personnalisé",
        "Annuler la dépréciation de l'objet personnalisé",
        "Supprimer un objet d'affaires personnalisé",
        "Créer un champ personnalisé",
        "Modifier un champ",
        "Désapprouver le champ personnalisé",
        "Approuver le champ personnalisé",
        "Supprimer un champ personnalisé",
        "Créer une fonction personnalisée",
        "Modifier une fonction personnalisée",
        "Supprimer une fonction personnalisée",
        "Créer une règle de validation personnalisée",
        "Modifier une règle de validation personnalisée",
        "Supprimer une règle de validation personnalisée",
        "Créer un déclencheur personnalisé",
        "Modifier un déclencheur personnalisé",
        "Supprimer un déclencheur personnalisé",
        "Inscrire une référence de service Web",
        "Désinscrire une référence de service Web",
        "Modifier une référence de service Web",
        "Inscrire une référence de service Web REST",
        "Désinscrire une référence de service Web REST",
        "Modifier une référence de service Web REST",
        "Créer l''objet d''affaires personnalisé ''{0}''",
        "Créer l''objet d''affaires personnalisé ''{0}'' en tant qu''enfant de ''{1}''",
        "Modifier l''objet d''affaires ''{0}''",
        "Déprécier l''objet d''affaires personnalisé ''{0}''",
        "Annuler la dépréciation de l''objet d''affaires personnalisé ''{0}''",
        "Supprimer l''objet d''affaires personnalisé ''{0}''",
        "Créer le champ personnalisé ''{0}''",
        "Modifier le champ ''{0}''",
        "Désapprouver le champ personnalisé ''{0}''",
        "Approuver le champ personnalisé ''{0}''",
        "Supprimer le champ personnalisé ''{0}''",
        "Créer la fonction personnalisée ''{0}''",
        "Modifier la fonction personnalisée ''{0}''",
        "Supprimer la fonction personnalisée ''{0}''",
        "Créer la fonction personnalisée globale ''{0}''",
        "Modifier la fonction personnalisée globale ''{0}''",
        "Supprimer la fonction personnalisée globale ''{0}''",
        "Créer la règle de validation personnalisée ''{0}''",
        "Modifier la règle de validation personnalisée ''{0}''",
        "Supprimer la règle de validation personnalisée ''{0}''",
        "Créer la règle de validation personnalisée ''{0}'' pour la validation du champ ''{1}''",
        "Modifier la règle de validation personnalisée ''{0}'' pour la validation du champ ''{1}''",
        "Supprimer la règle de validation personnalisée ''{0}'' pour la validation du champ ''{1}''",
        "Créer le déclencheur ''{1}'' personnalisé ''{0}''",
        "Modifier le déclencheur ''{1}'' personnalisé ''{0}''",
        "Supprimer le déclencheur ''{1}'' personnalisé ''{0}''",
        "Créer le déclencheur ''{1}'' personnalisé ''{0}'' pour le champ ''{2}''",
        "Modifier le déclencheur ''{1}'' personnalisé ''{0}'' pour le champ ''{2}''",
        "Supprimer le déclencheur ''{1}'' personnalisé ''{0}'' pour le champ ''{2}''",
        "Inscrire la référence de service Web ''{0}'' avec les propriétés : Utilisateur=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Schéma de sécurité=''{5}''",
        "Désinscrire la référence de service Web ''{0}'' avec les propriétés : Utilisateur=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Schéma de sécurité=''{5}''",
        "Modifier la référence de service Web ''{0}'' avec les propriétés : Utilisateur=''{1}'', WSDL=''{2}'', Service=''{3}'', Port=''{4}'', Schéma de sécurité=''{5}''",
        "Inscrire la référence de service Web REST ''{0}'' avec les propriétés : Utilisateur=''{1}'', URL=''{2}'', Schéma de sécurité=''{3}''",
        "Désinscrire la référence de service Web REST ''{0}'' avec les propriétés : Utilisateur=''{1}'', URL=''{2}'', Schéma de sécurité=''{3}''",
        "Modifier la référence de service Web REST ''{0}'' avec les propriétés : Utilisateur=''{1}'', URL=''{2}'', Schéma de sécurité=''{3}''"
     };
}
