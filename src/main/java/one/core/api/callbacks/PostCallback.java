package one.core.api.callbacks;

/**
 * Receives the outcome of a message posted to a node.
 */
public abstract class PostCallback {

}
