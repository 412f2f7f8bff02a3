// Stand-in for the host's ADFMetadataUpgradeHandler: the base of a metadata upgrade handler, which the
// upgrade run calls to upgrade the metadata and to describe itself.
package oracle.adfinternal.share.upgrade;

public abstract class ADFMetadataUpgradeHandler {
    protected ADFMetadataUpgradeHandler() {
    }

    public abstract Object upgradeMetadata(String classNames) throws Exception;

    public abstract String getDescription();
}
