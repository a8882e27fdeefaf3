package nx.remote.callbacks;

/**
 * The outcome of waiting until a remote client has finished its work.
 */
public abstract class ShutdownCallback extends RemoteCallback {

}
