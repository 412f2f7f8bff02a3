/*
 * Presents bind variables as rows of a view object that runs no SQL. Execution records the view
 * definition name passed in the VarViewDefFullName bind parameter, stores an iterator as the
 * collection's user data, and then writes that name back into the parameter. hasNextForCollection
 * and createRowFromResultSet read the same iterator, turning each Variable into one row. New rows
 * built by createRow pick up the recorded name, so they depend on the last execution.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.jbo.Variable;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;

/**
 * View object holding bind variable rows.
 */
public class BindVariablesImpl extends UserInputHolderVO<BindVariablesRowImpl>
{
  /**
   * Appends the BindVariablesCriteria view criteria.
   */
  public void showJediBindVariablesOnly()
  {
    // The true flag appends the named criteria to those already applied rather than replacing
    // them.
    setApplyViewCriteriaName("BindVariablesCriteria", true);
  }
    /**
     * Default constructor.
     */
    public BindVariablesImpl() {
    }

    /**
     * @param name
     * @see oracle.jbo.server.ViewObjectImpl#setApplyViewCriteriaName(java.lang.String)
     */
    @Override
    public void setApplyViewCriteriaName(String name) {
        // Both overloads pass the call straight to the view criteria manager.
        getViewCriteriaManager().setApplyViewCriteriaName(name);
    }

    /**
     * @param name
     * @param bAppend
     * @see oracle.jbo.server.ViewObjectImpl#setApplyViewCriteriaName(java.lang.String, boolean)
     */
    @Override
    public void setApplyViewCriteriaName(String name, boolean bAppend) {
        getViewCriteriaManager().setApplyViewCriteriaName(name, bAppend);
    }

    /**
     * Returns the variable for VarViewDefFullName.
     * @return the variable value
     */
    public String getVarViewDefFullName()
    {
      return (String) getNamedWhereClauseParam("VarViewDefFullName");
    }

    /**
     * Sets <code>value</code> for variable VarViewDefFullName.
     * @param value value to bind as VarViewDefFullName
     */
    public void setVarViewDefFullName(String value)
    {
      setNamedWhereClauseParam("VarViewDefFullName", value);
    }



    /**
     * Executes the query and remembers the VarViewDefFullName parameter value.
     */
    @Override
    protected void executeQueryForCollection(Object collection, Object[] params,
                                             int noUserParams)
    {
      QueryCollection qc = (QueryCollection)collection;
      super.executeQueryForCollection(qc, params, noUserParams);
      String viewdefname = null;
      if (!qc.isSkipQuery())
      {
        // The parameter array is expected to hold one entry, itself a two-element name/value pair.
        // Only a pair named VarViewDefFullName with a non-null value is taken.
        if (params != null && params.length == 1)
        {
          Object[] keyValue = (Object[]) params[0];
          if (keyValue.length == 2 && keyValue[1] != null &&
              keyValue[0].equals("VarViewDefFullName"))
          {
            viewdefname = keyValue[1].toString();
          }
        }
        // The iterator set here is empty in both branches, so hasNextForCollection reports no rows
        // at once and marks the fetch complete.
        setUserDataForCollection(qc, (new ArrayList()).iterator());
      }
      else
      {
        setUserDataForCollection(qc, (new ArrayList()).iterator());
      }
    // Runs after every execution, so when no matching parameter arrived, including when the query
    // is skipped, the parameter is reset to null.
    setVarViewDefFullName(viewdefname);
    }


    protected boolean hasNextForCollection(Object qc)
    {
      Iterator currInfo = (Iterator)getUserDataForCollection(qc);
      boolean retVal = currInfo.hasNext();
      if (!retVal)
        setFetchCompleteForCollection(qc, true);
      return retVal;
    }


    /**
     * Consumes one Variable per call; when none are left it marks the fetch complete and returns
     * null.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet)
    {
      Iterator currInfo = (Iterator)getUserDataForCollection(qc);
      BindVariablesRowImpl row = null;
      if (currInfo.hasNext())
      {
        Variable variable = (Variable)currInfo.next();
        row = (BindVariablesRowImpl)createNewRowForCollection(qc);
        row.setName(variable.getName());
        row.setType(variable.getJavaTypeName());
        row.setExpr(variable.getTransientExpression());
        // A null default value becomes the text "null".
        row.setDefaultValue(String.valueOf(variable.getDefaultValue()));
        row.setViewDefName(getVarViewDefFullName());
        Object prop = variable.getProperty("ExtAllowUntrustedScriptAccess");
        // A variable without the ExtAllowUntrustedScriptAccess property gets a single space rather
        // than null.
        row.setProperty(prop != null ? String.valueOf(prop) : " ");
      }
      else
      {
        setFetchCompleteForCollection(qc, true);
      }
      return row;
    }
    


  public boolean hasQuery()
  {
    return false;
  }
  
  @Override
  protected void create()
  {
    super.create();
  }




  /**
   * Creates a Row with the ViewDefName field populated from the VarViewDefFullName
   * parameter on the VO.
   * @return BindVariablesRowImpl
   */
  @Override
  public BindVariablesRowImpl createRow() 
  {
      BindVariablesRowImpl newRow = super.createRow();
      // Stamps the recorded view definition name on the row, addressing it by its position in the
      // row's attribute enum.
      newRow.setAttribute(BindVariablesRowImpl.AttributesEnum.ViewDefName.index(), getVarViewDefFullName());
      return newRow;
  }
}
