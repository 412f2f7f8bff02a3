package oracle.adf.businesseditor.model.entities;

import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.xml.namespace.QName;

import oracle.adf.businesseditor.model.common.WSAuthenticationSchemeDomain;
import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.connection.webservice.api.WebServiceConnection;
import oracle.adf.model.connection.webservice.api.WebServiceConnectionFactory;
import oracle.adf.model.connection.webservice.api.WebServicePolicyReferences;
import oracle.adf.model.connection.webservice.impl.WebServiceCallPropertiesSerializer;
import oracle.adf.share.ADFContext;
import oracle.adf.share.about.ApplicationInfo;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.factories.adapter.DCAdapterFactory;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.ide.net.URLFactory;
import oracle.j2ee.ws.common.wsm.WSMPolicyHelper;
import oracle.jbo.AttrSetValException;
import oracle.jbo.JboException;
import oracle.jbo.ValidationException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.webservices.model.Model;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.policy.schema.sca11.PolicySet;
import oracle.wsm.policy.util.ResourcePattern;

public class WebServicesImpl extends EntityImpl {
    private static final ADFLogger mLogger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices);
    private static final String CONN_NAME_ATTR = "name";
    private static final String WSDL_NAME_ATTR = "wsdl";
    private static final String ERROR_INVALID_PORT_RESID = "oracle.adf.businesseditor.model.views.WebServices.Error.InvalidPort";
    private static final String ERROR_INVALID_SERVICE_RESID = "oracle.adf.businesseditor.model.views.WebServices.Error.InvalidService";

    /**
     * 
     * AttributesEnum: generated enum for identifying attributes and accessors.
     * do not modify.
     */
    public enum AttributesEnum {
        id {
            public Object get(WebServicesImpl obj) {
                return obj.getid();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setid((String) value);
            }
        }
        ,
        wsdlUrl {
            public Object get(WebServicesImpl obj) {
                return obj.getwsdlUrl();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setwsdlUrl((String) value);
            }
        }
        ,
        AuthenticationInfo {
            public Object get(WebServicesImpl obj) {
                return obj.getAuthenticationInfo();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setAuthenticationInfo((WSAuthenticationSchemeDomain) value);
            }
        }
        ,
        ServiceName {
            public Object get(WebServicesImpl obj) {
                return obj.getServiceName();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setServiceName((String) value);
            }
        }
        ,
        Port {
            public Object get(WebServicesImpl obj) {
                return obj.getPort();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setPort((String) value);
            }
        }
        ,
        webServiceCPXPath {
            public Object get(WebServicesImpl obj) {
                return obj.getwebServiceCPXPath();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setwebServiceCPXPath((String) value);
            }
        }
        ,
        useWSDLIdentity {
            public Object get(WebServicesImpl obj) {
                return obj.getuseWSDLIdentity();
            }

            public void put(WebServicesImpl obj, Object value) {
                obj.setuseWSDLIdentity((Boolean) value);
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(WebServicesImpl object);

        public abstract void put(WebServicesImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    public static final int ID = AttributesEnum.id.index();
    public static final int WSDLURL = AttributesEnum.wsdlUrl.index();
    public static final int AUTHENTICATIONINFO = AttributesEnum.AuthenticationInfo.index();
    public static final int SERVICENAME = AttributesEnum.ServiceName.index();
    public static final int PORT = AttributesEnum.Port.index();
    public static final int WEBSERVICECPXPATH = AttributesEnum.webServiceCPXPath.index();
    public static final int USEWSDLIDENTITY = AttributesEnum.useWSDLIdentity.index();

    private static final String WS_CONN_SUFFIX = "WsConn";

    /**
     * This is the default constructor (do not remove).
     */
    public WebServicesImpl() {
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.WebServices");
    }

    /**
     * Gets the attribute value for the column Id in the Web Services table.
     * @return the id
     */
    public String getid() {
        return (String) getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as attribute value for the column Id in the Web Services table.
     * @param value value to set the id
     */
    public void setid(String value) {
        setAttributeInternal(ID, value);
    }

    /**
     * Gets the attribute value for the column WSDL URL in the Web Services table.
     * @return the wsdlUrl
     */
    public String getwsdlUrl() {
        return (String) getAttributeInternal(WSDLURL);
    }

    /**
     * Sets <code>value</code> as attribute value for the column WSDL URL in the Web Services table.
     * @param value value to set the  wsdlUrl
     */
    public void setwsdlUrl(String value) {
        setAttributeInternal(WSDLURL, value);
    }

    /**
     * Gets the attribute value for the column Authentication Info in the Web Services table.
     * @return the authenticationInfo
     */
    public WSAuthenticationSchemeDomain getAuthenticationInfo() {
        WSAuthenticationSchemeDomain wsa = (WSAuthenticationSchemeDomain) getAttributeInternal(AUTHENTICATIONINFO);
        // Populate an empty authentication info when none is set yet
        if (wsa == null) {
            wsa = new WSAuthenticationSchemeDomain(null);
            super.populateAttribute(AUTHENTICATIONINFO, wsa, false, true, false);
        }
        return wsa;
    }

    /**
     * Sets <code>value</code> as attribute value for the column Authentication Info in the Web Services table.
     * @param value value to set the  authenticationInfo
     */
    public void setAuthenticationInfo(WSAuthenticationSchemeDomain value) {
        setAttributeInternal(AUTHENTICATIONINFO, value);
    }

    /**
     * Gets the attribute value for the column Service Name in the Web Services table.
     * @return the serviceName
     */
    public String getServiceName() {
        return (String) getAttributeInternal(SERVICENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the column Service Name in the Web Services table.
     * @param value value to set the  serviceName
     */
    public void setServiceName(String value) {
        setAttributeInternal(SERVICENAME, value);
    }

    /**
     * Gets the attribute value for the column Port in the Web Services table.
     * @return the port
     */
    public String getPort() {
        return (String) getAttributeInternal(PORT);
    }

    /**
     * Sets <code>value</code> as attribute value for the column Port in the Web Services table.
     * @param value value to set the  port
     */
    public void setPort(String value) {
        setAttributeInternal(PORT, value);
    }

    /**
     * Gets the attribute value for the column WebServiceCPXPath in the Web Services table.
     * @return the webServiceCPXPath
     */
    public String getwebServiceCPXPath() {
        return (String) getAttributeInternal(WEBSERVICECPXPATH);
    }

    /**
     * Sets <code>value</code> as attribute value for the column WebServiceCPXPath in the Web Services table.
     * @param value value to set the  webServiceCPXPath
     */
    public void setwebServiceCPXPath(String value) {
        setAttributeInternal(WEBSERVICECPXPATH, value);
    }

    /**
     * Gets the attribute value for the column UseWSDLIdentity in the Web Services table.
     * @return the useWSDLIdentity
     */
    public Boolean getuseWSDLIdentity() {
        return (Boolean) getAttributeInternal(USEWSDLIDENTITY);
    }

    /**
     * Sets <code>value</code> as attribute value for the column UseWSDLIdentity in the Web Services table.
     * @param value value to set the  useWSDLIdentity
     */
    public void setuseWSDLIdentity(Boolean value) {
        setAttributeInternal(USEWSDLIDENTITY, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index attribute index
     * @see AttributesEnum
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index attribute index
     * @see AttributesEnum
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    @Override
    protected void doDML(int operation, TransactionEvent e) {
        switch (operation) {
        case DML_INSERT:
            createWebServiceDataControl(getid(), getwsdlUrl(), getuseWSDLIdentity());
            break;
        case DML_UPDATE:
            updateWebServiceDataControl(getid(), getuseWSDLIdentity());
            break;
        case DML_DELETE:
            deleteWebServiceDataControl(getid());
            break;
        default:
            break;
        }
    }

    private String getDefaultPackageNameForruntimeDataControls() {
        String defaultPackageName = BusinessEditorSettings.getInstance().getDefaultPackageName();
        return defaultPackageName + ".webServices";
    }

    private void createWebServiceDataControl(String dataControlUsageId, String wsdlUrlStr, final boolean useWSDLIdentity) {
        try {

            if (mLogger.isFine()) {
                mLogger.fine("WebServices: Inside WebServicesImpl.createWebServiceDataControl :" + dataControlUsageId +
                    ", WSDL :" + wsdlUrlStr);
            }

            BusinessEditorSettings beSettings = BusinessEditorSettings.getInstance();
            String prefix =
                beSettings.getWebServiceConnectonPrefix() == null ? "" : beSettings.getWebServiceConnectonPrefix();
            boolean requiresPrefix = (prefix != null) && prefix.length() > 0;
            if (requiresPrefix && !dataControlUsageId.startsWith(prefix)) {
                dataControlUsageId = prefix + dataControlUsageId;
            }

            String cpxPath = getwebServiceCPXPath();
            MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
            Application application = ctx.getApplication();
            if (cpxPath != null) {
                application = ctx.getApplicationService().findApplication(cpxPath);
            }

            URL wsdlURL = URLFactory.newURL(wsdlUrlStr);
            String serviceName = getServiceName();

            String internalConnectionName = generateConnectionName(dataControlUsageId);
            WSDefinition wsDef = null;
            if (serviceName == null) {
                wsDef = new WSDefinition(dataControlUsageId, wsdlURL, true, true, internalConnectionName);
            } else {
                try {
                    WSModel model = new WSModel(wsdlURL);
                    QName serviceQName = QName.valueOf(serviceName);

                    String portName = getPort();
                    if (portName == null) {
                        List portList = model.getServicePorts(serviceQName);
                        Port firstPort = (Port) portList.get(0);
                        portName = firstPort.getName().getLocalPart();
                    }
                    wsDef =
                            new WSDefinition(dataControlUsageId, wsdlURL, model, serviceQName, portName, true, true,
                                             internalConnectionName);
                } catch (Exception ex) {
                    if (mLogger.isWarning())
                        mLogger.warning("WSDC creation failed for selected port. Creating ws for default ws.");
                    wsDef = new WSDefinition(dataControlUsageId, wsdlURL, true, true, internalConnectionName);
                }
            }
            wsDef.setUseWSDLIdentity(useWSDLIdentity);
            wsDef.setEnsureStructureV2(true);

            WebServiceConnection wsConn = wsDef.getConnection();
            configureAuthenticationPolicy(wsConn);

            DCAdapterFactory factory = new DCAdapterFactory();
            DataControl dataControl =
                factory.createDataControl(ctx, wsDef, getDefaultPackageNameForruntimeDataControls() + ".DataControls",
                                          null);

            dataControl.setDesigntimeContext(ctx);

            application.installDataControl(dataControl);

            if (mLogger.isFine()) {
                mLogger.fine("WebServices: After WebServicesImpl.createWebServiceDataControl :" + dataControlUsageId +
                    ", WSDL :" + wsdlUrlStr);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            mLogger.warning("WebServicesImpl Entity.createWebServiceDataControl :" + e.getMessage());
            throw new JboException(e);
        }
    }

    private String generateConnectionName(String dcname) {
        return dcname + WS_CONN_SUFFIX + '_' + System.currentTimeMillis();
    }

    private WebServiceConnection createConnection(String connName, URL urlWsdl) throws Exception {
        Attributes attrs = new BasicAttributes();
        attrs.put(CONN_NAME_ATTR, connName);
        attrs.put(WSDL_NAME_ATTR, urlWsdl);

        WebServiceConnectionFactory factory = new WebServiceConnectionFactory();
        return (WebServiceConnection) factory.newInstance(attrs);
    }

    /**
     * Configures the authentication policy on the specified web service
     * connection and rebinds the connection.
     * @param wsConn The web service connection.
     * @throws NamingException Error binding the connection.
     */
    private void configureAuthenticationPolicy(final WebServiceConnection wsConn) throws NamingException {

        /* retrieve the properties from the authentication scheme and invoke
         * 'attachPolicy' to update the connection's WS Model object
         */
        Map properties = getAuthenticationInfo().getProperties();
        getAuthenticationInfo().getScheme().attachPolicy(wsConn, getServiceName(), getPort(), properties);

        // rebind the connection in the Shared Connections context
        Context context = ADFContext.getCurrent().getSharedConnectionsContext();
        context.rebind(wsConn.getJndiName(), wsConn.getReference());
        context.close();
    }

    private void updateWebServiceDataControl(String dataControlUsageId, boolean useWSDLIdentity) {
        try {
            String cpxPath = getwebServiceCPXPath();
            MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
            Application app = ctx.getApplication();

            if (cpxPath != null) {
                app = ctx.getApplicationService().findApplication(cpxPath);
            }
            if (mLogger.isFine()) {
                mLogger.fine("WebServices: Inside WebServicesImpl.updateWebServiceDataControl after finding aplication for cpx :" +
                             cpxPath);
            }

            DataControl dc = app.findDataControl(dataControlUsageId);
            if (dc instanceof JUDTAdapterDataControl) {
                JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl) dc;

                if (adapterdc.getNativeDataControlDefinition() instanceof WSDefinition) {
                    WSDefinition dcdef = (WSDefinition) adapterdc.getNativeDataControlDefinition();
                    if (dcdef.getUseWSDLIdentity() != useWSDLIdentity) {
                        DCAdapterFactory factory = new DCAdapterFactory();
                        dcdef.setUseWSDLIdentity(useWSDLIdentity);
                        DataControl dataControl =
                            factory.createDataControl(ctx, dcdef,
                                                      adapterdc.getConfigurationParent().getPackageName() +
                                                      ".DataControls", null);
                        dataControl.setDesigntimeContext(ctx);
                        app.installDataControl(dataControl);
                    }

                    // Need to update the authentication scheme
                    if (getServiceName() != null && getPort() != null) {
                        removePolicies(dcdef.getConnection(), getServiceName(), getPort());
                    }
                    configureAuthenticationPolicy(dcdef.getConnection());
                    if (mLogger.isFine()) {
                        mLogger.fine("WebServices: Inside WebServicesImpl.updateWebServiceDataControl after updating the authentication scheme");
                    }

                }
            }

        } catch (Throwable e) {
            mLogger.warning("WebServices: Inside WebServicesImpl.updateWebServiceDataControl :" + e.getMessage());
            throw new JboException(e);
        }
    }

    public static Port getWSDCPort(Service service, WSDefinition dcdef) {
        Port[] ports = service.getPorts();
        Port port = null;
        if (ports.length == 1) {
            port = ports[0];
        } else {
            if (BusinessEditorLogger.isFine()) {
                BusinessEditorLogger.fine("Multiple port found. Checking port in wsdc");
            }
            List<String> savedPortsList = dcdef.getSavedPortNames();
            if (savedPortsList.isEmpty()) {
                Iterator savedPorts = dcdef.getDCOperations().keySet().iterator();
                if (savedPorts.hasNext()) {
                    port = service.getPort(savedPorts.next().toString());
                    // code to validate: If more than one port is stored then its an error. wsdc supports only one port.
                    if (BusinessEditorLogger.isWarning() && savedPorts.hasNext()) {
                        BusinessEditorLogger.warning("Multiple port found. WSDC in jedi should have only one port, but found more ports...");
                    }
                } else {
                    if (BusinessEditorLogger.isFine()) {
                        BusinessEditorLogger.fine("Multiple port found but no port stored in wsdc. Taking default port");
                    }
                    port = ports[0];
                }
            } else {
                port = service.getPort(savedPortsList.get(0));
                if (BusinessEditorLogger.isWarning() && savedPortsList.size() > 1) {
                    BusinessEditorLogger.warning("Multiple port found. WSDC in jedi should have only one port, but found more ports...");
                }
            }
        }
        return port;
    }

    private void removePolicies(WebServiceConnection wsConn, String serviceName, String portName) {
        Model model = wsConn.getModel();

        QName qname = QName.valueOf(serviceName);
        Service service = model.getService(qname);
        Port port = service.getPort(portName);
        port.removeExtension(WebServiceCallPropertiesSerializer.CALL_PROPERTIES_EXTENSION_TYPE);

        WebServicePolicyReferences references =
            (WebServicePolicyReferences) port.getExtension(WebServicePolicyReferences.EXTENSION_TYPE, false);
        if (references != null) {
            port.removeExtension(WebServicePolicyReferences.EXTENSION_TYPE);
        }

    }

    private void deleteWebServiceDataControl(String usagedId) {
        try {
            if (mLogger.isFine()) {
                mLogger.fine("WebServices: Inside WebServicesImpl.deleteWebServiceDataControl :" + usagedId);
            }

            String cpxPath = getwebServiceCPXPath();
            MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
            Application app = ctx.getApplication();
            if (cpxPath != null) {
                app = ctx.getApplicationService().findApplication(cpxPath);
            }

            JUDTAdapterDataControl dataControl = (JUDTAdapterDataControl) app.findDataControl(usagedId);
            if (dataControl == null) {
                throw new JboException(getResourceBundleDef(), "WEB_SERVICE_IS_ALREADY_DELETED",
                                       new Object[] { usagedId });
            }
            String referencePath = dataControl.getReferencePath();

            //create the final reference path for the DC Config using the DC reference path.
            //The convention which the Config uses is <referencePath>.DataControls
            //so we get the package name for the DataControls config..like oracle.adf.demo.webservice.DataControls
            String configPath = referencePath.substring(0, referencePath.lastIndexOf('.')) + ".DataControls";

            //get the dataControl ID...it is the last element of the dataControlName.
            //so for a given referencePath <packageName>.<dcName>, the last element i.e dcName is the dataControl ID
            String dcId = referencePath.substring(referencePath.lastIndexOf('.') + 1);

            //get the actual Configuration node for the configPath created above.
            Configuration config = ctx.getConfigurationService().findConfiguration(configPath);

            //remove the dataControl from the configuration
            config.removeDataControl(dcId);

            //remove the DataControl from the Application
            app.removeDataControl(dataControl.getId());

            if (dataControl.getNativeDataControlDefinition() instanceof WSDefinition) {
                WSDefinition dcdef = (WSDefinition) dataControl.getNativeDataControlDefinition();
                WebServiceConnection wsConn = dcdef.getConnection();
                if (wsConn != null) {
                    Model model = wsConn.getModel();
                    Service service = model.getService(dcdef.getServiceName());

                    Port port = getWSDCPort(service, dcdef);
                    ResourcePattern rp =
                        WSMPolicyHelper.createWSConnectionResourcePattern(ApplicationInfo.getApplicationName(),
                                                                          wsConn.getJndiName().toString(),
                                                                          service.getName(),
                                                                          port.getName().getLocalPart());
                    PolicySubject policySubject = ADFRestDCHelper.fetchPolicySubject(rp);
                    PolicySet localPolicySet = policySubject.getLocalPolicySet();
                    localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().clear();
                    policySubject.setLocalPolicySet(localPolicySet);

                    //unbind the WebServiceConnection.
                    Context context = ADFContext.getCurrent().getSharedConnectionsContext();
                    context.unbind(wsConn.getJndiName());
                    context.close();
                }
            }
        } catch (Exception e) {
            mLogger.warning("WebServicesImpl Entity.createWebServiceDataControl :" + e.getMessage());
            throw new JboException(e);
        }
        if (mLogger.isFine()) {
            mLogger.fine("WebServices: After WebServicesImpl.deleteWebServiceDataControl :" + usagedId);
        }
    }

    public boolean validateWsdlURL(String wsdlurl) {
        URLConnection conn;
        try {
            URL url = new URL(wsdlurl);
            conn = url.openConnection();
            conn.connect();

        } catch (Exception e) {
            if (mLogger.isFine()) {
                mLogger.fine("WebServices: Inside WebServicesImpl.validateWsdlURL catch ");
            }
            AttrSetValException err =
                new AttrSetValException(121, getResourceBundleDef(),
                                        "WEB_SERVICE_URL_IS_NOT_VALID_C", getEntityDef().getFullName(), "wsdlUrl",
                                        wsdlurl, null);
            err.setErrorParameters(new Object[] { wsdlurl, e.getMessage() });
            throw err;


        }
        return true;
    }

    /**
     * Validate that if the service is secured, there need to be service and port.
     * Also the service authentication information should be valid
     */
    @Override
    protected void validateEntity() {
        super.validateEntity();

        if (isSecuredService()) {
            // validate that service/port are not null
            validateWebServicesEntityForValidService();
            validateWebServicesEntityForValidPort();

            // finally, validate the authentication info
            validateAuthenticationInfo();
        }
    }

    private boolean isSecuredService() {
        WSAuthenticationSchemeDomain authInfo = this.getAuthenticationInfo();
        return (authInfo.getScheme() == WSAuthenticationSchemeDomain.AuthenticationScheme.NONE) ? false : true;
    }

    private void validateWebServicesEntityForValidPort() {
        if (this.getPort() == null) {
            throw new ValidationException(this.getResourceBundleDef(), ERROR_INVALID_PORT_RESID, null);
        }
    }

    private void validateWebServicesEntityForValidService() {
        if (this.getServiceName() == null) {
            throw new ValidationException(this.getResourceBundleDef(), ERROR_INVALID_SERVICE_RESID, null);
        }
    }

    /**
     * Validate the authentication information.
     */
    private void validateAuthenticationInfo() {

        WSAuthenticationSchemeDomain authInfo = this.getAuthenticationInfo();
        authInfo.getScheme().validate(authInfo.getProperties());
    }
}
