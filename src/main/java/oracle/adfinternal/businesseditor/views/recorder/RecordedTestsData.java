package oracle.adfinternal.businesseditor.views.recorder;

// This class holds the name of a recorded script and the result of running
// the script.
public class RecordedTestsData
{

  /**
   * Construct an instance of the RecordedTestData.
   */
  public RecordedTestsData(String name)
  {
      super();
      this.scriptName = name;
  }


  /**
   * The first argument is the business object name and the second is the script name. getDocName
   * joins them in that order.
   */
  public RecordedTestsData(String vName, String name)
  {
      super();
      this.scriptName = name;
      boName = vName;
  }

  public String getDocName()    
  { 
    // If the one-argument constructor was used, boName is still null and this returns "null/" plus
    // the script name. Example: bo "Emp" and script "t1" give "Emp/t1".
    return boName + "/" + scriptName;
  }

  /**
   * Sets the name for the recorded test script.
   * @param scriptName value to set.
   */
  public void setScriptName(String scriptName)
  {
    this.scriptName = scriptName;
  }

  /**
   * gets the file name for the current script.
   * @return the name of the script
   */
  public String getScriptName()
  {
    return this.scriptName;
  }

  /**
     * Sets the name of the view for which the recorder is using
     * to run the tests.
     * @param viewName view name value to set for the current test
     */
    public void setBoName(String viewName)
    {
        this.boName = viewName;
    }

    /**
     * Returns the name of the view for which the recorder is using
     * to run the tests.
     * @return the view name for the current test
     */
    public String getBoName()
    {
      return this.boName;
    }

  public void setRunStatus(String runStatus)
  {
      this.runStatus = runStatus;
  }

  public String getRunStatus()
  {
      return runStatus;
  }

  private String boName;
  private String scriptName;
  private String runStatus;
 }
