package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.migrator.AppSpecificUpgradeHandler;
import oracle.adf.share.ADFContext;
import oracle.adf.share.props.ConfigPropertyManager;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.share.upgrade.UpgradeLifecycle;
import oracle.jbo.JboException;

/**
 * Coordinates and executes the list of service-specific JEDI migrators.
 */
public class AppSpecificMigrationCoordinator extends MigrationCoordinator {
  /**
   * Creates an instance of MigrationCoordinator.  DO NOT USE THIS WITHOUT REGISTERING A MODE (Call the overloaded constructor
   * with the appropriate Migration.Mode).
   */

  private AppSpecificMigrationCoordinator() {
      //NOP
  }

  /**
   * Creates an instance of MigrationCoordinator, and registers the application-specific migrators registered in this MigrationCoordinator.
   * @param m The Migration Registration Context
   */
  AppSpecificMigrationCoordinator(final Migrator.Mode m){
    super(m);
  }

  /* Register all Business Editor migrators, in the order they should be run. */
  @Override
  protected void registerMigrators(final Migrator.Mode m) {
    addMigrator(new DynamicChoiceListMaxLengthMigrator(m));
    addMigrator(new EnsureRESTLOVEntriesForChoiceListFieldsMigrator(m));
    addMigrator(new RemoveIncorrectRESTLOVEntriesForChoiceListFieldsMigrator(m));
    /* AddMissingResourceLOVToFCLWithLOVResourceMigrator is only added if Resource LOV functionality for choice lists is enabled. */
    if (Utils.isResourceLOVForChoiceListsEnabled()) {
      // When Resource LOV for choice lists is disabled, this migrator is never registered, so it
      // never runs.
      addMigrator(new AddMissingResourceLOVToFCLWithLOVResourceMigrator(m));
    }
  }

  @Override
  protected void validateMigrators() {
    for (Migrator m : getMigratorList()){
      // This is the reverse of the app-agnostic check: every migrator here must require a
      // migration artifact identifier.
      if (!m.requiresMigrationArtifactIdentifier()){
        throw new JboException("Unexpected application-agnostic migrator found: "+m.getClass().getName()+
                        " ("+m.getDescription()+")");
      }
    }
  }

  /**
   * Returns the name of the UpgradeHandler class.
   * @return "AppSpecificUpgradeHandler".
   */
  @Override
  protected String getUpgradeHandlerName(){
    return AppSpecificUpgradeHandler.class.getSimpleName();
  }
  
  /**
   * During an Unbreakable upgrade, JEDI app-specific upgrades are skipped for services applications.
   * @param mode upgrade mode
   * @return Number of migrations carried out. 
   */
  @Override
  int doMigrateMetadata(Migrator.Mode mode) {    
    String val = ConfigPropertyManager.getConfigPropertyManager().getProperty("ORACLE.ADF.UPGRADE.UNBREAKABLE");   
    // The comparison ignores case. A missing property is null, fails the test and leads to the
    // normal migration path.
    if ("true".equalsIgnoreCase(val)) {
      String appName = ADFContext.findCurrent().getApplicationName();
      // Only applications whose name contains _SERVICESAPP are skipped. Returning 0 bypasses
      // super, so no app-specific migrator runs for them.
      if (appName != null && appName.contains("_SERVICESAPP")) {
        UpgradeLifecycle.LogHelper.getUpgradeLogger().fine("UnbreakableUpgrade: Skipping JEDI app-specific upgrades in " + appName);
        return 0;
      }    
    }   
    return super.doMigrateMetadata(mode);
  }
}
