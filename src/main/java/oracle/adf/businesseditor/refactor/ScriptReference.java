package oracle.adf.businesseditor.refactor;

/**
 * This class represents a reference to a declaration within a script. 
 */
public interface ScriptReference extends Reference {
  /**
   * Returns the line number where this reference starts within the script
   */
  int getLineNumber();


  /**
   * Returns the column number within the script where this reference starts
   */
  int getColumnNumber();

  /**
   * Returns the last line number of this reference in the script
   */
  int getLastLineNumber();

  /**
   * Returns the last column number of this reference within the script
   */
  int getLastColumnNumber();


}
