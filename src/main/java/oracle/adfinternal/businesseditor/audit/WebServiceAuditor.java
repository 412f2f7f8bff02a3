/*
 * Builds MDS audit events for registering, editing and deregistering SOAP and REST web service
 * references. getEventType maps each of six operations to the matching event type. createEvent
 * reads the context's web service property map and picks the REST or SOAP property keys from the
 * context's REST flag. Those properties fill the description and supply the reference id that
 * serves as the event's object name.
 */
package oracle.adfinternal.businesseditor.audit;

import java.util.EnumSet;
import java.util.Map;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.businesseditor.model.views.RESTWebServicesRowImpl;
import oracle.adf.businesseditor.model.views.WebServicesRowImpl;
import oracle.mds.audit.MDSSessionAuditSupport;
import oracle.mds.audit.event.MDSCustomAuditEvent;

/**
 * Extension of the {@link AbstractAuditor} class for web service registrations.
 * 
 */
final class WebServiceAuditor
  extends AbstractAuditor<WebServiceEventType>
{
  /**
   * Constructor defining the operation context.
   * @param context the operation context
   */
  WebServiceAuditor(final OperationContext context)
  {
    // All six web service operations, SOAP and REST, are accepted by this auditor.
    super(context, WebServiceAuditor.validOperations);
  }

  /**
   * Return the event type for the operation.
   * @return the event type
   */
  @Override
  WebServiceEventType getEventType()
  {
    final Operation oper = this.context.getOperation();
    switch (oper)
    {
      case RegisterWebService:
        return WebServiceEventType.RegisterWebService;
      case EditWebServiceRegistration:
        return WebServiceEventType.EditWebServiceRegistration;
      case DeregisterWebService:
        return WebServiceEventType.DeregisterWebService;
      case RegisterRESTWebService:
        return WebServiceEventType.RegisterRESTWebService;
      case EditRESTWebServiceRegistration:
        return WebServiceEventType.EditRESTWebServiceRegistration;
      case DeregisterRESTWebService:
        return WebServiceEventType.DeregisterRESTWebService;
      default:
        // Any operation outside the six web service ones throws, naming the operation.
        throw new UnsupportedOperationException(oper.name());
    }
  }

  @Override
  MDSCustomAuditEvent createEvent(final MDSSessionAuditSupport audit,
                                  final WebServiceEventType type)
  {
    final BasicEventContent content = type.getContent();
    final Map<String, String> props = this.context.getWebServiceProperties();
    // These stay null when the context has no property map, and the event is then created with a
    // null type, id and description.
    String desc = null;
    String dcId = null;
    String objType = null;
    if (props != null)
    {
      // The branch is picked by the context's REST flag, not by the event type. It decides both
      // the property keys and the object type recorded.
      if (this.context.isRESTWebService())
      {
        dcId = props.get(RESTWebServicesRowImpl.getIdEnumNameInternal());
        // Four values fill the REST templates in order: id, user, URL and authentication. A key
        // absent from the map contributes null.
        desc = content.formatDescription(dcId,
                                         props.get("user"),
                                         props.get(RESTWebServicesRowImpl.getURLEnumNameInternal()),
                                         props.get(RESTWebServicesRowImpl.getAuthenticationEnumNameInternal()));
        objType = AbstractAuditor.OBJ_TYPE_RESTWEBSERVICE;
      }
      else
      {
        dcId = props.get(WebServicesRowImpl.AttributesEnum.id.toString());
        // Six values fill the SOAP templates in order: id, user, WSDL URL, service name, port and
        // authentication info.
        desc = content.formatDescription(dcId,
                                         props.get("user"),
                                         props.get(WebServicesRowImpl.AttributesEnum.wsdlUrl.toString()),
                                         props.get(WebServicesRowImpl.AttributesEnum.ServiceName.toString()),
                                         props.get(WebServicesRowImpl.AttributesEnum.Port.toString()),
                                         props.get(WebServicesRowImpl.AttributesEnum.AuthenticationInfo.toString()));
        objType = AbstractAuditor.OBJ_TYPE_WEBSERVICE;
      }
    }
    // Uses the overload without a separate object label. The reference id is the only name the
    // event carries.
    return this.createEvent(audit,
                            content.eventType,
                            content.operation,
                            objType,
                            dcId,
                            desc);
  }

  private static final EnumSet<Operation> validOperations =
    EnumSet.of(Operation.RegisterWebService,
               Operation.DeregisterWebService,
               Operation.EditWebServiceRegistration,
               Operation.RegisterRESTWebService,
               Operation.DeregisterRESTWebService,
               Operation.EditRESTWebServiceRegistration);
}
