package oracle.adf.businesseditor.model.migrator;

import oracle.adfinternal.share.upgrade.ADFMetadataUpgradeHandler;

/**
 * Application-specific Secondary VO schema upgrader. Regenerates the secondary VO schema
 * metadata during upgrade.
 */
public class SecondaryVOSchemaRegenerationUpgradeHandler extends ADFMetadataUpgradeHandler
{
    /**
     * Ignores classNames and returns the boxed count of objects whose secondary VO schema was
     * regenerated.
     */
    public Object upgradeMetadata(String classNames) throws Exception
    {
        return MetadataMigrator.regenerateSecondaryVOSchemaMetadata();
    }

    public String getDescription()
    {
        return "Secondary VO Schema Regeneration Upgrade Handler";
    }
}
