package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.migrator.BusinessEditorUpgradeHandler;
import oracle.jbo.JboException;

/**
 * Coordinates and executes the list of Business Editor migrators.
 */
public class AppAgnosticMigrationCoordinator extends MigrationCoordinator {
  /**
   * Creates an instance of MigrationCoordinator.  DO NOT USE THIS WITHOUT REGISTERING A MODE (Call the overloaded constructor
   * with the appropriate Migration.Mode).
   */

  private AppAgnosticMigrationCoordinator() {
      //NOP
  }

  /**
   * Creates an instance of MigrationCoordinator, and registers the application-agnostic migrators registered in this MigrationCoordinator.
   * @param m The Migration Registration Context
   */
  AppAgnosticMigrationCoordinator(final Migrator.Mode m){
    super(m);
  }

  /* Register all Business Editor migrators, in the order they should be run. */
  
  @Override
  protected void registerMigrators(final Migrator.Mode m) {
    // Migrators are registered in the order they should be run.
    addMigrator(new IncorrectlySetPDefAttributeProperties(m));    
    addMigrator(new CustomObjectCompositionMigrator(m));
    addMigrator(new CustomObjectVOMigrator(m));
    addMigrator(new CustomObjectEOMigrator(m));
    addMigrator(new IncorrectlyTranslatedCheckBoxDefaultMigrator(m));
    addMigrator(new CustomAttributeSelectedPropertyMigrator(m));
    addMigrator(new CustomCheckboxFieldRequiredPropertyMigrator(m));
    addMigrator(new CustomObjectRecordNameMigrator(m));    
    addMigrator(new CustomPercentageFieldDefaultValueExpressionMigrator(m));
    addMigrator(new LOVDataFilterPropertiesMigrator(m));    
    addMigrator(new DynamicChoiceListFKMigrator(m));    
    addMigrator(new DynamicChoicelistEntityFKMigrator(m));    
    addMigrator(new DynamicChoicelistEntityFKMigratorForREL6(m));
    addMigrator(new AttributeAutoSubmitHintOnValidatorAndTriggerMigrator(m));
    addMigrator(new CustomObjectRecordNameDisplayWidthMigrator(m));
    addMigrator(new AttributeInvalidSDOFieldNameMigrator(m));
    addMigrator(new CustomObjectVOOrderByMigrator(m));    
    addMigrator(new CustomCheckboxTypeValueMapPropertySetMigrator(m));
    addMigrator(new DynamicChoiceListViewCriteriaModeMigrator(m));
    addMigrator(new CustomObjectVORowTypePayloadHintMigrator(m));
    addMigrator(new DynamicChoiceListEntityIndexPropertyMigrator(m));
    addMigrator(new CompositionUpdateHistoryColumnAttrMigrator(m));
    addMigrator(new AdjustFCLRelationshipIdBindExprMigrator(m));
    
  }

  @Override
  protected void validateMigrators() {
    // Every migrator here must return false from requiresMigrationArtifactIdentifier. Any
    // application-specific one aborts with a JboException naming its class and description.
    for (Migrator m : getMigratorList()){
      if (m.requiresMigrationArtifactIdentifier()){
        throw new JboException("Unexpected application-specific migrator found: "+m.getClass().getName()+
                        " ("+m.getDescription()+")");
      }
    }
  }

  /**
   * Returns the name of the UpgradeHandler class.
   * @return "BusinessEditorUpgradeHandler".
   */
  @Override
  protected String getUpgradeHandlerName(){
    // Only the simple class name is returned, without its package.
    return BusinessEditorUpgradeHandler.class.getSimpleName();
  }
}
