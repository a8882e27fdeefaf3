package one.core.callback;

import one.core.callback.result.EmptyResult;

/**
 * Receives the end of an action that has no result of its own.
 */
public abstract class NodeCallback {

    /**
     * The result carries the domain, so later work can go on in the same client.
     */
    public abstract void onSuccess(EmptyResult result);

    public abstract void onFailure(Throwable t);

}
