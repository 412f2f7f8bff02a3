package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Resets the DefaultValue of checkbox attributes of a PDefEntityObject to "Y"
 * when it holds a value other than "Y" or "N".
 */
final class IncorrectlyTranslatedCheckBoxDefaultMigrator
  extends MigratorBase {
  
  private static final String CHECKBOX_ATTR_WITH_PROBLEM =
      "./bc4j:Attribute[ " +
      // Checkbox only ..
      "bc4j:Properties/bc4j:Property[@Name='AttributeType' and @Value='Checkbox'] " +
      // on an attribute carrying an unexpected default ..
      "and @DefaultValue and @DefaultValue!='Y' and @DefaultValue !='N']";
  
  /**
   * Only the direct Attribute children of the root PDefEntityObject are examined.
   */
  private static final String APPLIES_XPATH = 
    "/bc4j:PDefEntityObject[" + CHECKBOX_ATTR_WITH_PROBLEM + "]";
  private static final String BUNDLE =
      "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX =
      IncorrectlyTranslatedCheckBoxDefaultMigrator.class.getName();
  private static final String FWD_SLASH = "/";

  // define type specific constants
  private static final String CHECKBOX_YES_VALUE = "Y";
  private static final String DEFAULT_VALUE_ATTR_NAME = "DefaultValue";
  private static final String CHECKBOX_NO_VALUE = "N";


  IncorrectlyTranslatedCheckBoxDefaultMigrator(Migrator.Mode mode) {
    super(mode);
  }


  public boolean appliesToDocumentName(String documentName) {
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }


  public boolean appliesToDocument(Document document) {
       return existsNodeMatchingXPath(document, APPLIES_XPATH);
  }


  public void migrate(Document document) {
    super.migrate(document);

    Element pdefEOElt =
      getFirstElementMatchingXPath(document, APPLIES_XPATH);
    if (pdefEOElt != null) {

      NodeList checkBoxAttributes =
          getAllNodesMatchingXPath(pdefEOElt, CHECKBOX_ATTR_WITH_PROBLEM);
      if (checkBoxAttributes != null) {
        for (int z = 0; z < checkBoxAttributes.getLength(); z++) {
          // Every match is set to "Y" and never to "N", e.g. both "true" and "n" become "Y". The
          // new value no longer matches, so running this again does nothing.
          Element curCheckboxElt = (Element) checkBoxAttributes.item(z);

          // DefaultValue on a checkbox attribute is expected to be either
          // "Y" or "N"; any other value is reset to "Y"
          curCheckboxElt.setAttribute(DEFAULT_VALUE_ATTR_NAME, CHECKBOX_YES_VALUE);
        }
      }
    }
  }


  public String getDescription() {
    return StringManager.getLocalizedString(
        BUNDLE,
        BUNDLE_KEY_PREFIX + ".DESCRIPTION",
        "Correct checkbox default values other than Y or N",
        Helper.getLocaleForOutofBoxMessageStrings());
  }
}
