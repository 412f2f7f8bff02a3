/*
 * Creates, edits and removes REST data controls at design time, keeping four stores in step: a
 * named RestConnection bound in the shared connections context, OWSM policies attached to that
 * connection's resource pattern, schema and code-sample files in MDS, and the data control
 * installed into an application. createAndSaveRestDC binds the connection, then builds the
 * definition and its schema files, then attaches policies, then installs the data control, and
 * unwinds the connection and policies when a later step fails. processremoveDC undoes the same
 * stores in reverse dependency order. The nested RESTServiceType enum picks how the connection URL
 * and definition are built from the row's mode and service type. Every MDS path comes from
 * getSchemaMdsPath, so the save and delete helpers stay in agreement.
 */
package oracle.adf.businesseditor.model.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.businesseditor.model.InvalidWSPackageException;
import oracle.adf.businesseditor.model.views.RESTWebServiceMethodsImpl;
import oracle.adf.businesseditor.model.views.RESTWebServiceMethodsRowImpl;
import oracle.adf.businesseditor.model.views.RESTWebServicesRowImpl;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.XSDHandler;
import oracle.adf.model.adapter.dataformat.json.JSONSchemaHandler;
import oracle.adf.model.adapter.rest.RestURLDCDefinition;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.connection.rest.RestConnection;
import oracle.adf.model.connection.rest.RestConnectionFactory;
import oracle.adf.model.rest.RestDCDefinition;
import oracle.adf.model.rest.RestDCServiceType;
import oracle.adf.model.rest.json.schema.JsonSchemaGenerator;
import oracle.adf.model.rest.xml.SchemaFromXmlBuilder;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.factories.adapter.DCAdapterFactory;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.adapter.ChildOperation;
import oracle.adfinternal.share.wsm.provider.ADFDOMStorageProvider;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.common.StringManager;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.StreamedObject;
import oracle.wsm.metadata.feature.AbstractPolicyFeature;
import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.metadata.model.PolicySubjectDefinition;
import oracle.wsm.policy.schema.orawsp.OverridePropertyType;
import oracle.wsm.policy.schema.sca11.PolicySet;
import oracle.wsm.policy.schema.wsp15.PolicyReference;
import oracle.wsm.policy.util.ResourcePattern;
import oracle.wsm.policyaccess.PolicyAccessPoint;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Helper class to create/delete rest datacontrol in jdev runtime.
 */
