/*
 * Removes REST LOV entries for custom choice-list fields in persdef view object documents. It runs
 * only when REST web services are enabled and a resource registry RPX is configured. All the work
 * happens inside appliesToDocument. That method finds the custom choice-list view attributes that
 * carry an LOVResource and asks RESTWebServiceHelper to drop the entry for each Lookup attribute
 * or non-cascading Picklist attribute. The migrator targets artifacts outside the current
 * application and requires a migration artifact identifier.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.businesseditor.rest.RESTWebServiceHelper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.logging.ADFLogger;
import oracle.jbo.JboException;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//this migrator is to clean up LOV entries for customer-defined fields (DCL and FCL) in the resource registry RPX file.
final class RemoveIncorrectRESTLOVEntriesForChoiceListFieldsMigrator extends MigratorBase {
  private static final ADFLogger LOGGER = ServiceMBeanUtil.getUpgradeADFMetadataLogger();

  /**
   * Together with the suffix, this wraps the choice-list AttributeType clause from Helper into a
   * relative XPath. It selects ViewAttribute children that have ExtnCustom='Y', a choice-list
   * AttributeType and an LOVResource under their schema-based properties.
   */
  private static final String DCL_AND_FCL_PREFIX = "./bc4j:ViewAttribute[bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y']"+
                                                       " and bc4j:Properties/bc4j:Property[@Name='AttributeType' and (";
    //                                                                            <DCL and FCL Conditions go here>
    private static final String DCL_AND_FCL_SUFFIX = ")] and bc4j:Properties/bc4j:SchemaBasedProperties/bc4j:LOVResource]";
  private static String getDCLAndFCL() {
    String dclFclCond = Helper.getAttributeTypeValueClauseForChoiceListTypes();
    return DCL_AND_FCL_PREFIX+dclFclCond+DCL_AND_FCL_SUFFIX;
  }
  private static final String FWD_SLASH = "/";


  private static String getAppliesXPath()
  {
      // Putting the attribute test inside a predicate on the root element makes the existence
      // check succeed when at least one matching attribute is present.
      return "/bc4j:PDefViewObject[" + getDCLAndFCL() + "]";
  }




  boolean doMigration = false;
  RemoveIncorrectRESTLOVEntriesForChoiceListFieldsMigrator(Migrator.Mode mode) {
    super(mode);
    BusinessEditorSettings bes = BusinessEditorSettings.getInstance();
    String regRpx = bes.getResourceRegistryRpx();
    // This is evaluated once per instance, when it is constructed. If REST is disabled, or the
    // registry RPX is null or empty, both applies checks return false for every document.
    doMigration = bes.isRESTWebServiceEnabled() && regRpx!=null && regRpx.length()>0;
  }



  @Override
  public boolean appliesToDocumentName(String n) {
    // The super call comes last, so the document name is recorded for logSuccess only when the
    // other conditions have already passed.
    return doMigration && n.startsWith(getPersDefPackageAsPath() + FWD_SLASH) && super.appliesToDocumentName(n);
  }

  @Override
  public boolean appliesToDocument(Document d) {

    if (!doMigration) return false;

    // if there is a DCL or FCL in this file then RPX migration for REST is relevant
    if (!existsNodeMatchingXPath(d, getAppliesXPath())) return false;

    // The root PDefViewObject is fetched so that the relative attribute XPath can be evaluated
    // from it.
    Element pdefEOElt = getFirstElementMatchingXPath(d, getAppliesXPath());

    if (pdefEOElt != null) {
      NodeList customFCLandDCLFields = getAllNodesMatchingXPath(pdefEOElt, getDCLAndFCL());

      if (customFCLandDCLFields != null) {
        String viewDefFullName = null;
        // Keyed by each attribute's Name. If a Name occurs twice, the later element replaces the
        // earlier one.
        Map<String, XMLElement> choiceListElementsToMigrate = new HashMap<String, XMLElement>();
        for (int z=0;z<customFCLandDCLFields.getLength();z++) {
          XMLElement curChoiceList = (XMLElement) customFCLandDCLFields.item(z);
          String name = curChoiceList.getAttribute("Name");
          choiceListElementsToMigrate.put(name, curChoiceList);
        }
        for (int z=0;z<customFCLandDCLFields.getLength();z++) {
          XMLElement curChoiceField = (XMLElement) customFCLandDCLFields.item(z);
          // The view definition name is read here only so it can appear in the warning message if
          // the removal fails.
          viewDefFullName =XPathHelper.getValueOfXPath(curChoiceField.getDocument(), "/bc4j:PDefViewObject/@StaticDef");
          try {

            ensureNoRESTResourceForChoiceField(curChoiceField, choiceListElementsToMigrate);

          } catch (Throwable e) {
            // Log warning for end-user
            LOGGER.warning("Failed to Remove REST LOV Entry for FCL or DCL related to view def " + (viewDefFullName != null ? viewDefFullName : "")+ ": " +e.getMessage());
            // If ServiceMBeanUtil chooses to ignore the failure, the stack trace is logged at
            // finest and the rest of this document is abandoned without logSuccess. Otherwise,
            // unchecked exceptions and errors are rethrown as they are, and checked ones are
            // wrapped in JboException.
            if (ServiceMBeanUtil.warnAndIgnoreException(e)) {
              LOGGER.finest(e);
              return false;
            } else {
              if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
              }

              if (e instanceof Error) {
                throw (Error)e;
              }

              throw new JboException(e);
            }
          }
        }
        // Reached only when every matching field was handled without an ignored failure.
        logSuccess();
      }
    }

    // The work is done here, so the document itself is never reported for migration
    return false;
  }

   private void ensureNoRESTResourceForChoiceField(XMLElement curChoiceField, Map<String, XMLElement> choiceListElementsToMigrate) {
    String attrType = XPathHelper.getValueOfXPath(curChoiceField, "bc4j:Properties/bc4j:Property[@Name='AttributeType']/@Value");
    boolean isPicklist = "Picklist".equals(attrType);
    String parentChoiceList = XPathHelper.getValueOfXPath(curChoiceField, "bc4j:Properties/bc4j:Property[@Name='CascadingParentChoiceList']/@Value");
    // A Picklist counts as cascading only when CascadingParentChoiceList has a non-empty value.
    boolean isCascading = isPicklist && ((parentChoiceList != null) && !"".equals(parentChoiceList));
    String viewDefFullName =XPathHelper.getValueOfXPath(curChoiceField.getDocument(), "/bc4j:PDefViewObject/@StaticDef");
    String viewAttributeName = curChoiceField.getAttribute("Name");

    boolean isLookup = "Lookup".equals(attrType);
    // The grouping is (Picklist and not cascading) or Lookup. Lookups are always cleaned,
    // non-cascading Picklists are cleaned, and cascading Picklists and other choice-list types are
    // left alone.
    if (isPicklist && !isCascading || isLookup) {
        RESTWebServiceHelper.ensureNoRESTLOVEntryForCustomField(viewDefFullName, viewAttributeName);
    }

  }


  /**
   * Together with the next two overrides, this routes the migrator to artifacts of non-current
   * applications only, and those artifacts must come with an identifier.
   */
  @Override
  public boolean appliesToCurrentApplicationArtifact(){

       return false;  ///this migrator is for migrating the artifact belongs to non-current application.
  }
  @Override
  public boolean appliesToNonCurrentApplicationArtifact(){

    return true;
  }
  /**
   * Return if the Migrator requires the migration artifact identifier.
   *
   * @return boolean
   */
  @Override
  public boolean requiresMigrationArtifactIdentifier(){
      return true;
  }

}
