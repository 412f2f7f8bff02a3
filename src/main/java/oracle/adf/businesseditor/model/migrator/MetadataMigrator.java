package oracle.adf.businesseditor.model.migrator;

import java.util.logging.Level;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.migrator.MigrationHelper;
import oracle.adfinternal.businesseditor.util.SelfLoggingFlow;

/**
 * Public facade to expose Business Editor Migration features.
 */
public class MetadataMigrator {

    /**
     * Static facade only, so it is never instantiated.
     */
    private MetadataMigrator() {
    }

    /** Migrates the Business Editor managed metadata objects into the current format.
     *  Returns the number of metadata objects that were migrated.
     **/
    public static int migrateMetadata() {
        // The flow logs this step at INFO under the CSM functional area, using the label given
        // here.
        final SelfLoggingFlow<Integer, RuntimeException> flow =
            new SelfLoggingFlow<Integer, RuntimeException>(BusinessEditorLogger.FunctionalArea.CSM, Level.INFO,
                                                           "Migrate Business Editor Metadata");
        
        try {
            flow.setResult(MigrationHelper.migrateMetadata());
        } catch (RuntimeException rtex) {
            // A RuntimeException from the helper is handed to the flow rather than rethrown
            // directly from this method.
            flow.throwError(rtex);
        } finally {
            // Runs on success and on failure, so the flow is always finished.
            flow.finish();
        }
   
        // getResult yields an Integer. If no result was set and throwError returned normally,
        // unboxing null to int throws NullPointerException.
        return flow.getResult();
    }
    
    /** Returns the number of Business Editor metadata objects that need to be migrated to today's 
     * format.
    **/
    public static int getDocumentsRequiringMigrationCount() {
        // Only counts documents. It migrates nothing, so it needs no logging flow.
        return MigrationHelper.getDocumentsRequiringMigrationCount();
    }
    
    /** Migrates the application-specific Business Editor managed metadata objects into the
     *  current format.
     *  Returns the number of metadata objects that were migrated.
     **/
    public static int migrateAppSpecificMetadata() {
        final SelfLoggingFlow<Integer, RuntimeException> flow =
            new SelfLoggingFlow<Integer, RuntimeException>(BusinessEditorLogger.FunctionalArea.CSM, Level.INFO,
                                                           "Migrate App-Specific Business Editor Metadata");
        
        try {
            // Same try/catch/finally pattern as migrateMetadata, applied to the
            // application-specific documents.
            flow.setResult(MigrationHelper.migrateAppSpecificMetadata());
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
   
        return flow.getResult();
    }
    
    /** Returns the number of application-specific Business Editor metadata objects that need
     * to be migrated to today's format.
    **/
    public static int getDocumentsRequiringAppSpecificMigrationCount() {
        return MigrationHelper.getDocumentsRequiringAppSpecificMigrationCount();
    }
    
    /** Regenerates the secondary VO schema metadata.
     * Returns the number of metadata objects that were regenerated.
     **/
    public static int regenerateSecondaryVOSchemaMetadata() {
        // Same logging-flow pattern as migrateMetadata, wrapped around the secondary VO schema
        // regeneration.
        final SelfLoggingFlow<Integer, RuntimeException> flow =
            new SelfLoggingFlow<Integer, RuntimeException>(BusinessEditorLogger.FunctionalArea.CSM, Level.INFO,
                                                           "Migrate App-Specific Business Editor Metadata");
        
        try {
            flow.setResult(MigrationHelper.regenerateSecondaryVOSchemaMetadata());
        } catch (RuntimeException rtex) {
            flow.throwError(rtex);
        } finally {
            flow.finish();
        }
   
        return flow.getResult();
    }
    
    /** Returns the number of Business Editor metadata objects that need their secondary VO schema regenerated.
     **/
    public static int getDocumentsRequiringSecondaryVOSchemaMigrationCount() {
        return MigrationHelper.getDocumentsRequiringSecondaryVOSchemaMigrationCount();
    }
}
