/*
 * Answers DCExtHelper callbacks for the business editor model by forwarding each one elsewhere and
 * keeping no state of its own. Callbacks without a context go to static Helper methods, the
 * BusinessEditorLogger or settings; callbacks with a context mostly cast it to DCExtContextImpl
 * and use the logic objects, app module or attribute rows captured there. Each such cast needs the
 * caller to pass a DCExtContextImpl, whose constructor creates one instance of this class per
 * context; any other DCExtContext subtype fails with a ClassCastException.
 */
package oracle.adf.businesseditor.model;

import java.util.Locale;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.ResourceLOV;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.uicli.mom.dcext.DCExtContext;
import oracle.jbo.uicli.mom.dcext.DCExtHelper;

/**
 * This class is an implementation of DCExtHelper backed
 * by the business editor model.
 */
public class DCExtHelperImpl extends DCExtHelper {
    /**
     *  see base class
     */
    public String attrApiName(String attrName) {
        // Name mapping is left wholly to Helper, so changing the API naming scheme means changing
        // Helper, not this class.
        return Helper.attrApiName(attrName);
    }

    /**
     *  see base class
     */
    public String attrNameFromApiName(String apiName) {
        return Helper.attrNameFromApiName(apiName);
    }

    /**
     * Get the data filtering VO instance name.
     *
     * @param lovViewDefFullName - the LOV def name for which we need
     * the data filtering VO's associated instance name.
     *
     * @return VO instance name for which the view def is used
     */
    public String getDataFilterVOInstanceNameFor(String lovViewDefFullName) {
        // Takes no context, so the instance name comes from Helper alone and does not depend on
        // which object is being edited.
        return Helper.getDataFilterVOInstanceNameFor(lovViewDefFullName);
    }

    /**
     *  see base class
     */
    public Locale getLocaleForCustomResourceStrings() {
        return Helper.getLocaleForCustomResourceStrings();
    }

    /**
     *  see base class
     */
    public boolean isLogSevere() {
        // Reports the BusinessEditorLogger severe setting; logSevere below writes through the same
        // logger.
        return BusinessEditorLogger.isSevere();
    }
    
    /**
     *  see base class
     */
    public boolean isCheckbox(String type) {
        return Helper.isCheckbox(type);
    }
    
    /**
     *  see base class
     */
    public boolean isPicklist(String type) {
        return Helper.isPicklist(type);
    }

    /**
     *  see base class
     */
    public void logSevere(String msg, Map<String, String> data) {
        BusinessEditorLogger.severe(msg,data);
    }

    /**
     *  see base class
     */
    public String objectApiName(String name) {
        return Helper.objectApiName(name);
    }

    /**
     *  see base class
     */
    public String objectNameFromApiName(String objFullName, String objName) {
        return Helper.objectNameFromApiName(objFullName, objName);
    }
    
    /**
     *  see base class
     */
    public String convertToSimpleTypeName(DCExtContext context, Class attrClassType) {
        // The context must be a DCExtContextImpl; its BusinessEditorLogic does the type-name
        // conversion.
        return ((DCExtContextImpl)context).getBELogic().convertToSimpleTypeName(attrClassType);
    }

    /**
     *  see base class
     */
    public String defNameForNewAssociation(DCExtContext context, String srcName, String destName, String attrName) {
        return ((DCExtContextImpl)context).getBELogic().defNameForNewAssociation(srcName, destName, attrName);
    }

    /**
     *  see base class
     */
    public String defNameForNewViewLinkFromAssociation(DCExtContext context, String assocDefFullName) {
        return ((DCExtContextImpl)context).getBELogic().defNameForNewViewLinkFromAssociation(assocDefFullName);
    }

    /**
     *  see base class
     */
    public void ensureParametersForVA(DCExtContext context, String vaName, PDefViewObject pVO) {
        ((DCExtContextImpl)context).getBELogic().ensureParametersForVA(vaName, pVO);
    }

    /**
     *  see base class
     */
    public LOVResource ensureRESTLOVEntryForCustomField(DCExtContext context, String viewDefFullName,
                                                        String viewAttributeName, String lovName) {
        // The context is not used here; RESTWebServiceHelper handles the REST LOV entry from the
        // view def, attribute and LOV names alone.
        return RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(viewDefFullName, viewAttributeName, lovName);
    }

    /**
     *  see base class
     */
    public ResourceLOV createResourceLOVForCustomField(DCExtContext context, String viewDefFullName,
                                                  String lovName) {
        // The path name built by Helper from the view def and LOV names, without a version, is
        // passed as both constructor arguments of ResourceLOV.
        String resName =
                Helper.restLOVPathNameNoVersion(viewDefFullName, lovName);
        return new ResourceLOV(resName, resName);
    }

    /**
     *  see base class
     */
    public String generateAccessorName(DCExtContext context, String attrName) {
        return ((DCExtContextImpl)context).getBELogic().generateAccessorName(attrName);
    }

