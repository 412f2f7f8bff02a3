/*
 * A view object whose rows come from the web service data controls of an ADF application rather
 * than from SQL, with helpers for keys in the credential map named by CSF_MAP_NAME.
 * executeQueryForCollection reads an optional container path from the query parameters, saves it
 * in session user data, and stores an iterator over the matching data controls as the collection's
 * user data. hasNextForCollection and createRowFromResultSet then drain that iterator, building
 * one row per data control. Listed rows carry only id, WSDL URL, identity flag and a
 * connection-derived authentication scheme until populateSelectedRow fills in service name, port
 * and policy-based authentication for one row. refreshCurrentRow reloads a data control's WSDL and
 * reinstalls it, and every lookup resolves the application through the same session-or-settings
 * container path.
 */
package oracle.adf.businesseditor.model.views;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.naming.directory.BasicAttributes;
import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.adf.businesseditor.model.InvalidWSPackageException;
import oracle.adf.businesseditor.model.WebServiceValidationException;
import oracle.adf.businesseditor.model.common.WSAuthenticationSchemeDomain;
import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.businesseditor.model.views.common.WebServices;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.connection.webservice.api.PolicyReference;
import oracle.adf.model.connection.webservice.api.WebServiceConnection;
import oracle.adf.model.connection.webservice.api.WebServicePolicyReferences;
import oracle.adf.model.connection.webservice.impl.WebServiceCallPropertiesSerializer;
import oracle.adf.model.connection.webservice.util.WsdlUtil;
import oracle.adf.share.ADFContext;
import oracle.adf.share.about.ApplicationInfo;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.CredentialNotFoundException;
import oracle.adf.share.security.providers.jps.CSFCredentialStore;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.factories.adapter.DCAdapterFactory;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.adfinternal.model.adapter.webservice.WSModel;
import oracle.adfinternal.share.wsm.provider.ADFDOMStorageProvider;
import oracle.j2ee.ws.common.wsm.WSMPolicyHelper;
import oracle.j2ee.ws.wsdl.LocalizedWSDLException;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.webservices.model.Port;
import oracle.webservices.model.Service;
import oracle.wsm.metadata.feature.AbstractPolicyFeature;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.metadata.model.PolicySubjectDefinition;
import oracle.wsm.policy.schema.orawsp.OverridePropertyType;
import oracle.wsm.policy.schema.sca11.PolicySet;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

/**
 * Each query's collection keeps an iterator of data controls as its user data; the fetch hooks
 * below read from that iterator and never from the ResultSet argument.
 */
public class WebServicesImpl extends ViewObjectImpl implements WebServices {

