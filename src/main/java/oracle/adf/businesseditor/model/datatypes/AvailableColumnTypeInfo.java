package oracle.adf.businesseditor.model.datatypes;

/**
 * Basic column counts for a column type.
 */
public interface AvailableColumnTypeInfo {

    /**
     * Returns the estimated number of un-indexed columns for this column type.
     */
    int getEstimatedCountNonIndexed();

    /**
     * Returns the estimated number of indexed columns for this column type.
     */
    int getEstimatedCountIndexed();

}
