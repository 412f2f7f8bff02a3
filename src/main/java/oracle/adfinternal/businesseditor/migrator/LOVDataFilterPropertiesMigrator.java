package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Removes the properties immutable, mode and vcCustNameValue
 * from LOV data filter view criteria of persistent view definitions.
 */
final class LOVDataFilterPropertiesMigrator
  extends MigratorBase
{
  /**
   * Each name is used both in the selecting XPath and in the removal loop, so a name added here is
   * both matched and removed.
   */
  private static final String[] PROPNAMES = {"immutable","mode","vcCustNameValue"} ;
  private static final String LOV_DATA_FILTER_WITH_PROPERTIES="./bc4j:ViewCriteria[ " +
      "starts-with(@Name,'LOVVC_DataFilter_') and "+getXPathForPropertyNames() +
      "]";
  private static final String APPLIES_XPATH = "/bc4j:PDefViewObject[" + LOV_DATA_FILTER_WITH_PROPERTIES+"]";

  private static final String BUNDLE="oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX=LOVDataFilterPropertiesMigrator.class.getName();

  private static final String FWD_SLASH="/";
  private static final String OPEN_PAREN="(";
  private static final String CLOSED_PAREN=")";
  
  private static String xpathPropertyClause(String propertyName)
  {
    return "./bc4j:Properties/bc4j:Property[@Name='"+propertyName+"']";
  }

  private static String getXPathForPropertyNames()
  {
    StringBuilder sb = new StringBuilder(OPEN_PAREN);
    int propCount=0;
    for(String propertyName : PROPNAMES)
    {
      if (propCount>0)
      {
        sb.append(" or ");
      }
      sb.append(xpathPropertyClause(propertyName));
      propCount++;
    }
    sb.append(CLOSED_PAREN);
    return sb.toString();
  }

  /**
   * construct instance of migrator
   * @param mode of migration
   */
  LOVDataFilterPropertiesMigrator(Migrator.Mode mode)
  {
    super(mode);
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
    // Only the package prefix is checked, and the base class check is not consulted. The trailing
    // slash stops a sibling package that shares the prefix from matching.
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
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
    return existsNodeMatchingXPath( document, APPLIES_XPATH );
  }
   
  /**
   * migrate the xml document
   * 
   * @param document to be migrated
   */
  public void migrate(Document document)
  {
    super.migrate(document);

    // This is the root PDefViewObject, which is returned only when at least one data filter
    // criteria carries one of the properties.
    Element dataFilterElet = getFirstElementMatchingXPath(document, APPLIES_XPATH  );

    if (dataFilterElet != null)
    {
      NodeList dclDataFiltersToFix = getAllNodesMatchingXPath(dataFilterElet, LOV_DATA_FILTER_WITH_PROPERTIES);
      if (dclDataFiltersToFix != null)
      {
        for (int z = 0; z < dclDataFiltersToFix.getLength(); z++)
        {
          Element dclDataFilterVCToFix = (Element)dclDataFiltersToFix.item(z);
          for(String propertyName : PROPNAMES)
          {
            // Removes at most one Property element per name from each selected criteria.
            removePropertyIfPresent(dclDataFilterVCToFix, propertyName);
          }
        }        
      }
    }
  }

  private void removePropertyIfPresent(Element curViewCriteriaElt, String propertyName)
  {
    Element elt = getFirstElementMatchingXPath(curViewCriteriaElt, xpathPropertyClause(propertyName));
    if (elt != null)
    {
      elt.getParentNode().removeChild(elt);
    }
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
                                            "Correct unexpected view criteria properties on LOV data filter",
                                            Helper.getLocaleForOutofBoxMessageStrings());
  }
}