public class ADFRestDCHelper {
  private static final ADFLogger mLogger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices);

  /**
   * Prefix put on schema locations that point into MDS; removeCodeSample treats a location
   * starting with this text as a generated schema that it may delete, while schema URLs typed in
   * by the user lack it and are left alone.
   */
  public static final String MDS_PROTOCOL = "oramds://";

  /**
   * Marker compared case-insensitively with a method's request or response payload type; on a
   * match the row's schema field is used as a URL, and on any other value the code-sample field is
   * turned into a generated schema.
   */
  public static final String SCHEMA_URL = "_schema_URL_";

  /**
   * Suffix for the stored raw sample; GENERATED_SCHEMA below marks the schema derived from it, so
   * each request or response side owns exactly two MDS files.
   */
  public static final String CODE_SAMPLE = "_code_sample";

  public static final String JSON = "JSON";

  public static final String XML = "XML";

  public static final String XML_EXT = ".xml";

  public static final String JSON_XSD_EXT = ".json";

  public static final String BUNDLE =
    "oracle.adf.businesseditor.model.ModelBundle";

  /**
   * In XML mode the generated file ends in ".xsd", while in JSON mode it shares the ".json"
   * extension with the sample, so only this suffix tells the two JSON files apart.
   */
  private static final String GENERATED_SCHEMA = "_GENERATED";

  private static final String XSD_EXT = ".xsd";

  private static final String CHARSET = "UTF-8";

  private static final char FORWARD_SLASH = '/';

  private static final String DESCRIBE_EXT = "describe";

  private static final String ODATA_EXT = "svc";
  
  public static final String ODATA_METADATA_EXT = "$metadata";

  /**
   * Last segment of the configuration package, giving "<default>.webServices.DataControls" both in
   * createDataControl and in checkDCInCorrectBasePackage.
   */
  public static final String DATACONTROLS_STRING = "DataControls";

  public ADFRestDCHelper() {
  }

  /**
   * Creates or updates the connection, policies and data control for one web service row, and
   * turns every failure into a JboException. A row counts as an edit when it already holds an
   * internal connection name; a new row gets id + '_' + current millis, for example "Orders_"
   * followed by that number, and this name is stored back on the row so that later edits and
   * removal use the same binding.
   */
  public static void createAndSaveRestDC(RESTWebServicesRowImpl wsRow,
                                         RESTWebServiceMethodsImpl methods) {
    try {
      String cpxPath = wsRow.getcpxPath();
      boolean isEdit = wsRow.getInternalConnectionName() != null;
      // maintain the connection across edit and delete usecases.
      String internalConnectionName =
        isEdit ? wsRow.getInternalConnectionName() : wsRow.getid() + '_' +
        System.currentTimeMillis();
      if (!isEdit) {
        // store the connection in WebServicesRow
        wsRow.setInternalConnectionName(internalConnectionName);
      }

      
      // USE CASE - Client callbacks to add/edit/remove policies.
      boolean isNonVanillaRest = wsRow.getmode();
      // When editing a non-vanilla (Describe or OData) service, only the policies are rewritten,
      // against the resource pattern of the connection already bound; the connection and data
      // control are left unchanged.
      if (isNonVanillaRest && isEdit) {
        Context ctx =
          ADFContext.getCurrent().getSharedConnectionsContext();
        RestConnection restConnection =
          (RestConnection)ctx.lookup(internalConnectionName);
        addOWSMPolicies(wsRow,
                        restConnection.getResourcePatternURL().toExternalForm(),
                        internalConnectionName);
        return;
      }

      // sanitize url
      URL wsURL = new URL(wsRow.geturl()); //handles scheme validation.

      // The service type must be resolved before the connection is made, because Vanilla and OData
      // trim the URL differently before binding it.
      RESTServiceType serviceType = RESTServiceType.getInstanceOf(wsRow);
      // createConnection rebinds under the same name, so on an edit the old connection is replaced
      // in place rather than duplicated.
      RestConnection restConnection =
        createConnection(serviceType, internalConnectionName,
                         wsRow.geturl());
      internalConnectionName =
          restConnection.getName(); // get the name via restConnection - this
          // will act as the returned restDCName
      AbstractDefinition restdc = null;
      // Definition building also writes the schema files to MDS. Policies are attached only after
      // it succeeds; if either step throws, only the connection is unbound, since addPolicy logs
      // its own failures and does not rethrow.
      try {
        restdc =
            createDCDefinition(serviceType, wsRow, methods, internalConnectionName);
        addOWSMPolicies(wsRow,
                        restConnection.getResourcePatternURL().toExternalForm(),
                        internalConnectionName);
      } catch (Exception ex) {
        // Unbinds the connection and clears the row's internal connection name, so a retry after a
        // failed edit goes through the new-row path.
        rollBackConnection(wsRow, internalConnectionName);
        if (mLogger.isSevere())
          mLogger.severe("Creation of rest DC failed with exception ", ex);
        throw ex;
      } 

      try {
        if (restdc != null) {
          // Only runs when a definition was built; every RESTServiceType constant returns a new
          // definition, so this is the normal path.
          createDataControl(restdc, cpxPath);
        }
      }
      catch (Exception e) {
        if (mLogger.isSevere())
          mLogger.severe("Saving of datacontrol failed with exception", e);
        // Installing the data control is the last step, so at this point the connection and the
        // policies both exist and both are removed before the error is rethrown.
        rollBackConnection(wsRow, internalConnectionName);
        rollBackPolicies(internalConnectionName,
                         restConnection.getResourcePatternURL().toExternalForm());
        throw e;
      }
    }
    
    catch (Exception ex) {


      // JboExceptions keep their localized message; any other exception, such as a
      // MalformedURLException from the URL check, is wrapped.
      if (ex instanceof JboException) {
        throw (JboException)ex;
      } else {

        throw new JboException(ex);
      }
    }
  }

  /**
   * Deletes the MDS files written for each child operation of a URL-based definition. Only
   * RestURLDCDefinition (built by Vanilla) has child operations, so Describe and OData definitions
   * fall through without deleting anything.
   */
  private static void removeCodeSample(String id,
                                       String cpxPath) throws Exception {

    MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();

    Application app = ctx.getApplication();
    // If cpx path is passed
    if (cpxPath != null) {
      app = ctx.getApplicationService().findApplication(cpxPath);
    }

    JUDTAdapterDataControl dataControl =
      (JUDTAdapterDataControl)app.findDataControl(id);
    if (dataControl.getNativeDataControlDefinition() instanceof
        RestURLDCDefinition) {
      RestURLDCDefinition dcdef =
        (RestURLDCDefinition)dataControl.getNativeDataControlDefinition();

      // The HTTP method stored on each operation is what addOperationToDC copied from the method
      // name, so it rebuilds the same MDS paths that saveCodeSample used when writing.
      List<ChildOperation> ops = dcdef.getAllChildOperations();
      for (ChildOperation op : ops) {
        String mode = op.getChildMediaType();

        // request
        if (op.getInputXSDLoc() != null &&
            op.getInputXSDLoc().trim().length() > 0 &&
            op.getInputXSDLoc().startsWith("oramds://")) {
          // JSON samples and schemas are streamed objects while XML ones are metadata documents,
          // so each mode needs its own delete helper.
          if ("JSON".equals(mode)) {
            deleteJSONSchemaFiles(id, op.getHttpMethod(),
                                  RESTWebServiceMethodsRowImpl.AttributesEnum.RequestCodeSample.name());
          } else {
            deleteXMLSchemaFiles(id, op.getHttpMethod(),
                                 RESTWebServiceMethodsRowImpl.AttributesEnum.RequestCodeSample.name());
          }
        }

        // response
        if (op.getXSDLocation() != null &&
            op.getXSDLocation().trim().length() > 0 &&
            op.getXSDLocation().startsWith("oramds://")) {
          if ("JSON".equals(mode)) {
            deleteJSONSchemaFiles(id, op.getHttpMethod(),
                                  RESTWebServiceMethodsRowImpl.AttributesEnum.ResponseCodeSample.name());
          } else {
            deleteXMLSchemaFiles(id, op.getHttpMethod(),
                                 RESTWebServiceMethodsRowImpl.AttributesEnum.ResponseCodeSample.name());
          }

        }
      }
    }
  }

  /**
   * Removes the two JSON files for one side of one operation, for example the sample
   * ".../GET_JSON_OrdersResponseCodeSample_code_sample.json" and then the generated
   * ".../GET_JSON_OrdersResponseCodeSample_GENERATED.json". Missing files are skipped by
   * deleteFileFromMDS.
   */
  private static void deleteJSONSchemaFiles(String dcName,
                                            String operationName,
                                            String responseOrRequest) throws Exception {
    deleteFileFromMDS(getSchemaMdsPath(dcName, operationName, JSON,
                                       dcName + responseOrRequest + CODE_SAMPLE +
                                       JSON_XSD_EXT));
    // delete generated schema
    deleteFileFromMDS(getSchemaMdsPath(dcName, operationName, JSON,
                                       dcName + responseOrRequest +
                                       GENERATED_SCHEMA + JSON_XSD_EXT));
  }

  /**
   * XML counterpart of deleteJSONSchemaFiles; the sample ends in ".xml" and the generated schema
   * in ".xsd", and both are deleted as metadata documents.
   */
  private static void deleteXMLSchemaFiles(String dcName,
                                           String operationName,
                                           String responseOrRequest) throws Exception {
    deleteXMLFromMDS(getSchemaMdsPath(dcName, operationName, XML,
                                      dcName + responseOrRequest + CODE_SAMPLE +
                                      XML_EXT));
    // delete generated schema
    deleteXMLFromMDS(getSchemaMdsPath(dcName, operationName, XML,
                                      dcName + responseOrRequest +
                                      GENERATED_SCHEMA + XSD_EXT));

  }

  /**
   * The removal steps run in dependency order. Policies are cleared first because their resource
   * pattern is read from the still-bound connection. Code samples are deleted before the data
   * control because their paths are found through its definition. The connection is unbound last.
   * A connection that can no longer be found only skips the policy step.
   */
  public static void processremoveDC(RESTWebServicesRowImpl wsRow) {
    String id = wsRow.getid();
    String connectionId = wsRow.getInternalConnectionName();
    String cpxPath = wsRow.getServiceResourcePath();
    try {
      // for non vanilla remove policies
      try {
        // The same lookup also gives a NamingException when the row never got a connection, so
        // rows that only partly exist can still be removed.
        Context ctx =
          ADFContext.getCurrent().getSharedConnectionsContext();
        RestConnection restConnection =
          (RestConnection)ctx.lookup(connectionId);
        removePolicies(connectionId,
                       restConnection.getResourcePatternURL().toExternalForm());
      } catch (NamingException ex) {
        // The connection may not exist; continue with the rest of the removal.
        if(mLogger.isWarning()){
          mLogger.warning("ADFRestDCHelper::processremoveDC() - Could not find the connection with id: "+connectionId);
        }
      }

      // remove Code Sample

      removeCodeSample(id, cpxPath);

      //Remove Data Control
      removeDataControl(id, cpxPath);

      // remove Connection
      removeConnection(connectionId);
    } catch (Exception e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHelper: Inside removeCurrentRow ", e);
      }
      if (e instanceof JboException)
        throw (JboException)e;
      else
        throw new JboException(e);
    }
  }

  /**
   * Reads the policies attached to a connection back into the shape that addOWSMPolicies consumes:
   * policy URI mapped to override name and value. Returns null when there are no entries, so
   * callers must tell "none" apart from an empty map.
   */
  public static Map<String, Map<String, String>> fetchPolicies(String connId,
                                                               String resourcePatternURL) throws Exception {
    List<Object> listOfPolicies = getPolicyReference(connId, resourcePatternURL);
    if (listOfPolicies != null && !listOfPolicies.isEmpty()) {
      Map<String, Map<String, String>> policyMap =
        new HashMap<String, Map<String, String>>(3);
      // Only PolicyReference entries are kept; policy-set references and intent maps on the same
      // list are skipped.
      for (Object obj : listOfPolicies) {
        if (obj instanceof PolicyReference) {
          PolicyReference pr = (PolicyReference)obj;
          Map<String, String> overridesPropMap =
            new HashMap<String, String>(3);
          List<OverridePropertyType> owsmOverridePropTypes =
            fetchPolicies(pr);
          for (OverridePropertyType override : owsmOverridePropTypes) {
            overridesPropMap.put(override.getName(), override.getValue());
          }
          // Two references with the same URI collapse to the one read last.
          policyMap.put(pr.getURI(), overridesPropMap);
        }
      }
      return policyMap;
    }
    return null;
  }

  /**
   * Removes the data control from both its DataControls configuration and the application's
   * usages; an id that is not found is ignored.
   */
  private static void removeDataControl(String id, String cpxPath) throws Exception {
    // removeDataControl
    MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
    Application app = ctx.getApplication();

    // If cpx path is passed
    if (cpxPath != null) {
      app = ctx.getApplicationService().findApplication(cpxPath);
    }

    JUDTAdapterDataControl dataControl =
      (JUDTAdapterDataControl)app.findDataControl(id);
    if (dataControl != null) {
      // The reference path is split at its last dot; for "p.q.R" the configuration is
      // "p.q.DataControls" and the id inside it is "R".
      String referencePath = dataControl.getReferencePath();
      // remove from package
      String configPath = referencePath.substring(0,
                                                  referencePath.lastIndexOf('.')) +
        '.' + DATACONTROLS_STRING;
      String dcId = referencePath.substring(referencePath.lastIndexOf('.') + 1);
      Configuration config =
        ctx.getConfigurationService().findConfiguration(configPath);
      // The configuration entry is removed before the application usage, because the usage,
      // through dataControl.getId(), is what identifies it.
      config.removeDataControl(dcId);
      // remove from JUDTapplicationDataControls
      app.removeDataControl(dataControl.getId());
    }
  }


  /**
   * Override properties of one policy reference, or an empty list when the reference is null, so
   * the caller's loop needs no null check.
   */
  @SuppressWarnings("unchecked")
  private static List<OverridePropertyType> fetchPolicies(PolicyReference pr) {
    return pr != null ?
        pr.getOverrideProperty() : new ArrayList<OverridePropertyType>();
  }

  /**
   * Returns the live list of the local policy set, or null when no subject resolves. Editing the
   * returned list changes the set itself, as removePolicies and addPolicy do.
   */
  @SuppressWarnings("unchecked")
  private static List<Object> getPolicyReference(String connId,
                                                 String resourcePatternURL) throws Exception {
    PolicySubject policySubject =
      fetchPolicySubject(connId, resourcePatternURL);
    if (policySubject != null) {
      PolicySet localPolicySet = policySubject.getLocalPolicySet();
      return localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference();
    }
    return null;
  }

  /**
   * Best-effort cleanup used only on failed creates; if unbinding fails, the row keeps its
   * connection name and only a log entry records it.
   */
  private static void rollBackConnection(RESTWebServicesRowImpl wsRow,
                                         String connectionID) {
    try {
      removeConnection(connectionID);
      wsRow.setInternalConnectionName(null);
    } catch (NamingException nex) {
      if (mLogger.isSevere()) {
        mLogger.severe("Failure in create RestDC. Cleaning up of connection with connection id " +
                       connectionID + " failed");
      }
    }
  }

  /**
   * Best-effort policy cleanup; every exception is logged and swallowed so the original failure in
   * createAndSaveRestDC is the one rethrown.
   */
  private static void rollBackPolicies(String connectionID,
                                       String patternURL) {
    try {
      removePolicies(connectionID, patternURL);
    } catch (Exception nex) {
      if (mLogger.isSevere()) {
        mLogger.severe("Failure in create RestDC. Cleaning up of policies for connection with connection id " +
                       connectionID + " failed");
      }
    }
  }


  /**
   * Installs a built definition into the application named by cpxPath, or into the current
   * application when it is null. The data control is always placed in the
   * "<default>.webServices.DataControls" package, which checkDCInCorrectBasePackage later expects.
   */
  private static void createDataControl(AbstractDefinition restDCDef,
                                        String cpxPath) throws Exception {
    MDSModelDesignTimeContext ctx = new MDSModelDesignTimeContext();
    Application application = ctx.getApplication();
    if (cpxPath != null) {
      application = ctx.getApplicationService().findApplication(cpxPath);
    }

    DCAdapterFactory factory = new DCAdapterFactory();
    // The design-time context is set on the data control before installing it so that it uses the
    // same context as the application it joins.
    DataControl dataControl =
      factory.createDataControl(ctx, restDCDef,
                                getDefaultPackageNameForruntimeDataControls() +
                                "." + DATACONTROLS_STRING, null);
    dataControl.setDesigntimeContext(ctx);
    application.installDataControl(dataControl);

  }

  /**
   * Unbinds the name and closes the context; a name that is not bound surfaces as a
   * NamingException to the caller.
   */
  private static void removeConnection(String id) throws NamingException {
    Context context =
      ADFContext.getCurrent().getSharedConnectionsContext();
    context.unbind(id);
    context.close();
  }

  /**
   * Forwards to the service type, whose override decides which part of the URL is bound as the
   * connection endpoint.
   */
  private static RestConnection createConnection(RESTServiceType serviceType, String connId,
                                                 String connURL) throws NamingException,
                                                                        MalformedURLException {
    return serviceType.createConnection(connId, connURL);

  }

  /**
   * Converts the row's authentication policies, keyed by policy URI with override properties as
   * values, into PolicyReferences and replaces the connection's local policy set with them. A null
   * policy map leaves existing policies untouched, while an empty map clears them through
   * addPolicy.
   */
  private static void addOWSMPolicies(RESTWebServicesRowImpl wsRow,
                                      String baseURL, String internalConnectionName) throws Exception {
    Map<String, Map<String, String>> policies =
      wsRow.getAuthenticationInfo().getPolicies();
    if (policies != null) {
      List<PolicyReference> policeRefList = new ArrayList<PolicyReference>(3);

      for (Map.Entry<String, Map<String, String>> entry :
           policies.entrySet()) {
        PolicyReference pr = new PolicyReference();
        preparePolicyRef(entry.getKey(), entry.getValue(), pr);
        policeRefList.add(pr);
      }
      addPolicy(internalConnectionName, baseURL, policeRefList);
    }
  }

  /**
   * Resolves the OWSM policy subject for a resource pattern. The assembly is registered with a
   * storage provider built from the shared connections environment, and a definition with no
   * features is added so the subject exists before it is queried; both calls run inside
   * doPrivileged. The first subject returned is used.
   */
  public static PolicySubject fetchPolicySubject(ResourcePattern rp) throws Exception {
    ADFDOMStorageProvider provider =
      ADFDOMStorageProvider.createDOMStorageProvider((ADFContext.getCurrent().getSharedConnectionsContext().getEnvironment()));
    final PolicyAccessPoint pap = PolicyAccessPoint.getInstance(rp);
    final PolicySubjectDefinition dummyPsd =
      new PolicySubjectDefinition(rp, new AbstractPolicyFeature[0]);
    java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
        public Object run() {
          pap.registerAssembly(rp, provider);
          pap.addSubjects(new PolicySubjectDefinition[] { dummyPsd });
          return null;
        }
      });

    PolicySubject[] policySubjects = pap.getPolicySubjects(rp, 0, 0);
    return policySubjects[0];
  }

  /**
   * Builds the resource pattern from the connection id and URL with RestConnectionFactory, so the
   * same pair always maps to the same subject for add, fetch and remove.
   */
  private static PolicySubject fetchPolicySubject(String connId,
                                                  String resourcePatternURL) throws Exception {

    ResourcePattern rp =
      RestConnectionFactory.createResourcePattern(connId, resourcePatternURL);
    return fetchPolicySubject(rp);


  }

  /**
   * Empties the local policy set and writes it back; setLocalPolicySet is what applies the change,
   * because clearing the list alone only changes the object in memory.
   */
  public static void removePolicies(String connId,
                                    String resourcePatternURL) throws Exception {

    PolicySubject policySubject =
      fetchPolicySubject(connId, resourcePatternURL);
    PolicySet localPolicySet = policySubject.getLocalPolicySet();
    localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().clear();
    policySubject.setLocalPolicySet(localPolicySet);
  }

  /**
   * Parses the row URL again and hands it with the method rows to the service type, which decides
   * whether operations are added at all.
   */
  private static AbstractDefinition createDCDefinition(RESTServiceType serviceType, RESTWebServicesRowImpl wsRow,
                                                       RESTWebServiceMethodsImpl methods,
                                                       String internalConnectionName) throws Exception {
    URL wsURL = new URL(wsRow.geturl());
    return serviceType.createRESTDCDefinitionAndAddResources(wsRow.getid(), internalConnectionName,
                                                             wsURL, methods);
  }

  /**
   * Package for runtime web service artifacts, for example "pkg.app" becomes
   * "pkg.app.webServices". It is used both as a Java-style package and, with dots turned into
   * slashes, as the MDS folder.
   */
  public static String getDefaultPackageNameForruntimeDataControls() {
    String defaultPackageName =
      BusinessEditorSettings.getInstance().getDefaultPackageName();


    return defaultPackageName + '.' + "webServices";

  }

  private static int getBaseURLEndIndex(URL url) {
    String urlString = url.toExternalForm().trim();
    return urlString.lastIndexOf(url.getFile());
  }

  /**
   * Replaces, not merges, the local policy set with the given references. Any exception is logged
   * and swallowed, so callers cannot see from here whether the policies were stored.
   */
  public static void addPolicy(String connId, String resourcePatternURL,
                               List<PolicyReference> lpr) {
    try {
      PolicySubject policySubject =
        fetchPolicySubject(connId, resourcePatternURL);
      PolicySet localPolicySet = policySubject.getLocalPolicySet();
      localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().clear();
      localPolicySet.getPolicySetReferenceOrIntentMapOrPolicyReference().addAll(lpr);
      policySubject.setLocalPolicySet(localPolicySet);
    } catch (Exception e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside addPolicy ", e);
      }
    }
  }

  /**
   * Fills a reference with its policy URI and the non-empty override properties from the map.
   */
  public static void preparePolicyRef(String name, Map<String, String> prop,
                                      PolicyReference ref) throws Exception {
    ref.setURI(name);
    List<OverridePropertyType> overrides =
      new ArrayList<OverridePropertyType>(3);
    addOverrides(overrides, prop);
    ref.getOverrideProperty().addAll(overrides);
  }

  private static void addOverrides(List<OverridePropertyType> overrides,
                                   Map<String, String> map) throws Exception {

    for (Map.Entry<String, String> entry : map.entrySet()) {
      // Null or empty values give no override; {"user":"a","pw":""} yields only the "user"
      // override, and fetchPolicies will not report "pw" afterwards.
      if (entry.getValue() != null && !entry.getValue().isEmpty()) {
        OverridePropertyType opt = new OverridePropertyType();
        opt.setName(entry.getKey());
        opt.setValue(entry.getValue());
        overrides.add(opt);
      }
    }
  }

  /**
   * Decides where the schema for one side of an operation comes from and records that location on
   * the operation. With urlschema the row's schema text is used as the location directly;
   * otherwise the code sample is turned into a schema stored in MDS.
   */
  private static void saveSchemaForOperation(RESTWebServiceMethodsRowImpl method,
                                             RestURLDCDefinition restdc,
                                             ChildOperation op,
                                             boolean request,
                                             boolean urlschema,
                                             String mode) throws Exception {
    // Chooses one of four row fields: urlschema=true with request=false reads getResponseSchema(),
    // and urlschema=false with request=true reads getRequestCodeSample().
    String s =
      urlschema ? request ? method.getRequestSchema() : method.getResponseSchema() :
      request ? method.getRequestCodeSample() : method.getResponseCodeSample();

    // A blank source leaves the operation as it is; for the response side that keeps the schema
    // passed when the operation was created.
    if (s == null || s.trim().length() == 0) {
      return;
    }
    String schemaLoc = null;
    String requestOrResponse =
      request ? RESTWebServiceMethodsRowImpl.AttributesEnum.RequestCodeSample.name() :
      RESTWebServiceMethodsRowImpl.AttributesEnum.ResponseCodeSample.name();

    try {
      // Files generated earlier from a code sample are deleted when the side now uses a schema
      // URL; a failure here is only logged because the URL path does not rely on those files.
      if (urlschema) {
        try {
          // this is in case of rollback... lets try and delete existing  files.
          if (JSON.equals(mode)) {
            deleteJSONSchemaFiles(restdc.getDCName(), method.getMethodName(),
                                  requestOrResponse);
          } else {
            deleteXMLSchemaFiles(restdc.getDCName(), method.getMethodName(),
                                 requestOrResponse);
          }
        } catch (Exception e) {
          if (mLogger.isSevere()) {
            mLogger.severe("ADFRestDCHeloper: Inside saveSchemaForOperation ",
                           e);
          }
        }
      }
      // saveCodeSample receives the code-sample field again rather than s; on this branch
      // urlschema is false, so both hold the same value.
      schemaLoc =
          urlschema ? s : saveCodeSample(method, restdc, request ? method.getRequestCodeSample() :
                                                           method.getResponseCodeSample(),
                                         op,
                                         restdc.getDCName() + requestOrResponse,
                                         mode, request);
    } catch (Exception e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside saveSchemaForOperation ", e);
      }
      // In code-sample mode a failure may leave one of the two files written, so both are deleted
      // before rethrowing.
      if (!urlschema) {
        // delete
        if (JSON.equals(mode))
          deleteJSONSchemaFiles(restdc.getDCName(), method.getMethodName(),
                                requestOrResponse);
        else
          deleteXMLSchemaFiles(restdc.getDCName(), method.getMethodName(),
                               requestOrResponse);
      }
      throw e;
    }
    // Only a non-blank location is applied: request sides set the input schema location and
    // response sides the output one.
    if (schemaLoc != null && schemaLoc.trim().length() > 0)
      if (request)
        op.setInputXSDLoc(schemaLoc);
      else
        op.setXSDLocation(schemaLoc);
  }

  /**
   * Adds one REST method as a child operation of a URL-based definition, saves its request and
   * response schemas, and then sets its HTTP method and URL template. The HTTP method is set to
   * the method name, which removeCodeSample later relies on to rebuild the MDS paths.
   */
  private static void addOperationToDC(RESTWebServiceMethodsRowImpl method,
                                       RestURLDCDefinition restdc, String id,
                                       String path) throws Exception {

    // Only the exact string "JSON" selects JSON; any other format type, including null or "json",
    // is treated as XML.
    String mode =
      JSON.equals(method.getFormatType()) ? JSON : XML; // Default to XML
    // The first argument receives the connection name from the Vanilla caller, and the response
    // schema text is passed as it stands; saveSchemaForOperation may replace it with a generated
    // MDS location.
    ChildOperation op =
      JSON.equals(mode) ? restdc.createAndAddJSONOperation(id,
                                                           method.getDisplayName(),
                                                           path,
                                                           method.getResponseSchema(),
                                                           false) : restdc.createAndAddXMLOperation(id,
                                                                                                    method.getDisplayName(),
                                                                                                    path,
                                                                                                    method.getResponseSchema(),
                                                                                                    false);

    // The request side is saved before the response side; an exception from either one stops the
    // method before the HTTP method and path are set.
    saveSchemaForOperation(method, restdc, op, true,
                           SCHEMA_URL.equalsIgnoreCase(method.getRequestPayLoadType()),
                           mode);

    saveSchemaForOperation(method, restdc, op, false,
                           SCHEMA_URL.equalsIgnoreCase(method.getResponsePayLoadType()),
                           mode);


    op.setHttpMethod(method.getMethodName());
    op.setEnsureStructureV2(true);
    op.setUseSharedLayerConn(true);

    // Path placeholders are rewritten to the "##" form, so "/items/{id}" becomes "/items/##id##";
    // a null path sets no query.
    if (path != null) {
      // query params explicitely need to be encaptulated within '##'
      path = path.replace("{", "##");
      path = path.replace("}", "##");
      op.setUrlQuery(path);
    }
  }

  /**
   * @return schemaPath
   */
  private static String saveCodeSample(RESTWebServiceMethodsRowImpl method,
                                       RestURLDCDefinition restdc,
                                       String codesample, ChildOperation op,
                                       String basePath, String type,
                                       boolean isRequest) throws Exception {
    // save xsd and codesample


    String schemaPath = null;

    if (JSON.equals(type)) {
      String jsonSchema = parseJSONandCreateSchema(codesample);

      //Save generated schema
      schemaPath =
          getSchemaMdsPath(restdc.getDCName(), method.getMethodName(), JSON,
                           basePath + GENERATED_SCHEMA + JSON_XSD_EXT);
      saveFileToMDS(schemaPath, jsonSchema);

      //Save code sample
      String codeSamplePath =
        getSchemaMdsPath(restdc.getDCName(), method.getMethodName(), JSON,
                         basePath + CODE_SAMPLE + JSON_XSD_EXT);
      saveFileToMDS(codeSamplePath, codesample);

      // The request handler is named after the operation id plus "_param", while the response
      // handler is named "methodReturn" and also supplies the operation's root element.
      if (isRequest) {
        JSONSchemaHandler schemaHandler =
          ChildOperation.createJsonSchemaHandler(new ByteArrayInputStream(jsonSchema.getBytes(CHARSET)),
                                                 restdc.getDCName(),
                                                 restdc.getAdapterContext(),
                                                 op.getConnectionName(),
                                                 op.getID() + "_param");
        op.setInputSchemaHandler(schemaHandler);
      } else {
        JSONSchemaHandler schemaHandler =
          ChildOperation.createJsonSchemaHandler(new ByteArrayInputStream(jsonSchema.getBytes(CHARSET)),
                                                 restdc.getDCName(),
                                                 restdc.getAdapterContext(),
                                                 op.getConnectionName(),
                                                 "methodReturn");
        op.setSchemaHandler(schemaHandler);
        op.setRootElement(schemaHandler.getRootElementName());
      }

    } else {

      //Save Code Sample
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      // Guard against XXE; secure processing is set inside a try block since not every parser supports it
      dbf.setNamespaceAware(true);
      // Namespace awareness is turned on so the root tag name read below keeps any prefix from the
      // sample.
      dbf.setXIncludeAware(false);

      try {
          dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING,true);
      }catch(Throwable e){
          // feature not supported by this parser
      }
      DocumentBuilder dp = dbf.newDocumentBuilder();
      // The resolver throws on every external entity lookup, so a sample that references any
      // external entity fails to parse and nothing is written.
      dp.setEntityResolver(new EntityResolver() {
          public InputSource resolveEntity(String publicId,
                                           String systemId) throws DOMException,
              IOException {
              String msg =
                  StringManager.getLocalizedString(BUNDLE, "oracle.adf.businesseditor.model.views.RESTWebServices.SCHEMA_CREATION_FAIL_SECURITY",
                                                   null,
                                                   Helper.getLocaleForOutofBoxMessageStrings());
              throw new DOMException((short)0,
                                     msg);//Do not pass publicId, systemId values, since it is shown in the Browser.
          }
      });
      // The sample is parsed here before anything is saved; malformed XML fails at this point, and
      // a failed schema generation below also fails before either file reaches MDS.
      Document providedXMLDoc =
        dp.parse(new InputSource(new ByteArrayInputStream(codesample.getBytes(CHARSET))));

      String codeSamplePath =
        getSchemaMdsPath(restdc.getDCName(), method.getMethodName(), XML,
                         basePath + CODE_SAMPLE + XML_EXT);

      // Generate Schema

      Document schemaDoc = parseXMLandCreateSchema(codesample);

      // The response root element is taken from the sample itself, not from the generated schema.
      String rootElementName = providedXMLDoc.getDocumentElement().getTagName();
      saveXMLToMDS(codeSamplePath, providedXMLDoc);

      // set up the schema handler of the ChildOperation
      XSDHandler xsdHandler = new XSDHandler(op.getID());
      xsdHandler.addSchema(schemaDoc.getDocumentElement());

      // For requests the first top-level element of the generated schema is used as root; this
      // expects the schema to declare at least one element.
      if (isRequest) {
        List inptopElementsList = xsdHandler.getTopLevelElements();
        String inpRootElement = (String)inptopElementsList.get(0);
        xsdHandler.setRootElementName(inpRootElement);
        op.setInputSchemaHandler(xsdHandler);
      } else {
        xsdHandler.setRootElementName(rootElementName);
        op.setSchemaHandler(xsdHandler);
        op.setRootElement(rootElementName);
      }

      // save schema....
      schemaPath =
          getSchemaMdsPath(restdc.getDCName(), method.getMethodName(), XML,
                           basePath + GENERATED_SCHEMA + XSD_EXT);
      saveXMLToMDS(schemaPath, schemaDoc);

    }

    // Both modes have set schemaPath by this point, so the returned location always points at the
    // generated schema, never at the sample.
    return MDS_PROTOCOL.concat(schemaPath);
  }

  /**
   * Generates a JSON schema from a JSON sample. A generator exception and a null result both end
   * in a JboException with the localized schema-creation failure text for "JSON"; in the first
   * case the cause is attached.
   */
  private static String parseJSONandCreateSchema(String json) throws Exception {
    // parse JSON and generate Schema

    JsonSchemaGenerator jsg = new JsonSchemaGenerator();
    String jsonSchema = null;

    try {
      jsg.setJsonSource(json);
      jsonSchema = jsg.generate();
    } catch (Exception e) {
      jsonSchema = null;
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside parseJSONandSaveTOMDS ", e);
      }
      String msg =
        StringManager.getLocalizedString(BUNDLE,
                                         "oracle.adf.businesseditor.model.views.RESTWebServices.JSON_SCHEMA_CREATION_FAIL",
                                         null,
                                         Helper.getLocaleForOutofBoxMessageStrings(),
                                         new Object[] { JSON });
      JboException exception = new JboException(msg);
      exception.addToExceptions(e);
      throw exception;
    }

    // Reached when generation returned null without throwing; there is no cause to attach, so only
    // the message is logged and thrown.
    if (jsonSchema == null) {
      String error =
        StringManager.getLocalizedString(BUNDLE,
                                         "oracle.adf.businesseditor.model.views.RESTWebServices.JSON_SCHEMA_CREATION_FAIL",
                                         null,
                                         Helper.getLocaleForOutofBoxMessageStrings(),
                                         new Object[] { JSON });
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside parseJSONandSaveTOMDS ",
                       error);
      }
      throw new JboException(error);
    }
    return jsonSchema;
  }

  /**
   * Infers an XSD document from an XML sample. Failures become a JboException using the same
   * message key as JSON, filled with "XML", with the cause attached.
   */
  private static Document parseXMLandCreateSchema(String xml) throws Exception {
    Document doc;
    try {
      SchemaFromXmlBuilder sxb = new SchemaFromXmlBuilder();
      doc =
          sxb.parse(new ByteArrayInputStream(xml.getBytes(CHARSET)));
    } catch (Exception ex) {
      String error =
        StringManager.getLocalizedString(BUNDLE,
                                         "oracle.adf.businesseditor.model.views.RESTWebServices.JSON_SCHEMA_CREATION_FAIL",
                                         null,
                                         Helper.getLocaleForOutofBoxMessageStrings(),
                                         new Object[] { XML });
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside parseXMLandCreateSchema ",
                       ex);
      }
      JboException exception = new JboException(error);
      exception.addToExceptions(ex);
      throw exception;
    }
    return doc;
  }

  /**
   * Stores a DOM document as an MDS metadata object and overwrites any existing one. An existing
   * object is deleted first because createMetadataObject is called for a path that must be free,
   * and a failed delete is rethrown so nothing is created over it.
   */
  private static void saveXMLToMDS(String filePath, Document xsdDoc) throws Exception {
    MDSSession mdsSession =
        (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    MOReference mo = mdsSession.getMOReference(filePath);
    if (mo != null) {
        // handling for cases where xml document exists in MDS.
        try {
            mdsSession.deleteMetadataObject(mo);
        } catch (Exception ex) {
            if (mLogger.isSevere()) {
                mLogger.severe("Error while deleting existing xml document. ", ex);
            }
            throw ex;
        }
    }
    mdsSession.createMetadataObject(filePath, xsdDoc);
}

  /**
   * Stores text as an MDS streamed object encoded as UTF-8 and overwrites an existing one; JSON
   * files use this path and must be deleted with deleteFileFromMDS, not deleteXMLFromMDS.
   */
  private static void saveFileToMDS(String filePath,
                                    String schema) throws Exception {
    MDSSession mdsSession =
      (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    MOReference mo = mdsSession.getMOReference(filePath);
    if(mo != null){
      //file exists in MDS delete the file first
      StreamedObject.deleteStreamedObject(mdsSession, mo);
    }
    StreamedObject.createStreamedObject(mdsSession, filePath,
                                        new ByteArrayInputStream(schema.getBytes(CHARSET)));

  }

  /**
   * Fetch XSD from MDS.
   * @param xsdMdsPath - xsd path
   * @param type - JSON OR XML
   * @return xsddocument
   */
  public static String getSchemaDocumentFromMDS(String xsdMdsPath,
                                                String type) throws Exception {
    // Empty string is the result whenever nothing is read, including when an exception is caught
    // and logged below.
    String xml = "";
    
    MDSSession mdsSession =
      (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

    try {
      // The type decides how the path was stored: JSON as a streamed object that may be missing,
      // and anything else as a metadata document that is serialized back to indented UTF-8 XML.
      if (JSON.equals(type)) {
        StreamedObject streamedObject =
          StreamedObject.getStreamedObject(mdsSession, xsdMdsPath);
        if (streamedObject != null) {
          InputStream is = streamedObject.getContents();
          xml = getStringFromInputStream(is);
        }
      } else {
          MetadataObject moObject = mdsSession.getMetadataObject(xsdMdsPath);

          Document doc = moObject.getDocument();
          xml = getStringFromDoc(doc);
      }
    } catch (Exception e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside getSchemaDocumentFromMDS ", e);
      }
    }

    return xml;

  }

  /**
   * Serializes a DOM document through an identity transformer, with UTF-8 declared in the XML
   * header and indentation turned on.
   */
  private static String getStringFromDoc(Document doc) throws Exception {
    DOMSource domSource = new DOMSource(doc);
    StringWriter writer = new StringWriter();
    StreamResult result = new StreamResult(writer);
    TransformerFactory tf = TransformerFactory.newInstance();
    Transformer transformer = tf.newTransformer();
    transformer.setOutputProperty(OutputKeys.ENCODING, CHARSET);
    transformer.setOutputProperty(OutputKeys.INDENT, "yes");

    transformer.transform(domSource, result);
    writer.flush();
    return writer.toString();

  }

  /**
   * Reads the whole stream as UTF-8 text in 4096-character chunks. The reader, and with it the
   * stream, is closed in finally; errors on reading or closing are logged and rethrown.
   */
  private static String getStringFromInputStream(InputStream is) throws Exception {

    BufferedReader br = null;
    StringBuilder sb = new StringBuilder();

    try {
      br = new BufferedReader(new InputStreamReader(is, CHARSET));
      char[] buf = new char[4096];
      int n;
      while ((n = br.read(buf)) != -1) {
        sb.append(buf, 0, n);
      }
    } catch (IOException e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside getStringFromInputStream ",
                       e);
      }
      throw e;
    } finally {
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          if (mLogger.isSevere()) {
            mLogger.severe("ADFRestDCHeloper: Inside getStringFromInputStream ",
                           e);
          }
          throw e;
        }
      }
    }

    return sb.toString();

  }

  /**
   * Deletes an XML metadata object at the path; a null or empty path, or one with nothing stored,
   * is a no-op, and other failures are logged and rethrown.
   */
  private static void deleteXMLFromMDS(String fileName) throws Exception {
    if (fileName == null || fileName.length() == 0) {
      return;
    }
    try {
        MDSSession mdsSession =
          (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        MOReference mo = mdsSession.getMOReference(fileName);
        if(mo != null){
        mdsSession.deleteMetadataObject(mo);
        }
    } catch (Exception ex) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside deleteFileFromMDS ", ex);
      }
      throw ex;
    }
  }

  /**
   * Streamed-object counterpart of deleteXMLFromMDS with the same no-op and rethrow rules; it must
   * be used for files written by saveFileToMDS.
   */
  private static void deleteFileFromMDS(String fileName) throws Exception {
    if (fileName == null || fileName.length() == 0) {
      return;
    }
    try {
      MDSSession mdsSession =
        (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
      MOReference mo = mdsSession.getMOReference(fileName);
      if(mo != null){
        StreamedObject.deleteStreamedObject(mdsSession, mo);
      }
    } catch (Exception e) {
      if (mLogger.isSevere()) {
        mLogger.severe("ADFRestDCHeloper: Inside deleteFileFromMDS ", e);
      }
      throw e;
    }
  }

  /**
   * Util method to get Schema path.
   * @param dcName
   * @param operationName
   * @param typeOfXSD
   * @param fileName
   * @return
   */
  public static String getSchemaMdsPath(String dcName,
                                                       String operationName,
                                                       String typeOfXSD,
                                                       String fileName) {
    // Builds "/" + package folder + "/" + dcName + "/" + operation + "_" + type + "_" + fileName.
    // With default package "pkg.app", dcName "Orders", operation "GET", type "JSON" and file
    // "OrdersResponseCodeSample_GENERATED.json", the result is
    // "/pkg/app/webServices/Orders/GET_JSON_OrdersResponseCodeSample_GENERATED.json".
    String docPath =
      getDefaultPackageNameForruntimeDataControls().replace('.', '/') +
          FORWARD_SLASH +
      dcName + FORWARD_SLASH + operationName + '_' + typeOfXSD;
    StringBuilder sbXsdMdsPath = new StringBuilder();
    sbXsdMdsPath.append(FORWARD_SLASH);
    sbXsdMdsPath.append(docPath);
    sbXsdMdsPath.append('_');
    sbXsdMdsPath.append(fileName);
    return sbXsdMdsPath.toString();
  }

  /**
   * Finds the connection a definition uses: for URL-based definitions the first child operation's
   * connection name, and for RestDCDefinition its own connection name. Returns null for other
   * types and for a URL definition with no operations.
   */
  public static String getInternalConnectionName(AbstractDefinition dcdef) {
    String conn = null;
    if (dcdef instanceof RestURLDCDefinition) {
      @SuppressWarnings("unchecked")
      Iterator iterator =
          ((RestURLDCDefinition)dcdef).getAllChildOperations().iterator();
      // Only the first operation is read.
      if (iterator.hasNext()) {
        ChildOperation op = (ChildOperation)iterator.next();
        conn = op.getConnectionName();
      }
    } else if (dcdef instanceof RestDCDefinition) {
      conn = ((RestDCDefinition)dcdef).getConnectionName();
    }
    return conn;
  }
  
  
  /**
   * Lists the id attributes of all entries under the application's dataControlUsages element,
   * reading the DOM under the transaction manager's read lock. A null application gives an
   * immutable empty list; a missing usages element gives an empty ArrayList.
   */
  public static List<String> getDataControlNamesinCurrentApplicationContext(Application application){
    if(application == null){
      return Collections.emptyList();
    }
    
    FetchingTask task = new FetchingTask() {
    public Object run() {
          ArrayList<String> dcNamesList = new ArrayList<String>();
          Element dcUsagesElement =
            application.findDirectChild(application.getNameSpaceUrl(),
                                        "dataControlUsages");
          if (dcUsagesElement != null) {
            for (Element dc :
                 DomIterableFactory.elementIterable(dcUsagesElement)) {
              // Usage entries without an unqualified id attribute are skipped rather than added as
              // empty names.
              if (dc.hasAttributeNS(null, "id")) {
                  dcNamesList.add(dc.getAttributeNS(null, "id"));
              }
          }
            return dcNamesList;
          }
          return dcNamesList;
      }
    };
    
    return (ArrayList)application.getTransactionManager().fetchUnderReadLock(task);
    
  }
  
    /**
     * Throws InvalidWSPackageException when an adapter data control's configuration is not in
     * "<default>.webServices.DataControls", which happens after the configured default package
     * changes. Data controls that are not adapter data controls pass without a check.
     */
    public static void checkDCInCorrectBasePackage(String dcId, String cpxPath) {
      MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
      Application application;
      if(cpxPath != null){
          application = dtContext.getApplicationService().findApplication(cpxPath);
      } else {
          application = dtContext.getApplication();
      }
      
      DataControl dc = application.findDataControl(dcId);
      
      if(dc instanceof JUDTAdapterDataControl) {
        JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;
        AbstractDefinition def = (AbstractDefinition)adapterdc.getNativeDataControlDefinition();
        String defaultWSPackageName = ADFRestDCHelper.getDefaultPackageNameForruntimeDataControls() +"." + ADFRestDCHelper.DATACONTROLS_STRING;
                
        // The comparison is exact and case-sensitive, so a package that differs only in case also
        // counts as outside the base package.
        if (!def.getConfigurationFullName().equals(defaultWSPackageName)) {
                StringManager.getLocalizedString(ADFRestDCHelper.BUNDLE,
                        "WEB_SERVICE_OLDER_RELEASE_EDIT",
                        null, Helper.getLocaleForOutofBoxMessageStrings(),
                        new Object[]{ dcId});
                mLogger.warning("The Web Service Connection '" + dcId + "' in package '" + def.getConfigurationFullName() + "' does not exist in the configured base package. Please delete and recreate the connection.");
                InvalidWSPackageException invalidPackageEx = new InvalidWSPackageException(dcId);
                throw invalidPackageEx;
        }
      }
    }

  /**
   * Strips at most one trailing slash: "a/" becomes "a" and "a//" becomes "a/".
   */
  public static String removeTrailingSlash(String url) {
    return url.endsWith("/")? url.substring(0,url.length() - 1) : url;
  }

  /**
   * Strategy for each kind of REST service. A constant decides which URL is bound as the
   * connection endpoint and what kind of definition is built; the shared createConnection binds
   * the connection, and getInstanceOf chooses the constant from a row.
   */
  public enum RESTServiceType {
    /**
     * Plain REST: the connection keeps only the scheme, host and port, and each included method
     * becomes a child operation whose path is the rest of the URL.
     */
    Vanilla {
      @Override
      public AbstractDefinition createRESTDCDefinitionAndAddResources(String id,
                                                                      String connName,
                                                                      URL connUrl,
                                                                      RESTWebServiceMethodsImpl methods) throws Exception{
        RestURLDCDefinition restdc = new RestURLDCDefinition(id);
        String url = connUrl.toExternalForm();
        // Every operation gets the same path, the part of the service URL after the base, such as
        // "/api/items?x=1".
        int ei = getBaseURLEndIndex(connUrl);
        // Only method rows flagged with MethodIncluded TRUE become operations; other rows are
        // ignored.
        Row[] rows = methods.getFilteredRows("MethodIncluded", Boolean.TRUE);
        for (Row rs : rows)
          addOperationToDC((RESTWebServiceMethodsRowImpl)rs, restdc, connName,
                           url.substring(ei));

        return restdc;
      }

      @Override
      public RestConnection createConnection(String connId, String connURL) throws NamingException,
                                                           MalformedURLException {
        int ei = getBaseURLEndIndex(new URL(connURL));
        String baseURL = connURL.substring(0, ei);
        return super.createConnection(connId, baseURL);

     }
    }, 
          
    /**
     * Describe services build a definition that only names the connection and service type, with
     * no operations, and bind the full URL through the default createConnection.
     */
    Describe {
      @Override
      public AbstractDefinition createRESTDCDefinitionAndAddResources(String id,
                                                                      String connName,
                                                                      URL connUrl,
                                                                      RESTWebServiceMethodsImpl methods) {
        RestDCDefinition restdc = new RestDCDefinition(id);
        restdc.setConnectionName(connName);
        restdc.setUseSharedLayerConn(true);
        restdc.configureRestDCServiceType(null, false,
                                          RestDCServiceType.Describe, null);
        return restdc;
      }
    },
    /**
     * OData services build the same kind of definition as Describe but with the OData service
     * type.
     */
    OData {
      @Override
      public AbstractDefinition createRESTDCDefinitionAndAddResources(String id,
                                                                      String connName,
                                                                      URL connUrl,
                                                                      RESTWebServiceMethodsImpl methods) {
        RestDCDefinition restdc = new RestDCDefinition(id);
        restdc.setConnectionName(connName);
        restdc.setUseSharedLayerConn(true);
        restdc.configureRestDCServiceType(null, false,
                                          RestDCServiceType.OData, null);
        return restdc;
      }
      
      @Override
      public RestConnection createConnection(String connId, String connURL) throws NamingException,
                                   MalformedURLException {
        return  removeTrailingSlash(connURL).endsWith("$metadata") ?
         super.createConnection(connId, connURL.substring(0,connURL.indexOf("$metadata")))
              : super.createConnection(connId, connURL);
      }

    };

    /**
     * Builds the definition for one service; createAndSaveRestDC then installs it as the data
     * control.
     */
    public abstract AbstractDefinition createRESTDCDefinitionAndAddResources(String id,
                                                                             String connName, 
                                                                             URL connUrl,
                                                                             RESTWebServiceMethodsImpl methods) throws Exception;
    

    /**
     * Creates a RestConnection from name and url attributes and rebinds it under connId, replacing
     * any existing binding with that name; the context is closed after the bind.
     */
    public RestConnection createConnection(String connId,
                                           String connURL) throws NamingException,
        MalformedURLException {


      BasicAttributes connAttrs = new BasicAttributes();
      BasicAttribute nameAttr = new BasicAttribute("name", connId);
      BasicAttribute endpointAttr = new BasicAttribute("url", connURL);
      connAttrs.put(nameAttr);
      connAttrs.put(endpointAttr);
      RestConnection restConn =
        (RestConnection)RestConnectionFactory.newInstance(connAttrs);
      Context context =
        ADFContext.getCurrent().getSharedConnectionsContext();
      // The reference, not the connection object, is bound; later lookups by the same name, such
      // as in processremoveDC, rebuild a RestConnection from it.
      context.rebind(connId, restConn.getReference());
      context.close();
      return restConn;

    }


    /**
     * Non-vanilla rows match a constant by name ignoring case, so "odata" selects OData. A row
     * that is not in non-vanilla mode, has no service type, or has an unknown one falls back to
     * Vanilla.
     */
    public static RESTServiceType getInstanceOf(RESTWebServicesRowImpl wsRow) {
      boolean isNonVanillaRest = (wsRow.getmode() && wsRow.getServiceType() != null);
      if (isNonVanillaRest) {
        for (RESTServiceType type : RESTServiceType.values()) {
          if (type.toString().equalsIgnoreCase(wsRow.getServiceType())) {
            return type;
          }
        }
        return Vanilla;
      }
      return Vanilla;
    }

  }
}
