/*
 * Regenerates secondary view object schemas for persdef entity object documents. This happens only
 * in MIGRATE mode, and only when the root entity object has at least one attribute or accessor.
 * All the work runs inside appliesToDocument. It reads the entity definition name from StaticDef
 * and checks that regeneration rules exist for it. It then loads the definition, creates a root
 * application module, runs the rules through SecondaryVOSchemaRegenerationHelper and always
 * releases the module. If creating the module fails with JboException, it retries once with the
 * global data source provider from MigratorBase.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.util.SecondaryVOSchemaRegenerationHelper;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.client.Configuration;
import oracle.jbo.common.StringManager;
import oracle.jbo.common.ampool.EnvInfoProvider;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.service.upgrade.ServiceMBeanUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class SecondaryVOSchemaRegenerationMigrator extends MigratorBase {

  private static final String HAS_SOME_ATTRIBUTE = "./bc4j:Attribute";
  private static final String HAS_SOME_ACCESSOR  = "./bc4j:AccessorAttribute";
  /**
   * Matches the root PDefEntityObject only when it has at least one Attribute child or
   * AccessorAttribute child.
   */
  private static final String APPLIES_XPATH =
    "/bc4j:PDefEntityObject[" + HAS_SOME_ATTRIBUTE + " or " + HAS_SOME_ACCESSOR + "]";
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  /**
   * The description is looked up under this class name plus ".DESCRIPTION". If the bundle has no
   * such key, the English default text is used.
   */
  private static final String BUNDLE_KEY_PREFIX =
    SecondaryVOSchemaRegenerationMigrator.class.getName();
  private static final String FWD_SLASH = "/";
  private static final String STATIC_DEF_ATTR = "StaticDef";
  private static final String AMDEF = "oracle.adf.businesseditor.model.BusinessEditor";
  private static final String CONF = "BusinessEditorLocal";
  private static final ADFLogger LOGGER = ServiceMBeanUtil.getUpgradeADFMetadataLogger();

  SecondaryVOSchemaRegenerationMigrator(Mode mode) {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(String n) {
    return n.startsWith(getPersDefPackageAsPath() + FWD_SLASH) && super.appliesToDocumentName(n);
  }

  @Override
  public boolean appliesToDocument(Document d) {
    // appliesToDocument is responsible for doing both document verification AND migrating
    if (Mode.MIGRATE == getMode() && existsNodeMatchingXPath(d, APPLIES_XPATH)) {
        // This is null only when no root element matched the XPath.
        String staticEntityDef = getStaticEntityDefFullName(d);
        if (staticEntityDef != null &&
            SecondaryVOSchemaRegenerationHelper.existSchemaRegenRulesFor(staticEntityDef)) {
            if (regenerateSecondarySchemasFor(staticEntityDef)) {
                // Success is logged only when the regeneration rules report that they ran.
                logSuccess();
            }
        }
    }

    // The work is done here, so the document itself is never reported for migration
    return false;
  }

  private boolean regenerateSecondarySchemasFor(String staticDef) {
     if (staticDef != null) {

        EntityDefImpl def = null;

        try {
            // If loading the definition fails, a warning is logged. If ServiceMBeanUtil chooses to
            // ignore the failure, the method returns false. Otherwise unchecked exceptions and
            // errors are rethrown as they are, and checked ones are wrapped in JboException.
            def = EntityDefImpl.findDefObject(staticDef);
        } catch (Throwable e) {

            // Log warning for end-user
            LOGGER.warning("Failed to migrate secondary VO schemas related to entity def " + staticDef + ": " + e.getMessage());

            // Log detailed stack trace for developer & framework folks
            if (ServiceMBeanUtil.warnAndIgnoreExceptionLoadingDef(e)) {
              LOGGER.finest(e);
              return false;
            } else if (e instanceof RuntimeException) {
              throw (RuntimeException)e;
            } else if (e instanceof Error) {
              throw (Error)e;
            } else {
              throw new JboException(e);
            }

        }

        if (def != null) {

            ApplicationModule am = null;

            try {

                if (LOGGER.isFine()) {
                  LOGGER.fine("Migrating secondary VO schemas related to entity def " + staticDef);
                }

                // A new root application module is created for each document and released in the
                // finally block, even when the rules throw.
                am = createNewAM();

                return oracle.adfinternal.businesseditor.util.SecondaryVOSchemaRegenerationHelper.runSchemaRegenRulesFor(def, am);

            } finally {

              if (am != null) {
                Configuration.releaseRootApplicationModule(am, true);
              }
            }
        }
    }
    return false;
   }

  private String getStaticEntityDefFullName(Document d) {

      String ret = null;
      Element     pdefEOElt = getFirstElementMatchingXPath(d, APPLIES_XPATH);
      if (pdefEOElt != null) ret = pdefEOElt.getAttribute(STATIC_DEF_ATTR);
      return ret;
  }

  @Override
  public String getDescription() {
      return StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", "Regenerate secondary view object XML schema if necessary", Helper.getLocaleForOutofBoxMessageStrings());
  }

  /**
   * The first attempt uses the named configuration's own connection settings. If that throws
   * JboException, a second attempt passes UseGlobalDS, which points the JDBC properties at the
   * global data source. A failure on the second attempt propagates to the caller.
   */
  private ApplicationModule createNewAM(){
      ApplicationModule am = null;
      try{// first we create an AM with JDBC credentials
          am = Configuration.createRootApplicationModule(AMDEF, CONF);
      } catch(JboException jex){
          if (LOGGER.isWarning()) {
              LOGGER.warning("Error while trying to create AM for "+AMDEF+ ". Giving a second "+
                             "try to create the AM using dynamic JDBC credentials.");
          }
          EnvInfoProvider eip = new MigratorBase.UseGlobalDS();
          am = Configuration.createRootApplicationModule(AMDEF, CONF, eip);
      }
      return am;
  }
}
