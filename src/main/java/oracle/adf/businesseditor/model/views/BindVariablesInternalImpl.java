package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.javatools.annotations.Exported;
import oracle.jbo.Variable;
import oracle.jbo.VariableManager;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * This is a VO that lists the bind variables of a view definition and its PDef
 * that allow untrusted script access.
 */
public class BindVariablesInternalImpl extends ViewObjectImpl
{

    public BindVariablesInternalImpl() {

    }

    /**
     * @return the viewcriteria bind var for VarViewDefFullName
     */
    public String getVarViewDefFullName()
    {
      return (String) getNamedWhereClauseParam("VarViewDefFullName");
    }

    /**
     * Sets <code>value</code> as the bind var value for VarViewDefFullName
     * @param value to set for the variable VarViewDefFullName
     */
    public void setVarViewDefFullName(String value)
    {
      setNamedWhereClauseParam("VarViewDefFullName", value);
    }



    /**
     * Executes the query and collects the variables of the requested view definition.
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
        if (params != null && params.length == 1)
        {
          Object[] keyValue = (Object[]) params[0];
          // The parameter must be a {name, value} pair with name VarViewDefFullName and a non-null
          // value; otherwise the name stays null.
          if (keyValue.length == 2 && keyValue[1] != null &&
              keyValue[0].equals("VarViewDefFullName"))
          {
            viewdefname = keyValue[1].toString();
          }
        }
        // getVariableList reads VarViewDefFullName before the setter at the end of this method
        // runs.
        setUserDataForCollection(qc, (getVariableList()).iterator());
      }
      else
      {
        setUserDataForCollection(qc, (new ArrayList()).iterator());
      }
    // This runs on both branches, so a skipped query or an absent parameter stores null.
    setVarViewDefFullName(viewdefname);
    }


    protected boolean hasNextForCollection(Object qc)
    {
      // The fetch is marked complete as soon as the iterator is empty, so the framework stops
      // requesting rows.
      Iterator currInfo = (Iterator)getUserDataForCollection(qc);
      boolean retVal = currInfo.hasNext();
      if (!retVal)
        setFetchCompleteForCollection(qc, true);
      return retVal;
    }


    /**
     * This builds one row per collected Variable and returns null once they run out.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet)
    {
      Iterator currInfo = (Iterator)getUserDataForCollection(qc);
      BindVariablesInternalRowImpl row = null;
      if (currInfo.hasNext())
      {
        Variable variable = (Variable)currInfo.next();
        row = (BindVariablesInternalRowImpl)createNewRowForCollection(qc);
        row.setName(variable.getName());
        row.setType(variable.getJavaTypeName());
        row.setExpr(variable.getTransientExpression());
        // A null default value is stored as the text "null".
        row.setDefaultValue(String.valueOf(variable.getDefaultValue()));
        row.setViewDefName(getVarViewDefFullName());
        Object prop = variable.getProperty(OOTB_PROPERTY_NAME);
        // A missing property is stored as a single space rather than null.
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
   * @return BindVariablesInternalRowImpl
   */
  @Override
  public BindVariablesInternalRowImpl createRow() 
  {
      BindVariablesInternalRowImpl newRow = (BindVariablesInternalRowImpl)super.createRow();
      // New rows take the current view definition name, which is null if the parameter has not
      // been set.
      newRow.setAttribute(BindVariablesInternalRowImpl.AttributesEnum.ViewDefName.index(), getVarViewDefFullName());
      return newRow;
  }
  
  
  /**
   * This collects variables whose untrusted-script property is "true". For example, if the PDef
   * has A=true and the view has A=true and B=true, the result is PDef A then view B. If the PDef
   * has A=false, the view's A is still skipped, because the match is by name.
   */
  private List<Object> getVariableList()
  {
      List<Object> list = new ArrayList<Object>();
      String viewDefFullName = getVarViewDefFullName();
      VariableManager vm2 = null;
      // With no view definition name, the list comes back empty.
      if (viewDefFullName != null)
      {
          //Get variables from the PDef first, they take precedence over those of the VO.
          PDefRow pdef = Helper.findPDefViewObject(viewDefFullName);
          if (pdef != null)
          {
              vm2 = pdef.ensureVariableManager();
              for (Variable variable : vm2.getVariables())
              {
                  // String.valueOf turns a missing property into "null", which never equals
                  // "true", so only variables explicitly set to true pass.
                  String propValue = String.valueOf(variable.getProperty(OOTB_PROPERTY_NAME));
                  if (propValue != null && propValue.equals("true"))
                  {
                      list.add(variable);
                  }
              }
          }
          //Now get variables from the VO, making sure not to add one already present from the PDef
          ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
          VariableManager vm = viewDef.ensureVariableManager();
          for (Variable variable : vm.getVariables())
          {
              // Without a PDef every view variable is a candidate; with one, names the PDef
              // already defines are skipped.
              if (vm2 == null || (vm2 != null && vm2.findVariable(variable.getName()) == null))
              {
                  String propValue = String.valueOf(variable.getProperty(OOTB_PROPERTY_NAME));
                  if (propValue != null && propValue.equals("true"))
                  {
                      list.add(variable);
                  }
              }
          }
      }

      return list;
  }
  
  /**
   * This is the property name read from each variable to decide whether it is listed.
   */
  @Exported
  public static final String OOTB_PROPERTY_NAME = "ExtAllowUntrustedScriptAccess";
  
}
