package oracle.adf.businesseditor.model;

import oracle.javatools.annotations.Exported;

/**
 * Exported for use outside this package. The result is a boxed Boolean, so callers unboxing it
 * must first handle a possible null.
 */
@Exported
public interface MigrationArtifactIdentifier {
  /**
   * Returns Boolean.TRUE if the artifact belongs to the current application during export migration.
   * 
   * @param artifactName name of the View or Entity artifact to be identified.
   * @param deployedPackageName name of the current package being exported during migration.
   * @return If Boolean.TRUE the artifact belongs to the package being exported, else it does not belong.
   **/
  public Boolean isArtifactRelatedToCurrentApplication(String artifactName, String deployedPackageName);
 }
