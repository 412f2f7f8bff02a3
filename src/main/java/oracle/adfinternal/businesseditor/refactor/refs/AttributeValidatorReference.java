/*
 * Points at a validation rule, by rule name, on an attribute of a business object. It passes a
 * null property name to its parent and keeps its own copies of the object and attribute names,
 * which its getters return.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class AttributeValidatorReference extends AttributeScriptReference
{

  private final String ruleName;
  private final String voDefFullName;
  private final String attrNameApi;

  public AttributeValidatorReference(String ruleName, String viewDefFullName, String attrNameApi,
                           String summary, String description, Importance importance)
  {
    super(viewDefFullName, attrNameApi, null, summary, description, importance);
    this.ruleName = ruleName;
    this.voDefFullName = viewDefFullName;
    this.attrNameApi = attrNameApi;
  }
  
  public String getRuleName()
  {
    return ruleName;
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
