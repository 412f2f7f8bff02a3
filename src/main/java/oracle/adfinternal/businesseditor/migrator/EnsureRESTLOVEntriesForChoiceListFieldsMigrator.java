package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.LOVResource;
import oracle.adf.model.rest.LOVResourcePathItem;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.JboException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * When REST web services are enabled and a resource registry is configured,
 * adds an LOVResource entry to each custom choice list field of a persistent
 * view definition that has not been migrated yet, and marks the field as
 * migrated. Cascading picklists take their resource from their parent
 * choice list.
 */
final class EnsureRESTLOVEntriesForChoiceListFieldsMigrator
  extends MigratorBase
{
  
  private static final ADFLogger LOGGER = ServiceMBeanUtil.getUpgradeADFMetadataLogger();

  /**
   * Selects custom view attributes (ExtnCustom is Y) of a choice list attribute type that have a
   * non-empty LOVName and no migration marker property. Once migrateElement adds the marker, the
   * field no longer matches, so running this migrator again leaves the document unchanged.
   */
  private static final String DCL_AND_FCL_PREFIX=
    "./bc4j:ViewAttribute[bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] " +
    "and bc4j:Properties/bc4j:Property[@Name='AttributeType' and (";
  private static final String DCL_AND_FCL_SUFFIX= 
    ")] and  @LOVName != ''  and not(bc4j:Properties/bc4j:Property[@Name='ExtnBug23265011MigrationRequired'])]";  
  
  private static final String BUNDLE="oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX=EnsureRESTLOVEntriesForChoiceListFieldsMigrator.class.getName();

  private static final String FWD_SLASH="/";

  static private String getDCLAndFCL() {
    return (DCL_AND_FCL_PREFIX + Helper.getAttributeTypeValueClauseForChoiceListTypes() + DCL_AND_FCL_SUFFIX);
  }
  
  private static String getAppliesXPath()
  {
    return "/bc4j:PDefViewObject[" + getDCLAndFCL() +"]";
  }
  /**
   * Computed once in the constructor, so settings changed afterwards are not seen by this
   * instance.
   */
  boolean doMigration=false;
  
  /**
   * construct instance of migrator
   * @param mode of migration
   */
  EnsureRESTLOVEntriesForChoiceListFieldsMigrator(Migrator.Mode mode)
  {
    super(mode);
    BusinessEditorSettings bes = BusinessEditorSettings.getInstance();
    String regRpx = bes.getResourceRegistryRpx();
    // Both conditions are needed: REST must be enabled and the registry path must be non-null and
    // non-empty. Otherwise every applies check returns false and migrate does nothing beyond the
    // base class.
    doMigration=bes.isRESTWebServiceEnabled() && regRpx != null && regRpx.length() > 0 ;

 }
  
  /**
   * returns true if the named document contains meta-data that will be changed
   * by this migrator.
   * 
   * @param documentName to check
   * 
   * @return true if document needs migrating
   */
  public boolean appliesToDocumentName(String documentName)
  {
    // The trailing slash keeps a sibling package whose name only starts with the persistent
    // definition package from matching.
    return doMigration && // check service settings for REST
    documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH) &&
           super.appliesToDocumentName(documentName);
  }

  /**
   * returns true if the xml document contains metadata the will be changed by
   * this migrator
   * 
   * @param document to be checked
   * 
   * @return true if document needs migrating
   */
  public boolean appliesToDocument(Document document)
  {
    return doMigration && existsNodeMatchingXPath( document, getAppliesXPath() );
  }
   
  /**
   * migrate the xml document
   * 
   * @param document to be migrated
   */
  public void migrate(Document document)
  {
    super.migrate(document);

    // super.migrate has already run, even when this migrator is disabled.
    if (doMigration == false) return; // else if not REST or RESTRepo nothing to do

    Element pdefEOElt = getFirstElementMatchingXPath(document, getAppliesXPath()  );

    if (pdefEOElt != null)
    {
      NodeList customFCLandDCLFields = getAllNodesMatchingXPath(pdefEOElt, getDCLAndFCL());
      if (customFCLandDCLFields != null)
      {
        // Keyed by attribute Name so a cascading picklist can find its parent. If two fields share
        // a name, the later one wins.
        Map<String, XMLElement> choiceListElementsToMigrate = new HashMap<String, XMLElement>();
  
        // ensure a list of all of the choice list entities in the view def
        for (int z = 0; z < customFCLandDCLFields.getLength(); z++)
        {
          XMLElement curChoiceList = (XMLElement)customFCLandDCLFields.item(z);
          String name = curChoiceList.getAttribute("Name");
          choiceListElementsToMigrate.put(name, curChoiceList);
        }

        // Holds the Names of fields already processed. A parent migrated recursively for a child
        // is then skipped when the loop reaches it.
        List<String> alreadyMigrated = new ArrayList<String>();

        for (int z = 0; z < customFCLandDCLFields.getLength(); z++)
        {
          XMLElement curChoiceField = (XMLElement)customFCLandDCLFields.item(z);
          if ( !migrateElement(curChoiceField, alreadyMigrated, choiceListElementsToMigrate))
          {
            // The first failure that is only warned about stops the remaining fields and skips
            // logSuccess. Fields processed before it keep their changes.
            return;
          }
        }
        logSuccess();
      }
    }
  }

  private boolean migrateElement(XMLElement curChoiceField, List<String> alreadyMigrated,
                Map<String, XMLElement> choiceListElementsToMigrate)
  {
    // Without this check, a field reached both recursively and by the loop would get a second
    // marker property.
    if (alreadyMigrated.contains(curChoiceField.getAttribute("Name")))
    {
      return true;
    }
    
    String attrType =
      XPathHelper.getValueOfXPath(curChoiceField, "bc4j:Properties/bc4j:Property[@Name='AttributeType']/@Value");
    boolean isPicklist = "Picklist".equals(attrType);
    String parentChoiceList =
      XPathHelper.getValueOfXPath(curChoiceField,
                                  "bc4j:Properties/bc4j:Property[@Name='CascadingParentChoiceList']/@Value");
    String rel10StyleLovResPropVal =
      XPathHelper.getValueOfXPath(curChoiceField, "bc4j:Properties/bc4j:Property[@Name='lovResource']/@Value"); 
    // A field counts as cascading only if it is a Picklist and names a non-empty parent choice
    // list.
    boolean isCascading = isPicklist && (parentChoiceList != null && !"".equals(parentChoiceList));
    String viewDefFullName =
      XPathHelper.getValueOfXPath(curChoiceField.getDocument(), "/bc4j:PDefViewObject/@StaticDef");
    
    try
    {
      String viewAttributeName = curChoiceField.getAttribute("Name");
      String lovName =   curChoiceField.getAttribute("LOVName");

      LOVResource lovResourceProperty = null;
      boolean isCascadingPicklist =  isPicklist && isCascading;
      boolean isLookup = "Lookup".equals(attrType);
      if (isCascadingPicklist)
      {
        // for cascading picklists -- copy the resource from the parent chain...
        XMLElement parentChoiceListElement = choiceListElementsToMigrate.get(parentChoiceList);
        // make sure that we migrate all parent chain entries first...
        if (parentChoiceListElement != null && !alreadyMigrated.contains(parentChoiceList))
        {
          // The parent must be migrated first so that its LOVResource element exists before it is
          // read below.
          migrateElement(parentChoiceListElement, alreadyMigrated, choiceListElementsToMigrate);
        }
        if (parentChoiceListElement != null)
        {
          Element parentFCLResourceLOVElement = XPathHelper.getFirstElementMatchingXPath(parentChoiceListElement,
                                                                                         "bc4j:Properties/bc4j:SchemaBasedProperties/bc4j:LOVResource");
          LOVResource parentLovResourceProperty = null;
          if (parentFCLResourceLOVElement != null)
          {
            // The structured element is preferred. The older text form is parsed only when that
            // element is absent.
            parentLovResourceProperty = parseLOVResource(parentFCLResourceLOVElement);
          }
          else
          {
            String parentRel10StyleLovResPropVal =
              XPathHelper.getValueOfXPath(parentChoiceListElement, "bc4j:Properties/bc4j:Property[@Name='lovResource']/@Value"); 

             parentLovResourceProperty =            
                      getLOVResourceFromOldLovResourceTextProperty(parentRel10StyleLovResPropVal);
          }
          if (parentLovResourceProperty != null)
          {
            // Copies the parent's resource but rebinds it to this field's own view accessor.
            lovResourceProperty = new LOVResource(parentLovResourceProperty, Helper.getViewAccessorNameForFieldWithLOV(ViewDefImpl.findDefObject(viewDefFullName),
                                                                                                                 viewAttributeName));
          }
        }

      }
      else
      {
        // ensure the REST LOV entry for the custom field exists
        lovResourceProperty =
            RESTWebServiceHelper.ensureRESTLOVEntryForCustomField(viewDefFullName, viewAttributeName, lovName);
      }

      // Runs before the lookup so that the SchemaBasedProperties element below is always non-null.
      ensureSchemaBasedPropertiesElement(curChoiceField);
      Element schemaBasedPropertiesElement =
          XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties/bc4j:SchemaBasedProperties");

      XMLDocument document = ((XMLDocument)curChoiceField.getDocument());

      // ensure that a LOVResource property is created with our computed value
      Element propertyElement =
        XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties/bc4j:SchemaBasedProperties/bc4j:LOVResource");

      // only add it if it is not already there
      if (propertyElement == null)
      {  
         // The older text property is used only when nothing was obtained from the parent or from
         // the REST helper.
         if (lovResourceProperty == null && rel10StyleLovResPropVal != null &&
             !rel10StyleLovResPropVal.equals("")) 
         {
           lovResourceProperty  = getLOVResourceFromOldLovResourceTextProperty(rel10StyleLovResPropVal);
         }

         // When no resource can be derived, no element is added, but the field is still marked as
         // migrated below and is not selected again.
         if (lovResourceProperty != null)
         {
           schemaBasedPropertiesElement.appendChild(createLOVResourceElement(document, lovResourceProperty));
         }
      }

      // add a property element to mark as migrated
      Element propertiesElement = XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties");
      // The marker is placed before SchemaBasedProperties among the children of Properties.
      propertiesElement.insertBefore(createMigratedPropertyElement(document), schemaBasedPropertiesElement);

      alreadyMigrated.add(viewAttributeName);
      return true;
    }
    catch (Throwable e)
    {
      LOGGER.warning("Failed to migrate REST LOV Entry for FCL or DCL related to view def " + viewDefFullName + ": " +
                      e.getMessage());
      
      // When the exception is to be ignored, this field's marker is not written. Otherwise
      // unchecked throwables are rethrown as they are, and checked ones are wrapped in
      // JboException.
      if ( ServiceMBeanUtil.warnAndIgnoreException( e) )
      {
        LOGGER.finest(e);
        return false;
      }

      if (e instanceof RuntimeException)
        throw (RuntimeException)e;
      if (e instanceof Error)
        throw ((Error)e);
      throw (new JboException(e));
    } 
  }


  /**
   * Example: "1.0: emps, ,depts" gives version "1.0" and items emps and depts; blank items are
   * dropped. "1.0:" splits into one part and gives null, as does "a:b:c". " ,x" also gives null
   * because its first resource is blank.
   */
  private static LOVResource getLOVResourceFromOldLovResourceTextProperty(String resPropVal)
  {
    // Converts a value of the form version:resource,resource,...
    // but not a value with only the version part
    LOVResource result = null;
    if (resPropVal != null && !resPropVal.equals("") && resPropVal.contains(":"))
    {
      String[] parts = resPropVal.split(":");
      if (parts.length == 2 && parts[0] != null  && !parts[0].trim().equals("") )
      {
        String version = parts[0].trim();
        String[] rhsParts = parts[1].split(",");
        if (rhsParts.length > 0 && rhsParts[0] != null  && !rhsParts[0].trim().equals("") )
        {
          List<LOVResourcePathItem> pathItems = new ArrayList<LOVResourcePathItem>(rhsParts.length);
          for (String rhsPart : rhsParts)
          {
            if (!rhsPart.trim().equals(""))
            {
              pathItems.add(new LOVResourcePathItem(rhsPart.trim()));
            }
          }
          if (pathItems.size() > 0)
          {
            result = new LOVResource(version, pathItems);
          }
        }
      }
    }
    return result;
  }

  
  private static void ensureSchemaBasedPropertiesElement(XMLElement curChoiceField)
  {
    Element schemaBasedPropertiesElement =
      XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties/bc4j:SchemaBasedProperties");
    if (schemaBasedPropertiesElement == null)
    {
      // create the element and append it to the Properties element
      Element propertiesElement = XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties");

      // The element is created in the bc4j namespace with no prefix and is appended as the last
      // child of Properties.
      schemaBasedPropertiesElement =
          (curChoiceField.getDocument()).createElementNS("http://xmlns.oracle.com/bc4j", "SchemaBasedProperties");
      propertiesElement.appendChild(schemaBasedPropertiesElement);
    }
  }

  
  /**
   * Creates a DOM element for the given {@link LOVResource} property
   * in the supplied document. The element is not attached to the document.
   * @param document document used to create the element
   * @param lovResource The LOV resource path representation containing multiple
   * {@link LOVResourcePathItem}s.
   * @return An LOVResource element with a Version child followed by one
   * Resource child per path item
   * @see #parseLOVResource(Element)
   */
  public static Element createLOVResourceElement(Document document, LOVResource lovResource)
  {
    // add the LOVResource element to the property...
    Element lovResourceElement = document.createElementNS("http://xmlns.oracle.com/bc4j", "LOVResource");

    Element version = document.createElementNS("http://xmlns.oracle.com/bc4j", "Version");
    // Version is written first. parseLOVResource treats every other child element as a Resource.
    version.setAttribute("value", lovResource.getVersion());
    lovResourceElement.appendChild(version);

    for (LOVResourcePathItem item : lovResource.getItems())
    {
      Element resource = document.createElementNS("http://xmlns.oracle.com/bc4j", "Resource");
      resource.setAttribute("name", item.getResource());
      // The finder attribute is omitted when null. DOM getAttribute returns an empty string for a
      // missing attribute, so after a round trip the finder is empty rather than null.
      if (item.getFinder() != null)
      {
        resource.setAttribute("finder", item.getFinder());
      }
  
      lovResourceElement.appendChild(resource);
    }
    return lovResourceElement;
  }
  
  public static Element createMigratedPropertyElement(Document document)
  {
      Element property = document.createElementNS("http://xmlns.oracle.com/bc4j", "Property");
      // The appliesXPath excludes a field that has this property whatever its Value, so "N" still
      // counts as migrated.
      property.setAttribute("Name", "ExtnBug23265011MigrationRequired");
      property.setAttribute("Value", "N");
      return property;
  }
  /**
   * Converts the DOM structure providing an LOVResource into an
   * {@link LOVResource}.
   * @param lovResourceElement DOM element as written by {@link #createLOVResourceElement(Document, LOVResource)}
   * @return the LOV resource with its version and path items
   * @see #createLOVResourceElement(Document, LOVResource)
   */
  public static LOVResource parseLOVResource(Element lovResourceElement)
  {
    NodeList childElements = lovResourceElement.getChildNodes();
    List<LOVResourcePathItem> items = new ArrayList<LOVResourcePathItem>(childElements.getLength());
    // Stays null if there is no Version child. If there are several, the last one wins.
    String version = null;
    for (int i = 0; i < childElements.getLength(); i++)
    {
      Node childNode = childElements.item(i);
      // skip whitespace text and other non-element nodes
      if (!(childNode instanceof Element))
      {
        continue;
      }
      Element currentElement = (Element)childNode;
      if ("Version".equals(currentElement.getLocalName()))
      {
        version = currentElement.getAttribute("value");
      }
      else
      {
        items.add(new LOVResourcePathItem(currentElement.getAttribute("name"), currentElement.getAttribute("finder")));
      }
    }
    return new LOVResource(version, items);
  }


  /**
   * Gets a brief description of the purpose and functionality of the
   * Migrator.
   * 
   * @return the description
   */
  public String getDescription()
  {
    return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION",
                                            "Correct max length of dynamic choice list field transient attribute",
                                            Helper.getLocaleForOutofBoxMessageStrings());
  }

  private boolean appliedVCContainsBindVar(String ViewDefFullName, String attrName) {
    PDefViewObject pvo = Helper.findPDefViewObject(ViewDefFullName);
    String vaName = "LOVVA_For_" + attrName;
    ViewAccessorDef vaDef = null;
    try
    {
      vaDef = pvo.findViewAccessorDef(vaName);
    }
    catch (Exception e)
    {
      if ( BusinessEditorLogger.isLoggable(Level.INFO))
        BusinessEditorLogger.info(e);
    }

    if (vaDef == null)
      return false;
    if (vaDef.getAppliedViewCriterias() == null || vaDef.getAppliedViewCriterias().size() == 0)
      return false;
    return (vaDef.getBoundParameterList() != null && vaDef.getBoundParameterList().size() != 0 );

  }
  /**
   * {@inheritDoc}
   */
  public boolean requiresMigrationArtifactIdentifier()
  {
    return true;
  }
}
