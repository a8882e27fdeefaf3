package nx.remote.messages.realm.v01;

import nx.remote.callbacks.RealmCallbackHandler;
import nx.remote.messages.RemoteResponse;

/**
 * The answer to a realm request: the address of the new realm, or why there is none.
 */
public class RequestNodeResponse implements RemoteResponse {

  private static final long serialVersionUID = 1L;

  private final String uri;
  private final String failMessage;

  public RequestNodeResponse(final String uri, final String failMessage) {
    this.uri = uri;
    this.failMessage = failMessage;
  }

  public void notifyCallback(final RealmCallbackHandler handler) {
    // A fail message wins, and the address is then ignored. With neither set, the handler succeeds
    // with null.
    if (failMessage != null) {
      handler.onFailure(new Exception(failMessage));
      return;
    }
    handler.onSuccess(uri);
  }

}
