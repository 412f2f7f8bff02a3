package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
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
import oracle.adfinternal.model.adapter.ChildOperation;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;

/**
 * View object listing the web service data controls of the application.
 */
public class ServicesImpl extends ViewObjectImpl {

    private static final ADFLogger mLogger = BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices);

    /**
     * Overriden to collect the web service data controls and open the shared connections context.
     *
     * @param qc query
     * @param params array of parameters
     * @param noUserParams no user param
     */
    @Override
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        // The superclass runs first, and the collection user data it leaves is then replaced by
        // the data control iterator below.
        super.executeQueryForCollection(qc, params, noUserParams);
        String cpxName = null;

        // The cpx path is taken only when there is exactly one parameter, that parameter is a
        // name/value pair, the value is non-null and the name is webServiceCPXPathParam. In every
        // other case cpxName stays null.
        if (params.length == 1) {
            Object[] param1 = (Object[]) params[0];
            if (param1.length == 2 && param1[1] != null)
                if (param1[0].equals("webServiceCPXPathParam")) {
                    cpxName = param1[1].toString();
                }
        }

        // This must run before the references are gathered, because getServiceResourcePath reads
        // the session value written here. A null path leaves the earlier session value in place.
        setServiceResourcePath(cpxName);
        // The iterator stored here is what hasNextForCollection and createRowFromResultSet
        // consume, one data control per row.
        setUserDataForCollection(qc, getAllWebServiceDataControlReferences().iterator());
        Context previous = context;
        context = null;
        if (previous != null) {
            try {
                previous.close();
            } catch (NamingException e) {
                if (mLogger.isSevere()) {
                    mLogger.severe("Services: Inside ServicesImpl.executeQueryForCollection ");
                }
            }
        }
        try {
            // The connections context is needed by getURL while rows are created. If opening it
            // fails, the failure is only logged and the field stays null.
            context = ADFContext.getCurrent().getSharedConnectionsContext();
        } catch (NamingException e) {
            if (mLogger.isSevere()) {
                mLogger.severe("Services: Inside ServicesImpl.executeQueryForCollection ");
            }
        }
    }

    /**
     * Checks for more data controls; closes the connections context when done.
     *
     * @param qc the query collection
     *
     * @return true if there are more data controls
     */
    @Override
    protected boolean hasNextForCollection(Object qc) {
        Iterator currInfo = (Iterator) getUserDataForCollection(qc);
        boolean retVal = currInfo.hasNext();
        // Once the iterator is exhausted, fetching is marked complete and the context is closed.
        // The context therefore stays open for the whole row loop.
        if (retVal == false) {
            setFetchCompleteForCollection(qc, true);
            if (context != null) {
                try {
                    context.close();
                } catch (NamingException e) {
                    if (mLogger.isSevere()) {
                        mLogger.severe("Services: Inside ServicesImpl.hasNextForCollection ");
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Creates a row from the next data control.
     *
     * @param qc the query collection
     * @param resultSet the result set
     *
     * @return the next row
     */
    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        Iterator currInfo = (Iterator) getUserDataForCollection(qc);
        ServicesRowImpl vRow = null;
        // With no data control left, no row is built and null is returned after fetching is marked
        // complete.
        if (currInfo.hasNext()) {
            vRow = (ServicesRowImpl) createNewRowForCollection(qc);
            JUDTAdapterDataControl dc = (JUDTAdapterDataControl) currInfo.next();
            // Only three definition kinds reach here, since only they are admitted by
            // getAllWebServiceDataControlReferences. A WSDefinition becomes a SOAP row with its
            // WSDL address; the other two become REST rows.
            if (dc.getNativeDataControlDefinition() instanceof WSDefinition) {
                vRow.setid(dc.getNativeDataControlDefinition().getName());
                vRow.seturl(((WSDefinition) dc.getNativeDataControlDefinition()).getWSDL().toExternalForm());
                vRow.setSOAP(Boolean.TRUE);
            } else if (dc.getNativeDataControlDefinition() instanceof RestURLDCDefinition) {
                RestURLDCDefinition restdc = (RestURLDCDefinition) dc.getNativeDataControlDefinition();
                // These empty defaults remain when the definition has no child operations. Only
                // the first child operation supplies the path and the connection.
                String relpath = "";
                String conn = "";
                Iterator iterator = restdc.getAllChildOperations().iterator();
                if (iterator.hasNext()) {
                    ChildOperation co = (ChildOperation) iterator.next();
                    relpath = co.getUrlQuery();
                    conn = co.getConnectionName();
                }
                vRow.setid(restdc.getName());
                String url = "".equals(conn) ? null : getURL(conn);
                // When the connection lookup fails, url stays unset on the row.
                if (url != null) {
                    // No separator is inserted, so the relative path is appended to the connection
                    // address exactly as stored.
                    vRow.seturl(url.concat(relpath));
                }
                vRow.setSOAP(Boolean.FALSE);

            } else {
                // Any definition that is not SOAP or REST-URL is cast as a RestDCDefinition. Its
                // url may be set to null when the lookup fails.
                RestDCDefinition restdc = (RestDCDefinition) dc.getNativeDataControlDefinition();
                vRow.setid(restdc.getName());
                String internalConnectionName = restdc.getConnectionName();
                vRow.seturl(getURL(internalConnectionName));
                vRow.setSOAP(Boolean.FALSE);
            }
        } else {
            setFetchCompleteForCollection(qc, true);
        }
        return vRow;
    }

    /**
     * Returns the hit count of the superclass.
     *
     * @param viewRowSet row set
     * @return hit count
     */
    @Override
    public long getQueryHitCount(ViewRowSetImpl viewRowSet) {
        long value = super.getQueryHitCount(viewRowSet);
        return value;
    }

    /**
     * Returns the capped hit count of the superclass.
     *
     * @param viewRowSet row set
     * @param masterRows master rows
     * @param oldCap old cap
     * @param cap cap
     * @return cap value
     */
    @Override
    public long getCappedQueryHitCount(ViewRowSetImpl viewRowSet, Row[] masterRows, long oldCap, long cap) {
        long value = super.getCappedQueryHitCount(viewRowSet, masterRows, oldCap, cap);
        return value;
    }

    /**
     * Returns the REST data controls followed by the SOAP web service data controls
     * of the application at the service resource path.
     *
     * @return A list of data control references or an empty list if no application
     * is found.
     */
    protected List<JUDTAdapterDataControl> getAllWebServiceDataControlReferences() {
        // REST data controls come first and SOAP ones are appended after, so the rows follow that
        // order. Each call builds its own design-time context.
        List<JUDTAdapterDataControl> dcList = new ArrayList<JUDTAdapterDataControl>();
        MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
        String cpxPath = getServiceResourcePath();
        Application application = dtContext.getApplication();

        // Without a path, the design-time context's own application is used.
        if (cpxPath != null) {
            application = dtContext.getApplicationService().findApplication(cpxPath);
        }

        if (application == null) {
            return Collections.emptyList();
        }

        List<String> dcNames = ADFRestDCHelper.getDataControlNamesinCurrentApplicationContext(application);

        for (Iterator iterator = dcNames.iterator(); iterator.hasNext(); ) {
            String dcId = (String) iterator.next();
            DataControl dc = application.findDataControl(dcId);
            // Filter the ADF data controls
            if ((dc instanceof JUDTAdapterDataControl)) {
                JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl) dc;
                if (adapterdc.getNativeDataControlDefinition() instanceof RestURLDCDefinition ||
                        adapterdc.getNativeDataControlDefinition() instanceof RestDCDefinition) {
                    dcList.add(adapterdc);
                }
            }
        }
        // This resolves the application a second time and walks the same data control names again,
        // keeping only the SOAP definitions.
        dcList.addAll(getWebServiceDataControlReferences());
        return dcList;
    }

    /**
     * Gets the service resource container path from the session, falling back to the settings.
     *
     * @return the service resource container path
     */
    private String getServiceResourcePath() {
        String resourceContainerPath = (String) getApplicationModule().getSession().getUserData().get("serviceResourceContainerPath");
        if (resourceContainerPath == null) {
            resourceContainerPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();
        }
        return resourceContainerPath;
    }

    /**
     * Returns the SOAP web service data controls of the application at the
     * service resource path.
     *
     * @return A list of data control references or an empty list if no application
     * is found.
     */
    protected List<JUDTAdapterDataControl> getWebServiceDataControlReferences() {
        List<JUDTAdapterDataControl> dcList = new ArrayList<JUDTAdapterDataControl>();
        MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
        String cpxPath = getServiceResourcePath();
        Application application = dtContext.getApplication();
        if (cpxPath != null) {
            application = dtContext.getApplicationService().findApplication(cpxPath);
        }
        if (application == null) {
            return Collections.emptyList();
        }

        List<String> dcNames = ADFRestDCHelper.getDataControlNamesinCurrentApplicationContext(application);

        for (Iterator iterator = dcNames.iterator(); iterator.hasNext(); ) {
            String dcId = (String) iterator.next();
            DataControl dc = application.findDataControl(dcId);
            if ((dc instanceof JUDTAdapterDataControl)) {
                JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl) dc;
                if (adapterdc.getNativeDataControlDefinition() instanceof WSDefinition) {
                    dcList.add(adapterdc);
                }
            }
        }

        return dcList;
    }

    /**
     * A NamingException is logged and turns into a null return. A bound object that is not a
     * RestConnection is not caught here.
     */
    private String getURL(String id) {
        if (context == null) {
            return null;
        }
        try {
            RestConnection ref = (RestConnection) context.lookup(id);
            return ref.getURL().toExternalForm();
        } catch (NamingException e) {
            if (mLogger.isSevere()) {
                mLogger.severe("Services: Inside ServicesImpl.getURL ");
            }
        }
        return null;
    }

    private void setServiceResourcePath(String resourceContainerPath) {
        // A null path is ignored, so the value from an earlier query stays in the session.
        if (resourceContainerPath != null) {
            getApplicationModule().getSession().getUserData().put("serviceResourceContainerPath", resourceContainerPath);
        }
    }

    /**
     * This is one context per view object instance. It is replaced on every query and closed when
     * fetching ends.
     */
    Context context;

    /**
     * This is the default constructor.
     */
    public ServicesImpl() {
    }

    /**
     * Gets the named bind variable webServiceCPXPathParam.
     *
     * @return the value of webServiceCPXPathParam
     */
    public String getwebServiceCPXPathParam() {
        return (String) getNamedWhereClauseParam("webServiceCPXPathParam");
    }

    /**
     * Sets <code>value</code> for the named bind variable webServiceCPXPathParam.
     *
     * @param value value to bind as webServiceCPXPathParam
     */
    public void setwebServiceCPXPathParam(String value) {
        setNamedWhereClauseParam("webServiceCPXPathParam", value);
    }
}
