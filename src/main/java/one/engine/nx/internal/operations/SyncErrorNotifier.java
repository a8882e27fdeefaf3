/*
 * Passes an error from the first indexing round, seen by SyncListener, to the SyncOperation's
 * callback as an IntCallback failure, run from the client task queue.
 */
package one.engine.nx.internal.operations;

import one.core.callback.IntCallback;

class SyncErrorNotifier implements Runnable {

  final SyncListener owner;
  private final Throwable error;

  SyncErrorNotifier(final SyncListener owner, final Throwable t) {
    this.owner = owner;
    this.error = t;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    ((IntCallback) this.owner.owner.callback).onFailure(this.error);
  }

}
