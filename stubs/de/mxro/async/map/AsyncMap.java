package de.mxro.async.map;

import de.mxro.async.callbacks.SimpleCallback;
import de.mxro.async.callbacks.ValueCallback;
import de.mxro.async.map.operations.MapOperation;

/**
 * Stand-in for an outside async library: a key/value map with asynchronous and blocking access.
 */
public interface AsyncMap<K, V> {

    void get(K key, ValueCallback<V> callback);

    void put(K key, V value, SimpleCallback callback);

    void remove(K key, SimpleCallback callback);

    V getSync(K key);

    void putSync(K key, V value);

    void removeSync(K key);

    void performOperation(MapOperation operation);

    void start(SimpleCallback callback);

    void stop(SimpleCallback callback);

    void commit(SimpleCallback callback);

}
