package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator to handle the case of ensuring that all custom checkbox
 * type attributes are always required, hence should always have a "true" value
 * for IsNotNull attr.
 * <pre>
 * <ol>
 * <li>upon migrate, we scan the custom attributes of the PDefEO looking for those that
 * have AttributeType set to Checkbox and "false" or no value for IsNotNull -- then we set the IsNotNull attr
 * property to true.</li>
 * </ol>
 * </pre>
 */
public class CustomCheckboxFieldRequiredPropertyMigrator extends MigratorBase
{
  /**
   * A missing IsNotNull counts as 'false', while any value other than 'true' or 'false' is not
   * matched. AttributeType and ExtnCustom are read from Property children, but IsNotNull is an XML
   * attribute on the Attribute element itself.
   */
  private static final String CUSTOM_CHECKBOX_ATTR_ISNOTNULL_FALSE_OR_NO_ISNOTNULL =
      "./bc4j:Attribute[ " +
        "(@IsNotNull='false' or not(@IsNotNull)) and " +
        "bc4j:Properties/bc4j:Property[@Name='AttributeType' and @Value='Checkbox'] and " +
        "bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] ]";
  private static final String APPLIES_XPATH =
    "/bc4j:PDefEntityObject[" + CUSTOM_CHECKBOX_ATTR_ISNOTNULL_FALSE_OR_NO_ISNOTNULL + "]";

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = CustomCheckboxFieldRequiredPropertyMigrator.class.getName();

  private static final String FWD_SLASH = "/";

  private static final String ISNOTNULL_ATTR_NAME = "IsNotNull";


  CustomCheckboxFieldRequiredPropertyMigrator(Migrator.Mode mode)
  {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(String documentName)
  {
    // The trailing slash keeps documents in sibling folders sharing the persdef path as a prefix
    // from applying.
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }

  @Override
  public boolean appliesToDocument(Document doc)
  {
    return existsNodeMatchingXPath(doc, APPLIES_XPATH);
  }

  @Override
  public void migrate(Document doc)
  {
    super.migrate(doc);

    // get the reference to PDefEO node
    Element pdefEOElt = getFirstElementMatchingXPath(doc, APPLIES_XPATH);
    if (null != pdefEOElt)
    {
      // get the nodes to be fixed
      NodeList customAttrsToFix = getAllNodesMatchingXPath(pdefEOElt, CUSTOM_CHECKBOX_ATTR_ISNOTNULL_FALSE_OR_NO_ISNOTNULL);

      if (null != customAttrsToFix)
      {
        // foreach custom checkbox attribute
        for(int z = 0; z < customAttrsToFix.getLength(); z++)
        {

          Element curCustomAttr = (Element) customAttrsToFix.item(z);

          // Writing an explicit 'true' takes the attribute out of the match, so a second run finds
          // nothing to fix.
          curCustomAttr.setAttribute(ISNOTNULL_ATTR_NAME, "true");

        } // end of foreach custom checkbox attribute
      }
    }
  }

  @Override
  public String getDescription()
  {
    return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION",
                                     "Mark custom checkbox attributes as required",
                                     Helper.getLocaleForOutofBoxMessageStrings());
  }


}
