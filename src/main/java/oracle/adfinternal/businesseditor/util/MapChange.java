package oracle.adfinternal.businesseditor.util;

/**
 * Notification object that keeps track of the observable
 * map changes.
 */
public final class MapChange<K, V> {
    /**
     * Enum of operations performed on the observable map
     */
    public enum ChangeType {
        /**
         * CLEAR carries no key and no values.
         */
        PUT, REMOVE, CLEAR;

        private static final long serialVersionUID = 1L;
    };
    /**
     * The same map is also passed separately to MapObserver.onChange.
     */
    private final ObservableMap<K,V> map;
    private final K key;;
    private final V oldValue;
    private final V newValue;
    private final ChangeType type;

    /**
     * Package-private; instances are built through the factories below.
     */
    MapChange(ChangeType type, ObservableMap<K,V> map, K key, V oldValue, V newValue) {
        this.type = type;
        this.map = map;
        this.key = key;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Clear: key, old value and new value are all null.
     */
    static <K,V> MapChange<K,V> createForClear(ObservableMap<K,V> map) {
        return new MapChange<K,V>(ChangeType.CLEAR, map, null, null, null);
    }
    /**
     * Remove: the removed value is the old value, and the new value is null.
     */
    static <K,V> MapChange<K,V> createForRemove(ObservableMap<K,V> map, K key, V value) {
        return new MapChange<K,V>(ChangeType.REMOVE, map, key, value, null);
    }
    /**
     * Put: the old value is null both when the key was absent and when it mapped to null.
     */
    static <K,V> MapChange<K,V> createForPut(ObservableMap<K,V> map, K key, V oldValue, V newValue) {
        return new MapChange<K,V>(ChangeType.PUT, map, key, oldValue, newValue);
    }

    /**
     * Returns the type of this change operation
     * @return the type of this change operation
     */
    public ChangeType getType() {
        return type;
    }

    /**
     * Returns the key affected by this change operation
     * @return the key affected by this change operation
     */
    public K getKey() {
        return key;
    }

    /**
     * Returns  the old value associated with 'key'
     * @return the old value associated with 'key'
     */
    public V getOldValue() {
        return oldValue;
    }

    /**
     * Returns the new value associated with 'key'
     * @return the new value associated with 'key'
     */
    public V getNewValue() {
        return newValue;
    }

    /**
     * Returns the affected map of this change operation
     * @return the affected map of this change operation
     */
    public ObservableMap<K, V> getMap() {
        return map;
    }
}
