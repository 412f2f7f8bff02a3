package oracle.adfinternal.businesseditor.util;

/**
 * A map who's changes can be observed by one or multiple observers
 */
public interface ObservableMap<K, V> {
    /**
     * Registers an observer
     * @param observer the observer
     * @return true if observer is successfully registered, otherwise false
     */
    boolean registerObserver(MapObserver<K, V> observer);

    /**
     * De-registers observer
     * @param observer the observer
     * @return true if observer is successfully removed, otherwise false
     */
    boolean deregisterObserver(MapObserver<K, V> observer);
}
