package de.mxro.async.callbacks;

/**
 * Stand-in for an outside async library: the outcome of an operation that yields no value.
 */
public interface SimpleCallback {

    void onSuccess();

    void onFailure(Throwable t);

}
