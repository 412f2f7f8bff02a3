/*
 * Client-side proxy of an ADF application module. Each public method packs its arguments into one
 * remote call through riInvokeExportedMethod, naming the target method by a string and its
 * parameter types by fully qualified class-name strings. Nothing here keeps state or checks
 * arguments: values, nulls included, go across as passed, and any result comes back as Object. The
 * two Map-returning methods cast that result. Because the name string and the type strings
 * identify the target method, any signature change must be mirrored in both the name and the type
 * array.
 */
package oracle.adf.businesseditor.model.client;

import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.common.BusinessEditorLookups;
import oracle.jbo.client.remote.ApplicationModuleImpl;

/**
 * Implements BusinessEditorLookups by delegation only. Four public members are not declared in
 * that interface, so callers reach them only through this class type: the three-argument
 * updateChildLookupsForCurrentParentLookup, the no-argument cancelObjectCascadingValueMapFlow and
 * finishObjectCascadingValueMapFlow, and the Number overload of cancelObjectCascadingValueMapFlow.
 */
public class BusinessEditorLookupsClient extends ApplicationModuleImpl 
    implements BusinessEditorLookups {


    /**
         * updateChildLookupsForCurrentParentLookup
         * @param relationshipId
         * @param nonRemapParentLookupTypeCode
         * @param selectedChildLookups
         */
        public void updateChildLookupsForCurrentParentLookup(oracle.jbo.domain.Number relationshipId, String nonRemapParentLookupTypeCode, List selectedChildLookups) {
            // The three type strings must stay in the same order as the argument array. The raw
            // List carries no element type, so a list of any elements is sent.
            riInvokeExportedMethod(this,
                                   "updateChildLookupsForCurrentParentLookup",
                                   new String[] {
                                   "oracle.jbo.domain.Number", "java.lang.String", "java.util.List"}
                                   ,
                                   new Object[] {
                                   relationshipId, nonRemapParentLookupTypeCode, selectedChildLookups});
        }

        /**
         * cancelObjectCascadingValueMapFlow
         */
        public void cancelObjectCascadingValueMapFlow() {
            // Null type and argument arrays mark a call with no parameters. This form and the
            // Number overload below share one method name, so only the type array tells them
            // apart.
            riInvokeExportedMethod(this,
                                   "cancelObjectCascadingValueMapFlow",
                                   null, null);
        }

        /**
         * finishObjectCascadingValueMapFlow
         */
        public void finishObjectCascadingValueMapFlow() {
            // The call has no result, so the caller learns of a problem only from an exception it
            // throws.
            riInvokeExportedMethod(this,
                                   "finishObjectCascadingValueMapFlow", null,
                                   null);
        }

        /**
         * cancelObjectCascadingValueMapFlow
         * @param relationshipIdToRemove
         */
        public void cancelObjectCascadingValueMapFlow(oracle.jbo.domain.Number relationshipIdToRemove) {
            // The single type string selects the Number variant rather than the no-argument one
            // above.
            riInvokeExportedMethod(this,
                                   "cancelObjectCascadingValueMapFlow",
                                   new String[] {
                                   "oracle.jbo.domain.Number"}
                                   ,
                                   new Object[] {
                                   relationshipIdToRemove});
        }

    /**
     * initObjectLookupTypeEditFlow
     *
     * @param lookupTypeCode
     * @param listCount
     * @param attributeCount
     */
    public Map initObjectLookupTypeEditFlow(String lookupTypeCode,
                                                     String listCount,
                                                     String attributeCount) {
        // Arguments are matched by position, so their order here must follow the type array:
        // lookupTypeCode, then listCount, then attributeCount.
        Object _ret =
            riInvokeExportedMethod(this, "initObjectLookupTypeEditFlow",
                                   new String[] {
                                   "java.lang.String", "java.lang.String",
                                   "java.lang.String"},
                                   new Object[] {
                                   lookupTypeCode, listCount, attributeCount});
        // Unchecked cast of the remote result: a null result is returned as null, and an object
        // that is not a Map throws ClassCastException here.
        return(Map) _ret;
    }


    /**
    * initObjectCascadingValueMapAddFlow
    *
    * @param parentLookupTypeCode
    * @param childLookupTypeCode
    */
    public void initObjectCascadingValueMapAddFlow(String parentLookupTypeCode, String childLookupTypeCode) {
        // The two codes are forwarded in parent, child order. Swapping the arguments sends each
        // value to the other parameter slot.
        riInvokeExportedMethod(this, "initObjectCascadingValueMapAddFlow",
                               new String[] {
                               "java.lang.String", "java.lang.String"}
                               ,
                               new Object[] {
                               parentLookupTypeCode, childLookupTypeCode});
    }

    /**
    * updateChildLookupsForCurrentParentLookup
    *
    * @param selectedChildLookups
    */
    public void updateChildLookupsForCurrentParentLookup(List selectedChildLookups) {
        // Its one-element type array keeps this overload distinct from the three-argument form
        // above, which uses the same method name.
        riInvokeExportedMethod(this, "updateChildLookupsForCurrentParentLookup",
                               new String[] {
                               "java.util.List"}
                               ,
                               new Object[] {
                               selectedChildLookups});
    }

    /**
    * initObjectCascadingValueMapEditFlow
    *
    * @param relationshipId
    * @param existingLookupOverrideMap
    * @param remapParentLookupType
    * @param remapChildLookupType
    */
    public Map initObjectCascadingValueMapEditFlow(oracle.jbo.domain.Number relationshipId,
                                                            Map existingLookupOverrideMap,
                                                            Boolean remapParentLookupType,
                                                            Boolean remapChildLookupType) {
        // The four arguments follow the order of the type array. The flags are boxed Booleans, so
        // null can be sent as well as true or false.
        Object _ret =
            riInvokeExportedMethod(this, "initObjectCascadingValueMapEditFlow",
                                   new String[] {
                                   "oracle.jbo.domain.Number", "java.util.Map",
                                   "java.lang.Boolean", "java.lang.Boolean"},
                                   new Object[] {
                                   relationshipId, existingLookupOverrideMap,
                                   remapParentLookupType, remapChildLookupType});
        // The same unchecked cast as initObjectLookupTypeEditFlow: null passes through, and a
        // non-Map result fails with ClassCastException.
        return(Map) _ret;
    }


    /**
    * cancelObjectCascadingValueMapAddFlow
    *
    * @param relationshipIdToRemove
    */
    public void cancelObjectCascadingValueMapAddFlow(oracle.jbo.domain.Number relationshipIdToRemove) {
        // The Number is passed as given, null included. The method name differs from the edit
        // variant below only in Add versus Edit, so the string must be kept exact.
        riInvokeExportedMethod(this, "cancelObjectCascadingValueMapAddFlow",
                               new String[] {
                               "oracle.jbo.domain.Number"}
                               ,
                               new Object[] {
                               relationshipIdToRemove});
    }

    /**
    * cancelObjectCascadingValueMapEditFlow
    *
    * @param relationshipIdToRemove
    */
    public void cancelObjectCascadingValueMapEditFlow(oracle.jbo.domain.Number relationshipIdToRemove) {
        // Same one-Number shape as the add variant; only the method-name string decides which
        // remote method runs.
        riInvokeExportedMethod(this, "cancelObjectCascadingValueMapEditFlow",
                               new String[] {
                               "oracle.jbo.domain.Number"}
                               ,
                               new Object[] {
                               relationshipIdToRemove});
    }

    /**
    * restoreRowCurrencyLookupTypes
    */
    public void restoreRowCurrencyLookupTypes() {
        // A no-argument call with no result; the null arrays again stand for an empty parameter
        // list.
        riInvokeExportedMethod(this, "restoreRowCurrencyLookupTypes", null,
                               null);
    }
}
