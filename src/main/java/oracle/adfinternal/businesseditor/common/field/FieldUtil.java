package oracle.adfinternal.businesseditor.common.field;

import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.common.VariableImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.BoundParameters;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefViewCriteria;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Static helpers that decide whether a view attribute can be edited, and that add SetID binds and
 * criteria to a view accessor definition.
 */
public class FieldUtil {

    /**
     * To determine if an attribute is updatable
     * @param voDefFullName - full name of the view object
     * @param attrName - name of the attribute
     * @param type - source type
     * @return true if the attribute is updatable
     */
    public static boolean IsUpdateable(String voDefFullName, String attrName, String type) {
        // A "Formula" source type is never updatable, whatever the metadata says. type must not be
        // null because equals is called on it.
        if (type.equals("Formula") || isUpdateableReadOnly(voDefFullName, attrName)) {
            return false;
        }
        return true;
    }


    /**
     * The attribute is not updatable if any of following conditions are met.
      1.  Attribute is not based on the primary entity of the view.
      2.  Entity usage is Read-only or the entity is not updatable.
      3.  View attribute is read-only.
      4.  Entity attribute is read-only.
    * @param attrName A String representing the name of the view attribute to check for update-ability.
    * @param voDefFullName the view definition fully qualified name
    * @return true if the view attribute is read only.
    */
    private static boolean isUpdateableReadOnly(String voDefFullName, String attrName) {
        // An attribute missing from the view counts as not read-only, so an unknown attribute is
        // reported as updatable.
        ViewDefImpl viewDefImpl = ViewDefImpl.findDefObject(voDefFullName);
        ViewAttributeDefImpl viewAttrDefimpl;
        try {
            viewAttrDefimpl = (ViewAttributeDefImpl)viewDefImpl.findAttributeDef(attrName);
        } catch (NoDefException e) {
            viewAttrDefimpl = null;
        }
        if (viewAttrDefimpl == null) {
            return false; //attribute not found in view object we are not sure this attribute is readonly.
        }

        // The checks short-circuit on the first true, so the entity checks only run for attributes
        // of the primary entity.
        if (!Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, viewAttrDefimpl)) {
            //For an attribute to be updatable, it should be based on the primary entity definition of the view.
            return true;
        }

        if (isEntityUsageReadOnly(viewAttrDefimpl)) {
            return true;
        }

        if (isViewAttrDefReadonly(viewAttrDefimpl)) {
            return true;
        }

