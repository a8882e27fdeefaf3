package one.core.api.callbacks;

/**
 * Receives the outcome of a realm request.
 */
public abstract class ChannelResultCallback {

}
