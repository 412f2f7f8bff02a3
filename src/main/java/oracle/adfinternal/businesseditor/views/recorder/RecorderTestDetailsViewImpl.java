/*
 * Backs a view object whose query is filtered by the named bind parameters viewdefName and
 * testname, and which also keeps two view-level variables in its variable manager.
 * deleteAllUsagesInSandbox sends direct SQL deletes through the current transaction, one for each
 * sequence number. The deletes run against the table behind the first entity usage.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.views.recorder.common.RecorderTestDetailsView;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.JboException;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * The view used to filter by view definition and test name in RecorderTestDetails
 */
public class RecorderTestDetailsViewImpl
  extends ViewObjectImpl
  implements RecorderTestDetailsView
{
  /**
   * Returns the value now bound to viewdefName; the setter below only replaces that bind value, so
   * the rows change when the query is next executed.
   */
  public String getviewdefName()
  {
    return (String) getNamedWhereClauseParam("viewdefName");
  }

  public void setviewdefName(String value)
  {
    setNamedWhereClauseParam("viewdefName", value);
  }

  
  public String gettestname()
  {
    return (String) getNamedWhereClauseParam("testname");
  }

  public void settestname(String value)
  {
    setNamedWhereClauseParam("testname", value);
  }

  
  private static final ADFLogger logger =
    BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);
  /**
   * Cached SQL text, null until the first delete call; because it is static, every instance of
   * this class shares the one string.
   */
  private static String deleteBySeqNo = null;

  @Concealed
  public void deleteAllUsagesInSandbox(final List<String> seqNoList) {
    // The delete statement is built once from the entity's table and the SeqNo column
    if (deleteBySeqNo == null) {
      final EntityDefImpl def = this.getEntityDef(0);
      deleteBySeqNo ="delete from " + def.getSource() + " where " + this.getAttributeDef(RecorderTestDetailsViewRowImpl.SEQNO).getColumnName()
              + " = ? ";
    }

    // Try-with-resources closes the statement whether the loop ends or throws; with an empty list
    // the statement is prepared but never executed.
    try (PreparedStatement delete = this.getDBTransaction().createPreparedStatement(deleteBySeqNo, 0)){

      for(String seqNo : seqNoList) {
        // Each sequence number is bound as a string into the single placeholder, and the same
        // statement runs once per entry.
        delete.setString(1, seqNo);
        delete.execute();
        if (logger.isFine()) {
          logger.fine("Sandbox column usages deleted successfuly for seqNo: " + seqNo);
        }
      }

    } catch (SQLException sqlEx) {
      // A failure on any entry stops the loop, and rows deleted before it are left in the
      // transaction for the caller to commit or roll back.
      throw new JboException(sqlEx);
    }
  }
  /**
   * Unlike the named where-clause parameters above, these values go through the variable manager,
   * which ensureVariableManager returns.
   */
  public String getTestNameVariable() {
    return (String)this.ensureVariableManager().getVariableValue("TestNameVariable");
  }

  public void setTestNameVariable(String value) {
    this.ensureVariableManager().setVariableValue("TestNameVariable", value);
  }

  public String getViewDefNameVariable() {
    return (String)this.ensureVariableManager().getVariableValue("ViewDefNameVariable");
  }

  public void setViewDefNameVariable(String value) {
    this.ensureVariableManager().setVariableValue("ViewDefNameVariable", value);
  }
}
