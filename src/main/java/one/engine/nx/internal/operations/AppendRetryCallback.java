/*
 * Handles the reload of the parent node that AppendCallback starts before a retry. On success it
 * rebuilds the parent reference, target and statement from the original AppendNode, reached
 * through owner.owner, and starts the next attempt with one retry fewer. A parent that cannot be
 * reloaded ends the append as a failure.
 */
package one.engine.nx.internal.operations;

import nx.client.NxClient;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;

import one.core.callback.NodeResultCallback;
import one.core.callback.ObjectCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ReferenceResult;
import one.core.callback.result.SingleReferenceResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;

class AppendRetryCallback extends ObjectCallback {

  final AppendCallback owner;
  private final NxClient nxClient;
  private final int depth;
  private final NodeResultCallback callback;

  AppendRetryCallback(final AppendCallback owner, final NxClient nxClient,
        final int depth, final NodeResultCallback callback) {
    super();
    this.owner = owner;
    this.nxClient = nxClient;
    this.depth = depth;
    this.callback = callback;
  }

  @Override
  public void onSuccess(final ReferenceResult<Object> result) {
// Retry
    final DomainContext ctx = result.getDomain();
// Find parent reference
    Reference<?> parentReference = OperationUtils.referenceOf(
          this.owner.owner.payload, this.nxClient);

// Resolve target node
    final Object target = this.owner.owner.resolveTarget(ctx, this.nxClient);

    // A null target is reported as a value result to the AppendNode's own callback, and no further
    // attempt follows.
    if (target == null) {
      this.owner.owner.callback.onValue(
            new ValueResult(ctx, "nodewithaddressalreadydefined",
                  "Node with address already defined in network.\n"
                        + " Node cannot be appended to ["
                        + this.owner.owner.payload + "]."));
      return;
    }

// Build append or append/enable statement
    final IsModifiying<?> append = this.owner.owner.buildStatement(
          parentReference, target);

    // Depth drops by one here; at zero the next AppendCallback forwards a value result instead of
    // reloading.
    this.owner.owner.appendRetry(this.depth - 1, ctx, this.nxClient,
          append, this.callback);
  }

  @Override
  public void onUndefined(final SingleReferenceResult result) {
    // An undefined parent ends the retries with a failure naming the parent.
    this.callback.onFailure(new Exception(
          "Node to be appended to cannot be reloaded.\n  Node: ["
                + this.owner.owner.payload + "]"));
  }

  @Override
  public void onError(final ObjectNameResult result) {
    this.callback.onError(result);
  }

  @Override
  public void onFailure(final Throwable t) {
    // Failures go to the AppendNode's own callback, while errors go to the wrapped callback held
    // here.
    this.owner.owner.callback.onFailure(t);
  }

}
