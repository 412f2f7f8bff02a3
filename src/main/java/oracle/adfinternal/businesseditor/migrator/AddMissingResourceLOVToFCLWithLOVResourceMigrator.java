package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.datatypes.RESTLOVResourceDescriber;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.rest.ResourceLOV;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A Metadata migrator that adds a SchemaBasedProperties/ResourceLOV to existing custom fixed choice list attributes
 * in PersDef files that have an LOV but no ResourceLOV yet.
 * <p>
 * The ResourceLOV is taken from the static REST LOV resource for the choice list's attribute type; cascading
 * children use the cascading static resource, all others the top level one.
 */
final class AddMissingResourceLOVToFCLWithLOVResourceMigrator extends MigratorBase {

    /** A prefix required to identify choice list attributes in a PersDef file. */
    private static final String FCL_PREFIX = "./bc4j:ViewAttribute[bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y']" + " and " +
        "bc4j:Properties/bc4j:Property[@Name='AttributeType' and (";

    /** Suffix required to identify choice list attributes in a PersDef file. */
    private static final String FCL_SUFFIX =
        ")] and @LOVName != '' and not(bc4j:Properties/bc4j:SchemaBasedProperties/bc4j:ResourceLOV) ]";

    private static final String FWD_SLASH = "/";    

    /** Indicates whether we are going to migrate anything.  We won't do anything if REST Webservice is not enabled, or we are missing a registry.rpx resource */
    boolean doMigration = false;    

  /**
   * Joins prefix, attribute type clause and suffix into one ViewAttribute predicate. Because the
   * suffix requires that no ResourceLOV exists yet, a second run finds no match and changes
   * nothing.
   */
  private static String getFCL(){

    return 
        FCL_PREFIX +Helper.getAttributeTypeValueClauseForFixedChoiceListTypes()+
        FCL_SUFFIX;
  } 

    /** XPath that identifies PDef files containing choice lists that require a ResourceLOV entry */
    private static String getAppliesXPath() {
        return 
          "/bc4j:PDefViewObject/" +
          getFCL();
    }

    /**
    * Creates an instance of AddMissingResourceLOVToFCLWithLOVResourceMigrator.
    * @param mode the migration mode being operated in
    */
   AddMissingResourceLOVToFCLWithLOVResourceMigrator(final Migrator.Mode mode) {
     super(mode);
     final BusinessEditorSettings bes = BusinessEditorSettings.getInstance();
     final String regRpx = bes.getResourceRegistryRpx();
     // Migration is on only when the REST web service is enabled and the registry rpx path is
     // non-null and non-empty. Otherwise both applies checks return false and migrate changes
     // nothing.
     this.doMigration = (bes.isRESTWebServiceEnabled() && (regRpx != null) && (regRpx.length() > 0));
   }

