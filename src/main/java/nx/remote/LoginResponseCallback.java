/*
 * Adapts a login request's list callback to a LoginCallback. Failures are forwarded unchanged, and
 * a successful reply must hold a single LoginResponse, which then notifies the handler itself.
 */
package nx.remote;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.callbacks.LoginCallback;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.login.LoginResponse;

class LoginResponseCallback implements ListCallback {

  private final LoginCallback handler;

  LoginResponseCallback(LoginCallback handler) {
    super();
    this.handler = handler;
  }

  @Override
  public void onFailure(Throwable cause) {
    handler.onFailure(cause);
  }

  @Override
  public void onSuccess(Object result) {
    handleResponses((List) result);
  }

  public void handleResponses(List<RemoteResponse> resp) {

    assert resp.size() == 1 : "Only 1 response should be returned but received ["
        + resp + "]";

    // With assertions disabled, extra responses are ignored and an empty list throws
    // IndexOutOfBoundsException.
    final RemoteResponse res = resp.get(0);

    if (res instanceof LoginResponse) {
      ((LoginResponse) res).notifyCallback(handler);
      return;
    }

    // Any other response type is thrown out of onSuccess to its caller, not passed to the handler.
    throw new IllegalStateException("Expected a " + LoginResponse.class
        + " but received [" + res + "]");
  }

}
