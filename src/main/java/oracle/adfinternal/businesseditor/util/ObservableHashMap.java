/*
 * HashMap that reports mutations made through its map methods to registered MapObserver instances,
 * building a MapChange for each and passing it to every observer. put, remove(Object) and clear
 * are the only methods that notify directly; the other inherited mutators, including the bulk and
 * conditional ones, are routed through them, so each change is reported one key at a time.
 * Observers live in a synchronized, transient set, and readResolve rebuilds the map after
 * deserialization so that set exists. An observer that throws is logged, and the other observers
 * are still notified.
 */
package oracle.adfinternal.businesseditor.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;

/** ObservableHashMap The current class is the implementation of the ObservableMap
 *  interface.
 */
public class ObservableHashMap<K, V> extends HashMap<K, V> implements ObservableMap<K, V> {

  private static final long serialVersionUID = 1L;

  /**
   * Being a Set, registering the same observer twice keeps one entry. The synchronized wrapper is
   * also the lock notifyObservers takes, so registration and notification exclude one another.
   */
  private transient final Set<MapObserver<K, V>> observers =
      Collections.synchronizedSet(new HashSet<MapObserver<K, V>>());

  public ObservableHashMap(Map<? extends K, ? extends V> map) {
      super(map);
  }

  public ObservableHashMap() {
      super();
  }

  public ObservableHashMap(int capacity) {
      super(capacity);
  }

  public ObservableHashMap(int capacity, float loadFactor) {
      super(capacity, loadFactor);
  }

  /**
   * Default deserialization skips field initializers, which would leave the transient final
   * observer set null; the copy built by the constructor gets a fresh, empty observer set, so
   * observers are not carried across serialization.
   */
  private Object readResolve() throws java.io.ObjectStreamException {
      return new ObservableHashMap<K, V>(this);
  }

  private void notifyObservers(MapChange<K, V> change) {
      synchronized (this.observers) {
          // Iterating a snapshot lets an observer register or deregister inside onChange without
          // breaking the loop; the lock is held by the same thread, so such calls re-enter it.
          for (MapObserver<K, V> o : new HashSet<MapObserver<K, V>>(observers)) {
              try {
                  o.onChange(this, change);
              } catch (RuntimeException rtex) {
                  final FunctionalLogger logger = BusinessEditorLogger.getCurrentLogger();
                  if (logger.isWarning()) {
                      logger.warning("MapObserver " + o + 
                                     " failed to process  MapChange of type " + 
                                     change.getType() + 
                                     ": " + rtex);
                  }
              }
          }
      }
  }

  @Override
  public boolean registerObserver(MapObserver<K, V> observer) {
      // A null observer is refused with false instead of being stored; otherwise the result is
      // Set.add's, so false also means it was already registered.
      return observer != null ? this.observers.add(observer) : false;
  }

  @Override
  public boolean deregisterObserver(MapObserver<K, V> observer) {
      return observer != null ? this.observers.remove(observer) : false;
  }

  @Override
  public void clear() {
      // Observers are notified after the entries are gone, even when the map was already empty.
      super.clear();
      @SuppressWarnings("unchecked")
      final MapChange<K, V> change = MapChange.createForClear(this);
      notifyObservers(change);
  }

  /**
   * super.remove returns null both for a missing key and for a key mapped to null, so containsKey
   * decides whether to notify: removing an absent key fires nothing, while removing k→null fires a
   * remove change with old value null.
   */
  @Override
  public V remove(Object key) {
      // remember the key instance so we can provide it to our MapChange later on
      final boolean present = this.containsKey(key);
      @SuppressWarnings("unchecked")
      final K realKey = present ? (K)key : null;
      final V old = super.remove(key);
      if (present) { // <key> was in our map 
          @SuppressWarnings("unchecked")
          final MapChange<K, V> change = MapChange.createForRemove(this, realKey, old);
          notifyObservers(change);
      }
      return old;
  }

  @Override
  public V put(K key, V value) {
      // Notifies on every put, even when the value is unchanged; old is null both for a new key
      // and for a key that was mapped to null.
      final V old = super.put(key, value);
      @SuppressWarnings("unchecked")
      final MapChange<K, V> change = MapChange.createForPut(this, key, old, value);
      notifyObservers(change);
      return old;
  }

  // The inherited bulk and conditional mutators change the map through HashMap internals, which
  // bypass put/remove above (and their overrides in subclasses); each is routed through them here.
  @Override
  public void putAll(Map<? extends K, ? extends V> map) {
      for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
          put(entry.getKey(), entry.getValue());
      }
  }

  @Override
  public V putIfAbsent(K key, V value) {
      // A key mapped to null counts as absent: with k→null, putIfAbsent(k, v) stores v and fires a
      // put change.
      final V current = get(key);
      return current != null ? current : put(key, value);
  }

  @Override
  public boolean remove(Object key, Object value) {
      if (!containsKey(key) || !Objects.equals(get(key), value)) {
          return false;
      }
      remove(key);
      return true;
  }

  @Override
  public boolean replace(K key, V oldValue, V newValue) {
      if (!containsKey(key) || !Objects.equals(get(key), oldValue)) {
          return false;
      }
      put(key, newValue);
      return true;
  }

  @Override
  public V replace(K key, V value) {
      // A missing key returns null without storing or notifying.
      return containsKey(key) ? put(key, value) : null;
  }

  @Override
  public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
      V value = get(key);
      // The function runs only when get yields null, and a null result from it stores nothing and
      // fires no change.
      if (value == null && (value = mappingFunction.apply(key)) != null) {
          put(key, value);
      }
      return value;
  }

  @Override
  public V computeIfPresent(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
      return get(key) != null ? compute(key, remappingFunction) : null;
  }

  @Override
  public V compute(K key, BiFunction<? super K, ? super V, ? extends V> remappingFunction) {
      // A null result removes the key only if it was present, so for a missing key nothing is
      // stored and no change fires.
      final V value = remappingFunction.apply(key, get(key));
      if (value != null) {
          put(key, value);
      } else if (containsKey(key)) {
          remove(key);
      }
      return value;
  }

  @Override
  public V merge(K key, V value, BiFunction<? super V, ? super V, ? extends V> remappingFunction) {
      Objects.requireNonNull(value);
      // Example: with a→2, merge(a, 1, Integer::sum) calls the remapper with (2, 1), gets 3 and
      // fires one put change from 2 to 3; with a absent, 1 is stored directly.
      return compute(key, (k, old) -> old == null ? value : remappingFunction.apply(old, value));
  }

  @Override
  public void replaceAll(BiFunction<? super K, ? super V, ? extends V> function) {
      // Replacing the value of an existing key does not disturb iteration over the key set.
      for (K key : keySet()) {
          put(key, function.apply(key, get(key)));
      }
  }

}
