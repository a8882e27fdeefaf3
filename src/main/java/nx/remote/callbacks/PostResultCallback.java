package nx.remote.callbacks;

import nx.remote.nodes.v01.AuthorizationException;

/**
 * The outcome of posting a message to a node.
 */
public interface PostResultCallback {

  public void onSuccess();

  /**
   * Called when the target node does not exist, kept apart from other failures.
   */
  public void onDoesNotExist();

  public void onFailure(String message);

  public void onUnauthorized(AuthorizationException e);

}
