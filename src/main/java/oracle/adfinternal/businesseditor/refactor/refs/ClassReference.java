/*
 * Points at a script class by name, adding only the class name to the script reference data kept
 * by ScriptReferenceImpl.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class ClassReference extends ScriptReferenceImpl
{
  private final String className;

  public ClassReference(String refClassName, String summary, String description,
                               Importance importance)
  {
    super(summary, description, importance);
    this.className = refClassName;
  }

  public String getClassName()
  {
    return className;
  }
}
