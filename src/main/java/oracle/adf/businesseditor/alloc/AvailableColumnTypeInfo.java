package oracle.adf.businesseditor.alloc;

/**
 *  Represents type information about available columns in an extensible table.
 */
public interface AvailableColumnTypeInfo {
    /**
     * Returns an estimated count of available non-indexed columns of the given type, i.e. columns which can be allocated.
     * @return estimated non-indexed available count.
     */
    int getEstimatedCountNonIndexed();
    
    /**
     * Returns an estimated count of available indexed columns of the given type, i.e. columns which can be allocated.
     * @return estimated indexed available count.
     */
    int getEstimatedCountIndexed();
}
