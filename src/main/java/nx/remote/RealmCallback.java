/*
 * Adapts a realm request's list callback to a RealmCallbackHandler. Failures pass straight
 * through, and a successful reply must be a single RequestNodeResponse, which notifies the handler
 * itself.
 */
package nx.remote;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

import nx.remote.callbacks.RealmCallbackHandler;
import nx.remote.messages.RemoteResponse;
import nx.remote.messages.realm.v01.RequestNodeResponse;

class RealmCallback implements ListCallback {

  private final RealmCallbackHandler handler;

  RealmCallback(RealmCallbackHandler handler) {
    this.handler = handler;
  }

  @Override
  public void onFailure(Throwable cause) {
    handler.onFailure(cause);
  }

  @Override
  public void onSuccess(Object responses) {
    handleResponses((List) responses);
  }

  public void handleResponses(List<RemoteResponse> responses) {

    assert responses.size() == 1 : "Only 1 response should be returned but received ["
        + responses + "]";

    // With assertions disabled, only the first response is used, and an empty list throws
    // IndexOutOfBoundsException.
    final RemoteResponse inbox = responses.get(0);

    if (inbox instanceof RequestNodeResponse) {
      ((RequestNodeResponse) inbox).notifyCallback(handler);
      return;
    }

    // Other response types are thrown out of onSuccess instead of reaching the handler.
    throw new IllegalStateException(
        "Expected a RequestRealmResponse but received [" + inbox + "]");
  }
}
