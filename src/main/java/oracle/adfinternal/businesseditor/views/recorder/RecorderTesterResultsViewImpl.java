/*
 * Runs hand-built SQL against the table behind this view object's first entity. It deletes
 * tester-result rows, moves a sandbox's rows out of the sandbox by setting their sandbox column to
 * NULL, and reads back their sequence numbers. A null sandbox name selects rows whose sandbox
 * column IS NULL, which needs a separate statement with one fewer bind parameter. Each statement
 * text is built on first use from the entity source and attribute column names, then cached in a
 * static field. SQL errors reach callers as JboException.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.views.recorder.common.RecorderTesterResultsView;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.JboException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Also exposes the VoName and tname bind variables through the variable manager; none of the SQL
 * methods below read them.
 */
public class RecorderTesterResultsViewImpl extends ViewObjectImpl implements RecorderTesterResultsView{

  /**
   * Logger.
   */
  private static final ADFLogger logger =
    BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);

  /**
   * Cached SQL texts, one per query shape and sandbox case, each null until the first call that
   * needs it. Because they are static, a text built by one instance is reused by every instance of
   * this class.
   */
  private static String deleteBySandboxName;
  private static String promoteBySandboxName;
  private static String deleteTestPS;
  private static String getSeqNosForSandboxName;
  private static String getSeqNosForTest;
  private static String deleteBySandboxNull;
  private static String deleteTestSandboxNull;
  private static String getSeqNosForSandboxNull;
  private static String getSeqNosForTestSandboxNull;

  /**
   * Resource bundle that holds the localized INFO messages these methods log.
   */
  private static final String BUNDLE =
      "oracle.adf.businesseditor.model.ModelBundle";  
  public RecorderTesterResultsViewImpl() {
  }

  /**
   * Returns the variable value for VoName.
   * @return variable value for VoName
   */
  public String getVoName() {
    return (String)ensureVariableManager().getVariableValue("VoName");
  }

  /**
   * Sets <code>value</code> for variable VoName.
   * @param value value to bind as VoName
   */
  @Override
  public void setVoName(String value) {
    ensureVariableManager().setVariableValue("VoName", value);
  }

  /**
   * Returns the variable value for tname.
   * @return variable value for tname
   */
  public String gettname() {
    return (String)ensureVariableManager().getVariableValue("tname");
  }

  /**
   * Sets <code>value</code> for variable tname.
   * @param value value to bind as tname
   */
  @Override
  public void settname(String value) {
    ensureVariableManager().setVariableValue("tname", value);
  }

  /**
   *   Delete the Usages out for specified sandbox name
   *   NULL sandbox indicates that it's a viewdef usage
   *
   */
  @Concealed
  public void deleteAllUsagesInSandbox(String sandboxName) {

    String deletePS;
    // SQL '= ?' never matches a NULL column, so rows stored with a NULL sandbox need their own IS
    // NULL statement.
    if (sandboxName == null) {
      if (deleteBySandboxNull == null) {
        // The table comes from entity 0's source and the column from the SANDBOXNAME attribute
        // definition, so the SQL follows the entity and attribute metadata rather than fixed
        // names.
        EntityDefImpl def = getEntityDef(0);
        deleteBySandboxNull =
            "delete from " + def.getSource() + " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " IS NULL ";
      }
      deletePS = deleteBySandboxNull;
    } else {
      if (deleteBySandboxName == null) {
        EntityDefImpl def = getEntityDef(0);
        deleteBySandboxName =
            "delete from " + def.getSource() + " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " = ?";
      }
      deletePS = deleteBySandboxName;
    }

    // The statement runs on the current DB transaction's connection and is closed by
    // try-with-resources whether or not it succeeds.
    try (PreparedStatement delete =
        getDBTransaction().createPreparedStatement(deletePS, 0)) {
      // The IS NULL statement has no bind parameter
      if (sandboxName != null) {
        delete.setString(1, sandboxName);
      }
      delete.execute();
    } catch (SQLException sqlEx) {
      // SQL failures are logged at FINER and raised to the caller as a JboException, so the INFO
      // message below is written only on success.
      if (logger.isFiner()) {
        logger.finer("Exception deleting Tester Results", sqlEx);
      }
      throw new JboException(sqlEx);
    }
    // Reached only after the delete ran without error; for a null sandbox name the message
    // argument is null.
    if (logger.isInfo()) {
      String msg =
        StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.DELETE_SANDBOX_SUCC", null, Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {
                          sandboxName });
      logger.info(msg);
    }
  }
  
  /**
   *  Get the Sequence Number for a particular sandbox
   *
   */
  public List<String> getSeqNoForSandboxRecords(String sandboxName) {

    List<String> seqnoList = new ArrayList<String>();

    String seqNosPS;
    // Uses the same IS NULL versus '= ?' split as deleteAllUsagesInSandbox, for the same reason.
    if (sandboxName == null) {
      if (getSeqNosForSandboxNull == null) {
        EntityDefImpl def = getEntityDef(0);
        getSeqNosForSandboxNull =
            "select " + getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName() + " from " + def.getSource() + 
               " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + "  IS NULL ";

      }
      seqNosPS = getSeqNosForSandboxNull;
    } else {
      if (getSeqNosForSandboxName == null) {
        EntityDefImpl def = getEntityDef(0);
        getSeqNosForSandboxName =
            "select " + getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName() + " from " + def.getSource() + 
               " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " = ?";

      }
      seqNosPS = getSeqNosForSandboxName;
    }
    
    try (PreparedStatement seqNoPS =
        getDBTransaction().createPreparedStatement(seqNosPS, 0)) {
      if (sandboxName != null) {
        seqNoPS.setString(1, sandboxName);
      }

      // Each SEQNO is read by column name as a String and appended in the order the rows come
      // back, and duplicates are kept.
      ResultSet rs = seqNoPS.executeQuery();
      while (rs.next()) {
        String seqNo =
          rs.getString(getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName());
        seqnoList.add(seqNo);
      }
    } catch (SQLException sqlEx) {
      // Failures here are logged at FINER and raised to the caller as a JboException.
      if (logger.isFiner()) {
        logger.finer("Exception deleting Tester Results", sqlEx);
      }
      throw new JboException(sqlEx);
    }

    // Returns an empty list, never null, when no rows match.
    return seqnoList;
  }
  
  /**
   *   Promote the Usages out for specified sandbox name
   *
   */
  @Concealed
  public void promoteAllUsagesInSandbox(String sandboxName) {

    // Setting the sandbox column to NULL turns the sandbox's rows into the NULL-sandbox rows that
    // the IS NULL queries in this class select.
    if (promoteBySandboxName == null) {
        EntityDefImpl def = getEntityDef(0);
        String columnName = getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName();
        promoteBySandboxName =
            "update " + def.getSource() + " set " + columnName + " = NULL" +  " where " +  columnName + " = ?";
      }
    try (PreparedStatement promote =
        getDBTransaction().createPreparedStatement(promoteBySandboxName, 0)) {
      promote.setString(1, sandboxName);
      promote.execute();
      if (logger.isInfo()) {
        String msg =
          StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.PROMOTE_SANDBOX_SUCC", null, Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {
                          sandboxName });
        logger.info(msg);
      }
    } catch (SQLException sqlEx) {
      if (logger.isFiner()) {
        logger.finer("Exception promoting Sandox usages Tester Results", sqlEx);
      }
      throw new JboException(sqlEx);
    }
  }
  
  /**
   *   Get the sequence numbers for test run for the given test name / view def / sandbox
   *
   */  
  public List<String> getSequenceNumbersForTestRuns(String testName, String viewdefName, String sandboxName) {

    List<String> seqnoList = new ArrayList<String>();

    String getSeqNosPS;
    // Picks the statement shape: IS NULL on the sandbox column when no sandbox is given, otherwise
    // an equality match. Both shapes then filter on view def and test name.
    if (sandboxName == null) {
      if (getSeqNosForTestSandboxNull == null) {
        EntityDefImpl def = getEntityDef(0);
        getSeqNosForTestSandboxNull =
            "select " + getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName() + " from " + def.getSource() + 
               " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " IS NULL and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.VIEWDEFNAME).getColumnName() + " = ? and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.TESTNAME).getColumnName() + " = ?";

      }
      getSeqNosPS = getSeqNosForTestSandboxNull;
    } else {
      if (getSeqNosForTest == null) {
        EntityDefImpl def = getEntityDef(0);
        getSeqNosForTest =
            "select " + getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName() + " from " + def.getSource() + 
               " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " = ? and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.VIEWDEFNAME).getColumnName() + " = ? and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.TESTNAME).getColumnName() + " = ?";
      }
      getSeqNosPS = getSeqNosForTest;
    }

    try (PreparedStatement seqNoPS =
        getDBTransaction().createPreparedStatement(getSeqNosPS, 0)) {
      // Bind positions must follow the placeholder order in the chosen text. For example, with
      // sandbox null, view def V and test T, it binds V to 1 and T to 2. With sandbox S, it binds
      // S to 1, V to 2 and T to 3.
      if (sandboxName == null) {
        seqNoPS.setString(1, viewdefName);
        seqNoPS.setString(2, testName);
      } else {
        seqNoPS.setString(1, sandboxName);
        seqNoPS.setString(2, viewdefName);
        seqNoPS.setString(3, testName);
      }

      // Collects every matching SEQNO as a String, so an empty list comes back when nothing
      // matches.
      ResultSet rs = seqNoPS.executeQuery();
      while (rs.next()) {
        String seqNo =
          rs.getString(getAttributeDef(RecorderTesterResultsViewRowImpl.SEQNO).getColumnName());
        seqnoList.add(seqNo);
      }
      if (logger.isInfo()) {
        String msg =
          StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.DELETE_SANDBOX_SUCC", null, Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {
                          sandboxName });
        logger.info(msg);
      }
    } catch (SQLException sqlEx) {
      // As in the sandbox-wide delete, lookup and promote, this method raises SQL failures to the
      // caller as a JboException.
      throw new JboException(sqlEx);
    }

    return seqnoList;
  }
  
  /**
   * Deletes the test with the given name, view def name and sandbox
   *
   */  
   public void deleteTest(String testName, String viewdefName, String sandboxName) {

    String deletePS;
    // Narrows the delete to one test in one view def. As in the other methods, a null sandbox
    // switches to the IS NULL form with two bind parameters instead of three.
    if (sandboxName == null) {
      if (deleteTestSandboxNull == null) {
        EntityDefImpl def = getEntityDef(0);
        deleteTestSandboxNull =
            "delete from " + def.getSource() + " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " IS NULL and " + 
            getAttributeDef(RecorderTesterResultsViewRowImpl.VIEWDEFNAME).getColumnName() + " = ? and " +
            getAttributeDef(RecorderTesterResultsViewRowImpl.TESTNAME).getColumnName() + " = ? ";
      }
      deletePS = deleteTestSandboxNull;
    } else {
      if (deleteTestPS == null) {
        EntityDefImpl def = getEntityDef(0);
        deleteTestPS =
            "delete from " + def.getSource() + " where " + getAttributeDef(RecorderTesterResultsViewRowImpl.SANDBOXNAME).getColumnName() + " = ? and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.VIEWDEFNAME).getColumnName() + " = ? and " +
               getAttributeDef(RecorderTesterResultsViewRowImpl.TESTNAME).getColumnName() + " = ? ";
      }
      deletePS = deleteTestPS;
    }

    try (PreparedStatement delete =
        getDBTransaction().createPreparedStatement(deletePS, 0)) {
      // The binds follow the placeholders: the sandbox only when one is given, then view def, then
      // test name.
      if (sandboxName == null) {
        delete.setString(1, viewdefName);
        delete.setString(2, testName);
      } else {
        delete.setString(1, sandboxName);
        delete.setString(2, viewdefName);
        delete.setString(3, testName);
      }

      // Removes all rows matching the three values, not just one; matching no rows raises no
      // error.
      delete.execute();
      if (logger.isInfo()) {
        String msg =
          StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.DELETE_SANDBOX_SUCC", null, Helper.getLocaleForOutofBoxMessageStrings(), new Object[] {
                          viewdefName, sandboxName });
        logger.info(msg);
      }
    } catch (SQLException sqlEx) {
      // Unlike deleteAllUsagesInSandbox and promoteAllUsagesInSandbox, nothing is logged here
      // before the JboException is raised.
      throw new JboException(sqlEx);
    }
  }

}
