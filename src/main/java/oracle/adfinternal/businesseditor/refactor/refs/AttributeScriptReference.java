/*
 * Points at an attribute used from script and names the property that holds the script. It also
 * records where in the script text the use appears. The location is set after construction through
 * setLocation, so until then all four positions read zero. It keeps its own copies of the object
 * and attribute names, and its getters return those copies.
 */
package oracle.adfinternal.businesseditor.refactor.refs;

import oracle.adf.businesseditor.refactor.ScriptReference;

public class AttributeScriptReference extends AttributeReference implements ScriptReference
{
  private final String voDefFullName;
  private final String attrNameApi;
  private final String propertyName;

  private int lineNumber;
  private int columnNumber;
  private int lastLineNumber;
  private int lastColumnNumber;
  
  public AttributeScriptReference(String viewDefFullName, String attrNameApi, String propertyName,
                          String summary, String description, Importance importance)
  {
    super(viewDefFullName, attrNameApi, summary, description, importance);
    this.voDefFullName = viewDefFullName;
    this.attrNameApi = attrNameApi;
    this.propertyName = propertyName;
  }

  public String getAttrName()
  {
    return attrNameApi;
  }

  public String getObjectName()
  {
    return voDefFullName;
  }

  public String getPropertyName()
  {
    return propertyName;
  }
  
  /**
   * Stores the four positions as given, with no check that the end comes after the start.
   */
  public void setLocation(int lineNumber, int columnNumber, int lastLineNumber, int lastColumnNumber)
  {
    this.lineNumber = lineNumber;      
    this.columnNumber = columnNumber;
    this.lastLineNumber = lastLineNumber;
    this.lastColumnNumber = lastColumnNumber;
  }
  
  public int getLineNumber()
  {
    return lineNumber;
  }
  
  public int getColumnNumber()
  {
    return columnNumber;
  }
  
  public int getLastLineNumber()
  {
    return lastLineNumber;
  }
  
  public int getLastColumnNumber()
  {
    return lastColumnNumber;
  }
}
