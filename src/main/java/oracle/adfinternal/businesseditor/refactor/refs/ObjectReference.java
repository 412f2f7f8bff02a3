/*
 * Points at a whole business object by its full definition name, with summary, description and
 * importance kept by BaseReference.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class ObjectReference extends BaseReference
{
  private final String voDefFullName;

  public ObjectReference(String defFullName, String summary, String description,
                            Importance importance)
  {
    super(summary, description, importance);
    this.voDefFullName = defFullName;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }
}
