/*
 * Builds one row per HTTP method of a REST data control, for a business editor screen.
 * prepareRowSetForQuery takes the resource id from the master's current row.
 * executeQueryForCollection may store a resource container path from the query parameters, looks
 * up the data control definition and saves an iterator over its child operations, in the order of
 * _methods, as collection user data. hasNextForCollection and createRowFromResultSet then use up
 * that iterator, one row per operation. The restid field and the session user-data key
 * "serviceResourceContainerPath" hold the state these calls share. Other methods add blank rows
 * for methods that are missing.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.util.ADFRestDCHelper;
import oracle.adf.model.adapter.rest.RestURLDCDefinition;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.model.adapter.ChildOperation;
import oracle.jbo.Key;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.NullValue;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;

public class RESTWebServiceMethodsImpl extends UserInputHolderVO <RESTWebServiceMethodsRowImpl> {
    private static final ADFLogger mLogger =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.WebServices);
    private static final String VIEWCONTROLLER_BUNDLE =
        "oracle.adf.businesseditor.view.ViewControllerBundle";
    /**
     * Resource id of the current master. prepareRowSetForQuery sets it first, and a master-key
     * query parameter can then overwrite it. Rows and code-sample paths read it, so it must be set
     * before a query runs.
     */
    private String restid;
    /**
     * Marker put in the payload-type attributes when the payload is described by a schema
     * location; rows start with this value.
     */
    private static final String SCHEMA_URL = "_schema_URL_";
    private static final String REST_CODESAMPLE = "_code_sample_";
    
    /**
     * Fixed method order. The index here is both the order of query rows and the row position used
     * by the insert methods and getIndexOfHttpMethod.
     */
    private static final String[] _methods =
    {
        "GET", "PUT", "POST", "PATCH", "DELETE" };
    
    @Override
    protected void executeQueryForCollection(Object qcObject, Object[] params,
                                             int noUserParams) {
        QueryCollection qc = (QueryCollection) qcObject;
        // A collection that has already run goes only to the framework; its operation list is not
        // rebuilt.
        if (qc.isExecuted()) {
            super.executeQueryForCollection(qc, params, noUserParams);
            return;
        }

        boolean skipQuery = qc.isSkipQuery();
        // Skipped queries get an empty iterator and are marked fetch-complete, so they yield no
        // rows.
        if (skipQuery) {
            super.executeQueryForCollection(qc, params, noUserParams);
            setUserDataForCollection(qc, Collections.emptyList().iterator());
            setFetchCompleteForCollection(qc, true);
            return;
        }

        super.executeQueryForCollection(qc, params, noUserParams);

        // params[0] is a name/value pair. A "webServiceCPXPathParam" value that is not null is
        // stored as the session's container path, which getDCDef later uses. With two or more
        // params, params[1] is a master-key pair. Its value, unless null or NullValue, replaces
        // restid.
        if (params.length == 1) {
            Object[] cpxParam = ((Object[]) params[0]);
            if (cpxParam.length == 2 && cpxParam[0].equals("webServiceCPXPathParam") &&
                cpxParam[1] != null) {
                setServiceResourcePath((String) cpxParam[1]);
            }
        } else if (params.length >= 2) {
            Object[] cpxParam = ((Object[]) params[0]);
            if (cpxParam.length == 2 && cpxParam[0].equals("webServiceCPXPathParam") &&
                        cpxParam[1] != null) {
                    setServiceResourcePath((String) cpxParam[1]);
            }
            Object [] masterKey =((Object[]) params[1]);
            if(masterKey.length==2 && masterKey[1]!=null && !(masterKey[1] instanceof NullValue) )
                restid = (String) masterKey[1];            
        }
    
        List<ChildOperation> existingSelectedMethods = new ArrayList <ChildOperation>(5);
        RestURLDCDefinition dcdef=null;
        // Keyed by HTTP method, so a later operation with the same method replaces an earlier one
        // and each method yields at most one row.
        Map<String, ChildOperation> childOperations = new HashMap<String, ChildOperation>();
        
        if (restid!=null)
        {
            dcdef =getDCDef(restid);
            if(dcdef!=null)
            {
                for(ChildOperation op : dcdef.getAllChildOperations()) {
                    childOperations.put(op.getHttpMethod(),op);
                }
                    
            }
        }
            
       
        // Walks _methods rather than the map so rows come out in fixed order, and operations with
        // other methods are dropped. For example, operations DELETE and GET give rows GET, then
        // DELETE.
        for(int i=0;i<_methods.length; i++)
        {           
           if(childOperations.containsKey(_methods[i]))
           {
               existingSelectedMethods.add(childOperations.get(_methods[i]));
           }
        }
        // hasNextForCollection and createRowFromResultSet use up this iterator; an empty list
        // means no rows.
        setUserDataForCollection(qc, existingSelectedMethods.iterator());              
         
    }

    protected boolean hasNextForCollection(Object qc) {
        Iterator currInfo = (Iterator) getUserDataForCollection(qc);
        // A missing iterator counts as exhausted, and the collection is marked fetch-complete.
        boolean retVal = currInfo != null && currInfo.hasNext();
        if (!retVal) {
            setFetchCompleteForCollection(qc, true);
        }
        return retVal;
    }

    protected ViewRowImpl createRowFromResultSet(Object qc,
                                                 ResultSet resultSet) {
      
        Iterator<ChildOperation> currInfo = (Iterator<ChildOperation>)getUserDataForCollection(qc);
        RESTWebServiceMethodsRowImpl vRow = null;
        ChildOperation op = null;
        if (currInfo != null && currInfo.hasNext()) {
              op = currInfo.next();
              // Each call takes one operation and fills a new row. The defaults below are
              // overwritten when the operation has schema locations.
              vRow = (RESTWebServiceMethodsRowImpl)createNewRowForCollection((QueryCollection) qc);          
              populateAttributeForRow(vRow, RESTWebServiceMethodsRowImpl.RESOURCEID, restid);               
              populateAttributeForRow(vRow, RESTWebServiceMethodsRowImpl.DISPLAYNAME, op.getID());
              populateAttributeForRow(vRow, RESTWebServiceMethodsRowImpl.METHODNAME, op.getHttpMethod());
          
              //these are default values, will be overwritten later if present.              
              populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.REQUESTPAYLOADTYPE, SCHEMA_URL);
              populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.RESPONSEPAYLOADTYPE, SCHEMA_URL);
              populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.METHODINCLUDED, Boolean.TRUE);
              // Only an exact "XSD" media type gives XML; anything else, including null, gives
              // JSON.
              populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.FORMATTYPE,("XSD".equals(op.getChildMediaType())) ? "XML" :"JSON");

            
              if ((op.getInputXSDLoc() != null) && op.getInputXSDLoc().trim().length() > 0) {
                   if(op.getInputXSDLoc().startsWith("oramds://")){
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.REQUESTCODESAMPLE, getCodeSample(op,true));
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.REQUESTPAYLOADTYPE, REST_CODESAMPLE);
                   }
                   else{
                       populateAttributeForRow(vRow, RESTWebServiceMethodsRowImpl.REQUESTSCHEMA,op.getInputXSDLoc());
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.REQUESTPAYLOADTYPE, SCHEMA_URL);
                   }
               } 
               // Same rule as the request side, applied to the response location and the response
               // attributes.
               if ((op.getXSDLocation() != null) && op.getXSDLocation().trim().length() >0) {
                   if(op.getXSDLocation().startsWith("oramds://")){
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.RESPONSECODESAMPLE, getCodeSample(op,false));
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.RESPONSEPAYLOADTYPE, REST_CODESAMPLE);                       
                   }
                   else{
                       populateAttributeForRow(vRow, RESTWebServiceMethodsRowImpl.RESPONSESCHEMA, op.getXSDLocation());                                               
                       populateAttributeForRow(vRow,RESTWebServiceMethodsRowImpl.RESPONSEPAYLOADTYPE, SCHEMA_URL);                      
                   }
               }               
        } else {            
            // With nothing left, the collection is marked complete and null is returned, which
            // ends the fetch.
            setFetchCompleteForCollection(qc, true);           
        }
                      
        return vRow;    
    }  
    
    private String getCodeSample(ChildOperation op, boolean request) {
        // Only an exact "XSD" media type gives XML mode. Any other value is treated as JSON.
        String mode = ("XSD".equals(op.getChildMediaType())) ? "XML" : "JSON";
        // The file name is restid + attribute name + "_code_sample" + extension. For example,
        // restid "emp" with a JSON request gives "empRequestCodeSample_code_sample.json".
        String schemaPath =
            ADFRestDCHelper.getSchemaMdsPath(restid, op.getHttpMethod(),mode, restid+
                            (request? RESTWebServiceMethodsRowImpl.AttributesEnum.RequestCodeSample.name():
                                                RESTWebServiceMethodsRowImpl.AttributesEnum.ResponseCodeSample.name())
                                       + "_code_sample"+(("JSON".equals(mode)) ? ".json" : ".xml"));
        // A failed MDS read is logged and gives an empty string, so the row gets an empty sample
        // while its payload type stays REST_CODESAMPLE.
        try{
            return ADFRestDCHelper.getSchemaDocumentFromMDS(schemaPath,mode);        
        }
        catch(Exception e)
        {
            if (mLogger.isSevere())
                mLogger.severe("RESTWebServiceMethodsImpl: Inside createRowFromResultSet ", e);                
        }
       return "";
    }
    
  @Override
  public void prepareRowSetForQuery(ViewRowSetImpl vrs) {
      final RowSetIterator[] parentRows = vrs.getMasterRowSetIterators();
      // Only the first master row set is read. With no current master row, restid becomes null,
      // and executeQueryForCollection produces no rows unless a master-key parameter supplies an
      // id.
      if (parentRows != null && parentRows.length > 0 &&
          parentRows[0].getCurrentRow() != null) {
          restid = (String)parentRows[0].getCurrentRow().getAttribute("id");         
          
      }else
          restid=null;
      
    super.prepareRowSetForQuery(vrs);    
  }
    
    private RestURLDCDefinition getDCDef(String id)
    {
        // Uses the application found at the container path when one is set, otherwise the
        // context's default application. Returns a definition only for an adapter data control
        // whose native definition is a RestURLDCDefinition; otherwise it returns null.
        MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();                                        
        String cpxPath=getServiceResourcePath();                                
        Application application = dtContext.getApplication();                    
        if (cpxPath!=null)
            application = dtContext.getApplicationService().findApplication(cpxPath);                                                        
        DataControl dc= null;
        
        if (application!=null)
            dc=application.findDataControl(id);
        
        if(dc!=null && dc instanceof JUDTAdapterDataControl)
        {   
            JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl)dc;                             
            if (adapterdc.getNativeDataControlDefinition() instanceof RestURLDCDefinition)
            {
                return (RestURLDCDefinition)adapterdc.getNativeDataControlDefinition();               
            }            
        }
        return null;
    }  
    
  
 private String getServiceResourcePath()
 {               
        // A path stored in the session takes precedence; the global settings are the fallback.
        String resourceContainerPath =
                (String)getApplicationModule().getSession().getUserData().get("serviceResourceContainerPath");
        if(resourceContainerPath == null){           
            resourceContainerPath = BusinessEditorSettings.getInstance().getServiceResourceContainerPath();        
        }       
        return resourceContainerPath;
 }  
 
  private void setServiceResourcePath(String  resourceContainerPath)
  {
      // A null path is ignored, so an earlier stored path stays in effect.
      if (resourceContainerPath == null) {
          return;
      }
      getApplicationModule().getSession().getUserData().put("serviceResourceContainerPath",resourceContainerPath);    
}
    
  /**
   * For a new master, inserts a blank row for every method at indexes 0 to 4, with an empty
   * resource id.
   */
  void setUpDetailsViewForNewMaster() {               
      for(int i=0; i < _methods.length; i++) {
        String methodName = _methods[i];
        insertRowAtRangeIndex(i, initRow(createRow(), methodName, ""));
      }      
  }    
  
  /**
   * Inserts rows only for methods not in existingMethodNames, at their _methods index. If GET and
   * POST exist in order, PUT goes in at 1, PATCH at 3 and DELETE at 4, which keeps the five in
   * order.
   */
  public void insertMissingHttpMethodsInEdit(List<String> existingMethodNames,
                                         String parentID) {      
      for(int i=0; i < _methods.length; i++) {
        String methodName = _methods[i];
        if(!existingMethodNames.contains(methodName)) {
          getDefaultRowSet().insertRowAt(i, initRow((RESTWebServiceMethodsRowImpl)getDefaultRowSet().createRow(), methodName, parentID));           
          }
      }       
  }
  
  /**
   * Display name repeats the method name and the format defaults to JSON; other attributes stay
   * unset.
   */
  private static RESTWebServiceMethodsRowImpl  initRow(RESTWebServiceMethodsRowImpl row, String methodName, String parentID) {
      row.setResourceId(parentID);
      row.setMethodName(methodName);
      row.setDisplayName(methodName);
      row.setFormatType("JSON");     
      return row;
  }

  @Override
  protected ViewRowImpl handleActivatedRowNotFound(Key k) {
    // Key attribute 0 is the resource id and attribute 1 is the method name. The row is rebuilt at
    // that method's slot.
    if(k == null)
        return super.handleActivatedRowNotFound(k);
    RESTWebServiceMethodsRowImpl row = createRow();
    row.setResourceId((String)k.getAttribute(0));
    String methodName = (String)k.getAttribute(1);
    row.setMethodName(methodName);
    insertRowAtRangeIndex(getIndexOfHttpMethod(methodName), row );
    return row;
  }
  
  /**
   * Unknown names map to 0, so such a row is placed first.
   */
  private int getIndexOfHttpMethod(String methodName) {
      for(int i=0; i<_methods.length; i++) {
          if(_methods[i].equals(methodName)) {
          return i;    
          }        
      }
    return 0;
  }
}
