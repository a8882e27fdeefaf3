package de.mxro.async.flow;

import de.mxro.async.callbacks.ListCallback;
import de.mxro.async.callbacks.ValueCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for an outside async library: gathers one value per key and hands the values, in key
 * order, to a list callback once all have arrived; the first failure is passed on instead.
 */
public class CallbackMap<K, V> {

    private final List<K> keys;
    private final ListCallback<V> callback;
    private final Object[] values;
    private final boolean[] claimed;
    private int received;
    private boolean done;

    public CallbackMap(final List<K> keys, final ListCallback<V> callback) {
        this.keys = keys;
        this.callback = callback;
        this.values = new Object[keys.size()];
        this.claimed = new boolean[keys.size()];
        if (keys.isEmpty()) {
            this.done = true;
            callback.onSuccess(new ArrayList<V>());
        }
    }

    /**
     * Returns the callback for the first position of the key not yet handed out.
     */
    public synchronized ValueCallback<V> createCallback(final K key) {
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i) == key && !claimed[i]) {
                claimed[i] = true;
                return new Entry(i);
            }
        }
        throw new IllegalArgumentException("No open position for key [" + key + "]");
    }

    private class Entry implements ValueCallback<V> {

        private final int index;

        Entry(final int index) {
            this.index = index;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(final V value) {
            final List<V> result;
            synchronized (CallbackMap.this) {
                if (done) {
                    return;
                }
                values[index] = value;
                received++;
                if (received < values.length) {
                    return;
                }
                done = true;
                result = new ArrayList<V>((List<V>) Arrays.asList(values));
            }
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(final Throwable t) {
            synchronized (CallbackMap.this) {
                if (done) {
                    return;
                }
                done = true;
            }
            callback.onFailure(t);
        }
    }

}
