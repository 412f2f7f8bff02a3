package oracle.adf.businesseditor.model.views;

import oracle.jbo.server.ViewObjectImpl;

/**
 * View object that is never read-only.
 */
public class DynamicDataImpl extends ViewObjectImpl 
{
  public DynamicDataImpl() 
  {
  }
  
  /**
   * Always reports writable, whatever the view definition declares.
   */
  public boolean isReadOnly()
  {
    return false;
  }
}
