package nx.remote.callbacks;

/**
 * The outcome of a login or registration: the id of the session opened, or why none was.
 */
public interface LoginCallback {

  /**
   * The session id can be used for a later login with the id of an earlier session.
   */
  public void onSuccess(String sessionId);

  public void onFailure(Throwable t);

}
