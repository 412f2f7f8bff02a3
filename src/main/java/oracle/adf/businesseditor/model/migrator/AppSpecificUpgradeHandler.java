package oracle.adf.businesseditor.model.migrator;

import oracle.adfinternal.share.upgrade.ADFMetadataUpgradeHandler;

/**
 * Application-specific metadata upgrader. Use the BC migration framework.
 */
public class AppSpecificUpgradeHandler extends ADFMetadataUpgradeHandler 
{
    /**
     * The classNames argument is ignored. The result is the boxed count of application-specific
     * metadata objects migrated.
     */
    public Object upgradeMetadata(String classNames) throws Exception 
    {
        return MetadataMigrator.migrateAppSpecificMetadata();
    }

    /**
     * Gets the description.
     *
     * @return The description.
     */
    public String getDescription()
    {
        return "Application Specific Business Editor Upgrade Handler";
    }
}
