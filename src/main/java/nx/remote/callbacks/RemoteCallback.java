package nx.remote.callbacks;

/**
 * The outcome of a remote operation that yields no value.
 */
public abstract class RemoteCallback {

  public abstract void onSuccess();

  /**
   * Receives the error the operation ended with.
   */
  public abstract void onFailure(Throwable cause);

}
