package oracle.adfinternal.businesseditor.audit;

import static oracle.adfinternal.businesseditor.audit.resource.AuditBundle.*;

/**
 * Enumeration of event types for custom validation rule operations.
 * 
 * @see java.io.Serializable
 */
enum ValidationRuleEventType
  implements EventType
{
  /**
   * create event type enumeration.
   */
  CreateObjectValidationRule(Operation_CreateValidationRule, Description_CreateObjectValidationRule),
  /**
   * create event type enumeration.
   */
  CreateAttributeValidationRule(Operation_CreateValidationRule, Description_CreateAttributeValidationRule),
  /**
   * edit event type enumeration.
   */
  EditObjectValidationRule(Operation_EditValidationRule, Description_EditObjectValidationRule),
  /**
   * edit event type enumeration.
   */
  EditAttributeValidationRule(Operation_EditValidationRule, Description_EditAttributeValidationRule),
  /**
   * remove event type enumeration.
   */
  RemoveObjectValidationRule(Operation_RemoveValidationRule, Description_RemoveObjectValidationRule),
  /**
   * remove event type enumeration.
   */
  RemoveAttributeValidationRule(Operation_RemoveValidationRule, Description_RemoveAttributeValidationRule);

  /**
   * Enum constants serialize by name, and Java ignores a declared serialVersionUID on enum types.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Built once per constant. Each verb's object and attribute variants share one operation key.
   * Attribute descriptions take two arguments and object ones one; for example,
   * EditAttributeValidationRule pairs keys 21 and 53.
   */
  private final BasicEventContent content;

  /**
   * Enum constructor defining operation and description resource keys.
   * 
   * @param operationKey operation resource bundle key.
   * @param descriptionKey description resource bundle key.
   */
  ValidationRuleEventType(final int operationKey,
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
