/*
 * Holds the summary, description and importance shared by the reference types, plus a
 * self-reference flag that callers set after construction. The task flow getters here all return
 * null, so a subclass that does not override them supplies no editor or item list flow. The three
 * label fields are read from the model resource bundle each time an instance is built.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.refactor.Reference;

public abstract class BaseReference implements Reference
{
  /**
   * Bundle name used for the label lookups below.
   */
  protected static final String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

  protected final String labelType = Helper.getResourceString(MODEL_BUNDLE, "usages.item-type");
  protected final String labelObject = Helper.getResourceString(MODEL_BUNDLE, "usages.business-object");
  protected final String labelAttr = Helper.getResourceString(MODEL_BUNDLE, "usages.attr");

  private final String summary;
  private final String description;
  private final Importance importance;
  /**
   * Starts false and changes only through setSelfReference.
   */
  private boolean isInSelf;

  public BaseReference(String summary, String description, Importance importance)
  {
    this.summary = summary;
    this.description = description;
    this.importance = importance;
  }

  public String getSummary()
  {
    return summary;
  }

  public String getDescription()
  {
    return description;
  }

  public Importance getImportance()
  {
    return importance;
  }

  public String getEditorTaskFlowId()
  {
    return null;
  }

  public Map getEditorTaskFlowParams()
  {
    return null;
  }

  public String getItemListTaskFlowId()
  {
    return null;
  }

  public Map getItemListTaskFlowParams()
  {
    return null;
  }

  public void setSelfReference(boolean isInSelf)
  {
    this.isInSelf = isInSelf;
  }

  public boolean isSelfReference()
  {
    return isInSelf;
  }  
}
