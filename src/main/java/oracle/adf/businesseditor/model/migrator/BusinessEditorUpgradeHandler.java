/*
 * Upgrade handler that ignores its classNames argument and returns, boxed as its result, the int
 * that MetadataMigrator.migrateMetadata returns, with a fixed description string.
 */
package oracle.adf.businesseditor.model.migrator;

import oracle.adfinternal.share.upgrade.ADFMetadataUpgradeHandler;

public class BusinessEditorUpgradeHandler extends ADFMetadataUpgradeHandler {
    public Object upgradeMetadata(String classNames) throws Exception {
        return MetadataMigrator.migrateMetadata();
    }

    /**
     * Gets the description.
     *
     * @return The description.
     */
    public String getDescription()
    {
        return "Application Agnostic Business Editor Upgrade Handler";
    }
}
