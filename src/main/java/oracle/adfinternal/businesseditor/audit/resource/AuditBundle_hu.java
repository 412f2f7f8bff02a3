package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Hungarian text for the audit entries, stored as an array in which each public int constant is
 * the position of its string. The keys fall into three runs: 0–6 are object type names (7
 * entries), 7–31 are operation names (25 entries) and 32–66 are description patterns (35 entries),
 * for 67 in all. The constants are compile-time values, so a class that uses them keeps the number
 * it was built with. Renumbering one therefore breaks callers that were not rebuilt, even if the
 * array is reordered to match. The Italian class in the same package uses the same constant names
 * with the same values. A new key has to take the same number there and sit at the same position
 * in both arrays. Each Javadoc comment repeats the string at that position, so it has to change
 * together with the array entry. Only constants 32 to 66 contain placeholders. Constants 0 to 31
 * are plain labels, and callers can show them without passing arguments.
 */
public final  class AuditBundle_hu extends ArrayResourceBundle {
        
        /**
         * Returns {@code "Üzleti objektum"}
         */
      public static final int ObjectType_Object=0;
        /**
         * Returns {@code "Mező"}
         */
               public static final int ObjectType_Attribute=1;
        /**
         * Returns {@code "Egyéni függvény"}
         */
               public static final int ObjectType_Function=2;
        /**
         * Returns {@code "Egyéni érvényesítési szabály"}
         */
               public static final int ObjectType_ValidationRule=3;
        /**
         * Returns {@code "Egyéni trigger"}
         */
               public static final int ObjectType_Trigger=4;
        /**
         * Returns {@code "Webszolgáltatás"}
         */
               public static final int ObjectType_WebService=5;
        /**
         * Returns {@code "REST webszolgáltatás"}
         */
               public static final int ObjectType_RESTWebService=6;
        /**
         * Returns {@code "Egyéni üzleti objektum létrehozása"}
         */
               public static final int Operation_CreateCustomObject=7;
        /**
         * Returns {@code "Üzleti objektum szerkesztése"}
         */
               public static final int Operation_EditObject=8;
        /**
         * Returns {@code "Egyéni objektum elavulttá nyilvánítása"}
         */
               public static final int Operation_DeprecateCustomObject=9;
        /**
         * Returns {@code "Egyéni objektum elavultságának visszavonása"}
         */
               public static final int Operation_UndeprecateCustomObject=10;
        /**
         * Returns {@code "Egyéni üzleti objektum eltávolítása"}
         */
               public static final int Operation_RemoveCustomObject=11;
        /**
         * Returns {@code "Egyéni mező létrehozása"}
         */
               public static final int Operation_CreateCustomAttribute=12;
        /**
         * Returns {@code "Mező szerkesztése"}
         */
               public static final int Operation_EditAttribute=13;
        /**
         * Returns {@code "Egyéni mező elavulttá nyilvánítása"}
         */
               public static final int Operation_DeprecateCustomAttribute=14;
        /**
         * Returns {@code "Egyéni mező elavultságának visszavonása"}
         */
               public static final int Operation_UndeprecateCustomAttribute=15;
        /**
         * Returns {@code "Egyéni mező eltávolítása"}
         */
               public static final int Operation_RemoveCustomAttribute=16;
        /**
         * Returns {@code "Egyedi függvény létrehozása"}
         */
               public static final int Operation_CreateFunction=17;
        /**
         * Returns {@code "Egyéni függvény szerkesztése"}
         */
               public static final int Operation_EditFunction=18;
        /**
         * Returns {@code "Egyéni függvény eltávolítása"}
         */
               public static final int Operation_RemoveFunction=19;
        /**
         * Returns {@code "Egyéni érvényesítési szabály létrehozása"}
         */
               public static final int Operation_CreateValidationRule=20;
        /**
         * Returns {@code "Egyéni érvényesítési szabály szerkesztése"}
         */
               public static final int Operation_EditValidationRule=21;
        /**
         * Returns {@code "Egyéni érvényesítési szabály eltávolítása"}
         */
               public static final int Operation_RemoveValidationRule=22;
        /**
         * Returns {@code "Egyéni trigger létrehozása"}
         */
               public static final int Operation_CreateTrigger=23;
        /**
         * Returns {@code "Egyéni trigger szerkesztése"}
         */
               public static final int Operation_EditTrigger=24;
        /**
         * Returns {@code "Egyéni trigger eltávolítása"}
         */
               public static final int Operation_RemoveTrigger=25;
        /**
         * Returns {@code "Webszolgáltatási hivatkozás regisztrálása"}
         */
               public static final int Operation_RegisterWebService=26;
        /**
         * Returns {@code "Webszolgáltatási hivatkozás regisztrálásának törlése"}
         */
               public static final int Operation_DeregisterWebService=27;
        /**
         * Returns {@code "Webszolgáltatási hivatkozás szerkesztése"}
         */
               public static final int Operation_EditWebServiceRegistration=28;
        /**
         * Returns {@code "REST webszolgáltatási hivatkozás regisztrálása"}
         */
               public static final int Operation_RegisterRESTWebService=29;
        /**
         * Returns {@code "REST webszolgáltatási hivatkozás regisztrálásának törlése"}
         */
               public static final int Operation_DeregisterRESTWebService=30;
        /**
         * Returns {@code "REST webszolgáltatási hivatkozás szerkesztése"}
         */
               public static final int Operation_EditRESTWebServiceRegistration=31;
        /**
         * Returns {@code "Egyéni üzleti objektum létrehozása: ''{0}''"}
         */
               public static final int Description_CreateCustomObject=32;
        /**
         * Returns {@code "Egyéni ''{0}'' üzleti objektum létrehozása ''{1}'' alárendeltjeként"}
         */
               public static final int Description_CreateCustomObjectAsChild=33;
        /**
         * Returns {@code "Üzleti objektum szerkesztése: ''{0}''"}
         */
               public static final int Description_EditObject=34;
        /**
         * Returns {@code "''{0}'' egyéni üzleti objektum elavulttá nyilvánítása"}
         */
               public static final int Description_DeprecateCustomObject=35;
        /**
         * Returns {@code "''{0}'' egyéni üzleti objektum elavultságának visszavonása"}
         */
               public static final int Description_UndeprecateCustomObject=36;
        /**
         * Returns {@code "Egyéni üzleti objektum eltávolítása: ''{0}''"}
         */
               public static final int Description_RemoveCustomObject=37;
        /**
         * Returns {@code "Egyéni mező létrehozása: ''{0}''"}
         */
               public static final int Description_CreateCustomAttribute=38;
        /**
         * Returns {@code "Mező szerkesztése: ''{0}''"}
         */
               public static final int Description_EditAttribute=39;
        /**
         * Returns {@code "''{0}'' egyéni mező elavulttá nyilvánítása"}
         */
               public static final int Description_DeprecateCustomAttribute=40;
        /**
         * Returns {@code "''{0}'' egyéni mező elavultságának visszavonása"}
         */
               public static final int Description_UndeprecateCustomAttribute=41;
        /**
         * Returns {@code "Egyéni mező eltávolítása: ''{0}''"}
         */
               public static final int Description_RemoveCustomAttribute=42;
        /**
         * Returns {@code "Egyéni függvény létrehozása: ''{0}''"}
         */
               public static final int Description_CreateObjectFunction=43;
        /**
         * Returns {@code "Egyéni függvény szerkesztése: ''{0}''"}
         */
               public static final int Description_EditObjectFunction=44;
        /**
         * Returns {@code "Egyéni függvény eltávolítása: ''{0}''"}
         */
               public static final int Description_RemoveObjectFunction=45;
        /**
         * Returns {@code "Globális egyéni függvény létrehozása: ''{0}''"}
         */
               public static final int Description_CreateGlobalFunction=46;
        /**
         * Returns {@code "Globális egyéni függvény szerkesztése: ''{0}''"}
         */
               public static final int Description_EditGlobalFunction=47;
        /**
         * Returns {@code "Globális egyéni függvény eltávolítása: ''{0}''"}
         */
               public static final int Description_RemoveGlobalFunction=48;
        /**
         * Returns {@code "Egyéni érvényesítési szabály létrehozása: ''{0}''"}
         */
               public static final int Description_CreateObjectValidationRule=49;
        /**
         * Returns {@code "Egyéni érvényesítési szabály szerkesztése: ''{0}''"}
         */
               public static final int Description_EditObjectValidationRule=50;
        /**
         * Returns {@code "Egyéni érvényesítési szabály eltávolítása: ''{0}''"}
         */
               public static final int Description_RemoveObjectValidationRule=51;
        /**
         * Returns {@code "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének létrehozása: ''{1}''"}
         */
               public static final int Description_CreateAttributeValidationRule=52;
        /**
         * Returns {@code "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének szerkesztése: ''{1}''"}
         */
               public static final int Description_EditAttributeValidationRule=53;
        /**
         * Returns {@code "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének eltávolítása: ''{1}''"}
         */
               public static final int Description_RemoveAttributeValidationRule=54;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger létrehozása: ''{1}''"}
         */
               public static final int Description_CreateObjectTrigger=55;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger szerkesztése: ''{1}''"}
         */
               public static final int Description_EditObjectTrigger=56;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger eltávolítása: ''{1}''"}
         */
               public static final int Description_RemoveObjectTrigger=57;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger ''{1}'' létrehozása ''{2}'' mezőn"}
         */
               public static final int Description_CreateAttributeTrigger=58;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger ''{1}'' szerkesztése ''{2}'' mezőn"}
         */
               public static final int Description_EditAttributeTrigger=59;
        /**
         * Returns {@code "Egyéni ''{0}'' trigger ''{1}'' eltávolítása ''{2}'' mezőn"}
         */
               public static final int Description_RemoveAttributeTrigger=60;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás regisztrálása: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"}
         */
               public static final int Description_RegisterWebService=61;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás regisztrálásának törlése: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"}
         */
               public static final int Description_DeregisterWebService=62;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás szerkesztése: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"}
         */
               public static final int Description_EditWebServiceRegistration=63;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás regisztrálása: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"}
         */
               public static final int Description_RegisterRESTWebService=64;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás regisztrálásának törlése: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"}
         */
               public static final int Description_DeregisterRESTWebService=65;
        /**
         * Returns {@code "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás szerkesztése: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"}
         */
               public static final int Description_EditRESTWebServiceRegistration=66;
    
