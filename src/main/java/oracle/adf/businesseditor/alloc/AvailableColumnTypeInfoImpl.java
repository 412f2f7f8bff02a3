/*
 * Holds two available-column estimates that the constructor sets and the getters return unchanged.
 */
package oracle.adf.businesseditor.alloc;

final class AvailableColumnTypeInfoImpl implements AvailableColumnTypeInfo {

    private int nonIndexedAvailable = -1;

    private int indexedAvailable = -1;

    /**
     * Takes the indexed count first, which is the reverse of the field order.
     */
    AvailableColumnTypeInfoImpl(int indexedAvailable, int nonIndexedAvailable) {
        this.nonIndexedAvailable = nonIndexedAvailable;
        this.indexedAvailable = indexedAvailable;
    }

    public int getEstimatedCountNonIndexed() {
        return nonIndexedAvailable;
    }

    public int getEstimatedCountIndexed() {
        return indexedAvailable;
    }
}
