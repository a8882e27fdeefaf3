package nx.core.utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map from a key to a list of values; keys stay in the order in which they were first added.
 */
public class ListMap<K, V> implements Serializable {

  private static final long serialVersionUID = 1L;

  private final Map<K, List<V>> map = new LinkedHashMap<K, List<V>>();

  /**
   * Adds the value at the end of the key's list.
   */
  public void add(final K key, final V value) {
    // A key's list is made on its first add, so get gives null, not an empty list, for a key never
    // added.
    List<V> values = map.get(key);
    if (values == null) {
      values = new ArrayList<V>();
      map.put(key, values);
    }
    values.add(value);
  }

  public Set<K> keys() {
    // This is the map's live key set in first-add order; removing from it removes from the map.
    return map.keySet();
  }

  /**
   * @return the values of the key, or <code>null</code> if the key has none
   */
  public List<V> get(final K key) {
    return map.get(key);
  }

}
