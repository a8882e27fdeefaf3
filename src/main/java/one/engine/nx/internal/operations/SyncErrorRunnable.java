/*
 * Reports that the first indexing round was refused as unauthorized. It runs from the client task
 * queue and gives the SyncOperation's callback an error result holding the context, the sync
 * observer and its message.
 */
package one.engine.nx.internal.operations;

import nx.sync.SyncObserver;

import one.core.callback.IntCallback;
import one.core.callback.result.ObjectNameResult;
import one.core.domain.DomainContext;

class SyncErrorRunnable implements Runnable {

  final SyncListener owner;
  private final DomainContext client;
  private final SyncObserver syncState;
  private final String message;

  SyncErrorRunnable(final SyncListener owner, final DomainContext c,
        final SyncObserver syncState, final String msg) {
    this.owner = owner;
    this.client = c;
    this.syncState = syncState;
    this.message = msg;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void run() {
    ((IntCallback) this.owner.owner.callback)
          .onError(new ObjectNameResult(this.client,
                this.syncState, this.message));
  }
}
