package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.ViewCriteria;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Sets the mode of dynamic choice list data filter view criteria that have
 * mode 1 or no mode to cache and query.
 */
final class DynamicChoiceListViewCriteriaModeMigrator extends MigratorBase {

  /**
   * "//" searches at any depth under the root. Only criteria named with the LOVVC_DataFilter_
   * prefix and having Mode "1" or no Mode match.
   */
  private static final String APPLIES_XPATH = 
    "/bc4j:" + "PDefViewObject" + "//" +
    // DCL View Criteria derivative name convention.
    "bc4j:" + "ViewCriteria" + 
      "[starts-with(@Name,'" + 
        "LOVVC_DataFilter_" + "') and "+ 
      "(@" + "Mode" + "='" + 
                  "1" + "' or " +
      "not(@" + "Mode" + "))]";
  /**
   * Bitwise OR of the cache and query flags, written as a decimal string. Rewritten criteria stop
   * matching APPLIES_XPATH unless this string is "1".
   */
  private static final String CORRECT_MODE = 
    Integer.toString(ViewCriteria.CRITERIA_MODE_CACHE | 
                     ViewCriteria.CRITERIA_MODE_QUERY);
  private static final String MODE_ATTR = 
    "Mode";
  private static final String FWD_SLASH = "/";
  private static final String BUNDLE = 
    "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = 
    DynamicChoiceListViewCriteriaModeMigrator.class.getName();
    
  DynamicChoiceListViewCriteriaModeMigrator(final Migrator.Mode mode) {
    super(mode);
  }
  
  @Override
  public boolean appliesToDocumentName(final String name) {
    return name.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }
  
  @Override
  public boolean appliesToDocument(final Document d) {
    return existsNodeMatchingXPath(d, APPLIES_XPATH);
  }
  
  @Override
  public void migrate(final Document d) {
    super.migrate(d);
    // The same expression selects the nodes to change, so only the criteria that made the document
    // qualify are touched.
    final NodeList nl = getAllNodesMatchingXPath(d, APPLIES_XPATH);
    if (nl != null) {
        final int numMatches = nl.getLength();
        if (numMatches > 0) {
        // change the mode for each node
        for(int z = 0; z < numMatches; z++) {
            final Element vcElt = (Element)nl.item(z);
            // Replaces Mode "1" or adds Mode when it was absent.
            vcElt.setAttribute(MODE_ATTR, CORRECT_MODE);
        }
        }
    }
  }

  /**
   * Provides a short indication of what this class is responsible for patching.
   * 
   * @return the description, which may be localized.
   */
  @Override
  public String getDescription() {
    return StringManager.getLocalizedString(BUNDLE, 
      BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
      "Correct dynamic choice list view criteria mode", 
      Helper.getLocaleForOutofBoxMessageStrings());        
    
  }
}
