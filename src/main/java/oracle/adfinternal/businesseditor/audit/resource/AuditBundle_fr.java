/*
 * Supplies the French text for audit log entries as one array, with the int constants declared
 * here naming positions in it. The constants fall into three consecutive runs: object type labels
 * at 0 to 6, operation labels at 7 to 31 and description patterns at 32 to 66. These match the 67
 * entries of contents in the same order. getContents hands that single static array to
 * ArrayResourceBundle, and a message is looked up by using one of these constants as its index.
 * Inserting, dropping or reordering an entry moves every later message onto the wrong constant, so
 * the array and the constants must change together.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 *  AuditBundle is a resource bundle used to display messages in audit log entries.
 */
public final class AuditBundle_fr extends ArrayResourceBundle
{
    /**
     * Short nouns naming the kind of item an audit entry concerns. Each value is the position of
     * its label in contents, so ObjectType_Trigger = 4 selects "Déclencheur personnalisé", the
     * fifth string.
     */
    public static final int ObjectType_Object = 0;
    public static final int ObjectType_Attribute = 1;
    public static final int ObjectType_Function = 2;
    public static final int ObjectType_ValidationRule = 3;
    public static final int ObjectType_Trigger = 4;
    public static final int ObjectType_WebService = 5;
    public static final int ObjectType_RESTWebService = 6;

    /**
     * Action titles without placeholders, numbered on from 7 right after the last object type.
     * They use a single plain apostrophe, as in "d'abandon", unlike the description patterns that
     * follow.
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
     * Descriptions are written in MessageFormat pattern syntax, where {n} marks the n-th argument
     * and a doubled apostrophe stands for one literal apostrophe. For example, formatting the
     * pattern at index 39 with the argument Prix gives Modifier le champ 'Prix'. Most of them take
     * only {0}, the item's name; the variants below add further arguments.
     */
    public static final int Description_CreateCustomObject = 32;
    /**
     * Takes a second argument, {1}, naming the object under which the new custom object is created
     * as a child.
     */
    public static final int Description_CreateCustomObjectAsChild = 33;
    public static final int Description_EditObject = 34;
    public static final int Description_DeprecateCustomObject = 35;
    public static final int Description_UndeprecateCustomObject = 36;
    public static final int Description_RemoveCustomObject = 37;
    public static final int Description_CreateCustomAttribute = 38;
    /**
     * These attribute-level rule patterns add {1} for the field being validated, while the
     * object-level forms at 49 to 51 take only the rule name in {0}.
     */
    public static final int Description_EditAttribute = 39;
    public static final int Description_DeprecateCustomAttribute = 40;
    public static final int Description_UndeprecateCustomAttribute = 41;
    /**
     * Trigger patterns set two quoted arguments, {0} and {1}, side by side, in that order, right
     * after the noun.
     */
    public static final int Description_RemoveCustomAttribute = 42;
    public static final int Description_CreateObjectFunction = 43;
    public static final int Description_EditObjectFunction = 44;
    /**
     * Adds a third argument, {2}, the field, after the same two trigger arguments used at 55 to
     * 57.
     */
    public static final int Description_RemoveObjectFunction = 45;
    public static final int Description_CreateGlobalFunction = 46;
    public static final int Description_EditGlobalFunction = 47;
    /**
     * Web service patterns take six arguments, {0} through {5}: the reference name, then user,
     * WSDL, service, port and security model.
     */
    public static final int Description_RemoveGlobalFunction = 48;
    public static final int Description_CreateObjectValidationRule = 49;
    public static final int Description_EditObjectValidationRule = 50;
    /**
     * REST patterns take four arguments, {0} through {3}: the reference name, then user, URL and
     * security model.
     */
    public static final int Description_RemoveObjectValidationRule = 51;
    public static final int Description_CreateAttributeValidationRule = 52;
    public static final int Description_EditAttributeValidationRule = 53;
    public static final int Description_RemoveAttributeValidationRule = 54;
    public static final int Description_CreateObjectTrigger = 55;
    public static final int Description_EditObjectTrigger = 56;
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
     * Returns the one static array itself on each call, so every lookup through this bundle reads
     * the same 67 entries.
     */
    protected Object[] getContents()
    {
        return contents;
    }