    /**
     *  see base class
     */
    public ViewCriteria getDataFilterViewCriteriaFor(DCExtContext context, String lovViewDefFullName, String viewDefFullName,
                                                     String attributeName) {
        return ((DCExtContextImpl)context).getBELogic().getDataFilterViewCriteriaFor(lovViewDefFullName, viewDefFullName, attributeName);
    }

    /**
     *  see base class
     */
    public ViewObject getDataFilterViewObjectForViewDef(DCExtContext context, String lovViewDefFullName) {
        // The data filter view object is resolved against the business editor app module held in
        // the context, not against any other application module.
        return DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(((DCExtContextImpl)context).getBEAppModule(), lovViewDefFullName);
    }

    /**
     *  see base class
     */
    public int getDynamicChoiceListRangeSize(DCExtContext context) {
        // Read from the BusinessEditorSettings singleton, so every context gets the same range
        // size.
        return BusinessEditorSettings.getInstance().getDynamicChoiceListRangeSize();
    }
    
    public String getExtLogicalType(DCExtContext context, LocaleContext locale, AttributeDef attrDef) {
        // The context is ignored; the logical type comes from the DataTypeLogic singleton for the
        // given locale and attribute definition.
        return DataTypeLogic.getInstance().getExtLogicalType(locale, attrDef);
    }

    /**
     *  see base class
     */
    public EntityReference getPrimaryEntityReferenceForViewDef(DCExtContext context, String viewDefFullName) {
        // Resolved statically by BusinessEditorSettingsHelper from the view def name; the context
        // plays no part.
        return BusinessEditorSettingsHelper.getPrimaryEntityReferenceForViewDef(viewDefFullName);
    }

    /**
     *  see base class
     */
    public boolean isRESTWebServiceEnabled(DCExtContext context) {
        return BusinessEditorSettings.getInstance().isRESTWebServiceEnabled();
    }

    /**
     *  see base class
     */
    public boolean isUniquePDefAttrName(DCExtContext context, String entDefFullName, String attrName) {
        // Only attrName is handed to the entity logic held in the context, which decides
        // uniqueness.
        return ((DCExtContextImpl)context).getEntityLogic().isUniquePDefAttrName(attrName);
    }

    /**
     *  see base class
     */
    public void saveDefs(DCExtContext context, Object[] defs) {
        ((DCExtContextImpl)context).getBELogic().postChanges();
    }

    /**
     *  see base class
     */
    public void setEOAttrProperty(DCExtContext context, String name, Object value) {
        // Writes to the entity attribute row given when the context was built; BusinessEditorLogic
        // adds the property to that row.
        Row attrRow = ((DCExtContextImpl)context).getEOAttrRow();
        ((DCExtContextImpl)context).getBELogic().addAttributeProperty(attrRow, name, value);
    }

    /**
     *  see base class
     */
    public void setLOVPVODirty(DCExtContext context, String viewDefBeingEdited, String lovViewDef) {
        BusinessEditorLogic be = ((DCExtContextImpl)context).getBELogic();
        BusinessEditorViewLogic viewLogic = ((DCExtContextImpl)context).getViewLogic();
        // When the edited view def and the LOV view def count as an initial customization that
        // references itself, the PDef row is marked not dirty; otherwise a PDef for the LOV view
        // def is found or created first, and only then is the row marked dirty.
        if (be.initialCustomizationAndLOVIsSelfReferencing(viewDefBeingEdited, lovViewDef)) {
            // Don't dirty the PDef
            be.dirtyPDefViewObjectRow(false);}
        else {
            // Find or create the PDef for the LOV view def
            viewLogic.findOrCreatePDefViewObjectFor(lovViewDef, true);
            be.dirtyPDefViewObjectRow(true);
        }
    }

    /**
     *  see base class
     */
    public void setVOAttrLOVName(DCExtContext context, String lovName) {
        ((DCExtContextImpl)context).getVOAttrRow().setAttribute("SCLOVName", lovName);
    }

    /**
     *  see base class
     */
    public void setVOAttrProperty(DCExtContext context, String name, Object value) {
        // Same as setEOAttrProperty but for the view attribute row, so a property set here does
        // not touch the entity attribute row.
        Row attrRow = ((DCExtContextImpl)context).getVOAttrRow();
        ((DCExtContextImpl)context).getBELogic().addAttributeProperty(attrRow, name, value);
    }

    /**
     *  see base class
     */
    public void handleRowFinder(DCExtContext context, String lovViewDefFullName, String viewDefFullName, String attributeName) {
        // The view criteria name stored in the context at construction is passed to
        // DynamicChoiceListUtil together with the context's app module and the three names.
        DCExtContextImpl ctx = (DCExtContextImpl)context;
        ApplicationModule am = ctx.getBEAppModule();
        String appliedVCName = ctx.getLovVCName();
        DynamicChoiceListUtil.handleRowFinder(am, lovViewDefFullName, viewDefFullName, attributeName, appliedVCName);
    }
}
