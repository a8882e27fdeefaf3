package one.engine.nx.internal.operations;

import nx.core.nodes.v01.Reference;
import nx.persistence.validationmessages.ValidationMessage;
import nx.sync.SyncObserver;
import nx.sync.grammars.NetworkSyncHandler;
import nx.versions.nodes.v01.ChainedVersionData;

import one.core.callback.NodeResultCallback;
import one.core.callback.result.NodeReferenceResult;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;
import one.engine.nx.nodes.v01.TypedReferenceData;

/**
 * Tells the operation's callback how the server took a change: the node it changed, a refusal, a
 * change the server found invalid (as a value result, which an append may retry) or a failure.
 */
class NoopCallbackWrapper extends NetworkSyncHandler {

  private final DomainContext client;
  @SuppressWarnings("rawtypes")
  private final NodeResultCallback callback;

  NoopCallbackWrapper(final DomainContext c, final NodeResultCallback<?> callback) {
    this.client = c;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onNodeLoaded(final ChainedVersionData resolved,
        final Reference<ChainedVersionData> sourceRef) {
    // The callback gets a reference to the changed node's address, not the node itself.
    this.callback.onNode(new NodeReferenceResult<Object>(
          new TypedReferenceData<Object>(resolved.getNode().getAddress())));
  }

  @Override
  public void onValidationFailed(final ChainedVersionData node, final ValidationMessage error) {
    // The "invalidstatement" value carries the server's description of the rejected statement. An
    // append that retries looks for this value.
    this.callback.onValue(new ValueResult(this.client, "invalidstatement", error.describe(node
          .getDoStatement())));
  }

  @Override
  public void onUnauthorized(final SyncObserver next, final String message) {
    // A refusal goes to onError, not onFailure, together with the observer to continue with.
    this.callback.onError(new ObjectNameResult(this.client, next, message));
  }

  @Override
  public void onError(final Throwable t) {
    this.callback.onFailure(t);
  }

}