    /**
     * Credential map shared by the create, remove and list methods, so a key made by createCSFKey
     * is seen by the other two only within this map.
     */
    private static final String CSF_MAP_NAME = "oracle.wsm.security";
    /**
     * Key under which the container path is kept in the session's user data;
     * getServiceResourcePath reads it and setServiceResourcePath writes it.
     */
    public static final String SERVICE_RESOURCE_CONTAINER_PATH =
        "serviceResourceContainerPath";
    /**
     * Logger for the web services area; fine messages are guarded by isFine so their string
     * concatenation is skipped when fine logging is off.
     */
    private static final ADFLogger 
    mLogger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices); 
    
    /**
     * This is the default constructor (do not remove)
     */
    public WebServicesImpl() {
        
    }
    
    /**
     * Stores a password credential under keyname in the shared map; a null password throws
     * NullPointerException from toCharArray before the store is touched.
     */
    @Override
    public void createCSFKey(String keyname, String username, String password)
    { 
        // A fresh store object is made on each call, so the view object keeps no store state
        // between calls.
        CSFCredentialStore store = 
                                new CSFCredentialStore();
        store.storePasswordCredential( CSF_MAP_NAME,
                                  keyname,
                                  username,
                                  password.toCharArray());
        
    }
    
    /**
     * Removes a key in the CSF store.
     * @param keyname
     */
    @Override
    public void removeCSFKey(String keyname) {
      CSFCredentialStore store = new CSFCredentialStore();
      try {
        store.removeCredential(CSF_MAP_NAME,
                               keyname,
                               keyname);
      } catch (CredentialNotFoundException e) {
         // A missing key surfaces as a JboException wrapping the store's exception, so callers get
         // the framework's unchecked exception type.
         throw new JboException(e);
      }
    }
    
    /**
     * Lists all the keyname in the CSF store.
     * @return List of all the keyname
     */
    @Override
    public Set<String> listAvailableCSFKeyNames() { 
      CSFCredentialStore store = new CSFCredentialStore();
      // Returns the key set the store gives for the shared map; this method adds no copying or
      // filtering.
      return store.keySet(CSF_MAP_NAME);
    }
  
  
    /**
     * Collects the resolved application's data controls whose native definition is a WSDefinition,
     * in the order the helper lists their names; all other data controls are skipped.
     */
    protected List<JUDTAdapterDataControl> getWebServiceDataControlReferences()
     {
        if(mLogger.isFine()) 
         mLogger.fine("WebServices: Inside WebServicesImpl.getWebServiceDataControlReferences ");
         
         ArrayList<JUDTAdapterDataControl> dcList = new ArrayList<JUDTAdapterDataControl>();
         MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
         //Get the Application from the ApplicationService that owns the service
         String cpxPath = getServiceResourcePath();
         Application application = dtContext.getApplication();
         // Without a path the context's own application is used; with one, findApplication may
         // return null, which leads to the empty list below.
         if(cpxPath != null)
         {
             application = dtContext.getApplicationService().findApplication(cpxPath);
         }
            
         if(application == null)
         {
             if(mLogger.isFine()) 
                 mLogger.fine("WebServices: Inside WebServicesImpl.getWebServiceDataControlReferences application null for cpx :"+cpxPath);
             // An unknown container path therefore gives a query with no rows instead of an error.
             return Collections.emptyList();
         }
         
         List<String> dcNames = ADFRestDCHelper.getDataControlNamesinCurrentApplicationContext(application);
         for (String dcId : dcNames) 
         {
             // findDataControl may give a non-adapter control or null; the instanceof test rejects
             // both.
             DataControl dc = application.findDataControl(dcId);
             if (dc instanceof JUDTAdapterDataControl)
             {
                 JUDTAdapterDataControl adapterdc = 
                     (JUDTAdapterDataControl)dc;
                 
                 if(adapterdc.getNativeDataControlDefinition() instanceof WSDefinition)
                 {
                   dcList.add(adapterdc);
                     
                   if(mLogger.isFine()) 
                     mLogger.fine("WebServices: Inside WebServicesImpl.getWebServiceDataControlReferences dcId :"+dcId);
                 }
             }
         }
      
     if(mLogger.isFine()) 
         mLogger.fine("WebServices: After WebServicesImpl.getWebServiceDataControlReferences ");
         
     return dcList;
  }
   
  /**
   * Takes the next data control from the iterator stored by executeQueryForCollection and builds
   * one row from it; when the iterator is empty it returns null and marks the fetch complete.
   */
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet)
  {
    if(mLogger.isFine()) 
      mLogger.fine("WebServices: Inside WebServicesImpl.createRowFromResultSet ");
    
    // The iterator is shared with hasNextForCollection, so each next() here consumes one element
    // that later calls no longer see.
    Iterator currInfo = (Iterator) getUserDataForCollection(qc);
    ViewRowImpl vRow = null;

    if (currInfo.hasNext())
    {
      if(mLogger.isFine()) 
      mLogger.fine("WebServices: Inside WebServicesImpl.createRowFromResultSet rows found");
           JUDTAdapterDataControl dc = (JUDTAdapterDataControl) currInfo.next();
           WSDefinition dcdef = (WSDefinition) dc.getNativeDataControlDefinition();

            vRow = createNewRowForCollection(qc);
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.ID, dc.getId());
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.WSDLURL, 
                                    dcdef.getWSDL().toString());
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.USEWSDLIDENTITY, 
                                    dcdef.getUseWSDLIdentity());
            // This scheme is derived from the definition's connection only; populateSelectedRow
            // later overwrites it with a policy-based scheme for the selected row.
            WSAuthenticationSchemeDomain authInfo = 
                new WSAuthenticationSchemeDomain(WSAuthenticationSchemeDomain.mapSchemeFromConnection(dcdef.getConnection()));
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.AUTHENTICATIONINFO, authInfo);       
            
            // Service name and port stay null in listed rows and are filled on demand by
            // populateSelectedRow, which reads them from the connection model.
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.SERVICENAME, null);
            populateAttributeForRow(vRow, oracle.adf.businesseditor.model.entities.WebServicesImpl.PORT, null);
        
            if(mLogger.isFine()) 
              mLogger.fine("WebServices: Inside WebServicesImpl.createRowFromResultSet dc.getId() :"+dc.getId());
            if(mLogger.isFine()) 
              mLogger.fine("WebServices: Inside WebServicesImpl.createRowFromResultSet dcdef.getWSDL().toString() :"+dcdef.getWSDL().toString());
    }
      else
      {
        setFetchCompleteForCollection(qc, true);
      }

    if(mLogger.isFine()) 
      mLogger.fine("WebServices: After WebServicesImpl.createRowFromResultSet");
    
    return vRow;
  }
  
  /**
   * Runs the base implementation first, then derives the container path and replaces the
   * collection's user data with a fresh iterator, so re-executing restarts the row stream from the
   * first data control.
   */
  @Override
  protected void executeQueryForCollection(Object qc, Object[] params, 
                                           int noUserParams)
  {
    if(mLogger.isFine()) 
      mLogger.fine("WebServices: Inside WebServicesImpl.executeQueryForCollection ");

    super.executeQueryForCollection(qc, params, noUserParams);
    String cpxName = null;
    // Only a lone parameter is examined, as an Object[] pair whose second slot is the path; for
    // example params {{"name", "path1"}} gives cpxName "path1", while a null second slot or a pair
    // of other length leaves cpxName null.
    if(params.length == 1)
    {
      Object[] param1  = (Object[])params[0];
      if(param1.length == 2 && param1[1] != null)
      {
          cpxName = param1[1].toString();
      }
    }
      
    // A null path is not stored, so the session keeps whatever path an earlier query stored, and
    // the settings path still applies when none was.
    setServiceResourcePath(cpxName);
    // Must come after setServiceResourcePath, because getWebServiceDataControlReferences reads the
    // path back from the session.
    setUserDataForCollection(qc, getWebServiceDataControlReferences().iterator());

    if(mLogger.isFine())
      mLogger.fine("WebServices: After WebServicesImpl.executeQueryForCollection ");
      
  }

  /**
   * Reports whether another data control remains without advancing the iterator, and marks the
   * fetch complete once none is left so the framework stops asking.
   */
  protected boolean hasNextForCollection(Object qc)
  {
      Iterator currInfo = (Iterator) getUserDataForCollection(qc);
      boolean retVal = false;
      retVal = currInfo.hasNext();
      if (retVal == false)
          setFetchCompleteForCollection(qc, true);
      return retVal;
  }
  
  /**
   * Reloads the WSDL of the current row's data control and reinstalls the data control.
   */
  public void refreshCurrentRow()
  {
      Row row = getCurrentRow();
      // Attribute 0 of the current row is taken as the data control usage id looked up below.
      String dataControlUsageId = (String)row.getAttribute(0);
      // Declared outside the try so the LocalizedWSDLException handler can report it; it is still
      // null if the failure came before the WSDL was read.
      URL wsdl = null;
      try
      {
          String cpxPath = getServiceResourcePath();
          MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
          Application app = ctx.getApplication();
          // The application is resolved the same way as in getWebServiceDataControlReferences.
          if(cpxPath != null)
          {
              app = ctx.getApplicationService().findApplication(cpxPath);
          }
          
          if(mLogger.isFine())
            mLogger.fine("WebServices: Inside WebServicesImpl.refreshCurrentRow after finding aplication for cpx :"+cpxPath);
                      
          DataControl dc = app.findDataControl(dataControlUsageId);
          // If the control is absent, not an adapter, or not backed by a WSDefinition, the method
          // returns without changing anything.
          if (dc instanceof JUDTAdapterDataControl)
          {
              JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;
              if(adapterdc.getNativeDataControlDefinition() instanceof WSDefinition)
              {
                  WSDefinition dcdef = (WSDefinition)adapterdc.getNativeDataControlDefinition();
                  String defaultWSPackageName = ADFRestDCHelper.getDefaultPackageNameForruntimeDataControls() + "." + "DataControls";
                  // The definition's configuration must be named after the runtime package plus
                  // ".DataControls": if the helper returns p, only p.DataControls passes; any
                  // other name logs a warning and throws, and the generic handler below turns that
                  // into WEB_SERVICE_NOT_FOUND.
                  if (!dcdef.getConfigurationFullName().equals(defaultWSPackageName)){
                      mLogger.warning("The Web Service Connection '"+dataControlUsageId+
                      "' in package '" +
                      dcdef.getConfigurationFullName() +
                      "' does not exist in the configured base package. Please delete and recreate the connection.");
                      InvalidWSPackageException invalidPackageEx = new InvalidWSPackageException(dataControlUsageId);
                      throw invalidPackageEx;
                  } else {
                      // need to refresh the WSModel based on the wsdl
                      wsdl = dcdef.getWSDL();
                      BasicAttributes attrs = new BasicAttributes();
                      // Loading the WSDL again from its URL picks up changes to the service, and
                      // refresh then updates the definition from the new model.
                      Definition defn = WsdlUtil.loadWsdl(wsdl, attrs);
                      WSModel model = new WSModel(defn);
                      dcdef.refresh(model, true);
                      DCAdapterFactory factory = new DCAdapterFactory();
                      //Use the new parent package for the DataControl
                      DataControl dataControl = factory.createDataControl(ctx, dcdef, adapterdc.getConfigurationParent().getPackageName()+".DataControls",null);
                      dataControl.setDesigntimeContext(ctx);
                      //Now install the data control - this will replace the previous one
                      app.installDataControl(dataControl);
                  }
              }
          }
      } catch (LocalizedWSDLException ex) {
          // A WSDL load failure maps to the URL-not-found message carrying the WSDL URL.
          throw new JboException(getResourceBundleDef(),
                                 "WEB_SERVICE_URL_NOT_FOUND",
                                 new Object[]{wsdl});
      } catch (Exception e){
          // Every other failure, the package check above included, maps to the not-found message
          // carrying the usage id.
          throw new JboException(getResourceBundleDef(),
                                 "WEB_SERVICE_NOT_FOUND",
                                 new Object[]{dataControlUsageId});
      }
  }   
  
  // Package for runtime web service data controls, below the configured default package
  private String getDefaultPackageNameForruntimeDataControls()
  {
      // With a default package "com.x" this yields "com.x.webServices".
      String defaultPackageName = BusinessEditorSettings.getInstance().getDefaultPackageName(); 
      return  defaultPackageName + ".webServices";
  }
  /**
   * Fills service name, port and authentication of the given row from its data control's
   * connection. Failed package, connection or service checks throw to the caller; failures in the
   * policy-store lookup are only logged and leave the authentication attribute as it was.
   */
  public void populateSelectedRow(WebServicesRowImpl row){
    
       String id = row.getid();
       
       MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
       // The application is resolved from the session or settings path, as in
       // getWebServiceDataControlReferences.
       String cpxPath = getServiceResourcePath();
       Application application = dtContext.getApplication();
       if(cpxPath != null)
       {
           application = dtContext.getApplicationService().findApplication(cpxPath);
       }
       
       if(mLogger.isFine())
         mLogger.fine("WebServices: WebServicesImpl.populateSelectedRow after finding aplication for cpx :"+cpxPath);
                   
    DataControl dc =
      application.findDataControl(id);
    if (dc instanceof JUDTAdapterDataControl) {
      JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;
      if (adapterdc.getNativeDataControlDefinition() instanceof
          WSDefinition) {
        WSDefinition dcdef =
          (WSDefinition)adapterdc.getNativeDataControlDefinition();
        String defaultWSPackageName = ADFRestDCHelper.getDefaultPackageNameForruntimeDataControls() + "." + "DataControls";
       // Same package rule as in refreshCurrentRow, but here the InvalidWSPackageException reaches
       // the caller unchanged.
       if (!dcdef.getConfigurationFullName().equals(defaultWSPackageName)){
            mLogger.warning("The Web Service Connection '"+id+
            "' in package '" +
            dcdef.getConfigurationFullName() +
            "' does not exist in the configured base package. Please delete and recreate the connection.");
           InvalidWSPackageException invalidPackageEx = new InvalidWSPackageException(id);
           throw invalidPackageEx;
       }
        
        WebServiceConnection wsConn =
          dcdef.getConnection();
        // A definition without a connection is rejected with validation code 77105 and the data
        // control id as its argument.
        if (wsConn == null) {
            mLogger.warning("The Web Service Connection for '"+id+
            "' does not exist" );
            WebServiceValidationException wsException = 
                new WebServiceValidationException("77105",
                                                  new Object[] { id },
                                                  1);
            throw wsException;
        }

        // The service is looked up by the definition's service name in the connection's model; a
        // miss is rejected with code 77106.
        Service service =
          wsConn.getModel().getService(dcdef.getServiceName());
        if (service == null){
            mLogger.warning("The Service details for "+dcdef.getServiceName()+
            " could not be fetched from Connection"  );
            WebServiceValidationException wsException = 
                new WebServiceValidationException("77106",
                                                  new Object[] { dcdef.getServiceName() },
                                                  1);
            throw wsException;
        }
        row.setAttribute(oracle.adf.businesseditor.model.entities.WebServicesImpl.SERVICENAME, dcdef.getServiceName().toString());            
            
        // The port found for this service and definition gives the PORT attribute as its local
        // name, and its extensions supply the policies and call properties used below.
        Port port =
            oracle.adf.businesseditor.model.entities.WebServicesImpl.getWSDCPort(service, dcdef);
        row.setAttribute(oracle.adf.businesseditor.model.entities.WebServicesImpl.PORT, port.getName().getLocalPart());
        WebServicePolicyReferences references =
          (WebServicePolicyReferences)port.getExtension(WebServicePolicyReferences.EXTENSION_TYPE,
                                                        true);
        Set<PolicyReference> policies =
          references.getPolicyReferences();
        //NOTE: this logic only supports 'one' authentication policy attached
        PolicyReference policyRef = null;
        // The first reference whose category is "security" is taken; with several, the set's
        // iteration order decides which.
        for (PolicyReference policy : policies){
                if ("security".equals(policy.getCategory())){
                    policyRef = policy;
                    break;
                }
        }
        // With a security policy on the port, the scheme comes from its URI and the port's call
        // properties; otherwise the policies are looked up in the WSM assembly below.
        if (policyRef != null){
            row.setAttribute(oracle.adf.businesseditor.model.entities.WebServicesImpl.AUTHENTICATIONINFO,
                        createAuthScheme(policyRef,port, wsConn.getWsdlUrl()));
        } else {
                try{  
                  // The service name's string form is parsed back into a QName for the resource
                  // pattern.
                  QName qname = QName.valueOf(dcdef.getServiceName().toString());  
                  if (BusinessEditorLogger.isFine()) {                        
                    BusinessEditorLogger.fine("Finding the authentication scheme and overridable properties from wsm assembly file");            
                    BusinessEditorLogger.fine("Finding the authentication scheme qname :"+qname.toString());  
                  }   
                  // The storage provider is built from the environment of the current shared
                  // connections context.
                  final ADFDOMStorageProvider provider = ADFDOMStorageProvider.createDOMStorageProvider(ADFContext.getCurrent().getSharedConnectionsContext().getEnvironment());  
                  // The pattern is built from application name, JNDI name, service QName and port
                  // local name, so the lookup is scoped to this port of this connection.
                  final ResourcePattern rp = WSMPolicyHelper.createWSConnectionResourcePattern(ApplicationInfo.getApplicationName(), wsConn.getJndiName().toString(), qname, port.getName().getLocalPart());   
                  if (BusinessEditorLogger.isFine()) {                            
                      BusinessEditorLogger.fine("Creating ResourcePattern :"+rp.toString());
                  } 
                  try{          
                    PolicyAccessPoint pap = PolicyAccessPoint.getInstance(rp);   
                    final PolicySubjectDefinition dummyPsd = new PolicySubjectDefinition(rp, new AbstractPolicyFeature[0]);  
                    // Registering the assembly and adding the subject run inside doPrivileged, so
                    // they execute with this code's own permissions rather than those of its
                    // callers.
                    AccessController.doPrivileged(new PrivilegedAction(){                      
                      @Override                     
                      public Object run(){                          
                           pap.registerAssembly(rp, provider);
                           pap.addSubjects(new PolicySubjectDefinition[]
                             { dummyPsd });                         
                           return null;                        
                      }              
                    });          
                    // Only the first subject is used; an empty result leaves the authentication
                    // attribute unchanged.
                    PolicySubject[] policySubjects = pap.getPolicySubjects(rp, 0, 0); 
                    if (policySubjects.length > 0){          
                        PolicySubject policySubject = policySubjects[0]; 
                        PolicySet localPolicySet = policySubject.getLocalPolicySet(); 
                        if (BusinessEditorLogger.isFine()) {                            
                            BusinessEditorLogger.fine("Creating Local Policy Set  :"+localPolicySet.toString());
                        }               
                        List<Object> policyReferenceList = localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference();
                        // With exactly one reference, the scheme is chosen from its URI and its
                        // override properties become the call properties; any count other than one
                        // or two sets nothing.
                        if(policyReferenceList.size() == 1) {
                            oracle.wsm.policy.schema.wsp15.PolicyReference reference = (oracle.wsm.policy.schema.wsp15.PolicyReference)policyReferenceList.get(0);
                            if (BusinessEditorLogger.isFine()) {                            
                                BusinessEditorLogger.fine("Getting the policy policySetReference:"+reference.toString());
                            }
                            row.setAttribute(oracle.adf.businesseditor.model.entities.WebServicesImpl.AUTHENTICATIONINFO,
                                createAuthScheme(reference, wsConn.getWsdlUrl()));
                        } else if(policyReferenceList.size() == 2){
                            // Two policy references are treated as the IDCS OAuth scheme
                            WSAuthenticationSchemeDomain.AuthenticationScheme authScheme = 
                                    WSAuthenticationSchemeDomain.AuthenticationScheme.IDCS_OAUTH;
                            // Override properties from both references go into one map, and when
                            // both define a name the later reference's value wins; entries that
                            // are not wsp15 PolicyReference objects are skipped.
                            Map<String, String> overridesPropMap = new HashMap<String, String>(3);      
                            for (Object obj : policyReferenceList) {  
                                    if(obj instanceof oracle.wsm.policy.schema.wsp15.PolicyReference){ 
                                        oracle.wsm.policy.schema.wsp15.PolicyReference pr = (oracle.wsm.policy.schema.wsp15.PolicyReference)obj;                                 
                                        if (BusinessEditorLogger.isFine()) {                            
                                            BusinessEditorLogger.fine("Getting the policy policySetReference:"+pr.toString());
                                        }   
                                        // A null reference contributes an empty list, so the loop
                                        // adds nothing for it.
                                        List<OverridePropertyType> owsmOverridePropTypes = (pr!= null)? pr.getOverrideProperty(): new ArrayList<OverridePropertyType>();                               
                                        for(OverridePropertyType override : owsmOverridePropTypes){  
                                            overridesPropMap.put(override.getName(), override.getValue());  
                                        }            
                                    }           
                            } 
                            WSAuthenticationSchemeDomain domain = new WSAuthenticationSchemeDomain(authScheme);
                            domain.configureCallPropertiesFromConnection(overridesPropMap);
                            row.setAttribute(oracle.adf.businesseditor.model.entities.WebServicesImpl.AUTHENTICATIONINFO, domain);                                                                                                       
                        }                               
                    }        
                  } catch(Exception ne){
                      if (BusinessEditorLogger.isFine()) {                            
                          BusinessEditorLogger.fine("Error during retrival of Policy information");
                      }   
                      // Policy lookup errors are logged as warnings and not rethrown, so the row
                      // keeps its earlier authentication info.
                      BusinessEditorLogger.warning(ne);
                  }
                } catch(Exception ne){ 
                    if (BusinessEditorLogger.isFine()) {                            
                        BusinessEditorLogger.fine("Error during retrival of Policy information");
                    }   
                    // Errors while building the provider or pattern are handled the same way:
                    // logged, and populateSelectedRow still completes.
                    BusinessEditorLogger.warning(ne);                             
                }           
            
        }
        if(mLogger.isFine())
          mLogger.fine("WebServices: Inside WebServicesImpl.populateSelectedRow after updating the row with dc properties");
        
        
      }
    }
  }
   
   /*
   *Constructs the authentication scheme based on the policy and port.
   */
 private WSAuthenticationSchemeDomain createAuthScheme(PolicyReference policy, Port port, URL wsdlUrl){
       
     // A null policy leaves the scheme null; the domain is still built and the port's call
     // properties are applied to it.
     WSAuthenticationSchemeDomain.AuthenticationScheme authScheme = null;
     if(policy != null){
       authScheme = WSAuthenticationSchemeDomain.getAuthSchemeBasedOnPolicyName(policy.getUri(), wsdlUrl);
     }
     WSAuthenticationSchemeDomain authSchemeDomain = new WSAuthenticationSchemeDomain(authScheme);
     authSchemeDomain.configureCallPropertiesFromConnection(getCallProperties(port));
     return authSchemeDomain;
   }
  
  /**
   * Constructs the authentication scheme based on the WSM policy reference and its override properties.
   */
