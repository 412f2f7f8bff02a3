package oracle.adf.businesseditor.model.util;

import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public final class PicklistUtil {

    private PicklistUtil() {
    }

    /**
     * an expression that binds to the original value of the list attribute
     */
    public static String getBindCurrentFieldValueExpression(String voAttrName) {
        // Yields null for a criteria row, otherwise the field's original value. For "Status" this
        // gives adf.isCriteriaRow ? null : getOriginalAttributeValue('Status'). The name is placed
        // verbatim inside single quotes.
        return "adf.isCriteriaRow ? null : " + "getOriginalAttributeValue('" + voAttrName + "')";
    }

    public static String getLOVVANameForCustomAttribute(String voAttrName) {
        // For "Status" this gives "LOVVA_For_Status", the last segment of a cascading child's LOV
        // path.
        return "LOVVA_For_" + voAttrName;
    }

    public static String getLOVNameForCustomAttribute(String voAttrName) {
        // For "Status" this gives "LOV_For_Status", the name of a top-level REST LOV entry.
        return "LOV_For_" + voAttrName;
    }

    /**
     * Returns null when REST is disabled. For a cascading list it also returns null when the
     * parent is not a custom attribute or no path can be computed for it. A cascading child's path
     * is the parent's LOV resource plus its LOVVA name; a top-level list gets its own REST LOV
     * entry.
     */
    public static LOVResource createLOVResource(String parentChoiceList, String voDefFullName, String voAttrName) {

        LOVResource newLovResourceValue = null;

        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        if (settings.isRESTWebServiceEnabled()) {
            if (parentChoiceList != null) {
                // cascading LOV, use parent LOV as context
                ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
                if (Helper.isCustomAttribute(viewDef, parentChoiceList)) {
                    LOVResource restLOVPathPrefix = Helper.computeCascadingRestLOVPath(viewDef, parentChoiceList);

                    if (restLOVPathPrefix != null) {
                        String newLOVVAName = getLOVVANameForCustomAttribute(voAttrName);
                        newLovResourceValue = new LOVResource(restLOVPathPrefix, newLOVVAName);
                    }
                }
            } else {
                String newLOVName = getLOVNameForCustomAttribute(voAttrName);
                newLovResourceValue = RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(voDefFullName, voAttrName, newLOVName);
            }
        }

        return newLovResourceValue;
    }

    /**
     * Creates a new ResourceLOV for the given datatype resource describer object.
     * @param parentChoiceList The identifier of the parent list picklist in a cascading scenario.
     * @param voDefFullName The full name of the view definition object that holds the data attribute.
     * @param voAttrName The data attribute's identifier.
     * @param resDesc The datatype resource describer.
     * @return The newly created ResourceLOV object or null when resource LOVs or REST web services are not enabled.
     */
    public static ResourceLOV createResourceLOV(String parentChoiceList, String voDefFullName, String voAttrName, RESTLOVResourceDescriber resDesc) {
        // Resource LOVs are checked first, then REST web services; if either is off the result is
        // null. The describer alone determines the returned resource.
        if (!Utils.isResourceLOVForChoiceListsEnabled()) {
            return null;
        }
        ResourceLOV newLovResourceValue = null;
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        if (settings.isRESTWebServiceEnabled()) {
            if (parentChoiceList != null) {
                // cascading LOV, use parent LOV as context
                ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
                newLovResourceValue = RESTWebServiceHelper.getCascadingStaticRestLOVResourceForPicklist(resDesc);               
            } else {
                newLovResourceValue = RESTWebServiceHelper.getTopLevelStaticRestLOVResourceForPicklist(resDesc);
            }
        }

        return newLovResourceValue;
    }

    /**
     * Unlike createLOVResource, this does not check whether REST web services are enabled. For a
     * cascading list, the field's own REST LOV entry is always removed, and the result stays null
     * when no parent path is computed. A top-level list gets its entry created or updated.
     */
    public static LOVResource updateLOVResource(String parentChoiceList, String voDefFullName, String attrName) {

        LOVResource newLovResourceValue = null;

        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);

        if (parentChoiceList != null) {
                if (Helper.isCustomAttribute(voDef, parentChoiceList)) {
                    LOVResource restLOVPathPrefix =
                        Helper.computeCascadingRestLOVPath(voDef, parentChoiceList);

                    if (restLOVPathPrefix != null) {
                        // Uses the accessor name already on this field, not the LOVVA_For_
                        // pattern.
                        String vaName = Helper.getViewAccessorNameForFieldWithLOV(voDef, attrName);
                        newLovResourceValue = new LOVResource(restLOVPathPrefix, vaName);
                    }
                }

            // remove any REST LOV entry for this field
            RESTWebServiceHelper.ensureNoRESTLOVEntryForCustomField(voDefFullName,
                                                                    attrName);

        } else {
            // create REST LOV, or update existing
                newLovResourceValue =
                        RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(voDefFullName,
                                                                              attrName);

        }

        // Runs even when the result is null, so dependent lists of a field that lost its path have
        // their LOV resource cleared.
        fixUpLovResourcePropertyOfAnyDependentFCLs(voDef, attrName, newLovResourceValue);

        return newLovResourceValue;
    }

    /**
     * Determines the ResourceLOV to use for the datatype resource describer object and fixes up any dependent
     * cascading lists.
     * @see #updateLOVResource
     * @param parentChoiceList The identifier of the parent list picklist in a cascading scenario.
     * @param voDefFullName The full name of the view definition object that holds the data attribute.
     * @param attrName The data attribute's identifier.
     * @param lovDescriber The datatype resource describer.
     * @return The ResourceLOV object or null when resource LOVs for choice lists are not enabled.
     */
    public static ResourceLOV updateResourceLOV(String parentChoiceList, String voDefFullName, String attrName, RESTLOVResourceDescriber lovDescriber) {
        if (!Utils.isResourceLOVForChoiceListsEnabled()) {
            return null;
        }
        ResourceLOV newResourceLovValue = null;
        ViewDefImpl voDef = ViewDefImpl.findDefObject(voDefFullName);
        if (parentChoiceList != null) {
            newResourceLovValue = RESTWebServiceHelper.getCascadingStaticRestLOVResourceForPicklist(lovDescriber);
        } else {
            newResourceLovValue = RESTWebServiceHelper.getTopLevelStaticRestLOVResourceForPicklist(lovDescriber);
        }        

        // Dependent lists are only found among the attributes of the personalization definition.
        fixUpLovResourcePropertyOfAnyDependentFCLsForResourceLOV(voDef, attrName);
        
        return newResourceLovValue;
    }
    
    /**
     * Repoints each REST-describer list whose cascading parent is attrName to its describer's
     * cascading resource, then descends into that child so lists further down the chain follow.
     */
    private static void fixUpLovResourcePropertyOfAnyDependentFCLsForResourceLOV(ViewDefImpl voDef, String attrName) {
        PDefViewObject pdvo = (PDefViewObject)voDef.getPersDef();
        if (pdvo == null) {
            // no personalization definition, nothing to fix up
            return;
        }
        AttributeDef[] attrDefArray = pdvo.getAttributeDefs2();
        for (AttributeDef attr : attrDefArray) {
            String attrType = (String)attr.getProperty("AttributeType");
            // A type with no registered handler gives null, which the instanceof check skips.
            DataTypeHandler handler = DataTypeLogic.getInstance().getTypeHandlers().get(attrType);
            if (handler instanceof RESTLOVResourceDescriber) {
                String parentChoiceList = (String)attr.getProperty("CascadingParentChoiceList");
                if (attrName.equals(parentChoiceList)) {
                    String curAttr = attr.getName();
                    RESTLOVResourceDescriber resDesc = (RESTLOVResourceDescriber)handler;
                    ResourceLOV candidateNewLovResourcePath = RESTWebServiceHelper.getCascadingStaticRestLOVResourceForPicklist(resDesc);
                    // The definition is made editable only when a value actually changes;
                    // unchanged children leave it as it was.
                    if (!candidateNewLovResourcePath.equals(LOVResource.lookupLOVResource(attr))) {
                        // need to fix things up
                        if (!pdvo.isEditable()) {
                            pdvo.setEditable(true);
                        }
                        ViewAttributeDefImpl vattrDefToEdit = (ViewAttributeDefImpl)pdvo.findAttributeDef(curAttr);
                        ResourceLOV.setResourceLOV(vattrDefToEdit, candidateNewLovResourcePath);
                    }
                    // Descends even when this child was unchanged, so deeper levels are still
                    // checked.
                    fixUpLovResourcePropertyOfAnyDependentFCLsForResourceLOV(voDef, curAttr);
                }
            }
        }
    }
    

    /**
     * Only "Picklist" attributes are considered. A child's new path is the parent's resource plus
     * the child's own view accessor name. When the parent has none the child's path is null, which
     * clears its LOV resource.
     */
    private static void fixUpLovResourcePropertyOfAnyDependentFCLs(ViewDefImpl voDef,
                                                                   String attrName,
                                                                   LOVResource newLovResourceValue) {
        PDefViewObject pdvo = (PDefViewObject)voDef.getPersDef();
        if (pdvo == null) {
            // no personalization definition, nothing to fix up
            return;
        }
        AttributeDef[] attrDefArray = pdvo.getAttributeDefs2();
        for (AttributeDef attr : attrDefArray) {
            if ("Picklist".equals(attr.getProperty("AttributeType"))) {
                String parentChoiceList = (String)attr.getProperty("CascadingParentChoiceList");
                if (attrName.equals(parentChoiceList)) {
                    String curAttr = attr.getName();
                    LOVResource candidateNewLovResourcePath = null;
                    if (newLovResourceValue != null) {
                        candidateNewLovResourcePath = new LOVResource(newLovResourceValue,
                                                                      Helper.getViewAccessorNameForFieldWithLOV(voDef,
                                                                                                                curAttr));
                        
                    }
                    // Utils.equals is used because either side may be null.
                    if (!Utils.equals(candidateNewLovResourcePath, LOVResource.lookupLOVResource(attr))) {
                        // need to fix things up
                        if (!pdvo.isEditable()) {
                            pdvo.setEditable(true);
                        }
                        ViewAttributeDefImpl vattrDefToEdit = (ViewAttributeDefImpl)pdvo.findAttributeDef(curAttr);
                        LOVResource.setLOVResource(vattrDefToEdit, candidateNewLovResourcePath);
                    }
                    // The child's own candidate, not the parent's value, is passed down, so a null
                    // clears the whole chain below it.
                    fixUpLovResourcePropertyOfAnyDependentFCLs(voDef, curAttr, candidateNewLovResourcePath);
                }
            }
        }
    }

}
