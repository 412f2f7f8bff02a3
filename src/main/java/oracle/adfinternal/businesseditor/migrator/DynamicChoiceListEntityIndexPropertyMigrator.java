/*
 * Keeps the 'Indexed' property of custom lookup attributes in entity personalization documents in
 * step with whether the allocated database column is indexed. appliesToDocumentName narrows the
 * candidates by path, and appliesToDocument then runs isMigrationRequired. Both that check and
 * migrate load the allocated-column map, resolve the entity's StaticDef name and pair each
 * matching attribute with allocated columns by column name. The map is cached in
 * allAllocatedColumns, so it is loaded once per migrator instance.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.model.AllocationManagerImpl;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.AllocatedColumn;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Regenerates entity PDef files so that the 'Indexed' property of dynamic choice list
 * attributes matches the indexed state of the mapped DB column.
 */
final class DynamicChoiceListEntityIndexPropertyMigrator extends MigratorBase{

    private static final FunctionalLogger LOGGER = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);

    /**
     * Matches Attribute elements whose Properties hold both a __LookupAttrName__ property and
     * ExtnCustom set to Y. Because of this, every match also has a bc4j:Properties child.
     */
    String ENTITY_DCL_TRANS_ATTR_FILTER = "bc4j:Attribute[bc4j:Properties[bc4j:Property[@Name='__LookupAttrName__'] and bc4j:Property[@Name='ExtnCustom' and @Value='Y']]]";
    /**
     * Anchors the attribute filter at the document root, so only top-level attributes of a
     * PDefEntityObject are selected.
     */
    String ENTITY_DCL_TRANS_ATTR = "/bc4j:PDefEntityObject/" + ENTITY_DCL_TRANS_ATTR_FILTER;

    private static final String COLUMN_NAME = "ColumnName";

    private static final String FWD_SLASH = "/";
    private static final String PROPERTY = "Property";
    private static final String INDEXED_ATTR_NAME = "Indexed";
    private static final String INDEXED_VALUE_YES = "Y";
    private static final String INDEXED_VALUE_NO = "N";
    private static final String PROP_Name = "Name";
    private static final String PROP_VALUE = "Value";

    private static final String HAS_SOME_ATTRIBUTE =
                "./bc4j:Attribute";
    private static final String HAS_SOME_ACCESSOR =
                "./bc4j:AccessorAttribute";

    // A root tree node plus at least one attribute or accessor
    private static final String APPLIES_XPATH = "/bc4j:PDefEntityObject" +
                "[" + HAS_SOME_ATTRIBUTE + " or " + HAS_SOME_ACCESSOR + "]";

    /**
     * Root attribute whose value is the key into allAllocatedColumns.
     */
    private static final String STATIC_DEF_ATTR = "StaticDef";

    /**
     * Cache keyed by the entity's StaticDef full name. It stays null until
     * populateAllAllocatedColumnsMap succeeds, and after that it is never reloaded.
     */
    private Map<String,List<AllocatedColumn>> allAllocatedColumns = null;
       
    DynamicChoiceListEntityIndexPropertyMigrator(Migrator.Mode mode) {
        super(mode);
    }

    @Override
    public boolean appliesToDocumentName(String documentName) {

        // The trailing slash limits matches to documents inside the personalization package path,
        // not to siblings that merely share its prefix.
        return ( documentName.startsWith(getPersDefPackageAsPath() + "/"));
    }

    @Override
    public boolean appliesToDocument(Document document) {
        
        // A cheap structural test runs first, so the database-backed check only runs for documents
        // that have qualifying lookup attributes.
        boolean docForMigration = existsNodeMatchingXPath(document, ENTITY_DCL_TRANS_ATTR);       

        if(LOGGER.isInfo() && docForMigration){
            LOGGER.info("given an entity document this method checks if the doc is valid for migration. Checks if dcl attribute exists in the document");
            LOGGER.info("Entity doc URI which gets migrated:"+document.getDocumentURI());
        }

        if(docForMigration){
            docForMigration = isMigrationRequired(document);
        }
        

        return docForMigration;
    }

    @Override
    public void migrate(final Document document) {


        LOGGER.beginActivity(Level.FINE,
                             "Migrating the Entity Document updating 'Indexed' property of DCL field to be in Sync with that of the mapped DB column");
        
        try{
            
            // The base migration runs before any Indexed edits are made to the same document.
            super.migrate(document);

            Document deptPDefEO = document;

            // Loads the allocation data on first use and otherwise reuses the map built during
            // appliesToDocument.
            populateAllAllocatedColumnsMap();

            String eoFullName = getStaticEntityDefFullName(document);
                  
            if(eoFullName != null){
                
                NodeList nl = getAllNodesMatchingXPath(deptPDefEO, ENTITY_DCL_TRANS_ATTR);
                // A null list means no columns are allocated for this entity, and the document is
                // left unchanged.
                List<AllocatedColumn> allocatedCols = allAllocatedColumns.get(eoFullName);
                
                if (LOGGER.isInfo()) {
                    LOGGER.info("Enity Docs XPATH which will be migrated:"+ENTITY_DCL_TRANS_ATTR);
                }

                if(nl != null && allocatedCols != null){  
                                          
                    for (int z = 0; z < nl.getLength(); z++) {

                        final Element dclEntityElement = (Element)nl.item(z);
                        
                        if(dclEntityElement != null){
                            
                            String attrColumnName = dclEntityElement.getAttribute(COLUMN_NAME);
                            // The XPath filter guarantees that a bc4j:Properties child exists, so
                            // this lookup has an element to return.
                            Element propertiesElem = getFirstElementMatchingXPath(dclEntityElement,"./bc4j:Properties");

                            for(AllocatedColumn allocatedColumn : allocatedCols){
                                
                                String colName = allocatedColumn.getColumnName();   
                                                              
                                // Each allocated column with the same name is applied in turn, so
                                // if names repeat, the last one in the list decides the value.
                                if(attrColumnName != null && attrColumnName.equals(colName)){
                                    boolean isIndexed = allocatedColumn.isIndexed();   
                                               
                                    String indexedValueFromDB = isIndexed? INDEXED_VALUE_YES : INDEXED_VALUE_NO;
                                       
                                    addOrEditIndexedProperty(propertiesElem, indexedValueFromDB);                          
                                }                              
                            }
                        }

                        
                     }  
                
            }
        }
    } finally {
            LOGGER.endCurrentActivity();
        }
    }  

    /**
     * Makes the same pairing as migrate but only compares values, and it returns true on the first
     * attribute whose Indexed value would change.
     */
    private boolean isMigrationRequired(Document document){

        Document deptPDefEO = document;
        populateAllAllocatedColumnsMap();

        String eoFullName = getStaticEntityDefFullName(document);

        if(eoFullName != null){

            NodeList nl = getAllNodesMatchingXPath(deptPDefEO, ENTITY_DCL_TRANS_ATTR);
            List<AllocatedColumn> allocatedCols = allAllocatedColumns.get(eoFullName);


            if(nl != null && allocatedCols != null){

                for (int z = 0; z < nl.getLength(); z++) {

                    final Element dclEntityElement = (Element)nl.item(z);

                    if(dclEntityElement != null){

                        String attrColumnName = dclEntityElement.getAttribute(COLUMN_NAME);
                        Element propertiesElem = getFirstElementMatchingXPath(dclEntityElement,"./bc4j:Properties");


                        for(AllocatedColumn allocatedColumn : allocatedCols){

                            String colName = allocatedColumn.getColumnName();

                            if(attrColumnName != null && attrColumnName.equals(colName)){

                                boolean isIndexed = allocatedColumn.isIndexed();

                                String indexedValueFromDB = isIndexed? INDEXED_VALUE_YES : INDEXED_VALUE_NO;

                                boolean valueDiffers = indexedPropertyValueDiffers(propertiesElem, indexedValueFromDB);
                                    
                               if(valueDiffers){
                                   
                                   if (LOGGER.isInfo()) {
                                   LOGGER.info("The property vaule of 'Indexed' property for DCL attribute "+allocatedColumn.getAttributeName()+" differs from that of DB value. Migrator "+this.getClass().getName()+" fixing it.");      
                                   }
                                   
                                   return true;  
                              }
                           }                              
                        }
                    }
                  }
             }
        }
        
       return false;  
    }


    /**
     * Builds the map through a freshly created root application module. If the fetch throws, the
     * field stays null and the next call tries again.
     */
    private void populateAllAllocatedColumnsMap(){

        if(allAllocatedColumns ==  null){

            AllocationManagerImpl allocationManagerAM = null;
            try{
                AllocationManager.getInstance();
                allocationManagerAM = createNewAM();
                allAllocatedColumns = AllocationManager.getAllAllocatedColumns(allocationManagerAM) ;
            }finally{

                if (allocationManagerAM != null) {

                    // Runs in finally so the application module is released even when fetching the
                    // columns fails.
                    Configuration.releaseRootApplicationModule(allocationManagerAM, true) ;

                }
            }
        }
    }
    
    /**
     * First creates the module from the AllocationManagerLocal configuration. On a JboException it
     * retries once with the global data source provider, and a second failure propagates to the
     * caller.
     */
    private AllocationManagerImpl createNewAM(){
        AllocationManagerImpl am = null;  
        try{  
            am = (AllocationManagerImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.alloc.model.AllocationManager","AllocationManagerLocal");
                          
          }catch(JboException jex){
                if (LOGGER.isWarning()) {
                    LOGGER.warning("Error while trying to create AM for oracle.adf.businesseditor.alloc.model.AllocationManager"+
                                   ". Giving a second try to create the AM using dynamic JDBC credentials."); 
                }
                EnvInfoProvider eip = new MigratorBase.UseGlobalDS();
                am = (AllocationManagerImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.alloc.model.AllocationManager","AllocationManagerLocal",eip); 
          }
        
     return am;  
    }

    private String getStaticEntityDefFullName(Document document){

        String ret = null;
        // The root only matches when it has at least one Attribute or AccessorAttribute, and
        // otherwise the method returns null and the entity is skipped.
        Element pdefEOElt = getFirstElementMatchingXPath(document, APPLIES_XPATH);
       
        if(pdefEOElt != null){
        ret = pdefEOElt.getAttribute(STATIC_DEF_ATTR);
        }
        return ret;
    }
   
    
    /**
     * Sets Value on the first Property named Indexed, stopping at the first hit.
     */
    private void addOrEditIndexedProperty(Element propertiesElem, String propertyValue){
                
      boolean propExists = false;
      
      
      NodeList propertyNodeList = propertiesElem.getElementsByTagName(PROPERTY);

      for (int z = 0; z < propertyNodeList.getLength(); z++) {

          Element propertyElem = (Element)propertyNodeList.item(z);


          if(propertyElem.getAttribute(PROP_Name).equals(INDEXED_ATTR_NAME)){

              propExists = true;

              if(!propertyElem.getAttribute(PROP_VALUE).equals(propertyValue)){
                  propertyElem.setAttribute(PROP_VALUE, propertyValue);
              }
              break;
          }
      }

      // A missing property counts as N. For example, an indexed column with no Indexed property
      // gets a new Property with Name Indexed and Value Y, but an unindexed column with no
      // property gets nothing added.
      if(!propExists && INDEXED_VALUE_YES.equals(propertyValue)){

          
          // The new element is created in the bc4j namespace through the Oracle XMLDocument, so it
          // matches its sibling Property elements.
          Element property = ((XMLDocument)propertiesElem.getOwnerDocument()).createElementNS("http://xmlns.oracle.com/bc4j", PROPERTY);
          property.setAttribute(PROP_Name, INDEXED_ATTR_NAME);
          property.setAttribute(PROP_VALUE, propertyValue);
          propertiesElem.appendChild(property);
                  
        }   
          
    }
    
    /**
     * Uses the same lookup and the same absent-means-N rule as addOrEditIndexedProperty, so it
     * reports true exactly when that method would change the element.
     */
    private boolean indexedPropertyValueDiffers(Element propertiesElem, String propertyValue){
        
        boolean valueDiffers = false;
        boolean propExists = false;
        
        NodeList propertyNodeList = propertiesElem.getElementsByTagName(PROPERTY);

      for (int z = 0; z < propertyNodeList.getLength(); z++) {

          Element propertyElem = (Element)propertyNodeList.item(z);


          if(propertyElem.getAttribute(PROP_Name).equals(INDEXED_ATTR_NAME)){

              propExists = true;

              if(!propertyElem.getAttribute(PROP_VALUE).equals(propertyValue)){
                 valueDiffers = true;
              }
              break;
          }
      }
        
        // For example, if the property is absent and the database says Y, this returns true, but
        // if the database says N the value counts as already matching.
        if(!propExists && INDEXED_VALUE_YES.equals(propertyValue)){

            valueDiffers = true;
        }  
        
 
        return valueDiffers;
    }
       
  
 }
