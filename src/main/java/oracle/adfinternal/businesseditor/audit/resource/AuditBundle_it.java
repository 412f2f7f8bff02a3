package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Italian text for the audit entries, with one string per public int constant, and the constant's
 * value is the string's position in the array. The 67 keys run from 0 to 66. Object type names
 * come first (0–6), then operation labels (7–31), then description patterns with placeholders
 * (32–66). The names and values match the Hungarian class in this package one for one. A key added
 * here must get the same number in that class and be placed at the same index in its array. The
 * Javadoc above each constant copies its array entry, so the two are kept in step by hand. Because
 * the constants are inlined at compile time, changing a value without rebuilding every user leaves
 * those users reading the old position.
 */
public final  class AuditBundle_it extends ArrayResourceBundle {
        
        /**
         * Returns {@code "Business object"}
         */
      public static final int ObjectType_Object=0;
        /**
         * Returns {@code "Campo"}
         */
               public static final int ObjectType_Attribute=1;
        /**
         * Returns {@code "Funzione personalizzata"}
         */
               public static final int ObjectType_Function=2;
        /**
         * Returns {@code "Regola di convalida personalizzata"}
         */
               public static final int ObjectType_ValidationRule=3;
        /**
         * Returns {@code "Trigger personalizzato"}
         */
               public static final int ObjectType_Trigger=4;
        /**
         * Returns {@code "Web Service"}
         */
               public static final int ObjectType_WebService=5;
        /**
         * Returns {@code "Web Service REST"}
         */
               public static final int ObjectType_RESTWebService=6;
        /**
         * Returns {@code "Crea Business Object personalizzato"}
         */
               public static final int Operation_CreateCustomObject=7;
        /**
         * Returns {@code "Modifica Business Object"}
         */
               public static final int Operation_EditObject=8;
        /**
         * Returns {@code "Imposta oggetto personalizzato come non valido"}
         */
               public static final int Operation_DeprecateCustomObject=9;
        /**
         * Returns {@code "Annulla impostazione oggetto personalizzato come non valido"}
         */
               public static final int Operation_UndeprecateCustomObject=10;
        /**
         * Returns {@code "Rimuovi Business Object personalizzato"}
         */
               public static final int Operation_RemoveCustomObject=11;
        /**
         * Returns {@code "Crea campo personalizzato"}
         */
               public static final int Operation_CreateCustomAttribute=12;
        /**
         * Returns {@code "Modifica campo"}
         */
               public static final int Operation_EditAttribute=13;
        /**
         * Returns {@code "Imposta campo personalizzato come non valido"}
         */
               public static final int Operation_DeprecateCustomAttribute=14;
        /**
         * Returns {@code "Annulla impostazione campo personalizzato come non valido"}
         */
               public static final int Operation_UndeprecateCustomAttribute=15;
        /**
         * Returns {@code "Rimuovi campo personalizzato"}
         */
               public static final int Operation_RemoveCustomAttribute=16;
        /**
         * Returns {@code "Crea funzione personalizzata"}
         */
               public static final int Operation_CreateFunction=17;
        /**
         * Returns {@code "Modifica funzione personalizzata"}
         */
               public static final int Operation_EditFunction=18;
        /**
         * Returns {@code "Rimuovi funzione personalizzata"}
         */
               public static final int Operation_RemoveFunction=19;
        /**
         * Returns {@code "Crea regola di convalida personalizzata"}
         */
               public static final int Operation_CreateValidationRule=20;
        /**
         * Returns {@code "Modifica regola di convalida personalizzata"}
         */
               public static final int Operation_EditValidationRule=21;
        /**
         * Returns {@code "Rimuovi regola di convalida personalizzata"}
         */
               public static final int Operation_RemoveValidationRule=22;
        /**
         * Returns {@code "Crea trigger personalizzato"}
         */
               public static final int Operation_CreateTrigger=23;
        /**
         * Returns {@code "Modifica trigger personalizzato"}
         */
               public static final int Operation_EditTrigger=24;
        /**
         * Returns {@code "Rimuovi trigger personalizzato"}
         */
               public static final int Operation_RemoveTrigger=25;
        /**
         * Returns {@code "Registra riferimento a Web Service"}
         */
               public static final int Operation_RegisterWebService=26;
        /**
         * Returns {@code "Annulla registrazione riferimento a Web Service"}
         */
               public static final int Operation_DeregisterWebService=27;
        /**
         * Returns {@code "Modifica riferimento a Web Service"}
         */
               public static final int Operation_EditWebServiceRegistration=28;
        /**
         * Returns {@code "Registra riferimento a Web Service REST"}
         */
               public static final int Operation_RegisterRESTWebService=29;
        /**
         * Returns {@code "Annulla registrazione riferimento a Web Service REST"}
         */
               public static final int Operation_DeregisterRESTWebService=30;
        /**
         * Returns {@code "Modifica riferimento a Web Service REST"}
         */
               public static final int Operation_EditRESTWebServiceRegistration=31;
        /**
         * Returns {@code "Crea Business Object personalizzato "{0}""}
         */
               public static final int Description_CreateCustomObject=32;
        /**
         * Returns {@code "Crea Business Object personalizzato ''{0}'' come figlio di ''{1}''"}
         */
               public static final int Description_CreateCustomObjectAsChild=33;
        /**
         * Returns {@code "Modifica Business Object "{0}""}
         */
               public static final int Description_EditObject=34;
        /**
         * Returns {@code "Imposta business object personalizzato ''{0}'' come non valido"}
         */
               public static final int Description_DeprecateCustomObject=35;
        /**
         * Returns {@code "Annulla impostazione business object personalizzato ''{0}'' come non valido"}
         */
               public static final int Description_UndeprecateCustomObject=36;
        /**
         * Returns {@code "Rimuovi Business Object personalizzato ''{0}''"}
         */
               public static final int Description_RemoveCustomObject=37;
        /**
         * Returns {@code "Crea campo personalizzato ''{0}''"}
         */
               public static final int Description_CreateCustomAttribute=38;
        /**
         * Returns {@code "Modifica campo ''{0}''"}
         */
               public static final int Description_EditAttribute=39;
        /**
         * Returns {@code "Imposta campo personalizzato ''{0}'' come non valido"}
         */
               public static final int Description_DeprecateCustomAttribute=40;
        /**
         * Returns {@code "Annulla impostazione campo personalizzato ''{0}'' come non valido"}
         */
               public static final int Description_UndeprecateCustomAttribute=41;
        /**
         * Returns {@code "Rimuovi campo personalizzato ''{0}''"}
         */
               public static final int Description_RemoveCustomAttribute=42;
        /**
         * Returns {@code "Crea funzione personalizzata ''{0}''"}
         */
               public static final int Description_CreateObjectFunction=43;
        /**
         * Returns {@code "Modifica funzione personalizzata ''{0}''"}
         */
               public static final int Description_EditObjectFunction=44;
        /**
         * Returns {@code "Rimuovi funzione personalizzata ''{0}''"}
         */
               public static final int Description_RemoveObjectFunction=45;
        /**
         * Returns {@code "Crea funzione personalizzata globale ''{0}''"}
         */
               public static final int Description_CreateGlobalFunction=46;
        /**
         * Returns {@code "Modifica funzione personalizzata globale ''{0}''"}
         */
               public static final int Description_EditGlobalFunction=47;
        /**
         * Returns {@code "Rimuovi funzione personalizzata globale ''{0}''"}
         */
               public static final int Description_RemoveGlobalFunction=48;
        /**
         * Returns {@code "Crea regola di convalida personalizzata ''{0}''"}
         */
               public static final int Description_CreateObjectValidationRule=49;
        /**
         * Returns {@code "Modifica regola di convalida personalizzata ''{0}''"}
         */
               public static final int Description_EditObjectValidationRule=50;
        /**
         * Returns {@code "Rimuovi regola di convalida personalizzata ''{0}''"}
         */
               public static final int Description_RemoveObjectValidationRule=51;
        /**
         * Returns {@code "Crea regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"}
         */
               public static final int Description_CreateAttributeValidationRule=52;
        /**
         * Returns {@code "Modifica regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"}
         */
               public static final int Description_EditAttributeValidationRule=53;
        /**
         * Returns {@code "Rimuovi regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"}
         */
               public static final int Description_RemoveAttributeValidationRule=54;
        /**
         * Returns {@code "Crea trigger ''{0}'' personalizzato ''{1}''"}
         */
               public static final int Description_CreateObjectTrigger=55;
        /**
         * Returns {@code "Modifica trigger ''{0}'' personalizzato ''{1}''"}
         */
               public static final int Description_EditObjectTrigger=56;
        /**
         * Returns {@code "Rimuovi trigger ''{0}'' personalizzato ''{1}''"}
         */
               public static final int Description_RemoveObjectTrigger=57;
        /**
         * Returns {@code "Crea trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"}
         */
               public static final int Description_CreateAttributeTrigger=58;
        /**
         * Returns {@code "Modifica trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"}
         */
               public static final int Description_EditAttributeTrigger=59;
        /**
         * Returns {@code "Rimuovi trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"}
         */
               public static final int Description_RemoveAttributeTrigger=60;
        /**
         * Returns {@code "Registra riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"}
         */
               public static final int Description_RegisterWebService=61;
        /**
         * Returns {@code "Annulla registrazione riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"}
         */
               public static final int Description_DeregisterWebService=62;
        /**
         * Returns {@code "Modifica riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"}
         */
               public static final int Description_EditWebServiceRegistration=63;
        /**
         * Returns {@code "Registra riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"}
         */
               public static final int Description_RegisterRESTWebService=64;
        /**
         * Returns {@code "Annulla registrazione riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"}
         */
               public static final int Description_DeregisterRESTWebService=65;
        /**
         * Returns {@code "Modifica riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"}
         */
               public static final int Description_EditRESTWebServiceRegistration=66;
    
