/*
 * Receives the outcome of the transaction that SyncStartRunnable begins before indexing and
 * discards both success and failure, so indexing starts either way.
 */
package one.engine.nx.internal.operations;

import one.core.callback.NodeCallback;
import one.core.callback.result.EmptyResult;

class EmptyCallback extends NodeCallback {

  final SyncStartRunnable owner;

  EmptyCallback(final SyncStartRunnable syncStartRunnable) {
    super();
    this.owner = syncStartRunnable;
  }

  @Override
  public void onSuccess(final EmptyResult result) {
// Nothing to do.
  }

  @Override
  public void onFailure(final Throwable t) {
// Ignored.
  }

}
