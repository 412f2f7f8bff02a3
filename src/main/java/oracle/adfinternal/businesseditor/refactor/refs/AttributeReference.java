/*
 * Points at one attribute of a business object, identified by the object's full view definition
 * name and the attribute's API name. Summary, description and importance are held by
 * BaseReference. An editable flag is stored as well, and the shorter constructor sets it to true.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

public class AttributeReference extends BaseReference
{
  private final String voDefFullName;
  private final String attrNameApi;
  private final boolean editable;

  public AttributeReference(String viewDefFullName, String attrNameApi, String summary,
                            String description, Importance importance, boolean editable)
  {
    super(summary, description, importance);
    this.voDefFullName = viewDefFullName;
    this.attrNameApi = attrNameApi;
    this.editable = editable;
  }

  public AttributeReference(String viewDefFullName, String attrNameApi, String summary,
                            String description, Importance importance)
  {
    this(viewDefFullName, attrNameApi, summary, description, importance, true);
  }

  public String getAttrName()
  {
    return attrNameApi;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }
  
  public boolean isEditable()
  {
    return editable;
  }
}
