/*
 * Wraps the callback of a deferred AppendNode so that a value result reloads the parent node and
 * starts a new append attempt instead of going straight to the caller. Node, error and failure
 * results pass through unchanged. Each retry goes through AppendRetryCallback and builds a new
 * AppendCallback with a depth one lower.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;

import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;

class AppendCallback extends NodeResultCallback {

  final AppendNode owner;
  private final NodeResultCallback callback;
  /**
   * Retries left. AppendNode starts at 3, so value results are retried at depths 3, 2 and 1 and
   * forwarded at depth 0, which gives at most four append attempts.
   */
  private final int depth;
  private final DomainContext client;
  private final NxClient nxClient;

  AppendCallback(final AppendNode owner, final NodeResultCallback callback,
        final int depth, final DomainContext c, final NxClient nxClient) {
    super();
    this.owner = owner;
    this.callback = callback;
    this.depth = depth;
    this.client = c;
    this.nxClient = nxClient;
  }

  @Override
  public void onNode(final NodeReferenceResult result) {
    this.callback.onNode(result);
  }

  @Override
  public void onError(final ObjectNameResult result) {
    this.callback.onError(result);
  }

// Reloads the parent node and retries while retries are left
  @Override
  public void onValue(final ValueResult result) {
    // A preferred address is never renumbered, so a retry would reuse the same address; the result
    // goes to the caller at once.
    if (this.owner.preferred || this.depth == 0) {
      this.callback.onValue(result);
    } else {
      this.client.api()
            .reload(this.owner.payload)
            .in(this.client)
            .and(new AppendRetryCallback(this
                  , this.nxClient, this.depth,
                  this.callback));
    }
  }

  @Override
  public void onFailure(final Throwable t) {
    this.callback.onFailure(t);
  }

}
