package oracle.adfinternal.businesseditor.migrator;

import oracle.adfinternal.businesseditor.migrator.Migrator.Mode;

/**
 * Helper for triggering the migration upgrades coordinated
 * by this implementation of {@link MigrationCoordinator}.
 */
public class MigrationHelper {
  
  /**
   * Migrate all app agnostic changes.
   * @return the number of documents eligible for migration.
   */
  public static int migrateMetadata() {
    // Each call builds a fresh coordinator, so MAI resolution and timing stats start anew. The
    // same mode drives both migrator registration and the MDS flush.
    return newInstanceForMigrate().doMigrateMetadata(Mode.MIGRATE);
  }
  
  /**
   * Migrate all app specific changes.
   * NOTE: Requires that the MigrationArtifactIdentifier returns non-null or by default all migrations are pass through.
   * @return the number of documents eligible for migration.
   */
  public static int migrateAppSpecificMetadata() {
    // Without a resolvable MAI, migrators that require it are skipped. When the MAI returns null
    // for a document, that document counts as related.
    return newInstanceForAppSpecificMigrate().doMigrateMetadata(Mode.MIGRATE);
  }

  /**
   * Regenerate/migrate legacy VO schemas.
   * @return the number of documents eligible for migration.
   */
  public static int regenerateSecondaryVOSchemaMetadata() {
    // Counts documents any registered migrator's appliesToDocument accepted, including ones it
    // then migrated.
    return newInstanceForSecondaryVOSchemaRegeneration().doMigrateMetadata(Mode.MIGRATE);
  }
  
  /**
   * Get the count of documents that require an app agnostic metadata migration.
   * The count may include documents that are eligible for migration, however
   * no migrator in particular may apply when the migration is actually attempted.
   * @return the count
   */
  public static int getDocumentsRequiringMigrationCount() {
    // COUNT_ONLY begins no MDS flush. The count is the distinct documents accepted by some
    // migrator's appliesToDocument.
    return newInstanceForCountOnly().doMigrateMetadata(Mode.COUNT_ONLY);
  }
  
  /**
   * Factory method that returns a coordinator configured to assess
   * app specific metadata migration requirements and report
   * a count of documents that are eligible for migration only.
   * NOTE: Requires that the MigrationArtifactIdentifier returns non-null or by default any migrators are assumed to be pass through.
   * @return the coordinator
   */
  private static MigrationCoordinator newInstanceForAppSpecificCountOnly() {
    // Used only by getDocumentsRequiringAppSpecificMigrationCount.
    return new AppSpecificMigrationCoordinator(Mode.COUNT_ONLY);
  }

  /**
   * Factory method that returns a coordinator configured to
   * migrate app specific metadata documents.
   * NOTE: Requires that the MigrationArtifactIdentifier returns non-null or by default any migrators are assumed to be pass through.
   * @return the coordinator
   */
  private static MigrationCoordinator newInstanceForAppSpecificMigrate() {
    return new AppSpecificMigrationCoordinator(Mode.MIGRATE);
  }
  
  /**
   * Get the count of documents that require an app specific metadata
   * migration.  The count may include documents that are eligible for
   * migration, however
   * no migrator in particular may apply when the migration is actually attempted.
   * @return the count
   */
  public static int getDocumentsRequiringAppSpecificMigrationCount() {
    return newInstanceForAppSpecificCountOnly().doMigrateMetadata(Mode.COUNT_ONLY);
  }

  /**
   * Get the count of documents whose secondary VO schema needs regenerating.
   * @return the count
   */
  public static int getDocumentsRequiringSecondaryVOSchemaMigrationCount() {
    return new SecondaryVOSchemaMigrationCoordinator(Mode.COUNT_ONLY).doMigrateMetadata(Mode.COUNT_ONLY);
  }

  /**
   * Factory method that returns a coordinator configured to only
   * assess migration requirements and report a count of documents
   * that are eligible for migration.
   * @return the coordinator
   */
  private static MigrationCoordinator newInstanceForCountOnly() {
    return new AppAgnosticMigrationCoordinator(Mode.COUNT_ONLY);
  }
  
  /**
   * Factory method that returns a coordinator configured to
   * migrate documents.
   * @return the coordinator
   */
  private static MigrationCoordinator newInstanceForMigrate() {
    return new AppAgnosticMigrationCoordinator(Mode.MIGRATE);
  }
  
  /**
   * Factory method that returns a coordinator configured to
   * regenerate/migrate legacy VO schemas.
   * @return the coordinator
   */
  private static MigrationCoordinator newInstanceForSecondaryVOSchemaRegeneration() {
    return new SecondaryVOSchemaMigrationCoordinator(Mode.MIGRATE);
  }
  
  /**
   * Private default constructor to prevent instantiation.
   */
  private MigrationHelper() {
  }
}
