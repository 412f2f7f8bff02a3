package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.common.BusinessTester;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.model.BusinessEditorBaseApplicationModuleImpl;
import oracle.jbo.ViewObject;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Application Module for the BusinessTester
 */
public final class BusinessTesterImpl extends BusinessEditorBaseApplicationModuleImpl implements BusinessTester {
    /**
     * This is the attribute name under which prepareForPassivation saves the DynamicData view def
     * name; prepareForActivation reads it back.
     */
    private static final String DYNAMIC_DATA_VIEW_DEF = "DynamicDataViewDef";

    /**
     * The implicit view criteria should not be reused. Thus, we need to remove them
     */
    private static final String TESTER_VC_DEF_TO_CLEANUP =
        "sessiondef.BusinessTester.DynamicData.__ImplicitViewCriteria__";

    /**
     * Default constructor
     */
    public BusinessTesterImpl() {
        super();
    }

    /*
     * Configures the row id AM datasource when the class is loaded
     */
    static {
        // This runs once when the class is loaded, before any instance exists.
        Helper.configureRowIdAMDatasourceIfNecessary();
    }

    /**
     * Returns the dynamic data VO
     *
     * @return ViewObjectImpl instance of the dynamic data being tested
     */
    public ViewObjectImpl getDynamicData() {
        return (ViewObjectImpl)this.findViewObject("DynamicData");
    }

    /**
     * (non-Javadoc)
     * @see oracle.adf.businesseditor.model.common.BusinessTester#initObjectTestFlow(java.lang.String)
     */
    public void initObjectTestFlow(String voDefFullName) {
        // Adapter properties left over from a previous test are cleared, so a view def without an
        // adapter does not inherit them. They are set again only when the new def uses an adapter.
        this.removeProperty("$$_INTERNAL_PROPERTY_ADAPTER_DC_NAME_$$");
        this.removeProperty("$$_INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME_$$");
        this.removeProperty("$$_INTERNAL_PROPERTY_ADAPTER_VIEWDEF_NAME_$$");

        replaceDynamicDataVOUsingNewViewDef(voDefFullName);


    }

    private void replaceDynamicDataVOUsingNewViewDef(String voDefFullName) {
        String lastTimeVODefFullName = null;

        //always remove any stale session globals (basically, the view criteria)
        MetaObjectManager.getSingleton().removeSessionMetaObject(TESTER_VC_DEF_TO_CLEANUP);

        //This call should load the ViewDefImpl with MDS so app can refresh
        Helper.findPDefViewObject(voDefFullName);
        ViewDefImpl def = ViewDefImpl.findDefObject(voDefFullName); //the metaobject manager will create and cache if not already cached.

        //Check if the VO uses ADAPTER or not?
        String isExternalAccessor = (String)def.getProperty("$$_INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME_$$");
        // A view def with an adapter accessor is only recorded in the AM properties. The method
        // returns before DynamicData is removed or recreated.
        if(isExternalAccessor != null) {
            this.setProperty("$$_INTERNAL_PROPERTY_ADAPTER_VIEWDEF_NAME_$$", voDefFullName);
            this.setProperty("$$_INTERNAL_PROPERTY_ADAPTER_DC_NAME_$$", def.getProperty("$$_INTERNAL_PROPERTY_ADAPTER_DC_NAME_$$"));
            this.setProperty("$$_INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME_$$", def.getProperty("$$_INTERNAL_PROPERTY_ADAPTER_ACCESSOR_NAME_$$"));
            return;
            } else {           
        //If the view def has entity usages, clear the entity cache unless the transaction
        //has pending changes.
        EntityReference[] usages = def.getEntityUsages();
        // The entity cache is dropped only when the transaction has no pending changes, so
        // uncommitted edits survive a switch of the tested object.
        if (usages != null && usages.length > 0) {
            DBTransactionImpl txn = (DBTransactionImpl)this.getDBTransaction();
            if (!txn.isDirty()) {
                txn.removeEntityCache(null);
            }
        }

        ViewObject vo = this.getDynamicData();
        if (vo != null) {
            // The old instance is removed first because the new one is created under the same
            // name, DynamicData.
            vo.remove(); //Explicitly remove the previous instance
        }

        // Construct the DynamicData VO for the given view def
        this.createViewObject("DynamicData", voDefFullName);
    }
    }

    /**
     * (non-Javadoc)
     * @see oracle.adf.businesseditor.model.common.BusinessTester#initObjectTestListFlow(java.lang.String)
     */
    public void initObjectTestListFlow(String voDefFullName) {
    }

    /**
     * (non-Javadoc)
     * @see oracle.adf.businesseditor.model.common.BusinessTester#initObjectTestViewFlow(java.lang.String)
     */
    public void initObjectTestViewFlow(String voDefFullName) {
    }

    /**
     * Loads the AM instance with its previous state.  This is required so that the VC metadata can cleaned up.
     * This override recreates the dynamic data VO from the saved view def name.
     *
     * @param amNode DOM representation of all AM state
     */
    protected void prepareForActivation(Element amNode) {
        super.prepareForActivation(amNode);
        // prepareForPassivation writes this attribute when DynamicData exists. Rebuilding the VO from it also clears the
        // session view criteria again.
        String ddViewDef = amNode.getAttribute(DYNAMIC_DATA_VIEW_DEF);
        if (ddViewDef != null && ddViewDef.length() > 0) {
            replaceDynamicDataVOUsingNewViewDef(ddViewDef);
        }
    }

    /**
     * Saves the AM instance state to an XML document.  This override stores
     * the view def name being saved so that the VC cleanup can occur.
     *
     * @param out Document being created to save AM state to
     * @param parent Parent Element under which to include the AM state
     */
    protected void prepareForPassivation(Document out, Element parent) {
        super.prepareForPassivation(out, parent);
        // The full name is stored so that activation can rebuild DynamicData for the same view
        // def.
        ViewObjectImpl dynamicData = getDynamicData();
        if (dynamicData != null) {
            parent.setAttribute(DYNAMIC_DATA_VIEW_DEF, dynamicData.getDefFullName());
        }
    }

    /**
     * The logical name for a view def in the jbo section of an ADF application
     * DO NOT USE FOR UI
     * @return Get the logical name (full view def name without package)
     */
    public String getLogicalObjectName(String voDefFullName) {
        return Helper.getLogicalObjectName(voDefFullName);
    }

    /**
     * The display name for a view def
     * DO _USE_ FOR UI!
     * @return the label of the view def
     */
    public String getDisplayObjectName(String voDefFullName) {
        return Helper.getViewDefLabel(ViewDefImpl.findDefObject(voDefFullName));
    }
}
