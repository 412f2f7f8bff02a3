package oracle.adf.businesseditor.model.common;

import java.util.List;
import java.util.Map;

import oracle.jbo.ApplicationModule;

/**
 * These are the lookup operations exposed by the application module. BusinessEditorLookupsClient
 * forwards each one to the server by name and parameter type names, so a signature changed here
 * must also change there. The cascading value map flows identify a relationship by an
 * oracle.jbo.domain.Number.
 */
public interface BusinessEditorLookups extends ApplicationModule {
    
    /**
     * initObjectLookupTypeEditFlow
     * @param lookupTypeCode
     * @param viewObjectDefFullName - provides the context into which view definition to make any modifications to
     * (the user could add this to more than one view)
     */
    Map<String,Object> initObjectLookupTypeEditFlow(String lookupTypeCode, String topLevelAppDefName,
                                       String viewObjectDefFullName);
    
    /** 
     * initObjectCascadingValueMapAddFlow
     * @param parentLookupTypeCode 
     * @param childLookupTypeCode 
     */
    void initObjectCascadingValueMapAddFlow(String parentLookupTypeCode, String childLookupTypeCode);

    /** 
     * updateChildLookupsForCurrentParentLookup
     * @param selectedChildLookups 
     */
    void updateChildLookupsForCurrentParentLookup(List selectedChildLookups);

    /** 
     * initObjectCascadingValueMapEditFlow
     * @param relationshipId 
     * @param existingLookupOverrideMap 
     * @param remapParentLookupType
     * @param remapChildLookupType
     */
    Map initObjectCascadingValueMapEditFlow(oracle.jbo.domain.Number relationshipId,
                                              Map existingLookupOverrideMap,
                                             Boolean remapParentLookupType,
                                             Boolean remapChildLookupType);
    
    
    /** 
     * cancelObjectCascadingValueMapAddFlow
     * @param relationshipIdToRemove 
     */
    void cancelObjectCascadingValueMapAddFlow(oracle.jbo.domain.Number relationshipIdToRemove);
    
    /** 
    * cancelObjectCascadingValueMapEditFlow
    * @param relationshipIdToRemove 
    */
    void cancelObjectCascadingValueMapEditFlow(oracle.jbo.domain.Number relationshipIdToRemove);
 
    /**
     * This is the only operation here with neither parameters nor a result, and the client
     * forwards it with null type and argument arrays.
     */
    void restoreRowCurrencyLookupTypes();
}
