/*
 * Only names under "/persdef/" are accepted, and those under "/persdef/sessiondef/" are excluded.
 * appliesToDocument reports documents whose root PDefViewObject has WhereFlags='0' and logs their
 * URI at info level. migrate removes the tip-layer customization of that attribute through the MDS
 * customization helper, and the work is wrapped in a logged activity.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.logging.Level;

import javax.xml.namespace.QName;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.mds.cust.DOMCustomizationHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  Removes the WhereFlags='0' customization from persdef view object documents,
 *  except those under the session definitions.
 **/
final class StandardObjectPDefVOWhereFlagMigrator extends MigratorBase {

  private static final FunctionalLogger LOGGER =
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);
  private static final String SESSIONDEF = "sessiondef";

  private static String PDEFVO_WITH_WHEREFLAGS = "/bc4j:PDefViewObject[@WhereFlags='0']";
  private static QName WHERE_FLAGS_QNAME= new QName("WhereFlags");
  private static final String FWD_SLASH = "/";


  StandardObjectPDefVOWhereFlagMigrator(Mode mode) {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(String n) {
    // For example, "/persdef/x/Y.xml" is accepted and "/persdef/sessiondef/Y.xml" is rejected.
    // super is not called, so no document name is recorded for logSuccess.
    return n.startsWith(getPersDefPackageAsPath() + FWD_SLASH) &&
           !n.startsWith(getPersDefPackageAsPath() + FWD_SLASH + SESSIONDEF + FWD_SLASH);
  }
    
  @Override
  public boolean appliesToDocument(Document d) {
      boolean docForMigration = existsNodeMatchingXPath(d, PDEFVO_WITH_WHEREFLAGS);
      
       //If there has been an exception while migrating, this block of code will help to detect which documents are in questions
      if(LOGGER.isInfo()&& docForMigration){
          LOGGER.info("PDefVO doc URI getting migrated:"+d.getDocumentURI());
      }
      return docForMigration;
  }

  @Override
  public void migrate(Document d) {
    // The activity opened here is closed in the finally block, so it ends even when the removal
    // throws.
    LOGGER.beginActivity(Level.FINE, "Migrating the PDefVO Document removing WhereFlags='0");
    try {
      super.migrate(d);
      Element pdefVOElement = getFirstElementMatchingXPath(d, PDEFVO_WITH_WHEREFLAGS);
      if (pdefVOElement != null) {
        // This removes the tip customization for WhereFlags through the MDS helper instead of
        // editing the DOM attribute directly.
        DOMCustomizationHelper.removeTipCustomizationForAttribute(pdefVOElement,
                                                                  WHERE_FLAGS_QNAME);
      }
    } finally {
      LOGGER.endCurrentActivity();
    }
  }

}
