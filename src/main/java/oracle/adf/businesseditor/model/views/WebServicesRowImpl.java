package oracle.adf.businesseditor.model.views;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.adf.businesseditor.model.common.WSAuthenticationSchemeDomain;
import oracle.adf.businesseditor.model.views.common.WebServicesRow;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.RowIterator;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.webservices.model.Port;

/**
 * Row of the WebServices view. Attribute values are reached by index, and each index comes from
 * the position of its constant in AttributesEnum.
 */
public class WebServicesRowImpl extends GenericUserInputRow implements WebServicesRow {

  /**
     * index of the WebServices entity in this row
     */
    public static final int ENTITY_WEBSERVICES = 0;

    private static final FunctionalLogger LOGGER = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.WebServices);

    @Override
    protected void create(AttributeList nvp) {
        // The base row is created first so that the attribute slots exist before the default below
        // is written into them.
        super.create(nvp);
        // default the web service authentication attribute to no authentication
        WSAuthenticationSchemeDomain authInfo = new WSAuthenticationSchemeDomain(WSAuthenticationSchemeDomain.AuthenticationScheme.NONE);
        // Every new row starts with authentication scheme NONE, so getAuthenticationInfo does not
        // return null on a fresh row.
        populateAttribute(AUTHENTICATIONINFO, authInfo);
    }
    @Override
    protected Boolean getIsDeprecated() {
      // Rows of this view are never reported as deprecated.
      return false;
    }

    @Override
    public boolean isReadOnly() {
        return super.isReadOnly();
    }

    /**
     * The order of the constants must match the attribute order of the view, because index() is
     * firstIndex plus ordinal. With firstIndex 0, id is 0 and WebServiceMethods is 7.
     */
    public enum AttributesEnum {
        id {
            public Object get(WebServicesRowImpl obj) { return obj.getid();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setid((String)value); }
        },
        wsdlUrl {
            public Object get(WebServicesRowImpl obj) { return obj.getwsdlUrl();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setwsdlUrl((String)value); }
        },
        AuthenticationInfo {
            public Object get(WebServicesRowImpl obj) { return obj.getAuthenticationInfo();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setAuthenticationInfo((WSAuthenticationSchemeDomain)value); }
        },
        ServiceName {
            public Object get(WebServicesRowImpl obj) { return obj.getServiceName();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setServiceName((String)value); }
        },
        Port {
            public Object get(WebServicesRowImpl obj) { return obj.getPort();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setPort((String)value); }
        },
        webServiceCPXPath {
            public Object get(WebServicesRowImpl obj) { return obj.getwebServiceCPXPath();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setwebServiceCPXPath((String)value); }
        },
        useWSDLIdentity {
            public Object get(WebServicesRowImpl obj) { return obj.getuseWSDLIdentity();}
            public void put(WebServicesRowImpl obj, Object value) { obj.setuseWSDLIdentity((Boolean)value); }
        },
        WebServiceMethods {
            public Object get(WebServicesRowImpl obj) { return obj.getWebServiceMethods(); }
            // This attribute has no typed setter, so put writes the slot directly.
            public void put(WebServicesRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
        }
        ;
        public abstract Object get(WebServicesRowImpl object);
        public abstract void put(WebServicesRowImpl object, Object value);

        public int index() {
            return firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // This is one past the last index handled here. For example, 0 + 8 = 8, so the
            // accessors handle indexes 0 to 7.
            return firstIndex() + staticValues().length;
        }
        /**
         * The values() array is cached because values() returns a new copy on each call. A race on
         * the first call only builds an extra equal array.
         */
        public static AttributesEnum[] staticValues() {
            if (vals == null)
                vals = values();
            return vals;
        }
        private static AttributesEnum[] vals = null;;
        private static int firstIndex = 0;
    };

    /**
     * These constants are fixed at class initialization from the enum order. Reordering the enum
     * changes every index.
     */
    public static final int ID = AttributesEnum.id.index();

    public static final int WSDLURL = AttributesEnum.wsdlUrl.index();

    public static final int AUTHENTICATIONINFO = AttributesEnum.AuthenticationInfo.index();

    public static final int SERVICENAME = AttributesEnum.ServiceName.index();

    public static final int PORT = AttributesEnum.Port.index();

    public static final int WEBSERVICECPXPATH = AttributesEnum.webServiceCPXPath.index();

    public static final int USEWSDLIDENTITY = AttributesEnum.useWSDLIdentity.index();

    public static final int WEBSERVICEMETHODS = AttributesEnum.WebServiceMethods.index();

    /**
     * Gets WebServices entity object.
     */
    public oracle.adf.businesseditor.model.entities.WebServicesImpl getWebServices() {
        return (oracle.adf.businesseditor.model.entities.WebServicesImpl)getEntity(ENTITY_WEBSERVICES);
    }

    /**
     * Gets the attribute value for id using the alias name id
     */
    public String getid() {
        return (String)getAttributeInternal(ID);
    }

    /**
     * Sets <code>value</code> as the attribute value for id using the alias name id
     */
    public void setid(String value)  {
        try {
            BusinessEditorSettings beSettings = BusinessEditorSettings.getInstance();
            // A null prefix setting is treated as empty, which means no prefix is added.
            String prefix = beSettings.getWebServiceConnectonPrefix() == null ? "" : beSettings.getWebServiceConnectonPrefix();
            boolean requiresPrefix = prefix != null && prefix.length() > 0;
            // The prefix is added only when it is missing, so setting the id again keeps a single
            // prefix. With prefix "WS_", "svc" becomes "WS_svc" and "WS_svc" is left as it is.
            // When a prefix is set, value must not be null.
            if ( requiresPrefix && !value.startsWith(prefix)) {
                value = prefix + value;
            }
            setAttributeInternal(ID, value);
        } catch (TooManyObjectsException ex) {
            // throw a jbo exception
            throw new JboException(getResourceBundleDef(), "WEB_SERVICE_IS_ALREADY_PRESENT", new Object[]{value});
        }

    }

    /**
     * Gets the attribute value for wsdl_url using the alias name wsdlUrl
     */
    public String getwsdlUrl() {
        return (String)getAttributeInternal(WSDLURL);
    }

    /**
     * Sets <code>value</code> as the attribute value for wsdl_url using the alias name wsdlUrl
     */
    public void setwsdlUrl(String value)  {
            setAttributeInternal(WSDLURL, value);    }

    /**
     * Gets the attribute value for AUTHENTICATION_INFO using the alias name AuthenticationInfo
     */
    public WSAuthenticationSchemeDomain getAuthenticationInfo() {
        return (WSAuthenticationSchemeDomain)getAttributeInternal(AUTHENTICATIONINFO);
    }

    /**
     * Sets <code>value</code> as the attribute value for AUTHENTICATION_INFO using the alias name AuthenticationInfo
     */
    public void setAuthenticationInfo(WSAuthenticationSchemeDomain value) {
        setAttributeInternal(AUTHENTICATIONINFO, value);
    }

    /**
     * Gets the attribute value for serviceName using the alias name ServiceName
     */
    public String getServiceName() {
        return (String)getAttributeInternal(SERVICENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for serviceName using the alias name ServiceName
     */
    public void setServiceName(String value) {
            setAttributeInternal(SERVICENAME, value);
    }

    /**
     * Gets the attribute value for port using the alias name Port
     */
    public String getPort() {
        return (String)getAttributeInternal(PORT);
    }

    /**
     * Sets <code>value</code> as the attribute value for port using the alias name Port
     */
    public void setPort(String value) {
                setAttributeInternal(PORT, value);
    }

    /**
     * Gets the attribute value for WEB_SERVICE_CPX_PATH using the alias name webServiceCPXPath
     */
    public String getwebServiceCPXPath() {
        return (String)getAttributeInternal(WEBSERVICECPXPATH);
    }

    /**
     * Sets <code>value</code> as the attribute value for WEB_SERVICE_CPX_PATH using the alias name webServiceCPXPath
     */
    public void setwebServiceCPXPath(String value) {
        setAttributeInternal(WEBSERVICECPXPATH, value);
    }

    /**
     * Gets the attribute value for USE_WSDL_IDENTITY using the alias name useWSDLIdentity
     */
    public Boolean getuseWSDLIdentity() {
        return (Boolean)getAttributeInternal(USEWSDLIDENTITY);
    }

    /**
     * Sets <code>value</code> as the attribute value for USE_WSDL_IDENTITY using the alias name useWSDLIdentity
     */
    public void setuseWSDLIdentity(Boolean value) {
        setAttributeInternal(USEWSDLIDENTITY, value);
    }

    /**
     * Gets the view link accessor RowIterator.
     */
    public RowIterator getWebServiceMethods() {
        return (RowIterator)getAttributeInternal(WEBSERVICEMETHODS);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @throws Exception
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception {
        // Indexes inside the enum range go to the typed accessors. Any other index goes to the
        // base class.
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        } else {
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the new attribute value
     * @param attrDef the attribute
     * @throws Exception
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                  AttributeDefImpl attrDef) throws Exception {
        if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        } else {
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * returns a Map of service Name(Key) & it's list of ports (List)
     * display java representation of a Service Name for UI
     * @return Map<String, List<String>>
     */

    public Map<String, List<String>> listAvailableServicesAndPorts() {
       // The lookup uses the WSDL URL stored on this row.
       return listAvailableServicesAndPorts(getwsdlUrl());
    }
    
    
    @Override
    public Map<String, List<String>> listAvailableServicesAndPorts(String wsdlURL) {
    	// able to pass wsdl URL to be checked
        if (wsdlURL != null && ! wsdlURL.isEmpty()) {
            try {
                return buildServicesMap(wsdlURL);
            } catch (MalformedURLException mue) {
                BusinessEditorLogger.warning("Exception occured while build of Services for URL : " + wsdlURL,mue);
            }
        }
        return Collections.emptyMap();
        
    }

    /**
     * Builds a map from each service QName in the form "{namespace}localPart" to the local names
     * of its ports. Iteration order is not kept, and two services with the same QName string keep
     * only the last one.
     */
    private Map<String, List<String>> buildServicesMap(String urlS) throws MalformedURLException {
        URL url = new URL(urlS);
        WSModel model = new WSModel(url);
        final Iterator servIter = model.getServices();
        List<String> serviceNameList = new ArrayList<String>(5);
        Map<String, List<String>> serviceNameToPorts = new HashMap<String, List<String>>();
        while (servIter.hasNext()) {
            QName qname = (QName)servIter.next();
            String serviceName = addToServiceNamesList(serviceNameList, qname);
            if (LOGGER.isFine()) {
                LOGGER.fine("WebServices : WebServicesRowImpl : Inside buildPortList serviceName :" + serviceName );   
            }            
            // The service is looked up again by the same QName that the iterator returned.
            Port[] ports = model.getService(qname).getPorts();
            List<String> portNames = buildPortList(ports);
            serviceNameToPorts.put(serviceName, portNames);
        }
        return serviceNameToPorts;
    }

    private List<String> buildPortList(Port[] ports) {
        // Only local parts are kept, so ports with the same local name in different namespaces
        // appear twice in the list.
        List<String> portNames = new ArrayList<String>(ports.length);
        for(Port p : ports) {
            portNames.add(p.getName().getLocalPart());
            if (LOGGER.isFine()) {
                LOGGER.fine("WebServices : WebServicesRowImpl : Inside buildPortList portNames :" + p.getName().getLocalPart());
            }            
        }
        return portNames;
    }

    private String addToServiceNamesList(List<String> serviceNameList, QName qname) {
        // QName.toString gives "{namespace}localPart", or just the local part when there is no
        // namespace.
        String serviceFullName = qname.toString();
        serviceNameList.add(serviceFullName);
        return serviceFullName;
    }
}
