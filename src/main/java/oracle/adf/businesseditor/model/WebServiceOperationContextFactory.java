/*
 * Builds OperationContext objects for registering, deregistering and editing web service
 * registrations, both WSDL-based rows and REST rows. Each factory method rejects a null row, picks
 * the matching Operation constant and passes a string map of the row's attributes, keyed by
 * attribute names, to OperationContextFactory. The map also always carries a "user" entry. The
 * class is a stateless holder of static methods.
 */
package oracle.adf.businesseditor.model;

import java.util.HashMap;

import oracle.adf.businesseditor.model.views.RESTWebServicesRowImpl;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.adfinternal.businesseditor.common.OperationContextFactory;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * Factory of {@linkplain OperationContext operation context} for Web Services.
 *
 */
final class WebServiceOperationContextFactory {

  /**
   * Private so the factory is never instantiated; all access goes through the static methods.
   */
  private WebServiceOperationContextFactory() {
    super();
  }

  /**
   * The three WSDL-row methods differ only in the Operation constant they pass; all share the same
   * attribute map.
   */
  static OperationContext createForRegister(WebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.RegisterWebService, createMapFromAttributes(row, user));
  }

  static OperationContext createForDeregister(WebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.DeregisterWebService, createMapFromAttributes(row, user));
  }

  static OperationContext createForEdit(WebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.EditWebServiceRegistration, createMapFromAttributes(row, user));
  }

  /**
   * The REST variants use the REST attribute map and the REST Operation constants.
   */
  static OperationContext createForRESTRegister(RESTWebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.RegisterRESTWebService,
        createMapFromAttributesForREST(row, user));
  }

  static OperationContext createForRESTDeregister(RESTWebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.DeregisterRESTWebService,
        createMapFromAttributesForREST(row, user));
  }

  static OperationContext createForRESTEdit(RESTWebServicesRowImpl row, String user) {
    Utils.validateArgumentNotNull("WebService", row);
    return OperationContextFactory.createWebServiceContext(
        OperationContext.Operation.EditRESTWebServiceRegistration,
        createMapFromAttributesForREST(row, user));
  }

  private static HashMap<String, String> createMapFromAttributesForREST(RESTWebServicesRowImpl row,
                                                                        String user) {
    // The map holds four entries: id, URL, authentication and user.
    HashMap<String, String> props = new HashMap<String, String>(6);

    props.put(
        RESTWebServicesRowImpl.getIdEnumNameInternal(), row.getid());
    props.put(
        RESTWebServicesRowImpl.getURLEnumNameInternal(), row.geturl());

    props.put(
        RESTWebServicesRowImpl.getAuthenticationEnumNameInternal(), row.getAuthenticationInfo().toString());

    // A missing user is recorded as "<anonymous>", so the "user" key is present in every map.
    if (user != null)
      props.put("user", user);
    else
      props.put("user", "<anonymous>");

    return props;
  }

  private static HashMap<String, String> createMapFromAttributes(WebServicesRowImpl row,
                                                                 String user) {
    HashMap<String, String> props = new HashMap<String, String>(6);

    // Keys are the string forms of the row's attribute enum constants. A null attribute value is
    // stored as null, since HashMap accepts null values.
    props.put(WebServicesRowImpl.AttributesEnum.id.toString(), row.getid());
    props.put(WebServicesRowImpl.AttributesEnum.ServiceName.toString(), row.getServiceName());
    props.put(WebServicesRowImpl.AttributesEnum.wsdlUrl.toString(), row.getwsdlUrl());
    props.put(WebServicesRowImpl.AttributesEnum.Port.toString(), row.getPort());
    props.put(WebServicesRowImpl.AttributesEnum.AuthenticationInfo.toString(),
              row.getAuthenticationInfo().toString());
    if (user != null)
      props.put("user", user);
    else
      props.put("user", "<anonymous>");

    return props;
  }
}