        /**
         * Returns the resource strings, indexed by the constants above.
         * 
         * @return an array of resource strings.
         */
    protected Object[] getContents() {
      // This returns the static array itself, not a copy. Every caller therefore shares one
      // instance, and a write into an element would change the text for every user of this bundle.
      // The array has 67 entries, so the valid keys run from 0 to 66. A key outside that range has
      // no string here. The result is never null and never empty, because the array is set once
      // when the class loads and the field is final.
      return contents;
    }
    
    /**
     * The order is the contract. Entry n must be the text for the constant whose value is n. For
     * example, Operation_EditTrigger = 24 must land on "Egyéni trigger szerkesztése". Inserting or
     * dropping one line shifts every later key onto the wrong text, and no error is raised. The
     * braces with numbers are positional arguments. Hungarian word order moves them, as in entry
     * 33, where {0} comes before the noun and {1} comes later. The index still picks the same
     * argument the English-named key implies, so callers pass values in the same order for every
     * locale. In java.text.MessageFormat syntax, a doubled single quote prints one quote. For
     * example, entry 33 with "Order" and "Customer" would give Egyéni 'Order' üzleti objektum
     * létrehozása 'Customer' alárendeltjeként. A lone apostrophe added to a pattern would open a
     * quoted section in that syntax and stop the following placeholder from being filled. Entries
     * 61 to 63 use six arguments, {0} to {5}. Entries 64 to 66 use four, {0} to {3}.
     */
    private static final Object[] contents={"Üzleti objektum"
                                            , "Mező"
                                            , "Egyéni függvény"
                                            , "Egyéni érvényesítési szabály"
                                            , "Egyéni trigger"
                                            , "Webszolgáltatás"
                                            , "REST webszolgáltatás"
                                            , "Egyéni üzleti objektum létrehozása"
                                            , "Üzleti objektum szerkesztése"
                                            , "Egyéni objektum elavulttá nyilvánítása"
                                            , "Egyéni objektum elavultságának visszavonása"
                                            , "Egyéni üzleti objektum eltávolítása"
                                            , "Egyéni mező létrehozása"
                                            , "Mező szerkesztése"
                                            , "Egyéni mező elavulttá nyilvánítása"
                                            , "Egyéni mező elavultságának visszavonása"
                                            , "Egyéni mező eltávolítása"
                                            , "Egyedi függvény létrehozása"
                                            , "Egyéni függvény szerkesztése"
                                            , "Egyéni függvény eltávolítása"
                                            , "Egyéni érvényesítési szabály létrehozása"
                                            , "Egyéni érvényesítési szabály szerkesztése"
                                            , "Egyéni érvényesítési szabály eltávolítása"
                                            , "Egyéni trigger létrehozása"
                                            , "Egyéni trigger szerkesztése"
                                            , "Egyéni trigger eltávolítása"
                                            , "Webszolgáltatási hivatkozás regisztrálása"
                                            , "Webszolgáltatási hivatkozás regisztrálásának törlése"
                                            , "Webszolgáltatási hivatkozás szerkesztése"
                                            , "REST webszolgáltatási hivatkozás regisztrálása"
                                            , "REST webszolgáltatási hivatkozás regisztrálásának törlése"
                                            , "REST webszolgáltatási hivatkozás szerkesztése"
                                            , "Egyéni üzleti objektum létrehozása: ''{0}''"
                                            , "Egyéni ''{0}'' üzleti objektum létrehozása ''{1}'' alárendeltjeként"
                                            , "Üzleti objektum szerkesztése: ''{0}''"
                                            , "''{0}'' egyéni üzleti objektum elavulttá nyilvánítása"
                                            , "''{0}'' egyéni üzleti objektum elavultságának visszavonása"
                                            , "Egyéni üzleti objektum eltávolítása: ''{0}''"
                                            , "Egyéni mező létrehozása: ''{0}''"
                                            , "Mező szerkesztése: ''{0}''"
                                            , "''{0}'' egyéni mező elavulttá nyilvánítása"
                                            , "''{0}'' egyéni mező elavultságának visszavonása"
                                            , "Egyéni mező eltávolítása: ''{0}''"
                                            , "Egyéni függvény létrehozása: ''{0}''"
                                            , "Egyéni függvény szerkesztése: ''{0}''"
                                            , "Egyéni függvény eltávolítása: ''{0}''"
                                            , "Globális egyéni függvény létrehozása: ''{0}''"
                                            , "Globális egyéni függvény szerkesztése: ''{0}''"
                                            , "Globális egyéni függvény eltávolítása: ''{0}''"
                                            , "Egyéni érvényesítési szabály létrehozása: ''{0}''"
                                            , "Egyéni érvényesítési szabály szerkesztése: ''{0}''"
                                            , "Egyéni érvényesítési szabály eltávolítása: ''{0}''"
                                            , "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének létrehozása: ''{1}''"
                                            , "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének szerkesztése: ''{1}''"
                                            , "Egyéni érvényesítési szabály (''{0}'') érvényesítő mezőjének eltávolítása: ''{1}''"
                                            , "Egyéni ''{0}'' trigger létrehozása: ''{1}''"
                                            , "Egyéni ''{0}'' trigger szerkesztése: ''{1}''"
                                            , "Egyéni ''{0}'' trigger eltávolítása: ''{1}''"
                                            , "Egyéni ''{0}'' trigger ''{1}'' létrehozása ''{2}'' mezőn"
                                            , "Egyéni ''{0}'' trigger ''{1}'' szerkesztése ''{2}'' mezőn"
                                            , "Egyéni ''{0}'' trigger ''{1}'' eltávolítása ''{2}'' mezőn"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás regisztrálása: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás regisztrálásának törlése: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' webszolgáltatási hivatkozás szerkesztése: Felhasználó=''{1}'', WSDL=''{2}'', Szolgáltatás=''{3}'', Port=''{4}'', Biztonsági séma=''{5}''"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás regisztrálása: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás regisztrálásának törlése: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"
                                            , "A következő tulajdonságokkal rendelkező ''{0}'' REST webszolgáltatási hivatkozás szerkesztése: Felhasználó=''{1}'', URL=''{2}'', Biztonsági séma=''{3}''"
                                            };
    
    
}
