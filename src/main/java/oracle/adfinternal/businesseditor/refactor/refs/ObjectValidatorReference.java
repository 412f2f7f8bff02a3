/*
 * Points at a validation rule defined on a business object, by rule name and the object's full
 * view definition name. The shared reference data is held by ScriptReferenceImpl.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class ObjectValidatorReference extends ScriptReferenceImpl
{
  private final String ruleName;
  private final String voDefFullName;

  public ObjectValidatorReference(String ruleName, String viewDefFullName, String summary, String description, Importance importance)
  {
    super(summary, description, importance);
    this.ruleName = ruleName;
    this.voDefFullName = viewDefFullName;
  }

  public String getRuleName()
  {
    return ruleName;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }
  
}
