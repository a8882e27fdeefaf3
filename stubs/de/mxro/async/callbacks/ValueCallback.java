package de.mxro.async.callbacks;

/**
 * Stand-in for an outside async library: the outcome of an operation that yields a value.
 */
public interface ValueCallback<T> {

    void onSuccess(T value);

    void onFailure(Throwable t);

}
