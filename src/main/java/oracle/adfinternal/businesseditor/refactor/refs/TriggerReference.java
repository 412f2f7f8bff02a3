/*
 * Points at a trigger on an attribute of a business object by trigger name and type, both stored
 * as given. It passes a null property name to its parent and keeps its own copies of the object
 * and attribute names, which its getters return.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class TriggerReference extends AttributeScriptReference
{

  private final String triggerName;
  private final String triggerType;
  private final String voDefFullName;
  private final String attrNameApi;

  public TriggerReference(String triggerName, String triggerType, String viewDefFullName,
                 String attrNameApi, String summary, String description, Importance importance)
  {
    super(viewDefFullName, attrNameApi, null, summary, description, importance);
    this.triggerName = triggerName;
    this.triggerType = triggerType;
    this.voDefFullName = viewDefFullName;
    this.attrNameApi = attrNameApi;
  }

  public String getTriggerName()
  {
    return triggerName;
  }

  public String getTriggerType()
  {
    return triggerType;
  }
  
  public String getAttrName()
  {
    return attrNameApi;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }
}