private WSAuthenticationSchemeDomain createAuthScheme(oracle.wsm.policy.schema.wsp15.PolicyReference policy, URL wsdlUrl){
  // Chooses the scheme from the WSM reference's URI; call properties come from that reference's
  // override properties instead of from a port.
  WSAuthenticationSchemeDomain.AuthenticationScheme authScheme = null;
  if(policy != null){
    authScheme = WSAuthenticationSchemeDomain.getAuthSchemeBasedOnPolicyName(policy.getURI(), wsdlUrl);
  }
  WSAuthenticationSchemeDomain authSchemeDomain = new WSAuthenticationSchemeDomain(authScheme);
  authSchemeDomain.configureCallPropertiesFromConnection(policy.getOverrideProperty());
  return authSchemeDomain;
}   
  
   
   /*
    * Gets the call properties from port
    * @param port
    */
   private Map getCallProperties(Port port){
        // The port's call-properties extension is cast to Properties, which is a Map, so callers
        // can pass it where a Map of properties is wanted.
        return (Properties)port.getExtension(WebServiceCallPropertiesSerializer.CALL_PROPERTIES_EXTENSION_TYPE);
   }
   
   
     @Override
     public void removeCurrentRow() {
         // The resolved path is written into attribute 5 before the base removal runs, so the
         // removed row carries the container path.
         String cpxPath = getServiceResourcePath();
         getCurrentRow().setAttribute(5, cpxPath);
         super.removeCurrentRow();
         
     }
     
     @Override
     public Row createRow() {
       // New rows get the same resolved path in attribute 5 as soon as they are created.
       String cpxPath = getServiceResourcePath();
       Row newRow = super.createRow();
       newRow.setAttribute(5, cpxPath);
       return newRow;
     }
  
     private String getServiceResourcePath()
     {
      // Session user data takes precedence over the settings path, so the result is null only when
      // neither holds a path.
      String resourceContainerPath = 
        (String)getApplicationModule().getSession().getUserData().get(SERVICE_RESOURCE_CONTAINER_PATH);
      if(resourceContainerPath == null){
          resourceContainerPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
      }
                 return resourceContainerPath;
     }
     
     private void setServiceResourcePath(String resourceContainerPath)
     {
          // Ignoring null keeps any path stored earlier in the session.
          if(resourceContainerPath != null){
           getApplicationModule().getSession().getUserData().put(SERVICE_RESOURCE_CONTAINER_PATH, 
                                                                 resourceContainerPath);
          }
     }
 
}
