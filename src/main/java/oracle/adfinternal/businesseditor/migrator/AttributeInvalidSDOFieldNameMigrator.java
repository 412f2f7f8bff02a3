package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrator to handle custom VO attributes whose names are not valid XML tag names,
 * which is not SDO-compatible.
 *
 * <pre>
 * <ol>
 * <li>upon migrate, we scan the custom attributes of the PDefVO looking for names that are not valid XML tag names</li>
 * <li>for each invalid attribute name found, we set the SDOHidden per attr property to true</li>
 * </ol>
 * </pre>
 */
public final class AttributeInvalidSDOFieldNameMigrator extends MigratorBase
{

  // xpath expression to select custom attributes that are not already hidden
  private static final String CUSTOM_ATTR_SDOHIDDEN_FALSE =
    "./bc4j:ViewAttribute[ " +
      "(@SDOHidden='false' or not(@SDOHidden)) and " +
      "bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] ]";

  // xpath expression to detect the presence of custom attributes that are not already hidden
  private static final String APPLIES_XPATH =
        "/bc4j:PDefViewObject[" + CUSTOM_ATTR_SDOHIDDEN_FALSE + "]";

  private static final String FWD_SLASH = "/";

  private static final String SDOHIDDEN_ATTR_NAME = "SDOHidden";

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = AttributeInvalidSDOFieldNameMigrator.class.getName();

  /**
   * Create a migrator that should apply only to PDefVO XML files.
   */
  public AttributeInvalidSDOFieldNameMigrator(Migrator.Mode mode)
  {
    super(mode);
  }

  /**
   * Return {@code true} iff the name of the document is under the persDef package folder.
   * @param documentName full packaged name of the entity file
   */
  @Override
  public boolean appliesToDocumentName(String documentName)
  {
    // The trailing slash limits this to documents inside the persdef folder, not sibling folders
    // whose names share it as a prefix.
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }

  /**
   * Return {@code true} iff the document as a whole has the conditions that trigger
   * the need for migration -- currently the presence of one or more custom
   * attributes with an invalid XML tag name for which the SDOHidden property isn't already true.
   * @param doc document to check
   */
  @Override
  public boolean appliesToDocument(Document doc)
  {
    // The XPath only proves that some custom attribute has SDOHidden absent or 'false'. The
    // document applies only if one of those names also fails the tag-name check: the first failing
    // name returns true, and if all pass the result is false.
    if (existsNodeMatchingXPath(doc, AttributeInvalidSDOFieldNameMigrator.APPLIES_XPATH))
    {
      // get the reference to PDefVO node
      Element pdefVOElt = getFirstElementMatchingXPath(doc, APPLIES_XPATH);
      if (null != pdefVOElt)
      {
        // get the list of custom attrs that might need migration
        NodeList customAttrs = getAllNodesMatchingXPath(pdefVOElt, CUSTOM_ATTR_SDOHIDDEN_FALSE);
        if (null != customAttrs)
        {
          // for each custom attribute with SDOHidden not already true
          for(int z = 0; z < customAttrs.getLength(); z++)
          {
            Element attrElem = (Element) customAttrs.item(z);

            String attrName = attrElem.getAttribute("Name");

            if (!JboNameUtil.xmlValidateTagName(attrName))
              return true;
          }

        }

      }

    }

    // no such
    return false;

  }

  /**
   * Sets SDOHidden to true for each custom attribute whose name is not a valid XML tag name.
   */
  @Override
  public void migrate(Document doc)
  {
    // do the super's magic
    super.migrate(doc);

    // get the reference to PDefVO node
    Element pdefVOElt = getFirstElementMatchingXPath(doc, APPLIES_XPATH);
    // Null when every custom attribute already has SDOHidden='true', in which case nothing is
    // changed.
    if (null != pdefVOElt)
    {
      // get the list of custom attrs
      NodeList customAttrs = getAllNodesMatchingXPath(pdefVOElt, CUSTOM_ATTR_SDOHIDDEN_FALSE);

      if (null != customAttrs)
      {

        for(int z = 0; z < customAttrs.getLength(); z++)
        {
          Element attrElem = (Element) customAttrs.item(z);

          String attrName = attrElem.getAttribute("Name");

          // Only invalid names are hidden, and valid ones keep SDOHidden as it was. SDOHidden is
          // an XML attribute on the ViewAttribute, not a Property child. Once it is 'true' the
          // attribute no longer matches CUSTOM_ATTR_SDOHIDDEN_FALSE, so a second run finds nothing
          // to do.
          if (!JboNameUtil.xmlValidateTagName(attrName))
            attrElem.setAttribute(SDOHIDDEN_ATTR_NAME, "true");
        }

      }

    }
  }

  /**
   * Returns a meaningful description of the change /migration that will be performed.
   */
  @Override
  public String getDescription()
  {
    return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION",
                                     "Set SDOHidden to true for attribute " +
                                     "with invalid SDO tag character in its name",
                                     Helper.getLocaleForOutofBoxMessageStrings());
  }
}
