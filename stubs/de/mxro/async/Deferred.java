package de.mxro.async;

import de.mxro.async.callbacks.ValueCallback;

/**
 * Stand-in for an outside async library: work that delivers its value to a callback once started.
 */
public interface Deferred<T> {

    void get(ValueCallback<T> callback);

}
