package de.mxro.concurrency;

/**
 * Stand-in for an outside concurrency library: the outcome of shutting an executor down.
 */
public interface ShutdownListener extends SimpleCallback {

}
