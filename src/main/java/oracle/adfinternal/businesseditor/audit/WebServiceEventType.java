package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * Enumeration of event types for web service operations.
 * 
 * @see java.io.Serializable
 */
enum WebServiceEventType
  implements EventType
{
  /**
   * Register event type enumeration.
   */
  RegisterWebService(Operation_RegisterWebService, Description_RegisterWebService),
  /**
   * EditRegistration event type enumeration.
   */
  EditWebServiceRegistration(Operation_EditWebServiceRegistration, Description_EditWebServiceRegistration),
  /**
   * Deregister event type enumeration.
   */
  DeregisterWebService(Operation_DeregisterWebService, Description_DeregisterWebService),
  /**
   * Register event type enumeration.
   */
  RegisterRESTWebService(Operation_RegisterRESTWebService, Description_RegisterRESTWebService),
  /**
   * EditRegistration event type enumeration.
   */
  EditRESTWebServiceRegistration(Operation_EditRESTWebServiceRegistration, Description_EditRESTWebServiceRegistration),
  /**
   * Deregister event type enumeration.
   */
  DeregisterRESTWebService(Operation_DeregisterRESTWebService, Description_DeregisterRESTWebService);

  /**
   * Enum constants serialize by name, and Java ignores a declared serialVersionUID on enum types.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Built once per constant. REST constants pair keys 29 to 31 with 64 to 66, and the others pair
   * 26 to 28 with 61 to 63.
   */
  private final BasicEventContent content;

  /**
   * Enum constructor defining operation and description resource keys.
   * 
   * @param operationKey operation resource bundle key.
   * @param descriptionKey description resource bundle key.
   */
  WebServiceEventType(final int operationKey,
                      final int descriptionKey)
  {
    // The constant's name is passed in, so renaming a constant changes the content built for it.
    this.content = new BasicEventContent(this.name(), operationKey, descriptionKey);
  }

  /**
   * Return the content for the event type enumeration.
   * @return the event content
   */
  @Override
  public BasicEventContent getContent()
  {
    return this.content;
  }
}
