/*
 * Lists the REST data controls of an application as view rows. A query resolves the application's
 * descriptor path from its bind parameters and stores it in the session user data. It then
 * collects the matching adapter data controls and keeps an iterator over them as the collection's
 * user data. hasNextForCollection and createRowFromResultSet consume that iterator one data
 * control per row. Each row is filled with the definition name, URL, authentication info, mode and
 * service type, looked up through the shared connections context held in a field. That context is
 * opened while data controls are collected and closed once the iterator runs out. createRow and
 * removeCurrentRow stamp rows with the session's descriptor path.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.adf.businesseditor.model.common.RESTWSAuthenticationSchemeDomain;
import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.rest.RestURLDCDefinition;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.connection.rest.RestConnection;
import oracle.adf.model.rest.RestDCDefinition;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.model.adapter.ChildOperation;
import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.UpdateEvent;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;

public class RESTWebServicesImpl
  extends UserInputHolderVO<RESTWebServicesRowImpl> {
  private static final ADFLogger mLogger =
    BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices);


  /**
   * Set by getRestWebServiceDataControlReferences and closed by createRowFromResultSet when no
   * data controls remain. It is not reset to null after closing, so a later query reassigns it.
   */
  private Context context;

  public RESTWebServicesImpl() {
    super();
  }

  @Override
  protected void executeQueryForCollection(Object qcObject, Object[] params, int noUserParams) {
    QueryCollection qc = (QueryCollection)qcObject;

    // A skipped query produces no rows: the user data is cleared and the fetch is marked complete.
    // A collection that has already executed only re-runs the superclass step, which keeps its
    // existing iterator.
    boolean skipQuery = qc.isSkipQuery();
    if (skipQuery) {
        super.executeQueryForCollection(qc, params, noUserParams);
        setUserDataForCollection(qc, null);
        setFetchCompleteForCollection(qc, true);
        return;
    } else if (qc.isExecuted()) {
        super.executeQueryForCollection(qc, params, noUserParams);
        return;
    }

    super.executeQueryForCollection(qc, params, noUserParams);

    String cpxName = null;
    String filterDCName = null;
    // With one parameter, it must be a name/value pair whose name is "webServiceCPXPathParam".
    // With two, every non-null named where-clause parameter is read. Any name other than
    // webServiceCPXPathParam is taken as the data-control filter, so if several exist, the last
    // one read wins.
    if (params.length == 1) {
        Object[] param1 = (Object[]) params[0];

        if (param1.length == 2 && param1[1] != null) {
            if (param1[0].equals("webServiceCPXPathParam")) {
                cpxName = param1[1].toString();
            }
        }
    }else if(params.length == 2){
      AttributeList bindAttributes = getNamedWhereClauseParams();
      String[] paramNames = bindAttributes.getAttributeNames();
      for (String bindVarName : paramNames) {
        if (bindAttributes.getAttribute(bindVarName) == null) continue;
        if("webServiceCPXPathParam".equals(bindVarName)){
          cpxName = bindAttributes.getAttribute(bindVarName).toString();
        }else{
          filterDCName = bindAttributes.getAttribute(bindVarName).toString();
        }
      }      
    }
    // A null path leaves the session's earlier value in place, so a query without the path
    // parameter reuses the last application looked up.
    setServiceResourcePath(cpxName);
    setUserDataForCollection(qc, getRestWebServiceDataControlReferences(filterDCName).iterator());
  }

  /**
   * A null iterator, as left by a skipped query, counts as exhausted and marks the fetch complete.
   */
  protected boolean hasNextForCollection(Object qc) {
    Iterator currInfo = (Iterator)getUserDataForCollection(qc);
    boolean retVal = (currInfo == null) ? false : currInfo.hasNext();
    if (!retVal) {
        setFetchCompleteForCollection(qc, true);
    }
    return retVal;
  }

  /**
   * The result set is not used. Each call takes the next data control from the stored iterator and
   * returns null once none remain.
   */
  protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
    Iterator currInfo = (Iterator)getUserDataForCollection(qc);
    RESTWebServicesRowImpl vRow = null;
    if (currInfo != null && currInfo.hasNext()) {
        JUDTAdapterDataControl dc = (JUDTAdapterDataControl)currInfo.next();
        AbstractDefinition dcdef = (AbstractDefinition)dc.getNativeDataControlDefinition();
        vRow = (RESTWebServicesRowImpl)createNewRowForCollection(qc);
        populateAttributeForRow(vRow, RESTWebServicesRowImpl.ID, dcdef.getName());
        // addDCToList admits only RestURLDCDefinition and RestDCDefinition, so when this is false
        // the cast to RestURLDCDefinition below holds.
        boolean isNonVanillaRest = dcdef instanceof RestDCDefinition;
        String internalConnectionName = ADFRestDCHelper.getInternalConnectionName(dcdef);
        vRow.setInternalConnectionName(internalConnectionName);
        // Without a connections context, the row carries only its ID and internal connection name.
        if (context != null) {
          try {
              final RestConnection conn = (RestConnection)context.lookup(internalConnectionName);
              String base = conn.getURL().toExternalForm();
              // For URL-based definitions, the first child operation's query is appended to the
              // connection base. Base "B" with query "/q" gives "B/q". A null query, or no
              // operations at all, leaves the base unchanged.
              if(!isNonVanillaRest){
                String relpath = "";
                Iterator iterator = ((RestURLDCDefinition)dcdef).getAllChildOperations().iterator();
                if (iterator.hasNext()) {
                    ChildOperation co = (ChildOperation)iterator.next();
                    relpath = co.getUrlQuery();
                }
                relpath = relpath == null ? "" : relpath;
                base = base + relpath;
              }
              populateAttributeForRow(vRow, RESTWebServicesRowImpl.URL, base);
              populateAttributeForRow(vRow, RESTWebServicesRowImpl.AUTHENTICATIONINFO,
                                      new RESTWSAuthenticationSchemeDomain(ADFRestDCHelper.fetchPolicies(conn.getName(),
                                                                                                         conn.getResourcePatternURL().toExternalForm())));
              // MODE is true only for RestDCDefinition rows. createRow sets it to false for new
              // rows.
              populateAttributeForRow(vRow, RESTWebServicesRowImpl.MODE,
                                      isNonVanillaRest);
              // The definition's service type is stored on the row before the row is passed to
              // getInstanceOf, and the resolved type then overwrites it.
              if (isNonVanillaRest) {
                  vRow.setServiceType(((RestDCDefinition)dcdef).getServiceType().toString());                  
                  ADFRestDCHelper.RESTServiceType serviceType =
                      ADFRestDCHelper.RESTServiceType.getInstanceOf(vRow);
                  vRow.setServiceType(serviceType.toString());
              }
          } catch (Exception e) {
            if (mLogger.isSevere()) {
              mLogger.severe("RESTWebServicesImpl: Inside RESTWebServicesImpl.createRowFromResultSet ");
            }
          }
        }
    } else {
        // Reached when the data controls are used up: the fetch is marked complete and the shared
        // connections context is closed.
        setFetchCompleteForCollection(qc, true);
        if (context != null) {
          try {
            context.close();
          } catch (NamingException e) {
            if (mLogger.isSevere()) {
              mLogger.severe("RESTWebServicesImpl: Inside RESTWebServicesImpl.createRowFromResultSet ");
            }
          }
        }
    }   
    return vRow;
  }

  /**
   * Uses the session's descriptor path when one is set, and otherwise the design-time context's
   * default application. If no application is found, it returns an empty list without touching the
   * context field.
   */
  protected List<JUDTAdapterDataControl> getRestWebServiceDataControlReferences(String filterDCName) {
    ArrayList<JUDTAdapterDataControl> dcList = new ArrayList<JUDTAdapterDataControl>();
    MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
    String cpxPath = getServiceResourcePath();
    Application application = dtContext.getApplication();
    if (cpxPath != null) {
        application = dtContext.getApplicationService().findApplication(cpxPath);
    }
    if (application == null) {
        return Collections.emptyList();
    }

    try {
      // If this lookup fails, the field keeps its previous value, possibly an already closed
      // context.
      context = ADFContext.getCurrent().getSharedConnectionsContext();
    } catch (NamingException e) {
      if (mLogger.isSevere()) {
        mLogger.severe("RESTWebServicesImpl: Inside RESTWebServicesImpl.getRestWebServiceDataControlReferences ");
      }
    }
    
    // With no filter, every data control name of the application is checked. With a filter, only
    // that one data control is checked.
    if(filterDCName == null){
      List<String> dcNames = ADFRestDCHelper.getDataControlNamesinCurrentApplicationContext(application);
      for (String dcId : dcNames) {
          DataControl dc = application.findDataControl(dcId);
          addDCToList(dc, dcList);
      }  
    }else{
      DataControl dc = application.findDataControl(filterDCName);
      addDCToList(dc, dcList);
    }
    return dcList;
  }

  /**
   * A null or non-adapter data control fails the instanceof check and is skipped. Adapter controls
   * are kept only when their native definition is one of the two REST definition types.
   */
  private void addDCToList(DataControl dc, ArrayList<JUDTAdapterDataControl> dcList) {
    if (dc instanceof JUDTAdapterDataControl) {
        JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;
        if (adapterdc.getNativeDataControlDefinition() instanceof RestURLDCDefinition ||
            adapterdc.getNativeDataControlDefinition() instanceof RestDCDefinition) {
            dcList.add(adapterdc);
        }
    }
  }

  /**
   * Overridden with an empty body, so the superclass handling of row-update notifications does not
   * run for this view object.
   */
  protected void notifyRowUpdated(QueryCollection qc, Row row, int[] attrIndices, UpdateEvent rowUpdateEvent) {}

  @Override
  public void removeCurrentRow() {
    // The current row is stamped with the session's descriptor path before removal, so the removal
    // knows which application the row belongs to.
    String cpxPath = getServiceResourcePath();
    getCurrentRow().setAttribute(RESTWebServicesRowImpl.CPXPATH,cpxPath);
    super.removeCurrentRow();
  }


  @Override
  public RESTWebServicesRowImpl createRow() {
    // New rows start with the current descriptor path, MODE false and an empty id.
    String cpxPath = getServiceResourcePath();
    RESTWebServicesRowImpl newRow = super.createRow();
    newRow.setAttribute(RESTWebServicesRowImpl.CPXPATH,cpxPath);
    newRow.setAttribute(RESTWebServicesRowImpl.MODE, Boolean.FALSE);
    newRow.setid("");
    return newRow;
  }


    @Override
  public void insertRow(Row r) {
    // The row is inserted first, so the methods view is reset against a master that already
    // exists. The cast fails if the application module's "RESTWebServiceMethods" view is of
    // another type.
    super.insertRow(r);
    // Refresh the web service methods detail view for the new master row
    RESTWebServiceMethodsImpl view = (RESTWebServiceMethodsImpl)getApplicationModule().findViewObject("RESTWebServiceMethods");
    view.setUpDetailsViewForNewMaster();
  }

  /**
   * A path stored in the session by an earlier query takes priority over the settings default, and
   * the result is null only when both are unset.
   */
  public String getServiceResourcePath() {
    String resourceContainerPath =
      (String)getApplicationModule().getSession().getUserData().get("serviceResourceContainerPath");
    
    if (resourceContainerPath == null) {
      resourceContainerPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
    }    
    return resourceContainerPath;    
  }

  private void setServiceResourcePath(String resourceContainerPath) {
    if (resourceContainerPath != null) {
      getApplicationModule().getSession().getUserData().put("serviceResourceContainerPath", resourceContainerPath);
    }
  }

  /**
   * Reads and writes the same named bind parameter that executeQueryForCollection checks when
   * deciding the descriptor path.
   */
  public String getwebServiceCPXPathParam() {
    return (String)getNamedWhereClauseParam("webServiceCPXPathParam");
  }

  public void setwebServiceCPXPathParam(String value) {
    setNamedWhereClauseParam("webServiceCPXPathParam", value);
  }
}
