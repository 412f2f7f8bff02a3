/*
 * Adds a displayMode property to the foreign-key attribute paired with each custom dynamic choice
 * list attribute in persistent entity definition documents. It only acts on choice list attributes
 * that already carry a __LookupAccessor__ property. appliesToDocument walks these attributes
 * through validateIfValidDocumentForMigration and dclFKHasDisplayModeProperty, and accepts the
 * document once one of them has a pending _Id or _Id1 foreign key. migrate walks every such
 * attribute and, through migrateFKEntityAttr, appends displayMode=displayAttribute to each pending
 * foreign key. The check and the change use the same foreign-key query, so a document applies
 * exactly when migrate would change it, and no longer does afterwards.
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

final class DynamicChoicelistEntityFKMigratorForREL6 
  extends MigratorBase
{
  final private static FunctionalLogger LOGGER = 
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);

  /**
   * Unlike the filter in DynamicChoicelistEntityFKMigrator, this one requires the
   * __LookupAccessor__ property to be present. LookupType with a dot in its value,
   * ListDisplayAttribute and ExtnCustom=Y are still required.
   */
  String ENTITY_DCL_TRANS_ATTR_FILTER =
    "bc4j:Attribute[bc4j:Properties[" +
      "bc4j:Property[@Name='__LookupAccessor__']" +
      " and bc4j:Property[@Name='LookupType' and contains(@Value,'.')]" +
      " and bc4j:Property[@Name='ListDisplayAttribute']" +
      " and bc4j:Property[@Name='ExtnCustom' and @Value='Y']" +
      "]]";
  
  String ENTITY_DCL_TRANS_ATTR = "/bc4j:PDefEntityObject/" + ENTITY_DCL_TRANS_ATTR_FILTER;

  private static final String DISPLAY_MODE = "displayMode";
  
  private static final String DISPLAY_ATTRIBUTE = "displayAttribute";
  
  private static final String NAME = "Name";
  
  private static final String FWD_SLASH = "/";
  
  private static final String PROPERTY = "Property";
  
  private static final String PROP_Name = "Name";
  
  private static final String PROP_VALUE = "Value";
  
  DynamicChoicelistEntityFKMigratorForREL6(Migrator.Mode pMode) 
  { 
    super(pMode);
  }
  
  public boolean appliesToDocumentName(String pName)
  { 
    // The slash after the package path keeps a sibling package sharing the same prefix from
    // matching.
    return pName.startsWith(getPersDefPackageAsPath() + "/");
  }
  
  public boolean appliesToDocument(Document pDocument) 
  {
    // A document with choice list attributes is still rejected when the foreign key of every one
    // of them is missing or already migrated.
    boolean docForMigration = validateIfValidDocumentForMigration(pDocument);
    if ( LOGGER.isInfo() && docForMigration)
    {
      LOGGER.info("Entity doc URI which gets migrated:"  + pDocument.getDocumentURI());
    } // if
    
    return docForMigration;
  }
  
  private boolean validateIfValidDocumentForMigration(Document pDocument)
  {
    // The matches are copied into a list first. The loop returns true at the first attribute whose
    // foreign key is pending, and false when none is, including when the query finds nothing.
    NodeList nl = getAllNodesMatchingXPath(pDocument, ENTITY_DCL_TRANS_ATTR);
    
    if (nl != null) 
    {
      List<Element> eltsToChange = new ArrayList();
      for (int i = 0; i < nl.getLength(); i++)
        eltsToChange.add((Element)nl.item(i)); 
      for (Element attributeElt : eltsToChange) 
      {
        XMLNode dclEntityElement = (XMLNode)attributeElt;
        if (dclEntityElement != null) 
        {
            String dclAttrName = attributeElt.getAttribute(NAME);
            // A false result means a foreign key still lacks displayMode, which is enough to
            // accept the whole document.
            if(!dclFKHasDisplayModeProperty(pDocument, Helper.attrNameFromApiName(dclAttrName)))
            {
              return true;
            }
         }
        
      } // for dcl entity attributes 
      
    } // if
      
    return false;
  }
  
  /**
   * checks if the dcl fk attribute has a property by the name displaymode.
   * @return false if the fk attribute exists without the displayMode property
   */
  private boolean dclFKHasDisplayModeProperty(Document pDocument, String fkEntityAttr)
  {
    String dclFKAttrName = Helper.attrApiName(fkEntityAttr + "_Id");
    // Mirrors the query in migrateFKEntityAttr: exact name, no displayMode or __LookupAccessor__
    // property yet, and ExtnCustom=Y.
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
    XMLNode dclFKAttrElement = (XMLNode)getFirstElementMatchingXPath(pDocument, ENTITY_FK_DCL_TRANS_ATTR);
    
    // The _Id1 name is tried only when no pending _Id attribute is found.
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
      dclFKAttrElement = (XMLNode)getFirstElementMatchingXPath(pDocument, ENTITY_FK_DCL_TRANS_ATTR);
    
    }
    
    // Returns true both when the foreign key already has displayMode and when neither candidate
    // exists or is custom. A missing foreign key therefore never makes the document apply.
    if(dclFKAttrElement != null)
    {
      return false;
    }
    
    return true;
  }
  
  
  
  public void migrate(Document pDocument) 
  {
    LOGGER.beginActivity(Level.FINE, "Migrating the Entity Document adding displaymode to the FK of the DCL field");
    try 
    {
      // The base-class migrate runs before the choice list attributes are queried.
      super.migrate(pDocument);
      
      Document deptPDefEO = pDocument;
      
      NodeList nl = getAllNodesMatchingXPath(deptPDefEO, ENTITY_DCL_TRANS_ATTR);
      if( LOGGER.isInfo() )
      {
        LOGGER.info("Enity Docs XPATH which will be migrated:" + ENTITY_DCL_TRANS_ATTR);
      } // if
      
      if (nl != null) 
      {
        // Snapshots the matches before any property is appended, so the loop does not depend on
        // how the node list reacts to the changes.
        List<Element> eltsToChange = new ArrayList();
        
        for (int i = 0; i < nl.getLength(); i++) 
        {
          eltsToChange.add((Element)nl.item(i));
        } // for
        
        for (Element attributeElt : eltsToChange) 
        {
          
          XMLNode dclEntityElement = (XMLNode)attributeElt;
          
          if(dclEntityElement != null) 
          {
            String dclAttrName = attributeElt.getAttribute(NAME);
            // Every matched choice list attribute is passed on; one whose foreign key is already
            // migrated is skipped by the query inside migrateFKEntityAttr.
            migrateFKEntityAttr(deptPDefEO, Helper.attrNameFromApiName(dclAttrName));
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
   * Method to set the displayAttribute for the foreign key associated with the DCL field.
   * @param deptPDefEO
   * @param fkEntityAttr
   */
  private void migrateFKEntityAttr(Document deptPDefEO, String fkEntityAttr)
  {
    // Example: for base name X the query first looks for attrApiName(X + "_Id"), and only if that
    // finds nothing tries attrApiName(X + "_Id1").
    String dclFKAttrName = Helper.attrApiName(fkEntityAttr + "_Id");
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
    // When neither name matches, nothing is added. Because the filter excludes attributes that
    // already have displayMode, repeated runs add it at most once.
    if(dclFKAttrElement != null)
    {
      // The query required a bc4j:Properties child, so one is present here.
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
    // Creates Property in the bc4j namespace without a prefix. The cast requires the owner
    // document to be the parser's XMLDocument type.
    Element property = ((XMLDocument)pProperties.getOwnerDocument()).createElementNS("http://xmlns.oracle.com/bc4j", "Property");
    property.setAttribute("Name", pPropertyName);
    property.setAttribute("Value", pPropertyValue);
    // Appended after existing properties with no duplicate check; the query in migrateFKEntityAttr
    // keeps a second displayMode from being added.
    pProperties.appendChild(property);
  }
  
} // DynamicChoicelistEntityFKMigratorForREL6