    /**
     * Order is the index contract. The entry at position n is the message for the constant whose
     * value is n, so the array needs exactly one entry per constant, 67 in all, for
     * Description_EditRESTWebServiceRegistration = 66 to resolve.
     */
    private static final Object[] contents =
    {
        "Business object",
        "Champ",
        "Fonction personnalisée",
        "Règle de validation personnalisée",
        "Déclencheur personnalisé",
        "Service Web",
        "Service Web REST",
        "Créer un business object personnalisé",
        "Modifier le business object",
        "Faire passer en phase d'abandon l'objet personnalisé",
        "Annuler la phase d'abandon de l'objet personnalisé",
        "Enlever le business object personnalisé",
        "Créer un champ personnalisé",
        "Modifier un champ",
        "Faire passer en phase d'abandon le champ personnalisé",
        "Annuler la phase d'abandon du champ personnalisé",
        "Enlever le champ personnalisé",
        "Créer une fonction personnalisée",
        "Modifier la fonction personnalisée",
        "Enlever la fonction personnalisée",
        "Créer une règle de validation personnalisée",
        "Modifier une règle de validation personnalisée",
        "Enlever la règle de validation personnalisée",
        "Créer un déclencheur personnalisé",
        "Modifier le déclencheur personnalisé",
        "Enlever le déclencheur personnalisé",
        "Inscrire une référence de service Web",
        "Désinscrire une référence de service Web",
        "Modifier une référence de service Web",
        "Inscrire une référence de service Web REST",
        "Désinscrire une référence de service Web REST",
        "Modifier une référence de service Web REST",
        "Créer le business object personnalisé ''{0}''",
        "Créer le business object personnalisé ''{0}'' en tant qu''enfant de ''{1}''",
        "Modifier le business object ''{0}''",
        "Faire passer en phase d''abandon le business object personnalisé ''{0}''",
        "Annuler la phase d''abandon du business object personnalisé ''{0}''",
        "Enlever le business object personnalisé ''{0}''",
        "Créer le champ personnalisé ''{0}''",
        "Modifier le champ ''{0}''",
        "Faire passer en phase d''abandon le champ personnalisé ''{0}''",
        "Annuler la phase d''abandon du champ personnalisé ''{0}''",
        "Enlever le champ personnalisé ''{0}''",
        "Créer la fonction personnalisée ''{0}''",
        "Modifier la fonction personnalisée ''{0}''",
        "Enlever la fonction personnalisée ''{0}''",
        "Créer la fonction globale personnalisée ''{0}''",
        "Modifier la fonction globale personnalisée ''{0}''",
        "Enlever la fonction globale personnalisée ''{0}''",
        "Créer la règle de validation personnalisée ''{0}''",
        "Modifier la règle de validation personnalisée ''{0}''",
        "Enlever la règle de validation personnalisée ''{0}''",
        "Créer la règle de validation personnalisée ''{0}'' lors de la validation du champ ''{1}''",
        "Modifier la règle de validation personnalisée ''{0}'' lors de la validation du champ ''{1}''",
        "Enlever la règle de validation personnalisée ''{0}'' lors de la validation du champ ''{1}''",
        "Créer le déclencheur personnalisé ''{0}'' ''{1}''",
        "Modifier le déclencheur personnalisé ''{0}'' ''{1}''",
        "Enlever le déclencheur personnalisé ''{0}'' ''{1}''",
        "Créer le déclencheur personnalisé ''{0}'' ''{1}'' dans le champ ''{2}''",
        "Modifier le déclencheur personnalisé ''{0}'' ''{1}'' dans le champ ''{2}''",
        "Enlever le déclencheur personnalisé ''{0}'' ''{1}'' dans le champ ''{2}''",
        "Inscrire la référence de service Web ''{0}'' avec les propriétés : utilisateur=''{1}'', WSDL=''{2}'', service=''{3}'', port=''{4}'', modèle de sécurité=''{5}''",
        "Désinscrire la référence de service Web ''{0}'' avec les propriétés : utilisateur=''{1}'', WSDL=''{2}'', service=''{3}'', port=''{4}'', modèle de sécurité=''{5}''",
        "Modifier la référence de service Web ''{0}'' avec les propriétés : utilisateur=''{1}'', WSDL=''{2}'', service=''{3}'', port=''{4}'', modèle de sécurité=''{5}''",
        "Inscrire la référence du service Web REST ''{0}'' avec les propriétés : utilisateur=''{1}'', URL=''{2}'', modèle de sécurité=''{3}''",
        "Désinscrire la référence de service Web REST ''{0}'' avec les propriétés : utilisateur=''{1}'', URL=''{2}'', modèle de sécurité=''{3}''",
        "Modifier la référence de service Web REST ''{0}'' avec les propriétés : utilisateur=''{1}'', URL=''{2}'', modèle de sécurité=''{3}''"
     };
}
