package oracle.adfinternal.businesseditor.migrator;

import org.w3c.dom.Document;

/**
 * A migrator that performs metadata migration tasks, such as upgrading the
 * metadata whose document root is in a namespace specific to this MDS
 * store.
 *
 * See {@link MigrationHelper}.
 * See {@link MigrationCoordinator}.
 *
 */
interface Migrator
{
  /**
   * The mode of operation
   */
  enum Mode { 
    /**
     * With MIGRATE, the coordinator wraps the run in an MDS flush, and migrators reporting this
     * mode have migrate() called on a mutable document.
     */
    MIGRATE,
    /**
     * Per document, the coordinator calls appliesToDocumentName, then the artifact relation
     * checks, then appliesToDocument, and migrate only in MIGRATE. With COUNT_ONLY the document is
     * counted but migrate() is never called.
     */
    COUNT_ONLY 
  };
  
  /**
   * Whether this migrator requires the migration artifact identifier.
   * @return true if the migration artifact identifier is required
   */
  boolean requiresMigrationArtifactIdentifier();
  

  /**
   * Whether this migrator is applicable for the current application artifact.
   * @return true if applicable to current application artifact
   */
  boolean appliesToCurrentApplicationArtifact();
  
  /**
   * Whether this migrator is applicable for the non-current application artifact.
   * @return true if applicable to non-current application artifact
   */
  boolean appliesToNonCurrentApplicationArtifact();
  
  /**
   * A short description of the migration, for logging purposes only.
   * @return the description
   */
  String getDescription();
  
  /**
   * Whether this migrator is applicable for the name you pass in.
   * @return true if applicable
   */
  boolean appliesToDocumentName(String documentName);
  
  /**
   * Whether this migrator is applicable to the document you pass in.
   * NOTE: This migrator does not do any migrating during this method call.
   *
   * @param document The document to which you wish to migrate
   * @return true if applicable to the given document
   */
  boolean appliesToDocument(Document document);

  /**
   * Performs the migration in place on the xmldoc
   */
  void migrate(Document document);
  
  /**
   * Returns the mode of operation: one of MIGRATE or COUNT_ONLY
   * @return mode of operation
   */
  Mode getMode();
}
