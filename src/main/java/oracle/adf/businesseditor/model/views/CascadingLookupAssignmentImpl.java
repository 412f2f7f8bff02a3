/*
 * Maintains cascading lookup assignment rows and moves them between a named sandbox and the base
 * data through the SANDBOX_NAME column. Delete and promote each build their SQL once from the
 * first entity's source table, bind the sandbox name and run the statement on the current
 * transaction. SQL failures are wrapped in JboException, while failures to close are only logged.
 * A view criteria limits the rows to those with no sandbox name, and personalization first passes
 * the entity usage and that criteria to a shared helper.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.JboException;
import oracle.jbo.server.EntityDefImpl;

/**
 * View object to maintain the assignment of cascading lookups in the workspace.
 */
public class CascadingLookupAssignmentImpl extends BaseLookupsViewObjectImpl
{
  public static final String PARENTLOOKUPCODE =
    CascadingLookupAssignmentRowImpl.AttributesEnum.ParentLookupCode.name();
  public static final String CHILDLOOKUPCODE =
    CascadingLookupAssignmentRowImpl.AttributesEnum.ChildLookupCode.name();

  private static final ADFLogger logger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Lookups);


  /**
   * Cached statement text, shared by all instances as a static field and built on first use from
   * the entity definition of the calling instance.
   */
  private static String deleteBySandboxName;

  private static String promoteBySandboxName;
  private static String ENTITY_USAGE_NAME = "CascadingLookupAsst";
  private static String VC_EXCLUDE_SANDBOX_NAME = "FindAssignmentsNotAssociatedToSandbox";


  /**
   * Constructor.
   */
  public CascadingLookupAssignmentImpl()
  {
    super();
  }

  /**
   * No caps on rows.
   */
  @Override
  protected long getRowLimit()
  {
    // Returning -1 lifts the 1000-row limit set by BaseLookupsViewObjectImpl.
    return -1;
  }


  
  public void deleteAllCascadingAssignmentDataInSandbox(String sandboxName)
  {
    if (deleteBySandboxName == null) 
    {      
      EntityDefImpl def = getEntityDef(0);

      // For a source table T this yields "delete from T where SANDBOX_NAME = ?", which removes
      // every row of that sandbox.
      deleteBySandboxName = (new StringBuilder()).append("delete from ").append(def.getSource()).append(" where ").append("SANDBOX_NAME").append(" = ?").toString();
    }

    PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0);
    try
    {
      delete.setString(1, sandboxName);
      delete.execute();
      if (logger.isInfo())
        logger.info(("Cascading lookup Assignment data deleted successfuly for sandbox: " + sandboxName));
    }
    catch (SQLException sqlEx)
    {
      // SQL errors surface as JboException. The finally block still closes the statement and only
      // logs a close failure, so that failure does not replace this exception.
      throw new JboException(sqlEx);
    }

    finally
    {
      if (delete != null)
        try
        {
          delete.close();
        }
        catch (SQLException sqlEx)
        {
          logger.warning(sqlEx);
        }
    }
  }


  public void promoteAllCascadingAssignmentDataInSandbox(String sandboxName)
  {
    if (promoteBySandboxName == null)
    {      
      EntityDefImpl def = getEntityDef(0);

      // Yields "update T set SANDBOX_NAME = NULL where SANDBOX_NAME = ?", so the sandbox's rows
      // become base rows that the no-sandbox criteria returns.
      promoteBySandboxName = (new StringBuilder()).append("update ").append(def.getSource()).append(" set ").append("SANDBOX_NAME").append(" = NULL").append(" where ").append("SANDBOX_NAME").append(" = ?").toString();
    }

    PreparedStatement promote = getDBTransaction().createPreparedStatement(promoteBySandboxName, 0);
    try
    {
      promote.setString(1, sandboxName);
      promote.execute();
      if (logger.isInfo())
        logger.info(("Cascading lookup Assignment data promoted successfuly for sandbox: " + sandboxName));
    }
    catch (SQLException sqlEx)
    {
      throw new JboException(sqlEx);
    }

    finally
    {
      if (promote != null)
        try
        {
          promote.close();
        }
        catch (SQLException sqlEx)
        {
          logger.warning(sqlEx);
        }
    }
  }

  /**
   * Sets viewCriteria to return only those rows where sandbox_name is null.
   */
  void showOnlyRowsWithNoSandboxName()
  {
    setApplyViewCriteriaName(VC_EXCLUDE_SANDBOX_NAME);
  }

  @Override
  public void applyPersonalization()
  {
    // Runs before the inherited personalization, passing this view object, its definition, the
    // entity usage name and the no-sandbox criteria name.
    Utils.addSandboxNameColumnIfNeededToVOOnFirstInstantiation(this, getViewDef(),
                                                              ENTITY_USAGE_NAME, VC_EXCLUDE_SANDBOX_NAME);
    super.applyPersonalization();
  }


}
