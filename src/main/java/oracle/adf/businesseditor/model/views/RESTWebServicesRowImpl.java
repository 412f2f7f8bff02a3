package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.common.RESTWSAuthenticationSchemeDomain;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.RowIterator;
import oracle.jbo.server.ViewRowImpl;

/**
 * Row holding a REST web service reference.
 */
public class RESTWebServicesRowImpl extends ViewRowImpl implements UserInputHolderRow {
    /**
     * Attribute enumerations
     */
    public enum AttributesEnum {
        /**
         * The position of each constant is its attribute index, because firstIndex is 0.
         * Reordering or inserting constants shifts ID, URL and the rest, so the order must match
         * the attribute positions these index-based calls expect.
         */
        id,
        url,
        AuthenticationInfo,
        cpxPath,
        mode,
        RESTWebServiceMethods;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;
        public int index() { return firstIndex() + ordinal(); }
        public static final int firstIndex() {  return firstIndex; }
        public static int count() { return  firstIndex() + staticValues().length; }
        public static final AttributesEnum[] staticValues() {
            // values() builds a new array on every call, so the result is cached here. Two threads
            // may each build it on first use; both arrays hold the same constants.
            if (vals == null) {
                vals = values();
            }
            return vals;
        }
    }
    /**
     * These work out to ID 0, URL 1, AUTHENTICATIONINFO 2, CPXPATH 3, MODE 4 and
     * RESTWEBSERVICEMETHODS 5.
     */
    public static final int ID = AttributesEnum.id.index();
    public static final int URL = AttributesEnum.url.index();
    public static final int AUTHENTICATIONINFO = AttributesEnum.AuthenticationInfo.index();
    public static final int CPXPATH = AttributesEnum.cpxPath.index();
    public static final int MODE = AttributesEnum.mode.index();
    public static final int RESTWEBSERVICEMETHODS = AttributesEnum.RESTWebServiceMethods.index();

    /**
     * This is the default constructor.
     */
    public RESTWebServicesRowImpl() {
        super();
    }

    /**
     * Gets the attribute value for the calculated attribute id.
     * @return the attribute
     */
    public String getid() {
        return (String) getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the calculated attribute id.
     * @param value value to set the attribute
     */
    public void setid(String value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute url.
     * @return the attribute
     */
    public String geturl() {
        return (String) getAttributeInternal(URL);
    }

    /**
     * Sets <code>value</code> as the calculated attribute url.
     * @param value value to set the attribute
     */
    public void seturl(String value) {
        setAttributeInternal(URL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AuthenticationInfo,
     * populating an empty domain if none is set.
     * @return the attribute
     */
    public RESTWSAuthenticationSchemeDomain getAuthenticationInfo() {
        // This getter never returns null. A missing value is replaced by an empty domain.
        RESTWSAuthenticationSchemeDomain wsa = (RESTWSAuthenticationSchemeDomain) getAttributeInternal(AUTHENTICATIONINFO);
        if (wsa == null) {
            wsa = new RESTWSAuthenticationSchemeDomain(null);
            // The new domain is stored through populateAttribute rather than setAttributeInternal.
            // Later calls then find it and return that same stored domain instead of building a
            // new one.
            super.populateAttribute(AUTHENTICATIONINFO, wsa);
        }
        return wsa;
    }

    /**
     * Sets <code>value</code> as the calculated attribute AuthenticationInfo.
     * @param value value to set the attribute
     */
    public void setAuthenticationInfo(RESTWSAuthenticationSchemeDomain value) {
        setAttributeInternal(AUTHENTICATIONINFO, value);
    }

    /**
     * Gets the attribute value for the calculated attribute cpxPath.
     * @return the attribute
     */
    public String getcpxPath() {
        return (String) getAttributeInternal(CPXPATH);
    }

    /**
     * Sets <code>value</code> as the calculated attribute cpxPath.
     * @param value value to set the attribute
     */
    public void setcpxPath(String value) {
        setAttributeInternal(CPXPATH, value);
    }

    /**
     * Gets the attribute value for the calculated attribute mode.
     * @return the attribute
     */
    public Boolean getmode() {
        return (Boolean) getAttributeInternal(MODE);
    }

    /**
     * Sets <code>value</code> as the calculated attribute mode.
     * @param value value to set the attribute
     */
    public void setmode(Boolean value) {
        setAttributeInternal(MODE, value);
    }

    /**
     * Gets the RESTWebServiceMethods accessor.
     * @return the row iterator
     */
    public RowIterator getRESTWebServiceMethods() {
        return (RowIterator) getAttributeInternal(RESTWEBSERVICEMETHODS);
    }

    /**
     * Gets the internal connection name.
     * @return internal connection name
     */
    public String getInternalConnectionName() {
        // This is a plain field, not a row attribute, so it is not held in the attribute slots
        // indexed above.
        return internalConnectionName;
    }

    /**
     * Sets the internal connection name.
     * @param internalConnectionName value to set
     */
    public void setInternalConnectionName(String internalConnectionName) {
        this.internalConnectionName = internalConnectionName;
    }

    /**
     * Gets the service resource container path from the session, falling back to the settings.
     * @return the service resource container path
     */
    public String getServiceResourcePath() {
        // The session key is the one ServicesImpl writes when its query receives a cpx path. The
        // settings value is used only while the session has none.
        String resourceContainerPath = (String) getApplicationModule().getSession().getUserData().get("serviceResourceContainerPath");
        if (resourceContainerPath == null) {
            resourceContainerPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
        }
        return resourceContainerPath;
    }

    /**
     * @return the id attribute name
     */
    static public final String getIdEnumNameInternal() {

        // These return the enum constant names exactly as spelled, for example "id",
        // "AuthenticationInfo" and "url".
        return AttributesEnum.id.toString();
    }

    /**
     * @return the AuthenticationInfo attribute name
     */
    static public final String getAuthenticationEnumNameInternal() {

        return AttributesEnum.AuthenticationInfo.toString();
    }

    /**
     * @return the url attribute name
     */
    static public final String getURLEnumNameInternal() {

        return AttributesEnum.url.toString();
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    private String internalConnectionName;
    private String serviceType;
}
