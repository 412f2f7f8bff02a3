package oracle.adfinternal.businesseditor.refactor.refs;

import oracle.adf.businesseditor.refactor.ScriptReference;

/**
 * A reference found inside a script. The location is the span of the reference within that
 * script; all four values stay 0 until setLocation is called.
 */
public abstract class ScriptReferenceImpl extends BaseReference implements ScriptReference
{
  private int lineNumber;
  private int columnNumber;
  private int lastLineNumber;
  private int lastColumnNumber;

  public ScriptReferenceImpl(String summary, String description, Importance importance)
  {
    super(summary, description, importance);
  }

  /**
   * Stores start and end positions as given.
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