        /**
         * Returns the resource strings, indexed by the constants above.
         * 
         * @return an array of resource strings.
         */
    protected Object[] getContents() {
      // This hands out the shared static array directly. Writing into any slot alters the text for
      // everyone using this bundle. Valid keys are 0 to 66, which is the array length of 67 minus
      // one. The array is never null, since the final field is filled when the class is
      // initialised.
      return contents;
    }
    
    /**
     * Position n holds the text for the constant valued n. For example,
     * Description_RemoveObjectTrigger = 57 maps to "Rimuovi trigger ''{0}'' personalizzato
     * ''{1}''". A missing or extra line silently shifts every later key. Placeholder numbers, not
     * their place in the sentence, say which argument goes where. Callers pass the same ordered
     * arguments for every locale: six for entries 61–63 and four for entries 64–66. With
     * java.text.MessageFormat, ''{0}'' prints the argument inside single quotes. Entries 32 and 34
     * instead wrap {0} in escaped double quotes, so those two print double quotes. For example,
     * entry 32 with "Order" gives Crea Business Object personalizzato "Order", while entry 37
     * gives Rimuovi Business Object personalizzato 'Order'. An Italian apostrophe such as one in
     * an elided article must be written as two single quotes. A single one would start a quoted
     * run and leave the placeholders after it unfilled.
     */
    private static final Object[] contents={"Business object"
                                            , "Campo"
                                            , "Funzione personalizzata"
                                            , "Regola di convalida personalizzata"
                                            , "Trigger personalizzato"
                                            , "Web Service"
                                            , "Web Service REST"
                                            , "Crea Business Object personalizzato"
                                            , "Modifica Business Object"
                                            , "Imposta oggetto personalizzato come non valido"
                                            , "Annulla impostazione oggetto personalizzato come non valido"
                                            , "Rimuovi Business Object personalizzato"
                                            , "Crea campo personalizzato"
                                            , "Modifica campo"
                                            , "Imposta campo personalizzato come non valido"
                                            , "Annulla impostazione campo personalizzato come non valido"
                                            , "Rimuovi campo personalizzato"
                                            , "Crea funzione personalizzata"
                                            , "Modifica funzione personalizzata"
                                            , "Rimuovi funzione personalizzata"
                                            , "Crea regola di convalida personalizzata"
                                            , "Modifica regola di convalida personalizzata"
                                            , "Rimuovi regola di convalida personalizzata"
                                            , "Crea trigger personalizzato"
                                            , "Modifica trigger personalizzato"
                                            , "Rimuovi trigger personalizzato"
                                            , "Registra riferimento a Web Service"
                                            , "Annulla registrazione riferimento a Web Service"
                                            , "Modifica riferimento a Web Service"
                                            , "Registra riferimento a Web Service REST"
                                            , "Annulla registrazione riferimento a Web Service REST"
                                            , "Modifica riferimento a Web Service REST"
                                            , "Crea Business Object personalizzato \"{0}\""
                                            , "Crea Business Object personalizzato ''{0}'' come figlio di ''{1}''"
                                            , "Modifica Business Object \"{0}\""
                                            , "Imposta business object personalizzato ''{0}'' come non valido"
                                            , "Annulla impostazione business object personalizzato ''{0}'' come non valido"
                                            , "Rimuovi Business Object personalizzato ''{0}''"
                                            , "Crea campo personalizzato ''{0}''"
                                            , "Modifica campo ''{0}''"
                                            , "Imposta campo personalizzato ''{0}'' come non valido"
                                            , "Annulla impostazione campo personalizzato ''{0}'' come non valido"
                                            , "Rimuovi campo personalizzato ''{0}''"
                                            , "Crea funzione personalizzata ''{0}''"
                                            , "Modifica funzione personalizzata ''{0}''"
                                            , "Rimuovi funzione personalizzata ''{0}''"
                                            , "Crea funzione personalizzata globale ''{0}''"
                                            , "Modifica funzione personalizzata globale ''{0}''"
                                            , "Rimuovi funzione personalizzata globale ''{0}''"
                                            , "Crea regola di convalida personalizzata ''{0}''"
                                            , "Modifica regola di convalida personalizzata ''{0}''"
                                            , "Rimuovi regola di convalida personalizzata ''{0}''"
                                            , "Crea regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"
                                            , "Modifica regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"
                                            , "Rimuovi regola di convalida personalizzata ''{0}'' per la convalida del campo ''{1}''"
                                            , "Crea trigger ''{0}'' personalizzato ''{1}''"
                                            , "Modifica trigger ''{0}'' personalizzato ''{1}''"
                                            , "Rimuovi trigger ''{0}'' personalizzato ''{1}''"
                                            , "Crea trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"
                                            , "Modifica trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"
                                            , "Rimuovi trigger ''{0}'' personalizzato ''{1}'' nel campo ''{2}''"
                                            , "Registra riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"
                                            , "Annulla registrazione riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"
                                            , "Modifica riferimento a Web Service ''{0}'' con le proprietà: utente=''{1}'', WSDL=''{2}'', servizio=''{3}'', porta=''{4}'', schema di sicurezza=''{5}''"
                                            , "Registra riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"
                                            , "Annulla registrazione riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"
                                            , "Modifica riferimento al Web Service REST ''{0}'' con le proprietà: utente=''{1}'', URL=''{2}'', schema di sicurezza=''{3}''"
                                            };
    
    
}
