package de.mxro.service.callbacks;

/**
 * Stand-in for an outside service library: the outcome of shutting a service down.
 */
public interface ShutdownCallback {

    public void onSuccess();

    public void onFailure(Throwable t);

}