        return (isEntityAttrDefReadonly(viewAttrDefimpl));

    }


    private static boolean isEntityUsageReadOnly(ViewAttributeDefImpl viewAttrDefimpl) {
        EntityReference entityRef = viewAttrDefimpl.getEntityReference();
        // Calculated attributes have no entity reference, so here they count as not read-only and
        // the later checks decide.
        if (entityRef == null)
            return false; //Compatibility with calculated attributes
        if (entityRef.isReadOnly() || (entityRef.getEntityDef().isUpdatable() == false)) {
            return true;
        }
        return false;
    }


    private static boolean isViewAttrDefReadonly(ViewAttributeDefImpl viewAttrDefimpl) {
        // Only flag value 0 counts as read-only; any other flag value passes.
        return viewAttrDefimpl.getUpdateableFlag() == 0;
    }


    private static boolean isEntityAttrDefReadonly(ViewAttributeDefImpl viewAttrDefimpl) {
        AttributeDefImpl entityAttrDef = viewAttrDefimpl.getEntityAttributeDef();
        // A view attribute with no backing entity attribute is not read-only at this level.
        if (entityAttrDef == null)
            return false;
        return (entityAttrDef.getUpdateableFlag() == 0);

    }

    /**
     * Criteria and bind names that get added to the accessor, and the property names read from the
     * parent choice-list attribute.
     */
    private static final String SETID_LOOKUP_CRITERIA = "BusinessEditorSetidCascadingChildListFilter";
    private static final String BIND_PARENTSETIDDETERMINANTTYPE =
        "Bind_ParentSetidDetermType";
    private static final String BIND_PARENTSETIDDETERMINANTVALUE =
        "Bind_ParentSetidDetermValue";
    private static final String PROP_SETIDDETERMINANTTYPE =
        "SetidDeterminantType";
    private static final String PROP_SETIDDETERMINANTVALUE =
        "SetidDeterminantValue";

    // Return False if the interested attribute is NOT setId-FCL
    public static boolean ensureSetidVCAndBindsForPicklist(ViewDefImpl viewDef, 
                                                           ViewAccessorDef vad,
                                                           String parentChoiceList) {
        // The caller gives either the view definition or its full name; the other argument goes
        // down as null.
        return ensureSetidVCAndBindsForPicklist(null, viewDef, vad, parentChoiceList);
    }

    // Return False if the interested attribute is NOT setId-FCL
    public static boolean ensureSetidVCAndBindsForPicklist(String voDefFullName, ViewAccessorDef vad,
                                                           String parentChoiceList) {
        return ensureSetidVCAndBindsForPicklist(voDefFullName, null, vad, parentChoiceList);
    }
    
    /**
     * Ensures that appropriate VC to be applied and the 2 binds initialized for the FCL have 
     * got SetID-based lookups
     * @param vad The VAD to which they will be added
     * @param parentChoiceList The parent FCL in a cascading FCL chain
     * @return whether there is enough information to do cascading FCL lookups via SETID
     */
    // Return False if the interested attribute is NOT setId-FCL
    private static boolean ensureSetidVCAndBindsForPicklist(String voDefFullName, ViewDefImpl viewDef, 
                                                   ViewAccessorDef vad,
                                                   String parentChoiceList) {
        // Perform the whole SetID-specific stuff only if it's allowed by config
        if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes()) {
            
            // When no view definition is passed it is looked up by name, so at least one of the
            // two must be non-null.
            if(viewDef == null)
                viewDef = ViewDefImpl.findDefObject(voDefFullName);
            
            String determinantType = null;
            String determinantValue = null;
            
            try {
                // An unknown attribute name throws NoDefException, which is handled below as a
                // custom attribute.
                AttributeDef parentChoiceListAttr =  // Just get attribute def instead of the REAL VAD.
                    viewDef.findAttributeDef(parentChoiceList);
                determinantType =
                        (String)parentChoiceListAttr.getProperty(PROP_SETIDDETERMINANTTYPE);
                determinantValue =
                        (String)parentChoiceListAttr.getProperty(PROP_SETIDDETERMINANTVALUE);
                
                // Both determinant properties are required. If either is missing, no binds or
                // criteria are added.
                if (determinantType == null || determinantValue == null) {
                    if (BusinessEditorLogger.isInfo()) 
                        BusinessEditorLogger.info("Parent FCL " + parentChoiceList + " does not provide setid determinant type/value");
                    return false;
                }
                
                // Both binds are set before the criteria is applied, so on success the accessor
                // has all three. Repeated calls update the binds rather than add duplicates.
                addOrUpdateBoundParameter(vad, BIND_PARENTSETIDDETERMINANTTYPE, 
                                          determinantType);
                addOrUpdateBoundParameter(vad, BIND_PARENTSETIDDETERMINANTVALUE, 
                                          determinantValue);
                
                includeAppliedViewCriteriaToViewAccessorDef(vad, 
                                                            SETID_LOOKUP_CRITERIA);
                return true;
            } catch (NoDefException e) {
                // The parent choice list is a custom attribute not found in the view definition.
                if (BusinessEditorLogger.isInfo()) 
                    BusinessEditorLogger.info("Parent FCL " + parentChoiceList + " is custom attribute, no need to add setid determinant type/value binds");
                return false;
            }
        }
        
        return false;
    }

    /**
     * Applies the criteria by name only if the accessor has none with that name, so repeated calls
     * add it once. A new criteria carries only its name.
     */
    public static void includeAppliedViewCriteriaToViewAccessorDef(ViewAccessorDef vaDef, 
                                                                   String vcName) {
        List<PDefViewCriteria> pDefVCs = vaDef.getAppliedViewCriterias();
        boolean found = false;
        if (pDefVCs != null) {
            for (PDefViewCriteria pDefVC : pDefVCs) {
                if (vcName.equals(pDefVC.getName())) {  
                    found = true;
                    break;
                }
            }
        }
        if (!found) {
            PDefViewCriteria pVC = new PDefViewCriteria();
            pVC.setName(vcName);
            vaDef.addAppliedViewCriteria(pVC);
        }
    }

    /**
     * Every existing bind with this name gets the value, because the loop does not stop at the
     * first match. A null value is stored as the expression "null". The bind is added only when
     * none matched.
     */
    public static void addOrUpdateBoundParameter(ViewAccessorDef vaDef, 
                                                 String bindName,
                                                 String bindValue) {
        BoundParameters bps = vaDef.getBoundParameters();
        boolean bindExists = false;
        for (int i = 0; i < bps.size(); i++) {
            VariableImpl bpObject = (VariableImpl)bps.getBoundParameterList().get(i);
            String bpName = bpObject.getName();
            if (bindName.equals(bpName)) {
                bpObject.setTransientExpression(bindValue == null? "null": bindValue);
                bindExists = true;
            }
        }
        if (!bindExists){
            vaDef.addBoundParameter(bindName, bindValue == null? "null": bindValue);
        }
    }
}
