package oracle.adfinternal.businesseditor.views.recorder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.ADFContext;
import oracle.adf.share.config.ConfigUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.mds.ADFSessionOptions;
import oracle.adf.share.mds.ADFSessionOptionsFactoryImpl;
import oracle.adfinternal.businesseditor.entities.recorder.RecorderScriptInfoImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.views.recorder.common.RecorderScriptInfoViewRow;
import oracle.jbo.common.StringManager;
import oracle.jbo.jbotester.recorder.playback.PlaybackException;
import oracle.jbo.jbotester.recorder.playback.SnapshotDiffException;
import oracle.jbo.jbotester.recorder.playback.WebAppInterpreter;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.xml.MergedXML;

import org.xml.sax.ContentHandler;

/**
 * Server-side view row implementation for the recorder.
 */
public class RecorderScriptInfoViewRowImpl extends ViewRowImpl implements RecorderScriptInfoViewRow
{
  private static final String BUNDLE =
     "oracle.adf.businesseditor.model.ModelBundle";
  private static final String RECORDER_MDS_NS = "/persdef";
  private static final String DELETE_RECD="RecorderScriptInfoViewRowImpl.DeleteRecd";
  private static final ADFLogger logger = BusinessEditorLogger
      .createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);


  /**
   * This is used by EntityDef Objects to find an entity definition
   * that corresponds to this ViewRow.
   */
  public static final int ENTITY_RECORDERSCRIPTINFO = 0;
  /**
   * An inner class to help wrap the <tt>AttributeDefs</tt> defined for
   * this class.
   */
   public enum AttributesEnum
   {
       /**
        * Constant order fixes the attribute indexes, since index() is firstIndex plus ordinal.
        * ViewDefName is 0 and LogicalName is 5, so reordering shifts VIEWDEFNAME and the other
        * index constants.
        */
       ViewDefName
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getViewDefName();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                obj.setViewDefName((String)value);
            }
        },
        TestName
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getTestName();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                obj.setTestName((String)value);
            }
        },
        ShortDesc
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getShortDesc();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                obj.setShortDesc((String)value);
            }
        },
        SandboxName
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getSandboxName();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                obj.setSandboxName((String)value);
            }
        },
        DisplayName
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getDisplayName();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                // DisplayName and LogicalName are computed by their getters. put writes straight
                // into the attribute slot because there is no typed setter.
                obj.setAttributeInternal(index(), value);
            }
        },
        LogicalName
        {
            public Object get(RecorderScriptInfoViewRowImpl obj)
            {
                return obj.getLogicalName();
            }

            public void put(RecorderScriptInfoViewRowImpl obj, Object value)
            {
                obj.setAttributeInternal(index(), value);
            }
        }
