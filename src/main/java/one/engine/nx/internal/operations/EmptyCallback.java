package one.engine.nx.internal.operations;

import one.core.callback.VoidNodeCallback;
import one.core.callback.result.EmptyResult;

/**
 * Receives the transaction begun in SyncStartRunnable; the result is not used.
 */
class EmptyCallback extends VoidNodeCallback {

  final SyncStartRunnable owner;

  EmptyCallback(final SyncStartRunnable syncStartRunnable) {
    super();
    this.owner = syncStartRunnable;
  }

  @Override
  public void onEmpty(final EmptyResult result) {
// Nothing to do.
  }

}
