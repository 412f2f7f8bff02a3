/*
 * Runs a single migrator, SecondaryVOSchemaRegenerationMigrator, created with the requested mode.
 * The coordinator performs no migrator validation, and it names itself after the upgrade handler
 * class.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.migrator.SecondaryVOSchemaRegenerationUpgradeHandler;

public class SecondaryVOSchemaMigrationCoordinator extends MigrationCoordinator {
    // Not to be instantiated
    private SecondaryVOSchemaMigrationCoordinator () {
        super();
    }

    SecondaryVOSchemaMigrationCoordinator(Migrator.Mode m) {
        super(m);
    }

    @Override
    protected void registerMigrators(Migrator.Mode m) {
        addMigrator(new SecondaryVOSchemaRegenerationMigrator (m));
    }

    @Override
    protected void validateMigrators() {
        // Currently there is no validating needed for this class.
    }

    @Override
    protected String getUpgradeHandlerName() {

        // The simple class name, without its package, is used as the handler name.
        return SecondaryVOSchemaRegenerationUpgradeHandler.class.getSimpleName();
    }
}
