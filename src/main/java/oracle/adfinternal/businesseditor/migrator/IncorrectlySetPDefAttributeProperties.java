/*
 * Deletes any IsSelected, IsQueriable or IsNotNull attribute whose value is "false" from
 * PDefAttribute children of a root PDefEntityObject. appliesToDocumentName limits the work to
 * documents under the path from getPersDefPackageAsPath. appliesToDocument and migrate use the
 * same XPath, so only documents that will actually change pass the check. migrate finds the
 * matching children and strips each false flag on its own.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Removes IsSelected, IsQueriable and IsNotNull attributes that are set to
 * false from the PDefAttribute elements of a PDefEntityObject.
 */
final class IncorrectlySetPDefAttributeProperties
  extends MigratorBase {

  private static final String FALSE = "false";
  private static final String IS_SELECTED_ATTR = "IsSelected";
  private static final String IS_QUERIABLE_ATTR = "IsQueriable";
  private static final String IS_REQUIRED_ATTR = "IsNotNull";
  
  /**
   * Relative to the PDefEntityObject element; a child matches if any one of the three flags is
   * "false", so migrate must test each flag separately.
   */
  private static final String PDEFATTR_WITH_WRONG_PROPS =
    "./bc4j:PDefAttribute[ @IsSelected='false' or @IsQueriable='false' or @IsNotNull='false']";
  /**
   * Matches only a root PDefEntityObject with at least one such child.
   */
  private static final String APPLIES_XPATH = 
    "/bc4j:PDefEntityObject[" + PDEFATTR_WITH_WRONG_PROPS + "]";
  private static final String BUNDLE =
      "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX =
      IncorrectlySetPDefAttributeProperties.class.getName();
  private static final String FWD_SLASH = "/";


  IncorrectlySetPDefAttributeProperties(Migrator.Mode mode) {
    super(mode);
  }


  public boolean appliesToDocumentName(String documentName) {
    // The slash stops a sibling package sharing the prefix from matching, e.g. path "a/p" rejects
    // "a/px/E.xml".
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
      NodeList pdefAttrsToCorrect =
          getAllNodesMatchingXPath(pdefEOElt, PDEFATTR_WITH_WRONG_PROPS);

      if (pdefAttrsToCorrect != null) {
        // Only attributes are removed, never elements, so the list length is stable across
        // iterations.
        for (int z = 0; z < pdefAttrsToCorrect.getLength(); z++) {
          Element curPDefAttrElt = (Element) pdefAttrsToCorrect.item(z);
          // getAttribute returns "" when the attribute is absent, which never equals "false", so
          // absent or "true" flags stay untouched.
          if (FALSE.equals(curPDefAttrElt.getAttribute(IS_SELECTED_ATTR))) {
            curPDefAttrElt.removeAttribute(IS_SELECTED_ATTR);
          }
          if (FALSE.equals(curPDefAttrElt.getAttribute(IS_QUERIABLE_ATTR))) {
            curPDefAttrElt.removeAttribute(IS_QUERIABLE_ATTR);
          }
          if (FALSE.equals(curPDefAttrElt.getAttribute(IS_REQUIRED_ATTR))) {
            curPDefAttrElt.removeAttribute(IS_REQUIRED_ATTR);
          }
        }
      }
    }
  }


  public String getDescription() {
    return StringManager.getLocalizedString(
        BUNDLE,
        BUNDLE_KEY_PREFIX + ".DESCRIPTION",
        "Correct required, queriable, selected flags on PDefEntity PDefAttribute",
        Helper.getLocaleForOutofBoxMessageStrings());
  }
}
