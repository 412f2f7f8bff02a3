/*
 * Adds lookup-accessor metadata to custom dynamic choice list attributes in persistent entity
 * definition documents, and marks the foreign-key attribute paired with each one for display.
 * appliesToDocumentName limits the migrator to documents under the persistent-definition package
 * path. appliesToDocument accepts a document holding at least one matching choice list attribute.
 * migrate gives each such attribute a __LookupAccessor__ property, then passes its base name to
 * migrateFKEntityAttr, which finds the paired _Id or _Id1 attribute and appends a displayMode
 * property. Each query skips elements that already carry the property it would add, so a second
 * run changes nothing.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class DynamicChoicelistEntityFKMigrator
  extends MigratorBase
{
  final private static FunctionalLogger LOGGER = 
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);

  /**
   * All four conditions must hold on the same Properties element: no __LookupAccessor__ entry yet,
   * a LookupType whose value contains a dot, a ListDisplayAttribute entry, and ExtnCustom equal to
   * Y.
   */
  String ENTITY_DCL_TRANS_ATTR_FILTER =
    "bc4j:Attribute[bc4j:Properties[" +
      "not(bc4j:Property[@Name='__LookupAccessor__'])" +
      " and bc4j:Property[@Name='LookupType' and contains(@Value,'.')]" +
      " and bc4j:Property[@Name='ListDisplayAttribute']" +
      " and bc4j:Property[@Name='ExtnCustom' and @Value='Y']" +
      "]]";
  
  /**
   * Anchored at the root, so only Attribute children of a root PDefEntityObject element are
   * considered.
   */
  String ENTITY_DCL_TRANS_ATTR = "/bc4j:PDefEntityObject/" + ENTITY_DCL_TRANS_ATTR_FILTER;
  
  
  private static final String LOOKUP_ACCESSOR = "__LookupAccessor__";
  
  private static final String DISPLAY_MODE = "displayMode";
  
  private static final String DISPLAY_ATTRIBUTE = "displayAttribute";
  
  private static final String NAME = "Name";
  
  private static final String FWD_SLASH = "/";
  
  private static final String PROPERTY = "Property";
  
  private static final String PROP_Name = "Name";
  
  private static final String PROP_VALUE = "Value";
  
  DynamicChoicelistEntityFKMigrator(Migrator.Mode pMode) 
  {
    super(pMode);
  }
  
  public boolean appliesToDocumentName(String pName) 
  {
    // The trailing slash keeps a sibling package whose path merely shares the same prefix from
    // matching.
    return pName.startsWith(getPersDefPackageAsPath() + "/");
  }
  
  public boolean appliesToDocument(Document pDocument) 
  {
    // Uses the same query as migrate, so a document applies exactly when migrate has at least one
    // attribute to change.
    boolean docForMigration = existsNodeMatchingXPath(pDocument, ENTITY_DCL_TRANS_ATTR);
    
    
    
    if ( LOGGER.isInfo() && docForMigration)
    {
      LOGGER.info("given an entity document this method checks if the doc is valid for migration checks if dcl attribute has __LookupAccessor__");
      LOGGER.info("Entity doc URI which gets migrated:"  + pDocument.getDocumentURI());
    } // if
    
    return(docForMigration);
  }

  
  
  public void migrate(Document pDocument) 
  {
    LOGGER.beginActivity(Level.FINE, "Migrating the Entity Document adding __LookupAccessor__ to DCL attribute and displayMode to FK belonging to DCL attribute");
    try 
    {
      super.migrate(pDocument);
      
      Document deptPDefEO = pDocument;
      
      NodeList nl = getAllNodesMatchingXPath(deptPDefEO, ENTITY_DCL_TRANS_ATTR);
      if( LOGGER.isInfo() )
      {
        LOGGER.info("Enity Docs XPATH which will be migrated:" + ENTITY_DCL_TRANS_ATTR);
      } 
      
      if (nl != null) 
      {
        // Copies the matches into a list before any Property element is appended, so the loop does
        // not depend on how the returned node list reacts to changes in the document.
        List<Element> eltsToChange = new ArrayList();
        for (int i = 0; i < nl.getLength(); i++)
          eltsToChange.add((Element)nl.item(i)); 
        for (Element attributeElt : eltsToChange) 
        {
          
          XMLNode dclEntityElement = (XMLNode)attributeElt;
          
          if(dclEntityElement != null) 
          {
            String dclAttrName = attributeElt.getAttribute(NAME);
            // The filter requires a bc4j:Properties child, so this lookup finds one for every
            // matched attribute.
            Element properties = getFirstElementMatchingXPath(dclEntityElement, "./bc4j:Properties");
            
            //add the lookup accessor property element
            String lookupAccessorName = getLookupAccessorName(dclAttrName) ;
            if( LOGGER.isInfo() )
            {
              LOGGER.info("lookupAccessorName:" + lookupAccessorName);
            } 
            // Once __LookupAccessor__ is present the attribute no longer matches
            // ENTITY_DCL_TRANS_ATTR, so a later run neither selects it nor adds a second accessor.
            addPropertyElement(properties, LOOKUP_ACCESSOR, lookupAccessorName);
            
            // add the display mode property element to the fk entity attribute accordingly
            String fkEntityAttr = Helper.attrNameFromApiName(dclAttrName);
            
            // Passes the base name; migrateFKEntityAttr appends the _Id or _Id1 suffix itself.
            migrateFKEntityAttr(deptPDefEO, fkEntityAttr);
            
          } // dclEntityElement != null
          
        } // for dcl entity attributes
      } // nl != null
    } // try
    finally
    {
      LOGGER.endCurrentActivity();
    } // finally
  } // migrate 
  
  
  /**
   * Takes the base name of the choice list attribute, appends _Obj and converts the result back
   * with Helper.attrApiName; the result becomes the __LookupAccessor__ value.
   */
  private String getLookupAccessorName(String pDCLAttrName)
  {
    String dclAttrName = Helper.attrNameFromApiName(pDCLAttrName);
    return Helper.attrApiName(dclAttrName + "_Obj");
  }
  
  
  
  /**
   * Method to set the displayAttribute for the foreign key associated with the DCL field.
   * @param deptPDefEO
   * @param fkEntityAttr
   */
  private void migrateFKEntityAttr(Document deptPDefEO, String fkEntityAttr)
  {
    String dclFKAttrName = Helper.attrApiName(fkEntityAttr + "_Id");
    // Selects the foreign-key attribute by exact Name, and only while it has no displayMode or
    // __LookupAccessor__ property and is marked ExtnCustom=Y; the name is spliced between single
    // quotes in the XPath text.
    String ENTITY_FK_DCL_TRANS_ATTR_FILTER = 
      "bc4j:Attribute[" + 
        " @Name='" + dclFKAttrName + "'" + 
        " and bc4j:Properties["+
          "not(bc4j:Property[@Name='displayMode'])" +
          " and not(bc4j:Property[@Name='__LookupAccessor__'])" +
          " and bc4j:Property[@Name='ExtnCustom' and @Value='Y']" + 
        "]]";
    
    String ENTITY_FK_DCL_TRANS_ATTR = "/bc4j:PDefEntityObject/" + ENTITY_FK_DCL_TRANS_ATTR_FILTER;

    //check if dclFKAttrElement exists
    if( LOGGER.isInfo() )
    {
    LOGGER.info("Checking if attribute exists with Name:" + ENTITY_FK_DCL_TRANS_ATTR);
    } // if
    XMLNode dclFKAttrElement = (XMLNode)getFirstElementMatchingXPath(deptPDefEO, ENTITY_FK_DCL_TRANS_ATTR);
    
    // If no pending attribute has the _Id name, the same query is retried with _Id1; when an _Id
    // match exists, an _Id1 attribute is never touched.
    if(dclFKAttrElement == null)
    {
      dclFKAttrName = Helper.attrApiName(fkEntityAttr + "_Id1");
      ENTITY_FK_DCL_TRANS_ATTR_FILTER = 
        "bc4j:Attribute[" + 
          " @Name='" + dclFKAttrName + "'" + 
          " and bc4j:Properties["+
            "not(bc4j:Property[@Name='displayMode'])" +
            " and not(bc4j:Property[@Name='__LookupAccessor__'])" +
            " and bc4j:Property[@Name='ExtnCustom' and @Value='Y']" + 
          "]]";
      
      ENTITY_FK_DCL_TRANS_ATTR = "/bc4j:PDefEntityObject/" + ENTITY_FK_DCL_TRANS_ATTR_FILTER;
      if( LOGGER.isInfo() )
      {
        LOGGER.info("Checking if attribute exists with Name:" + ENTITY_FK_DCL_TRANS_ATTR);
      } // if
      dclFKAttrElement = (XMLNode)getFirstElementMatchingXPath(deptPDefEO, ENTITY_FK_DCL_TRANS_ATTR);
    
    }
    // If neither name matches, because the attribute is absent, not custom or already migrated,
    // nothing is changed.
    if(dclFKAttrElement != null)
    {
      Element properties = getFirstElementMatchingXPath( dclFKAttrElement, "./bc4j:Properties");
      addPropertyElement(properties, DISPLAY_MODE, DISPLAY_ATTRIBUTE);
      if( LOGGER.isInfo() )
      {
        LOGGER.info("Adding the displaymode property to FK belonging to the DCL attribute :"+ ENTITY_FK_DCL_TRANS_ATTR);
      } // if
    }
  }//migrateFKEntityAttr

  
      
  
  /**
   * method to add the properties
   * @param pProperties
   * @param pPropertyName
   * @param pPropertyValue
   */
  private void addPropertyElement(Element pProperties, String pPropertyName, String pPropertyValue)
  {
    Element property = ((XMLDocument)pProperties.getOwnerDocument()).createElementNS("http://xmlns.oracle.com/bc4j", "Property");
    property.setAttribute("Name", pPropertyName);
    property.setAttribute("Value", pPropertyValue);
    // Appends after the existing properties without a duplicate check; the caller's queries keep
    // elements that already have the property out.
    pProperties.appendChild(property);
  }
  
} // DynamicChoicelistEntityFKMigrator
