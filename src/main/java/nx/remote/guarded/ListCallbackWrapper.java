/*
 * Sits between the inner channel and the caller's callback. It routes both outcomes through
 * ShutdownGuard.deliverResponse, which rejects them after shutdown and otherwise calls the
 * callback while holding a lock.
 */
package nx.remote.guarded;

import de.mxro.async.callbacks.ListCallback;

import java.util.List;

class ListCallbackWrapper implements ListCallback {

  final CallbackWrapperFactory wrapper;

  private final ListCallback callback;

  ListCallbackWrapper(CallbackWrapperFactory wrapper, ListCallback handler) {
    super();
    this.wrapper = wrapper;
    this.callback = handler;
  }

  public void handleResponses(List resp) {
    wrapper.guard.deliverResponse(true, resp, null, callback);
  }

  @Override
  public void onFailure(Throwable t) {
    // On failure the response list is null, and the guard then uses only the cause.
    wrapper.guard.deliverResponse(false, null, t, callback);
  }

  @Override
  public void onSuccess(Object result) {
    handleResponses((List) result);
  }

}
