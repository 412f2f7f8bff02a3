/*
 * Points at a function used from script by the object's full view definition name, the function id
 * and its signature, all stored as given. Summary, description and importance go to
 * ScriptReferenceImpl.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class FunctionReference extends ScriptReferenceImpl
{
  private final String voDefFullName;
  private final String functionId;
  private final String signature;

  public FunctionReference(String viewDefFullName, String functionId, String signature,
                   String summary, String description, Importance importance)
  {
    super(summary, description, importance);
    this.voDefFullName = viewDefFullName;
    this.functionId = functionId;
    this.signature = signature;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }

  public String getFunctionId()
  {
    return functionId;
  }

  public String getSignature()
  {
    return signature;
  }
  
}
