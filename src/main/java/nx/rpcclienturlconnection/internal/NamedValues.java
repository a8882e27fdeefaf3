package nx.rpcclienturlconnection.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept under names; may be used from several threads.
 */
class NamedValues<V> {

  /**
   * A plain HashMap, so every access goes through the synchronized methods.
   */
  private final Map<String, V> values = new HashMap<String, V>();

  public synchronized void put(final String name, final V value) {
    values.put(name, value);
  }

  /**
   * @return the value of the name; fails if the name has none
   */
  public synchronized V get(final String name) {
    final V value = values.get(name);
    // A null value counts as absent, so a name put with null fails here.
    if (value == null) {
      throw new IllegalStateException("No value defined for [" + name + "]");
    }
    return value;
  }

  /**
   * @return the value of the name, or <code>null</code> if it has none
   */
  public synchronized V find(final String name) {
    return values.get(name);
  }

}
