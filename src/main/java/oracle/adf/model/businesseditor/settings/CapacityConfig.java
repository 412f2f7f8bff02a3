package oracle.adf.model.businesseditor.settings;

/**
 * How tables are chosen for new custom objects by capacity. The volume matching mode is the name
 * of an AllocationManager.MatchMode constant (NOMATCH, LENIENT or STRICT). The thresholds are
 * bound as they are when size thresholds are enforced.
 */
public class CapacityConfig {
    private final String volumeMatchingMode;
    private final boolean enforceSizeThresholds;
    private final Float mediumThreshold;
    private final Float largeThreshold;
    private final Float sizeLimit;

    CapacityConfig(String volumeMatchingMode, boolean enforceSizeThresholds, Float mediumThreshold,
                   Float largeThreshold, Float sizeLimit) {
        this.volumeMatchingMode = volumeMatchingMode;
        this.enforceSizeThresholds = enforceSizeThresholds;
        this.mediumThreshold = mediumThreshold;
        this.largeThreshold = largeThreshold;
        this.sizeLimit = sizeLimit;
    }

    public String getVolumeMatchingMode() {
        return volumeMatchingMode;
    }

    public boolean enforceSizeThresholds() {
        return enforceSizeThresholds;
    }

    public Float getMediumThreshold() {
        return mediumThreshold;
    }

    public Float getLargeThreshold() {
        return largeThreshold;
    }

    public Float getSizeLimit() {
        return sizeLimit;
    }
}