    @Override
    public boolean appliesToDocumentName(final String documentName) {
      // The trailing slash limits matches to documents inside the PersDef package path, not
      // sibling paths that merely share its prefix.
      return this.doMigration && documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH) && super.appliesToDocumentName(documentName);
    }

    @Override
    public boolean appliesToDocument(final Document document) {
      return this.doMigration && existsNodeMatchingXPath (document, getAppliesXPath());
    }
    
    @Override
    public void migrate(final Document document) {
      super.migrate(document);
      
      if (this.doMigration){      
        final NodeList nl = getAllNodesMatchingXPath (document, getAppliesXPath());

        if (nl != null && nl.getLength() > 0){
          // iterate through the PDef elements that match our criteria, adding a ResourceLOV element.
          for (int j = 0; j < nl.getLength(); j++){
              final XMLElement customFCLElt = (XMLElement)nl.item(j);
              
              // This must run before the lookup below, so the SchemaBasedProperties element is
              // present when the ResourceLOV is appended.
              ensureSchemaBasedPropertiesElement(customFCLElt);
              
              final Element schemaBasedPropertiesElement = XPathHelper.getFirstElementMatchingXPath(customFCLElt, "bc4j:Properties/bc4j:SchemaBasedProperties");
              ResourceLOV lovResourceToUse=null;
              String attrType=XPathHelper.getValueOfXPath(customFCLElt, "bc4j:Properties/bc4j:Property[@Name='AttributeType']/@Value");
              // The handler is looked up by the attribute's AttributeType value and cast to
              // RESTLOVResourceDescriber.
              final RESTLOVResourceDescriber resDesc=(RESTLOVResourceDescriber)DataTypeLogic.getInstance().getTypeHandlers().get(attrType);
              // Cascading children get the cascading static resource; every other list gets the
              // top level one.
              if (isCustomFCLElementCascadingChild(customFCLElt)){
                lovResourceToUse=RESTWebServiceHelper.getCascadingStaticRestLOVResourceForPicklist(resDesc);
              }
              else{
                lovResourceToUse=RESTWebServiceHelper.getTopLevelStaticRestLOVResourceForPicklist(resDesc);
              }
              
              // The node list was collected before the loop, so each matched ViewAttribute gets
              // exactly one ResourceLOV, appended as the last child.
              schemaBasedPropertiesElement.appendChild(createResourceLOVElement(customFCLElt.getOwnerDocument(), lovResourceToUse));
          }
        }
      }
      // Success is logged even when doMigration is false and nothing was changed.
      super.logSuccess();
    }
    
    private boolean isCustomFCLElementCascadingChild(Element customFCLElt) {
      return getCascadingRelationshipIdForCustomFCLElement(customFCLElt) != null;
    }

    /** 
     * Returns the CascadingRelationshipId as configured on the custom FCL if it is a cascading child. 
     * @param customFCLElt the custom FCL attribute element
     * @return the CascadingRelationshipId value, or null if none is defined
     */
    private String getCascadingRelationshipIdForCustomFCLElement(final Element customFCLElt) {
      String ret = null;
      // Both CascadingRelationshipId and CascadingParentChoiceList must sit under the same
      // Properties element. A relationship id alone does not make the field a cascading child.
      final Element cascadingProp = getFirstElementMatchingXPath(customFCLElt, "./bc4j:Properties[" + 
          " bc4j:Property[@Name='CascadingRelationshipId']" + " and " +
          "bc4j:Property[@Name='CascadingParentChoiceList']]/bc4j:Property[@Name='CascadingRelationshipId']");
      if (cascadingProp != null) {
        // DOM getAttribute returns an empty string for a missing Value, so such a property still
        // counts as a cascading child.
        ret = cascadingProp.getAttribute("Value");
      }  
      return ret;
    }

    @Override
    public boolean requiresMigrationArtifactIdentifier() {
      // True marks this migrator as application-specific. The app-agnostic coordinator rejects it
      // and the app-specific one requires it.
      return true;
    }

    /** Ensures that the SchemaBasedProperties exists under the bc4j:Properties container element  */
    private static void ensureSchemaBasedPropertiesElement(final XMLElement curChoiceField) {
        Element schemaBasedPropertiesElement = XPathHelper.getFirstElementMatchingXPath(curChoiceField,
                                                             "bc4j:Properties/bc4j:SchemaBasedProperties");

        if (schemaBasedPropertiesElement == null) {
          // The applies XPath requires a bc4j:Properties child on every matched element, so this
          // lookup finds one for them.
          Element propertiesElement = XPathHelper.getFirstElementMatchingXPath(curChoiceField, "bc4j:Properties");                                                
          schemaBasedPropertiesElement = curChoiceField.getDocument().createElementNS("http://xmlns.oracle.com/bc4j", "SchemaBasedProperties");
          propertiesElement.appendChild(schemaBasedPropertiesElement);
        }
    }
    /**
    * Prepares a Dom Element for the static LOV resource, with name attribute exactly as specified.
    * @param document the Dom document to use to create the element
    * @param lovResource the LOV resource supplying the name and optional finder
    * @return the new Element 
    */
    public static Element createResourceLOVElement(Document document, ResourceLOV lovResource) {  
      Element lovResourceElement = document.createElementNS("http://xmlns.oracle.com/bc4j", "ResourceLOV");
      lovResourceElement.setAttribute("name", lovResource.getResourceName());
      // The finder attribute is written only when the resource has a finder; the name is always
      // copied as is.
      if (lovResource.getFinderName() != null)
      {
        lovResourceElement.setAttribute("finder", lovResource.getFinderName());
      }
      return lovResourceElement;
    }
}
