package oracle.adfinternal.businesseditor.util;

/**
 *
 * Listener for observable map change operations. When registered,
 * method onChange gets called on every change to map.
 */
public interface MapObserver<K, V> {
    /**
     * This method gets called when there's a change on the map
     * @param map the observable map
     * @param change the change operation
     */
    public void onChange(ObservableMap<K, V> map, MapChange<? extends K, ? extends V > change);
}
