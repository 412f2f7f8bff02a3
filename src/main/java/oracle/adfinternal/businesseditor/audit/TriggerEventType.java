package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * Enumeration of event types for custom trigger operations.
 * 
 * @see java.io.Serializable
 */
enum TriggerEventType
  implements EventType
{
  /**
   * create event type enumeration.
   */
  CreateObjectTrigger(Operation_CreateTrigger, Description_CreateObjectTrigger),
  /**
   * create event type enumeration.
   */
  CreateAttributeTrigger(Operation_CreateTrigger, Description_CreateAttributeTrigger),
  /**
   * edit event type enumeration.
   */
  EditObjectTrigger(Operation_EditTrigger, Description_EditObjectTrigger),
  /**
   * edit event type enumeration.
   */
  EditAttributeTrigger(Operation_EditTrigger, Description_EditAttributeTrigger),
  /**
   * remove event type enumeration.
   */
  RemoveObjectTrigger(Operation_RemoveTrigger, Description_RemoveObjectTrigger),
  /**
   * remove event type enumeration.
   */
  RemoveAttributeTrigger(Operation_RemoveTrigger, Description_RemoveAttributeTrigger);

  /**
   * Enum constants serialize by name, and Java ignores a declared serialVersionUID on enum types.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Built once per constant. Object and attribute variants share an operation key and differ only
   * in description. Attribute descriptions take three arguments and object ones two; for example,
   * CreateAttributeTrigger pairs keys 23 and 58.
   */
  private final BasicEventContent content;

  /**
   * Enum constructor defining operation and description resource keys.
   * 
   * @param operationKey operation resource bundle key.
   * @param descriptionKey description resource bundle key.
   */
  TriggerEventType(final int operationKey,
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
