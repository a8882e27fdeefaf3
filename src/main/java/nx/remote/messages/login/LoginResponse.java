package nx.remote.messages.login;

import nx.remote.callbacks.LoginCallback;
import nx.remote.messages.RemoteResponse;

/**
 * The answer to a login message: the id of the session opened, or why none was.
 */
public class LoginResponse implements RemoteResponse {

  private static final long serialVersionUID = 1L;

  private final String sessionId;
  private final String failMessage;

  public LoginResponse(final String sessionId, final String failMessage) {
    this.sessionId = sessionId;
    this.failMessage = failMessage;
  }

  public void notifyCallback(final LoginCallback callback) {
    // A fail message wins: when it is set the session id is ignored. With neither set, the
    // callback succeeds with null.
    if (failMessage != null) {
      callback.onFailure(new Exception(failMessage));
      return;
    }
    callback.onSuccess(sessionId);
  }

}
