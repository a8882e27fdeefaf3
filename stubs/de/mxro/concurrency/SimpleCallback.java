package de.mxro.concurrency;

/**
 * Stand-in for an outside concurrency library: the outcome of an operation without a value.
 */
public interface SimpleCallback {

    public void onSuccess();

    public void onFailure(Throwable t);

}
