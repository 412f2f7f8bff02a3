/*
 * Points at a bound variable expression on an attribute of a business object and names the
 * variable. It passes a null property name to its parent and keeps its own copies of the object
 * and attribute names, which its getters return.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class DCLBoundVarExprReference extends AttributeScriptReference
{

  private final String voDefFullName;
  private final String attrNameApi;
  private final String variableName;

  public DCLBoundVarExprReference(String viewDefFullName, String attrNameApi, String variableName,
                         String summary, String description, Importance importance)
  {
    super(viewDefFullName, attrNameApi, null, summary, description, importance);
    this.voDefFullName = viewDefFullName;
    this.attrNameApi = attrNameApi;
    this.variableName = variableName;
  }

  public String getAttrName()
  {
    return attrNameApi;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }
  
  public String getVariableName()
  {
    return variableName;
  }
}
