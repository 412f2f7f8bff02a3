/*
 * A programmatic view object that lists the operations of a web-service data control as rows.
 * executeQueryForCollection reads the container path and the data control id from the bind
 * parameters, and keeps the path in session user data. getWebServiceMethods then resolves the
 * application and collects the operations, and the resulting iterator is stored as the
 * collection's user data. hasNextForCollection and createRowFromResultSet drain that iterator one
 * row at a time, filling each row with an insert expression, an HTML parameter/return table and an
 * HTML example. The _dataControlId field is shared between the query step and row creation.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.adapter.rest.RestURLDCDefinition;
import oracle.adf.model.binding.DCUtil;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.mds.MDSModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.jbo.server.ViewRowImpl;

public class WebServiceMethodsImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

    /**
     * Reset to null at every query and then taken from the second bind parameter; rows built later
     * use the id from the most recent query on this instance.
     */
    String _dataControlId;

    private static final ADFLogger mLogger = ADFLogger.createADFLogger(WebServiceMethodsImpl.class);


    /**
     * Label shown for collection accessors, both as parameter types and as return types.
     */
    private static final String LIST = "List";

    /**
     * Label shown for non-collection accessor returns and for parameters whose class is Object,
     * non-scalar or cannot be resolved.
     */
    private static final String MAP = "Map";
    
    /**
     * Session user-data key under which the container path persists between queries.
     */
    public static final String SERVICE_RESOURCE_CONTAINER_PATH = "serviceResourceContainerPath";
    
    /**
     * Bind variable name that the first parameter pair must carry for its value to be taken as the
     * container path.
     */
    public static final String SERVICE_RESOURCE_CONTAINER_PATH_BINDVAR = "webServiceCPXPathParam";


    /**
     * Returns an immutable empty list when there is no id or no application. Otherwise it returns
     * a fresh list, which stays empty if the data control is missing, is not an adapter data
     * control, or has a native definition of a type that is not accepted.
     */
    protected List<OperationDefinition> getWebServiceMethods() {
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: Inside WebServiceMethodsImpl.getWebServiceMethods ");
        }
        
        if (_dataControlId == null)
            return Collections.emptyList();
        ArrayList<OperationDefinition> operationList = new ArrayList<OperationDefinition>();
        MDSModelDesignTimeContext dtContext = new MDSModelDesignTimeContext();
        String cpxPath = getServiceResourcePath();
        // The context's default application is used unless a container path is known, in which
        // case a lookup by that path replaces it and may yield null.
        Application application = dtContext.getApplication();
        
        if (cpxPath != null ){
            application = dtContext.getApplicationService().findApplication(cpxPath);
        }
        
        if ( application == null ) {
            if ( mLogger.isFine() ) {
                mLogger.fine("WebServices: Inside WebServiceMethodsImpl.getWebServiceMethods application null for cpx :" + cpxPath );
            }
            return Collections.emptyList();
        }
        
        DataControl dc = application.findDataControl(_dataControlId);
        if (dc instanceof JUDTAdapterDataControl) {
            JUDTAdapterDataControl adapterdc = (JUDTAdapterDataControl) dc;
            // With the combined setting on, REST URL definitions are accepted alongside
            // WSDefinition; with it off, only WSDefinition passes.
            boolean combinedWS =  BusinessEditorSettings.getInstance().isAllowCombinedWS () ;
            if ( combinedWS ){
                if (adapterdc.getNativeDataControlDefinition() instanceof WSDefinition || adapterdc.getNativeDataControlDefinition() instanceof RestURLDCDefinition)  {
                    addOperationToList(adapterdc,operationList);                 
                }
            }else{
                if (adapterdc.getNativeDataControlDefinition() instanceof WSDefinition)  {
                    addOperationToList(adapterdc,operationList);                
                 }
            }
           if ( mLogger.isFine() ) {
               mLogger.fine("WebServices: After WebServiceMethodsImpl.getWebServiceMethods ");
           }
        }
        return operationList;
    }

    /**
     * Utility method for adding operations to the operation list to show up in
     * the table
     * @param dcdef
     * @param operList
     */
    private void addOperationToList(JUDTAdapterDataControl dcdef, ArrayList<OperationDefinition> operList) {
        // Operations come from the structure of the data control definition and are appended in
        // container iteration order, with no duplicate check.
        StructureDefinition sdef = dcdef.getDataControlDefinition().getStructure();
        DefinitionContainer container = sdef.getOperationDefinitions();
        Iterator iter = container.iterator();
        while (iter.hasNext()){
            OperationDefinition operDef = (OperationDefinition) iter.next();
            operList.add(operDef); 
       }
   }


    /**
     * Reads the container path and data control id from the bind parameters
     * and stores an iterator over the matching operations as the user data
     * of the query collection.
     **/
    @Override
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: Inside WebServiceMethodsImpl.executeQueryForCollection ");
        }
        
        // The superclass runs first, and the id is cleared so that a query without an id value
        // lists nothing rather than the previous service's operations.
        super.executeQueryForCollection(qc, params, noUserParams);
        _dataControlId = null;
        // Each bind parameter arrives as a two-element {name, value} array. The first pair is used
        // only if it is named for the container path, while the second pair's value is taken as
        // the data control id without checking its name.
        if (params.length >= 1) {
            Object param1[] = (Object[])params[0];
            if (param1.length == 2 && param1[0].equals(SERVICE_RESOURCE_CONTAINER_PATH_BINDVAR)){
                    // A null path is ignored by setServiceResourcePath, so the path stored by an
                    // earlier query stays in effect.
                    setServiceResourcePath((String)param1[1]);
            }
            Object param2[] = (Object[]) params[1];
            if (param2.length == 2 && param2[1] != null)
                _dataControlId = param2[1].toString();
        }
        // The iterator is stored per query collection, so hasNextForCollection and
        // createRowFromResultSet consume this exact sequence.
        setUserDataForCollection(qc, getWebServiceMethods().iterator());
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: After WebServiceMethodsImpl.executeQueryForCollection ");
        }
        
    }
    
    /**
     * Returns true if another operation is left in the collection's iterator;
     * otherwise marks the fetch as complete.
     **/
    protected boolean hasNextForCollection(Object qc) {
        // Relies on executeQueryForCollection having stored an iterator for this collection.
        Iterator currInfo = (Iterator) getUserDataForCollection(qc);
        boolean retVal = currInfo.hasNext();
        if (!retVal) {
            // An exhausted iterator marks the fetch complete, so the framework stops asking for
            // rows.
            setFetchCompleteForCollection(qc, true);
        }   

        return retVal;
    }

    /**
     * Builds a row from the next operation in the collection's iterator.
     **/
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet ");
        }
        
        Iterator currInfo = (Iterator) getUserDataForCollection(qc);
        WebServiceMethodsRowImpl vRow = null;
        // When no operation is left, the method returns a null row and marks the fetch complete.
        if (currInfo.hasNext()) {
            OperationDefinition operationDef = (OperationDefinition) currInfo.next();
            vRow = (WebServiceMethodsRowImpl) createNewRowForCollection(qc);
            // Keeps the operation definition itself on the row alongside the derived text
            // attributes.
            vRow.setOperation(operationDef);
            populateAttributeForRow(vRow, vRow.DISPLAYNAME, operationDef.getName() );          
                                    
            String insertText = createInsertText(_dataControlId, operationDef);
            String paramTypeText = createParamTypeText(operationDef);
            String paramExample = "";
            // A failure while building the example is logged and leaves an empty example, so the
            // row is still produced; the other texts are not guarded this way.
            try{               
               paramExample = createParamExampleText(operationDef);
            }catch(Exception e){
                mLogger.warning("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet :" + e.getMessage());
            }
            
            if ( mLogger.isFine() ) {
                mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet insertText :" + insertText );
                mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet _dataControlId :" + _dataControlId );
                mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet paramTypeText :" + paramTypeText );
                mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createRowFromResultSet paramExample :" + paramExample );
            }
            
            
            populateAttributeForRow(vRow, vRow.INSERTTEXT, insertText);
            populateAttributeForRow(vRow, vRow.WEBSERVICEID, _dataControlId);
            populateAttributeForRow(vRow, vRow.METHODPARAMDESCRIPTOR, paramTypeText);
            populateAttributeForRow(vRow, vRow.METHODPARAMEXAMPLE, paramExample);         
        } else {
            setFetchCompleteForCollection(qc, true);
        }
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: After WebServiceMethodsImpl.createRowFromResultSet ");
        }
        
        return vRow;
    }
    
    /**
     * Builds an HTML parameter table followed by a return-type table. For example, one collection
     * accessor parameter "items" and a null return type give
     * "<b>Parameters:</b><br><table><tr><td>List</td><td>items</td></tr></table><b>Return
     * type:</b><br><table><tr><td>void</td></tr></table><br>".
     */
    private String createParamTypeText(OperationDefinition operationDef) {
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createParamTypeText ");
        }
        
        StringBuffer paramDesc = new StringBuffer();
    
    
        DefinitionContainer container = operationDef.getOperationParameters();
        Iterator paramIter = container.iterator();
        
        // This is checked before the loop consumes the iterator, so the table opening and closing
        // tags appear only when at least one parameter exists.
        boolean hasParams = false;
        if (paramIter.hasNext ()){
            hasParams = true;
        }
        
        if (hasParams){
            paramDesc.append("<b>Parameters:</b><br><table>");
        }
        while (paramIter.hasNext()){
           ParameterDefinition paramDef = (ParameterDefinition)paramIter.next();
           // Only accessor parameters can be collections; every other parameter goes through the
           // class lookup below.
           boolean isParamDefCollection = paramDef.isAccessor() ? ((AccessorDefinition)paramDef).isCollection() : false;
           String alternateParamType = null;
           if(isParamDefCollection){
               alternateParamType = LIST;
           }else{
               try{
                   String typeString = paramDef.getJavaTypeString();
                   Class typeClass = DCUtil.findClass(typeString);
                   // A class that DCUtil treats as scalar keeps its type string unchanged; Object
                   // and every other class are shown as Map.
                   alternateParamType = 
                       ((typeClass == Object.class) || !DCUtil.isScalarType(typeClass)) ? MAP : typeString;
               }catch (Exception e){
                   alternateParamType = MAP;
                   if(mLogger.isWarning()) {
                       mLogger.warning("Exception occured while getting alternateParamType: ", e);
                   }
               }
           }
           paramDesc.append("<tr><td>").append(alternateParamType).append("</td><td>").append(paramDef.getName()).append("</td></tr>");
        }
        if (hasParams){
            paramDesc.append("</table>");
        }
        // A null return prints void, an accessor return prints List or Map according to its
        // collection flag, and any other return prints its Java type string.
        OperationReturnDefinition ord = operationDef.getOperationReturnType();
        paramDesc.append("<b>Return type:</b><br><table><tr><td>");
        if (ord == null){
            paramDesc.append("void");
        }else if (ord.isAccessor()){
            if (((ParamDef)ord).isCollection()){
                paramDesc.append(LIST);
            }else{
                paramDesc.append(MAP);
            }
        }else{
            paramDesc.append(ord.getJavaTypeString());
        }
        paramDesc.append("</td></tr></table><br>");
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: After WebServiceMethodsImpl.createParamTypeText :" + paramDesc.toString() );
        }
        
        
        return paramDesc.toString();
    }
  
  /**
   * Looks up the accessor named "<operation>_parameters" in the data control structure; if there
   * is none, the result is an empty string. Otherwise each of its accessors is written in
   * monospace as "def name =" followed by a bracketed block of attribute lines and nested
   * accessors, using "[[ ]]" for collections and "[ ]" for single values.
   */
  private String createParamExampleText(OperationDefinition operationDef) {
      
      if ( mLogger.isFine() ) {
          mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createParamExampleText ");
      }
      
      StringBuffer paramDesc = new StringBuffer();    
      operationDef.getOperationParameters();
      
      // Assumes the operation's parent is a DataControlDefinition whose structure is a
      // StructureDef; a cast failure surfaces in the caller's catch.
      StructureDef parentDef = (StructureDef) ((DataControlDefinition)operationDef.getDefinitionParent()).getStructure();
      DefinitionContainer accessorContainer = parentDef.getAccessorDefinitions();
      AccessorDef accDef = (AccessorDef) accessorContainer.find(operationDef.getName()+"_parameters");
      if (accDef !=null){
        paramDesc.append("<div style=\"font-family:monospace\">");
        StructureDefinition accStructureDefinition = accDef.getStructure();
        DefinitionContainer parameterContainer = accStructureDefinition.getAccessorDefinitions();
        Iterator paramDefIterator = parameterContainer.iterator();
        // Base indent of two non-breaking spaces; each nested level adds two more through
        // innerSpace.
        StringBuffer spaceBuffer = new StringBuffer("&nbsp;&nbsp;");
        while (paramDefIterator != null && paramDefIterator.hasNext()){
                     AccessorDef paramDef = (AccessorDef) paramDefIterator.next();
                     paramDesc.append("<b>// Example " + paramDef.getName() + " parameter definition</b><br>");               
                     paramDesc.append("def " + paramDef.getName() + " =<br>");
                     if (paramDef.isCollection()){
                         paramDesc.append("[[<br>");
                     }else{
                         paramDesc.append("[<br>");
                     }
                     StructureDefinition nestedStructureDefinition = paramDef.getStructure();
                     // The parameter's own attribute lines come before its nested accessors, so
                     // simple fields appear first in the example.
                     paramDesc.append(createAttributeNamesString(nestedStructureDefinition,spaceBuffer));
                     if (nestedStructureDefinition != null){
                       DefinitionContainer pContainer = nestedStructureDefinition.getAccessorDefinitions();
                       Iterator pIterator = pContainer.iterator();
                       while (pIterator != null && pIterator.hasNext()){
                           AccessorDef pDef = (AccessorDef) pIterator.next();              
                           paramDesc.append(createNestedAccessorsString(pDef, spaceBuffer));                       
                       }
                                          
                    } 
                    if (paramDef.isCollection()){
                        paramDesc.append("]]<br>");
                    }else{
                        paramDesc.append("]<br>");
                    }           
        }      
        paramDesc.append("</div>");
     } 
     
     
    if ( mLogger.isFine() ) {
        mLogger.fine("WebServices: After WebServiceMethodsImpl.createParamExampleText :" + paramDesc.toString() );
    }     
     
     
     return paramDesc.toString();
  }
  
  /**
   * Recursively renders one accessor indented one level deeper than sBuffer. A StructureDefHolder
   * structure is not expanded but becomes a single "optional instance" comment line, which ends
   * recursion on that branch, and a null structure yields an empty buffer. For example, a single
   * accessor whose structure is named Address with a java.lang.String attribute city, at a
   * two-space indent, gives four spaces + "Address:", four + "[", six + "city :stringValue,", then
   * four + "],".
   */
  private StringBuffer createNestedAccessorsString(AccessorDef accessorDef, StringBuffer sBuffer){
      
      if ( mLogger.isFine() ) {
          mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createNestedAccessorsString " );
      }
      
      StringBuffer innerSpace = new StringBuffer("&nbsp;&nbsp;").append(sBuffer);
      StringBuffer accString = new StringBuffer();
      StructureDefinition accStructureDefinition = accessorDef.getStructure();
      if (accStructureDefinition != null && !accStructureDefinition.getClass().getName().equals("oracle.adfinternal.model.adapter.webservice.StructureDefHolder")){
          accString.append(innerSpace).append (accStructureDefinition.getName() + ":<br>");
          if (accessorDef.isCollection()){
              accString.append(innerSpace).append("[[<br>");
          }else{
              accString.append(innerSpace).append("[<br>");
          }
          accString.append(createAttributeNamesString(accStructureDefinition,innerSpace));
          if (accStructureDefinition != null){
              DefinitionContainer parameterContainer = accStructureDefinition.getAccessorDefinitions();              
              Iterator paramDefIterator = parameterContainer.iterator();
              while (paramDefIterator != null && paramDefIterator.hasNext()){
                  AccessorDef paramDef = (AccessorDef) paramDefIterator.next();
                  accString.append(createNestedAccessorsString(paramDef, innerSpace));
              }                 
         
          }
          if (accessorDef.isCollection()){
              // Nested blocks close with a trailing comma because they sit inside a parent block,
              // whereas the top-level blocks do not.
              accString.append(innerSpace).append("]],<br>");
          }else{
              accString.append(innerSpace).append("],<br>");
          }
      }else if (accStructureDefinition != null){
          accString.append(innerSpace).append("//optional instance of type:'" + accStructureDefinition.getName() + "' for accessor:'" + accessorDef.getName() + "'<br>");
      }
      
      if ( mLogger.isFine() ) {
          mLogger.fine("WebServices: After WebServiceMethodsImpl.createNestedAccessorsString :" + accString );
      }
      
      return accString;
  }
  
  /**
   * Writes one line per attribute in the form "name :<lowercased simple type>Value,", indented one
   * level deeper than sBuffer. For example, a java.math.BigDecimal attribute named amount becomes
   * "amount :bigdecimalValue,". A null structure or attribute container yields an empty buffer.
   */
  private StringBuffer createAttributeNamesString(StructureDefinition accStructureDefinition, StringBuffer sBuffer){
      
      if ( mLogger.isFine() ) {
          mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createAttributeNamesString " );
      }
      
      StringBuffer innerSpace = new StringBuffer("&nbsp;&nbsp;").append(sBuffer);
      StringBuffer attrString = new StringBuffer();
      DefinitionContainer attributeDefContainer = accStructureDefinition != null ? accStructureDefinition.getAttributeDefinitions() : null;
      if (attributeDefContainer != null){
                       Iterator attrDefIterator = attributeDefContainer.iterator();
                       while (attrDefIterator != null && attrDefIterator.hasNext()){
                           AttributeDef attrDefDef = (AttributeDef) attrDefIterator.next();
                           String attrFullType = attrDefDef.getJavaTypeString();
                           // A type without a dot is kept whole, since lastIndexOf returns -1 and
                           // the substring starts at 0; a null type prints as "enterValue".
                           String attrType = attrFullType != null ? attrFullType.substring(attrFullType.lastIndexOf('.')+1) : "Enter";
                           attrString.append(innerSpace).append(attrDefDef.getName() + " :" + attrType.toLowerCase() + "Value,<br>");                        
                       }                
     }
     
     if ( mLogger.isFine() ) {
         mLogger.fine("WebServices: After WebServiceMethodsImpl.createAttributeNamesString attrString :" + attrString );
     }     
     
      return attrString;    
  }
  

    /**
     * Produces a call expression in the form adf.webServices.<id>.<operation>(<params>). For
     * example, data control Orders with operation find taking id and limit gives
     * "adf.webServices.Orders.find(id, limit)", and an operation with no parameters ends in "()".
     */
    private String createInsertText(String _dataControlId, OperationDefinition operationDef) {
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: Inside WebServiceMethodsImpl.createInsertText " );
        }
        
        StringBuffer iText = new StringBuffer();
        iText.append("adf.webServices.").append(_dataControlId).append(".").append(operationDef.getName()).append("(");
        DefinitionContainer container = operationDef.getOperationParameters();
        Iterator paramIter = container.iterator();
        boolean isFirst = true;
        while (paramIter.hasNext()){
            ParameterDefinition paramDef = (ParameterDefinition) paramIter.next();
            if (!isFirst)
               iText.append(", ");
            else
               isFirst = false;
            iText.append(paramDef.getName());
        }
         
        iText.append((")"));
        
        if ( mLogger.isFine() ) {
            mLogger.fine("WebServices: After WebServiceMethodsImpl.createInsertText iText :" + iText );
        }
        
        return iText.toString();
 }


    /**
    * This is the default constructor
    */
    public WebServiceMethodsImpl() {
    }

    /**
     * Reads the container-path bind variable from the named where-clause parameters.
     */
    public String getwebServiceCPXPathParam(){
        return (String)getNamedWhereClauseParam(SERVICE_RESOURCE_CONTAINER_PATH_BINDVAR);
    
    }
    
    /**
     * Sets the container-path bind variable, whose name-value pair executeQueryForCollection later
     * receives as the first parameter.
     */
    public void setwebServiceCPXPathParam(String value){
        setNamedWhereClauseParam(SERVICE_RESOURCE_CONTAINER_PATH_BINDVAR,value);
    }    
    
    /**
     * Returns the container path stored in the session user data, or the one
     * from the business editor settings if none is stored.
     * @return
     */
    private String getServiceResourcePath() {
        String cpxPath = (String)getApplicationModule()
                                 .getSession()
                                 .getUserData()
                                 .get(SERVICE_RESOURCE_CONTAINER_PATH);
        // The settings fallback may itself be null, in which case getWebServiceMethods uses the
        // context's default application.
        if ( cpxPath == null){
            cpxPath = BusinessEditorSettings.getInstance ().getServiceResourceContainerPath();
        }
        return cpxPath;
    }
    
    /**
     * Stores a non-null path in session user data, where it outlives this query and is seen by
     * every later query in the same session.
     */
    private void setServiceResourcePath(String resourceContainerPath) {
        if ( resourceContainerPath != null )
            getApplicationModule().getSession().getUserData().put(SERVICE_RESOURCE_CONTAINER_PATH,resourceContainerPath);
    }    
}