;

       /**
        * The array is cached so that count and the accessor lookups avoid copying values() on
        * every call.
        */
       private static AttributesEnum[] vals = null;
      private static final int firstIndex = 0;

      public abstract Object get(RecorderScriptInfoViewRowImpl object);
      public abstract void put(RecorderScriptInfoViewRowImpl object, Object value);

      public int index()
      {
          return AttributesEnum.firstIndex() + ordinal();
      }

      public static final int firstIndex()
      {
          return firstIndex;
      }

      public static int count()
      {
          // This is the exclusive upper bound of the indexes handled by the enum: 0 plus six
          // constants gives 6.
          return (AttributesEnum.firstIndex() + AttributesEnum.staticValues().length);
      }

      public static final AttributesEnum[] staticValues()
      {
        if (vals == null)
        {
            vals = AttributesEnum.values();
        }
          return vals;
      }
  }
  /**
   * These indexes are fixed at class load from the enum order.
   */
  public static final int VIEWDEFNAME = AttributesEnum.ViewDefName.index();
  public static final int TESTNAME = AttributesEnum.TestName.index();
  public static final int SHORTDESC = AttributesEnum.ShortDesc.index();
  public static final int SANDBOXNAME = AttributesEnum.SandboxName.index();
  public static final int DISPLAYNAME = AttributesEnum.DisplayName.index();
  public static final int LOGICALNAME = AttributesEnum.LogicalName.index();

    // Line break used in the HTML formatted results.
    private static final String LINE_BREAK
            = "<br>";

   /**
    * Get the entity object.
    */
   public RecorderScriptInfoImpl getRecorderScriptInfo()
   {
       return (RecorderScriptInfoImpl)getEntity(ENTITY_RECORDERSCRIPTINFO);
   }

     /**
      * Gets the attribute value for ViewDefName.
      */
     public String getViewDefName()
     {
         return (String)getAttributeInternal(VIEWDEFNAME);
     }

     /**
      * Sets <code>value</code> as attribute value for ViewDefName.
      */
     public void setViewDefName(String value)
     {
         setAttributeInternal(VIEWDEFNAME, value);
     }

     /**
      * Gets the attribute value for TestName.
      */
     public String getTestName()
     {
         return (String)getAttributeInternal(TESTNAME);
     }

     /**
      * Sets <code>value</code> as attribute value for TestName.
      */
     public void setTestName(String value)
     {
         setAttributeInternal(TESTNAME, value);
     }

     /**
      * Gets the attribute value for ShortDesc.
      */
     public String getShortDesc()
     {
         return (String)getAttributeInternal(SHORTDESC);
     }

     /**
      * Sets <code>value</code> as attribute value for ShortDesc.
      */
     public void setShortDesc(String value)
     {
         setAttributeInternal(SHORTDESC, value);
     }

     /**
      * Gets the attribute value for SandboxName.
      */
     public String getSandboxName()
     {
         return (String)getAttributeInternal(SANDBOXNAME);
     }

     /**
      * Sets <code>value</code> as attribute value for SandboxName.
      */
     public void setSandboxName(String value)
     {
         setAttributeInternal(SANDBOXNAME, value);
     }

    // Try to find the business object def and get the display name.
    // If that fails, the logical name is returned instead.
    public String getDisplayName()
    {
        String vdefName = getViewDefName();
        try
        {
            // Any exception while finding the definition or its label makes this fall back to the
            // logical name.
            String displayName  = Helper.getViewDefLabel( ViewDefImpl.findDefObject(vdefName));
            return displayName;
        }
        catch (Exception ex)
        {
            if (logger.isFine())
            {
                logger.fine("Failed to find the DisplayName, will look for"+
                            " LogicalName", ex);
            }
            return getLogicalName();
        }
    }

    public String getLogicalName() {
    return Helper.getLogicalObjectName(getViewDefName());
  }

    /**
     * Gets an attribute value through its accessor.
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Indexes in [firstIndex, count), here 0 to 5, go through the enum accessors. Any other
        // index is left to ViewRowImpl.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
    else
    {
      return super.getAttrInvokeAccessor(index, attrDef);
    }
    }

    /**
     * Sets an attribute value through its accessor.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                    AttributeDefImpl attrDef) throws Exception
    {
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count()))
        {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        else
        {
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

  /**
   * Set the sandbox name in the session. The Sandbox name needs to be
   * available to the session so that the ADFContext calls to retrieve
   * metadata can perform an isolation check.
   * @param sboxName the sandbox name to set
   * @param oldCtx the context whose session options are copied into the
   * current context.
   * @return the session options of the old context.
   */
  private ADFSessionOptions setSandboxNameInSession(String sboxName,
                                                    ADFContext oldCtx) {
      // adf is the context that is current now. oldCtx supplies the session options to copy.
      ADFContext adf = ADFContext.findCurrent();
      ADFSessionOptions so = (ADFSessionOptions)oldCtx.getCurrentADFSessionOptions ();
      ADFSessionOptions sonew = (ADFSessionOptions)adf.getCurrentADFSessionOptions();
      // The isolation level is copied only when the old options have one.
      if (so.getIsolationLevel() != null)
        sonew.setIsolationLevel(so.getIsolationLevel(), 20);
        
      /*
       * Create a new ADFSessionOptionsFactoryImpl object
       */
      ConfigUtils.setSessionOptionsFactory(adf,
                                           new ADFSessionOptionsFactoryImpl());
        
      // Point to the existing mds session keep it sticky
      sonew.setIncludeTipMDSSession(so.includeTipMDSSession(), 1);
        
        
      // Now copy the contents
      sonew.setValuesFrom(so, 1);

      // set the sandbox name...
      sonew.setSandboxName(sboxName, 20);
      // This returns the old context's options, not the new ones. playTestRecording ignores the
      // result.
      return so;
  }

  /**
   * Returns a map flagging the current script as deleted.
   * @return a map containing the deleted flag
   */
  public Map<String,Object> deleteScriptAndData()
  {
     // Nothing is deleted here. The map only carries the DELETE_RECD flag set to true.
     Map<String, Object> runMap= new HashMap<String,Object>();
     runMap.put(DELETE_RECD, true);
    return runMap;
  }

    /**
     * Deletes the current script
     */
    public void deleteRow()
    {
        String viewDefName = getViewDefName();
        String testname = getTestName();
        // This is the MDS path of the recording. Example: view def "EmpVO" and test "t1" give
        // "/persdef/__EmpVO__t1". playTestRecording builds the same path, so both must change
        // together.
        String file = RECORDER_MDS_NS + "/__" + viewDefName + "__" + testname+ "";
      try
      {
        MDSSession session =
          (MDSSession)ADFContext.findCurrent().getMDSSessionAsObject();
        MOReference moref = session.getMOReference(file);
        session.deleteMetadataObject(moref);
      }
      catch (Exception e) {
        String msg = StringManager.getLocalizedString(BUNDLE,
          "oracle.adfinternal.businesseditor.views.recorder.RecorderTesterResultsView.ERROR_Deleting_Test",
          null, Helper.getLocaleForOutofBoxMessageStrings(),
          new Object[] {e.getLocalizedMessage(), viewDefName, testname});
        if (logger.isWarning())
          logger.warning(msg, e);
        // The failure is logged with the view definition and test name, then rethrown unchecked so
        // the caller sees that the delete failed.
        throw new RuntimeException(msg, e);
      }
    }

  /**
   * Run the selected test.
   * A new ADF context is initialized for the playback and the previous one
   * is restored afterwards.
   * @return a map with the run results, including whether the test passed
   */
  public Map<String,Object> playTestRecording() {
    String viewDefName = getViewDefName();
    String testname = getTestName();
    String file = RECORDER_MDS_NS + "/__" + viewDefName + "__" + testname+ "";
    ADFContext adfCtx = null;
    Map<String, Object> runMap= new HashMap<String,Object>();
    // The identifying names go into the map before playback, so they are present whether the run
    // passes or fails.
    String sbname  = getSandboxName(); 
    runMap.put(RecorderConstants.SANDBOXNAME_LBL, sbname);
    runMap.put(RecorderConstants.VIEWDEFNAME_LBL, getViewDefName());
    runMap.put(RecorderConstants.TESTNAME_LBL,getTestName());
    runMap.put(RecorderConstants.LOGICALNAME_LBL, getLogicalName());
    runMap.put(RecorderConstants.DISPLAYNAME_LBL,getDisplayName());
    if(ADFContext.hasCurrent())
      adfCtx = ADFContext.findCurrent();

    Object context = null;
    if (adfCtx != null && adfCtx.hasEnvironment()) {
      context = adfCtx.getEnvironment().getContext();
    }
    // Playback runs in a freshly initialized ADF context. adfCtx now holds what initADFContext
    // returned and is handed to resetADFContext in the finally block.
    adfCtx = ADFContext.initADFContext(context, null, null, null);
    try {
    // The sandbox is put into the new session only for sandboxed rows, so metadata reads during
    // playback see that sandbox.
    if (sbname != null)
      setSandboxNameInSession(sbname, adfCtx);
    // The MDS session is taken after the context switch, so the recording is read through the new
    // context's session.
    MDSSession session =
      (MDSSession)ADFContext.findCurrent().getMDSSessionAsObject();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Class interpreterClass = classLoader.loadClass(WebAppInterpreter.class.getName());
        Object interpreter = interpreterClass.newInstance();
        // Feeding the recording's SAX events into the interpreter performs the playback. Returning
        // without an exception counts as a pass.
        MergedXML.getXMLSAXEvents(file, session, true, (ContentHandler)interpreter);
        String passed = RecorderConstants.YES_LBL;
        // mark the test as passed
        runMap.put(RecorderConstants.PASSED_LBL,passed);
      } catch (Exception e) {
      // Every exception marks the run as failed. Playback exceptions also add the step list, and
      // snapshot diffs add the detail message, description and diff.
      if (e instanceof PlaybackException) {
        runMap.put(RecorderConstants.TEST_HEADER_LBL,getSteps((PlaybackException)e));
        if (e instanceof SnapshotDiffException) {
            SnapshotDiffException se = (SnapshotDiffException)e;
            runMap.put(RecorderConstants.DETAILED_MSG_LBL,
                       se.getDetailMessage());
            String desc = se.getDescription();
            // A null description becomes empty so that the diff text does not start with "null".
            if(desc == null)
                desc = "";
            runMap.put(RecorderConstants.DESCRIPTION_LBL, desc);
            runMap.put(RecorderConstants.DIFF_LBL,
                       insertLineBreaks(desc + "\n" +
                            se.getDiffString()));
        }
      }
      runMap.put(RecorderConstants.MSG_LBL, e.getMessage());
      runMap.put(RecorderConstants.EXCEPTION_LBL, e.getClass().getName());
      runMap.put(RecorderConstants.TRACE_LBL, getTrace(e));
      // mark the test as failed
      runMap.put(RecorderConstants.PASSED_LBL, RecorderConstants.NO_LBL);
    } finally {
      // The context is reset on both pass and fail, so the context switch never outlives this
      // call.
      ADFContext.resetADFContext(adfCtx);
    }
    return runMap;
  }

  private String insertLineBreaks(String diffText)
  {
    // \r\n is tried before \r and \n, so a Windows line end yields one break, not two. Example:
    // "a\r\nb" becomes "a<br>b".
    return diffText.replaceAll("\\r\\n|\\r|\\n", LINE_BREAK);
  }

  private String getSteps(PlaybackException ex)
  {
    StringBuilder strBuilder = new StringBuilder();
    ArrayList<String> steps = ex.getSteps();
    // Each step gets a break on both sides, so adjacent steps are separated by two breaks.
    // Example: "s1","s2" give "<br>s1<br><br>s2<br>", and an empty list gives "".
    for(String msg : steps)
    {
        strBuilder.append(LINE_BREAK);
        strBuilder.append(msg);
        strBuilder.append(LINE_BREAK);
    }
    return strBuilder.toString();
  }

  private String getTrace(Exception e)
  {
      StringWriter stringWriter= new StringWriter();
      PrintWriter writer= new PrintWriter(stringWriter);
      // This prints the full stack trace, including causes, as text for the TRACE entry.
      e.printStackTrace(writer);
      StringBuffer buffer = stringWriter.getBuffer();
      return buffer.toString();
  }

  /**
   * Returns the sandbox, view definition and test names of this row.
   * @return a Map containing the names identifying this test
   */
  public Map<String,Object> getTestRuns() 
  {
        // These are the same identifying entries that playTestRecording puts first, without
        // running the test.
        Map<String, Object> runMap= new HashMap<String,Object>();
          String sbname  = getSandboxName(); 

        runMap.put(RecorderConstants.SANDBOXNAME_LBL, sbname);
        runMap.put(RecorderConstants.VIEWDEFNAME_LBL, getViewDefName());
        runMap.put(RecorderConstants.TESTNAME_LBL,getTestName());
          return runMap;
  }
 }
